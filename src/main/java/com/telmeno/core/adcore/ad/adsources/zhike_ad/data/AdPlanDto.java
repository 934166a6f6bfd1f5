/*
 * Holds one ad plan as a mutable bean that fastjson can fill from, and write back to, the key
 * names in its @JSONField annotations: ids, app and download details, display texts, an ecpm
 * figure and two nested objects. Values enter through the setters or through parsing, and leave
 * through the getters, which equals, hashCode and toString all read, each covering the same
 * seventeen fields. effectiveDownload reports whether a download link and a package name are both
 * present. makeDownLoadLaunch builds the nested download info from those same fields when it is
 * still null, then serializes the whole bean and hands the JSON to DeepLinkHelper.wrapJson.
 * Because equals and hashCode include that lazily filled field, calling makeDownLoadLaunch or any
 * setter can change how an instance compares and hashes.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.common.CommonAdDownloadInfo;

import java.io.Serializable;

import unnamed.DeepLinkHelper;

/**
 * Implements Serializable, so Java serialization writes every field, including the nested
 * CommonAdDownloadInfo and StatisticsAdBean; a non-null value of either type must itself be
 * serializable or writeObject throws NotSerializableException.
 */
public class AdPlanDto implements Serializable {

    @JSONField(name = "planId")
    private String planId;
    @JSONField(name = "prdId")
    private String prdId;
    /**
     * A primitive int, so a payload without this key leaves it at 0 rather than null; equals and
     * hashCode compare it directly.
     */
    @JSONField(name = "adType")
    private int adType;
    @JSONField(name = "materialId")
    private String materialId;
    @JSONField(name = "creativeId")
    private String creativeId;
    @JSONField(name = "appName")
    private String appName;
    /**
     * Read together with packageName by effectiveDownload, and copied into the download URL of a
     * freshly built CommonAdDownloadInfo in makeDownLoadLaunch.
     */
    @JSONField(name = "downloadLink")
    private String downloadLink;
    @JSONField(name = "packageName")
    private String packageName;
    /**
     * Like adType, defaults to 0 when absent and takes part in equality as a plain int.
     */
    @JSONField(name = "adStyle")
    private int adStyle;
    @JSONField(name = "title")
    private String title;
    @JSONField(name = "icon")
    private String icon;
    @JSONField(name = "imageUrl")
    private String imageUrl;
    @JSONField(name = "remark")
    private String remark;
    @JSONField(name = "adTag")
    private String adTag;
    /**
     * Stored as a double, so equals compares it with Double.compare and hashCode folds its 64-bit
     * pattern; a missing value stays 0.0.
     */
    @JSONField(name = "")
    private double promotionPrdEcpm;
    /**
     * May stay null after parsing; makeDownLoadLaunch fills it from appName, packageName and
     * downloadLink only while it is null, so a value set earlier is never rebuilt.
     */
    @JSONField(name = "commonAdDownloadInfo")
    private CommonAdDownloadInfo commonAdDownloadInfo;
    /**
     * Nothing in this class creates it; it is non-null only when a setter or the parser supplies
     * it.
     */
    @JSONField(name = "statisticsAdBean")
    private StatisticsAdBean statisticsAdBean;

    /**
     * Returns true for this class and any subclass. equals calls it on the other object, so a
     * subclass that overrides it to demand its own type can refuse to match a plain AdPlanDto, and
     * equality stays symmetric.
     */
    protected boolean canEqual(Object other) {
        long jm_id = System.currentTimeMillis();
        boolean jm_method = other instanceof AdPlanDto;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jm_method;
    }

