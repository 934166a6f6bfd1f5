/*
 * Builds request URLs and builders for API clients. Each hook asks the next one by default, in the
 * order getServiceName, getBaseUrl, getRequestPath and getServicePath, and the last returns "".
 * Overriding any one of them therefore sets the service part that getUrl joins between the host
 * and the path. buildUrl and getServerUrl are aliases of getUrl, and requestBuilder gives a
 * NetRequest builder that answers JSON.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import org.json.JSONObject;

/**
 * Base of the API clients: the URL of a call is host + service part + path. A client names its service part
 * through whichever hook it overrides (getServiceName, getBaseUrl, getRequestPath or getServicePath).
 */
public abstract class BaseNetController {

    protected final Context context;

    protected BaseNetController(Context context) {
        // Keeps only the application context, so a client never holds an activity; a null context
        // stays null.
        this.context = context == null ? null : context.getApplicationContext();
    }

    protected String getServiceName() {
        // An override here cuts the chain, so overrides of the later hooks are then ignored.
        return getBaseUrl();
    }

    protected String getBaseUrl() {
        return getRequestPath();
    }

    protected String getRequestPath() {
        return getServicePath();
    }

    protected String getServicePath() {
        return "";
    }

    protected String getUrl(String path) {
        return NetUrlUtils.joinUrl(NetUrlUtils.getHost(), getServiceName(), path);
    }

    protected String buildUrl(String path) {
        return getUrl(path);
    }

    protected String buildUrl(String path, String suffix) {
        // Appends the suffix directly after the joined URL, with no separator added.
        return getUrl(path) + suffix;
    }

    protected String getServerUrl(String path) {
        return getUrl(path);
    }

    protected NetRequest.Builder<JSONObject> requestBuilder() {
        return NetRequest.requestBuilder(context);
    }
}
