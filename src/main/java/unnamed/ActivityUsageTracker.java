/*
 * Tracks how long one target activity stays in the foreground and how many times it is created
 * each day, and reports both through UsageReportTask. The host forwards create, show and hide
 * callbacks. The first show of the target builds a RepeatingTimer whose TickTask reports the time
 * since foregroundStartMillis and then, through onTick on the main thread, resets that start time.
 * A hide with alienProcessCount of zero fires the timer at once and sets skipNextReset, so the
 * reset closes the span and the next show opens a fresh one. The daily count and its day of year
 * persist in SharedPrefs across restarts.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.common.UsageReportTask;

import java.util.Calendar;

/**
 * 统计目标activity在前台的持续时长及每日计数，并定时上报。
 * */

public class ActivityUsageTracker{

    // 首次计时延迟
    private static final int INITIAL_DELAY_MS = 60 * 1000;
    // 计时周期
    private static final int PERIOD_MS = 3 * 60 * 1000;

    private final String targetActivity; //目标计数activity

    /**
     * Wall-clock time the current foreground span began; 0 means no span is open, which
     * onActivityShown uses to tell a new span from a repeat show.
     */
    private long foregroundStartMillis;
    /**
     * Milliseconds since foregroundStartMillis as last computed; resetStartTime clears it to 0
     * after every report.
     */
    private long elapsedMillis;

    /**
     * Times the target was created on dayOfYear; a day change resets it, to 0 on load and to 1 in
     * updateDailyCount.
     */
    private int dailyCount;
    private int dayOfYear;

    /**
     * Null until the target is first shown; isTimerRunning only checks that it is non-null, not
     * whether ticks are queued.
     */
    private RepeatingTimer timer;
    private final Runnable tickTask;
    private SharedPrefs prefs;

    /**
     * Set by onActivityHidden just before fire, so the reset that follows that report closes the
     * span instead of starting a new one.
     */
    private boolean skipNextReset;
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String KEY_PREFS = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String KEY_DAY = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String[] excludedNames = new String[0];

    public ActivityUsageTracker(String target) {
        this.targetActivity = target;
        // Posted to the main thread after each report so the reset in onTick runs there.
        this.tickTask = ()->{this.onTick();};
        foregroundStartMillis = 0;
        elapsedMillis = 0;
        skipNextReset = false;

        // Must run before any callback, since it creates the prefs that saveCounters writes to.
        initCounters();
    }

