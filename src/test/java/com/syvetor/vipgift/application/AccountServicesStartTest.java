package com.syvetor.vipgift.application;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.WxUserManager;

@RunWith(RobolectricTestRunner.class)
public class AccountServicesStartTest {

    @Test
    public void theStartHandsTheSdkItsUserService() throws Exception {
        IUserService users = ServiceLocator.getService(IUserService.class);
        assertTrue(users instanceof WxUserManager);
        // no server at the empty host setting: the login ends in the error listener
        Object[] result = new Object[1];
        users.loginByAdHead(r -> result[0] = r, e -> result[0] = e);
        for (int i = 0; i < 500 && result[0] == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNotNull(result[0]);
    }
}
