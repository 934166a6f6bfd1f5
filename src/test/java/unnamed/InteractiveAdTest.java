/*
 * Runs the interactive-ad path against the local server: a web page's JS bridge grants a reward
 * and closes its page, and an ad loaded from the server is shown, clicked and reported, and its
 * jump protocol is followed. The class runs in the LocalServer sandbox, so the app's host setting
 * resolves to 127.0.0.1. setUp rewires the server and the SDK before every test. In the second
 * test the load callback and the renderer listener write to one events list, so its order records
 * the order of load failure, show and click.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.main.MainActivity;
import com.syvetor.web.CommonDialogWebViewActivity;
import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HudongAdWrapper;
import com.telmeno.core.adcore.ad.loader.tuia.TuiAHdWebInterface;
import com.telmeno.core.adcore.core.i;
import com.telmeno.core.adcore.core.j;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * SANDBOX puts this class in the class loader shared by the net tests, where LocalServer's single
 * server is the host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = LocalServer.SANDBOX)
public class InteractiveAdTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Wiring comes first, so every later call sees the local server as the host setting and
        // this test's requests as the only recorded ones.
        LocalServer.wire(app);
        ARouter.init(app);
        // MainActivity is given here, and the second test expects the click to start it.
        j.a(app, i.K().a(false).p("7").u("").c(MainActivity.class).a());
    }

    @Test
    public void theTuiaPageGrantsTheRewardAndClosesTheWebPageItIsShownIn() {
        Intent intent = new Intent(app, CommonDialogWebViewActivity.class)
                .putExtra(CommonDialogWebViewActivity.KEY_URL, LocalServer.url() + "tuia");
        CommonDialogWebViewActivity page = Robolectric.buildActivity(CommonDialogWebViewActivity.class, intent)
                .setup().get();
        // The page is passed as two of the bridge's arguments; close() below is expected to finish
        // it.
        TuiAHdWebInterface bridge = new TuiAHdWebInterface(page, new WebView(page), page);

        // An empty JSON object is enough to set the static NativeAdLoader.rewardFinished flag,
        // which stays set for later tests in the same class loader.
        bridge.reward("{}");
        assertTrue(NativeAdLoader.rewardFinished);
        bridge.close();
        assertTrue(page.isFinishing());
    }

    @Test
    public void anInteractiveAdFromTheServerShowsAndItsClickHandsOnItsJumpProtocolAndIsReported() throws Exception {
        // One queued answer: a hidden-key entry whose jumpProtocol is itself a JSON string, plus
        // image, label and a clickCallbackUrl on this server's /click, so the click report comes
        // back here.
        LocalServer.SERVER.enqueue(new MockResponse().setBody("{\"\":{\"jumpProtocol\":\"{\\\"\\\":{\\\"\\\":true}}\",\"image\":\"img\","
                + "\"label\":\"play\",\"clickCallbackUrl\":\"" + LocalServer.url() + "click\"}}"));
        List<String> events = new ArrayList<>();
        // A one-element array lets the anonymous callback hand the wrapper back.
        HudongAdWrapper[] ad = new HudongAdWrapper[1];
        HdAdLoader.getInstance(app).loadHdAd("7", new ForwardingAdCallback(new NoOpAdCallback() {
            @Override public void onAdLoaded(HudongAdWrapper wrapper) { ad[0] = wrapper; }
            @Override public void onAdFailed(String msg) { events.add("failed"); }
            @Override public void onAdClicked() { events.add("clicked"); }
        }));
        // Pumps the main looper until the ad arrives or a failure is recorded; on failure ad[0]
        // stays null and the renderer below cannot be built.
        LocalServer.await(() -> ad[0] != null || !events.isEmpty());
        // Position "7" becomes the request path /7.
        assertEquals("/7", LocalServer.SERVER.takeRequest(5, TimeUnit.SECONDS).getPath());

        HudongAdRenderer renderer = new HudongAdRenderer(ad[0], new EmptyAdListener() {
            @Override public void onAdShowed() { events.add("shown"); }
        });
        // The label becomes the title, and the single image field becomes a one-element list.
        assertEquals("play", renderer.getTitle());
        assertEquals(List.of("img"), renderer.getImageUrls());
        View button = new View(app);
        renderer.attachViews(new FrameLayout(app), button);
        // By the time the click returns, events must read shown then clicked, with no failed
        // entry.
        button.performClick();
        assertEquals(List.of("shown", "clicked"), events);
        // The second recorded request is the click report.
        assertEquals("/click", LocalServer.SERVER.takeRequest(5, TimeUnit.SECONDS).getPath());
        // its jump protocol's config part opens the app's target page
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
