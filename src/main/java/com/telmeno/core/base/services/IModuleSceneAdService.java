/*
 * Contract the ad module serves through ServiceManager. In this code, SystemUtils and
 * StatDatabaseHolder look it up only for its Application.
 */
package com.telmeno.core.base.services;

import android.app.Application;

import java.util.List;

/**
 * 广告模块对外提供的服务
 */
public interface IModuleSceneAdService {

    /**
     * Used as the Context for the device id and for the statistics database.
     */
    Application getApplication();

    /** the product id the app is known by on the server */
    String getPrdId();

    /** whether the SDK is told not to read the Android id (statistics are then not uploaded) */
    boolean isDisableAndroidId();

    /** the events the SDK's config keeps from the statistics upload */
    List<String> getFilterUploadEventList();

    /** whether the SDK has only its early init (before the user's consent) */
    boolean isOnlyPreInit();

    /** whether the app started the SDK in debug mode */
    boolean isDebug();
}
