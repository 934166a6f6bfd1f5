/*
 * Checks PositionConfigManager's config loading for an ad position against the local server. The
 * first adId of the answer goes to the PositionAdLoader callback. A strategy from a successful
 * answer is kept and used when a later request fails, and a position with nothing kept reports the
 * failure. load() waits until either callback fires, and the test then reads the request the
 * server recorded to see what the client sent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telmeno.core.adcore.core.i;
import com.telmeno.core.adcore.core.j;

import okhttp3.mockwebserver.MockResponse;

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
public class PositionConfigTest {

    /**
     * The callbacks write into this one slot. It is reset before each load, so the wait sees only
     * the new outcome.
     */
    private final String[] result = new String[1];

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.wire(app);
        // The configuration here gives no activity class, unlike InteractiveAdTest's.
        j.a(app, i.K().a(false).p("7").u("").a());
    }

    private void load(String position) throws InterruptedException {
        result[0] = null;
        PositionConfigManager.getInstance(RuntimeEnvironment.getApplication()).loadConfig("prd", position,
                new PositionAdLoader(position, new PositionAdLoader.BaseCallback() {
                    @Override
                    public void onAdIdReady(String adId) {
                        result[0] = "ad " + adId;
                    }

                    @Override
                    public void onLoadFailed(int code, String message) {
                        result[0] = "failed " + code;
                    }
                }));
        // If neither callback fires within about 10 s, result stays null and the asserts fail.
        LocalServer.await(() -> result[0] != null);
    }

    @Test
    public void thePositionsFirstAdComesFromTheServerOrFromTheKeptStrategyWhenTheServerFails() throws Exception {
        // The strategy holds two ads, and only the first, a1, reaches onAdIdReady.
        LocalServer.SERVER.enqueue(new MockResponse().setBody(
                "{\"stgId\":\"s1\",\"adConfig\":[{\"adId\":\"a1\"},{\"adId\":\"a2\"}]}"));
        load("pos1");
        assertEquals("ad a1", result[0]);
        // The request body is JSON whose data object carries the fields checked below.
        JSONObject first = new JSONObject(LocalServer.SERVER.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());
        // the request tells whether a strategy is kept for the position (hidden field name "")
        assertEquals(false, first.getJSONObject("data").get(""));

        LocalServer.SERVER.enqueue(new MockResponse().setResponseCode(500));
        load("pos1");
        // A 500 for the same position still yields a1, taken from the strategy kept from the first
        // answer.
        assertEquals("ad a1", result[0]);
        JSONObject second = new JSONObject(LocalServer.SERVER.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());
        // pos1 now has a kept strategy, so the second request reports true.
        assertEquals(true, second.getJSONObject("data").get(""));

        // nothing kept for this one: the failure reaches the caller
        LocalServer.SERVER.enqueue(new MockResponse().setResponseCode(500));
        load("pos2");
        // Only the prefix is checked; the code depends on how the failure is reported.
        assertTrue(result[0].startsWith("failed"));
    }
}
