/*
 * Stand-in for SmartRefreshLayout 1.x's kernel (not served): what a header may ask of the layout.
 */
package unnamed;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();

    RefreshKernel setState(RefreshState state);

    RefreshKernel moveSpinner(int spinner, boolean isDragging);

    RefreshKernel setHeaderHeight(int height);

    /** whether the content moves down with the header (false: the header slides over it) */
    RefreshKernel requestTranslation(View header, boolean translate);
}
