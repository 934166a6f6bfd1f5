// Stand-in for the ad SDK's registry of its ad-source SDKs and their versions (the ad loading part of the SDK is
// not served). No ad-source SDK is part of this build, so none is registered and a lookup finds none.
package com.telmeno.core.adcore.ad.loader;

import java.util.HashMap;
import java.util.Map;

public class SourceVersionRegistry {

    private static final Map<String, VersionInfo> versions = new HashMap<>();

    public static VersionInfo getVersionInfo(String source) {
        return versions.get(source);
    }

    public static class VersionInfo {
        public int versionCode;
    }
}
