/*
 * tryHandle returns true when this link handled the action; setNext and getNext link the chain.
 */
package unnamed;

import android.content.Context;

/**
 * 跳转协议处理链中的一环：能处理则处理，否则交给下一环
 */
public interface ChainHandler {

    boolean tryHandle(Context context, String action);

    void setNext(ChainHandler next);

    ChainHandler getNext();
}
