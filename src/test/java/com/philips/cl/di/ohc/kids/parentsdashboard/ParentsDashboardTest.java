/*
 * UI tests of the parents' dashboard. The setup resets the preferences singleton, starts the app
 * and stores two kids, Sam with two open credit requests from yesterday and a session recorded two
 * days ago. Each test opens the dashboard in one of two ways: by launching OrlandoMainActivity
 * with the showParentsDashboard extra, or through the profile list and the PIN dialog. shown then
 * waits until the session views are drawn. The tests act as a parent, tapping views and Compose
 * semantics nodes, and check both what is drawn and what the TaskHandler's helpers then read back
 * from storage.
 */
package com.philips.cl.di.ohc.kids.parentsdashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.belvofen.androidplugins.InterAppApi;
import com.belvofen.androidplugins.InterAppWrapper;

import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.model.brushing.BrushingSession;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.model.profileParentalAward.ProfileParentalAward;
import com.philips.cl.di.ohc.kids.gdpr.Consent;
import com.philips.cl.di.ohc.kids.coppa.ParentalConsentFragment;
import com.philips.cl.di.ohc.kids.kidsdashboard.PagerContainer;
import com.philips.cl.di.ohc.kids.model.handle.Handle;
import com.philips.cl.di.ohc.kids.task.TaskHandler;
import com.philips.cl.di.ohc.kids.userdata.UserSessionHelper;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.platform.appinfra.consentmanager.ConsentStore;
import com.philips.platform.pim.PIMLaunchFlow;
import com.philips.platform.pim.PIMLaunchInput;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import start.AppStart;

import static start.Jobs.await;
import static start.Jobs.overlap;
import static start.Jobs.readsWhole;
import static start.Jobs.session;
import static start.Jobs.storeSessions;
import static start.Jobs.storeProfile;
import static start.Jobs.tap;
import static start.Jobs.views;
import static start.Jobs.waitFor;

