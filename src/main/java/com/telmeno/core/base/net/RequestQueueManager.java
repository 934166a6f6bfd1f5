/*
 * Process-wide holder that hands Volley requests to the default queue VolleyQueues builds for the
 * application context.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.syvetor.business.net.VolleyQueues;

/**
 * Adds requests to the app's default Volley queue (VolleyQueues: OkHttp through OkHttpStack).
 */
public class RequestQueueManager {

    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile RequestQueueManager instance;
    private final Context context;

    private RequestQueueManager(Context context) {
        // Keeps the application context, so the singleton holds no Activity. The context passed to
        // later getInstance calls is ignored.
        this.context = context.getApplicationContext();
    }

    public static RequestQueueManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RequestQueueManager.class) {
                if (instance == null) instance = new RequestQueueManager(context);
            }
        }
        return instance;
    }

    public <T> Request<T> addRequest(Request<T> request) {
        return VolleyQueues.getDefaultQueue(context).add(request);
    }
}
