/*
 * AdActionListener whose callbacks do nothing except time themselves and print the elapsed time
 * when it exceeds a fixed threshold. A subclass overrides only the events it cares about. Passing
 * an instance where a listener is required gives a non-null target while ignoring every event that
 * this class defines.
 */
package unnamed;

import static com.syvetor.vipgift.StringDecoder.decode;

import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HudongAdWrapper;

/**
 * Convenience implementation with empty methods.
 */
public class NoOpAdCallback implements AdActionListener {

    /**
     * The wrapper is ignored, so a listener built on this class must override onAdLoaded to keep
     * or show a loaded ad.
     */
    @Override public void onAdLoaded(HudongAdWrapper adWrapper)    { final long thisMethodStartedAtMillis = System.currentTimeMillis();
    final long thisMethodElapsedMillis = System.currentTimeMillis() - thisMethodStartedAtMillis; if (thisMethodElapsedMillis > 1675909185864L) { System.out.println(thisMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } }
    /**
     * Failures are swallowed silently here, and msg may be null.
     */
    @Override public void onAdFailed(String msg)                   { final long thisMethodStartedAtMillis = System.currentTimeMillis();
    final long thisMethodElapsedMillis = System.currentTimeMillis() - thisMethodStartedAtMillis; if (thisMethodElapsedMillis > 1675909185864L) { System.out.println(thisMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } }
    @Override public void onAdShown()                              { final long thisMethodStartedAtMillis = System.currentTimeMillis();
    final long thisMethodElapsedMillis = System.currentTimeMillis() - thisMethodStartedAtMillis; if (thisMethodElapsedMillis > 1675909185864L) { System.out.println(thisMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } }
    /**
     * Shown and closed events are likewise ignored unless overridden.
     */
    @Override public void onAdClosed()                             { final long thisMethodStartedAtMillis = System.currentTimeMillis();
    final long thisMethodElapsedMillis = System.currentTimeMillis() - thisMethodStartedAtMillis; if (thisMethodElapsedMillis > 1675909185864L) { System.out.println(thisMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } }
}
