/*
 * Receives WeChat's reply to a pay request and hands it to the waiting callback. onCreate and
 * onNewIntent both pass their intent to the SDK, which calls onResp. onResp parses the reply once,
 * gives it to the callback, shows it as a toast, posts the pay event and clears the callback, then
 * closes the activity.
 */
package com.syvetor.business.pay.wxpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.pay.WxPay;
import com.syvetor.business.utils.AppUtils2;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppConfig;

public abstract class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Keeps getIntent() returning the newest intent when this activity instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {

        // Without a stored callback, a pay reply only shows the SDK's errStr and no event is
        // posted.
        if (WxPayManager.getInstance().getCallback() != null) {
            Pair<Integer, String> payState = WxPay.parseResponse(baseResp);
            WxPayManager.getInstance().getCallback().onResult(payState);
            ToastUtils.showToast(AppUtils2.getApplication(), payState.second);
            WxPay.postEvent(payState.first, payState.second);
            // Clearing the callback makes a second reply for the same request take the else branch
            // instead of calling the callback twice.
            WxPayManager.getInstance().setCallback(null);
        }else {
            if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
                ToastUtils.showToast(this, baseResp.errStr);
            }
        }
        // Runs for every reply, so the activity closes whether or not a callback was waiting.
        finish();
    }
}
