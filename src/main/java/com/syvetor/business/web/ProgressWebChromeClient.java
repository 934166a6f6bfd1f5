/*
 * A WebChromeClient that forwards the page's file-picker requests to a FileChooserCallback.
 * openFileChooser handles single-Uri callbacks and onShowFileChooser handles Uri-array ones. With
 * no callback set, requests are dropped or refused.
 */
package com.syvetor.business.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 把网页的选择文件请求交给页面处理
 */
public class ProgressWebChromeClient extends WebChromeClient {

    private final FileChooserCallback fileChooserCallback;

    public ProgressWebChromeClient(FileChooserCallback callback) {
        fileChooserCallback = callback;
    }

    /** 旧版 WebView 的选择文件入口 */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        if (fileChooserCallback != null) {
            fileChooserCallback.openFileChooserCallBack(valueCallback, acceptType);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // With no callback, returning false tells WebView the request is not handled. Returning
        // true means filePathCallback must later receive onReceiveValue; fileChooserParams is not
        // passed on.
        if (fileChooserCallback == null) {
            return false;
        }
        fileChooserCallback.showFileChooserCallBack(filePathCallback);
        return true;
    }

    public interface FileChooserCallback {

        void openFileChooserCallBack(ValueCallback<Uri> valueCallback, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }
}
