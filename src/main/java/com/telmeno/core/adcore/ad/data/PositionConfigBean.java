/*
 * Carries one ad position's strategy: who it targets, its showing and eCPM limits, and two lists
 * of ad sources whose items repeat the position's fields for each source. Lombok's @Data generates
 * the accessors, equals, hashCode and toString.
 */
package com.telmeno.core.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 广告位的策略配置
 */
@Data
public class PositionConfigBean {
    private String stgId;
    private String stgName;
    private String crowdId;
    private String moduleId;
    private String moduleName;
    private String cpAdPosId;
    private String vAdPosId;
    private String vadPosName;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    /**
     * Applies to the position as a whole, while each item has its own maxShowCount.
     */
    private int showLimit;
    private double ecpmLimit;
    private int muted;
    private String limitStg;
    private List<String> limitAdId;
    private List<String> limitPlatform;
    private boolean usePreStg;
    private boolean localCacheConfig;
    /**
     * Either list may be null, for example when a field is absent from the parsed data, so callers
     * check before iterating.
     */
    private ArrayList<PositionConfigItem> adConfig;
    private ArrayList<PositionConfigItem> bidConfigs;

    /** no ad source in the strategy */
    public boolean isEmpty() {
        // Null and empty lists count alike, so a strategy with adConfig null and a single
        // bidConfigs item is not empty, and one with two empty lists is.
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    @Data
    public static class PositionConfigItem {
        private String adId;
        private String adProductID;
        private String adPositionID;
        private String stgId;
        private String stgName;
        private String crowdId;
        private String moduleId;
        private String moduleName;
        private String cpAdPosId;
        private String vAdPosId;
        private String vadPosName;
        private String adPosName;
        private int adPositionType;
        private String adPositionTypeName;
        private int maxShowCount;
        private double ecpmLimit;
        private int muted;
    }
}
