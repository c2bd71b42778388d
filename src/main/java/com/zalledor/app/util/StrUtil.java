package com.zalledor.app.util;

import android.text.TextUtils;

public class StrUtil {

    /**
     * True for null or "" (as TextUtils.isEmpty).
     */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }
}
