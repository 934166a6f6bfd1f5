/*
 * Serializable ad material record; Lombok's @Data generates its accessors, equals, hashCode and
 * toString, except the hand-written button getter.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.Serializable;

import lombok.Data;

@Data
public class MaterialDto implements Serializable {

    private String button;
    private String detail;
    private String icons;
    private String image;
    private String label;
    private String video;
    private int id;

    /**
     * 按钮默认文案，如果为空返回一个默认按钮文案
     */
    public String getButton() {
        // Null and zero-length text both take the decoded fallback.
        if (TextUtils.isEmpty(button)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }else {
            return button;
        }
    }
}
