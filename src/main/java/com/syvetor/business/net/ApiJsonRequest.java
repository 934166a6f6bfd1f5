/*
 * Volley JSON request that puts one of two decoded base addresses in front of the given URL, runs
 * once with a ten-second timeout, and checks an application-level status block before delivering.
 * parseNetworkResponse turns the raw bytes into a JSONObject. Volley then calls deliverResponse,
 * which passes through handleResponse to either the success listener or a CommonServerError built
 * by buildServerError. The URL and body that the constructors keep are used only for logging and
 * crash reports.
 */
package com.syvetor.business.net;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.base.utils.FileUtils2;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.crashreport.CrashLogger;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.DebugLog;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugFlags;
import unnamed.Logger;

/**
 * 围绕JSONObject的请求，需要访问公共的模块
 */
public class ApiJsonRequest extends JsonObjectRequest {

    public static final int METHOD_POST = 1;

    /**
     * false selects the second base address in getUrl; create turns it on for the alternate one.
     */
    private boolean useAltHost = false;

    private String url;
    /**
     * String form of the JSON body, stored as "{}" when the body is null, kept for logs and crash
     * reports.
     */
    private String requestBody;

    public ApiJsonRequest(int method, String url, JSONObject jsonRequest,
                          Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.url = url;
        this.requestBody = jsonRequest == null ? new JSONObject().toString() : jsonRequest.toString();
        applyRetryPolicy();
    }

    public ApiJsonRequest(String url, JSONObject jsonRequest,
                          Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Without a method argument, Volley uses GET when jsonRequest is null and POST otherwise.
        super(url, jsonRequest, listener, errorListener);
        this.url = url;
        this.requestBody = jsonRequest == null ? new JSONObject().toString() : jsonRequest.toString();
        if (jsonRequest == null) {
            DebugLog.logDebug(new JSONObject().toString());
        } else {
            DebugLog.logDebug(jsonRequest.toString());
        }
        //设置请求超时处理
        applyRetryPolicy();
    }

    public static ApiJsonRequest create(String url, JSONObject jsonRequest,
                                        Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        ApiJsonRequest apiJsonRequest = new ApiJsonRequest(url, jsonRequest, listener, errorListener);
        apiJsonRequest.setUseAltHost(true);
        return apiJsonRequest;
    }

    // 设置请求策略，设置请求超时时间和请求重试次数
    private void applyRetryPolicy() {
        // 10000 ms timeout, zero retries and zero backoff multiplier, so each request makes one
        // attempt and fails after ten seconds without a response.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
                10000,
                0,
                0.0F);
        this.setRetryPolicy(retryPolicy);
    }

    public void setUseAltHost(boolean useAltHost) {
        this.useAltHost = useAltHost;
    }

    @Override
    public String getUrl() {
        // super.getUrl() is the URL given to the constructor, so callers pass a path that is
        // appended to the chosen base.
        return useAltHost ? StringDecoder.decode(new byte[]{}, new byte[]{}) + super.getUrl() : StringDecoder.decode(new byte[]{}, new byte[]{}) + super.getUrl();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Any failure, from decoding the bytes or from invalid JSON, becomes a ParseError for
            // the error listener; cache headers come from the HTTP response.
            String jsonString =
                    FileUtils2.readBytesAsString(response.data);
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * 根据服务端返回的错误信息构造CommonServerError，错误码为4时弹出提示
     */
    public static CommonServerError buildServerError(String url, String requestBody, JSONObject jsonObject, JSONObject dataObject, int status) {
        // handleResponse passes its meta block as dataObject; through optInt and optString, a
        // missing code reads as 0 and a missing message as an empty string.
        int errorCode = dataObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String message = dataObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Error code 4 is the only one shown to the user, as a toast with the server message.
        if (errorCode == 4) {
            ToastUtils.showToast(AppUtils2.getApplication(), message);
        }
        CommonServerError serverError = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + dataObject.toString());
        serverError.setStatus(status);
        serverError.setErrorCode(errorCode);
        serverError.setMessage(message);

        if (DebugFlags.getEnabled()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + "   " + message + "   " + url);
        }
        // The full request and response are logged for every server error, whatever the debug flag
        // says.
        CrashLogger.getInstance().logJsonAll(url, requestBody, jsonObject);
        return serverError;
    }

    protected void handleResponse(JSONObject response) {
        try {
            DebugLog.logDebug(response.toString());
            // getJSONObject throws if the meta block is missing or is not an object, and the catch
            // turns that into a ParseError.
            JSONObject metaObject = response.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));

            int status = metaObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int errorCode = metaObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

            // Success needs status 1 and error code 0, with a missing code counting as 0. For
            // example, status 1 with code 3, or status 0 with code 0, takes the error path.
            if (status == 1 && errorCode == 0) {
                // The super methods are called directly; calling this class's deliverResponse here
                // would loop back into handleResponse.
                super.deliverResponse(response);
            } else {
                super.deliverError(buildServerError(url, requestBody, response, metaObject, status));
            }

            if (DebugFlags.getEnabled()) {
                int time = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // In debug builds, a time field above 500 in the response is logged along with the
                // full URL.
                if (time > 500) {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + time + "   " + getUrl());
                }
            }
            CrashLogger.getInstance().logJsonIfLarge(url, requestBody, response);
        } catch (JSONException e) {
            e.printStackTrace();
            super.deliverError(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        handleResponse(response);
    }

    @Override
    public void deliverError(VolleyError error){
        // The listener receives the error first, and the formatted log and crash warning follow
        // only in debug builds. Errors from handleResponse skip this step because they call super
        // directly.
        super.deliverError(error);
        if (DebugFlags.getEnabled()) {
            String message = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, error.toString());
            Logger.log((Object) message);
            CrashLogger.getInstance().logWarning(url, message);
        }
    }
}
