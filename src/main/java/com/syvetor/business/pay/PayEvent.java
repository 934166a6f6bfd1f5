/*
 * Carries a payment result's state code and an optional message.
 */
package com.syvetor.business.pay;

/**
 * 支付结果事件（0 成功，1 取消，2 失败，3 其他）
 */
public class PayEvent {
    public int state;
    public String message;
}
