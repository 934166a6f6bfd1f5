/*
 * Collects one ad load and show as ids, prices, counts and timings, with accessors, equals and
 * hashCode from Lombok's @Data.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import lombok.Data;

/**
 * 一次广告加载与展示的统计信息
 */
@Data
public class AdStatsInfo {
    private String placementId;
    private String requestId;
    private String stgId;
    private String sourceId;
    private String adPosId;
    private String crowdId;
    private String currentPlacementId;
    private String currentSourceId;
    private String adModule;
    private String adModuleName;
    private String stgType;
    private double adEcpm;
    private double price;
    private int priceType;
    private int impressionCount;
    private String adDetail;
    private long createTime;
    private long loadStartTime;
    private long loadFinishTime;
    private long loadTake;
    private long showTake;
    private int adCount;
    private String showResult;
    /**
     * Starts at -1 instead of Java's 0, so a record whose show never reported a code can be told
     * apart from a show that reported code 0.
     */
    private int showCode = -1;
    private int showOrder;
    private String poolInfo;
}
