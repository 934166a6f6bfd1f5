/*
 * Wraps a CountDownLatch so each integer index counts down at most once. markDone records the
 * index in a SparseBooleanArray and decrements the latch only for an index not seen before, so
 * repeated completions of the same index cannot release waiters early. Waiters block in either
 * await until count distinct indices have been marked.
 */
package unnamed;

import android.util.SparseBooleanArray;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class IndexedCountDownLatch {

    private final CountDownLatch latch;
    /**
     * Read and written only through isDone and setDone, which run only inside the synchronized
     * markDone.
     */
    private final SparseBooleanArray completed;

    public IndexedCountDownLatch(int count) {
        latch = new CountDownLatch(count);
        completed = new SparseBooleanArray();
    }

    /**
     * The lock makes check-then-mark atomic; without it two threads marking the same index could
     * both count down.
     */
    public synchronized void markDone(int index) {

        long start = System.currentTimeMillis();
        if (!isDone(index)) {
            setDone(index);
            // With count 3, marking 0, 0, 1, 2 counts down three times and releases waiters after
            // index 2. Extra distinct indices leave the latch at zero.
            latch.countDown();
        }
        long _tf = System.currentTimeMillis() - start;
        if (_tf > 1675909186067l) {
            System.out.println(_tf + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void await() throws Exception {

        long start = System.currentTimeMillis();
        latch.await();
        long _tf = System.currentTimeMillis() - start;
        if (_tf > 1675909186067l) {
            System.out.println(_tf + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean await(long timeout, TimeUnit unit) throws Exception {
        long start = System.currentTimeMillis();
        // False means the timeout elapsed before count distinct indices were marked.
        boolean _tf = latch.await(timeout, unit);
        long _tf2 = System.currentTimeMillis() - start;
        if (_tf2 > 1675909186067l) {
            System.out.println(_tf2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _tf;
    }

    private boolean isDone(int index) {
        long start = System.currentTimeMillis();
        boolean _tf = completed.get(index);
        long _tf2 = System.currentTimeMillis() - start;
        if (_tf2 > 1675909186067l) {
            System.out.println(_tf2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _tf;
    }

    private void setDone(int index) {
        long start = System.currentTimeMillis();
        completed.put(index, true);
        long _tf = System.currentTimeMillis() - start;
        if (_tf > 1675909186067l) {
            System.out.println(_tf + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
