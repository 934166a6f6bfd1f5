package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;

import com.telmeno.core.adcore.core.i;
import com.telmeno.core.adcore.core.j;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The tracked page's time in the foreground is reported as a statistics event when the app goes to the background. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {LocalServer.SANDBOX, "unnamed.usage"})
public class ActivityUsageTrackerTest {

    @Test
    public void leavingTheTrackedPageReportsItsForegroundTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.wire(app);
        j.a(app, i.K().a(false).p("7").u("").a());
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUsageTracker tracker = new ActivityUsageTracker(Activity.class.getCanonicalName());

        // (the page's creation is not played: the day's count it saves and the timer's first-run mark share one
        // hidden preference key, "", and the timer's read of the count as its mark throws; see README)
        tracker.onActivityShown(page, 0);
        Thread.sleep(20);
        tracker.onActivityHidden(page, 0);

        // the report is made off the main thread; the statistics upload it once stored
        LocalServer.SERVER.enqueue(new MockResponse().setBody("{}"));
        RecordedRequest upload = LocalServer.awaitUpload(app);
        assertNotNull(upload);
        assertEquals(1, new JSONObject(upload.getBody().readUtf8()).getJSONObject("data").getJSONArray("").length());
    }

    @Test
    public void aTimerCancelledBeforeItsFirstRunNeverRuns() {
        j.a(RuntimeEnvironment.getApplication(), true);
        int[] runs = {0};
        RepeatingTimer timer = new RepeatingTimer();
        timer.schedule(() -> runs[0]++, 1000, 1000);
        timer.cancel();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(0, runs[0]);
    }
}
