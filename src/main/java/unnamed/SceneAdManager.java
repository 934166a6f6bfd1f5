/*
 * Caches one ad loader per scene key, records when each was stored, and limits how many scene
 * loads run at once. loadAd is the entry point: it stops at a log line when a fresh loader is
 * cached or the same key is already loading, and it queues the request when five loads are active.
 * Otherwise it starts an AdWorker whose listener stores the loader, drops the key from the active
 * set, drains the pending queue and may start a periodic reload of expired entries. Callers read
 * the cache with getLoader, take entries out with takeLoader or removeLoader, and warm it with
 * preloadScenes. All of this state lives in the one shared instance.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SceneAdManager {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static volatile SceneAdManager instance;

    // 缓存过期时间，默认45分钟
    private static long cacheExpiryMillis = TimeUnit.MINUTES.toMillis(45);
    // 最后检查过期时间
    private volatile long lastCheckTime;
    // 广告加载器缓存
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    // 广告加载时间缓存
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();
    // 同时进行的请求
    private volatile Set<SceneAdRequest> activeRequests = new HashSet<>();
    // 锁
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    // 未完成的请求
    private Queue<SceneAdRequest> pendingRequests = new LinkedBlockingQueue<>();

    // 最多同时进行的请求数量
    private static final int MAX_ACTIVE_REQUESTS = 5;

    private SceneAdManager() {
    }

    /**
     * Uses double-checked locking: the unlocked null test keeps later calls lock-free, and the
     * second test inside the class lock stops two threads that both saw null from each creating an
     * instance; volatile on instance makes the finished object visible to other threads.
     */
    public static SceneAdManager getInstance() {
        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (SceneAdManager.class) {
                if (instance == null) {
                    instance = new SceneAdManager();
                }
            }
        }
        SceneAdManager sceneAdManager = instance;
        long time = System.currentTimeMillis() - start;
        // Prints the elapsed milliseconds only when they exceed this constant; every method in
        // this file ends with the same check.
        if (time > 1675909185882L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sceneAdManager;
    }

    /**
     * The expiry is static, so a new value applies at once to every entry, including loaders
     * already stored. For example, setting 10 makes an entry stored 15 minutes ago count as
     * expired at its next check, and zero or a negative value makes every entry expire
     * immediately.
     */
    public void setCacheExpiry(int minutes) {
        long start = System.currentTimeMillis();
        cacheExpiryMillis = TimeUnit.MINUTES.toMillis(minutes);
        long time = System.currentTimeMillis() - start;
        if (time > 1675909185882L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An entry is fresh only while less than cacheExpiryMillis has passed since its load time, and
     * a key with no recorded time counts as expired. With the default 45 minutes, a loader stored
     * 44 minutes ago is fresh and one stored exactly 45 minutes ago is expired.
     */
    private boolean isExpired(String str) {
        long start = System.currentTimeMillis();
        Long l = loadTimes.get(str);
        boolean isExpiredV = true;
        if (l != null) {
            if (System.currentTimeMillis() - l.longValue() < cacheExpiryMillis) {
                isExpiredV = false;
            } else {
                isExpiredV = true;
            }
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1675909185882L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isExpiredV;
    }

    /**
     * Matches on the c() value, not on object identity, so a second request object with the same
     * key counts as already in flight; the read lock lets several checks run together but blocks
     * addRequest and removeRequests.
     */
    private boolean containsRequest(SceneAdRequest sceneAdRequest) {
        long start = System.currentTimeMillis();
        this.lock.readLock().lock();
        boolean containsRequestV = false;
        try {
            Iterator it = this.activeRequests.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (((SceneAdRequest) it.next()).c().equals(sceneAdRequest.c())) {
                    containsRequestV = true;
                    break;
                }
            }
            return containsRequestV;
        } finally {
            // Runs before the result of the try block reaches the caller, so the read lock is
            // released whether a match was found, none was found, or an exception was thrown.
            this.lock.readLock().unlock();
            long time = System.currentTimeMillis() - start;
            if (time > 1675909185882L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void addRequest(SceneAdRequest sceneAdRequest) {
        long start = System.currentTimeMillis();
        // The write lock keeps containsRequest and removeRequests from iterating the HashSet while
        // it changes.
        this.lock.writeLock().lock();
        try {
            this.activeRequests.add(sceneAdRequest);
            this.lock.writeLock().unlock();
            long time = System.currentTimeMillis() - start;
            if (time > 1675909185882L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable th) {
            this.lock.writeLock().unlock();
            long time = System.currentTimeMillis() - start;
            if (time > 1675909185882L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw th;
        }
    }

    private void removeRequests(String str) {
        long start = System.currentTimeMillis();
        this.lock.writeLock().lock();
        try {
            // Every active request whose c() equals the key is removed, not only the one that
            // started the load. Matches are collected first and removed after the loop because
            // removing from a HashSet during a for-each over it throws
            // ConcurrentModificationException.
            List<SceneAdRequest> rems = new ArrayList<>();
            for (SceneAdRequest req : this.activeRequests) {
                if (req.c().equals(str)) {
                    rems.add(req);
                }
            }
            activeRequests.removeAll(rems);
            this.lock.writeLock().unlock();
            long time = System.currentTimeMillis() - start;
            if (time > 1675909185882L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable th) {
            this.lock.writeLock().unlock();
            long time = System.currentTimeMillis() - start;
            if (time > 1675909185882L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw th;
        }
    }

    public void loadAd(Activity activity, SceneAdRequest sceneAdRequest) {
        long start = System.currentTimeMillis();
        // Delegates with isForceLoad false; loadNextPending, refreshExpiredLoaders and
        // preloadScenes all use this form.
        loadAd(activity, sceneAdRequest, false);
        long time = System.currentTimeMillis() - start;
        if (time > 1675909185882L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载场景广告
     *
     * @param activity       当前activity实例
     * @param sceneAdRequest 广告请求
     * @param isForceLoad    是否强制使用缓存
     */
    public void loadAd(final Activity activity, final SceneAdRequest sceneAdRequest, boolean isForceLoad) {
        // The checks run in this order: a missing Activity or application context aborts with a
        // warning, and a cached, unexpired loader ends with only a log line. An absent or expired
        // entry whose key is already active is skipped, five or more active loads send the request
        // to the pending queue, and otherwise a new AdWorker load starts.
        long start = System.currentTimeMillis();
        if (activity == null || activity.getApplicationContext() == null) {
            AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long time = System.currentTimeMillis() - start;
            if (time > 1675909185882L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // sceneAdRequest is used here with no null check, so callers must pass a non-null request.
        final String cacheKey = sceneAdRequest.c();
        if (this.loaders.get(cacheKey) == null || isExpired(cacheKey)) {
            // A repeat request for a key that is still loading is neither started nor queued; it
            // is simply dropped.
            if (containsRequest(sceneAdRequest)) {
                AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey);
                long time = System.currentTimeMillis() - start;
                if (time > 1675909185882L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            } else if (this.activeRequests.size() >= MAX_ACTIVE_REQUESTS) {
                enqueueRequest(sceneAdRequest);
                AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey);
                long time = System.currentTimeMillis() - start;
                if (time > 1675909185882L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            } else {
                AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey);
                AdWorkerParams adWorkerParams = new AdWorkerParams();
                // Cache use is always on; isForceLoad only feeds setForceCache, and every call
                // made from inside this class passes false.
                adWorkerParams.setUseCache(true);
                adWorkerParams.setForceCache(isForceLoad);
                final AdWorker adWorker = new AdWorker(activity, sceneAdRequest, adWorkerParams);
                // Both callbacks drop the key from activeRequests and then drain the queue, so a
                // failed load frees its slot just as a successful one does.
                adWorker.b(new AdListenerAdapter() {
                    @Override
                    public void onAdLoaded() {
                        long start = System.currentTimeMillis();
                        // Only a non-null loader from K() is cached. What gets stored is the
                        // result of toCache(), with the current time as the start of its expiry
                        // window. A null loader leaves the cache unchanged but still frees the
                        // slot.
                        AdLoader loader = adWorker.K();
                        if (loader != null) {
                            loaders.put(cacheKey, loader.toCache());
                            loadTimes.put(cacheKey, System.currentTimeMillis());
                            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey);
                        }
                        // The order matters: the key leaves activeRequests before loadNextPending
                        // counts free slots, and refreshExpiredLoaders runs last because it does
                        // nothing while any request is active or pending.
                        removeRequests(cacheKey);
                        loadNextPending();
                        refreshExpiredLoaders();
                        long time = System.currentTimeMillis() - start;
                        if (time > 1675909185881L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdFailed(String str) {
                        long start = System.currentTimeMillis();
                        removeRequests(cacheKey);
                        loadNextPending();
                        AppLogger.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey);
                        refreshExpiredLoaders();
                        long time = System.currentTimeMillis() - start;
                        if (time > 1675909185881L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // addRequest runs before y() so that, if either callback fires during y(),
                // removeRequests there finds and drops this entry; in the other order the entry
                // would be added after its removal and stay counted as active.
                addRequest(sceneAdRequest);
                adWorker.y();
                long time = System.currentTimeMillis() - start;
                if (time > 1675909185882L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }
        }
        // Reached only when a loader is cached for this key and not yet expired; nothing is
        // loaded.
        AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey);
        long time = System.currentTimeMillis() - start;
        if (time > 1675909185882L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void enqueueRequest(SceneAdRequest sceneAdRequest) {
        long start = System.currentTimeMillis();
        // Queued requests are not deduplicated: the same key queued twice is filtered out later,
        // when loadAd finds it cached or active.
        this.pendingRequests.add(sceneAdRequest);
        long time = System.currentTimeMillis() - start;
        if (time > 1675909185882L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadNextPending() {
        long start = System.currentTimeMillis();
        // Without an Activity from j.x(), the queue is left as it is until a later callback calls
        // this again.
        Activity activity = com.telmeno.core.adcore.core.j.x();
        if (activity != null) {
            // a request already cached or loading starts nothing: take the next one until one starts
            int active = this.activeRequests.size();
            SceneAdRequest pollRequest;
            // Polling continues only while the active count matches the count taken before the
            // loop. Example: with 3 active, a polled key that is already cached leaves the count
            // at 3, so the next one is polled, while a key that starts a load raises it to 4 and
            // ends the loop. Requests with an empty c() are discarded.
            while (active < MAX_ACTIVE_REQUESTS && this.activeRequests.size() == active && (pollRequest = this.pendingRequests.poll()) != null) {
                if (!TextUtils.isEmpty(pollRequest.c())) {
                    loadAd(activity, pollRequest);
                }
            }
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1675909185882L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 预加载场景广告
     */
    public void preloadScenes(Activity activity, List<String> list) {
        // Each key goes through loadAd, so the usual rules apply: keys with a fresh loader are
        // skipped, and loads beyond five wait in the pending queue. A duplicate key later in the
        // list is dropped if the first copy already started loading, and a null or empty list does
        // nothing.
        long start = System.currentTimeMillis();
        if (list != null && !list.isEmpty()) {
            for (String str : list) {
                loadAd(activity, new SceneAdRequest(str));
            }
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1675909185882L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从缓存中拿广告
     */
    public AdLoader getLoader(String str) {
        // An expired entry gives null but stays in the map; only takeLoader and removeLoader
        // remove entries, and a reload through refreshExpiredLoaders replaces them.
        long start = System.currentTimeMillis();
        AdLoader adLoader = this.loaders.get(str);
        if (adLoader == null || isExpired(str)) {
            adLoader = null;
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1675909185882L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    public AdLoader takeLoader(String str) {
        long start = System.currentTimeMillis();
        // ConcurrentHashMap.get throws NullPointerException for a null key, so a null key is
        // answered here before getLoader is reached.
        if (str == null) {
            long time = System.currentTimeMillis() - start;
            if (time > 1675909185882L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else if (getLoader(str) != null) {
            AdLoader remove = this.loaders.remove(str);
            long time2 = System.currentTimeMillis() - start;
            if (time2 > 1675909185882L) {
                System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return remove;
        } else {
            long time3 = System.currentTimeMillis() - start;
            if (time3 > 1675909185882L) {
                System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    public void removeLoader(String str, AdLoader adLoader) {
        long start = System.currentTimeMillis();
        // Removes only when the stored loader is this very object, so a caller holding an older
        // loader cannot evict a newer one stored by a later load.
        if (this.loaders.get(str) == adLoader) {
            this.loaders.remove(str);
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1675909185882L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void refreshExpiredLoaders() {
        long start = System.currentTimeMillis();
        long currentTimeMillis = System.currentTimeMillis();
        // Runs at most once per expiry window, and only when nothing is active or queued. For each
        // expired key, it reloads through the request carried by the old loader, and the reload's
        // callback replaces the entry.
        if (currentTimeMillis - this.lastCheckTime >= cacheExpiryMillis && this.activeRequests.size() == 0 && this.pendingRequests.size() == 0) {
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Set before the loop, so callbacks from the reloads started here find the window
            // already used and do not start another sweep.
            this.lastCheckTime = currentTimeMillis;
            // A ConcurrentHashMap key set can be iterated while callbacks put new entries, with no
            // ConcurrentModificationException.
            for (String str : this.loaders.keySet()) {
                AdLoader adLoader = this.loaders.get(str);
                if (adLoader == null || isExpired(str)) {
                    Activity activity = com.telmeno.core.adcore.core.j.x();
                    if (activity != null) {
                        // Read again so that a loader taken or removed since the first read is not
                        // reloaded.
                        AdLoader adLoader2 = this.loaders.get(str);
                        if (adLoader2 != null) {
                            loadAd(activity, adLoader2.getSceneAdRequest());
                        }
                    }
                }
            }
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1675909185882L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
