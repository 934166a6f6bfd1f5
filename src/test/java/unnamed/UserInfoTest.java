package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.telmeno.core.base.common.account.UserInfoBean;

import okhttp3.mockwebserver.MockResponse;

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
        LocalServer.SERVER.enqueue(new MockResponse().setBody("{}"));
        users.fetchUserInfo(callback);
        LocalServer.await(() -> result[0] != null);
        UserInfoBean fetched = (UserInfoBean) result[0];
        assertSame(fetched, users.getUserInfo());
        assertEquals("GET", LocalServer.SERVER.takeRequest(5, TimeUnit.SECONDS).getMethod());

        result[0] = null;
        LocalServer.SERVER.enqueue(new MockResponse().setResponseCode(500));
        users.redeemCoins(1, 2, "task", callback);
        LocalServer.await(() -> result[0] != null);
        assertEquals("failed", result[0]);
        assertSame(fetched, users.getUserInfo());
        assertEquals("POST", LocalServer.SERVER.takeRequest(5, TimeUnit.SECONDS).getMethod());

        LocalServer.SERVER.enqueue(new MockResponse().setBody("{}"));
        users.spendCoins(1, 2, "task");
        assertEquals("PUT", LocalServer.SERVER.takeRequest(5, TimeUnit.SECONDS).getMethod());
        LocalServer.await(() -> users.getUserInfo() != fetched);
        assertNotNull(users.getUserInfo());
        assertNotSame(fetched, users.getUserInfo());
    }
}
