/*
 * Sends Runnables to the main thread, to the cached thread pool, or to one lazily started
 * background HandlerThread, and can cancel pending posts on either Handler. The first
 * runOnMainThread or postOnMainThreadDelayed creates the main Handler. The first
 * postBackgroundDelayed creates the background thread and its Handler. The remove methods do
 * nothing until the matching Handler exists, and every public method ignores a null Runnable. Each
 * method prints only when its elapsed milliseconds exceed a fixed threshold.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.syvetor.vipgift.StringDecoder;

/**
 * 线程相关工具类
 */
public class ThreadUtils3 {
    /**
     * Bound to the main Looper, so anything posted to it runs on the main thread, whichever thread
     * posts it.
     */
    private static Handler mainHandler;
    /**
     * Bound to handlerThread's Looper, so delayed background tasks run one at a time on that
     * single thread, in order of their due time.
     */
    private static Handler backgroundHandler;
    private static HandlerThread handlerThread;

    /**
     * 在主线程执行任务
     *
     * @param runnable  自定义线程任务
     * @param postToQue 当前已在主线程时是否仍post到消息队列
     */
    public static void runOnMainThread(Runnable runnable, boolean postToQue) {
        long tid = System.currentTimeMillis();
        if (runnable == null) {
            long elapsed = System.currentTimeMillis() - tid;
            if (elapsed > 1675909186314L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Created on the first call. The second check under the class lock keeps racing threads
        // from building two handlers.
        if (mainHandler == null) {
            synchronized (ThreadUtils3.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        // Comparing Loopers tells whether the caller is on the main thread. There, postToQue false
        // runs the task at once before returning, while true defers it until the current message
        // finishes.
        if (Looper.myLooper() == Looper.getMainLooper()) {//在主线程
            if (postToQue) {
                mainHandler.post(runnable);
            } else {
                runnable.run();
            }
        } else {
            // From any other thread the task can only reach the main thread by posting, whatever
            // postToQue says.
            mainHandler.post(runnable);
        }
        long elapsed = System.currentTimeMillis() - tid;
        if (elapsed > 1675909186314L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在主线程执行任务
     *
     * @param runnable 自定义线程任务
     */
    public static void runOnMainThread(Runnable runnable) {
        long tid = System.currentTimeMillis();
        // Passes true, so even a main-thread caller gets the task after the current message rather
        // than inline.
        runOnMainThread(runnable, true);
        long elapsed = System.currentTimeMillis() - tid;
        if (elapsed > 1675909186314L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在主线程执行指定时间后的任务
     *
     * @param runnable    自定义线程任务
     * @param delayMillis 延迟时长(单位为毫秒)
     */
    public static void postOnMainThreadDelayed(Runnable runnable, long delayMillis) {
        long tid = System.currentTimeMillis();
        if (runnable == null) {
            long elapsed = System.currentTimeMillis() - tid;
            if (elapsed > 1675909186314L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ensureMainHandler();
        // A delay of 0 or less still queues the task instead of running it inline.
        mainHandler.postDelayed(runnable, delayMillis);
        long elapsed = System.currentTimeMillis() - tid;
        if (elapsed > 1675909186314L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A static synchronized method locks the class, the same monitor runOnMainThread uses, so
     * neither path can create a second mainHandler.
     */
    private static synchronized void ensureMainHandler() {
        long tid = System.currentTimeMillis();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        long elapsed = System.currentTimeMillis() - tid;
        if (elapsed > 1675909186314L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在子线程且是线程池执行任务
     *
     * @param runnable 自定义线程任务
     */
    public static void executeInBackground(Runnable runnable) {
        long tid = System.currentTimeMillis();
        if (runnable == null) {
            long elapsed = System.currentTimeMillis() - tid;
            if (elapsed > 1675909186314L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Goes to the cached pool rather than backgroundHandler, so concurrent calls may run in
        // parallel and can't be cancelled with removeBackgroundCallbacks.
        CachedThreadExecutor.execute(runnable);
        long elapsed = System.currentTimeMillis() - tid;
        if (elapsed > 1675909186314L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在子线程中执行指定时间后的任务
     *
     * @param runnable    自定义线程任务
     * @param delayMillis 延迟时长(单位为毫秒)
     */
    public static void postBackgroundDelayed(Runnable runnable, long delayMillis) {
        long tid = System.currentTimeMillis();
        if (runnable == null) {
            long elapsed = System.currentTimeMillis() - tid;
            if (elapsed > 1675909186314L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ensureBackgroundHandler();
        backgroundHandler.postDelayed(runnable, delayMillis);
        long elapsed = System.currentTimeMillis() - tid;
        if (elapsed > 1675909186314L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void ensureBackgroundHandler() {
        long tid = System.currentTimeMillis();
        if (backgroundHandler == null) {
            synchronized (ThreadUtils3.class) {
                if (backgroundHandler == null) {
                    // start must come before getLooper, because getLooper waits for the started
                    // thread to prepare its Looper.
                    handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    handlerThread.start();
                    backgroundHandler = new Handler(handlerThread.getLooper());
                }
            }
        }
        long elapsed = System.currentTimeMillis() - tid;
        if (elapsed > 1675909186314L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 移除子线程中该任务运行
     *
     * @param runnable 自定义线程任务
     */
    public static void removeBackgroundCallbacks(Runnable runnable) {
        long tid = System.currentTimeMillis();
        // Cancels only posts still pending on the background Handler. Tasks sent through
        // executeInBackground aren't reachable here.
        if (runnable != null && backgroundHandler != null) {
            backgroundHandler.removeCallbacks(runnable);
        }
        long elapsed = System.currentTimeMillis() - tid;
        if (elapsed > 1675909186314L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 移除主线程中该任务运行
     *
     * @param runnable 自定义线程任务
     */
    public static void removeMainCallbacks(Runnable runnable) {
        long tid = System.currentTimeMillis();
        // Removes every pending post of this exact Runnable instance, including those queued by
        // runOnMainThread. A task already running is not stopped.
        if (runnable != null && mainHandler != null) {
            mainHandler.removeCallbacks(runnable);
        }
        long elapsed = System.currentTimeMillis() - tid;
        if (elapsed > 1675909186314L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
