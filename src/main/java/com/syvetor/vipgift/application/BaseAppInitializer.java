/*
 * initSdk is empty here; a subclass that overrides it can use the protected application field.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

/**
 * 应用启动时各 SDK 的初始化入口
 */
public class BaseAppInitializer {

    protected Application application;

    public BaseAppInitializer(Application application) {
        this.application = application;
    }

    public void initSdk() {
    }
}
