/*
 * Connects pages in a DWebView to native app features: sharing, account binding and login,
 * clipboard, downloads, saving images, bar and keyboard metrics, ads, dialogs, encryption and
 * key-value storage. Most bridge methods read their arguments from a JSONObject and either return
 * a value, complete a CompletionHandler, or load a URL built from a result JSON into the WebView.
 * Work that touches views is handed to ThreadUtils2 because bridge calls arrive off the UI thread.
 * The WebView and the hosting BaseWebCallback are held weakly, so getContainer, getWebView and
 * getActivity can return null at any time. Ad calls depend on order: loadAdSdk and loadAdView
 * create the helpers that showAd, showAdView, hideAdView and the tracking calls need. destory
 * tears the bridge down, and later calls check isDestory or mContext to bail out.
 */
package com.syvetor.business.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvetor.base.utils.AesUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.HashUtils;
import com.syvetor.base.utils.NotificationUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.cocos.bridge_interface.ICocosBridgeHandle;
import com.syvetor.business.cocos.feed_display_support.FeedAdBridge;
import com.syvetor.business.cocos.feed_display_support.FeedAdManager;
import com.syvetor.business.cocos.feed_display_support.JsCallback;
import com.syvetor.business.dialog.CoverPageLoadingDialog;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;
import com.syvetor.business.share.ShareManager;
import com.syvetor.business.statistics.StageReporter;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PageTracker;
import com.syvetor.business.utils.PropertyStore;
import com.syvetor.business.utils.SoftInputUtils;
import com.syvetor.business.view.AdDialogView;
import com.syvetor.business.view.AdTipView;
import com.syvetor.business.view.FeedAdContainerView;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.j;
import com.telmeno.core.support.functions.setting.SettingBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountCallback;
import unnamed.AccountData;
import unnamed.ActionEvent;
import unnamed.AppConfig;
import unnamed.ChannelHelper;
import unnamed.DebugFlags;
import unnamed.DownloadHelper;
import unnamed.EventListener2;
import unnamed.LaunchStatusEvent;
import unnamed.ServiceManager;
import unnamed.StatusBarUtils;
import unnamed.StoragePaths;
import unnamed.ThreadUtils2;
import unnamed.UsageTimer;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * Implements ICocosBridgeHandle, so many methods here only forward to that interface's static
 * helpers while the rest keep their own state. The fields below are read and written both in
 * bridge calls and in runnables posted to the main thread, so the order in which work is posted
 * matters.
 */
public class BaseWebInterface implements ICocosBridgeHandle {
    /**
     * Set to null by destory. Runnables re-check it when they run, because destory can happen
     * between posting and running.
     */
    protected Context mContext;
    /**
     * Weak, so the bridge does not keep the WebView alive. destory sets the field itself to null,
     * and after that getWebView returns null.
     */
    protected WeakReference<DWebView> webViewReference;
    /**
     * Weak reference to the hosting page. getContainer returns null once it is collected, which is
     * why most UI calls test for null first.
     */
    protected WeakReference<BaseWebCallback> containerReference;

    /**
     * Only destory sets this, and it never goes back to false. Ad and dialog methods check it to
     * ignore calls that arrive after teardown.
     */
    protected boolean isDestory = false;
    /**
     * Kept so hideLoading acts on the dialog that showLoading produced. showLoading passes the
     * current dialog in and stores whatever the helper returns.
     */
    private LoadingV2Dialog loadingV2Dialog;
    /**
     * Tip shown with a rewarded ad. showAd creates it only when its tip text is present, the
     * loadAdSdk onShow callback displays it, and destoryAdTipView hides and drops it.
     */
    AdTipView mAdTipView;
    /**
     * During destory, N() is called on each non-null worker in this map, and then the map is set
     * to null.
     */
    HashMap<String, AdWorker> mAdWorkers = new HashMap<>();
    /**
     * destory sets this to null together with the worker maps.
     */
    HashMap<String, Boolean> mAdLoaded = new HashMap<>();
    /**
     * Released the same way as mAdWorkers: N() on each non-null worker during destory, then null.
     */
    private HashMap<String, AdWorker> mAdWorkersForNative = new HashMap<>();
    /**
     * loadAdView returns early while this is true.
     */
    private boolean mAdLoading = false;

    /**
     * Keeps the context strongly and wraps the WebView and container in weak references. No ad
     * helper, dialog or listener is made here; the bridge calls create them lazily.
     */
    public BaseWebInterface(Context context, DWebView webview, BaseWebCallback container) {
        mContext = context;
        webViewReference = new WeakReference<>(webview);
        containerReference = new WeakReference<>(container);
    }

    /**
     * Returns the hosting page, or null when no reference was set or the page has been collected.
     */
    protected BaseWebCallback getContainer() {
        BaseWebCallback result = null;
        if (containerReference != null) {
            result = containerReference.get();
        }
        return result;
    }

    /**
     * The argument is ignored. The reply is the device-info parameters from RequestParams, built
     * with its flag set to true and turned into a string.
     */
    @JavascriptInterface
    @Override
    public String getPheadString(JSONObject jsonObject) {
        return RequestParams.buildDeviceInfoSimple(mContext, true).toString();
    }

    /**
     * Builds a route URI from a decoded prefix plus the whole argument's JSON text, then navigates
     * with ARouter, so the target receives the full request inside the URI.
     */
    @JavascriptInterface
    public void showSharePage(JSONObject jsonObject) {
        String url = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString();
        ARouter.getInstance().build(Uri.parse(url)).navigation();
    }

