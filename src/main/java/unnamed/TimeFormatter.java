/*
 * Static helpers that turn millisecond values into display strings. formatRelativeTime picks a
 * bucket from how long ago a timestamp was: under a minute, whole minutes, whole hours, or a date
 * format beyond a day. formatDuration splits a length of time into hours, minutes and seconds, and
 * each part goes through formatTimeUnit for zero-padding. Every pattern and fixed text comes from
 * StringDecoder.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间格式工具类
 */
public class TimeFormatter {

    /**
     * These are 60,000, 3,600,000 and 86,400,000 ms, and they set the cut-off points of the
     * relative-time buckets.
     */
    public static final long MINUTE_MILLIS = 60 * 1000;
    public static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    public static final long DAY_MILLIS = 24 * HOUR_MILLIS;

    // 按距今时长格式化：不足一分钟、按分钟、按小时，超过一天按日期格式输出
    public static String formatRelativeTime(long time) {
        long t1_39 = System.currentTimeMillis();
        // A time in the future gives a negative delta, which falls into the under-a-minute branch.
        long deltaTime = System.currentTimeMillis() - time;
        if (deltaTime < MINUTE_MILLIS) {
            String temp_39 = StringDecoder.decode(new byte[]{}, new byte[]{});
            long t2_39 = System.currentTimeMillis();
            if (t2_39 - t1_39 > 1675909185836L) {
                System.out.println((t2_39 - t1_39) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return temp_39;
        } else if (deltaTime < HOUR_MILLIS) {
            // Integer division truncates, so a delta of 150,000 ms gives 2 minutes.
            int t = (int) (deltaTime / 1000 / 60);
            String temp_39 = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), t);
            long t2_39 = System.currentTimeMillis();
            if (t2_39 - t1_39 > 1675909185836L) {
                System.out.println((t2_39 - t1_39) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return temp_39;
        } else if (deltaTime < DAY_MILLIS) {
            // For example, a delta of 7,500,000 ms gives 2 hours, and the leftover 5 minutes are
            // dropped.
            int t = (int) (deltaTime / 1000 / 60 / 60);
            String temp_39 = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), t);
            long t2_39 = System.currentTimeMillis();
            if (t2_39 - t1_39 > 1675909185836L) {
                System.out.println((t2_39 - t1_39) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return temp_39;
        } else {
            // Deltas of a day or more show the absolute date; a new SimpleDateFormat is made on
            // each call using the default locale, and format accepts the raw millisecond long as a
            // Number.
            String temp_39 = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(time);
            long t2_39 = System.currentTimeMillis();
            if (t2_39 - t1_39 > 1675909185836L) {
                System.out.println((t2_39 - t1_39) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return temp_39;
        }
    }

    // 小于 10 时按格式串输出，否则直接转为字符串
    public static String formatTimeUnit(int number) {
        long t1_40 = System.currentTimeMillis();
        String temp_40;
        // Negative numbers also take this branch, so they go through the same format string as 0
        // to 9.
        if (number < 10) {
            temp_40 = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), number);
        } else {
            // Values of 10 and up are plain decimal, for example 12 becomes "12".
            temp_40 = Integer.toString(number);
            long t2_40 = System.currentTimeMillis();
            if (t2_40 - t1_40 > 1675909185836L) {
                System.out.println((t2_40 - t1_40) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return temp_40;
        }
        long t2_40 = System.currentTimeMillis();
        if (t2_40 - t1_40 > 1675909185836L) {
            System.out.println((t2_40 - t1_40) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp_40;
    }

    public static String formatDuration(long duration) {
        long t1_41 = System.currentTimeMillis();
        // Zero or negative durations return a fixed decoded string instead of a formatted time.
        if (duration <= 0) {
            String temp_41 = StringDecoder.decode(new byte[]{}, new byte[]{});
            long t2_41 = System.currentTimeMillis();
            if (t2_41 - t1_41 > 1675909185836L) {
                System.out.println((t2_41 - t1_41) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return temp_41;
        }
        // Example: 3,725,000 ms gives hour 1, minute 125,000 / 60,000 = 2 and second 5,000 / 1000
        // = 5; milliseconds are dropped and hours are not wrapped at 24.
        int hour = (int) (duration / (1000 * 60 * 60));
        int minute = (int) ((duration % (1000 * 60 * 60)) / (1000 * 60));
        int second = (int) ((duration % (1000 * 60)) / 1000);

        // Locale.CHINA fixes the formatting rules whatever the device locale, and each part goes
        // through formatTimeUnit so values under 10 use the padding format.
        String temp_41 = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), formatTimeUnit(hour), formatTimeUnit(minute), formatTimeUnit(second));
        long t2_41 = System.currentTimeMillis();
        if (t2_41 - t1_41 > 1675909185836L) {
            System.out.println((t2_41 - t1_41) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp_41;
    }
}
