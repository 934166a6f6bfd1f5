/*
 * Keeps the signed-in user for an IUserService. It loads the user record through VipGiftApi,
 * caches the parsed WxUserLoginResult, and tracks whether WeChat and Ali accounts are bound.
 * loginByAdHead shares one fetchData request among concurrent callers by holding their listeners
 * in two lists until onUserInfoLoaded or onUserInfoError answers them and empties both lists.
 * loginWithWx and bindWeixin send account details with submitInfo and replace the cached user on
 * success, while refreshUserInfo fetches a fresh record without touching the cache. A nonzero
 * ctime and timestamp are written to an MMKV store and read back in the constructor, and
 * getUserAttributionTime chooses between them.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.utils.MmkvFactory;
import com.telmeno.core.base.utils.ServerTimeHelper;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Each instance holds its own cache and listener lists, so callers must share one instance for the
 * single-request behaviour of loginByAdHead to hold.
 */
public class WxUserManager implements IUserService {

    /**
     * Makes the network requests for this class; each result comes back through the Volley
     * listeners passed to it.
     */
    private final VipGiftApi client;
    /**
     * Cached user, null until onUserInfoLoaded, onWxLoginSuccess or onBindWeixinSuccess parses a
     * response; loginByAdHead, queryParam, queryParamChecked and bindAli all check it first.
     */
    private WxUserLoginResult userInfo;
    /**
     * Callers waiting on the fetchData request in flight; a non-empty pair of lists means a
     * request is already running. Copy-on-write lists let the callbacks iterate while another call
     * appends.
     */
    private final List<Response.Listener<WxUserLoginResult>> successListeners;
    private final List<Response.ErrorListener> errorListeners;

