/*
 * Collects device, network, app, locale and location facts for the rest of the program through
 * static methods, several of which keep their first result in static fields so later calls skip
 * the system lookup. Identifier lookups for the IMEI, Android ID, MAC address and location first
 * consult the IModuleSceneAdService from ServiceLocator or Android permission checks, then read
 * from system services, and fall back to empty strings or null. initUserAgent fills the user agent
 * and a system property on a background thread, so their getters return null until that task has
 * run. checkTrailingChar turns the parity of a request ID's last character into a boolean. No
 * locking guards the shared static fields, so concurrent first calls may each do the lookup.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.app.ActivityCompat;

import com.telmeno.core.base.net.RequestIdUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * All members are static and no instance state exists, so callers use the class directly without
 * constructing it.
 */
public class DeviceInfo2 {
    /**
     * Cached result of getImei, where null means the next call looks it up again. Once a lookup
     * stores an empty string, that empty string is returned from then on.
     */
    private static String imei = null;
    /**
     * Cached Android ID, written by getAndroidId and getSafeAndroidId. It stays null while lookups
     * are disabled or no context is given, so those calls are repeated each time.
     */
    private static String androidId= null;
    /**
     * Cached MAC address; getMacAddress stores only non-null results, so a null from the WiFi path
     * leaves it unset and the next call retries.
     */
    private static String macAddress= null;
    /**
     * Written by the background task in initUserAgent and read without locking by getUserAgent;
     * null until that task succeeds.
     */
    private static String userAgent;
    /**
     * Filled from System.getProperty by the same background task as userAgent; null until then or
     * if the read throws.
     */
    private static String systemPropertyValue;
    /**
     * Zero means not yet known. getFirstInstallTime returns the cache only when it is positive, so
     * a failed lookup that stores 0 is retried on the next call.
     */
    private static long firstInstallTime = 0;
    /**
     * Set once initUserAgent has scheduled its task, and never cleared in this class, so later
     * calls return at once.
     */
    private static boolean userAgentRequested = false;

    /**
     * Evaluated once at class load; true on API 19 and above.
     */
    public static final boolean isKitKatOrNewer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    /**
     * Memoized answer of isTablet, meaningful only after largeScreenChecked is true.
     */
    private static boolean largeScreen;
    /**
     * Separates "computed as false" from "not computed yet", which largeScreen alone cannot
     * express.
     */
    private static boolean largeScreenChecked;

    @SuppressLint("WrongConstant")
    private static boolean isLargeScreen(Context context) {
        long st = System.currentTimeMillis();
        // Masking screenLayout with SCREENLAYOUT_SIZE_MASK leaves the size class. Comparing it
        // with 3, the value of SCREENLAYOUT_SIZE_LARGE, counts both large and xlarge screens as
        // large, while small and normal screens give false.
        boolean large = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= 3;
        long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return large;}

