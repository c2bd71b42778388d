package com.zalledor.app.application;

import com.android.library.utils.U;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * The app's Application: the library's context holder, the logger, and the screen width the screens read.
 */
public class MyApplication extends com.android.library.MyApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.addLogAdapter(new AndroidLogAdapter());
        U.savePreferences("screenWidth", "" + getResources().getDisplayMetrics().widthPixels);
    }
}
