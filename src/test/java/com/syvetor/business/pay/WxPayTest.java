/*
 * Covers both ends of a WeChat payment. When the Robolectric environment lacks WeChat,
 * WxPay.startPay answers code 3 through the callback at once and leaves no callback stored. When
 * WeChat replies, the reply is built with the SDK's own send call and delivered to
 * WXPayEntryActivity. That page passes a cancel on once as code 1 to the stored callback and as a
 * PayEvent with state 1, clears the callback and closes. A second reply, once the callback is
 * gone, adds nothing.
 */
package com.syvetor.business.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.syvetor.business.pay.wxpay.WxPayCallback;
import com.syvetor.business.pay.wxpay.WxPayManager;
import com.syvetor.vipgift.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WxPayTest {
    /**
     * Both lists are per test instance and gather everything the payment code reports, so the
     * sizes prove nothing arrived twice.
     */
    private final List<PayEvent> events = new ArrayList<>();
    private final List<Pair<Integer, String>> results = new ArrayList<>();
    private final WxPayCallback callback = new WxPayCallback() {
        @Override
        public void onResult(Pair<Integer, String> result) {
            results.add(result);
        }
    };

    /**
     * The test object itself subscribes; it is registered only during the second test.
     */
    @Subscribe
    public void onPayEvent(PayEvent event) {
        events.add(event);
    }

    @Test
    public void withoutWeChatAPaymentEndsAsFailedAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppWXPayBean bean = new AppWXPayBean();
        bean.appId = "wx-test";
        WxPay.startPay(activity, bean, callback);
        assertEquals(1, results.size());
        // Code 3 is the failure result, given synchronously.
        assertEquals(3, (int) results.get(0).first);
        assertNull(WxPayManager.getInstance().getCallback());
    }

    /** WeChat answers a payment by starting the app's WXPayEntryActivity with the response. */
    private WXPayEntryActivity answerFromWeChat(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The SDK's token entry travels in the bundle with the response before the message is
        // sent.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // send starts the target activity, so the started Intent is taken from the shadow
        // application and used to create the page.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).create().get();
    }

    @Test
    public void weChatsAnswerReachesTheCallbackAndTheEventBusAndThePageCloses() {
        EventBus.getDefault().register(this);
        try {
            WxPayManager.getInstance().setCallback(callback);
            // Error code -2 maps to result 1 and a PayEvent with state 1.
            assertTrue(answerFromWeChat(-2).isFinishing());
            assertEquals(1, (int) results.get(0).first);
            assertEquals(1, events.size());
            assertEquals(1, events.get(0).state);
            assertNull(WxPayManager.getInstance().getCallback());

            assertTrue(answerFromWeChat(0).isFinishing());
            // The callback was cleared by the first answer, so the second, successful answer
            // reaches neither the list nor the bus, but the page still closes.
            assertEquals(1, results.size());
            assertEquals(1, events.size());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
