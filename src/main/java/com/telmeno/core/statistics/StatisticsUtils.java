/*
 * Adds the ad path to a tracking URL as the adPosition and adSource query parameters, through
 * UrlParamUtils.
 */
package com.telmeno.core.statistics;

import com.telmeno.core.base.common.ad.SceneAdPath;

import java.util.HashMap;
import java.util.Map;

import unnamed.UrlParamUtils;

/**
 * 统计用的链接工具
 */
public class StatisticsUtils {

    /**
     * 把广告的来源路径（广告位、广告来源）作为参数加到链接上
     */
    public static String appendAdPath(String url, SceneAdPath sceneAdPath) {
        Map<String, String> params = new HashMap<>();
        // sceneAdPath must not be null. A null position or source is passed to UrlParamUtils as it
        // is.
        params.put("adPosition", sceneAdPath.getAdPosition());
        params.put("adSource", sceneAdPath.getAdSource());
        return UrlParamUtils.addQueryParams(url, params);
    }
}
