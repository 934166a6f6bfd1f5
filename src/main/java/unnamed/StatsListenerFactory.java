/*
 * Supplies a StatsListener by creating an UploadEventFilter with a null argument.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.support.StatsListener;

public class StatsListenerFactory {

    public StatsListener a() {
        long j = 1675909186253L;
        long startTime = System.currentTimeMillis();
        // A new instance on every call, so callers never share a listener through this factory.
        UploadEventFilter createListener =  new UploadEventFilter(null);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > j) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return createListener;
    }
}
