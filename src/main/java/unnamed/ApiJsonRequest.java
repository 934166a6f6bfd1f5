/*
 * Builds JSON network requests on top of the base request class and routes each outcome to
 * listeners supplied by the caller. The Builder forwards tag, params, method, timeout, retry
 * policy and error listener to a BaseNetRequest.Builder, but keeps the success and cache listeners
 * itself. The constructor reads both builders and installs mDeliver, which on success calls the
 * cache listener first and then the main listener. createRequest wraps the call in a
 * CoreJsonRequest whose callbacks go to deliverSuccess or deliverError. Those log the request and
 * then call mDeliver or mErrorListener. The cache listener is handed the field set by getResponse,
 * which stays null until getResponse has run.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetRequest;
import com.telmeno.core.base.net.CoreJsonRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Final, so delivery is always the mDeliver pipeline built in the constructor and cannot be
 * changed by a subclass.
 */
public final class ApiJsonRequest extends BaseNetRequest {


    /**
     * Receives the fresh response from the network call; null means successes are only passed to
     * the cache listener, if one is set.
     */
    private final Response.Listener<JSONObject> listener;

    /**
     * Holds the last value returned by the base getResponse; it is what the cache listener gets,
     * not the object that just arrived.
     */
    private JSONObject response;
    private final Response.Listener<JSONObject> cacheListener;

    /**
     * Each setter returns the same Builder so calls can be chained; only the two success listeners
     * live here, everything else goes straight to requestBuilder.
     */
    public static class Builder {

        private Response.Listener<JSONObject> listener;

        /**
         * Created once per Builder, so repeated build() calls share the same underlying settings.
         */
        private final BaseNetRequest.Builder requestBuilder;

        public Builder(Context context) {
            requestBuilder = BaseNetRequest.newBuilder(context);
        }

        public Builder setTag(String tag) {
            long j = 1675909186250L;
            long startTime = System.currentTimeMillis();
            requestBuilder.setTag(tag);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > j) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * setParams and setParamsArray both forward to the base builder; createRequest later logs
         * the object payload when there is one and falls back to the array otherwise.
         */
        public Builder setParams(JSONObject params) {
            long j = 1675909186250L;
            long startTime = System.currentTimeMillis();
            requestBuilder.setParams(params);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > j) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setParamsArray(JSONArray params) {
            long j = 1675909186250L;
            long startTime = System.currentTimeMillis();
            requestBuilder.setParamsArray(params);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > j) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stored locally rather than forwarded, because the constructor reads it directly when it
         * builds mDeliver.
         */
        public Builder setListener(Response.Listener<JSONObject> listener) {
            long j = 1675909186250L;
            long startTime = System.currentTimeMillis();
            this.listener = listener;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > j) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Unlike the success listener, the error listener goes to the base builder; deliverError
         * later reads it back through mErrorListener.
         */
        public Builder setErrorListener(Response.ErrorListener errorListener) {
            long j = 1675909186250L;
            long startTime = System.currentTimeMillis();
            requestBuilder.setErrorListener(errorListener);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > j) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * If this is never called, createRequest applies its own default policy instead.
         */
        public Builder setRetryPolicy(DefaultRetryPolicy retryPolicy) {
            long j = 1675909186250L;
            long startTime = System.currentTimeMillis();
            requestBuilder.setRetryPolicy(retryPolicy);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > j) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setMethod(int method) {
            long j = 1675909186250L;
            long startTime = System.currentTimeMillis();
            requestBuilder.setMethod(method);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > j) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setTimeout(int timeout) {
            long j = 1675909186250L;
            long startTime = System.currentTimeMillis();
            requestBuilder.setTimeout(timeout);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > j) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }


