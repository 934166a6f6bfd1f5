/*
 * Forwards ad statistics calls to the StatsRouter singleton, one static method per router call.
 * Each method times the forwarded call with System.currentTimeMillis and prints the elapsed
 * milliseconds only when they exceed the fixed threshold. The facade keeps no state of its own.
 */
package unnamed;

import java.util.List;

import com.syvetor.vipgift.StringDecoder;

/**
 * 广告统计门面
 */
public class AdStatisticsFacade {

    /**
     * Passes all four settings unchanged to StatsRouter.configure; what they control is decided
     * there.
     */
    public static void reportBatch(int batchSize, int interval, int retryIntervalMs, List<String> excludedEvents) {

        long startTime = System.currentTimeMillis();

        StatsRouter.getInstance().configure(batchSize, interval, retryIntervalMs, excludedEvents);

        long endTime = System.currentTimeMillis();

        long delta = endTime - startTime;

        // The elapsed time is measured around the router call alone, so printing depends only on
        // how long that call took.
        if (delta > 1675909185906L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }

    /**
     * Returns the int from StatsRouter.check exactly as given, without interpreting it.
     */
    public static int track(String profileId, String spaceId, String clickTime, boolean isJumpToDesktop, boolean hotLaunchSuccess) {

        long startTime = System.currentTimeMillis();

        int result = StatsRouter.getInstance().check(profileId, spaceId, clickTime, isJumpToDesktop, hotLaunchSuccess);

        long endTime = System.currentTimeMillis();

        long delta = endTime - startTime;

        if (delta > 1675909185906L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        return result;
    }

    /**
     * Forwards the event to StatsRouter.acquire and returns nothing.
     */
    public static void report(String eventType, String objectId, String packageName) {

        long startTime = System.currentTimeMillis();

        StatsRouter.getInstance().acquire(eventType, objectId, packageName);

        long endTime = System.currentTimeMillis();

        long delta = endTime - startTime;

        if (delta > 1675909185906L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }

    /**
     * Same as report, but also forwards the code and message to StatsRouter.release.
     */
    public static void reportWithCode(String eventType, String objectId, String packageName, int code, String msg) {

        long startTime = System.currentTimeMillis();

        StatsRouter.getInstance().release(eventType, objectId, packageName, code, msg);

        long endTime = System.currentTimeMillis();

        long delta = endTime - startTime;

        if (delta > 1675909185906L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }
}
