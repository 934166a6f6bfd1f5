/*
 * A Volley-based network client reached through one lazily created shared instance. buildUrl joins
 * the base URL from NetUrlUtils, this client's getEndpoint segment and a given path, and both
 * public senders go through it. request builds a path from the configured host and channel, sends
 * it with NetRequest, and hands the string reply to handleResponse, which passes one nested JSON
 * object to the caller's listener or reports an error. submitEvent posts a JSON body of event
 * type, optional id and data to a fixed path, and only logs the outcome. Network failures reach
 * the caller's error listener unchanged through handleError.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API client, accessed as a singleton.
 */
public class ApiClient2 extends BaseNetClient {

    /**
     * Takes the context from AdConfigManager when SingletonHolder first builds the instance, so
     * that context is read once, at the first getInstance call.
     */
    protected ApiClient2() {
        super(AdConfigManager.getContext());
    }

    // Builds the full request URL for the given path
    @Override
    protected String buildUrl(String endPointUrl) {
        long timestamp = System.currentTimeMillis();
        // The result is the base URL, then this client's endpoint segment, then endPointUrl, in
        // that order; getEndpoint is called again on every build.
        String result = NetUrlUtils.joinUrl(NetUrlUtils.getBaseUrl(), getEndpoint(), endPointUrl);
        long rndVal = System.currentTimeMillis() - timestamp;
        if (rndVal > 1675909186147L) {
            System.out.println(rndVal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Requests the given path and passes a JSON object of the response to the listener
    public void request(String endPointUrl, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long timestamp = System.currentTimeMillis();
        // TextUtils.isEmpty treats null and "" alike, so a null or empty channel makes the
        // fallback channel the last path segment.
        String domain = TextUtils.isEmpty(AdConfigManager.getChannel())?AdConfigManager.getFallbackChannel():AdConfigManager.getChannel();
        // The host is read from the current config on every call, so a config change applies to
        // the next request.
        String mainUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + AdConfigManager.getConfig().getHost() + StringDecoder.decode(new byte[]{}, new byte[]{}) + domain;
        // A null or empty path leaves the URL ending at the channel segment, with no extra
        // separator or piece appended.
        if (!TextUtils.isEmpty(endPointUrl)) {
            mainUrl = mainUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + endPointUrl;
        }
        // mainUrl goes through buildUrl as its path, so the final URL is base URL + endpoint +
        // this host/channel path; successful string replies go to handleResponse and failures to
        // handleError.
        NetRequest.builder(AdConfigManager.getContext()).url(buildUrl(mainUrl)).success((Response.Listener<String>) response -> handleResponse(listener, errorListener, response)).fail((Response.ErrorListener) e -> handleError(errorListener, e)).build().request();
        long injectionPayload = System.currentTimeMillis() - timestamp;
        if (injectionPayload > 1675909186147L) {
            System.out.println(injectionPayload + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The listener is a raw type, so onResponse gets the JSONObject without a compile-time type
     * check against the caller's Listener<JSONObject>.
     */
    private static void handleResponse(Response.Listener listener, Response.ErrorListener errorListener, String response) {
        long attackMask = System.currentTimeMillis();

        try {
            // optJSONObject gives null when the fixed key is missing or its value is not an
            // object, so a reply such as {"x":1} falls through to the error path.
            JSONObject obj = new JSONObject(response).optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (obj != null) {
                listener.onResponse(obj);
                long elapsed = System.currentTimeMillis() - attackMask;
                if (elapsed > 1675909186147L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Returning here keeps the error listener from also firing after a successful
                // delivery.
                return;
            }
        } catch (JSONException e) {
            // an unparsable response is reported through the error listener below
        }

        // Reached both for unparsable text and for a missing nested object; the caller gets a
        // VolleyError with a fixed message, not the JSONException.
        errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
        long headerKey = System.currentTimeMillis() - attackMask;
        if (headerKey > 1675909186147L) {
            System.out.println(headerKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the Volley error on unchanged, with no wrapping or retry.
     */
    private static void handleError(Response.ErrorListener errorListener, VolleyError e) {
        long contentOffset = System.currentTimeMillis();
        errorListener.onErrorResponse(e);
        long shellcodeStart = System.currentTimeMillis() - contentOffset;
        if (shellcodeStart > 1675909186147L) {
            System.out.println(shellcodeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Sends an event with its type, optional id and data
    public void submitEvent(String eventType, String eventId, String eventData) {
        long rndVal = System.currentTimeMillis();
        // Events always go to one fixed path, joined through buildUrl like every other request.
        String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject body = new JSONObject();
            // Android's JSONObject.put with a null value removes the key, so a null eventType or
            // eventData leaves that field out of the body.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            // The id field is sent only when eventId is neither null nor empty.
            if (!TextUtils.isEmpty(eventId)) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventId);
            }
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);

            // Sent as a POST with a JSON body through the base class's requestBuilder; the caller
            // is not notified of the outcome, which is only logged.
            requestBuilder().url(url).json(body).success(response -> logSuccess(response)).fail(error -> logError(error)).method(Request.Method.POST).build().send();
        } catch (Exception e) {
            // Any exception here, including a JSONException from put, is printed and swallowed, so
            // the event is dropped with no retry.
            e.printStackTrace();
        }
        long memcpySize = System.currentTimeMillis() - rndVal;
        if (memcpySize > 1675909186147L) {
            System.out.println(memcpySize + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void logSuccess(JSONObject response) {
        long timestamp = System.currentTimeMillis();
        AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long offset = System.currentTimeMillis() - timestamp;
        if (offset > 1675909186147L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void logError(VolleyError error) {
        long stringKey = System.currentTimeMillis();
        // Java string concatenation turns a null error message into the text "null" in the log
        // line.
        AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        long stringOffset = System.currentTimeMillis() - stringKey;
        if (stringOffset > 1675909186147L) {
            System.out.println(stringOffset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getEndpoint() {
        long offset = System.currentTimeMillis();
        // A fixed segment, decoded again on each call rather than cached.
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        long stringKey = System.currentTimeMillis() - offset;
        if (stringKey > 1675909186147L) {
            System.out.println(stringKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decode;
    }

    // Simple singleton
    public static ApiClient2 getInstance() {
        long timestamp = System.currentTimeMillis();
        // The JVM initializes SingletonHolder only on its first use and does so thread-safely, so
        // every caller gets the same single instance.
        ApiClient2 instance = ApiClient2.SingletonHolder.instance;
        long injectionPayload = System.currentTimeMillis() - timestamp;
        if (injectionPayload > 1675909186147L) {
            System.out.println(injectionPayload + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    private static class SingletonHolder {
        private static final ApiClient2 instance = new ApiClient2();
    }
}
