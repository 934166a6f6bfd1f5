/*
 * Stand-in for UMeng's DeviceConfig (UMeng share SDK, not served): reads the device's Android id; no MAC address
 * is readable on current Android, as on a real device it reads "".
 */
package com.umeng.socialize.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceConfig {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getMac(Context context) {
        return "";
    }
}
