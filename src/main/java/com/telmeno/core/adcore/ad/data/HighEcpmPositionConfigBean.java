/*
 * Groups strategy entries by the outcome of a request: each entry is a full PositionConfigBean
 * plus the id and name of an ad pool.
 */
package com.telmeno.core.adcore.ad.data;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 高价值广告池的策略配置: 请求成功与失败时各自的广告池
 */
public class HighEcpmPositionConfigBean {
    /**
     * Public fields that are read and written directly; only the nested items get Lombok
     * accessors.
     */
    public List<SuccessPositionConfigItem> successConfigs;
    public List<ErrorPositionConfigItem> errorConfigs;

    @Getter
    @Setter
    public static class SuccessPositionConfigItem extends PositionConfigBean {
        private String adPoolId;
        private String adPoolName;
    }

    @Getter
    @Setter
    public static class ErrorPositionConfigItem extends PositionConfigBean {
        private String adPoolId;
        private String adPoolName;
    }
}
