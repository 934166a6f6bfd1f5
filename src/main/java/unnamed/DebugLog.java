/*
 * Thin static wrapper over Android debug logging that writes every message under one fixed tag.
 */
package unnamed;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

class DebugLog {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void debug(String msg) {
        Log.d(logTag, msg);
    }

    /**
     * Logs only when cond is true.
     */
    public static void debugIf(String msg, boolean cond) {
        if (cond) {
            debug(msg);
        }
    }

}
