// Stand-in for the ad SDK's cache of position strategies (the ad loading part of the SDK is not served): the
// strategies it keeps, one per ad position, in the SDK's preferences (as JSON). The config request tells the server
// whether the app holds one for the position; when the server can't be reached the kept one is used. The ad-source
// id configs are kept the same way, one per ad source.
package com.telmeno.core.adcore.ad.loader.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.core.AdConfigManager;

import java.util.HashMap;
import java.util.Map;

public class AdSourceCache {

    private static SharedPreferences prefs(String name) {
        return AdConfigManager.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** whether a strategy for this ad position is kept */
    public static boolean getCacheState(String positionId) {
        return prefs("adcore_position_strategies").contains(positionId);
    }

    /** the strategy kept for this ad position, null if none */
    public static PositionConfigBean get(String positionId) {
        return JSON.parseObject(prefs("adcore_position_strategies").getString(positionId, null), PositionConfigBean.class);
    }

    public static void put(String positionId, PositionConfigBean config) {
        prefs("adcore_position_strategies").edit().putString(positionId, JSON.toJSONString(config)).apply();
    }

    /** the id configs kept, by ad source */
    public static Map<String, AdSourceIDConfig> load() {
        Map<String, AdSourceIDConfig> configs = new HashMap<>();
        for (Map.Entry<String, ?> entry : prefs("adcore_source_ids").getAll().entrySet()) {
            configs.put(entry.getKey(), JSON.parseObject(String.valueOf(entry.getValue()), AdSourceIDConfig.class));
        }
        return configs;
    }
}
