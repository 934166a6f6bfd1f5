/*
 * Implementations hand their value to AdCallbackListener.onReport; getType is the key that value
 * is reported under, so each strategy needs its own.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * One ad strategy that {@link AdStrategyManager} runs: it works out a value from a loaded ad or from a request
 * and hands it to its listener, which reports it under the strategy's type through device activation.
 */
public interface AdCallback {

    void reportLoad(AdLoader loader, AdCallbackListener listener);

    void onRequest(AdCallbackListener listener);

    int getType();

    interface AdCallbackListener {
        void onReport(String value);
    }
}
