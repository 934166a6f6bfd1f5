/*
 * Fetches advertising position configuration from a server through ApiClient and hands the parsed
 * beans to caller callbacks. For one position, loadConfig leads to handleConfigJson or
 * handleConfigError, and then to deliverConfig. deliverConfig uses applyConfigItems to copy
 * position-level fields onto each ad and bid item before the callback fires. Per-position results
 * are kept in AdSourceCache, keyed by position id; the cache serves both the server's request to
 * reuse a prior strategy and the fallback when a request fails. The other three loaders fetch a
 * product-to-position mapping, preload settings and high-eCPM pool configs, each parsed with
 * fastjson.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.HighEcpmPositionConfigBean;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.PreLoadBean;
import com.telmeno.core.adcore.ad.loader.cache.AdSourceCache;
import com.telmeno.core.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.net.StarbabaServerError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process-wide singleton obtained through getInstance. It holds no per-request state, so
 * concurrent loads share only the ApiClient and the static AdSourceCache.
 */
public class PositionConfigManager {
    private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Application context taken from the context passed by the first getInstance caller, so the
     * long-lived singleton does not keep a short-lived context such as an activity reachable.
     */
    private final Context appContext;
    private final ApiClient apiClient;
    /**
     * Volatile so that a thread reading a non-null reference outside the lock in getInstance also
     * sees the fully constructed fields.
     */
    private static volatile PositionConfigManager instance;

    private PositionConfigManager(Context context) {
        appContext = context.getApplicationContext();
        apiClient = new ApiClient(appContext);
    }