    /**
     * Memoizes isLargeScreen: the context passed on the first call decides the answer for the rest
     * of the process, and later calls ignore their context.
     */
    public static boolean isTablet(Context context) {
        long st = System.currentTimeMillis();
        if (largeScreenChecked) { boolean iter = largeScreen; long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));} return iter; } else { largeScreenChecked = true; largeScreen = isLargeScreen(context);long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));} return largeScreen; }
    }


    /**
     * Returns true only when a ConnectivityManager exists, it reports an active network, and that
     * network is connected. A null context, a missing manager, no active network or any exception
     * each give false.
     */
    public static boolean isNetworkConnected(Context context) {
        long st = System.currentTimeMillis();
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
                if (connectivityManager != null) {
                    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                    if (info != null) {
                        boolean iter = info.isConnected();
                        long et = System.currentTimeMillis() - st;
                        if (et > 1675909186310L) {
                            System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return iter;
                    }
                    else {
                        long et = System.currentTimeMillis() - st;
                        if (et > 1675909186310L) {
                            System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    }
                }
                else {
                    long et = System.currentTimeMillis() - st;
                    if (et > 1675909186310L) {
                        System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                long et =  System.currentTimeMillis() - st;
                if (et > 1675909186310L) {
                    System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        else {
            long et = System.currentTimeMillis() - st;
            if (et > 1675909186310L) {
                System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }


    /**
     * Gives the device IMEI, or an empty string or null when it cannot be read. On Android 10 and
     * above it skips the read entirely. Below that it reads only when the ad service is not in
     * pre-init-only mode and the permission returned by StringDecoder.decode is granted. Before
     * Android 8 it calls getDeviceId, and from Android 8 it calls getImei.
     */
    public static String getImei(Context context) {

        long st = System.currentTimeMillis();
        // A non-null cache is returned even when empty; the info log runs only when there is a
        // value to show.
        if (null != imei) {
            String iter = imei;
            if (!TextUtils.isEmpty(imei)) {
                AppLogger.logInfo(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + imei);
            }
            long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return iter;
        }
        String deviceImei = null;
        final IModuleSceneAdService adService = ServiceLocator.getService(IModuleSceneAdService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            AppLogger.logWarn(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            deviceImei = "";
        }else if (!adService.isOnlyPreInit() && ActivityCompat.checkSelfPermission(context, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManger = context.getSystemService(TelephonyManager.class);
            // getImei was added in Android 8; older releases only expose getDeviceId.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                deviceImei = telephonyManger.getDeviceId();
            } else {
                deviceImei = telephonyManger.getImei();
            }
            if (deviceImei == null) {
                imei = "";
                AppLogger.logWarn(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }else {
                AppLogger.logInfo(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceImei);
            }
        }else {
            AppLogger.logWarn(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The local result overwrites the cache unconditionally, so any value assigned to imei
        // earlier in this call is replaced here.
        imei = deviceImei;

        long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return deviceImei;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        long st = System.currentTimeMillis();
        if (androidId != null){
            long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return androidId;
        }
        IModuleSceneAdService iModuleAd = ServiceLocator.getService(IModuleSceneAdService.class);
        if (iModuleAd.isDisableAndroidId()){
            long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return "";
        }
        if (context != null) {
            androidId = Settings.Secure.getString(context.getContentResolver(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return androidId;
    }

    /**
     * Picks an Android ID in this order: in debug mode, a non-empty ID from
     * DeviceIdStore.loadOrCreateId for the service's product ID; then the cached value; then "" if
     * Android ID use is disabled; otherwise the result of getAndroidId. For example, in debug mode
     * with a stored test ID, that ID wins even when a real Android ID is already cached.
     */
    public static String getSafeAndroidId(Context context) {
        long st = System.currentTimeMillis();
        IModuleSceneAdService iModuleAd = ServiceLocator.getService(IModuleSceneAdService.class);
        if (iModuleAd != null && iModuleAd.isDebug()){
            String testAndroidId = DeviceIdStore.loadOrCreateId(context,iModuleAd.getPrdId());
            if (!TextUtils.isEmpty(testAndroidId)){
                long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return testAndroidId;
            }
        }
        // The cache is consulted only after the debug branch, so a debug run never gets the real
        // ID while the test store yields a value.
        if (androidId != null){
            long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return androidId;
        }
        if (iModuleAd.isDisableAndroidId()){
            long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return "";
        }
        // getAndroidId fills the cache itself when a context is present; the result may still be
        // null when the context is null.
        String tmpAndroidId = getAndroidId(context);
        if (!TextUtils.isEmpty(tmpAndroidId)){
            androidId = tmpAndroidId;
        }
        long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return tmpAndroidId;
    }

    /**
     * 判断是否为wifi
     */
    public static boolean isWifiConnected(Context context) {
        long st = System.currentTimeMillis();
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
                if (connectivityManager != null) {
                    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        boolean iter = info.getType() == ConnectivityManager.TYPE_WIFI;
                        long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                        return iter;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return false;
    }

    /**
     * 获取运营商信息
     */

    public static String getSimOperator4(Context context) {
        long st = System.currentTimeMillis();
        String simOperator = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            if (context != null) {
                TelephonyManager tm = context.getSystemService(TelephonyManager.class);
                simOperator = tm.getSimOperator();
            }
        } catch (Throwable e) {
        }
        long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return simOperator;
    }

    /**
     * 获取 国 码
     */
    public static String getCountryCode(Context context) {
        long st = System.currentTimeMillis();
        String contryCode = null;
        try {
            TelephonyManager mTelephonyManager = context.getSystemService(TelephonyManager.class);
            if (mTelephonyManager != null)
                contryCode = mTelephonyManager.getSimCountryIso();
        } catch (Throwable e) {
        }
        // Handles both a null code (no manager, or an exception) and an empty code (no SIM or an
        // unknown SIM).
        if (contryCode == null || contryCode.equals("")) {
            contryCode = Locale.getDefault().getCountry().toLowerCase();
        }
        long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return contryCode;
    }

    /**
     * 获取语言和国家
     */
    public static String getLocaleTag(Context context) {
        long st = System.currentTimeMillis();
        String tag = null;
        Locale locale = Locale.getDefault();
        try {
            TelephonyManager mTelephonyManager = context.getSystemService(TelephonyManager.class);
            if(mTelephonyManager != null)
                tag = mTelephonyManager.getSimCountryIso();
            // Only a non-empty SIM country is formatted here; an empty or null one is left for the
            // fallback below, which uses the locale's country instead.
            if (tag != null && !tag.equals(""))
                tag = String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), tag.toLowerCase());
        } catch (Throwable e) {
        }
        if (tag == null || tag.equals(""))
            tag = String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        if (tag == null)
            tag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return tag;
    }

    /**
     * 获取当前网络类型
     */
    public static String getNetworkType(Context ctx) {
        long st = System.currentTimeMillis();
        String netType = "";
        try {
            NetworkInfo info = ctx.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
            if (info == null) {
                long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return "";
            }
            int nType = info.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                // GPRS and EDGE share one label. UMTS through TD_SCDMA, including the CDMA, EVDO
                // and HSPA variants, share a second. LTE has its own. Any other subtype, including
                // newer ones such as NR, gets the default label.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        netType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        netType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        netType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                netType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
        }

        long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return netType;
    }

    /**
     * 获取应用版本名称
     */
    public static String getVersionName(Context context) {
        long st = System.currentTimeMillis();
        String name = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return name;
    }

    /**
     * 获取应用版本号
     */
    public static int getVersionCode(Context context) {
        long st = System.currentTimeMillis();
        int code = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            code = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return code;
    }

    /**
     * 获取屏幕宽度，单位px
     */
    public static int getScreenWidth(Context context) {
        long st = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = context.getSystemService(WindowManager.class);
        wm.getDefaultDisplay().getMetrics(dm);
        int iter = dm.widthPixels;
        long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return iter;
    }

    /**
     * 获取屏幕高度，单位px
     */
    public static int getScreenHeight(Context context) {
        long st = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = context.getSystemService(WindowManager.class);
        wm.getDefaultDisplay().getMetrics(dm);
        int iter = dm.heightPixels;
        long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}

        return iter;
    }

    /**
     * 获取屏幕分辨率
     */
    public static String getScreenResolution(Context context) {
        long st = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = context.getSystemService(WindowManager.class);
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        String iter = screenWidth + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + screenHeight;
        long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return iter;
    }

    /**
     * 判断AppOps权限是否允许
     */
    public static boolean hasAppOpsPermission(Context context) {
        long st = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager aom = context.getSystemService(AppOpsManager.class);
                aom.checkOpNoThrow(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), info.uid, info.packageName);
                // checkOpNoThrow reports a denied operation as a mode instead of throwing
                // SecurityException, so the catch only sees failures such as a missing package.
                int mode = aom.checkOpNoThrow(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), info.uid,
                        info.packageName);
                boolean iter = mode == AppOpsManager.MODE_ALLOWED;
                long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return iter;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return true; // 4.4以下版本
        }
        long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return false;
    }


    /**
     * 获取CPU核数目
     */
    public static int getCpuCount() {
        long st = System.currentTimeMillis();
        int iter = Runtime.getRuntime().availableProcessors();
        long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return iter;
    }

    /**
     * Below Android 10 and with the permission from StringDecoder.decode granted, returns
     * TelephonyManager.getSubscriberId, which may be null. Otherwise it returns a fixed fallback
     * string from StringDecoder.decode.
     */
    public static String getSubscriberId2(Context mContext) {
        long st = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ActivityCompat.checkSelfPermission(mContext, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {

            TelephonyManager telephonyManager = mContext.getSystemService(TelephonyManager.class);
            String subscriberId = telephonyManager.getSubscriberId();
            long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return subscriberId;
        }
        String fallback = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return fallback;
    }

    /**
     * Chooses a MAC source by API level: below 23 it uses WifiInfo, on 23 (below N) it uses a
     * shell command, and from N onward it uses NetworkInterface. The result is cached when
     * non-null. For example, on API 28 with no matching interface, getMacFromInterfaces returns
     * "", which is non-null, so "" is cached and never retried.
     */
    public static String getMacAddress(Context context) {
        long st = System.currentTimeMillis();
        if (macAddress != null){
            long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return macAddress;
        }
        String mac;
        if (Build.VERSION.SDK_INT < 23) {
            mac = getWifiMacAddress(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mac = getMacFromShell();
        } else {
            mac = getMacFromInterfaces();
        }
        if (mac != null) {
            macAddress = mac;
        }
        long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return mac;
    }

    /**
     * Walks the network interfaces until one whose name matches, ignoring case, the string from
     * StringDecoder.decode. It then formats each hardware-address byte with a pattern and removes
     * the final character. Running out of interfaces makes nextElement throw
     * NoSuchElementException, which the catch turns into "".
     */
    private static String getMacFromInterfaces() {
        long st = System.currentTimeMillis();
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            NetworkInterface networkInterface;
            do {
                networkInterface = networkInterfaces.nextElement();
                if (networkInterface == null) {
                    long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    return "";
                }
            } while (!networkInterface.getName().equalsIgnoreCase(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));

            // Some interfaces report no hardware address, and those give "".
            byte[] addr = networkInterface.getHardwareAddress();
            if (addr == null) {
                long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return "";
            }
            StringBuilder buf = new StringBuilder();
            for (Byte b : addr) {
                buf.append(String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), b));
            }
            // The last character comes from the final byte's formatted text; the emptiness check
            // avoids deleteCharAt on an empty builder when the address has no bytes.
            if (!TextUtils.isEmpty(buf)) {
                buf.deleteCharAt(buf.length() - 1);
            }
            long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return "";
    }

    /**
     * 获取设备Mac 地址
     */
    private static String getWifiMacAddress(Context context) {
        long st = System.currentTimeMillis();
        if (context == null) {
            long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return "";
        }
        // The application context is used to fetch WifiManager; a null WifiManager makes
        // getConnectionInfo throw inside the try, so info stays null.
        WifiManager wifi = context.getApplicationContext().getSystemService(WifiManager.class);
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return null;
        }
        String mac = info.getMacAddress();

        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }

        long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return mac;
    }

    /**
     * android 6.0及以上、7.0以下 获取mac地址方式
     */
    private static String getMacFromShell() {
        long st = System.currentTimeMillis();
        String str = null;
        try {
            Process pp = Runtime.getRuntime().exec(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

            InputStreamReader ir = new InputStreamReader(pp.getInputStream());

            LineNumberReader input = new LineNumberReader(ir);

            String line = "";
            // The loop ends after the first readLine: it either breaks on a line or stops on end
            // of stream, so later output lines are ignored.
            while (line != null) {
                line = input.readLine();
                if (line != null) {
                    str = line.trim();
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return str;
    }

    /**
     * Starts a single background task that reads a system property and the WebView default user
     * agent into static fields, then returns without waiting. Callers must allow time before
     * reading getUserAgent or getSystemPropertyValue, which return null until the task finishes.
     */
    public static void initUserAgent(final Context context) {
        long st = System.currentTimeMillis();
        if (userAgentRequested) {
            long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        // Scheduling happens only while both values are unset. If either is already present,
        // nothing is scheduled and userAgentRequested stays false.
        if (null == userAgent && null == systemPropertyValue) {
            ThreadUtils3.executeInBackground(new Runnable() {
                @Override
                public void run() {
                    long st = System.currentTimeMillis();
                    try {
                        // Each assignment happens inside the try, so if getDefaultUserAgent
                        // throws, systemPropertyValue keeps the value read just before.
                        systemPropertyValue = System.getProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

                        userAgent = WebSettings.getDefaultUserAgent(context);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }
            });
            // The flag is set after scheduling, so an exception from executeInBackground leaves it
            // false and a later call tries again.
            userAgentRequested = true;
        }
        long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Returns the value captured by initUserAgent's background task, or null if it has not run or
     * the read failed.
     */
    public static String getSystemPropertyValue() {
        long st = System.currentTimeMillis();
        String iter = systemPropertyValue;
        long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return iter;
    }

    /**
     * Returns the WebView user agent captured by initUserAgent, or null before the background task
     * completes or if it threw.
     */
    public static String getUserAgent() {
        long st = System.currentTimeMillis();
        String iter = userAgent;
        long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return iter;
    }

    /**
     * True when the request ID's last character has an odd code; false when it is even or when no
     * request ID exists.
     */
    public static boolean isTrailingCharOdd() {
        long st = System.currentTimeMillis();
        boolean iter = checkTrailingChar(true);
        long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return iter;
    }

    /**
     * Uses the request ID for the application from IModuleSceneAdService and tests the char code
     * of its last character. An odd code returns defalutv, an even code returns its negation, and
     * an empty ID or no application returns false whatever defalutv is. For example, with defalutv
     * true, '7' (code 55) returns true, '4' (code 52) returns false, and 'a' (code 97) returns
     * true.
     */
    public static boolean checkTrailingChar(boolean defalutv) {
        long st = System.currentTimeMillis();
        IModuleSceneAdService iModuleSceneAdService = ServiceLocator.getService(IModuleSceneAdService.class);
        Application application = iModuleSceneAdService.getApplication();
        String reqID = "";
        if (application != null)
            reqID = RequestIdUtils.getRequestId(application);
        if (TextUtils.isEmpty(reqID)) {
            long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return false;
        }
        char lastNum = reqID.charAt(reqID.length() - 1);
        boolean retValue = defalutv;
        if (lastNum % 2 != 1) {
            retValue = !defalutv;
        }
        AppLogger.logDebug(null,com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + lastNum + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return retValue;
    }

    /**
     * Returns this app's first-install time in milliseconds since the epoch from PackageInfo. A
     * positive value is cached; when the package lookup fails, 0 is stored and returned, and the
     * next call tries again.
     */
    public static long getFirstInstallTime(Context context) {
        long st = System.currentTimeMillis();
        if (firstInstallTime > 0) {
            long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return firstInstallTime;
        }
        PackageManager packageManager = context.getPackageManager();
        // This local variable shadows the static field, so the class-qualified assignment below is
        // what updates the cache.
        long firstInstallTime = 0;
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            firstInstallTime = packInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DeviceInfo2.firstInstallTime = firstInstallTime;
        long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return firstInstallTime;
    }

    /**
     * Reads an integer secure setting whose key comes from StringDecoder.decode, treating a
     * missing setting as 0, so only a nonzero stored value gives true.
     */
    public static boolean isSecureSettingEnabled(Context context) {
        long st = System.currentTimeMillis();
        boolean iter = Settings.Secure.getInt(context.getContentResolver(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return iter;
    }

    /**
     * Same check as isSecureSettingEnabled, applied to a different key from StringDecoder.decode.
     */
    public static boolean isAnotherSecureSettingEnabled(Context context) {
        long st = System.currentTimeMillis();
        boolean iter = Settings.Secure.getInt(context.getContentResolver(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return iter;
    }

    /**
     * Cached location, with longitude at index 0 and latitude at index 1. It is set only after a
     * successful lookup and never refreshed, so the first fix found is returned for the life of
     * the process.
     */
    private static double[] lastLocation;

    /**
     * 如果提供，返回经度和纬度。0 index 为经度，1 index为 纬度
     */
    @SuppressLint("MissingPermission")
    public static double[] getLastKnownLocation(Context context) {
        long st = System.currentTimeMillis();
        if (null != lastLocation) {
            long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return lastLocation;
        }

        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(context, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(context, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
            ) {
                long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return null;
            }
        }
        if (!isLocationEnabled(context)) {
            long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return null;
        }
        LocationManager mLocationManager = context.getSystemService(LocationManager.class);
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        // Providers with no stored fix are skipped. The first real fix becomes the baseline, and a
        // later one replaces it only when its accuracy value is strictly smaller.
        for (String provider : providers) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        if (bestLocation != null) {
            lastLocation = new double[]{bestLocation.getLongitude(), bestLocation.getLatitude()};
            long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return lastLocation;
        }
        long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return null;
    }

    /**
     * 方法描述：判断定位是否开启
     */
    private static boolean isLocationEnabled(Context context) {
        long st = System.currentTimeMillis();
        LocationManager lm = context.getSystemService(LocationManager.class);
        boolean firstProviderEnabled = lm.isProviderEnabled(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean secondProviderEnabled = lm.isProviderEnabled(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean iter = firstProviderEnabled || secondProviderEnabled;

        long et = System.currentTimeMillis()-st; if (et > 1675909186310L){System.out.println(et + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return iter;
    }


}
