/*
 * Shows toasts and reads or writes the default shared preferences, both through the context that
 * MyApplication stores in onCreate, so neither works before that has run. The preference calls
 * pick the typed getter or putter from the runtime class of the value passed, so a key must be
 * read with a default of the same type it was saved with.
 */
package com.android.library.utils;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.android.library.MyApplication;

/**
 * Toasts and preferences through the application context.
 */
public class U {

    /**
     * A short toast; from another thread it is posted to the main looper.
     */
    public static void showToast(final String msg) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
            }
        };
        // A toast is shown at once on the main thread; from any other thread the same Runnable is
        // posted to a Handler on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
    }

    /**
     * Reads a preference with the getter that matches the default's type.
     */
    public static Object getPreferences(String key, Object defValue) {
        SharedPreferences sp = preferences();
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        }
        // A null or String default ends here; a default of any other type, such as a Double, fails
        // the String cast.
        return sp.getString(key, (String) defValue);
    }

    /**
     * Stores a preference with the putter that matches the value's type.
     */
    public static void savePreferences(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // A null value reaches putString as null, which removes the key.
            editor.putString(key, (String) value);
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }
}
