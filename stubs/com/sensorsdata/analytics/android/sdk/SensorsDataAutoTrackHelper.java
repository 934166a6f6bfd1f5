/*
 * Stand-in for the Sensors Analytics auto-track hooks (its build plugin inserts these calls): the WebView hooks
 * follow the load or post that the app has made already and track nothing here; click and dialog hooks record an
 * event through SensorsDataAPI.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.view.View;

import org.json.JSONObject;

import java.util.Map;

public class SensorsDataAutoTrackHelper {

    /**
     * These bodies are empty; the Sensors SDK's loadUrl2 and postUrl2 also make the load or post
     * on the WebView, since its plugin puts them in place of the original call.
     */
    public static void loadUrl2(View webView, String url) {
    }

    public static void loadUrl2(View webView, String url, Map<String, String> headers) {
    }

    public static void postUrl2(View webView, String url, byte[] postData) {
    }

    public static void trackViewOnClick(View view) {
        track("$AppClick", view == null ? "" : String.valueOf(view.getId()));
    }

    public static void trackDialog(DialogInterface dialog, int which) {
        track("$AppClick", String.valueOf(which));
    }

    private static void track(String event, String element) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("$element_id", element);
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (Exception ignored) {
        }
    }
}
