/*
 * Wraps the system AlarmManager so callers can arm one-shot or repeating alarms by integer request
 * id and get a callback when each one fires. The constructor registers a private receiver for one
 * action string. schedule and scheduleRepeating build a broadcast PendingIntent that carries that
 * action plus the request id, hand it to AlarmManager, and remember it in a SparseArray keyed by
 * id. When the broadcast arrives, the receiver looks up the id, drops one-shot entries or re-arms
 * repeating ones, and then calls the stored callback. cancel, cancelAll and isScheduled work only
 * from that in-memory table, so they do not see alarms armed by another instance.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * 操作alarm
 */
public class AlarmScheduler {
    public static final int INVALID_ID = -1;
    /**
     * Extra key under which schedule and scheduleRepeating store the request id in each broadcast
     * intent.
     */
    private static final String EXTRA_REQUEST_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private AlarmManager alarmManager;
    private AlarmReceiver receiver;
    private String action;
    /**
     * Live alarms keyed by request id. An entry is added only after AlarmManager accepts the
     * alarm, and it is removed by cancel, by cancelAll, or when a one-shot alarm fires.
     */
    private SparseArray<AlarmEntry> entries;
    private Context context;

    /**
     * The context is used both to register the receiver and to create every PendingIntent, so it
     * must outlive the scheduler. SchedulerRegistry passes the application context for this
     * reason.
     */
    public AlarmScheduler(Context context, String action) {
        this.alarmManager = null;
        this.receiver = null;
        this.entries = new SparseArray<>();
        this.context = context;
        this.alarmManager = context.getSystemService(AlarmManager.class);
        this.receiver = new AlarmReceiver();
        this.action = action;
        this.registerReceiver();

    }

