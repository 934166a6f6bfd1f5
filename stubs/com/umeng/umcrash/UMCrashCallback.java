/*
 * Stand-in for UMeng crash's callback (not served): its text is attached to a crash report.
 */
package com.umeng.umcrash;

public interface UMCrashCallback {
    String onCallback();
}
