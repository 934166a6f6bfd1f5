/*
 * shouldDrop feeds handleEvent, which feeds shouldIntercept, so implementing shouldDrop alone is
 * enough.
 */
package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/**
 * {@link StatsListener} under the name the upload filters use: true drops the event.
 */
public interface UploadFilter extends StatsListener {

    boolean shouldDrop(String eventName, JSONObject properties);

    @Override
    default boolean handleEvent(String eventName, JSONObject properties) {
        return shouldDrop(eventName, properties);
    }
}
