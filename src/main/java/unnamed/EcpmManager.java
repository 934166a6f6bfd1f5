/*
 * A singleton holding the last ecpm value. setEcpm and reportMissing are the two outcomes of a
 * check, and each logs through finishCheck. reportResult sends the tracking event.
 */
package unnamed;

import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SensorsTracker;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ecpm check after activation: the ecpm value found for this install and its report.
 */
public class EcpmManager {
    private static final EcpmManager INSTANCE = new EcpmManager();
    /**
     * Null until setEcpm runs; reportResult sends an empty string in its place.
     */
    private String ecpm;

    public static EcpmManager getInstance() {
        return INSTANCE;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
        finishCheck(true);
    }

    public void finishCheck(boolean found) {
        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), found + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
    }

    /**
     * The three values go under keys built by StringDecoder. A JSONException only prints its stack
     * trace, so the event is still tracked with whatever fields were put.
     */
    public void reportResult(boolean valid, boolean timeout) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), valid);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timeout);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm == null ? "" : ecpm);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsTracker.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Logs the check as not found, then reports it as invalid and timed out.
     */
    public void reportMissing() {
        finishCheck(false);
        reportResult(false, true);
    }
}
