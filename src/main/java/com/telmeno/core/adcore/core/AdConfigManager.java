/*
 * Gathers the ad SDK's settings and services behind static getters. The context and config come
 * from the facade j, the user and product ids from ServiceLocator, and the advertising ids and
 * config value from static volatile fields. Almost every getter returns null or false until j
 * holds a config, so callers may run before init. init() registers the install receiver at most
 * once, and the two authorization methods only forward to j.
 */
package com.telmeno.core.adcore.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;

import unnamed.AppConfig;

/**
 * The ad SDK's settings and state, as the app reads them: the readable face of the SDK facade {@link j}, which
 * keeps the Application and the config ({@link i}) the app hands it at init.
 */
public class AdConfigManager {

    /**
     * The singleton exists for the two instance methods, getUserId and isInstallTrackingEnabled;
     * everything else is static.
     */
    private static final AdConfigManager INSTANCE = new AdConfigManager();

    /**
     * Volatile, so a value written on one thread, as by setOaid, is seen by readers on other
     * threads without a lock.
     */
    private static volatile MdidInfo mdidInfo;
    private static volatile String configValue;

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    /** the signed-in user of the SDK's user service, null when none */
    public String getUserId() {
        // A missing user service and a user with no login both end in null.
        IUserService userService = ServiceLocator.getService(IUserService.class);
        WxUserLoginResult user = userService == null ? null : userService.getWxUserInfo();
        return user == null ? null : user.getUserId();
    }

    /** the product id the SDK runs for */
    public static String getProductId() {
        IModuleSceneAdService service = ServiceLocator.getService(IModuleSceneAdService.class);
        return service == null ? null : service.getPrdId();
    }

    /** the advertising ids, null until they have been read */
    public static MdidInfo getMdidInfo() {
        return mdidInfo;
    }

    /** the OAID the app read (its activation) */
    public static void setOaid(String oaid) {
        // Reads the current pair once into a local and swaps in a new immutable MdidInfo, so
        // readers see either the old pair or the new one, never a mix. Two unlocked calls at once
        // leave whichever wrote last. When no ids were read yet, the CDID becomes null.
        MdidInfo old = mdidInfo;
        mdidInfo = new MdidInfo(oaid, old == null ? null : old.getCdid());
    }

    public static Context getContext() {
        return j.getContext();
    }

    public static Application getApplication() {
        Context context = j.getContext();
        // The application context of an Android app is its Application, which makes the cast hold;
        // null propagates when j has no context.
        return context == null ? null : (Application) context.getApplicationContext();
    }

    /** whether the app has handed the SDK its config (init) */
    public static boolean isInitialized() {
        // Depends only on j having a config; the shared services are not checked.
        return getConfig() != null;
    }

    /** the config the app handed the SDK at init */
    public static i getConfig() {
        return j.getConfig();
    }

    public static i getParams() {
        return getConfig();
    }

    /** the channel the app handed the SDK */
    public static String getChannel() {
        return getConfig() == null ? null : getConfig().getChannel();
    }

    /** the config the withdraw page asks for: a hidden literal of the app's (t); which setter carries it is not known */
    public static String getConfigUrl() {
        // The cast to String throws ClassCastException if the entry holds another type.
        return getConfig() == null ? null : (String) getConfig().get("t:String");
    }

    /** the SDK's WeChat authorization; the callback gets its result */
    public static void requestWxAuthorize(Context context, com.telmeno.core.base.beans.wx.IWxCallback callback) {
        // Java picks j's overload from the argument types: this call takes a Context and a WeChat
        // callback, and the Alipay call below takes an Activity and an Alipay callback.
        j.a(context, callback);
    }

    /** the SDK's Alipay authorization from this page */
    public static void requestAliAuthorize(android.app.Activity activity, com.telmeno.core.base.beans.ali.IAliCallback callback) {
        j.a(activity, callback);
    }

    /** the config value a jump protocol's config part hands the SDK (DeepLinkHelper); the latest is kept */
    public static void updateConfigValue(String value) {
        configValue = value;
    }

    /** the app's default channel, for when it handed none */
    public static String getFallbackChannel() {
        // String.valueOf turns the constant into text whatever its type, so a numeric constant
        // also works.
        return String.valueOf(AppConfig.defaultChannelCodeConst);
    }

    /** the debug switch the app handed the SDK */
    public static boolean isDebugMode() {
        // The null check comes first, so before init this returns false instead of throwing.
        return getConfig() != null && getConfig().isTestMode();
    }

    /**
     * Guarded by the class lock of the synchronized init(); non-null means the receiver is
     * registered.
     */
    private static AppInstallReceiver installReceiver;

    /** Readies the SDK's download side: registers, once, the receiver of installed packages (AppInstallReceiver). */
    public static synchronized void init() {
        Context context = getContext();
        // Returns early when the receiver is already registered or j has no context yet, so a call
        // before init does nothing and a later call can still register.
        if (installReceiver != null || context == null) {
            return;
        }
        installReceiver = new AppInstallReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // Package-added broadcasts carry a package: URI, and a filter with no data scheme matches
        // only intents without data, so without this line the receiver would get nothing.
        filter.addDataScheme("package");
        // Registers on the application context, so the registration does not depend on an
        // activity's lifetime.
        context.getApplicationContext().registerReceiver(installReceiver, filter);
    }

    /** whether promoted apps are watched until installed: once the SDK runs in full (the user agreed) */
    public boolean isInstallTrackingEnabled() {
        // Both conditions must hold: a config has been handed to j, and j does not report itself
        // limited.
        return isInitialized() && !j.isLimited();
    }
}
