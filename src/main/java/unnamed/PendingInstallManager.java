/*
 * Tracks ads whose app was clicked for download but is not yet installed, keyed by package name.
 * The pending map is loaded from an MMKV store as JSON when the singleton is built. addRecord and
 * start2 lead to scheduleWorker, which runs checkPending on a HandlerThread. Each pass drops
 * records older than three days. Installed packages get a StatsReporter.reportAdInstall with the
 * install flag set and are then removed. The map is persisted on another executor after every
 * pass. While records remain, the check runs again every minute. saveRecord, checkPending and
 * persist all synchronize on the manager, because the map is shared between the caller thread, the
 * worker thread and the executor thread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.syvetor.vipgift.StringDecoder;

/**
 * 记录点击应用下载的，未安装的评时器，3天后还没安装，清理数据
 */
public class PendingInstallManager {

    /**
     * The holder class is initialized on the first getInstance call, so the constructor and its
     * store load run once, lazily. JVM class initialization makes that thread-safe.
     */
    private static class SingletonHolder {
        // 静态内部类实现单例
        private static final PendingInstallManager INSTANCE = new PendingInstallManager();
    }

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String MESSAGE_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CACHE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Null until scheduleWorker first runs. It is created once and then reused, because a
     * HandlerThread can only be started once.
     */
    private DelayedWorker worker;

    // <package, record>
    private final Map<String, PendingInstallRecord> pendingRecords = new HashMap<>();


    /**
     * The store opened in the constructor; persist writes the serialized map to it under
     * CACHE_KEY.
     */
    private final MMKV cache;

