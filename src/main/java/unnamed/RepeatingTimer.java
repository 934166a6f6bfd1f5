/*
 * Runs a task on a Handler, first after initialDelayMs and then every periodMs, and remembers in
 * SharedPrefs whether the delayed first run has happened so later instances go straight to
 * periodic timing. start queues MSG_FIRST or MSG_NEXT only when idle, and each MSG_TICK runs the
 * task and requeues itself. cancel drops queued ticks and marks the timer idle, while fire cancels
 * and then runs the task inline. schedule must come before start or fire, since it sets the task
 * and both intervals.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;

class RepeatingTimer {
    private static final int MSG_RESTART = 0;
    private static final int MSG_FIRST = 1;
    private static final int MSG_NEXT = 2;
    private static final int MSG_TICK = 3;

    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that builds the timer.
     */
    private Handler handler;
    private Runnable task;

    private long initialDelayMs;
    private long periodMs;

    private SharedPrefs prefs;
    /**
     * Persisted flag; once it is true, every start waits periodMs before the first tick instead of
     * initialDelayMs.
     */
    private boolean firstRunDone;
    /**
     * Guards start so repeated calls while ticks are queued do not add a second tick chain.
     */
    private boolean idle;

    public RepeatingTimer() {
        this.handler = new TimerHandler();
        this.prefs = new SharedPrefs(AdConfigManager.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.firstRunDone = this.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false);

        idle = true;
    }

    /**
     * 取消待执行的定时任务
     */
    void cancel() {
        long beginTime = System.currentTimeMillis();
        // With these removed, the tick chain stops until start queues a new one.
        handler.removeMessages(MSG_TICK);
        handler.removeMessages(MSG_FIRST);
        handler.removeMessages(MSG_NEXT);

        LogUtils2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        idle = true;
        long costTime = System.currentTimeMillis() - beginTime;
        if(costTime > 1675909185860l){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //进入前台的时候启动：第一次进入前台时，依赖于initialDelayMs。
    // 如果已过首次时间启动，则直接启动就是启动循环。
    // 如果此时定时任务正在进行，则忽略。
    void start() {
        long beginTime = System.currentTimeMillis();
        // Example with 60000 and 180000: a first-ever start ticks at 60 s, 240 s, 420 s; once
        // firstRunDone is saved, a start ticks at 180 s, 360 s.
        if(idle == true){
            if (!firstRunDone) {
                handler.sendEmptyMessage(MSG_FIRST);
            } else {
                handler.sendEmptyMessage(MSG_NEXT);
            }
        }
        LogUtils2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Set even when nothing was queued, so later starts are ignored until cancel runs.
        idle = false;
        long costTime = System.currentTimeMillis() - beginTime;
        if(costTime > 1675909185860l){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void schedule(Runnable task, long initialDelayMs, long periodMs) {
        long beginTime = System.currentTimeMillis();
        this.task = task;
        this.initialDelayMs = initialDelayMs;
        this.periodMs = periodMs;
        start();
        long costTime = System.currentTimeMillis() - beginTime;
        if(costTime > 1675909185860l){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 取消等待中的任务并立即执行一次
    void fire() {
        long beginTime = System.currentTimeMillis();
        cancel();
        // Runs on the caller's thread, not through the handler.
        task.run();
        // A fired run counts as the first run, so later starts skip the initial delay.
        if (!firstRunDone) {
            markFirstRunDone();
        }
        long costTime = System.currentTimeMillis() - beginTime;
        if(costTime > 1675909185860l){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void markFirstRunDone() {
        long beginTime = System.currentTimeMillis();
        firstRunDone = true;
        prefs.setBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),true);
        LogUtils2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - beginTime;
        if(costTime > 1675909185860l){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private class TimerHandler extends Handler {
        private TimerHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            long beginTime = System.currentTimeMillis();
            switch (msg.what) {
                // Removing first leaves exactly one pending tick, and the full period starts
                // again.
                case MSG_RESTART:
                    // 将定时任务移除队列清空
                    this.removeMessages(MSG_TICK);
                    // 重新将定时任务添加到队列中
                    this.sendEmptyMessageDelayed(MSG_TICK, periodMs);
                    break;
                case MSG_TICK:
                    // 执行定时任务
                    task.run();
                    // 如果发生了首次延迟执行的定时任务，则将首次执行置为true，然后每次执行完任务都重新添加在handler的对列中等待持续的执行
                    if (msg.arg1 == initialDelayMs) {
                        // Only the tick built by MSG_FIRST carries arg1 equal to initialDelayMs;
                        // periodic ticks from sendEmptyMessageDelayed have arg1 0, so with a
                        // non-zero delay only the first tick sets the flag.
                        markFirstRunDone();
                    }
                    // Requeued after the task runs, so each period is measured from the end of the
                    // task.
                    this.sendEmptyMessageDelayed(MSG_TICK, periodMs);
                    break;
                case MSG_FIRST:
                    // 开启首次的计算时间的周期任务
                    Message msgTick = Message.obtain();
                    msgTick.what = MSG_TICK;
                    // The int cast keeps the value only while initialDelayMs fits in an int; 60000
                    // does.
                    msgTick.arg1 = (int) initialDelayMs;
                    sendMessageDelayed(msgTick, initialDelayMs);
                    break;
                case MSG_NEXT:
                    // 开始执行第二次的周期任务
                    this.sendEmptyMessageDelayed(MSG_TICK, periodMs);
                    break;
            }
            long costTime = System.currentTimeMillis() - beginTime;
            if(costTime > 1675909185860l){
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
