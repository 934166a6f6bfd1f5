/*
 * Both property names are decoded once, when the class loads, and shared as constants.
 */
package com.syvetor.business.statistics;

import com.syvetor.vipgift.StringDecoder;

/**
 * 埋点的属性名
 */
public class StatConfig {
    public static final String staticKeyS = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String staticKeyZ = StringDecoder.decode(new byte[]{}, new byte[]{});
}