        private Response.Listener<JSONObject> cacheListener;
        /**
         * Package-private, so only classes in this package can attach a cache listener.
         */
        Builder setCacheListener(Response.Listener<JSONObject> cachedListener) {
            long j = 1675909186250L;
            long startTime = System.currentTimeMillis();
            this.cacheListener = cachedListener;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > j) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Each call constructs a new request from the current builder state; later setter calls
         * still change requestBuilder, which the next build also reads.
         */
        public ApiJsonRequest build() {
            long j = 1675909186250L;
            long startTime = System.currentTimeMillis();
            ApiJsonRequest request =  new ApiJsonRequest(this);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > j) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }
    }

    /**
     * super must receive requestBuilder before the listeners are copied, since mDeliver is then
     * assigned over whatever the base constructor set up.
     */
    protected ApiJsonRequest(ApiJsonRequest.Builder builder) {
        super(builder.requestBuilder);

        this.listener = builder.listener;
        this.cacheListener = builder.cacheListener;

        // Replaces the base delivery hook; deliverSuccess calls it for every successful response.
        mDeliver = new Response.Listener<JSONObject>(){
            @Override
            public void onResponse(JSONObject response) {
                long j = 1675909186249L;
                long startTime = System.currentTimeMillis();
                deliverResponse(response);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > j) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            // The order is fixed: the cache listener runs first with the stored field, then the
            // main listener with the argument; a null listener is skipped, so neither being set
            // makes delivery a no-op.
            public void deliverResponse(JSONObject response) {
                long j = 1675909186249L;
                long startTime = System.currentTimeMillis();
                if (cacheListener != null) {
                    // Uses the outer field, not the parameter; if getResponse has not been called
                    // this passes null.
                    cacheListener.onResponse(ApiJsonRequest.this.response);
                }

                if (listener != null) {
                    listener.onResponse(response);
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > j) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
    }

    /**
     * Stores the base result in the response field so mDeliver can later hand it to the cache
     * listener.
     */
    @Override
    protected JSONObject getResponse() {
        long j = 1675909186250L;
        long startTime = System.currentTimeMillis();
        response = super.getResponse();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > j) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    /**
     * 在继承类中获取服务器数据
     */
    @Override
    protected Request<?> createRequest(final String message, JSONObject jsonObject) {
        long j = 1675909186250L;
        long startTime = System.currentTimeMillis();

        // The same message string goes into the request and into both callbacks, so the success
        // and error logs can be matched to the request that produced them.
        CoreJsonRequest jsonRequest =  new CoreJsonRequest(mMethod, mUrl, jsonObject, message, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                deliverSuccess(message, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                deliverError(message, error);
            }
        }, mRequestExtra);
        // A policy set on the builder wins; otherwise the default gives an initial timeout of
        // 30000 ms, zero retries and a backoff multiplier of 1.0, so a timed-out request fails
        // after one attempt.
        if (mRetryPolicy != null)
            jsonRequest.applyRetryPolicy(mRetryPolicy);
        else
            // add default retry policy
            jsonRequest.applyRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));

        // Logs the request at error level: method, URL, payload and message, between two framing
        // lines.
        AppLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + mMethod);
        AppLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + mUrl);

        // The object payload is logged when present; otherwise the array, and an empty string when
        // both are null.
        if (mRequestData != null)
            AppLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + mRequestData.toString());
        else
            AppLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (mRequestArray != null ? mRequestArray.toString() : ""));
        AppLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        AppLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > j) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonRequest;
    }

    /**
     * Logs the exchange and then passes the response to mDeliver; this log shows only the array
     * payload, so an object payload does not appear here.
     */
    private void deliverSuccess(final String message, final JSONObject response) {
        long j = 1675909186250L;
        long startTime = System.currentTimeMillis();
        AppLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + mMethod);
        AppLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + mUrl);
        AppLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (mRequestArray != null ? mRequestArray.toString() : ""));
        AppLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        // A null response is logged as an empty string rather than throwing.
        AppLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? response.toString() : ""));
        AppLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // mDeliver is always assigned in this class's constructor; the check only guards against
        // the field being null.
        if (mDeliver != null)
            mDeliver.onResponse(response);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > j) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the failed exchange, including the error message or an empty string for a null error,
     * then hands the error on.
     */
    private void deliverError(final String message, final VolleyError error) {
        long j = 1675909186250L;
        long startTime = System.currentTimeMillis();
        AppLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + mMethod);
        AppLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + mUrl);
        AppLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (mRequestArray != null ? mRequestArray.toString() : ""));
        AppLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        AppLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
        AppLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With no error listener set, the failure is only logged and the caller is never told.
        if (mErrorListener != null)
            mErrorListener.onErrorResponse(error);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > j) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
