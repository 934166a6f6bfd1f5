/*
 * Holds app-wide constants, most copied once from the application handler that ServiceManager
 * returns, plus a few fixed values and strings produced by StringDecoder. Every field is static
 * final and is filled when the class first initializes, in the order written. The handler must
 * therefore already be in place before any code first reads a field here, and later changes in the
 * handler are never seen. ChannelHelper and StoragePaths read these fields directly, so touching
 * any one of them runs all of these initializers at once.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class AppConfig {

    /**
     * Each getter call goes through ServiceManager.getInstance() again rather than through a held
     * reference. If any of these calls throws, the class fails to initialize, and every later
     * access to AppConfig fails with NoClassDefFoundError.
     */
    public static final int appIdNumeric = ServiceManager.getInstance().getAppHandler().getAppIdNumeric();

    /**
     * Values are kept exactly as the handler returns them; nothing here trims or checks them, so a
     * null from the handler stays null.
     */
    public static final String appKeyB = ServiceManager.getInstance().getAppHandler().getAppKeyB();
    public static final String appKeyC = ServiceManager.getInstance().getAppHandler().getAppKeyC();
    /**
     * This is an alias of appKeyB rather than a separate handler value. It must stay below
     * appKeyB, because a static initializer cannot refer by simple name to a field declared later.
     */
    public static final String wxAppId = appKeyB;
    public static final String appKeyD = ServiceManager.getInstance().getAppHandler().getAppKeyD();
    public static final String appKeyE = ServiceManager.getInstance().getAppHandler().getAppKeyE();
    public static final String appKeyF = ServiceManager.getInstance().getAppHandler().getAppKeyF();
    public static final String appKeyG = ServiceManager.getInstance().getAppHandler().getAppKeyG();
    public static final String appKeyH = ServiceManager.getInstance().getAppHandler().getAppKeyH();
    public static final String appKeyI = ServiceManager.getInstance().getAppHandler().getAppKeyI();
    public static final String appKeyJ = ServiceManager.getInstance().getAppHandler().getAppKeyJ();
    public static final String appKeyK = ServiceManager.getInstance().getAppHandler().getAppKeyK();
    public static final String appKeyL = ServiceManager.getInstance().getAppHandler().getAppKeyL();
    public static final String appKeyM = ServiceManager.getInstance().getAppHandler().getAppKeyM();
    public static final String appKeyN = ServiceManager.getInstance().getAppHandler().getAppKeyN();
    public static final String appKeyO = ServiceManager.getInstance().getAppHandler().getAppKeyO();
    public static final String appKeyP = ServiceManager.getInstance().getAppHandler().getAppKeyP();
    public static final String appKeyX = ServiceManager.getInstance().getAppHandler().getAppKeyX();
    public static final String appKeyY = ServiceManager.getInstance().getAppHandler().getAppKeyY();
    public static final String appKeyZ = ServiceManager.getInstance().getAppHandler().getAppKeyZ();

    public static final String appKeyAA = ServiceManager.getInstance().getAppHandler().getAppKeyAA();
    public static final String appKeyAB = ServiceManager.getInstance().getAppHandler().getAppKeyAB();
    public static final String appKeyAC = ServiceManager.getInstance().getAppHandler().getAppKeyAC();
    public static final String appKeyAD = ServiceManager.getInstance().getAppHandler().getAppKeyAD();
    public static final String appKeyAE = ServiceManager.getInstance().getAppHandler().getAppKeyAE();
    public static final String appKeyAF = ServiceManager.getInstance().getAppHandler().getAppKeyAF();
    public static final String appKeyAG = ServiceManager.getInstance().getAppHandler().getAppKeyAG();
    public static final String appKeyAH = ServiceManager.getInstance().getAppHandler().getAppKeyAH();

    public static final String appKeyBB = ServiceManager.getInstance().getAppHandler().getAppKeyBB();
    public static final String appKeyCC = ServiceManager.getInstance().getAppHandler().getAppKeyCC();
    public static final String appKeyDD = ServiceManager.getInstance().getAppHandler().getAppKeyDD();
    public static final String appKeyEE = ServiceManager.getInstance().getAppHandler().getAppKeyEE();
    public static final String appKeyFF = ServiceManager.getInstance().getAppHandler().getAppKeyFF();
    public static final String appKeyGG = ServiceManager.getInstance().getAppHandler().getAppKeyGG();
    public static final String appKeyHH = ServiceManager.getInstance().getAppHandler().getAppKeyHH();
    public static final String appKeyII = ServiceManager.getInstance().getAppHandler().getAppKeyII();
    public static final String appKeyJJ = ServiceManager.getInstance().getAppHandler().getAppKeyJJ();
    public static final String appKeyKK = ServiceManager.getInstance().getAppHandler().getAppKeyKK();
    public static final String appKeyLL = ServiceManager.getInstance().getAppHandler().getAppKeyLL();
    public static final String appKeyMM = ServiceManager.getInstance().getAppHandler().getAppKeyMM();
    /**
     * This is read as an int, not a string. ChannelHelper copies it into its own default and uses
     * it when a channel is not numeric and when setChannelCode receives -1.
     */
    public static final int defaultChannelCodeConst = ServiceManager.getInstance().getAppHandler().getDefaultChannelCode();

    public static final String appKeyOO = ServiceManager.getInstance().getAppHandler().getAppKeyOO();
    public static final String appKeyPP = ServiceManager.getInstance().getAppHandler().getAppKeyPP();
    public static final String appKeyQQ = ServiceManager.getInstance().getAppHandler().getAppKeyQQ();

    public static final String appKeySS = ServiceManager.getInstance().getAppHandler().getAppKeySS();

    public static final String appKeyTT = ServiceManager.getInstance().getAppHandler().getAppKeyTT();
    public static final String appKeyUU = ServiceManager.getInstance().getAppHandler().getAppKeyUU();
    public static final String appKeyVV = ServiceManager.getInstance().getAppHandler().getAppKeyVV();
    public static final String appKeyWW = ServiceManager.getInstance().getAppHandler().getAppKeyWW();
    public static final String appKeyXX = ServiceManager.getInstance().getAppHandler().getAppKeyXX();
    public static final String appKeyYY = ServiceManager.getInstance().getAppHandler().getAppKeyYY();
    public static final String appKeyZZ = ServiceManager.getInstance().getAppHandler().getAppKeyZZ();

    /**
     * This is copied from ProductConfig at initialization; unlike the fields above, it does not go
     * through the application handler.
     */
    public static final String productId = ProductConfig.PRODUCT_ID;
    // 构建设置里没有这两项：没有渠道跳过广告，没有默认小程序
    public static final String skipAdChannel = null;
    public static final String defaultMiniProgramId = null;

    /**
     * Each preference key comes from one StringDecoder.decode call during class initialization, so
     * the decoding happens once rather than on every read.
     */
    public static final String prefKeyQ = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String prefKeyR = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String prefKeyS = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String prefKeyT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String prefKeyU = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String prefKeyV = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String prefKeyW = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String prefKeyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String prefKeyRR = StringDecoder.decode(new byte[]{}, new byte[]{});
}
