/*
 * Only onAdClicked has a default, so implementers must handle loaded, failed, shown and closed
 * themselves.
 */
package unnamed;

import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HudongAdWrapper;

/**
 * The events of one interactive (Hudong) ad: loaded (with the ad), failed, shown, clicked and closed (when its page
 * reports back).
 */
public interface AdActionListener {
    void onAdLoaded(HudongAdWrapper adWrapper);

    void onAdFailed(String msg);

    void onAdShown();

    void onAdClosed();

    default void onAdClicked() {
    }
}
