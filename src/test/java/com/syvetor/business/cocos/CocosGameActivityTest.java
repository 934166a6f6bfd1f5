/*
 * Drives CocosGameActivity through its lifecycle while making bridge calls the way the game does,
 * on the GL thread. Each helper waits for the GL queue to drain, so the count of scripts the
 * engine ran shows exactly which events reached the game. The expected count moves from 1 to 4 as
 * resume, an async answer, back and pause are added. After the game turns off resume/pause, the
 * count holds at 4. Once the page closes, the bridge answers empty.
 */
package com.syvetor.business.cocos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.cocos.bridge_interface.ICocosBridgeHandle;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.CocosEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.ServiceManager;

@RunWith(RobolectricTestRunner.class)
public class CocosGameActivityTest {

    /**
     * Set by the test before either helper runs, because both helpers build their GL view on this
     * controller's activity.
     */
    private ActivityController<CocosGameActivity> controller;

    /** waits until the GL thread has run everything queued so far; answers the count of scripts the game ran */
    private int scriptsRun(CocosEngine engine) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The latch counts down only when this event itself runs, so every script queued before it
        // has run by then. The five-second bound turns a stuck GL thread into a failed assert
        // instead of a hang.
        new Cocos2dxGLSurfaceView(controller.get()).queueEvent(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return engine.getScripts().size();
    }

    /** a call from the game, made as the engine makes it: on the GL thread */
    private String fromGame(String method, String args, String callbackId) throws InterruptedException {
        String[] answer = new String[1];
        CountDownLatch done = new CountDownLatch(1);
        // The call runs inside the queued event, so the bridge sees the same thread the engine
        // would use. The answer comes out through a one-element array because a lambda cannot
        // assign a local.
        new Cocos2dxGLSurfaceView(controller.get()).queueEvent(() -> {
            answer[0] = CocosBridgeHandle.call(method, args, callbackId);
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Idling the main looper runs anything the bridge posted to the main thread, such as
        // finishing the page, before the caller makes its checks.
        shadowOf(Looper.getMainLooper()).idle();
        return answer[0];
    }

    @Test
    public void theGameCallsTheBridgeAndGetsResumePauseAndBackAsItAsked() throws Exception {
        // the program hands the engine to ServiceManager; the page binds its bridge as it opens
        CocosEngine engine = (CocosEngine) ServiceManager.getInstance().getCocosService();
        // setup drives create, start and resume, so the resume is the one script expected at this
        // point.
        controller = Robolectric.buildActivity(CocosGameActivity.class).setup();
        assertEquals(1, scriptsRun(engine)); // resume reaches the game

        assertEquals(ICocosBridgeHandle.sGetNetworkState(), fromGame("getNetworkState", "{}", ""));
        // an asynchronous call: its answer goes back to the game through the engine, on the GL thread
        fromGame("getNetworkStateCompletionHandler", "{}", "cb1");
        assertEquals(2, scriptsRun(engine));

        // the game takes over the back key: back goes to the game, the page stays
        fromGame("enableOnBackpressed", "{\"\":true}", "");
        // With the back key claimed by the game, this press becomes script 3 instead of finishing
        // the page.
        controller.get().onBackPressed();
        assertEquals(3, scriptsRun(engine));
        assertFalse(controller.get().isFinishing());

        controller.pause();
        // The pause reaches the game while resume/pause is still enabled, making the count 4.
        assertEquals(4, scriptsRun(engine));
        // the game no longer wants resume/pause
        fromGame("enableOnResumeOnPause", "{\"\":false}", "");
        controller.resume();
        // With resume/pause disabled, this resume adds no script.
        assertEquals(4, scriptsRun(engine));

        fromGame("close", "{}", "");
        // close finishes the page through the main looper, which fromGame has already idled.
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        assertEquals("", fromGame("getNetworkState", "{}", "")); // unbound once the page is gone
    }
}
