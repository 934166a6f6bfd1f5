package com.telmeno.core.base.services;

import android.app.Application;

/**
 * 广告模块对外提供的服务
 */
public interface IModuleSceneAdService {

    Application getApplication();

    /** the product id the app is known by on the server */
    String getPrdId();
}
