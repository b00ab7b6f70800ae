/*
 * Receives broadcasts whose extras carry a brushing-notification marker and hands each one to
 * WorkManager as a one-time NotificationWorker request. A "BN" value under the
 * BRUSHING_NOTIFICATION key yields a daily request. An "MBN" value under the
 * MISSED_BRUSHING_NOTIFICATION key yields a missed-session request that carries the PROFILE_NAME
 * extra. Any other value or key is ignored.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.philips.cl.di.ohc.kids.utils.OHCLogger;

public class NotificationsReceiver extends BroadcastReceiver {
    private static final String TAG = NotificationsReceiver.class.getSimpleName();

    /**
     * Builds and enqueues a one-time request for NotificationWorker. Any exception from
     * WorkManager is swallowed, so a failed enqueue drops the reminder silently.
     */
    private void scheduleWork(Context context, Data inputData) {
        try {
            WorkRequest work = new OneTimeWorkRequest.Builder(
                    NotificationWorker.class)
                    .setInputData(inputData)
                    .build();
            WorkManager.getInstance(context).enqueue(work);
        } catch (Exception e) {
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        OHCLogger.d(TAG, "--- " + "NotificationsReceiver");
        if (intent.getExtras() != null) {
            // The daily key is checked first, so an Intent carrying both keys is handled only as a
            // daily request.
            if (intent.getExtras().containsKey("android.intent.action.BRUSHING_NOTIFICATION")) {
                String str = intent.getExtras().getString("android.intent.action.BRUSHING_NOTIFICATION");
                if (str.equals("BN")) {
                    Data inputData = new Data.Builder()
                            .putBoolean("brushingSessionMissed", false)
                            .putBoolean("brushingNotification", true)
                            .build();
                    scheduleWork(context, inputData);
                    OHCLogger.d("Receiver", "AppConstants.BRUSHING_NOTIFICATION");
                }
            } else if (intent.getExtras().containsKey("android.intent.action.MISSED_BRUSHING_NOTIFICATION")) {
                String str = intent.getExtras().getString("android.intent.action.MISSED_BRUSHING_NOTIFICATION");
                if (str.equals("MBN")) {
                    String profileName = intent.getExtras().getString("PROFILE_NAME");
                    // Only the missed flag and the profile name are set; the worker reads the
                    // absent brushingNotification key as false.
                    Data inputData = new Data.Builder()
                            .putBoolean("brushingSessionMissed", true)
                            .putString("profileName", profileName)
                            .build();
                    scheduleWork(context, inputData);
                    OHCLogger.d("Receiver", "AppConstants.MISSED_BRUSHING_NOTIFICATION");
                }
            }
        }
    }
}
