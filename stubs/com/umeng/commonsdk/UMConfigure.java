/*
 * Stand-in for UMeng's common SDK entry point (UMeng is not served by any registry): records the pre-init and
 * init settings (app key, channel, device type) and counts the inits; it reports nowhere.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static boolean logEnabled;
    private static String appKey;
    private static String channel;
    private static int initCount;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    /**
     * Here deviceType and pushSecret are dropped, while UMeng's init uses them for the device type
     * and push.
     */
    public static synchronized void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        initCount++;
    }

    public static synchronized int getInitCount() {
        return initCount;
    }

    public static String getChannel() {
        return channel;
    }
}
