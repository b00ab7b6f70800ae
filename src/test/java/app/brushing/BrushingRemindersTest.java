/*
 * Runs the real app under Robolectric and checks the alarms BrushingReminders leaves in the shadow
 * AlarmManager, and the notices that firing them produces. Setup stores a weekday and weekend
 * routine and reschedules, so every test starts from the fourteen routine alarms. alarmsByCode,
 * dayAndTime and alarmsOf read alarms back by request code, trigger time and PROFILE_NAME extra.
 * Tests that fire alarms first call startWorkManager, because an alarm's broadcast hands its work
 * to WorkManager, and fire waits for that work to succeed before notices are read. Profiles are
 * stored through the app's profile helper or Jobs.storeProfile and given a base with
 * setIntWithProfile.
 */
package app.brushing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;

import com.philips.cl.di.ohc.kids.ListResourceIds;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import start.AppStart;
import start.Jobs;

/**
 * The reminder jobs of the app started from its launcher: the alarms BrushingReminders sets as the
 * routine, settings, profile and brushing code call it, and the notice an alarm ends in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrushingRemindersTest {

    /**
     * The running app instance, taken from OHCApplication after AppStart, so shadows and system
     * services all refer to it.
     */
    private Application app;
    /**
     * The app's preferences helper; the tests write routine times, profile bases and last-notice
     * times through it.
     */
    private SharedPreferencesHelper prefs;
    /**
     * Its AlarmManager; shadowOf(alarms) lists what is scheduled, each alarm carrying its
     * PendingIntent in operation.
     */
    private AlarmManager alarms;

    /**
     * Cancelling before scheduling drops any leftover alarm and leaves exactly the routine's
     * alarms, so every count the tests assert starts from a known set.
     */
    @Before
    public void startTheAppWithARoutine() throws Exception {
        // Comes first, since the fields below are read from OHCApplication.getInstance().
        AppStart.start("ShowProfiles");
        app = OHCApplication.getInstance();
        prefs = SharedPreferencesHelper.getInstance(app);
        alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The routine screen saves its four times and the switch, then reschedules.
        prefs.setWeekdayMorningBrushTime("7:30 AM");
        // Stored as 12-hour text; the first test expects 8:15 PM back as hour 20 minute 15, and
        // 9:05 AM as hour 9 minute 5.
        prefs.setWeekdayEveningBrushTime("8:15 PM");
        prefs.setWeekendMorningBrushTime("9:05 AM");
        prefs.setWeekendEveningBrushTime("7:45 PM");
        // The routine's on switch; scheduleBrushingReminders below is expected to set alarms only
        // because it is on.
        prefs.setDailyBrushingNotification(true);
        BrushingReminders.cancelAllBrushingReminders();
        BrushingReminders.scheduleBrushingReminders();
    }

    /** The scheduled alarms by request code. */
    private Map<Integer, ScheduledAlarm> alarmsByCode() {
        // A TreeMap keeps the codes in ascending order, which the first test's list comparison
        // relies on; two alarms with one request code would leave only the later one here.
        Map<Integer, ScheduledAlarm> byCode = new TreeMap<>();
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // The request code is read from the PendingIntent's shadow, since the alarm itself
            // exposes only its operation and times.
            byCode.put(shadowOf(alarm.operation).getRequestCode(), alarm);
        }
        return byCode;
    }

    private static String dayAndTime(ScheduledAlarm alarm) {
        // The trigger time is read in the JVM's default time zone.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // Numbers are joined unpadded and the hour is 24-hour: Friday 8:15 PM gives "6 20:15"
        // (Calendar.FRIDAY is 6) and Sunday 9:05 AM gives "1 9:5".
        return at.get(Calendar.DAY_OF_WEEK) + " " + at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE);
    }

    @Test
    public void theRoutineSchedulesAWeeklyReminderPerDayAtItsTimes() {
        Map<Integer, ScheduledAlarm> byCode = alarmsByCode();

        // Expects 14 alarms: morning codes are 10 plus the Calendar day (Sunday 1 to Saturday 7,
        // so 11..17), evening codes 100 plus the day (101..107).
        assertEquals(Arrays.asList(11, 12, 13, 14, 15, 16, 17, 101, 102, 103, 104, 105, 106, 107),
                List.copyOf(byCode.keySet()));
        // Monday (2, code 12) takes the weekday morning time and Sunday (code 11) the weekend one;
        // Friday evening is code 106 and Saturday evening code 107.
        assertEquals(Calendar.MONDAY + " 7:30", dayAndTime(byCode.get(10 + Calendar.MONDAY)));
        assertEquals(Calendar.FRIDAY + " 20:15", dayAndTime(byCode.get(100 + Calendar.FRIDAY)));
        assertEquals(Calendar.SUNDAY + " 9:5", dayAndTime(byCode.get(10 + Calendar.SUNDAY)));
        assertEquals(Calendar.SATURDAY + " 19:45", dayAndTime(byCode.get(100 + Calendar.SATURDAY)));
        // Each alarm repeats every seven days, so one alarm per day slot covers every week.
        assertEquals(AlarmManager.INTERVAL_DAY * 7, byCode.get(11).getIntervalMs());
        // The first trigger is expected to lie in the future, even for a slot already past this
        // week.
        assertTrue(byCode.get(11).getTriggerAtMs() > System.currentTimeMillis());
    }

    /**
     * Checks that a profile's missed-brushing alarms add to the routine's alarms, and that the two
     * cancel paths together remove them all.
     */
    @Test
    public void aProfilesMissedBrushingAlarmsJoinTheRemindersAndTheSettingsCancelBoth() throws Exception {
        // The profile as AddProfileFragment stores it: its index is its request-code base (the
        // tenth profile's morning codes 11..17 are the daily reminders' codes too).
        BlockingQueue<Object> replies = new LinkedBlockingQueue<>();
        // Every helper reply goes into one queue, and the test polls after each call, so replies
        // are consumed in call order.
        CallerDataCallback callback = (code, data) -> replies.add(data);
        // The ten-second poll below waits for saveProfile's reply; null would mean it never came.
        OHCApplication.getInstance().getTaskHandler().getProfileContainerHelper()
                .saveProfile("Anna", null, callback, "anna-id", app.getContentResolver(), app);
        assertNotNull(replies.poll(10, TimeUnit.SECONDS));
        prefs.setIntWithProfile("Anna", 10);
        // The settings' reschedule for the profile, with the missed-brushing setting on.
        BrushingReminders.cancelMissedBrushingAlarms(10);
        BrushingReminders.scheduleAllMissedBrushing("Anna", 10);

        List<ScheduledAlarm> all = shadowOf(alarms).getScheduledAlarms();
        // 18 is the 14 routine alarms plus Anna's 4 missed-brushing alarms.
        assertEquals(18, all.size());
        // Counts alarms whose intent carries PROFILE_NAME "Anna"; the routine alarms are not among
        // them.
        assertEquals(4, all.stream().filter(alarm -> "Anna".equals(
                shadowOf(alarm.operation).getSavedIntent().getStringExtra("PROFILE_NAME"))).count());

        // Both switches off in the settings: the routine cancels the reminders, the profile list
        // reply cancels the profile's alarms.
        OHCApplication.getInstance().getTaskHandler().getProfileContainerHelper().getUserProfileList(callback, app.getContentResolver());
        // The save reply was already polled, so this poll takes the profile list; the cast is
        // unchecked because replies are held as plain Objects.
        List<Profile> profiles = (List<Profile>) replies.poll(10, TimeUnit.SECONDS);
        BrushingReminders.cancelAllBrushingReminders();
        // Given the stored profiles, this is expected to cancel Anna's four alarms, which with the
        // line above leaves none at all.
        BrushingReminders.rescheduleForProfiles(profiles);
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }

    /**
     * Counts the scheduled alarms for one child by PROFILE_NAME; calling kid.equals means alarms
     * without that extra, for which getStringExtra returns null, are simply not counted.
     */
    private long alarmsOf(String kid) {
        return shadowOf(alarms).getScheduledAlarms().stream()
                .filter(alarm -> kid.equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("PROFILE_NAME"))).count();
    }

    @Test
    public void twoKidsMissedBrushingAlarmsAreEachTheirOwnAndCancelledAlone() throws Exception {
        // Ann and Ben with the consecutive bases AddProfileFragment gives, rescheduled as the settings do.
        Profile ann = Jobs.storeProfile("Ann", "ann-id");
        Jobs.storeProfile("Ben", "ben-id");
        prefs.setIntWithProfile("Ann", 1);
        prefs.setIntWithProfile("Ben", 2);
        for (String kid : List.of("Ann", "Ben")) {
            // Cancel then schedule per child, with the base read back from the preferences rather
            // than the literal.
            BrushingReminders.cancelMissedBrushingAlarms(prefs.getIntWithProfile(kid));
            BrushingReminders.scheduleAllMissedBrushing(kid, prefs.getIntWithProfile(kid));
        }
        assertEquals(4, alarmsOf("Ann"));
        assertEquals(4, alarmsOf("Ben"));

        // A list holding only Ann: her four alarms go and Ben's four stay.
        BrushingReminders.rescheduleForProfiles(List.of(ann));
        assertEquals(0, alarmsOf("Ann"));
        assertEquals(4, alarmsOf("Ben"));
    }

    /** Fires the alarm, lets its broadcast be received and waits until the works it enqueued have run. */
    private void fire(PendingIntent alarm) throws Exception {
        WorkManager works = WorkManager.getInstance(app);
        // Works not yet finished; the wait ends only when this query comes back empty.
        WorkQuery pending = WorkQuery.fromStates(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED);
        WorkQuery finished = WorkQuery.fromStates(WorkInfo.State.SUCCEEDED);
        // Successes counted before sending, so works finished by an earlier fire do not count;
        // with 2 before, the loop waits for 3 or more.
        int finishedBefore = works.getWorkInfos(finished).get().size();
        // Sends the alarm's broadcast as AlarmManager would on trigger.
        alarm.send();
        // Polls at most 100 times with 50 ms sleeps, about five seconds, until a new success
        // exists and nothing is enqueued, running or blocked.
        for (int i = 0; i < 100 && (works.getWorkInfos(finished).get().size() <= finishedBefore
                || !works.getWorkInfos(pending).get().isEmpty()); i++) {
            // Idling the main looper delivers the broadcast and runs main-thread callbacks; the
            // works themselves run on the background executor.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Fails the test when no new work succeeded in time, including when the loop simply ran
        // out.
        assertTrue(works.getWorkInfos(finished).get().size() > finishedBefore);
    }

    /**
     * WorkManager as the app would have it, on one background thread (Room refuses the main one).
     * Its instance is static: an earlier test's instance (for that test's app) is dropped first.
     */
    private void startWorkManager() throws Exception {
        // Both static instance fields are cleared by reflection, so initialize below does not find
        // the instance a previous test's application left.
        for (String instance : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
            java.lang.reflect.Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(instance);
            field.setAccessible(true);
            field.set(null, null);
        }
        // One thread for both executors runs works and WorkManager's own tasks one at a time off
        // the main thread.
        Executor background = Executors.newSingleThreadExecutor();
        WorkManager.initialize(app, new Configuration.Builder()
                .setExecutor(background).setTaskExecutor(background).build());
    }

    @Test
    public void theDailyAlarmPostsATimeToBrushNoticeOnlyWithThePermission() throws Exception {
        // Must run before any alarm fires, since firing hands work to WorkManager.
        startWorkManager();
        // Code 11 is the Sunday morning reminder set up before each test.
        PendingIntent dailyAlarm = alarmsByCode().get(11).operation;
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // Denied first: fire still expects a work to succeed, yet no notice may appear.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        fire(dailyAlarm);
        assertEquals(0, shadowOf(notices).size());

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The same alarm again, now with the permission; the new success is counted against the
        // higher total.
        fire(dailyAlarm);
        // The daily notice is looked up under id 1000.
        Notification notice = shadowOf(notices).getNotification(1000);
        assertNotNull(notice);
        assertEquals("Time to brush!", notice.extras.getString(Notification.EXTRA_TITLE));
        // The text can be any line of the brush_notifications array, so only membership is
        // checked.
        List<String> lines = Arrays.asList(app.getResources().getStringArray(ListResourceIds.brush_notifications));
        assertTrue(lines.contains(notice.extras.getString(Notification.EXTRA_TEXT)));
    }

    @Test
    public void theMissedBrushingNoticeNamesTheDaysSinceTheLastNotice() throws Exception {
        startWorkManager();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Anna with base 2 and her missed-brushing alarms; the first alarm whose intent names her
        // is the one fired.
        Jobs.storeProfile("Anna", "anna-id");
        prefs.setIntWithProfile("Anna", 2);
        BrushingReminders.scheduleAllMissedBrushing("Anna", 2);
        PendingIntent missed = shadowOf(alarms).getScheduledAlarms().stream()
                .filter(alarm -> "Anna".equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("PROFILE_NAME")))
                .findFirst().get().operation;
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        long hour = TimeUnit.HOURS.toMillis(1);

        // 167 hours and one minute ago is 6 days 23 hours 1 minute, just under a week, and is
        // expected to give the five-days text.
        prefs.setLastNotificationTimeMillis("Anna", System.currentTimeMillis() - 167 * hour - 60_000);
        fire(missed);
        // The notice is read under id 2, which here is also Anna's base.
        assertEquals("Anna missed five days of brushing.",
                shadowOf(notices).getNotification(2).extras.getString(Notification.EXTRA_TEXT));
        // At exactly a week the week's text (it was "missed a brushing").
        prefs.setLastNotificationTimeMillis("Anna", System.currentTimeMillis() - 168 * hour - 60_000);
        // 168 hours and a minute is one minute past a full week; id 2 now holds the week's text,
        // as a notice posted under the same id replaces the earlier one.
        fire(missed);
        assertEquals("Anna missed the week of brushing.",
                shadowOf(notices).getNotification(2).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void tappingANoticeStartsTheAppsLaunchActivity() throws Exception {
        startWorkManager();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Fires the Sunday morning reminder so that the daily notice with id 1000 exists.
        fire(alarmsByCode().get(11).operation);
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // Sending the notice's content intent is what a tap on it does.
        shadowOf(notices).getNotification(1000).contentIntent.send();

        // Robolectric records started activities instead of launching them, so the next one is
        // read back and compared by component with the package's launch intent.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                started.getComponent());
    }
}
