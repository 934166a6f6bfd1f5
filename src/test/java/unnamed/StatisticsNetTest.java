/*
 * Drives statistics the way the SDK's init sets them up: ReportManager.postData stores events,
 * StatisticsManager.flush uploads them as one POST to the host setting, and a report request's
 * progress is posted on EventBus. The test reads the server's recorded requests to check the
 * method, the URL and the batch. Bus events are collected by a States subscriber that is
 * registered only around the report request.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.syvetor.business.net.RequestParams;
import com.telmeno.core.adcore.core.i;
import com.telmeno.core.adcore.core.j;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Statistics as the SDK's init starts them: events are stored, uploaded in a batch and confirmed by the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {LocalServer.SANDBOX, "unnamed.statistics"})
public class StatisticsNetTest {

    @Test
    public void trackedEventsAreStoredAndUploadedToTheHostSettingAndReportAnswersArePosted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.wire(app);
        // The SDK starts after the wiring, so the statistics it sets up use the local server as
        // host.
        j.a(app, i.K().a(false).p("7").u("").a());
        ReportManager reports = ReportManager.getInstance(app);

        // the server confirms the events it took by name (under a hidden key, "")
        LocalServer.SERVER.enqueue(new MockResponse().setBody("{\"\":[{\"\":\"open\"}]}"));
        // Two events with the same name: both go into one batch, and the queued answer confirms
        // "open".
        reports.postData("open", new JSONObject().put("page", 1));
        reports.postData("open", new JSONObject().put("page", 2));
        // flush sends the stored events now instead of later.
        StatisticsManager.getInstance(app).flush();

        // the field names are hidden (""): each event shows as its last field, the time since it was stored
        RecordedRequest upload = LocalServer.SERVER.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST", upload.getMethod());
        // After wire, the host the app reports is the local server's, so the upload's URL begins
        // with it.
        assertTrue(upload.getRequestUrl().toString().startsWith(RequestParams.getHost(false)));
        JSONArray batch = new JSONObject(upload.getBody().readUtf8()).getJSONObject("data").getJSONArray("");
        // Two, one for each postData call.
        assertEquals(2, batch.length());

        // a report request: its start and its answer are posted on EventBus
        States subscriber = new States();
        // A direct reference to the list, for the lambda below.
        List<Integer> states = subscriber.states;
        // Registered just for the report request and unregistered afterwards, so no other events
        // land in the list.
        EventBus.getDefault().register(subscriber);
        LocalServer.SERVER.enqueue(new MockResponse().setBody("{\"ok\":1}"));
        reports.sendRequest("k1");
        // Waits until two states arrive: 1 when the request starts, then 2 when its answer comes.
        LocalServer.await(() -> states.size() == 2);
        EventBus.getDefault().unregister(subscriber);
        assertEquals(Arrays.asList(1, 2), states);
        // The upload was already taken, so this takeRequest returns the report request.
        JSONObject sent = new JSONObject(LocalServer.SERVER.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());
        // the track key goes under a hidden name ("")
        assertEquals("k1", sent.getJSONObject("data").getJSONObject("").getString(""));
    }

    /** EventBus calls only public classes' methods */
    public static class States {
        final List<Integer> states = new ArrayList<>();

        @Subscribe
        public void onEvent(BusEvent event) {
            states.add(event.state);
        }
    }
}
