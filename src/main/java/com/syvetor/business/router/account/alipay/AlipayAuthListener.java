package com.syvetor.business.router.account.alipay;

public interface AlipayAuthListener {

    void onSuccess(AlipayAuthBean authBean);

    void onFailure(String message);

    void onCancel();
}
