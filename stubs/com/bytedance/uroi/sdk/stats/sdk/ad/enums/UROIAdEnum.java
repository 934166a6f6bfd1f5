// Stand-in for the Bytedance UROI attribution SDK's ad enums (the SDK is not served): only the types
// unnamed.AdStatsInfo names; the SDK's values are not known here.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public class UROIAdEnum {
    public enum Operate {}

    public enum ADN {}

    public enum UnionType {}

    public enum Channel {}
}
