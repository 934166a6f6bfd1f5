/*
 * Declares the user service: the WeChat sign-in result, a Volley login answered through its
 * listeners, WeChat and Alipay binding checks, and attribution time.
 */
package com.telmeno.core.base.services;

import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;

public interface IUserService {
    WxUserLoginResult getWxUserInfo();

    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    long getUserAttributionTime();
}
