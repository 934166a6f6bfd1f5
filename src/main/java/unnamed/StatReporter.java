/*
 * Accepts analytics events and passes them to a StatCacheWorker that saves, sends, uploads and
 * clears them. It also keeps at most one delayed flush pending on its own handler thread. report
 * saves an event, requests a send, then arms the timer. schedule posts this Runnable only when no
 * post is pending. run clears that flag and asks the worker to flush. enqueue forwards ready
 * batches to the worker for upload.
 */
package unnamed;

import android.os.Handler;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class StatReporter implements Runnable, StatSink, BatchListener {
    /**
     * Size passed to scheduleSend on every report.
     */
    private static final int BATCH_SIZE = 20;
    /**
     * 15,000 ms between arming the timer and the flush it triggers.
     */
    private static final long FLUSH_DELAY_MS = TimeUnit.SECONDS.toMillis(15L);

    private final StatCacheWorker dispatcher;
    /**
     * Cleared by run on the handler thread and read by callers of schedule on other threads, hence
     * volatile.
     */
    private volatile boolean scheduled;
    private Handler handler;

    /**
     * The worker gets this object as its listener, and the handler must exist before schedule(1)
     * posts to it. The constructor then requests a clear, a send with size 1 and the first timed
     * flush.
     */
    public StatReporter(StatConfig statCron) {
        this.dispatcher = new StatCacheWorker(statCron, this);
        this.handler = StatHelper.createHandler(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.dispatcher.scheduleClear();
        this.dispatcher.scheduleSend(1);
        this.schedule(1);
    }

    @Override
    public void report(String eventName, JSONObject payLoad) {
        long beginTime = System.currentTimeMillis();
        this.dispatcher.scheduleSave(eventName, payLoad);
        this.dispatcher.scheduleSend(BATCH_SIZE);
        this.schedule(3);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1675909186247L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long beginTime = System.currentTimeMillis();
        this.dispatcher.scheduleFlush();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1675909186247L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void run() {
        long beginTime = System.currentTimeMillis();
        this.scheduled = false;
        this.dispatcher.scheduleFlush();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1675909186247L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void schedule(int trigger) {
        long beginTime = System.currentTimeMillis();
        StatHelper.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + trigger);
        if (!this.scheduled) {
            this.scheduled = true;
            StatHelper.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + trigger);
            this.handler.postDelayed(this, FLUSH_DELAY_MS);
            long endTime = System.currentTimeMillis();
            long costTime = endTime - beginTime;
            if (costTime > 1675909186247L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1675909186247L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void enqueue(JSONObject batch) {
        long beginTime = System.currentTimeMillis();
        this.dispatcher.scheduleUpload(batch);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1675909186247L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Acts only when a post is pending. It removes that post and drops the handler reference. The
     * flag stays set, so later schedule calls do not post again.
     */
    public void cancel() {
        long beginTime = System.currentTimeMillis();
        if (this.scheduled && this.handler != null) {
            this.handler.removeCallbacks(this);
            this.handler = null;
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1675909186247L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
