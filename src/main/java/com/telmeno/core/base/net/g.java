/*
 * Thin wrapper over a JSON NetRequest. The builder class a collects url, body, listeners, method
 * and retries through overloaded a(...) calls; a() builds it into a g, and g.a() sends it.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;

import org.json.JSONObject;

/**
 * NetRequest under the short names some clients use: {@link a} is its builder, a() sends it.
 */
public class g {

    private final NetRequest<JSONObject> request;

    /**
     * Package-private, so outside this package a g comes only from the builder's a().
     */
    g(NetRequest<JSONObject> request) {
        this.request = request;
    }

    public void a() {
        request.request();
    }

    /**
     * The overloads are told apart only by argument type, so passing a bare null does not compile;
     * it needs a cast to pick one.
     */
    public static class a {
        private final NetRequest.Builder<JSONObject> builder;

        public a(Context context) {
            builder = NetRequest.requestBuilder(context);
        }

        public a a(String url) {
            builder.url(url);
            return this;
        }

        public a a(JSONObject json) {
            builder.json(json);
            return this;
        }

        public a a(Response.Listener<JSONObject> listener) {
            builder.success(listener);
            return this;
        }

        public a a(Response.ErrorListener errorListener) {
            builder.fail(errorListener);
            return this;
        }

        public a a(int method) {
            builder.method(method);
            return this;
        }

        /** number of retries */
        public a b(int retries) {
            // Keeps Volley's default timeout and backoff multiplier and changes only the retry
            // count. For example, b(2) allows two retries after the first attempt.
            builder.retryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, retries,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            return this;
        }

        public g a() {
            return new g(builder.build());
        }
    }
}