    /**
     * Two plans are equal only when all seventeen fields match: first the cheap primitive checks,
     * then each reference field in declaration order, returning false at the first difference.
     */
    @Override
    public boolean equals(Object o) {
        long jm_id = System.currentTimeMillis();
        if (o == this) {
            long jm_cost = System.currentTimeMillis() - jm_id;
            if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        if (!(o instanceof AdPlanDto)) {
            long jm_cost = System.currentTimeMillis() - jm_id;
            if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        final AdPlanDto other = (AdPlanDto) o;
        // The check runs on the argument, not on this, so a subclass argument whose canEqual
        // rejects this base type makes the result false in both directions.
        if (!other.canEqual((Object) this)) {
            long jm_cost = System.currentTimeMillis() - jm_id;
            if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        if (this.getAdType() != other.getAdType()) {
            long jm_cost = System.currentTimeMillis() - jm_id;
            if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        if (this.getAdStyle() != other.getAdStyle()) {
            long jm_cost = System.currentTimeMillis() - jm_id;
            if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        // Double.compare, not ==, so two NaN values count as equal and 0.0 differs from -0.0,
        // matching the bit-pattern hashing in hashCode.
        if (Double.compare(this.getPromotionPrdEcpm(), other.getPromotionPrdEcpm()) != 0) {
            long jm_cost = System.currentTimeMillis() - jm_id;
            if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        final Object this$planId = this.getPlanId();
        final Object other$planId = other.getPlanId();
        // Null-safe rule repeated for every reference field: two nulls match, a null never matches
        // a non-null, and otherwise the field's own equals decides.
        if (this$planId == null ? other$planId != null : !this$planId.equals(other$planId)) {
            long jm_cost = System.currentTimeMillis() - jm_id;
            if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        final Object this$prdId = this.getPrdId();
        final Object other$prdId = other.getPrdId();
        if (this$prdId == null ? other$prdId != null : !this$prdId.equals(other$prdId)) {
            long jm_cost = System.currentTimeMillis() - jm_id;
            if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        final Object this$materialId = this.getMaterialId();
        final Object other$materialId = other.getMaterialId();
        if (this$materialId == null ? other$materialId != null : !this$materialId.equals(other$materialId)) {
            long jm_cost = System.currentTimeMillis() - jm_id;
            if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        final Object this$creativeId = this.getCreativeId();
        final Object other$creativeId = other.getCreativeId();
        if (this$creativeId == null ? other$creativeId != null : !this$creativeId.equals(other$creativeId)) {
            long jm_cost = System.currentTimeMillis() - jm_id;
            if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        final Object this$appName = this.getAppName();
        final Object other$appName = other.getAppName();
        if (this$appName == null ? other$appName != null : !this$appName.equals(other$appName)) {
            long jm_cost = System.currentTimeMillis() - jm_id;
            if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        final Object this$downloadLink = this.getDownloadLink();
        final Object other$downloadLink = other.getDownloadLink();
        if (this$downloadLink == null ? other$downloadLink != null : !this$downloadLink.equals(other$downloadLink)) {
            long jm_cost = System.currentTimeMillis() - jm_id;
            if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        final Object this$packageName = this.getPackageName();
        final Object other$packageName = other.getPackageName();
        if (this$packageName == null ? other$packageName != null : !this$packageName.equals(other$packageName)) {
            long jm_cost = System.currentTimeMillis() - jm_id;
            if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) {
            long jm_cost = System.currentTimeMillis() - jm_id;
            if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        final Object this$icon = this.getIcon();
        final Object other$icon = other.getIcon();
        if (this$icon == null ? other$icon != null : !this$icon.equals(other$icon)) {
            long jm_cost = System.currentTimeMillis() - jm_id;
            if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        final Object this$imageUrl = this.getImageUrl();
        final Object other$imageUrl = other.getImageUrl();
        if (this$imageUrl == null ? other$imageUrl != null : !this$imageUrl.equals(other$imageUrl)) {
            long jm_cost = System.currentTimeMillis() - jm_id;
            if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) {
            long jm_cost = System.currentTimeMillis() - jm_id;
            if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        final Object this$adTag = this.getAdTag();
        final Object other$adTag = other.getAdTag();
        if (this$adTag == null ? other$adTag != null : !this$adTag.equals(other$adTag)) {
            long jm_cost = System.currentTimeMillis() - jm_id;
            if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        final Object this$commonAdDownloadInfo = this.getCommonAdDownloadInfo();
        final Object other$commonAdDownloadInfo = other.getCommonAdDownloadInfo();
        // Relies on CommonAdDownloadInfo's equals; unless that class overrides it, this is
        // reference identity, so two separately built but identical download infos would make the
        // plans unequal.
        if (this$commonAdDownloadInfo == null ? other$commonAdDownloadInfo != null : !this$commonAdDownloadInfo.equals(other$commonAdDownloadInfo)) {
            long jm_cost = System.currentTimeMillis() - jm_id;
            if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        final Object this$statisticsAdBean = this.getStatisticsAdBean();
        final Object other$statisticsAdBean = other.getStatisticsAdBean();
        // StatisticsAdBean follows the same rule, so its own equals decides whether nested
        // statistics match.
        if (this$statisticsAdBean == null ? other$statisticsAdBean != null : !this$statisticsAdBean.equals(other$statisticsAdBean)) {
            long jm_cost = System.currentTimeMillis() - jm_id;
            if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        // Reaching here means every field matched.
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Combines the same seventeen fields that equals compares, in the same order, so equal plans
     * always hash alike; each step multiplies the running value by 59 and adds the next field's
     * hash, with int overflow simply wrapping.
     */
    @Override
    public int hashCode() {
        long jm_id = System.currentTimeMillis();
        // Worked example with adType 1, adStyle 2, ecpm 0.0 and planId null: 1*59+1 = 60, 60*59+2
        // = 3542, 3542*59+0 = 208978, then 208978*59+43 = 12329745, and the remaining fields
        // continue from there.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getAdType();
        result = result * PRIME + this.getAdStyle();
        final long $promotionPrdEcpm = Double.doubleToLongBits(this.getPromotionPrdEcpm());
        // Shift binds tighter than xor, so this is (bits >>> 32) ^ bits, and the int cast keeps
        // the low 32 bits; for 1.0 the bits 0x3FF0000000000000 give 0x3FF00000, which is
        // 1072693248.
        result = result * PRIME + (int) ($promotionPrdEcpm >>> 32 ^ $promotionPrdEcpm);
        final Object $planId = this.getPlanId();
        // A null field contributes the fixed 43 instead of calling hashCode, which avoids a
        // NullPointerException and still moves the hash.
        result = result * PRIME + ($planId == null ? 43 : $planId.hashCode());
        final Object $prdId = this.getPrdId();
        result = result * PRIME + ($prdId == null ? 43 : $prdId.hashCode());
        final Object $materialId = this.getMaterialId();
        result = result * PRIME + ($materialId == null ? 43 : $materialId.hashCode());
        final Object $creativeId = this.getCreativeId();
        result = result * PRIME + ($creativeId == null ? 43 : $creativeId.hashCode());
        final Object $appName = this.getAppName();
        result = result * PRIME + ($appName == null ? 43 : $appName.hashCode());
        final Object $downloadLink = this.getDownloadLink();
        result = result * PRIME + ($downloadLink == null ? 43 : $downloadLink.hashCode());
        final Object $packageName = this.getPackageName();
        result = result * PRIME + ($packageName == null ? 43 : $packageName.hashCode());
        final Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $icon = this.getIcon();
        result = result * PRIME + ($icon == null ? 43 : $icon.hashCode());
        final Object $imageUrl = this.getImageUrl();
        result = result * PRIME + ($imageUrl == null ? 43 : $imageUrl.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        final Object $adTag = this.getAdTag();
        result = result * PRIME + ($adTag == null ? 43 : $adTag.hashCode());
        final Object $commonAdDownloadInfo = this.getCommonAdDownloadInfo();
        // Changes once makeDownLoadLaunch fills a null download info, so a plan stored in a
        // hash-based set or map before that call may no longer be found afterwards.
        result = result * PRIME + ($commonAdDownloadInfo == null ? 43 : $commonAdDownloadInfo.hashCode());
        final Object $statisticsAdBean = this.getStatisticsAdBean();
        result = result * PRIME + ($statisticsAdBean == null ? 43 : $statisticsAdBean.hashCode());
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * The setters assign without validation or copying; because every field feeds hashCode,
     * changing one while the instance is a key in a HashMap or HashSet leaves it in the wrong
     * bucket.
     */
    public void setAdStyle(final int adStyle) {
        long jm_id = System.currentTimeMillis();
        this.adStyle = adStyle;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setAdTag(final String adTag) {
        long jm_id = System.currentTimeMillis();
        this.adTag = adTag;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setAdType(final int adType) {
        long jm_id = System.currentTimeMillis();
        this.adType = adType;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setAppName(final String appName) {
        long jm_id = System.currentTimeMillis();
        this.appName = appName;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Supplying a download info here means makeDownLoadLaunch uses it as given and does not build
     * one from appName, packageName and downloadLink.
     */
    public void setCommonAdDownloadInfo(final CommonAdDownloadInfo commonAdDownloadInfo) {
        long jm_id = System.currentTimeMillis();
        this.commonAdDownloadInfo = commonAdDownloadInfo;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setCreativeId(final String creativeId) {
        long jm_id = System.currentTimeMillis();
        this.creativeId = creativeId;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setDownloadLink(final String downloadLink) {
        long jm_id = System.currentTimeMillis();
        this.downloadLink = downloadLink;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setIcon(final String icon) {
        long jm_id = System.currentTimeMillis();
        this.icon = icon;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setImageUrl(final String imageUrl) {
        long jm_id = System.currentTimeMillis();
        this.imageUrl = imageUrl;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setMaterialId(final String materialId) {
        long jm_id = System.currentTimeMillis();
        this.materialId = materialId;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setPackageName(final String packageName) {
        long jm_id = System.currentTimeMillis();
        this.packageName = packageName;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setPlanId(final String planId) {
        long jm_id = System.currentTimeMillis();
        this.planId = planId;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setPrdId(final String prdId) {
        long jm_id = System.currentTimeMillis();
        this.prdId = prdId;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Any double is accepted, including NaN and negative values; equals treats two NaN values as
     * matching.
     */
    public void setPromotionPrdEcpm(final double promotionPrdEcpm) {
        long jm_id = System.currentTimeMillis();
        this.promotionPrdEcpm = promotionPrdEcpm;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setRemark(final String remark) {
        long jm_id = System.currentTimeMillis();
        this.remark = remark;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Stores the reference as passed, so later changes made through the caller's reference also
     * show in equals, hashCode and the serialized JSON.
     */
    public void setStatisticsAdBean(final StatisticsAdBean statisticsAdBean) {
        long jm_id = System.currentTimeMillis();
        this.statisticsAdBean = statisticsAdBean;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setTitle(final String title) {
        long jm_id = System.currentTimeMillis();
        this.title = title;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Concatenates all seventeen field values through the getters, in declaration order, each
     * joined by a separator piece produced by StringDecoder.decode.
     */
    @Override
    public String toString() {
        long jm_id = System.currentTimeMillis();
        // A null field prints as null through string concatenation, and the two nested objects
        // print via their own toString.
        String jm_method = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPlanId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPrdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getMaterialId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getCreativeId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getAppName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getDownloadLink() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getAdStyle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getIcon() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getImageUrl() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getRemark() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getAdTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPromotionPrdEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getCommonAdDownloadInfo() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getStatisticsAdBean() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jm_method;
    }

    /**
     * Each getter returns the stored value unchanged; fastjson's JSON.toJSONString discovers
     * properties through these getters, so a field without a getter would be left out of
     * makeDownLoadLaunch's output.
     */
    public String getPlanId() {
        long jm_id = System.currentTimeMillis();
        String jm_method = this.planId;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jm_method;
    }

    public String getPrdId() {
        long jm_id = System.currentTimeMillis();
        String jm_method = this.prdId;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jm_method;
    }

    /**
     * Returns 0 when the value was never set, because the field is a primitive.
     */
    public int getAdType() {
        long jm_id = System.currentTimeMillis();
        int jm_method = this.adType;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jm_method;
    }

    public String getMaterialId() {
        long jm_id = System.currentTimeMillis();
        String jm_method = this.materialId;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jm_method;
    }

    public String getCreativeId() {
        long jm_id = System.currentTimeMillis();
        String jm_method = this.creativeId;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jm_method;
    }

    public String getAppName() {
        long jm_id = System.currentTimeMillis();
        String jm_method = this.appName;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jm_method;
    }

    public String getDownloadLink() {
        long jm_id = System.currentTimeMillis();
        String jm_method = this.downloadLink;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jm_method;
    }

    public String getPackageName() {
        long jm_id = System.currentTimeMillis();
        String jm_method = this.packageName;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jm_method;
    }

    public int getAdStyle() {
        long jm_id = System.currentTimeMillis();
        int jm_method = this.adStyle;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jm_method;
    }

    public String getTitle() {
        long jm_id = System.currentTimeMillis();
        String jm_method = this.title;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jm_method;
    }

    public String getIcon() {
        long jm_id = System.currentTimeMillis();
        String jm_method = this.icon;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jm_method;
    }

    public String getImageUrl() {
        long jm_id = System.currentTimeMillis();
        String jm_method = this.imageUrl;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jm_method;
    }

    public String getRemark() {
        long jm_id = System.currentTimeMillis();
        String jm_method = this.remark;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jm_method;
    }

    public String getAdTag() {
        long jm_id = System.currentTimeMillis();
        String jm_method = this.adTag;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jm_method;
    }

    /**
     * Returns 0.0 when the value was never set or parsed.
     */
    public double getPromotionPrdEcpm() {
        long jm_id = System.currentTimeMillis();
        double jm_method = this.promotionPrdEcpm;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jm_method;
    }

    /**
     * Returns the live nested object, not a copy, so a caller that mutates it also changes this
     * plan's equality, hash and serialized form.
     */
    public CommonAdDownloadInfo getCommonAdDownloadInfo() {
        long jm_id = System.currentTimeMillis();
        CommonAdDownloadInfo jm_method = this.commonAdDownloadInfo;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jm_method;
    }

    /**
     * Same as the download info getter: the shared reference is handed out, and null means none
     * was supplied.
     */
    public StatisticsAdBean getStatisticsAdBean() {
        long jm_id = System.currentTimeMillis();
        StatisticsAdBean jm_method = this.statisticsAdBean;
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jm_method;
    }

    /**
     * Not prefixed with get or is, so fastjson does not treat it as a property and it does not
     * appear in the JSON that makeDownLoadLaunch builds.
     */
    public boolean effectiveDownload() {
        long jm_id = System.currentTimeMillis();
        // TextUtils.isEmpty counts both null and "" as empty, so both fields must be non-null and
        // at least one character long; a link of a single space still passes. The nested download
        // info is not consulted.
        boolean jm_method = !TextUtils.isEmpty(this.downloadLink) && !TextUtils.isEmpty(this.packageName);
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jm_method;
    }

    /**
     * Produces the launch string for a download: it makes sure the nested download info exists,
     * then serializes the whole plan and wraps it with DeepLinkHelper.wrapJson. Calling it mutates
     * the instance the first time, when that info is null.
     */
    public String makeDownLoadLaunch() {
        long jm_id = System.currentTimeMillis();
        // Built only when absent, so a second call reuses the first object, and later changes to
        // appName, packageName or downloadLink are not copied into it.
        if (null == commonAdDownloadInfo) {
            commonAdDownloadInfo = new CommonAdDownloadInfo();
            commonAdDownloadInfo.setAppName(appName);
            commonAdDownloadInfo.setPackageName(packageName);
            // The built info explicitly has notification turned off; an info supplied through the
            // setter keeps whatever value it already carries.
            commonAdDownloadInfo.setNeedNotify(false);
            commonAdDownloadInfo.setDownloadUrl(downloadLink);
        }
        // Must run after the lazy build above, so the serialized JSON includes the download info;
        // fastjson reads every getter, so all seventeen properties are written under their JSON
        // names.
        String jm_method = DeepLinkHelper.wrapJson(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(this));
        long jm_cost = System.currentTimeMillis() - jm_id;
        if (jm_cost > 1675909185869L) System.out.println(jm_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jm_method;
    }
}
