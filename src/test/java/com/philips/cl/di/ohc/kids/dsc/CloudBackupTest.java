/*
 * Runs the app's cloud backup end to end under Robolectric against a local server. Each test
 * starts the app on the profiles screen, seeds the consent store, signs in through the
 * existing-profile path and stores kids, sessions and rewards through the app's own container
 * helpers. It then polls the data service's moments until the expected counts appear. A receiver
 * counts "sync_complete" broadcasts in syncsCompleted; tests reset it to zero before an action, so
 * a later positive count means a sync ended after that action. The reinstall check wipes local
 * tables and most preferences, signs in again and compares sorted text dumps of the local data.
 */
package com.philips.cl.di.ohc.kids.dsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Jobs.app;
import static start.Jobs.await;
import static start.Jobs.session;
import static start.Jobs.storeProfile;
import static start.Jobs.storeSessions;
import static start.Jobs.tasks;
import static start.Jobs.waitFor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.philips.cl.di.ohc.kids.ListResourceIds;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.R;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.dsc.ui.RestoreConnectionDialog;
import com.philips.cl.di.ohc.kids.gdpr.Consent;
import com.philips.cl.di.ohc.kids.model.brushing.BrushingSession;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.model.profileParentalAward.ProfileParentalAward;
import com.philips.cl.di.ohc.kids.model.provider.DBConstants;
import com.philips.cl.di.ohc.kids.uiUtils.OHCDialog;
import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;
import com.philips.cl.di.ohc.kids.userdata.CountrySelectionFragment;
import com.philips.cl.di.ohc.kids.userdata.UserSessionHelper;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.platform.appinfra.consentmanager.ConsentStore;

import localserver.DataService;
import localserver.LocalServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.sync2.MomentSyncStore;
import start.AppStart;
import start.Jobs;

