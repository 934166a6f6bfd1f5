// Stand-in for the ad SDK's cache of the statistics of shown ads, by the ad's id (the ad loading part of the SDK is
// not served): no ad loads in this build (see AdWorker), so none is kept and a lookup finds none.
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

public class AdStatisticsCache {
    private static final AdStatisticsCache INSTANCE = new AdStatisticsCache();

    public static AdStatisticsCache getInstance() {
        return INSTANCE;
    }

    /** the statistics of the shown ad with this id */
    public StatisticsAdBean getStatisticsAdBean(String adId) {
        return null;
    }
}
