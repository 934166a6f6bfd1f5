/*
 * Keeps the session for IAccountService. The token lives in AppPrefs, the fetched AccountData only
 * in a volatile field, and login calls go to AccountLoginService. Only fetchAccount sets that
 * field and only logout clears it. Each answer goes first to the caller's callback, then to every
 * registered listener. getUserId and getAccountInfo return null until a fetch succeeds, and again
 * after logout.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.PrefsManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 账户服务：令牌存在本地，账户信息从服务端取回后保存在内存，登录交给第三方登录服务
 */
public class AccountServiceImpl implements IAccountService {

    private static final String ACTIVITY_CHANNEL_KEY = "activity_channel";

    /**
     * Copy-on-write, so a listener can register while a notification loop runs; each loop walks
     * the list as it was when the loop began.
     */
    private final List<AccountCallback> listeners = new CopyOnWriteArrayList<>();
    private volatile AccountData accountData;

    @Override
    public void init(Context context) {
    }

    @Override
    public String getToken() {
        return AppPrefs.getInstance().getStoredToken();
    }

    @Override
    public void setToken(String token) {
        AppPrefs.getInstance().setStoredToken(token);
    }

    @Override
    public String getUserId() {
        // Reads the volatile field once, so the null check and the userId read use the same object
        // even if logout runs meanwhile.
        AccountData data = accountData;
        return data == null ? null : data.userId;
    }

    @Override
    public AccountData getAccountInfo() {
        return accountData;
    }

    @Override
    public void login(Context context, EventListener2 listener) {
        AccountLoginService.getInstance().loginWeChat(context, listener);
    }

    @Override
    public void authorizeAlipay(Context context, AlipayAuthListener listener) {
        AccountLoginService.getInstance().loginAlipay(context, listener);
    }

    @Override
    public void logout() {
        // Clears both the in-memory account and the stored token; listeners are not told.
        accountData = null;
        setToken(null);
    }

    @Override
    public void registerListener(AccountCallback listener) {
        listeners.add(listener);
    }

    @Override
    public void fetchAccount(AccountCallback callback) {
        // On success the response is parsed with fastjson. On failure the message goes through
        // String.valueOf, which turns a null message into the text "null", so listeners always get
        // a string.
        new AccountApi(AppUtils2.getApplication()).fetchAccount(response -> {
            // The field is set before anyone is notified, so callbacks that call getAccountInfo
            // already see the new data.
            AccountData data = JSON.parseObject(response.toString(), AccountData.class);
            accountData = data;
            notifySuccess(callback, data);
        }, error -> notifyFailure(callback, String.valueOf(error.getMessage())));
    }

    /**
     * The per-call callback hears first, then each registered listener; a null callback is
     * skipped.
     */
    private void notifySuccess(AccountCallback callback, AccountData data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
        for (AccountCallback listener : listeners) {
            listener.onSuccess(data);
        }
    }

    private void notifyFailure(AccountCallback callback, String message) {
        if (callback != null) {
            callback.onFailure(message);
        }
        for (AccountCallback listener : listeners) {
            listener.onFailure(message);
        }
    }

    @Override
    public void setActivityChannel(String activityChannel) {
        // Writes the channel under activity_channel in the secondary prefs file and commits it
        // with commit2.
        PrefsManager prefs = PrefsManager.openSecondary(AppUtils2.getApplication());
        prefs.putString(ACTIVITY_CHANNEL_KEY, activityChannel);
        prefs.commit2();
    }
}
