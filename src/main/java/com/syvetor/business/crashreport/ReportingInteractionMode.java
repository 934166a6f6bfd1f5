/*
 * Chooses what CrashReporter does with a crash before passing it on: nothing extra, or posting a
 * notification.
 */
package com.syvetor.business.crashreport;

/**
 * 崩溃后如何告知用户：不告知，或发一条通知（点开后由用户决定是否发送报告）
 */
public enum ReportingInteractionMode {
    SILENT,
    NOTIFICATION
}
