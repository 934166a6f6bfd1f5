/*
 * Static pass-through to NetworkErrorToast; the boolean returned is whatever showErrorToast
 * reports.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.VolleyError;
import com.syvetor.business.net.NetworkErrorToast;

/**
 * Tells the user why a request failed (NetworkErrorToast).
 */
public class NetErrorHandler {

    public static boolean handle(Context context, VolleyError error) {
        return NetworkErrorToast.showErrorToast(context, error);
    }
}
