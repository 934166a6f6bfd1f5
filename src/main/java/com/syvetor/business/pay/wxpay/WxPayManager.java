/*
 * A lazily created singleton that holds one callback at a time; setting a new callback replaces
 * the pending one.
 */
package com.syvetor.business.pay.wxpay;

/**
 * 保存当前微信支付的回调，等待微信返回结果
 */
public class WxPayManager {
    private static WxPayManager instance;
    private WxPayCallback callback;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized WxPayManager getInstance() {
        if (instance == null) {
            instance = new WxPayManager();
        }
        return instance;
    }

    public WxPayCallback getCallback() {
        return callback;
    }

    public void setCallback(WxPayCallback callback) {
        this.callback = callback;
    }
}
