/*
 * Counts loads of ad positions whose type is 6 or 4 and keeps the running total in an MMKV store
 * so it survives restarts. Each new total is passed as a string to the caller's listener. The
 * constructor opens the store and seeds the counter from a stored int. reportLoad then increments,
 * reports and saves under a write lock, onRequest does nothing and getType identifies this
 * callback as 5.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MmkvFactory;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdLoadCounter implements AdCallback {
    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String RESERVED_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String COUNT_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Only the write lock is ever taken, so it acts as a plain mutex around increment, report and
     * save.
     */
    private final ReadWriteLock lock;
    private final MMKV storage;
    /**
     * In-memory total, seeded from storage and written back after each counted load.
     */
    private int count;

    public AdLoadCounter(){
        lock = new ReentrantReadWriteLock();
        storage = MmkvFactory.getMmkv(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // The default of 0 means a fresh store starts from zero, so the first counted load reports
        // "1".
        count = storage.getInt(StringDecoder.decode(new byte[]{},
                new byte[]{}),0);
    }

    @Override
    public void reportLoad(AdLoader loader, AdCallbackListener callback) {
        long start = System.currentTimeMillis();
        try {
            // A null loader is ignored and nothing is counted.
            if (loader == null) {
                return;
            }
            int adType = loader.getPositionType();

            // Other position types pass through without touching the count or the lock.
            if (adType == 6||adType == 4) {
                lock.writeLock().lock();
                try {
                    count++;
                    String positionId = loader.getPositionId();

                    AppLogger.logDebug(TAG,StringDecoder.decode(new byte[]{},
                            new byte[]{}) + positionId);
                    AppLogger.logDebug(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
                    // The listener runs while the lock is held; if it throws, count stays
                    // incremented in memory but encode is skipped, so the stored value lags by
                    // one.
                    callback.onReport(String.valueOf(count));

                    storage.encode(COUNT_KEY,count);
                } catch(Throwable e){
                        lock.writeLock().unlock();
                        throw e;
                    }
                    lock.writeLock().unlock();
            }
        } finally {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1675909186049L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onRequest(AdCallbackListener callback) {
        long start = System.currentTimeMillis();
        try {
            // 不执行任何操作
        } finally {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1675909186049L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public int getType() {
        long start = System.currentTimeMillis();
        try {
            // Fixed type id that tells this callback apart from others, e.g. EcpmAdReporter
            // returns 7.
            return 5;
        } finally {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1675909186049L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
