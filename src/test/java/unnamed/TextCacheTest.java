/*
 * Checks the text cache against a local mock server. The first showText for a key fetches its
 * text, runs it as an action that starts the app's target activity, and keeps it, so the same key
 * later shows again without a new request. A server error for another key ends in a toast and
 * starts no activity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.syvetor.main.MainActivity;
import com.telmeno.core.adcore.core.i;
import com.telmeno.core.adcore.core.j;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = LocalServer.SANDBOX)
public class TextCacheTest {

    @Test
    public void aTextFromTheServerIsKeptAndHandedToTheJumpProtocolAndAFailedOneIsToasted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.wire(app);
        j.a(app, i.K().a(false).p("7").u("").c(MainActivity.class).a());
        // the text is an action whose config part opens the app's target page (the keys are hidden: "")
        LocalServer.SERVER.enqueue(new MockResponse().setBody("{\"\":\"{\\\"\\\":{\\\"\\\":true}}\"}"));

        TextCache.getInstance(app).showText(3);
        // The fetch finishes off the test thread, so the test waits on the condition instead of
        // asserting at once; peek leaves the recorded start in place for the next line to take.
        LocalServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(LocalServer.SERVER.takeRequest(5, TimeUnit.SECONDS));

        // kept: no second request
        TextCache.getInstance(app).showText(3);
        // getNextStartedActivity takes the recorded start off the list, so the start seen here can
        // only come from the second showText; the 100 ms takeRequest returning null shows that no
        // fetch went out for it.
        assertNotNull(shadowOf(app).getNextStartedActivity());
        assertNull(LocalServer.SERVER.takeRequest(100, TimeUnit.MILLISECONDS));

        LocalServer.SERVER.enqueue(new MockResponse().setResponseCode(500));
        TextCache.getInstance(app).showText(4);
        LocalServer.await(() -> ShadowToast.getLatestToast() != null);
        assertNotNull(ShadowToast.getLatestToast());
        // Both earlier starts were already taken, so an empty list here means the failed fetch
        // started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
