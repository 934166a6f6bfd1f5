/*
 * POSTs ad records to a server, using BaseNetController's URL building and request builder.
 * sendRequestWithParams packs five ad fields into a JSON body and passes it to sendRequest.
 * sendRequest builds the URL and issues a POST with the caller's success and failure listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportRequester extends BaseNetController {

    private final String presetValue = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    protected ReportRequester(Context context) {
        super(context);
    }

    @Override
    protected String getRequestPath() {
        long t1 = System.currentTimeMillis();
        String requestPath = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1675909186254L) {
            System.out.println(t2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestPath;
    }

    protected void sendRequest(JSONObject params, Response.Listener<JSONObject> onResponse, Response.ErrorListener errorListener) {
        long t1 = System.currentTimeMillis();
        // The URL comes from buildUrl with two fixed strings. The builder chain then attaches the
        // JSON body, both listeners and the POST method, and request() sends it.
        String url = buildUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestBuilder().url(url).json(params)
                .success(onResponse)
                .fail(errorListener).method(Request.Method.POST)
                .build().request();
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1675909186254L) {
            System.out.println(t2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    /**
     * Puts the values under the keys adId, adSource, adPosition, adPlacement and unionId. If a put
     * throws a JSONException, it is printed and the partly filled params are still sent.
     */
    protected void sendRequestWithParams(int adId, String adSource, String adPosition, String adPlacement, String unionId, Response.Listener<JSONObject> onResponse, Response.ErrorListener errorListener) {
        long t1 = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            params.put("adId", adId).put("adSource", adSource).put("adPosition", adPosition)
                    .put("adPlacement", adPlacement).put("unionId", unionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest(params, onResponse, errorListener);

        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1675909186254L) {
            System.out.println(t2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
