/*
 * onCreate registers the page tracker, stores this instance in a static field, and installs a
 * VipgiftAppHandler on ServiceManager. It then registers the service implementations, some as
 * providers on that ServiceManager instance and some by interface class on the com.telmeno
 * ServiceManager. Finally it runs FullAppInitializer.initSdk and the remaining library setup.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import unnamed.AccountServiceImpl;
import unnamed.MainServiceImpl;
import unnamed.ServiceManager;

public class VipgiftApplication extends Application {

    public static VipgiftApplication vipgiftApplication;

    private FullAppInitializer applicationProxy;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here, before any activity exists, lets the tracker see every resume from the
        // very first one.
        com.syvetor.business.utils.PageTracker.init(this);
        vipgiftApplication = this;
        ServiceManager serviceManager = ServiceManager.getInstance();
        // The handler is set before the providers and initializers below, because code such as
        // PrefsManager.initAll reaches the Application through getAppHandler().
        serviceManager.setAppHandler(new VipgiftAppHandler(this));
        // 路由表不在构建里：服务按类型交给 ServiceManager
        serviceManager.addProvider(new MainServiceImpl());
        serviceManager.addProvider(new AccountServiceImpl());
        com.telmeno.core.base.services.ServiceManager.registerService(com.telmeno.core.base.services.IUserService.class, new unnamed.WxUserManager(this));
        serviceManager.addProvider(new org.cocos2dx.lib.CocosEngine());
        com.telmeno.core.base.services.ServiceManager.registerService(com.telmeno.core.base.services.ISdkConfigService.class, new com.telmeno.core.base.services.SdkConfigService());
        com.telmeno.core.base.services.ServiceManager.registerService(com.telmeno.core.base.services.ISupportService.class, new com.telmeno.core.support.SupportServiceImpl());
        applicationProxy = new FullAppInitializer(this);
        // initSdk runs only after every registration above, and the instance stays reachable
        // through getApplicationProxy.
        applicationProxy.initSdk();
        com.liulishuo.filedownloader.FileDownloader.setup(this);
        unnamed.ImageLoaderHelper.initImageLoader(this);
        com.telmeno.core.base.services.ServiceManager.registerService(unnamed.CoinService.class, unnamed.CoinServiceImpl.getInstance());
        // Registered in code for CONNECTIVITY_ACTION, so connectivity changes reach the receiver
        // while the process runs.
        registerReceiver(new com.syvetor.business.net.NetWorkChangeBroadcastReceiver(), new android.content.IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public FullAppInitializer getApplicationProxy() {
        return applicationProxy;
    }
}
