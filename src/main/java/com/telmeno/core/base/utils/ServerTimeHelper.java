/*
 * Stores the server-minus-device clock difference, so a local time plus offset gives server time.
 */
package com.telmeno.core.base.utils;

/**
 * 服务器时间：记下服务端给的当前时间戳与本机时间之差
 */
public class ServerTimeHelper {
    private static volatile long offset;

    public static void setCurrentTimeStamp(long serverTimeStamp) {
        offset = serverTimeStamp - System.currentTimeMillis();
    }
}
