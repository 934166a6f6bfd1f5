/*
 * Sends signed, encrypted JSON requests through one shared OkHttp client and reports results to
 * Volley-style listeners on the main thread. postJson builds a header object from NetParams, adds
 * a timestamp and then a signature from EncodeUtils, and sends the whole object as one header
 * value; the params are wrapped under one key, encrypted and posted. The reply is decrypted and
 * parsed: a zero code passes one nested object to the success listener, any other code becomes a
 * StarbabaServerError, and a missing body or any exception becomes a ParseError. logResponse and
 * logError print the request and its outcome when AppLogger is enabled.
 */
package unnamed;

import android.content.Context;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetParams;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyHttp {
    /**
     * Tag for every line written by logResponse and logError.
     */
    protected static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static OkHttpClient client;

    /**
     * Built on first use and then reused for every request: 30-second connect timeout, retries on
     * connection failure, and call events reported through the factory from UrlEventListener.
     */
    public static OkHttpClient getClient() {
        if(client == null) {
            client = (new OkHttpClient.Builder())
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .eventListenerFactory(UrlEventListener.createFactory())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return client;
    }

    /**
     * When params is null no body is set and OkHttp's builder keeps its default method, so the
     * request goes out as a GET rather than a POST.
     */
    public static void postJson(final Context context, final String url, final JSONObject params,
                                                final com.android.volley.Response.Listener<JSONObject> successListener,
                                                final com.android.volley.Response.ErrorListener errorListener) {
        final JSONObject httpHeader = NetParams.getHeaderJson(context);
        try {
            // The timestamp goes in before signing, so the signature covers it; the signature is
            // added afterwards and is not part of its own input. If either put fails, the header
            // is sent without the missing fields.
            httpHeader.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            String sign = (EncodeUtils.sign(httpHeader));
            httpHeader.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
        } catch (JSONException e) {

        }


        Headers.Builder headerBuilder = new Headers.Builder();
        // Kept as a final string so the callbacks can log exactly the header value that was sent.
        final String headerValue = httpHeader.toString();
        // OkHttp's plain add rejects non-ASCII header values; this variant lets the JSON text
        // through unchanged.
        headerBuilder.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), headerValue);
        Request.Builder requestBuilder = new Request.Builder().url(url).headers(headerBuilder.build());
        if(params != null) {
            JSONObject jsonRequest = new JSONObject();
            try {
                // If wrapping fails, the trace is printed and an empty object is still encrypted
                // and posted.
                jsonRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            requestBuilder.post(RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    ,EncodeUtils.encrypt(jsonRequest.toString())));
        }
        Request request = requestBuilder.build();
        // enqueue calls back on an OkHttp worker thread, so every listener call is posted to the
        // main thread through ThreadUtils3.
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // With no error listener, a failure is dropped and not logged, because the logging
                // happens inside the posted task.
                if(errorListener != null) {
                    ThreadUtils3.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            logError(call, headerValue, params, e);
                            errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final ResponseBody body = response.body();
                    if(body != null) {
                        // body.string() reads and closes the body; a failed decrypt or malformed
                        // JSON throws into the catch below and becomes a ParseError.
                        final JSONObject jsonResponse = new JSONObject(EncodeUtils.decrypt(body.string()));
                        // optInt gives 0 when the field is missing or not a number, so a reply
                        // without it takes the success branch.
                        final int errorCode = jsonResponse.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(errorCode == 0) {
                            if(successListener != null) {
                                ThreadUtils3.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        logResponse(call, headerValue, params, jsonResponse);
                                        // optJSONObject gives null when the key is missing or its
                                        // value is not an object, so the success listener can
                                        // receive null.
                                        successListener.onResponse(jsonResponse.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                    }
                                });
                            }
                        } else {
                            // optString gives an empty message when the field is missing; the code
                            // and message are copied onto the error passed to the listener.
                            final String errorMsg = jsonResponse.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            final StarbabaServerError error = new StarbabaServerError();
                            error.setErrorCode(errorCode);
                            error.setMessage(errorMsg);
                            if(errorListener != null) {
                                ThreadUtils3.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        logResponse(call, headerValue, params, jsonResponse);
                                        errorListener.onErrorResponse(error);
                                    }
                                });
                            }
                        }
                    } else {
                        // A missing body is reported as a ParseError whose cause is a
                        // NullPointerException; copying its stack trace makes the error's own
                        // trace point here.
                        final NullPointerException exp = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final ParseError error = new ParseError(exp);
                        error.setStackTrace(exp.getStackTrace());
                        if(errorListener != null) {
                            ThreadUtils3.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    logError(call, headerValue, params, exp);
                                    errorListener.onErrorResponse(error);
                                }
                            });
                        }
                    }
                } catch (final Exception e) {
                    // Exceptions thrown by a listener run later on the main thread and are not
                    // caught here; this catch covers reading, decrypting and parsing.
                    if(AppLogger.isEnabled()) {
                        e.printStackTrace();
                    }
                    final ParseError error = new ParseError(e);
                    error.setStackTrace(e.getStackTrace());
                    if(errorListener != null) {
                        ThreadUtils3.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                logError(call, headerValue, params, e);
                                errorListener.onErrorResponse(error);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Prints two opening lines, then method, URL, the plaintext params rather than the encrypted
     * body, the header JSON and the decrypted reply, then a closing line.
     */
    private static void logResponse(Call call, String header, JSONObject postParams, JSONObject responseObj) {
        if(AppLogger.isEnabled()) {
            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            Request request = call.request();
            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (postParams == null ? "" : postParams.toString()));

            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + header);
            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + responseObj);
            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same layout as logResponse, but the last field is the exception message in place of the
     * reply.
     */
    private static void logError(Call call, String header, JSONObject postParams, Exception exp) {
        if(AppLogger.isEnabled()) {
            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            Request request = call.request();
            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (postParams == null ? "" : postParams.toString()));

            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + header);
            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + exp.getMessage());

            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