/** Cloud backup against the local data service: upload, restore on a fresh install, update, errors, consent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudBackupTest {

    /**
     * The screen the start ends on; replaced when the reinstall check starts the app again.
     */
    private OrlandoMainActivity main;
    /**
     * Counts sync_complete broadcasts since its last reset; waiting for it to exceed zero after a
     * reset keeps an earlier sync from passing for the awaited one.
     */
    private final AtomicInteger syncsCompleted = new AtomicInteger();

    @Before
    public void startTheApp() throws Exception {
        // Cleared before the start, so the start itself sees fresh-install preferences.
        freshPreferences();
        main = start();
        // Every broadcast with the action sync_complete counts, whatever its extras; the receiver
        // stays registered for the rest of the test.
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                syncsCompleted.incrementAndGet();
            }
        }, new IntentFilter("sync_complete"));
    }

    @After
    public void stopTheServer() throws InterruptedException {
        // Gives running syncs about three seconds to end before the server they talk to goes away.
        pause();
        LocalServer.stop();
    }

    /**
     * The app's preference singletons outlive a test's application (and an install, here): they
     * start empty, as on a fresh install.
     */
    private static void freshPreferences() {
        // Clears every key of the helper's preferences file, and the moment sync times with it, so
        // nothing read from either carries over from the previous test.
        SharedPreferencesHelper.getInstance(app()).mPreferences.edit().clear().commit();
        MomentSyncStore.INSTANCE.clearSyncTimes();
    }

    private static OrlandoMainActivity start() throws Exception {
        List<Activity> reached = AppStart.start("ShowProfiles");
        return (OrlandoMainActivity) reached.get(reached.size() - 1);
    }

    /**
     * A parent who consented before (the consent backend holds COPPA, and the two data consents as
     * given) signs in through "already have a profile": the parental question, the country, login.
     */
    private void signIn(boolean dataConsent) throws Exception {
        // COPPA is always saved as given; the moment and data consents follow dataConsent, so
        // signIn(false) yields a signed-in parent without data consent.
        ConsentStore.getInstance().save("coppa", true, Consent.COPPA.getConsentDefinition().getVersion());
        for (Consent consent : Arrays.asList(Consent.MOMENT, Consent.DATACONSENT)) {
            ConsentStore.getInstance().save(consent.getConsentTypes().get(0), dataConsent, consent.getConsentDefinition().getVersion());
        }
        // Waits until the link is shown, not merely present in the layout.
        waitFor(() -> main.findViewById(ResourceIds.already_have_a_profile).isShown());
        main.findViewById(ResourceIds.already_have_a_profile).performClick();
        idle();
        OHCDialog gate = (OHCDialog) ShadowDialog.getLatestDialog();
        String question = ((TextView) gate.findViewById(ResourceIds.textViewQes)).getText().toString();
        // The question's index in the questions array picks the answer at the same index in the
        // answers array, so the two arrays must stay parallel; a question missing from the array
        // gives -1 and the lookup throws.
        int index = Arrays.asList(main.getResources().getStringArray(ListResourceIds.parent_zone_questions)).indexOf(question);
        ((EditText) gate.findViewById(ResourceIds.editTextQes)).setText(main.getResources().getStringArray(ListResourceIds.parent_zone_answers)[index]);
        gate.findViewById(ResourceIds.buttonPrimary).performClick();
        idle();
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CountrySelectionFragment));
        CountrySelectionFragment country = (CountrySelectionFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CountrySelectionFragment).findFirst().get();
        country.requireView().findViewById(ResourceIds.checkBoxTermsCondition).performClick();
        // Advances the main looper's clock two seconds, so work the tick posted with a delay runs
        // before Continue is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        country.requireView().findViewById(ResourceIds.button_Primary).performClick();
        idle();
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance(app());
        // Ends only when signed in with the data-consent flag matching the seeded value; with data
        // consent it also needs one completed sync, without it no sync is awaited.
        waitFor(() -> UserSessionHelper.isUserLoggedIn() && prefs.isDataConsentGiven() == dataConsent
                && (!dataConsent || syncsCompleted.get() > 0));
    }

    private static String user() {
        return SharedPreferencesHelper.getInstance(app()).getCreatorandSubjectId();
    }

    /**
     * Counts the signed-in user's moments of one type on the data service, the user id coming from
     * preferences; after uploadTwoKids, "borealisbrushing" gives 4.
     */
    private static long count(String type) throws Exception {
        long n = 0;
        for (JSONObject moment : DataService.momentsOf(user())) {
            if (type.equals(moment.getString("type"))) n++;
        }
        return n;
    }

    /** Lets the syncs the stores started run out. */
    private static void pause() throws InterruptedException {
        // Thirty rounds of 100 ms looper time plus 100 ms real sleep let both posted main-thread
        // work and background threads progress, about three seconds of each.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Two kids, each with the Sparkly the game makes for it (stored and linked as the bridge does),
     * two sessions and one reward (a parental award made active, as AddRewardFragment does).
     */
    private static void storeTwoKidsWithSessionsAndRewards() throws Exception {
        for (String id : Arrays.asList("kid-ann", "kid-ben")) {
            // With id "kid-ann", substring(4) gives "ann", so each profile gets the short name and
            // the full id.
            Profile kid = storeProfile(id.substring(4), id);
            // The smiggle's uuid is "sparkly-" plus the kid id, and its adoption dates are the
            // kid's start date; the profile is linked to it only by the setSmiggle and update
            // below.
            await(cb -> tasks().getSmiggleContainerHelper().storeSmiggleToDB(cb, "{\"uuid\":\"sparkly-" + id + "\",\"name\":\"Sparkly\","
                    + "\"adoptionDate\":\"" + kid.getStartDate() + "\",\"adoptionDateLocal\":\"" + kid.getStartDate() + "\"}", app().getContentResolver()));
            kid.setSmiggle("sparkly-" + id);
            await(cb -> tasks().getProfileContainerHelper().updateProfile(kid, cb, app().getContentResolver()));
            BrushingSession morning = session(1, "08:00:00Z", "recorded");
            BrushingSession evening = session(1, "19:00:00Z", "recorded");
            morning.setUuid(id + "-m");
            evening.setUuid(id + "-e");
            storeSessions(kid, morning, evening);
            // Takes the first parental award the stored kid already has; the list must not be
            // empty, or get(0) throws.
            ProfileParentalAward reward = awards(kid).get(0);
            reward.setState("active");
            await(cb -> tasks().getProfileParentAwardContainerHelper().updateProfileParentalAward(app().getContentResolver(), cb, reward, kid));
        }
    }

    private static Profile kid(String id) throws Exception {
        return (Profile) await(cb -> tasks().getProfileContainerHelper().getProfileDetailsForId(cb, id, app().getContentResolver()));
    }

    @SuppressWarnings("unchecked")
    private static List<ProfileParentalAward> awards(Profile kid) throws Exception {
        return (List<ProfileParentalAward>) await(cb -> tasks().getProfileParentAwardContainerHelper()
                .getProfileParentalAwardsForUserProfile(app().getContentResolver(), cb, kid));
    }

    /** The kids with their active rewards and sessions, as the app reads them from its store. */
    @SuppressWarnings("unchecked")
    private static String localData() throws Exception {
        List<String> lines = new ArrayList<>();
        // One line per kid, per active reward and per session, each led by the profile id, so
        // equal dumps mean equal stored data.
        for (Profile kid : (List<Profile>) await(cb -> tasks().getProfileContainerHelper().getUserProfileList(cb, app().getContentResolver()))) {
            lines.add(kid.getProfileID() + " " + kid.getUserName() + " " + kid.getSmiggle() + " " + kid.getStartDate());
            for (ProfileParentalAward award : awards(kid)) {
                if ("active".equals(award.getState())) lines.add(kid.getProfileID() + " reward " + award.getUuid() + " " + award.getName());
            }
            for (BrushingSession s : (List<BrushingSession>) await(cb -> tasks().getBrushingSessionContainerHelper()
                    .getAllBrushingSessions(cb, kid, app().getContentResolver()))) {
                lines.add(kid.getProfileID() + " session " + s.getUuid() + " " + s.getDateTime() + " " + s.getDurationBrushing() + " " + s.getSessionState());
            }
        }
        // A null comparator sorts the strings naturally, which groups lines by profile id and
        // makes the dump independent of the order the store returns rows in.
        lines.sort(null);
        return String.join("\n", lines);
    }

    /** Signs in, stores two kids, and waits until they reached the data service and the sync ended. */
    private void uploadTwoKids() throws Exception {
        signIn(true);
        uploadTwoKidsSignedIn();
    }

    private void uploadTwoKidsSignedIn() throws Exception {
        syncsCompleted.set(0);
        storeTwoKidsWithSessionsAndRewards();
        // Counts every stored parental award of both kids, not just the two made active, and waits
        // for that many award moments.
        long rewards = awards(kid("kid-ann")).size() + awards(kid("kid-ben")).size();
        waitFor(() -> {
            try {
                // Two profiles and four sessions, two per kid.
                return count("borealisprofile") == 2 && count("borealisbrushing") == 4 && count("borealisprofileparentalaward") == rewards;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Data arriving is not enough; the sync that sent it must also end, so later steps do not
        // race with it.
        waitFor(() -> syncsCompleted.get() > 0);
    }

    @Test
    public void twoKidsWithSessionsAndRewardsReachTheDataService() throws Exception {
        uploadTwoKids();
        // Each kid's Sparkly is sent as one smiggle moment.
        assertEquals(2, count("borealissmiggle"));
    }

    /** The game stores a kid's Sparkly with a nested trait: the smiggle moment sent to the cloud holds all its traits. */
    @Test
    public void aSmigglesNestedTraitsReachTheDataService() throws Exception {
        signIn(true);
        Profile kid = storeProfile("ann", "kid-ann");
        await(cb -> tasks().getSmiggleContainerHelper().storeSmiggleToDB(cb, "{\"uuid\":\"sparkly-kid-ann\",\"name\":\"Sparkly\","
                + "\"adoptionDate\":\"" + kid.getStartDate() + "\",\"adoptionDateLocal\":\"" + kid.getStartDate() + "\","
                + "\"traits\":{\"colour\":\"blue\",\"outfit\":{\"hat\":\"red\"}}}", app().getContentResolver()));
        kid.setSmiggle("sparkly-kid-ann");
        await(cb -> tasks().getProfileContainerHelper().updateProfile(kid, cb, app().getContentResolver()));
        waitFor(() -> {
            try {
                return count("borealissmiggle") == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        String traits = null;
        for (JSONObject moment : DataService.momentsOf(user())) {
            if (moment.getString("type").equals("borealissmiggle")) {
                JSONArray details = moment.getJSONArray("details");
                for (int i = 0; i < details.length(); i++) {
                    // Keeps the value of the details entry whose type is "traits"; optString gives
                    // null when that entry has no value.
                    if (details.getJSONObject(i).getString("type").equals("traits")) traits = details.getJSONObject(i).optString("value", null);
                }
            }
        }
        // The uploaded value is parsed and printed again before comparing, so only its content
        // matters; a missing traits entry compares as null and fails.
        assertEquals("{\"colour\":\"blue\",\"outfit\":{\"hat\":\"red\"}}", traits == null ? null : new JSONObject(traits).toString());
    }

    /**
     * The parent signs out, the app is installed afresh (its data and preferences gone) and started,
     * and the parent signs in again: the restore brings back the kids, rewards and sessions exactly.
     */
    private void assertRestoredExactlyAfterAReinstall() throws Exception {
        // Snapshot of the local data taken before the sign-out and wipe.
        String before = localData();
        UserSessionHelper.logout();
        // Deletes every row of each app table through the content resolver, leaving the store as
        // empty as a new install.
        for (android.net.Uri table : Arrays.asList(DBConstants.PROFILE_CONTENT_URI, DBConstants.BRUSHING_SESSION_CONTENT_URI,
                DBConstants.SMIGGLE_CONTENT_URI, DBConstants.HANDLE_CONTENT_URI, DBConstants.PROFILE_AWARDS_CONTENT_URI,
                DBConstants.PROFILE_PARENTAL_AWARDS_CONTENT_URI, DBConstants.PARENT_CONTENT_URI)) {
            app().getContentResolver().delete(table, null, null);
        }
        // A file's name without ".xml" is its preferences name; every file except PIM.localUser
        // and AppInfra.consents is cleared.
        for (File file : new File(app().getApplicationInfo().dataDir, "shared_prefs").listFiles()) {
            String name = file.getName().replace(".xml", "");
            if (!name.equals("PIM.localUser") && !name.equals("AppInfra.consents")) {
                app().getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
            }
        }
        freshPreferences();
        // Confirms the wipe emptied everything the dump reads.
        assertEquals("", localData());

        main = start();
        syncsCompleted.set(0);
        signIn(true);
        // Polls until the restore has rebuilt local data identical to the snapshot.
        waitFor(() -> {
            try {
                return localData().equals(before);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(before, localData());
    }

    @Test
    public void aFreshInstallRestoresProfilesRewardsAndSessionsExactly() throws Exception {
        uploadTwoKids();
        assertRestoredExactlyAfterAReinstall();
    }

    /** The cloud holds the kids' profiles without measurement groups: a fresh install still restores them exactly. */
    @Test
    public void profilesWithoutMeasurementGroupsAreRestored() throws Exception {
        uploadTwoKids();
        pause();
        // Collects the profile moments with measurementGroups removed and posts them back to the
        // local server's bulk moments endpoint as an update, with the current access token, so the
        // cloud holds profiles lacking the groups.
        JSONArray profiles = new JSONArray();
        for (JSONObject moment : DataService.momentsOf(user())) {
            if (moment.getString("type").equals("borealisprofile")) {
                moment.remove("measurementGroups");
                profiles.put(moment);
            }
        }
        HttpURLConnection update = (HttpURLConnection) new URL(System.getProperty(LocalServer.SERVER_PROPERTY)
                + "/ds.dataservice/api/users/bulkmoments?operationType=update").openConnection();
        update.setRequestMethod("POST");
        update.setRequestProperty("Authorization", "bearer " + UserSessionHelper.getAccessToken());
        update.setRequestProperty("Content-Type", "application/json");
        update.setDoOutput(true);
        update.getOutputStream().write(new JSONObject().put("moments", profiles).toString().getBytes(StandardCharsets.UTF_8));
        assertEquals(200, update.getResponseCode());
        assertRestoredExactlyAfterAReinstall();
    }

    @Test
    public void aRestoreOfMoreThanOnePageOfSessionsBringsBackEveryOne() throws Exception {
        uploadTwoKids();
        BrushingSession[] more = new BrushingSession[100];
        // Day argument 1 for i below 50 and 2 for the rest; hour 8 + (i % 50) / 5 and minute (i %
        // 5) * 10 + 5. So i = 0 gives 08:05, i = 4 gives 08:45, i = 5 gives 09:05, i = 49 gives
        // 17:45 and i = 50 starts again at 08:05 on the next day; 100 distinct times, 104 sessions
        // with the four uploaded before.
        for (int i = 0; i < more.length; i++) more[i] = session(1 + i / 50, String.format("%02d:%02d:00Z", 8 + i % 50 / 5, i % 5 * 10 + 5), "recorded");
        storeSessions(kid("kid-ann"), more);
        waitFor(() -> {
            try {
                return count("borealisbrushing") == 104;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertRestoredExactlyAfterAReinstall();
    }

    @Test
    public void aChangeAfterUploadIsSentAsAnUpdate() throws Exception {
        uploadTwoKids();
        pause();
        // A later sync (the profiles screen starts one on resume) has restored what the upload returned.
        syncsCompleted.set(0);
        // Starts a sync directly and waits for it to end before the rename.
        UiUtils.synchronizeData();
        waitFor(() -> syncsCompleted.get() > 0);
        Profile ann = kid("kid-ann");
        ann.setUserName("Anna");
        await(cb -> tasks().getProfileContainerHelper().updateProfile(ann, cb, app().getContentResolver()));
        // Waits until the data service's moments hold the new name.
        waitFor(() -> DataService.momentsOf(user()).toString().contains("Anna"));

        List<String> names = new ArrayList<>();
        // The version of the moment holding "Anna"; one update after the first upload should make
        // it 2.
        int version = 0;
        for (JSONObject moment : DataService.momentsOf(user())) {
            if (moment.getString("type").equals("borealisprofile")) {
                // Exactly two profile moments, one renamed and one not, shows the update replaced
                // Ann's moment instead of adding another.
                names.add(moment.toString().contains("Anna") ? "Anna" : "other");
                if (moment.toString().contains("Anna")) version = moment.getInt("version");
            }
        }
        names.sort(null);
        assertEquals(Arrays.asList("Anna", "other"), names);
        assertEquals(2, version);
    }

    @Test
    public void withTheServerStoppedTheRestoreConnectionDialogShows() throws Exception {
        signIn(true);
        syncsCompleted.set(0);
        Profile ann = storeProfile("ann", "kid-ann");
        // The profiles screen must be resumed and a sync since storing ann must have ended before
        // the server goes away.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("profile_container_fragment").isResumed() && syncsCompleted.get() > 0);
        pause();
        // Stopped after pause, so the sync already running can end; the session stored next then
        // starts a sync that cannot reach the server.
        LocalServer.stop();
        storeSessions(ann, session(0, "08:00:00Z", "recorded"));
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("RestoreConnectionDialog") instanceof RestoreConnectionDialog);
        idle();
        CustomResource texts = (CustomResource) main.getResources();
        // The title breaks between words; the black words stand out on the card.
        assertTrue(Jobs.readsWhole(Jobs.dialogNode(texts.getResString("server_error_popup_title"))));
        // 4.5:1 is the WCAG minimum contrast ratio for normal-size text.
        assertTrue(ColorUtils.calculateContrast(Color.BLACK, main.getColor(R.color.brushing_session_kids_name)) >= 4.5);
        Jobs.dialogNode(texts.getResString("server_error_popup_description_one")); // the server error's words show
        Jobs.tap(Jobs.dialogNode("cross icon"));
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("RestoreConnectionDialog") == null);
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedAndTheSyncGoesOn() throws Exception {
        signIn(true);
        String expired = UserSessionHelper.getAccessToken();
        LocalServer.registerSignOut(expired); // the data service no longer takes it, as when it expires
        uploadTwoKidsSignedIn();
        // The refresh must have replaced the token the server was told to refuse.
        assertNotEquals(expired, UserSessionHelper.getAccessToken());
    }

    @Test
    public void withoutDataConsentNothingIsSent() throws Exception {
        signIn(false);
        storeTwoKidsWithSessionsAndRewards();
        // Gives any sync the stored data might start time to run; without data consent the service
        // must still hold no moments for the user.
        pause();
        assertTrue(DataService.momentsOf(user()).isEmpty());
    }
}
