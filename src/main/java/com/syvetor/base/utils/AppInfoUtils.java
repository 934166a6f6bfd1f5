/*
 * Fetches a package's PackageInfo on each call and reduces it to a version code or name. A package
 * that is not installed gives 0 or an empty string instead of an exception.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Version of an installed package, from the PackageManager (0 / "" when it is not installed).
 */
public class AppInfoUtils {

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            // Flags 0 asks only for the basic package info; NameNotFoundException becomes null, so
            // callers fall back to the defaults.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        // versionName can be null even for an installed package, so that case also maps to an
        // empty string.
        return info == null || info.versionName == null ? "" : info.versionName;
    }
}
