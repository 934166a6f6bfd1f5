/*
 * Refresh layout whose content is a single view, by default a fresh BaseWebView created in the
 * constructor. setRefreshContent swaps it, removing the tracked web view before adding the new
 * content at full size. getRefreshableView and the screen-location query use the last BaseWebView
 * passed in, and onRefreshComplete just forwards to finishRefresh.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.business.view.refreshlayout.VipgiftRefreshLayout;

/**
 * 可下拉刷新的网页：刷新布局包着一个 BaseWebView
 */
public class CommonPullToRefreshWebView extends VipgiftRefreshLayout {

    private BaseWebView webView;

    public CommonPullToRefreshWebView(Context context) {
        this(context, null);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRefreshContent(new BaseWebView(context));
    }

    public BaseWebView getRefreshableView() {
        return webView;
    }

    /** 换掉被刷新的内容（网页） */
    public void setRefreshContent(View content) {
        if (webView != null) {
            removeView(webView);
        }
        if (content instanceof BaseWebView) {
            webView = (BaseWebView) content;
        }
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void onRefreshComplete() {
        finishRefresh();
    }

    public int[] getWebViewLocationOnScreen() {
        // Stays {0, 0} when no web view is tracked; otherwise it is filled with the view's
        // on-screen x and y.
        int[] location = new int[]{0, 0};
        if (webView != null) {
            webView.getLocationOnScreen(location);
        }
        return location;
    }
}