    /**
     * Double-checked locking: the unsynchronized null check skips the lock once the instance
     * exists, and the second check inside the lock stops two racing threads from both
     * constructing. Only the context from the call that creates the instance is used; contexts
     * passed later are ignored.
     */
    public static PositionConfigManager getInstance(Context context) {
        long m = System.currentTimeMillis();
        if (instance == null) {
            synchronized (PositionConfigManager.class) {
                try {
                    if (instance == null) {
                        instance = new PositionConfigManager(context);
                    }
                } catch (Throwable th) {
                    if (System.currentTimeMillis() - m > 1675909185893L) {
                        System.out.println((System.currentTimeMillis() - m) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw th;
                }
            }
        }
        PositionConfigManager positionConfigManager = instance;
        if (System.currentTimeMillis() - m > 1675909185893L) {
            System.out.println((System.currentTimeMillis() - m) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionConfigManager;
    }

    /**
     * Final step for each per-position result. A null callback drops the result silently, and a
     * null config is reported as failure with code -1. A non-empty config has its ad and bid item
     * lists stamped through applyConfigItems before onConfigLoaded, so on that path items reach
     * the listener already carrying their position fields.
     */
    private void deliverConfig(String productId, String positionId, ConfigCallback callback, PositionConfigBean config) {
        long m = System.currentTimeMillis();
        if (callback == null) {
            if (System.currentTimeMillis() - m > 1675909185893L) {
                System.out.println((System.currentTimeMillis() - m) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        } else if (config == null) {
            callback.onLoadFailed(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (System.currentTimeMillis() - m > 1675909185893L) {
                System.out.println((System.currentTimeMillis() - m) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        } else {
            // An empty config with a stgId set is still delivered, but its item lists are not
            // stamped. If its stgId is null or zero-length, the result becomes onLoadFailed(-1,
            // ...) instead.
            if (config.isEmpty()) {
                if (TextUtils.isEmpty(config.getStgId())) {
                    callback.onLoadFailed(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (System.currentTimeMillis() - m > 1675909185893L) {
                        System.out.println((System.currentTimeMillis() - m) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                callback.onConfigLoaded(config);
                if (System.currentTimeMillis() - m > 1675909185893L) {
                    System.out.println((System.currentTimeMillis() - m) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }
            // The items are modified in place, so in handleConfigJson the strategy later passed to
            // AdSourceCache.put is the already stamped object.
            applyConfigItems(productId, positionId, config, config.getAdConfig());
            applyConfigItems(productId, positionId, config, config.getBidConfigs());
            callback.onConfigLoaded(config);
            if (System.currentTimeMillis() - m > 1675909185893L) {
                System.out.println((System.currentTimeMillis() - m) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Copies the owning position's identity, strategy, module and limit fields onto every item of
     * one list, changing the items in place. A null list is skipped and an empty list does
     * nothing. The config parameter accepts any PositionConfigBean, which lets onHighEcpmJson pass
     * each pool item as the parent of its own children.
     */
    private void applyConfigItems(String productId, String positionId, PositionConfigBean config, ArrayList<PositionConfigBean.PositionConfigItem> adConfig) {
        long m = System.currentTimeMillis();
        if (adConfig == null) {
            if (System.currentTimeMillis() - m > 1675909185893L) {
                System.out.println((System.currentTimeMillis() - m) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        for (PositionConfigBean.PositionConfigItem item : adConfig) {
            item.setVAdPosId(config.getVAdPosId());
            item.setVadPosName(config.getVadPosName());
            item.setAdProductID(productId);
            item.setAdPositionID(positionId);
            item.setStgId(config.getStgId());
            item.setStgName(config.getStgName());
            item.setCrowdId(config.getCrowdId());
            item.setModuleId(config.getModuleId());
            item.setModuleName(config.getModuleName());
            item.setCpAdPosId(config.getCpAdPosId());
            item.setAdPosName(config.getAdPosName());
            item.setAdPositionType(config.getAdPositionType());
            item.setAdPositionTypeName(config.getAdPositionTypeName());
            // The position's showLimit becomes each item's maxShowCount, while ecpmLimit and muted
            // keep the same names.
            item.setMaxShowCount(config.getShowLimit());
            item.setEcpmLimit(config.getEcpmLimit());
            item.setMuted(config.getMuted());
        }
        if (System.currentTimeMillis() - m > 1675909185893L) {
            System.out.println((System.currentTimeMillis() - m) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the request for one position id asynchronously and returns at once. The outcome
     * reaches onConfigCallback later, through handleConfigJson or handleConfigError, whichever
     * ApiClient invokes.
     */
    public void loadConfig(String productId, String posId, ConfigCallback onConfigCallback) {
        long m = System.currentTimeMillis();
        apiClient.postWithParams(posId, response -> {
            handleConfigJson(posId, productId, onConfigCallback, response);
        }, error -> {
            handleConfigError(posId, productId, onConfigCallback, error);
        });
        if (System.currentTimeMillis() - m > 1675909185893L) {
            System.out.println((System.currentTimeMillis() - m) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses the reply into a strategy and chooses what to deliver. A null response leaves the
     * strategy null, so deliverConfig reports failure. With usePreStg false, the fresh strategy is
     * delivered and then cached. With usePreStg true and a cache hit, the cached strategy is
     * delivered and the cache is left as it is. With usePreStg true and no hit, the fresh strategy
     * is delivered but not cached.
     */
    private void handleConfigJson(String posId, String productId, ConfigCallback onConfigCallback, JSONObject response) {
        long m = System.currentTimeMillis();
        PositionConfigBean stragegy = null;
        PositionConfigBean preStg = null;
        if (response != null) {
            stragegy = JSON.parseObject(response.toString(), PositionConfigBean.class);
        }
        if (stragegy != null) {
            // Marks the result as coming from the network; handleConfigError sets the same flag to
            // true when it falls back to the cache.
            stragegy.setLocalCacheConfig(false);
            // Reuse the previously cached strategy when the server asks for it
            if (stragegy.isUsePreStg()) {
                AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + posId);
                preStg = AdSourceCache.get(posId);
                if (preStg != null && AdConfigManager.isDebugMode()) {
                    AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(preStg));
                }
            }
        }
        // Delivery happens before caching, so the fresh strategy's items already carry productId
        // and posId when it is stored.
        deliverConfig(productId, posId, onConfigCallback, preStg != null ? preStg : stragegy);
        // A reply that asked for reuse never overwrites the cache, so the strategy it pointed back
        // to stays available for the next reuse request or error fallback.
        if (stragegy != null && !stragegy.isUsePreStg()) {
            AdSourceCache.put(posId, stragegy);
        }
        if (System.currentTimeMillis() - m > 1675909185893L) {
            System.out.println((System.currentTimeMillis() - m) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * On a request failure, the cached strategy for this position, if present, is delivered with
     * the cache flag set, and no error reaches the callback. Without a cached entry, the callback
     * gets onLoadFailed with code -1 unless the error carries a server code.
     */
    private void handleConfigError(String posId, String productId, ConfigCallback onConfigCallback, VolleyError error) {
        long m = System.currentTimeMillis();
        PositionConfigBean cachedData = AdSourceCache.get(posId);
        if (cachedData != null) {
            cachedData.setLocalCacheConfig(true);
            deliverConfig(productId, posId, onConfigCallback, cachedData);
            if (System.currentTimeMillis() - m > 1675909185893L) {
                System.out.println((System.currentTimeMillis() - m) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        String errorMsg = error.getMessage();
        int errorCode = -1;
        // A StarbabaServerError contributes its own error code and a prefixed message. Every other
        // error type keeps code -1.
        if (error instanceof StarbabaServerError) {
            errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg;
            errorCode = ((StarbabaServerError) error).getErrorCode();
        } else if (error instanceof ParseError) {
            // For a ParseError, the message is extended with each stack frame in order, each
            // preceded by the same constant string, so the failure location travels with the
            // message.
            StringBuilder stringBuilder = new StringBuilder();
            for (StackTraceElement st : error.getStackTrace()) {
                stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(st.toString());
            }
            errorMsg += stringBuilder.toString();
        }
        // A null callback drops the failure without any report.
        if (onConfigCallback != null) {
            onConfigCallback.onLoadFailed(errorCode, errorMsg);
        }
        if (System.currentTimeMillis() - m > 1675909185893L) {
            System.out.println((System.currentTimeMillis() - m) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts the mapping request and returns at once. The callback is invoked later from
     * onProdPosMappingJson or onProdPosMappingError.
     */
    public void loadProdPosMapping(final com.telmeno.core.base.net.RequestCallback<List<AdProdID2PosAdIDBean>> callback) {
        long m = System.currentTimeMillis();
        apiClient.postEmpty(response -> {
            onProdPosMappingJson(callback, response);
        }, error -> {
            onProdPosMappingError(callback, error);
        });
        if (System.currentTimeMillis() - m > 1675909185893L) {
            System.out.println((System.currentTimeMillis() - m) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads one array field from the reply and parses it into mapping beans. When the field is
     * absent or is not an array, optJSONArray gives null, and the caller gets onFail(null) rather
     * than an empty list.
     */
    private static void onProdPosMappingJson(final com.telmeno.core.base.net.RequestCallback<List<AdProdID2PosAdIDBean>> callback, JSONObject response) {
        long m = System.currentTimeMillis();
        JSONArray js = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (js == null) {
            callback.onFail(null);
        } else {
            callback.onSuccess(JSON.parseArray(js.toString(), AdProdID2PosAdIDBean.class));
        }
        if (System.currentTimeMillis() - m > 1675909185893L) {
            System.out.println((System.currentTimeMillis() - m) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The Volley error is discarded. Callers get the same onFail(null) as for a reply without the
     * array, so they cannot tell the two cases apart.
     */
    private static void onProdPosMappingError(final com.telmeno.core.base.net.RequestCallback<List<AdProdID2PosAdIDBean>> callback, VolleyError error) {
        long m = System.currentTimeMillis();
        callback.onFail(null);
        if (System.currentTimeMillis() - m > 1675909185893L) {
            System.out.println((System.currentTimeMillis() - m) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts the preload request and returns immediately. The outcome arrives later through
     * onPreLoadJson or onPreLoadError.
     */
    public void loadPreLoad(final com.telmeno.core.base.net.RequestCallback<PreLoadBean> callback) {
        long m = System.currentTimeMillis();
        apiClient.postBlank(response -> {
            onPreLoadJson(callback, response);
        }, error -> {
            onPreLoadError(callback, error);
        });
        if (System.currentTimeMillis() - m > 1675909185893L) {
            System.out.println((System.currentTimeMillis() - m) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses the whole reply object, not a nested field, into PreLoadBean. A null parse result is
     * reported through onFail with a constant message rather than as onSuccess(null).
     */
    private static void onPreLoadJson(final com.telmeno.core.base.net.RequestCallback<PreLoadBean> callback, JSONObject response) {
        long m = System.currentTimeMillis();
        PreLoadBean preLoadBean = JSON.parseObject(response.toString(), PreLoadBean.class);
        if (preLoadBean != null) {
            callback.onSuccess(preLoadBean);
            if (System.currentTimeMillis() - m > 1675909185893L) {
                System.out.println((System.currentTimeMillis() - m) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        callback.onFail(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (System.currentTimeMillis() - m > 1675909185893L) {
            System.out.println((System.currentTimeMillis() - m) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the Volley error's message through, which is null when the error carries none.
     */
    private static void onPreLoadError(final com.telmeno.core.base.net.RequestCallback<PreLoadBean> callback, VolleyError error) {
        long m = System.currentTimeMillis();
        callback.onFail(error.getMessage());
        if (System.currentTimeMillis() - m > 1675909185893L) {
            System.out.println((System.currentTimeMillis() - m) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts the high-eCPM request and returns immediately. The reply is normalised in
     * onHighEcpmJson before the callback sees it.
     */
    public void loadHighEcpmConfig(final com.telmeno.core.base.net.RequestCallback<HighEcpmPositionConfigBean> callback) {
        long m = System.currentTimeMillis();
        apiClient.postWithDeviceId(response -> {
            onHighEcpmJson(callback, response);
        }, error -> {
            onHighEcpmError(callback, error);
        });
        if (System.currentTimeMillis() - m > 1675909185893L) {
            System.out.println((System.currentTimeMillis() - m) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Normalises success and error pool configs in the same way, so each pool item and its
     * children look like an ordinary position config to code that reads items.
     */
    private void onHighEcpmJson(final com.telmeno.core.base.net.RequestCallback<HighEcpmPositionConfigBean> callback, JSONObject response) {
        long m = System.currentTimeMillis();
        HighEcpmPositionConfigBean config = JSON.parseObject(response.toString(), HighEcpmPositionConfigBean.class);
        if (config != null) {
            if (config.successConfigs != null) {
                for (HighEcpmPositionConfigBean.SuccessPositionConfigItem item : config.successConfigs) {
                    // The pool id and name go into the item's own position fields first, because
                    // applyConfigItems copies cpAdPosId, vAdPosId and adPosName from the item into
                    // its children. Setting them afterwards would leave the children with the
                    // item's earlier values. Example: a pool with id P gets cpAdPosId P and
                    // vAdPosId P, and each of its ad and bid entries then receives P for both,
                    // plus adPositionID P.
                    item.setCpAdPosId(item.getAdPoolId());
                    item.setVAdPosId(item.getAdPoolId());
                    item.setAdPosName(item.getAdPoolName());
                    // No product id is passed for pools, so each child's adProductID is set to
                    // null.
                    applyConfigItems(null, item.getAdPoolId(), item, item.getAdConfig());
                    applyConfigItems(null, item.getAdPoolId(), item, item.getBidConfigs());
                }
            }

            if (config.errorConfigs != null) {
                for (HighEcpmPositionConfigBean.ErrorPositionConfigItem item : config.errorConfigs) {
                    item.setCpAdPosId(item.getAdPoolId());
                    item.setVAdPosId(item.getAdPoolId());
                    item.setAdPosName(item.getAdPoolName());
                    applyConfigItems(null, item.getAdPoolId(), item, item.getAdConfig());
                    applyConfigItems(null, item.getAdPoolId(), item, item.getBidConfigs());
                }
            }
        }
        // The callback sits outside the null check, so onSuccess also fires with null when parsing
        // produced nothing.
        callback.onSuccess(config);
        if (System.currentTimeMillis() - m > 1675909185893L) {
            System.out.println((System.currentTimeMillis() - m) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports only the Volley error's message; the error object itself is not passed on.
     */
    private static void onHighEcpmError(final com.telmeno.core.base.net.RequestCallback<HighEcpmPositionConfigBean> callback, VolleyError error) {
        long m = System.currentTimeMillis();
        callback.onFail(error.getMessage());
        if (System.currentTimeMillis() - m > 1675909185893L) {
            System.out.println((System.currentTimeMillis() - m) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
