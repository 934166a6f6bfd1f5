/*
 * Singleton for ad-loading settings. The channel comes from the config that the facade j holds,
 * and the share flag and rate are static values.
 */
package com.telmeno.core.adcore.ad.loader.config;

import com.telmeno.core.adcore.core.i;
import com.telmeno.core.adcore.core.j;

/**
 * 广告加载的配置: 渠道取自交给广告 SDK 的配置
 */
public class AdLoaderConfig {
    private static final AdLoaderConfig INSTANCE = new AdLoaderConfig();
    /**
     * Static defaults are false and null until something assigns them, so readers of getShareRate
     * must handle null.
     */
    private static boolean shareEnabled;
    private static Double shareRate;

    public static AdLoaderConfig getInstance() {
        return INSTANCE;
    }

    public static boolean isShareEnabled() {
        return shareEnabled;
    }

    public static Double getShareRate() {
        return shareRate;
    }

    public String getAdSdkChannel() {
        // Returns null until a config has been handed to j, so callers must allow for a missing
        // channel.
        i config = j.getConfig();
        return config == null ? null : config.getChannel();
    }
}
