/*
 * Wraps a pull-to-refresh WebView with loading, error and ad-container views, and runs one page
 * load at a time through loadPage. Callers first install a JavaScript bridge with
 * initWebInterface, then call loadUrl or loadUrlWithParams; these store the URL and options in
 * fields that loadPage reads again on retry, reload or renderer recovery. The chrome and web
 * clients installed in initWebView share the loadFailed, pageLoaded and timedOut flags with a
 * 30-second timeout task posted on a main-thread handler, and together they decide whether web
 * content or the error view is shown. The class also implements the web callback interface, so
 * page scripts can toggle refresh, loading views and listeners. After release nulls the views,
 * later loads do nothing.
 */
package com.syvetor.business.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.web.BaseWebCallback;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.ProgressWebChromeClient;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.DebugFlags;
import unnamed.Logger;
import unnamed.OnRefreshListener;
import unnamed.RefreshLayout;
import unnamed.WebResourceInterceptor;

/**
 * Must be inflated from a layout that contains the child ids looked up in initViews; the
 * constructors do no setup, so views, handler and timeout task exist only after onFinishInflate.
 */
public class QuanWebView extends RelativeLayout implements BaseWebCallback, ProgressWebChromeClient.FileChooserCallback {

    protected CommonPullToRefreshWebView refreshView;
    protected CommonErrorView errorView;
    protected View loadingView;
    protected View gameLoadingView;
    protected BaseWebView webView;
    protected BaseWebInterface webInterface;
    protected final String tag = getClass().getSimpleName();

    protected Handler handler;
    protected Runnable timeoutTask;
    /**
     * 30 * 1000 = 30000 ms; loadPage removes and reposts the timeout with this delay, so each new
     * load restarts the full window.
     */
    protected final long timeoutMillis = 30 * 1000;
    protected boolean debugEnabled = DebugFlags.getEnabled();
    /**
     * Set by onReceivedError, by progress updates while offline and by the timeout; onPageFinished
     * reads it to choose error or content and clears it after showing the error.
     */
    protected boolean loadFailed = false;
    /**
     * Set only by the timeout task, so the next 100% progress callback consumes it once instead of
     * cancelling a task that already ran.
     */
    protected boolean timedOut = false;
    private boolean gameLoadingMode;
    /**
     * True after a successful finish; while true, loadPage skips the loading cover so a reload
     * keeps the current content visible.
     */
    protected boolean pageLoaded = false;
    private PageLoadedListener loadListener;
    private ProgressWebChromeClient.FileChooserCallback fileChooserListener;
    protected String url;
    protected boolean withUserInfo = true;
    private RefreshListener refreshListener;
    private ResumePauseListener resumePauseListener;
    private ReloadLoginListener reloadLoginListener;
    private ScrollListener scrollListener;
    protected FeedAdContainerView feedAdContainer;

    /**
     * Chooses between posting the JSON body through WebViewHelper and a plain URL load; each of
     * the two load methods sets it.
     */
    private boolean useJsBridge = true;
    private String extraParams;

    private ViewGroup container;

