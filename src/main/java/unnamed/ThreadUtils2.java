package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Utilities for activity-independent dispatches to the Android main thread and background threads.
 */
public class ThreadUtils2 {

    private static Handler mainHandler;
    private static HandlerThreadPool backgroundThreads;

    /**
     * Always adds the runnable to the queue of operations to be invoked on the main thread.
     */
    public static void postToMainThread(Runnable runnable) {
        runOrPostOnMain(runnable, true);
    }

    /**
     * Runs the runnable immediately if already executing on the main thread, or adds the runnable
     * to the main thread's queue. Can force it to always be added to the main thread's queue.
     */
    public static void runOrPostOnMain(Runnable runnable, boolean forcePost) {
        if (runnable == null) {
            return;
        }

        ensureMainHandler();
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper() && !forcePost) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Posts the runnable to execute on the main thread after the given delay.
     * @param runnable the runnable.
     * @param delayMillis the delay.
     */
    public static void postToMainThreadDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }

        ensureMainHandler();
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Removes the posted runnable from the main thread.
     */
    public static void removeFromMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        ensureMainHandler();
        mainHandler.removeCallbacks(runnable);
    }

    private static synchronized void ensureMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(android.os.Looper.getMainLooper());
        }
    }

    /**
     * See {@link HandlerThreadPool#startThreads()}. In addition, the incoming runnable will
     * start these threads if they are not already started.
     */
    public static void postToBackground(Runnable runnable) {
        runOrPostOnBackground(runnable, true);
    }

    /**
     * See {@link HandlerThreadPool#dispatch(Runnable, boolean)}. In addition, the incoming runnable
     * will start these threads if they are not already started.
     */
    public static void runOrPostOnBackground(Runnable runnable, boolean forcePost) {
        if (runnable == null) {
            return;
        }

        ensureBackgroundThreads();
        backgroundThreads.dispatch(runnable, forcePost);
    }

    public static void postToBackgroundDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }
        ensureBackgroundThreads();
        backgroundThreads.postDelayed(runnable, delayMillis);
    }

    public static synchronized void removeFromBackground(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        ensureBackgroundThreads();
        backgroundThreads.removeCallbacks(runnable);
    }

    private static synchronized void ensureBackgroundThreads() {
        if (backgroundThreads == null) {
            backgroundThreads = new HandlerThreadPool();
            backgroundThreads.startThreads();
        }
    }

    /**
     * 使用线程池执行
     */
    public static void executeOnPool(Runnable runnable) {
        BackgroundExecutor.getInstance().execute(runnable);
    }
}
