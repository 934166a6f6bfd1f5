/*
 * Flattens a PreloadConfig item list into PreloadAdItem entries, taking app details from each
 * item's launch parameters and the id, sort and ad source from the item, then returns them in
 * ascending sort order.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import com.telmeno.core.common.PreloadConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.Data;

/**
 * A preload entry built from {@link PreloadConfig}, ordered by its sort value.
 */
@Data
public class PreloadAdItem {
    private int id;
    private String downloadUrl;
    private String packageName;
    private String appName;
    private String adSourceId;
    private int typeId;
    private int sort;


    public static List<PreloadAdItem> fromConfig(PreloadConfig config) {
        List<PreloadAdItem> list = new ArrayList<>();
        // A null config or null item list yields an empty mutable list, never null.
        if (config == null || config.getList() == null) {
            return list;
        }
        List<PreloadConfig.PreloadItem> configList = config.getList();
        for (PreloadConfig.PreloadItem item : configList) {
            PreloadConfig.Launch launch = item.getLaunch();
            // Items lacking a launch or launch parameters are skipped, so the result can be
            // shorter than the config list.
            if (launch == null) {
                continue;
            }
            PreloadConfig.LaunchParam param = launch.getParam();
            if (param == null) {
                continue;
            }
            PreloadAdItem ad = new PreloadAdItem();
            ad.setPackageName(param.getPackageName());
            ad.setDownloadUrl(param.getDownloadUrl());
            ad.setAppName(param.getAppName());
            ad.setSort(item.getSort());
            ad.setAdSourceId(item.getAdSourceId());
            ad.setTypeId(launch.getTypeId());
            ad.setId(item.getId());
            list.add(ad);
        }
        // Collections.sort is stable, so equal sort values keep config order; sorts 3, 1, 1 become
        // 1, 1, 3.
        Collections.sort(list, (o1, o2) -> compareBySort(o1, o2));
        return list;
    }

    private static int compareBySort(PreloadAdItem o1, PreloadAdItem o2) {
        // Negative when o1 comes first.
        return o1.getSort() - o2.getSort();
    }
}
