/*
 * Defines the native side that a Cocos game calls over a dsbridge JavaScript bridge, together with
 * static helpers that implementations can share. Each helper reads its arguments from the
 * JSONObject the game passes, using keys produced by StringDecoder. It answers either with a
 * return value or through the dsbridge CompletionHandler. The storage helpers share one
 * PrefsManager store and build keys the same way. The loading helpers hand a single
 * LoadingV2Dialog back to the caller, which keeps it between show and hide. The download helpers
 * pair a DownloadInfo with an ordered DownloadOptions chain for DownloadDispatcher, and the
 * scanner later looks in the CacheFileCreator folder for a given prefix.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.base.utils.CompressUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.base.utils.IntentUtils2;
import com.syvetor.base.utils.WindowHelper;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.download.update.NotificationInstallCreator;
import com.syvetor.business.download.update.ExternalFileCreator;
import com.syvetor.business.download.update.CacheFileCreator;
import com.syvetor.business.download.update.NoopUpdateTask;
import com.syvetor.business.download.update.DownloadUpdateNotifier;
import com.syvetor.business.download.update.DelegatingListenerFactory;
import com.syvetor.business.utils.ActivityStackManager;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DownloadDispatcher;
import unnamed.DownloadInfo;
import unnamed.DownloadListener;
import unnamed.DownloadOptions;
import unnamed.ServiceManager;
import unnamed.ThreadUtils2;

import wendu.dsbridge.CompletionHandler;

/**
 * Every abstract method takes the game's JSON argument object first; methods that answer later
 * also take a CompletionHandler, and the others answer through their return value.
 */
public interface ICocosBridgeHandle {
    /**
     * 显示正在加载弹窗
     */
    void showLoading(JSONObject obj);

    /**
     * 隐藏弹窗
     */
    void hideLoading(JSONObject obj);

    /**
     * 广告模块
     */
    void loadAdSdk(JSONObject obj, CompletionHandler handler);

    void loadAdView(JSONObject obj);

    void showAdView(JSONObject obj);

    //清除展示广告
    void hideAdView(JSONObject obj);

    void showAd(JSONObject obj);

    boolean isCloseAd(JSONObject obj);

    /**
     * 让 cocos 游戏接收安卓页面 onResume onPause 状态
     */
    void enableOnResumeOnPause(JSONObject obj);
/**
 * 让 cocos 游戏接收安卓物理返回键状态
 */
    void enableOnBackpressed(JSONObject obj);
    /**
     * 提示框
     */
    void toast(JSONObject obj);

    /**
     * 本地存储
     */
    String getItem(JSONObject obj);
    boolean setItem(JSONObject obj);
    void removeItem(JSONObject obj);

    /**
     * 跳转路由
     */
    void launch(JSONObject obj);
    void getLaunchStatus(JSONObject obj, CompletionHandler handler);

    /**
     * 展示没网弹窗
     */
    void showNoNetworkDialog(JSONObject obj, CompletionHandler handler);

    /**
     * 获取网络状态
     */
    String getNetworkState(JSONObject obj);
    /**
     * Callback form of getNetworkState, for callers that expect an asynchronous answer instead of
     * a return value.
     */
    void getNetworkStateCompletionHandler(JSONObject obj, CompletionHandler handler);

    double notchHeight(JSONObject obj);
    void vibrate(JSONObject obj);
    /**
     * 获取用户信息
     */
    String userInfo(JSONObject obj);

    /**
     * 根据包名返回该app是否安装
     */
    boolean isAppInstall(JSONObject obj);

    /**
     * 使用浏览器打开链接
     */
    void openByBrowser(JSONObject obj, CompletionHandler handler);

    /**
     * 保存数据
     */
    String saveDateForCompress(JSONObject obj);

    String getPheadString(JSONObject obj);

    void downloadApk(JSONObject obj);

    void downloadApkByProgressRate(JSONObject obj, CompletionHandler handler);

    void downloadedApkFileList(JSONObject obj, CompletionHandler handler);

    /**
     * 关闭
     */
    void close(JSONObject obj);

    /**
     * Passes the context and a callback to the main service's registerPlugin; when that callback
     * fires, the game call completes with an empty JSON object, so the game only learns that it
     * finished.
     */
    static void sShowNoNetworkDialog(Context context, CompletionHandler handler) {
        ServiceManager.getInstance().getMainService().registerPlugin(context, () -> {
            handler.complete(new JSONObject().toString());
        });

    }

