/*
 * Single shared entry point for track reports. sendRequest posts a start event on the default
 * EventBus, sends the key through JsonRequester, then posts a success or failure event from the
 * matching callback. postData passes named data on to StatisticsManager by way of the same
 * requester.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;

public class ReportManager {

    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static volatile ReportManager instance = null;
    /**
     * Holds the application context rather than whatever context was passed, so the singleton does
     * not keep the caller's context alive. The requester, however, is given the context exactly as
     * passed.
     */
    private Context appContext;

    private JsonRequester requester;

    private ReportManager(Context context) {
        appContext = context.getApplicationContext();
        requester = new JsonRequester(context);
    }

    /**
     * Double-checked locking on a volatile field. The context from the first call builds the
     * instance, and contexts passed later are ignored.
     */
    public static ReportManager getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager(context);
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1675909185895L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return instance;
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185895L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return instance;
    }

    /**
     * Posts BusEvent(1) before building the request. If the put below throws, or postJson fails
     * silently, subscribers receive the start event and never a matching 2 or 3.
     */
    public void sendRequest(String trackKey) {
        long startTime = System.currentTimeMillis();
        // 通知开始上报
        EventBus.getDefault().post(new BusEvent(1));

        try {
            JSONObject params = new JSONObject();
            // postJson wraps this object again under its own key, so the key is nested two levels
            // deep in the body actually sent.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), trackKey);

            requester.postJson(params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    long startTime = System.currentTimeMillis();
                    handleResponse(response);
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1675909185894L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                // Posts BusEvent(2) for any successful reply without reading the response content.
                public void handleResponse(JSONObject response) {
                    long startTime = System.currentTimeMillis();
                    EventBus.getDefault().post(new BusEvent(2));
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1675909185894L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    long startTime = System.currentTimeMillis();
                    EventBus.getDefault().post(new BusEvent(3));
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1675909185895L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            });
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
     * Hands the key and data to JsonRequester.sendData, which reports them to StatisticsManager
     * rather than making a request here.
     */
    public void postData(String specificKey, JSONObject data) {
        long startTime = System.currentTimeMillis();
        requester.sendData(specificKey, data);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185895L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }
}
