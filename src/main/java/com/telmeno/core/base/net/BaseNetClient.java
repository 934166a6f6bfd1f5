/*
 * Adds getEndpoint as another name for getServiceName, so an endpoint is whatever the service-name
 * chain of hooks returns.
 */
package com.telmeno.core.base.net;

import android.content.Context;

/**
 * BaseNetController for clients that name their service part as an endpoint.
 */
public abstract class BaseNetClient extends BaseNetController {

    protected BaseNetClient(Context context) {
        super(context);
    }

    protected String getEndpoint() {
        return getServiceName();
    }
}
