/*
 * Keeps the current user's account info in a lazily created, process-wide singleton and sends
 * account calls through AccountApi. Each successful response is parsed with fastjson into a
 * UserInfoBean and stored through setUserInfo, which ignores null. The result is then announced as
 * EventBus AccountEvent codes, through a callback the caller supplies, or both. Each
 * AccountApi-based flow posts its codes in groups: 1/2/3 for refresh, 11/12/13 for redeem and
 * 21/22/23 for spend, with the first code posted before the request goes out. requestUserInfo
 * bypasses both AccountApi and the cache and only delivers the parsed bean. Reads and writes of
 * userInfo lock on CoinBean.class, so they contend with any other code that locks that class.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.account.AccountEvent;
import com.telmeno.core.base.common.account.CoinBean;
import com.telmeno.core.base.common.account.UserInfoBean;
import com.telmeno.core.base.net.CallbackUtils;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUrlUtils;
import com.telmeno.core.base.net.RequestCallback;

import org.json.JSONObject;

public class UserManager {
    /**
     * Null until the first getInstance call creates the single instance.
     */
    private static UserManager instance = null;
    /**
     * Last bean stored by setUserInfo; it stays null until a response parses to a non-null bean.
     */
    private volatile UserInfoBean userInfo;
    private Context context;
    private AccountApi accountApi;

    /**
     * The context argument matters only on the first call, when the instance is created; later
     * calls ignore it.
     */
    public static UserManager getInstance(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        UserManager userManager = instance;
        if (userManager == null) {
            synchronized (UserManager.class) {
                // Checked again inside the lock so that two threads racing past the first null
                // check still create only one instance.
                if (instance == null) {
                    instance = new UserManager(context);
                }
                userManager = instance;
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = 1675909186105L;
        // j2 is the elapsed milliseconds for this call; the message prints only when j2 exceeds j.
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > j) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
        return userManager;
    }

    private UserManager(Context context2) {
        // Stores the application context rather than the one passed in, so the long-lived
        // singleton does not hold on to a short-lived context such as an Activity.
        this.context = context2.getApplicationContext();
        this.accountApi = new AccountApi(this.context);
    }

    public UserInfoBean getUserInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        // Uses the same CoinBean.class lock as setUserInfo, so a read never overlaps a write made
        // under that lock.
        synchronized (CoinBean.class) {
            UserInfoBean userInfoBean = this.userInfo;
            long currentTimeMillis2 = System.currentTimeMillis();
            long j = 1675909186105L;
            long j2 = currentTimeMillis2 - currentTimeMillis;
            if (j2 > j) {
                System.out.println(j2 + StringDecoder.decode(new byte[]{}
                        , new byte[]{}));
            }
            return userInfoBean;
        }
    }

    private void setUserInfo(UserInfoBean userInfoBean) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null bean is dropped, so a response that parses to null leaves the previously cached
        // info in place.
        if (userInfoBean != null) {
            synchronized (CoinBean.class) {
                this.userInfo = userInfoBean;
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = 1675909186105L;
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > j) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    public void refreshUserInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        // Code 1 is posted synchronously before the request is queued, so subscribers on the same
        // bus get it before any code 2 or 3 from this call.
        org.greenrobot.eventbus.EventBus.getDefault().post(new AccountEvent(1));
        this.accountApi.fetchAccount(jSONObject -> onUserInfoLoaded(jSONObject),
                volleyError -> onUserInfoError(volleyError));
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = 1675909186105L;
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > j) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    private void onUserInfoLoaded(JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        UserInfoBean userInfoBean = JSON.parseObject(jSONObject.toString(), UserInfoBean.class);
        setUserInfo(userInfoBean);
        // Code 2 carries the freshly parsed bean even when it is null, while the cache keeps the
        // older value in that case.
        org.greenrobot.eventbus.EventBus.getDefault().post(new AccountEvent(2, userInfoBean));
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = 1675909186106L;
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > j) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    /**
     * Static because it touches no instance state; code 3 carries no error detail.
     */
    private static void onUserInfoError(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        org.greenrobot.eventbus.EventBus.getDefault().post(new AccountEvent(3));
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = 1675909186106L;
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > j) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    /**
     * Sends the same account request as refreshUserInfo and updates the cache the same way, but
     * reports only to the callback and posts no events.
     */
    public void fetchUserInfo(RequestCallback<UserInfoBean> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.accountApi.fetchAccount(jSONObject -> onFetchSuccess(callback, jSONObject),
                volleyError -> onFetchError(callback, volleyError));
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = 1675909186105L;
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > j) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    private void onFetchSuccess(RequestCallback callback, JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        UserInfoBean userInfoBean = JSON.parseObject(jSONObject.toString(), UserInfoBean.class);
        setUserInfo(userInfoBean);
        // The cache is updated before the callback is notified, so a callback that calls
        // getUserInfo sees the new value unless the parse gave null.
        CallbackUtils.notifySuccess(callback, userInfoBean);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = 1675909186106L;
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > j) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    private static void onFetchError(RequestCallback callback, VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only the error message is forwarded, and Throwable.getMessage can be null for an error
        // created without one.
        CallbackUtils.notifyFail(callback, volleyError.getMessage());
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = 1675909186106L;
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > j) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    /**
     * Builds its own request with NetRequest and this.context. The URL joins the main host with
     * two decoded segments rather than using AccountApi's URL. The result goes only to the
     * callback: nothing is cached and no event is posted.
     */
    public void requestUserInfo(final RequestCallback<UserInfoBean> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject requestBody = new JSONObject();
        NetRequest.requestBuilder(this.context).method(Request.Method.GET).json(requestBody).url(NetUrlUtils.joinUrl(NetUrlUtils.getMainHost(), StringDecoder.decode(new byte[]{}
                , new byte[]{}), StringDecoder.decode(new byte[]{}
                , new byte[]{}))).success(jSONObject -> deliverUserInfo(callback, jSONObject))
                .fail(volleyError -> deliverError(callback, volleyError)).build().request();
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = 1675909186105L;
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > j) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    private static void deliverUserInfo(RequestCallback callback, JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        // Parses and forwards the bean without calling setUserInfo.
        CallbackUtils.notifySuccess(callback, JSON.parseObject(jSONObject.toString(), UserInfoBean.class));
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = 1675909186105L;
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > j) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    private static void deliverError(RequestCallback callback, VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        CallbackUtils.notifyFail(callback, volleyError.getMessage());
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = 1675909186105L;
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > j) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    /**
     * Posts code 11 and then submits a record. AccountApi leaves i2 out of the body when it is not
     * positive, and callback may be null.
     */
    public void redeemCoins(int i, int i2, String str, UserCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        org.greenrobot.eventbus.EventBus.getDefault().post(new AccountEvent(11));
        this.accountApi.submitRecord(i, i2, str, jSONObject -> onRedeemSuccess(callback, jSONObject),
                volleyError -> onRedeemError(callback, volleyError));
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = 1675909186105L;
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > j) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    private void onRedeemSuccess(UserCallback callback, JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        UserInfoBean userInfoBean = JSON.parseObject(jSONObject.toString(), UserInfoBean.class);
        // Order matters: the cache is updated first, then code 12 is posted, then the callback is
        // queued for the main thread. Subscribers and the callback can therefore both read the new
        // value through getUserInfo.
        setUserInfo(userInfoBean);
        org.greenrobot.eventbus.EventBus.getDefault().post(new AccountEvent(12, userInfoBean));
        if (callback != null) {
            // A null callback is skipped; the lambda captures the bean parsed here, not whatever
            // is cached later.
            ThreadUtils3.runOnMainThread(() -> notifyRedeemed(callback, userInfoBean));
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = 1675909186105L;
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > j) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    private static void notifyRedeemed(UserCallback callback, UserInfoBean userInfoBean) {
        long currentTimeMillis = System.currentTimeMillis();
        // callback is non-null here because onRedeemSuccess checks it before scheduling this call.
        callback.onSuccess(userInfoBean);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = 1675909186105L;
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > j) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    private static void onRedeemError(UserCallback callback, VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        // Unlike codes 3 and 23, code 13 carries the error message, which may be null.
        org.greenrobot.eventbus.EventBus.getDefault().post(new AccountEvent(13, volleyError.getMessage()));
        if (callback != null) {
            ThreadUtils3.runOnMainThread(() -> notifyRedeemFailed(callback, volleyError));
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = 1675909186105L;
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > j) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    private static void notifyRedeemFailed(UserCallback callback, VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        callback.onFail(volleyError.getMessage());
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = 1675909186105L;
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > j) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    /**
     * Takes no callback, so its outcome is visible only as AccountEvent codes 22 or 23. i2 is sent
     * even when it is zero or negative.
     */
    public void spendCoins(int i, int i2, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        org.greenrobot.eventbus.EventBus.getDefault().post(new AccountEvent(21));
        this.accountApi.submitAction(i, i2, str, jSONObject -> onSpendSuccess(jSONObject),
                volleyError -> onSpendError(volleyError));
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = 1675909186105L;
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > j) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    private void onSpendSuccess(JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        UserInfoBean userInfoBean = JSON.parseObject(jSONObject.toString(), UserInfoBean.class);
        setUserInfo(userInfoBean);
        // As with codes 2 and 12, the event carries the parsed bean even when the cache kept its
        // old value because the bean was null.
        org.greenrobot.eventbus.EventBus.getDefault().post(new AccountEvent(22, userInfoBean));
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = 1675909186105L;
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > j) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    private static void onSpendError(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        org.greenrobot.eventbus.EventBus.getDefault().post(new AccountEvent(23));
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = 1675909186105L;
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > j) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }
}
