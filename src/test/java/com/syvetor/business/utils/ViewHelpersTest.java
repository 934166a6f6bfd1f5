/*
 * Covers two page helpers inside a Robolectric activity: DeviceUtils.setViewHeightToStatusBar,
 * checked against BarUtils' status bar height, and ImageLottieLoader.loadAnimationOnly, given a
 * body from a local MockWebServer that is not an animation. The second test has no assertion on
 * the view itself; it passes if the request arrives and pumping the main looper throws nothing.
 */
package com.syvetor.business.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.BarUtils;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The helpers pages use to size bars and show animations. */
@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {

    @Test
    public void aStatusBarViewTakesTheStatusBarsHeight() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        View statusBar = new View(page);
        // The view starts at height 0 with LinearLayout params, so the assertion can only pass if
        // the helper wrote the height.
        statusBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        DeviceUtils.setViewHeightToStatusBar(page, statusBar);
        assertEquals(BarUtils.getStatusBarHeight(), statusBar.getLayoutParams().height);
    }

    @Test
    public void anAnimationThatCannotBeReadLeavesThePageRunning() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody("not an animation"));
        // Port 0 lets the system choose a free port on loopback; server.url then builds URLs with
        // the chosen port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        ImageLottieLoader.loadAnimationOnly(new LottieAnimationView(page), server.url("/gift.json").toString());
        // This confirms the loader actually fetched the URL within 10 s; a null would fail the
        // test.
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        // Twenty rounds of a 50 ms sleep followed by idling the main looper give the failed parse
        // about one second to post back; an exception raised on the main looper would fail the
        // test here.
        for (int n = 0; n < 20; n++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        server.shutdown();
    }
}
