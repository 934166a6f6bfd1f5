/*
 * Assembles the request URLs and the common JSON parameter block that network calls send. The URL
 * builders take a host from getHost, getRegionHost or getConstantHost. They then append a path, a
 * type id, a flag from useCdn and the current time in milliseconds. buildDeviceInfoFull gathers
 * device, app, account, time-zone and advertising identifiers into one JSONObject and ends with an
 * MD5 signature over the app key, the optional device id and the same timestamp; the wrap helpers
 * nest such objects under a small header. The debug flag changes the host, the device id source
 * and the environment number.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.syvetor.base.orderjson.OrderedJsonObject;
import com.syvetor.base.utils.AppInfoUtils;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.business.utils.PropertyStore;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.MdidInfo;
import com.telmeno.core.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ChannelHelper;
import unnamed.DebugFlags;
import unnamed.DeviceInfo;
import unnamed.FontScaleManager;
import unnamed.Md5Utils;
import unnamed.ServiceManager;

public class RequestParams {

    /**
     * Uses getHost, so with useCdn set the ConfigStore value is preferred and AppConfig.appKeyPP
     * is the fallback.
     */
    public static String buildSignedQuery(int typeId, String queryPathNo, boolean useCdn) {
        String host = getHost(useCdn);
        return buildSignedQueryWithPrefix(typeId, queryPathNo, host,  useCdn);
    }

    public static String buildAltSignedQuery(int typeId, String queryPathNo, boolean useCdn) {
        String host = getRegionHost(useCdn);
        return buildSignedQueryWithPrefix(typeId, queryPathNo, host,  useCdn);
    }

    public static String buildDefaultSignedQuery(int typeId, String queryPathNo, boolean useCdn) {
        String host = getConstantHost(useCdn);
        return buildSignedQueryWithPrefix(typeId, queryPathNo, host,  useCdn);
    }

    /**
     * host and queryPathNo are joined exactly as given, then numbers follow as decimal text.
     * useCdn true gives 0 and false gives 1, then a literal 0, then System.currentTimeMillis(), so
     * the URL changes on every millisecond.
     */
    public static String buildSignedQueryWithPrefix(int typeId, String queryPathNo, String host, boolean useCdn) {
        return host
                + queryPathNo
                + StringDecoder.decode(new byte[]{},
                new byte[]{})
                + StringDecoder.decode(new byte[]{},
                new byte[]{})
                + typeId
                + StringDecoder.decode(new byte[]{},
                new byte[]{})
                + (useCdn?0:1)
                + StringDecoder.decode(new byte[]{},
                new byte[]{})
                + "0"
                + StringDecoder.decode(new byte[]{},
                new byte[]{})
                + System.currentTimeMillis() ;
    }

    public static String buildSignedUrl(String url, String appkeyQQ, boolean useCdn) {
        String host = getHost(useCdn);
        return buildSignedUrlWithPrefix(host, url, appkeyQQ, useCdn);
    }

    /**
     * The order differs from the query builders: host, then appkeyQQ, then url, then the useCdn
     * flag (0 or 1), a literal 0 and the current time.
     */
    public static String buildSignedUrlWithPrefix(String host, String url, String appkeyQQ, boolean useCdn) {
        return host
                + appkeyQQ
                + url
                + StringDecoder.decode(new byte[]{},
                new byte[]{})
                + (useCdn?0:1)
                + StringDecoder.decode(new byte[]{},
                new byte[]{})
                + "0"
                + StringDecoder.decode(new byte[]{},
                new byte[]{})
                + System.currentTimeMillis();
    }

    /**
     * ConfigStore is read only when useCdn is true, and an empty value falls through to
     * AppConfig.appKeyPP. The store must return a non-null string, since isEmpty is called on it
     * directly.
     */
    public static String getHost(boolean useCdn) {
        String host;
        if (useCdn) {
            host = ConfigStore.getInstance().getValue();
            if (!host.isEmpty()) {
                return host;
            }
        }
        return AppConfig.appKeyPP;
    }

    /**
     * Maps the configured host to a fixed alternative by substring tests taken in order, so the
     * first marker found wins. With useCdn off, an empty config or no match, the result is
     * AppConfig.appKeyQQ.
     */
    public static String getRegionHost(boolean useCdn) {
        String host;
        if (useCdn) {
            host = ConfigStore.getInstance().getValue();
            if (!host.isEmpty()) {
                if (host.contains(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{},
                            new byte[]{});
                }else if (host.contains(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{},
                            new byte[]{});
                }else if (host.contains(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{},
                            new byte[]{});
                }else {
                    return AppConfig.appKeyQQ;
                }
            }
        }
        return AppConfig.appKeyQQ;
    }

    /**
     * Like getHost, except that one exact configured value is first swapped for a fixed
     * replacement before the empty check.
     */
    public static String getValidHost(boolean useCdn) {
        String host;
        if (useCdn) {
            host = ConfigStore.getInstance().getValue();
            if (StringDecoder.decode(new byte[]{},
                    new byte[]{})
                    .equals(host)) {
                host = StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }
            if (!host.isEmpty()) {
                return host;
            }
        }
        return AppConfig.appKeyPP;
    }

    /**
     * Returns one fixed host string on every call.
     */
    public static String getConstantHost(boolean useCdn) {
        String host = StringDecoder.decode(new byte[]{},
                new byte[]{});
        return host;
    }

    public static String prefixWithHost(String path, boolean useCdn) {
        return getHost(useCdn)
                + path;
    }

    /**
     * Returns null when ServiceManager has no account service, otherwise the service's token.
     */
    public static String getAccountToken() {
        IAccountService service = ServiceManager.getInstance().getAccountService();
        if (service != null) {
            String token = service.getToken();
            return token;
        }
        return null;
    }

    // Resolves the account service; no value is provided from it.
    public static String getAccountIdentifier(Context context) {
        IAccountService service = ServiceManager.getInstance().getAccountService();
        return null;
    }

    // Resolves the account service; no value is provided from it.
    public static String getAccountName(Context context) {
        IAccountService service = ServiceManager.getInstance().getAccountService();
        return null;
    }

    /**
     * Sends an encrypted device id but no plain one.
     */
    public static JSONObject buildDeviceInfo(Context context) {
        return buildDeviceInfoSimple(context, false);
    }

    /**
     * withDeviceId is always true on this path.
     */
    public static JSONObject buildDeviceInfoSimple(Context context, boolean includePlainId) {
        return buildDeviceInfoFull(context, includePlainId, true);
    }

    /**
     * Returns an empty object for a null context. A JSONException stops filling at that key and
     * returns what was put so far, so readers must tolerate missing keys. includePlainId has
     * effect only when withDeviceId is also true.
     */
    public static JSONObject buildDeviceInfoFull(Context context, boolean includePlainId, boolean withDeviceId) {
        JSONObject deviceInfo = new JSONObject();
        if(context != null) {
            try {
                deviceInfo.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        getEnvironmentType());

                if(includePlainId && withDeviceId) {
                    deviceInfo.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                            RequestParams.getDeviceId(context));
                }
                if(withDeviceId) {
                    try {

                        // The encrypted id is tried first. If AESUtils throws, the same key gets
                        // the raw id, so the key is present whenever withDeviceId is true.
                        deviceInfo.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                                AESUtils.encrypt(RequestParams.getDeviceId(context)));
                    }catch (Exception exception) {
                        deviceInfo.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), RequestParams.getDeviceId(context));
                    }
                }
                deviceInfo.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        Build.MODEL);
                deviceInfo.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), AppInfoUtils.getVersionCode(context, context.getPackageName()));
                deviceInfo.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), AppInfoUtils.getVersionName(context, context.getPackageName()));
                deviceInfo.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), ChannelHelper.getChannel(context));
                // Requires a registered account service: unlike getAccountToken, this call does
                // not check for null, and only JSONException is caught here.
                deviceInfo.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        ServiceManager.getInstance().getAccountService().getUserId());
                deviceInfo.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        Build.VERSION.SDK_INT);
                deviceInfo.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        Build.VERSION.RELEASE);
                deviceInfo.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        -1);
                deviceInfo.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        -1);
                deviceInfo.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        -1);
                deviceInfo.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        -1);

                deviceInfo.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));

                deviceInfo.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        AppConfig.appKeyMM);
                deviceInfo.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        DeviceUtils.getTimeZoneName());
                deviceInfo.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        DeviceUtils.getTimeZoneId());
                deviceInfo.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                                DeviceInfo.getScreenSize(context));

                // getAccountName and getAccountIdentifier both return null, so these two optional
                // keys are not written.
                if(RequestParams.getAccountName(context) != null) {
                    deviceInfo.put(StringDecoder.decode(new byte[]{},
                                    new byte[]{}),
                                    RequestParams.getAccountName(context));
                }
                if(RequestParams.getAccountIdentifier(context) != null) {
                    deviceInfo.put(StringDecoder.decode(new byte[]{},
                                    new byte[]{}),
                                    RequestParams.getAccountIdentifier(context));
                }

                deviceInfo.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        RequestParams.getAccountToken());
                deviceInfo.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                                DeviceInfo.getNetworkType(context));
                deviceInfo.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        Build.MANUFACTURER);


                deviceInfo.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        DeviceInfo.getSavedUserAgent(context));

                // OAID and CDID are each added only when the info object and that value are
                // non-null; otherwise their keys are left out rather than sent as null.
                MdidInfo mdidInfo = AdConfigManager.getMdidInfo();

                if(mdidInfo != null) {
                    if (mdidInfo.getOaid() != null)
                        deviceInfo.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                                mdidInfo.getOaid());
                    if (mdidInfo.getCdid() != null)
                        deviceInfo.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                                mdidInfo.getCdid());
                }

                // Reads resources from the application object, not the passed context, so the
                // scale reflects the application's configuration.
                deviceInfo.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        FontScaleManager.getInstance().getScaleValue(AppUtils2.getApplication().getResources()));

                // Captured once, so the timestamp sent and the one fed into the signature below
                // are the same value; two clock reads could differ by a millisecond.
                long timestamp = System. currentTimeMillis();
                deviceInfo.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        timestamp);

                // The signature input joins fixed pieces, AppConfig.appKeyMM, the device id when
                // withDeviceId is set, and the same timestamp. The MD5 hex is lowercased before it
                // is stored.
                StringBuilder builder = new StringBuilder("");
                builder.append(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                builder.append(AppConfig.appKeyMM);
                builder.append(StringDecoder.decode(new byte[]{},
                        new byte[]{}));

                if(withDeviceId) {
                    builder.append(RequestParams.getDeviceId(context));
                }
                builder.append(StringDecoder.decode(new byte[]{},
                                new byte[]{}))
                        .append(timestamp)
                        .append(StringDecoder.decode(new byte[]{},
                                new byte[]{}))
                        .append(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                String signStr = builder.toString();
                String signResult = Md5Utils.stringMd5(signStr).toLowerCase();
                deviceInfo.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        signResult
                );
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }

        }
        return deviceInfo;
    }

    /**
     * With the debug flag on, a non-empty override from PropertyStore replaces the Android ID.
     * With the flag off, or an empty override, DeviceUtils.getAndroidId is used.
     */
    public static String getDeviceId(Context context) {
        String key;
        if(DebugFlags.getEnabled()) {
            String demoAndroidId = PropertyStore.getInstance()
                    .getProperty(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                            null);
            if(!TextUtils.isEmpty(demoAndroidId)) {
                key = demoAndroidId;
            } else {
                key = DeviceUtils.getAndroidId(context);
            }
        } else {
            key = DeviceUtils.getAndroidId(context);
        }
        return key;
    }

    // Falls back to the unwrapped payload if wrapping fails.
    public static JSONObject wrapJsonPayload(JSONObject payload, boolean defaultState) {
        // The header holds a constant 0 and a flag: defaultState true gives 0 and false gives 1.
        // The original payload is nested under a third key.
        JSONObject wrapper = new JSONObject();
        try {
            wrapper.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 0);
            wrapper.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), defaultState?0:1);
            wrapper.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), payload);
            // Reassigned only after all three puts succeed, which is what lets a failure return
            // the unwrapped object.
            payload = wrapper;
        } catch(Exception exception) {
            exception.printStackTrace();
        }
        return payload;
    }

    // Falls back to the unwrapped payload if wrapping fails.
    public static OrderedJsonObject wrapOrderedPayload(OrderedJsonObject payload, boolean defaultState) {
        OrderedJsonObject wrapper = new OrderedJsonObject();
        try {
            wrapper.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    0);
            wrapper.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    defaultState?0:1);
            wrapper.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    payload);
            payload = wrapper;
        }catch (Exception exception) {
            exception.printStackTrace();
        }
        return payload;
    }

    public static JSONObject buildWrappedDeviceInfo(Context context) {
        return buildWrappedDeviceInfoWith(context, true);
    }

    /**
     * The argument is passed on as withDeviceId, while includePlainId is fixed to false. So the
     * encrypted id, and the device id in the signature, appear only when includePlainId is true,
     * and the plain id never does.
     */
    public static JSONObject buildWrappedDeviceInfoWith(Context context, boolean includePlainId) {
        JSONObject deviceInfo = new JSONObject();
        try {
            deviceInfo.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    buildDeviceInfoFull(context, false, includePlainId));
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        return deviceInfo;
    }

    /**
     * Passes the debug flag as useCdn, so only debug runs consult ConfigStore for the host.
     */
    public static String buildSignedQueryByType(int typeId, String path) {
        return getHost(DebugFlags.getEnabled())
                + path
                + StringDecoder.decode(new byte[]{},
                new byte[]{})
                + StringDecoder.decode(new byte[]{},
                new byte[]{})
                + typeId
                + StringDecoder.decode(new byte[]{},
                new byte[]{})
                + StringDecoder.decode(new byte[]{},
                new byte[]{})
                + System.currentTimeMillis();
    }

    /**
     * Returns null for null input and leaves the url unchanged when it already contains a given
     * marker; otherwise it appends a separator and the current time.
     */
    public static String appendTimestamp(String url) {
        if (url == null || url.contains(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            return url;
        }
        return url + StringDecoder.decode(new byte[]{},
                new byte[]{})
                + System.currentTimeMillis();
    }
    /**
     * Each flavor check compares the resolved host, with the debug flag as useCdn, to one fixed
     * string by exact equality, so any difference such as an extra slash makes it false.
     */
    public static boolean isFlavorOne() {
        return RequestParams.getHost(DebugFlags.getEnabled())
                .equals(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
    }

    public static boolean isFlavorTwo() {
        return RequestParams.getHost(DebugFlags.getEnabled())
                .equals(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
    }

    public static boolean isFlavorThree() {
        return RequestParams.getHost(DebugFlags.getEnabled())
                .equals(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
    }

    /**
     * With the debug flag off, the fixed AppConfig.appIdNumeric is returned. With it on, the value
     * from AppPrefs.getIntervalSeconds is used, so the number sent in device info can change at
     * run time.
     */
    public static int getEnvironmentType() {
        if(!DebugFlags.getEnabled()) {
            return AppConfig.appIdNumeric;
        }
        return AppPrefs.getInstance().getIntervalSeconds();
    }

    /**
     * Returns -1 for any context.
     */
    public static int getPlaceholderStatus(Context context) {
        return -1;
    }
}
