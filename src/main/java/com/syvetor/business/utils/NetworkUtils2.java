/*
 * Reports the device's local IPv4 address as a string, picking the source from the active network
 * type. On mobile it scans the network interfaces for the first non-loopback IPv4 address; on
 * Wi-Fi it formats the integer address from WifiManager through intToIpString. Both paths get
 * services from the application returned by AppUtils2, and any other state returns null.
 */
package com.syvetor.business.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.syvetor.vipgift.StringDecoder;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtils2 {

    /**
     * 根据联网方式获取 IP 地址。
     *
     * @return IP 地址。
     */
    public static String getIpAddress2() {
        final ConnectivityManager cm = AppUtils2.getApplication().getSystemService(
                ConnectivityManager.class
        );
        // The ConnectivityManager is not null-checked, so a missing service throws here.
        final NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return getLocalIpv4Address();
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                final WifiManager wifiManager = AppUtils2.getApplication().getSystemService(
                        WifiManager.class
                );
                final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                final int ipAddress = wifiInfo.getIpAddress();
                // WifiInfo packs the first octet into the lowest byte, which matches the
                // low-byte-first order of intToIpString.
                return intToIpString(ipAddress);
            }
        }
        return null;
    }

    /**
     * 移动网络下获取本机的 IPv4 地址。
     *
     * @return IPv4 地址。
     */
    public static String getLocalIpv4Address() {
        // Repeats the connectivity check, so it returns null when called directly while not
        // connected or not on mobile.
        final ConnectivityManager cm = AppUtils2.getApplication().getSystemService(
                ConnectivityManager.class
        );
        final NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        if (activeNetworkInfo == null) return null;
        if (activeNetworkInfo.isConnected()) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    final Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                    while (interfaces.hasMoreElements()) {
                        final Enumeration<InetAddress> ips = interfaces.nextElement().getInetAddresses();
                        while (ips.hasMoreElements()) {
                            final InetAddress ip = ips.nextElement();
                            if (ip instanceof Inet4Address && !ip.isLoopbackAddress()) {
                                // Returns the first match in enumeration order; with several
                                // interfaces, which address wins depends on that order.
                                return ip.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    // A SocketException ends the scan and yields null.
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static String intToIpString(int i) {
        // Masking with 0xFF after each shift keeps every part in 0 to 255 even for negative
        // inputs; 0x0101A8C0 gives 192, 168, 1, 1 joined by the decoded separator.
        return (i & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) + ((i >> 8) & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) + ((i >> 16) & 0xFF) +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + (i >> 24 & 0xFF);
    }

}
