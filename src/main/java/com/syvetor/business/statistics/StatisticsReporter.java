/*
 * Sends analytics events, each under one shared event name, as a user moves through a setup flow:
 * launch, settings-page visits, switch toggles, backgrounding, and later permission and timing
 * reports. Every report method builds a JSON payload with buildEventPayload, may add fields
 * through putNonEmptyFields or putTimings, hands it to SensorsTracker, then records the step in
 * the static stage field. markStartTime and markResumeTime store the reference times that
 * putTimings measures from. reportLaunch and reportStage3 call them. AtomicBoolean guards make
 * stages four to seven report at most once while the class is loaded, and reportStage7 also checks
 * stage before sending.
 */
package com.syvetor.business.statistics;

import android.text.TextUtils;

import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SensorsTracker;
import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsReporter {

    /**
     * Wall-clock milliseconds stored by markStartTime. It stays 0 until that runs, and putTimings
     * would then report the raw current time as the elapsed value.
     */
    private static long startTime;
    /**
     * Stored by markResumeTime. A value of 0 means it is not set yet, and putTimings then leaves
     * out its second elapsed field.
     */
    private static long resumeTime;

    //启动
    private static final float STAGE_1_0 = 1.0f;
    //快捷设置开关展示
    private static final float STAGE_2_0 = 2.0f;
    //首次进入设置页面
    private static final float STAGE_2_1 = 2.1f;
    //开关开启
    private static final float STAGE_2_11 = 2.11f;
    //关关关闭
    private static final float STAGE_2_12 = 2.12f;
    //再次进入设置页面
    private static final float STAGE_2_2 = 2.2f;
    //开关开启
    private static final float STAGE_2_21 = 2.21f;
    //关关关闭
    private static final float STAGE_2_22 = 2.22f;
    //前往系统设置
    private static final float STAGE_2_3 = 2.3f;
    //开关开启
    private static final float STAGE_2_31 = 2.31f;
    //关关关闭
    private static final float STAGE_2_32 = 2.32f;
    //应用进入后台
    private static final float STAGE_3_0 = 3.0f;
    //应用进入前台通知使用权限状态
    private static final float STAGE_4_1 = 4.1f;
    //应用进入前台通知使用权限状态
    private static final float STAGE_4_2 = 4.2f;
    //权限开启回调
    private static final float STAGE_5_1 = 5.1f;
    //权限关闭回调
    private static final float STAGE_5_2 = 5.2f;
    //权限消息开关状态
    private static final float STAGE_6_0 = 6.0f;
    //本地耗时（包括锁屏、解锁）
    private static final float STAGE_7_0 = 7.0f;

    /**
     * Last step reported, as one of the STAGE constants. It keeps the fractional part that the
     * payload's integer stage value loses, and reportStage7 compares it against STAGE_6_0.
     */
    private static float stage;

    /**
     * Once-only guard shared by reportStage6 and reportStage6Alt. compareAndSet(false, true) lets
     * only the first caller through, and nothing in this class sets any of these flags back to
     * false.
     */
    private static final AtomicBoolean sentStageSix = new AtomicBoolean(false);
    private static final AtomicBoolean sentStageSeven = new AtomicBoolean(false);
    /**
     * Shared by reportFirstStage4 and reportSecondStage4, so whichever runs first blocks the other
     * for good. sentStageFive works the same way for the two stage-five methods.
     */
    private static final AtomicBoolean sentStageFour = new AtomicBoolean(false);
    private static final AtomicBoolean sentStageFive = new AtomicBoolean(false);

    /**
     * Boxed so that null can mean the preference has not been read yet.
     */
    private static Boolean cachedFlag;

    /**
     * One event name serves every report, so events are told apart only by their payload fields.
     */
    private static final String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void reportLaunch() {
        // (int) 1.0f gives 1 as the payload stage value. The launch payload carries no timings.
        final JSONObject jsonObject = buildEventPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), (int) STAGE_1_0);
        SensorsTracker.trackEvent(eventName, jsonObject);
        stage = STAGE_1_0;
        // Marked after the event is sent. Later putTimings calls measure their first elapsed value
        // from this moment.
        markStartTime();
    }

    public static void reportStage2() {
        final JSONObject jsonObject = buildEventPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), (int) STAGE_2_0);
        SensorsTracker.trackEvent(eventName, jsonObject);
        stage = STAGE_2_0;
    }

    public static void reportSubstageOne() {
        // Settings-page visits send the fixed stage value 50 rather than a cast STAGE constant.
        // Because the value argument is empty, putNonEmptyFields omits the value field.
        final JSONObject params = buildEventPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putNonEmptyFields(params, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsTracker.trackEvent(eventName, params);
        stage = STAGE_2_1;
    }

    public static void reportStateChange(boolean isOpen) {
        // Switch changes send the fixed stage value 51. isOpen chooses both the text passed to
        // putNonEmptyFields and whether STAGE_2_11 or STAGE_2_12 is recorded.
        final JSONObject params = buildEventPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String enableFromSettingText = isOpen ?
                StringDecoder.decode(new byte[]{(byte) 0x55, (byte) 0x6e, (byte) 0x3c, (byte) 0x18, (byte) 0x34, (byte) 0x71},
                        new byte[]{}) :
                StringDecoder.decode(new byte[]{(byte) 0x06, (byte) 0x12, (byte) 0x72, (byte) 0x7e, (byte) 0x5b, (byte) 0x04},
                        new byte[]{});
        putNonEmptyFields(params, StringDecoder.decode(new byte[]{}, new byte[]{}), enableFromSettingText);
        SensorsTracker.trackEvent(eventName, params);

        if (isOpen) {
            stage = STAGE_2_11;
        } else {
            stage = STAGE_2_12;
        }
    }

    public static void reportSubstageTwo() {
        final JSONObject params = buildEventPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putNonEmptyFields(params, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsTracker.trackEvent(eventName, params);
        stage = STAGE_2_2;
    }

    public static void reportStateChangeAlt(boolean isOpen) {
        // Same shape as reportStateChange, but it records STAGE_2_21 or STAGE_2_22.
        final JSONObject params = buildEventPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String enableFromSettingText = isOpen ?
                StringDecoder.decode(new byte[]{(byte) 0x5a, (byte) 0xe5, (byte) 0x33, (byte) 0x93, (byte) 0x3b, (byte) 0xfa},
                        new byte[]{}) :
                StringDecoder.decode(new byte[]{(byte) 0xd0, (byte) 0x84, (byte) 0xa4, (byte) 0xe8, (byte) 0x8d, (byte) 0x92},
                        new byte[]{});
        putNonEmptyFields(params, StringDecoder.decode(new byte[]{}, new byte[]{}), enableFromSettingText);
        SensorsTracker.trackEvent(eventName, params);

        if (isOpen) {
            stage = STAGE_2_21;
        } else {
            stage = STAGE_2_22;
        }
    }

    public static void reportSubstageThree() {
        final JSONObject params = buildEventPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putNonEmptyFields(params, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsTracker.trackEvent(eventName, params);
        stage = STAGE_2_3;
    }

    public static void reportStateChangeOther(boolean isOpen) {
        // Same shape again, recording STAGE_2_31 or STAGE_2_32.
        final JSONObject params = buildEventPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String enableFromSettingText = isOpen ?
                StringDecoder.decode(new byte[]{(byte) 0x8c, (byte) 0x66, (byte) 0xe5, (byte) 0x10, (byte) 0xed, (byte) 0x79},
                        new byte[]{}) :
                StringDecoder.decode(new byte[]{(byte) 0xd5, (byte) 0x8e, (byte) 0xa1, (byte) 0xe2, (byte) 0x88, (byte) 0x98},
                        new byte[]{});
        putNonEmptyFields(params, StringDecoder.decode(new byte[]{}, new byte[]{}), enableFromSettingText);
        SensorsTracker.trackEvent(eventName, params);

        if (isOpen) {
            stage = STAGE_2_31;
        } else {
            stage = STAGE_2_32;
        }
    }

    public static void reportStage3() {
        final JSONObject jsonObject = buildEventPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), (int) STAGE_3_0);
        SensorsTracker.trackEvent(eventName, jsonObject);
        stage = STAGE_3_0;

        // Marked after sending. From here on resumeTime is above 0, so putTimings also adds the
        // time elapsed since this point.
        markResumeTime();
    }

    public static void reportFirstStage4() {
        //防重
        if (sentStageFour.compareAndSet(false, true)) {
            // (int) 4.1f truncates to 4, the same value reportSecondStage4 sends. The payload
            // therefore cannot tell 4.1 from 4.2; only the static stage field keeps the
            // difference.
            final JSONObject jsonObject = buildEventPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), (int) STAGE_4_1);
            putTimings(jsonObject);
            SensorsTracker.trackEvent(eventName, jsonObject);
            stage = STAGE_4_1;
        }
    }

    public static void reportSecondStage4() {
        //防重
        if (sentStageFour.compareAndSet(false, true)) {
            final JSONObject jsonObject = buildEventPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), (int) STAGE_4_2);
            putTimings(jsonObject);
            SensorsTracker.trackEvent(eventName, jsonObject);
            stage = STAGE_4_2;
        }
    }

    public static void reportStage5Enabled(boolean enableFromSetting) {
        // Shares sentStageFive with reportStage5Disabled. Both (int) 5.1f and (int) 5.2f give 5.
        if (sentStageFive.compareAndSet(false, true)) {
            final JSONObject jsonObject = buildEventPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), (int) STAGE_5_1);
            putTimings(jsonObject);
            // If this put fails, the exception is printed and the event is still sent without the
            // boolean field.
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enableFromSetting);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsTracker.trackEvent(eventName, jsonObject);
            stage = STAGE_5_1;
        }
    }

    public static void reportStage5Disabled(boolean enableFromSetting) {
        // Mirror of reportStage5Enabled; only the recorded stage, STAGE_5_2, differs.
        if (sentStageFive.compareAndSet(false, true)) {
            final JSONObject jsonObject = buildEventPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), (int) STAGE_5_2);
            putTimings(jsonObject);
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enableFromSetting);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsTracker.trackEvent(eventName, jsonObject);
            stage = STAGE_5_2;
        }
    }

    public static void reportStage6() {
        // Same body as reportStage6Alt. Either one sets stage to 6.0, which then stops
        // reportStage7 from reporting.
        if (sentStageSix.compareAndSet(false, true)) {
            final JSONObject jsonObject = buildEventPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), (int) STAGE_6_0);
            SensorsTracker.trackEvent(eventName, jsonObject);
            stage = STAGE_6_0;
        }
    }

    public static void reportStage6Alt() {
        if (sentStageSix.compareAndSet(false, true)) {
            final JSONObject jsonObject = buildEventPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), (int) STAGE_6_0);
            SensorsTracker.trackEvent(eventName, jsonObject);
            stage = STAGE_6_0;
        }
    }

    public static void reportStage7(String where) {
        //已到达阶段6及之后则不再上报
        if (stage >= STAGE_6_0) {
            // Worked case: after reportStage6, stage is 6.0, so the method returns here. After
            // reportStage5Disabled, stage is 5.2 and the report goes ahead. Once stage seven is
            // sent, stage is 7.0, so later calls also stop here.
            return;
        }
        if (sentStageSeven.compareAndSet(false, true)) {
            final JSONObject jsonObject = buildEventPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), (int) STAGE_7_0);
            putTimings(jsonObject);
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), where);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsTracker.trackEvent(eventName, jsonObject);
            stage = STAGE_7_0;
        }
    }

    private static JSONObject buildEventPayload(String subjectName, int stageValue) {
        // Every payload starts with three fields: a subject name, the integer stage value and the
        // cached install flag. A JSONException is printed and the partly filled object is still
        // returned, so callers never receive null.
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), subjectName);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stageValue);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loadCachedFlag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    private static void putNonEmptyFields(JSONObject jsonObject, String with, String value) {
        // A null object is ignored. Each of the two fields is added only when its string is
        // neither null nor empty by TextUtils.isEmpty, and any exception is printed rather than
        // thrown.
        if (jsonObject == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(with)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), with);
            }
            if (!TextUtils.isEmpty(value)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void putTimings(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            // A single now is used for both differences. Example: startTime 1000 and now 4500
            // gives 3500, and with resumeTime 3000 the second field is 1500.
            long now = System.currentTimeMillis();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - startTime);
            if (resumeTime > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - resumeTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean loadCachedFlag() {
        // Reads the preference only on the first call. Later calls return the cached value even if
        // the stored preference changes afterwards.
        if (cachedFlag == null)
            cachedFlag = AppPrefs.getInstance().hasRecordedInstall();
        return cachedFlag;
    }

    public static void markStartTime() {
        // The logged time and the stored time come from separate currentTimeMillis calls, so they
        // can differ slightly.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        startTime = System.currentTimeMillis();
    }

    public static void markResumeTime() {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        // Each call overwrites resumeTime, so putTimings always measures from the most recent
        // call.
        resumeTime = System.currentTimeMillis();
    }
}
