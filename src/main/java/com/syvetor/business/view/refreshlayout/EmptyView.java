/*
 * A progress bar and an error text share the same centered spot, and showLoading, finishLoading
 * and showError switch which one is visible. Both start hidden because the constructor ends with
 * finishLoading, so a fresh view shows nothing until a state is chosen.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvetor.business.R;

/**
 * 列表无数据时显示的view：加载中 / 加载失败
 */
public class EmptyView extends FrameLayout {

    /**
     * Protected so that subclasses can reach the two children, as SimpleEmptyAutoColorView does
     * with errorView.
     */
    protected final ProgressBar loadingView;
    protected final TextView errorView;

    public EmptyView(Context context) {
        super(context);
        loadingView = new ProgressBar(context);
        errorView = new TextView(context);
        errorView.setText(R.string.business_refresh_load_error);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        finishLoading();
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    public void finishLoading() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    public void showError() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }
}
