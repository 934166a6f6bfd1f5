/*
 * Formats millisecond times and Date values into strings and compares times against one fixed
 * date, all through SimpleDateFormat instances that getFormat caches per pattern and locale. Every
 * formatDate overload funnels into the three-argument one. That overload, like formatTime, swaps
 * an empty pattern for DEFAULT_PATTERN and returns an empty string when no formatter can be built
 * or formatting throws IllegalArgumentException. The two fixed-date checks parse the same decoded
 * date string with the DEFAULT_PATTERN formatter, so that string has to match that pattern. Each
 * method times itself and prints the cost only when it exceeds a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 时间格式化助手
 */
public class DateFormatUtils {

    public static final String FALLBACK_DATE = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Used whenever a caller passes a null or empty pattern, and as the pattern the fixed date
     * string is parsed with.
     */
    public static final String DEFAULT_PATTERN = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Maps the key pattern + locale to a ThreadLocal that gives each thread its own
     * SimpleDateFormat, because one SimpleDateFormat must not be used by several threads at once.
     * This plain HashMap is only read and written inside the synchronized getFormat.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

    /**
     * Synchronized so that concurrent first calls cannot both insert into formatCache. The key
     * joins the pattern with Locale.toString(): "yyyy-MM-dd" with Locale.US gives
     * "yyyy-MM-dden_US", while a null locale gives "yyyy-MM-ddnull", a separate entry that still
     * formats with the default locale.
     */
    private static synchronized SimpleDateFormat getFormat(String pattern, final Locale locale) {
        long start = System.currentTimeMillis();
        ThreadLocal<SimpleDateFormat> dateFormatThreadLocal = formatCache.get(pattern + locale);
        if (dateFormatThreadLocal == null) {
            dateFormatThreadLocal = new ThreadLocal<SimpleDateFormat>() {
                // initialValue runs on each thread's first get() of this ThreadLocal, so every
                // thread builds its own formatter lazily.
                @Override
                protected SimpleDateFormat initialValue() {
                    long start = System.currentTimeMillis();
                    SimpleDateFormat formatter = createFormat();
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1675909186153L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return formatter;
                }

                protected SimpleDateFormat createFormat() {
                    long start = System.currentTimeMillis();
                    SimpleDateFormat dateFormat = null;
                    // An invalid pattern makes the constructor throw IllegalArgumentException,
                    // which is caught here, so dateFormat stays null and the caller receives null
                    // instead of an exception.
                    try {
                        if (locale == null) {
                            dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
                        } else {
                            dateFormat = new SimpleDateFormat(pattern, locale);
                        }
                    } catch (Exception e) {
                        
                    }
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1675909186153L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return dateFormat;
                }
            };
            // This get() already builds the calling thread's formatter. The ThreadLocal is cached
            // only when that succeeds, so a pattern that cannot be built is never stored and is
            // tried again on every call.
            if(dateFormatThreadLocal.get() != null){
                formatCache.put(pattern + locale, dateFormatThreadLocal);
            }
        }

        // For a new entry this returns the instance the check above built; for a cached entry, a
        // thread that has not used it yet gets its own through initialValue.
        SimpleDateFormat result = dateFormatThreadLocal.get();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1675909186153L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 按给定格式格式化毫秒时间，格式为空时使用默认格式
     * @param millis 毫秒时间
     * @return 格式化结果，失败时为空串
     */
    public static String formatTime(long millis, String pattern) {
        long start = System.currentTimeMillis();
        String formatResult = "";
        // TextUtils.isEmpty treats null and "" alike, so both fall back to DEFAULT_PATTERN.
        if (TextUtils.isEmpty(pattern)) {
            pattern = DEFAULT_PATTERN;
        }
        // Formatting below runs outside getFormat's lock; that works because the returned instance
        // belongs to the current thread only.
        SimpleDateFormat dateFormat = getFormat(pattern, Locale.getDefault());
        if (dateFormat == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1675909186153L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            // DateFormat.format(Object) takes a Number as epoch milliseconds, so the boxed long is
            // formatted directly: 0 under yyyy-MM-dd gives 1970-01-01 when the default time zone
            // is UTC.
            formatResult = dateFormat.format(millis);
        } catch (IllegalArgumentException e) {
            
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1675909186153L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatResult;
    }

    /**
     * Format date
     *
     * @param date date to format
     * @return formatted date, empty if formatting failed
     */
    public static String formatDate(Date date) {
        long start = System.currentTimeMillis();
        // Same as formatDate(date, DEFAULT_PATTERN), which in turn uses the default locale.
        String formatResult = formatDate(date, DEFAULT_PATTERN);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1675909186154L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatResult;
    }

    /**
     * Format date
     *
     * @param date    date to format
     * @param pattern date format pattern
     * @return formatted date, empty if formatting failed
     */
    public static String formatDate(Date date, String pattern) {
        long start = System.currentTimeMillis();
        String formatResult = formatDate(date, pattern, Locale.getDefault());
        long cost = System.currentTimeMillis() - start;
        if (cost > 1675909186154L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatResult;
    }

    public static String formatDate(Date date, Locale locale) {
        long start = System.currentTimeMillis();
        // A null locale is passed on, and getFormat then falls back to Locale.getDefault().
        String formatResult = formatDate(date, DEFAULT_PATTERN, locale);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1675909186154L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatResult;
    }

    /**
     * Format date
     *
     * @param date    date to format
     * @param pattern date format pattern
     * @return formatted date, empty if formatting failed
     */
    public static String formatDate(Date date, String pattern, Locale locale) {
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(pattern)) {
            pattern = DEFAULT_PATTERN;
        }
        String formatResult = "";
        SimpleDateFormat dateFormat = getFormat(pattern, locale);
        if (dateFormat == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1675909186154L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // formatResult is still empty here, so a pattern that cannot be built yields "".
            return formatResult;
        }
        try {
            formatResult = dateFormat.format(date);
        } catch (IllegalArgumentException e) {
            
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1675909186154L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatResult;
    }

    /**
     * 给定时间是否在固定时间之后
     * @param time 给定的时间
     * @return 解析固定时间失败时为 false
     */
    public static boolean isAfterFixedDate(Date time) {
        long start = System.currentTimeMillis();
        try {
            // Reuses the cached DEFAULT_PATTERN formatter, so the decoded fixed date must be
            // written in that pattern; a string the formatter cannot parse throws ParseException,
            // and the method returns false.
            SimpleDateFormat sdf = getFormat(DEFAULT_PATTERN, Locale.getDefault());
            Date d1 = sdf.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Date.after is strict: a time equal to the fixed date returns false.
            boolean after = time.after(d1);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1675909186154L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return after;
        } catch (ParseException e) {
            
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1675909186154L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 固定时间是否早于给定时间
     * @param time 给定的时间毫秒表示
     * @return true :固定时间早于给定时间; false :固定时间不早于给定时间或解析失败
     */
    public static boolean isBeforeFixedDate(long time) {
        long start = System.currentTimeMillis();
        try {
            SimpleDateFormat sdf = getFormat(DEFAULT_PATTERN, Locale.getDefault());
            Date d1 = sdf.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (d1 != null) {
                Date date = d1;
                // Strict comparison on epoch milliseconds: if the fixed date parses to 1000 ms,
                // time 1000 gives false and 1001 gives true.
                boolean before = date.getTime() < time;
                long cost = System.currentTimeMillis() - start;
                if (cost > 1675909186154L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return before;
            }
        } catch (ParseException e) {
            
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1675909186154L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
