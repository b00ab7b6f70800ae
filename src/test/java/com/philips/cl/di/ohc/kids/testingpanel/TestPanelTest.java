/*
 * Drives the debug test panel activity under Robolectric against the app's real stores. Setup
 * boots the app to its profile screen, stores one profile, makes it active and builds the panel.
 * Helpers then tap views and drain the main looper, wait for a tab's fragment to show the
 * profile's name, drive the date-time picker dialog, and read stored sessions back through the
 * task handler's container helpers. Each test fills in a tab, taps save, remove or a switch, and
 * checks both what the store holds and what the panel shows.
 */
package com.philips.cl.di.ohc.kids.testingpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Jobs.waitFor;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import com.philips.cl.di.ohc.kids.model.profileAward.ProfileAward;
import com.philips.cl.di.ohc.kids.model.smiggle.Smiggle;
import com.philips.platform.appinfra.consentmanager.ConsentStore;
import com.philips.platform.pif.chi.datamodel.ConsentStates;
import start.Jobs;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.brushing2.DateTimePickerDialog;

import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.StringResources;
import com.philips.cl.di.ohc.kids.model.brushing.BrushingSession;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.model.provider.HelperConstants;
import com.philips.cl.di.ohc.kids.task.TaskHandler;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import start.AppStart;

