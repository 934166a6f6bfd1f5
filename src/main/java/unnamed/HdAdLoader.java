/*
 * Process-wide loader that fetches an ad for a position code and reports the result to an
 * AdActionListener on the main thread. loadHdAd sends the request through HdAdRequest; on a reply
 * it parses one field of the JSON into an HdAdBean with fastjson and, if that bean has a non-empty
 * jump protocol, wraps it in a HudongAdWrapper and calls onAdLoaded. A null bean, an empty jump
 * protocol or a network error all go through notifyCallback, which logs the message and posts
 * onAdFailed. sendTrackingRequest is separate: it fires a GET at a URL through the shared
 * RequestQueueManager and only logs the outcome.
 */
package unnamed;

import static com.syvetor.vipgift.StringDecoder.decode;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HudongAdWrapper;
import com.telmeno.core.base.net.RequestQueueManager;
import com.telmeno.core.common.HdAdBean;

import org.json.JSONObject;

public class HdAdLoader {
    private static final String LOG_TAG = decode(new byte[]{}, new byte[]{});
    /**
     * volatile is required for the double-checked locking in getInstance, so another thread cannot
     * see a partly constructed loader.
     */
    private static volatile HdAdLoader instance;
    /**
     * Holds the application context, not the caller's, so an Activity passed to getInstance is not
     * kept alive by this singleton.
     */
    private Context appContext;
    private final HdAdRequest adRequest;

    private HdAdLoader(Context context) {
        this.appContext = context.getApplicationContext();
        this.adRequest = new HdAdRequest(appContext);
    }

