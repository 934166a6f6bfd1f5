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
    private static volatile String configValue;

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

    /** the config value a jump protocol's config part hands the SDK (DeepLinkHelper); the latest is kept */
    public static void updateConfigValue(String value) {
        configValue = value;
    }

    /** the app's default channel, for when it handed none */
    public static String getFallbackChannel() {
        return String.valueOf(AppConfig.defaultChannelCodeConst);
    }
}
