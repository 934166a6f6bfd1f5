/*
 * Wraps one shared Chuck HTTP-inspector interceptor and keeps its notification switch in step with
 * a boolean preference. The constructor sets the notification from a stored boolean, setEnabled
 * stores the flag under prefKey and applies it to the live interceptor, and isEnabled reads that
 * flag back from preferences on each call rather than asking the interceptor.
 */
package com.syvetor.business.net;

import android.content.Context;

import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.vipgift.StringDecoder;
import com.readystatesoftware.chuck.ChuckInterceptor;

public class ChuckManager {
    private static volatile ChuckManager instance;
    private ChuckInterceptor interceptor;

    private static final String prefKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private ChuckManager(Context context) {
        interceptor = new ChuckInterceptor(context);
        interceptor.showNotification(
                PrefsManager.getInstance(AppUtils2.getApplication())
                        .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
        );
    }

    /**
     * Double-checked locking on the volatile field creates one instance per process. The
     * application context is kept, so the singleton holds no Activity, and later calls ignore
     * their context argument.
     */
    public static ChuckManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ChuckManager.class) {
                if (instance == null) {
                    instance = new ChuckManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        return PrefsManager.getInstance(AppUtils2.getApplication()).getBoolean(prefKey, false);
    }

    /**
     * Stores the flag first and then applies it to the interceptor, so after the call isEnabled,
     * which reads preferences, agrees with the notification state.
     */
    public void setEnabled(boolean enabled) {
        PrefsManager instance = PrefsManager.getInstance(AppUtils2.getApplication());
        instance.putBoolean(prefKey, enabled);
        instance.commit2();
        interceptor.showNotification(enabled);
    }

    /**
     * Returns the single interceptor, to be added to an HTTP client; its notification setting
     * follows the latest setEnabled call.
     */
    public ChuckInterceptor getInterceptor() {
        return interceptor;
    }
}
