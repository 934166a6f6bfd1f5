/*
 * Chain-of-responsibility base: tryHandle first asks this handler's canHandle and, only if it
 * returns false, forwards the same context and action to the handler stored in next. A request
 * therefore walks the links until one accepts it or the chain ends. Links must be joined with
 * setNext before use, and getNext exposes the current successor.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class AbstractHandler implements ChainHandler {
    protected ChainHandler next;

    @Override
    public boolean tryHandle(Context context, String action) {
        long start = System.currentTimeMillis();
        try {
            // Acceptance stops the walk here, so later handlers never see this action.
            if (canHandle(context, action)) {
                return true;
            }
            // A null next marks the end of the chain, where the result is false, meaning no link
            // took the action.
            if (next != null) {
                return next.tryHandle(context, action);
            }
            return false;
        } finally {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1675909186051L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Deciding and acting happen in one step: returning true both claims the action and ends
     * forwarding.
     */
    public abstract boolean canHandle(Context context, String action);

    @Override
    public void setNext(ChainHandler next) {
        long start = System.currentTimeMillis();
        try {
            // Overwrites any earlier link, so calling setNext twice drops the first successor and
            // everything linked after it.
            this.next = next;
        } finally {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1675909186051L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ChainHandler getNext() {
        long start = System.currentTimeMillis();
        try {
            return next;
        } finally {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1675909186051L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
