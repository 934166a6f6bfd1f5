package com.telmeno.core.base.common.account;

/**
 * 金币账户；UserManager 以本类为锁读写用户信息
 */
public class CoinBean {
}
