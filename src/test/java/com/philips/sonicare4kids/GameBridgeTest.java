/*
 * Plays the game's side of the bridge into the app after start, with one stored profile made
 * active. Helpers build sessions the way the add-session screen does, and store them through the
 * task handler. Start.Jobs helpers send requests and updates as the game would and read back what
 * the app sends to the game player. Tests cover reading the profile, sessions and awards, storing
 * what the game sends, the music setting, milestone evaluation, and the commands that open the
 * parents' and kids' dashboards.
 */
package com.philips.sonicare4kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;
import static start.Jobs.await;
import static start.Jobs.request;
import static start.Jobs.storeProfile;
import static start.Jobs.sent;
import static start.Jobs.update;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.belvofen.androidplugins.InterAppApi.ApplicationCommand;
import com.belvofen.androidplugins.InterAppApi.ApplicationData;
import com.belvofen.androidplugins.InterAppWrapper;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.model.brushing.BrushingSession;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.task.TaskHandler;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

import start.AppStart;
import start.Jobs;

/** The game's calls into the app, from the app's start with a stored profile, as the game makes them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameBridgeTest {

    /**
     * The one profile ID that setup makes active and every test stores and reads.
     */
    private static final String PROFILE_ID = "profile-sam";
    private Application app;
    private TaskHandler taskHandler;

    @Before
    public void startWithAStoredProfile() throws Exception {
        AppStart.start("");
        app = RuntimeEnvironment.getApplication();
        taskHandler = ((OHCApplication) app).getTaskHandler();
        // As AddProfileFragment does on confirming a new profile.
        SharedPreferencesHelper.getInstance(app).setActiveProfileId(PROFILE_ID);
        storeProfile("Sam", PROFILE_ID);
        // Messages sent while starting are dropped, so sent only sees what the test causes.
        UnityPlayer.clearSentMessages();
    }

    @Test
    public void theGamesProfileRequestReturnsTheStoredProfile() throws Exception {
        // The profile request answers with a JSON holding a requestId, and the profile JSON is
        // then fetched from the native store by that ID.
        String requestId = new JSONObject(request(ApplicationData.Profile)).getString("requestId");

        JSONObject profile = new JSONObject(NativeDataStore.getUnityProfileJson(requestId));
        assertEquals(PROFILE_ID, profile.getString("uuid"));
        assertEquals("Sam", profile.getString("name"));
    }

    /** A session the given number of days from today at the given hour, as the add-session screen builds it. */
    private static BrushingSession session(int days, int hour) {
        BrushingSession session = new BrushingSession();
        session.setUuid(UUID.randomUUID().toString());
        session.setBrushType("Manual");
        session.setSessionState("Completed");
        session.setDurationBrushing(120);
        session.setDurationRoutine(120);
        session.setDateTime(time(days, hour));
        session.setDateTimeLocal(time(days, hour));
        return session;
    }

    /**
     * Only the day and hour are set, so minutes and seconds stay those of the current time. The
     * local time is formatted with a literal Z, so a negative days value gives a time on an
     * earlier day.
     */
    private static String time(int days, int hour) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        day.set(Calendar.HOUR_OF_DAY, hour);
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(day.getTime());
    }

    /** Stores sessions for the profile through the TaskHandler, as AddBrushingSessionFragment does. */
    private void storeSessions(BrushingSession... sessions) throws Exception {
        // Sessions are stored under the profile read back from the store, not under a new one.
        Jobs.storeSessions(storedProfile(), sessions);
    }

    private Profile storedProfile() throws Exception {
        return (Profile) await(cb -> taskHandler.getProfileContainerHelper()
                .getProfileDetailsForId(cb, PROFILE_ID, app.getContentResolver()));
    }

    /** Opens the activity the app started and checks it shows the screen. */
    private static void assertShown(Intent started, String screen) {
        // Builds the main activity from the started intent and idles the looper so its fragment
        // transaction finishes before the visibility check.
        OrlandoMainActivity main = org.robolectric.Robolectric.buildActivity(OrlandoMainActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(screen).isVisible());
    }

    @Test
    public void theMusicSettingChangeReachesTheGame() throws Exception {
        // As SettingsFragment does when the music switch is turned off.
        SharedPreferencesHelper.getInstance(app).setMusicSetting(false);
        // The broadcast is sent after the setting is saved, so the app reads the new value when it
        // tells the game.
        app.sendBroadcast(new Intent("com.philips.sonicare4kids.UPDATE_MUSIC_SETTINGS"));

        assertEquals(String.valueOf(ApplicationCommand.UpdateMusicStatus.getValue()), sent("NativeCallReceiver", "Command"));
        // With music off, the game is told the status 0.
        assertEquals("0", request(ApplicationData.MusicStatus));
    }

    @Test
    public void showParentsDashboardOpensIt() {
        // The command is sent by its ordinal, while the music test compares the command's
        // getValue.
        InterAppWrapper.SendNativeCommand(ApplicationCommand.ShowParentsDashboard.ordinal());

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OrlandoMainActivity.class.getName(), next.getComponent().getClassName());
        // The started intent must carry the flag the main activity uses to show the parents'
        // dashboard.
        assertTrue(next.getBooleanExtra("showParentsDashboard", false));
        assertShown(next, "parent_dashboard_fragment");
    }

    @Test
    public void theGamesBrushingSessionsRequestReturnsTheStoredSessions() throws Exception {
        BrushingSession stored = session(-1, 8);
        storeSessions(stored);
        // The profile is requested first, as the game does before asking for its sessions.
        request(ApplicationData.Profile);

        JSONArray sessions = new JSONArray(request(ApplicationData.ProfileBrushingSessions));
        assertEquals(1, sessions.length());
        // The game gets back the same session, found by its UUID.
        assertEquals(stored.getUuid(), sessions.getJSONObject(0).getString("uuid"));
    }

    @Test
    public void updateBrushingSessionsFromTheGameStoresThem() throws Exception {
        request(ApplicationData.Profile);
        BrushingSession played = session(-1, 20);
        update(ApplicationCommand.UpdateProfileBrushingSessions, ApplicationData.ProfileBrushingSessions,
                "[" + new com.google.gson.Gson().toJson(played) + "]");

        JSONArray sessions = new JSONArray(request(ApplicationData.ProfileBrushingSessions));
        assertEquals(1, sessions.length());
        assertEquals(played.getUuid(), sessions.getJSONObject(0).getString("uuid"));
    }

    @Test
    public void anEmptySessionListFromTheGameKeepsTheStoredSessions() throws Exception {
        storeSessions(session(-1, 8));
        request(ApplicationData.Profile);
        // An empty array from the game must leave the one stored session in place.
        update(ApplicationCommand.UpdateProfileBrushingSessions, ApplicationData.ProfileBrushingSessions, "[]");

        assertEquals(1, new JSONArray(request(ApplicationData.ProfileBrushingSessions)).length());
    }

    @Test
    public void theGamesAwardsAreStoredAndReturned() throws Exception {
        request(ApplicationData.Profile);
        // One award from the game, stored and then read back by its award name.
        update(ApplicationCommand.UpdateProfileAwards, ApplicationData.ProfileAwards,
                "[{\"uuid\": \"award-1\", \"award\": \"FirstBrush\", \"dateTimeAwarded\": \"2026-12-14T08:00:00Z\","
                        + " \"dateTimeAwardedLocal\": \"2026-12-14T08:00:00Z\"}]");

        JSONArray awards = new JSONArray(request(ApplicationData.ProfileAwards));
        assertEquals(1, awards.length());
        assertEquals("FirstBrush", awards.getJSONObject(0).getString("award"));
    }

    @Test
    public void evaluateProfileYieldsTheMilestoneCounts() throws Exception {
        // Two sessions yesterday, in the morning and the evening, should give one milestone in
        // all.
        storeSessions(session(-1, 8), session(-1, 20));

        // As ParentsDashboardFragment asks for it.
        app.sendBroadcast(new Intent("com.philips.sonicare4kids.EVALUATE_PROFILE").putExtra("evalProfile", PROFILE_ID));

        com.philips.cl.di.ohc.kids.kidsdashboard.MilestoneHelper milestones = ((OHCApplication) app).getMilestoneHelper();
        // Polls for up to ten seconds, idling the main looper between checks, because the
        // evaluation finishes on another thread.
        long end = System.currentTimeMillis() + 10_000;
        while (milestones.getAllMilestone() != 1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(PROFILE_ID, milestones.getProfileID());
        assertEquals(1, milestones.getAllMilestone());
        // No S4k milestone is expected here.
        assertEquals(0, milestones.getS4kMilestone());
    }

    @Test
    public void brushingsBeforeTheS4kEnabledDateGiveNoS4kMilestone() throws Exception {
        storeSessions(session(-1, 8), session(-1, 20));
        Profile kid = storedProfile();
        // The S4k enabled date is today at 12:00, after both sessions from yesterday, so they
        // count toward all milestones but not toward S4k.
        kid.setTraits("{\"s4kEnabledDate\": \"" + time(0, 12) + "\"}");
        await(cb -> taskHandler.getProfileContainerHelper().updateProfile(kid, cb, app.getContentResolver()));

        app.sendBroadcast(new Intent("com.philips.sonicare4kids.EVALUATE_PROFILE").putExtra("evalProfile", PROFILE_ID));
        // Waits for the evaluation work started by the broadcast before reading the milestone
        // counts.
        Jobs.settle();

        com.philips.cl.di.ohc.kids.kidsdashboard.MilestoneHelper milestones = ((OHCApplication) app).getMilestoneHelper();
        assertEquals(1, milestones.getAllMilestone());
        assertEquals(0, milestones.getS4kMilestone());
    }

    @Test
    public void showKidsDashboardOpensItWithTheProfile() throws Exception {
        request(ApplicationData.Profile);
        InterAppWrapper.SendNativeCommand(ApplicationCommand.ShowKidsDashboard.ordinal());

        Intent next = null;
        // Polls for up to ten seconds because the command opens the dashboard only after work done
        // off the main thread.
        long end = System.currentTimeMillis() + 10_000;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals(OrlandoMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("showKidsDashboard", false));
        // The started intent carries the active profile as a serializable extra, which must be the
        // stored one.
        assertEquals(PROFILE_ID, ((Profile) next.getSerializableExtra("activeProfile")).getProfileID());
        assertShown(next, "kids_dashboard_fragment");
    }
}
