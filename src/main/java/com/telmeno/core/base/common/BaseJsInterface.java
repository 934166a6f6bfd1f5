/*
 * Base for JavaScript bridge objects. It keeps the context strongly but the web view and its
 * container only weakly, so a bridge that the page still holds does not keep them in memory.
 */
package com.telmeno.core.base.common;

import android.content.Context;
import android.webkit.WebView;

import com.syvetor.business.web.BaseWebCallback;

import java.lang.ref.WeakReference;

public class BaseJsInterface {
    protected Context mContext;
    protected WeakReference<WebView> webViewReference;
    protected WeakReference<BaseWebCallback> containerReference;

    public BaseJsInterface(Context context, WebView webView, BaseWebCallback container) {
        mContext = context;
        webViewReference = new WeakReference<>(webView);
        containerReference = new WeakReference<>(container);
    }

    /**
     * Returns null once the container has been garbage-collected; callers must check before use.
     */
    protected BaseWebCallback getContainer() {
        return containerReference.get();
    }
}
