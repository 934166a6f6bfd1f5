/*
 * Requests an identifier from Main and reports it through Callback2, racing the request against a
 * three-second timeout on the main looper. fetch posts the timeout task first, initializes Main
 * and sets two config entries. It then hands the getOpenAnmsID call to
 * ThreadUtils3.postBackgroundDelayed with START_DELAY_MS. The listener cancels the timeout and
 * calls onSuccess or onError(ERROR_INVALID). If the timeout fires first, onTimeout reports
 * ERROR_TIMEOUT and clears callback, so a later id is logged but not delivered.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.syvetor.vipgift.StringDecoder;

public class OaidFetcher {

    /**
     * ERROR_TIMEOUT goes to onError when the timer fires. ERROR_INVALID goes there when the id is
     * empty or equals one of three decoded rejected values.
     */
    public static final int ERROR_TIMEOUT = 500;
    public static final int ERROR_INVALID = -1;

    public static final int START_DELAY_MS = 200;
    /**
     * Counted from when fetch posts the task, so it includes START_DELAY_MS: the delayed request
     * has about 2800 ms left.
     */
    private static final long TIMEOUT_MS = 3 * 1000L;

    /**
     * Both fields stay non-null from fetch until the listener first runs, which then nulls them.
     */
    private Runnable timeoutTask;
    private Handler mainHandler;

    private Callback2 callback;

    public OaidFetcher(Callback2 callback) {
        this.callback = callback;
    }

    public void fetch(final Context context, String appId) {
        long start = System.currentTimeMillis();
        // Bound to the main looper, so onTimeout runs on the main thread whatever thread calls
        // fetch.
        mainHandler = new Handler(Looper.getMainLooper());
        timeoutTask = () -> onTimeout();
        mainHandler.postDelayed(timeoutTask, TIMEOUT_MS);

        Main.init(context, appId);

        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        ThreadUtils3.postBackgroundDelayed(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                Main.getOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(String id) {
                        long start = System.currentTimeMillis();
                        // The null check makes cancellation happen only on the first listener
                        // call; later calls skip it.
                        if (mainHandler != null) {
                            mainHandler.removeCallbacks(timeoutTask);
                            timeoutTask = null;
                            mainHandler = null;
                        }
                        // An empty id or any of the three decoded rejected values counts as
                        // invalid.
                        if (TextUtils.isEmpty(id)
                                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(id)
                                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(id)
                                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(id)) {
                            AppLogger.logErrorMessage(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
                            // callback is null here if the timeout already fired, so the result is
                            // only logged.
                            if (callback != null) {
                                callback.onError(ERROR_INVALID);
                            }
                        } else {
                            AppLogger.logErrorMessage(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
                            if (callback != null) {
                                callback.onSuccess(id);
                            }
                        }

                        long _tf = System.currentTimeMillis() - start;
                        if (_tf > 1675909186064l) {
                            System.out.println(_tf + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

                long _tf = System.currentTimeMillis() - start;
                if (_tf > 1675909186064l) {
                    System.out.println(_tf + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, START_DELAY_MS);

        long _tf = System.currentTimeMillis() - start;
        if (_tf > 1675909186064l) {
            System.out.println(_tf + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Once it runs, callback stays null for this instance; the success path never nulls callback
     * but cancels this task instead.
     */
    private void onTimeout() {
        long start = System.currentTimeMillis();
        if (callback == null) {
            long _tf = System.currentTimeMillis() - start;
            if (_tf > 1675909186064l) {
                System.out.println(_tf + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        callback.onError(ERROR_TIMEOUT);
        AppLogger.logErrorMessage(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        callback = null;
        long _tf = System.currentTimeMillis() - start;
        if (_tf > 1675909186064l) {
            System.out.println(_tf + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * onError gets ERROR_TIMEOUT or ERROR_INVALID, and onSuccess gets the accepted id. The timeout
     * error arrives on the main thread; the others arrive on whatever thread Main invokes the
     * Listener.
     */
    public interface Callback2 {
        void onError(int code);

        void onSuccess(String id);
    }

}
