/*
 * Runs the app's language, region, remote configuration and update checks end to end under
 * Robolectric. The app is started through AppStart, and packs and configuration come from a local
 * server whose responses ContentFiles sets for each test. freshProcess clears the singletons
 * before each test, and serverDefaults restores the server afterward. The helpers reach the
 * language and region screen and its language list through fragment tags. completeDownload does
 * the system DownloadManager's work, so the app's own completion handling stores the pack.
 * latestDialog finds a showing dialog by its text.
 */
package com.philips.cl.di.ohc.kids.Localization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Jobs.app;
import static start.Jobs.storeProfile;
import static start.Jobs.views;
import static start.Jobs.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belvofen.androidplugins.InterAppApi;
import com.belvofen.androidplugins.InterAppWrapper;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.R;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.platform.pim.PIMLaunchFlow;
import com.philips.platform.pim.PIMLaunchInput;
import com.philips.cl.di.ohc.kids.userdata.UserSessionHelper;

import localserver.ContentFiles;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import start.AppStart;

/** Language packs, regions, the remote configuration and the app-update check, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LanguagePackTest {

    /** Each test starts as a fresh process would: no singletons or statics left by an earlier test. */
    @Before
    public void freshProcess() {
        // Clearing the static instances by reflection makes getInstance build new ones for this
        // test's application.
        ReflectionHelpers.setStaticField(SharedPreferencesHelper.class, "mSharedPreferencesHelper", null);
        ReflectionHelpers.setStaticField(app.config.ConfigManager.class, "instance", null);
        // Sets the static flag to the same value before every test, whatever an earlier test left
        // in it.
        OrlandoMainActivity.isBackGround = true;
    }

    @After
    public void serverDefaults() {
        ContentFiles.reset();
    }

    @Test
    public void theLanguageListShowsTheServersLanguages() throws Exception {
        ListView list = openLanguageList();
        // Four rows: two fixed entries followed by the server's languages.
        assertEquals(List.of("Default", "Automatic", "Français", "Deutsch"), names(list));
    }

    @Test
    public void choosingFrenchDownloadsAndAppliesItAndAfterARelaunchTitlesShowThePacksText() throws Exception {
        ListView list = openLanguageList();
        // The row index serves as the view's position and as its id; this holds because
        // openLanguageList waits until all four rows are children.
        int french = names(list).indexOf("Français");
        list.performItemClick(list.getChildAt(french), french, french);
        completeDownload();
        // The pack is stored under "JSONfr_FR"; the test waits until it contains text from the
        // pack.
        waitFor(() -> SharedPreferencesHelper.getInstance(app()).getLanguageStrings("JSONfr_FR").contains("Choisir"));
        Dialog completed = latestDialog("Language download completed");
        completed.findViewById(ResourceIds.yes_btn).performClick();
        // Confirming the completion dialog makes the downloaded language the current one.
        assertEquals("fr_FR", SharedPreferencesHelper.getInstance(app()).getCurrentLangauage("LOCALIZATION_LANGUAGE"));

        // Opening the screen starts the app again, so the title is read after a relaunch. The
        // region label is expected to stay in English.
        View screen = openLanguageRegionScreen();
        assertEquals("Choisir la langue", text(screen, ResourceIds.detail_menu_title));
        assertEquals("Supported regions", text(screen, ResourceIds.tvSelectRegion));
    }

    @Test
    public void tappingASecondLanguageBeforeTheFirstArrivesStoresBothPacks() throws Exception {
        ListView list = openLanguageList();
        // Both taps happen before any download completes, so two requests are pending at once.
        for (String language : List.of("Français", "Deutsch")) {
            int row = names(list).indexOf(language);
            list.performItemClick(list.getChildAt(row), row, row);
        }
        // The app's static list of enqueued ids; its last two entries are the French and German
        // requests, in tap order.
        List<Long> enqueued = OrlandoMainActivity.mDownloadingCodeList;
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance(app());
        // Each completion is sent under its own id, so the French pack must be stored even though
        // the German request was enqueued after it.
        completeDownload(enqueued.get(enqueued.size() - 2));
        waitFor(() -> prefs.getLanguageStrings("JSONfr_FR").contains("Choisir"));
        completeDownload(enqueued.get(enqueued.size() - 1));
        waitFor(() -> prefs.getLanguageStrings("JSONde_DE").contains("Sprache"));
    }

    @Test
    public void aNewerVersionOfTheAppliedPackPromptsAnUpdate() throws Exception {
        AppStart.start("");
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance(app());
        prefs.setCurrentLanguage("LOCALIZATION_LANGUAGE", "fr_FR");
        // Stored version 1 of the applied pack; the server reports 2 on the next start.
        prefs.setLanguagePackVersion("fr_FR", "1");
        ContentFiles.setPackVersion("fr_FR", "2");
        // The app is launched again; the stored language is applied at the start.
        AppStart.start("ShowProfiles");
        // latestDialog's wait is the assertion here.
        latestDialog("A language update is available.");
    }

    @Test
    public void aNewerAppVersionInVersionXmlShowsTheUpdateDialog() throws Exception {
        ContentFiles.setVersionXml("NewAppVersionConfirmed", "5.3.0", "236");
        List<Activity> reached = AppStart.start("ShowProfiles");
        OrlandoMainActivity main = (OrlandoMainActivity) reached.get(reached.size() - 1);
        // The update dialog is read from the activity's private AppUpdateDialog field by
        // reflection.
        waitFor(() -> ((Dialog) ReflectionHelpers.getField(main, "AppUpdateDialog")).isShowing());
        assertEquals("Update", ((TextView) ((Dialog) ReflectionHelpers.getField(main, "AppUpdateDialog")).findViewById(ResourceIds.confirm_button)).getText().toString());
    }

    @Test
    public void newerTermsInConfigXmlRaiseTheProfileBadgeAndTheParentsDashboardPrompt() throws Exception {
        SharedPreferencesHelper.getInstance(app()).setTermsAndConditionsVersion("1");
        // The stored terms version is 1, and the asserted end value 2 matches the first value
        // given to the server config.
        ContentFiles.setConfig(2, 1);
        AppStart.start("");
        // One stored profile, so the pager has a page other than the add page.
        storeProfile("Sam", "kid-sam");
        PIMLaunchInput login = new PIMLaunchInput();
        login.setPIMLaunchFlow(PIMLaunchFlow.LOGIN);
        // Runs the LOGIN flow of the PIM interface with no activity before the profiles are shown.
        UserSessionHelper.getPimInterface().launch(null, login);
        InterAppWrapper.SendNativeCommand(InterAppApi.ApplicationCommand.ShowProfiles.ordinal());
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // The command makes the app ask for a main screen; the test builds it from that pending
        // intent.
        OrlandoMainActivity main = Robolectric.buildActivity(OrlandoMainActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        waitFor(() -> main.findViewById(ResourceIds.myviewpager) != null && ((ViewGroup) main.findViewById(ResourceIds.myviewpager)).getChildCount() > 0);
        ViewGroup pages = main.findViewById(ResourceIds.myviewpager);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getId() != ResourceIds.addprofile1_id) pages.getChildAt(i).performClick(); // Sam's page, not the add page
        }
        // The badge becomes visible only after the profile page has been clicked.
        waitFor(() -> main.findViewById(ResourceIds.imgBadge).getVisibility() == View.VISIBLE);

        Robolectric.buildActivity(OrlandoMainActivity.class,
                new Intent(app(), OrlandoMainActivity.class).putExtra("showParentsDashboard", true)).setup();
        latestDialog("Terms and conditions");
        // By the time the terms dialog shows, the stored version already matches the server's.
        assertEquals("2", SharedPreferencesHelper.getInstance(app()).getTermsAndConditionsVersion());
    }

    @Test
    public void theRegionListComesFromTheAssetsAndATapSelectsARegion() throws Exception {
        View screen = openLanguageRegionScreen();
        screen.findViewById(ResourceIds.rlSupportedRegionss).performClick();
        FragmentActivity host = (FragmentActivity) screen.getContext();
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("menu_detail_fragment").getView()
                .findViewById(ResourceIds.language_listView) != null);
        ListView regions = host.getSupportFragmentManager().findFragmentByTag("menu_detail_fragment").getView()
                .findViewById(ResourceIds.language_listView);
        // Three regions come from the assets; waiting for exactly three rows ensures that all of
        // them are children.
        waitFor(() -> regions.getChildCount() == 3);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < regions.getChildCount(); i++) names.add(text(regions.getChildAt(i), R.id.region_name));
        assertEquals(List.of("France", "Germany", "United States"), names);
        // The second row, Germany, is expected to store the region code "DE".
        regions.getChildAt(1).findViewById(R.id.rlParentLayout).performClick();
        assertEquals("DE", SharedPreferencesHelper.getInstance(app()).getSelectedRegion());
    }

    // --- driving the app ---

    /** The game's ShowSettings opens the menu; Settings, then its language row, opens the language and region screen. */
    private static View openLanguageRegionScreen() throws Exception {
        // The last activity reached after the ShowSettings start hosts the menu.
        List<Activity> reached = AppStart.start("ShowSettings");
        FragmentActivity host = (FragmentActivity) reached.get(reached.size() - 1);
        host.findViewById(ResourceIds.settings_settings_menu).performClick();
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("menu_detail_fragment").getView()
                .findViewById(ResourceIds.languageSetterSwitch) != null);
        host.getSupportFragmentManager().findFragmentByTag("menu_detail_fragment").getView()
                .findViewById(ResourceIds.languageSetterSwitch).performClick();
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("language_list_fragment").getView()
                .findViewById(ResourceIds.rlSupportedLanguages) != null);
        return host.getSupportFragmentManager().findFragmentByTag("language_list_fragment").getView();
    }

    /** The language row of that screen opens the language list, filled from the server's manifest. */
    private static ListView openLanguageList() throws Exception {
        View screen = openLanguageRegionScreen();
        FragmentActivity host = (FragmentActivity) screen.getContext();
        screen.findViewById(ResourceIds.rlSupportedLanguages).performClick();
        // Returns only once all four rows are attached, so callers can index rows by position.
        waitFor(() -> ((ListView) host.getSupportFragmentManager().findFragmentByTag("language_list_fragment").getView()
                .findViewById(ResourceIds.language_listView)).getChildCount() == 4);
        return host.getSupportFragmentManager().findFragmentByTag("language_list_fragment").getView()
                .findViewById(ResourceIds.language_listView);
    }

    /**
     * Plays the system DownloadManager's part for the request the app enqueued: fetches the file into
     * the destination the request names, marks it successful and announces DOWNLOAD_COMPLETE.
     */
    private static void completeDownload() throws Exception {
        // The app keeps the ids it enqueued.
        completeDownload(OrlandoMainActivity.mDownloadingCodeList.get(OrlandoMainActivity.mDownloadingCodeList.size() - 1));
    }

    /** As completeDownload, for the request the app enqueued under this id. */
    private static void completeDownload(long id) throws Exception {
        DownloadManager downloads = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager system = shadowOf(downloads);
        // Looks up the request the app enqueued under this id in the shadow's record.
        DownloadManager.Request request = system.getRequest(id);
        ShadowDownloadManager.ShadowRequest shadowRequest = shadowOf(request);
        // Reads the request's URL from the test process and copies it to the request's destination
        // path, replacing any file already there.
        try (InputStream in = new URL(shadowRequest.getUri().toString()).openStream()) {
            Files.copy(in, new File(shadowRequest.getDestination().getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Marks the request successful, so a status query by the app reads success.
        shadowRequest.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The broadcast carries the id, so the app can tell which of its requests finished.
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
    }

    /** Waits for a shown dialog whose title (or description) reads the text. */
    private static Dialog latestDialog(String text) throws InterruptedException {
        // Matches only dialogs that are still showing and that hold a TextView whose whole text
        // equals the given text.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && hasText(d, text)));
        // reduce keeps the last match, which is the most recently shown dialog.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && hasText(d, text)).reduce((a, b) -> b).get();
    }

    private static boolean hasText(Dialog dialog, String text) {
        // Compares each TextView's full text, so a longer text that merely contains the given one
        // does not match.
        return views(dialog.getWindow().getDecorView(), TextView.class).stream().anyMatch(v -> text.contentEquals(v.getText()));
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // Reads each row's language_name text, in row order.
        for (int i = 0; i < list.getChildCount(); i++) names.add(text(list.getChildAt(i), ResourceIds.language_name));
        return names;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
