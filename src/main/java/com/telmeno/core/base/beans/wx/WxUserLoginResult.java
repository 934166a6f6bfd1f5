/*
 * Lombok bean of the signed-in user: ids, current IP, city and timestamps, and whether WeChat and
 * Alipay are bound.
 */
package com.telmeno.core.base.beans.wx;

import lombok.Data;

/**
 * 登录后的用户信息
 */
@Data
public class WxUserLoginResult {
    private String userId;
    private String currentIp;
    private String currentCity;
    private long currentTimeStamp;
    private long ctime;
    private boolean bindWeixinFlag;
    private boolean bindAliFlag;
    private String aliUserId;
}
