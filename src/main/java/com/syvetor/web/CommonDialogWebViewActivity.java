/*
 * Shows a web page in a translucent, dialog-style activity. It reads the URL, body data and two
 * flags from the launching intent, then loads the page either as a JSON POST or as a GET with
 * extra headers. onCreate shows a loading dialog, hides the web view and arms a 30-second timeout
 * before the first load. The chrome client's progress callback then uses the shared hasError and
 * timeout flags to reveal either the page or the error view with its retry button. The JavaScript
 * bridge calls back through the BaseWebCallback methods to close the activity, reload, or take
 * over the back key and resume/pause events, and onDestroy releases the web view, bridge and
 * timeout.
 */
package com.syvetor.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonErrorView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebCallback;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugFlags;
import unnamed.Logger;

public class CommonDialogWebViewActivity extends BaseLoadingActivity implements BaseWebCallback {

    private final boolean DEBUG = DebugFlags.getEnabled();
    private final String TAG = getClass().getSimpleName();

    /**
     * Intent extra keys are decoded once when the class loads. Senders must use these constants so
     * that their extras match what initData reads.
     */
    public static final String KEY_USE_POST = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_WITH_HEAD = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});

    private BaseWebView contentWebView;
    private BaseWebInterface webAppInterface;

    private CommonErrorView carNoDataView;
    private ImageView closeButton;
    private View backgroundView;

    /**
     * 1000 * 30 = 30000 ms, the delay before the timeout runnable fires unless progress reaches
     * 100 first and cancels it.
     */
    private final long LOAD_TIME_OUT = 1000 * 30;//30秒超时时间
    private Handler handler = new Handler();
    private Runnable timeoutRunnable;
    /**
     * Set by a received error, by progress below 100 while offline, or by the timeout; read at
     * 100% progress to choose between the error view and the page.
     */
    private boolean hasError = false;
    /**
     * True only after a load reaches 100% without an error; onBackPressed needs it before handing
     * the back key to the page.
     */
    private boolean loadSuccess = false;
    /**
     * Set by the timeout runnable so that the next 100% progress is skipped once and the error
     * view stays up.
     */
    private boolean timeout = false;

    protected String url;
    protected String data;
    protected boolean usePost;
    protected boolean withHead;
    /**
     * Both flags start false and are switched only by the page through enableOnBackPressed and
     * enableOnResumeOnPause.
     */
    protected boolean takeOverBackPressed;
    protected boolean callbackWhenResumAndPause;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
        setContentView(R.layout.web_activity_common_dialog_webview);
        // initData must run before postUrlData so url, data and the flags are filled in, and
        // initTimeoutRunable must run before the runnable is posted.
        initData();
        initTimeoutRunable();
        initView();
        hasError = false;
        showLoadingDialog();
        hideContentView();
        // Removing any pending copy first leaves at most one timeout queued.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
        postUrlData();
    }

    private void initData() {
        Intent intent = this.getIntent();
        if (intent != null) {
            url = intent.getStringExtra(KEY_URL);
            // Both flags default to true when the extra is absent; if there is no intent at all,
            // every field keeps its Java default, so url is null and both flags are false.
            usePost = intent.getBooleanExtra(KEY_USE_POST, true);
            withHead = intent.getBooleanExtra(KEY_WITH_HEAD, true);
            data = intent.getStringExtra(KEY_DATA);
        }
    }

    private void initView() {
        backgroundView = findViewById(R.id.dialog_webview_layout);
        // The backdrop starts fully transparent and becomes opaque only at 100% progress, so the
        // dimmed background appears together with the loaded page.
        backgroundView.getBackground().setAlpha(0);
        // Tapping the backdrop outside the page closes the dialog, just like the close button.
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        closeButton = (ImageView) findViewById(R.id.dialog_webview_close_bt);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        carNoDataView = (CommonErrorView) findViewById(R.id.no_data_view);
        carNoDataView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry works only while the web view and bridge still exist. It resets the flags,
                // shows the loading state, re-arms the timeout and posts the same request again.
                if (contentWebView != null && webAppInterface != null) {
                    hasError = false;
                    timeout = false;
                    showLoadingDialog();
                    hideNoDataView();
                    hideContentView();

                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
                    }
                    postUrlData();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        contentWebView = (BaseWebView) findViewById(R.id.dialog_webview);
        // A transparent web view lets the backdrop show through around the page's own content.
        contentWebView.setBackgroundColor(0x00000000);
        contentWebView.getBackground().setAlpha(0);
        initWebViewInterface();
        WebViewHelper.setupWebView(getApplicationContext(), contentWebView, DEBUG);

        contentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (DEBUG) {
                    Logger.forTag(TAG).d(StringDecoder.decode(new byte[]{}, new byte[]{}) + progress);
                }
                // The close button and the opaque backdrop appear on every completion, including
                // after a timeout or an error.
                if (progress >= 100) {
                    // 显示关闭图标
                    closeButton.setVisibility(android.view.View.VISIBLE);
                    backgroundView.getBackground().setAlpha(255);
                    // After a timeout the runnable has already run and shown the error view, so
                    // this late completion only clears the flag and leaves that view in place.
                    if (timeout) {
                        timeout = false;
                    } else {
                        if (!hasError) {
                            loadSuccess = true;
                            hideLoadingDialog();
                            hideNoDataView();
                            showContentView();
                        } else{
                            showNoDataView();
                            hideLoadingDialog();
                            hideContentView();
                            hasError = false;
                        }
                        if (handler != null && timeoutRunnable != null) {
                            handler.removeCallbacks(timeoutRunnable);
                        }
                    }
                } else {
                    // While loading, a lost connection marks the load as failed so that completion
                    // shows the error view instead of the page.
                    if (!DeviceUtils.isNetworkAvailable(getApplicationContext())) {
                        hasError = true;
                    }
                }
            }
        });

        contentWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (DEBUG) {
                    Logger.forTag(TAG).d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Only the flag is set here; the visible views change later, at 100% progress or
                // on timeout.
                hasError = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs the helper handles as schemes stay out of the web view. Any other URL is
                // loaded in this same view after its flags are reset, and the timeout is left as
                // it is.
                if (WebViewHelper.handleUrlScheme(CommonDialogWebViewActivity.this, url)) {
                    return true;
                } else {
                    loadSuccess = false;
                    hasError = false;
                    view.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(view, url);
                    return true;
                }
            }

        });

    }


    /**
     * The activity is passed twice, as the bridge's context and as its callback target.
     */
    private void initWebViewInterface() {
        if (contentWebView == null) {
            return;
        }
        webAppInterface = new BaseWebInterface(this, contentWebView, this);
        contentWebView.setJavascriptInterface(webAppInterface);
    }


    /**
     * In the POST case it adds device info under a decoded key when withHead is set, then copies
     * every top-level key of data over it, so a matching key replaces the device info entry. For
     * example, data {"a":1} with withHead gives two keys. If data is malformed JSON, the exception
     * is swallowed and the keys already put are still posted.
     */
    private void postUrlData() {
        loadSuccess = false;
        hasError = false;
        if (usePost) {
            JSONObject jsParams = new JSONObject();
            try {
                if (withHead) {
                    jsParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParams.buildDeviceInfo(getApplicationContext()));
                }
                if (data != null && !TextUtils.isEmpty(data)) {
                    JSONObject addParmas = new JSONObject(data);
                    Iterator<String> it = addParmas.keys();
                    String key;
                    while (it.hasNext()) {
                        key = it.next();
                        jsParams.put(key, addParmas.get(key));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            WebViewHelper.postJsonToUrl(contentWebView, url, jsParams);
        } else {
            // In the GET case, device info and the raw data string travel as request headers
            // instead of as a body.
            HashMap<String, String> extraHeaders = new HashMap<>();
            if (withHead) {
                extraHeaders.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParams.buildDeviceInfo(getApplicationContext()).toString());
            }
            if (data != null && !TextUtils.isEmpty(data)) {
                extraHeaders.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            }
            // Without any headers, the plain loadUrl overload is used.
            if (extraHeaders.isEmpty()) {
                contentWebView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url);
            } else {
                contentWebView.loadUrl(url, extraHeaders);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url, extraHeaders);
            }
        }
    }

    private void initTimeoutRunable() {
        // Runs on the activity's main thread because the Handler was created there, so it can
        // touch the views directly.
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (DEBUG) {
                    Logger.forTag(TAG).d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                timeout = true;
                hasError = true;
                // Order matters little here, but all three views end in the error state so that
                // retry is the only way forward.
                hideContentView();
                hideLoadingDialog();
                showNoDataView();
            }
        };
    }

    private void showContentView() {
        if (contentWebView != null && contentWebView.getVisibility() != View.VISIBLE) {
            contentWebView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The page is hidden with INVISIBLE, keeping its layout, while the error view uses GONE; the
     * visibility checks skip redundant setVisibility calls.
     */
    private void hideContentView() {
        if (contentWebView != null && contentWebView.getVisibility() != View.INVISIBLE) {
            contentWebView.setVisibility(View.INVISIBLE);
        }
    }

    private void showNoDataView() {
        if (carNoDataView != null && carNoDataView.getVisibility() != View.VISIBLE) {
            carNoDataView.setVisibility(View.VISIBLE);
        }
    }

    private void hideNoDataView() {
        if (carNoDataView != null && carNoDataView.getVisibility() != View.GONE) {
            carNoDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        this.callbackWhenResumAndPause = enable;
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        this.takeOverBackPressed = enable;
    }

    /**
     * Reposts with the same flags. Unlike the retry button, it neither shows the loading dialog
     * nor re-arms the timeout, so the outcome appears only through the progress callback.
     */
    @Override
    public void reload() {
        postUrlData();
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return null;
    }

    @Override
    public void setActionButtons(String data) {

    }

    @Override
    public void updateTipStatus(int flag) {

    }

    @Override
    public void enablePullToRefresh(boolean enable) {

    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {

    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void updateCoveredActionBar(JSONObject data) {

    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    /**
     * Gives the web view's position in its window, or 0,0 once the web view has been destroyed.
     */
    @Override
    public int[] getWebViewLocationOnScreen() {
        int[] location = new int[]{0, 0};
        if (contentWebView == null) {
            return location;
        }
        contentWebView.getLocationInWindow(location);
        return location;
    }

    @Override
    public void showLoadingPage() {

    }

    @Override
    public void hideLoadingPage() {

    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    /**
     * Clearing the field after destroying makes a second call a no-op, which matters because both
     * onDetachedFromWindow and onDestroy call this.
     */
    private void destroyWebView() {
        if (contentWebView != null) {
            WebViewHelper.destroyWebView(contentWebView);
            contentWebView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page callbacks on resume and pause fire only if the page asked for them through
        // enableOnResumeOnPause.
        if (callbackWhenResumAndPause) {
            WebViewHelper.evaluateJs(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (callbackWhenResumAndPause) {
            WebViewHelper.evaluateJs(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBackPressed() {
        // The back key goes to the page only when it asked for it and loaded cleanly; otherwise
        // the default back behaviour finishes the activity.
        if (takeOverBackPressed && contentWebView != null && loadSuccess && !hasError) {
            WebViewHelper.evaluateJs(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        destroyWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        destroyWebView();

        if (webAppInterface != null) {
            webAppInterface.destory();
            webAppInterface = null;
        }
        contentWebView = null;
        if (carNoDataView != null) {
            carNoDataView.setOnRetryClickListener(null);
            carNoDataView = null;
        }

        // Removing the callback and clearing the handler keeps a pending timeout from touching
        // views that are already released; the retry listener checks the handler for null before
        // using it.
        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler = null;
        }
        timeoutRunnable = null;
    }


    @Override
    public void finish() {
        super.finish();
        // Runs the same fade pair on exit as onCreate does on entry, for every path that finishes
        // the activity.
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
    }
}
