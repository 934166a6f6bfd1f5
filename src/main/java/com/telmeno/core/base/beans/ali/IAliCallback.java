/*
 * A success delivers the authorization result, while a failure delivers only an error message.
 */
package com.telmeno.core.base.beans.ali;

/**
 * 支付宝授权的回调
 */
public interface IAliCallback {
    void onLoginSuccessful(AliLoginResult aliLoginResult);

    void onLoginFailure(String errorMsg);
}