    @JavascriptInterface
    public void share(JSONObject jsonObject, CompletionHandler handler) {
        // The platform is read with optInt, so a missing key gives 0.
        int shareType = jsonObject.optInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The nested content object is passed on to ShareManager as JSON text.
        JSONObject shareContentObj = jsonObject.optJSONObject(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The container's page title becomes the share source. Each of the result, error and
        // cancel callbacks shows a toast and completes the JavaScript handler with its own decoded
        // string.
        ShareManager.getInstance().setContext(mContext).setShareContent(shareContentObj.toString())
                .setShareType(shareType)
                .setSource(getContainer().getWebviewTitle())
                .share(new UMShareListener() {
                    // Start needs no reply. Only result, error or cancel complete the handler.
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // Long toast for success, followed by the success reply to the page.
                        ToastUtils.makeToast(mContext, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // Errors get a toast and a reply. The throwable is not passed on to the
                        // page.
                        ToastUtils.makeToast(mContext, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        // Cancelling by the user is reported separately from errors, with its own
                        // toast and reply.
                        ToastUtils.makeToast(mContext, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
    }

    @JavascriptInterface
    public void shareText(final JSONObject jsonObject, final CompletionHandler handler) {
        // Same flow as share, except the content goes through ShareManager.shareText. The platform
        // defaults to 0 when missing.
        int shareType = jsonObject.optInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The nested share object is forwarded as JSON text.
        JSONObject shareParams = jsonObject.optJSONObject(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        ShareManager.getInstance().setContext(mContext).setShareContent(shareParams.toString())
                .setShareType(shareType)
                .setSource(getContainer().getWebviewTitle())
                .shareText(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // Success toast and reply, as in share.
                        ToastUtils.makeToast(mContext, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // Error toast and reply. The throwable is only used by the share library.
                        ToastUtils.makeToast(mContext, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        // Cancel toast and reply.
                        ToastUtils.makeToast(mContext, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
    }

    @JavascriptInterface
    public void sharePic(final JSONObject jsonObject, final CompletionHandler handler) {
        try {
            // Platform id; optInt returns 0 when the key is missing.
            int platform = jsonObject.optInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Main picture as Base64 text; optString gives an empty string when the key is
            // missing.
            String sharePicBase64 = jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // If the main picture is empty, nothing is shared and the handler is never completed.
            if (!TextUtils.isEmpty(sharePicBase64)) {
                // Base64.DEFAULT accepts the standard alphabet with line breaks. Malformed input
                // throws IllegalArgumentException, and the catch below turns that into an error
                // reply.
                byte[] decodedString = Base64.decode(sharePicBase64, Base64.DEFAULT);
                // Decodes the image bytes into a Bitmap for ShareManager.shareImage.
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                // Optional second picture. decodedPic stays null when its field is empty, and
                // shareImage receives both bitmaps either way.
                String picBase64 = jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                Bitmap decodedPic = null;
                if (!TextUtils.isEmpty(picBase64)) {
                    byte[] pic = Base64.decode(picBase64, Base64.DEFAULT);
                    decodedPic = BitmapFactory.decodeByteArray(pic, 0, pic.length);
                }

                // There is no setShareContent here; the images themselves are the content. The
                // source is again the container's title.
                ShareManager.getInstance().setContext(mContext).setShareType(platform)
                        .setSource(getContainer().getWebviewTitle())
                        .shareImage(decodedByte, decodedPic, new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                // Success toast and reply.
                                ToastUtils.makeToast(mContext, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                                handler.complete(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                // Error toast and reply.
                                ToastUtils.makeToast(mContext, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                                handler.complete(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                // Cancel toast and reply.
                                ToastUtils.makeToast(mContext, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                                handler.complete(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while decoding or starting the share completes the handler with the
            // exception message placed between two decoded fragments.
            handler.complete(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage()
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @JavascriptInterface
    public void showLoadingPage(final JSONObject jsonObject) throws JSONException {
        // The argument is unused. The container call is handed to ThreadUtils2.runOrPostOnMain.
        ThreadUtils2.runOrPostOnMain(new Runnable() {

            @Override
            public void run() {
                // The container is looked up inside the runnable, so a page closed after posting
                // is skipped.
                BaseWebCallback container = getContainer();
                if (container != null) {
                    container.showLoadingPage();
                }

            }
        }, false);
    }

    @JavascriptInterface
    public void hideLoadingPage(final JSONObject jsonObject) throws JSONException {
        // Mirrors showLoadingPage: it forwards hideLoadingPage on the main-thread helper.
        ThreadUtils2.runOrPostOnMain(new Runnable() {

            @Override
            public void run() {
                BaseWebCallback container = getContainer();
                if (container != null) {
                    container.hideLoadingPage();
                }

            }
        }, false);
    }

    @JavascriptInterface
    public void showLoadingDialog(JSONObject jsonObject) throws JSONException {
        // Same posting pattern, calling the container's showLoadingDialog. This is separate from
        // the showLoading method, which uses LoadingV2Dialog.
        ThreadUtils2.runOrPostOnMain(new Runnable() {

            @Override
            public void run() {
                BaseWebCallback container = getContainer();
                if (container != null) {
                    container.showLoadingDialog();
                }

            }
        }, false);
    }

    @JavascriptInterface
    public void hideLoadingDialog(JSONObject jsonObject) throws JSONException {
        // Counterpart of showLoadingDialog, with the same null check inside the runnable.
        ThreadUtils2.runOrPostOnMain(new Runnable() {

            @Override
            public void run() {
                BaseWebCallback container = getContainer();
                if (container != null) {
                    container.hideLoadingDialog();
                }

            }
        }, false);
    }

    @JavascriptInterface
    public void enablePullToRefresh(JSONObject jsonObject) throws JSONException {
        // A null argument is ignored before anything is posted.
        if (jsonObject == null) {
            return;
        }
        // A missing flag reads as false, so passing an empty object turns pull-to-refresh off.
        final boolean enable = jsonObject.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        ThreadUtils2.runOrPostOnMain(new Runnable() {

            @Override
            public void run() {
                // The flag is captured as final so the posted runnable can use it.
                BaseWebCallback container = getContainer();
                if (container != null) {
                    container.enablePullToRefresh(enable);
                }

            }
        }, false);
    }

    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject jsonObject) throws JSONException {
        // Same pattern: a null argument is ignored, and an empty object turns reload-on-login off.
        if (jsonObject == null) {
            return;
        }
        final boolean enable = jsonObject.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        ThreadUtils2.runOrPostOnMain(new Runnable() {

            @Override
            public void run() {
                BaseWebCallback container = getContainer();
                if (container != null) {
                    container.enableReloadWhenLogin(enable);
                }

            }
        }, false);
    }

    @JavascriptInterface
    @Override
    public void enableOnResumeOnPause(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Lets the page opt in to lifecycle forwarding from the container. A missing flag means
        // false.
        final boolean enable = jsonObject.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        ThreadUtils2.runOrPostOnMain(new Runnable() {

            @Override
            public void run() {
                BaseWebCallback container = getContainer();
                if (container != null) {
                    container.enableOnResumeOnPause(enable);
                }

            }
        }, false);
    }

    @JavascriptInterface
    @Override
    public void enableOnBackpressed(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // With an empty object, false is passed to the container's enableOnBackPressed.
        final boolean enable = jsonObject.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        ThreadUtils2.runOrPostOnMain(new Runnable() {

            @Override
            public void run() {
                BaseWebCallback container = getContainer();
                if (container != null) {
                    container.enableOnBackPressed(enable);
                }

            }
        }, false);
    }

    @JavascriptInterface
    public void pullToRefresh(JSONObject jsonObject) throws JSONException {
        // Asks the container to start a refresh on the main-thread helper; the argument is unused.
        ThreadUtils2.runOrPostOnMain(new Runnable() {
            @Override
            public void run() {
                BaseWebCallback container = getContainer();
                if (container != null) {
                    container.pullToRefresh();
                }

            }
        }, false);
    }

    @JavascriptInterface
    public void onRefreshComplete(JSONObject jsonObject) throws JSONException {
        // Tells the container that refreshing has finished, so it can stop its indicator.
        ThreadUtils2.runOrPostOnMain(new Runnable() {

            @Override
            public void run() {
                BaseWebCallback container = getContainer();
                if (container != null) {
                    container.onRefreshComplete();
                }

            }
        }, false);
    }

    @android.webkit.JavascriptInterface
    @Override
    public void close(JSONObject jsonObject) {
        // Unlike the loading methods, this calls the container directly on the calling thread
        // instead of posting.
        BaseWebCallback container = getContainer();
        if (container != null) {
            container.close();
        }
    }

    @android.webkit.JavascriptInterface
    @Override
    public boolean isAppInstall(JSONObject jsonObject) {
        // The install check is handled entirely by the interface's static helper.
        return ICocosBridgeHandle.sIsAppinstall(jsonObject);
    }

    @android.webkit.JavascriptInterface
    @Override
    public void toast(JSONObject jsonObject) {
        // The toast text and options are read by the interface's static helper.
        ICocosBridgeHandle.sTosat(jsonObject);
    }

    @JavascriptInterface
    public void copyToClipboard(final JSONObject jsonObject) throws JSONException {
        // Both a null argument and empty text return before anything is posted.
        if (jsonObject == null) {
            return;
        }
        final String text = jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ThreadUtils2.runOrPostOnMain(new Runnable() {

            @Override
            public void run() {
                // destory may have cleared mContext after this runnable was posted.
                if (mContext == null) {
                    return;
                }
                // getSystemService with the class form returns the clipboard service, and setText
                // replaces the clipboard's current content.
                ClipboardManager cmb = mContext.getSystemService(ClipboardManager.class);
                cmb.setText(text);
            }
        }, false);
    }

    @JavascriptInterface
    public void getClipboardText(JSONObject jsonObject, final CompletionHandler handler) throws JSONException {
        ThreadUtils2.runOrPostOnMain(new Runnable() {
            @Override
            public void run() {
                // After destory the runnable returns here, so the handler is never completed.
                if (mContext == null) {
                    return;
                }
                try {
                    ClipboardManager cmb = mContext.getSystemService(ClipboardManager.class);
                    JSONObject result = new JSONObject();
                    // getText can return null. org.json's put with a null value removes the key,
                    // so an empty clipboard gives the page an empty object.
                    result.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), cmb.getText());
                    handler.complete(result.toString());
                } catch (Exception e) {
                    // A failure is only logged, and the page gets no reply.
                    e.printStackTrace();
                }

            }
        }, false);
    }

    @JavascriptInterface
    public void setActionButtons(final JSONObject jsonObject) throws JSONException {
        ThreadUtils2.runOrPostOnMain(new Runnable() {
            @Override
            public void run() {
                BaseWebCallback container = getContainer();
                if (container != null) {
                    // The whole argument goes to the container as JSON text, to describe the
                    // action buttons.
                    container.setActionButtons(jsonObject.toString());
                }

            }
        }, false);
    }

    @android.webkit.JavascriptInterface
    @Override
    public void launch(final JSONObject jsonObject) {
        // Navigation goes through the interface's sLaunch. When the target page arrives, the
        // container closes, so the web page does not stay underneath.
        ICocosBridgeHandle.sLaunch(jsonObject, new NavCallback() {

            @Override
            public void onArrival(Postcard postcard) {
                BaseWebCallback container = getContainer();
                if (container != null) {
                    container.close();
                }
            }

        });

    }

    @JavascriptInterface
    public void launchSettingPage(final JSONObject jsonObject) {
        // Starts from a fresh SettingBean. With a null argument it is passed on with whatever
        // defaults it already has.
        SettingBean settingBean = new SettingBean();
        if (jsonObject != null) {
            // Each visibility flag below defaults to true when its key is missing, so an empty
            // object shows every entry.
            settingBean.setShowPrivacy(jsonObject.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowUserTerm(jsonObject.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowSDKList(jsonObject.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowPermission(jsonObject.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowRollback(jsonObject.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowFeedback(jsonObject.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowLogoutAccount(jsonObject.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowPushMessage(jsonObject.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        }
        // Hands the context and the filled bean to a.a.
        com.telmeno.core.support.functions.a.a(mContext, settingBean);
    }

    @android.webkit.JavascriptInterface
    @Override
    public void showLoading(JSONObject jsonObject) {
        // Skipped when there is no container, which also avoids calling getActivity on null.
        if (getContainer() != null) {
            // The returned dialog replaces the stored one, so later hideLoading calls act on it.
            loadingV2Dialog = ICocosBridgeHandle.sShowLoading(getContainer().getActivity(), loadingV2Dialog, jsonObject);
        }
    }

    @android.webkit.JavascriptInterface
    @Override
    public void hideLoading(JSONObject jsonObject) {
        // Passes the stored dialog, which is null if showLoading never ran.
        ICocosBridgeHandle.sHideLoading(loadingV2Dialog);
    }


    @JavascriptInterface
    public void bind(JSONObject jsonObject, CompletionHandler handler) {
        // A null argument returns without completing the handler.
        if (jsonObject == null) {
            return;
        }
        String type = jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 0：微信绑定，1：支付宝绑定
        int channel = -1;
        // The hash comparison only narrows the choice; equals against the decoded literal decides.
        // Any other type leaves channel at -1, neither branch runs, and the handler is not
        // completed.
        int hashCode = type.hashCode();
        if (hashCode != -1414960566) {
            if (hashCode == -791770330
                    && type.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                channel = 0;
            }
        } else if (type.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            channel = 1;
        }
        if (channel != 0) {
            if (channel == 1) {
                // Alipay binding is refused unless the location permission check in AppUtils2
                // passes.
                if (!com.syvetor.business.utils.AppUtils2.hasLocationPermission()) {
                    JSONObject object = new JSONObject();
                    try {
                        // The refusal reply holds a decoded message and status 0, and no
                        // authorization starts.
                        object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.complete(object.toString());
                    return;
                }
                // With permission granted, authorization runs and completes the handler
                // asynchronously.
                alipayAuthorize(mContext, handler);
            }
        } else {
            // Weixin binding needs the phone permission for mContext. Without it, the same kind of
            // status-0 reply is sent.
            if (!com.syvetor.business.utils.AppUtils2.hasPhonePermission(mContext)) {
                JSONObject object = new JSONObject();
                try {
                    object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(object.toString());
                return;
            }
            // Authorization and login answer later, through the listener.
            weixinAuthorize(mContext, handler);
        }

    }

    /**
     * Starts Weixin authorization through the account service. The listener's register step
     * exchanges the ActionEvent for a login. Only a successful login reports status 1; every other
     * path shown reports status 0.
     */
    private void weixinAuthorize(Context context, CompletionHandler handler) {
        ServiceManager.getInstance().getAccountService().authorizeWeixin(context, new EventListener2() {

            @Override
            public void register(ActionEvent actionEvent) {
                try {
                    // The login result comes back later through the two lambdas, so the catch only
                    // handles a synchronous throw.
                    ServiceManager.getInstance().getMainService().loginWithWeixin(actionEvent,
                            accountData -> sendLoginSuccess(handler, accountData),
                            volleyError -> sendLoginError(handler, volleyError));
                } catch (Exception e) {
                    // A throw while starting the login is reported with a decoded message and
                    // status 0.
                    e.printStackTrace();
                    JSONObject object = new JSONObject();
                    try {
                        object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    handler.complete(object.toString());
                }

            }

            // Puts the Volley error message next to status 0. The message may be null, which
            // leaves that key out.
            private static void sendLoginError(CompletionHandler handler, VolleyError volleyError) {
                JSONObject object = new JSONObject();
                try {
                    object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), volleyError.getMessage());
                    object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(object.toString());
            }

            // The account data is not forwarded. The page only learns status 1 and can query user
            // details separately.
            private static void sendLoginSuccess(CompletionHandler handler, JSONObject accountData) {
                JSONObject object = new JSONObject();
                try {
                    object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(object.toString());
            }

            @Override
            public void onEvent(String s) {
                JSONObject object = new JSONObject();
                try {
                    object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), s);
                    object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(object.toString());
            }

            @Override
            public void clear() {
                JSONObject object = new JSONObject();
                try {
                    object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(object.toString());
            }
        });
    }

    /**
     * Same shape as weixinAuthorize. A successful authorization is exchanged for a login, and
     * failure, cancel or a synchronous throw completes the handler with status 0.
     */
    private void alipayAuthorize(Context context, CompletionHandler handler) {
        ServiceManager.getInstance().getAccountService().authorizeAlipay(context, new AlipayAuthListener() {


            @Override
            public void onAuthSuccess(AlipayAuthBean authData) {
                try {
                    // The AlipayAuthBean goes to the main service, and its result arrives through
                    // the lambdas below.
                    ServiceManager.getInstance().getMainService().loginWithAlipay(authData,
                            accountData -> sendLoginSuccess(handler, accountData),
                            volleyError -> sendLoginError(handler, volleyError));
                } catch (Exception e) {
                    // Start-up failures get the decoded fallback message with status 0.
                    e.printStackTrace();
                    JSONObject object = new JSONObject();
                    try {
                        object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    handler.complete(object.toString());
                }
            }

            @Override
            public void onAuthFailed(String s) {
                JSONObject object = new JSONObject();
                try {
                    object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), s);
                    object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(object.toString());
            }

            @Override
            public void onAuthCancel() {
                JSONObject object = new JSONObject();
                try {
                    object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(object.toString());
            }

            // Error reply built from the Volley message with status 0.
            private static void sendLoginError(CompletionHandler handler, VolleyError volleyError) {
                JSONObject object = new JSONObject();
                try {
                    object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), volleyError.getMessage());
                    object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(object.toString());
            }

            // Success reply with status 1 only; the account data stays native.
            private static void sendLoginSuccess(CompletionHandler handler, JSONObject accountData) {
                JSONObject object = new JSONObject();
                try {
                    object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(object.toString());
            }
        });
    }

    /**
     * Every path completes the handler exactly once: 0 for a null argument or an empty package
     * name, otherwise 1 or 0 depending on whether AppUtils2.launchApp reports success.
     */
    @JavascriptInterface
    public void launchApp(final JSONObject jsonObject, CompletionHandler handler) {
        JSONObject result = new JSONObject();
        if (jsonObject == null) {
            try {
                result.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(result.toString());
            return;
        }
        String packageName = jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(packageName)) {
            try {
                result.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(result.toString());
            return;
        }
        // The launch result depends only on AppUtils2 starting the package with the stored
        // context.
        boolean startSuccess = AppUtils2.launchApp(mContext, packageName);
        try {
            result.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), startSuccess ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(result.toString());

    }

    /**
     * Null when the container is gone. Most callers that need an activity test this first.
     */
    protected Activity getActivity() {
        Activity activity = null;
        BaseWebCallback container = getContainer();
        if (container != null) {
            activity = container.getActivity();
        }
        return activity;
    }

    /**
     * Returns null after destory, which sets the reference itself to null, or once the WebView has
     * been collected.
     */
    protected DWebView getWebView() {
        DWebView webView = null;
        if (webViewReference != null) {
            webView = webViewReference.get();
        }
        return webView;
    }

    @JavascriptInterface
    public void reload(JSONObject jsonObject) throws JSONException {
        // The reload is posted with postToMainThread, and the container is looked up when the
        // runnable runs.
        ThreadUtils2.postToMainThread(new Runnable() {

            @Override
            public void run() {
                BaseWebCallback container = getContainer();
                if (container != null) {
                    container.reload();
                }
            }
        });
    }

    /**
     * Takes two plain strings instead of a JSON argument. A null context or a blank file name,
     * including one of only spaces, ends the call before any download starts.
     */
    @JavascriptInterface
    public void downloadFile(String fileUrl, String fileName) {
        if (mContext == null) {
            return;
        }
        if (fileName == null || TextUtils.isEmpty(fileName.trim())) {
            return;
        }
        // DownloadHelper does the download with no extra header data and its flag set to false.
        // This method does not wait for it to finish.
        DownloadHelper.getInstance(mContext).download(fileUrl, fileName, null, false);
        String title = fileUrl;
        // The notification uses the URL as its title and the URL plus a decoded suffix as its
        // text.
        AppUtils2.showNotification(R.mipmap.business_app_icon, mContext, title, fileUrl + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A Toast must be created on a thread with a Looper, so off the main thread the toast is
        // posted instead of shown directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeToast(mContext, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
        } else {
            ThreadUtils2.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeToast(mContext, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @JavascriptInterface
    public void login(JSONObject jsonObject, CompletionHandler handler) {
        // A null argument returns without completing the handler.
        if (jsonObject == null) {
            return;
        }
        // The account service drives the whole login. This bridge only formats its two outcomes.
        ServiceManager.getInstance().getAccountService().login(new AccountCallback() {

            @Override
            public void onLoginSuccess(AccountData accountData) {
                JSONObject object = new JSONObject();
                try {
                    // Success returns the user id together with status 1.
                    object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), accountData.userId);
                    object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(object.toString());
            }

            @Override
            public void onLoginFailed(String s) {
                JSONObject object = new JSONObject();
                try {
                    // Failure reports status 0. The failure text is not forwarded.
                    object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    handler.complete(object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void getLastPageInfo(JSONObject jsonObject, final CompletionHandler handler) {
        // Builds the reply on the main-thread helper, then completes the handler from there.
        ThreadUtils2.runOrPostOnMain(new Runnable() {

            @Override
            public void run() {
                JSONObject object = new JSONObject();
                try {
                    // Name and id of the last tracked page come from PageTracker.
                    object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), PageTracker.getInstance().getLastPageName());
                    object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), PageTracker.getInstance().getLastPageId());


                    BaseWebCallback container = getContainer();
                    if (container != null) {
                        String pathId = container.getPathId();
                        // The path id is added only when the container exists and its id is
                        // non-empty.
                        if (!TextUtils.isEmpty(pathId)) {
                            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), pathId);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A JSON error still completes the handler with whatever fields were already
                // filled in.
                handler.complete(object.toString());
            }

        }, false);
    }

    @JavascriptInterface
    public void isNotificationEnabled(JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        JSONObject object = new JSONObject();
        // Reads the current notification permission state for the stored context.
        boolean isEnable = NotificationUtils.areNotificationsEnabled2(mContext);
        object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), isEnable ? 1 : 0);
        // The page is answered first with 1 or 0. Only then is the state tracked, so a tracking
        // failure cannot change the reply.
        handler.complete(object.toString());
        JSONObject sensorParm = new JSONObject();
        try {
            sensorParm.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), isEnable);
            // Sends the same state to the analytics SDK as a boolean property of a decoded event
            // name.
            SensorsDataAPI.sharedInstance().track(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), sensorParm);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openNotification(JSONObject jsonObject) throws JSONException {
        // Opens the system notification settings from the stored context; the argument is unused.
        NotificationUtils.openNotificationSettings(mContext);
    }

    @JavascriptInterface
    public void savePicture(JSONObject jsonObject) throws JSONException {
        ThreadUtils2.runOrPostOnMain(new Runnable() {

            @Override
            public void run() {
                // The URL is read inside the runnable, and the context is checked after reading
                // it.
                final String url = jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mContext == null) {
                    return;
                }

                // An empty URL does nothing. The page gets no reply either way, since this method
                // has no handler.
                if (!TextUtils.isEmpty(url)) {
                    // Glide loads the URL as a bitmap into a SimpleTarget, so no view is involved.
                    Glide.with(mContext)
                            .asBitmap()
                            .load(url)
                            .into(new SimpleTarget() {

                                @Override
                                public void onResourceReady(Object resource, Transition transition) {
                                    // Glide passes the resource as Object, so it is cast to Bitmap
                                    // before saving. The URL is kept so saveImageToGallery can
                                    // pick PNG or JPEG, and a toast is requested.
                                    saveBitmap(((Bitmap) resource), transition);
                                }

                                public void saveBitmap(Bitmap resource, Transition<? super Bitmap> transition) {
                                    saveImageToGallery(resource, url, true);
                                }
                            });
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void saveBase64Picture(final JSONObject jsonObject, final CompletionHandler handler) throws JSONException {
        // Decoding and saving go to a background thread through postToBackground, away from the
        // UI.
        ThreadUtils2.postToBackground(new Runnable() {
            @Override
            public void run() {
                String base64Str = jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Returns without a reply when destory has already cleared the context.
                if (mContext == null) {
                    return;
                }
                JSONObject object = new JSONObject();
                // An empty Base64 string gives no reply at all.
                if (!TextUtils.isEmpty(base64Str)) {

                    try {
                        byte[] decodedString = Base64.decode(base64Str, Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        // Passes an empty URL and asks for no toast. The page learns the outcome
                        // from the status instead.
                        saveImageToGallery(decodedByte, "", false);
                        // Status 1 means the image was saved, and 2 below means decoding or saving
                        // threw.
                        object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        handler.complete(object.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                            handler.complete(object.toString());
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                }

            }
        });


    }

    /**
     * Names the file after the current time in milliseconds. For example, 12345 gives
     * imageDir/12345 plus an extension. A URL ending in the decoded suffix is saved as PNG, and
     * anything else as JPEG.
     */
    private void saveImageToGallery(Bitmap bmp, String url, boolean needToast) {
        // destory may have cleared the context while the image was loading or decoding.
        if (mContext == null) {
            return;
        }
        // The display name is only the timestamp digits. The extension is added to fileName alone.
        String displayName = "" + System.currentTimeMillis();
        String fileName = StoragePaths.imageDir + File.separator + displayName;
        // Only the URL's ending decides the format; the bitmap content is not inspected.
        if (url.endsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fileName += com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            FileUtils.saveImageToGallery(mContext, bmp, needToast, fileName, displayName, Bitmap.CompressFormat.PNG);
        } else {
            // Every other URL, including an empty one, takes this JPEG branch unless it ends with
            // the suffix tested above.
            fileName += com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            FileUtils.saveImageToGallery(mContext, bmp, needToast, fileName, displayName, Bitmap.CompressFormat.JPEG);
        }
    }

    @JavascriptInterface
    public void launchMini(JSONObject jsonObject) throws JSONException {
        String path = jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Falls back to AppConfig.defaultMiniProgramId when no id is given.
        String appId = jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.defaultMiniProgramId);
        int type = jsonObject.optInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // optInt returns 0 for a missing type, so a missing or zero type selects the release
        // build.
        if (type == 0) {
            type = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        }
        // The API object is created with AppConfig.wxAppId on every call. sendReq's result is
        // ignored, so the page gets no reply.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, AppConfig.wxAppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = appId; // 填小程序原始id
        // An empty path leaves req.path unset, so the mini program opens where the SDK starts by
        // default.
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        req.miniprogramType = type;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    @JavascriptInterface
    public void enableUploadAdSdkStatistic(final JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // A missing flag means false. The value is forwarded to the container on the main-thread
        // helper.
        final boolean enable = jsonObject.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        ThreadUtils2.runOrPostOnMain(new Runnable() {

            @Override
            public void run() {
                BaseWebCallback container = getContainer();
                if (container != null) {
                    container.enableUploadAdSdkStatistic(enable);
                }

            }
        }, false);
    }

    @android.webkit.JavascriptInterface
    @Override
    public void loadAdSdk(final JSONObject jsonObject, final CompletionHandler handler) {
        // Test mode, a missing activity or a null argument end the call quietly, and the handler
        // is never completed.
        if (AppPrefs.getInstance().isTestMode()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (jsonObject == null) {
            return;
        }
        // The loading happens in a runnable posted to the main thread.
        ThreadUtils2.postToMainThread(() -> {
            // The FeedAdBridge is created once, bound to the activity present at the first call,
            // and then reused by later loads, showAd and the tracking methods.
            if (mVideoAdSupport == null) {
                mVideoAdSupport = new FeedAdBridge(getActivity());
            }
            try {
                // Each event reports a status code: 1 loaded, 2 error with its message, 3 shown, 4
                // clicked, 5 reward, 6 video completed, 7 closed. All of them go through
                // reportAdResult.
                AdResultReporter callback = new AdResultReporter() {
                    @Override
                    public void onSuccess() {
                        JSONObject object = new JSONObject();
                        try {
                            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Sends status 1 to both the handler and the page.
                        reportAdResult(object, handler);
                    }

                    @Override
                    public void onError(String error) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                            // Only the error event adds the error text as a third field.
                            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), error);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        reportAdResult(object, handler);
                    }

                    @Override
                    public void onShow() {
                        // Shows the tip text from this load's argument, but only if showAd already
                        // created a tip view.
                        if (mAdTipView != null) {
                            mAdTipView.showTip(jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        JSONObject object = new JSONObject();
                        try {
                            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        reportAdResult(object, handler);
                    }

                    @Override
                    public void onClick() {
                        JSONObject object = new JSONObject();
                        try {
                            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        reportAdResult(object, handler);
                    }


                    @Override
                    public void onReward() {
                        JSONObject object = new JSONObject();
                        try {
                            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        reportAdResult(object, handler);
                    }

                    @Override
                    public void onVideoCompleted() {
                        JSONObject object = new JSONObject();
                        try {
                            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        reportAdResult(object, handler);
                    }

                    @Override
                    public void onClickClose() {
                        // Closing the ad also removes its tip, before status 7 is reported.
                        destoryAdTipView();
                        JSONObject object = new JSONObject();
                        try {
                            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        reportAdResult(object, handler);
                    }


                };
                // setAdWorker runs after loadAd returns, so an event fired synchronously inside
                // loadAd reaches fillAdInfo with no worker and carries no ad details.
                AdWorker adWorker = mVideoAdSupport.loadAd(jsonObject, callback);
                callback.setAdWorker(adWorker);
            } catch (Exception ignore) {

            }
        });
    }

    private FeedAdBridge mVideoAdSupport;

    @android.webkit.JavascriptInterface
    @Override
    public void loadAdView(final JSONObject jsonObject) {
        // Teardown, an ongoing load, test mode, a null argument, a missing container or a missing
        // feed container view each end the call with nothing sent to the page.
        if (isDestory) {
            return;
        }
        if (mAdLoading) {
            return;
        }
        if (AppPrefs.getInstance().isTestMode()) {
            return;
        }
        if (jsonObject == null) {
            return;
        }
        BaseWebCallback container = this.getContainer();
        if (container == null) {
            return;
        }
        // The view is fetched on the calling thread and captured for the posted runnable.
        FeedAdContainerView adContainerView = container.getFeedAdContainer();
        if (adContainerView == null) {
            return;
        }
        ThreadUtils2.postToMainThread(() -> {
            // The FeedAdManager is built once around the first container view and activity. Later
            // calls reuse it even if the container returns a different view.
            if (mFeedAdDisplaySupport == null) {
                mFeedAdDisplaySupport = new FeedAdManager(adContainerView, getActivity());
            }
            try {
                // Uses the same status codes as loadAdSdk, but the error carries no message and
                // events only go to the page.
                AdResultReporter callback = new AdResultReporter() {
                    @Override
                    public void onSuccess() {
                        JSONObject object = new JSONObject();
                        try {
                            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Status 1 goes to the page; there is no handler to call.
                        notifyWebView(object);
                    }

                    @Override
                    public void onError(String error) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Status 2 without the error text, unlike the rewarded-ad path.
                        notifyWebView(object);
                    }

                    @Override
                    public void onShow() {
                        JSONObject object = new JSONObject();
                        try {
                            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        notifyWebView(object);
                    }

                    @Override
                    public void onClick() {
                        JSONObject object = new JSONObject();
                        try {
                            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        notifyWebView(object);
                    }


                    @Override
                    public void onReward() {
                        JSONObject object = new JSONObject();
                        try {
                            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        notifyWebView(object);
                    }

                    @Override
                    public void onVideoCompleted() {
                        JSONObject object = new JSONObject();
                        try {
                            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        notifyWebView(object);
                    }

                    @Override
                    public void onClickClose() {
                        JSONObject object = new JSONObject();
                        try {
                            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        notifyWebView(object);
                    }

                    // 信息流广告没有 CompletionHandler，只回传给页面
                    private void notifyWebView(JSONObject object) {
                        // Ad details are added first. The result JSON is then wrapped between two
                        // decoded fragments to form the URL loaded into the WebView.
                        fillAdInfo(object);
                        DWebView webView = getWebView();
                        if (webView != null) {
                            String url = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + object.toString()
                                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                            webView.loadUrl(url);
                            // The same URL is also handed to SensorsDataAutoTrackHelper.loadUrl2.
                            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                        }
                    }
                };
                // As in loadAdSdk, the worker is attached after loadAd returns.
                AdWorker adWorker = mFeedAdDisplaySupport.loadAd(jsonObject, callback);
                callback.setAdWorker(adWorker);
            } catch (Exception ignore) {

            }
        });
    }

    /**
     * Created by loadAdView. showAdView, hideAdView and the tracking methods skip it while it is
     * null.
     */
    private FeedAdManager mFeedAdDisplaySupport;

    @JavascriptInterface
    @Override
    public void showAd(final JSONObject jsonObject) {
        if (AppPrefs.getInstance().isTestMode()) {
            return;
        }
        // Ignored unless a previous loadAdSdk has already run its runnable and created the bridge.
        if (mVideoAdSupport == null) {
            return;
        }
        if (jsonObject == null) {
            return;
        }
        ThreadUtils2.postToMainThread(() -> {
            try {
                // Any previous tip is hidden first, so at most one tip view exists at a time.
                destoryAdTipView();
                String uid = jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A tip view is created only when the tip field is present. It takes the uid and
                // two more fields from the argument.
                if (!TextUtils.isEmpty(jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                    mAdTipView = new AdTipView(getActivity());
                    mAdTipView.setTipData(uid, jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})),
                            jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                // Display is delegated to the bridge. Events after that come through the loadAdSdk
                // reporter.
                mVideoAdSupport.showAd(jsonObject);
                JSONObject object = new JSONObject();
                try {
                    object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
                    // The page is told about this uid with status -1, which is outside the 1 to 7
                    // range that the ad callbacks use.
                    object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If the WebView is gone, the notice is skipped and the ad is still shown.
                DWebView webView = getWebView();
                if (webView != null) {
                    String url = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + object.toString()
                            + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            } catch (Exception ignore) {

            }
        });
    }

    @JavascriptInterface
    public void launchSceneSdkPage(JSONObject jsonObject) throws JSONException {
        // Forwards the context and the whole argument as JSON text to j.a.
        j.a(mContext, jsonObject.toString());
    }

    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject jsonObject) throws JSONException {
        // Forwards only one string field of the argument to j.k.
        j.k(jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    @JavascriptInterface
    public void updateCoveredTitleBar(final JSONObject params, final CompletionHandler handler) throws JSONException {
        // A null argument returns without completing the handler.
        if (params == null) {
            return;
        }
        ThreadUtils2.runOrPostOnMain(new Runnable() {

            @Override
            public void run() {
                // After destory nothing happens and the handler is not completed.
                if (isDestory) {
                    return;
                }
                BaseWebCallback container = getContainer();
                if (container != null) {
                    // The container first updates its bar from the raw params.
                    container.updateCoveredActionBar(params);
                }

                try {
                    // Both heights are converted from pixels with DisplayUtils.pxToDp, so the page
                    // receives dp values. getStatusBarHeight, by contrast, returns pixels.
                    float statusBarHeight = DisplayUtils.pxToDp(DeviceUtils.getStatusBarHeight(mContext));
                    float titleBarHeight = DisplayUtils.pxToDp(mContext.getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height));
                    JSONObject param = new JSONObject();
                    param.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), statusBarHeight);
                    param.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), titleBarHeight);
                    // The reply holds only the two heights; the params are not echoed back.
                    handler.complete(param.toString());
                } catch (Exception e) {
                    // A failure is logged and the handler stays uncompleted.
                    e.printStackTrace();
                }

            }
        }, false);
    }

    @JavascriptInterface
    @Override
    public void showAdView(JSONObject jsonObject) {
        if (AppPrefs.getInstance().isTestMode()) {
            return;
        }
        if (isDestory) {
            return;
        }
        // Needs a FeedAdManager from an earlier loadAdView, plus a live container.
        if (mFeedAdDisplaySupport == null) {
            return;
        }
        if (jsonObject == null) {
            return;
        }
        BaseWebCallback container = getContainer();
        if (container == null) {
            return;
        }
        ThreadUtils2.postToMainThread(() -> {
            try {
                // The display call runs on the main thread, and errors there are only logged.
                mFeedAdDisplaySupport.showAd(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @JavascriptInterface
    @Override
    public void hideAdView(JSONObject jsonObject) {
        if (AppPrefs.getInstance().isTestMode()) {
            return;
        }
        // Unlike showAdView, this does not check isDestory or the container.
        if (mFeedAdDisplaySupport == null) {
            return;
        }
        if (jsonObject == null) {
            return;
        }
        ThreadUtils2.postToMainThread(() -> {
            try {
                // Which ad to hide is read from the argument by the FeedAdManager.
                mFeedAdDisplaySupport.hideAd(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * Created lazily by preloadAdDialog or showAdDialog with the current activity, then reused.
     * Each use attaches it to the current activity again.
     */
    private AdDialogView mAdDialogView;

    @JavascriptInterface
    public void preloadAdDialog(JSONObject jsonObject) throws JSONException {
        // Ignored in test mode, with a null argument, or once the runnable finds the bridge
        // destroyed.
        if (AppPrefs.getInstance().isTestMode()) {
            return;
        }
        if (jsonObject == null) {
            return;
        }
        ThreadUtils2.runOrPostOnMain(new Runnable() {

            @Override
            public void run() {
                if (isDestory) {
                    return;
                }
                // A missing position id gives an empty string, which is passed to showBanner as it
                // is.
                String positionId = jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mAdDialogView == null) {
                    mAdDialogView = new AdDialogView(getActivity());
                }
                // Attaching again each time keeps the view on the activity that currently hosts
                // the page.
                mAdDialogView.attachToActivity(getActivity());
                mAdDialogView.showBanner(positionId);
            }
        }, false);
    }

    @JavascriptInterface
    public void showAdDialog(final JSONObject jsonObject, final CompletionHandler handler) {
        ThreadUtils2.runOrPostOnMain(new Runnable() {

            @Override
            public void run() {
                // After destory the handler is never completed.
                if (isDestory) {
                    return;
                }
                try {
                    if (mAdDialogView == null) {
                        mAdDialogView = new AdDialogView(getActivity());
                    }
                    mAdDialogView.attachToActivity(getActivity());
                    // fastjson maps the whole argument onto AdDialogBean, so field names must
                    // match that bean.
                    AdDialogBean adDialogBean = JSON.parseObject(jsonObject.toString(), AdDialogBean.class);
                    // Each action the view reports is sent to the page as a JSON object holding
                    // the action name.
                    mAdDialogView.bindData(adDialogBean, new AdDialogView.OnActionListener() {

                        @Override
                        public void onAction(String action) {
                            JSONObject object = new JSONObject();
                            try {
                                object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), action);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            handler.complete(object.toString());
                        }
                    });
                } catch (Exception e) {
                    // A parse or bind failure is only logged, and the page gets no reply.
                    e.printStackTrace();
                }

            }
        }, false);
    }

    @JavascriptInterface
    public void closeAdDialog(JSONObject jsonObject) {
        ThreadUtils2.runOrPostOnMain(new Runnable() {

            @Override
            public void run() {
                // Only hides the view. It is kept for reuse by later preload or show calls.
                if (mAdDialogView != null) {
                    mAdDialogView.hide();
                }

            }
        }, false);
    }

    public void destory() {
        // Marked first, so posted runnables that check isDestory stop from now on.
        isDestory = true;
        // Dropping the reference makes getWebView return null, which silences later ad and network
        // notices.
        webViewReference = null;
        // Methods that check mContext, such as the clipboard and image helpers, return early from
        // here on.
        mContext = null;
        ShareManager.getInstance().clearContext();
        // The worker maps are null-checked, so a second destory call skips them.
        if (mAdWorkers != null) {
            for (AdWorker adWorker : mAdWorkers.values()) {
                if (adWorker != null) {
                    adWorker.N();
                }
            }
            mAdWorkers = null;
        }
        // The loaded-flag map is dropped along with the workers.
        mAdLoaded = null;
        // Any rewarded-ad tip is hidden as part of teardown.
        destoryAdTipView();
        if (mAdWorkersForNative != null) {
            for (AdWorker adWorker : mAdWorkersForNative.values()) {
                if (adWorker != null) {
                    adWorker.N();
                }
            }
            mAdWorkersForNative = null;
        }

    }

    /**
     * Hides and drops the tip. Does nothing when there is no tip.
     */
    final void destoryAdTipView() {
        if (mAdTipView != null) {
            mAdTipView.hide();
            mAdTipView = null;
        }
    }

    /**
     * Registering replaces and unregisters the previous listener, so this bridge has at most one
     * listener registered at a time.
     */
    private NetworkUtils.OnNetworkStatusChangedListener networkStatusChangedListener;

    @android.webkit.JavascriptInterface
    @Override
    public void getLaunchStatus(JSONObject jsonObject, CompletionHandler handler) {
        // Posts the handler on the default EventBus. This method never completes it, so the reply
        // depends on a subscriber of LaunchStatusEvent.
        EventBus.getDefault().post(new LaunchStatusEvent(handler));
    }

    @android.webkit.JavascriptInterface
    @Override
    public String getNetworkState(JSONObject jsonObject) {
        // Returns the same state string as the async variant below, for synchronous callers.
        return ICocosBridgeHandle.sGetNetworkState();
    }

    @android.webkit.JavascriptInterface
    @Override
    public void getNetworkStateCompletionHandler(JSONObject jsonObject, CompletionHandler handler) {
        // Delivers the same state string through the handler for async callers.
        handler.complete(ICocosBridgeHandle.sGetNetworkState());
    }

    @JavascriptInterface
    public void registerNetworkStatusChangedListener(final JSONObject jsonObject) {
        // Unregistering first means repeated calls do not leave several listeners pushing to the
        // page.
        if (networkStatusChangedListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
        }
        // One status object is shared by both callbacks. Each event overwrites the same key with
        // false or true before it is sent.
        final JSONObject status = new JSONObject();
        networkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {

            @Override
            public void onDisconnected() {
                try {
                    status.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DWebView webView = getWebView();
                if (webView != null) {
                    // The status JSON is wrapped between two decoded fragments and loaded into the
                    // WebView, and the same URL also goes to SensorsDataAutoTrackHelper.
                    String url = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + status.toString()
                            + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                try {
                    status.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Same delivery as onDisconnected. The network type is not included.
                if (getWebView() != null) {
                    DWebView webView = getWebView();
                    String url = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + status.toString()
                            + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }
        };
        NetworkUtils.registerNetworkStatusChangedListener(networkStatusChangedListener);
    }

    @JavascriptInterface
    public void unregisterNetworkStatusChangedListener(JSONObject jsonObject) {
        // Passes the current listener, which is null if register was never called. The field keeps
        // the old listener afterwards.
        NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
    }

    @JavascriptInterface
    @Override
    public void openByBrowser(JSONObject jsonObject, CompletionHandler handler) {
        // Opening the URL and replying are handled by the interface's static helper with the
        // stored context.
        ICocosBridgeHandle.sOpenByBrowser(mContext, jsonObject, handler);
    }

    @JavascriptInterface
    @Override
    public void showNoNetworkDialog(JSONObject jsonObject, CompletionHandler handler) {
        // The dialog and its reply are handled by the interface's static helper.
        ICocosBridgeHandle.sShowNoNetworkDialog(mContext, handler);
    }

    @JavascriptInterface
    public void getStatusBarHeight(JSONObject jsonObject, CompletionHandler handler) {
        // Height in pixels as reported by BarUtils, with no dp conversion.
        final int statusBarHeight = BarUtils.getStatusBarHeight();
        JSONObject result = new JSONObject();
        try {
            result.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), statusBarHeight);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(result.toString());
    }

    @android.webkit.JavascriptInterface
    @Override
    public String getItem(JSONObject jsonObject) {
        // Key-value storage is handled entirely by the interface's static helpers: this read, and
        // the set and remove calls below.
        return ICocosBridgeHandle.sGetItem(jsonObject);
    }

    @android.webkit.JavascriptInterface
    @Override
    public boolean setItem(JSONObject jsonObject) {
        // Returns whatever the helper reports about storing the item.
        return ICocosBridgeHandle.sSetItem(jsonObject);
    }

    @android.webkit.JavascriptInterface
    @Override
    public void removeItem(JSONObject jsonObject) {
        ICocosBridgeHandle.sRemoveItem(jsonObject);
    }

    @android.webkit.JavascriptInterface
    @Override
    public double notchHeight(JSONObject jsonObject) {
        // Starts from the helper's notch height for the current activity, which may be null.
        double notchHeight = ICocosBridgeHandle.sNotchHeight(getActivity());
        // Falls back to the status bar height in dp when the helper reports 0 and the product id
        // starts with the decoded prefix. Other products keep 0.
        if (AppConfig.productId.startsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) && notchHeight == 0) {
            notchHeight = DisplayUtils.pxToDp(BarUtils.getStatusBarHeight());
        }
        return notchHeight;
    }

    @android.webkit.JavascriptInterface
    @Override
    public String userInfo(JSONObject jsonObject) {
        // The user information string comes from the interface's static helper.
        return ICocosBridgeHandle.sUserInfo();
    }

    @android.webkit.JavascriptInterface
    @Override
    public boolean isCloseAd(JSONObject jsonObject) {
        // The reply is AppPrefs' new-user flag.
        return AppPrefs.getInstance().isNewUserFlagSet();
    }

    @android.webkit.JavascriptInterface
    @Override
    public void downloadApk(JSONObject jsonObject) {
        // Download details are read by the interface's static helper.
        ICocosBridgeHandle.sDownloadApk(jsonObject);
    }

    @android.webkit.JavascriptInterface
    @Override
    public void downloadApkByProgressRate(JSONObject jsonObject, CompletionHandler handler) {
        // Progress is reported through the handler by the interface's static helper.
        ICocosBridgeHandle.sDownloadApkByProgressRate(jsonObject, handler);
    }

    @android.webkit.JavascriptInterface
    @Override
    public void downloadedApkFileList(JSONObject jsonObject, CompletionHandler handler) {
        // The list of downloaded files is produced by the interface's static helper.
        ICocosBridgeHandle.sDownloadApkFile(jsonObject, handler);
    }

    @android.webkit.JavascriptInterface
    @Override
    public String saveDateForCompress(JSONObject jsonObject) {
        // Returns the helper's result string as it is.
        return ICocosBridgeHandle.sSaveDateForCompress(jsonObject);
    }

    @android.webkit.JavascriptInterface
    @Override
    public void vibrate(JSONObject jsonObject) {
        // Vibration options are read by the interface's static helper.
        ICocosBridgeHandle.sVibrate(jsonObject);
    }

    @JavascriptInterface
    public String value(JSONObject jsonObject) {
        // A missing field is read as an empty string by optString.
        String value = jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Lowercases the input, wraps it in a decoded prefix and suffix, digests it with
        // HashUtils.stringDigest and lowercases the digest. For example, AbC and abc give the same
        // result.
        String key = HashUtils.stringDigest(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + value.toLowerCase()
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).toLowerCase();
        return key;
    }

    @JavascriptInterface
    public void startPermissionRequest(final JSONObject jsonObject) {
        // new Handler() binds to the calling thread's Looper, so the check is posted to that
        // thread rather than to the main thread. The calling thread must have a Looper.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                MustCheckPermissionActivity.checkPermission();
            }
        });
    }

    @JavascriptInterface
    public long getAppUserTime(final JSONObject jsonObject) {
        // Total elapsed usage time from UsageTimer; the argument is unused.
        return UsageTimer.getInstance().getTotalElapsed();
    }

    @JavascriptInterface
    public boolean isSkipAd(JSONObject jsonObject) {
        // The skip-ad channel wins first, whatever the debug settings are.
        if (TextUtils.equals(ChannelHelper.getChannel(com.syvetor.business.utils.AppUtils2.getApplication()), AppConfig.skipAdChannel)) {
            return true;
        }
        // Only when DebugFlags is enabled can a stored property turn skipping on.
        if (DebugFlags.getEnabled()) {
            String isSkipAd = PropertyStore.getInstance().getProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Boolean.parseBoolean returns true only for the text true in any letter case;
            // anything else, or null, gives false.
            boolean result = Boolean.parseBoolean(isSkipAd);
            return result;
        }
        return false;
    }

    /**
     * Held between onInputHeight and offInputHeight so keyboard height updates can be streamed as
     * progress data.
     */
    private CompletionHandler inputHeightHandler;

    /**
     * The current cover dialog. Every showCoverPageLoading call replaces it.
     */
    private CoverPageLoadingDialog coverPageLoadingDialog;

    @JavascriptInterface
    public void showCoverPageLoading(JSONObject jsonObject) {
        // Without an activity nothing is shown. The argument must not be null past this point.
        if (getActivity() == null) {
            return;
        }
        String title = jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Defaults: the title comes from a decoded string, the dialog is cancelable, and touching
        // outside does not cancel it.
        boolean cancelable = jsonObject.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        boolean canceledOnTouchOutside = jsonObject.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // The dismiss lambda reads the field when it runs, so it depends on being posted before
        // the creation runnable below, which overwrites the field.
        if (coverPageLoadingDialog != null) {
            ThreadUtils2.postToMainThread(() -> coverPageLoadingDialog.dismiss());
        }
        ThreadUtils2.postToMainThread(() -> {
            // getActivity is called again inside the runnable, so it uses whichever activity is
            // current by then.
            coverPageLoadingDialog = new CoverPageLoadingDialog(getActivity(), title, cancelable, canceledOnTouchOutside);
            coverPageLoadingDialog.show();
        });
    }

    @JavascriptInterface
    public void hideCoverPageLoading(JSONObject jsonObject) {
        if (coverPageLoadingDialog != null) {
            // Dismisses on the main thread. The field still holds the dismissed dialog afterwards.
            ThreadUtils2.postToMainThread(() -> coverPageLoadingDialog.dismiss());
        }
    }

    @JavascriptInterface
    public boolean isNaturalChannel(JSONObject jsonObject) {
        // The reply is AppPrefs.isPermissionGranted.
        return AppPrefs.getInstance().isPermissionGranted();
    }

    @JavascriptInterface
    public void logout(JSONObject jsonObject) {
        // Hands the container's activity to j.g, so a container is required.
        j.g(getContainer().getActivity());
    }

    @JavascriptInterface
    public void onInputHeight(JSONObject jsonObject, CompletionHandler handler) {
        // A later call replaces the stored handler, so only the newest page callback receives
        // updates.
        inputHeightHandler = handler;
        SoftInputUtils.observeSoftInput(getActivity(), height -> {
            if (inputHeightHandler != null) {
                // Heights are converted to dp, wrapped between two decoded fragments and sent as
                // progress data, without completing the handler.
                inputHeightHandler.setProgressData(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + DisplayUtils.pxToDp(height)
                        + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // When the reported height drops to 0, the navigation bar is hidden again.
                if (height == 0) {
                    BarUtils.setNavBarVisibility(getActivity(), false);
                }
            }
        });
    }

    @JavascriptInterface
    public void offInputHeight(JSONObject jsonObject) {
        // Stops observing the window first, so no more updates race with the completion below.
        SoftInputUtils.removeSoftInputListener(getActivity().getWindow());
        if (inputHeightHandler != null) {
            // Completes with the current keyboard height as read from the window. Unlike the
            // progress updates, this value is not passed through pxToDp.
            inputHeightHandler.complete(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + SoftInputUtils.getKeyboardHeight(getActivity().getWindow())
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Clearing the handler makes any late observer callback a no-op.
            inputHeightHandler = null;
        }
    }

    @JavascriptInterface
    public String getPushInfo(JSONObject jsonObject) {
        // The registration id comes from the push service and may be null.
        String pushInfo = ServiceManager.getInstance().getPushService().getRegistrationId();
        if (pushInfo != null) {
            try {
                // Parsing and reserializing checks that the value is a JSON object and returns it
                // in compact form.
                return new JSONObject(pushInfo).toString();
            } catch (Exception ignore) {
            }
        }
        // A null or non-JSON value gives this decoded fallback string.
        return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @JavascriptInterface
    public String et(JSONObject jsonObject) {
        String content = jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        String key = jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns an empty string when the content or the key is missing.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(key)) {
            return "";
        }

        AccountData accountData = ServiceManager.getInstance().getAccountService().getAccountData();
        // Needs a logged-in account with a non-empty secret key; otherwise the reply is an empty
        // string.
        if (accountData == null || TextUtils.isEmpty(accountData.secretKey)) {
            return "";
        }
        try {
            // AesUtils gets the content, the account's secret key and the caller's key. A throw
            // also gives an empty string.
            return AesUtils.encrypt(content, accountData.secretKey, key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @JavascriptInterface
    public String dt(JSONObject jsonObject) {
        // Same inputs as et, read from the same two fields.
        String content = jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        String key = jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(key)) {
            return "";
        }
        AccountData accountData = ServiceManager.getInstance().getAccountService().getAccountData();
        if (accountData == null || TextUtils.isEmpty(accountData.secretKey)) {
            // Without an account or secret key, the reply is an empty string, as in et.
            return "";
        }
        try {
            // Reverses et with the same two keys. Any failure gives an empty string.
            return AesUtils.decrypt(content, accountData.secretKey, key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @JavascriptInterface
    public void showPackageInfo(JSONObject jsonObject) {
        // The activity is derived from the stored context by ActivityUtils before the main service
        // opens the info page.
        ServiceManager.getInstance().getMainService().openPackageInfo(ActivityUtils.getActivityByContext(mContext));
    }

    @JavascriptInterface
    public void trackMGet(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Logs the request under a decoded tag before routing it.
        LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
        // The feed manager gets the request first. The video bridge sees it only if the feed
        // manager is absent or returns false.
        if (mFeedAdDisplaySupport != null && mFeedAdDisplaySupport.trackGet(jsonObject)) {
            return;
        }
        if (mVideoAdSupport != null && mVideoAdSupport.trackGet(jsonObject)) {
            return;
        }
    }

    @JavascriptInterface
    public void trackMPrepare(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Logs under the same kind of decoded tag as trackMGet.
        LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
        // Same routing as trackMGet: feed manager first, then the video bridge.
        if (mFeedAdDisplaySupport != null && mFeedAdDisplaySupport.trackPrepare(jsonObject)) {
            return;
        }
        if (mVideoAdSupport != null && mVideoAdSupport.trackPrepare(jsonObject)) {
            return;
        }
    }

    @JavascriptInterface
    public void enterMainPage(JSONObject jsonObject) {
        // Reports stage 6 through StatisticsReporter and stage -2 through StageReporter; the
        // argument is unused.
        StatisticsReporter.reportStage6();
        StageReporter.INSTANCE.reportStage(-2);
    }

    @JavascriptInterface
    public void enableLightStatusBar(JSONObject jsonObject) {
        if (getActivity() == null) {
            return;
        }
        // Applies the light status bar style on the main thread, using the activity that is
        // current when the runnable runs.
        ThreadUtils2.postToMainThread(() -> StatusBarUtils.setLightStatusBar(getActivity()));
    }

    @JavascriptInterface
    public void disableLightStatusBar(JSONObject jsonObject) {
        if (getActivity() == null) {
            return;
        }
        // Clears the light style. It is checked and posted the same way as enableLightStatusBar.
        ThreadUtils2.postToMainThread(() -> StatusBarUtils.clearLightStatusBar(getActivity()));
    }

    @JavascriptInterface
    public boolean isLightStatusBar(JSONObject jsonObject) {
        // Asks StatusBarUtils about the current activity directly on the calling thread. That
        // activity may be null when the container is gone.
        return StatusBarUtils.isLightStatusBar(getActivity());
    }

    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject jsonObject) throws JSONException {
        // Always returns an empty string; the argument is unused.
        return "";
    }

    @JavascriptInterface
    public void showOpenOrInstallAppDialog(JSONObject jsonObject) {

    }

    /**
     * Non-static inner class, so its reporting methods can use the bridge's getWebView. Each ad
     * load creates one and gives it the AdWorker after loadAd returns.
     */
    abstract class AdResultReporter implements JsCallback {
        protected AdWorker adWorker;

        public void setAdWorker(AdWorker adWorker) {
            this.adWorker = adWorker;
        }

        @Override
        public void call(String result) {
            // Hands this reporter and the raw result string to JsCallback.dispatch.
            JsCallback.dispatch(this, result);
        }

        public void reportAdResult(JSONObject object, CompletionHandler handler) {
            fillAdInfo(object);
            // Sends the same JSON twice: as progress data on the handler, which may happen once
            // per event, and as a URL loaded into the WebView if it still exists.
            handler.setProgressData(object.toString());
            DWebView webView = getWebView();
            // After destory getWebView returns null, so only the handler receives the event.
            if (webView != null) {
                String url = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + object.toString()
                        + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                webView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(webView, url);
            }
        }

        /**
         * Adds three ad fields only when a worker and its loader exist. Without a source the
         * source type is null, and org.json's put with a null value removes that key instead of
         * storing null.
         */
        public void fillAdInfo(JSONObject object) {
            if (adWorker != null) {
                AdLoader adLoader = adWorker.K();
                if (adLoader != null) {
                    AdSource adSource = adLoader.getSource();
                    String sourceType = null;
                    if (adSource != null) {
                        sourceType = adSource.getSourceType();
                    }
                    // The loader's position id is sent under the second field.
                    String requestId = adLoader.getPositionId();
                    try {
                        object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), sourceType);
                        object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), requestId);
                        object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adLoader.getAdInfo().d());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

}