    public QuanWebView(Context context) {
        super(context);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGameLoadingMode(boolean gameLoadingMode) {
        this.gameLoadingMode = gameLoadingMode;
    }

    @Override
    protected void onFinishInflate() {
        // initViews must run before init so the timeout task, which touches refreshView and the
        // cover views, is created only once they are looked up.
        super.onFinishInflate();
        initViews();
        init();

    }

    private void init() {
        createHandler();
        initTimeoutTask();
    }

    private void createHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    protected void initViews() {

        errorView = findViewById(R.id.no_data_view);
        feedAdContainer = findViewById(R.id.ad_container_view);
        // Retry reruns loadPage with the stored URL and options rather than reloading the WebView.
        errorView.setOnRetryClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        loadingView = findViewById(R.id.page_loading);
        gameLoadingView = findViewById(R.id.page_loading_game);
        refreshView = findViewById(R.id.share_order_webView);
        // Pull-to-refresh starts disabled; a page can turn it on through enablePullToRefresh.
        enablePullToRefresh(false);
        initWebView();
    }

    protected void initWebView() {

        // When this runs again after renderer recovery, webView already holds the replacement, so
        // that view is configured instead of being read back from refreshView.
        if (webView == null) {

            webView = refreshView.getRefreshableView();

        }

        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        WebViewHelper.setupWebView(getContext().getApplicationContext(), webView, debugEnabled);

        webView.setWebChromeClient(new ProgressWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Every 100% update notifies the load listener and ends the refresh animation;
                // timeout cancellation is skipped only once after a timeout, resetting timedOut so
                // the next load can cancel its own task.
                if (newProgress >= 100) {

                    if (loadListener != null) {
                        loadListener.onLoaded();
                    }
                    onRefreshComplete();
                    if (timedOut) {

                        timedOut = false;
                        return;
                    }

                    if (handler != null && timeoutTask != null) {

                        handler.removeCallbacks(timeoutTask);
                    }
                } else if (!DeviceUtils.isNetworkAvailable(getContext())) {
                    loadFailed = true;
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL handled by WebViewHelper's scheme handling loads nothing here. Other
                // navigations load in this same view with both flags reset, so onPageFinished
                // judges them fresh; no timeout is posted for them.
                if (WebViewHelper.handleUrlScheme(getContext(), url)) {
                    return true;
                }

                pageLoaded = false;
                loadFailed = false;
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

                // Both overloads defer to the shared interceptor; a null response lets WebView
                // fetch the resource normally.
                return WebResourceInterceptor.getInstance().intercept(request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                return WebResourceInterceptor.getInstance().intercept(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (debugEnabled) {
                    Logger.forTag(tag)
                            .d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                super.onReceivedError(view, errorCode, description, failingUrl);

                // Only the flag matters to later code: onPageFinished reads it to show the error
                // view.
                loadFailed = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the request, so pages with certificate problems end in
                // the failed state.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                // Success reveals the content and refresh layout. Failure shows the error view,
                // hides both, then clears loadFailed so the next load is not judged by this error.
                if (!loadFailed) {
                    pageLoaded = true;

                    hideLoadingPage();
                    hideErrorView();
                    showWebView();
                    showRefreshView();
                } else {

                    showErrorView();
                    hideLoadingPage();
                    hideWebView();
                    hideRefreshView();
                    loadFailed = false;
                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // Sends a tracking event carrying the crash flag before any recovery; a failure to
                // build or send it is only printed.
                try {
                    JSONObject json = new JSONObject();
                    json.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    json.put(StringDecoder.decode(new byte[]{},
                                    new byte[]{}),
                            detail.didCrash());
                    SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{},
                                    new byte[]{}),
                            json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Recovery needs API 26 or later. When the renderer was killed without crashing, a
                // new BaseWebView replaces the old one in refreshView with text zoom fixed at 100
                // and gets the existing bridge object. Rerunning initWebView reattaches all
                // clients and listeners, and loadPage fetches the stored URL again; returning true
                // tells WebView the app handled the loss. A crash returns false, and older APIs
                // fall back to the default handling.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (DebugFlags.getEnabled()) {
                        LogUtils.log(StringDecoder.decode(new byte[]{},
                                new byte[]{}) + detail.didCrash());
                        ToastUtils.showToast(getContext(),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}) + detail.didCrash());
                    }
                    if (!detail.didCrash()) {
                        if (webView != null) {
                            webView = null;
                        }
                        webView = new BaseWebView(getContext());
                        refreshView.setRefreshContent(webView);
                        webView.getSettings().setTextZoom(100);
                        webView.setJavascriptInterface(webInterface);
                        initWebView();
                        loadPage();
                        return true;
                    } else {
                        return false;
                    }
                }
                return super.onRenderProcessGone(view, detail);
            }
        });


        // Pull-to-refresh reloads the WebView directly instead of calling loadPage, so no timeout
        // is posted and no loading cover is shown; the refresh listener hears of it only when a
        // view exists.
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (webView != null) {
                    webView.reload();
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                String fileName = null;
                // fileName stays null when the header is empty or the decoded marker is absent;
                // any exception thrown by the bridge's download call is ignored.
                if (!TextUtils.isEmpty(contentDisposition)) {
                    int index = contentDisposition.indexOf(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    if (index >= 0) {
                        fileName = contentDisposition.substring(index + 9);
                    }
                }

                try {
                    webInterface.downloadFile(fileName, url);
                } catch (Exception e) {

                }

            }
        });

