/*
 * Reads and writes one string under a fixed key in a named SharedPrefs file, opened with
 * AdConfigManager's context when the store is created.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;

public class StringPrefStore {
    private final SharedPrefs prefs = new SharedPrefs(AdConfigManager.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public String getStringValue() {
        long startTime = System.currentTimeMillis();
        String result = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1675909186153L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setStringValue(String value) {
        long startTime = System.currentTimeMillis();
        // Each write replaces the previous value under the same key.
        prefs.setString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1675909186153L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
