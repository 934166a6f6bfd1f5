/*
 * Installed as the default uncaught-exception handler, it turns a crash into a stack-trace report.
 * In NOTIFICATION mode it also posts a notification that opens CrashReportDialog with that report.
 * It then hands the throwable to the handler it replaced, if there is one, so the usual crash
 * handling still runs. Before a crash can notify, the setters must supply the context and a Bundle
 * of string and icon ids. ReportSenderThread posts a report as a form to reportUri on its own
 * thread.
 */
package com.syvetor.business.crashreport;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 未捕获异常的处理：记下崩溃信息，按交互方式通知用户，再交回原来的处理器
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

    private static final String logTag = CrashReporter.class.getSimpleName();
    private static final String CHANNEL_ID = "crash_report";
    /**
     * Created eagerly, so every caller shares one handler and one previousHandler record.
     */
    private static final CrashReporter instance = new CrashReporter();

    private Uri reportUri;
    /**
     * Defaults to SILENT, so without setInteractionMode a crash is only passed on and no
     * notification is shown.
     */
    private ReportingInteractionMode interactionMode = ReportingInteractionMode.SILENT;
    /**
     * Holds resource ids under CrashReportConfigurator's notif keys; the default Bundle is empty,
     * and getInt returns 0 for any key it lacks.
     */
    private Bundle resources = new Bundle();
    private Context context;
    private Thread.UncaughtExceptionHandler previousHandler;

    public static CrashReporter getInstance() {
        return instance;
    }

    public void setReportUri(Uri reportUri) {
        this.reportUri = reportUri;
    }

    public void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode;
    }

    public void setResources(Bundle resources) {
        this.resources = resources;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public synchronized void init() {
        // The check against this makes init safe to repeat: otherwise a second call would record
        // this handler as its own previous handler and loop on a crash.
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            previousHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    public synchronized void disable() {
        // Restores the old handler only while this one is still the default, so a handler that
        // other code installed later is not overwritten.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Any failure while building the report or the notification is logged and swallowed, so
        // the hand-off to previousHandler below still runs.
        try {
            String report = Logger.stackTraceOf(throwable);
            if (interactionMode == ReportingInteractionMode.NOTIFICATION) {
                notifyCrash(report);
            }
        } catch (Exception e) {
            Logger.logErrorThrowable(logTag, "", e);
        }
        // With no previous handler, nothing more happens here after the report.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    private void notifyCrash(String report) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O a notification needs a channel. Creating a channel with an id that
            // already exists is allowed, so this runs on every notifying crash; the channel is
            // named with the notification title string.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(resources.getInt(CrashReportConfigurator.notifTitleKey)), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent intent = new Intent(context, CrashReportDialog.class);
        intent.putExtra(CrashReportConstants.reportKey, report);
        // NEW_TASK is needed to start an activity from a non-activity context such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT replaces the extras of an earlier pending
        // intent, so the dialog gets the latest report.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setSmallIcon(resources.getInt(CrashReportConfigurator.notifIconKey))
                .setTicker(context.getString(resources.getInt(CrashReportConfigurator.notifTickerKey)))
                .setContentTitle(context.getString(resources.getInt(CrashReportConfigurator.notifTitleKey)))
                .setContentText(context.getString(resources.getInt(CrashReportConfigurator.notifTextKey)))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // A fixed NOTIFICATION_ID means a new crash replaces the earlier notification instead of
        // adding a second one.
        nm.notify(CrashReportConstants.NOTIFICATION_ID, builder.build());
    }

    /**
     * 把报告以表单提交到报告地址
     */
    public class ReportSenderThread extends Thread {
        private String reportText;
        private Context senderContext;

        public void setReportText(String reportText) {
            this.reportText = reportText;
        }

        public void setContext(Context context) {
            this.senderContext = context;
        }

        @Override
        public void run() {
            try {
                Map<String, String> params = new HashMap<>();
                params.put(CrashReportConstants.reportKey, reportText);
                params.put("package", senderContext.getPackageName());
                // Any failure here, whether building the URL or sending the form, is logged, and
                // the thread then ends without retrying.
                HttpPoster.postForm(params, new URL(String.valueOf(reportUri)));
            } catch (Exception e) {
                Logger.logErrorThrowable(logTag, "", e);
            }
        }
    }
}
