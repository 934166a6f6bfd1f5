/*
 * Extends the bridge WebView to pass each scroll change to an optional listener. When the debug
 * flag is enabled, every call to evaluateJavascript(String) also runs a second, decoded script
 * right after the caller's script.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.DebugFlags;

import wendu.dsbridge.DWebView;

import com.syvetor.vipgift.StringDecoder;

/**
 *主要是用于监听滚动
 */
public class BaseWebView extends DWebView {
    private OnScrollListener scrollListener;

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scrolling only does the default WebView handling.
        if (scrollListener != null ) {
            scrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    public OnScrollListener getScrollListener() {
        return scrollListener;
    }

    public void setScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public void evaluateJavascript(String script) {
        super.evaluateJavascript(script);
        if (DebugFlags.getEnabled()) {
            // Runs after the caller's script on every call while the flag is on, so debug builds
            // evaluate two scripts per call.
            super.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public interface OnScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
