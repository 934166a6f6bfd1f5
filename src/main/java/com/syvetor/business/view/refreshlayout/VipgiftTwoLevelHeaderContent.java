/*
 * Extends SmartRefreshLayout's TwoLevelHeader so a header with Translate spinner style is pinned
 * to the bottom and moved up by the gap between its measured height and contentHeight. The moving
 * callback a(kernel, offset, height) registers with the kernel and forwards the motion to the
 * wrapped header. a(height) applies the translation or scale for the current pull height.
 * setContentHeight needs to be called before the first pull, because the first translation already
 * uses it.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

import unnamed.HeaderDelegate;
import unnamed.RefreshKernel;

public class VipgiftTwoLevelHeaderContent extends TwoLevelHeader {

    /**
     * Height of the part left showing; the header is shifted up by its measured height minus this
     * value.
     */
    private int contentHeight;

    public VipgiftTwoLevelHeaderContent(Context context) {
        this(context, null);
    }

    public VipgiftTwoLevelHeaderContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftTwoLevelHeaderContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns early without a header. When (height + offset) / offset differs from c while i is
     * still 0, the max drag rate is set again, with j set to null during that call and restored
     * right after. Example: offset 200 and height 300 give 2.5.
     */
    @Override
    public void a(RefreshKernel kernel, final int offset, int height) {
        final HeaderDelegate header = this.j;
        if (header == null) {
            return;
        }
        if ((height + offset) * 1.0f / offset != c && i == 0) {
            i = offset;
            this.j = null;
            kernel.getRefreshLayout().setHeaderMaxDragRate(c);
            this.j = header;
        }
        // Done only on the first pass, while k is null: with measured height 1000 and
        // contentHeight 300, the header is bottom-aligned and moved up by 700.
        if (k == null && header.getSpinnerStyle() == SpinnerStyle.Translate && !isInEditMode()) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) header.getView().getLayoutParams();
            lp.addRule(ALIGN_PARENT_BOTTOM);
            header.getView().setLayoutParams(lp);
            setTranslationY(-(getMeasuredHeight() - contentHeight));
        }
        i = offset;
        k = kernel;
        kernel.setHeaderHeight(h);
        kernel.requestTranslation(this, !g);
        header.onMoving(kernel, offset, height);
    }

    /**
     * Runs only when the height changes. Translate with measured height 1000 and contentHeight
     * 300: height 400 gives -300, and height 900 gives 200, which is capped to 0, so the header
     * never moves below its resting place. Scale sets the header's bottom to its top plus the
     * height, never less than zero.
     */
    @Override
    protected void a(final int height) {
        final HeaderDelegate header = this.j;
        if (a != height && header != null) {
            a = height;
            switch (header.getSpinnerStyle()) {
                case Translate:
                    int y = height - (getMeasuredHeight() - contentHeight);
                    if (y > 0) {
                        y = 0;
                    }
                    setTranslationY(y > getMeasuredHeight() - contentHeight ? getMeasuredHeight() - contentHeight : y);
                    break;
                case Scale:
                    View headerView = header.getView();
                    headerView.layout(headerView.getLeft(), headerView.getTop(), headerView.getRight(), headerView.getTop() + Math.max(0, height));
                    break;
                default:
                    break;
            }
        }
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }

    public boolean isTwoLevelEnabled() {
        return f;
    }

    public float getFloorRate() {
        return d;
    }

}
