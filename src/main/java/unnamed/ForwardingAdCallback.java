/*
 * Null-safe pass-through for AdActionListener: each callback hands its argument unchanged to the
 * listener given at construction and does nothing when that listener is null. Every method also
 * measures its own running time and prints it only when it exceeds a fixed threshold. The class is
 * not final and its methods can be overridden, so a subclass can intercept single events and still
 * forward the rest by calling super.
 */
package unnamed;

import static com.syvetor.vipgift.StringDecoder.decode;

import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HudongAdWrapper;

/**
 * Forwards every callback to the wrapped listener, if there is one.
 */
public class ForwardingAdCallback implements AdActionListener {

    /**
     * May be null. The constructor does not check it; instead each callback tests it on every
     * call.
     */
    private final AdActionListener callback;

    public ForwardingAdCallback(AdActionListener callback) {
        this.callback = callback; }

    /**
     * adWrapper is forwarded as given, including null.
     */
    @Override
    public void onAdLoaded(HudongAdWrapper adWrapper) { final long thisMethodStartedAtMillis = System.currentTimeMillis();

        if (callback != null) {
            callback.onAdLoaded(adWrapper);
        } final long thisMethodElapsedMillis = System.currentTimeMillis() - thisMethodStartedAtMillis; if (thisMethodElapsedMillis > 1675909185863L) { System.out.println(thisMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } }

    /**
     * msg is forwarded unchanged; from HdAdLoader it can be a Volley error message, which may be
     * null.
     */
    @Override
    public void onAdFailed(String msg) { final long thisMethodStartedAtMillis = System.currentTimeMillis();

        if (callback != null) {
            callback.onAdFailed(msg);
        } final long thisMethodElapsedMillis = System.currentTimeMillis() - thisMethodStartedAtMillis; if (thisMethodElapsedMillis > 1675909185863L) { System.out.println(thisMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } }

    @Override
    public void onAdShown() { final long thisMethodStartedAtMillis = System.currentTimeMillis();

        if (callback != null) {
            callback.onAdShown();
        } final long thisMethodElapsedMillis = System.currentTimeMillis() - thisMethodStartedAtMillis; if (thisMethodElapsedMillis > 1675909185863L) { System.out.println(thisMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } }

    /**
     * Shown, closed and clicked events carry no data, so they only relay the event itself.
     */
    @Override
    public void onAdClosed() { final long thisMethodStartedAtMillis = System.currentTimeMillis();

        if (callback != null) {
            callback.onAdClosed();
        } final long thisMethodElapsedMillis = System.currentTimeMillis() - thisMethodStartedAtMillis; if (thisMethodElapsedMillis > 1675909185863L) { System.out.println(thisMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } }

    @Override
    public void onAdClicked() { final long thisMethodStartedAtMillis = System.currentTimeMillis();

        if (callback != null) {
            callback.onAdClicked();
        } final long thisMethodElapsedMillis = System.currentTimeMillis() - thisMethodStartedAtMillis; if (thisMethodElapsedMillis > 1675909185863L) { System.out.println(thisMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } }
}
