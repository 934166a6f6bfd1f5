/*
 * Stand-in for SmartRefreshLayout 1.x's two-level header (not served): it wraps a refresh header; pulled past
 * the floor rate (of the header height) with the two-level mode on, letting go opens the second floor
 * (TwoLevel) instead of refreshing, until finishTwoLevel. Fields: a spinner, c max drag rate, d floor rate,
 * e floor duration, f two-level on, g pull to close, h header height, i offset, j wrapped header, k kernel.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import unnamed.HeaderDelegate;
import unnamed.RefreshHeader;
import unnamed.RefreshKernel;
import unnamed.RefreshLayout;

public class TwoLevelHeader extends InternalAbstract implements RefreshHeader {

    protected int a;
    protected float c = 2.5f;
    protected float d = 1.9f;
    /**
     * In the library, the floor duration sets how long the second floor takes to open and close;
     * in this stub, e is stored and nothing reads it.
     */
    protected int e = 1000;
    protected boolean f = true;
    protected boolean g = true;
    protected int h;
    protected int i;
    protected HeaderDelegate j;
    protected RefreshKernel k;

    public TwoLevelHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TwoLevelHeader setRefreshHeader(RefreshHeader header, int width, int height) {
        if (j != null) {
            removeView(j.getView());
        }
        j = header;
        h = height;
        addView(header.getView(), new RelativeLayout.LayoutParams(width, height));
        return this;
    }

    public TwoLevelHeader setEnablePullToCloseTwoLevel(boolean enabled) {
        g = enabled;
        return this;
    }

    public TwoLevelHeader setFloorDuration(int duration) {
        e = duration;
        return this;
    }

    public TwoLevelHeader setFloorRage(float rate) {
        d = rate;
        return this;
    }

    public TwoLevelHeader setEnableTwoLevel(boolean enabled) {
        f = enabled;
        return this;
    }

    /**
     * This stub ignores widthOnTwoLevelListener; when it is true, the library's openTwoLevel first
     * asks its OnTwoLevelListener whether to open.
     */
    public TwoLevelHeader openTwoLevel(boolean widthOnTwoLevelListener) {
        if (k != null) {
            k.setState(RefreshState.TwoLevelReleased);
            k.moveSpinner(((View) k.getRefreshLayout()).getMeasuredHeight(), false);
            k.setState(RefreshState.TwoLevel);
        }
        return this;
    }

    public TwoLevelHeader finishTwoLevel() {
        if (k != null) {
            k.setState(RefreshState.TwoLevelFinish);
            k.moveSpinner(0, false);
            k.setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Scale;
    }

    @Override
    public void a(RefreshKernel kernel, int offset, int height) {
        i = offset;
        k = kernel;
        if (h > 0) {
            kernel.setHeaderHeight(h);
        }
        kernel.requestTranslation(this, !g);
        if (j != null) {
            j.onMoving(kernel, offset, height);
        }
    }

    /** the header follows the spinner */
    protected void a(int height) {
        if (a != height && j != null) {
            a = height;
            View view = j.getView();
            view.setTranslationY(Math.max(0, height - view.getHeight()));
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        a(offset);
        if (j != null) {
            j.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }
        if (isDragging && f && k != null && percent >= d) {
            k.setState(RefreshState.ReleaseToTwoLevel);
        }
    }

    @Override
    public void a(RefreshLayout layout, int height, int maxDragHeight) {
        if (j != null) {
            j.a(layout, height, maxDragHeight);
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        return j == null ? 0 : j.onFinish(layout, success);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (j != null) {
            j.onStateChanged(refreshLayout, oldState, newState);
        }
    }
}
