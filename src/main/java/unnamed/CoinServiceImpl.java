/*
 * Makes sure a user is logged in, then sends coin configuration, coin operation, balance, array
 * and account-binding requests, turns the JSON replies into beans and hands them to the caller's
 * listeners on the main thread. Each public method wraps its work in runAfterLogin. The wrapped
 * send or fetch method passes success and error lambdas to one of two shared request clients. The
 * handler for each reply parses it and ends in dispatchResult or reportVolleyError, which both
 * post to the main thread. Binding calls may first run a Wx or Ali authorization before sending,
 * and report an error through the same path when it fails.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.AdStatisticsCache;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.beans.ali.AliLoginResult;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 金币管理类
 */
public class CoinServiceImpl implements CoinService {

    /**
     * Used for the config, coin operation, balance, raw and plain array requests. It is built when
     * the singleton is first created, so AdConfigManager.getApplication() must already return the
     * application by the first getInstance() call.
     */
    private final EncryptedApiClient coinRequester = new EncryptedApiClient(AdConfigManager.getApplication());
    /**
     * Used for the signed array requests and for both account-binding requests.
     */
    private final VipGiftApi2 bindRequester = new VipGiftApi2(AdConfigManager.getApplication());

    /**
     * Holder idiom: the JVM creates the instance only when getInstance() first touches this class,
     * and class initialization makes that creation happen once even with several threads.
     */
    private static class SingletonHolder {
        private static final CoinServiceImpl instance = new CoinServiceImpl();
    }

    public static CoinServiceImpl getInstance() {
        return CoinServiceImpl.SingletonHolder.instance;
    }

    // Runs the task once a user id is known, logging in by ad head first when needed.
    private void runAfterLogin(Runnable task) {
        // When no IUserService is registered, the task is dropped and neither listener of the
        // caller is ever called.
        IUserService userService = ServiceLocator.getService(IUserService.class);
        if (userService != null) {
            WxUserLoginResult userInfo = userService.getWxUserInfo();
            // A login is needed when there is no stored user info or the stored info has no user
            // id; otherwise the task runs at once on the calling thread.
            if (userInfo == null || userInfo.getUserId() == null) {
                // Both outcomes of loginByAdHead run the task, so the request is still sent after
                // a failed login, and any resulting failure reaches the caller only through the
                // request's own error path.
                userService.loginByAdHead(result -> runAfterWxLogin(task, result), error -> runAfterLoginError(task, error));
                return;
            }
            task.run();
        }
    }

    /**
     * The login error is not passed on; running the task is the only effect.
     */
    private static void runAfterLoginError(Runnable task, VolleyError error) {
        task.run();
    }

    /**
     * The login result is not read here; the task only needs the login attempt to have finished.
     */
    private static void runAfterWxLogin(Runnable task, WxUserLoginResult result) {
        task.run();
    }

    @Override
    public void getCoinConfigs(CallBackListener<List<CoinConfig>> listener, CallBackErrorListener errorListener) {
        // The request goes out only after the login step in runAfterLogin has run.
        runAfterLogin(() -> fetchCoinConfigs(errorListener, listener));
    }

