/*
 * Adapts an HdAdBean to the HudongAdInfo interface: the image, label and jump-protocol getters
 * read straight from the bean, and bindClickListener attaches the click handling. On a click, the
 * handler first stores a deferred action and a target in PendingStore. It then dispatches the
 * bean's jump protocol through DeepLinkHelper and notifies the listener's onAdClicked. Finally it
 * sends a tracking request to the bean's click callback URL and reports the click to Sensors Data.
 * The deferred action calls the listener's onAdClosed.
 */
package com.telmeno.core.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.tuia.TuiAHdWebInterface;
import com.telmeno.core.common.HdAdBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.AdActionListener;
import unnamed.DeepLinkHelper;
import unnamed.HdAdLoader;
import unnamed.PendingStore;

public class HudongAdWrapper implements HudongAdInfo {
    private HdAdBean adBean;
    /**
     * Public and read at call time: both the click handler and the deferred action use whatever
     * listener this field holds when they run. Replacing it after binding redirects onAdClosed and
     * onAdClicked.
     */
    public AdActionListener listener;
    public HudongAdWrapper(HdAdBean adBean, AdActionListener listener) {
        this.adBean = adBean;
        this.listener = listener;
    }


    @Override
    public void bindClickListener(View readMoreBtnView) {
        // Each method times its own body and prints the elapsed milliseconds only when they exceed
        // the fixed limit. The result does not depend on this.
        long currentTimeMillis = System.currentTimeMillis();
        // With a null view nothing is bound, and the method only runs its timing check.
        if (null != readMoreBtnView) {
            View.OnClickListener clickListener = new View.OnClickListener() {

                // Runs later from PendingStore, not during the click. It reads the listener field
                // at that moment, so it reaches the listener current then.
                private void runListenerAction() {
                    long currentTimeMillis = System.currentTimeMillis();
                    listener.onAdClosed();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1675909185863L) {;
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));;
                    }
                }

                @Override
                public void onClick(View v) {
                    long currentTimeMillis1 = System.currentTimeMillis();
                    // Deferred callback, run once the web interface reports back
                    PendingStore.getInstance().setAction(() -> runListenerAction());
                    // Stores a decoded key together with the TuiAHdWebInterface class in the same
                    // store as the action. Both are set before the jump is dispatched below.
                    PendingStore.getInstance().setTarget(StringDecoder.decode(new byte[]{}, new byte[]{}), TuiAHdWebInterface.class);
                    // Uses the clicked view's context and the bean's jump protocol, the same value
                    // getJumpProtocol2 returns.
                    DeepLinkHelper.handleJsonAction(v.getContext(), adBean.getJumpProtocol());
                    // onAdClicked is skipped when no listener is set, but the tracking request and
                    // analytics below still run.
                    if (null != listener) {
                        listener.onAdClicked();
                    }
                    // The loader is looked up from the view's context on every click.
                    HdAdLoader.getInstance(v.getContext()).sendTrackingRequest(adBean.getClickCallbackUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long l1 = System.currentTimeMillis() - currentTimeMillis1;
                    if (l1 > 1675909185863L) {;
                        System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));;
                    }
                }
            };
            readMoreBtnView.setOnClickListener(clickListener);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1675909185863L) {;
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));;
        }
    }

    @Override
    public String getJumpProtocol2() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = adBean.getJumpProtocol();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1675909185863L) {;
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));;
        }
        return result;
    }

    @Override
    public String getImage() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = adBean.getImage();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1675909185863L) {;
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));;
        }
        return result;
    }

    @Override
    public String getLabel() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = adBean.getLabel();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1675909185863L) {;
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));;
        }
        return result;
    }
}
