/*
 * An immutable request built from Builder. request() picks the Volley type and queues it through
 * RequestQueueManager. The data is the JSON object if one was set, otherwise the JSON array. Only
 * a GET with no data and no jsonAnswer flag uses StringRequest with the listener cast to String;
 * everything else goes through CoreJsonRequest with the URL as its tag. send and execute are
 * aliases of request, and cancel stops the last Volley request made.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One request to the app's server: built by {@link Builder}, sent through the Volley queue (OkHttp underneath).
 * A request with a JSON body (or any non-GET), or one from {@link #requestBuilder}, answers JSON; any other GET without a body answers the text.
 */
public class NetRequest<T> {

    private final Context context;
    private final String url;
    private final Object data;
    private final int method;
    private final RetryPolicy retryPolicy;
    private final Response.Listener<T> listener;
    private final Response.ErrorListener errorListener;
    /**
     * Set only by requestBuilder; it forces the JSON path even for a GET without a body.
     */
    private final boolean jsonAnswer;
    /**
     * Assigned by request() and replaced on each call; while it is null, cancel does nothing.
     */
    private Request<?> volleyRequest;

    protected NetRequest(Builder<T> builder) {
        context = builder.context;
        url = builder.url;
        // The object wins when both are set: with json and jsonArray both given, only the object
        // is sent.
        data = builder.json != null ? builder.json : builder.jsonArray;
        method = builder.method;
        retryPolicy = builder.retryPolicy;
        listener = builder.listener;
        errorListener = builder.errorListener;
        jsonAnswer = builder.jsonAnswer;
    }

    /** a builder whose listener may take the JSON or the text answer */
    @SuppressWarnings("rawtypes")
    public static Builder builder(Context context) {
        return new Builder<>(context);
    }

    public static Builder<JSONObject> requestBuilder(Context context) {
        Builder<JSONObject> builder = new Builder<>(context);
        builder.jsonAnswer = true;
        return builder;
    }

    @SuppressWarnings("unchecked")
    public void request() {
        // A GET with no json gives text; a POST with no json gives JSON with a body of only phead;
        // a GET with json gives JSON.
        if (data == null && method == Request.Method.GET && !jsonAnswer) {
            volleyRequest = new StringRequest(method, url, (Response.Listener<String>) listener, errorListener);
        } else {
            // The URL doubles as the tag, and no extra header fields are passed.
            CoreJsonRequest jsonRequest = new CoreJsonRequest(method, url, data, url,
                    (Response.Listener<JSONObject>) listener, errorListener, null);
            // Without a policy, Volley's default retry policy applies.
            if (retryPolicy != null) jsonRequest.applyRetryPolicy(retryPolicy);
            volleyRequest = jsonRequest;
        }
        // Each call builds and queues a new request, so calling twice sends twice.
        RequestQueueManager.getInstance(context).addRequest(volleyRequest);
    }

    public void send() {
        request();
    }

    public void execute() {
        request();
    }

    public static void cancel(NetRequest<?> request) {
        if (request != null && request.volleyRequest != null) {
            request.volleyRequest.cancel();
        }
    }

    public static class Builder<T> {
        private final Context context;
        private String url;
        private JSONObject json;
        private JSONArray jsonArray;
        /**
         * GET unless method() is called, unlike BaseNetRequest, whose builder defaults to POST.
         */
        private int method = Request.Method.GET;
        private RetryPolicy retryPolicy;
        private Response.Listener<T> listener;
        private Response.ErrorListener errorListener;
        private boolean jsonAnswer;

        public Builder(Context context) {
            // The context is kept as given and later passed to RequestQueueManager.
            this.context = context;
        }

        public Builder<T> url(String url) {
            this.url = url;
            return this;
        }

        public Builder<T> json(JSONObject json) {
            this.json = json;
            return this;
        }

        /**
         * params and body are aliases of json; the last one called wins.
         */
        public Builder<T> params(JSONObject params) {
            return json(params);
        }

        public Builder<T> body(JSONObject body) {
            return json(body);
        }

        public Builder<T> jsonArray(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
            return this;
        }

        public Builder<T> method(int method) {
            this.method = method;
            return this;
        }

        public Builder<T> retryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public Builder<T> success(Response.Listener<T> listener) {
            this.listener = listener;
            return this;
        }

        public Builder<T> listener(Response.Listener<T> listener) {
            return success(listener);
        }

        public Builder<T> fail(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public Builder<T> errorListener(Response.ErrorListener errorListener) {
            return fail(errorListener);
        }

        public NetRequest<T> build() {
            return new NetRequest<>(this);
        }
    }
}
