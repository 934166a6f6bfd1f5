/*
 * Persists one boolean under a fixed key in a named SharedPrefs file opened with AdConfigManager's
 * context; a key that was never written reads as true.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;

public class BooleanPrefStore {
    private final SharedPrefs prefs = new SharedPrefs(AdConfigManager.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public boolean getBooleanValue() {
        long startTime = System.currentTimeMillis();
        // The default of true means a fresh install reports true until setBooleanValue(false) is
        // called.
        boolean result = prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1675909186153L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setBooleanValue(boolean value) {
        long startTime = System.currentTimeMillis();
        prefs.setBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1675909186153L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
