/*
 * The fields are boxed, so a missing a or b stays null rather than 0.
 */
package unnamed;

/**
 * 一条分组规则：c 为设备号末位，a、b 为该组的周期和天数
 */
public class LabConfig {
    public Integer a;
    public Integer b;
    public String c;
}
