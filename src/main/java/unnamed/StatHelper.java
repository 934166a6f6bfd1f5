/*
 * Turns analytics events into cached Stat records and, later, into a single JSON upload body.
 * createStat stamps each record with the device id and the current time from NetWorkUtils, and
 * buildPayload reads that same clock again to compute each event's age. parseEventNames reads one
 * string back from each entry of such a body. createHandler gives callers a Handler running on its
 * own background thread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.NetWorkUtils;
import com.telmeno.core.base.utils.SystemUtils;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatHelper {

    /**
     * Builds one entry per Stat holding its event name, its session id, a business object and its
     * age (now minus statCacheTime). The business object is the stored content plus the device id,
     * the install time and the session id. Example: a stat cached at 1000 with now at 4000 gets
     * age 3000. A JSONException from any stat ends the loop, so the method returns null rather
     * than a partial payload.
     */
    public static JSONObject buildPayload(List<Stat> statList, long appInstallTime) {
        long beginTime = System.currentTimeMillis();
        JSONObject config = new JSONObject();
        JSONArray businessArray = new JSONArray();
        try {
            // Read once before the loop so every entry's age is measured against the same
            // reference time and the same device id.
            long now = NetWorkUtils.getCurrentTime();
            String deviceId = SystemUtils.getDeviceId();
            for (Stat stat : statList) {
                JSONObject eventJson = new JSONObject(); // 单个事件
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.eventName);
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                // Null or empty content gives a fresh object. Non-empty content must parse as a
                // JSON object, or the whole payload fails.
                JSONObject business = TextUtils.isEmpty(stat.content) ? new JSONObject() : new JSONObject(stat.content);// 业务参数
                business.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
                business.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appInstallTime);
                business.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), business);
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (now - stat.statCacheTime) );//时间间隔
                businessArray.put(eventJson);
            }
            // The array is attached only after every entry succeeded. Without that, the has()
            // check below could not tell success from failure.
            config.put(StringDecoder.decode(new byte[]{}, new byte[]{}), businessArray);
        } catch (JSONException e) {
            logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        // The key is present only when the loop and the put finished without an exception, so its
        // presence decides between returning config and returning null.
        if (config.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - beginTime;
            if (costTime > 1675909186246L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return config;
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1675909186246L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns null for a null object, a missing array or an empty array. Otherwise it returns one
     * string per element, in array order. optString gives an empty string when an element lacks
     * the key. Each element is expected to be a JSON object.
     */
    public static List<String> parseEventNames(JSONObject param) {
        long beginTime = System.currentTimeMillis();
        if (param == null) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - beginTime;
            if (costTime > 1675909186246L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        JSONArray jsonArray = param.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (jsonArray == null || jsonArray.length() == 0) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - beginTime;
            if (costTime > 1675909186246L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Presized to the array length because exactly one string is added per element.
        List<String> idList = new ArrayList<String>(jsonArray.length());
        for (int index = 0; index < jsonArray.length(); index++) {
            idList.add(jsonArray.optJSONObject(index).optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1675909186246L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return idList;
    }

    /**
     * Passes a null callback, so the Handler does not hand messages to a Handler.Callback.
     */
    public static Handler createHandler(String name) {
        long beginTime = System.currentTimeMillis();
        Handler handler = createHandler(name, null);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1675909186246L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    /**
     * The thread must be started before getLooper, which waits until the thread's looper exists.
     * Each call starts a new thread that this method never stops, so the caller owns its lifetime.
     */
    public static Handler createHandler(String name, Handler.Callback callback) {
        long beginTime = System.currentTimeMillis();
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        Handler handler = new Handler(thread.getLooper(), callback);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1675909186246L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    /**
     * Builds a pending record: both upload flags are false, and the session id is the device id.
     */
    public static Stat createStat(String eventName, JSONObject payLoad) {
        long beginTime = System.currentTimeMillis();
        Stat stat = new Stat();
        stat.sessionId = SystemUtils.getDeviceId();
        stat.eventName = eventName;

        // A null payload is stored as an empty string, which buildPayload later turns into an
        // empty business object instead of parsing it.
        stat.content = payLoad == null ? "" : payLoad.toString();

        // Uses the same clock that buildPayload subtracts from, so the computed age is consistent.
        stat.statCacheTime = NetWorkUtils.getCurrentTime();
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1675909186246L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stat;
    }

    public static void logDebug(String msg) {
        long beginTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1675909186246L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
