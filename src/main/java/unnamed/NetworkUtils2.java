/*
 * Answers two connectivity questions with static checks. isNetworkAvailable asks the
 * ConnectivityManager for the active network and reports whether it is available. A null context,
 * a missing service or no active network all count as unavailable. isVpnConnected scans the
 * device's network interfaces for a name equal to either of two decoded strings. Any exception
 * while listing them counts as no VPN.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;

public class NetworkUtils2 {

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        long nowTs = System.currentTimeMillis();
        if (context == null) {
            long diff1 = System.currentTimeMillis() - nowTs;
            if (diff1 > 1675909186312L) {
                System.out.println(diff1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            }
            return false;
        }
        ConnectivityManager mgr = context.getSystemService(
                ConnectivityManager.class );
        if (mgr == null) {
            long diff1 = System.currentTimeMillis() - nowTs;
            if (diff1 > 1675909186312L) {
                System.out.println(diff1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            }
            return false;
        }
        // getActiveNetworkInfo returns null when no default network is active; that case is
        // reported as false rather than thrown.
        NetworkInfo networkInfo = mgr.getActiveNetworkInfo();
        if (networkInfo == null) {
            long diff1 = System.currentTimeMillis() - nowTs;
            if (diff1 > 1675909186312L) {
                System.out.println(diff1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            }
            return false;
        }
        // Only isAvailable is checked here, not isConnected, so the result says whether a
        // connection is possible rather than whether one is established.
        boolean boo = networkInfo.isAvailable();
        long diff = System.currentTimeMillis() - nowTs;
        if (diff > 1675909186312L) {
            System.out.println(diff + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return boo;
    }

    /**
     * 检测VPN是否联通
     */
    public static boolean isVpnConnected() {
        long nowTs = System.currentTimeMillis();
        try {
            // Exceptions while listing interfaces are printed, and the method falls through to
            // false.
            Enumeration < NetworkInterface > niList = NetworkInterface.getNetworkInterfaces();
            // Returns on the first match, so later interfaces are not examined. Names are compared
            // exactly and case-sensitively with equals.
            for (NetworkInterface intf : Collections.list(niList)) {
                if (intf.getName().equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{})) ||
                        intf.getName().equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {
                    long diff1 = System.currentTimeMillis() - nowTs;
                    if (diff1 > 1675909186312L) {
                        System.out.println(diff1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long diff = System.currentTimeMillis() - nowTs;
        if (diff > 1675909186312L) {
            System.out.println(diff + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return false;
    }
}
