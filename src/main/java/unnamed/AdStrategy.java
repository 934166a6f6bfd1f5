/*
 * Two entry points: one per loaded AdLoader, one per request that carries no ad.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * Runs the ad strategies: on a loaded ad and on a request.
 */
public interface AdStrategy {

    void dispatchLoad(AdLoader loader);

    void dispatchRequest();
}
