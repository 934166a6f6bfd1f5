/*
 * Stand-in for SmartRefreshLayout 1.x's base of headers and footers (not served): a RelativeLayout that moves
 * with the pull; each callback does nothing until a header overrides it.
 */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import unnamed.HeaderDelegate;
import unnamed.RefreshKernel;
import unnamed.RefreshLayout;

public abstract class InternalAbstract extends RelativeLayout implements HeaderDelegate {

    protected InternalAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void onMoving(RefreshKernel kernel, int height, int maxDragHeight) {
        a(kernel, height, maxDragHeight);
    }

    /** taken on by the layout (see {@link #onMoving(RefreshKernel, int, int)}) */
    public void a(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void a(RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
