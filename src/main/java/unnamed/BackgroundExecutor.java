/*
 * Wraps one cached thread pool, which reuses idle threads and creates new ones on demand;
 * getInstance lazily builds a single shared instance through the holder-class idiom on first call.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池
 */
public class BackgroundExecutor {

    private ExecutorService executor = Executors.newCachedThreadPool();


    public static BackgroundExecutor getInstance() {
        return BackgroundExecutor.SingletonHolder.INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }


    private static class SingletonHolder {
        private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
    }
}
