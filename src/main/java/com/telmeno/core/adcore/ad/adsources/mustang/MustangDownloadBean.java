/*
 * Serializable description of one app download: its name, package name, download URL, last update
 * time and the ad plan it came from. Fields are filled either through the four-argument
 * constructor or through the setters after the no-argument constructor. Identity rests on the
 * download URL alone. equals compares URLs with TextUtils.equals, and hashCode uses the URL's hash
 * when one is set. So beans for the same URL act as one entry in hash-based collections even if
 * their names or plans differ.
 */
package com.telmeno.core.adcore.ad.adsources.mustang;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

import java.io.Serializable;

/**
 * Every getter and setter times its own body and prints only when the elapsed milliseconds exceed
 * the fixed limit. Values pass through unchanged.
 */
public class MustangDownloadBean implements Serializable {

    /**
     * 应用名称
     */
    private String appName;

    /**
     * 包名
     */
    private String packageName;

    /**
     * 下载地址
     */
    private String downloadUrl;

    /**
     * 上次更新时间
     */
    private long lastUpdateTime;

    /**
     * The originating plan travels with the bean. Serializing the bean also serializes this plan.
     */
    private AdPlanDto adPlanDto;

    public void setAdPlanDto(AdPlanDto adPlanDto) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adPlanDto = adPlanDto;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1675909185864L) {;
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));;
        }
    }

    public void setAppName(String appName) {
        long currentTimeMillis = System.currentTimeMillis();
        this.appName = appName;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1675909185864L) {;
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));;
        }
    }

    public void setDownloadUrl(String downloadUrl) {
        long currentTimeMillis = System.currentTimeMillis();
        this.downloadUrl = downloadUrl;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1675909185864L) {;
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));;
        }
    }

    /**
     * Stays 0 unless set here, because neither constructor assigns it.
     */
    public void setLastUpdateTime(long lastUpdateTime) {
        long currentTimeMillis = System.currentTimeMillis();
        this.lastUpdateTime = lastUpdateTime;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1675909185864L) {;
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));;
        }
    }

    public void setPackageName(String packageName) {
        long currentTimeMillis = System.currentTimeMillis();
        this.packageName = packageName;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1675909185864L) {;
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));;
        }
    }


    public String getAppName() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = appName;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1675909185864L) {;
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));;
        }
        return result;
    }

    public String getPackageName() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = packageName;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1675909185864L) {;
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));;
        }
        return result;
    }

    public String getDownloadUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = downloadUrl;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1675909185864L) {;
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));;
        }
        return result;
    }

    public long getLastUpdateTime() {
        long currentTimeMillis = System.currentTimeMillis();
        long result = lastUpdateTime;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1675909185864L) {;
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));;
        }
        return result;
    }

    public AdPlanDto getAdPlanDto() {
        long currentTimeMillis = System.currentTimeMillis();
        AdPlanDto result = adPlanDto;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1675909185864L) {;
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));;
        }
        return result;
    }

    /**
     * Leaves every reference field null and lastUpdateTime 0 until the setters are called.
     */
    public MustangDownloadBean() {
    }

    /**
     * Argument order differs from the field order: downloadUrl comes first, then appName, then
     * packageName. Swapping the strings compiles but breaks equality, which is keyed on the URL.
     */
    public MustangDownloadBean(String downloadUrl, String appName, String packageName, AdPlanDto adPlanDto) {
        this.appName = appName;
        this.packageName = packageName;
        this.downloadUrl = downloadUrl;
        this.adPlanDto = adPlanDto;
    }

    @Override
    public boolean equals(Object obj) {
        long currentTimeMillis = System.currentTimeMillis();
        // instanceof is false for null, so a null argument falls through to super.equals and
        // yields false.
        if (obj instanceof MustangDownloadBean) {
            // Only URLs are compared. A bean for URL "a" named "X" equals a bean for URL "a" named
            // "Y". TextUtils.equals also treats two null URLs as equal.
            boolean result = TextUtils.equals(this.downloadUrl, ((MustangDownloadBean) obj).downloadUrl);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1675909185864L) {;
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));;
            }
            return result;
        }
        // Reached only for objects that are not MustangDownloadBean. The comparison falls back to
        // Object.equals, which is reference identity, so the result is false.
        boolean result = super.equals(obj);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1675909185864L) {;
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));;
        }
        return result;
    }

    @Override
    public int hashCode() {
        long currentTimeMillis = System.currentTimeMillis();
        // For a URL of "a", the result is "a".hashCode(), matching every other bean with that URL.
        // A null URL falls back to the per-instance identity hash.
        int result = downloadUrl != null ? downloadUrl.hashCode() : super.hashCode();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1675909185864L) {;
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));;
        }
        return result;
    }
}
