/*
 * Gives a per-install request id. The first call makes a random UUID and stores it, and later
 * calls read it back.
 */
package com.telmeno.core.base.net;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * An id for this install's requests, made once and kept in the app's preferences.
 */
public class RequestIdUtils {

    /**
     * The same value serves as the preferences file name and as the key inside it.
     */
    private static final String PREFS = "request_id";

    /**
     * synchronized, so two first calls can't each store a different id.
     */
    public static synchronized String getRequestId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(PREFS, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(PREFS, id).apply();
        }
        return id;
    }
}
