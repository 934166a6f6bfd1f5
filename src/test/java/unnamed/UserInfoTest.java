/*
 * Drives two user managers against a local mock server. UserManager fetches the user info with a
 * GET and keeps that object, leaves it as it is when a POST redeem fails, and replaces it after a
 * PUT spend. WxUserManager answers two overlapping logins from one response, keeps the user, its
 * binding flags and an attribution time that a new instance also reads back, and then binds a
 * WeChat login whose union id is sent in the request body.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.account.UserInfoBean;
import com.telmeno.core.base.services.IUserService;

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
public class UserInfoTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LocalServer.wire(app);
    }

    @Test
    public void userInfoIsFetchedKeptAndUpdated() throws Exception {
        UserManager users = UserManager.getInstance(app);
        // A one-slot array lets the anonymous callback hand out its outcome; the test polls the
        // slot until it is non-null.
        Object[] result = new Object[1];
        UserCallback callback = new UserCallback() {
            @Override
            public void onSuccess(UserInfoBean userInfo) {
                result[0] = userInfo;
            }

            @Override
            public void onFail(String message) {
                result[0] = "failed";
            }
        };
        // An empty JSON object is enough for the fetch to end in onSuccess with a UserInfoBean.
        LocalServer.SERVER.enqueue(new MockResponse().setBody("{}"));
        users.fetchUserInfo(callback);
        LocalServer.await(() -> result[0] != null);
        UserInfoBean fetched = (UserInfoBean) result[0];
        // getUserInfo returns the very object the callback received, so the manager keeps that
        // instance.
        assertSame(fetched, users.getUserInfo());
        assertEquals("GET", LocalServer.SERVER.takeRequest(5, TimeUnit.SECONDS).getMethod());

        // Cleared so that the wait below sees the redeem's outcome and not the fetch's.
        result[0] = null;
        LocalServer.SERVER.enqueue(new MockResponse().setResponseCode(500));
        users.redeemCoins(1, 2, "task", callback);
        LocalServer.await(() -> result[0] != null);
        assertEquals("failed", result[0]);
        // A failed redeem leaves the kept info unchanged.
        assertSame(fetched, users.getUserInfo());
        assertEquals("POST", LocalServer.SERVER.takeRequest(5, TimeUnit.SECONDS).getMethod());

        LocalServer.SERVER.enqueue(new MockResponse().setBody("{}"));
        // spendCoins takes no callback, so the test waits for the kept info to change to a
        // different object instead.
        users.spendCoins(1, 2, "task");
        assertEquals("PUT", LocalServer.SERVER.takeRequest(5, TimeUnit.SECONDS).getMethod());
        LocalServer.await(() -> users.getUserInfo() != fetched);
        assertNotNull(users.getUserInfo());
        assertNotSame(fetched, users.getUserInfo());
    }

    @Test
    public void wxUserIsLoggedInOnceKeptAndBound() throws Exception {
        IUserService users = new WxUserManager(app);
        // One slot per login call, filled by either its success or its failure lambda.
        Object[] result = new Object[2];
        LocalServer.SERVER.enqueue(new MockResponse().setBody("{\"userId\":\"u1\",\"ctime\":1234,\"bindAliFlag\":true}"));
        users.loginByAdHead(r -> result[0] = r, e -> result[0] = e);
        // The second login starts before the first one is answered. Only one response is queued,
        // yet both callers get the same object, so the two calls share one request.
        users.loginByAdHead(r -> result[1] = r, e -> result[1] = e);
        LocalServer.await(() -> result[1] != null);
        assertEquals("u1", ((WxUserLoginResult) result[0]).getUserId());
        assertSame(result[0], result[1]);
        assertSame(result[0], users.getWxUserInfo());
        assertTrue(users.hasBindAliInfo());
        assertFalse(users.hasBindWxInfo());
        assertEquals(1234, users.getUserAttributionTime());
        // A fresh manager reads the same attribution time, so the value is kept outside the
        // instance.
        assertEquals(1234, new WxUserManager(app).getUserAttributionTime());
        // Takes the login request off the server's list, so that the later takeRequest returns the
        // bind request.
        LocalServer.SERVER.takeRequest(5, TimeUnit.SECONDS);

        result[0] = null;
        // The bind answer carries bindWeixinFlag, which hasBindWxInfo reports after loginWithWx;
        // its user then replaces the kept one.
        LocalServer.SERVER.enqueue(new MockResponse().setBody("{\"userId\":\"u1\",\"bindWeixinFlag\":true}"));
        WxLoginResult wx = new WxLoginResult();
        wx.setOpenId("open1");
        wx.setUnionId("union1");
        ((WxUserManager) users).loginWithWx(wx, r -> result[0] = r, e -> result[0] = e);
        LocalServer.await(() -> result[0] != null);
        assertTrue(users.hasBindWxInfo());
        assertSame(result[0], users.getWxUserInfo());
        // the request's field names are hidden strings (""): the union id, put last, is what it holds
        JSONObject body = new JSONObject(LocalServer.SERVER.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());
        assertEquals("union1", body.getJSONObject("data").getString(""));
    }
}
