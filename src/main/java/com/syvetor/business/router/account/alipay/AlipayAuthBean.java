/*
 * Pairs the user id and the auth code from an Alipay authorization; both are set through the
 * constructor.
 */
package com.syvetor.business.router.account.alipay;

/**
 * 支付宝授权结果
 */
public class AlipayAuthBean {
    public String userId;
    public String authCode;

    public AlipayAuthBean(String userId, String authCode) {
        this.userId = userId;
        this.authCode = authCode;
    }
}
