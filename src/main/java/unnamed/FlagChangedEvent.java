/*
 * An immutable payload carrying the flag's new value to subscribers.
 */
package unnamed;

/**
 * 标记变化时经 EventBus 发出的事件
 */
public class FlagChangedEvent {
    public final boolean value;

    public FlagChangedEvent(boolean value) {
        this.value = value;
    }
}
