/*
 * Answers the AppHandler queries with constants from AppConfig, one getter per constant, and keeps
 * no state beyond what init stores from the constructor's Application. Getter letters and constant
 * names do not always match. For example, getAppKeyG returns PLATFORM_ID and getAppKeyBB returns
 * SETTING_LOWER_B, so anyone changing a value must follow the getter's body rather than its name.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import com.syvetor.business.router.app.AppHandler;
import com.syvetor.vipgift.AppConfig;

import unnamed.AbstractApplicationHost;

/**
 * AppHandler answering from the build settings ({@link AppConfig}); settings the build does not carry read "".
 * It holds the Application as the app's {@link unnamed.ApplicationHost}.
 */
public class VipgiftAppHandler extends AbstractApplicationHost implements AppHandler {

    public VipgiftAppHandler(Application application) {
        // init comes from AbstractApplicationHost and is the only work done on construction.
        init(application);
    }

    @Override
    public int getAppIdNumeric() {
        // Parses the same string that getAppKeyI returns, so APP_ID must be a decimal int. "1024"
        // gives 1024, while a value with letters or one outside the int range throws
        // NumberFormatException to the caller.
        return Integer.parseInt(AppConfig.APP_ID);
    }

    @Override
    public int getDefaultChannelCode() {
        // The default channel code is the RETRY_LIMIT constant itself, with no conversion.
        return AppConfig.RETRY_LIMIT;
    }

    @Override
    public String getAppKeyB() {
        return AppConfig.SETTING_B;
    }

    @Override
    public String getAppKeyC() {
        return AppConfig.SETTING_C;
    }

    @Override
    public String getAppKeyD() {
        return AppConfig.SETTING_D;
    }

    @Override
    public String getAppKeyE() {
        return AppConfig.SETTING_E;
    }

    @Override
    public String getAppKeyF() {
        return AppConfig.SETTING_F;
    }

    @Override
    public String getAppKeyG() {
        // Returns PLATFORM_ID, not a SETTING_G constant.
        return AppConfig.PLATFORM_ID;
    }

    @Override
    public String getAppKeyH() {
        return AppConfig.SETTING_H;
    }

    @Override
    public String getAppKeyI() {
        // The raw APP_ID string; getAppIdNumeric returns the same value parsed to an int.
        return AppConfig.APP_ID;
    }

    @Override
    public String getAppKeyJ() {
        return AppConfig.SETTING_J;
    }

    @Override
    public String getAppKeyK() {
        return AppConfig.SETTING_K;
    }

    @Override
    public String getAppKeyL() {
        return AppConfig.SETTING_L;
    }

    @Override
    public String getAppKeyM() {
        return AppConfig.SETTING_M;
    }

    @Override
    public String getAppKeyN() {
        return AppConfig.SETTING_N;
    }

    @Override
    public String getAppKeyO() {
        return AppConfig.SETTING_O;
    }

    @Override
    public String getAppKeyP() {
        return AppConfig.SETTING_P;
    }

    @Override
    public String getAppKeyX() {
        // X, Y and Z return SETTING_X, SETTING_Y and SETTING_Z, while the doubled XX and YY
        // further down return the _LOWER constants instead.
        return AppConfig.SETTING_X;
    }

    @Override
    public String getAppKeyY() {
        return AppConfig.SETTING_Y;
    }

    @Override
    public String getAppKeyZ() {
        return AppConfig.SETTING_Z;
    }

    @Override
    public String getAppKeyAA() {
        return AppConfig.SETTING_AA;
    }

    @Override
    public String getAppKeyAB() {
        return AppConfig.SETTING_AB;
    }

    @Override
    public String getAppKeyAC() {
        return AppConfig.SETTING_AC;
    }

    @Override
    public String getAppKeyAD() {
        return AppConfig.SETTING_AD;
    }

    @Override
    public String getAppKeyAE() {
        return AppConfig.SETTING_AE;
    }

    @Override
    public String getAppKeyAF() {
        return AppConfig.SETTING_AF;
    }

    @Override
    public String getAppKeyAG() {
        return AppConfig.SETTING_AG;
    }

    @Override
    public String getAppKeyAH() {
        // First of the getters fixed to an empty string. AH, CC, DD, EE, FF, JJ, LL, SS, TT and ZZ
        // never read AppConfig, so callers get "" and never null.
        return "";
    }

    @Override
    public String getAppKeyBB() {
        // BB maps to SETTING_LOWER_B, while the later doubled letters use the SETTING_letter_LOWER
        // form.
        return AppConfig.SETTING_LOWER_B;
    }

    @Override
    public String getAppKeyCC() {
        return "";
    }

    @Override
    public String getAppKeyDD() {
        return "";
    }

    @Override
    public String getAppKeyEE() {
        return "";
    }

    @Override
    public String getAppKeyFF() {
        return "";
    }

    @Override
    public String getAppKeyGG() {
        // From here on, the doubled-letter getters that read AppConfig return the
        // SETTING_letter_LOWER constant: GG returns G_LOWER, HH returns H_LOWER, and so on.
        return AppConfig.SETTING_G_LOWER;
    }

    @Override
    public String getAppKeyHH() {
        return AppConfig.SETTING_H_LOWER;
    }

    @Override
    public String getAppKeyII() {
        return AppConfig.SETTING_I_LOWER;
    }

    @Override
    public String getAppKeyJJ() {
        return "";
    }

    @Override
    public String getAppKeyKK() {
        return AppConfig.SETTING_K_LOWER;
    }

    @Override
    public String getAppKeyLL() {
        return "";
    }

    @Override
    public String getAppKeyMM() {
        return AppConfig.SETTING_M_LOWER;
    }

    @Override
    public String getAppKeyOO() {
        return AppConfig.SETTING_O_LOWER;
    }

    @Override
    public String getAppKeyPP() {
        return AppConfig.SETTING_P_LOWER;
    }

    @Override
    public String getAppKeyQQ() {
        return AppConfig.SETTING_Q_LOWER;
    }

    @Override
    public String getAppKeySS() {
        return "";
    }

    @Override
    public String getAppKeyTT() {
        return "";
    }

    @Override
    public String getAppKeyUU() {
        return AppConfig.SETTING_U_LOWER;
    }

    @Override
    public String getAppKeyVV() {
        return AppConfig.SETTING_V_LOWER;
    }

    @Override
    public String getAppKeyWW() {
        return AppConfig.SETTING_W_LOWER;
    }

    @Override
    public String getAppKeyXX() {
        return AppConfig.SETTING_X_LOWER;
    }

    @Override
    public String getAppKeyYY() {
        return AppConfig.SETTING_Y_LOWER;
    }

    @Override
    public String getAppKeyZZ() {
        return "";
    }
}
