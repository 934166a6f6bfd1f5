// Stand-in for the ad SDK's ad loader (the SDK is not served): one loaded ad, its source, position and info.
// No ad server can be reached here, so no loader is ever created (AdWorker.K() answers null).
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.source.AdSource;

public abstract class AdLoader {
    public abstract AdSource getSource();

    public abstract String getPositionId();

    public abstract AdInfo getAdInfo();

    // the loaded ad as it is kept in the app's cache
    public abstract AdLoader toCache();

    public abstract com.telmeno.core.base.common.ad.SceneAdRequest getSceneAdRequest();
    /** the type of the ad's position (e.g. 4, 5, 6: the kinds of ad the position shows) */
    public abstract int getPositionType();

    /** the loaded ad's eCPM */
    public abstract double getEcpm();

    public interface AdInfo {
        // the ad's id
        String d();
    }
}
