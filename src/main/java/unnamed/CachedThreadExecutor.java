/*
 * Keeps one process-wide cached thread pool. The static execute passes each Runnable through
 * getInstance to executeTask, which hands it to the pool, so the task runs on an idle thread or a
 * newly created one and the caller doesn't block. The holder class builds the single instance the
 * first time getInstance reads it, and class initialization makes that creation happen once.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.syvetor.vipgift.StringDecoder;

public class CachedThreadExecutor {

    private final ExecutorService executor;

    /**
     * This class is loaded only when getInstance first touches it, so the pool is built on first
     * use rather than when the outer class loads.
     */
    private static class InstanceHolder {
        private static final CachedThreadExecutor instance = new CachedThreadExecutor();
    }

    private CachedThreadExecutor(){
        executor = Executors.newCachedThreadPool();
    }

    public static void execute(Runnable r) {
        long tid = System.currentTimeMillis();
        getInstance().executeTask(r);
        long elapsed = System.currentTimeMillis() - tid;
        if (elapsed > 1675909186314L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static CachedThreadExecutor getInstance() {
        long tid = System.currentTimeMillis();
        CachedThreadExecutor result = InstanceHolder.instance;
        long elapsed = System.currentTimeMillis() - tid;
        if (elapsed > 1675909186314L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void executeTask(Runnable r) {
        long tid = System.currentTimeMillis();
        executor.execute(r);
        long elapsed = System.currentTimeMillis() - tid;
        if (elapsed > 1675909186314L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
