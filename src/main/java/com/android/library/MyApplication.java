package com.android.library;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for helpers that take none.
 */
public class MyApplication extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
