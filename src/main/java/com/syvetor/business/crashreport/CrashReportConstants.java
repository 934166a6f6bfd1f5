/*
 * Holds a shared report key and the notification ID that the crash dialog cancels when it opens.
 */
package com.syvetor.business.crashreport;

import com.syvetor.vipgift.StringDecoder;

public class CrashReportConstants {
    public static final String reportKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final int NOTIFICATION_ID = 1008;
}
