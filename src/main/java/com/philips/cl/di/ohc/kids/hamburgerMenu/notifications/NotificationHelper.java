/*
 * Builds and posts brushing reminders from an Intent's extras. createNotification reads the missed
 * flag, the daily flag and profileName, fills a Notification.Builder and hands it to
 * showNotification, which records analytics, plays a sound and adds a tap action that opens this
 * app's launcher activity. A daily reminder shows a random message from brush_notifications and
 * needs the daily preference on. A missed-session reminder picks its text by the hours since the
 * profile's last notification time. Text comes from a lazily built CustomResource.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;

import com.philips.cl.di.ohc.kids.KidsResourceIds;
import com.philips.cl.di.ohc.kids.ListResourceIds;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;
import com.philips.cl.di.ohc.kids.utils.Util;

import java.util.Random;

public class NotificationHelper {
    private Context context;
    private CustomResource customResource;
    /**
     * Assigned only at the start of createNotification; createNotificationChannel and
     * showNotification read it and would throw NullPointerException if called before that.
     */
    private NotificationManager notificationManager;

    NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Registers the "default" channel that every builder here posts to, at IMPORTANCE_MIN. Android
     * keeps the importance of a channel id that already exists, so repeated calls leave the first
     * importance in place.
     */
    private void createNotificationChannel() {
        NotificationChannel mChannel = new NotificationChannel("default", "Default",
                NotificationManager.IMPORTANCE_MIN);

        // Configure the notification channel.
        mChannel.setLightColor(Color.GREEN);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notificationManager.createNotificationChannel(mChannel);
    }

    /**
     * Returns the launcher Intent for this app's own package, or null when the package has no
     * launch activity. The thrown NameNotFoundException only jumps to the catch, so addCategory is
     * skipped.
     */
    private Intent getLaunchIntent(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        Intent launchIntent = null;
        try {
            String packageName = context.getPackageName();
            launchIntent = packageManager.getLaunchIntentForPackage(packageName);
            if (launchIntent == null) {
                throw new PackageManager.NameNotFoundException();
            }
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        } catch (Exception e) {
            // do nothing
        }

        return launchIntent;
    }

    /**
     * Returns a uniform int from `from` to `to` inclusive; for 0 and 4, nextInt(5) yields 0 to 4.
     * A width of zero or less, such as 0 to -1 for an empty array, makes nextInt throw.
     */
    private int randomInRange(int from, int to) {
        int min = from;
        int max = to;

        Random random = new Random();
        return random.nextInt(max - min + 1) + min;
    }

    private void showNotification(int notification_id, Context context, Notification.Builder builder, String analyticsLabel) {
        // This intent is used to launch the activity when user clicks on notification.
        Intent launchActivity = getLaunchIntent(context);

        AnalyticsTracker.trackAction("sendData", "pushNotification", analyticsLabel);

        SoundEffects.getInstance().playSound(SoundEffects.global_sfx_notification);
        // Request code 1 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, whose contents are refreshed each time.
        builder.setContentIntent(PendingIntent.getActivity(context, 1, launchActivity, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));

        notificationManager.notify(notification_id, builder.build());
    }

    public void createNotification(Intent intent) {
        try {
            // If the Intent has no extras, this toString call throws and the outer catch ends the
            // call without posting anything.
            OHCLogger.d("createNotification", "Notification request received in createNotification:: " + intent.getExtras().toString());

            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Bundle bundleIntent = intent.getExtras();
            boolean isNotificationMissed = false;
            boolean isDailyNotification = false;
            String profileName = "";

            // extract notification data from bundle.
            if (bundleIntent != null) {
                isNotificationMissed = bundleIntent.getBoolean("brushingSessionMissed");
                isDailyNotification = bundleIntent.getBoolean("brushingNotification");
                profileName = bundleIntent.getString("profileName");
            }

            // The message is picked before the branch is chosen, so an empty array throws here
            // even for a missed-session reminder, and the catch posts nothing.
            String[] brushNotifications = getCustomResource().getResArray(ListResourceIds.brush_notifications);
            int randomIndex = randomInRange(0, brushNotifications.length - 1);

            // create notification on the bases of data.
            if (!isNotificationMissed && isDailyNotification) {
                // Reached only for a daily request without the missed flag; when both flags are
                // set, the missed branch below runs instead. The stored daily-brushing preference
                // gates the reminder.
                if (SharedPreferencesHelper.getInstance(context).getDailyBrushingNotification()) {
                    createNotificationChannel();

                    // Define the notification settings.
                    Notification.Builder builder = new Notification.Builder(context, "default");

                    builder.setContentTitle(getCustomResource().getResString("time_to_brush_title"));

                    builder.setTicker(getCustomResource().getResString("time_to_brush_title"));

                    builder.setSmallIcon(KidsResourceIds.ic_launcher);

                    builder.setStyle(new Notification.BigTextStyle().bigText(brushNotifications[randomIndex]));

                    builder.setAutoCancel(true);

                    builder.setContentText(brushNotifications[randomIndex]).build();

                    // Daily reminders always use id 1000, so posting one replaces any earlier
                    // daily reminder still shown.
                    showNotification(1000, context, builder, "It's time to brush!");
                }
            } else if (isNotificationMissed) {
                String title;
                String analyticsMessage;

                // If the lookup throws, this stays 0 and the difference below becomes the whole
                // current epoch time, which lands in the many-weeks branch.
                Long fromTimeInMillis = 0L;

                try {
                    fromTimeInMillis = SharedPreferencesHelper.getInstance(context).getLastNotificationTimeMillis(profileName);
                } catch (Exception e) {
                    //exception
                }

                int msPerMinute = 60 * 1000;
                final long msDiff = System.currentTimeMillis() - fromTimeInMillis;
                // Milliseconds become whole minutes, then whole hours, truncating at each step: 30
                // hours, or 108,000,000 ms, gives 1,800 minutes and hour 30, the 24 to 48 band.
                int hour = ((int) (msDiff / msPerMinute) / 60);

                // Under 24 hours, and a negative difference, fall to the final else and use the
                // same missed_a_brushing text as the 24 to 48 band.
                if (hour >= 24 && hour < 48) {
                    title = getCustomResource().getDelimiterString("missed_a_brushing_notification", profileName, null, null);
                    analyticsMessage = "Kid missed a brushing.";

                } else if (hour >= 48 && hour < 72) {
                    title = getCustomResource().getDelimiterString("missed_one_day_of_brushing_otification", profileName, null, null);
                    analyticsMessage = "Kid missed 1 days of brushing.";
                } else if (hour >= 72 && hour < 120) {
                    title = getCustomResource().getDelimiterString("missed_three_days_of_brushing_notification", profileName, null, null);
                    analyticsMessage = "Kid missed 3 days of brushing.";
                } else if (hour >= 120 && hour < 168) {
                    title = getCustomResource().getDelimiterString("missed_five_day_of_brushing_notification", profileName, null, null);
                    analyticsMessage = "Kid missed 5 days of brushing.";
                } else if (hour >= 168) {
                    // 168 hours is one week: 168 to 335 hours gives weekIndex 1, 336 to 503 gives
                    // 2, and anything longer uses the generic weeks text.
                    int weekIndex = (hour / 168);

                    if (weekIndex == 1) {
                        title = getCustomResource().getDelimiterString("missed_theWeek_of_brushing_notification", profileName, null, null);
                        analyticsMessage = "Kid missed 7 days of brushing.";
                    } else if (weekIndex == 2) {
                        title = getCustomResource().getDelimiterString("missed_twoWeeks_of_brushing_notification", profileName, null, null);
                        analyticsMessage = "Kid missed 2 weeks brushing";
                    } else {
                        title = getCustomResource().getDelimiterString("missed_week_of_brushing_notification", profileName, null, null);
                        analyticsMessage = "Kid missed few weeks of brushing";
                    }
                } else {
                    title = getCustomResource().getDelimiterString("missed_a_brushing_notification", profileName, null, null);
                    analyticsMessage = "Kid missed a brushing";
                }

                // The reminder is posted under the id stored for this profile, so posting again
                // with the same id replaces the one shown.
                int notificationId = SharedPreferencesHelper.getInstance(context).getIntWithProfile(profileName);

                createNotificationChannel();

                // Define the notification settings.
                Notification.Builder builder = new Notification.Builder(context, "default");

                builder.setContentTitle(getCustomResource().getResString("missed_brushing_title"));
                builder.setContentText(title);
                builder.setTicker(getCustomResource().getResString("missed_brushing_title"));
                builder.setSmallIcon(KidsResourceIds.ic_launcher);
                builder.setAutoCancel(true);

                showNotification(notificationId, context, builder, analyticsMessage);
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Created on first use from the context's assets, display metrics and configuration, then
     * reused for every string lookup.
     */
    public CustomResource getCustomResource() {
        if (customResource == null) {
            customResource = new CustomResource(context.getAssets(), context.getResources()
                    .getDisplayMetrics(), context.getResources().getConfiguration(), this.context);
        }
        return customResource;
    }
}
