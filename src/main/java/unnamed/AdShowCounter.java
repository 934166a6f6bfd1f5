/*
 * Counts request events that arrive within 24 hours of the user's attribution time, or every
 * request when no user service exists. Each new count is persisted in MMKV and reported as a
 * string to the listener. Load events are ignored, and reports carry type 10030.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.MmkvFactory;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告展示数量相关
 */
public class AdShowCounter implements AdCallback {

    private static final String logTag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String storageKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV storage = MmkvFactory.getMmkv(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Restored from MMKV when the object is built, starting at 0 if nothing is stored.
     */
    private int count = storage.getInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    @Override
    public void reportLoad(AdLoader adContainer, AdCallback.AdCallbackListener listener) {
        // 不进行处理
    }

    @Override
    public void onRequest(AdCallback.AdCallbackListener listener) {
        //首先判断激活时间是否超过24 小时
        IUserService userService = ServiceLocator.getService(IUserService.class);
        if (userService != null) {
            long attributionTime = userService.getUserAttributionTime();
            long currentTime = System.currentTimeMillis();

            // After the window, requests are neither counted nor reported.
            if (currentTime - attributionTime > 24L * 60 * 60 * 1000) {
                LogUtils2.logDebug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }
        // Increment, report and persist happen under one lock, so two executor threads cannot
        // report the same count.
        lock.writeLock().lock();
        try {
            count++;
            LogUtils2.logDebug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + count);

            // The listener is used without a null check and is called before the new count is
            // stored.
            listener.onReport(String.valueOf(count));
            storage.encode(countKey, count);
        } finally {
            lock.writeLock().unlock();
        }

    }

    @Override
    public int getType() {
        return 10030;
    }
}