/** The debug test panel, started by its intent for a stored profile (the active one). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TestPanelTest {

    /**
     * The app's task handler, taken after start, so the test stores and reads through the same
     * helpers the panel uses.
     */
    private TaskHandler tasks;
    /**
     * The profile stored in setup; its ID is made active, so the panel's tabs and storedSessions
     * work on the same profile.
     */
    private Profile kid;
    /**
     * Built fresh for each test, after the active profile is set.
     */
    private TestBrushingProfileActivity panel;

    @Before
    public void startThePanelForAStoredProfile() throws Exception {
        SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).setStorevalue(false);
        // The last activity in the returned list is the one whose tap-here view the next wait
        // checks.
        List<android.app.Activity> reached = AppStart.start("ShowProfiles");
        // The welcome screen clears the active profile when it shows, so it must have shown first.
        waitFor(() -> reached.get(reached.size() - 1).findViewById(ResourceIds.tap_here_id).isShown());
        OHCApplication app = OHCApplication.getInstance();
        tasks = app.getTaskHandler();
        kid = new Profile();
        kid.setProfileID("kid-panel");
        kid.setUserName("Noa");
        // Ten days before today at midnight, so every session the tests create, at most six days
        // back, falls after the start date.
        kid.setStartDate(LocalDate.now().minusDays(10) + "T00:00:00Z");
        kid.setStartDateLocal(kid.getStartDate());
        // Setup stops here if the store answers with nothing, since every later step reads this
        // profile back.
        assertNotNull(Jobs.await(HelperConstants.STORE_PROFILE, cb -> tasks.getProfileContainerHelper().storeProfile(kid, cb, app.getContentResolver(), app)));
        // Set before the panel is built because its intent carries no profile, and the tab
        // fragments show the active one's name, which openTab waits for.
        SharedPreferencesHelper.getInstance(app).setActiveProfileId(kid.getProfileID());
        panel = Robolectric.buildActivity(TestBrushingProfileActivity.class,
                new Intent(app, TestBrushingProfileActivity.class)).setup().get();
    }

    /**
     * Idling the main looper runs the work the click posted, so callers see the updated views and
     * any dialog the click opened.
     */
    private void tap(int id) {
        panel.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a tab and waits until its fragment shows the active profile's name. */
    private void openTab(int tab) throws InterruptedException {
        tap(tab);
        // The null check comes first because the tab's fragment may not be attached yet right
        // after the tap.
        waitFor(() -> panel.findViewById(ResourceIds.tvName) != null
                && "Noa".contentEquals(((TextView) panel.findViewById(ResourceIds.tvName)).getText()));
    }

    /** Taps a date button, sets the picker to the given day at 08:30 and taps its OK. */
    private void pickDate(int button, int daysAgo) {
        tap(button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DateTimePickerDialog && dialog.isShowing());
        // For a daysAgo of 2 on day D, the picker gets D minus 2 at 08:30:00 local time; the add
        // test then expects that wall time stored with a Z suffix.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -daysAgo);
        day.set(Calendar.HOUR_OF_DAY, 8);
        day.set(Calendar.MINUTE, 30);
        day.set(Calendar.SECOND, 0);
        ((DateTimePickerDialog) dialog).setDate(day);
        // The dialog's buttons are found by the platform's OK text, and the looper is idled so the
        // picked time reaches the panel before the next tap.
        button(dialog.getWindow().getDecorView(), panel.getString(android.R.string.ok)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search of the view tree that returns the first Button whose text equals the
     * given text, or null when none matches.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The cast is unchecked because Jobs.await gives back a plain Object.
     */
    @SuppressWarnings("unchecked")
    private List<BrushingSession> storedSessions() throws InterruptedException {
        List<BrushingSession> sessions = (List<BrushingSession>) Jobs.await(HelperConstants.GET_ALL_BRUSHING_SESSION,
                cb -> tasks.getBrushingSessionContainerHelper().getAllBrushingSessions(cb, kid, panel.getContentResolver()));
        // A null answer counts as no sessions, so callers can use size and isEmpty directly.
        return sessions == null ? List.of() : sessions;
    }

    /** The sum of the summary tab's totals whose names match (none shown before any session). */
    private int summary(String names) throws InterruptedException {
        // Opening the summary tab each time makes it rebuild its text, so the totals reflect
        // sessions stored since the last call.
        openTab(ResourceIds.tv_brushing_session);
        TextView all = panel.findViewById(ResourceIds.tvShowAllBrushingSessions);
        int total = 0;
        // The names are put into the regex as written; BRUSHES has its own group, so the count is
        // the last group, not group 2. For the text "Number of morning brushing=3 … Number of
        // evening brushing=4" the sum is 7; with no match it stays 0.
        Matcher m = Pattern.compile("(" + names + ")=(\\d+)").matcher(all.getText());
        while (m.find()) {
            total += Integer.parseInt(m.group(m.groupCount()));
        }
        return total;
    }

    @Test
    public void theAddTabStoresOneSessionAtThePickedTime() throws Exception {
        openTab(ResourceIds.tv_add_brushing);
        ((EditText) panel.findViewById(ResourceIds.etSessionId)).setText("7");
        pickDate(ResourceIds.bDateTime, 2);
        tap(ResourceIds.bSave);

        List<BrushingSession> stored = storedSessions();
        assertEquals(1, stored.size());
        assertEquals(LocalDate.now().minusDays(2) + "T08:30:00Z", stored.get(0).getDateTimeLocal());
        assertEquals(7, stored.get(0).getSessionId());
    }

    @Test
    public void theAddTabWithAnEmptyFieldShowsTheCouldNotSaveDialog() throws Exception {
        openTab(ResourceIds.tv_add_brushing);
        ((EditText) panel.findViewById(ResourceIds.etSessionId)).setText("");
        tap(ResourceIds.bSave);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Could not save", ((TextView) dialog.findViewById(ResourceIds.header_text)).getText().toString());
        assertTrue(storedSessions().isEmpty());
    }

    @Test
    public void aSessionIdBeyondIntIsReportedAndNothingIsStored() throws Exception {
        openTab(ResourceIds.tv_add_brushing);
        ((EditText) panel.findViewById(ResourceIds.etSessionId)).setText("99999999999");
        tap(ResourceIds.bSave);

        assertEquals(panel.getString(StringResources.saving_data_error_text), ShadowToast.getTextOfLatestToast());
        assertTrue(storedSessions().isEmpty());
    }

    /** The import tab: five days, a morning (07:00) and an evening (21:00) session each. */
    private void importFiveDaysFromSixDaysAgo() throws InterruptedException {
        openTab(ResourceIds.tv_import_brushing);
        ((EditText) panel.findViewById(ResourceIds.etSessionId)).setText("1");
        ((EditText) panel.findViewById(ResourceIds.etNumberOfSession)).setText("5");
        // Starting six days ago, the five days are D minus 6 through D minus 2, giving ten
        // sessions.
        pickDate(ResourceIds.bDateTime, 6);
        tap(ResourceIds.bSave);
    }

    /**
     * Matches the morning and evening totals; the summary helper adds them.
     */
    private static final String BRUSHES = "Number of (morning|evening) brushing";

    @Test
    public void importingFiveDaysRaisesTheSummaryTotalsByTenSessions() throws Exception {
        // The totals before the import are read first, so the check only depends on the ten added
        // sessions.
        int before = summary(BRUSHES);
        importFiveDaysFromSixDaysAgo();
        assertEquals(10, storedSessions().size());
        assertEquals(before + 10, summary(BRUSHES));
    }

    @Test
    public void removingARangeDropsItsSessionsFromTheStoreAndTheList() throws Exception {
        importFiveDaysFromSixDaysAgo();
        storedSessions();
        openTab(ResourceIds.tv_remove_brushing);
        TextView count = panel.findViewById(ResourceIds.tvSessionsCountValue);
        // The remove tab must show all ten imported sessions before a range is picked.
        waitFor(() -> "10".contentEquals(count.getText()));

        // From four days ago 08:30 to today 08:30: that evening and the two full days after it.
        pickDate(ResourceIds.btnStartDateTime, 4);
        pickDate(ResourceIds.btnEndDateTime, 0);
        tap(ResourceIds.btnRemoveSessions);

        // The five left are both sessions of D minus 6 and D minus 5, plus the morning of D minus
        // 4.
        waitFor(() -> "5".contentEquals(count.getText()));
        assertEquals(5, storedSessions().size());
    }

    @Test
    public void theConsentTabSwitchesTheConsentClearsItsCacheAndCreditsAwards() throws Exception {
        // The parent gave COPPA consent; the kid has a smiggle and one award the game has not shown yet.
        SharedPreferencesHelper.getInstance(panel).setCOPPAConsentStatus(true);
        // All seeding goes through the same resolver, so the panel's consent work sees the
        // smiggle, profile and award.
        ContentResolver resolver = panel.getContentResolver();
        Jobs.await(cb -> tasks.getSmiggleContainerHelper().storeSmiggleToDB(cb, "{\"uuid\": \"smiggle-noa\"}", resolver));
        // The game's catalogue of one-time awards; the food award is not one, so it goes to the smiggle's inventory.
        Jobs.await(cb -> tasks.getAwardsContainerHelper().storeAwardsToStoreFromJson(cb,
                "[{\"uuid\": \"a-1\", \"type\": \"achievement\", \"name\": \"One\"}]", resolver));
        // Linking the smiggle to the profile and storing the update is what lets the award be
        // credited to that smiggle.
        kid.setSmiggle("smiggle-noa");
        Jobs.await(cb -> tasks.getProfileContainerHelper().updateProfile(kid, cb, resolver));
        ProfileAward award = new ProfileAward();
        award.setUuid("pa-1");
        award.setAward("food-1");
        // The award is stored with no notified flag set, so the later check shows the panel's
        // button set it.
        award.setDateTimeAwarded(LocalDate.now() + "T08:00:00Z");
        Jobs.await(cb -> tasks.getProfileAwardContainerHelper().storeProfileAwardsListToDB(cb, kid, List.of(award), resolver));
        // An entry is seeded so that clearing the consent cache can be seen as its removal from
        // this preference file.
        SharedPreferences cache = panel.getSharedPreferences("AppInfra.ssdata", 0);
        cache.edit().putString("CONSENT_CACHE", "{}").commit();

        tap(ResourceIds.tv_test_consent);
        CompoundButton consent = panel.findViewById(ResourceIds.consent_switch);
        TextView status = panel.findViewById(ResourceIds.consent_status);
        // Each click flips the switch; the status text and the consent store's state for
        // coppaconfirmation must both follow it.
        consent.performClick();
        waitFor(() -> "Active".contentEquals(status.getText()));
        assertEquals(ConsentStates.active, ConsentStore.getInstance().load("coppaconfirmation").getConsentState());
        consent.performClick();
        waitFor(() -> "Inactive".contentEquals(status.getText()));
        assertEquals(ConsentStates.rejected, ConsentStore.getInstance().load("coppaconfirmation").getConsentState());

        tap(ResourceIds.btnClearConsentCache);
        // The clear button must remove the seeded entry from the preference file.
        assertTrue(!cache.contains("CONSENT_CACHE"));
        tap(ResourceIds.btnEnableRewardPopups);
        // The panel's request (code 128) runs first on the app's one database thread.
        Smiggle smiggle = (Smiggle) Jobs.await(cb -> tasks.getSmiggleContainerHelper().getSmiggleForId(cb, "smiggle-noa", resolver));
        // The food award now sits in the smiggle's inventory.
        assertEquals("food-1", smiggle.getProfileAwardInventories().get(0).getAward());
        List<?> awards = (List<?>) Jobs.await(cb -> tasks.getProfileAwardContainerHelper().getProfileAwardsForUserProfile(resolver, kid, cb));
        // The profile award is now marked as notified.
        assertTrue(((ProfileAward) awards.get(0)).isNotified());
    }

    @Test
    public void withoutCoppaConsentTheConsentTabShowsItsNoticeInsteadOfTheSwitch() {
        SharedPreferencesHelper.getInstance(panel).setCOPPAConsentStatus(false);
        tap(ResourceIds.tv_test_consent);
        assertEquals(View.VISIBLE, panel.findViewById(ResourceIds.consent_invalid_desc).getVisibility());
        assertEquals(View.GONE, panel.findViewById(ResourceIds.consent_switch).getVisibility());
    }
}
