/*
 * Exercises the withdraw request builder and the withdraw manager against a local mock server. A
 * builder with no request started throws on withdraw. After newRequest, a customized apply is
 * POSTed with its fields AES-encrypted inside data, its JSON answer goes to the success listener,
 * and the request is used up. A server error reaches the fail listener as a WithdrawError, and
 * fetchWithdrawInfo POSTs and toasts the answer's msg.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.telmeno.core.encode.AESUtils;
import com.telmeno.core.support.functions.withdraw.data.WithdrawError;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = LocalServer.SANDBOX)
public class WithdrawTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LocalServer.wire(app);
    }

    @Test
    public void applyCarriesTheCallersValuesSealedAndAnswersReachTheListeners() throws Exception {
        WithdrawRequestBuilder builder = new WithdrawRequestBuilder(app);
        // Before newRequest there is no request to send, so withdraw throws NullPointerException.
        assertThrows(NullPointerException.class, builder::withdraw);

        Object[] result = new Object[1];
        LocalServer.SERVER.enqueue(new MockResponse().setBody("{\"ok\":1}"));
        builder.newRequest().success(r -> result[0] = r).fail(e -> result[0] = e)
                .customizeWithdrawApply("T1", 100, 1.0, 2);
        LocalServer.await(() -> result[0] != null);
        // The success listener gets the answer's JSON object as sent.
        assertEquals(1, ((JSONObject) result[0]).getInt("ok"));
        RecordedRequest request = LocalServer.SERVER.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        JSONObject data = new JSONObject(request.getBody().readUtf8()).getJSONObject("data");
        // the apply's field names are hidden strings (""): the trade number, put last, is what it holds
        assertEquals("T1", new JSONObject(AESUtils.decrypt(data.getString(""))).getString(""));
        // The apply used up its request, so withdraw throws again until the next newRequest.
        assertThrows(NullPointerException.class, builder::withdraw);

        result[0] = null;
        LocalServer.SERVER.enqueue(new MockResponse().setResponseCode(500));
        builder.newRequest().success(r -> result[0] = r).fail(e -> result[0] = e).withdraw();
        LocalServer.await(() -> result[0] != null);
        // The 500 answer reaches the fail listener, not the success one, turned into a
        // WithdrawError.
        assertEquals(11, ((WithdrawError) result[0]).getCode());
    }

    @Test
    public void withdrawInfoMessageIsShown() throws Exception {
        LocalServer.SERVER.enqueue(new MockResponse().setBody("{\"msg\":\"paid out today\"}"));
        WithdrawManager.getInstance(app).fetchWithdrawInfo();
        LocalServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast shows the msg field of the answer word for word.
        assertEquals("paid out today", ShadowToast.getTextOfLatestToast());
        assertEquals("POST", LocalServer.SERVER.takeRequest(5, TimeUnit.SECONDS).getMethod());
    }
}
