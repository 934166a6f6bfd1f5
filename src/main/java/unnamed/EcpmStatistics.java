/*
 * Keeps a per-day tally of ad shows and summed eCPM in an MMKV store, and turns the sum into an
 * ARPU figure that can be pushed to a listener. Each reportLoad with a non-null loader passes
 * through recordEcpm and toDecimal into updateStats. Under the write lock, updateStats resets the
 * tally when the saved day is not today, adds the eCPM, derives the ARPU, may notify the listener,
 * then saves a JSON record. The constructor restores that record once, when getInstance first
 * touches the holder class, so every caller of getInstance shares one set of counters.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MmkvFactory;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class EcpmStatistics implements AdCallback {
    private static final String LOG_TAG = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    private static final String statsPrefKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    private static final String dateKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    private static final String statsKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * The write lock covers updateStats' whole read-modify-write of the four counters below and
     * the store write that follows it.
     */
    private final ReadWriteLock lock;
    /**
     * Day checks are plain string equality of formatted times, so this format's pattern alone
     * decides which two moments count as the same day.
     */
    private final SimpleDateFormat dateFormat;
    private final MMKV kvStore;

    /**
     * Ads counted since the last daily reset, restored from storage at startup.
     */
    private int showCount;
    /**
     * Running sum of eCPM values for the current day, kept as BigDecimal so repeated additions
     * stay exact.
     */
    private BigDecimal accumulativeEcpm;
    /**
     * ARPU computed at the previous update; the next update can report only if its value differs
     * from this one.
     */
    private BigDecimal lastArpu;
    /**
     * Formatted date of the last saved update. It stays null until a record is loaded or an update
     * runs, and null makes isToday false, which forces a reset.
     */
    private String cacheDay;

    // 私有构造函数
    private EcpmStatistics() {
        this.lock = new ReentrantReadWriteLock(); // 读写锁
        this.dateFormat = new SimpleDateFormat(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                Locale.getDefault()
        );
        this.kvStore = MmkvFactory.getMmkv(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        this.showCount = 0;

        // 从本地存储读取数据
        String stored = kvStore.getString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), null);
        // An empty or absent stored value leaves all fields at their defaults, and a parse that
        // yields null does the same.
        if (!TextUtils.isEmpty(stored)) {
            StatsRecord record = JSON.parseObject(stored, StatsRecord.class);
            if (record != null) {
                this.showCount = record.showCount;
                // new BigDecimal(String) throws on a null or non-numeric string, so a stored
                // record must carry both amounts as numeric text.
                this.accumulativeEcpm = new BigDecimal(record.accumulativeEcpm);
                this.lastArpu = new BigDecimal(record.accumulativeArpu);
                this.cacheDay = record.cacheDayArpu;
            }
        }
        // 初始化为0（如果存储中没有数据）
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (lastArpu == null) {
            lastArpu = new BigDecimal(0);
        }
    }

    @Override
    public void reportLoad(AdLoader adLoader, AdCallback.AdCallbackListener listener) {
        long startTime = System.currentTimeMillis();
        // A null loader records nothing and returns without touching the listener.
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1675909186044L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Only the loader's position id and eCPM are read, and the position id is only logged.
        recordEcpm(adLoader.getPositionId(), adLoader.getEcpm(), listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1675909186044L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRequest(AdCallback.AdCallbackListener listener) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1675909186044L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getType() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1675909186044L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 10;
    }


    private void recordEcpm(String positionId, double ecpm, AdCallback.AdCallbackListener listener) {
        long startTime = System.currentTimeMillis();
        // toDecimal invokes the callback synchronously, so updateStats has finished before
        // recordEcpm returns.
        toDecimal(ecpm, (ecpmDecimal) -> updateStats(positionId, listener, ecpmDecimal));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1675909186044L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void updateStats(String positionId, AdCallback.AdCallbackListener listener, BigDecimal ecpmDecimal) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            AppLogger.log(LOG_TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + positionId);
            AppLogger.log(LOG_TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + ecpmDecimal);

            // The reset comes before the increment, so the first ad of a new day starts the count
            // at one and the ARPU comparison starts from zero.
            if (!isToday(cacheDay)) {
                showCount = 0;
                accumulativeEcpm = new BigDecimal(0);
                lastArpu = new BigDecimal(0);
            }


            AppLogger.log(LOG_TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + showCount + "");
            AppLogger.log(LOG_TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + accumulativeEcpm.toString());
            AppLogger.log(LOG_TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + lastArpu.toString());


            showCount++;
            accumulativeEcpm = accumulativeEcpm.add(ecpmDecimal);
            AppLogger.log(LOG_TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + showCount + "");
            AppLogger.log(LOG_TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + accumulativeEcpm.toString());

            // ARPU is the summed eCPM divided by ten, kept to three decimals and rounded away from
            // zero. For example, a sum of 12.345 gives 1234.5 / 1000 = 1.2345, which is stored as
            // 1.235.
            BigDecimal currentArpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);

            AppLogger.log(LOG_TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + currentArpu.toString());


            // The listener can fire only while isNewDay holds, that is, while today's date equals
            // the date first stored under dateKey.
            if (isNewDay()) {
                AppLogger.log(LOG_TAG, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                // compareTo ignores scale. Right after a reset, a zero sum gives 0.000, which
                // equals the reset value 0, so nothing is sent. Likewise, a zero eCPM leaves the
                // sum and ARPU unchanged and sends nothing.
                if (currentArpu.compareTo(lastArpu) != 0) {
                    AppLogger.log(LOG_TAG, StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                    if (listener != null) {
                        // The callback runs on the caller's thread while the write lock is still
                        // held, so other updates wait until it returns.
                        listener.onReport(currentArpu.toString());
                    }
                }

            } else {
                AppLogger.log(LOG_TAG, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            AppLogger.log(LOG_TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));

            // 更新最后一次ARPU记录
            lastArpu = currentArpu;

            // 更新到本地存储
            cacheDay = dateFormat.format(System.currentTimeMillis());
            // The saved cacheDay is what the next update passes to isToday to decide whether to
            // keep these totals or reset them.
            String jsonData = StatsRecord.toJson(showCount, accumulativeEcpm.toString(),
                    lastArpu.toString(), cacheDay);
            kvStore.putString(statsKey, jsonData);
        } finally {
            // Unlocking in finally releases the lock even if logging, the listener or
            // serialization throws.
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1675909186044L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * BigDecimal.valueOf goes through Double.toString, so 0.1 becomes exactly 0.1 rather than the
     * full binary expansion of the double. The result goes straight to the callback.
     */
    public void toDecimal(double value, DecimalCallback callback) {
        long startTime = System.currentTimeMillis();
        callback.result(BigDecimal.valueOf(value));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1675909186044L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Applies no daily reset, so before the first update of a new day this still returns the
     * previous day's value, or the restored or zero value before any update.
     */
    public BigDecimal getLastArpu() {
        long startTime = System.currentTimeMillis();
        BigDecimal arpu = lastArpu;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1675909186044L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return arpu;
    }

    // 首次记录的日期为今天时返回 true（首次调用时记录当天日期）
    private boolean isNewDay() {
        long startTime = System.currentTimeMillis();
        // dateKey is written only when it is empty, so it keeps the first date ever recorded, and
        // every later call compares today against that same date.
        String cachedDate = kvStore.getString(dateKey, null);
        if (TextUtils.isEmpty(cachedDate)) {
            kvStore.putString(dateKey, dateFormat.format(System.currentTimeMillis()));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1675909186044L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean sameDay = cachedDate.equals(dateFormat.format(System.currentTimeMillis()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1675909186044L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sameDay;
    }

    /**
     * A null or empty date counts as not today; otherwise the result is string equality with
     * today's formatted date.
     */
    private boolean isToday(String cachedDate) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(cachedDate)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1675909186044L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean sameDay = cachedDate.equals(dateFormat.format(System.currentTimeMillis()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1675909186044L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sameDay;
    }

    // 单例持有者
    private static class SingletonHolder {
        /**
         * The JVM initializes this holder class once, on first access from getInstance, so the
         * private constructor and its storage read run lazily and only once.
         */
        private static final EcpmStatistics INSTANCE = new EcpmStatistics();
    }

    public static EcpmStatistics getInstance() {
        long startTime = System.currentTimeMillis();
        EcpmStatistics instance = SingletonHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1675909186044L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    // 数据记录类
    private static class StatsRecord {
        /**
         * These JSON keys differ from the field names, so stored data must use them to be
         * restored.
         */
        @JSONField(name = "currentAdShowCount")
        public int showCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        /**
         * Holds lastArpu, the ARPU of the last update, not a separate running total.
         */
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        /**
         * Holds the formatted date of the saved update, not an ARPU amount.
         */
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;


        /**
         * Fills a fresh record and lets fastjson serialize its public fields under the annotated
         * keys.
         */
        public static String toJson(int showCount, String accumulativeEcpm,
                                    String accumulativeArpu, String cacheDayArpu) {
            long startTime = System.currentTimeMillis();
            StatsRecord record = new StatsRecord();
            record.showCount = showCount;
            record.accumulativeEcpm = accumulativeEcpm;
            record.accumulativeArpu = accumulativeArpu;
            record.cacheDayArpu = cacheDayArpu;

            String json = JSON.toJSONString(record);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1675909186044L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return json;
        }

    }

    /**
     * Receives the value converted by toDecimal, once per call.
     */
    public interface DecimalCallback {
        void result(BigDecimal decimal);
    }

}
