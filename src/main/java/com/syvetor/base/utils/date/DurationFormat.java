/*
 * Turns a millisecond span into one string of days, hours, minutes and seconds, each number
 * followed by a decoded suffix, using the same remainder arithmetic as DateUtils.splitDuration;
 * the private constructor blocks instances.
 */
package com.syvetor.base.utils.date;

import com.syvetor.vipgift.StringDecoder;

import java.util.Date;

/**
 * 时间长度格式化工具类
 */
public class DurationFormat {
    private DurationFormat() {}

    /**
     * 以易于阅读的形式给出时间长度（天、时、分、秒）
     * @param duration 毫秒数
     */
    public static String formatDuration(long duration) {
        long days = duration / 86400000L;
        long hours = (duration % 86400000L) / 3600000L;
        long minutes = (duration % 3600000L) / 60000L;
        long seconds = (duration % 60000L) / 1000L;
        return days + StringDecoder.decode(new byte[]{}, new byte[]{}) + hours + StringDecoder.decode(new byte[]{}, new byte[]{}) + minutes + StringDecoder.decode(new byte[]{}, new byte[]{}) + seconds + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String formatDuration(Date from, Date to) {
        // The span is to minus from, so it is negative when to is earlier; both dates must be
        // non-null.
        return formatDuration(to.getTime() - from.getTime());
    }
}
