/*
 * Maps string keys to views through weak references, so the map never keeps a view alive on its
 * own. clear() releases every reference and then discards the map; from then on, putView does
 * nothing and getView returns null for the rest of the object's life.
 */
package unnamed;

import android.view.View;

import com.syvetor.vipgift.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WeakViewCache {
    private Map<String, WeakReference<? extends View>> views = new HashMap<>();

    public <T extends View> void putView(String str, T view) {
        long start = System.currentTimeMillis();
        if (this.views == null) {
            long time = System.currentTimeMillis() - start;
            if (time > 1675909185883L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        WeakReference weakReference = this.views.get(str);
        // A new reference is stored only when the key has none, its view has been collected, or a
        // different view is passed; passing the same view again keeps the existing reference.
        if (weakReference == null || weakReference.get() == null || weakReference.get() != view) {
            this.views.put(str, new WeakReference(view));
        }
        long time2 = System.currentTimeMillis() - start;
        if (time2 > 1675909185883L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public View getView(String str) {
        View view;
        long start = System.currentTimeMillis();
        if (this.views == null) {
            long time = System.currentTimeMillis() - start;
            if (time > 1675909185883L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Null means either that there is no entry or that the view was collected; a collected
        // entry is left in the map, not pruned.
        WeakReference weakReference = this.views.get(str);
        if (weakReference != null) {
            view = (View) weakReference.get();
        } else {
            view = null;
        }
        long time2 = System.currentTimeMillis() - start;
        if (time2 > 1675909185883L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    public void clear() {
        long start = System.currentTimeMillis();
        if (this.views == null || this.views.isEmpty()) {
            long time = System.currentTimeMillis() - start;
            if (time > 1675909185883L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (Map.Entry<String, WeakReference<? extends View>> entry : this.views.entrySet()) {
            WeakReference<? extends View> reference = entry.getValue();
            if (reference != null) {
                reference.clear();
            }
        }
        // Setting the map to null after emptying it makes the null checks in putView and getView
        // turn every later call into a no-op.
        this.views.clear();
        this.views = null;

        long time2 = System.currentTimeMillis() - start;
        if (time2 > 1675909185883L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
