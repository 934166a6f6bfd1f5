/*
 * Wraps another Handler so that an Exception thrown while the wrapped handler processes a message
 * is printed instead of escaping the looper that dispatched it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;

public class SafeHandler extends Handler {

    private Handler delegate;

    public SafeHandler(Handler delegate) {
        this.delegate = delegate;
    }

    @Override
    public void handleMessage(Message msg) {
        long tid = System.currentTimeMillis();
        try {
            // A null delegate throws NullPointerException here, and the catch below absorbs it
            // like any other exception.
            delegate.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - tid;
        if (elapsed > 1675909186315L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
