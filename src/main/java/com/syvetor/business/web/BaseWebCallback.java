/*
 * Lists the calls a web page's host must answer. Each enable method takes a flag that turns a host
 * behavior on or off, and getWebViewLocationOnScreen has the same shape as the one in
 * CommonPullToRefreshWebView.
 */
package com.syvetor.business.web;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

import org.json.JSONObject;

/**
 * 网页容器：BaseWebInterface 通过它控制承载网页的页面
 */
public interface BaseWebCallback {

    String getWebviewTitle();

    void showLoadingPage();

    void hideLoadingPage();

    void showLoadingDialog();

    void hideLoadingDialog();

    void enablePullToRefresh(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enableOnBackPressed(boolean enable);

    void pullToRefresh();

    void onRefreshComplete();

    void close();

    void reload();

    /**
     * The button definition arrives as a raw String, and the host parses it.
     */
    void setActionButtons(String data);

    Activity getActivity();

    String getPathId();

    String getPushArriveId();

    void enableUploadAdSdkStatistic(boolean enable);

    FeedAdContainerView getFeedAdContainer();

    void updateCoveredActionBar(JSONObject data);

    int[] getWebViewLocationOnScreen();

    void updateTipStatus(int flag);
}
