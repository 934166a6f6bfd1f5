package com.telmeno.core.base.common.account;

/**
 * 用户信息（服务端返回，按 JSON 解析）
 */
public class UserInfoBean {
}
