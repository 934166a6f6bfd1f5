/*
 * A process-wide singleton counter that starts at 0 on each run.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Numbers the ad config requests of this run (ApiClient sends the number with each one).
 */
public class CounterStore {

    private static final CounterStore instance = new CounterStore();
    private final AtomicInteger count = new AtomicInteger();

    public static CounterStore getInstance() {
        return instance;
    }

    /**
     * Increments atomically before returning: the first call gets 1 and the second 2, and
     * concurrent callers never share a number.
     */
    public int getCount() {
        return count.incrementAndGet();
    }
}
