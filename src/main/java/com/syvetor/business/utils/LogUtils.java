/*
 * Every method funnels into one of three level methods: log for debug, info, and error, plus
 * logError for a throwable. Each one checks the DebugFlags switch on every call rather than
 * caching it, so toggling the switch takes effect at once. The many alias methods only choose a
 * level.
 */
package com.syvetor.business.utils;

import android.util.Log;

import unnamed.DebugFlags;

/**
 * 日志工具类：只在调试开关打开时输出到 logcat
 */
public class LogUtils {

    private static boolean isLoggable() {
        return DebugFlags.getEnabled();
    }

    public static void log(String msg) {
        // The single-argument form logs with a null tag.
        log(null, msg);
    }

    public static void log(String tag, String msg) {
        if (isLoggable()) {
            // String.valueOf turns a null message into the text "null" rather than passing null to
            // Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        log(tag, msg);
    }

    public static void logd(String tag, String msg) {
        log(tag, msg);
    }

    public static void c(String tag, String msg) {
        log(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (isLoggable()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void logi(String tag, String msg) {
        info(tag, msg);
    }

    public static void logMessage(String tag, String msg) {
        info(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        info(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (isLoggable()) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void logError(String tag, Throwable throwable, Object... args) {
        if (isLoggable()) {
            // With no extra args the message is the throwable's toString; otherwise it is the args
            // list, e.g. logError(tag, e, "id", 5) logs "[id, 5]" followed by the stack trace.
            Log.e(tag, args.length == 0 ? String.valueOf(throwable) : String.valueOf(java.util.Arrays.asList(args)), throwable);
        }
    }
}
