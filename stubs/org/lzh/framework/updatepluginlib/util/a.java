/*
 * Stand-in for the self-update library's context holder (not served): a() the holder, c() the application
 * context (the app's Application).
 */
package org.lzh.framework.updatepluginlib.util;

import android.content.Context;

import com.syvetor.business.utils.AppUtils2;

public class a {
    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    public Context c() {
        return AppUtils2.getApplication();
    }
}
