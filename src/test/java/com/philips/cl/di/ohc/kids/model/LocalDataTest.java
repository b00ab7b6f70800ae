/*
 * Runs the app's local storage jobs through the TaskHandler's container helpers. Jobs.await turns
 * each callback-style helper call into a blocking call and pairs it with the HelperConstants code
 * the callback answers with. Each test starts the app afresh, stores profiles, brushing sessions
 * or awards, then reads the profile back to check totals, streaks, credit-request counts and award
 * copies. Every date is built relative to today, so the expected numbers hold on whatever day the
 * tests run.
 */
package com.philips.cl.di.ohc.kids.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static start.Jobs.await;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.model.brushing.BrushingSession;
import com.philips.cl.di.ohc.kids.model.brushing.BrushingSessionContainerHelper;
import com.philips.cl.di.ohc.kids.model.parentalAward.ParentalAward;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.model.profileParentalAward.ProfileParentalAward;
import com.philips.cl.di.ohc.kids.model.provider.HelperConstants;
import com.philips.cl.di.ohc.kids.task.TaskHandler;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.ohc.kids.commonbrushing.OKBSBrushingSessionTotals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import start.AppStart;
import start.Jobs;

/**
 * The local data jobs, run through the TaskHandler ("DBHandlerThread") of the app started from its
 * launcher, as the screens call it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalDataTest {

    /**
     * The started app's TaskHandler; every storage call below goes through one of its container
     * helpers.
     */
    private TaskHandler tasks;
    private ContentResolver resolver;
    private Context context;

    @Before
    public void startTheApp() throws Exception {
        // A fresh install each time: the preferences helper is a static singleton that outlives
        // the previous test's application, so its "parental awards stored" flag is cleared.
        SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).setStorevalue(false);
        // Must run after the flag is cleared and before the fields below are read, so that
        // context, tasks and resolver all belong to the application this start creates.
        AppStart.start("ShowProfiles");
        context = OHCApplication.getInstance();
        tasks = OHCApplication.getInstance().getTaskHandler();
        resolver = context.getContentResolver();
    }

    /**
     * Stores in two steps. The store call must hand back a non-null Uri, then a separate read by
     * id returns the profile as the provider holds it.
     */
    private Profile saveProfile(String name, String id) throws InterruptedException {
        assertNotNull((Uri) await(HelperConstants.STORE_PROFILE, cb -> tasks.getProfileContainerHelper().saveProfile(name, null, cb, id, resolver, context)));
        return (Profile) await(HelperConstants.PROFILE_FOR_ID, cb -> tasks.getProfileContainerHelper().getProfileDetailsForId(cb, id, resolver));
    }

    @Test
    public void aSavedProfileAnswersWithItsCodeAndReadsBack() throws Exception {
        Profile mia = saveProfile("Mia", "kid-1");
        assertEquals("Mia", mia.getUserName());
        assertEquals(0, mia.getCreditsRequested());

        // Looking up a name that was never stored is expected to answer null rather than an empty
        // profile.
        assertNull(await(HelperConstants.PROFILE_FOR_NAME, cb -> tasks.getProfileContainerHelper().getProfileDetailsForName(cb, "Nobody", resolver)));
    }

    /** A kid whose profile was made eight days ago (stored as a restored profile is). */
    private Profile kidFromLastWeek(String id) throws InterruptedException {
        Profile kid = new Profile();
        kid.setProfileID(id);
        kid.setUserName("Leo");
        // day(8) gives an ISO yyyy-MM-dd date eight days back, and midnight UTC is appended, so
        // the start date comes before every session these tests store (at most six days old).
        kid.setStartDate(day(8) + "T00:00:00Z");
        kid.setStartDateLocal(kid.getStartDate());
        assertNotNull(await(HelperConstants.STORE_PROFILE, cb -> tasks.getProfileContainerHelper().storeProfile(kid, cb, resolver, context)));
        return kid;
    }

    /**
     * Uses today's date from the default clock and returns a plain ISO date string; it also serves
     * as the key of the profile's brushing history.
     */
    private static String day(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).toString();
    }

    /**
     * The state is appended to the UUID from Jobs.session, so the UUID also differs by state. The
     * session id and brush type are then set by the caller.
     */
    private static BrushingSession session(int daysAgo, String time, String state, String type, int id) {
        BrushingSession session = Jobs.session(daysAgo, time, state);
        session.setUuid(session.getUuid() + state);
        session.setSessionId(id);
        session.setBrushType(type);
        return session;
    }

    /**
     * Asserts how many sessions the batch actually stored (0 when every one is a duplicate), then
     * reloads the profile, because the totals checked afterwards come from the stored copy, not
     * from the object passed in.
     */
    private Profile store(List<BrushingSession> sessions, Profile kid, int stored) throws InterruptedException {
        assertEquals(stored, await(HelperConstants.STORE_BRUSHING_SESSION_LIST_TO_DB,
                cb -> tasks.getBrushingSessionContainerHelper().storeBrushingSessionsToDB(cb, sessions, kid, resolver)));
        return (Profile) await(HelperConstants.PROFILE_FOR_ID, cb -> tasks.getProfileContainerHelper().getProfileDetailsForId(cb, kid.getProfileID(), resolver));
    }

    @Test
    public void sessionsOverAWeekWithAMissedDayGiveTotalsStreaksAndDayHistory() throws Exception {
        Profile kid = kidFromLastWeek("kid-2");
        List<BrushingSession> week = new ArrayList<>();
        // Days 3 and 0 (today) are skipped; each remaining day gets a morning and an evening
        // session.
        for (int daysAgo : new int[]{6, 5, 4, 2, 1}) {
            // Ids run 1 to 10 in the order the sessions are added.
            week.add(session(daysAgo, "07:00:00Z", "recorded", "S4kids", week.size() + 1));
            week.add(session(daysAgo, "20:00:00Z", "recorded", "S4kids", week.size() + 1));
        }
        kid = store(week, kid, 10);

        // The total duration is held in seconds; the ten sessions are expected to add up to 20
        // minutes.
        assertEquals(20, kid.getTotalBrushingDuration() / 60);
        OKBSBrushingSessionTotals totals = kid.getAllBrushingSessions();
        assertEquals(5, totals.getNumMorningBrushes());
        assertEquals(5, totals.getNumEveningBrushes());
        assertEquals(5, totals.getNumFullDayBrushes());
        // Worked example: days 6, 5 and 4 give six brushes in a row, the missed day 3 breaks the
        // run, and days 2 and 1 give only four, so the best run is 6.
        assertEquals(6, totals.getBestNumConsecutiveBrushes());
        // Likewise, the full days 6, 5 and 4 form the longest unbroken run of 3.
        assertEquals(3, totals.getBestNumConsecutiveFullDays());
        // Index i stands for i days ago; a day counts only when its history entry exists and both
        // of its flags are set.
        boolean[] lastSeven = new boolean[7];
        for (int daysAgo = 0; daysAgo < 7; daysAgo++) {
            boolean[] flags = kid.getBrushingHistory().get(day(daysAgo));
            lastSeven[daysAgo] = flags != null && flags[0] && flags[1];
        }
        // Worked example: today (0) and day 3 are false; days 1, 2, 4, 5 and 6 are true.
        assertArrayEquals(new boolean[]{false, true, true, false, true, true, true}, lastSeven);
    }

    @Test
    public void aSessionWithoutABrushTypeIsStoredWithTheRestOfItsBatch() throws Exception {
        Profile kid = kidFromLastWeek("kid-5");
        // The second session has a null brush type, yet the batch must report 2 stored and still
        // make day 2 a full day.
        kid = store(List.of(session(2, "07:00:00Z", "recorded", "S4kids", 1), session(2, "20:00:00Z", "recorded", null, 2)), kid, 2);
        assertEquals(1, kid.getAllBrushingSessions().getNumFullDayBrushes());
    }

    @Test
    public void aCreditRequestCountsUntilTheParentApprovesItOrABrushingReplacesIt() throws Exception {
        Profile kid = kidFromLastWeek("kid-3");
        // Requests carry session id -1 and the manual brush type.
        BrushingSession request = session(3, "09:00:00Z", "requested", "manual", -1);
        kid = store(List.of(request, session(2, "09:00:00Z", "requested", "manual", -1)), kid, 2);
        // Two open requests, on days 3 and 2, give a count of 2.
        assertEquals(2, kid.getCreditsRequested());

        // The parent approves the first request on the parents' dashboard.
        request.setProfileUUID(kid.getProfileID());
        request.setSessionState("credited");
        // The update is expected to touch exactly one row.
        assertEquals(1, await(HelperConstants.UPDATE_BRUSHING_SESSION, cb -> tasks.getBrushingSessionContainerHelper().updateBrushingSession(cb, request, resolver)));
        String id = kid.getProfileID();
        kid = (Profile) await(HelperConstants.PROFILE_FOR_ID, cb -> tasks.getProfileContainerHelper().getProfileDetailsForId(cb, id, resolver));
        // Once credited, the day-3 request no longer counts as open but does count as a morning
        // brush.
        assertEquals(1, kid.getCreditsRequested());
        assertEquals(1, kid.getAllBrushingSessions().getNumMorningBrushes());

        // A handle brushing in the same morning slot replaces the other request; a repeat is a duplicate.
        BrushingSession brushed = session(2, "07:30:00Z", "recorded", "S4kids", 7);
        // Worked example: the recorded 07:30 brushing on day 2 shares the morning slot of day 2's
        // 09:00 request. The request count therefore drops from 1 to 0, and morning brushes rise
        // to 2 (credited day 3 plus this one).
        kid = store(List.of(brushed), kid, 1);
        assertEquals(0, kid.getCreditsRequested());
        assertEquals(2, kid.getAllBrushingSessions().getNumMorningBrushes());
        // Storing the same session again is expected to store nothing.
        store(List.of(brushed), kid, 0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void parentalAwardsComeFromTheAssetsAndAOneTimeAwardIsGivenOnce() throws Exception {
        // The welcome screen (OrlandoMainActivity) seeded the parents' award catalogue.
        List<ParentalAward> catalogue = (List<ParentalAward>) await(HelperConstants.GET_ALL_PARENTAL_AWARDS,
                cb -> tasks.getParentAwardContainerHelper().getAllParentalAwards(cb, resolver));
        // The catalogue is seeded at start-up; clearing the stored flag in the setup is what lets
        // each fresh start seed it again.
        assertEquals(9, catalogue.size());
        assertEquals("award_game_time", catalogue.get(0).getName());

        // A new profile gets its own inactive copy of each.
        Profile kid = saveProfile("Ava", "kid-4");
        // Each new profile is expected to get one copy per catalogue award, all starting inactive.
        List<ProfileParentalAward> own = (List<ProfileParentalAward>) await(HelperConstants.GET_PROFILE_PARENT_AWARD_FOR_USER_PROFILE,
                cb -> tasks.getProfileParentAwardContainerHelper().getProfileParentalAwardsForUserProfile(resolver, cb, kid));
        assertEquals(9, own.size());
        assertEquals("inactive", own.get(0).getState());

        // The game reports awards: an achievement (one-time in awards/awards.json) is kept once, a dye again.
        assertEquals(2, await(HelperConstants.STORE_PROFILE_AWARDS_FROM_JSON, cb -> tasks.getProfileAwardContainerHelper()
                .storeNewProfileAwardToStoreFromJson(cb, kid, "[{uuid:'p-1',award:'award-achievement'},{uuid:'p-2',award:'award-dye'}]", resolver, context)));
        // In the second report only the dye is stored, because the achievement was already kept
        // for this kid.
        assertEquals(1, await(HelperConstants.STORE_PROFILE_AWARDS_FROM_JSON, cb -> tasks.getProfileAwardContainerHelper()
                .storeNewProfileAwardToStoreFromJson(cb, kid, "[{uuid:'p-3',award:'award-achievement'},{uuid:'p-4',award:'award-dye'}]", resolver, context)));
    }
}
