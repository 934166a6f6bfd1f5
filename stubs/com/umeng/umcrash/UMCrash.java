/*
 * Stand-in for UMeng crash (APM) (not served): keeps the app version and the callback whose text a crash
 * report carries; it sends nothing.
 */
package com.umeng.umcrash;

public class UMCrash {
    private static String versionName;
    private static String subVersion;
    private static String buildId;
    private static UMCrashCallback callback;

    public static void setAppVersion(String version, String sub, String build) {
        versionName = version;
        subVersion = sub;
        buildId = build;
    }

    public static void registerUMCrashCallback(UMCrashCallback crashCallback) {
        callback = crashCallback;
    }

    public static String getCallbackText() {
        return callback == null ? null : callback.onCallback();
    }
}
