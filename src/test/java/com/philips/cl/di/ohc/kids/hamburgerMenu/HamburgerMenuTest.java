/*
 * Robolectric tests that drive the hamburger menu through its real views, starting each time from
 * the app's start via AppStart and opening the menu either with the game's ShowSettings command or
 * from the header of the parents' dashboard. Helpers build on one another:
 * openMenuSignedInWithAProfile stores a profile and signs in, setPinFromTheDashboardRow sets the
 * PIN 1234, and openMenuInsideTheDashboard enters the dashboard with that PIN. Tests then click
 * rows and check view visibility, stored preferences, messages sent to the game, local broadcasts
 * and started activities. After each click the main looper is idled for 500 ms, and nextDialog and
 * waitFor poll because some answers come from the app's data thread. The host field must be set by
 * an open helper before visibility reads from it.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belvofen.androidplugins.InterAppApi.ApplicationCommand;
import com.belvofen.androidplugins.InterAppWrapper;
import com.philips.cl.di.ohc.kids.ListResourceIds;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.R;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.userdata.UserSessionHelper;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.platform.pim.PIMLaunchFlow;
import com.philips.platform.pim.PIMLaunchInput;

import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import start.AppStart;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import apptentive.com.android.feedback.Apptentive;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.philips.cl.di.ohc.kids.hamburgerMenu.account.AccountManagementFragment;
import com.philips.cl.di.ohc.kids.kidsdashboard.PagerContainer;
import com.philips.cl.di.ohc.kids.model.handle.Handle;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.platform.appinfra.tagging.AppTaggingInterface;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.util.ArrayList;

import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.platform.appinfra.consentmanager.ConsentStore;
import com.philips.platform.pif.chi.datamodel.ConsentStates;

import start.Jobs;
import static start.Jobs.waitFor;

/** The hamburger menu's jobs, from the app's start, as the game's ShowSettings command opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HamburgerMenuTest {

    /**
     * The activity that visibility() reads views from. openMenu and openMenuSignedInWithAProfile
     * set it, and openMenuInsideTheDashboard replaces it with the OrlandoMainActivity it builds.
     * It is null until one of them runs, so calling visibility earlier throws a
     * NullPointerException.
     */
    private Activity host;

    /** Each test starts as a fresh process would: without the preferences singleton of an earlier test's app. */
    @Before
    public void freshProcess() throws Exception {
        // The static field is looked up by its name, and set with a null receiver, which works
        // only because it is static. If that field is renamed, getDeclaredField throws
        // NoSuchFieldException and every test fails in setup.
        java.lang.reflect.Field helper = SharedPreferencesHelper.class.getDeclaredField("mSharedPreferencesHelper");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    private Activity openMenu() throws Exception {
        // The last activity in the returned list is the one showing the menu. An empty list would
        // make get(-1) throw.
        List<Activity> reached = AppStart.start("ShowSettings");
        host = reached.get(reached.size() - 1);
        return host;
    }

    /** Starts the app with a stored profile and a signed-in user, then the game asks for the menu. */
    private FragmentActivity openMenuSignedInWithAProfile() throws Exception {
        // An empty command leaves the menu closed, so the profile and the sign-in are in place
        // before ShowSettings asks for the menu and its rows are built.
        List<Activity> reached = AppStart.start("");
        host = reached.get(reached.size() - 1);
        Application app = RuntimeEnvironment.getApplication();
        // The save answers through its callback, so the latch is the only way to know it has
        // finished. The await is bounded at 10 s, and assertTrue fails on a timeout.
        CountDownLatch saved = new CountDownLatch(1);
        // The active id is the same "profile-sam" the profile is saved under, so the saved profile
        // is the active one.
        SharedPreferencesHelper.getInstance(app).setActiveProfileId("profile-sam");
        ((OHCApplication) app).getTaskHandler().getProfileContainerHelper().saveProfile("Sam", "",
                (code, data) -> saved.countDown(), "profile-sam", app.getContentResolver(), app);
        assertTrue(saved.await(10, TimeUnit.SECONDS));
        // As LoginFlowHandler launches the sign-in.
        UserSessionHelper.getPimInterface().launch(null, signIn());
        // The command's ordinal is sent as a native command, as the game would send it. The idle
        // lets the menu show before the activity is returned.
        InterAppWrapper.SendNativeCommand(ApplicationCommand.ShowSettings.ordinal());
        idle();
        return (FragmentActivity) host;
    }

    private static PIMLaunchInput signIn() {
        // A new input with the LOGIN flow is built on each call, so no launch state is shared
        // between tests.
        PIMLaunchInput login = new PIMLaunchInput();
        login.setPIMLaunchFlow(PIMLaunchFlow.LOGIN);
        return login;
    }

    private static void idle() {
        // idleFor runs the main-looper tasks due within the next 500 ms of looper time, which
        // covers delayed posts; anything scheduled later stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void click(View view) {
        // performClick runs the listener at once. The idle afterwards lets fragment transactions
        // and the work they post finish before the next findViewById.
        view.performClick();
        idle();
    }

    /** Waits for a dialog newer than the given one (answers from the DBHandlerThread come later). */
    private static Dialog nextDialog(Dialog previous) throws Exception {
        // Each of the 100 rounds idles 500 ms of looper time and then sleeps 50 ms of real time,
        // so the wait ends after about 5 s of wall time and 50 s of looper time. The sleep gives
        // the data thread real time to post its answer.
        for (int i = 0; i < 100; i++) {
            idle();
            Dialog d = ShadowDialog.getLatestDialog();
            // A dialog counts only if it differs from the one passed and is still showing, so an
            // earlier dialog that stays the latest is skipped. Passing null accepts any showing
            // dialog.
            if (d != null && d != previous && d.isShowing()) {
                return d;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog");
    }

    private static View detailScreen(FragmentActivity activity) {
        // findFragmentByTag returns null when no detail screen is shown, and getView would then
        // throw. Callers call this again after each navigation, because a new detail fragment
        // brings a new view.
        return activity.getSupportFragmentManager().findFragmentByTag("menu_detail_fragment").getView();
    }

    /** Types into whichever PIN box has the focus, as the keyboard does; a box's overflow moves on. */
    private static void typePin(Dialog pinDialog, String pin) {
        // Each digit is appended to the focused EditText, so the dialog must move the focus
        // between boxes. A null focus would fail the cast with a NullPointerException. The looper
        // is idled only once, after the last digit.
        for (char digit : pin.toCharArray()) {
            ((EditText) pinDialog.getCurrentFocus()).append(String.valueOf(digit));
        }
        idle();
    }

    /** Without a PIN, the dashboard row leads (nudge, consent screen, back) to the question. */
    private static View openThePinScreen(FragmentActivity activity) throws Exception {
        // The dashboard row first shows a dialog whose sign-in button moves on to the consent
        // screen.
        click(activity.findViewById(ResourceIds.parents_settings_menu));
        click(nextDialog(null).findViewById(ResourceIds.btnSignIn));

        // The consent screen comes first; going back from it leads to setting the PIN.
        click(detailScreen(activity).findViewById(ResourceIds.back_settings_btn));
        return detailScreen(activity);
    }

    private static String answerTo(TextView question) {
        // The shown question is looked up in the questions array, and the answer at the same index
        // is taken, so the two arrays must stay parallel. Text that is not in the array gives
        // index -1, and the answer lookup throws ArrayIndexOutOfBoundsException.
        int index = Arrays.asList(question.getResources().getStringArray(ListResourceIds.parent_zone_questions))
                .indexOf(question.getText().toString());
        return question.getResources().getStringArray(ListResourceIds.parent_zone_answers)[index];
    }

    private static void enter(EditText field, String text) {
        field.setText(text);
        // Only the key-up of Enter is dispatched, with no key-down, so the field's handling must
        // act on the key-up alone.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** The question and a PIN twice, on the screen the dashboard row leads to. */
    private static View setPinFromTheDashboardRow(FragmentActivity activity) throws Exception {
        View pinScreen = openThePinScreen(activity);
        // The correct answer unlocks the set_pin step. The same PIN then goes into both the entry
        // and the re-entry field before confirm is clicked.
        enter(pinScreen.findViewById(ResourceIds.answer_view), answerTo(pinScreen.findViewById(ResourceIds.question_text_view)));
        click(pinScreen.findViewById(ResourceIds.set_pin));
        ((EditText) pinScreen.findViewById(ResourceIds.pin_entry_view)).setText("1234");
        ((EditText) pinScreen.findViewById(ResourceIds.pin_reentry_view)).setText("1234");
        click(pinScreen.findViewById(ResourceIds.confirm_pin));
        return pinScreen;
    }

    /** Sets the PIN, enters the parents' dashboard with it and opens the menu from its header. */
    private FragmentActivity openMenuInsideTheDashboard() throws Exception {
        FragmentActivity game = openMenuSignedInWithAProfile();
        click(setPinFromTheDashboardRow(game).findViewById(ResourceIds.enter_parent_dashboard));
        // This PIN must match the 1234 set by setPinFromTheDashboardRow.
        typePin(nextDialog(null), "1234");
        // The dashboard is not opened inside the game activity. The started Intent is taken from
        // the shadow application, which consumes it, and a real OrlandoMainActivity is built from
        // it through create, start and resume.
        FragmentActivity main = Robolectric.buildActivity(OrlandoMainActivity.class,
                shadowOf(game.getApplication()).getNextStartedActivity()).setup().get();
        idle();
        // The host becomes the dashboard's activity, so visibility reads the menu opened from the
        // dashboard.
        host = main;
        // The menu button lives in the header of the fragment tagged parent_dashboard_fragment.
        click(main.getSupportFragmentManager().findFragmentByTag("parent_dashboard_fragment").getView()
                .findViewById(ResourceIds.hamburger_menu));
        return main;
    }

    private int visibility(int id) {
        // getVisibility returns only the view's own flag, not whether its parents are shown. Some
        // tests use isShown when the ancestors matter.
        return host.findViewById(id).getVisibility();
    }

    @Test
    public void showSettingsOpensTheMenuWithTheRowsOfALoggedOutUser() throws Exception {
        openMenu();

        assertTrue(HamburgerMenu.getCurrentInstance().isMenuShown());
        assertEquals(View.VISIBLE, visibility(ResourceIds.parents_settings_menu));
        assertEquals(View.VISIBLE, visibility(ResourceIds.settings_settings_menu));
        assertEquals("Parents", ((TextView) host.findViewById(ResourceIds.text_parent_dashboard_orlando)).getText().toString());
        // With no sign-in, the logout and account rows are GONE. The signed-in test below expects
        // both to be VISIBLE.
        assertEquals(View.GONE, visibility(ResourceIds.logout_menu));
        assertEquals(View.GONE, visibility(ResourceIds.account_management_menu));
    }

    @Test
    public void signedInWithAPinTheMenuShowsTheLogoutAndAccountRows() throws Exception {
        openMenuInsideTheDashboard();

        assertEquals(View.VISIBLE, visibility(ResourceIds.logout_menu));
        assertEquals(View.VISIBLE, visibility(ResourceIds.account_management_menu));
    }

    @Test
    public void withoutAPinTheDashboardRowLeadsToSettingOneThenTheDashboardAsksForIt() throws Exception {
        FragmentActivity activity = openMenuSignedInWithAProfile();
        View pinScreen = setPinFromTheDashboardRow(activity);
        // The flag is stored as soon as the PIN is confirmed, before the dashboard is entered.
        assertTrue(SharedPreferencesHelper.getInstance(activity).getIsParentPinSet());

        Application app = RuntimeEnvironment.getApplication();
        click(pinScreen.findViewById(ResourceIds.enter_parent_dashboard));
        Dialog pinDialog = nextDialog(null);
        typePin(pinDialog, "9999");
        // A wrong PIN starts no activity. The same dialog takes the second attempt, so a wrong
        // entry must not close it.
        assertNull(shadowOf(app).getNextStartedActivity());
        typePin(pinDialog, "1234");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(OrlandoMainActivity.class.getName(), opened.getComponent().getClassName());
        // The extra is read with a default of false, so the assertion fails if the extra is
        // missing.
        assertTrue(opened.getBooleanExtra("showParentsDashboard", false));
    }

    private static boolean gameWasSent(ApplicationCommand command) {
        // A message matches when its method is "Command" and its text is the command's getValue.
        // This differs from the ordinal that openMenuSignedInWithAProfile sends.
        return UnityPlayer.getSentMessages().stream().anyMatch(m -> m.method.equals("Command")
                && m.message.equals(String.valueOf(command.getValue())));
    }

    @Test
    public void turningMusicAndSoundOffInSettingsStoresThemAndTellsTheGame() throws Exception {
        FragmentActivity activity = (FragmentActivity) openMenu();
        click(activity.findViewById(ResourceIds.settings_settings_menu));
        // The messages are cleared after the settings screen opens, so only the ones sent by the
        // switch clicks count.
        UnityPlayer.clearSentMessages();

        // Each switch is clicked once, and both settings are expected to be false afterwards, so
        // both start out on.
        click(detailScreen(activity).findViewById(ResourceIds.music_setting_switch));
        click(detailScreen(activity).findViewById(ResourceIds.sound_setting_switch));

        assertFalse(SharedPreferencesHelper.getInstance(activity).getMusicSetting());
        assertFalse(SharedPreferencesHelper.getInstance(activity).getSoundSettingEnabled());
        assertTrue(gameWasSent(ApplicationCommand.UpdateMusicStatus));
        assertTrue(gameWasSent(ApplicationCommand.UpdateSoundEffectStatus));
    }

    /** Answers the parental question dialog and continues. */
    private static void answerTheQuestion(Dialog question) {
        // The answer is found from the question shown in the dialog, entered with Enter, and then
        // confirmed with the primary button.
        enter(question.findViewById(ResourceIds.editTextQes), answerTo(question.findViewById(ResourceIds.textViewQes)));
        click(question.findViewById(ResourceIds.buttonPrimary));
    }

    @Test
    public void theAnalyticsSwitchAfterTheQuestionTurnsTaggingApptentiveAndCrashlyticsOnThenOff() throws Exception {
        FragmentActivity activity = (FragmentActivity) openMenu();
        click(activity.findViewById(ResourceIds.settings_settings_menu));
        View analytics = detailScreen(activity).findViewById(ResourceIds.analytics_switch);
        AppTaggingInterface tagging = ((OHCApplication) activity.getApplication()).getmAppInfraInterface().getTagging();
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance(activity);
        // The recorded calls are cleared, so the assertions see only the calls made by this
        // toggle.
        Apptentive.CALLS.clear();
        FirebaseCrashlytics.CALLS.clear();

        click(analytics);
        Dialog question = nextDialog(null);
        answerTheQuestion(question);
        // The consent state is stored as 1 when analytics is on and as 0 when it is off.
        assertEquals(1, prefs.getAnalyticsConsentState());
        assertEquals(AppTaggingInterface.PrivacyStatus.OPTIN, tagging.getPrivacyConsent());
        assertTrue(Apptentive.CALLS.stream().anyMatch(call -> call.startsWith("register(")));
        // Exact list equality: after the first toggle, Crashlytics got that one call and no other.
        assertEquals(List.of("setCrashlyticsCollectionEnabled(true)"), FirebaseCrashlytics.CALLS);

        click(analytics);
        // The first question dialog is passed in, so a dialog that is still latest from the first
        // toggle is not mistaken for the new one.
        answerTheQuestion(nextDialog(question));
        assertEquals(0, prefs.getAnalyticsConsentState());
        assertEquals(AppTaggingInterface.PrivacyStatus.OPTOUT, tagging.getPrivacyConsent());
        // contains is used here because the list still holds the call made by the first toggle.
        assertTrue(FirebaseCrashlytics.CALLS.contains("setCrashlyticsCollectionEnabled(false)"));
        assertTrue(FirebaseCrashlytics.CALLS.contains("deleteUnsentReports()"));
    }

    @Test
    public void theBrushHeadReminderSwitchStoresItAndBroadcastsToTheDashboard() throws Exception {
        FragmentActivity activity = (FragmentActivity) openMenu();
        List<Intent> heard = new ArrayList<>();
        // The receiver is registered before the switch is clicked, and the click's idle delivers
        // the broadcast before heard is checked.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, new IntentFilter("ACTION_UPDATE_BRUSHHEAD_REMINDER"));
        click(activity.findViewById(ResourceIds.settings_settings_menu));
        // The value is read before the click, so the test holds whichever default the reminder
        // has.
        boolean before = SharedPreferencesHelper.getInstance(activity).getBrushingHeadNotification();

        View reminderSwitch = detailScreen(activity).findViewById(ResourceIds.brushing_remainder_switch);
        // It stands beside the "Brush head reminder" text, not in the brushing routine row.
        assertEquals(detailScreen(activity).findViewById(ResourceIds.brush_head_reminders).getParent(), reminderSwitch.getParent());
        click(reminderSwitch);

        assertEquals(!before, SharedPreferencesHelper.getInstance(activity).getBrushingHeadNotification());
        // Exactly one broadcast per toggle: a duplicate send would fail this check.
        assertEquals(1, heard.size());
    }

    @Test
    public void aNewBrushingTimeIsStoredOnLeavingTheRoutineScreen() throws Exception {
        FragmentActivity activity = (FragmentActivity) openMenu();
        click(activity.findViewById(ResourceIds.settings_settings_menu));
        click(detailScreen(activity).findViewById(ResourceIds.brushingRoutine));

        View routine = detailScreen(activity);
        ((SeekBar) routine.findViewById(R.id.weekday_morning_brush_time_seek)).setProgress(30);
        // Nothing is asserted between the seek and the back click, so the stored time is expected
        // to be written when the screen is left.
        click(routine.findViewById(R.id.back_settings_btn));

        assertTrue(SharedPreferencesHelper.getInstance(activity).getWeekdayMorningBrushTime().startsWith("7:30"));
    }

    @Test
    public void aSparklyBedtimeSetOnThePickersDialIsStoredAndShown() throws Exception {
        FragmentActivity activity = (FragmentActivity) openMenu();
        click(activity.findViewById(ResourceIds.settings_settings_menu));
        click(detailScreen(activity).findViewById(ResourceIds.brushingRoutine));
        TextView bedtime = detailScreen(activity).findViewById(R.id.sparkly_bedtime_time_picker_text);

        click(bedtime);
        // The picker is found as a dialog fragment by its tag. Its dial is set to 20:45, and then
        // OK is clicked.
        TimePickerDialog picker = (TimePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("TIME_PICKER_DIALOG");
        ((RadialPickerLayout) picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker))
                .setTime(new Timepoint(20, 45));
        click(picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));

        // 20:45 is stored in 12-hour form as "8:45 PM", and the row's text starts with the same
        // time.
        assertEquals("8:45 PM", SharedPreferencesHelper.getInstance(activity).getSparklyBedTime());
        assertTrue(bedtime.getText().toString().startsWith("8:45"));
    }

    @Test
    public void threeWrongAnswersToTheQuestionLockItForAMinute() throws Exception {
        FragmentActivity activity = openMenuSignedInWithAProfile();
        EditText answer = openThePinScreen(activity).findViewById(ResourceIds.answer_view);
        // The field is enabled before each of the three wrong answers and disabled after the
        // third.
        for (int i = 0; i < 3; i++) {
            assertTrue(answer.isEnabled());
            enter(answer, "wrong");
        }
        assertFalse(answer.isEnabled());

        // Opened again (Help's set-PIN row) within the minute it stays locked; after it, it opens.
        HamburgerMenu.getCurrentInstance().showSetParentPinLayout("");
        idle();
        assertFalse(detailScreen(activity).findViewById(ResourceIds.answer_view).isEnabled());
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance(activity);
        // The last entry time is stored as the text of a double. Subtracting 60_000 moves it one
        // minute back, so reopening the screen finds the lock over and enables the field.
        prefs.setLastParentEntryPin(Double.toString(Double.parseDouble(prefs.getLastParentEntryPin()) - 60_000));
        HamburgerMenu.getCurrentInstance().showSetParentPinLayout("");
        idle();
        assertTrue(detailScreen(activity).findViewById(ResourceIds.answer_view).isEnabled());
    }

    @Test
    public void showFAQsOpensTheCategoriesAndAQuestionOpensItsAnswer() throws Exception {
        // The ShowFAQs command lands on the FAQ categories, and product_features opens one of
        // them.
        List<Activity> reached = AppStart.start("ShowFAQs");
        FragmentActivity activity = (FragmentActivity) reached.get(reached.size() - 1);
        click(detailScreen(activity).findViewById(R.id.product_features));

        View faq = detailScreen(activity);
        TextView answer = faq.findViewById(ResourceIds.answer_text_view);
        // The answer stays GONE until its question row is clicked.
        assertEquals(View.GONE, answer.getVisibility());
        click(faq.findViewById(ResourceIds.question_layout));
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals("The app works with the connected Sonicare For Kids toothbrush.", answer.getText().toString());
    }

    @Test
    public void insideTheDashboardTheAboutRowOpensWithoutAPinAndShowsTheTermsInAWebView() throws Exception {
        FragmentActivity main = openMenuInsideTheDashboard();
        click(main.findViewById(ResourceIds.about_settings_menu));

        View about = detailScreen(main);
        // isShown is true only when the view and all its ancestors are visible.
        assertTrue(about.findViewById(ResourceIds.tvAppVerionText).isShown());
        assertTrue(((TextView) about.findViewById(ResourceIds.tvAppVerionText)).getText().toString().contains("5.2.2"));
        click(about.findViewById(ResourceIds.tvTermsCondition));
        // The terms replace the About layout with the web view on the same screen.
        assertEquals(View.VISIBLE, about.findViewById(ResourceIds.wbOpenSourceLicense).getVisibility());
        assertEquals(View.GONE, about.findViewById(ResourceIds.llAboutUs).getVisibility());
        // The region's document from TC.json; back, then the privacy notice from privacynotice.json.
        assertEquals("https://legal.example/us/terms", shadowOf((WebView) about.findViewById(ResourceIds.wbOpenSourceLicense)).getLastLoadedUrl());
        click(about.findViewById(ResourceIds.back_settings_btn));
        // The detail screen is read again after back, because its view may have been replaced.
        about = detailScreen(main);
        click(about.findViewById(ResourceIds.tvPrivacyPolicyLink));
        assertEquals("https://legal.example/us/privacy-notice", shadowOf((WebView) about.findViewById(ResourceIds.wbOpenSourceLicense)).getLastLoadedUrl());
        // Back, then the open-source licenses: a page the app bundles.
        click(about.findViewById(ResourceIds.back_settings_btn));
        about = detailScreen(main);
        click(about.findViewById(ResourceIds.open_source_license));
        String licenses = shadowOf((WebView) about.findViewById(ResourceIds.wbOpenSourceLicense)).getLastLoadedUrl();
        // The only check here: open throws an IOException if the loaded page is not a bundled
        // asset.
        main.getAssets().open(licenses.replace("file:///android_asset/", "")).close();
    }

    @Test
    public void aMailLinkInAboutThatNoAppOpensIsTakenWithoutACrash() throws Exception {
        FragmentActivity activity = (FragmentActivity) openMenu();
        HamburgerMenu.getCurrentInstance().showPrivacyPolicy(); // as the FAQ's privacy link opens About
        idle();
        WebView page = detailScreen(activity).findViewById(ResourceIds.wbOpenSourceLicense);
        // With activity checks on, starting an activity that nothing resolves throws
        // ActivityNotFoundException instead of being recorded.
        shadowOf(activity.getApplication()).checkActivities(true); // no installed app handles mailto:
        // true means the client took the URL itself, and no exception escaped it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:care@example.com"));
    }

    @Test
    public void contactUsShowsTheRegionsNumberAndOpensItsChat() throws Exception {
        List<Activity> reached = AppStart.start("ShowFAQs");
        FragmentActivity activity = (FragmentActivity) reached.get(reached.size() - 1);
        // Going back from the FAQ screen leads to the screen that holds the contact_us row.
        click(detailScreen(activity).findViewById(R.id.back_settings_btn));
        click(detailScreen(activity).findViewById(ResourceIds.contact_us));

        // The default region, US, in Telephone_Numbers.json and livechaturl.json.
        View contact = detailScreen(activity);
        assertTrue(((TextView) contact.findViewById(ResourceIds.call_philips_num)).getText().toString().endsWith(" +1-800-555-0199"));
        click(contact.findViewById(ResourceIds.chat_philips));
        // The chat is opened as an activity whose data is the region's chat URL, read from the
        // activity's shadow.
        assertEquals("https://livechat.example/?country=US", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void logoutFromTheDashboardsMenuSignsOutAndTheMainScreenReloadsTheProfiles() throws Exception {
        FragmentActivity main = openMenuInsideTheDashboard();

        click(main.findViewById(ResourceIds.logout_menu));

        // The sign-out is checked at once; the main screen reloads asynchronously, so its profile
        // list is polled for.
        assertFalse(UserSessionHelper.isUserLoggedIn());
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("profile_container_fragment").isResumed());
    }

    @Test
    public void onTheNewPlatformAccountManagementOpensTheAccountScreenInTheMenu() throws Exception {
        FragmentActivity main = openMenuInsideTheDashboard();
        // As the sign-in flow marks a user signed in on the new platform (after the token exchange).
        SharedPreferencesHelper.getInstance(main).setIsLoggedInOnNewUDIPlatform(true);

        click(main.findViewById(ResourceIds.account_management_menu));

        // Opening account management keeps the user signed in.
        assertTrue(UserSessionHelper.isUserLoggedIn());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("menu_detail_fragment") instanceof AccountManagementFragment);
        assertTrue(detailScreen(main).findViewById(ResourceIds.registration_lib_layout).isShown());
    }

    /** Taps the Compose button with the label in the newest dialog, through its semantics as a tap would. */
    private static void tapComposeButton(String label) {
        Jobs.tap(Jobs.dialogNode(label));
        idle();
    }

    @Test
    public void revokingTheBackupConsentAfterThePinStoresItAndHidesTheRow() throws Exception {
        FragmentActivity main = openMenuInsideTheDashboard();
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance(main);
        // The home country the sign-in stored, the backup consent and its confirmation.
        prefs.setHomeCountry("US");
        // Both the consent and its confirmation are set, which the row's isShown check below
        // expects.
        prefs.setCOPPAConsentStatus(true);
        prefs.setCOPPAConsentConfirmationConsentStatus(true);
        click(main.findViewById(ResourceIds.settings_settings_menu));
        View row = detailScreen(main).findViewById(ResourceIds.coppa_consent_layout);
        assertTrue(row.isShown());

        click(detailScreen(main).findViewById(ResourceIds.coppa_consent_switch));
        // The switch asks for the PIN before the revoke dialog appears.
        typePin(nextDialog(null), "1234");
        for (String button : List.of("cancel", "revoke_consent")) {
            // Each label is read from CustomResource by its key, and the key is used as the
            // assertion message, so a failure names the button.
            assertTrue(button, Jobs.readsWhole(Jobs.dialogNode(((CustomResource) main.getResources()).getResString(button))));
        }
        tapComposeButton(((CustomResource) main.getResources()).getResString("revoke_consent"));

        // The revocation lands asynchronously, so the row is polled until it is GONE before the
        // stored values are checked.
        waitFor(() -> row.getVisibility() == View.GONE);
        assertFalse(prefs.getCOPPAConsentStatus());
        assertFalse(prefs.getCOPPAConsentConfirmationConsentStatus());
        // The consent store records "coppa" as rejected, beside the two preference flags.
        assertEquals(ConsentStates.rejected, ConsentStore.getInstance().load("coppa").getConsentState());
    }

    @Test
    public void theFirmwareAndDeveloperRowsStayHiddenWithoutAHandleOfferingTheUpdate() throws Exception {
        openMenu();
        // The flag is set after the menu is already showing, so showHamburgerMenu is called again
        // to rebuild the rows with it. Both rows stay GONE because no handle is stored.
        SharedPreferencesHelper.getInstance(host).setIsFwUpgradeEnabled(true);
        HamburgerMenu.getCurrentInstance().showHamburgerMenu();
        idle();

        assertEquals(View.GONE, visibility(ResourceIds.fw_update_menu));
        assertEquals(View.GONE, visibility(ResourceIds.developer_options_menu));
    }

    @Test
    public void onTheGameScreenATouchOnTheGameClosesTheOpenMenu() throws Exception {
        openMenu();
        // The first UnityPlayer view inside the main container is taken; get(0) throws if there is
        // none.
        View game = Jobs.views(host.findViewById(ResourceIds.main_activity_container), UnityPlayer.class).get(0);
        assertTrue(HamburgerMenu.getCurrentInstance().isMenuShown());

        // Only an ACTION_DOWN at (10, 10) is sent, with no up event, and it is enough to close the
        // menu.
        game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle();

        assertFalse(HamburgerMenu.getCurrentInstance().isMenuShown());
    }

    @Test
    public void insideTheDashboardHelpOpensToothTipsAndPagingMovesTheCounter() throws Exception {
        FragmentActivity main = openMenuInsideTheDashboard();
        click(main.findViewById(ResourceIds.support_settings_menu));
        click(detailScreen(main).findViewById(ResourceIds.tooth_tips));

        View tips = main.getSupportFragmentManager().findFragmentByTag("tips_fragment_toothtips").getView();
        ((androidx.viewpager.widget.ViewPager) ((com.philips.cl.di.ohc.kids.kidsdashboard.PagerContainer)
                tips.findViewById(ResourceIds.pager_container_tips)).getViewPager()).setCurrentItem(1);
        idle();
        assertEquals("02/", ((TextView) tips.findViewById(ResourceIds.current_tip)).getText().toString());
        // The description's first line ends after more than one character, so the text is not
        // broken after its first letter.
        assertTrue(((TextView) tips.findViewById(ResourceIds.notification_description)).getLayout().getLineEnd(0) > 1);
    }

    /** Holds the app's data thread (DBHandlerThread) behind the requests already sent, as a long write would, until the returned latch opens. */
    private static CountDownLatch holdTheDataThread() {
        CountDownLatch release = new CountDownLatch(1);
        // The callback of a profile-list request blocks for up to 10 s on the latch. While it
        // waits, later requests to the data thread queue behind it.
        Jobs.tasks().getProfileContainerHelper().getUserProfileList((code, data) -> {
            try {
                // If the latch is never opened, the wait ends after 10 s and the thread moves on;
                // an interrupt is swallowed the same way.
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        }, Jobs.app().getContentResolver());
        return release;
    }

    /** With a kid's handle stored, the Bluetooth troubleshooting tips open past the first tip, also while the data thread is busy. */
    @Test
    public void withAConnectedHandleTheTroubleshootingTipsSkipTheFirstTip() throws Exception {
        FragmentActivity main = openMenuInsideTheDashboard();
        Profile kid = Jobs.storeProfile("Ann", "profile-ann");
        Handle handle = new Handle();
        handle.setUuid("handle-ann");
        // Jobs.await waits for the store's callback, so the handle is in place before Help is
        // opened.
        Jobs.await(cb -> Jobs.tasks().getHandleContainerHelper().storeHandleForProfile(cb, handle, kid, main.getContentResolver()));
        click(main.findViewById(ResourceIds.support_settings_menu));

        // The screen's connection check waits for one busy spell, the pages' own check for a second.
        CountDownLatch busy = holdTheDataThread();
        click(detailScreen(main).findViewById(ResourceIds.ble_troubles));
        CountDownLatch stillBusy = holdTheDataThread();
        // The first hold is released only after the second is queued, so the pages' own check
        // still finds the thread busy.
        busy.countDown();
        View tips = main.getSupportFragmentManager().findFragmentByTag("tips_fragment_bluetooth").getView();
        ViewPager pager = ((PagerContainer) tips.findViewById(ResourceIds.pager_container_tips)).getViewPager();
        // The test waits until page 0's view exists, and only then releases the second hold.
        waitFor(() -> pager.findViewWithTag(0) != null);
        stillBusy.countDown();

        // Page 0 shows the subheader at index 1, so the first tip has been skipped.
        assertEquals(((CustomResource) main.getResources()).getResArray(ListResourceIds.ble_tips_subheader)[1],
                ((TextView) pager.findViewWithTag(0).findViewById(ResourceIds.notification_subtitle)).getText().toString());
    }

    /** Leaving the Bluetooth troubleshooting tips before their connection check answers leaves the data thread answering. */
    @Test
    public void leavingTheTroubleshootingTipsBeforeTheConnectionCheckAnswersKeepsTheDataThread() throws Exception {
        FragmentActivity main = openMenuInsideTheDashboard();
        click(main.findViewById(ResourceIds.support_settings_menu));

        CountDownLatch busy = holdTheDataThread();
        click(detailScreen(main).findViewById(ResourceIds.ble_troubles));
        // Back is pressed while the connection check is still held behind the busy thread.
        main.onBackPressed();
        idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("tips_fragment_bluetooth"));
        // The hold is released only after the fragment is gone, so the check answers with no tips
        // screen to receive it.
        busy.countDown();

        // A later request is still answered (Jobs.await fails on no answer).
        Jobs.await(cb -> Jobs.tasks().getProfileContainerHelper().getUserProfileList(cb, main.getContentResolver()));
    }
}
