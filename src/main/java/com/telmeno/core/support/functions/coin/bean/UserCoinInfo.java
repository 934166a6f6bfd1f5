package com.telmeno.core.support.functions.coin.bean;

/**
 * 用户的金币信息（服务端返回，按 JSON 解析）
 */
public class UserCoinInfo {
}
