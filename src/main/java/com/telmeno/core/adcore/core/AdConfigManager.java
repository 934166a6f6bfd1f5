package com.telmeno.core.adcore.core;

/**
 * The ad SDK's settings and state, as the app reads them.
 */
public class AdConfigManager {

    private static volatile MdidInfo mdidInfo;

    /** the advertising ids, null until they have been read */
    public static MdidInfo getMdidInfo() {
        return mdidInfo;
    }
}
