/*
 * Lazily builds one shared BoundedPool sized from the CPU count. getInstance creates the manager
 * on its first call. getPool creates the pool on its first call, under a private lock. The pool
 * creates its ThreadPoolExecutor only on its first execute. All threads come from one factory that
 * numbers them in creation order. When every thread is busy and the 128-slot queue is full, the
 * oldest queued task is dropped to make room for the new one.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import com.syvetor.vipgift.StringDecoder;

public class ThreadPoolManager {

    private static volatile ThreadPoolManager instance;
    private volatile BoundedPool pool;
    /**
     * Used only as the monitor in getPool, so building the pool doesn't contend with the class
     * lock taken in getInstance.
     */
    private final Byte[] lock = new Byte[0];

    //自定义线程池中的线程
    private static final ThreadFactory threadFactory;

    static {
        threadFactory = new ThreadFactory() {
            // Starts at 1, so the first thread's name ends in 1, the next in 2, and so on, counted
            // across every pool that uses this factory.
            private final AtomicInteger mInteger = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                long tid = System.currentTimeMillis();
                Thread result = new Thread(r, StringDecoder.decode(new byte[]{}, new byte[]{}) + mInteger.getAndIncrement());
                long elapsed = System.currentTimeMillis() - tid;
                if (elapsed > 1675909186314L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        };
    }

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        long tid = System.currentTimeMillis();
        // Because instance is volatile, the unlocked first check sees a fully built object. The
        // second check inside the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        ThreadPoolManager result = instance;
        long elapsed = System.currentTimeMillis() - tid;
        if (elapsed > 1675909186315L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public BoundedPool getPool() {
        long tid = System.currentTimeMillis();
        if (pool == null) {
            synchronized (lock) {
                if (pool == null) {
                    int cpuCount = DeviceInfo2.getCpuCount();
                    // For example, 4 CPUs give 5 core threads and at most 9 threads, and idle
                    // threads above the core count end after 30000 ms.
                    pool = new BoundedPool(cpuCount + 1, 2 * cpuCount + 1, 30 * 1000);
                }
            }
        }
        BoundedPool result = pool;
        long elapsed = System.currentTimeMillis() - tid;
        if (elapsed > 1675909186315L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static class BoundedPool {

        private volatile ThreadPoolExecutor executor;
        private int corePoolSize;
        private int maximumPoolSize;
        private long keepAliveTime;

        BoundedPool(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        /**
         * Synchronized, so only one executor is created. It first grows to the core count, then
         * fills the 128-slot queue, and only then adds threads up to the maximum. Past that point
         * DiscardOldestPolicy evicts the head of the queue and retries the new task.
         */
        public synchronized void execute(Runnable r) {
            long tid = System.currentTimeMillis();
            if (executor == null) {
                executor =
                        new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.MILLISECONDS,
                                new LinkedBlockingQueue<Runnable>(128), threadFactory,
                                new ThreadPoolExecutor.DiscardOldestPolicy()
                                );
            }
            executor.execute(r);
            long elapsed = System.currentTimeMillis() - tid;
            if (elapsed > 1675909186315L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public synchronized void remove(Runnable r) {
            long tid = System.currentTimeMillis();
            // Does nothing before the first execute or once the executor is shut down. It can only
            // drop a task still waiting in the queue, never one already running.
            if (r != null && executor != null && !executor.isShutdown() && !executor.isTerminated()) {
                executor.remove(r);
            }
            long elapsed = System.currentTimeMillis() - tid;
            if (elapsed > 1675909186315L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
