/*
 * Runs a periodic background job through a named AlarmScheduler obtained from SchedulerRegistry.
 * start arms request id 4 to fire 5 minutes later and then about every 25 minutes. Each firing
 * calls AdStrategyManager.dispatchRequest, uploads a stats event and logs a timestamped line
 * through trackEvent. Calling start again cancels the pending alarm and arms it afresh, so the
 * first delay restarts from the latest call.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONObject;

public class ReportScheduler {
    private static AlarmScheduler scheduler;
    private static Timer timer;
    private static final int FIRST_DELAY_MS = 300000;
    private static final int INTERVAL_MS = 1500000;
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void start() {
        long j = System.currentTimeMillis();
        if(scheduler != null) {
            scheduler.cancel(4);
        } else {
            // The name combines a prefix with this class's name, so every call gets the same
            // cached scheduler with an action unique to this job. AdConfigManager.getApplication()
            // must be non-null on this first call, because the registry's constructor dereferences
            // the context.
            scheduler = SchedulerRegistry.getInstance(AdConfigManager.getApplication()).getScheduler(StringDecoder.decode(new byte[]{}, new byte[]{}) + ReportScheduler.class.getName());
        }

        trackEvent(getDateString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 300000 ms is the 5-minute first delay and 1500000 ms is the 25-minute interval, the same
        // values as FIRST_DELAY_MS and INTERVAL_MS.
        scheduler.scheduleRepeating(4, 300000L, 1500000L, true, new AlarmScheduler.AlarmCallback() {
            @Override
            public void onFire(int requestId) {
                long j = System.currentTimeMillis();
                Application context = AdConfigManager.getApplication();
                // If no application is available when the alarm fires, the work is skipped but the
                // log line below is still written.
                if(context != null) {
                    AdStrategyManager.getInstance().dispatchRequest();
                    JSONObject eventParams = new JSONObject();
                    StatsReporter.uploadEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventParams);
                    refresh(context);
                }

                trackEvent(getDateString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long i = System.currentTimeMillis() - j;
                if(i > 1675909186138L) {
                    System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        long elapsed = System.currentTimeMillis() - j;
        if(elapsed > 1675909186138L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Logs to logcat only in debug mode, and appends to a file only when params exist and enable
     * file logging; one message can go to both.
     */
    private static void trackEvent(String msg) {
        long j = System.currentTimeMillis();
        if(AdConfigManager.isDebugMode()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        }

        boolean writeToFile = AdConfigManager.getParams() != null && AdConfigManager.getParams().isLogToFile();
        if(writeToFile) {
            LogUtils2.newFileWriter(TAG).appendLine(msg);
        }

        long i = System.currentTimeMillis() - j;
        if(i > 1675909186138L) {
            System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private static void refresh(Context context) {
        long j = System.currentTimeMillis();
        long i= System.currentTimeMillis() - j;
        if(i > 1675909186138L) {
            System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * A new SimpleDateFormat is built on each call, so start and the alarm callback never share
     * one formatter instance. It uses the default locale and time zone.
     */
    public static String getDateString() {
        long j = System.currentTimeMillis();
        Date today = new Date();
        SimpleDateFormat dateFormater = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String formatted = dateFormater.format(today);
        long elapsed = System.currentTimeMillis() - j;
        if(elapsed > 1675909186138L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return formatted;
    }
}
