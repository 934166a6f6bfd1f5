/*
 * Checks that the application's start registered its services with ServiceLocator. The user
 * service must be a WxUserManager, and a CoinService request must end in its error listener with a
 * CommonResp whose code is -1.
 */
package com.syvetor.vipgift.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.support.functions.common.CommonResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.CoinService;
import unnamed.WxUserManager;

@RunWith(RobolectricTestRunner.class)
public class AccountServicesStartTest {

    @Test
    public void theStartHandsTheSdkItsUserAndCoinServices() throws Exception {
        assertTrue(ServiceLocator.getService(IUserService.class) instanceof WxUserManager);
        // no server at the empty host setting: the login fails, the coin call still goes and ends in its error listener
        Object[] result = new Object[1];
        ServiceLocator.getService(CoinService.class).getUserCoinInfo("gold", r -> result[0] = r, e -> result[0] = e);
        // Polls up to 500 times, 10 ms apart, so about five seconds at most. The main looper is
        // idled each round, so a reply posted to it gets delivered.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // If nothing arrived, result stays null and getCode throws a NullPointerException. An
        // error object that is not a CommonResp fails the cast.
        assertEquals(-1, ((CommonResp) result[0]).getCode());
    }
}
