/*
 * Broadcast receiver whose onReceive has an empty body, so any intent delivered to it is ignored.
 */
package com.zalledor.app.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MsgReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
