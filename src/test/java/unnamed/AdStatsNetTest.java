/*
 * Checks where ad statistics end up. A report fetched through AdStatReporter and an event sent by
 * StatsReporter2 must each reach the local server under the non-debug host, with their values in
 * the body's data object. An ad load must be passed exactly once to the host's
 * IThirdPartyStatistics class named in the SDK configuration. An event uploaded while no user
 * service is registered must still be stored and later uploaded by the statistics.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.syvetor.business.net.RequestParams;
import com.telmeno.core.adcore.core.i;
import com.telmeno.core.adcore.core.j;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.SdkConfigService;
import com.telmeno.core.base.services.ServiceManager;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Ad event statistics reach the local server in the form the code builds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {LocalServer.SANDBOX, "unnamed.adstats"})
public class AdStatsNetTest {

    @Test
    public void anAdsReportAndAnAdEventArePostedToTheHostSetting() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.wire(app);
        j.a(app, i.K().a(false).p("7").u("").a());

        // A response is queued before each call so the mock server answers and the client's
        // request completes.
        LocalServer.SERVER.enqueue(new MockResponse().setBody("{}"));
        AdStatReporter.getInstance(app).fetchRemoteData(12, "csj", "pos1", "plc1", "u1");
        // takeRequest returns null if no request arrives within ten seconds.
        RecordedRequest request = LocalServer.SERVER.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        // The request must go to the host given by the setting with its debug flag off.
        assertTrue(request.getRequestUrl().toString().startsWith(RequestParams.getHost(false)));
        JSONObject data = new JSONObject(request.getBody().readUtf8()).getJSONObject("data");
        // Each argument of fetchRemoteData appears under its own key: 12 as adId, followed by the
        // source, position, placement and union id in that order.
        assertEquals(12, data.getInt("adId"));
        assertEquals("csj", data.getString("adSource"));
        assertEquals("pos1", data.getString("adPosition"));
        assertEquals("plc1", data.getString("adPlacement"));
        assertEquals("u1", data.getString("unionId"));

        LocalServer.SERVER.enqueue(new MockResponse().setBody("{}"));
        new StatsReporter2(app).reportEvent("ad_shown");
        request = LocalServer.SERVER.takeRequest(10, TimeUnit.SECONDS);
        assertTrue(request.getRequestUrl().toString().startsWith(RequestParams.getHost(false)));
        // its field names are hidden (""): the last one put, the event, is what shows
        assertEquals("ad_shown", new JSONObject(request.getBody().readUtf8()).getJSONObject("data").getString(""));
    }

    /** the host's third-party statistics, as the app hands its class to the SDK's config */
    public static class RecordedStatistics implements IThirdPartyStatistics {
        /**
         * Static, because the SDK receives only the class and builds its own instance; the list is
         * the test's only view of what that instance was given.
         */
        static final List<JSONObject> uploads = new ArrayList<>();

        @Override
        public void execUpload(Context context, String eventName, JSONObject json) {
            // Keeps only the JSON and drops the event name, so the test just counts calls.
            uploads.add(json);
        }
    }

    @Test
    public void anAdLoadIsHandedToTheHostsStatistics() {
        Application app = RuntimeEnvironment.getApplication();
        // as the app's start does
        ServiceManager.registerService(IUserService.class, new WxUserManager(app));
        ServiceManager.registerService(ISdkConfigService.class, new SdkConfigService());
        j.a(app, i.K().a(false).p("7").u("").a(RecordedStatistics.class).a());
        // A single load call must produce exactly one upload to the recorded statistics.
        AdStatReporter.getInstance(app).reportAdLoad("3", "csj", "pos1", 2, null);
        assertEquals(1, RecordedStatistics.uploads.size());
    }

    @Test
    public void anEventIsStoredBeforeTheAppHasRegisteredItsUserService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.wire(app);
        j.a(app, i.K().a(false).p("7").u("").a());
        // Reads ServiceManager's private static map by reflection and removes the user service, so
        // the upload runs as it would before the app has registered one. The wildcard Map type
        // lets remove be called without naming the value type.
        Map<?, ?> services = ReflectionHelpers.getStaticField(ServiceManager.class, "services");
        services.remove(IUserService.class);

        StatsReporter.uploadEvent("ad_shown", new JSONObject());
        // stored, then uploaded by the statistics
        LocalServer.SERVER.enqueue(new MockResponse().setBody("{}"));
        // awaitUpload waits for the statistics to send the stored event; the response queued just
        // above is what that upload receives.
        assertNotNull(LocalServer.awaitUpload(app));
    }
}
