/*
 * Sends JSON POST requests through the request builder inherited from BaseNetController, using the
 * base URL from getBaseUrl and endpoint paths produced by StringDecoder. Each send method builds a
 * JSONObject body, hands it with the caller's Volley listeners to the builder, and returns without
 * waiting, so replies arrive only through those listeners. Exceptions raised while building or
 * dispatching are caught and logged under tag, so callers never see a throw. Each method also
 * times itself and prints the elapsed milliseconds only above a fixed threshold, which never
 * alters its result.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

public class BasicApiClient extends BaseNetController {
    
    /**
     * Decoded once at class load; tag labels the error logs, and path is the endpoint used by
     * postPagedQuery.
     */
    private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String path = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    /**
     * Protected, so only subclasses and classes in the same package can create one.
     */
    protected BasicApiClient(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        long start = System.currentTimeMillis();
        // Decoded again on every call rather than cached in a field.
        final String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        long end = System.currentTimeMillis();
        if (end - start > 1675909185821L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * Post JSONObject
     */
    void postPayload(String data,
                     Response.Listener<JSONObject> onResponse,
                     Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        String postUrl = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            // The body has a single field; if data is null, org.json's put removes the mapping
            // instead of storing null, so the body goes out as an empty object.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            requestBuilder().url(postUrl).json(body)
                    .success(onResponse).fail(errorListener)
                    .method(Request.Method.POST).build().request();
        } catch (Exception e) {
            // A failure to build the body means the listeners were never handed to the builder, so
            // the caller gets neither callback.
            LogUtils2.logError(tag, e);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1675909185821L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends limit, offset and type as three numeric fields with no range check, so a negative
     * offset or a zero limit reaches the server unchanged.
     */
    void postPagedQuery(long offset,
                        int limit,
                        int type,
                        Response.Listener<JSONObject> onResponse,
                        Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        String postUrl = buildUrl(path);

        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), limit);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), offset);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);

            requestBuilder().url(postUrl).json(body)
                    .success(onResponse).fail(errorListener)
                    .method(Request.Method.POST).build().request();
        } catch (Exception e) {
            LogUtils2.logError(tag, e);
            // Unlike postPayload, this path also prints the stack trace after logging it.
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1675909185821L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
