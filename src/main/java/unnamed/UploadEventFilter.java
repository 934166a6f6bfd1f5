/*
 * Decides whether a statistics event is dropped before upload. It combines a list of event names
 * from IModuleSceneAdService with three fixed event names, each of which has its own drop rule.
 * Events that are not dropped by these rules are passed to an optional wrapped filter.
 */
package unnamed;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.support.UploadFilter;

import java.util.List;

import org.json.JSONObject;

/**
 * 事件上报过滤器
 *
 */
class UploadEventFilter implements UploadFilter {

    /**
     * May be null; in that case every event that passes the checks in this class is kept.
     */
    private final UploadFilter delegate;

    UploadEventFilter(UploadFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldDrop(String event, JSONObject jsonObject) {
        long t0 = System.currentTimeMillis();
        List<String> adTaskList = ServiceLocator.getService(IModuleSceneAdService.class).getFilterUploadEventList();
        // optInt returns 0 when the key is missing or its value is not numeric, so a missing field
        // counts as zero and can trigger a drop.
        boolean valueIsZero = jsonObject.optInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) == 0;
        boolean contains = adTaskList != null && adTaskList.size() > 0 && adTaskList.contains(event);
        // True only for events that are in the list, so the second named event can never be
        // dropped for a listed event's sake alone.
        boolean valueNot200 = contains && jsonObject.optInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) != 200;
        boolean name = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event);
        boolean name1 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event);
        boolean name2 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event);
        // Each of the three named events is dropped only under its own rule: the second when its
        // field is 0, the third when it is listed and another field is not 200, the first when it
        // is listed. Otherwise it falls through to the delegate even if it is listed. For example,
        // the third name, listed, with value 200 is not dropped here. Any other listed event is
        // always dropped.
        if (name1 || name2 || name) {
            if (name1 && valueIsZero || name2 && valueNot200 || (name && contains)) {
                long t1 = System.currentTimeMillis() - t0;
                if (t1 > 1675909186253L) {
                    System.out.println(t1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } else if (contains) {
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1675909186253L) {
                System.out.println(t1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        boolean shouDrop = delegate != null && delegate.shouldDrop(event, jsonObject);

        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1675909186253L) {
            System.out.println(t1 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return shouDrop;
    }
}
