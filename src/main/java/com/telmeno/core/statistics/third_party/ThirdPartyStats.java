/*
 * Singleton that forwards events to the host's IThirdPartyStatistics. It creates that object
 * lazily, by reflection, from the class named in the ad config the first time an upload needs it.
 */
package com.telmeno.core.statistics.third_party;

import android.content.Context;

import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.i;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

/**
 * 把 SDK 的统计事件交给宿主的第三方统计：宿主在 SDK 配置里给出的 {@link IThirdPartyStatistics} 类
 */
public class ThirdPartyStats {

    private static final ThirdPartyStats INSTANCE = new ThirdPartyStats();

    private IThirdPartyStatistics statistics;

    public static ThirdPartyStats getInstance() {
        return INSTANCE;
    }

    public void execUpload(Context context, String eventName, JSONObject json) {
        IThirdPartyStatistics target = getStatistics();
        if (target != null) {
            target.execUpload(context, eventName, json);
        }
    }

    /**
     * synchronized, so concurrent first uploads make only one instance. A missing config or class
     * leaves it null and the event is dropped, and each later call tries again.
     */
    private synchronized IThirdPartyStatistics getStatistics() {
        i config = AdConfigManager.getConfig();
        if (statistics == null && config != null && config.getThirdPartyStatisticsClass() != null) {
            try {
                // Needs an accessible no-argument constructor. A failure is printed, and creation
                // is attempted again on the next upload.
                statistics = (IThirdPartyStatistics) config.getThirdPartyStatisticsClass().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
        return statistics;
    }
}
