/*
 * Builds ad-lifecycle analytics events (requests, load results, impressions, clicks, rewards,
 * closes) and hands them to ReportManager for upload. Each public report method gathers fields
 * from a StatisticsAdBean or AdStatsInfo into a JSONObject, usually through putPositionFields and
 * putCommonFields, then merges the bean's own event data. The object goes to the singleton's
 * saveAndUpload or saveEvent. Both call buildPayload, which lays the fields over device and app
 * parameters that are collected once per process in commonParams. saveAndUpload also forwards two
 * specific event names to ThirdPartyStats, and reportRequestResult can drop an event based on the
 * codeMessages table.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.statistics.bean.AdStatsInfo;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsEvent;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.SystemUtils;
import com.telmeno.core.sensorsdata.SensorsDataUtils;
import com.telmeno.core.statistics.third_party.ThirdPartyStats;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is static or held by the single instance from InstanceHolder, so callers use only the
 * static entry points; the private constructor keeps outside code from building a second
 * commonParams snapshot.
 */
public class StatsReporter {

    /**
     * Tag used for the debug dumps in reportRequestResult and buildPayload; it is public and
     * non-final, so other code can reassign it and change where those dumps appear.
     */
    public static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Table from result code to accepted result message(s), read only by matchesCode; it is
     * written only in the static initializer below and never afterwards, so reads from several
     * threads see a fixed map.
     */
    private static final Map<Integer, String> codeMessages = new HashMap<>();

