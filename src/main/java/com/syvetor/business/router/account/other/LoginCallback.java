/*
 * Reports the start of a login with its style, WEIXIN or ALIPAY, and reports a failure.
 */
package com.syvetor.business.router.account.other;

/**
 * 第三方登录过程的回调
 */
public interface LoginCallback {

    enum LOGIN_STYLE {
        WEIXIN, ALIPAY
    }

    void onLoginStart(LOGIN_STYLE style);

    void onLoginFail();
}
