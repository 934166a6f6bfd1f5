/*
 * Volley JSON request whose body is built once, during construction. buildBody wraps the caller's
 * data with the device and app header and turns it into the string that JsonRequest sends.
 * Responses are decoded with the charset from the headers, UTF-8 by default, and become a
 * JSONObject with its cache headers, or a ParseError.
 */
package com.telmeno.core.base.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import unnamed.ServiceManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.Iterator;

/**
 * The JSON request every API client sends: the body carries the app's signed device/app params
 * ({@link NetParams#getHeaderJson}, plus any extra fields) as "phead" and the caller's JSON as "data";
 * the answer is parsed as a JSON object.
 */
public class CoreJsonRequest extends JsonRequest<JSONObject> {

    public CoreJsonRequest(int method, String url, Object data, String tag,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                           JSONObject extra) {
        // buildBody is static because it runs inside the super() call, before the instance exists.
        super(method, url, buildBody(data, extra), listener, errorListener);
        // A tag lets the queue cancel every request that shares it at once.
        setTag(tag);
    }

    private static String buildBody(Object data, JSONObject extra) {
        JSONObject body = new JSONObject();
        try {
            // A fresh header is built for every request from the Application that ServiceManager's
            // app handler returns.
            JSONObject head = NetParams.getHeaderJson(ServiceManager.getInstance().getAppHandler().getApplication());
            if (extra != null) {
                for (Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // Extra fields go into the header and overwrite a header key of the same name;
                    // extra {"a":1} adds a to phead.
                    head.put(key, extra.get(key));
                }
            }
            body.put("phead", head);
            // Null data leaves out the data key, so the body is only {"phead":{...}}.
            if (data != null) body.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body.toString();
    }

    /**
     * Public, so NetRequest can set a policy after construction.
     */
    public void applyRetryPolicy(RetryPolicy retryPolicy) {
        setRetryPolicy(retryPolicy);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String text = new String(response.data,
                    Charset.forName(HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET)));
            // Passing the cache headers lets Volley store the answer by the server's caching
            // rules.
            return Response.success(new JSONObject(text), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Any failure, including an unknown charset name or a body that is not a JSON object,
            // becomes a ParseError for the error listener.
            return Response.error(new ParseError(e));
        }
    }
}