        // Only the new vertical offset reaches the scroll listener.
        webView.setScrollListener(new BaseWebView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                if (scrollListener != null) {
                    scrollListener.onScrollChanged(t);
                }
            }
        });

    }

    public void setRefreshListener(RefreshListener listener) {

        this.refreshListener = listener;
    }

    public WebView getWebView() {
        return this.webView;
    }

    public String getUrl() {
        return url;
    }

    public void setPageLoadedListener(PageLoadedListener loadListener) {

        this.loadListener = loadListener;
    }

    public void resetWebInterface() {

        initWebInterface(null);
    }

    /**
     * Does nothing before onFinishInflate has set webView, and loadPage does nothing until this
     * has run, so it must come between inflation and the first load. A null callback makes this
     * view the bridge's callback.
     */
    public void initWebInterface(BaseWebCallback callback) {
        if (webView == null) {
            return;
        }
        if (callback == null) {
            webInterface = new BaseWebInterface(getContext(), webView, this);
        } else {
            webInterface = new BaseWebInterface(getContext(), webView, callback);
        }
        webView.setJavascriptInterface(webInterface);
    }

    protected void initTimeoutTask() {

        // Sets both flags so the late 100% progress callback consumes timedOut and onPageFinished
        // shows the error view, then switches to the error view at once.
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                timedOut = true;
                loadFailed = true;

                if (refreshView != null) {
                    refreshView.onRefreshComplete();
                }
                hideWebView();
                hideLoadingPage();
                showErrorView();
            }
        };
    }

    /**
     * Bridge mode: the stored extraParams are merged into the posted JSON body.
     */
    public void loadUrlWithParams(String url, String extraParams, boolean withUserInfo) {
        this.url = url;
        this.useJsBridge = true;
        this.withUserInfo = withUserInfo;
        this.extraParams = extraParams;
        loadPage();
    }

    /**
     * Does not clear extraParams, so a value kept from an earlier loadUrlWithParams still merges
     * into the body checked below.
     */
    public void loadUrl(String url, boolean withUserInfo) {
        this.useJsBridge = false;
        this.url = url;
        this.withUserInfo = withUserInfo;
        loadPage();
    }

    protected void loadPage() {

        // No bridge or no WebView means the call is silently ignored.
        if (webView != null && webInterface != null) {

            // The cover and error reset happen only when no page has loaded successfully yet.
            if (!pageLoaded) {
                loadFailed = false;
                showLoadingPage();
                hideErrorView();
                hideWebView();
            }
            onRefreshComplete();

            // Removing before posting keeps at most one timeout pending.
            if (handler != null && timeoutTask != null) {

                handler.removeCallbacks(timeoutTask);
                handler.postDelayed(timeoutTask, timeoutMillis);
            }

            // Extra keys are merged after device info, so a key with the same name replaces it.
            // Example: withUserInfo false and extraParams {"a":1} gives obj {"a":1}. Invalid JSON
            // throws before any load call while the timeout is already posted, so the error view
            // appears after 30 s.
            try {
                JSONObject obj = new JSONObject();
                HashMap<String, String> extraHeaders = new HashMap<>();
                if (withUserInfo) {
                    // Device info is built with the application context for the body and again
                    // with the view's context for the header.
                    JSONObject data = RequestParams.buildDeviceInfo(getContext().getApplicationContext());
                    obj.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), data);
                    extraHeaders.put(StringDecoder.decode(new byte[]{},
                                    new byte[]{}),
                            RequestParams.buildDeviceInfo(getContext()).toString());
                }
                if (extraParams != null && !TextUtils.isEmpty(extraParams)) {
                    JSONObject extra = new JSONObject(extraParams);
                    Iterator<String> keyIterator = extra.keys();
                    while (keyIterator.hasNext()) {
                        String key = keyIterator.next();
                        obj.put(key, extra.get(key));
                    }
                }

                // Outside bridge mode, obj only decides whether the header map is sent; when
                // withUserInfo is false that map is empty.
                if (useJsBridge) {
                    WebViewHelper.postJsonToUrl(webView, url, obj);
                } else {
                    String postData = obj.toString();
                    // Headers are sent only when the serialized body is non-empty and differs from
                    // the decoded constant; otherwise the plain overload loads the URL.
                    if (!TextUtils.isEmpty(postData) && !postData.equals(StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {

                        webView.loadUrl(url, extraHeaders);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url, extraHeaders);

                    } else {

                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }


            } catch (Exception e) {

            }
        }
    }

    protected JSONObject buildExtraJson() {
        return null;
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public void goBack() {

        if (webView != null) {
            webView.goBack();
        }
    }

    public void reloadWebView() {
        if (webView != null) {
            webView.reload();
        }
    }

    protected void showWebView() {

        ViewUtils.show(webView);
    }

    protected void hideWebView() {

        ViewUtils.hide(webView);
    }

    protected void showRefreshView() {

        ViewUtils.show(refreshView);
    }

    protected void hideRefreshView() {

        ViewUtils.hide(refreshView);
    }

    /**
     * gameLoadingMode picks which of the two covers appears; it must be set before the load to
     * take effect.
     */
    @Override
    public void showLoadingPage() {

        if (gameLoadingMode) {
            ViewUtils.show(gameLoadingView);
        } else {
            ViewUtils.show(loadingView);
        }
    }

    private void hideGameLoading() {
        ViewUtils.hide(gameLoadingView);
    }

    @Override
    public void hideLoadingPage() {
        // The game cover hides 500 ms later through the view's own postDelayed, not the handler,
        // while the regular cover hides at once.
        postDelayed(this::hideGameLoading, 500);
        ViewUtils.hide(loadingView);
    }

    @Override
    public void enablePullToRefresh(boolean enable) {

        if (refreshView != null) {

            refreshView.setEnableRefresh(enable);
        }
    }

    /**
     * Without a registered listener, this and enableOnResumeOnPause are ignored.
     */
    @Override
    public void enableReloadWhenLogin(boolean enable) {

        if (reloadLoginListener != null) {
            reloadLoginListener.setReloadOnLogin(enable);
        }
    }

    @Override
    public void enableOnBackPressed(boolean enable) {

    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        if (resumePauseListener != null) {
            resumePauseListener.setResumePauseEnabled(enable);
        }
    }

    @Override
    public void close() {

    }

    /**
     * Triggers the refresh listener set in initWebView, which reloads the page.
     */
    @Override
    public void pullToRefresh() {
        if (refreshView != null) {
            refreshView.autoRefresh();
        }
    }

    @Override
    public void onRefreshComplete() {
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
    }

    protected void showErrorView() {
        ViewUtils.show(errorView);
    }

    protected void hideErrorView() {

        ViewUtils.hide(errorView);
    }

    @Override
    public void reload() {

        // Unlike pull-to-refresh, this goes through loadPage, so the request is rebuilt and the
        // timeout reposted.
        loadPage();
    }

    @Override
    public void setActionButtons(String webUrl) {

    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {

        return feedAdContainer;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {

        // Falls back to {0, 0} once release has cleared refreshView.
        if (refreshView == null) {
            return new int[]{0, 0};
        }else{
            return refreshView.getWebViewLocationOnScreen();
        }
    }

    /**
     * This and the callback methods after it up to updateCoveredActionBar do nothing or return
     * fixed values; getActivity and getPathId return null.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enabled) {

    }

    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return "";
    }

    @Override
    public void updateTipStatus(int status) {

    }

    @Override
    public void updateCoveredActionBar(JSONObject param) {

    }

    /**
     * Clears refresh, web, bridge, loading and error views, so later loadPage, goBack, reload and
     * lifecycle calls find null views and do nothing. Only the page-loaded and file-chooser
     * listeners are cleared; the refresh, resume, login and scroll listeners stay set.
     */
    public void release() {

        if (refreshView != null) {
            refreshView.onRefreshComplete();
            refreshView.clearAnimation();
            refreshView = null;
        }
        if (webView != null) {
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }
        if (webInterface != null) {
            webInterface.destory();
            webInterface = null;
        }
        if (loadingView != null) {
            loadingView.clearAnimation();
            loadingView = null;
        }
        if (errorView != null) {
            errorView.setOnRetryClickListener(null);
            errorView = null;
        }

        setPageLoadedListener(null);
        setFileChooserListener(null);

        handler = null;
        timeoutTask = null;


    }

    /**
     * The chrome client was built with this view as its chooser callback; requests are forwarded
     * to the listener and dropped without calling the ValueCallback here when none is set.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> valueCallback, String acceptType) {
        if (fileChooserListener != null) {
            fileChooserListener.openFileChooserCallBack(valueCallback, acceptType);
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        if (fileChooserListener != null) {
            fileChooserListener.showFileChooserCallBack(filePathCallback);
        }
    }

    public interface RefreshListener {

        void onRefresh();
    }

    public interface PageLoadedListener {

        void onLoaded();
    }

    public interface ResumePauseListener {

        void setResumePauseEnabled(boolean enable);
    }

    public interface ReloadLoginListener {

        void setReloadOnLogin(boolean reload);
    }

    /**
     * Receives the top scroll offset from the WebView's scroll callback.
     */
    public interface ScrollListener {
        void onScrollChanged(int scrollY);
    }

    public void setFileChooserListener(ProgressWebChromeClient.FileChooserCallback listener) {

        this.fileChooserListener = listener;
    }

    public void setResumePauseListener(ResumePauseListener listener) {

        this.resumePauseListener = listener;
    }

    public void setReloadLoginListener(ReloadLoginListener listener) {

        this.reloadLoginListener = listener;
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Forwards host lifecycle to the WebView; both methods are ignored after release.
     */
    public void resumeWebView() {
        if(webView != null){
            webView.onResume();
        }
    }

    public void pauseWebView() {
        if(webView != null){
            webView.onPause();
        }
    }
}
