/*
 * Process-wide singleton holding at most one pending action and one pending target pair for later
 * pickup. Each setter overwrites any earlier value that was not taken. Each take method returns
 * the stored value and clears it, so a value reaches one taker and a second take returns null.
 */
package unnamed;

import android.util.Pair;

import com.telmeno.core.base.common.BaseJsInterface;
import com.syvetor.vipgift.StringDecoder;

public class PendingStore {

    /**
     * volatile is required for the double-checked locking below; without it another thread could
     * see a partly constructed instance.
     */
    private static volatile PendingStore INSTANCE;
    private PendingAction action;
    private Pair<String, Class<? extends BaseJsInterface>> target;

    public static PendingStore getInstance() {
        long start = System.currentTimeMillis();
        if (INSTANCE == null) {
            synchronized (PendingStore.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and entering the lock.
                if (INSTANCE == null) {
                    INSTANCE = new PendingStore();
                }
            }
        }

        PendingStore _tf = INSTANCE;
        long _tf2 = System.currentTimeMillis() - start;
        if (_tf2 > 1675909186065l) {
            System.out.println(_tf2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _tf;
    }

    public void setAction(PendingAction action) {
        long start = System.currentTimeMillis();
        this.action = action;
        long _tf = System.currentTimeMillis() - start;
        if (_tf > 1675909186065l) {
            System.out.println(_tf + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public PendingAction takeAction() {
        long start = System.currentTimeMillis();
        // Returns null when nothing was set or it was already taken.
        PendingAction action = this.action;
        this.action = null;
        long _tf = System.currentTimeMillis() - start;
        if (_tf > 1675909186065l) {
            System.out.println(_tf + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return action;
    }

    public void setTarget(String target, Class<? extends BaseJsInterface> clazz) {
        long start = System.currentTimeMillis();
        // A new pair replaces any target not yet taken, so that earlier target is lost.
        this.target = new Pair<>(target, clazz);
        long _tf = System.currentTimeMillis() - start;
        if (_tf > 1675909186065l) {
            System.out.println(_tf + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Pair<String, Class<? extends BaseJsInterface>> takeTarget() {
        long start = System.currentTimeMillis();
        Pair<String, Class<? extends BaseJsInterface>> target = this.target;
        // Clearing after the read makes the target consumable once; setTarget must run again
        // before the next take returns non-null.
        this.target = null;
        long _tf = System.currentTimeMillis() - start;
        if (_tf > 1675909186065l) {
            System.out.println(_tf + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return target;
    }

}
