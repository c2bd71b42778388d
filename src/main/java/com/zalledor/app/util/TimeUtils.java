/*
 * Converts Unix-second timestamps to relative Chinese text, pattern-formatted dates or day and
 * month numbers; milliseconds appear only in the current-time helper and inside calendar().
 */
package com.zalledor.app.util;

import com.android.library.utils.DateUtil;

import java.util.Calendar;

/**
 * Time helpers; timestamps are Unix seconds (see DateUtil).
 */
public class TimeUtils {

    /**
     * A seconds timestamp as relative text: 刚刚, n分钟前, n小时前, n天前, else the date.
     */
    public static String GetFriendlyTime(String ts) {
        // Non-numeric or null text makes parseLong throw NumberFormatException.
        long seconds = Long.parseLong(ts);
        // Seconds elapsed; a timestamp in the future gives a negative value and so lands in 刚刚.
        long ago = System.currentTimeMillis() / 1000 - seconds;
        if (ago < 60) {
            return "刚刚";
        } else if (ago < 3600) {
            // Integer division floors: 125 seconds gives 125 / 60 = 2, so 2分钟前.
            return ago / 60 + "分钟前";
        } else if (ago < 86400) {
            return ago / 3600 + "小时前";
        } else if (ago < 30 * 86400) {
            return ago / 86400 + "天前";
        }
        // From 30 days (2592000 seconds) on, the plain date is shown instead.
        return DateUtil.getDate(seconds, "yyyy-MM-dd");
    }

    public static String getDateToString(long seconds, String pattern) {
        return DateUtil.getDate(seconds, pattern);
    }

    /**
     * A null Long throws NullPointerException when unboxed for calendar().
     */
    public static int GetDay(Long seconds) {
        return calendar(seconds).get(Calendar.DAY_OF_MONTH);
    }

    public static int GetMonth(Long seconds) {
        // Calendar.MONTH counts from 0, so January becomes 1.
        return calendar(seconds).get(Calendar.MONTH) + 1;
    }

    private static Calendar calendar(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000);
        return calendar;
    }

    /**
     * The current time in milliseconds.
     */
    public static long getCurTimeLong() {
        return System.currentTimeMillis();
    }

    public static String getCurTimeLong(String pattern) {
        return DateUtil.getCurrentStrDate(pattern);
    }
}
