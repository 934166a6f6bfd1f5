/*
 * Every method returns nothing and answers only through its listener pair, so a caller must not
 * expect a value right after the call.
 */
package unnamed;

import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 金币服务：金币配置、加减金币、用户金币信息、绑定提现账号；结果在主线程交给 listener，失败交给 errorListener
 */
public interface CoinService {
    void getCoinConfigs(CallBackListener<List<CoinConfig>> listener, CallBackErrorListener errorListener);

    /**
     * Looks one config up by task key, where getCoinConfigs returns the whole list.
     */
    void getCoinConfig(String coinTaskKey, CallBackListener<CoinConfig> listener, CallBackErrorListener errorListener);

    /**
     * coinNum is a boxed Double, so callers can pass null; what that means is left to the
     * implementation.
     */
    void operateCoin(String coinType, int coinTaskId, Double coinNum, String extraAdInfo, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener);

    /**
     * Takes the same arguments as operateCoin, except extraAdInfo.
     */
    void operateCoinAsync(String coinType, int coinTaskId, Double coinNum, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener);

    /**
     * Hands back the raw JSONObject and leaves parsing to the caller.
     */
    void getRawCoinData(String coinType, int type, CallBackListener<JSONObject> listener, CallBackErrorListener errorListener);

    void getUserCoinInfo(String coinType, CallBackListener<UserCoinInfo> listener, CallBackErrorListener errorListener);

    /**
     * The three array getters take a task key and hand back an unparsed JSONArray.
     */
    void getCoinArray(String coinTaskKey, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    void getBoundCoinArray(String coinTaskKey, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    void getArrayByKey(String coinTaskKey, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    /**
     * Binding answers with a CommonResp on success as well as on failure.
     */
    void bindWxAccount(String userId, String accountId, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener);

    void bindAccount(int type, String accountId, String accountName, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener);
}
