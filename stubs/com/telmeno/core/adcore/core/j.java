// Stand-in for the ad SDK's facade (com.telmeno.core.adcore.core.j; the SDK is not served by any registry).
// Only the members the app calls: the launch tag, the SDK's privacy screen (a plain dialog: agree / decline,
// remembered once agreed), device activation (answered by deviceActivate.AttributionServer, delivered on the
// main thread as the SDK does), and its init with the host's config (i), limited until consent; at init it
// registers its module service (the Application and the app's product id, ProductConfig.PRODUCT_ID; no Android-id
// switch, no filtered events) and, after consent, starts its statistics (StatisticsManager with its filter) and
// its watch of promoted apps not installed yet (PendingInstallManager). Its web part opens the SDK's pages by
// handing their jump-protocol action to DeepLinkHelper; its sign-in part can reach neither WeChat (answers without a
// result) nor Alipay (fails); x() is the activity on top.
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.deviceActivate.AttributionServer;

import unnamed.ProductConfig;
import unnamed.StatisticsManager;
import unnamed.StatsListenerFactory;

public class j {
    private static Context context;
    private static String launchTag;
    private static boolean limited = true;
    private static i config;
    private static String testDeviceId;

    /** Host callback the SDK runs when it needs the app to act (the app passes a lambda). */
    public interface a {
        void a();
    }

    /** Early init: limited = true until the user agreed to the privacy policy. */
    public static void a(android.app.Application application, boolean limitedMode) {
        context = application;
        limited = limitedMode;
    }

    /** Init with the host's config before consent (no data collection). */
    public static void b(android.app.Application application, i adConfig) {
        context = application;
        config = adConfig;
        registerModuleService(application);
    }

    /** Full init with the host's config after consent. */
    public static void a(android.app.Application application, i adConfig) {
        context = application;
        config = adConfig;
        registerModuleService(application);
        limited = false;
        StatisticsManager.getInstance(application).init(new StatsListenerFactory().a());
        unnamed.PendingInstallManager.getInstance().start2();
    }

    private static void registerModuleService(android.app.Application application) {
        ServiceManager.registerService(IModuleSceneAdService.class, new IModuleSceneAdService() {
            @Override
            public android.app.Application getApplication() {
                return application;
            }

            @Override
            public String getPrdId() {
                return ProductConfig.PRODUCT_ID;
            }

            @Override
            public boolean isDisableAndroidId() {
                return false;
            }

            @Override
            public java.util.List<String> getFilterUploadEventList() {
                return java.util.Collections.emptyList();
            }

            @Override
            public boolean isOnlyPreInit() {
                return limited;
            }

            @Override
            public boolean isDebug() {
                return config != null && config.isTestMode();
            }
        });
    }

    /** A test device id the SDK's debug mode shows. */
    public static void i(String deviceId) {
        testDeviceId = deviceId;
    }

    public static Context getContext() {
        return context;
    }

    public static i getConfig() {
        return config;
    }

    public static boolean isLimited() {
        return limited;
    }

    /** The activity on top, where the SDK loads its next ads (blankj keeps the app's activities). */
    public static Activity x() {
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }

    // where the SDK's pages were opened from
    private static String startFrom;

    public static void k(String startFrom) {
        j.startFrom = startFrom;
    }

    // open one of the SDK's own pages: the page params are a jump-protocol action, handed to the jump protocol
    public static void a(Context context, String pageParams) {
        unnamed.DeepLinkHelper.handleJsonAction(context, pageParams);
    }

    // sign the SDK's user out: the SDK keeps no account here
    public static void g(Activity activity) {
    }

    // the SDK's WeChat authorization: no WeChat app is installed here, so it answers at once without a result
    public static void a(Context context, com.telmeno.core.base.beans.wx.IWxCallback callback) {
        callback.onWxLoginAuthorizeResult(null);
    }

    // the SDK's Alipay authorization: no Alipay service can be reached here, so it fails at once
    public static void a(Activity activity, com.telmeno.core.base.beans.ali.IAliCallback callback) {
        callback.onLoginFailure("Alipay is not available");
    }

    public static void m(String tag) {
        launchTag = tag;
    }

    public static void a(Activity activity, com.telmeno.core.privacyAgreement.a listener) {
        context = activity.getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("adcore_privacy", Context.MODE_PRIVATE);
        if (prefs.getBoolean("agreed", false)) {
            listener.a();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Privacy policy")
                .setMessage("Agree to the privacy policy and the user agreement to use this app.")
                .setCancelable(false)
                .setPositiveButton("Agree", (dialog, which) -> {
                    prefs.edit().putBoolean("agreed", true).apply();
                    listener.a(1);
                    listener.a();
                })
                .setNegativeButton("Decline", (dialog, which) -> {
                    listener.a(2);
                    activity.finish();
                })
                .show();
        listener.a(0);
    }

    public static void a(int permissionState, com.telmeno.core.deviceActivate.c callback) {
        com.telmeno.core.deviceActivate.DeviceActivateBean bean = AttributionServer.activate(context, permissionState);
        new Handler(Looper.getMainLooper()).post(() -> callback.a(bean));
    }
}