    private void onTick() {
        long beginTime = System.currentTimeMillis();
        LogUtils2.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Runs after reportUsage, so the next report only covers time after this point.
        resetStartTime();
        long costTime = System.currentTimeMillis() - beginTime;
        if(costTime > 1675909185859l){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void initCounters() {
        long beginTime = System.currentTimeMillis();
        prefs = new SharedPrefs(AdConfigManager.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The stored count and day are read back; if the stored day is not today, the count starts
        // over from 0.
        dailyCount = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dayOfYear = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (this.dayOfYear != currentDay) {
            dailyCount = 0;
            dayOfYear = currentDay;
        }
        long costTime = System.currentTimeMillis() - beginTime;
        if(costTime > 1675909185859l){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each creation of the target counts once toward today's total and is saved right away.
     */
    public void onActivityCreated(Activity activity) {
        long beginTime = System.currentTimeMillis();
        if(matchesTarget(activity) == false){
            long costTime = System.currentTimeMillis() - beginTime;
            if(costTime > 1675909185859l){
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        updateDailyCount(true);
        saveCounters();
        long costTime = System.currentTimeMillis() - beginTime;
        if(costTime > 1675909185859l){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * On a new day the count becomes 1 whatever increase is, so a report that crosses midnight
     * records 1.
     */
    private void updateDailyCount(boolean increase) {
        long beginTime = System.currentTimeMillis();
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (dayOfYear == currentDay) {
            if(increase) {
                dailyCount++;
            }
        }else{//新的一天
            dailyCount = 1;
            dayOfYear = currentDay;
        }
        long costTime = System.currentTimeMillis() - beginTime;
        if(costTime > 1675909185859l){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes both values on every call so the saved day always matches the saved count.
     */
    private void saveCounters() {
        long beginTime = System.currentTimeMillis();
        prefs.setInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dailyCount);
        prefs.setInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dayOfYear);
        long costTime = System.currentTimeMillis() - beginTime;
        if(costTime > 1675909185859l){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isTimerRunning(){
        long beginTime = System.currentTimeMillis();
        boolean flag =  timer != null ;
        long costTime = System.currentTimeMillis() - beginTime;
        if(costTime > 1675909185859l){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    public void onActivityShown(Activity activity, int alienProcessCount) {
        long beginTime = System.currentTimeMillis();
        // Only the target activity can create the timer; once it exists it is kept, and shows of
        // any other activity also pass the check below.
        if(timer == null) {
            if (matchesTarget(activity)) {
                //只有第一次被显示的时候才开始计时
                timer = new RepeatingTimer();
                // First report comes 60 s after this, then every 3 min; schedule already calls
                // start, so the timer.start below adds nothing on this first show.
                timer.schedule(new TickTask(), INITIAL_DELAY_MS, PERIOD_MS);

                LogUtils2.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        if (isTimerRunning()) {
            LogUtils2.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // A non-zero start means the span is still open, e.g. after a hide with
            // alienProcessCount above zero, so time keeps accumulating from the old start.
            if (foregroundStartMillis != 0) {//进入前台的时刻
                //重复进入
                //进入前台，计时就继续
                elapsedMillis = getForegroundMillis();

                LogUtils2.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getElapsedSeconds()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                String className = activity.getClass().getSimpleName();

                // Exclusion is by substring of the simple class name; an excluded screen neither
                // opens a span nor restarts the timer.
                if (!isExcluded(className)) {
                    //进入前台的时刻
                    foregroundStartMillis = System.currentTimeMillis();
                    if (timer != null) {
                        // Restarts the timer after a fire left it idle; if ticks are already
                        // queued this call queues nothing more.
                        timer.start();
                    }
                    LogUtils2.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogUtils2.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + className);
                }
            }
        }
        long costTime = System.currentTimeMillis() - beginTime;
        if(costTime > 1675909185859l){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onActivityHidden(Activity activity, int alienProcessCount) {
        long beginTime = System.currentTimeMillis();
        if(isTimerRunning() == false){
            long costTime = System.currentTimeMillis() - beginTime;
            if(costTime > 1675909185859l){
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Time is captured on every hide, even when no report follows.
        elapsedMillis = getForegroundMillis();
        // Only a zero count triggers the immediate report; otherwise the span and the timer keep
        // running.
        if (alienProcessCount == 0) {
            String className = activity.getClass().getSimpleName();

            if (isExcluded(className)) {
                LogUtils2.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + activity.getClass().getSimpleName());
                long costTime = System.currentTimeMillis() - beginTime;
                if(costTime > 1675909185859l){
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            //进入后台才上报
            LogUtils2.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Must be set before fire, because fire runs TickTask synchronously and the onTick it
            // posts reads this flag.
            skipNextReset = true;
            // Cancels queued ticks and reports now; the timer then stays idle until the next show
            // calls start.
            timer.fire();
        }
        // Seconds are truncated by integer division, e.g. 59999 ms logs as 59.
        LogUtils2.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getElapsedSeconds()
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - beginTime;
        if(costTime > 1675909185859l){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isExcluded(String className) {
        long beginTime = System.currentTimeMillis();
        String[] names = excludedNames;
        int count = names.length;

        for(int index = 0; index < count; ++index) {
            String excludedName = names[index];
            // Substring match: an entry "Ad" would exclude both AdActivity and MyAdView.
            if (className.contains(excludedName)) {
                long costTime = System.currentTimeMillis() - beginTime;
                if(costTime > 1675909185859l){
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        long costTime = System.currentTimeMillis() - beginTime;
        if(costTime > 1675909185859l){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Sends the time since the span start with today's count, saving the count first; the report
     * task itself is handed to CachedThreadExecutor.
     */
    private void reportUsage() {
        long beginTime = System.currentTimeMillis();
        elapsedMillis = getForegroundMillis();
        // Only rolls the day over; reports never raise the count.
        updateDailyCount(false);
        saveCounters();

        CachedThreadExecutor.execute(new UsageReportTask(elapsedMillis, dailyCount));
        long costTime = System.currentTimeMillis() - beginTime;
        if(costTime > 1675909185859l){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean matchesTarget(Activity activity) {
        long beginTime = System.currentTimeMillis();
        // Compares the fully qualified canonical name, unlike isExcluded, which uses the simple
        // name.
        boolean flag  =  activity.getClass().getCanonicalName().equals(targetActivity);
        long costTime = System.currentTimeMillis() - beginTime;
        if(costTime > 1675909185859l){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * Example: with a tick at 60 s the report sends 60000 ms and the start moves to now, so the
     * tick at 240 s sends about 180000 ms.
     */
    private void resetStartTime() {
        long beginTime = System.currentTimeMillis();
        if (!skipNextReset) {
            foregroundStartMillis = System.currentTimeMillis();
        }else{
            skipNextReset = false;
            // After a background report the span is closed; onActivityShown then sees 0 and opens
            // a new one.
            foregroundStartMillis = 0L;
        }
        elapsedMillis = 0L;
        long costTime = System.currentTimeMillis() - beginTime;
        if(costTime > 1675909185859l){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private int getElapsedSeconds() {
        long beginTime = System.currentTimeMillis();
        int intValue = (int) (elapsedMillis / 1000);
        long costTime = System.currentTimeMillis() - beginTime;
        if(costTime > 1675909185859l){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intValue;
    }

    private long getForegroundMillis() {
        long beginTime = System.currentTimeMillis();
        // Plain wall-clock difference from the span start, so it is only meaningful while
        // foregroundStartMillis is set.
        long foregroundMillis = System.currentTimeMillis() - foregroundStartMillis;
        long costTime = System.currentTimeMillis() - beginTime;
        if(costTime > 1675909185859l){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return foregroundMillis;
    }

    /**
     * Runs on the handler's thread for periodic ticks, or on the caller's thread when fire is
     * used; it reports first, then queues the reset.
     */
    private class TickTask implements Runnable {

        @Override
        public void run() {
            long beginTime = System.currentTimeMillis();
            reportUsage();
            // The reset is deferred through ThreadUtils3 rather than called inline.
            ThreadUtils3.runOnMainThread(tickTask);
            long costTime = System.currentTimeMillis() - beginTime;
            if(costTime > 1675909185858l){
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
