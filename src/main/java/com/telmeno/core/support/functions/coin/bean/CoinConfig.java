package com.telmeno.core.support.functions.coin.bean;

/**
 * 金币任务的配置（服务端返回，按 JSON 解析）
 */
public class CoinConfig {
}
