/*
 * Formats the current time as text and counts whole days between two dates.
 */
package com.bririvia.lovehostel.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getNowDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * 两个日期之间间隔的天数
     */
    public static int getIntervalDays(Date start, Date end) {
        // Rounds rather than truncates, so a 23-hour gap counts as 1 day. The result is negative
        // when end precedes start.
        return (int) Math.round((end.getTime() - start.getTime()) / (24 * 60 * 60 * 1000.0));
    }
}
