/*
 * Runnable that, when run, posts one "page_usage" event to ReportManager for the SDK context, with
 * the duration and count captured at construction.
 */
package com.telmeno.core.common;

import com.telmeno.core.adcore.core.AdConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ReportManager;

/**
 * Reports how long the tracked page has been in the foreground and how often it was opened today, as a statistics
 * event of the SDK.
 */
public class UsageReportTask implements Runnable {

    /**
     * Fixed at construction, so a delayed run still reports the values from the moment the task
     * was made.
     */
    private final long durationMillis;
    private final int dailyCount;

    public UsageReportTask(long durationMillis, int dailyCount) {
        this.durationMillis = durationMillis;
        this.dailyCount = dailyCount;
    }

    @Override
    public void run() {
        try {
            JSONObject data = new JSONObject();
            data.put("duration", durationMillis);
            data.put("count", dailyCount);
            ReportManager.getInstance(AdConfigManager.getContext()).postData("page_usage", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
