/*
 * Gathers device and environment facts for callers: ROM family, bar heights, network state and
 * type, identifiers, country and operator codes, screen size, clipboard text and time zone. Each
 * method is a static call that reads a Context's system services or resources. Three static fields
 * hold results so later calls skip the lookup: the device ID, the Android ID and the status bar
 * height. Lookup keys, labels and format strings come from StringDecoder.decode at each call. Many
 * reads catch failures and return a fallback, empty string or false, but some, such as the screen
 * size and clipboard copy, let exceptions propagate.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceUtils {
    public static final int ROM_DEFAULT = 1;      // 默认
    public static final int ROM_VARIANT_B = 2;    // UI类型B
    public static final int ROM_VARIANT_C = 3;    // UI类型C
    public static final int ROM_VARIANT_D = 4;    // UI类型D
    public static final int ROM_VARIANT_E = 5;    // UI类型E
    public static final int ROM_VARIANT_F = 6;    // UI类型F

    /**
     * Checks c.k() before c.n(), so a device for which both report true is classed as
     * ROM_VARIANT_B; a device matching neither is ROM_DEFAULT.
     */
    public static int getRomType() {
        if (com.syvetor.base.qmui.c.k()) {
            // B类型
            return ROM_VARIANT_B;
        } else if (com.syvetor.base.qmui.c.n()) {
            // C类型
            return ROM_VARIANT_C;
        } else {
            return ROM_DEFAULT;
        }
    }

    public static int getNavigationBarHeight(Context context) {
        // getIdentifier returns 0 when no resource matches the decoded name, type and package, so
        // 0 here means the height is unknown and 0 is returned.
        int resourceId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (resourceId != 0) {
            // The id actually read comes from this second lookup; the first result only decides
            // whether to read at all.
            int id = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return context.getResources().getDimensionPixelSize(id);
        }
        return 0;
    }

    /**
     * Loads a class by name and calls a method taking (String, String) on it; any failure, such as
     * a missing class or method, a bad receiver or an exception inside the call, returns def
     * instead.
     */
    private static String invokeStringMethod(String key, String def) {
        try {
            Class c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method get = c.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            String result = (String) get.invoke(c, key, def);
            return result;
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            try {
                // Uses the application context, so the service is not tied to the lifetime of the
                // passed context.
                ConnectivityManager cm = context.getApplicationContext()
                        .getSystemService(ConnectivityManager.class);
                if (null != cm) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        return true;
                    }
                }
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
            return false;
        }
        return false;
    }

    /**
     * Null means not read yet; failed service or permission checks leave it null, so the lookup is
     * tried again on the next call.
     */
    private static String cachedDeviceId = null;
    public static String getDeviceId(Context ctx) {
        // On API 29 and above, or once AppPrefs reports the sync done, returns "" without reading
        // or changing the cache.
        if (Build.VERSION.SDK_INT >= 29 || AppPrefs.getInstance().isSyncDone()) {
            return "";
        }
        if (cachedDeviceId != null){
            return cachedDeviceId;
        }
        TelephonyManager deviceManager = ctx
                .getSystemService(TelephonyManager.class);
        if (deviceManager == null) {
            // The cache is still null at this point, so a missing TelephonyManager makes the
            // method return null.
            return cachedDeviceId;
        }
        if (ActivityCompat.checkSelfPermission(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}))
                != PackageManager.PERMISSION_GRANTED) {
            return cachedDeviceId;
        }
        // If the platform returns null, the cache stays null and later calls query again.
        cachedDeviceId = deviceManager.getDeviceId();
        return cachedDeviceId;
    }

    public static void requestPhoneStatePermission(Activity activity) {
        // Requests only when there is an activity, the device runs API 23 or above and the
        // permission is not yet granted.
        if (activity != null && Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(activity.getApplicationContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            // Request code 0 is what the activity's permission result callback receives.
            ActivityCompat.requestPermissions(activity, new String[]{}, 0);
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a null or empty result from Settings is
     * stored but queried again on every call.
     */
    private static String cachedAndroidId = "";

    public static String getAndroidId(Context ctx) {
        if (!TextUtils.isEmpty(cachedAndroidId)){
            return cachedAndroidId;
        }
        String androidId = null;
        // A null context returns null rather than "" and leaves the cache untouched.
        if (ctx != null) {
            androidId = Settings.Secure.getString(ctx.getContentResolver(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            cachedAndroidId = androidId;
        }
        return androidId;
    }

    /**
     * Prefers the SIM country and falls back to the default locale's country; either one is
     * formatted together with the locale language, both lowercased. For example, language "en"
     * with SIM ISO "US" passes "en" and "us" to the format.
     */
    public static String getCountryCode(Context ctx) {
        Locale locale = Locale.getDefault();
        String result = null;
        try {
            TelephonyManager tm = ctx.getSystemService(TelephonyManager.class);
            if (tm != null) {
                result = tm.getSimCountryIso();
                if (result != null && !result.equals("")) {
                    result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            new Object[] {locale.getLanguage().toLowerCase(), result.toLowerCase()});
                }
            }
        } catch (Throwable e) {}
        // Also reached when the telephony calls throw, since the catch above swallows any
        // Throwable.
        if (result == null || result.equals("")) {
            result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    new Object[] {locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase()});
        }
        if (result == null)
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        return result;
    }

    /**
     * A null context, a missing TelephonyManager or a null SIM ISO all throw or leave result null,
     * and the locale country is used instead; an empty SIM ISO with locale country "DE" gives
     * "de".
     */
    public static String getSimCountry(Context ctx) {
        String result = null;
        try {
            TelephonyManager tm = ctx.getSystemService(TelephonyManager.class);
            if (tm != null) {
                result = tm.getSimCountryIso().toLowerCase();
            }
        } catch (Throwable e) {}
        if (result == null || result.equals("")) {
            Locale locale = Locale.getDefault();
            result = locale.getCountry().toLowerCase();
        }
        return result;
    }

    public static String getSimOperator2(Context ctx) {
        // This decoded default survives when the context is null or the lookup throws, for example
        // from a null TelephonyManager.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (ctx != null) {
            try {
                TelephonyManager tm = ctx.getSystemService(TelephonyManager.class);
                // A null or empty operator string from the platform replaces the default as is.
                result = tm.getSimOperator();
            } catch (Throwable e) {}
        }
        return result;
    }

    /**
     * 返回当前网络类型，没有网络时返回空串
     */
    public static String getNetworkType(Context context) {
        // Stays "" when there is no active network or when any Exception is thrown, including a
        // null ConnectivityManager.
        String netType = "";
        try
        {
            ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo == null)
            {
                return netType;
            }

            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                String extraInfo;
                extraInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
                netType = extraInfo;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE){
                String extraInfo;
                // The first case group holds GPRS, EDGE, CDMA, 1xRTT and iDEN, the second UMTS,
                // EVDO 0/A and the HSPA family; every other subtype, unknown included, takes the
                // default label.
                switch (networkInfo.getSubtype())
                {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        extraInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
                        netType = extraInfo;
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        extraInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
                        netType = extraInfo;
                        break;
                    default:
                        extraInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
                        netType = extraInfo;
                        break;
                }
            } else {
                // Any connected type that is neither Wi-Fi nor mobile gets this separate label.
                String extraInfo;
                extraInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
                netType = extraInfo;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return netType;
    }

    /**
     * 判断WIFI是否连接
     */
    public static boolean isWifiConnected(Context context) {
        // True only when the active network is connected and of type Wi-Fi; a null context,
        // missing manager or exception all give false.
        if (context != null) {
            try {
                ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
                if (null != cm) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        return false;
    }

    /**
     * 获取屏幕大小
     *
     * @param context 上下文
     * @return 宽、分隔符、高拼接而成的字符串
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Throws if the WindowManager service is missing, as no null check or catch is present.
        context.getSystemService(WindowManager.class).getDefaultDisplay()
                .getMetrics(displayMetrics);
        int n = displayMetrics.widthPixels;
        int n2 = displayMetrics.heightPixels;
        // Joins width, a decoded separator and height; 1080 by 2340 pixels gives "1080", the
        // separator, then "2340".
        return new StringBuilder().append(n).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(n2).toString();
    }

    public static int getScreenWidth(Context context) {
        // Returns the default display's width in pixels through the deprecated Display.getWidth.
        return context
                .getSystemService(WindowManager.class).getDefaultDisplay()
                .getWidth();
    }

    /**
     * 复制到剪贴板
     */
    public static void copyToClipboard(Context context, String text) {
        // Neither the context nor the service is checked for null, so failures propagate to the
        // caller.
        ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
        clipboard.setText(text);
    }

    /**
     * 获取剪贴板文本
     */
    public static CharSequence getClipboardText(Context context) {
        // Stays null when the clipboard holds no text or the lookup throws.
        CharSequence text = null;
        try {
            ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
            text = clipboard.getText();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * -1 means not read; once set by either the lookup or the fallback, the value is returned for
     * all later calls regardless of the context passed.
     */
    private static int cachedStatusBarHeight = -1;
    public static int getStatusBarHeight(Context context) {
        if (cachedStatusBarHeight != -1){
            return cachedStatusBarHeight;
        }
        try {
            // Reads an int field from a new instance of a class found by name and uses its value
            // as a dimension resource id.
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).get(object).toString());
            cachedStatusBarHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the height from BarUtils is cached instead, so the reflective path is
            // not retried.
            cachedStatusBarHeight = BarUtils.getStatusBarHeight();
        }
        return cachedStatusBarHeight;
    }

    /**
     * 修改自定义View的高度等于StatusBar的高度
     */
    public static void setViewHeightToStatusBar(Context context, View statusBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            // The height is computed, and cached, even when the view has no layout params and is
            // left unchanged.
            int statusBarHeight = getStatusBarHeight(context);
            if (layoutParams != null) {
                layoutParams.height = statusBarHeight;
                statusBar.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 获取手机默认时区的缩写，详见getDisplayName(boolean daylight, int style, Locale locale)
     */
    public static String getTimeZoneName() {
        // Passing false gives the standard-time short name even while daylight saving is in
        // effect, rendered in the default locale.
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * 获取手机时区，格式详见{@link TimeZone}
     */
    public static String getTimeZoneId() {
        // Returns the region ID of the default zone, such as "Asia/Shanghai", not an offset.
        return TimeZone.getDefault().getID();
    }

    public static boolean isSpecialRom() {
        // True if any of the seven checks holds; evaluation stops at the first true result.
        return com.syvetor.base.qmui.c.m() ||
                com.syvetor.base.qmui.c.l() ||
                com.syvetor.base.qmui.c.j() ||
                com.syvetor.base.qmui.c.n() ||
                com.syvetor.base.qmui.c.p() ||
                com.syvetor.base.qmui.c.q() ||
                com.syvetor.base.qmui.c.k();
    }
}
