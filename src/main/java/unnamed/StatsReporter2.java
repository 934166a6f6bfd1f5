/*
 * Sends device-information and event reports as JSON POSTs through the NetRequest builder and
 * mirrors them as analytics events through SensorsDataReporter. getUrl builds each URL from the
 * NetUrlUtils host, the fixed service name and a per-call function path. The constructor loads the
 * last stored sync value, and uploadDeviceInfo passes the first-install time to
 * updateLastSyncTime. That method persists the time and tracks an event only when it differs from
 * the stored one. Exceptions thrown while building a request are caught and printed, not rethrown.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.blankj.utilcode.util.PhoneUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUrlUtils;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.sensorsdata.SensorsDataReporter;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatsReporter2 extends BaseNetController {

    /**
     * The store is opened on the context held by AdConfigManager, not on the constructor argument.
     */
    private SharedPrefs prefStore;
    /**
     * The last first-install time for which a sync event was tracked. It is read from prefStore at
     * construction, so the comparison still holds after a restart.
     */
    private long lastSyncTime;

    public StatsReporter2(Context pContext) {
        super(pContext);
        prefStore = new SharedPrefs(AdConfigManager.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastSyncTime = prefStore.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Fields are added only when available. The user agent and HTTP agent go in only when
     * non-empty, and URL-encoded. Location goes in only when the ad params enable it and a fix
     * exists. The pseudo ID goes in only when non-empty, wrapped in a one-element array. The
     * response reaches only the two listeners.
     */
    public void uploadDeviceInfo(Response.Listener<JSONObject> pListener, Response.ErrorListener pErrorListener) {
        long mObfStart = System.currentTimeMillis();
        String deviceInfoUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 生成实际的请求信息
        try {
            JSONObject jo = new JSONObject();
            long firstInstallTime = DeviceInfo2.getFirstInstallTime(context);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), firstInstallTime);
            String userAgent = DeviceInfo2.getUserAgent();
            String httpAgent = DeviceInfo2.getSystemPropertyValue();
            if (!TextUtils.isEmpty(userAgent)) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(userAgent));
            }
            if (!TextUtils.isEmpty(httpAgent)) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(httpAgent));
            }
            if (AdConfigManager.getParams().isLocationEnabled()) {
                double[] loc = DeviceInfo2.getLastKnownLocation(context);
                if (loc != null) {
                    // Element 0 and element 1 of the returned array are written under two separate
                    // keys.
                    jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loc[0]);
                    jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loc[1]);
                }
            }
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.isSecureSettingEnabled(context));
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.isAnotherSecureSettingEnabled(context));
            // 添加VPN、SIM信息
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkUtils2.isVpnConnected());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PhoneUtils.isSimCardReady());
            String pseudoId = DeviceActivateManager.getInstance().getPseudoId();
            if (!TextUtils.isEmpty(pseudoId)) {
                JSONArray pseudoArray = new JSONArray();
                pseudoArray.put(pseudoId);
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pseudoArray);
            }
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jo.toString());
            NetRequest.builder(context).url(deviceInfoUrl).json(jo).listener(pListener).errorListener(pErrorListener).method(Request.Method.POST).build().request();
            // The sync time is recorded once request() returns, without consulting either
            // listener.
            updateLastSyncTime(firstInstallTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long mObfEnd = System.currentTimeMillis();
        if (mObfEnd - mObfStart > 1675909186133L) {
            System.out.println((mObfEnd - mObfStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getUrl(String pFunction) {
        long mObfStart = System.currentTimeMillis();
        String wrappperedUrl = NetUrlUtils.buildUrl(NetUrlUtils.getHost(), getServiceName(), pFunction);
        long mObfEnd = System.currentTimeMillis();
        if (mObfEnd - mObfStart > 1675909186133L) {
            System.out.println((mObfEnd - mObfStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrappperedUrl;
    }

    @Override
    protected String getServiceName() {
        long mObfStart = System.currentTimeMillis();
        String signatureKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        long mObfEnd = System.currentTimeMillis();
        if (mObfEnd - mObfStart > 1675909186133L) {
            System.out.println((mObfEnd - mObfStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return signatureKey;
    }

    /**
     * Compares against the cached value. For example, with lastSyncTime 1000 a call with 1000 does
     * nothing, while a call with 2000 stores 2000 and tracks an event with the product ID and the
     * time formatted by DateFormatUtils. The value is saved before the JSON is built, so a
     * JSONException leaves it saved but the event untracked.
     */
    private void updateLastSyncTime(long pSyncTime) {
        long mObfStart = System.currentTimeMillis();
        if (pSyncTime != lastSyncTime) {
            lastSyncTime = pSyncTime;
            prefStore.setLong(StringDecoder.decode(new byte[]{}, new byte[]{}), lastSyncTime);
            JSONObject metaData = new JSONObject();
            try {
                metaData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getProductId());
                metaData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DateFormatUtils.formatTime(lastSyncTime, null));
                SensorsDataReporter.getInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), metaData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long mObfEnd = System.currentTimeMillis();
        if (mObfEnd - mObfStart > 1675909186133L) {
            System.out.println((mObfEnd - mObfStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts the message with a fixed true flag to its own endpoint, then tracks the same message
     * as an analytics event. No listeners are attached, so the server's response is not observed.
     */
    public void reportEvent(String pEventMsg) {
        long mObfStart = System.currentTimeMillis();
        String uRecordMergedURL = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jo = new JSONObject();
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pEventMsg);
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + pEventMsg);
            NetRequest.builder(context).url(uRecordMergedURL).json(jo).method(Request.Method.POST).build().request();
            JSONObject metaData = new JSONObject();
            // The inner try keeps a JSON failure in the analytics payload from reaching the outer
            // handler; the POST has already been issued by then.
            try {
                metaData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getProductId());
                metaData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pEventMsg);
                SensorsDataReporter.getInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), metaData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long mObfEnd = System.currentTimeMillis();
        if (mObfEnd - mObfStart > 1675909186133L) {
            System.out.println((mObfEnd - mObfStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
