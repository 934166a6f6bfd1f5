/*
 * Wraps the text in a JSON object with one property and sends it through SensorsTracker under a
 * decoded event name.
 */
package com.syvetor.business.statistics;

import com.syvetor.business.utils.SensorsTracker;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a text event to the statistics backend.
 */
public class EventReporter {

    public static void reportText(String text) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsTracker.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
    }
}
