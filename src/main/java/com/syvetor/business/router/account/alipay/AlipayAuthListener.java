/*
 * Implementers supply the three onAuth methods; the shorter onSuccess, onFailure and onCancel
 * defaults only forward to them, so either set of names reaches the same code.
 */
package com.syvetor.business.router.account.alipay;

public interface AlipayAuthListener {

    void onAuthSuccess(AlipayAuthBean authBean);

    void onAuthFailed(String message);

    void onAuthCancel();

    default void onSuccess(AlipayAuthBean authBean) {
        onAuthSuccess(authBean);
    }

    default void onFailure(String message) {
        onAuthFailed(message);
    }

    default void onCancel() {
        onAuthCancel();
    }
}
