package com.zalledor.app.util;

import android.util.Log;

/**
 * Debug and error logs; null messages are logged as "null". A tag that is not a String is
 * replaced by its class name.
 */
public class LogUtils {

    public static void d(Object tag, String msg) {
        Log.d(tagOf(tag), String.valueOf(msg));
    }

    /**
     * Callers pass 0 as the last argument.
     */
    public static void e(Object tag, String msg, int unused) {
        Log.e(tagOf(tag), String.valueOf(msg));
    }

    private static String tagOf(Object tag) {
        return tag instanceof String ? (String) tag : tag.getClass().getSimpleName();
    }
}
