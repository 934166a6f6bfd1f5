/*
 * Immutable state holder; subscribers compare state with 1, 2 or 3.
 */
package unnamed;

/**
 * 上报请求的状态，经 EventBus 发出：1 开始，2 成功，3 失败
 */
public class BusEvent {
    public final int state;

    public BusEvent(int state) {
        this.state = state;
    }
}
