/*
 * Short-name forwarders to NetUrlUtils, which b uses to build URLs on the main host.
 */
package com.telmeno.core.base.net;

/**
 * NetUrlUtils under the short name some callers use: a = joinUrl, c = getMainHost.
 */
public class i {

    public static String a(String host, String service, String path) {
        return NetUrlUtils.joinUrl(host, service, path);
    }

    public static String c() {
        return NetUrlUtils.getMainHost();
    }
}
