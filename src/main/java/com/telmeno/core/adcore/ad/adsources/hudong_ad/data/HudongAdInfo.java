/*
 * Describes an interactive ad to its renderer, which binds a click view and reads the ad's jump
 * protocol, image and label.
 */
package com.telmeno.core.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

/**
 * One interactive (Hudong) ad as its renderer shows it: the view its click goes to, its jump protocol, image and
 * label.
 */
public interface HudongAdInfo {
    void bindClickListener(View view);

    String getJumpProtocol2();

    String getImage();

    String getLabel();
}
