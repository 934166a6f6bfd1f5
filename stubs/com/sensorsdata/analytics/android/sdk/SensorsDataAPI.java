/*
 * Stand-in for the Sensors Analytics SDK entry point (not served by any registry): keeps the tracked events in
 * memory (with the registered super properties), once data collection is enabled, under the identified
 * distinct id. Sends nothing.
 */
package com.sensorsdata.analytics.android.sdk;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SensorsDataAPI {

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private final List<JSONObject> events = new ArrayList<>();
    private boolean collecting;
    private String distinctId = "";
    private final JSONObject superProperties = new JSONObject();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public synchronized void enableDataCollect() {
        collecting = true;
    }

    /**
     * No check is made here, while the Sensors SDK rejects a null, empty or over-long distinct id.
     */
    public synchronized void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        try {
            for (java.util.Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                superProperties.put(key, properties.get(key));
            }
        } catch (Exception ignored) {
        }
    }

    /** Lets the page's JS track events through the app: window.SensorsData_APP_JS_Bridge.track(name, json). */
    public void showUpWebView(WebView webView, boolean enable) {
        // A false second argument adds no bridge here, while in the Sensors SDK that argument is
        // isSupportJellyBean and newer Android versions get the bridge either way.
        if (enable) {
            webView.addJavascriptInterface(new Object() {
                @JavascriptInterface
                public void track(String eventName, String properties) {
                    try {
                        SensorsDataAPI.this.track(eventName, new JSONObject(properties));
                    } catch (Exception ignored) {
                    }
                }
            }, "SensorsData_APP_JS_Bridge");
        }
    }

    public synchronized void track(String eventName, JSONObject properties) {
        // Events are dropped until enableDataCollect is called, while the Sensors SDK collects by
        // default unless its config disables collection.
        if (!collecting) {
            return;
        }
        try {
            JSONObject all = new JSONObject(superProperties.toString());
            if (properties != null) {
                for (java.util.Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    all.put(key, properties.get(key));
                }
            }
            properties = all;
            JSONObject event = new JSONObject();
            event.put("event", eventName);
            event.put("distinct_id", distinctId);
            event.put("properties", properties == null ? new JSONObject() : properties);
            events.add(event);
        } catch (Exception ignored) {
        }
    }

    public synchronized List<JSONObject> getTrackedEvents() {
        return new ArrayList<>(events);
    }
}
