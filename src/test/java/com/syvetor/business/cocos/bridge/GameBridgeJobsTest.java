/*
 * Exercises the game bridge: each test binds a new CocosInterfaceImpl to the static
 * CocosBridgeHandle, sends a call by method name with a JSON argument string, and checks the
 * Android effect through Robolectric shadows. The @After method recycles the handle so that a
 * binding made in one test does not carry into the next. The second test also checks
 * AppUtils2.hasPermission against permissions granted on the shadow application.
 */
package com.syvetor.business.cocos.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Vibrator;

import com.syvetor.business.cocos.bridge_interface.CocosInterfaceImpl;
import com.syvetor.business.utils.AppUtils2;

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
        // CocosBridgeHandle holds its binding statically, which is why it is released after every
        // test.
        CocosBridgeHandle.recycle();
    }

    @Test
    public void theGameMakesThePhoneVibrate() {
        // null is passed to the constructor and as the second bindBridge argument; the calls
        // tested here work without them.
        CocosBridgeHandle.bindBridge(new CocosInterfaceImpl(null), null);
        // The "{}" arguments name no duration, which is the case the 500 ms check below covers.
        CocosBridgeHandle.call("vibrate", "{}", "");
        Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(500, shadowOf(vibrator).getMilliseconds()); // the default length when the game names none
    }

    @Test
    public void theGameAsksWhetherAnAppIsInstalledAndPermissionsAreCheckedAsPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        CocosBridgeHandle.bindBridge(new CocosInterfaceImpl(null), null);
        // the package name's key is a hidden string ("")
        assertEquals("true", CocosBridgeHandle.call("isAppInstall", "{\"\":\"" + app.getPackageName() + "\"}", ""));
        assertEquals("false", CocosBridgeHandle.call("isAppInstall", "{\"\":\"no.such.app\"}", ""));

        assertFalse(AppUtils2.hasPermission(app, Manifest.permission.CAMERA));
        // Robolectric's application starts with CAMERA ungranted; granting it through the shadow
        // is enough to flip hasPermission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(AppUtils2.hasPermission(app, Manifest.permission.CAMERA));
    }
}