    static {
        // Each code is paired with a message pattern; when matchesCode finds one of these codes,
        // the paired text decides whether a request result is uploaded for the strategy type
        // checked in reportRequestResult.
        codeMessages.put(310001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40021, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40006, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40003, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(20001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(6000, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(5004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Code 200 maps to an empty string, which matchesCode treats as "any message matches", so
        // a 200 result always passes that filter regardless of resultMsg.
        codeMessages.put(200, "");
    }

    /**
     * Snapshot of device, OS, app and screen fields built when the singleton is created;
     * buildPayload copies it into every outgoing event, so values that change later (rotation, app
     * version) are not refreshed during the process.
     */
    private final Map<String, Object> commonParams = buildCommonParams();

    /**
     * Private so that the only instance is the one created lazily by InstanceHolder.
     */
    private StatsReporter() {
    }

    /**
     * Returns the holder's instance; the first call triggers class initialization of
     * InstanceHolder, which runs the constructor and buildCommonParams exactly once, with the
     * JVM's class-init locking making it safe under concurrent first calls.
     */
    private static StatsReporter getInstance() {
        // Like every method in this class, the work is bracketed by two millisecond readings, and
        // the elapsed time is printed with a suffix only when it exceeds the fixed threshold; the
        // print has no effect on the returned value.
        long startTime = System.currentTimeMillis();
        StatsReporter instance = InstanceHolder.INSTANCE;
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185960L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Thin static pass-through to SystemUtils so callers of this reporter can fetch the device id
     * without importing that utility.
     */
    public static String getDeviceId() {
        long startTime = System.currentTimeMillis();
        String deviceId = SystemUtils.getDeviceId();
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185960L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceId;
    }

    /**
     * Generic upload path for a StatisticsEvent: it is serialized with fastjson, reparsed into an
     * org.json object, and sent through saveAndUpload under a fixed event name.
     */
    public static void uploadStatsEvent(StatisticsEvent e) {
        long startTime = System.currentTimeMillis();
        // The pre-filter is scoped to the event's runtime class with no property list; the
        // resulting JSON text is the bridge between fastjson's bean serialization and the org.json
        // object the upload chain expects.
        String eventStr = JSON.toJSONString(e, new SimplePropertyPreFilter(e.getClass()));
        try {
            JSONObject obj = new JSONObject(eventStr);
            // If the fastjson output cannot be parsed, the catch below prints the trace and the
            // event is dropped without any upload.
            getInstance().saveAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185960L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logAdEvent(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185960L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a small position event holding only the position id, session id, SDK channel and user
     * id, plus any bean event data; unlike the other bean reports it skips putPositionFields, and
     * it has no null check, so bean must be non-null.
     */
    public static void reportAdPosition(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdLoaderConfig.getInstance().getAdSdkChannel());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getInstance().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the try block, so even if one of the puts failed, the fields written so far
        // plus the bean's event data are still uploaded.
        putEventData(obj, bean);
        getInstance().saveAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185960L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the outcome of fetching a strategy configuration: position fields, strategy
     * identity, result code and message, request timing and limit fields; bean must be non-null
     * because it is dereferenced directly.
     */
    public static void reportStrategy(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            // putPositionFields catches its own JSONException, so only the puts after it can send
            // control to the catch here, skipping the remaining strategy fields.
            putPositionFields(bean, obj);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgType());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgName());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCrowdId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModule());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModuleName());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getConfigResultCode());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getConfigResultMessage());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            // Adds limit strategy, ad-id and platform lists only when they are non-empty, so beans
            // without limits do not carry empty keys.
            putLimitFields(obj, bean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Merged and uploaded outside the try, so a failing put truncates the field list but still
        // sends an event.
        putEventData(obj, bean);
        getInstance().saveAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185960L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a finished load with the caller's own start, finish and elapsed stamps; unlike
     * reportStrategy, the event-data merge and upload sit inside the try, so a JSONException from
     * any put means nothing is sent.
     */
    public static void reportAdLoadResult(StatisticsAdBean bean, long startStamp, long finishStamp, long takeTime) {
        long startTime = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            putPositionFields(bean, obj);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgName());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCrowdId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModule());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModuleName());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgType());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpm());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpmReveal());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFillCount());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPriority());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getWeight());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStratifyBestWaiting());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), startStamp);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), finishStamp);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), takeTime);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isUseLocalStg());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePlacementId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCacheSourceId());
            // -1 is the bean's marker for an unknown eCPM; such values are left out rather than
            // sent as -1. The current-placement eCPM below follows the same rule.
            if (bean.getCachePlacementEcpm() != -1) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePlacementEcpm());
            }
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePlacementPriority());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCurrentPlacementId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCurrentSourceId());
            if (bean.getCurrentPlacementEcpm() != -1) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCurrentPlacementEcpm());
            }
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCurrentPlacementPriority());
            // A cache time of 0 or less means no cache lookup was timed, so the key is only
            // written for positive values, e.g. 35 ms is sent and 0 is omitted.
            if (bean.getCacheTake() > 0) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCacheTake());
            }
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitType());
            if (!TextUtils.isEmpty(bean.getLimitStg())) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitStg());
            }
            if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitAdId());
            }

            if (bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitPlatform());
            }
            // The secondary session id is optional and only written when non-empty, so downstream
            // joins on it see a missing key rather than an empty string.
            if (!TextUtils.isEmpty(bean.getMSessionId())) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getMSessionId());
            }
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPreloadType());
            putLimitFields(obj, bean);
            // Event data is merged after all fixed fields, so whatever merge does with clashing
            // keys decides whether the bean's extra data or the computed fields are kept.
            putEventData(obj, bean);
            getInstance().saveAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185960L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared helper for the three optional limit fields; it declares JSONException so callers stop
     * their own field list at the first failed put instead of continuing.
     */
    private static void putLimitFields(JSONObject obj, StatisticsAdBean bean) throws JSONException {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(bean.getLimitStg())) {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitStg());
        }
        if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0) {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitAdId());
        }

        if (bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0) {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitPlatform());
        }
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185960L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Decides whether a request result should be uploaded. An unknown code gives false. An empty
     * mapped message accepts any message, e.g. (200, anything) gives true. A mapped message that
     * contains the separator is split into alternatives, and the result is true only if resultMsg
     * equals one of them exactly. Otherwise the whole mapped message must equal resultMsg.
     */
    private static boolean matchesCode(int resultCode, String resultMsg) {
        long startTime = System.currentTimeMillis();
        if (codeMessages.containsKey(resultCode)) {
            String mapMsg = codeMessages.get(resultCode);
            // TextUtils.isEmpty covers both null and "", so after this branch mapMsg is known to
            // be non-empty and the following null test always passes.
            if (TextUtils.isEmpty(mapMsg)) {
                long lastTime = System.currentTimeMillis() - startTime;
                if (lastTime > 1675909185960L) {
                    System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            } else if (mapMsg != null) {
                if (mapMsg.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // split treats the separator as a regular expression; each alternative is
                    // compared with equals, so a resultMsg must match an alternative exactly, case
                    // and whitespace included.
                    String[] mapMsgArray = mapMsg.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    for (String s : mapMsgArray) {
                        if (s.equals(resultMsg)) {
                            long lastTime = System.currentTimeMillis() - startTime;
                            if (lastTime > 1675909185960L) {
                                System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    }
                    long lastTime = System.currentTimeMillis() - startTime;
                    if (lastTime > 1675909185960L) {
                        System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                } else
                {
                    // Exact, case-sensitive comparison; a null resultMsg gives false here because
                    // equals on a non-null string rejects null.
                    boolean re = mapMsg.equals(resultMsg);
                    long lastTime = System.currentTimeMillis() - startTime;
                    if (lastTime > 1675909185960L) {
                        System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return re;
                }

            }
        }
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185960L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached for codes not present in codeMessages, so any unlisted code counts as a
        // mismatch.
        return false;
    }

    /**
     * Folds the bean's free-form event data into obj when the bean has any; with no event data,
     * obj is left as it is. Every bean-based report calls this after writing its own fields.
     */
    private static void putEventData(JSONObject obj, StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        if (bean.getEventDataJsonObject() != null) {
            SensorsDataUtils.merge(bean.getEventDataJsonObject(), obj);
        }
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185960L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the result of one ad-source request. A null bean is ignored. Beans not flagged for
     * source-request upload are only dumped to the debug log. For one particular strategy type, a
     * result is uploaded only when the priority equals a specific value or matchesCode accepts the
     * code and message; every other strategy type is always uploaded.
     */
    public static void reportRequestResult(StatisticsAdBean mStatisticsAdBean, int resultCode, String resultMsg) {
        long startTime = System.currentTimeMillis();
        if (mStatisticsAdBean == null) {
            long lastTime = System.currentTimeMillis() - startTime;
            if (lastTime > 1675909185960L) {
                System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The bean flag is the master switch: with it off, nothing is sent, and only debug builds
        // see the would-be payload wrapped under a marker key.
        if (!mStatisticsAdBean.isSourceRequestUpload()) {
            if (AdConfigManager.isDebugMode()) {
                try {
                    JSONObject obj = new JSONObject();
                    putCommonFields(mStatisticsAdBean, obj);
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resultCode);
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resultMsg);
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getStartRequestTime());
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getFinishRequestTime());
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getAdRequestTake());
                    // Server-to-server price and material timings are only written when positive,
                    // so 0 (not measured) does not appear as a real duration.
                    if (mStatisticsAdBean.getS2SRequestPriceTake() > 0) {
                        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getS2SRequestPriceTake());
                    }
                    if (mStatisticsAdBean.getS2SRequestMaterialTake() > 0) {
                        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getS2SRequestMaterialTake());
                    }
                    JSONObject objResult = new JSONObject();
                    objResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    objResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
                    LogUtils2.logDebug(logTag, JsonUtils.formatJson(objResult.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            long lastTime = System.currentTimeMillis() - startTime;

            if (lastTime > 1675909185960L) {
                System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // getStgType is dereferenced directly, so this check requires a non-null strategy type on
        // every bean that reaches it.
        if (mStatisticsAdBean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The constant is the receiver of equals, so a null priority simply fails the
            // comparison. For a matching priority the code only logs an info line and then falls
            // through to the upload below without consulting matchesCode.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mStatisticsAdBean.getPriority())) {
                LogUtils2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // A code and message pair that the table rejects ends the method here: debug
                // builds log the payload, release builds send nothing.
                if (!matchesCode(resultCode, resultMsg)) {
                    if (AdConfigManager.isDebugMode()) {
                        try {
                            JSONObject obj = new JSONObject();
                            putCommonFields(mStatisticsAdBean, obj);
                            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resultCode);
                            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resultMsg);
                            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getStartRequestTime());
                            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getFinishRequestTime());
                            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getAdRequestTake());
                            if (mStatisticsAdBean.getS2SRequestPriceTake() > 0) {
                                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getS2SRequestPriceTake());
                            }
                            if (mStatisticsAdBean.getS2SRequestMaterialTake() > 0) {
                                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getS2SRequestMaterialTake());
                            }
                            JSONObject objResult = new JSONObject();
                            objResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            objResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
                            LogUtils2.logDebug(logTag, JsonUtils.formatJson(objResult.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    long lastTime = System.currentTimeMillis() - startTime;
                    if (lastTime > 1675909185960L) {
                        System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
        }

        // Reached when the result passed the filters above; the same fields as the debug dumps are
        // built again, followed by the event-data merge and upload.
        JSONObject obj = new JSONObject();
        try {
            putCommonFields(mStatisticsAdBean, obj);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resultCode);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resultMsg);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getStartRequestTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getFinishRequestTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getAdRequestTake());
            if (mStatisticsAdBean.getS2SRequestPriceTake() > 0) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getS2SRequestPriceTake());
            }
            if (mStatisticsAdBean.getS2SRequestMaterialTake() > 0) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getS2SRequestMaterialTake());
            }
            putEventData(obj, mStatisticsAdBean);
            getInstance().saveAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185960L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports that a request was issued. A null bean logs a warning and returns, and the placement
     * id is logged at debug level before the payload is built.
     */
    public static void reportAdRequest(StatisticsAdBean bean, int resultCode) {
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            LogUtils2.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long lastTime = System.currentTimeMillis() - startTime;
            if (lastTime > 1675909185960L) {
                System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                + bean.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject obj = new JSONObject();
        try {
            putCommonFields(bean, obj);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            // The result code is stored as a string here, unlike reportAdRequestCode and
            // reportRequestResult, which store the int, so consumers should not assume a single
            // type for this field across events.
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(resultCode));
            putEventData(obj, bean);
            getInstance().saveAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185960L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Timing-only variant: common fields plus start, finish and elapsed request time, sent under
     * its own event name; a null bean is silently ignored.
     */
    public static void reportAdRequestTake(StatisticsAdBean mStatisticsAdBean) {
        long startTime = System.currentTimeMillis();
        if (mStatisticsAdBean == null) {
            long lastTime = System.currentTimeMillis() - startTime;
            if (lastTime > 1675909185960L) {
                System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            putCommonFields(mStatisticsAdBean, obj);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getStartRequestTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getFinishRequestTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getAdRequestTake());
            putEventData(obj, mStatisticsAdBean);
            getInstance().saveAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185960L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same shape as reportAdRequestTake with the caller's integer request code added as a number.
     */
    public static void reportAdRequestCode(StatisticsAdBean mStatisticsAdBean, int requestCode) {
        long startTime = System.currentTimeMillis();
        if (mStatisticsAdBean == null) {
            long lastTime = System.currentTimeMillis() - startTime;
            if (lastTime > 1675909185960L) {
                System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            putCommonFields(mStatisticsAdBean, obj);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getStartRequestTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getFinishRequestTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getAdRequestTake());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestCode);
            putEventData(obj, mStatisticsAdBean);
            getInstance().saveAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185960L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a show attempt from the ad pool. The show code is always written, while the message,
     * the caller's cache-pool snapshot and the bean's cache-pool snapshot are each written only
     * when non-empty.
     */
    public static void reportAdShowPool(StatisticsAdBean bean, String cachePoolStrWhenAdShow, int showCode, String showMsg) {
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            long lastTime = System.currentTimeMillis() - startTime;
            if (lastTime > 1675909185960L) {
                System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            putCommonFields(bean, obj);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showCode);
            if (!TextUtils.isEmpty(showMsg)) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showMsg);
            }
            if (!TextUtils.isEmpty(cachePoolStrWhenAdShow)) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cachePoolStrWhenAdShow);
            }
            if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePoolStrWhenAdShow());
            }
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionType());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionOrder());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            // The pool position id is boxed or an object, so null means "not served from a pool"
            // and the key is omitted; the -1 eCPM check below uses the same unknown marker as the
            // load report.
            if (bean.getAdpoolAdposId() != null) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }
            if (bean.getAdPoolCachePlacementEcpm() != -1) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPoolCachePlacementEcpm());
            }
            // Today's and total impression counters are always sent, letting the backend see
            // frequency caps at the moment of the show.
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTodayImpTimes());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTotalImpTimes());
            putEventData(obj, bean);
            getInstance().saveAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185960L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports an impression or a failed impression. adStatsInfo may be null, and its request id
     * and pool info are then omitted. The result code chooses between two event names, so one
     * payload shape feeds two event streams.
     */
    public static void reportAdImpression(StatisticsAdBean mStatisticsAdBean, AdStatsInfo adStatsInfo, int resultCode, String resultMsg) {
        long startTime = System.currentTimeMillis();
        if (mStatisticsAdBean == null) {
            long lastTime = System.currentTimeMillis() - startTime;
            if (lastTime > 1675909185960L) {
                System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            putCommonFields(mStatisticsAdBean, obj);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resultCode);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resultMsg);
            if (!TextUtils.isEmpty(mStatisticsAdBean.getCachePoolStrWhenAdShow())) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getCachePoolStrWhenAdShow());
            }
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getImpressionType());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getImpressionOrder());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getStartRequestTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getFinishRequestTime());
            if (mStatisticsAdBean.getAdpoolAdposId() != null) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getAdpoolAdposId());
            }
            // Two similarly named timings are read: the impression take is always written, while
            // the impressing take below is written only when positive.
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getAdImpressionTake());
            if (mStatisticsAdBean.getAdPoolCachePlacementEcpm() != -1) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getAdPoolCachePlacementEcpm());
            }

            long impressionTake = mStatisticsAdBean.getAdImpressingTake();
            if (impressionTake > 0) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), impressionTake);
            }
            // Each AdStatsInfo field is added only when present: the request id when non-empty and
            // the pool info when non-null.
            if (adStatsInfo != null) {
                if (!TextUtils.isEmpty(adStatsInfo.getRequestId())) {
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatsInfo.getRequestId());
                }
                if (adStatsInfo.getPoolInfo() != null) {

                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatsInfo.getPoolInfo());

                }
            }
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getTodayImpTimes());

            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getTotalImpTimes());
            putEventData(obj, mStatisticsAdBean);
            // Exactly 200 counts as success; any other code, including other 2xx values, goes to
            // the failure event name.
            if (resultCode == 200) {
                getInstance().saveAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
            }
            else {
                getInstance().saveAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185960L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a click with request count and type, request times, click latency and the install
     * flag; a null bean is ignored.
     */
    public static void reportAdClick(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            long lastTime = System.currentTimeMillis() - startTime;
            if (lastTime > 1675909185960L) {
                System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            putCommonFields(bean, obj);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdClickTake());
            // The install flag is sent on the click event too, so consumers can tell clicks that
            // led to an install apart from the rest without joining with reportAdInstall.
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isInstall());
            putEventData(obj, bean);
            getInstance().saveAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185960L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends exactly the same field set as reportAdClick; only the event name differs, so changes
     * to one usually need mirroring in the other.
     */
    public static void reportAdInstall(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            long lastTime = System.currentTimeMillis() - startTime;
            if (lastTime > 1675909185960L) {
                System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            putCommonFields(bean, obj);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdClickTake());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isInstall());
            putEventData(obj, bean);
            getInstance().saveAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185960L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Minimal event: common fields plus event data. No try block is needed because both helpers
     * handle JSONException themselves.
     */
    public static void reportAdSkip(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            long lastTime = System.currentTimeMillis() - startTime;
            if (lastTime > 1675909185960L) {
                System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject obj = new JSONObject();
        putCommonFields(bean, obj);
        putEventData(obj, bean);
        getInstance().saveAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185960L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same minimal shape as reportAdSkip under the video-start event name; a null bean is ignored.
     */
    public static void reportAdVideoStart(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            long lastTime = System.currentTimeMillis() - startTime;
            if (lastTime > 1675909185960L) {
                System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject obj = new JSONObject();
        putCommonFields(bean, obj);
        putEventData(obj, bean);
        getInstance().saveAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185960L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same minimal shape as reportAdSkip under the video-end event name.
     */
    public static void reportAdVideoEnd(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            long lastTime = System.currentTimeMillis() - startTime;
            if (lastTime > 1675909185960L) {
                System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject obj = new JSONObject();
        putCommonFields(bean, obj);
        putEventData(obj, bean);
        getInstance().saveAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185960L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same minimal shape as reportAdSkip under the loaded event name.
     */
    public static void reportAdLoaded(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            long lastTime = System.currentTimeMillis() - startTime;
            if (lastTime > 1675909185960L) {
                System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject obj = new JSONObject();
        putCommonFields(bean, obj);
        putEventData(obj, bean);
        getInstance().saveAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185960L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports that the reward was granted, with request count, type, times and reward latency; a
     * null bean is ignored.
     */
    public static void reportAdReward(StatisticsAdBean mStatisticsAdBean) {
        long startTime = System.currentTimeMillis();
        if (mStatisticsAdBean == null) {
            long lastTime = System.currentTimeMillis() - startTime;
            if (lastTime > 1675909185960L) {
                System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            putCommonFields(mStatisticsAdBean, obj);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getUnitRequestNum());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getUnitRequestType());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getStartRequestTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getFinishRequestTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getAdRewardTake());
            putEventData(obj, mStatisticsAdBean);
            getInstance().saveAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185960L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportRewardClose(StatisticsAdBean mStatisticsAdBean) {
        long startTime = System.currentTimeMillis();
        if (mStatisticsAdBean == null) {
            long lastTime = System.currentTimeMillis() - startTime;
            if (lastTime > 1675909185960L) {
                System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            putCommonFields(mStatisticsAdBean, obj);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getUnitRequestNum());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getUnitRequestType());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getStartRequestTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getFinishRequestTime());
            // Uses the reward-close latency, which is the only field that differs from
            // reportAdReward apart from the event name.
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getAdRewardCloseTake());

            putEventData(obj, mStatisticsAdBean);
            getInstance().saveAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185960L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the same fields as reportAdReward, including the reward latency, under the callback
     * event name.
     */
    public static void reportRewardCallback(StatisticsAdBean mStatisticsAdBean) {
        long startTime = System.currentTimeMillis();
        if (mStatisticsAdBean == null) {
            long lastTime = System.currentTimeMillis() - startTime;
            if (lastTime > 1675909185960L) {
                System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject obj = new JSONObject();
        try {
            putCommonFields(mStatisticsAdBean, obj);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getUnitRequestNum());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getUnitRequestType());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getStartRequestTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getFinishRequestTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getAdRewardTake());
            putEventData(obj, mStatisticsAdBean);
            getInstance().saveAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185960L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a close with request count, type, times and close latency; a null bean is ignored.
     */
    public static void reportAdClose(StatisticsAdBean mStatisticsAdBean) {
        long startTime = System.currentTimeMillis();
        if (mStatisticsAdBean == null) {
            long lastTime = System.currentTimeMillis() - startTime;
            if (lastTime > 1675909185960L) {
                System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            putCommonFields(mStatisticsAdBean, obj);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getUnitRequestNum());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getUnitRequestType());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getStartRequestTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getFinishRequestTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getAdCloseTake());
            putEventData(obj, mStatisticsAdBean);
            getInstance().saveAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185960L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes position-level fields shared by strategy, load and all common-field events. A
     * JSONException is caught here and printed, so callers continue with whatever was written
     * before the failing put.
     */
    private static void putPositionFields(StatisticsAdBean bean, JSONObject obj) {
        long startTime = System.currentTimeMillis();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPositionId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosDbId());
            String vAdPosId = bean.getvAdPosId();
            // With no virtual position id, the real id and name fill the virtual keys, so those
            // keys are always present. For example, vAdPosId "" with adPosId "A1" writes "A1"
            // twice.
            if (TextUtils.isEmpty(vAdPosId)) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosId());
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosName());
            } else {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vAdPosId);
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getvAdPosName());
            }
            // The real position name is also written under its own key in both branches, so it is
            // available even when a virtual name overrides the key set just above.
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosName());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPositionType());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPositionTypeName());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getShowLimit());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getEcpmLimit());
            // SDK channel and user id come from global singletons, not the bean, so they reflect
            // the configuration at send time.
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdLoaderConfig.getInstance().getAdSdkChannel());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getInstance().getUserId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLoadMode());
            if (!TextUtils.isEmpty(bean.getCsjRequestId())) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(bean.getPlacementRequestId())) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementRequestId());
            }
            // Location data is optional. With no registered user service or no logged-in user
            // info, the IP and city keys are left out, and a null IP or city is also dropped by
            // JSONObject.put.
            IUserService iUserService = ServiceLocator.get(IUserService.class);
            if (iUserService != null) {
                WxUserLoginResult userInfo = iUserService.getWxUserInfo();
                if (userInfo != null) {
                    String ip = userInfo.getCurrentIp();
                    String city = userInfo.getCurrentCity();
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ip);

                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
                }
            }
            // The worker hash code is written for every event so events from the same loader
            // instance can be grouped.
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185960L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the full shared field set: position fields first, then source, placement, mediation,
     * strategy, creative and pricing data. Most optional strings are written only when non-empty,
     * and errors are caught here just as in putPositionFields.
     */
    private static void putCommonFields(StatisticsAdBean bean, JSONObject obj) {
        long startTime = System.currentTimeMillis();
        putPositionFields(bean, obj);
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getMediation());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getMediationId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgName());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCrowdId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModule());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModuleName());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgType());

            // -1 marks "no best-waiting value"; only real values are sent, mirroring the -1 eCPM
            // convention elsewhere.
            long stratifyBestWaiting = bean.getStratifyBestWaiting();
            if (stratifyBestWaiting != -1) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stratifyBestWaiting);
            }
            if (!TextUtils.isEmpty(bean.getAderIds())) {

                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAderIds());

            }
            if (!TextUtils.isEmpty(bean.getAdFromId())) {

                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdFromId());

            }

            if (!TextUtils.isEmpty(bean.getAdAppName())) {

                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdAppName());

            }

            if (!TextUtils.isEmpty(bean.getAdAppPackageName())) {

                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(bean.getAdAppDeveloperName())) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(bean.getAdReflectionAbnormalClassName())) {

                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdReflectionAbnormalClassName());

            }
            if (!TextUtils.isEmpty(bean.getAdvertiser())) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdvertiser());
            }
            if (!TextUtils.isEmpty(bean.getAdTitle())) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdTitle());
            }
            if (!TextUtils.isEmpty(bean.getAdDesc())) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdDesc());
            }
            // The promoted-product eCPM is an object, so null means "not set" and the key is
            // omitted. The plain eCPM values that follow are always written.
            if (bean.getPromotionPrdEcpm() != null) {

                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPromotionPrdEcpm());

            }
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpm());

            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpmReveal());

            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdType());
            String adStyleName = bean.getAdStyleName();

            if (!TextUtils.isEmpty(adStyleName)) {

                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStyleName);

            }

            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdStyle());

            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdMode());

            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPriority());

            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getWeight());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());

            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getReqSessionId());
            if (!TextUtils.isEmpty(bean.getSourceSessionId())) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceSessionId());
            }
            // The SDK version code is gated on the version name, so both keys appear together or
            // not at all, even if a code exists without a name.
            if (!TextUtils.isEmpty(bean.getAdSdkVersionName())) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdSdkVersionCode());
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdSdkVersionName());
            }
            // Fill type and fill position are likewise paired and gated on the fill position being
            // non-empty.
            if (!TextUtils.isEmpty(bean.getFillAdpos())) {

                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFillType());
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFillAdpos());

            }
            // The bean's own share flag is always written, while the global share rate is added
            // only when sharing is enabled globally and a rate is configured.
            boolean isShareOpen = AdLoaderConfig.isShareEnabled();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isOpenShare());

            if (isShareOpen) {
                Double shareRate = AdLoaderConfig.getShareRate();
                if (shareRate != null) {
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), shareRate.doubleValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185960L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies limit settings from a position config onto the bean, which later read them via
     * putLimitFields; both arguments must be non-null. A limit strategy sets limit type 7 and its
     * absence sets 0, while empty or null ad-id and platform lists leave the bean's previous lists
     * untouched.
     */
    public static void applyPositionConfig(StatisticsAdBean bean, PositionConfigBean configBean) {

        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(configBean.getLimitStg())) {
            LogUtils2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + configBean.getLimitStg());
            bean.setLimitStg(configBean.getLimitStg());
            bean.setLimitType(7);
        } else {
            bean.setLimitType(0);
        }
        // The lists are serialized for logging only in debug mode, which avoids the fastjson cost
        // in release builds.
        if (configBean.getLimitAdId() != null && configBean.getLimitAdId().size() > 0) {
            if (AdConfigManager.isDebugMode()) {
                LogUtils2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(configBean.getLimitAdId()));
            }
            bean.setLimitAdId(configBean.getLimitAdId());
        }
        if (configBean.getLimitPlatform() != null && configBean.getLimitPlatform().size() > 0) {

            if (AdConfigManager.isDebugMode()) {

                LogUtils2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(configBean.getLimitPlatform()));

            }

            bean.setLimitPlatform(configBean.getLimitPlatform());

        }
        long lastTime = System.currentTimeMillis() - startTime;

        if (lastTime > 1675909185960L) {

            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

    }

    /**
     * Public entry for callers that already hold a JSONObject. It goes through saveEvent, so it is
     * never forwarded to ThirdPartyStats, whatever the event name.
     */
    public static void uploadEvent(String eventName, JSONObject eventJson) {
        long startTime = System.currentTimeMillis();
        getInstance().saveEvent(eventName, eventJson);
        long lastTime = System.currentTimeMillis() - startTime;

        if (lastTime > 1675909185960L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Produces the final upload body: the common params, then network and city, a timestamp, the
     * caller's parameters merged in, then a network-derived flag, the network again and a constant
     * true. Keys written after the merge take precedence over any same-named caller keys.
     */
    private JSONObject buildPayload(String eventName, JSONObject eventParams) throws JSONException {
        long startTime = System.currentTimeMillis();
        // Starts from a fresh object seeded from commonParams, so per-event puts never reach the
        // shared, unmodifiable map.
        JSONObject json = new JSONObject(commonParams);
        String network = NetworkInfoUtils.getNetworkName(AdConfigManager.getContext());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), network);
        // City stays null when no user service or user info is available; putting null removes the
        // key in org.json, so the payload simply lacks it.
        String city = null;
        IUserService serviceLocator = ServiceLocator.get(IUserService.class);
        WxUserLoginResult wxUserInfo = serviceLocator == null ? null : serviceLocator.getWxUserInfo();
        if (wxUserInfo != null) {
            city = wxUserInfo.getCurrentCity();
        }
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
        // java.sql.Timestamp.toString gives local time in the form yyyy-mm-dd hh:mm:ss.fffffffff,
        // at millisecond precision here since it is built from currentTimeMillis.
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new Timestamp(System.currentTimeMillis()).toString());
        // eventParams is passed first and json second, the same order putEventData uses to fold
        // bean data into obj, so the caller's fields land in the payload.
        SensorsDataUtils.merge(eventParams, json);
        // The boolean is true only when the network name exactly equals one particular value, and
        // it is recomputed per event because the network can change between events.
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                network.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
        );
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), network);
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

        if (AdConfigManager.isDebugMode()) {
            JSONObject jsonObject = new JSONObject();

            // For event names with a certain prefix, the debug dump shows only the caller's
            // parameters rather than the whole payload, which keeps the shared device fields out
            // of those log lines.
            if (eventName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                jsonObject.put(eventName, eventParams);
            }else {
                jsonObject.put(eventName, json);
            }

            LogUtils2.logDebug(logTag, JsonUtils.formatJson(jsonObject.toString()));
        }
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185961L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The returned object is new for every call, so callers may hand it to ReportManager and
        // ThirdPartyStats without copying.
        return json;
    }

    /**
     * Sends placement, request and strategy ids from an AdStatsInfo via saveEvent; adStatsInfo
     * must be non-null, and a failed put still sends the partial object because the send sits
     * outside the try.
     */
    public static void reportAdInfo(AdStatsInfo adStatsInfo) {
        long startTime = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatsInfo.getPlacementId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adStatsInfo.getRequestId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatsInfo.getStgId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().saveEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        long lastTime = System.currentTimeMillis() - startTime;

        if (lastTime > 1675909185961L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared ad fields from putAdFields plus the impression count and the detail object, sent via
     * saveEvent even when a put fails midway.
     */
    public static void reportAdDetail(AdStatsInfo adStatsInfo) {
        long startTime = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            putAdFields(adStatsInfo, obj);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatsInfo.getImpressionCount());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatsInfo.getAdDetail());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().saveEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185961L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The most complete AdStatsInfo report: shared ad fields, lifecycle timestamps, load time, an
     * optional show time, ad count and show outcome.
     */
    public static void reportAdFullDetail(AdStatsInfo adStatsInfo) {
        long startTime = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            putAdFields(adStatsInfo, obj);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adStatsInfo.getCreateTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adStatsInfo.getLoadStartTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adStatsInfo.getLoadFinishTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatsInfo.getLoadTake());

            // A show time of 0 or less means the ad was not shown or not timed, so it is written
            // only when positive, e.g. 1200 ms is sent and 0 is not.
            long showTake = adStatsInfo.getShowTake();
            if (showTake > 0) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showTake);
            }
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatsInfo.getAdCount());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatsInfo.getShowResult());
            // Non-negative show codes are sent as numbers; a negative code is replaced by a fixed
            // string, so this key holds either an int or a string.
            int showCode = adStatsInfo.getShowCode();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    showCode >= 0 ? showCode : StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Show orders start at 1; zero or negative values are normalized to -1, e.g. showOrder
            // 0 is sent as -1 and 3 is sent as 3.
            int showOrder = adStatsInfo.getShowOrder();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showOrder > 0 ? showOrder : -1);
            // These three debug lines frame a summary of the raw show values; the summary uses the
            // unnormalized showCode and showOrder, so it can differ from what was put into obj.
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + showTake
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adStatsInfo.getAdCount()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adStatsInfo.getShowResult()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + showCode
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + showOrder
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));

            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().saveEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185961L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Generic key/value event: the two strings are stored under two fixed keys and sent via
     * saveEvent, and a null value drops its key.
     */
    public static void reportKeyValue(String key, String value) {
        long startTime = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().saveEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185961L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Writes the ad identity and pricing fields used by reportAdDetail and reportAdFullDetail; it
     * throws instead of catching, so callers' later puts are skipped on failure.
     */
    private static void putAdFields(AdStatsInfo adStatsInfo, JSONObject obj) throws JSONException {
        long startTime = System.currentTimeMillis();
        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatsInfo.getPlacementId());
        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatsInfo.getRequestId());
        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatsInfo.getStgId());
        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatsInfo.getSourceId());

        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatsInfo.getAdPosId());

        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatsInfo.getCrowdId());
        // With no current placement, the original placement and source ids fill the "current"
        // keys, so those keys are always present with a usable value.
        if (TextUtils.isEmpty(adStatsInfo.getCurrentPlacementId())) {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatsInfo.getPlacementId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatsInfo.getSourceId());
        } else {


            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatsInfo.getCurrentPlacementId());

            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatsInfo.getCurrentSourceId());

        }
        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatsInfo.getAdModule());
        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatsInfo.getAdModuleName());
        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatsInfo.getStgType());
        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatsInfo.getAdEcpm());
        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatsInfo.getPrice());
        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStatsInfo.getPriceType());
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185961L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Builds the payload and posts it to ReportManager only, with no third-party forwarding. A
     * JSONException from buildPayload discards the event without any trace.
     */
    public void saveEvent(String eventName, JSONObject eventParams) {
        long startTime = System.currentTimeMillis();

        try {
            JSONObject payload = buildPayload(eventName, eventParams);
            ReportManager.getInstance(AdConfigManager.getContext()).postData(eventName, payload);
        } catch (JSONException ignored) {

        }
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185961L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as saveEvent, but two specific event names also go to ThirdPartyStats with the
     * identical payload object, after the ReportManager post.
     */
    public void saveAndUpload(String eventName, JSONObject eventParams) {
        long startTime = System.currentTimeMillis();
        try {
            final JSONObject payload = buildPayload(eventName, eventParams);
            ReportManager.getInstance(AdConfigManager.getContext()).postData(eventName, payload);
            // Any event name other than these two is handled only by ReportManager; a third-party
            // failure surfacing as JSONException would land in the silent catch below, after
            // ReportManager already has the event.
            if (eventName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || eventName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ThirdPartyStats.getInstance().execUpload(AdConfigManager.getContext(), eventName, payload);
            }
        } catch (JSONException ignored) {

        }
        long lastTime = System.currentTimeMillis() - startTime;
        if (lastTime > 1675909185961L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Collects device, OS, app, screen and channel fields once, for the commonParams field.
     * Several values are written under two keys each, so both naming schemes in the backend
     * receive them, and the map is frozen before it is returned.
     */
    private Map<String, Object> buildCommonParams() {
        long startTime = System.currentTimeMillis();
        Map<String, Object> commonParams = new HashMap<>();

        commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Build.VERSION.RELEASE is replaced by a fixed fallback string when null, so the
        // OS-version keys are always present.
        commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
        commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
        commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataUtils.getOsName());
        commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataUtils.getOsName());
        commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);

        // An empty or null model gets fixed fallback values; otherwise the model is trimmed so
        // trailing spaces from some devices do not split analytics groups.
        if (TextUtils.isEmpty(Build.MODEL)) {

            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        } else {

            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Build.MODEL.trim());

        }

        // Failure to read the package info (for example if the package cannot be found) is
        // ignored, leaving the three app-version keys out of every payload for this process.
        try {
            PackageInfo packageInfo = AdConfigManager.getContext().getPackageManager().getPackageInfo(AdConfigManager.getContext().getPackageName(), 0);
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    packageInfo.versionCode);
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
        } catch (Exception ignored) {

        }
        //noinspection ConstantConditions
        DisplayMetrics metrics = AdConfigManager.getContext().getResources().getDisplayMetrics();
        // Starting values come from DisplayMetrics, which can exclude system decorations; they are
        // replaced below by the physical size when the real-size API is available.
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        try {
            // A missing WindowManager or display throws into the catch, which records the
            // DisplayMetrics width and height instead of the rotation-aware values.
            Display defaultDisplay = AdConfigManager.getContext().getSystemService(WindowManager.class).getDefaultDisplay();
            int rotation = defaultDisplay.getRotation();
            // getRealSize exists from API 17 (JELLY_BEAN_MR1); on older devices the DisplayMetrics
            // values are passed to the screen helpers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point realSize = new Point();
                defaultDisplay.getRealSize(realSize);
                screenWidth = realSize.x;
                screenHeight = realSize.y;
            }

            // The rotation is passed with the raw width and height, letting the helper formatters
            // account for orientation; each formatted value is stored under two keys.
            commonParams.put(StringDecoder.decode(new byte[]{11, 46, 76, 47, 74, 56, 65, 2, 88, 52, 75, 41, 71}, new byte[]{}),
                    SensorsDataUtils.getScreenInfo(rotation, screenWidth, screenHeight));
            commonParams.put(StringDecoder.decode(new byte[]{100, -17, 35, -18, 37, -7, 46, -61, 40, -7, 41, -5, 40, -24}, new byte[]{}),
                    SensorsDataUtils.getScreenSizeInfo(rotation, screenWidth, screenHeight));
            commonParams.put(StringDecoder.decode(new byte[]{-85, -56, -116, -42, -80, -41, -74, -64, -67, -6, -92, -52, -73, -47, -69}, new byte[]{}),
                    SensorsDataUtils.getScreenInfo(rotation, screenWidth, screenHeight));
            commonParams.put(StringDecoder.decode(new byte[]{74, 92, 109, 66, 81, 67, 87, 84, 92, 110, 90, 84, 91, 86, 90, 69}, new byte[]{}),
                    SensorsDataUtils.getScreenSizeInfo(rotation, screenWidth, screenHeight));

        } catch (Exception e) {
            // Fallback path: plain pixel width and height replace the formatted screen strings
            // when anything in the display lookup failed.
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenWidth);
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenHeight);
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenWidth);
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenHeight);
        }

        // The Android id is added only when non-empty, so devices that do not return one send
        // payloads without either id key.
        String androidID = DeviceInfo2.getAndroidId(AdConfigManager.getContext());
        if (!TextUtils.isEmpty(androidID)) {
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidID);
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidID);
        }

        commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getChannel());
        // A fixed integer constant is attached to every event alongside the channel.
        commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                23017);
        commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Wrapping the map as unmodifiable means any attempt to change commonParams later throws,
        // so per-event data must go into the copy made in buildPayload.
        Map<String, Object> resultParams = Collections.unmodifiableMap(commonParams);
        long lastTime = System.currentTimeMillis() - startTime;

        if (lastTime > 1675909185961L) {
            System.out.println(lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultParams;
    }

    /**
     * Lazy-holder singleton: INSTANCE is created on first access to this nested class, which
     * happens in getInstance, not when StatsReporter itself is loaded.
     */
    private static class InstanceHolder {
        private static final StatsReporter INSTANCE = new StatsReporter();
    }
}
