package com.android.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting; timestamps are Unix seconds.
 */
public class DateUtil {

    /**
     * Formats a Unix timestamp in seconds with the pattern.
     */
    public static String getDate(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /**
     * Now, formatted with the pattern (the device clock; no network I/O).
     */
    public static String getNetTime(String pattern) {
        return getDate(System.currentTimeMillis() / 1000, pattern);
    }

    public static String getSysTimeType(String pattern) {
        return getNetTime(pattern);
    }

    public static String getCurrentStrDate(String pattern) {
        return getNetTime(pattern);
    }

    /**
     * Parses a date with the pattern into Unix seconds; 0 when it can't be parsed.
     */
    public static long getStringToDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }
}
