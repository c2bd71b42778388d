/*
 * Lets code that has no Context of its own fetch drawables and colours by id; ContextCompat keeps
 * one call shape across API levels, and themed values follow the application's theme.
 */
package com.zalledor.app.util;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.android.library.MyApplication;

/**
 * Resources read through the application context.
 */
public class ResourcesUtils {

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(MyApplication.getAppContext(), resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(MyApplication.getAppContext(), resId);
    }
}
