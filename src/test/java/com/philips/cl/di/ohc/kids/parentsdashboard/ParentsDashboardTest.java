package com.philips.cl.di.ohc.kids.parentsdashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.model.brushing.BrushingSession;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.task.TaskHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import start.AppStart;

import static start.Jobs.await;
import static start.Jobs.session;
import static start.Jobs.storeProfile;
import static start.Jobs.views;
import static start.Jobs.waitFor;

/** The parents' dashboard, opened as the game's ShowParentsDashboard command opens it, with two stored kids. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ParentsDashboardTest {

    private Application app;
    private TaskHandler tasks;
    private final BrushingSession morningAsk = session(1, "09:00:00Z", "requested");
    private final BrushingSession eveningAsk = session(1, "20:00:00Z", "requested");
    private View dashboard;

    @Before
    public void twoStoredKids() throws Exception {
        AppStart.start("");
        app = RuntimeEnvironment.getApplication();
        tasks = ((OHCApplication) app).getTaskHandler();
        Profile sam = storeProfile("Sam", "kid-sam");
        storeProfile("Ana", "kid-ana");
        List<BrushingSession> asks = new ArrayList<>(List.of(morningAsk, eveningAsk, session(2, "08:00:00Z", "recorded")));
        await(cb -> tasks.getBrushingSessionContainerHelper().storeBrushingSessionsToDB(cb, asks, sam, app.getContentResolver()));
        OrlandoMainActivity main = Robolectric.buildActivity(OrlandoMainActivity.class,
                new Intent(app, OrlandoMainActivity.class).putExtra("showParentsDashboard", true)).setup().get();
        dashboard = main.getSupportFragmentManager().findFragmentByTag("parent_dashboard_fragment").getView();
        waitFor(() -> views(dashboard, BrushingSessionView.class).stream().anyMatch(v -> morningAsk.getUuid().equals(v.getTag(ResourceIds.TAG_BRUSHING_UUID))));
    }

    @Test
    public void bothKidsHaveARowWithTheirBadgeAndTheirDays() {
        List<KidsInfoView> rows = rows();
        assertEquals(2, rows.size());
        assertEquals("Ana", text(rows.get(0), ResourceIds.textKidName));
        assertEquals("Sam", text(rows.get(1), ResourceIds.textKidName));
        assertEquals("2", text(rows.get(1), ResourceIds.textCreditRequestCount));
        assertEquals("requested", state(sessionView(morningAsk)));
        assertEquals("requested", state(sessionView(eveningAsk)));
        assertEquals("recorded", state(views(dashboard, BrushingSessionView.class).stream()
                .filter(v -> v.getTag(ResourceIds.TAG_BRUSHING_UUID) != null && ((String) v.getTag(ResourceIds.TAG_BRUSHING_UUID)).startsWith("s-2")).findFirst().get()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void approvingOneRequestAndRejectingAnotherStoresBothAndLowersTheBadge() throws Exception {
        decide(morningAsk, ResourceIds.parent_approval_control_morning, ResourceIds.btnApprove);
        waitFor(() -> "1".equals(text(rows().get(1), ResourceIds.textCreditRequestCount)));
        decide(eveningAsk, ResourceIds.parent_approval_control_evening, ResourceIds.btnDeny);
        // With no request left the badge is hidden.
        waitFor(() -> rows().get(1).findViewById(ResourceIds.textCreditRequestCount).getVisibility() != View.VISIBLE);

        Profile sam = (Profile) await(cb -> tasks.getProfileContainerHelper().getProfileDetailsForId(cb, "kid-sam", app.getContentResolver()));
        List<BrushingSession> stored = (List<BrushingSession>) await(cb -> tasks.getBrushingSessionContainerHelper()
                .getAllBrushingSessions(cb, sam, app.getContentResolver()));
        for (BrushingSession s : stored) {
            if (s.getUuid().equals(morningAsk.getUuid())) assertEquals("credited", s.getSessionState());
            if (s.getUuid().equals(eveningAsk.getUuid())) assertEquals("rejected", s.getSessionState());
        }
        assertEquals(0, sam.getCreditsRequested());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void addingARewardStoresItActive() throws Exception {
        rows().get(1).findViewById(ResourceIds.buttonAddReward).performClick();
        androidx.fragment.app.FragmentManager screens = ((OrlandoMainActivity) dashboard.getContext()).getSupportFragmentManager();
        waitFor(() -> screens.findFragmentByTag("reward_fragment") != null && screens.findFragmentByTag("reward_fragment").getView() != null
                && views(screens.findFragmentByTag("reward_fragment").getView(), RewardView.class).size() > 0);
        views(screens.findFragmentByTag("reward_fragment").getView(), RewardView.class).get(0).findViewById(ResourceIds.add_reward).performClick();

        Profile sam = (Profile) await(cb -> tasks.getProfileContainerHelper().getProfileDetailsForId(cb, "kid-sam", app.getContentResolver()));
        waitFor(() -> {
            try {
                List<com.philips.cl.di.ohc.kids.model.profileParentalAward.ProfileParentalAward> own = (List) await(cb -> tasks.getProfileParentAwardContainerHelper()
                        .getProfileParentalAwardsForUserProfile(app.getContentResolver(), cb, sam));
                return own.stream().filter(a -> "active".equals(a.getState())).count() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Taps the session's half-disc, then the control's button, then the cover, as a parent does. */
    private void decide(BrushingSession ask, int control, int button) {
        sessionView(ask).performClick();
        dashboard.findViewById(control).findViewById(button).performClick();
        dashboard.findViewById(ResourceIds.list_cover_layer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<KidsInfoView> rows() {
        List<KidsInfoView> rows = new ArrayList<>();
        for (KidsInfoView v : views(dashboard, KidsInfoView.class)) {
            if (v.getId() != ResourceIds.kids_info_view_selected) rows.add(v);
        }
        return rows;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String state(BrushingSessionView view) {
        BrushingSession s = ReflectionHelpers.getField(view, "brushingSession");
        return s == null ? null : s.getSessionState();
    }

    private BrushingSessionView sessionView(BrushingSession s) {
        for (BrushingSessionView v : views(dashboard, BrushingSessionView.class)) {
            if (s.getUuid().equals(v.getTag(ResourceIds.TAG_BRUSHING_UUID))) return v;
        }
        throw new AssertionError("no view for " + s.getUuid());
    }
}
