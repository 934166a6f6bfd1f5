/*
 * Decides whether this device may receive a gift, using four values saved in the secondary prefs:
 * a day index, a count, a last-update date and a JSON rule list. canReceiveGift parses the rules
 * into LabConfig entries and picks the one whose c matches the device id. It turns the days since
 * the saved date into an index. When isUpdater is true it first records this call, either
 * increasing the count for the same index or starting a new index at count 1. isGiftAllowed then
 * maps the entry's a and b onto a condition over index and count.
 */
package com.syvetor.business.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.net.RequestParams;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.List;

import unnamed.LabConfig;

public class GiftEligibility {
    /**
     * Returns false if any saved value is missing, the rules parse to null or throw, the device id
     * is empty, no entry matches, or the day difference is -1.
     */
    public static boolean canReceiveGift(boolean isUpdater) {
        PrefsManager prefsManager = PrefsManager.openSecondary(AppUtils2.getApplication());
        int mDayIndex = prefsManager.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        int mDayCount = prefsManager.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        String mLastUpdate = prefsManager.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String mRules = prefsManager.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + mDayIndex + StringDecoder.decode(new byte[]{}, new byte[]{}) + mDayCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + mLastUpdate);
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + mRules);
        // -1 and the empty string are the defaults passed to the reads above, so any of them means
        // that value was never saved.
        if (TextUtils.isEmpty(mLastUpdate) || mDayIndex == -1 || mDayCount == -1 || TextUtils.isEmpty(mRules)) {
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        try {
            List<LabConfig> configs = JSON.parseArray(mRules, LabConfig.class);
            if (configs == null) {
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            String deviceId = RequestParams.getDeviceId(AppUtils2.getApplication());
            if (TextUtils.isEmpty(deviceId)) {
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            // the device id's last character selects the config entry
            deviceId = deviceId.substring(deviceId.length() - 1);
            // Boxed Integers let null mean "no entry matched", separate from a real 0 in a or b.
            Integer mLabWeek = null;
            Integer mLabDay = null;
            // Only the first entry whose c equals the last character wins. For example, an id
            // ending in "7" takes the first entry with c "7", and any later duplicates are
            // ignored.
            for (LabConfig config : configs) {
                if (deviceId.equals(config.c)) {
                    mLabWeek = config.a;
                    mLabDay = config.b;
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + config.c + StringDecoder.decode(new byte[]{}, new byte[]{}) + mLabWeek + StringDecoder.decode(new byte[]{}, new byte[]{}) + mLabDay);
                    break;
                }
            }
            if (mLabWeek != null && mLabDay != null) {
                String currentTime = DateUtils.formatAsDate(new Date());
                int betweenDays = DateUtils.daysBetween(currentTime, mLastUpdate);
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + mLastUpdate + StringDecoder.decode(new byte[]{}, new byte[]{}) + betweenDays);
                // A result of -1 from daysBetween is treated as a failed date calculation.
                if (betweenDays == -1) {
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                // With isUpdater false, the saved index and count are judged exactly as read, so
                // only updater calls move them.
                if (isUpdater) {
                    // The index is one-based: a day difference of 0 gives calcIndex 1.
                    int calcIndex = betweenDays + 1;
                    // Example: saved index 2 and count 3 with calcIndex 2 gives count 4. With
                    // calcIndex 3, index 3 is saved and the count restarts at 1.
                    if (mDayIndex == calcIndex) {
                        mDayCount++;
                    } else {
                        prefsManager.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), calcIndex);
                        mDayIndex = calcIndex;
                        mDayCount = 1;
                    }
                    // The count is written on both branches, but the index only when it changed,
                    // since an unchanged index is already stored.
                    prefsManager.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), mDayCount);
                    prefsManager.commit2();
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + mDayCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + mDayIndex);
                }
                // The updated index and count feed the decision, so an updater call counts itself.
                boolean isEligible = isGiftAllowed(mLabWeek, mLabDay, mDayIndex, mDayCount);
                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isEligible);
                return isEligible;
            }
            return false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * a sets the index condition: 0 means index > 1, 1 means index == 1, 2 means any index. b sets
     * the count condition the same way: 0 means count > 1, 1 means count == 1, 2 means any count.
     * Both must hold. Example: a=1, b=0, index 1, count 2 gives true.
     */
    public static boolean isGiftAllowed(int a, int b, int mDayIndex, int mDayCount) {
        if (a == 0 && b == 0) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return mDayIndex > 1 && mDayCount > 1;
        }
        if (a == 0 && b == 1) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return mDayIndex > 1 && mDayCount == 1;
        }
        if (a == 0 && b == 2) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return mDayIndex > 1;
        }
        if (a == 1 && b == 0) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return mDayIndex == 1 && mDayCount > 1;
        }
        if (a == 1 && b == 1) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return mDayIndex == 1 && mDayCount == 1;
        }
        if (a == 1 && b == 2) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return mDayIndex == 1;
        }
        if (a == 2 && b == 0) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return mDayCount > 1;
        }
        if (a == 2 && b == 1) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return mDayCount == 1;
        }
        if (a == 2 && b == 2) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        // Any a or b outside 0–2 falls through to false.
        return false;
    }
}
