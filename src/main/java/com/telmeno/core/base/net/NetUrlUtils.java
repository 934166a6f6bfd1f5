/*
 * Builds server URLs. Every host getter returns the host RequestParams picks for the current debug
 * flag, and joinUrl joins host, service and path so that exactly one slash sits at each seam.
 */
package com.telmeno.core.base.net;

import android.text.TextUtils;

import com.syvetor.business.net.RequestParams;

import unnamed.DebugFlags;

/**
 * Server URLs: the host is the one RequestParams gives (the debug ConfigStore override or the AppHandler value).
 */
public class NetUrlUtils {

    public static String getHost() {
        return RequestParams.getHost(DebugFlags.getEnabled());
    }

    public static String getMainHost() {
        return getHost();
    }

    public static String getBaseUrl() {
        return getHost();
    }

    /** host, service and path joined by single slashes; empty parts are skipped */
    public static String joinUrl(String host, String service, String path) {
        // A null host starts from an empty buffer, so the first part is appended as is, with no
        // slash added in front.
        StringBuilder url = new StringBuilder(host == null ? "" : host);
        for (String part : new String[]{service, path}) {
            if (TextUtils.isEmpty(part)) continue;
            boolean slashBefore = url.length() > 0 && url.charAt(url.length() - 1) == '/';
            if (slashBefore && part.startsWith("/")) part = part.substring(1);
            else if (!slashBefore && !part.startsWith("/") && url.length() > 0) url.append('/');
            url.append(part);
        }
        return url.toString();
    }

    public static String buildUrl(String host, String service, String path) {
        return joinUrl(host, service, path);
    }
}
