/*
 * Game-facing bridge implementation in which each method takes a JSON argument from game script
 * and either answers directly or forwards to helpers, mostly static ones on ICocosBridgeHandle. UI
 * work is posted to the main thread. Results bound for the game are evaluated as script through
 * the cocos service on the game's GL thread. The feed and video ad helpers are created lazily and
 * reused across calls, the loading dialog is kept between calls, and destroy releases the ad
 * helpers.
 */
package com.syvetor.business.cocos.bridge_interface;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.syvetor.business.cocos.feed_display_support.FeedAdBridge;
import com.syvetor.business.cocos.feed_display_support.FeedAdManager;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CocosCallback;
import unnamed.DebugFlags;
import unnamed.LaunchStatusEvent;
import unnamed.ServiceManager;
import unnamed.ThreadUtils2;

import wendu.dsbridge.CompletionHandler;

public class CocosInterfaceImpl extends BaseCocosInterface implements ICocosBridgeHandle {

    /**
     * Created on the first loadAdView and reused; showAdView and hideAdView do nothing until it
     * exists.
     */
    private FeedAdManager mFeedAdDisplaySupport;
    private final ICocosService cocosService;
    /**
     * Created on the first loadAdSdk; showAd is ignored until then.
     */
    private FeedAdBridge mVideoAdSupport;
    /**
     * Passed back into sShowLoading and to sHideLoading, so both act on the same stored dialog.
     */
    private LoadingV2Dialog loadingV2Dialog;

    public CocosInterfaceImpl(CocosCallback gamePage) {
        super(gamePage);
        // Looked up once and used to evaluate ad results in the game.
        cocosService = ServiceManager.getInstance().getCocosService();
    }

    @Override
    public String getPheadString(JSONObject args) {
        // Returns device-info request parameters built from the application context, as a string;
        // args is ignored.
        return RequestParams.buildDeviceInfoSimple(AppUtils2.getApplication(), true).toString();
    }

    public String getHost(JSONObject args) {
        // The host returned depends on the debug flag.
        return RequestParams.getHost(DebugFlags.getEnabled());
    }

