/*
 * Gets an advertising device identifier, caches it in shared preferences, hands it to the ad
 * configuration and reports how the first foreground attempt ended to an analytics tracker.
 * activate is the entry point. A cached identifier is applied at once and a background refresh
 * starts. A pending retry flag starts only the refresh. Otherwise one timed foreground fetch
 * begins. doActivate picks DeviceIdFetcher or OaidFetcher from privacy state, manufacturer and the
 * configured certificate, and its persist flag decides whether a result is only stored for later
 * or is applied and reported now.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.utils.DeviceIdFetcher;
import com.telmeno.core.deviceActivate.DeviceActivateTracker;
import com.telmeno.core.privacyAgreement.PrivacyAgreementHelper;
import com.telmeno.core.sensorsdata.SensorsDataReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivationManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile ActivationManager instance;

    /**
     * Identifier loaded from storage; non-empty means an earlier fetch stored one, and
     * persist-mode callbacks overwrite it together with storage.
     */
    private String deviceId;
    private SharedPrefs storage;
    /**
     * Persisted flag that lets reportResult send the analytics event at most once across launches.
     */
    private boolean reported;
    /**
     * Persisted flag, set only by reportResult after error 500 while the network is connected; it
     * sends the next activate down the refresh-only path.
     */
    private boolean retryPending;
    /**
     * Static elapsed-realtime stamp of the foreground fetch in flight, or -1 when none is running;
     * activate sets it and reportResult reads and clears it.
     */
    static long lastStartElapsed = -1;
    /**
     * In-memory guard so activateOnce starts at most one background refresh per instance.
     */
    private boolean fetchRequested = false;

    /**
     * All three persisted values are read once here; later updates write both the field and
     * storage.
     */
    public ActivationManager(Context context) {
        storage = new SharedPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        deviceId = storage.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reported = storage.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        retryPending = storage.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }
    /**
     * The context is used only by the first call, which builds the instance; later calls return
     * the same object.
     */
    public static ActivationManager getInstance(Context context) {
        long st = System.currentTimeMillis();
        if (instance == null) {
            synchronized (ActivationManager.class) {
                if (instance == null) {
                    instance = new ActivationManager(context);
                }
            }
        }
        long cost = System.currentTimeMillis() - st;
        if(cost>1675909186063L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public void activate(Context context, Runnable function) {
        long st3 = System.currentTimeMillis();
        {
            // Cached path: the stored identifier is applied and function runs synchronously, then
            // a persist-mode refresh stores any newer value for the next launch without reporting
            // it.
            if (!TextUtils.isEmpty(deviceId)) {
                AppLogger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
                onActivateSuccess(deviceId, function);
                activateOnce(context);
                long cost = System.currentTimeMillis() - st3;
                if(cost>1675909186063L){
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Retry path: function is not run and no result is applied now; tracker state 4 is set
            // and the refreshed identifier is only stored, taking effect on a later launch through
            // deviceId.
            if (retryPending) {
                AppLogger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                DeviceActivateTracker.getInstance().setState(4);
                activateOnce(context);
                long cost = System.currentTimeMillis() - st3;
                if(cost>1675909186063L){
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // A foreground fetch is already in flight, so this call returns and its function is
            // not queued or run.
            if (lastStartElapsed != -1) {
                long cost = System.currentTimeMillis() - st3;
                if(cost>1675909186063L){
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Stamped before the fetch starts so reportResult can measure how long the fetch took.
            lastStartElapsed = SystemClock.elapsedRealtime();
            doActivate(context, false, function);
        }
        long cost = System.currentTimeMillis() - st3;
        if(cost>1675909186063L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void activateOnce(Context context) {
        long st4 = System.currentTimeMillis();
        if (fetchRequested) {
            long cost = System.currentTimeMillis() - st4;
            if(cost>1675909186063L){
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        fetchRequested = true;
        doActivate(context, true, null);
        long cost = System.currentTimeMillis() - st4;
        if(cost>1675909186063L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With persist true, success only stores the identifier and errors are ignored; with persist
     * false, every outcome is reported and success applies the identifier and runs function.
     */
    private void doActivate(Context context, final boolean persist, final Runnable function) {
        long st5 = System.currentTimeMillis();
        AdConfig config = AdConfigManager.getConfig();
        // DeviceIdFetcher is used when isBrandAllowed is true, the config is missing or its
        // certificate is empty; only the other branch dereferences config, so a null config is
        // handled here.
        if (isBrandAllowed() || config == null || TextUtils.isEmpty(config.getOaidCert())) {
            // A null manufacturer becomes a fixed default string and surrounding whitespace is
            // trimmed before the case-insensitive comparisons.
            String brand = (Build.MANUFACTURER == null) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.MANUFACTURER.trim();
            // For these two manufacturers nothing is fetched: a foreground call reports code
            // 1008611 with an empty value and sets tracker state 4, while a refresh does nothing.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(brand) || StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(brand)) {
                if (!persist) {
                    reportResult(context, 1008611, "");
                    DeviceActivateTracker.getInstance().setState(4);
                }
                long cost = System.currentTimeMillis() - st5;
                if(cost>1675909186063L){
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            DeviceIdFetcher fetcher = new DeviceIdFetcher(new DeviceIdFetcher.Callback() {
                @Override
                public void onSuccess(String src) {
                    long st1 = System.currentTimeMillis();
                    // Refresh success updates the ad config, field and storage but neither reports
                    // nor changes tracker state.
                    if (persist) {
                        AdConfigManager.setOaid(src);
                        deviceId = src;
                        storage.setString(StringDecoder.decode(new byte[]{}, new byte[]{}), src);
                    } else {
                        // reportResult also clears lastStartElapsed, so a later activate can start
                        // a new foreground fetch.
                        reportResult(context, 200, src);
                        onActivateSuccess(src, function);
                    }
                    long cost = System.currentTimeMillis() - st1;
                    if(cost>1675909186063L){
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onError(int errorCode) {
                    long st1 = System.currentTimeMillis();
                    // Refresh errors are dropped; only a foreground failure is reported and sets
                    // tracker state 4.
                    if (!persist) {
                        reportResult(context, errorCode, "");
                        DeviceActivateTracker.getInstance().setState(4);
                    }
                    long cost = System.currentTimeMillis() - st1;
                    if(cost>1675909186063L){
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            fetcher.fetch(context);
            long cost = System.currentTimeMillis() - st5;
            if(cost>1675909186063L){
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Reached only when config is non-null with a non-empty certificate and isBrandAllowed is
        // false; the callbacks behave as in the branch above.
        final OaidFetcher oaidFetcher = new OaidFetcher(new OaidFetcher.Callback2() {

            @Override
            public void onSuccess(String oaid) {
                long st1 = System.currentTimeMillis();
                if (persist) {
                    AdConfigManager.setOaid(oaid);
                    deviceId = oaid;
                    storage.setString(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
                } else {
                    reportResult(context, 200, oaid);
                    onActivateSuccess(oaid, function);
                }
                long cost = System.currentTimeMillis() - st1;
                if(cost>1675909186062L){
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(int errorCode) {
                long st1 = System.currentTimeMillis();
                if (!persist) {
                    reportResult(context, errorCode, "");
                    DeviceActivateTracker.getInstance().setState(4);
                }
                long cost = System.currentTimeMillis() - st1;
                if(cost>1675909186062L){
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        oaidFetcher.fetch(context, config.getOaidCert());
        long cost = System.currentTimeMillis() - st5;
        if(cost>1675909186063L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;

    }

    // True when privacy consent is still missing and the manufacturer is one of the listed brands.
    private boolean isBrandAllowed() {
        long st6 = System.currentTimeMillis();
        AdConfig config = AdConfigManager.getConfig();
        // The force flag wins over everything else: returning false sends doActivate to
        // OaidFetcher whenever a certificate is configured.
        if (config != null && config.isForceOaidFetch()) {
            long cost = System.currentTimeMillis() - st6;
            if(cost>1675909186063L){
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Consent given, or no consent required, also returns false.
        if (PrivacyAgreementHelper.isAgreed() || PrivacyAgreementHelper.isPrivacyNotRequired()) {
            long cost = System.currentTimeMillis() - st6;
            if(cost>1675909186063L){
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String brand = (Build.MANUFACTURER == null) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.MANUFACTURER.trim();
        // The manufacturer must match one of four names, ignoring case, for the method to return
        // true.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(brand) &&
                !StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(brand) &&
                !StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(brand) &&
                !StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(brand)) {
            long cost = System.currentTimeMillis() - st6;
            if(cost>1675909186063L){
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long cost2 = System.currentTimeMillis() - st6;
        if(cost2>1675909186063L){
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * The identifier is set on the ad config before function runs, so the callback already sees
     * it; storing it and setting tracker state 3 follow.
     */
    private void onActivateSuccess(String oaid, Runnable function) {
        long st7 = System.currentTimeMillis();
        AdConfigManager.setOaid(oaid);
        if (function != null) {
            function.run();
        }
        storage.setString(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
        DeviceActivateTracker.getInstance().setState(3);
        long cost = System.currentTimeMillis() - st7;
        if(cost>1675909186063L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportResult(Context context, int errorCode, String back) {
        long st8 = System.currentTimeMillis();
        // Milliseconds since activate stamped the start; for example, a stamp of 10000 and a
        // current value of 10350 give 350.
        long duration = SystemClock.elapsedRealtime() - lastStartElapsed;
        AppLogger.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + duration + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + back);
        // Cleared even when the event was already reported, since it also gates new foreground
        // fetches in activate.
        lastStartElapsed = -1;
        // After the first report only the debug log line is written.
        if (reported) {
            long cost = System.currentTimeMillis() - st8;
            if(cost>1675909186063L){
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
            // The success field is true only for code 200; any other code takes the error branch
            // below.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode == 200);
            if (errorCode != 200) {
                // Codes not listed in the switch keep this default text; 1008611 is the code
                // doActivate reports when it skips fetching for a manufacturer.
                String extInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
                switch (errorCode) {
                    case 1008611:
                        extInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 1008612:
                        extInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 1008613:
                        extInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 1008615:
                        extInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 500:
                        extInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        break;

                }
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extInfo);
            } else {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), back);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataReporter.getInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        // Stored before the retry check, so the retry flag never causes a second event.
        storage.setBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        reported = true;
        // Only a 500 error while a network connection is present arms the retry path; other
        // failures, or a 500 while offline, leave retryPending unchanged.
        if (errorCode == 500 && DeviceInfo.isNetworkConnected(context)) {
            retryPending = true;
            storage.setBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        }
        long cost = System.currentTimeMillis() - st8;
        if(cost>1675909186063L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
