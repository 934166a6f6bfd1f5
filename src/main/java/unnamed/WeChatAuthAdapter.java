/*
 * All three methods are empty, so subclasses override only the events they need.
 */
package unnamed;

/**
 * EventListener2 的空实现，按需覆写
 */
public class WeChatAuthAdapter implements EventListener2 {

    @Override
    public void register(ActionEvent actionEvent) {
    }

    @Override
    public void onEvent(String event) {
    }

    @Override
    public void clear() {
    }
}
