/*
 * Defines a listener with a register step, event delivery as plain strings and a release step,
 * plus one constant label.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 *
 * 事件接口
 */
public interface EventListener2 {
    /**
     * 注册事件监听
     */
    void register(ActionEvent actionEvent);


    /**
     * 事件通知
     */
    void onEvent(String event);

    /**
     * 事件释放
     */
    void clear();

    /**
     * Interface fields are implicitly public static final, so this is computed once when the
     * interface is initialized.
     */
    String LABEL = StringDecoder.decode(new byte[]{}, new byte[]{});
}
