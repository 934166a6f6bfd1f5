/*
 * Sends gift-related requests to four endpoint paths, which are decoded once when the class loads.
 * Each public method POSTs to one of those paths and passes the caller's Volley listeners through
 * unchanged. buildUrl joins the host, getBaseUrl and the path, so changing either override moves
 * every endpoint. submitInfo sends four string fields, fetchData and fetchQuery pass null as the
 * JSON body, and submitBatch sends an array with one two-field object per map entry.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetUrlUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipGiftApi extends BaseNetController{
    /**
     * Decoded during static initialization; if decoding throws, class initialization fails and
     * VipGiftApi cannot be used at all.
     */
    private static final String urlSubmit = StringDecoder.decode(new byte[]{}
            , new byte[]{});
    private static final String urlFetch = StringDecoder.decode(new byte[]{}
            , new byte[]{});
    private static final String urlQuery = StringDecoder.decode(new byte[]{}
            , new byte[]{});
    private static final String urlBatch = StringDecoder.decode(new byte[]{}
            , new byte[]{});
    /**
     * Protected, so only code in this package or subclasses can create the controller.
     */
    protected VipGiftApi(Context context) {
        super(context);
    }

    @Override
    protected String buildUrl(String path) {
        long currentTimeMillis = System.currentTimeMillis();
        // Uses NetUrlUtils.getHost, and getBaseUrl is decoded again on each call. For example, the
        // final URL is host, then base segment, then path, joined by joinUrl.
        String url = NetUrlUtils.joinUrl(NetUrlUtils.getHost(), getBaseUrl(), path);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = 1675909186105L;
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > j) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
        return url;
    }

    @Override
    protected String getBaseUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the base segment that buildUrl places between the host and each endpoint path.
        String decode = StringDecoder.decode(new byte[]{}
                , new byte[]{});
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = 1675909186105L;
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > j) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
        return decode;
    }

    /**
     * Adds the four strings under four decoded keys in order. A failure in one put is printed and
     * ends the try, yet the request is still sent with whatever keys were added before it.
     */
    public void submitInfo(String str, String str2, String str3, String str4, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), str);
            jSONObject.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), str2);
            // If this put throws, for example, the body holds only the first two keys and the
            // fourth put is never attempted.
            jSONObject.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), str3);
            jSONObject.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), str4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs outside the try, so unlike in AccountApi, exceptions from building or sending
        // reach the caller.
        requestBuilder().url(buildUrl(urlSubmit)).json(jSONObject).success(listener).fail(errorListener).method(Request.Method.POST).build().request();
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = 1675909186105L;
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > j) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    public void fetchData(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // json(null) gives the builder no body object, unlike the empty JSONObject that
        // AccountApi.fetchAccount passes.
        requestBuilder().url(buildUrl(urlFetch)).json(null).success(listener).fail(errorListener).method(Request.Method.POST).build().request();
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = 1675909186105L;
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > j) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    public void fetchQuery(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // Same request shape as fetchData; only the endpoint path differs.
        requestBuilder().url(buildUrl(urlQuery)).json(null).success(listener).fail(errorListener).method(Request.Method.POST).build().request();
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = 1675909186105L;
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > j) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    /**
     * Turns each map entry into an object holding the key and the value under two decoded names.
     * Array order follows the map's iteration order, and an empty map sends an empty array.
     */
    public void submitBatch(Map<String, String> map, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONArray jSONArray = new JSONArray();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put(StringDecoder.decode(new byte[]{}
                        , new byte[]{}), entry.getKey());
                jSONObject.put(StringDecoder.decode(new byte[]{}
                        , new byte[]{}), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The object is appended even when a put failed, so a bad entry still adds an element,
            // possibly missing the value field.
            jSONArray.put(jSONObject);
        }
        // Uses jsonArray rather than json, because the body is an array instead of an object.
        requestBuilder().url(buildUrl(urlBatch)).jsonArray(jSONArray).success(listener).fail(errorListener).method(Request.Method.POST).build().request();
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = 1675909186105L;
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > j) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }
}
