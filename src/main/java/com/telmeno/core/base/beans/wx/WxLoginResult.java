/*
 * Lombok bean of a WeChat authorization: a result code, OpenID and UnionID, and a nested nickname
 * and icon URL.
 */
package com.telmeno.core.base.beans.wx;

import lombok.Data;

/**
 * 微信授权的结果
 */
@Data
public class WxLoginResult {
    private int resultCode;
    private String openId;
    private String unionId;
    private UserInfo userInfo;

    @Data
    public static class UserInfo {
        private String nickName;
        private String iconUrl;
    }
}
