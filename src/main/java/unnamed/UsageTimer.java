/*
 * Measures usage time and keeps the running total in preferences. startTiming records an uptime
 * timestamp and posts a one-minute tick on a background handler thread. Each tick adds a full
 * minute to the total, saves it and re-arms the timer. stopTiming adds the partial interval since
 * the last start or tick, saves it and cancels the pending tick.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.vipgift.StringDecoder;

/**
 * 使用时长计时器
 */
public class UsageTimer implements Runnable, TimerControl {

    private static final String ELAPSED_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * One minute. It is both the tick interval and the exclusive upper bound for the partial
     * interval that stopTiming counts.
     */
    private static final int TIMEOUT_MS = 60000;

    /**
     * Uptime at which the current interval began. A value of 0 means no interval is running.
     */
    private long startTime;
    private long totalElapsed;
    private UsageTimerHandler handler;

    public static UsageTimer getInstance() {
        return UsageTimerHolder.instance;
    }

    private static class UsageTimerHolder {
        /**
         * The holder class defers creating the instance, its thread and the preference read until
         * the first getInstance call.
         */
        private static final UsageTimer instance = new UsageTimer();
    }

    private UsageTimer() {
        HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        thread.start();
        handler = new UsageTimerHandler(thread.getLooper());
        totalElapsed = PrefsManager.openSecondary(AppUtils2.getApplication()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
    }

    public long getTotalElapsed(){
        // Adds the uncounted part of a running interval to the stored total without writing
        // anything.
        long extra = (startTime != 0) ? SystemClock.uptimeMillis() - startTime : 0;
        return PrefsManager.openSecondary(AppUtils2.getApplication()).getLong(ELAPSED_KEY, 0L) + extra;
    }

    @Override
    public void start() {
        startTiming();
    }

    @Override
    public void startTiming() {
        // uptimeMillis pauses during deep sleep, so time spent asleep is not counted.
        startTime = SystemClock.uptimeMillis();
        // Meant to be paired with stopTiming, because each call posts another tick.
        handler.postDelayed(this, TIMEOUT_MS);
    }

    @Override
    public void stop() {
        stopTiming();
    }

    @Override
    public void stopTiming() {
        if (startTime != 0) {
            long elapsedMs = SystemClock.uptimeMillis() - startTime;
            startTime = 0;
            // Example: stopping 25 s after the last start or tick adds 25000 ms. An interval of 60
            // s or more adds nothing here.
            if (elapsedMs < TIMEOUT_MS) {
                accumulate(elapsedMs);
            }
        }
        // Cancels the pending tick so no further minute is added after stopping.
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        startTime = 0;
        // Runs on the handler thread. It counts a full minute and then starts the next interval.
        accumulate(TIMEOUT_MS);
        startTiming();
    }

    private void accumulate(long elapsedMs) {
        PrefsManager preferences = PrefsManager.openSecondary(AppUtils2.getApplication());
        totalElapsed += elapsedMs;
        // The in-memory total is written after every update, so each tick and each stop persists
        // it.
        preferences.putLong(ELAPSED_KEY, totalElapsed);
        preferences.commit2();
    }

    public static class UsageTimerHandler extends Handler {
        public UsageTimerHandler(Looper looper) {
            super(looper);
        }
    }
}
