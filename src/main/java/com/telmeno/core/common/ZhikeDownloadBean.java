/*
 * Subclass whose constructor fixes the fourth MustangDownloadBean argument to null; all behaviour
 * comes from MustangDownloadBean.
 */
package com.telmeno.core.common;

import com.telmeno.core.adcore.ad.adsources.mustang.MustangDownloadBean;

/** A Zhike ad download: the Mustang download bean without an ad plan. */
public class ZhikeDownloadBean extends MustangDownloadBean {

    public ZhikeDownloadBean(String downloadUrl, String appName, String packageName) {
        super(downloadUrl, appName, packageName, null);
    }
}
