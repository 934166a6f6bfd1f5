/*
 * Wraps a caller's JSON object under a single key and POSTs it to a server URL built from a fixed
 * path, delivering the result to the given listeners. It also forwards named events with data to
 * StatisticsManager. ReportManager, in the same package, uses the protected constructor and
 * postJson.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;

public class JsonRequester extends BaseNetController {

    private final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected JsonRequester(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        long startTime = System.currentTimeMillis();
        final String localhost = StringDecoder.decode(new byte[]{}, new byte[]{});

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185895L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return localhost;

    }

    /**
     * The body sent is a new object whose only entry is requestObj under a decoded key. If that
     * put throws JSONException, the error is logged and printed and neither listener is ever
     * called, so callers waiting on a callback get no reply.
     */
    protected void postJson(JSONObject requestObj, Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        String postUrl = getServerUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestObj);
            requestBuilder().url(postUrl).params(params).success(callback).fail(errorCallback).method(Request.Method.POST).build().execute();
        } catch (JSONException e) {
            AppLogger.logError(logTag, e);
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185895L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Forwards the event and its data to the statistics manager.
     */
    public void sendData(String event, JSONObject data) {
        long startTime = System.currentTimeMillis();
        StatisticsManager.getInstance(context).report(event, data);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185895L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

}
