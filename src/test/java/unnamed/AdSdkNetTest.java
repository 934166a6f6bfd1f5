/*
 * Checks three request clients against the local MockWebServer: ApiClient posts a position's
 * config to the host RequestParams gives, ApiClient2 issues a GET under the configured channel,
 * and TextRequest posts an id. Each test queues the answer first and starts the request with
 * callbacks that fill the answer or error slot. It waits with LocalServer.await, then inspects
 * both the callback result and the recorded request.
 */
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

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = LocalServer.SANDBOX)
public class AdSdkNetTest {

    private Application app;
    /**
     * One-element arrays let the callback lambdas store their result for the test to read.
     */
    private final JSONObject[] answer = new JSONObject[1];
    private final VolleyError[] error = new VolleyError[1];

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LocalServer.wire(app);
        // as the app's start hands the ad SDK its config (debug flag, channel, server part: a hidden string)
        j.b(app, i.K().a(false).p("7").u("").a());
    }

    @Test
    public void positionConfigIsPostedToTheHostSettingAndItsAnswerReachesTheCaller() throws Exception {
        LocalServer.SERVER.enqueue(new MockResponse().setBody("{\"stgId\":\"s1\"}"));
        new ApiClient(app).postWithParams("pos1", r -> answer[0] = r, e -> error[0] = e);
        LocalServer.await(() -> answer[0] != null || error[0] != null);

        assertNull(error[0]);
        assertEquals("s1", answer[0].getString("stgId"));
        RecordedRequest request = LocalServer.SERVER.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        // The request must go to the host RequestParams returns for false.
        assertTrue(request.getRequestUrl().toString().startsWith(RequestParams.getHost(false)));
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertTrue(body.has("phead"));
        // the field names are hidden (""): the last one put, the cache state of the position, is what shows
        assertEquals(false, body.getJSONObject("data").get(""));
    }

    @Test
    public void sdkRequestGoesToTheAppsChannelAndPassesOnTheAnswersObjectOrAnError() throws Exception {
        // The first answer wraps its object under one key, which the client must unwrap; the
        // second, a bare JSON array, is used by the next call.
        LocalServer.SERVER.enqueue(new MockResponse().setBody("{\"\":{\"open\":1}}"));
        LocalServer.SERVER.enqueue(new MockResponse().setBody("[]"));
        ApiClient2.getInstance().request("cfg", r -> answer[0] = r, e -> error[0] = e);
        LocalServer.await(() -> answer[0] != null || error[0] != null);

        assertEquals(1, answer[0].getInt("open"));
        RecordedRequest request = LocalServer.SERVER.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("GET", request.getMethod());
        // The path is the channel 7 from setUp followed directly by cfg, with no separator: /7cfg.
        assertEquals("/7cfg", request.getPath());

        // This call gets the queued [], which has no object to pass on, so it must end in the
        // error callback.
        ApiClient2.getInstance().request("cfg", r -> answer[0] = r, e -> error[0] = e);
        LocalServer.await(() -> error[0] != null);
        assertTrue(error[0] != null);
    }

    @Test
    public void textRequestPostsTheIdWithTheAppsProductAndPassesOnTheAnswer() throws Exception {
        LocalServer.SERVER.enqueue(new MockResponse().setBody("{\"text\":\"hi\"}"));
        // The id 3 is what the posted body must carry.
        new TextRequest(app).sendRequest(3, r -> answer[0] = r, e -> error[0] = e);
        LocalServer.await(() -> answer[0] != null || error[0] != null);

        assertEquals("hi", answer[0].getString("text"));
        RecordedRequest request = LocalServer.SERVER.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        // the product id, then the id, both under hidden names (""): the id put last is what shows
        assertEquals(3, new JSONObject(request.getBody().readUtf8()).getJSONObject("data").getInt(""));
    }
}
