/*
 * Exposes the Application plus numeric ids and a long run of string keys, each through its own
 * getter. The interface only declares them, so the implementation registered with ServiceManager
 * decides every value.
 */
package com.syvetor.business.router.app;

import android.app.Application;

/**
 * The app's build settings and Application, handed to the business layer (ServiceManager.setAppHandler)
 * before anything reads them.
 */
public interface AppHandler {

    /**
     * Used where a context outliving any activity is needed; CrashReportInitializer gets it
     * through ServiceManager.
     */
    Application getApplication();

    int getAppIdNumeric();

    int getDefaultChannelCode();

    /**
     * The key suffixes skip letters (there is no getAppKeyNN or getAppKeyRR), so a key is found by
     * its exact name, not by its place in the sequence.
     */
    String getAppKeyB();
    String getAppKeyC();
    String getAppKeyD();
    String getAppKeyE();
    String getAppKeyF();
    String getAppKeyG();
    String getAppKeyH();
    String getAppKeyI();
    String getAppKeyJ();
    String getAppKeyK();
    String getAppKeyL();
    String getAppKeyM();
    String getAppKeyN();
    String getAppKeyO();
    String getAppKeyP();
    String getAppKeyX();
    String getAppKeyY();
    String getAppKeyZ();
    String getAppKeyAA();
    String getAppKeyAB();
    String getAppKeyAC();
    String getAppKeyAD();
    String getAppKeyAE();
    String getAppKeyAF();
    String getAppKeyAG();
    String getAppKeyAH();
    String getAppKeyBB();
    String getAppKeyCC();
    String getAppKeyDD();
    String getAppKeyEE();
    String getAppKeyFF();
    String getAppKeyGG();
    String getAppKeyHH();
    String getAppKeyII();
    String getAppKeyJJ();
    String getAppKeyKK();
    String getAppKeyLL();
    String getAppKeyMM();
    String getAppKeyOO();
    String getAppKeyPP();
    String getAppKeyQQ();
    String getAppKeySS();
    String getAppKeyTT();
    String getAppKeyUU();
    String getAppKeyVV();
    String getAppKeyWW();
    String getAppKeyXX();
    String getAppKeyYY();
    String getAppKeyZZ();
}
