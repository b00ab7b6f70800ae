/*
 * Posts the same daily and missed-brushing reminders as a started Service. onStartCommand briefly
 * enters and leaves the foreground, reads the flags and profileName from the start Intent, builds
 * the notification and calls showNotification, which records analytics, plays a sound and adds a
 * tap action. Every text lookup goes through getResources, which is overridden to return a lazily
 * built CustomResource so the casts in onStartCommand succeed. The tap action opens one of two
 * fixed package names chosen by Util.isAzulApp(). The notificationManager field is set in
 * onStartCommand before showNotification reads it.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;

import com.philips.cl.di.ohc.kids.KidsResourceIds;
import com.philips.cl.di.ohc.kids.ListResourceIds;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;
import com.philips.cl.di.ohc.kids.utils.Util;

import java.util.Random;

public class NotificationsService extends Service {
    private NotificationManager notificationManager;
    private CustomResource customResource;

    /**
     * Returns the launcher Intent of the package picked by Util.isAzulApp(), or null if that
     * package has no launch activity. The thrown exception only exits to the catch, skipping
     * addCategory.
     */
    private Intent getLaunchIntent() {
        final PackageManager packageManager = this.getPackageManager();
        Intent launchIntent = null;
        try {
            String packageName = Util.isAzulApp() ? "com.philips.colgateforkids" : "com.philips.sonicare4kids";
            launchIntent = packageManager.getLaunchIntentForPackage(packageName);
            if (launchIntent == null) {
                throw new PackageManager.NameNotFoundException();
            }
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        } catch (Exception e) {
        }

        return launchIntent;
    }

    /**
     * Returns a random int between `from` and `to` inclusive; for 0 and 2, nextInt(3) gives 0, 1
     * or 2. An empty brush_notifications array makes the width 0, and nextInt throws, which
     * nothing here catches.
     */
    private int randomInRange(int from, int to) {
        int min = from;
        int max = to;

        Random random = new Random();

        return random.nextInt(max - min + 1) + min;
    }

    private void showNotification(int notification_id, Context context, Notification.Builder builder, String analyticsLabel) {
        Intent launchActivity = getLaunchIntent();

        AnalyticsTracker.trackAction("sendData", "pushNotification", analyticsLabel);

        SoundEffects.getInstance().playSound(SoundEffects.global_sfx_notification);
        // Request code 1 with FLAG_UPDATE_CURRENT means every reminder reuses a single
        // PendingIntent, refreshed with the latest launch Intent.
        builder.setContentIntent(PendingIntent.getActivity(this, 1, launchActivity, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));

        notificationManager.notify(notification_id, builder.build());
    }

    /**
     * Creates the "default" channel at IMPORTANCE_DEFAULT and puts the service in the foreground
     * with an empty notification under id 456. Android does not change the importance of a channel
     * id that already exists, so whichever of this and NotificationHelper's IMPORTANCE_MIN call
     * runs first fixes the channel's importance.
     */
    private static void startForegroundNotification(Context context, Service service) {
        NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel mChannel = new NotificationChannel("default", "Default",
                NotificationManager.IMPORTANCE_DEFAULT);

        // Configure the notification channel.
        mChannel.setLightColor(Color.GREEN);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        mNotifyManager.createNotificationChannel(mChannel);

        Notification.Builder notificationBuilder = new Notification.Builder(context, mChannel.getId());
        Notification notification = notificationBuilder.build();
        service.startForeground(456, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Context context = getApplicationContext();
        boolean isNoitificationMissed = false;
        boolean isDailyNotification = false;
        String profileName = "";

        startForegroundNotification(context, this);

        // Leaves the foreground right after entering it; passing true also removes the id 456
        // notification, so only the reminder itself stays visible.
        stopForeground(true);

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // With a null Intent or no extras, both flags stay false, so neither branch below posts
        // anything.
        if (intent != null) {
            Bundle bundleIntent = intent.getExtras();

            if (bundleIntent != null) {
                isNoitificationMissed = bundleIntent.getBoolean("brushingSessionMissed");
                isDailyNotification = bundleIntent.getBoolean("brushingNotification");
                profileName = bundleIntent.getString("profileName");
            }
        }

        // The cast holds because getResources below always returns the CustomResource it builds.
        CustomResource customResource = (CustomResource) getResources();
        String[] brushNotifications = customResource.getResArray(ListResourceIds.brush_notifications);
        int randomIndex = randomInRange(0, brushNotifications.length - 1);

        // Posts a daily reminder only when the missed flag is off, the daily flag is on and the
        // stored daily preference is enabled; the missed flag wins when both flags are set.
        if (!isNoitificationMissed && isDailyNotification) {
            if (SharedPreferencesHelper.getInstance(context).getDailyBrushingNotification()) {

                NotificationChannel mChannel = new NotificationChannel("default", "Default",
                        NotificationManager.IMPORTANCE_DEFAULT);

                // Configure the notification channel.
                mChannel.setLightColor(Color.GREEN);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                notificationManager.createNotificationChannel(mChannel);

                // Define the notification settings.
                Notification.Builder builder = new Notification.Builder(context, mChannel.getId());

                builder.setContentTitle(((CustomResource) getResources()).getResString("time_to_brush_title"));

                builder.setTicker(((CustomResource) getResources()).getResString("time_to_brush_title"));

                builder.setSmallIcon(KidsResourceIds.ic_launcher);

                builder.setStyle(new Notification.BigTextStyle().bigText(brushNotifications[randomIndex]));

                builder.setAutoCancel(true);

                builder.setContentText(brushNotifications[randomIndex]).build();

                // Daily reminders share id 1000, so a new one replaces any daily reminder still on
                // screen.
                showNotification(1000, context, builder, "It's time to brush!");
            }
        } else {
            String title;
            String analyticsMessage;
            if (isNoitificationMissed) {

                // Stays 0 if the stored time cannot be read, which makes the difference the full
                // current epoch time and selects the many-weeks text.
                Long fromTimeInMillis = 0L;

                try {
                    fromTimeInMillis = SharedPreferencesHelper.getInstance(context).getLastNotificationTimeMillis(profileName);
                } catch (Exception e) {
                    //exception
                }

                int msPerMinute = 60 * 1000;
                final long msDiff = System.currentTimeMillis() - fromTimeInMillis;
                // Truncating division to minutes, then hours: 50 hours, or 180,000,000 ms, is
                // 3,000 minutes and hour 50, the 48 to 72 band.
                int hour = ((int) (msDiff / msPerMinute) / 60);

                if (hour >= 24 && hour < 48) {
                    title = ((CustomResource) getResources()).getDelimiterString("missed_a_brushing_notification", profileName, null, null);
                    analyticsMessage = "Kid missed a brushing.";

                } else if (hour >= 48 && hour < 72) {
                    title = ((CustomResource) getResources()).getDelimiterString("missed_one_day_of_brushing_otification", profileName, null, null);
                    analyticsMessage = "Kid missed 1 days of brushing.";
                } else if (hour >= 72 && hour < 120) {
                    title = ((CustomResource) getResources()).getDelimiterString("missed_three_days_of_brushing_notification", profileName, null, null);
                    analyticsMessage = "Kid missed 3 days of brushing.";
                } else if (hour >= 120 && hour < 168) {
                    title = ((CustomResource) getResources()).getDelimiterString("missed_five_day_of_brushing_notification", profileName, null, null);
                    analyticsMessage = "Kid missed 5 days of brushing.";
                } else if (hour > 168) {
                    // This branch needs more than 168 hours, so exactly 168 falls to the final
                    // else and its missed_a_brushing text. 169 to 335 hours give weekIndex 1, and
                    // 336 to 503 give 2.
                    int weekIndex = (hour / 168);

                    if (weekIndex == 1) {
                        title = ((CustomResource) getResources()).getDelimiterString("missed_theWeek_of_brushing_notification", profileName, null, null);
                        analyticsMessage = "Kid missed 7 days of brushing.";
                    } else if (weekIndex == 2) {
                        title = ((CustomResource) getResources()).getDelimiterString("missed_twoWeeks_of_brushing_notification", profileName, null, null);
                        analyticsMessage = "Kid missed 2 weeks brushing";
                    } else {
                        title = ((CustomResource) getResources()).getDelimiterString("missed_week_of_brushing_notification", profileName, null, null);
                        analyticsMessage = "Kid missed few weeks of brushing";
                    }
                } else {
                    // Also covers under 24 hours, a negative difference and exactly 168 hours.
                    title = ((CustomResource) getResources()).getDelimiterString("missed_a_brushing_notification", profileName, null, null);
                    analyticsMessage = "Kid missed a brushing";
                }

                // Posted under the id stored for this profile, so a later reminder with the same
                // id replaces the one shown.
                int notificationId = SharedPreferencesHelper.getInstance(context).getIntWithProfile(profileName);

                // Define the notification settings.
                NotificationChannel mChannel = new NotificationChannel("default", "Default",
                        NotificationManager.IMPORTANCE_DEFAULT);

                // Configure the notification channel.
                mChannel.setLightColor(Color.GREEN);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                notificationManager.createNotificationChannel(mChannel);

                Notification.Builder builder = new Notification.Builder(context, mChannel.getId());

                builder.setContentTitle(((CustomResource) getResources()).getResString("missed_brushing_title"));

                builder.setContentText(title);

                builder.setTicker(((CustomResource) getResources()).getResString("missed_brushing_title"));

                builder.setSmallIcon(KidsResourceIds.ic_launcher);

                builder.setAutoCancel(true);

                showNotification(notificationId,
                        context,
                        builder,
                        analyticsMessage);
            }
        }
        // The restart policy is whatever Service's default onStartCommand returns.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public Resources getResources() {
        // Built with super's assets and Resources, because calling this override there would
        // recurse before customResource is set.
        if (customResource == null) {
            customResource = new CustomResource(super.getAssets(), super.getResources()
                    .getDisplayMetrics(), super.getResources().getConfiguration(), this);
        }
        return customResource;
    }
}
