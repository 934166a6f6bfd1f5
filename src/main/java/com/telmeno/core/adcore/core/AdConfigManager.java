package com.telmeno.core.adcore.core;

import android.app.Application;
import android.content.Context;

import unnamed.AppConfig;

/**
 * The ad SDK's settings and state, as the app reads them: the readable face of the SDK facade {@link j}, which
 * keeps the Application and the config ({@link i}) the app hands it at init.
 */
public class AdConfigManager {

    private static volatile MdidInfo mdidInfo;

    /** the advertising ids, null until they have been read */
    public static MdidInfo getMdidInfo() {
        return mdidInfo;
    }

    public static Context getContext() {
        return j.getContext();
    }

    public static Application getApplication() {
        Context context = j.getContext();
        return context == null ? null : (Application) context.getApplicationContext();
    }

    /** whether the app has handed the SDK its config (init) */
    public static boolean isInitialized() {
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
        return getConfig() == null ? null : (String) getConfig().get("t:String");
    }

    /** the app's default channel, for when it handed none */
    public static String getFallbackChannel() {
        return String.valueOf(AppConfig.defaultChannelCodeConst);
    }

    /** the debug switch the app handed the SDK */
    public static boolean isDebugMode() {
        return getConfig() != null && getConfig().isTestMode();
    }
}
