package com.philips.cl.di.ohc.kids.kidsdashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvofen.androidplugins.InterAppApi.ApplicationCommand;
import com.belvofen.androidplugins.InterAppApi.ApplicationData;
import com.belvofen.androidplugins.InterAppWrapper;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.brushing.BrushingSession;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.task.TaskHandler;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import start.AppStart;

/** The kids' dashboard, opened by the game's ShowKidsDashboard command for a stored profile with sessions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KidsDashboardTest {

    private static final String PROFILE_ID = "profile-sam";
    private Application app;
    private TaskHandler taskHandler;

    @Before
    public void startWithAProfileThatHasSessions() throws Exception {
        AppStart.start("");
        app = RuntimeEnvironment.getApplication();
        taskHandler = ((OHCApplication) app).getTaskHandler();
        SharedPreferencesHelper.getInstance(app).setActiveProfileId(PROFILE_ID);
        // As the game does once the kid's brush is paired: the achievements are unlocked.
        SharedPreferencesHelper.getInstance(app).addProfileEntry(PROFILE_ID);
        await(cb -> taskHandler.getProfileContainerHelper().saveProfile("Sam", "", cb, PROFILE_ID,
                app.getContentResolver(), app));
        Profile profile = storedProfile();
        profile.setStartDate(time(-3, 8));
        profile.setStartDateLocal(time(-3, 8));
        await(cb -> taskHandler.getProfileContainerHelper().updateProfile(profile, cb, app.getContentResolver()));
        // Yesterday brushed morning and evening (2 x 120 s), two days ago only in the morning (61 s).
        Profile withStart = storedProfile();
        BrushingSession[] sessions = {session(-1, 8, 120), session(-1, 20, 120), session(-2, 8, 61)};
        await(cb -> taskHandler.getBrushingSessionContainerHelper().storeBrushingSessionsToDB(cb,
                new ArrayList<>(Arrays.asList(sessions)), withStart, app.getContentResolver()));
    }

    @Test
    public void showKidsDashboardShowsTheTotalsAndTileCounters() throws Exception {
        // The game's award catalogue has two achievements; the kid has earned one.
        storeAwards("a-1");
        OrlandoMainActivity main = openKidsDashboard();
        View root = main.getSupportFragmentManager().findFragmentByTag("kids_dashboard_fragment").getView();

        // 301 s brushed in all is 5.02 minutes, shown rounded up; one full day is the best streak.
        assertEquals("6", text(root, "left_bottom_text"));
        assertEquals("01", text(root, "right_bottom_text"));
        assertEquals("Sam", text(root, "title"));
        RecyclerView tiles = root.findViewById(id("kids_dashboard_items"));
        assertEquals(5, tiles.getAdapter().getItemCount());
        // The my-achievements tile counts unlocked against the catalogue.
        app.ui.binding.DashboardListItemBinding achievements = tile(tiles, 1);
        assertEquals("01", achievements.secondaryLabel.getText().toString());
        assertEquals("2", achievements.primaryLabel.getText().toString());
        assertEquals(View.VISIBLE, achievements.primaryLabel.getVisibility());
    }

    @Test
    public void theCalendarShowsASessionsStateOnItsDay() throws Exception {
        BrushingSession recorded = session(0, 8, 120);
        recorded.setSessionState("recorded");
        Profile profile = storedProfile();
        await(cb -> taskHandler.getBrushingSessionContainerHelper().storeBrushingSessionsToDB(cb,
                new ArrayList<>(Arrays.asList(recorded)), profile, app.getContentResolver()));
        View day = todaysCard(openCalendar(openKidsDashboard()));

        assertEquals(id("img_day_on", "drawable"),
                shadowOf(day.findViewById(11000).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aCreditRequestForAMissedMorningIsStoredAsRequested() throws Exception {
        View day = todaysCard(openCalendar(openKidsDashboard()));

        // Today's morning has no session: ask for credit, past the first-use overview, for the morning.
        day.findViewById(1000000112).performClick();
        settle();
        android.app.Dialog overview = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        overview.findViewById(id("next_btn")).performClick();
        settle();
        android.app.Dialog request = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        request.findViewById(id("mor_button")).performClick();
        request.findViewById(id("done_button")).performClick();
        settle();

        Profile profile = storedProfile();
        java.util.List<?> sessions = (java.util.List<?>) await(cb -> taskHandler.getBrushingSessionContainerHelper()
                .getAllBrushingSessions(cb, profile, app.getContentResolver()));
        int requested = 0;
        for (Object s : sessions) {
            if ("requested".equals(((BrushingSession) s).getSessionState())) {
                requested++;
            }
        }
        assertEquals(1, requested);
        assertEquals(id("module_cal_day_day_image_on", "drawable"),
                shadowOf(day.findViewById(11000).getBackground()).getCreatedFromResId());
    }

    @Test
    public void theAdventureTileReachesTheGameScreen() throws Exception {
        storeAwards(START_ADVENTURE);
        OrlandoMainActivity main = openKidsDashboard();
        RecyclerView tiles = main.getSupportFragmentManager().findFragmentByTag("kids_dashboard_fragment")
                .getView().findViewById(id("kids_dashboard_items"));
        tile(tiles, 3).contentContainer.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        settle();
        main.getSupportFragmentManager().findFragmentByTag("sparkly_adventures_fragment").getView()
                .findViewById(id("base_button")).performClick();
        settle();

        Intent game = shadowOf(app).getNextStartedActivity();
        assertEquals(com.philips.sonicare4kids.activities.GamingActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(game.getBooleanExtra("loadSparklyAdventure", false));
    }

    private static final String START_ADVENTURE = "cc9d8fda-d0d1-46d3-a7aa-8c1fd6c606c0";

    /** The game's award catalogue (two achievements, one adventure), and the kid's earned award, as the game sends them. */
    private void storeAwards(String earned) throws Exception {
        update(ApplicationCommand.UpdateAwards, ApplicationData.Awards,
                "[{\"uuid\": \"a-1\", \"type\": \"achievement\", \"criteria\": \"brushings\", \"name\": \"One\"},"
                        + " {\"uuid\": \"a-2\", \"type\": \"achievement\", \"criteria\": \"brushings\", \"name\": \"Two\"},"
                        + " {\"uuid\": \"" + START_ADVENTURE + "\", \"type\": \"adventure-achievement\", \"criteria\": \"adventure\", \"name\": \"Dentist\"}]");
        requestProfile();
        update(ApplicationCommand.UpdateProfileAwards, ApplicationData.ProfileAwards,
                "[{\"uuid\": \"pa-1\", \"award\": \"" + earned + "\", \"dateTimeAwarded\": \"" + time(-1, 8) + "\","
                        + " \"dateTimeAwardedLocal\": \"" + time(-1, 8) + "\"}]");
    }

    /** Taps the calendar tile and waits out its sparkle. */
    private View openCalendar(OrlandoMainActivity main) throws Exception {
        RecyclerView tiles = main.getSupportFragmentManager().findFragmentByTag("kids_dashboard_fragment")
                .getView().findViewById(id("kids_dashboard_items"));
        tile(tiles, 0).contentContainer.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        settle();
        return main.getSupportFragmentManager().findFragmentByTag("calendar_view_fragment").getView();
    }

    /** The day pager's current card, which is today's. */
    private View todaysCard(View calendar) {
        androidx.viewpager.widget.ViewPager pager =
                ((PagerContainer) calendar.findViewById(id("pager_container_day"))).getViewPager();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (Integer.valueOf(pager.getCurrentItem()).equals(pager.getChildAt(i).getTag())) {
                return pager.getChildAt(i);
            }
        }
        fail("no card for today");
        return null;
    }

    private static app.ui.binding.DashboardListItemBinding tile(RecyclerView tiles, int position) {
        tiles.scrollToPosition(position);
        tiles.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 3000, 3000);
        return androidx.databinding.DataBindingUtil.getBinding(tiles.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Sends the game's command and answers the app's data request as the game does. */
    private void update(ApplicationCommand command, ApplicationData dataId, String json) throws Exception {
        UnityPlayer.clearSentMessages();
        assertEquals(0, InterAppWrapper.SendNativeCommand(command.ordinal()));
        String[] request = sent("NativeCallReceiver", "NativeDataRequest").split("\t");
        InterAppWrapper.ProvideUnityData(Integer.parseInt(request[0]), dataId.ordinal(), json);
        settle();
    }

    /** The game asks for the profile, which makes it the game's active one. */
    private void requestProfile() throws Exception {
        UnityPlayer.clearSentMessages();
        assertEquals(0, InterAppWrapper.RequestNativeData(ApplicationData.Profile.ordinal(), "NativeCallReceiver"));
        sent("NativeCallReceiver", "DataReady");
    }

    private OrlandoMainActivity openKidsDashboard() throws Exception {
        requestProfile();
        InterAppWrapper.SendNativeCommand(ApplicationCommand.ShowKidsDashboard.ordinal());
        Intent next = null;
        long end = System.currentTimeMillis() + 10_000;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            Thread.sleep(20);
        }
        OrlandoMainActivity main = Robolectric.buildActivity(OrlandoMainActivity.class, next).setup().get();
        settle();
        return main;
    }

    /** Lets the database answers arrive and the main looper run what they post. */
    private static void settle() throws Exception {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private String text(View root, String name) {
        return ((TextView) root.findViewById(id(name))).getText().toString();
    }

    private int id(String name) {
        return id(name, "id");
    }

    private int id(String name, String type) {
        return app.getResources().getIdentifier(name, type, app.getPackageName());
    }

    private String sent(String gameObject, String method) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (UnityPlayer.Message m : UnityPlayer.getSentMessages()) {
                if (m.gameObject.equals(gameObject) && m.method.equals(method)) {
                    return m.message;
                }
            }
            Thread.sleep(20);
        }
        fail("nothing sent to " + gameObject + "." + method);
        return null;
    }

    private static BrushingSession session(int days, int hour, int seconds) {
        BrushingSession session = new BrushingSession();
        session.setUuid(UUID.randomUUID().toString());
        session.setBrushType("Manual");
        session.setSessionState("Completed");
        session.setDurationBrushing(seconds);
        session.setDurationRoutine(120);
        session.setDateTime(time(days, hour));
        session.setDateTimeLocal(time(days, hour));
        return session;
    }

    private static String time(int days, int hour) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        day.set(Calendar.HOUR_OF_DAY, hour);
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(day.getTime());
    }

    private Object await(Consumer<CallerDataCallback> call) throws Exception {
        CountDownLatch answered = new CountDownLatch(1);
        Object[] answer = new Object[1];
        call.accept((code, data) -> {
            answer[0] = data;
            answered.countDown();
        });
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        return answer[0];
    }

    private Profile storedProfile() throws Exception {
        return (Profile) await(cb -> taskHandler.getProfileContainerHelper()
                .getProfileDetailsForId(cb, PROFILE_ID, app.getContentResolver()));
    }
}