    /**
     * The listeners are raw types here, so the List<CoinConfig> type of the caller is not checked
     * at compile time.
     */
    private void fetchCoinConfigs(CallBackErrorListener errorListener, CallBackListener listener) {
        coinRequester.postRequest(new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                // The reply is cast to JSONObject, so coinRequester must deliver a JSONObject to
                // this listener.
                handleResponse((JSONObject) o);
            }

            public void handleResponse(JSONObject response) {
                // optString gives an empty string when the decoded key is absent, and that string
                // is passed to JSON.parseArray as the array text.
                List<CoinConfig> coinConfigs = JSON.parseArray(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), CoinConfig.class);
                dispatchResult(coinConfigs, errorListener, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                reportVolleyError(volleyError, errorListener);
            }
        });
    }

    @Override
    public void getCoinConfig(String coinTaskKey, CallBackListener<CoinConfig> listener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> fetchCoinConfig(coinTaskKey, errorListener, listener));
    }

    private void fetchCoinConfig(String coinTaskKey, CallBackErrorListener errorListener, CallBackListener listener) {
        coinRequester.postData(coinTaskKey, new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                handleResponse((JSONObject) o);
            }

            public void handleResponse(JSONObject response) {
                // optJSONObject yields null when the decoded key is missing or does not hold an
                // object.
                JSONObject jsonObject = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The null check keeps toString() from being called on a missing object and passes
                // null to the parser instead.
                CoinConfig coinConfig = JSON.parseObject(jsonObject != null ? jsonObject.toString() : null, CoinConfig.class);
                dispatchResult(coinConfig, errorListener, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                reportVolleyError(volleyError, errorListener);
            }
        });
    }

    @Override
    public void operateCoin(String coinType, int coinTaskId, Double coinNum, String extraAdInfo, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {
        // The ad statistics are looked up by the extraAdInfo string before login, so the values
        // sent are the ones cached at call time.
        StatisticsAdBean statisticsAdBean = AdStatisticsCache.getInstance().getStatisticsAdBean(extraAdInfo);
        // The ad-detailed request is chosen only when both the key and a cached bean exist. For
        // example, a null extraAdInfo or a key with no cached bean falls to the plain request.
        if (extraAdInfo != null && statisticsAdBean != null) {
            String sourceType = statisticsAdBean.getPlacementId();
            // The position type is sent as its string form, e.g. an int 3 becomes "3".
            String adPositionType = String.valueOf(statisticsAdBean.getAdPositionType());
            double ecpm = statisticsAdBean.getTrueEcpm();
            String adPlatformId = statisticsAdBean.getSourceId();
            String adPlacementId = statisticsAdBean.getAdPosId();
            // All five ad values are copied into locals first, so the lambda captures fixed values
            // and does not read the cache again after login.
            runAfterLogin(() -> sendOperateCoinWithAd(coinType, coinTaskId, coinNum, extraAdInfo, ecpm, sourceType, adPositionType, adPlatformId, adPlacementId, errorListener, listener));
        } else {
            runAfterLogin(() -> sendOperateCoin(coinType, coinTaskId, coinNum, errorListener, listener));
        }
    }

    private void sendOperateCoin(String coinType, int coinTaskId, Double coinNum, CallBackErrorListener errorListener, CallBackListener listener) {
        // This path sends no ad fields; its reply is parsed by handleOperateSuccess.
        coinRequester.postEncrypted(coinType, coinTaskId, coinNum, response -> handleOperateSuccess(errorListener, listener, response), error -> handleOperateError(errorListener, error));
    }

    private void handleOperateSuccess(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // The main result is parsed from the string under one decoded key, and a separate nested
        // object can then override the actual coin amount.
        OperateCoinInfo result = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject actualCoin = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The override happens only when the nested object is present. Inside it, a missing or
        // non-numeric amount gives -1, e.g. an object holding 12.5 sets 12.5 and an object without
        // the field sets -1.
        if (actualCoin != null) {
            result.setActualCoin(actualCoin.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
        }
        // Delivered even when the nested object is missing, in which case the actual coin is
        // whatever the parser set.
        dispatchResult(result, errorListener, listener);
    }

    private void handleOperateError(CallBackErrorListener errorListener, VolleyError error) {
        reportVolleyError(error, errorListener);
    }

    /**
     * Sends the coin operation together with the ad placement, position type, ecpm, platform and
     * placement ids taken from the cached statistics.
     */
    private void sendOperateCoinWithAd(
            String coinType,
            int coinTaskId,
            Double coinNum,
            String extraAdId,
            double ecpm, String sourceType,
            String adPositionType,
            String adPlatformId,
            String adPlacementId,
            CallBackErrorListener errorListener,
            CallBackListener listener
    ) {
        coinRequester.postEncryptedDetailed(coinType, coinTaskId, coinNum, extraAdId, ecpm, sourceType, adPositionType, adPlatformId, adPlacementId, response -> handleOperateWithAdSuccess(errorListener, listener, response), error -> handleOperateWithAdError(errorListener, error));
    }

    /**
     * Parses the reply in the same way as handleOperateSuccess: the main result first, then the
     * optional actual-coin override with -1 as the default.
     */
    private void handleOperateWithAdSuccess(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        OperateCoinInfo result = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject actualCoin = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (actualCoin != null) {
            result.setActualCoin(actualCoin.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
        }
        dispatchResult(result, errorListener, listener);
    }

    private void handleOperateWithAdError(CallBackErrorListener errorListener, VolleyError error) {
        reportVolleyError(error, errorListener);
    }

    /**
     * Used only by operateCoinAsync; sends the coin operation without any ad fields through
     * postEncryptedSimple.
     */
    private void sendOperateCoinFallback(String coinType, int coinTaskId, Double coinNum, CallBackErrorListener errorListener, CallBackListener listener) {
        coinRequester.postEncryptedSimple(coinType, coinTaskId, coinNum, response -> handleFallbackSuccess(errorListener, listener, response), error -> handleFallbackError(errorListener, error));
    }

    @Override
    public void operateCoinAsync(String coinType, int coinTaskId, Double coinNum, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {
        // Unlike operateCoin, this never looks up ad statistics.
        runAfterLogin(() -> sendOperateCoinFallback(coinType, coinTaskId, coinNum, errorListener, listener));
    }

    private void handleFallbackSuccess(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // Same parsing as the other operation replies, including the -1 default for a missing
        // actual-coin amount.
        OperateCoinInfo result = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject actualCoin = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (actualCoin != null) {
            result.setActualCoin(actualCoin.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
        }
        dispatchResult(result, errorListener, listener);
    }

    private void handleFallbackError(CallBackErrorListener errorListener, VolleyError error) {
        reportVolleyError(error, errorListener);
    }

    private void sendCoinRequest(String coinType, int type, CallBackErrorListener errorListener, CallBackListener listener) {
        // The extra int type is sent alongside the coin type, and the reply is passed on without
        // parsing.
        coinRequester.postWithType(coinType, type, response -> handleRawResult(errorListener, listener, response), error -> handleRawError(errorListener, error));
    }

    private void handleRawResult(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // The whole reply object is the result, so the caller sees every field the server
        // returned.
        dispatchResult(response, errorListener, listener);
    }

    private void handleRawError(CallBackErrorListener errorListener, VolleyError error) {
        reportVolleyError(error, errorListener);
    }

    @Override
    public void getRawCoinData(String coinType, int type, CallBackListener<JSONObject> listener, CallBackErrorListener errorListener) {
        // Gives the caller the raw JSONObject instead of a parsed bean.
        runAfterLogin(() -> sendCoinRequest(coinType, type, errorListener, listener));
    }

    private void sendUserCoinInfoRequest(String coinType, CallBackErrorListener errorListener, CallBackListener listener) {
        // Balance request; the reply is parsed into UserCoinInfo by handleUserCoinSuccess.
        coinRequester.postEncryptedData(coinType, response -> handleUserCoinSuccess(errorListener, listener, response), error -> handleUserCoinError(errorListener, error));
    }

    @Override
    public void getUserCoinInfo(String coinType, CallBackListener<UserCoinInfo> listener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> sendUserCoinInfoRequest(coinType, errorListener, listener));
    }

    private void handleUserCoinSuccess(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // Only the string under the decoded key is parsed; other fields of the reply are dropped.
        UserCoinInfo result = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), UserCoinInfo.class);
        dispatchResult(result, errorListener, listener);
    }

    private void handleUserCoinError(CallBackErrorListener errorListener, VolleyError error) {
        reportVolleyError(error, errorListener);
    }

    private void fetchJsonArray(String coinTaskKey, CallBackErrorListener errorListener, CallBackListener listener) {
        // Sent through postPlainData on coinRequester, unlike the two signed array requests on
        // bindRequester.
        coinRequester.postPlainData(coinTaskKey, response -> handleArraySuccess(errorListener, listener, response), error -> handleArrayError(errorListener, error));
    }

    @Override
    public void getCoinArray(String coinTaskKey, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> fetchJsonArray(coinTaskKey, errorListener, listener));
    }

    private void handleArraySuccess(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // optJSONArray yields null when the key is missing or holds no array, and that null is
        // delivered as a success.
        JSONArray result = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dispatchResult(result, errorListener, listener);
    }

    private void handleArrayError(CallBackErrorListener errorListener, VolleyError error) {
        reportVolleyError(error, errorListener);
    }

    private void sendBindRequest(String coinTaskKey, CallBackErrorListener errorListener, CallBackListener listener) {
        // Same array handling as getCoinArray, but signed and sent through bindRequester.
        bindRequester.postSigned(coinTaskKey, response -> handleBoundArraySuccess(errorListener, listener, response), error -> handleBoundArrayError(errorListener, error));
    }

    @Override
    public void getBoundCoinArray(String coinTaskKey, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> sendBindRequest(coinTaskKey, errorListener, listener));
    }

    private void handleBoundArraySuccess(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // A missing or non-array value gives null, which still reaches the success listener.
        JSONArray result = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dispatchResult(result, errorListener, listener);
    }

    private void handleBoundArrayError(CallBackErrorListener errorListener, VolleyError error) {
        reportVolleyError(error, errorListener);
    }

    private void sendBindRequestAlt(String coinTaskKey, CallBackErrorListener errorListener, CallBackListener listener) {
        // Keyed variant of the signed array request; its reply is read the same way.
        bindRequester.postSignedKeyed(coinTaskKey, response -> handleKeyArraySuccess(errorListener, listener, response), error -> handleKeyArrayError(errorListener, error));
    }

    @Override
    public void getArrayByKey(String coinTaskKey, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> sendBindRequestAlt(coinTaskKey, errorListener, listener));
    }

    private void handleKeyArraySuccess(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // Null is delivered as a success when the expected array is absent.
        JSONArray result = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dispatchResult(result, errorListener, listener);
    }

    private void handleKeyArrayError(CallBackErrorListener errorListener, VolleyError error) {
        reportVolleyError(error, errorListener);
    }

    @Override
    public void bindWxAccount(String userId, String accountId, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        // Binding waits for the login step and then for Wx authorization when needed.
        runAfterLogin(() -> ensureWxBound(userId, accountId, listener, errorListener));
    }

    private void ensureWxBound(String userId, String accountId, CallBackListener listener, CallBackErrorListener errorListener) {
        // runAfterLogin only runs this task when its own lookup found a service, so this second
        // lookup relies on the locator still returning it.
        IUserService userService = ServiceLocator.getService(IUserService.class);
        // With existing Wx binding info the request is sent straight away; otherwise it waits for
        // the authorization callback.
        if (userService.hasBindWxInfo()) {
            sendWxBindRequest(userId, accountId, listener, errorListener);
        } else {
            AdConfigManager.requestWxAuthorize(AdConfigManager.getApplication(), new IWxCallback() {
                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                    // Only a non-null result with code 0 counts as authorized; a null result or
                    // any other code becomes an error through the normal error path.
                    if (wxLoginResult == null || wxLoginResult.getResultCode() != 0) {
                        CoinServiceImpl.this.reportVolleyError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                    } else {
                        CoinServiceImpl.this.sendWxBindRequest(userId, accountId, listener, errorListener);
                    }
                }

                // Only onWxLoginAuthorizeResult drives the flow; this and onResp are left empty.
                @Override
                public void loginCallback(WxUserLoginResult wxUserLoginResult) {
                }

                @Override
                public void onResp(BaseResp baseResp) {

                }
            });
        }
    }

    private void sendWxBindRequest(String userId, String accountId, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        // Both ids are sent as they are; the reply is reduced to a status code by
        // handleWxBindResult.
        bindRequester.postWithTwoParams(userId, accountId, response -> handleWxBindResult(errorListener, listener, response), error -> handleWxBindError(errorListener, error));
    }

    private void handleWxBindResult(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // A missing or non-numeric code becomes -2, so a reply without the field is still
        // delivered as a success carrying code -2.
        int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        // Only the code is kept; the message is always an empty string.
        CommonResp result = new CommonResp(code, "");
        dispatchResult(result, errorListener, listener);
    }

    private void handleWxBindError(CallBackErrorListener errorListener, VolleyError error) {
        reportVolleyError(error, errorListener);
    }

    @Override
    public void bindAccount(int type, String accountId, String accountName, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        // Type 1 binds through Wx and type 2 through Ali; see ensureAccountBound.
        runAfterLogin(() -> ensureAccountBound(type, accountId, accountName, listener, errorListener));
    }

    private void ensureAccountBound(int type, String accountId, String accountName, CallBackListener listener, CallBackErrorListener errorListener) {
        IUserService userService = ServiceLocator.getService(IUserService.class);
        // Any type other than 1 or 2 matches neither branch, so no request is sent and no listener
        // is called.
        if (type == 1) {
            if (userService.hasBindWxInfo()) {
                sendAccountBindRequest(type, accountId, accountName, listener, errorListener);
            } else {
                AdConfigManager.requestWxAuthorize(AdConfigManager.getApplication(), new IWxCallback() {
                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                        // Same rule as ensureWxBound: only code 0 on a non-null result proceeds to
                        // the request.
                        if (wxLoginResult == null || wxLoginResult.getResultCode() != 0) {
                            CoinServiceImpl.this.reportVolleyError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                        } else {
                            CoinServiceImpl.this.sendAccountBindRequest(type, accountId, accountName, listener, errorListener);
                        }
                    }

                    @Override
                    public void loginCallback(WxUserLoginResult wxUserLoginResult) {
                    }

                    @Override
                    public void onResp(BaseResp baseResp) {

                    }
                });
            }
        } else if (type == 2) {
            if (userService.hasBindAliInfo()) {
                sendAccountBindRequest(type, accountId, accountName, listener, errorListener);
            } else {
                // Ali authorization needs a foreground activity; without one an error is reported
                // at once and no authorization starts.
                if (ActivityUtils.getTopActivity() == null) {
                    reportVolleyError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                    return;
                }
                AdConfigManager.requestAliAuthorize(ActivityUtils.getTopActivity(), new IAliCallback() {
                    @Override
                    public void onLoginSuccessful(AliLoginResult aliLoginResult) {
                        // The login result is not read; a successful authorization only triggers
                        // the bind request.
                        CoinServiceImpl.this.sendAccountBindRequest(type, accountId, accountName, listener, errorListener);
                    }

                    @Override
                    public void onLoginFailure(String errorMsg) {
                        // The failure message from the callback is appended to a decoded prefix to
                        // form the error text.
                        CoinServiceImpl.this.reportVolleyError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg), errorListener);
                    }
                });
            }
        }
    }

    private void sendAccountBindRequest(int type, String accountId, String accountName, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        // The account type, id and name are all sent; the reply is reduced to a status code.
        bindRequester.postWithThreeParams(type, accountId, accountName, response -> handleAccountBindResult(errorListener, listener, response), error -> handleAccountBindError(errorListener, error));
    }

    private void handleAccountBindResult(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // As for Wx binding, a missing code gives -2 and the message stays empty.
        int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        CommonResp result = new CommonResp(code, "");
        dispatchResult(result, errorListener, listener);
    }

    private void handleAccountBindError(CallBackErrorListener errorListener, VolleyError error) {
        reportVolleyError(error, errorListener);
    }

    private void reportVolleyError(VolleyError volleyError, CallBackErrorListener errorListener) {
        // Errors are always delivered on the main thread, whatever thread the request client calls
        // back on.
        ThreadUtils3.runOnMainThread(() -> dispatchError(errorListener, volleyError));
    }

    private static void dispatchError(CallBackErrorListener errorListener, VolleyError volleyError) {
        if (errorListener != null) {
            // CommonResp.dealByVolleyError turns the VolleyError into the object the error
            // listener receives; a null listener means the error is dropped.
            errorListener.onError(CommonResp.dealByVolleyError(volleyError));
        }
    }

    /**
     * Success delivery is posted to the main thread in the same way as errors.
     */
    private <T> void dispatchResult(T result, CallBackErrorListener errorListener, CallBackListener<T> listener) {
        ThreadUtils3.runOnMainThread(() -> dispatchSuccess(listener, result));
    }

    /**
     * The raw listener type lets any parsed bean, array, JSONObject or null pass through this one
     * method.
     */
    private static void dispatchSuccess(CallBackListener listener, Object result) {
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

}
