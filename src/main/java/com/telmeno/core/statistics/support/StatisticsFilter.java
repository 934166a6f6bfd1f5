/*
 * Takes the event name and its JSON properties; returning true stops that event.
 */
package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/**
 * Decides whether an event is kept from the statistics upload.
 */
public interface StatisticsFilter {

    boolean shouldIntercept(String eventName, JSONObject properties);
}
