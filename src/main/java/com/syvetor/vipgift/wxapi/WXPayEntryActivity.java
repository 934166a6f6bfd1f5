package com.syvetor.vipgift.wxapi;

/**
 * 微信支付结果的回调页面（微信按 包名.wxapi.WXPayEntryActivity 查找）
 */
public class WXPayEntryActivity extends com.syvetor.business.pay.wxpay.WXPayEntryActivity {
}
