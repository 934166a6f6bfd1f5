/*
 * Subclasses override e_ to name their service. getServiceName forwards to e_, so both ways of
 * naming the service agree.
 */
package com.telmeno.core.base.net;

import android.content.Context;

/**
 * BaseNetController under the short names some clients use: e_ = service part, a/b = URL of a path,
 * d = a new request builder ({@link g.a}).
 */
public abstract class b extends BaseNetController {

    protected b(Context context) {
        super(context);
    }

    protected String e_() {
        return "";
    }

    @Override
    protected String getServiceName() {
        return e_();
    }

    protected String a(String path) {
        return i.a(i.c(), e_(), path);
    }

    protected String b(String path) {
        return a(path);
    }

    protected g.a d() {
        return new g.a(context);
    }
}
