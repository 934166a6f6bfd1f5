/*
 * Holds fixed build-time values as public static final constants: identifiers, build type and
 * flavor, debug and logging switches, endpoint URLs, numeric limits and version data. The class
 * has no methods and no state, so other code just reads the constants directly. The String, int
 * and boolean constants are set from literals, which makes them compile-time constants. Callers
 * compile those values in, so they must be rebuilt when a value here changes.
 */
package com.syvetor.vipgift;

/**
 * 应用配置常量类
 */
public final class AppConfig {
    public static final String SETTING_A = "";
    public static final String SETTING_B = "";
    public static final String SETTING_C = "";
    public static final String SETTING_D = "";
    public static final String SETTING_E = "";
    public static final String SETTING_F = "";
    public static final String PLATFORM_ID = "20";
    public static final String SETTING_H = "";
    public static final String APP_ID = "30085";
    public static final String SETTING_J = "";
    public static final String SETTING_K = "";
    public static final String SETTING_L = "";
    public static final String SETTING_M = "";
    public static final String SETTING_N = "";
    public static final String SETTING_O = "";
    public static final String SETTING_P = "";
    public static final String SETTING_Q = "";
    public static final String SETTING_R = "";
    public static final String SETTING_S = "";
    public static final String SETTING_T = "";
    public static final String SETTING_U = "";
    public static final String SETTING_V = "";
    public static final String SETTING_W = "";
    public static final String SETTING_X = "";
    public static final String SETTING_Y = "";
    public static final String SETTING_Z = "";
    public static final String SETTING_LOWER_B = "";
    /**
     * 本次构建的类型
     */
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR_NAME = "trump";
    public static final String SETTING_G_LOWER = "";
    public static final String SETTING_H_LOWER = "";
    public static final String SETTING_I_LOWER = "";
    /**
     * A compile-time false constant, so code guarded by a plain if on this flag can be left out of
     * the compiled output.
     */
    public static final boolean DEBUG_MODE = false;
    public static final String SETTING_K_LOWER = "";
    /**
     * Same kind of compile-time switch as DEBUG_MODE, so changing it takes effect only in code
     * compiled against the new value.
     */
    public static final boolean LOG_ENABLED = false;
    public static final String SETTING_M_LOWER = "";
    public static final String SETTING_N_LOWER = "";
    public static final String SETTING_O_LOWER = "";
    public static final String SETTING_P_LOWER = "";
    public static final String SETTING_Q_LOWER = "";
    public static final String SETTING_R_LOWER = "";
    /**
     * 基础URL
     */
    public static final String BASE_URL = "https://service.example/";
    public static final String SETTING_U_LOWER = "";
    public static final String SETTING_V_LOWER = "";
    public static final String SETTING_W_LOWER = "";
    public static final String SETTING_X_LOWER = "";
    /**
     * Has the same value as BASE_URL, but the two are separate constants, so changing one leaves
     * the other as it is.
     */
    public static final String API_URL = "https://service.example/";
    public static final String SETTING_Y_LOWER = "";
    /**
     * Declared as a boxed Integer, so unlike the String, int and boolean constants it is not a
     * compile-time constant. Callers read it from this class at run time.
     */
    public static final Integer RETRY_LIMIT = 177;
    public static final String SETTING_AA = "";
    public static final String SETTING_AB = "";
    public static final String SETTING_AC = "";
    public static final String SETTING_AD = "";
    public static final String SETTING_AE = "";
    public static final String SETTING_AF = "";
    /**
     * Also a boxed Integer, so it is read at run time and unboxed wherever it is used as an int.
     */
    public static final Integer MAX_CACHE_SIZE = 2500000;
    public static final String SETTING_AG = "";

    /**
     * 版本号
     */
    public static final int VERSION_CODE = 100;
    /**
     * 版本名
     */
    public static final String VERSION_NAME = "1.0.0";

}
