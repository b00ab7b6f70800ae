/*
 * Broadcast receiver with an empty onReceive, so every broadcast delivered to it is ignored.
 */
package com.philips.sonicare4kids.obb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OBBAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