    /**
     * 加载信息流广告
     *
     * @param args
     */
    @Override
    public void loadAdView(JSONObject args) {
        // Both args and a game page are needed, since the page supplies the ad container and the
        // GL thread.
        if (args == null || mGamePage == null) {
            return;
        }

        ThreadUtils2.postToMainThread(() -> {
            // Created on the main thread because it takes the page's ad container view.
            if (mFeedAdDisplaySupport == null) {
                mFeedAdDisplaySupport = new FeedAdManager(mGamePage.getAdContainer(), getActivity());
            }

            try {
                // The callback may fire after the page is gone, hence the null check inside it.
                mFeedAdDisplaySupport.loadAd(args, result -> {
                    if (mGamePage != null) {
                        // The result is wrapped in decoded script text and run on the GL thread.
                        mGamePage.runOnGLThread(() -> cocosService.evalString(StringDecoder.decode(new byte[]{}, new byte[]{}) + result + StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                });
            } catch (Exception ignored) {
            }
        });
    }

    /**
     * 显示信息流广告
     *
     * @param args
     */
    @Override
    public void showAdView(JSONObject args) {
        if (mFeedAdDisplaySupport != null && args != null) {
            ThreadUtils2.postToMainThread(() -> mFeedAdDisplaySupport.updateLayout(args));
        }
    }

    @Override
    public void hideAdView(JSONObject args) {
        if (mFeedAdDisplaySupport != null && args != null) {
            ThreadUtils2.postToMainThread(() -> {
                try {
                    mFeedAdDisplaySupport.showAd(args);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * 加载视频广告
     *
     * @param args
     * @param completionHandler
     */
    @Override
    public void loadAdSdk(JSONObject args, CompletionHandler completionHandler) {
        // completionHandler is not used here; the load result reaches the game only through
        // evalString in the load callback.
        if (getActivity() == null || args == null) {
            return;
        }

        ThreadUtils2.postToMainThread(() -> {
            if (mVideoAdSupport == null) {
                mVideoAdSupport = new FeedAdBridge(getActivity());
            }

            // A JSONException from malformed args is swallowed, leaving the game without a result.
            try {
                mVideoAdSupport.loadAd(args, result -> {
                    if (mGamePage != null) {
                        mGamePage.runOnGLThread(() -> cocosService.evalString(StringDecoder.decode(new byte[]{}, new byte[]{}) + result + StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                });
            } catch (JSONException e) {

            }
        });
    }

    /**
     * 显示视频广告
     *
     * @param args
     */
    @Override
    public void showAd(JSONObject args) {
        if (mVideoAdSupport != null && args != null) {
            ThreadUtils2.postToMainThread(() -> {
                try {
                    mVideoAdSupport.showAd(args);
                } catch (JSONException e) {
                }
            });
        }
    }

    /**
     * 获取网络状态
     *
     * @return
     */
    @Override
    public String getNetworkState(JSONObject object) {
        // Synchronous variant that returns the state directly to the calling script.
        return ICocosBridgeHandle.sGetNetworkState();
    }

    @Override
    public void getNetworkStateCompletionHandler(JSONObject args, CompletionHandler completionHandler) {
        // Gives the same value as getNetworkState, but through the handler for async callers.
        completionHandler.complete(ICocosBridgeHandle.sGetNetworkState());
    }

    /**
     * 浏览器打开
     *
     * @param object
     */
    @Override
    public void openByBrowser(JSONObject object, CompletionHandler completionHandler) {
        // Reads the page's activity directly, so mGamePage must be set when this runs.
        ICocosBridgeHandle.sOpenByBrowser(mGamePage.getActivity(), object, completionHandler);
    }

    /**
     * 无网络弹窗
     *
     * @param object
     */
    @Override
    public void showNoNetworkDialog(JSONObject object, CompletionHandler completionHandler) {
        ThreadUtils2.postToMainThread(() -> {
            // Posted to the main thread because it shows a dialog from the page's activity.
            ICocosBridgeHandle.sShowNoNetworkDialog(mGamePage.getActivity(), completionHandler);
        });
    }

    /**
     * 获取启动状态，通过事件回传结果
     *
     * @param object  参数
     * @param handler 回调
     */
    @Override
    public void getLaunchStatus(JSONObject object, CompletionHandler handler) {
        // The handler travels inside the event, and whichever subscriber receives it must complete
        // it to answer the game.
        EventBus.getDefault().post(new LaunchStatusEvent(handler));
    }

    /**
     * 关闭游戏
     *
     * @param object
     */
    @Override
    public void close(JSONObject object) {
        // Posted so the finish happens on the main thread even when the bridge calls from another
        // thread.
        ThreadUtils2.postToMainThread(() -> mGamePage.getActivity().finish());
    }

    /**
     * 界面是否拦截返回键
     *
     * @param args
     */
    @Override
    public void enableOnBackpressed(JSONObject args) {
        if (args == null) {
            return;
        }
        // A missing key defaults to false.
        final boolean enable = args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        ThreadUtils2.runOrPostOnMain(() -> mGamePage.enableOnBackPressed(enable), false);
    }

    /**
     * 回调game界面onResume,onPause
     *
     * @param args
     */
    @Override
    public void enableOnResumeOnPause(JSONObject args) {
        if (args == null) {
            return;
        }
        final boolean enable = args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        ThreadUtils2.runOrPostOnMain(() -> mGamePage.callbackWhenResumAndPause(enable), false);
    }

    @Override
    public boolean isAppInstall(JSONObject packageName) {
        return ICocosBridgeHandle.sIsAppinstall(packageName);
    }

    @Override
    public void toast(JSONObject object) {
        ICocosBridgeHandle.sTosat(object);
    }

    @Override
    public void launch(JSONObject object) {
        ICocosBridgeHandle.sLaunch(object, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                // Once navigation reaches its target, the game page closes itself; close ignores
                // its argument, so null is fine.
                close(null);
            }
        });
    }

    @Override
    public void showLoading(JSONObject object) {
        ThreadUtils2.postToMainThread(() -> {
            // The returned dialog replaces the stored one so a later hideLoading acts on it.
            loadingV2Dialog = ICocosBridgeHandle.sShowLoading(mGamePage.getActivity(), loadingV2Dialog, object);
        });

    }

    @Override
    public void hideLoading(JSONObject object) {
        ThreadUtils2.postToMainThread(() -> {
            ICocosBridgeHandle.sHideLoading(loadingV2Dialog);
        });
    }

    @Override
    public String getItem(JSONObject object) {
        return ICocosBridgeHandle.sGetItem(object);
    }

    @Override
    public boolean setItem(JSONObject object) {
        return ICocosBridgeHandle.sSetItem(object);
    }

    @Override
    public void removeItem(JSONObject object) {
        ICocosBridgeHandle.sRemoveItem(object);
    }

    @Override
    public double notchHeight(JSONObject args) {
        return ICocosBridgeHandle.sNotchHeight(mGamePage.getActivity());
    }

    @Override
    public String userInfo(JSONObject args) {
        return ICocosBridgeHandle.sUserInfo();
    }

    @Override
    public boolean isCloseAd(JSONObject object) {
        // The answer is taken from the new-user flag in app prefs.
        return AppPrefs.getInstance().isNewUserFlagSet();
    }

    @Override
    public void downloadApk(JSONObject args) {
        ICocosBridgeHandle.sDownloadApk(args);
    }

    @Override
    public void downloadApkByProgressRate(JSONObject args, CompletionHandler completionHandler) {
        ICocosBridgeHandle.sDownloadApkByProgressRate(args, completionHandler);
    }

    @Override
    public void downloadedApkFileList(JSONObject args, CompletionHandler completionHandler) {
        ICocosBridgeHandle.sDownloadApkFile(args, completionHandler);
    }

    @Override
    public String saveDateForCompress(JSONObject args) {
        return ICocosBridgeHandle.sSaveDateForCompress(args);
    }

    @Override
    public void vibrate(JSONObject object) {
        ICocosBridgeHandle.sVibrate(object);
    }

    public void track(JSONObject object) {
        // Event name and properties are read from two keys in object; a missing properties object
        // is passed as null.
        SensorsDataAPI.sharedInstance().track(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
        );
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then each ad helper is released only if it was created.
        super.destroy();
        if (mFeedAdDisplaySupport != null) {
            mFeedAdDisplaySupport.release();
        }

        if (mVideoAdSupport != null) {
            mVideoAdSupport.release();
        }

    }
}
