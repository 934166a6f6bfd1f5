package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;

/**
 * Android handler background threads; a runnable passed in always goes to the least busy thread.
 */
public class HandlerThreadPool {

    private static class WorkerHandler extends Handler {

        private int pendingCount = 0;

        WorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            pendingCount++;
            return super.sendMessageAtTime(msg, uptimeMillis);
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            pendingCount--;
        }
    }

    private static final int THREAD_COUNT = 2;

    // 加密线程的名称
    private static final String THREAD_NAME_PREFIX = StringDecoder.decode(new byte[]{ },new byte[]{ });

    private final WorkerHandler[] handlers;

    public HandlerThreadPool() {
        handlers = new WorkerHandler[THREAD_COUNT];
    }


    /**
     * Initialize the handler threads.
     */
    public void startThreads() {
        for (int i = 0; i < THREAD_COUNT; ++i) {
            HandlerThread handlerThread = new HandlerThread(THREAD_NAME_PREFIX + i);
            handlerThread.start();
            handlers[i] = new WorkerHandler(handlerThread.getLooper());
        }
    }

    public void post(Runnable runnable) {
        dispatch(runnable, false);
    }

    /**
     * Invokes the runnable immediately if called by handler thread, otherwise posts
     * it to a handler thread.
     *
     * @param runnable         The runnable.
     * @param forceNewThread   If <code>false</code>, invokes the runnable immediately
     *                         if called by handler thread.
     *                         If <code>true</code>, always post to handler thread.
     */
    public void dispatch(Runnable runnable, boolean forceNewThread) {
        if (runnable == null) {
            return;
        }
        final Handler handler = leastBusyHandler();
        if (null != handler) {
            if (Looper.myLooper() == handler.getLooper() && !forceNewThread) {
                runnable.run();
            } else {
                handler.post(runnable);
            }
        }
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }
        final Handler handler = leastBusyHandler();
        if (null != handler) {
            handler.postDelayed(runnable, delayMillis);
        }
    }

    public void removeCallbacks(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        for (Handler handler : handlers) {
            handler.removeCallbacks(runnable);
        }
    }

    private WorkerHandler leastBusyHandler() {
        // Get the handler with the smallest number of pending jobs.
        WorkerHandler leastBusyHandler = null;

        if (handlers.length > 0) {
            leastBusyHandler = handlers[0];

            for (WorkerHandler handler : handlers) {
                if (handler.pendingCount < leastBusyHandler.pendingCount) {
                    leastBusyHandler = handler;
                }
            }
        }

        return leastBusyHandler;
    }
}
