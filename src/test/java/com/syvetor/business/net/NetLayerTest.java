/*
 * Runs the app's network layer against a local MockWebServer. setUp wires the application to
 * LocalServer, and each test queues a response or sets a dispatcher on LocalServer.SERVER before
 * it sends. Requests go through AccountApi.submitRecord, whose success and error listeners write
 * into one-slot arrays, and LocalServer.await waits until either slot is filled. The tests then
 * inspect the answer, the recorded request and the toast shown by NetErrorHandler or
 * NetworkErrorToast. A separate test uses a queue from VolleyQueues to check which thread Volley
 * delivers the answer on.
 */
package com.syvetor.business.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.syvetor.business.R;
import com.telmeno.core.base.net.NetErrorHandler;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import unnamed.AccountApi;
import unnamed.LocalServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = LocalServer.SANDBOX)
public class NetLayerTest {

    private Application app;
    /**
     * One-element arrays let the listener lambdas, which can only capture effectively final
     * variables, hand results back to the test thread; JUnit builds a new instance for each test,
     * so both slots start null.
     */
    private final JSONObject[] answer = new JSONObject[1];
    private final VolleyError[] error = new VolleyError[1];

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The wiring must happen before any request is built, because every test here expects its
        // request to reach LocalServer.SERVER.
        LocalServer.wire(app);
    }

    private void submitRecord() throws InterruptedException {
        new AccountApi(app).submitRecord(1, 2, "x", r -> answer[0] = r, e -> error[0] = e);
        // The condition accepts either listener, so a failed request ends the wait as well as a
        // successful one.
        LocalServer.await(() -> answer[0] != null || error[0] != null);
    }

    @Test
    public void signedRequestGoesToTheHostSettingAndTheAnswerReachesTheListener() throws Exception {
        LocalServer.SERVER.enqueue(new MockResponse().setBody("{\"coins\":5}"));
        submitRecord();

        assertNull(error[0]);
        assertEquals(5, answer[0].getInt("coins"));
        // takeRequest returns null if nothing arrives within 5 s, and the next line would then
        // fail with a NullPointerException rather than an assertion.
        RecordedRequest request = LocalServer.SERVER.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        // The request must go to the host RequestParams.getHost(false) names, so that setting has
        // to point at the local server once it is wired.
        assertTrue(request.getRequestUrl().toString().startsWith(RequestParams.getHost(false)));
        JSONObject head = new JSONObject(request.getBody().readUtf8()).getJSONObject("phead");
        // every field name is a hidden string (""), so the sign, put last, is what the head shows
        assertTrue(head.getString("").matches("[0-9a-f]{32}"));
    }

    @Test
    public void serverAndNetworkFailuresReachTheErrorPathAndItsToast() throws Exception {
        LocalServer.SERVER.enqueue(new MockResponse().setResponseCode(500));
        submitRecord();
        // A bare 500 status is expected to reach the error listener as Volley's ServerError.
        assertTrue(error[0] instanceof ServerError);
        NetErrorHandler.handle(app, error[0]);
        assertEquals(app.getString(R.string.network_error_server_error_tips), ShadowToast.getTextOfLatestToast());

        // The slot is cleared so that the next await waits for the new failure instead of
        // returning at once on the old one.
        error[0] = null;
        // A dispatcher serves every later request in place of the queue; DISCONNECT_AFTER_REQUEST
        // reads the request and then closes the connection without a reply.
        LocalServer.SERVER.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
            }
        });
        submitRecord();
        // The message argument prints the actual error if it is not a NoConnectionError.
        assertTrue(String.valueOf(error[0]), error[0] instanceof NoConnectionError);
        NetErrorHandler.handle(app, error[0]);
        assertEquals(app.getString(R.string.net_work_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aQueueOfItsOwnSendsAPostWithoutParamsAndAnswersOnTheMainThread() throws Exception {
        LocalServer.SERVER.enqueue(new MockResponse().setBody("ok"));
        Thread[] answeredOn = new Thread[1];
        // A StringRequest with no params sends a POST with an empty body; the listener records the
        // thread it runs on rather than the body.
        VolleyQueues.createRequestQueue(app, 1).add(new StringRequest(Request.Method.POST, LocalServer.url() + "empty",
                r -> answeredOn[0] = Thread.currentThread(), e -> error[0] = e));
        LocalServer.await(() -> answeredOn[0] != null || error[0] != null);

        assertNull(error[0]);
        // The answer must come back on the main looper's thread, not on the queue's network
        // thread.
        assertEquals(Looper.getMainLooper().getThread(), answeredOn[0]);
        assertEquals("POST", LocalServer.SERVER.takeRequest(5, TimeUnit.SECONDS).getMethod());
    }

    @Test
    public void serverBusinessErrorKeepsTheServersMessageForTheToast() {
        // The error is built from "{}" and then given a message, and the toast is expected to show
        // that message word for word.
        CommonServerError serverError = new CommonServerError("{}");
        serverError.setMessage("Sold out");

        NetworkErrorToast.showErrorToast(app, serverError);
        assertEquals("Sold out", ShadowToast.getTextOfLatestToast());
    }
}
