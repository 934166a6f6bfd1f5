/*
 * Starts a login and reports its steps to the LoginCallback; s is passed along as given.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.other.LoginCallback;

/**
 * 带过程回调的第三方登录
 */
public interface LoginProvider {

    void loginWeChatWithCallback(String s, Context context, LoginCallback loginCallback);
}
