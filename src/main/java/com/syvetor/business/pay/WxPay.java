/*
 * Starts a WeChat Pay request and turns its reply into a state code and message. startPay
 * registers the caller's callback in WxPayManager before sending, so the entry activity can find
 * it when the reply comes back. On a failure before sending, it reports state 3 at once and clears
 * the callback. parseResponse maps the SDK error code to states 0 to 3, and postEvent broadcasts a
 * state and message on the default EventBus.
 */
package com.syvetor.business.pay;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.pay.wxpay.WxPayCallback;
import com.syvetor.business.pay.wxpay.WxPayManager;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WxPay {

    /**
     * The installed WeChat app must report an API level of at least PAY_SUPPORTED_SDK_INT.
     * Otherwise the callback gets state 3, a toast is shown and no request is sent.
     */
    public static void startPay(Activity context, AppWXPayBean appWXPayBean, WxPayCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appWXPayBean.appId, false);
        int wxPPayAPI = api.getWXAppSupportAPI();
        if (wxPPayAPI >= Build.PAY_SUPPORTED_SDK_INT) {

            // Set before sendReq so the reply handler can reach it; it stays registered until a
            // reply clears it.
            WxPayManager.getInstance().setCallback(callback);
            PayReq request = new PayReq();
            request.appId = appWXPayBean.appId;
            request.partnerId = appWXPayBean.partnerId;
            request.prepayId = appWXPayBean.prepayId;
            request.packageValue = appWXPayBean.packageStr;
            request.nonceStr = appWXPayBean.nonceStr;
            request.timeStamp = appWXPayBean.timestamp;
            request.sign = appWXPayBean.sign;
            // A false return means the request was not handed to WeChat, so the stored callback
            // gets state 3 and is removed, since no reply will follow.
            if (!api.sendReq(request)) {
                WxPayManager.getInstance().getCallback().onResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                WxPayManager.getInstance().setCallback(null);
            }
        } else {
            callback.onResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
            WxPayManager.getInstance().setCallback(null);
            ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 解析微信返回的支付结果
     */
    public static Pair<Integer, String> parseResponse(BaseResp baseResp) {

        // These defaults are returned unchanged when the response is not a pay command: state 3
        // with a fixed message.
        int payState = 3;
        String payStateMsg = StringDecoder.decode(new byte[]{}, new byte[]{});

        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 (success) maps to state 0, -2 (user cancel) to 1 and -1 (general error) to
            // 2. Any other code, such as -5, gives state 3 with the SDK's errStr, or a fixed
            // message when errStr is null or empty.
            switch (baseResp.errCode) {
                case 0:
                    payState = 0;
                    payStateMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case -2:
                    payState = 1;
                    payStateMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case -1:
                    payState = 2;
                    payStateMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                default:
                    payState = 3;
                    payStateMsg = baseResp.errStr;
                    if (payStateMsg == null || "".equals(payStateMsg)) {
                        payStateMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    break;
            }

        }

        return Pair.create(payState, payStateMsg);
    }

    /**
     * Subscribers receive a PayEvent carrying these two values; no callback is involved here.
     */
    public static void postEvent(int state, String msg) {
        PayEvent event = new PayEvent();
        event.state = state;
        event.message = msg;
        EventBus.getDefault().post(event);
    }
}
