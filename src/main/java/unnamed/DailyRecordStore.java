/*
 * Keeps one timestamp in the application's private shared preferences, so callers can mark that
 * something happened and later ask whether that mark falls on the current calendar day.
 * recordToday writes the current time, and isRecordedToday reads it back and compares it with now.
 * Both do nothing, or return false, while AdConfigManager has no application.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;

import java.util.Calendar;

public class DailyRecordStore {
    /**
     * The file name and key are shared by both methods, so the value recordToday writes is the one
     * isRecordedToday reads.
     */
    private static final String prefsName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyName = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 记录当日
    public static void recordToday() {
        long t0 = System.currentTimeMillis();
        if (AdConfigManager.getApplication() != null) {
            long timeMillis = Calendar.getInstance().getTimeInMillis();
            // apply() writes to disk asynchronously, but the in-memory preferences update at once,
            // so a read right after this in the same process already sees the new time.
            AdConfigManager.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putLong(keyName, timeMillis).apply();
        }
        long tn = System.currentTimeMillis();
        if (tn - t0 > 1675909186073L) {
            System.out.println((tn - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 查询当日是否已记录
    public static boolean isRecordedToday() {
        long t0 = System.currentTimeMillis();
        if (AdConfigManager.getApplication() != null) {
            long aLong = AdConfigManager.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getLong(keyName, 0);
            // Zero is the getLong default, so a missing key counts as never recorded.
            if (aLong == 0) {
                long tn = System.currentTimeMillis();
                if (tn - t0 > 1675909186073L) {
                    System.out.println((tn - t0) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            Calendar saveCal = Calendar.getInstance();
            saveCal.setTimeInMillis(aLong);

            Calendar now = Calendar.getInstance();
            // Year and day-of-year must both match: a record made on day 40 of last year has the
            // same DAY_OF_YEAR but a different YEAR, so it is not today. Both calendars use the
            // default time zone at call time.
            boolean result = now.get(Calendar.YEAR) == saveCal.get(Calendar.YEAR)
                    && now.get(Calendar.DAY_OF_YEAR) == saveCal.get(Calendar.DAY_OF_YEAR);
            long tn = System.currentTimeMillis();
            if (tn - t0 > 1675909186073L) {
                System.out.println((tn - t0) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long tn = System.currentTimeMillis();
        if (tn - t0 > 1675909186073L) {
            System.out.println((tn - t0) +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
