/*
 * Enum singleton that sends the stage number as the one property of an event through
 * SensorsTracker; if the put fails, the error is printed and the event is still sent.
 */
package com.syvetor.business.statistics;

import com.syvetor.business.utils.SensorsTracker;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报启动阶段
 */
public enum StageReporter {
    INSTANCE;

    public void reportStage(int stage) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsTracker.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }
}
