/*
 * Login and logout share the AlipayAuthListener callback type and take a Context to start the
 * flow.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.alipay.AlipayAuthListener;

/**
 * 支付宝登录
 */
public interface AlipayLoginService {

    void loginAlipay(Context context, AlipayAuthListener listener);

    void logoutAlipay(Context context, AlipayAuthListener listener);
}
