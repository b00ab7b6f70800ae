/*
 * Runs on WorkManager's background thread and turns a work request's input Data into a posted
 * reminder. doWork checks the notification permission, copies the three Data keys into Intent
 * extras with the same names, and passes the Intent to NotificationHelper.createNotification. It
 * reports success in every case, including a missing permission or an exception, so WorkManager
 * never retries the request.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu.notifications;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.philips.cl.di.ohc.kids.utils.OHCLogger;

public class NotificationWorker extends Worker {
    private Context context;
    private NotificationHelper notificationHelper;

    public NotificationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        notificationHelper = new NotificationHelper(context);
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); below that, the
     * check passes without asking.
     */
    private boolean hasNotificationPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS
                ) == PERMISSION_GRANTED;
    }

    @Override
    public ListenableWorker.Result doWork() {
        OHCLogger.d("NotificationWorker", "Notification request received in Work manager");

        try {
            if (!hasNotificationPermission()) {
                OHCLogger.d("NotificationWorker", "Notification permission not granted, so returning.");
                return ListenableWorker.Result.success();  // if not permission granted, return
            }

            // Missing boolean keys default to false, and a missing profileName reads as null.
            boolean isNotificationMissed = getInputData().getBoolean("brushingSessionMissed", false);
            boolean isBrushNotification = getInputData().getBoolean("brushingNotification", false);
            String profileName = getInputData().getString("profileName");

            // NotificationHelper reads its inputs from Intent extras, so the Data values are
            // repacked under the same keys it expects.
            Intent intent = new Intent();
            intent.putExtra("brushingSessionMissed", isNotificationMissed);
            intent.putExtra("brushingNotification", isBrushNotification);
            intent.putExtra("profileName", profileName);

            notificationHelper.createNotification(intent);
        } catch (Exception e) {
            // do nothing
        }

        return ListenableWorker.Result.success();
    }
}
