/*
 * Deprecated singleton whose constructor ignores its context and whose reportEvent and flush do
 * nothing. Calls on it have no effect beyond creating the single instance.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

@Deprecated
public class LegacyTracker {
    /**
     * volatile makes a thread that skips the lock in getInstance see a fully built object.
     */
    private static volatile LegacyTracker instance = null;
    private LegacyTracker(Context context) {
    }

    /**
     * Uses double-checked locking: the unlocked null check avoids the lock once the instance
     * exists, and the second check inside the lock stops two racing threads from each creating
     * one. Only the first caller's context reaches the constructor.
     */
    public static LegacyTracker getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (LegacyTracker.class) {
                if (instance == null) {
                    instance = new LegacyTracker(context);
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1675909185896L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return instance;
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185896L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Ignores the event; nothing is stored or sent.
     */
    public void reportEvent(String event) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185896L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    public void flush() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185896L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
