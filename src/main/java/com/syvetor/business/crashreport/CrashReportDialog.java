/*
 * Activity for a crash report: it reads the report text from its launch intent, shows send and
 * cancel buttons, and cancels the crash notification by its shared ID. Send starts a CrashReporter
 * sender thread with the text and the application context, then closes; cancel just closes.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CrashReportDialog extends Activity {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    String crashMessage = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.layout_crash);

        // finish only schedules closing, so onCreate still goes on to wire the buttons and cancel
        // the notification.
        crashMessage = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (crashMessage == null) {
            finish();
        }

        Button sendReport = (Button) findViewById(R.id.sure_report);
        Button quitReport = (Button) findViewById(R.id.cancel_report);

        sendReport.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sendReport();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        quitReport.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                closeDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cancelNotification();
    }

    protected void cancelNotification() {
        NotificationManager nm = getSystemService(NotificationManager.class);
        nm.cancel(CrashReportConstants.NOTIFICATION_ID);
    }

    /**
     * The text and context are set before start so the thread has them; any failure while creating
     * or starting the sender is logged, and the dialog closes either way.
     */
    private void sendReport() {
        try {
            CrashReporter reporter = CrashReporter.getInstance();
            CrashReporter.ReportSenderThread sender = reporter.new ReportSenderThread();
            sender.setReportText(crashMessage);
            sender.setContext(getApplicationContext());

            sender.start();
        } catch (Exception e) {
            Logger.logErrorThrowable(logTag, "", e);
        }
        closeDialog();
    }

    private void closeDialog() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        crashMessage = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
