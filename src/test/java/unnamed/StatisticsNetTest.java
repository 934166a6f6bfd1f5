package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.VolleyError;
import com.syvetor.business.net.RequestParams;
import com.telmeno.core.adcore.core.i;
import com.telmeno.core.adcore.core.j;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

/** Statistics as the SDK's init starts them: events are stored, uploaded in a batch and confirmed by the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {LocalServer.SANDBOX, "unnamed.statistics"})
public class StatisticsNetTest {

    @Test
    public void trackedEventsAreStoredAndUploadedToTheHostSettingAndAnswersReachTheCaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.wire(app);
        j.a(app, i.K().a(false).p("7").u("").a());
        JsonRequester requester = new JsonRequester(app);

        // the server confirms the events it took by name (under a hidden key, "")
        LocalServer.SERVER.enqueue(new MockResponse().setBody("{\"\":[{\"\":\"open\"}]}"));
        requester.sendData("open", new JSONObject().put("page", 1));
        requester.sendData("open", new JSONObject().put("page", 2));
        StatisticsManager.getInstance(app).flush();

        // the field names are hidden (""): each event shows as its last field, the time since it was stored
        RecordedRequest upload = LocalServer.SERVER.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST", upload.getMethod());
        assertTrue(upload.getRequestUrl().toString().startsWith(RequestParams.getHost(false)));
        JSONArray batch = new JSONObject(upload.getBody().readUtf8()).getJSONObject("data").getJSONArray("");
        assertEquals(2, batch.length());

        JSONObject[] answer = new JSONObject[1];
        VolleyError[] error = new VolleyError[1];
        LocalServer.SERVER.enqueue(new MockResponse().setBody("{\"ok\":1}"));
        requester.postJson(new JSONObject().put("key", "k1"), r -> answer[0] = r, e -> error[0] = e);
        LocalServer.await(() -> answer[0] != null || error[0] != null);
        assertNull(error[0]);
        assertEquals(1, answer[0].getInt("ok"));
        JSONObject sent = new JSONObject(LocalServer.SERVER.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());
        assertEquals("k1", sent.getJSONObject("data").getJSONObject("").getString("key"));
    }
}
