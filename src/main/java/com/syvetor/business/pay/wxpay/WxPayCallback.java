/*
 * Receives a payment result as a pair of an integer code and a message.
 */
package com.syvetor.business.pay.wxpay;

import android.util.Pair;

public interface WxPayCallback {
    void onResult(Pair<Integer, String> result);
}
