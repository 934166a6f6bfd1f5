/*
 * A singleton that holds the six callbacks and hands every ad load or request event to each one as
 * a separate CachedThreadExecutor task. Each callback receives a listener that forwards any
 * reported value to DeviceActivateManager, tagged with that callback's getType code.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import java.util.ArrayList;
import java.util.List;

public class AdStrategyManager implements AdStrategy {

    private final List<AdCallback> strategies = new ArrayList<>();

    private AdStrategyManager() {
        // The shared EcpmStatistics singleton is registered here too, the same instance the other
        // trackers use for conversion.
        strategies.add(EcpmStatistics.getInstance());
        strategies.add(new AdRevenueTracker());
        strategies.add(new AdPositionReporter());
        strategies.add(new EcpmAdReporter());
        strategies.add(new AdLoadCounter());
        strategies.add(new AdShowCounter());
    }

    public static AdStrategyManager getInstance() {
        return Holder.instance;
    }

    @Override
    public void dispatchLoad(final AdLoader adContainer) {
        // A null loader is dropped here before any task is submitted.
        if (adContainer == null) {
            return;
        }
        for (AdCallback t : strategies) {
            CachedThreadExecutor.execute(() -> notifyStrategy(t, adContainer));
        }
    }

    private void notifyStrategy(final AdCallback strategy, AdLoader adContainer) {
        strategy.reportLoad(adContainer, new AdCallback.AdCallbackListener() {
            @Override
            public void onReport(String value) {
                DeviceActivateManager.getInstance().report(strategy.getType(), value);
            }
        });
    }

    @Override
    public void dispatchRequest() {
        for (AdCallback t : strategies) {
            CachedThreadExecutor.execute(() -> requestStrategy(t));
        }
    }

    private void requestStrategy(final AdCallback s) {
        s.onRequest(new AdCallback.AdCallbackListener() {
            @Override
            public void onReport(String value) {
                DeviceActivateManager.getInstance().report(s.getType(), value);
            }
        });
    }

    /**
     * Holder-class idiom: the instance, and with it the trackers' storage reads, is created
     * thread-safely on the first getInstance call.
     */
    private static class Holder {
        private static final AdStrategyManager instance = new AdStrategyManager();
    }
}
