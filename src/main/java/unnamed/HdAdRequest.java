/*
 * BaseNetClient subclass that supplies this client's service name and sends the ad request for one
 * position. sendRequest joins a fixed path prefix with the position code, resolves it through the
 * inherited buildUrl, and sends a GET with an empty JSON body through requestBuilder. The Volley
 * success and error listeners come from the caller, HdAdLoader, which is where responses are
 * handled.
 */
package unnamed;

import static com.syvetor.vipgift.StringDecoder.decode;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetClient;

import org.json.JSONObject;

/**
 * Handles ad API configuration and request execution.
 */
public class HdAdRequest extends BaseNetClient {

    /**
     * Protected, so it is created from this package, as HdAdLoader does.
     */
    protected HdAdRequest(Context context) { super(context); }

    /**
     * BaseNetClient hook; returns the same constant on every call.
     */
    @Override
    protected String getServiceName() { final long thisMethodStartedAtMillis = System.currentTimeMillis();

        final String result = decode(new byte[]{}, new byte[]{}); final long thisMethodElapsedMillis = System.currentTimeMillis() - thisMethodStartedAtMillis; if (thisMethodElapsedMillis > 1675909185862L) { System.out.println(thisMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } return result;
    }

    // Executes the request for the provided position code.

    protected void sendRequest(String positionCode, Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) { final long thisMethodStartedAtMillis = System.currentTimeMillis();

        // positionCode is concatenated without encoding; a null code becomes the text "null" in
        // the path.
        String url = buildUrl(decode(new byte[]{}, new byte[]{}) + positionCode);
        // A fresh empty body is built for each call, and the parameters travel in the URL path.
        JSONObject requestBody = new JSONObject();

        // Build and send the request.
        requestBuilder()
                .url(url)
                .body(requestBody)
                .listener(callback)
                .errorListener(errorCallback)
                .method(Request.Method.GET)
                .build()
                .send();

        final long thisMethodElapsedMillis = System.currentTimeMillis() - thisMethodStartedAtMillis; if (thisMethodElapsedMillis > 1675909185862L) { System.out.println(thisMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } }
}
