/*
 * Each public check decodes one vendor name with StringDecoder and passes it to is, which compares
 * it with the device's build fields.
 */
package com.syvetor.base.qmui;

import android.os.Build;

import com.syvetor.vipgift.StringDecoder;

/**
 * Phone vendor / ROM checks, by the build's manufacturer and brand.
 */
public class c {

    /**
     * Compares case-insensitively with either Build.MANUFACTURER or Build.BRAND, so a device whose
     * brand differs from its maker still matches on either field.
     */
    private static boolean is(String vendor) {
        return vendor.equalsIgnoreCase(Build.MANUFACTURER) || vendor.equalsIgnoreCase(Build.BRAND);
    }

    /**
     * k through q follow this same pattern, each with its own decode call.
     */
    public static boolean j() {
        return is(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean k() {
        return is(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean l() {
        return is(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean m() {
        return is(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean n() {
        return is(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean p() {
        return is(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean q() {
        return is(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
