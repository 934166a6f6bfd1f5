/*
 * Nested data classes mirror the preload config. list holds the items, each item's launch carries
 * a type id, and its param gives package, URL and app name.
 */
package com.telmeno.core.common;

import java.util.List;

import lombok.Data;

/** The ad config's list of apps to preload, each with the launch (download) action it opens. */
@Data
public class PreloadConfig {
    /**
     * Items are kept in the order given; nothing here sorts them by sort or id.
     */
    private List<PreloadItem> list;

    @Data
    public static class PreloadItem {
        private int id;
        private int sort;
        private String adSourceId;
        private Launch launch;
    }

    @Data
    public static class Launch {
        private int typeId;
        private LaunchParam param;
    }

    @Data
    public static class LaunchParam {
        private String packageName;
        private String downloadUrl;
        private String appName;
    }
}