    /**
     * The filter matches only this scheduler's own action, so schedulers built with different
     * actions never receive each other's broadcasts.
     */
    private void registerReceiver() {
        long j = System.currentTimeMillis();
        IntentFilter filter = new IntentFilter();
        filter.addAction(this.action);
        this.context.registerReceiver(this.receiver, filter);
        long i = System.currentTimeMillis() - j;
        if(i > 1675909186137L) {
            System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Each stored PendingIntent is cancelled before the table is cleared, because clearing first
     * would lose the intents needed to cancel the alarms.
     */
    public void cancelAll() {
        long j = System.currentTimeMillis();
        for(int index = 0; index < this.entries.size(); ++index) {
            AlarmEntry entry = this.entries.valueAt(index);
            this.alarmManager.cancel(entry.intent);
        }
        this.entries.clear();

        long i = System.currentTimeMillis() - j;
        if(i > 1675909186137L) {
            System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * when is a delay relative to now, not an absolute time; for example, when = 60000 fires about
     * one minute after the call. A null callback throws before anything is armed. Any failure
     * while building or arming is printed and swallowed, which leaves no entry, so isScheduled
     * then reports false. Reusing a requestId yields a PendingIntent with the same request code
     * and action, so the existing alarm and entry are replaced rather than duplicated.
     */
    public void schedule(int requestId, long when, boolean allowWhileIdle, AlarmCallback callback) {
        long j = System.currentTimeMillis();
        if(callback == null) {
            IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long n = System.currentTimeMillis() - j;
            if(n > 1675909186137L) {
                System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            throw exception;
        } else {
            try {
                Intent intent = new Intent(this.action);
                intent.putExtra(EXTRA_REQUEST_ID, requestId);
                Context ctx = this.context;
                // The helper calls bracket PendingIntent creation with the same arguments.
                // 0x8000000 is FLAG_UPDATE_CURRENT, which refreshes the extras of an existing
                // matching PendingIntent.
                PushAutoTrackHelper.hookIntentGetBroadcast(ctx, requestId, intent, 0x8000000);
                PendingIntent pendingintent = PendingIntent.getBroadcast(ctx, requestId, intent, 0x8000000);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingintent, ctx, requestId, intent, 0x8000000);
                long t = System.currentTimeMillis() + when;
                // 0 is RTC_WAKEUP, 1 is RTC
                int type = allowWhileIdle ? 0 : 1;
                // From API 19 on, set() is inexact, so a one-shot alarm may be delivered somewhat
                // after t.
                this.alarmManager.set(type, t, pendingintent);
                // repeating=false with a zero interval tells the receiver to drop this entry once
                // it fires.
                AlarmEntry entry = new AlarmEntry(pendingintent, callback, false, 0, 0L);
                this.entries.put(requestId, entry);
            } catch (Exception e) {
                e.printStackTrace();
            }

            long r = System.currentTimeMillis() - j;
            if(r > 1675909186137L) {
                System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * On API 19 and later the alarm is armed as a single shot, and the receiver re-arms it after
     * each delivery; only below API 19 does AlarmManager repeat it by itself. For example,
     * when=300000 and intervalMillis=1500000 fire about 5 minutes after the call and then roughly
     * every 25 minutes.
     */
    public void scheduleRepeating(int requestId, long when, long intervalMillis, boolean allowWhileIdle, AlarmCallback callback) {
        long j = System.currentTimeMillis();
        if(callback == null) {
            IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long exception1 = System.currentTimeMillis() - j;
            if(exception1 > 1675909186137L) {
                System.out.println(exception1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            throw exception;
        } else {
            try {
                Intent intent = new Intent(this.action);
                intent.putExtra(EXTRA_REQUEST_ID, requestId);
                Context ctx = this.context;
                PushAutoTrackHelper.hookIntentGetBroadcast(ctx, requestId, intent, 0x8000000);
                PendingIntent pendingintent = PendingIntent.getBroadcast(ctx, requestId, intent, 0x8000000);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingintent, ctx, requestId, intent, 0x8000000);
                long triggerAt = System.currentTimeMillis() + when;
                int type = allowWhileIdle ? 0 : 1;
                if(Build.VERSION.SDK_INT >= 23) {
                    // On API 23+ the alarm is exact and may fire even while the device is in Doze.
                    this.alarmManager.setExactAndAllowWhileIdle(0, triggerAt, pendingintent);
                } else if(Build.VERSION.SDK_INT >= 19) {
                    // setWindow treats intervalMillis as the window length, so delivery can fall
                    // anywhere from triggerAt to triggerAt + intervalMillis.
                    this.alarmManager.setWindow(0, triggerAt, intervalMillis, pendingintent);
                } else {
                    this.alarmManager.setRepeating(0, triggerAt, intervalMillis, pendingintent);
                }

                // The receiver reads repeating and intervalMillis from this entry when it re-arms
                // the alarm.
                AlarmEntry entry = new AlarmEntry(pendingintent, callback, true, type, intervalMillis);
                this.entries.put(requestId, entry);
            } catch (Exception e) {
                e.printStackTrace();
            }

            long r = System.currentTimeMillis() - j;
            if(r > 1675909186137L) {
                System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Ids with no entry are ignored. Only tracked alarms are cancelled, through the PendingIntent
     * stored when they were scheduled.
     */
    public void cancel(int requestId) {
        long j = System.currentTimeMillis();
        AlarmEntry entry = this.entries.get(requestId);
        if(entry != null) {
            this.alarmManager.cancel(entry.intent);
            this.entries.remove(requestId);
        }

        long i = System.currentTimeMillis() - j;
        if(i > 1675909186137L) {
            System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * True from a successful schedule until cancel, cancelAll, or the delivery of a one-shot
     * alarm. Repeating alarms stay true after each firing.
     */
    public boolean isScheduled(int requestId) {
        long j = System.currentTimeMillis();
        boolean scheduled = this.entries.get(requestId) != null;
        long i = System.currentTimeMillis() - j;
        if(i > 1675909186137L) {
            System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return scheduled;
    }

    /**
     * An inner class, so it can read the enclosing scheduler's action, entry table and
     * AlarmManager.
     */
    private class AlarmReceiver extends  BroadcastReceiver {
        private AlarmReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            long j = System.currentTimeMillis();
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String receivedAction = intent.getAction();
            // The action check drops any broadcast meant for other schedulers. An intent without
            // the extra reads as -1, which normally finds no entry.
            if(AlarmScheduler.this.action.equals(receivedAction)) {
                int requestId = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                AlarmScheduler.AlarmEntry entry = AlarmScheduler.this.entries.get(requestId);
                if(entry != null) {
                    // One-shot entries are removed before the callback runs, so a callback that
                    // schedules the same id again keeps its new entry.
                    if(!entry.repeating) {
                        AlarmScheduler.this.entries.remove(requestId);
                    } else {
                        // exact and windowed alarms fire once, so the next occurrence is armed here
                        try {
                            // Re-arming measures the interval from delivery time, so lateness adds
                            // up: with a 25-minute interval, a delivery 2 minutes late arms the
                            // next one 27 minutes after the original target. A failure here is
                            // swallowed, which stops the series while the entry stays tracked.
                            if(Build.VERSION.SDK_INT >= 23) {
                                AlarmScheduler.this.alarmManager.setExactAndAllowWhileIdle(0, System.currentTimeMillis() + entry.intervalMillis, entry.intent);
                            } else if(Build.VERSION.SDK_INT >= 19) {
                                AlarmScheduler.this.alarmManager.setWindow(0, System.currentTimeMillis() + entry.intervalMillis, entry.intervalMillis, entry.intent);
                            }
                        } catch (Throwable e) {
                        }
                    }

                    // Runs after any re-arming, so a slow or throwing callback does not keep the
                    // next occurrence from being armed.
                    entry.callback.onFire(requestId);
                }
            }

            long i = System.currentTimeMillis() - j;
            if(i > 1675909186137L) {
                System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * The fired request id is passed in, so one callback can serve several ids.
     */
    public interface AlarmCallback {
        void onFire(int requestId);
    }

    /**
     * Holds what is needed to cancel one alarm (intent), to notify (callback), and to re-arm it
     * (repeating, intervalMillis).
     */
    private class AlarmEntry {
        PendingIntent intent;
        AlarmCallback callback;
        boolean repeating;
        int alarmType;
        long intervalMillis;

        AlarmEntry(PendingIntent intent, AlarmCallback callback, boolean repeating, int type, long intervalMillis) {
            this.intent = intent;
            this.callback = callback;
            this.repeating = repeating;
            this.alarmType = type;
            this.intervalMillis = intervalMillis;
        }

    }
}
