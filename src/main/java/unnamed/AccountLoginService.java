/*
 * Routes WeChat and Alipay login and logout requests from any Context to the helper classes, first
 * resolving a usable Activity and, for login, checking a permission. Each entry point takes the
 * Activity behind the given Context, falls back to the current Activity tracked by
 * ActivityStackManager, and returns silently if neither exists. loginWeChatWithCallback wraps
 * loginWeChat and turns its error and cancel events into LoginCallback notifications. One shared
 * instance is reached through getInstance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;
import com.syvetor.business.router.account.other.LoginCallback;
import com.syvetor.business.utils.ActivityStackManager;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;

public class AccountLoginService implements WeChatLoginService, AlipayLoginService, LoginProvider {

    /**
     * Holder idiom: the instance is created when this nested class is first initialized, on the
     * first getInstance call, and JVM class initialization makes that creation thread-safe without
     * locking.
     */
    private static class SingletonHolder {
        private static final AccountLoginService instance = new AccountLoginService();
    }

    public static AccountLoginService getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the service.
     */
    private AccountLoginService() {

    }

    @Override
    public void loginAlipay(Context context, AlipayAuthListener listener) {
        if (context == null)
            return;
        // A non-Activity Context, such as an application Context, falls back to the tracked
        // current Activity; with no Activity at all the request is dropped and the listener hears
        // nothing.
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStackManager.getInstance().getCurrentActivity();
            if (activity == null)
                return;
        }
        // Without location permission the failure is reported before any request reaches
        // AlipayAuthHelper.
        if (!AppUtils2.hasLocationPermission()){
            listener.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AlipayAuthHelper.login(activity, listener);
    }

    @Override
    public void logoutAlipay(Context context, AlipayAuthListener listener) {
    }

    @Override
    public void loginWeChat(Context context, EventListener2 eventListener) {
        if (context == null)
            return;
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStackManager.getInstance().getCurrentActivity();
            if (activity == null)
                return;
        }
        // The phone permission is checked against the resolved Activity, and a refusal goes
        // through onEvent, the same channel WeChatAuthHelper uses for SDK errors.
        if (!AppUtils2.hasPhonePermission(activity)){
            eventListener.onEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        WeChatAuthHelper.requestUserInfo(activity, eventListener);
    }

    @Override
    public void logoutWeChat(Context context, EventListener2 eventListener) {
        if (context == null)
            return;
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStackManager.getInstance().getCurrentActivity();
            if (activity == null)
                return;
        }
        // Logout does not check any permission.
        WeChatAuthHelper.revokeOauth(activity, eventListener);
    }

    @Override
    public void loginWeChatWithCallback(String s, Context context, final LoginCallback loginCallback) {
        // Without phone permission this returns before onLoginStart, so the callback receives
        // nothing; loginWeChat would repeat the same check.
        if (!AppUtils2.hasPhonePermission(context)){
            return;
        }
        if (loginCallback !=null){
            loginCallback.onLoginStart(LoginCallback.LOGIN_STYLE.WEIXIN);
        }
        // Each override calls the adapter's own handling first. Both an error (onEvent) and a user
        // cancel (clear) become onLoginFail, while register only calls super, so the callback gets
        // no success notification from here.
        loginWeChat(context, new WeChatAuthAdapter(){
            @Override
            public void register(ActionEvent action) {
                super.register(action);
            }

            @Override
            public void onEvent(String fail) {
                super.onEvent(fail);
                if (loginCallback !=null){
                    loginCallback.onLoginFail();
                }
            }

            @Override
            public void clear() {
                super.clear();
                if (loginCallback !=null){
                    loginCallback.onLoginFail();
                }
            }
        });

    }
}
