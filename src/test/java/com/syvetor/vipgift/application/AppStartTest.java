/*
 * Uses the VipgiftApplication that Robolectric creates from the manifest to check what its start
 * set up: the static instance, the ServiceManager services and app handler, the default uncaught
 * exception handler, and the configuration handed to j. The second test calls onUserLogin twice on
 * the application's FullAppInitializer. It then checks that UMConfigure was initialised only once
 * more and that j.isLimited now returns false.
 */
package com.syvetor.vipgift.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.syvetor.business.crashreport.CrashReporter;
import com.syvetor.main.MainActivity;
import com.telmeno.core.adcore.core.j;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AccountServiceImpl;
import unnamed.MainServiceImpl;
import unnamed.ServiceManager;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationFromManifestRunsInitSdkToItsEnd() {
        VipgiftApplication app = (VipgiftApplication) RuntimeEnvironment.getApplication();
        assertSame(app, VipgiftApplication.vipgiftApplication);
        assertSame(app, ServiceManager.getInstance().getAppHandler().getApplication());
        assertTrue(ServiceManager.getInstance().getMainService() instanceof MainServiceImpl);
        assertTrue(ServiceManager.getInstance().getAccountService() instanceof AccountServiceImpl);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporter);
        // the ad SDK got the app's config before consent; its pages open the app's own MainActivity
        assertSame(MainActivity.class, j.getConfig().getTargetActivityClass());
        assertTrue(j.isLimited());
    }

    @Test
    public void onUserLoginStartsTheRestOfTheSdksOnce() {
        VipgiftApplication app = (VipgiftApplication) RuntimeEnvironment.getApplication();
        FullAppInitializer proxy = app.getApplicationProxy();
        // The count is read before the calls, so the check holds whatever earlier start work did;
        // the two logins together must add exactly one.
        int inits = UMConfigure.getInitCount();
        proxy.onUserLogin();
        proxy.onUserLogin();
        // Idling runs any initialisation the logins posted to the main looper before counting.
        ShadowLooper.idleMainLooper();
        assertEquals(inits + 1, UMConfigure.getInitCount());
        assertFalse(j.isLimited());
    }
}
