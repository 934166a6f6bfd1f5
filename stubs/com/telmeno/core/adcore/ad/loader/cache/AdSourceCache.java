// Stand-in for the ad SDK's cache of position strategies (the ad loading part of the SDK is not served): the
// strategies it keeps, one per ad position, in the SDK's preferences. The config request tells the server whether
// the app holds one for the position.
package com.telmeno.core.adcore.ad.loader.cache;

import android.content.Context;

import com.telmeno.core.adcore.core.AdConfigManager;

public class AdSourceCache {

    /** whether a strategy for this ad position is kept */
    public static boolean getCacheState(String positionId) {
        return AdConfigManager.getContext()
                .getSharedPreferences("adcore_position_strategies", Context.MODE_PRIVATE)
                .contains(positionId);
    }
}
