/*
 * Holds app-wide switches and saved values behind one lazily created shared instance, using two
 * kinds of storage. Some flags, a string and a timeout live only in an in-memory HashMap and are
 * lost when the process ends. Tokens, counters, dates and consent-style flags are read from and
 * written to the application's secondary PrefsManager store on every call, and one interval value
 * goes through PropertyStore. Some reads depend on others: isNewUserFlagSet and setFlagAndNotify
 * check isPermissionGranted first, and shouldShowSplash combines isSyncDone with isNewUserFlagSet.
 * Each key comes from StringDecoder.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppConfig;
import unnamed.FlagChangedEvent;
import unnamed.RunInterceptor;
import com.syvetor.base.utils.date.DateUtils;
import com.telmeno.core.base.net.NetParams;
import com.syvetor.vipgift.StringDecoder;

public class AppPrefs {
    /**
     * volatile makes the double-checked locking in getInstance work, so another thread never sees
     * a half-built object.
     */
    private static volatile AppPrefs instance;

    /**
     * These keys are decoded once, when the instance is built, and each getter and setter pair
     * must use the same field for its map lookups to match.
     */
    private final String firstFlagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String secondFlagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String thirdFlagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String stringCacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private RunInterceptor callback;
    private static final String timeoutCacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * A plain, unsynchronized map that stores Boolean, String and Integer values as Object, so
     * every getter casts what it reads back.
     */
    private HashMap<String, Object> cache = new HashMap<>();

    public static AppPrefs getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both passed the first check from each creating an instance.
        if (instance == null) {
            synchronized (AppPrefs.class) {
                if (instance == null) {
                    instance = new AppPrefs();
                }
            }
        }
        return instance;
    }

    // Checks the parity of the character code of the id's last character.
    public static boolean isEvenIdSuffix(Context context) {
        String deviceId = NetParams.getDeviceId(context);
        // A null or empty id gives false.
        if (!TextUtils.isEmpty(deviceId)) {
            // charAt returns a char, which widens to its character code. An id ending in '7' gives
            // 55 and returns false; one ending in '8' gives 56 and returns true.
            int lastIndex = deviceId.charAt(deviceId.length() - 1);
            int num;
            num = Integer.valueOf(lastIndex);
            return num % 2 == 0;
        }
        return false;
    }

    /**
     * The interceptor is only stored here for other code to fetch; nothing in this class calls it.
     */
    public RunInterceptor getCallback() {
        return callback;
    }

    public void setCallback(RunInterceptor callback) {
        this.callback = callback;
    }

    public boolean isFirstFlag() {
        // When the key is absent this returns false, unlike the second and third flags, which
        // return true.
        if (cache.containsKey(firstFlagKey)) {
            Object result = cache.get(firstFlagKey);
            boolean flag;
            flag = (boolean) result;
            return flag;
        }
        return false;
    }

    public boolean isSecondFlag() {
        if (cache.containsKey(secondFlagKey)) {
            Object result = cache.get(secondFlagKey);
            boolean flag;
            flag = (boolean) result;
            return flag;
        }
        return true; // Default true
    }

    public void setSecondFlag(boolean flag) {
        cache.put(secondFlagKey, flag);
    }

    public boolean isThirdFlag() {
        if (cache.containsKey(thirdFlagKey)) {
            Object result = cache.get(thirdFlagKey);
            boolean flag;
            flag = (boolean) result;
            return flag;
        }
        return true; // Default true
    }

    public void setFlagAndNotify(boolean eventValue) {
        // The value is written and committed before the event is posted, so subscribers that read
        // the store see the new value. The event is posted only when the permission flag is stored
        // true and DeviceAppGuard reports the device as not supported.
        PrefsManager prefs = PrefsManager.openSecondary(AppUtils2.getApplication());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), eventValue);
        prefs.commit2();
        if (isPermissionGranted() && !DeviceAppGuard.isSupportedDevice(AppUtils2.getApplication())) {
            EventBus.getDefault().post(new FlagChangedEvent(eventValue));
        }
    }

    public boolean isNewUserFlagSet() {
        // Without the permission flag the result is false whatever is stored; with it, a missing
        // key reads as true.
        return isPermissionGranted() ? PrefsManager.openSecondary(AppUtils2.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true) : false;
    }

    public boolean shouldShowSplash() {
        // This is true when the sync key exists, whatever its value, and the new-user flag reads
        // false, for example because permission is not granted.
        return getInstance().isSyncDone() && !getInstance().isNewUserFlagSet();
    }

    public int getIntervalSeconds() {
        // The stored property is parsed as a decimal integer. A stored "0" falls back to
        // AppConfig.appIdNumeric, while "30" returns 30.
        int interval = Integer.parseInt(PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        return interval == 0 ? AppConfig.appIdNumeric : interval;
    }

    public void setIntervalSeconds(int seconds) {
        PropertyStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(seconds));
    }

    public String getStoredToken() {
        return PrefsManager.openSecondary(AppUtils2.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public void setStoredToken(String token) {
        PrefsManager prefs = PrefsManager.openSecondary(AppUtils2.getApplication());
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
        prefs.commitAsync();
    }

    public String getCachedString() {
        // An absent key returns "", but a key stored with null returns null.
        if (cache.containsKey(stringCacheKey)) {
            Object result = cache.get(stringCacheKey);
            String strValue;
            strValue = (String) result;
            return strValue;
        }
        return "";
    }

    public void setCachedString(String value) {
        cache.put(stringCacheKey, value);
    }

    public boolean isAgreed() {
        // A missing key reads as true, while isInitDone treats a missing key as false.
        return PrefsManager.openSecondary(AppUtils2.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public boolean isInitDone() {
        return PrefsManager.openSecondary(AppUtils2.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void setLaunchedFlag() {
        PrefsManager prefs = PrefsManager.openSecondary(AppUtils2.getApplication());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        prefs.commit2();
    }

    public boolean isSyncDone() {
        // Only the key's presence is checked, so a stored false still counts as done.
        return PrefsManager.openSecondary(AppUtils2.getApplication()).contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isPermissionGranted() {
        return PrefsManager.openSecondary(AppUtils2.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void setPrivacyFlag(boolean flag) {
        PrefsManager prefs = PrefsManager.openSecondary(AppUtils2.getApplication());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        prefs.commit2();
    }

    public void initFirstLaunchRecord() {
        PrefsManager prefs = PrefsManager.openSecondary(AppUtils2.getApplication());
        String firstRecord = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // The record moves forward by one step per call. An empty record gets a first value, a
        // record equal to one specific value is overwritten with another, and any other record is
        // left as it is.
        if (TextUtils.isEmpty(firstRecord)) {
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            prefs.commit2();
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(firstRecord)) {
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            prefs.commit2();
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasRecordedInstall() {
        String firstRecord = PrefsManager.openSecondary(AppUtils2.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // This returns false only when the record equals one specific value. An empty record or
        // any other value returns true, and a log line is written either way.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(firstRecord)) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    public void setRetryCount(int count) {
        PrefsManager prefs = PrefsManager.openSecondary(AppUtils2.getApplication());
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
        prefs.commit2();
    }

    public int getRetryCount() {
        // This returns 0 until setRetryCount has been called.
        return PrefsManager.openSecondary(AppUtils2.getApplication()).getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    public void setUpdateToken(String token) {
        PrefsManager prefs = PrefsManager.openSecondary(AppUtils2.getApplication());
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
        prefs.commit2();
    }

    public String getUpdateToken() {
        return PrefsManager.openSecondary(AppUtils2.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public boolean isUpdateDue() {
        String lastUpdateDate = PrefsManager.openSecondary(AppUtils2.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String currentDate = DateUtils.formatAsDate(new Date());
        // A missing saved date counts as never updated, so the update is due.
        if (TextUtils.isEmpty(lastUpdateDate) || TextUtils.isEmpty(currentDate)) {
            return true;
        }
        // The current date is passed first. A difference of 56 days makes the update due; exactly
        // 55 does not.
        long dayDiff = DateUtils.daysBetween(currentDate, lastUpdateDate);
        boolean result = dayDiff > 55;
        if (result) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setTimeoutCache(int timeout) {
        cache.put(timeoutCacheKey, timeout);
    }

    public int getTimeoutCache() {
        if (cache.containsKey(timeoutCacheKey)) {
            Object result = cache.get(timeoutCacheKey);
            // The fallback is 600 whenever no usable value is cached.
            if (result != null) {
                try {
                    int timeout;
                    // Unboxing works only for an Integer; any other stored type throws, and the
                    // catch returns 600.
                    timeout = (int) result;
                    return timeout;
                } catch (Exception e) {
                    return 600;
                }
            }
        }
        return 600;
    }

    public boolean isTestMode() {
        // This always returns false.
        return false;
    }
}
