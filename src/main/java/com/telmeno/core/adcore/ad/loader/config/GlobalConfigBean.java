/*
 * Global ad settings as parsed; only the frequency-control switch is held.
 */
package com.telmeno.core.adcore.ad.loader.config;

/**
 * 广告的全局配置
 */
public class GlobalConfigBean {
    public AdFrequencyConfig adFrequencyConfig;

    /** 广告频次控制: l == 1 为开启 */
    public static class AdFrequencyConfig {
        public int l;
    }
}
