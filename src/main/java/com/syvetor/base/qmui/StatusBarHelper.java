/*
 * Reads the display cutout from the activity's decor view root insets, and reports whether one
 * exists and how tall the top area to keep clear is. Both public methods go through cutoutOf. A
 * null activity, an OS before Android P, or a view with no root insets yet all count as no cutout.
 */
package com.syvetor.base.qmui;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Display cutout (notch) checks for the status bar area.
 */
public class StatusBarHelper {

    private static DisplayCutout cutoutOf(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    public static boolean hasCutout(Activity activity) {
        return cutoutOf(activity) != null;
    }

    /**
     * Height of the top area the content must keep clear of: the cutout's top inset, at least the status bar.
     */
    public static int getCutoutHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        int statusBar = 0;
        // Looks up the platform's status_bar_height dimen by name; if it is not found, the id is 0
        // and the height stays 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            statusBar = activity.getResources().getDimensionPixelSize(id);
        }
        DisplayCutout cutout = cutoutOf(activity);
        // For example, a 72 px status bar and an 88 px cutout inset give 88; with no cutout, the
        // status bar height alone is returned.
        return cutout == null ? statusBar : Math.max(statusBar, cutout.getSafeInsetTop());
    }
}
