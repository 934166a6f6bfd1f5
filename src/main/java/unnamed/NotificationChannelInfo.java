/*
 * An immutable pair whose two values are set once in the constructor.
 */
package unnamed;

/**
 * 通知渠道：id 与显示给用户的名称
 */
public class NotificationChannelInfo {
    public final String id;
    public final String name;

    public NotificationChannelInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
