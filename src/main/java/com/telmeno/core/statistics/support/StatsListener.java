/*
 * Implementers write handleEvent, and the default shouldIntercept forwards to it, so a listener
 * works wherever a StatisticsFilter is expected.
 */
package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/**
 * {@link StatisticsFilter} under the name the listeners use: true keeps the event from the upload.
 */
public interface StatsListener extends StatisticsFilter {

    boolean handleEvent(String eventName, JSONObject properties);

    @Override
    default boolean shouldIntercept(String eventName, JSONObject properties) {
        return handleEvent(eventName, properties);
    }
}
