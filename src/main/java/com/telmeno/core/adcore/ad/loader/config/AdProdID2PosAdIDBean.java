package com.telmeno.core.adcore.ad.loader.config;

/**
 * 产品广告位与广告位 id 的对应
 */
public class AdProdID2PosAdIDBean {
}
