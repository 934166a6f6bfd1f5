/*
 * Success gives the PositionConfigBean; failure gives a code and a message instead of a config.
 */
package unnamed;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

/**
 * The answer of an ad position's config request: the strategy, or the code and message of the failure.
 */
public interface ConfigCallback {
    void onConfigLoaded(PositionConfigBean config);

    void onLoadFailed(int code, String message);
}
