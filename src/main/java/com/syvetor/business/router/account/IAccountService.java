package com.syvetor.business.router.account;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;

import unnamed.AccountCallback;
import unnamed.AccountData;
import unnamed.EventListener2;

public interface IAccountService extends IProvider {

    String getToken();

    String getUserId();

    AccountData getAccountInfo();

    void setToken(String token);

    void login(Context context, EventListener2 listener);

    void logout();

    void registerListener(AccountCallback listener);

    void authorizeAlipay(Context context, AlipayAuthListener listener);

    default String getAccountToken() {
        return getToken();
    }

    default String getAccountIdentifier() {
        return getUserId();
    }

    default AccountData getAccountData() {
        return getAccountInfo();
    }

    /**
     * Runs the plain login flow with the same listener; there is no separate Weixin path here.
     */
    default void authorizeWeixin(Context context, EventListener2 listener) {
        login(context, listener);
    }

    void fetchAccount(AccountCallback callback);

    /**
     * Needs no Context. It goes through fetchAccount, not through login(Context, EventListener2).
     */
    default void login(AccountCallback callback) {
        fetchAccount(callback);
    }

    void setActivityChannel(String activityChannel);
}
