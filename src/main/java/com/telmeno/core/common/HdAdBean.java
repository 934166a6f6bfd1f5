/*
 * Plain data holder. Lombok's @Data generates its getters, setters, equals, hashCode and toString.
 */
package com.telmeno.core.common;

import lombok.Data;

/**
 * 互动广告: the jump protocol its click hands on, its image and label, and the url a click is reported to
 */
@Data
public class HdAdBean {
    private String jumpProtocol;
    private String image;
    private String label;
    private String clickCallbackUrl;
}