    /**
     * Fills pendingRecords from the stored JSON. An empty string, a parse failure or a null result
     * all leave the map empty instead of failing construction.
     */
    private PendingInstallManager() {
        cache = MmkvUtils.openKv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String recordJson = cache.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(recordJson)) {
            try {
                // The anonymous TypeToken keeps the generic map type, so Gson builds
                // PendingInstallRecord values rather than generic maps.
                Map<String, PendingInstallRecord> records = GsonUtils.fromJson(recordJson, new TypeToken<Map<String, PendingInstallRecord>>() {
                }.getType());
                // Guarded because Gson can return null, for example for the JSON literal null.
                if (records != null) {
                    pendingRecords.putAll(records);
                }
            } catch (com.google.gson.JsonParseException e) {
                // the store's name and key are hidden (""): another store's value there reads as no records
            }
        }
    }

    /**
     * Returns the single holder instance; every caller shares one map and one worker.
     */
    public static PendingInstallManager getInstance() {

        long startTime = System.currentTimeMillis();

        PendingInstallManager result = SingletonHolder.INSTANCE;

        long endTime = System.currentTimeMillis();

        long delta = endTime - startTime;

        if (delta > 1675909185905L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        return result;

    }

    /**
     * 启动
     */
    public void start2() {

        long startTime = System.currentTimeMillis();

        // start2 does nothing when install tracking is turned off in the ad config, even if
        // records were loaded.
        if (!AdConfigManager.getInstance().isInstallTrackingEnabled()) {
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();

            long delta = endTime - startTime;

            if (delta > 1675909185905L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }


            return;
        }
        // With no loaded records no thread is started; the worker is then created by the first
        // addRecord.
        if (pendingRecords.isEmpty()) {
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();

            long delta = endTime - startTime;

            if (delta > 1675909185905L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }


            return;
        }
        // Resumes checking records restored from the store, for example after the process
        // restarts.
        scheduleWorker();

        long endTime = System.currentTimeMillis();

        long delta = endTime - startTime;

        if (delta > 1675909185905L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }

    /**
     * Applies the same config gate as start2. It silently accepts a null item, which is what
     * AdTrackingItem.create returns for unusable beans.
     */
    public void addRecord(AdTrackingItem item) {

        long startTime = System.currentTimeMillis();

        if (!AdConfigManager.getInstance().isInstallTrackingEnabled()) {
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();

            long delta = endTime - startTime;

            if (delta > 1675909185905L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }


            return;
        }
        if (item == null) {
            long endTime = System.currentTimeMillis();

            long delta = endTime - startTime;

            if (delta > 1675909185905L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }


            return;
        }
        saveRecord(item);

        long endTime = System.currentTimeMillis();

        long delta = endTime - startTime;

        if (delta > 1675909185905L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }

    /**
     * Synchronized because checkPending iterates and edits the same map on the worker thread. A
     * second click on the same package replaces the earlier record, so a click at time T2 after
     * one at T1 makes expiry count from T2.
     */
    private synchronized void saveRecord(AdTrackingItem item) {
        long startTime = System.currentTimeMillis();

        PendingInstallRecord record = new PendingInstallRecord();

        String packageName = item.getPackageName();
        // A package already installed at click time is never recorded, so it gets no install
        // report.
        if (AppUtils.isAppInstalled(packageName)) {
            AppLogger.logInfo(TAG, packageName + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long endTime = System.currentTimeMillis();

            long delta = endTime - startTime;

            if (delta > 1675909185905L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }


            return;
        }
        record.setPackageName(packageName);
        record.setClickTime(item.getCreateTime());
        // The bean is kept as JSON so it survives persistence and can be rebuilt in checkPending.
        record.setAdBeanJson(GsonUtils.toJson(item.adBean));
        pendingRecords.put(packageName, record);
        // saveRecord does not persist by itself. The zero-delay check posted here calls
        // schedulePersist after its pass.
        scheduleWorker();

        long endTime = System.currentTimeMillis();

        long delta = endTime - startTime;

        if (delta > 1675909185905L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }

    /**
     * Creates and starts the worker on first use. It then replaces any queued check with one that
     * runs immediately, so repeated calls do not stack checks.
     */
    private void scheduleWorker() {
        long startTime = System.currentTimeMillis();

        if (worker == null) {
            worker = new DelayedWorker(this::checkPending);
            worker.startThread();
        }
        if (!pendingRecords.isEmpty()) {
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            worker.scheduleTask(0L);
        }

        long endTime = System.currentTimeMillis();

        long delta = endTime - startTime;

        if (delta > 1675909185905L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }

    /**
     * Runs on the worker thread. It ends by either rescheduling itself or, once the map is empty,
     * leaving nothing queued.
     */
    private synchronized void checkPending() {

        long startTime = System.currentTimeMillis();

        if (pendingRecords.isEmpty()) {
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long endTime = System.currentTimeMillis();

            long delta = endTime - startTime;

            if (delta > 1675909185905L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }


            return;
        }
        AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (AdConfigManager.isDebugMode()) {
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingRecords);
        }
        // Removals are collected and applied after the loop, because removing from the map while
        // iterating its keySet would throw ConcurrentModificationException.
        Iterator<String> iterator = pendingRecords.keySet().iterator();
        List<String> toRemovedPackage = new ArrayList<>();
        while (iterator.hasNext()) {
            String packageName = iterator.next();
            // An expired record is dropped without checking whether the app was installed, so a
            // late install is never reported.
            if (pendingRecords.get(packageName).isExpired()) {
                AppLogger.logInfo(TAG, packageName + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                toRemovedPackage.add(packageName);
            } else {
                if (AppUtils.isAppInstalled(packageName)) {
                    AppLogger.logInfo(TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String json = pendingRecords.get(packageName).getAdBeanJson();
                    // A record without bean JSON, for example from older stored data, is removed
                    // without sending a report.
                    if (json != null) {
                        StatisticsAdBean adBean = GsonUtils.fromJson(json, StatisticsAdBean.class);
                        // The rebuilt bean is a fresh copy, so setting the flag affects only this
                        // report.
                        adBean.setInstall(true);
                        StatsReporter.reportAdInstall(adBean);
                    }
                    toRemovedPackage.add(packageName);
                } else {
                    AppLogger.logInfo(TAG, packageName + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        }
        for (String packageName : toRemovedPackage) {
            pendingRecords.remove(packageName);
        }

        // Runs after every pass, even when nothing was removed, so the store reflects the map
        // after each check.
        schedulePersist();

        // 如果还有待安装的推广，1分钟后再次检查
        if (!pendingRecords.isEmpty()) {
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The delay is 60 * 1000 = 60000 ms. scheduleTask also clears any earlier post, so
            // only this one check stays queued.
            worker.scheduleTask(60 * 1000L);
        } else {
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long endTime = System.currentTimeMillis();

        long delta = endTime - startTime;

        if (delta > 1675909185905L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }

    /**
     * The write is handed to CachedThreadExecutor so the worker thread does not do disk I/O. It
     * waits on the manager lock, which checkPending is still holding at this point.
     */
    private void schedulePersist() {

        long startTime = System.currentTimeMillis();

        CachedThreadExecutor.getInstance().executeTask(this::persist);

        long endTime = System.currentTimeMillis();

        long delta = endTime - startTime;

        if (delta > 1675909185905L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }

    /**
     * Synchronized so the map cannot change while Gson serializes it.
     */
    private synchronized void persist() {

        long startTime = System.currentTimeMillis();

        cache.encode(CACHE_KEY, GsonUtils.toJson(pendingRecords));

        long endTime = System.currentTimeMillis();

        long delta = endTime - startTime;

        if (delta > 1675909185905L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }

    /**
     * A HandlerThread that runs one fixed Runnable on its own looper, with at most one pending
     * post at a time.
     */
    private static class DelayedWorker extends HandlerThread {

        private final Runnable task;
        private Handler handler;

        public DelayedWorker(Runnable task) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.task = task;
        }

        /**
         * getLooper blocks until the started thread has prepared its looper, so the Handler is
         * bound to this worker thread and never sees a null looper. Calling this a second time
         * would throw from start.
         */
        private void startThread() {

            long startTime = System.currentTimeMillis();

            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }

            long endTime = System.currentTimeMillis();

            long delta = endTime - startTime;

            if (delta > 1675909185905L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }


        }

        /**
         * 取消上一个任务，添加新任务并延时执行
         *
         * @param delay 延时毫秒数
         */
        private void scheduleTask(long delay) {

            long startTime = System.currentTimeMillis();

            // Passing null clears every callback and message on this handler, so a new delay
            // always replaces the previous one.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delay);

            long endTime = System.currentTimeMillis();

            long delta = endTime - startTime;

            if (delta > 1675909185905L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }


        }
    }
}
