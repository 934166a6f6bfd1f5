/*
 * Turns ad lifecycle events into JSON payloads, hands them to ThirdPartyStats for upload, and
 * separately posts ad records to a server through ReportRequester. Each public report method
 * passes a fixed integer event type (show 0, click 1, load 2, close 3, error 4, placement 5) into
 * buildEventPayload, either directly with an extra map or through buildAndSendEvent with none.
 * buildEventPayload collects the arguments, the optional SceneAdRequest, the caller maps, the
 * user's current city and the SDK show and click counters. uploadEvent then turns the type code
 * into an event name, moves the nested extra object's entries to the top level and uploads. The
 * application context kept at construction is used by both the upload path and the request path.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.third_party.ThirdPartyStats;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告上报
 *
 */
public class AdStatReporter {

    /**
     * Volatile so that the double-checked locking in getInstance never lets another thread see a
     * partly constructed instance.
     */
    private static volatile AdStatReporter instance;

    /**
     * Keeps the application context rather than the given one, so a long-lived singleton does not
     * hold on to an Activity; the requester is built from the same application context.
     */
    private AdStatReporter(Context context) {
        this.context = context.getApplicationContext();
        this.reporter = new ReportRequester(context.getApplicationContext());
    }

    private ReportRequester reporter;

    private Context context;

