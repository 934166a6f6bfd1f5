/*
 * Sends an ad result to the page: it parses the string, lets fillAdInfo add to the object, wraps
 * the JSON text between two fixed strings and loads the result as a URL in the web view, also
 * passing the same script to the analytics helper.
 */
package com.syvetor.business.web;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

class BaseWebInterface$21 extends BaseWebInterface.AdResultReporter {

    final  BaseWebInterface this$0;


    BaseWebInterface$21(BaseWebInterface baseWebInterface) {
        baseWebInterface.super();
        this.this$0 = baseWebInterface;

    }

    @Override
    public void call(String str) {
        // Without a web view the result is dropped without being parsed.
        DWebView mWebView = this.this$0.getWebView();
        if (mWebView != null) {
            try {
                JSONObject jSONObject = new JSONObject(str);

                fillAdInfo(jSONObject);
                String script = StringDecoder.decode(new byte[]{}, new byte[]{}) + jSONObject.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                mWebView.loadUrl(script);
                SensorsDataAutoTrackHelper.loadUrl2(mWebView, script);
            } catch (JSONException e) {
                // Only JSON errors are caught here; other exceptions from fillAdInfo or the loads
                // propagate to the caller.
                e.printStackTrace();
            }
        }

    }
}
