/*
 * A static facade: screen size, network type and connectivity go straight to DeviceUtils, and the
 * user agent is a cached value.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.utils.DeviceUtils;

/**
 * Device facts sent with requests: screen and network from DeviceUtils, and the WebView's user agent
 * once WebViewHelper has saved it.
 */
public class DeviceInfo {

    /**
     * Volatile, so a value saved on one thread is seen by readers on other threads; it stays null
     * until setSavedUserAgent runs.
     */
    private static volatile String savedUserAgent;

    public static String getScreenSize(Context context) {
        return DeviceUtils.getScreenSize(context);
    }

    public static String getNetworkType(Context context) {
        return DeviceUtils.getNetworkType(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return DeviceUtils.isNetworkAvailable(context);
    }

    public static void setSavedUserAgent(String userAgent) {
        savedUserAgent = userAgent;
    }

    public static String getSavedUserAgent(Context context) {
        return savedUserAgent;
    }
}
