/*
 * Exercises CoinServiceImpl against the local server. Each step queues answers and calls one coin
 * method with listeners that store their result in the shared one-slot array. It then reads what
 * was sent and what the listener received. The first call consumes two answers, a login carrying
 * the user id and then the coin data; later steps queue only one answer each. A server error, and
 * a call with nothing queued, both end in a CommonResp with code -1. An answer lacking the task's
 * config leaves the result null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telmeno.core.adcore.core.j;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CommonResp;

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
public class CoinWalletTest {

    /**
     * Shared by every step and reset to null before each, so a wait sees only the newest result.
     */
    private final Object[] result = new Object[1];

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.wire(app);
        // as the start does: the SDK gets the Application, then the user service
        j.a(app, true);
        ServiceManager.registerService(IUserService.class, new WxUserManager(app));
    }

    private JSONObject sentData() throws Exception {
        // Waits for the listener first, so the request has been sent before it is taken from the
        // server.
        LocalServer.await(() -> result[0] != null);
        RecordedRequest request = LocalServer.SERVER.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getRequestUrl().toString().startsWith(LocalServer.url()));
        // optJSONObject returns null, instead of throwing, when the body has no data object.
        return new JSONObject(request.getBody().readUtf8()).optJSONObject("data");
    }

    @Test
    public void coinCallsLogInFirstAndAnswerTheirListeners() throws Exception {
        CoinService coins = CoinServiceImpl.getInstance();
        // The first coin call logs in first: this answer supplies the user id, and the next one
        // supplies the coin info.
        LocalServer.SERVER.enqueue(new MockResponse().setBody("{\"userId\":\"u1\",\"bindWeixinFlag\":true}"));
        LocalServer.SERVER.enqueue(new MockResponse().setBody("{\"\":{}}"));
        coins.getUserCoinInfo("gold", r -> result[0] = r, e -> result[0] = e);
        LocalServer.await(() -> result[0] != null);
        assertTrue(result[0] instanceof UserCoinInfo);
        // Takes the login request off the server's queue, so sentData reads the coin request
        // itself.
        LocalServer.SERVER.takeRequest(5, TimeUnit.SECONDS);
        // the field names are hidden strings (""): the coin type is what the data holds
        assertEquals("gold", sentData().getString(""));

        result[0] = null;
        LocalServer.SERVER.enqueue(new MockResponse().setBody("{\"\":{\"\":7}}"));
        coins.operateCoin("gold", 3, 1.5, null, r -> result[0] = r, e -> result[0] = e);
        sentData();
        // The queued 7 comes back as the actual coin; a delta of 0 makes the double comparison
        // exact.
        assertEquals(7, ((OperateCoinInfo) result[0]).getActualCoin(), 0);

        result[0] = null;
        LocalServer.SERVER.enqueue(new MockResponse().setBody("{\"\":0}"));
        coins.bindAccount(1, "acc", "Ann", r -> result[0] = r, e -> result[0] = e);
        // The 1 passed as the first argument of bindAccount shows up in the sent data.
        assertEquals(1, sentData().getInt(""));
        assertEquals(0, ((CommonResp) result[0]).getCode());

        result[0] = null;
        LocalServer.SERVER.enqueue(new MockResponse().setResponseCode(500));
        coins.getCoinConfigs(r -> result[0] = r, e -> result[0] = e);
        sentData();
        // An HTTP 500 reaches the success listener as a CommonResp with code -1 rather than as an
        // error.
        assertEquals(-1, ((CommonResp) result[0]).getCode());

        result[0] = null;
        // No answer is queued for this call, and it too ends with code -1.
        coins.bindAccount(2, "acc", "Ann", r -> result[0] = r, e -> result[0] = e);
        LocalServer.await(() -> result[0] != null);
        assertEquals(-1, ((CommonResp) result[0]).getCode());

        // an answer without the task's config: the listener hears of none
        LocalServer.SERVER.enqueue(new MockResponse().setBody("{}"));
        coins.getCoinConfig("task1", r -> result[0] = r, e -> result[0] = e);
        LocalServer.await(() -> result[0] == null);
        assertNull(result[0]);
    }
}
