/*
 * Schedules and cancels repeating brushing alarms through AlarmManager, each delivered as a
 * broadcast to NotificationsReceiver. setContext must run first, because every scheduler uses the
 * static context and only cancelMissedBrushingAlarms checks it for null. Shared weekday and
 * weekend alarms use one fixed action and request codes of base plus Calendar day, with bases 10
 * and 100, so cancelAllBrushingReminders can rebuild the same PendingIntents. Per-profile alarms
 * put the profile's stored number in the action and derive their codes from a base the caller
 * supplies. Brush times are read as text from SharedPreferencesHelper, cut at the first space and
 * split at the colon into hour and minute.
 */
package app.brushing;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.philips.cl.di.ohc.kids.hamburgerMenu.notifications.NotificationsReceiver;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;

import java.util.Calendar;
import java.util.List;

public abstract class BrushingReminders {
    /**
     * Set only by setContext; the schedulers call getSystemService on it directly, so a null here
     * ends in a NullPointerException.
     */
    private static Context context;

    private static final String TAG = "a";

    /**
     * Morning missed-brushing alarms use base + dayOfWeek (base+1..base+7) and evening ones use
     * base + dayOfWeek + 500 (base+501..base+507). All 14 are cancelled here. Extras take no part
     * in PendingIntent matching; the action names the profile's base (a reminder base, base + 1000,
     * is the same profile's), so only that profile's alarms match. Does nothing if context is unset.
     */
    public static void cancelMissedBrushingAlarms(int requestCodeFrom) {
        if (context != null) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, NotificationsReceiver.class);
            // For a base under 1000, base and base + 1000 give the same remainder, e.g. 3 and 1003
            // both give suffix 3, so the same action matches both the missed-brushing alarms and
            // the reminders scheduled at base + 1000.
            intent.setAction("android.intent.action.MISSED_BRUSHING_NOTIFICATION" + requestCodeFrom % 1000);
            intent.putExtra("android.intent.action.MISSED_BRUSHING_NOTIFICATION", "MBN");
            alarmManager.cancel(PendingIntent.getBroadcast(context, requestCodeFrom + 2, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            alarmManager.cancel(PendingIntent.getBroadcast(context, requestCodeFrom + 3, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            alarmManager.cancel(PendingIntent.getBroadcast(context, requestCodeFrom + 4, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            alarmManager.cancel(PendingIntent.getBroadcast(context, requestCodeFrom + 5, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            alarmManager.cancel(PendingIntent.getBroadcast(context, requestCodeFrom + 6, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            alarmManager.cancel(PendingIntent.getBroadcast(context, requestCodeFrom + 7, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

            alarmManager.cancel(PendingIntent.getBroadcast(context, requestCodeFrom + 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

            alarmManager.cancel(PendingIntent.getBroadcast(context, requestCodeFrom + 502, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            alarmManager.cancel(PendingIntent.getBroadcast(context, requestCodeFrom + 503, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            alarmManager.cancel(PendingIntent.getBroadcast(context, requestCodeFrom + 504, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            alarmManager.cancel(PendingIntent.getBroadcast(context, requestCodeFrom + 505, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            alarmManager.cancel(PendingIntent.getBroadcast(context, requestCodeFrom + 506, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            alarmManager.cancel(PendingIntent.getBroadcast(context, requestCodeFrom + 507, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

            alarmManager.cancel(PendingIntent.getBroadcast(context, requestCodeFrom + 501, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
    }

    /**
     * Sets one weekly repeating alarm for the given Calendar day and time, with request code
     * requestCode + dayOfWeek; for example, base 10 on Calendar.MONDAY (2) gives code 12.
     */
    private static void scheduleBrushingAlarm(int dayOfWeek, int hourOfDay, int minute, int requestCode) {
        OHCLogger.d(TAG, "--- Setting alarm Notifications");

        requestCode = requestCode + dayOfWeek;
        Calendar cal = Calendar.getInstance();

        OHCLogger.d(TAG, "--- Current hr = " + cal.get(Calendar.HOUR_OF_DAY) + " Setting to ::" + hourOfDay);

        OHCLogger.d(TAG, "--- Current min = " + cal.get(Calendar.MINUTE) + " Setting to ::" + minute);

        // The calendar starts at the current time, so these sets move it to that weekday within
        // the current week, with seconds and milliseconds fixed at 10 and 500.
        cal.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 10);
        cal.set(Calendar.MILLISECOND, 500);

        OHCLogger.d(TAG, "--- Setting alarm at:: week: " + dayOfWeek + " hr: " + hourOfDay + " min: " + minute);

        // If that instant has already passed, e.g. Monday 07:00 computed on a Wednesday, one week
        // is added, so the first firing is next Monday and later ones follow every seven days.
        if (cal.getTimeInMillis() < System.currentTimeMillis())
            cal.add(Calendar.DATE, 7);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, NotificationsReceiver.class);

        intent.setAction("android.intent.action.BRUSHING_NOTIFICATION"); // kept apart from the per-profile alarms' codes
        intent.putExtra("android.intent.action.BRUSHING_NOTIFICATION", "BN");
        // No FLAG_UPDATE_CURRENT here, so an existing matching PendingIntent keeps its extras;
        // setRepeating with an equal PendingIntent replaces the earlier alarm.
        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode,
                intent, PendingIntent.FLAG_IMMUTABLE);

        alarmManager.setRepeating(AlarmManager.RTC, cal.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY * 7, pi);

    }

    /**
     * Keeps the text before the first space, e.g. "7:30 x" gives "7:30", or the whole string when
     * there is no space.
     */
    private static String extractTime(String time) {
        OHCLogger.d("time : ", time);
        return time.split(" ")[0];
    }

    public static void setContext(Context context) {
        BrushingReminders.context = context;
    }

    /**
     * Per-profile alarms all pass through here, with the first firing time and the repeat interval
     * already computed by the caller; the profile name travels as an extra.
     */
    private static void scheduleMissedBrushingAlarm(long setTime, long interval, int requestCode, String profileName) {

        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, NotificationsReceiver.class);
        // The profile's base (AddProfileFragment's index) in the action keeps each profile's alarms
        // apart: the bases are consecutive, so the codes of two profiles overlap.
        intent.setAction("android.intent.action.MISSED_BRUSHING_NOTIFICATION" + SharedPreferencesHelper.getInstance(context).getIntWithProfile(profileName));
        intent.putExtra("android.intent.action.MISSED_BRUSHING_NOTIFICATION", "MBN");
        intent.putExtra("PROFILE_NAME", profileName);
        OHCLogger.d("MissedBrushing - profileName : ", profileName);
        // FLAG_UPDATE_CURRENT makes a rescheduled alarm of the same profile and code carry the
        // new extras.
        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.setRepeating(AlarmManager.RTC, setTime, interval, pi);

    }

    /**
     * Reads the four stored times and schedules five weekday and two weekend alarms for each,
     * fourteen in all; morning ones use base 10 and evening ones base 100, the codes
     * cancelAllBrushingReminders removes.
     */
    public static void scheduleBrushingReminders() {
        String[] weekdayMornBrushTime = extractTime(SharedPreferencesHelper.getInstance(context).getWeekdayMorningBrushTime()).split(":");
        scheduleWeekdayAlarms(Integer.parseInt(weekdayMornBrushTime[0]), Integer.parseInt(weekdayMornBrushTime[1]), 10);

        String[] weekdayEvenBrushTime = extractTime(SharedPreferencesHelper.getInstance(context).getWeekdayEveningBrushTime()).split(":");
        // Evening hours get 12 added, so a stored "8:30" fires at 20:30; a part that is not a
        // number makes parseInt throw.
        scheduleWeekdayAlarms(Integer.parseInt(weekdayEvenBrushTime[0]) + 12, Integer.parseInt(weekdayEvenBrushTime[1]), 100);

        String[] weekendMornBrushTime = extractTime(SharedPreferencesHelper.getInstance(context).getWeekendMorningBrushTime()).split(":");
        // Weekend and weekday alarms share bases 10 and 100 without colliding, because their
        // Calendar days differ: Saturday 7 and Sunday 1 against Monday 2 through Friday 6.
        scheduleWeekendAlarms(Integer.parseInt(weekendMornBrushTime[0]), Integer.parseInt(weekendMornBrushTime[1]), 10);

        String[] weekendEvenBrushTime = extractTime(SharedPreferencesHelper.getInstance(context).getWeekendEveningBrushTime()).split(":");
        scheduleWeekendAlarms(Integer.parseInt(weekendEvenBrushTime[0]) + 12, Integer.parseInt(weekendEvenBrushTime[1]), 100);
    }


    private static void scheduleWeekdayAlarms(int hour, int minute, int requestCode) {
        scheduleBrushingAlarm(Calendar.MONDAY, hour, minute, requestCode);
        scheduleBrushingAlarm(Calendar.TUESDAY, hour, minute, requestCode);
        scheduleBrushingAlarm(Calendar.WEDNESDAY, hour, minute, requestCode);
        scheduleBrushingAlarm(Calendar.THURSDAY, hour, minute, requestCode);
        scheduleBrushingAlarm(Calendar.FRIDAY, hour, minute, requestCode);
    }

    private static void scheduleWeekendAlarms(int hour, int minute, int requestCode) {
        scheduleBrushingAlarm(Calendar.SATURDAY, hour, minute, requestCode);
        scheduleBrushingAlarm(Calendar.SUNDAY, hour, minute, requestCode);
    }


    /**
     * Arms the per-profile evening missed-brushing alarm with code requestCode + today's Calendar
     * day + 500, repeating every two days.
     */
    public static void scheduleEveningMissedBrushing(String userName, int requestCode) {
        OHCLogger.d(TAG, "--- Setting alarm Notifications");
        String[] weekendEvenBrushTime;
        Calendar date = Calendar.getInstance();
        int dayOfWeek = date.get(Calendar.DAY_OF_WEEK);
        // Calendar.SATURDAY is 7 and Calendar.SUNDAY is 1, so this branch reads the weekend time;
        // the two branches differ only in which stored time they read.
        if (dayOfWeek == 7 || dayOfWeek == 1) {
            weekendEvenBrushTime = extractTime(SharedPreferencesHelper.getInstance(context).getWeekendEveningBrushTime()).split(":");
            Calendar cal2 = Calendar.getInstance();
            // Calendar is lenient, so an hour past 23 rolls into later days: for "8:30", 8 + 37 =
            // 45 becomes 21:30 tomorrow.
            cal2.set(Calendar.HOUR_OF_DAY, Integer.parseInt(weekendEvenBrushTime[0]) + 37);
            cal2.set(Calendar.MINUTE, Integer.parseInt(weekendEvenBrushTime[1]));
            cal2.set(Calendar.SECOND, 0);
            cal2.set(Calendar.MILLISECOND, 0);

            // On a Tuesday (3) with base 5, the code is 5 + 3 + 500 = 508, i.e. base + 503, one of
            // the codes cancelMissedBrushingAlarms clears.
            scheduleMissedBrushingAlarm(cal2.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 2, requestCode + dayOfWeek + 500, userName);

        } else {
            weekendEvenBrushTime = extractTime(SharedPreferencesHelper.getInstance(context).getWeekdayEveningBrushTime()).split(":");

            OHCLogger.d(TAG, "--- Setting alarm Notifications");
            OHCLogger.d("Profile Name - ", userName);
            OHCLogger.d("code - ", "" + requestCode);

            Calendar cal2 = Calendar.getInstance();
            cal2.set(Calendar.HOUR_OF_DAY, Integer.parseInt(weekendEvenBrushTime[0]) + 37);
            cal2.set(Calendar.MINUTE, Integer.parseInt(weekendEvenBrushTime[1]));
            cal2.set(Calendar.SECOND, 0);
            cal2.set(Calendar.MILLISECOND, 0);
            scheduleMissedBrushingAlarm(cal2.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 2, requestCode + dayOfWeek + 500, userName);

        }
}

    /**
     * Morning counterpart of scheduleEveningMissedBrushing: code requestCode + today's Calendar
     * day with no 500 offset, also repeating every two days.
     */
    public static void scheduleMorningMissedBrushing(String userName, int requestCode) {
        OHCLogger.d(TAG, "--- Setting alarm Notifications");
        String[] weekendMornBrushTime;
        Calendar date = Calendar.getInstance();
        int dayOfWeek = date.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == 7 || dayOfWeek == 1) {
            weekendMornBrushTime = extractTime(SharedPreferencesHelper.getInstance(context).getWeekendMorningBrushTime()).split(":");
            Calendar cal2 = Calendar.getInstance();
            // Hour + 25 rolls into the next day one hour later, e.g. "7:00" gives 8:00 tomorrow.
            cal2.set(Calendar.HOUR_OF_DAY, Integer.parseInt(weekendMornBrushTime[0]) + 25);
            cal2.set(Calendar.MINUTE, Integer.parseInt(weekendMornBrushTime[1]));
            cal2.set(Calendar.SECOND, 0);
            cal2.set(Calendar.MILLISECOND, 0);

            scheduleMissedBrushingAlarm(cal2.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 2, requestCode + dayOfWeek, userName);

        } else {
            weekendMornBrushTime = extractTime(SharedPreferencesHelper.getInstance(context).getWeekdayMorningBrushTime()).split(":");

            OHCLogger.d(TAG, "--- Setting alarm Notifications");
            OHCLogger.d("Profile Name - ", userName);
            OHCLogger.d("code - ", "" + requestCode);

            Calendar cal2 = Calendar.getInstance();
            cal2.set(Calendar.HOUR_OF_DAY, Integer.parseInt(weekendMornBrushTime[0]) + 25);
            cal2.set(Calendar.MINUTE, Integer.parseInt(weekendMornBrushTime[1]));
            cal2.set(Calendar.SECOND, 0);
            cal2.set(Calendar.MILLISECOND, 0);
            scheduleMissedBrushingAlarm(cal2.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 2, requestCode + dayOfWeek, userName);

        }
}

    /**
     * Sets the evening reminder for today at the stored hour + 13, e.g. "8:30" gives 21:30, and
     * passes an interval of 0 to setRepeating.
     */
    public static void scheduleEveningReminder(String userName, int requestCode) {
        String[] weekendEvenBrushTime;
        Calendar date = Calendar.getInstance();
        int dayOfWeek = date.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == 7 || dayOfWeek == 1) {
            weekendEvenBrushTime = extractTime(SharedPreferencesHelper.getInstance(context).getWeekendEveningBrushTime()).split(":");
            Calendar cal2 = Calendar.getInstance();
            cal2.set(Calendar.HOUR_OF_DAY, Integer.parseInt(weekendEvenBrushTime[0]) + 13);
            cal2.set(Calendar.MINUTE, Integer.parseInt(weekendEvenBrushTime[1]));
            cal2.set(Calendar.SECOND, 0);
            cal2.set(Calendar.MILLISECOND, 0);

            scheduleMissedBrushingAlarm(cal2.getTimeInMillis(), 0, requestCode + dayOfWeek + 500, userName);

        } else {
            weekendEvenBrushTime = extractTime(SharedPreferencesHelper.getInstance(context).getWeekdayEveningBrushTime()).split(":");

            OHCLogger.d(TAG, "--- Setting alarm Notifications");
            OHCLogger.d("Profile Name - ", userName);
            OHCLogger.d("code - ", "" + requestCode);

            Calendar cal2 = Calendar.getInstance();
            cal2.set(Calendar.HOUR_OF_DAY, Integer.parseInt(weekendEvenBrushTime[0]) + 13);
            cal2.set(Calendar.MINUTE, Integer.parseInt(weekendEvenBrushTime[1]));
            cal2.set(Calendar.SECOND, 0);
            cal2.set(Calendar.MILLISECOND, 0);
            scheduleMissedBrushingAlarm(cal2.getTimeInMillis(), 0, requestCode + dayOfWeek + 500, userName);

        }
    }

    /**
     * Morning reminder today at the stored hour + 1, e.g. "7:00" gives 8:00, repeating weekly.
     */
    public static void scheduleMorningReminder(String userName, int requestCode) {
        String[] weekdayMornBrushTime;
        Calendar date = Calendar.getInstance();
        int dayOfWeek = date.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == 7 || dayOfWeek == 1) {
            weekdayMornBrushTime = extractTime(SharedPreferencesHelper.getInstance(context).getWeekendMorningBrushTime()).split(":");
            Calendar cal2 = Calendar.getInstance();
            cal2.set(Calendar.HOUR_OF_DAY, Integer.parseInt(weekdayMornBrushTime[0]) + 1);
            cal2.set(Calendar.MINUTE, Integer.parseInt(weekdayMornBrushTime[1]));
            cal2.set(Calendar.SECOND, 0);
            cal2.set(Calendar.MILLISECOND, 0);

            scheduleMissedBrushingAlarm(cal2.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, requestCode + dayOfWeek, userName);

        } else {
            weekdayMornBrushTime = extractTime(SharedPreferencesHelper.getInstance(context).getWeekdayMorningBrushTime()).split(":");

            OHCLogger.d(TAG, "--- Setting alarm Notifications");
            OHCLogger.d("Profile Name - ", userName);
            OHCLogger.d("code - ", "" + requestCode);

            Calendar cal2 = Calendar.getInstance();
            cal2.set(Calendar.HOUR_OF_DAY, Integer.parseInt(weekdayMornBrushTime[0]) + 1);
            cal2.set(Calendar.MINUTE, Integer.parseInt(weekdayMornBrushTime[1]));
            cal2.set(Calendar.SECOND, 0);
            cal2.set(Calendar.MILLISECOND, 0);
            scheduleMissedBrushingAlarm(cal2.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, requestCode + dayOfWeek, userName);

        }
    }

    /**
     * Missed-brushing alarms use codes base+1..7 (morning) and base+501..507 (evening); the reminders use base+1001..1007 and base+1501..1507.
     */
    public static void scheduleAllMissedBrushing(String name, int code) {
        // A profile's reminders and its missed-brushing alarms share one action, so only the 1000
        // offset in the code keeps them from replacing each other.
        scheduleMorningReminder(name, code + 1000);
        scheduleEveningReminder(name, code + 1000);
        scheduleMorningMissedBrushing(name, code);
        scheduleEveningMissedBrushing(name, code);
    }


    /**
     * Sets only the two missed-brushing alarms and leaves any reminders at base + 1000 untouched.
     */
    public static void scheduleLateMissedBrushing(String name, int code) {
        scheduleMorningMissedBrushing(name, code);
        scheduleEveningMissedBrushing(name, code);
    }

    /**
     * Cancels codes 11 to 17 and 101 to 107, which are bases 10 and 100 plus every Calendar day 1
     * to 7 that scheduleBrushingAlarm can use; the action must match the scheduled intent.
     */
    public static void cancelAllBrushingReminders() {
        OHCLogger.d(TAG, "--- Cancel all Brushing Reminder Notifications");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, NotificationsReceiver.class);
        intent.setAction("android.intent.action.BRUSHING_NOTIFICATION"); // kept apart from the per-profile alarms' codes
        intent.putExtra("android.intent.action.BRUSHING_NOTIFICATION", "BN");

        for (int i = 1; i <= 7; i++) {
            alarmManager.cancel(PendingIntent.getBroadcast(context, i + 10, intent, PendingIntent.FLAG_IMMUTABLE));
            alarmManager.cancel(PendingIntent.getBroadcast(context, i + 100, intent, PendingIntent.FLAG_IMMUTABLE));

        }
    }

    /**
     * For each profile, reads its stored number and cancels its missed-brushing alarms at that
     * number and its reminders at that number + 1000; nothing is scheduled again here.
     */
    public static void rescheduleForProfiles(List<Profile> profileList) {
        for (int i = 0; i < profileList.size(); i++) {
            String userName = profileList.get(i).getUserName();
            int code = SharedPreferencesHelper.getInstance(context).getIntWithProfile(userName);
            cancelMissedBrushingAlarms(code);
            cancelMissedBrushingAlarms(code + 1000);
        }
    }
}
