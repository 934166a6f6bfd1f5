/*
 * Holds one process-wide statistics sink that forwards events to a DefaultStatService unless a
 * StatisticsFilter intercepts them, and flushes that service when the app has no started activity
 * left. getInstance creates the single instance with double-checked locking. init must then set
 * the filter and register activity lifecycle callbacks before report is used, because report
 * dereferences the filter. reportAdEvent packs ad details into a JSON object and goes through
 * report, so the filter applies to it as well.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.statistics.support.StatisticsFilter;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatisticsManager implements StatSink {

    private static volatile StatisticsManager instance = null;

    /**
     * Double-checked locking on a volatile field: only the first call's context is used to build
     * the delegate, and contexts passed on later calls are ignored.
     */
    public static StatisticsManager getInstance(Context context) {
        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager(context);
                }
            }
        }
        StatisticsManager result = instance;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1675909186246L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Volatile so that a value set on one thread is visible to readers on other threads.
     */
    private static volatile String param;

    /** the statistics param a jump protocol's config part hands on (DeepLinkHelper); the latest is kept */
    public static void updateParam(String value) {
        param = value;
    }

    /**
     * Set only by init, and null until then.
     */
    private StatisticsFilter filter;
    private final StatSink delegate;

    private StatisticsManager(Context context) {
        delegate = new DefaultStatService(context);
    }

    /**
     * Each call replaces the filter and registers one more lifecycle callback, so calling init
     * twice would make every stop of the last started activity flush twice.
     */
    public void init(StatisticsFilter filter) {
        long start = System.currentTimeMillis();
        this.filter = filter;

        // The Application comes from the IModuleSceneAdService found through ServiceLocator, so
        // that service must be registered before init.
        final IModuleSceneAdService service = ServiceLocator.getService(IModuleSceneAdService.class);
        Application application = service.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            // Counts the app's activities that are between onStart and onStop. Lifecycle callbacks
            // run on the main thread, so this plain int is only touched from that thread.
            private int startedCount = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                long start = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1675909186245L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                long start = System.currentTimeMillis();
                startedCount++;
                long cost = System.currentTimeMillis() - start;
                if (cost > 1675909186245L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                long start = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1675909186245L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                long start = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1675909186245L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                long start = System.currentTimeMillis();
                startedCount--;
                flushIfIdle();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1675909186245L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                long start = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1675909186245L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                long start = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1675909186245L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // With activities A and B: A starts (count 1), B starts (2), A stops (1, returns
            // early), B stops (0, flushes the delegate).
            private void flushIfIdle() {
                long start = System.currentTimeMillis();
                if (startedCount > 0) {
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1675909186245L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                flush();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1675909186245L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long cost = System.currentTimeMillis() - start;
        if (cost > 1675909186246L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void report(String eventName, JSONObject eventProperties) {
        long start = System.currentTimeMillis();
        // Intercepted events are dropped, not queued: only a debug log naming the event is
        // written, and the delegate never sees them.
        if (!filter.shouldIntercept(eventName, eventProperties)) {
            delegate.report(eventName, eventProperties);
        } else {
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1675909186246L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** an ad event of a position (its type, source, placement and message), reported as the statistics' other events */
    public void reportAdEvent(int type, String positionId, String source, String placement, String message) {
        try {
            // org.json's put removes the key when the value is null, so a null positionId, source,
            // placement or message is left out of the event rather than stored as null; type is
            // always present.
            report("ad_event", new JSONObject().put("type", type).put("positionId", positionId).put("source", source)
                    .put("placement", placement).put("message", message));
        } catch (JSONException e) {
            // On a JSONException the event is not reported, and only the stack trace is printed.
            e.printStackTrace();
        }
    }

    @Override
    public void flush() {
        long start = System.currentTimeMillis();
        // Flushing bypasses the filter and goes straight to the delegate.
        delegate.flush();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1675909186246L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
