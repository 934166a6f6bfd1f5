/*
 * Debug screen that loads a page into a non-refreshable web view and calls the BaseWebInterface ad
 * methods directly. Two JSON parameter objects are built and each is passed to loadAdView at once;
 * ten seconds later both are passed to showAdView on the main thread. The activity serves as the
 * BaseWebCallback. Most callbacks do nothing, while getFeedAdContainer and
 * getWebViewLocationOnScreen hand back the ad container and the web view position.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.syvetor.business.activity.BaseTitleBarActivity;
import com.syvetor.business.activity.TitleBarOptions;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonPullToRefreshWebView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebCallback;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.main.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ThreadUtils2;

public class DebugAdShowActivity extends BaseTitleBarActivity implements BaseWebCallback {
    private FeedAdContainerView mFlAdContainer;
    private CommonPullToRefreshWebView pullToRefreshWebView;

    @Override
    protected int layoutResID() {
        return R.layout.debug_ad_show_layout;
    }

    @Override
    protected void initView() {
        mFlAdContainer = findViewById(R.id.fl_ad_container);
        pullToRefreshWebView = findViewById(R.id.webView);
        // With refresh switched off, the wrapper only hosts its inner BaseWebView.
        pullToRefreshWebView.setEnableRefresh(false);
        BaseWebView webView = pullToRefreshWebView.getRefreshableView();

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        webView.loadUrl(url);
        // The same decoded URL is reported to the analytics helper as the one just loaded.
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        // The activity is passed alongside the web view; it implements BaseWebCallback, whose
        // methods below the interface can call.
        BaseWebInterface bwi = new BaseWebInterface(this, webView, this);
        try {
            // The first object holds 358, 400, 60, 0 and 150, and the second holds 359, 400, 60,
            // 150 and 300, each value stored under a decoded key.
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 358);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 400);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 60);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 150);

            // Loading starts immediately, while showing waits for the delayed task below.
            bwi.loadAdView(object);

            JSONObject object2 = new JSONObject();
            object2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 359);
            object2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 400);
            object2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 60);
            object2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 150);
            object2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 300);

            bwi.loadAdView(object2);
            // A delay of 10 * 1000L is 10,000 ms. The same two JSONObject instances given to
            // loadAdView are shown then, and the task has its own catch because the surrounding
            // try has already exited when it runs.
            ThreadUtils2.postToMainThreadDelayed(() -> {
                try {
                    bwi.showAdView(object);
                    bwi.showAdView(object2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 10 * 1000L);

        } catch (JSONException e) {
            e.printStackTrace();
        }



    }

    @Override
    protected TitleBarOptions titleBarOptions() {
        return null;
    }

    /**
     * This callback and the others through hideLoadingPage are empty, so page requests for action
     * buttons, refresh, close, back handling or loading state have no effect on this screen.
     */
    @Override
    public void setActionButtons(String actionButtons) {

    }

    @Override
    public void updateCoveredActionBar(JSONObject id) {

    }

    @Override
    public void close() {

    }

    @Override
    public void reload() {

    }

    @Override
    public void enablePullToRefresh(boolean enable) {

    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void enableOnBackPressed(boolean disable) {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {

    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {

    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }

    @Override
    public void updateTipStatus(int status) {

    }

    @Override
    public void showLoadingPage() {

    }

    @Override
    public void hideLoadingPage() {

    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        // Returns the ad container found in initView, which is null if initView has not run.
        return mFlAdContainer;
    }

    @Override
    public String getWebviewTitle() {
        return null;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Falls back to (0, 0) when the web view is not yet bound, such as on a call before
        // initView.
        int[] out= new int[2];
        out[0] =0;
        out[1] = 0;
        if(pullToRefreshWebView == null){
            return out;
        }
        return pullToRefreshWebView.getWebViewLocationOnScreen();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
