/*
 * Forwards a script to a DSBridge web view; a null view throws NullPointerException.
 */
package com.telmeno.core.adcore.web;

import wendu.dsbridge.DWebView;

/**
 * 在网页里执行一段 javascript
 */
public class WebScriptExecutor {

    public static void loadJavascript(DWebView webView, String script) {
        webView.evaluateJavascript(script);
    }
}
