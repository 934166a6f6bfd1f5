/*
 * Carries every field that one ad request or impression reports: session and request ids, position
 * and strategy, placement and cache eCPMs, SDK and advertiser details, limits and per-stage
 * timings. Lombok's @Data generates accessors, equals and hashCode. The two hand-written getters
 * replace the ones Lombok would name from the vAdPos fields.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import org.json.JSONObject;

import java.util.List;

import lombok.Data;

/**
 * 一次广告请求/展示的统计数据 (ecpm 未知时为 -1)
 */
@Data
public class StatisticsAdBean {
    private String sessionId;
    private String mSessionId;
    private String reqSessionId;
    private String sourceSessionId;
    private String adPosId;
    private String adPosDbId;
    private String adPosName;
    private String vAdPosId;
    private String vAdPosName;
    private String adpoolAdposId;
    private int adPositionType;
    private String adPositionTypeName;
    private String positionId;
    private String placementId;
    private String placementRequestId;
    private String csjRequestId;
    private String sourceId;
    private String priority;
    private int weight;
    private String stgId;
    private String stgName;
    private String stgType;
    private String crowdId;
    private String adModule;
    private String adModuleName;
    private String mediation;
    private String mediationId;
    private int adType;
    private int adStyle;
    private String adStyleName;
    private int adMode;
    private int loadMode;
    private int preloadType;
    private int fillType;
    private int fillCount;
    private String fillAdpos;
    private int unitRequestNum;
    private int unitRequestType;
    private int impressionType;
    private int impressionOrder;
    private int todayImpTimes;
    private int totalImpTimes;
    private int showLimit;
    private double ecpmLimit;
    private int targetAdWorkerHashCode;
    private int configResultCode;
    private String configResultMessage;
    private String adTitle;
    private String adDesc;
    private String adAppName;
    private String adAppPackageName;
    private String adAppDeveloperName;
    private String advertiser;
    private String aderIds;
    private String adFromId;
    private String adSdkVersionName;
    private int adSdkVersionCode;
    private String adReflectionAbnormalClassName;
    private double adEcpm;
    private double adEcpmReveal;
    private double trueEcpm;
    /**
     * Boxed, so it can be null when no value was set, unlike the primitive eCPMs that default to
     * 0.
     */
    private Double promotionPrdEcpm;
    /**
     * Starts at -1 rather than 0, so an unset eCPM differs from a recorded zero; the two cache
     * eCPMs below follow the same rule.
     */
    private double currentPlacementEcpm = -1;
    private String currentPlacementId;
    private int currentPlacementPriority;
    private String currentSourceId;
    private double cachePlacementEcpm = -1;
    private String cachePlacementId;
    private int cachePlacementPriority;
    private String cacheSourceId;
    private double adPoolCachePlacementEcpm = -1;
    private String cachePoolStrWhenAdShow;
    private long startRequestTime;
    private long finishRequestTime;
    private long adRequestTake;
    private long s2SRequestPriceTake;
    private long s2SRequestMaterialTake;
    private long cacheTake;
    private long stratifyBestWaiting;
    private long adImpressionTake;
    private long adImpressingTake;
    private long adClickTake;
    private long adRewardTake;
    private long adRewardCloseTake;
    private long adCloseTake;
    private String limitStg;
    private int limitType;
    private List<String> limitAdId;
    private List<String> limitPlatform;
    private boolean sourceRequestUpload;
    private boolean useLocalStg;
    private boolean openShare;
    private boolean install;
    /**
     * Holds an org.json object, whose equals compares by reference, so the generated equals treats
     * two beans with equal JSON contents here as different.
     */
    private JSONObject eventDataJsonObject;

    public String getvAdPosId() {
        return vAdPosId;
    }

    /**
     * Written by hand for the same reason as getvAdPosId.
     */
    public String getvAdPosName() {
        return vAdPosName;
    }
}
