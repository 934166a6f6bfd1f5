/*
 * Binds the app's game bridge and checks that a vibrate call with no arguments starts the device
 * vibrator for the default length.
 */
package com.syvetor.business.cocos.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Vibrator;

import com.syvetor.business.cocos.bridge_interface.CocosInterfaceImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the game asks of the app's game bridge (CocosInterfaceImpl) through CocosBridgeHandle. */
@RunWith(RobolectricTestRunner.class)
public class GameBridgeJobsTest {

    @After
    public void unbind() {
        CocosBridgeHandle.recycle();
    }

    @Test
    public void theGameMakesThePhoneVibrate() {
        // The implementation is built with null and bound with null; the vibrate path needs
        // neither.
        CocosBridgeHandle.bindBridge(new CocosInterfaceImpl(null), null);
        CocosBridgeHandle.call("vibrate", "{}", "");
        // The vibrator is taken from the same application the bridge uses, so its shadow records
        // the vibration.
        Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(500, shadowOf(vibrator).getMilliseconds()); // the default length when the game names none
    }
}
