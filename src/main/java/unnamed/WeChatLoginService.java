/*
 * Login and logout both report through an EventListener2.
 */
package unnamed;

import android.content.Context;

/**
 * 微信登录
 */
public interface WeChatLoginService {

    void loginWeChat(Context context, EventListener2 eventListener);

    void logoutWeChat(Context context, EventListener2 eventListener);
}
