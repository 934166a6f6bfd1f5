/*
 * Wraps another StatsListener and forwards each handleEvent call to it, reporting an event as
 * handled only when the wrapped listener says so.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.support.StatsListener;

import org.json.JSONObject;

class DelegatingStatsListener implements StatsListener {

    /**
     * May be null; handleEvent then treats every event as not handled.
     */
    private final StatsListener delegate;

    DelegatingStatsListener(StatsListener statsListener) {
        this.delegate = statsListener;
    }

    @Override
    public boolean handleEvent(String data, JSONObject result) {
        long j = 1675909186253L;
        long startTime = System.currentTimeMillis();
        boolean handled;
        // Short-circuits on a null delegate, so it is never called; otherwise the result is the
        // delegate's own answer, for example false when the delegate declines.
        if (this.delegate == null || !this.delegate.handleEvent(data, result)) {
            handled = false;
        } else {
            handled = true;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > j) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }
}
