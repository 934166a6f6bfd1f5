/*
 * Thin wrapper over the SensorsDataAPI singleton. init registers the ChannelHelper channel as a
 * property attached to every later event, trackEvent sends one event, and enableWebTracking hooks
 * a WebView into the SDK.
 */
package com.syvetor.business.utils;

import android.app.Application;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

import unnamed.ChannelHelper;

/**
 * 神策统计：启动时注册公共属性（渠道），数据采集要等用户同意隐私协议后才打开
 */
public class SensorsTracker {

    public static void init(Application application) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("channel", ChannelHelper.getChannel(application));
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (Exception e) {
            // JSONObject.put throws a checked JSONException. Any failure here is logged, and the
            // app carries on without the channel property.
            LogUtils.logError(null, e);
        }
    }

    public static void trackEvent(String eventName, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    public static void enableWebTracking(WebView webView) {
        SensorsDataAPI.sharedInstance().showUpWebView(webView, true);
    }
}
