package com.syvetor.business.cocos.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Vibrator;

import com.syvetor.business.cocos.bridge_interface.CocosInterfaceImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the game asks of the app's game bridge (CocosInterfaceImpl) through CocosBridgeHandle. */
@RunWith(RobolectricTestRunner.class)
public class GameBridgeJobsTest {

    /** the game's GL surface: keeps what the bridge queues for the game's thread */
    static class GameSurface extends GLSurfaceView {
        final List<Runnable> queued = new ArrayList<>();

        GameSurface() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void queueEvent(Runnable r) {
            queued.add(r);
        }
    }

    @After
    public void unbind() {
        CocosBridgeHandle.recycle();
    }

    @Test
    public void anAsynchronousAnswerGoesBackToTheGameThread() {
        GameSurface surface = new GameSurface();
        CocosBridgeHandle.bindBridge(new CocosInterfaceImpl(null), surface);
        CocosBridgeHandle.call("getNetworkStateCompletionHandler", "{}", "cb1");
        assertEquals(1, surface.queued.size());
    }

    @Test
    public void theGameMakesThePhoneVibrate() {
        CocosBridgeHandle.bindBridge(new CocosInterfaceImpl(null), null);
        CocosBridgeHandle.call("vibrate", "{}", "");
        Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(500, shadowOf(vibrator).getMilliseconds()); // the default length when the game names none
    }
}