    /**
     * Copied from the loaded record, and raised to true by a WeChat login or bind whose response
     * carries the flag; read by hasBindWxInfo and checked by bindWeixin.
     */
    private boolean weixinBound;
    /**
     * Copied from the loaded record or set by bindAli; read by hasBindAliInfo.
     */
    private boolean aliBound;
    /**
     * Both start from values stored in MMKV and change only through saveCtime and saveTimestamp,
     * which ignore zero.
     */
    private long ctime;
    private long timestamp;
    /**
     * Store name and keys that saveCtime and saveTimestamp write to.
     */
    private static final String mmkvName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ctimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String timestampKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public WxUserManager(Context context) {
        client = new VipGiftApi(context);
        successListeners = new CopyOnWriteArrayList<>();
        errorListeners = new CopyOnWriteArrayList<>();
        // Reads the persisted values so the attribution time is available after a restart before
        // any request finishes; a missing key gives 0.
        MMKV mmKV = MmkvFactory.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ctime = mmKV.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        timestamp = mmKV.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Returns the cached user at once; otherwise queues the listeners and starts a single request.
    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Cached path: the listener is answered synchronously and errorListener is never used.
        if (userInfo != null) {
            if (listener != null) {
                listener.onResponse(userInfo);
            }
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1675909186104L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Both lists empty means no fetch is pending, so this caller starts one. If both listeners
        // are null nothing is queued, and the next call starts another fetch.
        if (successListeners.isEmpty() && errorListeners.isEmpty()) {
            if (listener != null) {
                successListeners.add(listener);
            }
            if (errorListener != null) {
                errorListeners.add(errorListener);
            }
            // The method references route the response to the shared handlers, which answer every
            // queued caller.
            client.fetchData(this::onUserInfoLoaded, this::onUserInfoError);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1675909186104L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A fetch is already pending, so these listeners join it instead of sending a second
        // request and are answered when it completes.
        if (listener != null) {
            successListeners.add(listener);
        }
        if (errorListener != null) {
            errorListeners.add(errorListener);
        }
        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1675909186104L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onUserInfoLoaded(JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        // fastjson maps the response fields onto WxUserLoginResult; a null result leaves state
        // untouched but is still passed to the listeners.
        userInfo = JSON.parseObject(jsonObject.toString(), WxUserLoginResult.class);
        if (userInfo != null) {
            // A parsed user marks the device activated and copies the bind flags, server time and
            // ctime from it.
            DeviceActivateManager.getInstance().setActivated(true);
            weixinBound = userInfo.isBindWeixinFlag();
            aliBound = userInfo.isBindAliFlag();
            ServerTimeHelper.setCurrentTimeStamp(userInfo.getCurrentTimeStamp());
            saveCtime(userInfo.getCtime());
        }
        // Success answers only the success listeners; the error listeners queued alongside them
        // are dropped.
        for (Response.Listener<WxUserLoginResult> listener : successListeners) {
            if (listener != null) {
                listener.onResponse(userInfo);
            }
        }
        // Clearing both lists reopens the gate, so a later loginByAdHead with no cached user
        // starts a new fetch.
        successListeners.clear();
        errorListeners.clear();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1675909186104L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onUserInfoError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        // Failure marks the device not activated but keeps any user cached earlier.
        DeviceActivateManager.getInstance().setActivated(false);
        for (Response.ErrorListener errorListener : errorListeners) {
            if (errorListener != null) {
                errorListener.onErrorResponse(error);
            }
        }
        // Same reset as on success; success listeners are discarded without a call, so a caller
        // that passed only a success listener gets no reply.
        successListeners.clear();
        errorListeners.clear();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1675909186104L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Needs a loaded user: without one errorListener is called at once and no request is sent, so
     * errorListener must be non-null in that case. Otherwise param goes into a one-entry map sent
     * by submitBatch, and the raw JSON reaches the caller's listener unchanged.
     */
    public void queryParam(String param, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        if (userInfo == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1675909186104L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
        client.submitBatch(map, listener, errorListener);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1675909186104L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fetches the user record with fetchQuery and hands a parsed copy to the caller; the cache,
     * bind flags and stored times stay as they are.
     */
    public void refreshUserInfo(Response.Listener<WxUserLoginResult> onRequestSuccess, Response.ErrorListener onRequestError) {
        long startTime = System.currentTimeMillis();
        client.fetchQuery(jsonObject -> WxUserManager.notifyParsed(onRequestSuccess, jsonObject), error -> WxUserManager.notifyError(onRequestSuccess, onRequestError, error));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1675909186104L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses only when a listener exists, so a null listener costs no parsing.
     */
    private static void notifyParsed(Response.Listener onRequestSuccess, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        if (onRequestSuccess != null) {
            WxUserLoginResult response = JSON.parseObject(jsonObject.toString(), WxUserLoginResult.class);
            onRequestSuccess.onResponse(response);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1675909186104L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs and forwards the error only when a success listener was supplied; with a null
     * onRequestSuccess the error is dropped even if onRequestError is set.
     */
    private static void notifyError(Response.Listener onRequestSuccess, Response.ErrorListener onRequestError, VolleyError error) {
        long startTime = System.currentTimeMillis();
        if (onRequestSuccess != null) {
            AppLogger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
            if (onRequestError != null) {
                onRequestError.onErrorResponse(error);
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1675909186104L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null wxLoginResult fails at once with no request. A missing UserInfo sends an empty
     * nickname and icon, while openId and unionId always come from wxLoginResult.
     */
    public void loginWithWx(WxLoginResult wxLoginResult, Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        if (wxLoginResult == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1675909186104L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // This local shadows the userInfo field; the cached user changes only in onWxLoginSuccess.
        WxLoginResult.UserInfo userInfo = wxLoginResult.getUserInfo();
        String nickName = userInfo != null ? userInfo.getNickName() : "";
        String iconUrl = userInfo != null ? userInfo.getIconUrl() : "";
        client.submitInfo(iconUrl, nickName, wxLoginResult.getOpenId(), wxLoginResult.getUnionId(), response -> this.onWxLoginSuccess(listener, response), error -> WxUserManager.onWxLoginError(errorListener, error));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1675909186104L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces the cached user with the response and saves its ctime. This path only raises
     * weixinBound, so a response without the flag keeps the earlier value.
     */
    private void onWxLoginSuccess(Response.Listener listener, JSONObject response) {
        long startTime = System.currentTimeMillis();
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        userInfo = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        saveCtime(userInfo.getCtime());
        if (userInfo != null) {
            if (userInfo.isBindWeixinFlag()) {
                weixinBound = true;
            }
        }
        if (listener != null) {
            listener.onResponse(userInfo);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1675909186104L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the failure with the error message and passes it on; cached state is left unchanged.
     */
    private static void onWxLoginError(Response.ErrorListener listener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        AppLogger.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        if (listener != null) {
            listener.onErrorResponse(error);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1675909186104L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Behaves the same as queryParam, step for step, including the immediate error when no user is
     * loaded.
     */
    public void queryParamChecked(String param, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        if (userInfo == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1675909186104L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
        client.submitBatch(map, listener, errorListener);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1675909186104L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Skips the request when WeChat is already bound.
    public void bindWeixin(String iconUrl, String name, String openId, String unionId) {
        long startTime = System.currentTimeMillis();
        if (weixinBound) {
            AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1675909186104L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The result only updates cached state and the log; the caller gets no callback.
        client.submitInfo(iconUrl, name, openId, unionId, this::onBindWeixinSuccess, WxUserManager::onBindWeixinError);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1675909186104L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same state update as onWxLoginSuccess, without a listener call.
     */
    private void onBindWeixinSuccess(JSONObject response) {
        long startTime = System.currentTimeMillis();
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        userInfo = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        saveCtime(userInfo.getCtime());
        if (userInfo != null) {
            if (userInfo.isBindWeixinFlag()) {
                weixinBound = true;
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1675909186104L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs only; nothing is retried and weixinBound keeps its value, so a later bindWeixin sends
     * the request again if it was false.
     */
    private static void onBindWeixinError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AppLogger.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1675909186104L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Updates the cached user in memory and sends no request. An empty or null id, or no loaded
     * user, leaves everything unchanged, so calling before login has no effect.
     */
    public void bindAli(String aliUserId) {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(aliUserId)) {
            if (userInfo != null) {
                userInfo.setAliUserId(aliUserId);
                userInfo.setBindAliFlag(true);
                aliBound = true;
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1675909186104L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1675909186104L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the in-memory flag only; after a restart it is false until a load or WeChat login
     * sets it, since the bind flags are not persisted.
     */
    @Override
    public boolean hasBindWxInfo() {
        long startTime = System.currentTimeMillis();
        boolean result = weixinBound;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1675909186104L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean hasBindAliInfo() {
        long startTime = System.currentTimeMillis();
        boolean result = aliBound;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1675909186104L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the cached object itself, so changes made later by bindAli are visible to anyone
     * holding it.
     */
    @Override
    public WxUserLoginResult getWxUserInfo() {
        long startTime = System.currentTimeMillis();
        WxUserLoginResult result = userInfo;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1675909186104L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the ctime loaded at construction or last saved by saveCtime, which is 0 if none was
     * ever stored.
     */
    public long getCtime2() {
        long startTime = System.currentTimeMillis();
        long result = ctime;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1675909186104L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void saveCtime(long ctime) {
        long startTime = System.currentTimeMillis();
        // Zero is treated as absent: with 5000 stored, a response whose ctime is 0 keeps 5000 in
        // memory and in MMKV.
        if (ctime == 0) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1675909186104L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.ctime = ctime;
        MmkvFactory.getMmkv(mmkvName).encode(ctimeKey, this.ctime);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1675909186104L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Follows the same zero rule as saveCtime; once a nonzero value is saved it takes precedence
     * in getUserAttributionTime.
     */
    public void saveTimestamp(long timestamp) {
        long startTime = System.currentTimeMillis();
        if (timestamp == 0) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1675909186104L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.timestamp = timestamp;
        MmkvFactory.getMmkv(mmkvName).encode(timestampKey, this.timestamp);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1675909186104L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Prefers the saved timestamp and falls back to the ctime.
    @Override
    public long getUserAttributionTime() {
        long startTime = System.currentTimeMillis();
        // Only a positive timestamp wins: with timestamp 0 and ctime 5000 the result is 5000, and
        // if neither was ever stored it is 0.
        if (timestamp > 0) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1675909186104L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return timestamp;
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1675909186104L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ctime;
    }
}
