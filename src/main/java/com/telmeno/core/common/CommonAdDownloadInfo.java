/*
 * Serializable, so it can be put in a Bundle. Lombok's @Data generates its accessors, equals,
 * hashCode and toString.
 */
package com.telmeno.core.common;

import java.io.Serializable;

import lombok.Data;

/**
 * The app an ad's download action offers: where to get it, its name and package, whether to open the app market
 * instead and whether to ask the user first (and show the download in a notification).
 */
@Data
public class CommonAdDownloadInfo implements Serializable {
    private String downloadUrl;
    private String appName;
    private String packageName;
    private boolean jumpMarket;
    private boolean needNotify;
}
