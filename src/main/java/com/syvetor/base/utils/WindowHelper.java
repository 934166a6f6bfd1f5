/*
 * Adjusts an Activity's window for display cutouts and caches the status bar height. adjustWindow
 * first lets the window draw into the short-edge cutout on P and later, then applies an extra flag
 * through a reflective Window call, only on 8.0 or 8.1 when the brand and a value read by
 * lookupValue match decoded strings. Cutout detection and height come from StatusBarHelper; the
 * height is kept after the first read.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.base.qmui.StatusBarHelper;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

public class WindowHelper {
    // Same value as View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    public static final int LAYOUT_STABLE_FLAG = 0x00000100;
    // Same value as View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    public static final int HIDE_NAVIGATION_FLAG = 0x00000200;
    // Same value as LayoutParams Flag: FLAG_FULLSCREEN
    public static final int FULLSCREEN_FLAG = 0x00000400;
    /**
     * -1 marks a value not read yet; once set it is shared by every later caller.
     */
    private static int statusBarHeight = -1;

    public static void adjustWindow(Activity activity) {
        enableCutoutMode(activity);
        applyWindowFlags(activity);
    }

    public static void enableCutoutMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            // SHORT_EDGES lets content extend into cutout areas on the short edges of the screen.
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // The changed parameters take effect only when written back with setAttributes.
            activity.getWindow().setAttributes(attributes);
        }
    }

    public static void applyWindowFlags(Activity activity) {
        applyReflectiveWindowFlag(activity);
    }

    public static void applyReflectiveWindowFlag(Activity activity) {
        // Only on Android 8.0/8.1 for a specific brand and property value
        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1)
                && Build.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && lookupValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                // The looked-up public Window method takes one int; the argument is 0x100 | 0x200
                // = 0x300.
                final Method method = Window.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
                method.invoke(activity.getWindow(), LAYOUT_STABLE_FLAG | HIDE_NAVIGATION_FLAG);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * Returns defaultValue when the class or method cannot be found or the call throws; the
     * receiver passed to invoke is ignored for a static method.
     */
    private static String lookupValue(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method get = c.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            value = (String) (get.invoke(c, key, defaultValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static boolean hasCutout(Activity activity) {
        // Delegates entirely to StatusBarHelper.
        return StatusBarHelper.hasCutout(activity);
    }

    public static int getStatusBarHeight(Activity activity) {
        // A null activity returns 0 without reading or filling the cache.
        if (activity == null) {
            return 0;
        }

        // Only the first read is kept, so later calls return that value for any activity.
        if (statusBarHeight == -1) {
            statusBarHeight = StatusBarHelper.getCutoutHeight(activity);
        }

        return statusBarHeight;
    }
}
