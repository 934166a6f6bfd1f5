/*
 * Decides, from the channel string that ChannelHelper returns and from AppConfig.appKeyMM, whether
 * the running build falls in a blocked or supported configuration, and maps the app key to display
 * labels. isBlockedPackage is the main entry: it checks a static list filled once at class load,
 * then five fixed groups of eight candidates each, stopping at the first match. isSupportedDevice
 * requires a stored permission flag from AppPrefs, an app-key brand match, group B membership and
 * a Build.MANUFACTURER match. All members are static, and the two static fields are set during
 * class initialization and not changed by any method here.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;
import unnamed.ChannelHelper;
import unnamed.AppConfig;

/**
 * Every method re-reads the channel or app key on each call and decodes its candidates afresh, so
 * nothing is cached between calls.
 */
public class DeviceAppGuard {
    /**
     * Decoded once when the class loads; isSelfPackage compares the channel against it with exact,
     * case-sensitive equals.
     */
    public static final String selfPackageName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds twelve entries added in the static block below. It is private and only read through
     * contains, so a match means exact equality, and a duplicate entry would change nothing.
     */
    private static final List<String> blockedPackages = new ArrayList<String>();

    static {
        // These run during class initialization, so a failure inside StringDecoder here surfaces
        // as an ExceptionInInitializerError on first use of the class, not inside one method call.
        blockedPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * equals is called on the channel, so a null channel from ChannelHelper throws
     * NullPointerException here instead of returning false.
     */
    public static boolean isSelfPackage(Context context) {
        return ChannelHelper.getChannel(context).equals(selfPackageName);
    }

    /**
     * The checks run in order: the static list first, then groups A, B, C, E and D. Each one
     * returns at its first hit, so later group methods and their logging are skipped. For example,
     * a channel found in group E returns true without isBlockedGroupD being called.
     */
    public static boolean isBlockedPackage(Context context) {
        if (blockedPackages.contains(ChannelHelper.getChannel(context))) {
            return true;
        }

        // Group A is reached only when the channel is absent from blockedPackages, so a channel in
        // both logs nothing from group A.
        if (isBlockedGroupA(context)) {
            return true;
        }

        if (isBlockedGroupB(context)) {
            return true;
        }

        // Group C also logs when it does not match, so every call that gets this far without a hit
        // writes a log line here.
        if (isBlockedGroupC(context)) {
            return true;
        }

        // E is tested before D. Both can only add a true result, so swapping them changes which
        // log line appears, never the returned value.
        if (isBlockedGroupE(context)) {
            return true;
        }

        if (isBlockedGroupD(context)) {
            return true;
        }

        return false;
    }

    /**
     * Reads the channel once into a local so all eight comparisons see the same value. The ||
     * chain decodes and compares candidates left to right and stops at the first equal one.
     */
    public static boolean isBlockedGroupA(Context context) {
        String channel = ChannelHelper.getChannel(context);

        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Logs only on a match, appending the matched channel to a decoded prefix, then
            // returns true.
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }

        return false;
    }

    /**
     * Besides isBlockedPackage, isSupportedDevice calls this too, where a match is required rather
     * than rejected.
     */
    public static boolean isBlockedGroupB(Context context) {
        String channel = ChannelHelper.getChannel(context);

        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }

        return false;
    }

    /**
     * Same eight-way exact comparison as the other groups, but this one logs on both outcomes.
     */
    public static boolean isBlockedGroupC(Context context) {
        String channel = ChannelHelper.getChannel(context);

        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }

        // The miss path logs the channel as well, so a caller can see which value failed group C.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
        return false;
    }

    /**
     * Checked last by isBlockedPackage, so it runs only when the list and groups A, B, C and E all
     * miss.
     */
    public static boolean isBlockedGroupD(Context context) {
        String channel = ChannelHelper.getChannel(context);

        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }

        return false;
    }

    /**
     * Tested before group D in isBlockedPackage, despite its position in the class.
     */
    public static boolean isBlockedGroupE(Context context) {
        String channel = ChannelHelper.getChannel(context);

        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }

        return false;
    }

    /**
     * Returns the label paired with the first of seven candidate keys equal to AppConfig.appKeyMM,
     * checked top to bottom. The result depends only on that key. Because equals is called on the
     * decoded candidate, a null appKeyMM gives false at every test and reaches the default instead
     * of throwing.
     */
    public static String getManufacturerName(Context context) {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConfig.appKeyMM)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConfig.appKeyMM)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConfig.appKeyMM)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConfig.appKeyMM)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConfig.appKeyMM)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConfig.appKeyMM)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConfig.appKeyMM)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Reached when none of the seven keys match.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Same shape as getManufacturerName, with seven key tests, its own labels and its own
     * fallback. It takes no arguments, so its result depends only on AppConfig.appKeyMM.
     */
    public static String getRomName() {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConfig.appKeyMM)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConfig.appKeyMM)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConfig.appKeyMM)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConfig.appKeyMM)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConfig.appKeyMM)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConfig.appKeyMM)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConfig.appKeyMM)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Fallback when the app key matches none of the seven candidates.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * All four conditions must hold. The log line evaluates every check once and the return
     * evaluates them again, so group B can be compared twice per call. In the return, && stops at
     * the first false. For example, a matched brand with permission false returns false without
     * re-running group B, though the log line already ran it.
     */
    public static boolean isSupportedDevice(Context context) {
        // Read once into a local so the logged value and the returned value agree even if the
        // preference changes between the two lines.
        boolean isPermission = AppPrefs.getInstance().isPermissionGranted();
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isSupportedBrand() + StringDecoder.decode(new byte[]{}, new byte[]{}) + isPermission + StringDecoder.decode(new byte[]{}, new byte[]{}) + isBlockedGroupB(context) + StringDecoder.decode(new byte[]{}, new byte[]{}) + isManufacturerMatched());
        return isSupportedBrand() && isPermission && isBlockedGroupB(context) && isManufacturerMatched();
    }

    /**
     * True as soon as one of six decoded keys equals AppConfig.appKeyMM, otherwise false. A null
     * key yields false, not an exception, because equals is called on the decoded side.
     */
    public static boolean isSupportedBrand() {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConfig.appKeyMM)) {
            return true;
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConfig.appKeyMM)) {
            return true;
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConfig.appKeyMM)) {
            return true;
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConfig.appKeyMM)) {
            return true;
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConfig.appKeyMM)) {
            return true;
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConfig.appKeyMM)) {
            return true;
        }
        return false;
    }

    /**
     * Case-sensitive comparison against the device-reported Build.MANUFACTURER. A null
     * manufacturer gives false rather than throwing.
     */
    public static boolean isManufacturerMatched() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MANUFACTURER);
    }

    /**
     * Builds a fresh one-element list on every call, so a caller may change it without touching
     * blockedPackages. Its single entry is the label from getManufacturerName, taken with the
     * application context from AppUtils2.
     */
    public static List<String> getBlockedPackageList() {
        List<String> list = new ArrayList<String>();
        list.add(getManufacturerName(AppUtils2.getApplication()));
        return list;
    }
}
