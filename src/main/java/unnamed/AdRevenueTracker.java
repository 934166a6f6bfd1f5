/*
 * Keeps a running show count, an eCPM total and a derived ARPU, stored as JSON in MMKV so they
 * survive restarts. The constructor restores these from storage and falls back to zero. Each
 * reportLoad inside the 24-hour window after the user's attribution time has EcpmStatistics
 * convert the eCPM. recordEcpm then, under the write lock, adds it to the total, recomputes ARPU,
 * reports ARPU only when it changed, and writes the state back. The dispatcher tags each report
 * with type 10029.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.MmkvFactory;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 获取广告累积收益相关
 */
public class AdRevenueTracker implements AdCallback {
    private static final String logTag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String storageKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Guards showCount and both totals; after construction recordEcpm is the only method that
     * changes them, so only the write lock is taken.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV storage = MmkvFactory.getMmkv(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    //广告累计展示次数
    private int showCount = 0;
    //广告累计收益
    private BigDecimal accumulativeEcpm;
    //广告累计arpu
    private BigDecimal accumulativeArpu;

    /**
     * Missing, empty or unparseable-to-null JSON leaves both totals at zero; a parsed record must
     * carry both totals as numeric strings, because new BigDecimal(String) throws otherwise.
     */
    public AdRevenueTracker() {
        String serializedData = storage.decodeString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(serializedData)) {
            final StatsRecord record = JSON.parseObject(serializedData, StatsRecord.class);
            if (record != null) {
                showCount = record.showCount;
                accumulativeEcpm = new BigDecimal(record.accumulativeEcpmTotal);
                accumulativeArpu = new BigDecimal(record.accumulativeArpuTotal);
            }
        }
        // After these checks both totals are always non-null, which recordEcpm relies on when it
        // calls add and compareTo.
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (accumulativeArpu == null) {
            accumulativeArpu = new BigDecimal(0);
        }
    }

    //展示上报
    @Override
    public void reportLoad(AdLoader adContainer, AdCallback.AdCallbackListener listener) {
        // adContainer is dereferenced directly; dispatchLoad drops null loaders before they reach
        // here.
        handleEcpm(adContainer.getPositionId(), adContainer.getEcpm(), listener);
    }

    @Override
    public void onRequest(AdCallback.AdCallbackListener listener) {
        // 请求时不做处理
    }

    private void handleEcpm(String positionId,double ecpm, AdCallback.AdCallbackListener listener) {
        //首先判断激活时间是否超过24 小时
        IUserService userService = ServiceLocator.getService(IUserService.class);
        // With no user service the 24-hour gate is skipped and the eCPM is still recorded.
        if (userService != null) {
            long attributionTime = userService.getUserAttributionTime();
            long currentTime = System.currentTimeMillis();

            // The window is 86,400,000 ms. Once it has passed, the event returns before
            // conversion, so nothing is counted or stored.
            if (currentTime - attributionTime > 24L * 60 * 60 * 1000) {
                LogUtils2.logDebug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }

        // userService is handed on so recordEcpm can check the window again when the converted
        // value arrives.
        EcpmStatistics.getInstance().toDecimal(ecpm, bigDecimal -> recordEcpm(positionId ,userService, listener, bigDecimal));
    }

    private void recordEcpm(String positionId , IUserService userService, AdCallback.AdCallbackListener listener, final BigDecimal ecpm) {
        // The lock covers the whole update and the write to storage, so concurrent callbacks on
        // executor threads cannot interleave count, totals and the stored JSON.
        lock.writeLock().lock();
        try {
            LogUtils2.logDebug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            LogUtils2.logDebug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            LogUtils2.logDebug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            LogUtils2.logDebug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            LogUtils2.logDebug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeArpu.toString());
            //广告展示次数累加1
            showCount += 1;
            //广告展示累计收益计算
            accumulativeEcpm = accumulativeEcpm.add(ecpm);
            LogUtils2.logDebug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            LogUtils2.logDebug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            //arpu计算，结果保留3位小数
            final BigDecimal arpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            // ARPU above is total × 100 / 1000, i.e. total / 10, rounded up to 3 decimals: a total
            // of 12.3456 gives 1234.56 / 1000 = 1.23456, which becomes 1.235.
            LogUtils2.logDebug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());
            // Without a user service nothing is reported, but the totals still grow and are saved
            // below.
            if (userService != null) {
                long attributionTime = userService.getUserAttributionTime();
                long currentTime = System.currentTimeMillis();

                // If the window closed between handleEcpm and now, no report is sent, yet the
                // state below is still updated.
                if (currentTime - attributionTime > 24L * 60 * 60 * 1000) {
                    LogUtils2.logDebug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // A report is sent only when ARPU changes. Because of rounding up, a small
                    // eCPM can leave it unchanged: totals of 12.3456 and 12.3451 both give 1.235.
                    // compareTo ignores scale, so 1.230 and 1.23 count as equal.
                    if (arpu.compareTo(accumulativeArpu) != 0) {
                        LogUtils2.logDebug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (listener != null) {
                            listener.onReport(arpu.toString());
                        }
                    }
                }
            }

            LogUtils2.logDebug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The stored ARPU is replaced whether or not it was reported, so the next comparison
            // is against this value.
            accumulativeArpu = arpu;
            String serialized = StatsRecord.serialize(showCount, accumulativeEcpm.toString(), accumulativeArpu.toString());
            storage.encode(storageKey, serialized);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public int getType() {
        return 10029;
    }

    private static class StatsRecord {
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpmTotal;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpuTotal;

        public static String serialize(int showCount, String accumulativeEpcm, String accumulativeArpu) {
            final StatsRecord record = new StatsRecord();
            record.showCount = showCount;
            record.accumulativeEcpmTotal = accumulativeEpcm;
            record.accumulativeArpuTotal = accumulativeArpu;
            return JSON.toJSONString(record);
        }
    }
}
