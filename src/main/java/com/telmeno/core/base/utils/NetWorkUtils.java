/*
 * Current device wall-clock time in milliseconds, with no server correction.
 */
package com.telmeno.core.base.utils;

public class NetWorkUtils {

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
