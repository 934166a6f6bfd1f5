package com.telmeno.core.adcore.ad.data;

/**
 * 预加载配置
 */
public class PreLoadBean {
}
