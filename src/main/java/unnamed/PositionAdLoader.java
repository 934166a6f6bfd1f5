/*
 * Turns the outcome of a position's configuration load into a single answer for a BaseCallback: an
 * ad id or a failure, delivered on the main thread. A loaded configuration yields the ad id of its
 * first ad entry. A missing or empty configuration, or a load failure, goes through reportError.
 * reportError falls back to an ad id set earlier with setAdId and reports failure only when none
 * is set. Load failures are also logged and sent to the statistics manager.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdConfigManager;

public final class PositionAdLoader implements ConfigCallback {
    /**
     * May be null; results are then logged but never delivered on any path.
     */
    private final BaseCallback callback;
    /**
     * Fallback ad id, consulted only on the failure paths; null or zero-length means there is no
     * fallback.
     */
    private String adId;
    private String logTag;
    private final String positionId;

    public PositionAdLoader(String str, BaseCallback baseCallback) {
        this.positionId = str;
        this.callback = baseCallback;
    }

    @Override
    public void onConfigLoaded(PositionConfigBean positionConfigBean) {
        long startTime = System.currentTimeMillis();
        // A config counts as empty in three ways: a null bean, a null ad-config list, or a list
        // with no entries. Each of them ends in reportError with code -1.
        if (positionConfigBean == null || positionConfigBean.getAdConfig() == null || positionConfigBean.getAdConfig().isEmpty()) {
            LogUtils2.logErrorMessage(this.logTag, this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            reportError(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtils2.logDebug(this.logTag, this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only the first entry is used. For entries [x, y] the delivered id is x's, and the
            // preset adId plays no part on this path.
            final String adId2 = positionConfigBean.getAdConfig().get(0).getAdId();
            BaseCallback baseCallback = this.callback;
            if (baseCallback != null) {
                // The id is held in a final local, so the posted task delivers the value read at
                // this point.
                ThreadUtils3.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        long startTime = System.currentTimeMillis();
                        PositionAdLoader.this.callback.onAdIdReady(adId2);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1675909185911L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1675909185912L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadFailed(int i, String str) {
        long startTime = System.currentTimeMillis();
        LogUtils2.logErrorMessage(this.logTag, this.positionId + str);
        // Reports the failure to statistics with the position id and the failure message, passing
        // empty strings for the two middle arguments.
        StatisticsManager.getInstance(AdConfigManager.getContext()).reportAdEvent(3, this.positionId, "", "", str);
        // Runs after the log and statistics calls, so the callback hears about the failure only
        // after both have been made.
        reportError(i, str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1675909185912L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null callback ends the method with nothing posted. Otherwise the choice between failure
     * and fallback id is made inside the posted task.
     */
    private void reportError(final int i, final String str) {
        long startTime = System.currentTimeMillis();
        if (this.callback == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1675909185912L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // a known ad id takes precedence over reporting the failure
        ThreadUtils3.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                // adId is read when the task runs, not when it is posted, so a setAdId call made
                // in between decides the outcome. TextUtils.isEmpty treats both null and
                // zero-length as empty.
                if (TextUtils.isEmpty(PositionAdLoader.this.adId)) {
                    // With no fallback, the code and message given to reportError reach the
                    // callback unchanged, for example -1 from an empty configuration.
                    PositionAdLoader.this.callback.onLoadFailed(i, str);
                } else {
                    PositionAdLoader.this.callback.onAdIdReady(PositionAdLoader.this.adId);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1675909185912L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsedTotal = System.currentTimeMillis() - startTime;
        if (elapsedTotal > 1675909185912L) {
            System.out.println(elapsedTotal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every later log call reads this tag; until it is set, logging receives null as the tag.
     */
    public void setLogTag(String str) {
        long startTime = System.currentTimeMillis();
        this.logTag = str;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1675909185912L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAdId(String str) {
        long startTime = System.currentTimeMillis();
        this.adId = str;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1675909185912L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Subclasses receive results through onAdIdReady and, optionally, onLoadFailed.
     * PositionAdLoader calls both only from tasks posted to the main thread.
     */
    public static abstract class BaseCallback implements ConfigCallback {
        public abstract void onAdIdReady(String str);

        /**
         * Final and empty, so a subclass cannot receive the raw configuration; the loader turns it
         * into an onAdIdReady call instead.
         */
        @Override
        @Deprecated
        public final void onConfigLoaded(PositionConfigBean positionConfigBean) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1675909185912L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Does nothing by default. A subclass overrides it to react to failures that have no
         * fallback ad id.
         */
        @Override
        public void onLoadFailed(int i, String str) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1675909185912L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
