/*
 * Static facade over RequestParams, giving the header JSON that every CoreJsonRequest carries as
 * phead, and the device id.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.syvetor.business.net.RequestParams;

import org.json.JSONObject;

/**
 * The params every request carries: the signed device and app info that RequestParams builds.
 */
public class NetParams {

    public static JSONObject getHeaderJson(Context context) {
        return RequestParams.buildDeviceInfo(context);
    }

    public static String getDeviceId(Context context) {
        return RequestParams.getDeviceId(context);
    }
}
