/*
 * Adds nothing to BaseNetController; subclasses set their service part through its hooks.
 */
package com.telmeno.core.base.net;

import android.content.Context;

/**
 * BaseNetController under the name the statistics service uses.
 */
public abstract class BaseNetModel extends BaseNetController {

    protected BaseNetModel(Context context) {
        super(context);
    }
}
