/*
 * The host implements this; each call hands over the context, the event name and the event's
 * properties as JSON.
 */
package com.telmeno.core.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * 宿主提供的第三方统计上报，SDK 的每个统计事件都交给它
 */
public interface IThirdPartyStatistics {

    void execUpload(Context context, String eventName, JSONObject json);
}