/** The parents' dashboard with two stored kids, opened as the game's ShowParentsDashboard command opens it, or through the parent PIN. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ParentsDashboardTest {

    /**
     * The Robolectric application, cast to OHCApplication wherever its TaskHandler or DSC module
     * is needed.
     */
    private Application app;
    private TaskHandler tasks;
    /**
     * Built at field initialisation, so each test instance has its own pair of yesterday's
     * requests; their UUIDs are what later locates their views on the dashboard.
     */
    private final BrushingSession morningAsk = session(1, "09:00:00Z", "requested");
    private final BrushingSession eveningAsk = session(1, "20:00:00Z", "requested");
    /**
     * Root view of the fragment tagged parent_dashboard_fragment; it is set only by shown, so
     * every test must open the dashboard before using it.
     */
    private View dashboard;

    @Before
    public void twoStoredKids() throws Exception {
        // A fresh process: the preferences helper is a static singleton that outlives an earlier test's app.
        ReflectionHelpers.setStaticField(SharedPreferencesHelper.class, "mSharedPreferencesHelper", null);
        // Runs after the singleton field is nulled, so the helper later obtained for this app is
        // built afresh.
        AppStart.start("");
        app = RuntimeEnvironment.getApplication();
        tasks = ((OHCApplication) app).getTaskHandler();
        // The returned Profile is kept because the sessions below must be stored for Sam.
        Profile sam = storeProfile("Sam", "kid-sam");
        storeProfile("Ana", "kid-ana");
        // Tests expect Sam's badge to read 2 from the two requests; the recorded session shows as
        // a plain recorded day.
        List<BrushingSession> asks = new ArrayList<>(List.of(morningAsk, eveningAsk, session(2, "08:00:00Z", "recorded")));
        await(cb -> tasks.getBrushingSessionContainerHelper().storeBrushingSessionsToDB(cb, asks, sam, app.getContentResolver()));
    }

    /** Opens the dashboard as the game's ShowParentsDashboard command does (its intent extra). */
    private void openedByTheGame() throws Exception {
        // setup() takes the activity through create, start and resume, and the intent extra makes
        // it show the dashboard fragment.
        OrlandoMainActivity main = Robolectric.buildActivity(OrlandoMainActivity.class,
                new Intent(app, OrlandoMainActivity.class).putExtra("showParentsDashboard", true)).setup().get();
        shown(main);
    }

    private void shown(OrlandoMainActivity main) throws Exception {
        // Waits in two stages: first until the fragment has a view, then, below, until its data
        // has loaded.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("parent_dashboard_fragment").getView() != null);
        dashboard = main.getSupportFragmentManager().findFragmentByTag("parent_dashboard_fragment").getView();
        // The dashboard counts as loaded only when a BrushingSessionView tagged with morningAsk's
        // UUID exists, since the tests act on those views.
        waitFor(() -> views(dashboard, BrushingSessionView.class).stream().anyMatch(v -> morningAsk.getUuid().equals(v.getTag(ResourceIds.TAG_BRUSHING_UUID))));
    }

    @Test
    public void theProfileListsParentsButtonAsksForThePinAndOpensTheDashboard() throws Exception {
        openedThroughThePin();
        assertEquals(2, rows().size());
    }

    /** Signed in with data consent and a parent PIN; the profile list's Parents button, then the PIN. */
    private void openedThroughThePin() throws Exception {
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance(app);
        // The PIN and the flag saying one is set are both stored, so the dashboard button asks for
        // this PIN.
        prefs.setParentPin("1234");
        prefs.setIsParentPinSet(true);
        prefs.setAnalyticsConsentShown(true); // answered at an earlier visit
        for (Consent data : List.of(Consent.MOMENT, Consent.DATACONSENT)) { // data consent given at the sign-in
            // Saves each consent's first type as given, under its definition's version.
            ConsentStore.getInstance().save(data.getConsentTypes().get(0), true, data.getConsentDefinition().getVersion());
        }
        PIMLaunchInput login = new PIMLaunchInput(); // signed in, as LoginFlowHandler launches it
        login.setPIMLaunchFlow(PIMLaunchFlow.LOGIN);
        // Launches the login flow with no activity, leaving the PIM interface signed in.
        UserSessionHelper.getPimInterface().launch(null, login);
        ((OHCApplication) app).intializeDscModule(); // as the sign-in's token exchange ends
        // Sends the ShowProfiles command as the game would. Idling the main looper lets the
        // resulting activity start be recorded, and the next line builds that activity from the
        // recorded intent.
        InterAppWrapper.SendNativeCommand(InterAppApi.ApplicationCommand.ShowProfiles.ordinal());
        shadowOf(Looper.getMainLooper()).idle();
        OrlandoMainActivity main = Robolectric.buildActivity(OrlandoMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The Parents button showing marks the profile list as ready.
        waitFor(() -> main.findViewById(ResourceIds.parent_dashboard_btn).isShown());
        for (int button : new int[]{ResourceIds.play_profile, ResourceIds.edit_profile, ResourceIds.delete_profile, ResourceIds.parent_dashboard_btn}) {
            TextView shown = main.findViewById(button); // the profile list's buttons, each on one line
            // Each label must read whole and fit on a single line.
            assertTrue(readsWhole(shown) && shown.getLineCount() == 1);
        }
        main.findViewById(ResourceIds.parent_dashboard_btn).performClick();
        // The dialog counts as ready once its fourth PIN box exists.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(ResourceIds.pin_code_text4) != null);
        Dialog pin = ShadowDialog.getLatestDialog();
        // Each digit goes into whichever box has focus, so the loop relies on focus moving on
        // after every digit; after the fourth, the dashboard opens in the same activity.
        for (char digit : "1234".toCharArray()) {
            ((EditText) pin.getCurrentFocus()).append(String.valueOf(digit)); // typed into the focused box
        }
        shown(main);
    }

    @Test
    public void theBackupBannerOfASignedOutParentIsOptedOutAndLeadsToTheParentalConsent() throws Exception {
        openedByTheGame();
        // Asking with the fragment as owner returns the view model already stored for it, so the
        // state read is the dashboard's own.
        ParentDashboardViewmodel banner = new ViewModelProvider(fragment()).get(ParentDashboardViewmodel.class);
        // The state LiveData holds a BRStates ordinal; a parent who never signed in is expected to
        // be OPTED_OUT.
        assertEquals(ParentsDashboardFragment.BRStates.OPTED_OUT.ordinal(), (int) banner.getBackupState().getValue());
        // The banner's text is true while opted out, as in every backup state.
        assertTrue(texts(dashboard.findViewById(ResourceIds.backup_status_view)).contains("Cloud backup for your data"));
        // Taps the first clickable semantics node in the backup banner; the test passes once a
        // ParentalConsentFragment is among the activity's fragments.
        tap(nodes(dashboard.findViewById(ResourceIds.backup_status_view)).stream().filter(n -> n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())).findFirst().get());
        waitFor(() -> fragment().getActivity().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ParentalConsentFragment));
    }

    @Test
    public void aKidPastTheBrushHeadTimeGetsTheReplaceBannerAndReplacingItStoresANewHead() throws Exception {
        // Wearing the head before opening means the dashboard reads the worn value as it loads.
        Profile sam = wornBrushHead("kid-sam");
        openedByTheGame();
        ComposeView banner = dashboard.findViewById(ResourceIds.notification_banner_view);
        // The banner pages through the kids: Ana first, then Sam.
        waitFor(() -> texts(banner).contains("Ana has 180 brushing sessions left on this brush head"));
        arrow(banner);
        waitFor(() -> texts(banner).contains("Time to replace Sam's brush head"));
        // Among the clickable nodes, only one whose own text is Sam's replace message is tapped,
        // so the arrow is not picked.
        tap(nodes(banner).stream().filter(n -> n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                && texts(n).contains("Time to replace Sam's brush head")).findFirst().get());
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(ResourceIds.i_replace_it_btn) != null);
        Dialog reminder = ShadowDialog.getLatestDialog();
        // Idling lets the dialog lay out before its buttons are measured by readsWhole.
        shadowOf(Looper.getMainLooper()).idle();
        // The kid's popup offers I replaced it, Remind me later and Buy now, whole; not the generic Take me there.
        for (int id : new int[] {ResourceIds.i_replace_it_btn, ResourceIds.remind_me_later_id, ResourceIds.buy_now_btn})
            assertTrue(readsWhole((TextView) reminder.findViewById(id)));
        // The generic replace button must stay hidden in the kid's own popup.
        assertFalse(reminder.findViewById(ResourceIds.replace_btn).isShown());
        reminder.findViewById(ResourceIds.i_replace_it_btn).performClick();
        assertEquals(false, reminder.isShowing());
        Profile stored = (Profile) await(cb -> tasks.getProfileContainerHelper().getProfileDetailsForId(cb, sam.getProfileID(), app.getContentResolver()));
        assertEquals(0, stored.getBrushHeadMinutes());
        // Sam moves to the front, redrawn for the new head, and Ana is still the other page.
        waitFor(() -> texts(banner).contains("Ana has 180 brushing sessions left on this brush head"));
        arrow(banner);
        // Sam is redrawn with a fresh head, so he now shows the full 180 sessions as well.
        waitFor(() -> texts(banner).contains("Sam has 180 brushing sessions left on this brush head"));
        // The rows still open their own kid: Sam's Add reward adds his.
        addOneReward();
    }

    /** Taps the banner's one arrow (at either end of the kids only one shows). */
    private static void arrow(ComposeView banner) {
        // The arrow is told apart from other clickable nodes by its content description; only the
        // first match is tapped, which is enough because only one arrow shows at each end.
        tap(nodes(banner).stream().filter(n -> n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                && n.getConfig().contains(SemanticsProperties.INSTANCE.getContentDescription())).findFirst().get());
    }

    /** The kid's handle has brushed 360 minutes (held in seconds), and the brush-head reminder is switched on. */
    private Profile wornBrushHead(String id) throws Exception {
        // Reads the stored profile first so the update below keeps its other fields.
        Profile kid = (Profile) await(cb -> tasks.getProfileContainerHelper().getProfileDetailsForId(cb, id, app.getContentResolver()));
        Handle handle = new Handle();
        handle.setUuid("handle-" + id);
        // The handle is stored for the kid before the profile is linked to its UUID.
        await(cb -> tasks.getHandleContainerHelper().storeHandleForProfile(cb, handle, kid, app.getContentResolver()));
        kid.setHandle(handle.getUuid());
        // 360 minutes stored as 21600 seconds, although the setter is named for minutes.
        kid.setBrushHeadMinutes(360 * 60);
        await(cb -> tasks.getProfileContainerHelper().updateProfile(kid, cb, app.getContentResolver()));
        // The reminder preference must be set before the dashboard opens, or no banner or popup is
        // expected.
        SharedPreferencesHelper.getInstance(app).setBrushingHeadNotification(true);
        return kid;
    }

    @Test
    public void aWornBrushHeadIsNotifiedInAPopupWhenTheDashboardHasLoaded() throws Exception {
        wornBrushHead("kid-ana");
        openedByTheGame();
        // The popup appears only after loading, so this waits until the latest dialog is a showing
        // NotificationDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NotificationDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Brush head reminder", text(popup.getWindow().getDecorView(), ResourceIds.notification_subtitle));
        // Closing must dismiss the popup.
        popup.findViewById(ResourceIds.close_button).performClick();
        assertEquals(false, popup.isShowing());
    }

    @Test
    public void theNotificationsAreDispatchedOnceSessionsAndBrushHeadsAreCheckedWithNoMilestoneStored() {
        List<ArrayList> dispatched = new ArrayList<>();
        // The dispatcher is a plain list; every dispatch adds one entry to it.
        NotificationManager notifications = new NotificationManager(app, dispatched::add);
        // Both checks get empty lists, and no milestone is stored in this fresh app. The test
        // expects exactly one dispatch after both calls.
        notifications.onSessionsLoaded(new ArrayList());
        notifications.checkBrushHeads(new ArrayList());
        assertEquals(1, dispatched.size());
    }

    @Test
    public void theInformationCentrePagesItsTips() throws Exception {
        openedByTheGame();
        dashboard.findViewById(ResourceIds.info_btn_id).performClick();
        // The information centre is a separate fragment, so its view is waited for under its own
        // tag.
        waitFor(() -> fragment().getActivity().getSupportFragmentManager().findFragmentByTag("information_center_fragment").getView() != null);
        View tips = fragment().getActivity().getSupportFragmentManager().findFragmentByTag("information_center_fragment").getView();
        // The counter label starts at the first tip.
        assertEquals("1/", text(tips, ResourceIds.current_tip));
        ViewPager pager = ((PagerContainer) tips.findViewById(ResourceIds.pager_container_tips)).getViewPager();
        pager.setCurrentItem(1); // a swipe to the next tip
        // Idling lets the page-change handling update the counter.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/", text(tips, ResourceIds.current_tip));
        // Collects every notification_subtitle text in view order and takes the second one found.
        assertEquals("Understanding your child's brushing", views(tips, TextView.class).stream()
                .filter(t -> t.getId() == ResourceIds.notification_subtitle).map(t -> t.getText().toString()).skip(1).findFirst().get());
        // The tip's text wraps as a paragraph, not one letter to a line.
        assertTrue(((TextView) tips.findViewById(ResourceIds.notification_description)).getLayout().getLineEnd(0) > 1);
    }

    private ParentsDashboardFragment fragment() {
        // Looks up the fragment afresh through the activity that owns the dashboard's context.
        return (ParentsDashboardFragment) ((OrlandoMainActivity) dashboard.getContext()).getSupportFragmentManager().findFragmentByTag("parent_dashboard_fragment");
    }

    /** The merged semantics nodes of a Compose view (what its banner shows and offers to tap). */
    private static List<SemanticsNode> nodes(ComposeView view) {
        // Idling first lets pending recomposition finish, so the tree walked is current.
        shadowOf(Looper.getMainLooper()).idle();
        List<SemanticsNode> all = new ArrayList<>();
        // The ComposeView's first child is its Compose root; the walk starts at its root semantics
        // node.
        List<SemanticsNode> next = new ArrayList<>(List.of(((RootForTest) view.getChildAt(0)).getSemanticsOwner().getRootSemanticsNode()));
        // Breadth-first: nodes are taken from the front of the list and their children added at
        // the back.
        while (!next.isEmpty()) {
            SemanticsNode node = next.remove(0);
            all.add(node);
            next.addAll(node.getChildren());
        }
        return all;
    }

    private static List<String> texts(ComposeView view) {
        List<String> texts = new ArrayList<>();
        // Flattens the texts of every node in the view into one list.
        for (SemanticsNode node : nodes(view)) texts.addAll(texts(node));
        return texts;
    }

    private static List<String> texts(SemanticsNode node) {
        List<String> texts = new ArrayList<>();
        // Nodes without a Text property contribute nothing; a node with several texts contributes
        // each one.
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) texts.add(text.getText());
        }
        return texts;
    }

    @Test
    public void bothKidsHaveARowWithTheirBadgeAndTheirDays() throws Exception {
        openedByTheGame();
        List<KidsInfoView> rows = rows();
        assertEquals(2, rows.size());
        // Rows are expected in the order Ana, then Sam, which is why Sam is index 1 throughout.
        assertEquals("Ana", text(rows.get(0), ResourceIds.textKidName));
        assertEquals("Sam", text(rows.get(1), ResourceIds.textKidName));
        // Sam's badge shows his two open requests.
        assertEquals("2", text(rows.get(1), ResourceIds.textCreditRequestCount));
        for (KidsInfoView row : rows) { // each kid's row shows whole, one under the other
            // Scrolls each row fully into view before measuring, since the rows sit one under the
            // other.
            row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(readsWhole(row.findViewById(ResourceIds.textKidName)) && readsWhole(row.findViewById(ResourceIds.buttonAddReward)));
        }
        assertEquals("requested", state(sessionView(morningAsk)));
        assertEquals("requested", state(sessionView(eveningAsk)));
        // The session recorded two days ago is picked by its UUID prefix, skipping views with no
        // UUID tag.
        assertEquals("recorded", state(views(dashboard, BrushingSessionView.class).stream()
                .filter(v -> v.getTag(ResourceIds.TAG_BRUSHING_UUID) != null && ((String) v.getTag(ResourceIds.TAG_BRUSHING_UUID)).startsWith("s-2")).findFirst().get()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void approvingOneRequestAndRejectingAnotherStoresBothAndLowersTheBadge() throws Exception {
        openedByTheGame();
        // Approving the morning request drops Sam's badge from 2 to 1.
        decide(morningAsk, ResourceIds.parent_approval_control_morning, ResourceIds.btnApprove);
        waitFor(() -> "1".equals(text(rows().get(1), ResourceIds.textCreditRequestCount)));
        decide(eveningAsk, ResourceIds.parent_approval_control_evening, ResourceIds.btnDeny);
        // With no request left the badge is hidden.
        waitFor(() -> rows().get(1).findViewById(ResourceIds.textCreditRequestCount).getVisibility() != View.VISIBLE);

        Profile sam = (Profile) await(cb -> tasks.getProfileContainerHelper().getProfileDetailsForId(cb, "kid-sam", app.getContentResolver()));
        List<BrushingSession> stored = (List<BrushingSession>) await(cb -> tasks.getBrushingSessionContainerHelper()
                .getAllBrushingSessions(cb, sam, app.getContentResolver()));
        for (BrushingSession s : stored) {
            // Both decisions must be stored: the approved one as credited, the denied one as
            // rejected.
            if (s.getUuid().equals(morningAsk.getUuid())) assertEquals("credited", s.getSessionState());
            if (s.getUuid().equals(eveningAsk.getUuid())) assertEquals("rejected", s.getSessionState());
        }
        assertEquals(0, sam.getCreditsRequested());
    }

    @Test
    public void approvingARequestAddsNoBrushHeadTime() throws Exception {
        BrushingSession handleSession = session(1, "12:00:00Z", "recorded");
        // Gives Ana a handle session in the last stored batch, so that approving Sam's request
        // must not add that time to Sam's head.
        handleSession.setBrushType("S4kids"); // the last stored batch, brushed with Ana's handle
        storeSessions((Profile) await(cb -> tasks.getProfileContainerHelper().getProfileDetailsForId(cb, "kid-ana", app.getContentResolver())), handleSession);
        openedByTheGame();
        decide(morningAsk, ResourceIds.parent_approval_control_morning, ResourceIds.btnApprove);
        waitFor(() -> "1".equals(text(rows().get(1), ResourceIds.textCreditRequestCount)));
        Profile sam = (Profile) await(cb -> tasks.getProfileContainerHelper().getProfileDetailsForId(cb, "kid-sam", app.getContentResolver()));
        // Approval alone leaves Sam's brush-head time at 0.
        assertEquals(0, sam.getBrushHeadMinutes());
    }

    @Test
    public void addingARewardStoresItActive() throws Exception {
        openedByTheGame();
        addOneReward();
    }

    @Test
    public void anActiveRewardIsRenamedWithTheNextIconThenDeactivated() throws Exception {
        openedByTheGame();
        View rewards = addOneReward();
        // Notes the icon before editing, so the wait below can tell that the icon changed.
        String icon = samsRewards().stream().filter(a -> "active".equals(a.getState())).findFirst().get().getIcon();
        // Waits until some RewardView offers an edit image, that is, until the active reward is
        // drawn.
        waitFor(() -> editable(rewards) != null);
        editable(rewards).findViewById(ResourceIds.imageid_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(ResourceIds.edid)).setText("Zoo trip");
        edit.findViewById(ResourceIds.imageview_right).performClick(); // the next of the 9 icons
        edit.findViewById(ResourceIds.confirm_btn_id).performClick();
        // Passes only when the stored active reward has both the new name and a different,
        // non-null icon.
        waitFor(() -> samsRewards().stream().anyMatch(a -> "active".equals(a.getState()) && "Zoo trip".equals(a.getName())
                && a.getIcon() != null && !a.getIcon().equals(icon)));
        waitFor(() -> editable(rewards) != null);
        editable(rewards).findViewById(ResourceIds.imageview_delet).performClick();
        // Deleting leaves none of Sam's awards active.
        waitFor(() -> samsRewards().stream().noneMatch(a -> "active".equals(a.getState())));
    }

    @Test
    public void openingOneKidsRewardsKeepsTheOtherKidsStoredMilestones() throws Exception {
        // Stores a milestone list for Ana before any of Sam's rewards are opened.
        SharedPreferencesHelper.getInstance(app).setMileStoneForProfile("{\"kid-ana\":[5]}");
        openedByTheGame();
        addOneReward();
        // Gson parses a raw Map with numbers as Double, hence 5.0 below.
        java.util.Map<String, List<Double>> stored = new com.google.gson.Gson().fromJson(
                SharedPreferencesHelper.getInstance(app).getMileStoneForProfile(), java.util.Map.class);
        assertEquals(List.of(5.0), stored.get("kid-ana"));
        // Sam gets a milestone list of his own with one entry, while Ana's stored list is kept
        // unchanged.
        assertEquals(1, stored.get("kid-sam").size());
    }

    /** Sam's Add reward button opens the reward screen; add on its first reward stores it active. */
    private View addOneReward() throws Exception {
        // Index 1 is Sam's row; its Add reward opens the reward screen for him.
        rows().get(1).findViewById(ResourceIds.buttonAddReward).performClick();
        androidx.fragment.app.FragmentManager screens = ((OrlandoMainActivity) dashboard.getContext()).getSupportFragmentManager();
        // Waits for the reward fragment, its view, and at least one RewardView inside it.
        waitFor(() -> screens.findFragmentByTag("reward_fragment") != null && screens.findFragmentByTag("reward_fragment").getView() != null
                && views(screens.findFragmentByTag("reward_fragment").getView(), RewardView.class).size() > 0);
        View rewards = screens.findFragmentByTag("reward_fragment").getView();
        TextView title = rewards.findViewById(ResourceIds.title_id); // whole, not under the back button
        assertTrue(readsWhole(title) && !overlap(title, rewards.findViewById(ResourceIds.back_btn_id)));
        // Adding on the first RewardView must leave exactly one of Sam's awards active.
        views(rewards, RewardView.class).get(0).findViewById(ResourceIds.add_reward).performClick();
        waitFor(() -> samsRewards().stream().filter(a -> "active".equals(a.getState())).count() == 1);
        return rewards;
    }

    @SuppressWarnings("unchecked")
    private List<ProfileParentalAward> samsRewards() {
        try {
            // Rereads Sam each time, so the award list comes from what is currently stored.
            Profile sam = (Profile) await(cb -> tasks.getProfileContainerHelper().getProfileDetailsForId(cb, "kid-sam", app.getContentResolver()));
            return (List<ProfileParentalAward>) await(cb -> tasks.getProfileParentAwardContainerHelper()
                    .getProfileParentalAwardsForUserProfile(app.getContentResolver(), cb, sam));
        } catch (InterruptedException e) {
            // Rethrown unchecked, so callers, including the waitFor conditions, need not handle
            // InterruptedException.
            throw new AssertionError(e);
        }
    }

    private static RewardView editable(View rewards) {
        // Returns the first RewardView that has an edit image, or null while none is drawn;
        // callers wait for it to be non-null.
        return views(rewards, RewardView.class).stream().filter(r -> r.findViewById(ResourceIds.imageid_edit) != null).findFirst().orElse(null);
    }

    /** Taps the session's half-disc, then the control's button, then the cover, as a parent does. */
    private void decide(BrushingSession ask, int control, int button) {
        View selectedKid = dashboard.findViewById(ResourceIds.kids_info_view_selected);
        // Before the tap, neither the selected-kid view nor the control may be showing.
        assertFalse(selectedKid.isShown() || dashboard.findViewById(control).isShown());
        sessionView(ask).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The kid and the control show with the cover, the control over the tapped session.
        assertTrue(selectedKid.isShown() && overlap(dashboard.findViewById(control), sessionView(ask)));
        dashboard.findViewById(control).findViewById(button).performClick();
        // The cover is tapped after the button to close the selection.
        dashboard.findViewById(ResourceIds.list_cover_layer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the cover is tapped, the selected-kid view must be hidden again.
        assertFalse(selectedKid.isShown());
    }

    private List<KidsInfoView> rows() {
        List<KidsInfoView> rows = new ArrayList<>();
        for (KidsInfoView v : views(dashboard, KidsInfoView.class)) {
            // The selected-kid view is also a KidsInfoView, so it is left out to keep only the
            // list rows.
            if (v.getId() != ResourceIds.kids_info_view_selected) rows.add(v);
        }
        return rows;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String state(BrushingSessionView view) {
        // Reads the view's private brushingSession field by reflection; returns null when the view
        // holds no session.
        BrushingSession s = ReflectionHelpers.getField(view, "brushingSession");
        return s == null ? null : s.getSessionState();
    }

    private BrushingSessionView sessionView(BrushingSession s) {
        for (BrushingSessionView v : views(dashboard, BrushingSessionView.class)) {
            // Matches on the UUID tag; fails the test if no view for that session has been drawn.
            if (s.getUuid().equals(v.getTag(ResourceIds.TAG_BRUSHING_UUID))) return v;
        }
        throw new AssertionError("no view for " + s.getUuid());
    }
}
