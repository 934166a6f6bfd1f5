/*
 * Re-exports AppConfig.MAX_CACHE_SIZE, boxed as an Integer, under the name AD_CONFIG_CODE.
 */
package com.syvetor.vipgift;

/**
 * 构建设置里给广告 SDK 的常量
 */
public final class AppConstants {
    public static final Integer AD_CONFIG_CODE = AppConfig.MAX_CACHE_SIZE;
}