    /**
     * The handler is always completed, and the JSON answer carries true or false under one key
     * depending on whether IntentUtils2.viewUri succeeded.
     */
    public static void  sOpenByBrowser(Context context, JSONObject obj, CompletionHandler handler) {
        // optString gives an empty string when the key is absent, so viewUri receives that value
        // rather than null.
        String url = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject json = new JSONObject();
        try {
            if (IntentUtils2.viewUri(context,url)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            } else {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(json.toString());
    }

    /**
     * Builds its answer from the blankj NetworkUtils connection state and network type, wrapped in
     * a one-key JSON object.
     */
    public static String sGetNetworkState() {
        // Stays empty when there is no connection or when the type hits the default branch (types
        // not listed below), so the game still gets the key.
        String state = "";
        if (NetworkUtils.isConnected()) {
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            switch (networkType) {
                case NETWORK_ETHERNET:
                    state = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_WIFI:
                    state = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_4G:
                    state = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_3G:
                    state = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_2G:
                    state = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_UNKNOWN:
                    state = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                default:
                    break;
            }
        }
        JSONObject json= new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Ignores a null argument or empty text, so nothing is shown for a bad call.
     */
    static void sTosat(JSONObject obj) {
        if (obj == null) {
            return;
        }
        String text = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Toasts are shown from the main thread, so bridge calls that arrive on another thread are
        // posted there first.
        ThreadUtils2.postToMainThread(() -> ToastUtils.makeToast(AppUtils2.getApplication(), text, Toast.LENGTH_SHORT).show());
    }

    /**
     * Returns silently on a null argument or an empty url; the boolean flag picks which ARouter
     * navigation overload runs.
     */
    static void sLaunch(JSONObject obj, NavCallback callback) {
        if (obj == null) {
            return;
        }
        String url = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // optBoolean defaults to false, so a missing flag takes the plain navigation() path.
        boolean needLogin = obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Postcard postcard = ARouter.getInstance().build( Uri.parse(url));
            if (needLogin) {
                // Only this branch reports the route outcome through the NavCallback; a null
                // context is passed to navigation.
                postcard.navigation(null, callback);
            }else{
                postcard.navigation();
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The key is prefixed the same way in sSetItem and sRemoveItem, so the three calls touch the
     * same entry; a missing default falls back to an empty string.
     */
    static String sGetItem(JSONObject obj) {
        final String key = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final String defaultValue = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        final PrefsManager prefs = PrefsManager.openPrimary(AppUtils2.getApplication());
        return prefs.getString( StringDecoder.decode(new byte[]{}, new byte[]{}) + key, defaultValue);
    }

    static boolean sSetItem(JSONObject obj) {

        final String key = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final String value = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final PrefsManager prefs = PrefsManager.openPrimary(AppUtils2.getApplication());
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, value);
        // Writes through commit2 and returns its boolean result to the game, so the game can tell
        // whether the write stuck.
        boolean b = prefs.commit2();
        return b;
    }

    /**
     * Builds the key with the same prefix as sGetItem and sSetItem.
     */
    static void sRemoveItem(JSONObject obj) {
        final PrefsManager prefs = PrefsManager.openPrimary(AppUtils2.getApplication());
        final String key = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        prefs.remove2(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);

    }


    /**
     * Returns the dialog it used, which may be newly built or null, so the caller must keep the
     * result and pass it back on the next show or hide.
     */
    static LoadingV2Dialog sShowLoading(Context context, LoadingV2Dialog loadingV2Dialog, JSONObject obj) {
        LoadingV2Dialog dialog = loadingV2Dialog;
        if (dialog == null) {
            // Uses the Activity behind the context when there is one; otherwise it falls back to
            // the top of ActivityStackManager's stack, and shows nothing if both are null.
            Activity activity = ActivityUtils.getActivityByContext(context);
            if (activity==null){
                activity=ActivityStackManager.getInstance().getTopActivity();
            }

            if (activity != null) {
                dialog = new LoadingV2Dialog(activity);
            }
        }
        if (dialog != null) {
            // Options are applied only when an argument object is given. The defaults are an empty
            // image url and a dialog that cannot be cancelled.
            if (obj != null) {
                final String imageUrl = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                final boolean isCanClose = obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                dialog.setImageUrl(imageUrl);
                dialog.setCancelable(isCanClose);
            }
            dialog.show();
        }
        return dialog;
    }

    /**
     * Dismisses only when the caller kept a dialog from sShowLoading; a null dialog does nothing.
     */
    static void sHideLoading(LoadingV2Dialog loadingV2Dialog) {

        if (loadingV2Dialog != null) {
            loadingV2Dialog.dismiss();
        }
    }


    /**
     * Takes the status-bar height from WindowHelper, converts it with DisplayUtils.pxToDp, and
     * widens the int result to double for the bridge.
     */
    static double sNotchHeight(Activity activity) {
        int nothHeightPx = WindowHelper.getStatusBarHeight(activity);
        int nothHeightDp = DisplayUtils.pxToDp(nothHeightPx);
        return nothHeightDp;
    }

    /**
     * Serializes whatever the account service returns with fastjson and sends the raw JSON string
     * to the game.
     */
    static String sUserInfo() {
        String result = JSON.toJSONString(ServiceManager.getInstance().getAccountService().getAccountInfo());
        return result;
    }


    /**
     * 下载更新
     */
    static void sDownloadApk(JSONObject obj) {
        //参数
        boolean isDirectUpdate = obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        String downloadUrl = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // Without a version code, the current time in milliseconds stands in, so such calls differ
        // from each other unless they fall in the same millisecond.
        String versionCode = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));
        //参数
        DownloadInfo downloadNetworkInfo = new DownloadInfo();
        downloadNetworkInfo.setDirectUpdate(isDirectUpdate);
        downloadNetworkInfo.setUrl(downloadUrl);
        downloadNetworkInfo.setVersionCode(versionCode);
        // The order of add calls sets the order of the options chain. The notifier joins only for
        // non-direct updates, so a direct update gets external file, install-notification and
        // no-op entries only.
        DownloadOptions downloadResponse = DownloadOptions.create();
        downloadResponse.add(new ExternalFileCreator());
        if (!isDirectUpdate) {
            downloadResponse.add(new DownloadUpdateNotifier());
        }
        downloadResponse.add(new NotificationInstallCreator());
        downloadResponse.add(new NoopUpdateTask());
        DownloadDispatcher.getInstance().start(downloadNetworkInfo, downloadResponse);
    }


    /**
     * 根据包名返回该app是否安装
     */
    static boolean sIsAppinstall(JSONObject obj) {
        // Returns false for a null argument or an empty package name; otherwise the check goes to
        // the base AppUtils2 with the application from the business AppUtils2.
        if (obj == null) {
            return false;
        }
        String packageName = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        return com.syvetor.base.utils.AppUtils2.isAppInstalled(AppUtils2.getApplication(), packageName);
    }


    /**
     * 下载更新，并回传下载进度
     */
    static void sDownloadApkByProgressRate(JSONObject obj, CompletionHandler handler) {
                //参数
                        String url = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                        // The version code falls back to the url, which sDownloadApkFile also
                        // does, so a scan with the same entry looks for the same name.
                        String versionCode = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                        String downloadFilePrefix = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // An empty url starts no download and never calls the handler.
                        if (!TextUtils.isEmpty(url)) {
                                DownloadInfo proxyNetworkInfo = new DownloadInfo();
                                proxyNetworkInfo.setDirectUpdate(false);
                                proxyNetworkInfo.setUrl(url);
                                proxyNetworkInfo.setVersionCode(versionCode);
                                DownloadOptions downloader = DownloadOptions.create();
                                // Files go to the CacheFileCreator folder for this prefix, which
                                // is where sDownloadApkFile later looks.
                                downloader.add(new CacheFileCreator(downloadFilePrefix));
                                downloader.add(new NoopUpdateTask());
                                downloader.add(new DelegatingListenerFactory(new DownloadListener() {
                                        // Reports status 0 through setProgressData, which in
                                        // dsbridge sends data without ending the call, so later
                                        // updates can follow.
                                        @Override
                                        public void onStart() {
                                            JSONObject jsonObject = new JSONObject();
                                            try {
                                                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            handler.setProgressData(jsonObject.toString());
                                        }

                                        @Override
                                        public void onProgress(long downloadSize, long totalSize) {
                                            JSONObject jsonObject = new JSONObject();
                                            // Ratio of bytes received to the total. For example,
                                            // 512 of 1024 gives 0.5, and the decoded format is
                                            // applied to 50.0.
                                            double n = (double) downloadSize / totalSize;
                                            // Any ratio above 1, including the infinite ratio when
                                            // totalSize is 0 and bytes have arrived, uses the
                                            // fixed decoded string instead of a formatted
                                            // percentage.
                                            String percent = n > 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), n * 100) + StringDecoder.decode(new byte[]{}, new byte[]{});
                                            try {
                                                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadSize);
                                                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), totalSize);
                                                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), percent);
                                                // Status 1 marks an ongoing update and is sent with
                                                // the sizes and the percent text.
                                                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            handler.setProgressData(jsonObject.toString());
                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                                JSONObject jsonObject = new JSONObject();
                                                try {
                                                        // Status 2 marks success; complete ends the bridge
                                                        // call, so no later updates reach the game.
                                                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                                                } catch (JSONException e) {
                                                        e.printStackTrace();
                                                }
                                                handler.complete(jsonObject.toString());
                                            }

                                        @Override
                                        public void onError(Throwable e) {
                                            JSONObject jsonObject = new JSONObject();
                                            try {
                                                // Status -1 marks failure and also ends the call
                                                // through complete.
                                                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                                            } catch (JSONException exception) {
                                                exception.printStackTrace();
                                            }
                                                handler.complete(jsonObject.toString());
                                            }
                                }));
                                DownloadDispatcher.getInstance().start(proxyNetworkInfo, downloader);

                            }

                    }

    /**
     *
     * 扫描已下载直接安装的文件
     */
    static void sDownloadApkFile(JSONObject obj, CompletionHandler handler) {
                // Expects an array of entries shaped like the arguments of
                // sDownloadApkByProgressRate; a missing array starts no work.
                JSONArray urlArray = obj.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (urlArray != null){
                        int length = urlArray.length();
                        // The folder scan and APK checks run on a pool thread, and the handler is
                        // completed from there.
                        ThreadUtils2.executeOnPool(() -> {
                                try {
                                        JSONArray launchUrlArray = new JSONArray();
                                        for (int i = 0; i < length; i++) {
                                                JSONObject jsonObject = urlArray.getJSONObject(i);
                                                String url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                                                String versionCode = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                                                String downloadFilePrefix = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                // listFiles returns null when the folder is missing
                                                // or unreadable, so such an entry is skipped.
                                                File[] files = CacheFileCreator.getCacheFile(downloadFilePrefix).listFiles();
                                                if (files != null) {
                                                        for (File file : files) {
                                                                String fileName = CacheFileCreator.buildApkName(versionCode);
                                                                // Stops at the first file with the expected name,
                                                                // whether or not it passes the check, so the name
                                                                // decides which file is tested.
                                                                if (file.getName().equals(fileName) && !file.isDirectory()) {
                                                                        // 判断该文件，是否可以安装
                                                                        if (com.syvetor.base.utils.AppUtils2.isValidApk(AppUtils2.getApplication(), file.getAbsolutePath())) {
                                                                                // The original entry object is returned, not the
                                                                                // file, so the game gets back the same url and
                                                                                // version fields it sent.
                                                                                launchUrlArray.put(jsonObject);
                                                                        }
                                                                        break;
                                                                }
                                                        }

                                                }
                                            }
                                        JSONObject jsonObject = new JSONObject();
                                        // The answer wraps only the entries whose cached APK
                                        // passed the install check; an empty array means none did.
                                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), launchUrlArray);
                                            handler.complete(jsonObject.toString());
                                    } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                            });
                    }
            }

    /**
     * 数据压缩
     */
    static String sSaveDateForCompress(JSONObject obj) {
                try {
                        // Adds a timestamp to the caller's own object before compressing, so the
                        // caller sees the added field afterwards.
                        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                    int mode = 3;
                            // getBytes uses the platform default charset, which on Android is
                            // UTF-8; the mode value is passed to CompressUtils as is.
                            byte[] compressByte = CompressUtils.compress(obj.toString().getBytes(), mode);
                            // NO_WRAP leaves the Base64 text without line breaks, so it can be
                            // passed on as a single string.
                            return new String(Base64.encode(compressByte, Base64.NO_WRAP), StandardCharsets.UTF_8);

                        } catch (Exception e) {
                        e.printStackTrace();
                    }
                // Reached only when compression or encoding throws; the game then gets plain JSON
                // text, which may already carry the timestamp.
                return obj.toString();
            }

    static void sVibrate(JSONObject obj) {
                // The duration in milliseconds defaults to 500 when the key is missing or not a
                // number.
                final int milliseconds = obj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 500);
                // Get instance of Vibrator from current Context
                Vibrator v = AppUtils2.getApplication().getSystemService(Vibrator.class);
                // Devices without vibration hardware skip the call, so the request does nothing.
                if (v.hasVibrator()) {
                        // Vibrate for milliseconds
                        v.vibrate(milliseconds);
                    }
            }
}
