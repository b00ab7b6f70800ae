/*
 * Drives the kids' dashboard end to end under Robolectric, playing the game's side through the
 * Jobs helpers. Setup starts the app, makes one kid active and stores three of her sessions. Each
 * test then sends the game's commands and answers its data requests. It opens the dashboard with
 * the ShowKidsDashboard native command and taps tiles by position. Between steps, settle lets the
 * database thread answer and the main looper run what it posts. Results are read back through the
 * task handler's container helpers with await, and drawables are checked by resource entry name.
 */
package com.philips.cl.di.ohc.kids.kidsdashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;
import static start.Jobs.await;
import static start.Jobs.storeProfile;
import static start.Jobs.storeSessions;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvofen.androidplugins.InterAppApi.ApplicationCommand;
import com.belvofen.androidplugins.InterAppApi.ApplicationData;
import com.belvofen.androidplugins.InterAppWrapper;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.model.brushing.BrushingSession;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.task.TaskHandler;
import com.philips.cl.di.ohc.kids.testingpanel.TestBrushingProfileActivity;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.brushing2.DateTimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.UUID;

import start.AppStart;
import start.Jobs;

/** The kids' dashboard, opened by the game's ShowKidsDashboard command for a stored profile with sessions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KidsDashboardTest {

    /**
     * Id given to storeProfile and made active, so the dashboard shows this kid; storedProfile and
     * sessions read her back by it.
     */
    private static final String PROFILE_ID = "profile-sam";
    /**
     * Both are set in setup after the app has started; the task handler supplies the profile and
     * session helpers used for read-back.
     */
    private Application app;
    private TaskHandler taskHandler;

    @Before
    public void startWithAProfileThatHasSessions() throws Exception {
        // Runs before anything reads the application, its task handler or its shared preferences.
        AppStart.start("");
        app = RuntimeEnvironment.getApplication();
        taskHandler = ((OHCApplication) app).getTaskHandler();
        SharedPreferencesHelper.getInstance(app).setActiveProfileId(PROFILE_ID);
        // As the game does once the kid's brush is paired: the achievements are unlocked.
        SharedPreferencesHelper.getInstance(app).addProfileEntry(PROFILE_ID);
        // The returned profile is what storeSessions attaches the three sessions to.
        Profile withStart = storeProfile("Sam", PROFILE_ID);
        // Yesterday brushed morning and evening (2 x 120 s), two days ago only in the morning (61 s).
        storeSessions(withStart, session(-1, 8, 120), session(-1, 20, 120), session(-2, 8, 61));
    }

    @Test
    public void showKidsDashboardShowsTheTotalsAndTileCounters() throws Exception {
        // The game's award catalogue has two achievements; the kid has earned one.
        storeAwards("a-1");
        OrlandoMainActivity main = openKidsDashboard();
        View root = main.getSupportFragmentManager().findFragmentByTag("kids_dashboard_fragment").getView();

        // 301 s brushed in all is 5.02 minutes, shown rounded up; one full day is the best streak.
        assertEquals("6", text(root, "left_bottom_text"));
        // Yesterday has both morning and evening, two days ago only the morning, so the best run
        // of full days is 1, shown with two digits.
        assertEquals("01", text(root, "right_bottom_text"));
        assertEquals("Sam", text(root, "title"));
        assertEquals("Total minutes brushed", text(root, "left_bottom_text_child"));
        // Each number stands apart from its unit.
        assertTrue(root.findViewById(id("minutes")).getLeft() > root.findViewById(id("left_bottom_text")).getRight());
        assertTrue(root.findViewById(id("days")).getLeft() > root.findViewById(id("right_bottom_text")).getRight());
        RecyclerView tiles = root.findViewById(id("kids_dashboard_items"));
        // Five tiles; the tests address them by position: 0 calendar, 1 my achievements, 3
        // adventure, 4 print and colour.
        assertEquals(5, tiles.getAdapter().getItemCount());
        // The tiles sit side by side: the second one starts on the screen.
        assertTrue(tiles.getChildCount() > 1 && tiles.getChildAt(1).getLeft() < tiles.getWidth());
        // The my-achievements tile counts unlocked against the catalogue.
        app.ui.binding.DashboardListItemBinding achievements = tile(tiles, 1);
        // Secondary label is the earned count (only a-1 is earned); the primary label is the
        // catalogue's count of plain achievements, a-1 and a-2.
        assertEquals("01", achievements.secondaryLabel.getText().toString());
        assertEquals("2", achievements.primaryLabel.getText().toString());
        assertEquals(View.VISIBLE, achievements.primaryLabel.getVisibility());
        // The calendar and print tiles, which have no overlay, show their titles too.
        com.philips.cl.di.ohc.kids.Localization.CustomResource texts = (com.philips.cl.di.ohc.kids.Localization.CustomResource) main.getResources();
        // Position 0 is checked against the calendar title and position 4 against the print title.
        for (int position : new int[]{0, 4}) {
            String title = texts.getResString(position == 0 ? "my_calender_title" : "print_and_color");
            // Scans every TextView under the tile and wants one that is shown and reads the title;
            // the title doubles as the failure message.
            assertTrue(title, Jobs.views(tile(tiles, position).getRoot(), TextView.class).stream()
                    .anyMatch(t -> t.isShown() && title.contentEquals(t.getText())));
        }
    }

    @Test
    public void aSessionTheTestPanelAddsShowsInItsStateOnTheCalendarDay() throws Exception {
        // The debug panel, started by its intent for the active kid, adds a recorded session today at 08:00.
        TestBrushingProfileActivity panel = Robolectric.buildActivity(TestBrushingProfileActivity.class,
                new Intent(app, TestBrushingProfileActivity.class)).setup().get();
        // Opens the add-session form; settle lets it come up before its fields are used.
        panel.findViewById(ResourceIds.tv_add_brushing).performClick();
        settle();
        ((TextView) panel.findViewById(ResourceIds.etSessionId)).setText("1");
        panel.findViewById(ResourceIds.rbRecorded).performClick();
        panel.findViewById(ResourceIds.bDateTime).performClick();
        // The date button shows the picker as the latest dialog; hour and minute are set, the date
        // stays today's.
        DateTimePickerDialog picker = (DateTimePickerDialog) ShadowDialog.getLatestDialog();
        Calendar eight = Calendar.getInstance();
        eight.set(Calendar.HOUR_OF_DAY, 8);
        eight.set(Calendar.MINUTE, 0);
        picker.setDate(eight);
        // The OK button is found by the platform's OK label, not by an id.
        Jobs.views(picker.getWindow().getDecorView(), Button.class).stream()
                .filter(b -> panel.getString(android.R.string.ok).contentEquals(b.getText())).findFirst().get().performClick();
        // Waits until the panel shows the active kid's name, so Save stores the session for her.
        Jobs.waitFor(() -> ((TextView) panel.findViewById(ResourceIds.tvName)).getText().toString().equals("Sam"));
        panel.findViewById(ResourceIds.bSave).performClick();
        // The app's one database thread stores it before it answers the next request.
        assertEquals(4, sessions().size());
        View day = todaysCard(openCalendar(openKidsDashboard()));

        // A recorded morning today is drawn with img_day_on, the same image the state table below
        // expects for today's recorded morning.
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

        // Counts stored sessions in the requested state; exactly one means the morning was
        // requested once.
        int requested = 0;
        for (Object s : sessions()) {
            if ("requested".equals(((BrushingSession) s).getSessionState())) {
                requested++;
            }
        }
        assertEquals(1, requested);
        // The profile keeps its own tally of credit requests, which goes up by one.
        assertEquals(1, storedProfile().getCreditsRequested());
        // A requested morning is drawn with module_cal_day_day_image_on, as in the day-view table
        // below.
        assertEquals(id("module_cal_day_day_image_on", "drawable"),
                shadowOf(day.findViewById(11000).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aMorningTickedThenClosedIsNotRequestedByALaterEmptyDone() throws Exception {
        View day = todaysCard(openCalendar(openKidsDashboard()));
        day.findViewById(1000000112).performClick();
        settle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id("next_btn")).performClick();
        settle();
        android.app.Dialog request = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Morning is ticked, then the dialog is closed rather than done.
        request.findViewById(id("mor_button")).performClick();
        request.findViewById(id("close_button")).performClick();

        // Asked again, the kid ticks nothing and presses Done.
        day.findViewById(1000000112).performClick();
        settle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id("done_button")).performClick();
        settle();

        // No session is requested, so the tick from the closed dialog was not carried into the
        // second request.
        assertEquals(0, sessions().stream().filter(s -> "requested".equals(((BrushingSession) s).getSessionState())).count());
    }

    @Test
    public void theAdventureTileReachesTheGameScreen() throws Exception {
        // The catalogue is stored with the adventure award as the one earned.
        storeAwards(START_ADVENTURE);
        OrlandoMainActivity main = openKidsDashboard();
        openTile(main, 3, "sparkly_adventures_fragment").findViewById(id("base_button")).performClick();
        settle();

        // The tap starts the game activity; its loadSparklyAdventure extra asks it to load the
        // adventure.
        Intent game = shadowOf(app).getNextStartedActivity();
        assertEquals(com.philips.sonicare4kids.activities.GamingActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(game.getBooleanExtra("loadSparklyAdventure", false));
    }

    @Test
    public void bothAchievementScreensPageThroughTheirAwardsUnlockedFirst() throws Exception {
        // One award earned in each screen: a-2 among the achievements, s-2 among the sparkly ones.
        storeAwards("a-2", "s-2");
        OrlandoMainActivity main = openKidsDashboard();
        View mine = openTile(main, 1, "my_achievement_fragment");
        // Two plain achievements; the earned Second Brush comes before One although the catalogue
        // lists One first.
        assertAwardPages(mine, 2, "Second Brush", "One");

        // Button on my achievements that switches to the sparkly achievements screen.
        mine.findViewById(id("smiggle_bottom")).performClick();
        settle();
        // Three pages: the catalogue's entries not of type achievement, s-1, s-2 and the adventure
        // award; earned Sparkle Moon comes first.
        assertAwardPages(main.getSupportFragmentManager().findFragmentByTag("smiggle_Achievement_fragment").getView(),
                3, "Sparkle Moon", "Star");
    }

    /** Opening my achievements: the next award's page, beside the current one, is drawn shrunk to the side page's 0.7. */
    @Test
    public void theAchievementCarouselDrawsItsSidePageShrunk() throws Exception {
        storeAwards("a-2");
        OrlandoMainActivity main = openKidsDashboard();
        View pager = openTile(main, 1, "my_achievement_fragment").findViewById(id("myviewpager"));
        java.util.List<Float> scales = new ArrayList<>();
        // The pager draws its pages as on screen; the canvas is wide enough to take the side page too.
        pager.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                3 * pager.getWidth(), pager.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void scale(float sx, float sy) {
                scales.add(sx);
                super.scale(sx, sy);
            }
        });
        // The recorded factors are the failure message.
        assertTrue(scales.toString(), scales.contains(0.7f));
    }

    /** One award unlocked: the counter says so, the unlocked one (on its badge backing) is the first page, a locked one the next. */
    private void assertAwardPages(View screen, int total, String unlocked, String locked) {
        // One award unlocked, shown with two digits.
        assertEquals("01", text(screen, "counter"));
        // Compared as a prefix, so any text after the total does not matter.
        assertTrue(text(screen, "uuper_bound").startsWith("/" + total));
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(id("myviewpager"));
        assertEquals(total, pager.getAdapter().getCount());
        // Pages are tagged with their position, so tag 0 is the first page.
        View first = pager.findViewWithTag(0);
        assertEquals(unlocked, text(first, "award_name"));
        assertTrue(Jobs.readsWhole(first.findViewById(id("award_name"))));
        assertTrue(first.findViewById(id("achievement_badge")).getBackground() != null);
        // Moves to the second page; settleQuietly runs the posted layout without waiting on the
        // database.
        pager.setCurrentItem(1);
        settleQuietly();
        // Second page is found by the pager's current item, which is its tag.
        View second = pager.findViewWithTag(pager.getCurrentItem());
        assertEquals(locked, text(second, "award_name"));
        // Only the ending of the locked badge's drawable name is compared.
        assertTrue(drawn(second.findViewById(id("image_type"))).endsWith("_module_achieve_locked_badge"));
    }

    @Test
    public void theCalendarShowsEachStateInTheDayAndWeekViews() throws Exception {
        // Six sessions over three days, each in a different state; the evening of today is only 60
        // s.
        storeSessions(storedProfile(),
                inState(-2, 8, 130, "requested"), inState(-2, 20, 130, "credited"),
                inState(-1, 8, 130, "rejected"), inState(-1, 20, 130, "retrieved"),
                inState(0, 8, 130, "recorded"), inState(0, 20, 60, "credited"));
        View calendar = openCalendar(openKidsDashboard());

        // Rows run by day offset plus two: row 0 is two days ago, row 2 today. For example two
        // days ago a requested morning gives module_cal_day_day_image_on and a credited evening
        // img_night_on.
        String[][] dayView = {
                {"module_cal_day_day_image_on", "img_night_on"},
                {"module_cal_day_day_image_off", "img_night_on"},
                {"img_day_on", "module_cal_day_night_image_off_normal"}};
        // Same six states as shown by the week view; yesterday's rejected morning is
        // module_cal_week_day_off.
        String[][] weekView = {
                {"module_cal_week_day_on", "module_cal_week_nt"},
                {"module_cal_week_day_off", "module_cal_week_nt"},
                {"module_cal_week_day", "module_cal_week_nt_off"}};
        for (int days = -2; days <= 0; days++) {
            View card = dayCard(calendar, days);
            assertEquals(dayView[days + 2][0], drawn(card.findViewById(11000)));
            assertEquals(dayView[days + 2][1], drawn(card.findViewById(12000)));
        }
        calendar.findViewById(id("weekButton")).performClick();
        // Runs main-looper tasks posted with delays of up to 100 ms, so the week pages exist.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        for (int days = -2; days <= 0; days++) {
            assertEquals(weekView[days + 2][0], drawn(weekCell(calendar, days, "sun")));
            assertEquals(weekView[days + 2][1], drawn(weekCell(calendar, days, "moon")));
        }
    }

    /** The week view's morning (sun) or evening (moon) cell of a day (0 today, -1 yesterday); weeks start on Sunday. */
    private View weekCell(View calendar, int days, String slot) {
        androidx.viewpager.widget.ViewPager pager =
                ((PagerContainer) calendar.findViewById(id("pager_container_week"))).getViewPager();
        // getValue runs Monday 1 to Sunday 7; modulo 7 makes Sunday 0 and Saturday 6, matching
        // Sunday-first weeks. On a Tuesday this is 2.
        int today = java.time.LocalDate.now().getDayOfWeek().getValue() % 7;
        // A day before this week's Sunday falls on the previous page: on a Sunday (0), yesterday
        // gives -1, so the page is the current one minus one.
        int week = pager.getCurrentItem() - (today + days < 0 ? 1 : 0);
        String[] columns = {"one", "two", "three", "four", "five", "six", "seven"};
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Week pages carry their page index as view id; only laid-out pages can be found.
            if (pager.getChildAt(i).getId() == week) {
                // floorMod keeps the column in 0..6: -1 from Sunday gives 6, column seven,
                // Saturday.
                return pager.getChildAt(i).findViewById(id(slot + "_col_" + columns[Math.floorMod(today + days, 7)]));
            }
        }
        // The return after fail only satisfies the compiler.
        fail("no week " + week);
        return null;
    }

    @Test
    public void updateBrushingSessionsFromTheGameShowOnTheCalendar() throws Exception {
        // Makes the stored profile the game's active one before its sessions are sent.
        requestProfile();
        BrushingSession played = inState(-2, 20, 120, "recorded");
        // Sent as a one-element JSON array of the Gson form of the session.
        update(ApplicationCommand.UpdateProfileBrushingSessions, ApplicationData.ProfileBrushingSessions,
                "[" + new com.google.gson.Gson().toJson(played) + "]");

        View card = dayCard(openCalendar(openKidsDashboard()), -2);
        // Two days ago had no evening session before; the sent recorded evening shows as
        // img_night_on.
        assertEquals("img_night_on", drawn(card.findViewById(12000)));
    }

    @Test
    @org.robolectric.annotation.Config(shadows = RecordingPrintManager.class)
    public void printAndColourSendsThePictureToThePrintManager() throws Exception {
        OrlandoMainActivity main = openKidsDashboard();
        View printables = openTile(main, 4, "printables_fragment");
        // The job list is static and outlives each test, so it is emptied before the tap.
        RecordingPrintManager.jobs.clear();
        printables.findViewById(id("base_button")).performClick();

        assertEquals(1, RecordingPrintManager.jobs.size());
        // Job name is matched by its start only.
        assertTrue(((String) RecordingPrintManager.jobs.get(0)[0]).startsWith("Sonicare For KidsWildwest"));
        // What the print framework gets from the adapter is the asset's PDF, byte for byte.
        java.io.File printed = java.io.File.createTempFile("printed", ".pdf");
        // Plays the print framework: the adapter writes all pages to a temporary file; the
        // callback's results are ignored.
        android.os.ParcelFileDescriptor out = android.os.ParcelFileDescriptor.open(printed,
                android.os.ParcelFileDescriptor.MODE_WRITE_ONLY);
        ((android.print.PrintDocumentAdapter) RecordingPrintManager.jobs.get(0)[1]).onWrite(new android.print.PageRange[]{android.print.PageRange.ALL_PAGES},
                out, new android.os.CancellationSignal(), new android.print.PrintDocumentAdapter.WriteResultCallback() {
                });
        // Closed before reading, so the written bytes are on disk.
        out.close();
        try (java.io.InputStream asset = app.getAssets().open("printable/Wildwest.pdf")) {
            // Compares the file with the printable asset byte for byte.
            assertTrue(Arrays.equals(asset.readAllBytes(), java.nio.file.Files.readAllBytes(printed.toPath())));
        }
    }

    /** Android's print service is not on this host: the print manager records the jobs it is given. */
    @org.robolectric.annotation.Implements(android.print.PrintManager.class)
    public static class RecordingPrintManager {
        /**
         * Each entry is the job name and its adapter; static, so the test can read what the
         * shadowed manager recorded.
         */
        static final java.util.List<Object[]> jobs = new ArrayList<>();

        @org.robolectric.annotation.Implementation
        protected android.print.PrintJob print(String name, android.print.PrintDocumentAdapter adapter,
                android.print.PrintAttributes attributes) {
            // Records the job and hands back no PrintJob.
            jobs.add(new Object[]{name, adapter});
            return null;
        }
    }

    @Test
    public void aLockedTileOffersTheTradeUpWithoutShopLinks() throws Exception {
        // A second kid whose brush was never paired: the achievements are locked.
        start.Jobs.storeProfile("Lea", "profile-lea");
        // This kid gets no addProfileEntry, unlike the one in setup.
        SharedPreferencesHelper.getInstance(app).setActiveProfileId("profile-lea");
        OrlandoMainActivity main = openKidsDashboard();
        // Tapping the locked my-achievements tile brings up the prompt instead of the screen.
        tapTile(main, 1);
        assertTradeUpForAKid();

        // Calendar's achievements button leads to the same prompt.
        openCalendar(main).findViewById(id("my_Achievement_bottom")).performClick();
        assertTradeUpForAKid();
    }

    /** The trade-up prompt (OHCDialog 6) shows; opened from the kid's side (entry path 0) it has no shop buttons; close dismisses it. */
    private void assertTradeUpForAKid() {
        android.app.Dialog prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof com.philips.cl.di.ohc.kids.uiUtils.OHCDialog && prompt.isShowing());
        assertEquals(0, SharedPreferencesHelper.getInstance(app).getTradeUpEntryPath());
        assertEquals(View.GONE, prompt.findViewById(id("learn_more_btn")).getVisibility());
        assertEquals(View.GONE, prompt.findViewById(id("buy_now_btn")).getVisibility());
        prompt.findViewById(id("close_button")).performClick();
        // Close button dismisses the prompt.
        assertTrue(!prompt.isShowing());
    }

    private BrushingSession inState(int days, int hour, int seconds, String state) {
        // Built as a plain session, then its Completed state is replaced by the given one.
        BrushingSession session = session(days, hour, seconds);
        session.setSessionState(state);
        return session;
    }

    private static void settleQuietly() {
        // One pass of the main looper with no sleep, so background database answers are not waited
        // for.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Uuid of the adventure award, used in the catalogue and as an earned award.
     */
    private static final String START_ADVENTURE = "cc9d8fda-d0d1-46d3-a7aa-8c1fd6c606c0";

    /** The game's award catalogue (two achievements, two sparkly ones, one adventure), and the kid's earned awards, as the game sends them. */
    private void storeAwards(String... earned) throws Exception {
        // Catalogue first, then the profile request, then the kid's awards, so they go to the
        // active profile.
        update(ApplicationCommand.UpdateAwards, ApplicationData.Awards,
                "[{\"uuid\": \"a-1\", \"type\": \"achievement\", \"criteria\": \"brushings\", \"name\": \"One\"},"
                        + " {\"uuid\": \"a-2\", \"type\": \"achievement\", \"criteria\": \"brushings\", \"name\": \"Second Brush\"},"
                        + " {\"uuid\": \"s-1\", \"type\": \"smiggle-achievement\", \"criteria\": \"brushings\", \"name\": \"Star\"},"
                        + " {\"uuid\": \"s-2\", \"type\": \"smiggle-achievement\", \"criteria\": \"brushings\", \"name\": \"Sparkle Moon\"},"
                        + " {\"uuid\": \"" + START_ADVENTURE + "\", \"type\": \"adventure-achievement\", \"criteria\": \"adventure\", \"name\": \"Dentist\"}]");
        requestProfile();
        StringBuilder awards = new StringBuilder();
        for (String award : earned) {
            // Opens the array on the first award and separates the rest with commas; each earned
            // award gets uuid pa- plus its catalogue uuid, awarded yesterday at 08:00.
            awards.append(awards.length() == 0 ? "[" : ",").append("{\"uuid\": \"pa-").append(award).append("\", \"award\": \"")
                    .append(award).append("\", \"dateTimeAwarded\": \"").append(time(-1, 8))
                    .append("\", \"dateTimeAwardedLocal\": \"").append(time(-1, 8)).append("\"}");
        }
        update(ApplicationCommand.UpdateProfileAwards, ApplicationData.ProfileAwards, awards + "]");
    }

    /** Taps the calendar tile and returns the calendar. */
    private View openCalendar(OrlandoMainActivity main) throws Exception {
        return openTile(main, 0, "calendar_view_fragment");
    }

    /** Taps the tile at the position and waits out its sparkle. */
    private void tapTile(OrlandoMainActivity main, int position) {
        // Tiles list inside the dashboard fragment, found by its tag.
        RecyclerView tiles = main.getSupportFragmentManager().findFragmentByTag("kids_dashboard_fragment")
                .getView().findViewById(id("kids_dashboard_items"));
        tile(tiles, position).contentContainer.performClick();
        // Runs main-looper tasks posted up to 3 s ahead, which covers the tile's sparkle before it
        // opens its screen.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }

    /** Taps the tile and returns the screen it opened, by its fragment's tag. */
    private View openTile(OrlandoMainActivity main, int position, String tag) throws Exception {
        tapTile(main, position);
        // Lets the opened fragment load its data before its view is read.
        settle();
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The day pager's current card, which is today's. */
    private View todaysCard(View calendar) {
        return dayCard(calendar, 0);
    }

    /** The day pager's card of the given day (0 today, -1 yesterday); the current card is today's. */
    private View dayCard(View calendar, int days) {
        // Day pages are tagged with their page index, and today is the current one, so yesterday
        // is the child tagged current item minus one.
        androidx.viewpager.widget.ViewPager pager =
                ((PagerContainer) calendar.findViewById(id("pager_container_day"))).getViewPager();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only laid-out children can be found; a day outside them fails the test.
            if (Integer.valueOf(pager.getCurrentItem() + days).equals(pager.getChildAt(i).getTag())) {
                return pager.getChildAt(i);
            }
        }
        fail("no card for day " + days);
        return null;
    }

    /** The drawable a view's background was made from, by its name. */
    private String drawn(View view) {
        // Robolectric's shadow knows which resource a drawable was created from; that id is turned
        // into its entry name.
        return app.getResources().getResourceEntryName(shadowOf(view.getBackground()).getCreatedFromResId());
    }

    private static app.ui.binding.DashboardListItemBinding tile(RecyclerView tiles, int position) {
        // Scroll, then measure and lay out at 3000 by 3000 so a view holder exists for the
        // position before it is asked for.
        tiles.scrollToPosition(position);
        tiles.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 3000, 3000);
        // The tile's data binding, taken from its item view.
        return androidx.databinding.DataBindingUtil.getBinding(tiles.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Sends the game's command and answers the app's data request as the game does. */
    private void update(ApplicationCommand command, ApplicationData dataId, String json) throws Exception {
        Jobs.update(command, dataId, json);
        settle();
    }

    /** The game asks for the profile, which makes it the game's active one. */
    private void requestProfile() throws Exception {
        Jobs.request(ApplicationData.Profile);
    }

    private OrlandoMainActivity openKidsDashboard() throws Exception {
        requestProfile();
        // Sent by the command's ordinal, as the game does.
        InterAppWrapper.SendNativeCommand(ApplicationCommand.ShowKidsDashboard.ordinal());
        Intent next = null;
        // Polls for up to 10 s: idles the main looper, checks for a started activity, and sleeps
        // so other threads can work.
        long end = System.currentTimeMillis() + 10_000;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            Thread.sleep(20);
        }
        // Builds the dashboard from the captured intent and runs it up through resume.
        OrlandoMainActivity main = Robolectric.buildActivity(OrlandoMainActivity.class, next).setup().get();
        settle();
        return main;
    }

    /** Lets the database answers arrive and the main looper run what they post. */
    private static void settle() throws Exception {
        // Fifty rounds of idle plus 20 ms sleep, about one second in all.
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
        // Resolves a resource by name in the app's package; getIdentifier returns 0 when there is
        // none.
        return app.getResources().getIdentifier(name, type, app.getPackageName());
    }

    private static BrushingSession session(int days, int hour, int seconds) {
        BrushingSession session = new BrushingSession();
        // Random uuid per session, so sessions with the same day and hour stay distinct.
        session.setUuid(UUID.randomUUID().toString());
        session.setBrushType("Manual");
        session.setSessionState("Completed");
        session.setDurationBrushing(seconds);
        // Routine length stays 120 s whatever was brushed.
        session.setDurationRoutine(120);
        // UTC and local time get the same string.
        session.setDateTime(time(days, hour));
        session.setDateTimeLocal(time(days, hour));
        return session;
    }

    private static String time(int days, int hour) {
        Calendar day = Calendar.getInstance();
        // Day moves by the offset and the hour is set; minutes and seconds stay those of now.
        day.add(Calendar.DATE, days);
        day.set(Calendar.HOUR_OF_DAY, hour);
        // The Z is a quoted literal, so the time is written in the default zone with Z appended.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(day.getTime());
    }

    private Profile storedProfile() throws Exception {
        // await turns the helper's callback into a returned value.
        return (Profile) await(cb -> taskHandler.getProfileContainerHelper()
                .getProfileDetailsForId(cb, PROFILE_ID, app.getContentResolver()));
    }

    private java.util.List<?> sessions() throws Exception {
        // Profile is read first, since the session query takes it.
        Profile profile = storedProfile();
        return (java.util.List<?>) await(cb -> taskHandler.getBrushingSessionContainerHelper()
                .getAllBrushingSessions(cb, profile, app.getContentResolver()));
    }
}
