/*
 * Sends POST requests through the base net controller to URLs built from the shared host, a fixed
 * service name and a path suffix. Each public post method picks its suffix by whether
 * AdConfigManager reports test mode, then fills a JSON body and hands it to NetRequest with the
 * caller's success and error listeners. Every request uses a 30-second initial timeout with 3
 * retries. The listeners are called by the request layer, so each post method returns before any
 * response arrives.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.ad.loader.SourceVersionRegistry;
import com.telmeno.core.adcore.ad.loader.cache.AdSourceCache;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUrlUtils;

import org.json.JSONObject;

public class ApiClient extends BaseNetController {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public ApiClient(Context context) {
        super(context);
    }

    /**
     * Returns the same decoded constant on every call; getUrl uses it as the service segment
     * between host and suffix.
     */
    @Override
    protected String getServiceName() {
        long startTime = System.currentTimeMillis();
        final String localhost = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185894L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return localhost;
        }
        return localhost;
    }

    /**
     * Joins NetUrlUtils.getHost(), the service name and the given suffix with
     * NetUrlUtils.buildUrl. Every post method in this class builds its address here, so changing
     * the host or service name affects all of them.
     */
    @Override
    protected String getUrl(String urlSuffix) {
        long startTime = System.currentTimeMillis();
        String url = NetUrlUtils.buildUrl(NetUrlUtils.getHost(), getServiceName(), urlSuffix);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185894L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return url;
        }
        return url;
    }

    /**
     * Posts the ad source type together with the CounterStore count and the AdSourceCache state
     * for that same type. A version flag is added when the source registry says it applies.
     */
    public void postWithParams(String paramType, Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        String postUrl;
        // Test mode and normal mode use two different decoded suffixes; host and service name stay
        // the same.
        if (AdConfigManager.getParams().isTestMode()) {
            postUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            postUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), paramType);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), CounterStore.getInstance().getCount());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdSourceCache.getCacheState(paramType));
            // The flag key is written only when version info exists and its versionCode is at
            // least 220. For example, a code of 219 or a null lookup leaves the key out of the
            // body entirely rather than setting it to false.
            SourceVersionRegistry.VersionInfo contextObj = SourceVersionRegistry.getVersionInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (contextObj != null && contextObj.versionCode >= 220) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            }
            // In Volley's DefaultRetryPolicy the timeout grows by itself times the multiplier on
            // each retry. With 1.0 the waits are 30000, 60000, 120000 and 240000 ms, over up to 4
            // attempts.
            NetRequest request = NetRequest.builder(AdConfigManager.getApplication()).url(postUrl).params(object).success(callback)
                    .fail(errorCallback).method(Request.Method.POST).retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f)).build();
            request.request();
        } catch (Exception e) {
            errorCallback.onErrorResponse(new VolleyError(e));
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185894L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Posts an empty JSON object. There is no try block, so an exception from the builder or from
     * request() is thrown to the caller instead of reaching errorCallback.
     */
    public void postEmpty(Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        String postUrl;
        if (AdConfigManager.getParams().isTestMode()) {
            postUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            postUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        JSONObject params = new JSONObject();
        NetRequest request = NetRequest.builder(AdConfigManager.getApplication()).url(postUrl)
                .params(params).success(callback)
                .fail(errorCallback).method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build();
        request.request();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185894L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Builds the same empty-body POST as postEmpty, but with its own pair of test and normal
     * suffixes. Exceptions here are also thrown to the caller.
     */
    public void postBlank(Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        String postUrl;
        if (AdConfigManager.getParams().isTestMode()) {
            postUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            postUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        JSONObject params = new JSONObject();
        NetRequest request = NetRequest.builder(AdConfigManager.getApplication()).url(postUrl)
                .params(params).success(callback)
                .fail(errorCallback).method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build();
        request.request();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185894L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The body carries only the CounterStore count under one key. Failures while building or
     * sending go to errorCallback, as in postWithParams.
     */
    public void postWithDeviceId(Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        String postUrl;
        if (AdConfigManager.getParams().isTestMode()) {
            postUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            postUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), CounterStore.getInstance().getCount());
            NetRequest request = NetRequest.builder(AdConfigManager.getApplication())
                    .url(postUrl).params(params).success(callback)
                    .fail(errorCallback).method(Request.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f)).build();
            request.request();
        } catch (Exception e) {
            errorCallback.onErrorResponse(new VolleyError(e));
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185894L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
