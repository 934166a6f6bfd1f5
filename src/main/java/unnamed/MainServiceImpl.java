/*
 * Implements IMainService, mostly by passing requests to the UserApiClient singleton with Volley
 * listeners, and runs two flows that store server data. The gift flow (initialize/addListener)
 * first makes sure an account token is present and no update is due, fetching the account
 * otherwise, then saves the parsed GiftData into the secondary PrefsManager and AppPrefs. The VIP
 * flow (refresh) reads flags from a nested response object, updates NatureChannelChecker and
 * commits all its preference writes at once. Every callback call in the gift flow is posted to the
 * main thread through ThreadUtils2, as is the password-protected debug page entry.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.main.MainActivity;
import com.syvetor.main.debug.DebugItem;
import com.syvetor.main.debug.DebugLauncher;
import com.syvetor.main.dialog.NoNetworkDialog;
import com.syvetor.main.dialog.PasswordDialog;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;

import org.json.JSONObject;

public class MainServiceImpl implements IMainService {

    @Override
    public View createHomeView(Context context) {
        // A new DebugItem is built on every call; nothing is cached.
        return new DebugItem(context);
    }

    /**
     * Nothing happens here; the application context is ignored.
     */
    @Override
    public void init(Context application) {

    }

    @Override
    public void showDialog(ActionEvent actionEvent) {
        try {
            // The success handler onJsonError has an empty body, so responses are dropped and only
            // network errors reach the log; exceptions thrown while building the request are
            // printed and never reach the caller.
            UserApiClient.getInstance().postWithPhone(actionEvent, (response) -> onJsonError(response), (error) -> logError(error));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    private static void logError(VolleyError error) {
        LogUtils.log(error.toString());
    }

    @Override
    public void showDialogWithRequest(ActionEvent actionEvent, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // These pass-throughs, unlike showDialog, let request-building exceptions reach the caller
        // through the declared throws.
        UserApiClient.getInstance().postUserInfo(actionEvent, listener, errorListener);
    }

    @Override
    public void submitAlipayAuth(AlipayAuthBean alipayAuthBean, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        UserApiClient.getInstance().bindAlipay(alipayAuthBean, listener, errorListener);
    }

    @Override
    public void requestConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        UserApiClient.getInstance().postBasic(listener, errorListener);
    }

    @Override
    public void initialize() {
        // With a null callback the gift data ends up only in preferences.
        addListener(null);
    }

    @Override
    public void addListener(GiftDataCallback callback) {
        String token = ServiceManager.getInstance().getAccountService().getToken();
        // Both conditions must hold to skip the account fetch: an empty token alone forces
        // fetchAccount whatever isUpdateDue returns.
        boolean syncDone = !TextUtils.isEmpty(token) && !AppPrefs.getInstance().isUpdateDue();

        if (syncDone) {
            fetchGiftInfo(callback);
        } else {
            // On success the gift fetch goes on with the same callback; a null callback is allowed
            // throughout.
            ServiceManager.getInstance().getAccountService().fetchAccount(new AccountCallback() {
                @Override
                public void onSuccess(AccountData accountData) {
                    MainServiceImpl.this.fetchGiftInfo(callback);
                }

                @Override
                public void onFailure(String s) {
                    if (callback != null) {
                        ThreadUtils2.postToMainThread(() -> callback.onFailure(s));
                    }
                }
            });
        }
    }

    @Override
    public void refresh() {
        // No callback exists here; the outcome is seen only through NatureChannelChecker and the
        // stored preferences.
        fetchVipInfo();
    }

    private void fetchGiftInfo(GiftDataCallback callback) {
        try {
            UserApiClient.getInstance().postWithLoginState(response -> {
                // The gift payload is a JSON string held under one field of the response, parsed
                // by fastjson into GiftData.
                GiftData data = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{})), GiftData.class);
                // Only data and primaryValue are checked; the other four fields may be null and
                // are stored as such.
                if (data != null && data.primaryValue != null) {
                    PrefsManager defaultPrefs = PrefsManager.openSecondary(AppUtils2.getApplication());
                    defaultPrefs.putString(StringDecoder.decode(new byte[]{},
                            new byte[]{}), data.primaryValue);
                    defaultPrefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), data.secondaryValue);
                    defaultPrefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), data.extraValue);
                    defaultPrefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), data.tertiaryValue);
                    defaultPrefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), data.trailingValue);
                    // One commit after all five puts writes them together, before AppPrefs is
                    // updated.
                    defaultPrefs.commit2();

                    AppPrefs.getInstance().setRetryCount(data.retryCount);
                    AppPrefs.getInstance().setUpdateToken(data.updateToken);
                    LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + data.retryCount);

                    if (callback != null) {
                        ThreadUtils2.postToMainThread(() -> callback.onSuccess(data));
                    }
                } else if (callback != null) {
                    ThreadUtils2.postToMainThread(() -> callback.onFailure(StringDecoder.decode(new byte[]{},
                            new byte[]{})));
                }
            }, error -> {
                if (callback != null) {
                    ThreadUtils2.postToMainThread(() -> callback.onFailure(error.getMessage()));
                }
            });
        } catch (Exception e) {
            // A synchronous failure while building the request still reaches the callback, on the
            // main thread.
            e.printStackTrace();
            if (callback != null) {
                ThreadUtils2.postToMainThread(() -> callback.onFailure(StringDecoder.decode(new byte[]{},
                        new byte[]{})));
            }
        }
    }

    private void fetchVipInfo() {
        try {
            // Responses go to saveVipInfo; errors are only logged, leaving stored values
            // untouched.
            UserApiClient.getInstance().postCommon((response) -> saveVipInfo(response), (error) -> logVipError(error));
        } catch (Exception e) {
            e.printStackTrace();
            // If the request cannot even be sent, the channel flag falls back to false, as for a
            // missing body.
            NatureChannelChecker.setNatureChannel(false);
        }

    }

    /**
     * Since org.json's optBoolean returns false and optLong returns 0 for absent fields, the three
     * boxed values are null only when the whole body object is missing.
     */
    private static void saveVipInfo(JSONObject response) {
        String detail;
        Boolean natureChannel = null;
        Boolean extraFlag = null;
        Long timestamp = null;
        JSONObject body = response.optJSONObject(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (body != null) {
            natureChannel = body.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            extraFlag = body.optBoolean(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            timestamp = body.optLong(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            detail = body.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // An empty detail makes the whole detail block below be skipped.
            detail = "";
        }

        PrefsManager defaultPrefs = PrefsManager.openSecondary(AppUtils2.getApplication());

        // A null value (no body) clears the checker flag but writes no preference, so the earlier
        // stored boolean stays.
        if (natureChannel != null) {
            LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + natureChannel);
            NatureChannelChecker.setNatureChannel(natureChannel.booleanValue());
            defaultPrefs.putBoolean(StringDecoder.decode(new byte[]{},
                    new byte[]{}), natureChannel.booleanValue());
        } else {
            NatureChannelChecker.setNatureChannel(false);
        }

        // Stored only when the body exists; a missing field inside the body stores false.
        if (extraFlag != null) {
            LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + extraFlag);
            defaultPrefs.putBoolean(StringDecoder.decode(new byte[]{},
                    new byte[]{}), extraFlag.booleanValue());
        }

        LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp);
        // Null (no body) or 0 (absent or zero field) stores a fixed default string; otherwise the
        // decimal text is stored, e.g. 42 becomes "42".
        if (timestamp == null || timestamp.longValue() == 0L) {
            defaultPrefs.putString(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        } else {
            defaultPrefs.putString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), Long.toString(timestamp.longValue()));
        }

        if (!TextUtils.isEmpty(detail)) {
            // Only initialised once, when nothing has been stored under this key yet
            if (TextUtils.isEmpty(defaultPrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))) {
                String dateText;
                int initialCount;

                // When AppPrefs reports sync done, the stored date is yesterday with count 2;
                // otherwise today with count 1. A second counter is reset to 0 either way.
                if (AppPrefs.getInstance().isSyncDone()) {
                    Date now = new Date();
                    dateText = DateUtils.formatAsDate(DateUtils.addDays(now, -1));
                    initialCount = 2;
                } else {
                    dateText = DateUtils.formatAsDate(new Date());
                    initialCount = 1;
                }

                defaultPrefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), dateText);
                defaultPrefs.putInt(StringDecoder.decode(new byte[]{},
                        new byte[]{}), initialCount);
                defaultPrefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}) + dateText
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + initialCount
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            // The detail is overwritten on every non-empty response, even when the first-time
            // block above was skipped.
            defaultPrefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    detail);
            LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + detail);
        }

        // A single commit covers every write above, including the case with no body.
        defaultPrefs.commit2();
    }

    private static void logVipError(VolleyError error) {
        // The error contents are not logged, only a fixed tag and message.
        LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void registerPlugin(Context context, NoNetworkListener checkNoNetwork) {
        // Only shows the no-network dialog with the given listener; nothing is registered or kept.
        NoNetworkDialog.showNoNetworkDialog(context, checkNoNetwork);
    }

    @Override
    public void requestData(String token, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // The token is passed straight through to the client.
        UserApiClient.getInstance().postWithValue(token, listener, errorListener);
    }

    @Override
    public void switchTab(int tabIndex) {
        try {
            // The tab index is sent as a request value; no UI changes here, the success handler is
            // empty and errors are only logged.
            UserApiClient.getInstance().postWithCode(tabIndex, (object) -> onJsonSuccess(object), (error) -> logVolleyError(error));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void logVolleyError(VolleyError error) {
        LogUtils.log(error.toString());
    }

    private static void onJsonSuccess(JSONObject response) {
    }

    private static void onJsonError(JSONObject error) {
    }

    private static void showDebugPasswordDialog(Activity activity) {

        // Confirming the dialog opens the debug page; this is reached only through bindActivity.
        new PasswordDialog(activity, () -> {
            openDebugPage(activity);
        }).show();
    }

    private static void openDebugPage(Activity activity) {
        DebugLauncher.open(activity);
    }

    @Override
    public void bindActivity(Activity activity) {
        // Posting makes the dialog get built and shown on the main thread whichever thread calls
        // bindActivity.
        ThreadUtils2.postToMainThread(() -> showDebugPasswordDialog(activity));
    }

    @Override
    public boolean isVipEnabled() {
        // True when any MainActivity instance is anywhere in the activity stack, not only on top.
        return ActivityUtils.isActivityExistsInStack(MainActivity.class);
    }

    @Override
    public boolean isDebugMode() {
        Activity topActivity = ActivityUtils.getTopActivity();
        // With no live activity the answer is false; the exact class comparison also gives false
        // for subclasses of MainActivity.
        if (topActivity == null) return false;
        return MainActivity.class.equals(topActivity.getClass());
    }
}
