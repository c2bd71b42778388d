package com.zalledor.app.util;

import com.android.library.utils.U;

public class ToastUtils {

    /**
     * A short toast, safe from a worker thread: see U.showToast.
     */
    public static void showToast(String msg) {
        U.showToast(msg);
    }
}