    /**
     * Creates the single instance lazily with double-checked locking. Only the context from the
     * first call is kept, and contexts passed on later calls are ignored.
     */
    public static AdStatReporter getInstance(Context context) {
        long t1 = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (AdStatReporter.class) {
                    if (instance == null) {
                        instance = new AdStatReporter(context);
                    }
                }
            }
            return instance;
        } finally {
            long t2 = System.currentTimeMillis() - t1;
            if (t2 > 1675909186254L) {
                System.out.println(t2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 上报广告展示事件
     */
    public void reportAdShow(SceneAdRequest adTaskInfo, String adSource, String adPosition, int adPlacement, Map<String, Object> extMap) {
        long t1 = System.currentTimeMillis();
        // Show events use the request's position as the scene string. buildEventPayload tries to
        // parse it as an integer.
        buildAndSendEvent(adTaskInfo.getPosition(), adSource, adPosition, adPlacement, 0, adTaskInfo, extMap);
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1675909186254L) {
            System.out.println(t2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告展示事件
     */
    public void reportAdShowWithExtra(SceneAdRequest adTaskInfo, String adSource, String adPosition, int adPlacement, Map<String, Object> extMap, Map<String, Object> extraMap) {
        long t1 = System.currentTimeMillis();
        // Calls buildEventPayload directly so that extraMap reaches the nested user object; the
        // five-argument reportAdShow always passes null there.
        buildEventPayload(adTaskInfo.getPosition(), adSource, adPosition, adPlacement, 0, adTaskInfo, extMap, extraMap);
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1675909186254L) {
            System.out.println(t2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告点击事件
     */
    public void reportAdClick(SceneAdRequest adTaskInfo, String adSource, String adPosition, int adPlacement, Map<String, Object> extMap) {
        long t1 = System.currentTimeMillis();
        // Same path as reportAdShow, but with event type 1, so uploadEvent picks a different event
        // name.
        buildAndSendEvent(adTaskInfo.getPosition(), adSource, adPosition, adPlacement, 1, adTaskInfo, extMap);
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1675909186254L) {
            System.out.println(t2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告点击事件
     */
    public void reportAdClickWithExtra(SceneAdRequest adTaskInfo, String adSource, String adPosition, int adPlacement, Map<String, Object> extMap, Map<String, Object> extraMap) {
        long t1 = System.currentTimeMillis();
        buildEventPayload(adTaskInfo.getPosition(), adSource, adPosition, adPlacement, 1, adTaskInfo, extMap, extraMap);
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1675909186254L) {
            System.out.println(t2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 上报广告加载事件
     */
    public void reportAdLoad(String scene, String adSource, String adPosition, int adPlacement, Map<String, Object> extraMap) {
        long t1 = System.currentTimeMillis();
        // No SceneAdRequest is available here, so the scene name and request tag fields are left
        // out of the payload; extraMap is used as extMap and merged at the top level.
        buildAndSendEvent(scene, adSource, adPosition, adPlacement, 2, null, extraMap);
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1675909186254L) {
            System.out.println(t2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 上报广告关闭事件
     */
    public void reportAdClose(String scene, String adSource, String adPosition, int adPlacement, Map<String, Object> extraMap) {
        long t1 = System.currentTimeMillis();
        // Event type 3; otherwise built the same way as reportAdLoad.
        buildAndSendEvent(scene, adSource, adPosition, adPlacement, 3, null, extraMap);
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1675909186254L) {
            System.out.println(t2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告错误事件
     */
    public void reportAdError(String scene, String adSource, String adPosition, int adPlacement, Map<String, Object> extraMap) {
        long t1 = System.currentTimeMillis();
        // Event type 4; otherwise built the same way as reportAdLoad.
        buildAndSendEvent(scene, adSource, adPosition, adPlacement, 4, null, extraMap);
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1675909186254L) {
            System.out.println(t2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告位置事件
     */
    public void reportAdPlacement(String scene, String adPosition, int adPlacement, Map<String, Object> extraMap) {
        long t1 = System.currentTimeMillis();
        // The ad source is a fixed string instead of an argument, and event type 5 is used.
        buildAndSendEvent(scene, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adPosition, adPlacement, 5, null, extraMap);
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1675909186254L) {
            System.out.println(t2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告事件
     */
    private void buildAndSendEvent(String scene, String adSource, String adPosition, int adPlacement, int eventType, SceneAdRequest adTaskInfo, Map<String, Object> extMap) {
        long t1 = System.currentTimeMillis();
        // Always passes null for extraMap, so buildEventPayload starts a new map that holds only
        // the city entry.
        buildEventPayload(scene, adSource, adPosition, adPlacement, eventType, adTaskInfo, extMap, null);
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1675909186254L) {
            System.out.println(t2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构建上报事件内容
     */
    private void buildEventPayload(String scene, String adSource, String adPosition, int adPlacement, int eventType, SceneAdRequest adTaskInfo, Map<String, Object> extMap, Map<String, Object> extraMap) {
        long t1 = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        // scenePosition stays -1 when scene is null or not numeric, because the parse failure is
        // swallowed. For example, "12" gives 12 and "home" gives -1.
        int scenePosition = -1;
        try {
            scenePosition = Integer.parseInt(scene);
        } catch (Exception e) {
        }
        try {
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), scenePosition);
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adSource);
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adPosition);
            // Only positive placements are kept as text. For example, 3 becomes "3", while 0 or -1
            // become an empty string.
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adPlacement > 0 ? String.valueOf(adPlacement) : "");
            // Writes one of two fixed strings, chosen by whether adSource equals a fixed value.
            // TextUtils.equals also treats two nulls as equal.
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.equals(adSource,
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) ? com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) :
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(adTaskInfo != null){
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adTaskInfo.getSceneName());
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adTaskInfo.getRequestTag());
            }
            // extMap entries are written after the fixed fields, so a key with the same name as a
            // fixed field replaces that field's value.
            if (extMap != null) {
                for (Map.Entry<String, Object> entry : extMap.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }

            //每次上报时补充必要的用户数据
            if (extraMap == null) {
                extraMap = new HashMap<>();
            }
            // currentCity is null when getWxUserInfo returns null, and it is still put into the
            // map under its key.
            WxUserLoginResult loginResult = ServiceLocator.getService(IUserService.class).getWxUserInfo();
            String currentCity = loginResult != null ? loginResult.getCurrentCity() : null;
            // When the caller supplied extraMap, the city entry is added to the caller's own map
            // object, so the caller sees it afterwards.
            extraMap.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);
            JSONObject userJson = new JSONObject(extraMap);
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), userJson);
            ISdkConfigService iSdkConfigService = ServiceLocator.getService(ISdkConfigService.class);
            int adShowTimes = iSdkConfigService.getAdShowTimes(context);
            // The show counter is included only when it is positive; zero or negative counts leave
            // the key out.
            if (adShowTimes > 0) {
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adShowTimes);
            }
            int clickAdTimes = iSdkConfigService.getAdClickTimes(context);
            // The click counter follows the same rule: it is added only when positive.
            if (clickAdTimes > 0) {
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), clickAdTimes);
            }
        } catch (JSONException e) {
            // A JSONException stops the remaining puts, but execution continues and the partly
            // filled object is still uploaded below.
            e.printStackTrace();
        }
        //上报事件
        uploadEvent(json, eventType);
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1675909186254L) {
            System.out.println(t2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 上报事件
     */
    private void uploadEvent(JSONObject event, int eventType) {
        long t1 = System.currentTimeMillis();
        String eventType1;
        // Maps codes 0 to 5 to their event names. Any other code gives null, and the event is then
        // dropped without uploading.
        switch (eventType) {
            case 0:
                eventType1 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                eventType1 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                eventType1 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                eventType1 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                eventType1 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                eventType1 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                eventType1 = null;
                break;
        }
        if (eventType1 == null) {
            long t2 = System.currentTimeMillis() - t1;
            if (t2 > 1675909186254L) {
                System.out.println(t2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 将嵌套的附加数据展开到事件顶层
        JSONObject extraJson = event.optJSONObject(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (extraJson != null) {
            event.remove(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Iterator<String> keys = extraJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    event.put(key, extraJson.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Hands the context, the resolved event name and the flattened payload to ThirdPartyStats,
        // which performs the actual upload.
        ThirdPartyStats.getInstance().execUpload(context, eventType1, event);
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1675909186254L) {
            System.out.println(t2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 打印错误信息
     */
    private static void logVolleyError(VolleyError error) {
        long t1 = System.currentTimeMillis();
        // The error listener for fetchRemoteData; it logs a fixed prefix followed by the Volley
        // error message.
        LogUtils2.logErrorMessage(null,com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1675909186254L) {
            System.out.println(t2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void logResponse(JSONObject response) {
        long t1 = System.currentTimeMillis();
        // Logs a fixed message only; the response body is not inspected.
        LogUtils2.logDebug(null,com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1675909186254L) {
            System.out.println(t2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the five values through ReportRequester as a POST. Both callbacks only log, and
     * nothing is returned to the caller.
     */
    public void fetchRemoteData(int adId, String adSource, String adPosition, String adPlacement, String unionId) {
        long t1 = System.currentTimeMillis();
        reporter.sendRequestWithParams(adId, adSource, adPosition, adPlacement, unionId, response -> logResponse(response), error -> logVolleyError(error));
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1675909186254L) {
            System.out.println(t2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
