/*
 * Stores one JSONObject as its string form under a fixed key in a named SharedPrefs file, and
 * parses it back on each read. A missing or empty stored value reads as a new empty object, while
 * stored text that does not parse reads as null.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPrefStore {
    private final SharedPrefs prefs = new SharedPrefs(AdConfigManager.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public JSONObject getJsonValue() {
        long startTime = System.currentTimeMillis();
        String jsonBuffer = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        JSONObject result;
        // A missing or empty stored value gives a fresh empty object, so first reads need no null
        // check.
        if (TextUtils.isEmpty(jsonBuffer)) {
            result = new JSONObject();
        } else {
            try {
                result = new JSONObject(jsonBuffer);
            } catch (JSONException e) {
                e.printStackTrace();
                // Corrupt stored text yields null rather than an empty object, so callers must
                // tell the two cases apart.
                result = null;
            }
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1675909186153L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setJsonValue(JSONObject value) {
        long startTime = System.currentTimeMillis();
        // value must not be null, since toString on null throws a NullPointerException before
        // anything is written.
        prefs.setString(StringDecoder.decode(new byte[]{}, new byte[]{}), value.toString());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1675909186153L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
