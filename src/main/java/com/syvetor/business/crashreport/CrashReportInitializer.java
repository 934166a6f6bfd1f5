/*
 * Starts crash reporting, through the inherited start method, with the Application from the app
 * handler registered in ServiceManager.
 */
package com.syvetor.business.crashreport;

import unnamed.ServiceManager;

/**
 * 启动时开启崩溃报告
 */
public class CrashReportInitializer extends CrashReportConfigurator {

    public void init() {
        start(ServiceManager.getInstance().getAppHandler().getApplication());
    }
}
