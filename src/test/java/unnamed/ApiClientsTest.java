/*
 * Checks the HTTP clients against the local server that LocalServer.wire sets up before each test.
 * The call helper queues an {"ok":1} answer and runs one client with listeners that store
 * whichever result arrives. It waits for that result and returns the request the server saw, so
 * each test can inspect the method, URL and body. The last test checks that the URL helpers build
 * page links from the host setting and merge query parameters.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.android.volley.Response;
import com.syvetor.business.net.RequestParams;
import com.telmeno.core.encode.AESUtils;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = LocalServer.SANDBOX)
public class ApiClientsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LocalServer.wire(app);
    }

    private RecordedRequest call(BiConsumer<Response.Listener<JSONObject>, Response.ErrorListener> client)
            throws Exception {
        // A one-slot array lets the lambdas write the result. Either the response or the error
        // lands in it, and an error there makes the cast below fail.
        Object[] result = new Object[1];
        LocalServer.SERVER.enqueue(new MockResponse().setBody("{\"ok\":1}"));
        client.accept(r -> result[0] = r, e -> result[0] = e);
        LocalServer.await(() -> result[0] != null);
        // Proves the queued body reached the listener as parsed JSON.
        assertEquals(1, ((JSONObject) result[0]).getInt("ok"));
        return LocalServer.SERVER.takeRequest(5, TimeUnit.SECONDS);
    }

    @Test
    public void eachApiClientCallsTheHostThroughTheLayer() throws Exception {
        Context c = app;
        // LinkedHashMap keeps the clients in insertion order, and each key labels any failing
        // assertion.
        Map<String, BiConsumer<Response.Listener<JSONObject>, Response.ErrorListener>> clients = new LinkedHashMap<>();
        clients.put("user", (l, e) -> new VipGiftApi(c).fetchData(l, e));
        clients.put("withdraw", (l, e) -> new VipGiftApi2(c).postWithParam("p", l, e));
        clients.put("report", (l, e) -> new ReportRequester(c).sendRequest(new JSONObject(), l, e));
        clients.put("paged", (l, e) -> new BasicApiClient(c).postPagedQuery(0, 20, 1, l, e));
        for (Map.Entry<String, BiConsumer<Response.Listener<JSONObject>, Response.ErrorListener>> client
                : clients.entrySet()) {
            RecordedRequest request = call(client.getValue());
            assertEquals(client.getKey(), "POST", request.getMethod());
            assertTrue(client.getKey(), request.getRequestUrl().toString().startsWith(LocalServer.url()));
        }
    }

    @Test
    public void coinCallSendsItsLogAesSealed() throws Exception {
        RecordedRequest request = call((l, e) -> new EncryptedApiClient(app).postEncrypted("task", 3, 1.5, l, e));

        JSONObject data = new JSONObject(request.getBody().readUtf8()).getJSONObject("data");
        // the log's field names are hidden strings (""): the sequence number, put last, is what it shows
        JSONObject log = new JSONObject(AESUtils.decrypt(data.getString("")));
        assertTrue(log.getLong("") != 0);
    }

    @Test
    public void pageUrlsStartAtTheHostSettingAndQueryParamsAreAdded() {
        // The host is read with the same debug flag the code uses, and after wire it must equal
        // the mock server's URL.
        String host = RequestParams.getHost(DebugFlags.getEnabled());
        assertEquals(LocalServer.url(), host);
        assertEquals(host, ApiUrlBuilder.getAccountPath());
        // The search URL is the host plus the term, URL-encoded as a whole, so the host's ":" and
        // "/" come out as %3A and %2F.
        assertEquals(URLEncoder.encode(host + "tea"), ApiUrlBuilder.getSearchUrl("tea"));

        Map<String, String> params = new LinkedHashMap<>();
        params.put("page", "2");
        // With no query in the link yet, the parameter is appended after a "?".
        assertEquals(host + "list?page=2", UrlParamUtils.addQueryParams(host + "list", params));
        // a parameter already in the link takes the new value as plain text, encoded (its "=" is a hidden string, "")
        params.put("page", "$1 off");
        // Worked through: "page=2" with the new value "$1 off" yields "page%241%20off=2", where
        // "$" becomes %24 and the space becomes %20.
        assertEquals(host + "list?page%241%20off=2", UrlParamUtils.addQueryParams(host + "list?page=2", params));
    }
}
