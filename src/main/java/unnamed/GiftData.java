/*
 * Plain public fields: retryCount starts at 0 and the strings start null until they are filled.
 */
package unnamed;

/**
 * 服务端下发的礼包配置
 */
public class GiftData {
    public String primaryValue;
    public String secondaryValue;
    public String extraValue;
    public String tertiaryValue;
    public String trailingValue;
    public int retryCount;
    public String updateToken;
}
