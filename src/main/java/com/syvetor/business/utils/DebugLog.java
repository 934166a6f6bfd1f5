/*
 * Sends log messages to Android's Log or to Logger only when the debug switch is on, and does
 * nothing otherwise.
 */
package com.syvetor.business.utils;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import unnamed.DebugFlags;
import unnamed.Logger;

public class DebugLog {
    public static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Read once when the class loads, so later changes in DebugFlags have no effect here.
     */
    public static final boolean debug = DebugFlags.getEnabled();

    public static void logError(String message) {
        if (debug) {
            // Only errors go through android.util.Log with the shared tag; the other levels go
            // through Logger.
            Log.e(tag, message);
        }
    }

    public static void logInfo(String message) {
        if (debug) {
            Logger.info(message, new Object[0]);
        }
    }

    public static void logWarn(String message){
        if(debug){
            Logger.warn(message, new Object[0]);
        }
    }
    public static void logDebug(String message){
        if(debug){
            Logger.debug(message);
        }
    }
}
