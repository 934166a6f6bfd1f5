/*
 * Parses, formats, shifts and compares dates using SimpleDateFormat and Calendar. String inputs go
 * through parseStyle, which tries every DateStyle that is not show-only and uses pickClosestTime
 * to choose among the ones that parse the whole string; the add methods then parse with that style
 * and format the result back in it. One formatter per thread is cached and re-patterned on each
 * getFormat call, so a returned format must be used before the next getFormat call on that thread.
 * Parse and format failures are printed and turned into null.
 */
package com.syvetor.base.utils.date;

import com.syvetor.vipgift.StringDecoder;
import com.ibalife.ibaboss.utils.date.Week;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DateUtils {

    /**
     * 默认日期格式
     */
    private static final String DEFAULT_PATTERN = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 使用ThreadLocal适配多线程
    private static final ThreadLocal<SimpleDateFormat> THREAD_LOCAL_FORMAT = new ThreadLocal<SimpleDateFormat>();
    /**
     * The lock only guards creating the per-thread instance; the ThreadLocal already gives each
     * thread its own formatter.
     */
    private static final Object FORMAT_LOCK = new Object();

    /**
     * 获取SimpleDateFormat
     * @param pattern 日期格式
     * @return SimpleDateFormat对象
     * @throws RuntimeException 异常：非法日期格式
     */
    private static SimpleDateFormat getFormat(String pattern) throws RuntimeException {
        ThreadLocal<SimpleDateFormat> tl = THREAD_LOCAL_FORMAT;
        SimpleDateFormat format = tl.get();
        if (format == null) {
            synchronized (FORMAT_LOCK) {
                format = new SimpleDateFormat(pattern);
                // Non-lenient parsing rejects out-of-range fields such as month 13 instead of
                // rolling them over.
                format.setLenient(false);
                tl.set(format);
            }
        }
        // Re-applying the pattern on every call lets one cached object serve all patterns; a bad
        // pattern throws IllegalArgumentException here or in the constructor.
        format.applyPattern(pattern);
        return format;
    }

    /**
     * 获取日期中的某数值。如获取月份
     * @param date 日期
     * @param dateType 日历字段
     * @return 数值
     */
    private static int getCalendarField(Date date, int dateType) {
        // A null date gives 0; the Calendar uses the default time zone and locale.
        int num = 0;
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
            num = calendar.get(dateType);
        }
        return num;
    }

    /**
     * 增加日期中某类型的某数值。如增加日期
     * @param dateStr 日期字符串
     * @param calendarField 日历字段
     * @param amount 数值
     * @return 计算后日期字符串
     */
    private static String addToString(String dateStr, int calendarField, int amount) {
        String result = null;
        // Null comes back when no style matches, and a failed parse flows through addToDate and
        // formatDate as null.
        DateStyle style = parseStyle(dateStr);
        if (style != null) {
            Date date = parseDate( dateStr, style );
            date = addToDate( date, calendarField, amount );
            result = formatDate( date, style );
        }
        return result;
    }

    /**
     * 增加日期中某类型的某数值。如增加日期
     * @param date 日期
     * @param dateType 日历字段
     * @param amount 数值
     * @return 计算后日期
     */
    private static Date addToDate(Date date, int dateType, int amount) {
        Date myDate = null;
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.add adjusts smaller fields to stay valid, so January 31 plus one month
            // lands on the last day of February.
            calendar.add(dateType, amount);
            myDate = calendar.getTime();
        }
        return myDate;
    }

    /**
     * 在两两差值最小的一对时间戳中，取绝对值较大的一个
     *
     * @param timestamps 时间戳列表
     * @return 选中的时间；列表为空或无法选出时返回null
     */
    private static Date pickClosestTime(List<Long> timestamps) {
        // Takes the absolute difference of every pair, finds the smallest, and returns whichever
        // value of that pair has the larger absolute value; e.g. 100, 130, 500 give differences
        // 30, 400, 370, so the pair 100 and 130 yields 130. A single element is returned directly,
        // and a chosen value of 0 is reported as null.
        long largeValue = 0;
        Map<Long, long[]> diffTimeMaps = new HashMap<>();
        ArrayList<Long> times = new ArrayList<>();

        if (timestamps != null && timestamps.size() > 0) {
            if (timestamps.size() > 1) {
                for (int i = 0; i < timestamps.size(); i++) {
                    for (int j = i + 1; j < timestamps.size(); j++) {
                        long dif = Math.abs(timestamps.get(i) - timestamps.get(j));
                        times.add(dif);
                        // The map is keyed by difference, so a later pair with the same difference
                        // replaces an earlier one.
                        diffTimeMaps.put(dif, new long[]{timestamps.get(i),
                                timestamps.get(j)});
                    }
                }

                long distanceTime;
                if (!times.isEmpty()) {
                    distanceTime = times.get(0);
                    for (int i = 1; i < times.size(); i++) {
                        if (distanceTime > times.get(i)) {
                            distanceTime = times.get(i);
                        }
                    }
                } else {
                    distanceTime = -1;
                }

                if (distanceTime != -1) {
                    long[] temp = diffTimeMaps.get(distanceTime);
                    if (times.size() > 0) {
                        // On equal magnitudes the second value of the pair, temp[1], is chosen.
                        largeValue = Math.abs(temp[0]) > Math.abs(temp[1]) ? temp[0] : temp[1];
                    }
                }
            } else {
                largeValue = timestamps.get(0);
            }
        }

        return largeValue != 0 ? new Date(largeValue) : null;
    }

    /**
     * 判断给定字符串时间是否为日期
     */
    public static boolean isDate(String date) {
        // True only when at least one parsing style consumes the whole string.
        return date != null && parseStyle(date) != null;
    }

    /**
     * 将文本转换成日期
     * @param dateString 文本
     * @return 格式化的日期
     */
    public static Date parseDate(String dateString) {
        // If no style is found, the DateStyle overload returns null without trying to parse.
        return parseDate(dateString, parseStyle(dateString));
    }

    public static Date parseDate(String dateString, String pattern) {
        if (dateString != null) {
            try {
                SimpleDateFormat format = getFormat(pattern);
                // parse(String) succeeds on a valid prefix and ignores trailing text, unlike the
                // full-length check in parseStyle.
                return format.parse(dateString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static Date parseDate(String dateString, DateStyle pattern) {
        return pattern != null ? parseDate(dateString, pattern.getValue()) : null;
    }

    public static DateStyle parseStyle(String dateString) {
        Map<Long, DateStyle> styleMap = new HashMap<>();
        List<Long> styleList = new ArrayList<>();
        for (DateStyle style : DateStyle.values()) {
            // Show-only styles are never tried, so they are never detected.
            if (!style.isShowOnly()) {
                Date date = null;
                if (dateString != null) {
                    try {
                        ParsePosition pos = new ParsePosition(0);
                        // This parse overload returns null on failure instead of throwing, leaving
                        // pos where parsing stopped.
                        date = getFormat(style.getValue()).parse(dateString, pos);
                        // Rejects partial matches, such as a shorter pattern that parses only the
                        // start of a longer date-time string.
                        if (pos.getIndex() != dateString.length()) {
                            date = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (date != null) {
                        styleList.add(date.getTime());
                        // Keyed by instant, so when two styles parse to the same time the later
                        // style in enum order wins.
                        styleMap.put(date.getTime(), style);
                    }
                }
            }
        }

        // 如果有多个日期格式，取最近的作为日期格式
        Date date = pickClosestTime(styleList);

        // The chosen instant maps back to the style that produced it.
        return date != null ? styleMap.get(date.getTime()) : null;
    }

    /**
     * 将Date类型格式化为指定类型的字符串
     * @param date 日期
     * @param pattern 格式
     * @return 格式化后的字符串
     */
    public static String formatDate(Date date, String pattern) {
        String returnValue = null;
        if (date != null) {
            try {
                SimpleDateFormat format = getFormat(pattern);
                returnValue = format.format(date);
            } catch (Exception e) {
                // A bad pattern caught here also results in null.
                e.printStackTrace();
            }
        }
        return returnValue;
    }

    public static String formatDate(Date date, DateStyle pattern) {
        return pattern != null ? formatDate(date, pattern.getValue()) : null;
    }

    /**
     * 指定的日期加上年数后的日期
     * @param dateString 日期
     * @param years 增加的年数
     * @return 计算后的结果，与输入格式相同
     */
    public static String addyears(String dateString, int years) {
        return addToString(dateString, Calendar.YEAR, years);
    }

    /**
     * 指定的日期加上年数后的日期
     * @param date 日期
     * @param years 增加的年数
     * @return 计算后的结果，DATE格式
     */
    public static Date addyears(Date date, int years) {
        return addToDate(date, Calendar.YEAR, years);
    }

    /**
     * 指定的日期加上月份后的日期
     * @param dateString 日期
     * @param months 增加的月份
     * @return 计算后的结果，与输入格式相同
     */
    public static String addMonths(String dateString, int months) {
        return addToString(dateString, Calendar.MONTH, months);
    }

    /**
     * 指定的日期加上月份后的日期
     * @param date 日期
     * @param months 增加的月份
     * @return 计算后的结果，DATE格式
     */
    public static Date addMonths(Date date, int months) {
        return addToDate(date, Calendar.MONTH, months);
    }

    /**
     * 指定的日期加上天数后的日期
     * @param dateString 日期
     * @param days 增加的天数
     * @return 计算后的日期，与输入格式相同
     */
    public static String addDays(String dateString, int days) {
        return addToString(dateString, Calendar.DATE, days);
    }

    public static Date addDays(Date date, int days) {
        return addToDate(date, Calendar.DATE, days);
    }

    /**
     * 增加小时
     * @param dateString 日期
     * @param hours 增加的小时数
     * @return 计算后的日期，与输入格式相同
     */
    public static String addHours(String dateString, int hours) {
        return addToString(dateString, Calendar.HOUR_OF_DAY, hours);
    }

    public static Date addHours(Date date, int hours) {
        return addToDate(date, Calendar.HOUR_OF_DAY, hours);
    }

    /**
     * 增加分钟
     * @param dateString 日期
     * @param minutes 增加的分钟数
     * @return 计算后的日期，与输入格式相同
     */
    public static String addMinutes(String dateString, int minutes) {
        return addToString(dateString, Calendar.MINUTE, minutes);
    }

    public static Date addMinutes(Date date, int minutes) {
        return addToDate(date, Calendar.MINUTE, minutes);
    }

    /**
     * 增加秒钟
     * @param dateString 日期
     * @param seconds 增加的秒钟数
     * @return 计算后的日期，与输入格式相同
     */
    public static String addSeconds(String dateString, int seconds) {
        return addToString(dateString, Calendar.SECOND, seconds);
    }

    public static Date addSeconds(Date date, int seconds) {
        return addToDate(date, Calendar.SECOND, seconds);
    }

    /**
     * 获取给定时间的年
     */
    public static int getYear(String dateString) {
        return getYear(parseDate(dateString));
    }

    public static int getYear(Date date) {
        return getCalendarField(date, Calendar.YEAR);
    }

    /**
     * 获取给定时间的月
     */
    public static int getMonth(String dateString) {
        return getMonth(parseDate(dateString));
    }

    public static int getMonth(Date date) {
        // Calendar.MONTH counts from 0, so 1 is added to give 1 to 12; a null date therefore gives
        // 1.
        return getCalendarField(date, Calendar.MONTH) + 1;
    }

    /**
     * 获取给定时间的日
     */
    public static int getDayOfMonth(String dateString) {
        return getDayOfMonth(parseDate(dateString));
    }

    public static int getDayOfMonth(Date date) {
        return getCalendarField(date, Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取给定时间的小时
     */
    public static int getHour(String dateString) {
        return getHour(parseDate(dateString));
    }

    public static int getHour(Date date) {
        return getCalendarField(date, Calendar.HOUR_OF_DAY);
    }

    /**
     * 获取给定时间的分钟
     */
    public static int getMinute(String dateString) {
        return getMinute(parseDate(dateString));
    }

    public static int getMinute(Date date) {
        return getCalendarField(date, Calendar.MINUTE);
    }

    /**
     * 获取给定时间的秒钟
     */
    public static int getSecond(String dateString) {
        return getSecond(parseDate(dateString));
    }

    public static int getSecond(Date date) {
        return getCalendarField(date, Calendar.SECOND);
    }

    /**
     * 将一时间转换成固定格式的日期
     */
    public static String formatAsDate(String dateString) {
        // Parses with the detected style and formats as YYYY_MM_DD; null if no style is found.
        return convertFormat(dateString, DateStyle.YYYY_MM_DD);
    }

    public static String formatAsDate(Date date) {
        return formatDate(date, DateStyle.YYYY_MM_DD);
    }

    /**
     * 将一时间转换成固定格式的时间
     */
    public static String formatAsTime(String dateString) {
        return convertFormat(dateString, DateStyle.HH_MM_SS);
    }

    /**
     * 将一时间转换成指定格式的日期
     */
    public static String reformat(String dateStr, DateStyle style) {
        return convertFormat(dateStr, style);
    }

    public static String formatAsTime(Date date) {
        return formatDate(date, DateStyle.HH_MM_SS);
    }

    /**
     * 将字符串格式日期转换成指定格式字符串形式日期
     * @param dateStr 日期（字符串形式，如2015-01-30）
     * @param pattern 输出格式
     */
    public static String convertFormat(String dateStr, String pattern) {
        return convertFormat(dateStr, parseStyle(dateStr), pattern);
    }

    public static String convertFormat(String dateStr, DateStyle outPattern) {
        return convertFormat(dateStr, parseStyle(dateStr), outPattern);
    }

    /**
     * 将字符串格式日期转换成指定格式字符串形式日期
     * @param dateStr 日期（字符串形式，如2015-01-30）
     * @param inPattern 输入时间格式
     * @param outPattern 输出时间格式
     */
    public static String convertFormat(String dateStr, String inPattern, String outPattern) {
        return formatDate(parseDate(dateStr, inPattern), outPattern);
    }

    public static String convertFormat(String dateStr, DateStyle inPattern, String outPattern) {
        return inPattern != null ? convertFormat(dateStr, inPattern.getValue(), outPattern) : null;
    }

    public static String convertFormat(String dateStr, String inPattern, DateStyle outPattern) {
        return outPattern != null ? convertFormat(dateStr, inPattern, outPattern.getValue()) : null;
    }

    public static String convertFormat(String dateStr, DateStyle inPattern, DateStyle outPattern) {
        return inPattern != null && outPattern != null ? convertFormat(dateStr, inPattern.getValue(), outPattern.getValue()) : null;
    }

    /**
     * 获取日期的某一天是星期几
     * @param dateStr 日期字符串
     * @return 星期几
     */
    public static Week getWeek(String dateStr) {
        Week week = null;
        DateStyle dateStyle = parseStyle( dateStr );
        if( dateStyle != null ){
            Date date = parseDate(dateStr, dateStyle);
            week = getWeek( date );
        }
        return week;
    }

    /**
     * 获取日期的某一天是星期几
     * @param date 日期
     * @return 星期几
     */
    public static Week getWeek(Date date) {
        final Calendar c = Calendar.getInstance();
        c.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 maps it to cases 0
        // through 6.
        switch (c.get(Calendar.DAY_OF_WEEK) - 1) {
            case 0:
                return Week.SUNDAY;
            case 1:
                return Week.MONDAY;
            case 2:
                return Week.TUESDAY;
            case 3:
                return Week.WEDNESDAY;
            case 4:
                return Week.THURSDAY;
            case 5:
                return Week.FRIDAY;
            case 6:
                return Week.SATURDAY;
            default:
                break;
        }
        // should never go here
        return null;
    }

    /**
     * 返回两个日期字符串相差天数
     */
    public static int daysBetween(String dateStr1, String dateStr2) {
        // Each string is parsed with its own detected style; an unparseable string becomes null
        // and the result -1.
        return daysBetween(parseDate(dateStr1), parseDate(dateStr2));

    }

    /**
     * 返回两个日期相差天数
     * @param date1 日期1
     * @param date2 日期2
     * @return 天数
     */
    public static int daysBetween(Date date1, Date date2) {
        // Both dates go through YYYY_MM_DD to drop the time of day, so 23:59 and 00:01 on the next
        // day count as one day apart; the difference is absolute, so argument order does not
        // matter.
        date1 = parseDate(formatAsDate(date1), DateStyle.YYYY_MM_DD);
        date2 = parseDate(formatAsDate(date2), DateStyle.YYYY_MM_DD);
        return (date1 == null || date2 == null) ? (-1) :
            (int) ((Math.abs(date1.getTime() - date2.getTime())) / 86400000L);
    }

    /**
     * 毫秒数 转换为 天数
     * @param millis 毫秒数
     * @return 天数
     */
    public static long millisToDays(long millis) {
        // Integer division truncates, so 1.5 days of millis gives 1.
        return (millis / 86400000L);
    }

    /**
     * 将毫秒数拆解成 天，时，分，秒
     * @param totalMillis 毫秒数
     */
    public static long[] splitDuration(long totalMillis) {
        // Each field is the remainder against the next larger unit, so 90,061,000 ms splits into 1
        // day, 1 hour, 1 minute, 1 second.
        long days = totalMillis / 86400000L;
        long hours = (totalMillis % 86400000L) / 3600000L;
        long minutes = (totalMillis % 3600000L) / 60000L;
        long seconds = (totalMillis % 60000L) / 1000L;

        return new long[]{days, hours, minutes, seconds};
    }

    /**
     * 时间戳 转年月日 清除时分秒
     *
     * @param millis 传入的时间戳
     * @return 年月日时间戳
     */
    public static long truncateToDay(long millis) {
        try {
            // Formats with a decoded pattern and parses the text back, so fields the pattern
            // leaves out are reset; any failure returns millis unchanged.
            SimpleDateFormat sdf = getFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String dayStr = sdf.format(new Date(millis));
            return sdf.parse(dayStr).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return millis;
        }
    }

    /**
     * 计算两个时间戳相差的天数
     *
     * @param time1 时间戳1
     * @param time2 时间戳2
     * @return 相差天数
     */
    public static int daysBetween(long time1, long time2) {
        // Unlike the Date overload this is signed and keeps the time of day; it truncates toward
        // zero, so a difference of -36 hours gives -1.
        return (int) ((time1 - time2) / 86400000L);
    }
}
