/*
 * Builds and sends account requests through the inherited requestBuilder, pointing each one at a
 * URL that getUrl makes from a decoded path. The caller's Volley success and error listeners are
 * passed through unchanged, so responses go to the caller without coming back through this class.
 * fetchAccount sends a GET with an empty JSON object. submitRecord sends a POST and submitAction a
 * PUT, each with up to three fields. Each request method, like getBaseUrl, also times itself and
 * prints the elapsed milliseconds only when they exceed the constant j.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

public class AccountApi extends BaseNetController{
    /**
     * Log tag for the catch blocks; it is the runtime simple class name, so a subclass logs under
     * its own name.
     */
    private final String tag = getClass().getSimpleName();
    public AccountApi(Context context) {
        super(context);
    }

    /**
     * Overrides the BaseNetController hook and returns the string decoded from the two byte
     * arrays, decoding it again on every call.
     */
    @Override
    protected String getBaseUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String decode = StringDecoder.decode(new byte[]{}
                , new byte[]{});
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = 1675909186106L;
        // j2 is the elapsed wall-clock milliseconds for this call; the println runs only when j2
        // is strictly greater than j.
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > j) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
        return decode;
    }

    public void fetchAccount(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // The URL is resolved before the try, so an exception from decoding or getUrl reaches the
        // caller instead of being logged.
        String url = getUrl(StringDecoder.decode(new byte[]{}
                , new byte[]{}));
        try {
            JSONObject jSONObject = new JSONObject();
            // The listeners are handed to the builder as they are; this method never calls them
            // itself.
            requestBuilder().url(url).json(jSONObject).success(listener).fail(errorListener).method(Request.Method.GET).build().request();
        } catch (Exception e) {
            // Any exception while building or sending is logged and swallowed, so the caller gets
            // neither a return value nor an exception.
            LogUtils2.logError(this.tag, e);
            e.printStackTrace();
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = 1675909186106L;
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > j) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    /**
     * Sends a POST whose body always holds i and str; i2 is added only when it is positive.
     */
    public void submitRecord(int i, int i2, String str, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}
                , new byte[]{}));
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), i);
            // When i2 is zero or negative its key is left out entirely. For example, i2 = 0 gives
            // a body with two keys instead of three.
            if (i2 > 0) {
                jSONObject.put(StringDecoder.decode(new byte[]{}
                        , new byte[]{}), i2);
            }
            jSONObject.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), str);
            requestBuilder().url(url).json(jSONObject).success(listener).fail(errorListener).method(Request.Method.POST).build().request();
        } catch (Exception e) {
            LogUtils2.logError(this.tag, e);
            e.printStackTrace();
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = 1675909186106L;
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > j) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    /**
     * Unlike submitRecord, this sends i2 every time, including zero or negative values, and uses
     * PUT instead of POST.
     */
    public void submitAction(int i, int i2, String str, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}
                , new byte[]{}));
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), i);
            jSONObject.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), i2);
            jSONObject.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), str);
            requestBuilder().url(url).json(jSONObject).success(listener).fail(errorListener).method(Request.Method.PUT).build().request();
        } catch (Exception e) {
            LogUtils2.logError(this.tag, e);
            e.printStackTrace();
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = 1675909186106L;
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > j) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }
}