    /**
     * Double-checked locking: only the first call constructs the loader, and the context of later
     * calls is ignored. A null context on that first call fails in getApplicationContext.
     */
    public static HdAdLoader getInstance(Context context) { final long thisMethodStartedAtMillis = System.currentTimeMillis();

        if (instance == null) {
            synchronized (HdAdLoader.class) {
                if (instance == null) {
                    instance = new HdAdLoader(context);
                }
            }
        }

        final HdAdLoader result = instance; final long thisMethodElapsedMillis = System.currentTimeMillis() - thisMethodStartedAtMillis; if (thisMethodElapsedMillis > 1675909185862L) { System.out.println(thisMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } return result;
    }

    /**
     * Returns as soon as the request is handed off; the outcome arrives later through the Volley
     * listeners. callback may be null: failures are then only logged and a successful ad is
     * dropped.
     */
    public void loadHdAd(String positionCode, AdActionListener callback) { final long thisMethodStartedAtMillis = System.currentTimeMillis();

        adRequest.sendRequest(positionCode, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                final long thisAnonymousClassMethodStartedAtMillis = System.currentTimeMillis();

                handleAdResponse(response);

                final long thisAnonymousClassMethodElapsedMillis = System.currentTimeMillis() - thisAnonymousClassMethodStartedAtMillis; if (thisAnonymousClassMethodElapsedMillis > 1675909185861L) { System.out.println(thisAnonymousClassMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); }
            }

            public void handleAdResponse(JSONObject response) { final long thisAnonymousClassMethodStartedAtMillis = System.currentTimeMillis();

                    // The bean is parsed from a single named field of the response, not from the
                    // response root. If the key is missing, optString returns its empty default
                    // instead of throwing.
                    HdAdBean hudongAdBean = JSON.parseObject(response.optString(decode(new byte[]{}, new byte[]{})), HdAdBean.class);
                    // A null bean is reported as a failure. notifyCallback logs it even when
                    // callback is null.
                    if (hudongAdBean == null) {
                        notifyCallback(callback, decode(new byte[]{}, new byte[]{}));
                        final long thisAnonymousClassMethodElapsedMillis = System.currentTimeMillis() - thisAnonymousClassMethodStartedAtMillis; if (thisAnonymousClassMethodElapsedMillis > 1675909185861L) { System.out.println(thisAnonymousClassMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } return;
                    }

                    // TextUtils.isEmpty treats null and "" alike, so a bean without a jump
                    // protocol also counts as a failed load.
                    if (TextUtils.isEmpty(hudongAdBean.getJumpProtocol())) {
                        notifyCallback(callback, decode(new byte[]{}, new byte[]{}));
                        final long thisAnonymousClassMethodElapsedMillis = System.currentTimeMillis() - thisAnonymousClassMethodStartedAtMillis; if (thisAnonymousClassMethodElapsedMillis > 1675909185861L) { System.out.println(thisAnonymousClassMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } return;
                    }

                    // Without a callback, a valid ad is neither wrapped nor logged.
                    if (callback != null) {
                        ThreadUtils3.runOnMainThread(new Runnable() {
                            @Override
                            public void run() { final long anonymousRunnableRunMethodStartedAtMillis = System.currentTimeMillis();

                                // The wrapper is built on the main thread and receives the same
                                // callback that gets onAdLoaded.
                                HudongAdWrapper adWrapper = new HudongAdWrapper(hudongAdBean, callback);
                                callback.onAdLoaded(adWrapper);

                                final long anonymousRunnableRunMethodElapsedMillis = System.currentTimeMillis() - anonymousRunnableRunMethodStartedAtMillis; if (anonymousRunnableRunMethodElapsedMillis > 1675909185860L) { System.out.println(anonymousRunnableRunMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } }
                        });
                    }

                final long thisAnonymousClassMethodElapsedMillis = System.currentTimeMillis() - thisAnonymousClassMethodStartedAtMillis; if (thisAnonymousClassMethodElapsedMillis > 1675909185861L) { System.out.println(thisAnonymousClassMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) { final long thisAnonymousClassMethodStartedAtMillis = System.currentTimeMillis();

                // getMessage may be null; it is passed unchanged to the log and to onAdFailed.
                notifyCallback(callback, error.getMessage());

                final long thisAnonymousClassMethodElapsedMillis = System.currentTimeMillis() - thisAnonymousClassMethodStartedAtMillis; if (thisAnonymousClassMethodElapsedMillis > 1675909185861L) { System.out.println(thisAnonymousClassMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } }
        });

        final long thisMethodElapsedMillis = System.currentTimeMillis() - thisMethodStartedAtMillis; if (thisMethodElapsedMillis > 1675909185862L) { System.out.println(thisMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } }

    /**
     * Logs with a null tag before checking the callback, so every failure is logged even when
     * nobody listens. onAdFailed is then posted through ThreadUtils3.runOnMainThread, as
     * onAdLoaded is, so listeners get both success and failure by the same route.
     */
    private void notifyCallback(AdActionListener callback, final String errorMsg) { final long thisMethodStartedAtMillis = System.currentTimeMillis();

        AppLogger.logInfo(null, errorMsg);
        if (callback == null) {
            final long thisMethodElapsedMillis = System.currentTimeMillis() - thisMethodStartedAtMillis; if (thisMethodElapsedMillis > 1675909185862L) { System.out.println(thisMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } return;
        }

        ThreadUtils3.runOnMainThread(new Runnable() {
            @Override
            public void run() { final long anonymousRunnableRunMethodStartedAtMillis = System.currentTimeMillis();

                callback.onAdFailed(errorMsg);

                final long anonymousRunnableRunMethodElapsedMillis = System.currentTimeMillis() - anonymousRunnableRunMethodStartedAtMillis; if (anonymousRunnableRunMethodElapsedMillis > 1675909185861L) { System.out.println(anonymousRunnableRunMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } }
        });

        final long thisMethodElapsedMillis = System.currentTimeMillis() - thisMethodStartedAtMillis; if (thisMethodElapsedMillis > 1675909185862L) { System.out.println(thisMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } }

    /**
     * Sends a GET request to the given URL and logs the outcome.
     */
    public void sendTrackingRequest(String url) { final long thisMethodStartedAtMillis = System.currentTimeMillis();

        // A null or empty URL sends nothing and logs nothing.
        if (TextUtils.isEmpty(url)) {
            final long thisMethodElapsedMillis = System.currentTimeMillis() - thisMethodStartedAtMillis; if (thisMethodElapsedMillis > 1675909185862L) { System.out.println(thisMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } return;
        }
        RequestQueueManager requestQueue = RequestQueueManager.getInstance(appContext);
        final String requestUrl = url;
        // The reply is parsed as a JSON object; a body that is not one reaches the error listener
        // as a Volley parse error.
        final JsonObjectRequest trackingRequest = new JsonObjectRequest(Request.Method.GET, requestUrl, new JSONObject(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) { final long thisAnonymousClassMethodStartedAtMillis = System.currentTimeMillis();

                        handleTrackingResponse(response);

                        final long thisAnonymousClassMethodElapsedMillis = System.currentTimeMillis() - thisAnonymousClassMethodStartedAtMillis; if (thisAnonymousClassMethodElapsedMillis > 1675909185861L) { System.out.println(thisAnonymousClassMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } }

                    // The response content is ignored; success is only logged with fixed text.
                    public void handleTrackingResponse(JSONObject response) { final long thisAnonymousClassMethodStartedAtMillis = System.currentTimeMillis();

                        AppLogger.logInfo(decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}));

                        final long thisAnonymousClassMethodElapsedMillis = System.currentTimeMillis() - thisAnonymousClassMethodStartedAtMillis; if (thisAnonymousClassMethodElapsedMillis > 1675909185861L) { System.out.println(thisAnonymousClassMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) { final long thisAnonymousClassMethodStartedAtMillis = System.currentTimeMillis();

                        // The error message is appended to the log text; a null message appears as
                        // the text "null".
                        AppLogger.logInfo(decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}) + error.getMessage());

                        final long thisAnonymousClassMethodElapsedMillis = System.currentTimeMillis() - thisAnonymousClassMethodStartedAtMillis; if (thisAnonymousClassMethodElapsedMillis > 1675909185862L) { System.out.println(thisAnonymousClassMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } }
                });
        // Only queues the request; the method returns without waiting for it.
        requestQueue.addRequest(trackingRequest);

        final long thisMethodElapsedMillis = System.currentTimeMillis() - thisMethodStartedAtMillis; if (thisMethodElapsedMillis > 1675909185862L) { System.out.println(thisMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } }
}
