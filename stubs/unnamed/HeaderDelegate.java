/*
 * Stand-in for SmartRefreshLayout 1.x's header/footer component (not served): the callbacks the layout gives a
 * header or footer as it is pulled.
 */
package unnamed;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface HeaderDelegate {
    View getView();

    SpinnerStyle getSpinnerStyle();

    /** the layout takes the component on: its kernel, the component's height and the furthest drag */
    void onMoving(RefreshKernel kernel, int height, int maxDragHeight);

    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** released at the refresh height: the refresh starts */
    void a(RefreshLayout layout, int height, int maxDragHeight);

    /** the refresh is over; the answer is how long (ms) the header wants to show its end */
    int onFinish(RefreshLayout layout, boolean success);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
