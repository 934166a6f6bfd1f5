/*
 * Formats and parses dates with SimpleDateFormat, building a new formatter on each call from a
 * pattern returned by StringDecoder.decode, so no formatter instance is shared between threads.
 * The two server-time methods read the ElapsedTimeClock singleton, the "now" methods use new
 * Date(), and the rest use the caller's value. The last two helpers use plain millisecond
 * arithmetic and do not use a formatter.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>
 * 描述：日期工具类
 * <p>
 */
public class DateUtils {
    public static String formatNow() {
        String date_format = StringDecoder.decode(new byte[]{},
                new byte[]{});
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(date_format);
        return simpleDateFormat.format(date);
    }

    public static String formatServerTime() {
        String date_format = StringDecoder.decode(new byte[]{},
                new byte[]{});
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(date_format);
        // The long from the clock is autoboxed and accepted by DateFormat.format(Object), which
        // treats any Number as epoch milliseconds.
        return simpleDateFormat.format(ElapsedTimeClock.getInstance().currentTimeMillis());
    }

    public static String formatServerClock() {
        String date_format = StringDecoder.decode(new byte[]{},
                new byte[]{});
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(date_format);
        return simpleDateFormat.format(ElapsedTimeClock.getInstance().currentTimeMillis());
    }

    public static String formatDate(Date date) {
        String date_format = StringDecoder.decode(new byte[]{},
                new byte[]{});
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(date_format);
        return simpleDateFormat.format(date);
    }

    public static String formatDateTime(Date date) {
        String date_format = StringDecoder.decode(new byte[]{},
                new byte[]{});
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(date_format);
        return simpleDateFormat.format(date);
    }

    public static String formatCurrentDate() {
        String date_format = StringDecoder.decode(new byte[]{}, new byte[]{});
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(date_format);
        return simpleDateFormat.format(date);
    }

    public static String formatCurrentTime() {
        String date_format = StringDecoder.decode(new byte[]{}, new byte[]{});
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(date_format);
        return simpleDateFormat.format(date);
    }

    public static boolean isSameDay(long time1, long time2) {
        String date_format = StringDecoder.decode(new byte[]{}, new byte[]{});
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(date_format);
        // Both longs are formatted as epoch milliseconds in the default time zone. The two times
        // count as the same day only when the formatted strings are equal, so the result depends
        // on which fields the pattern prints.
        String day1 = simpleDateFormat.format(time1);
        String day2 = simpleDateFormat.format(time2);
        return day1.equals(day2);
    }

    public static Date parseDate(String mFormat) {
        String date_format = StringDecoder.decode(new byte[]{},
                new byte[]{});
        SimpleDateFormat format = new SimpleDateFormat(date_format);
        // With a ParsePosition, parse does not throw; it returns null when nothing matches and
        // ignores any text after the matched part.
        return format.parse(mFormat, new ParsePosition(0));
    }


    public static long parseDateMillis(String mFormat) {
        String date_format = StringDecoder.decode(new byte[]{},
                new byte[]{});
        SimpleDateFormat format = new SimpleDateFormat(date_format);
        Date date = format.parse(mFormat, new ParsePosition(0));
        // Failure maps to 0, which cannot be told apart from a real epoch-zero date.
        return date != null ? date.getTime() : 0;
    }

    public static String formatMillis(long millis) {
        String date_format = StringDecoder.decode(new byte[]{}, new byte[]{});
        SimpleDateFormat formatter = new SimpleDateFormat(date_format);
        return formatter.format(new Date(millis));
    }

    public static String getMinuteOfHour(long millis) {
        long minuteStr = millis;
        // Removes whole 86,400,000 ms days from the raw epoch value, which counts in UTC rather
        // than local time.
        minuteStr -= minuteStr / (24 * 60 * 60 * 1000) * (24 * 60 * 60 * 1000);//去掉整天部分

        String temp = "";
        // Removes whole hours, then divides by 60,000. Example: 90,061,000 becomes 3,661,000 after
        // the day step, then 61,000, then 1, giving "1" with no zero padding.
        temp = temp + (minuteStr - minuteStr / (60 * 60 * 1000) * (60 * 60 * 1000)) / (60 * 1000);

        return temp;
    }

    public static int daysBetween(Date smdate, Date bdate) {
        // Counts elapsed 24-hour blocks, truncated toward zero: 36 hours gives 1, and a bdate
        // earlier than smdate gives a negative result.
        long day = (bdate.getTime() - smdate.getTime()) / (24 * 60 * 60 * 1000);
        return (int) day;
    }

}
