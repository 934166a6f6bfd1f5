// Stand-in for the Shuzilm device-id SDK (not served by any registry): it reads the device's OAID from the
// system's OAID service, which this host has not, so getOpenAnmsID answers no id (null), on the caller's thread.
package cn.shuzilm.core;

import android.content.Context;

public class Main {

    public static void init(Context context, String appId) {
    }

    public static void setConfig(String key, String value) {
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        listener.handler(null);
    }
}
