/*
 * Base for requests built from a Builder and sent on the default Volley queue. The constructor
 * copies the builder's fields and turns a positive timeout into a no-retry policy when no policy
 * was given. send() asks the subclass for the Volley request, records its cache key, and wraps
 * mDeliver so that getResponse() runs just before the caller's listener. getResponse() reads the
 * cached entry for that key and parses it as JSON, returning null when anything is missing or
 * cannot be parsed.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.syvetor.business.net.VolleyQueues;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A request whose subclass makes the Volley request (createRequest) and hands the answer to mDeliver.
 * When the answer is delivered, getResponse() reads the answer the queue's cache holds for it (Volley caches an
 * answer before it delivers it).
 */
public abstract class BaseNetRequest {

    protected final Context mContext;
    protected Response.Listener<JSONObject> mDeliver;
    protected Response.ErrorListener mErrorListener;
    protected int mMethod;
    protected String mUrl;
    protected JSONObject mRequestData;
    protected JSONArray mRequestArray;
    protected JSONObject mRequestExtra;
    protected DefaultRetryPolicy mRetryPolicy;
    /**
     * Set by send() from the Volley request; null before send, which makes getResponse return
     * null.
     */
    private String cacheKey;

    protected BaseNetRequest(Builder builder) {
        mContext = builder.context;
        mUrl = builder.url;
        mRequestData = builder.params;
        mRequestArray = builder.paramsArray;
        mErrorListener = builder.errorListener;
        mMethod = builder.method;
        mRetryPolicy = builder.retryPolicy;
        // An explicit policy wins. Otherwise a timeout of 5000 gives a policy of 5000 ms with 0
        // retries and the default backoff multiplier, and a timeout of 0 or less leaves
        // mRetryPolicy null.
        if (mRetryPolicy == null && builder.timeout > 0) {
            mRetryPolicy = new DefaultRetryPolicy(builder.timeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    protected abstract Request<?> createRequest(String message, JSONObject jsonObject);

    protected JSONObject getResponse() {
        // Volley stores an entry only when the parsed response carries one, so a response without
        // cache headers leaves nothing here.
        Cache.Entry entry = cacheKey == null ? null : VolleyQueues.getDefaultQueue(mContext).getCache().get(cacheKey);
        if (entry == null || entry.data == null) return null;
        try {
            // Decodes the bytes as UTF-8 whatever charset the response declared.
            return new JSONObject(new String(entry.data, StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    public void send() {
        // The subclass builds the request from the URL and the JSON object params.
        Request<?> request = createRequest(mUrl, mRequestData);
        RequestQueue queue = VolleyQueues.getDefaultQueue(mContext);
        // The key is taken before queuing, so it is in place when the answer comes back.
        cacheKey = request.getCacheKey();
        // The current listener goes into a local before the field is replaced, so the wrapper
        // calls the caller's listener and not itself; a null listener stays null.
        Response.Listener<JSONObject> deliver = mDeliver;
        mDeliver = deliver == null ? null : answer -> {
            getResponse();
            deliver.onResponse(answer);
        };
        queue.add(request);
    }

    public static class Builder {
        private final Context context;
        private String url;
        private JSONObject params;
        private JSONArray paramsArray;
        private Response.ErrorListener errorListener;
        private DefaultRetryPolicy retryPolicy;
        /**
         * POST unless setMethod changes it.
         */
        private int method = Request.Method.POST;
        /**
         * Milliseconds, and used only when no retry policy is set.
         */
        private int timeout;

        Builder(Context context) {
            // Keeps the application context; a null context throws NullPointerException here.
            this.context = context.getApplicationContext();
        }

        /** the tag of a request is its URL */
        public Builder setTag(String url) {
            // This is the builder's only way to set the request URL.
            this.url = url;
            return this;
        }

        public Builder setParams(JSONObject params) {
            this.params = params;
            return this;
        }

        public Builder setParamsArray(JSONArray paramsArray) {
            this.paramsArray = paramsArray;
            return this;
        }

        public Builder setErrorListener(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public Builder setRetryPolicy(DefaultRetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public Builder setMethod(int method) {
            this.method = method;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }
    }
}
