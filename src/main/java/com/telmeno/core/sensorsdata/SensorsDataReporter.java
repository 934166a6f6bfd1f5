/*
 * Eagerly created singleton that forwards each event and its properties unchanged to
 * SensorsDataAPI.sharedInstance().
 */
package com.telmeno.core.sensorsdata;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * SDK 的神策埋点：事件交给神策 SDK
 */
public class SensorsDataReporter {

    private static final SensorsDataReporter INSTANCE = new SensorsDataReporter();

    public static SensorsDataReporter getInstance() {
        return INSTANCE;
    }

    public void track(String eventName, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }
}
