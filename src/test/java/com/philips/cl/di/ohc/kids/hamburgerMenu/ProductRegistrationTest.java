/*
 * Robolectric tests that start the app at Help through AppStart.start("ShowFAQs") and store two
 * child profiles, each with its own handle. They sign a parent in, open the product registration
 * screen, set purchase dates and press register. The first test checks that the confirmation
 * screen names both children and that the registered-products service returns both serials with
 * their dates. The second checks that a blank date stops the send: a toast shows, the screen
 * stays, and no handle list is saved. The field host is set only by openRegistration, and every
 * view helper reads it, so openRegistration must run first in each test.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Jobs.app;
import static start.Jobs.await;
import static start.Jobs.storeProfile;
import static start.Jobs.tasks;
import static start.Jobs.views;
import static start.Jobs.waitFor;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.cl.di.ohc.kids.R;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.model.handle.Handle;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.userdata.UserSessionHelper;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.platform.pim.PIMLaunchFlow;
import com.philips.platform.pim.PIMLaunchInput;
import com.philips.platform.postpurchasecaresdk.microservice.PPCPRGMicroServices;
import com.philips.platform.postpurchasecaresdk.model.response.PPCProductslistModel;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import start.AppStart;

/** Product registration (J15), from the app's start: Help's register row with a signed-in parent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductRegistrationTest {

    /**
     * The last activity AppStart reached; null until openRegistration runs.
     */
    private FragmentActivity host;

    @Before
    public void freshProcess() throws Exception {
        // Nulls the static mSharedPreferencesHelper field by reflection, so no instance left by an
        // earlier test in the same JVM stays in it; the second test's empty-handle-list check
        // depends on this.
        java.lang.reflect.Field helper = SharedPreferencesHelper.class.getDeclaredField("mSharedPreferencesHelper");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    private static void click(View view) {
        // After the click, the main looper's clock is moved on 500 ms, so posted and delayed work
        // due by then runs before the next step looks at the views.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private Fragment shown() {
        // Returns null while no fragment has that tag, so the instanceof checks inside waitFor
        // read false instead of throwing.
        return host.getSupportFragmentManager().findFragmentByTag("menu_detail_fragment");
    }

    private View detail() {
        // Unlike shown(), this throws when no fragment has the tag, so it is only used once a
        // detail screen exists.
        return host.getSupportFragmentManager().findFragmentByTag("menu_detail_fragment").getView();
    }

    /** Handles of two children, a signed-in parent, then Help (as the game's FAQs command opens it) and its register row. */
    private RecyclerView openRegistration() throws Exception {
        List<Activity> reached = AppStart.start("ShowFAQs");
        // The list is in the order the activities were reached, so the last one is the screen now
        // in front.
        host = (FragmentActivity) reached.get(reached.size() - 1);
        // Each name gives the ids used later: "Ann" becomes profile "profile-Ann", handle
        // "handle-Ann" and serial "SN-Ann", which is the serial the first test expects back.
        for (String name : new String[] {"Ann", "Ben"}) {
            Profile kid = storeProfile(name, "profile-" + name);
            Handle handle = new Handle();
            handle.setUuid("handle-" + name);
            handle.setSerialNumber("SN-" + name);
            // await blocks until the stored handle's callback fires, so the profile update below
            // names a handle that already exists.
            await(cb -> tasks().getHandleContainerHelper().storeHandleForProfile(cb, handle, kid, app().getContentResolver()));
            kid.setHandle(handle.getUuid()); // the profile names its handle, as a profile from the game does
            await(cb -> tasks().getProfileContainerHelper().updateProfile(kid, cb, app().getContentResolver()));
        }
        PIMLaunchInput login = new PIMLaunchInput();
        login.setPIMLaunchFlow(PIMLaunchFlow.LOGIN);
        // Signs the parent in by launching the login flow, with no activity passed.
        UserSessionHelper.getPimInterface().launch(null, login);

        // Each lookup reads the detail fragment's view at the moment of the click, so the register
        // row is found on the screen the first click leaves.
        click(detail().findViewById(ResourceIds.back_settings_btn));
        click(detail().findViewById(ResourceIds.register));
        // Four children are expected for two handles: the tests use row 1 for Ann's date, row 2
        // for Ben's and row 3 for the register button.
        waitFor(() -> shown() instanceof ProductRegistrationFragment
                && ((RecyclerView) detail().findViewById(R.id.recyclerview)).getChildCount() == 4);
        return detail().findViewById(R.id.recyclerview);
    }

    /** Picks a purchase date in the row's date picker, as the parent taps it. */
    private void pickDate(RecyclerView list, int row, int year, int month, int day) {
        // Tapping the row's date field opens the date picker, which is then found by its fragment
        // tag "DATE_PICKER_DIALOG".
        click(list.getChildAt(row).findViewById(ResourceIds.reg_ietms_eidtText));
        DatePickerDialog picker = (DatePickerDialog) host.getSupportFragmentManager().findFragmentByTag("DATE_PICKER_DIALOG");
        // The month is zero-based, so (2024, 0, 5) comes back as 2024-01-05 and (2025, 6, 20) as
        // 2025-07-20 in the first test's expected string.
        picker.onDayOfMonthSelected(year, month, day);
        click(picker.requireDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
    }

    @Test
    public void aParentRegistersBothHandlesWithPurchaseDatesAndTheConfirmationListsThem() throws Exception {
        RecyclerView list = openRegistration();
        // Row 1 belongs to Ann and row 2 to Ben, matching the order of the expected product list.
        pickDate(list, 1, 2024, 0, 5);
        pickDate(list, 2, 2025, 6, 20);
        click(list.getChildAt(3).findViewById(ResourceIds.register_button));

        // Waiting for Ben's name as well as for the fragment keeps the check from running before
        // the confirmation list is filled.
        waitFor(() -> shown() instanceof RegisterConfirmFragment
                && views(detail(), TextView.class).stream().anyMatch(t -> t.getText().toString().contains("Ben")));
        // All texts joined with "|" become the failure message, so a failing run shows what the
        // screen held.
        String shown = views(detail(), TextView.class).stream().map(t -> t.getText().toString()).collect(Collectors.joining("|"));
        assertTrue(shown, shown.contains("Ann") && shown.contains("Ben"));

        // A one-slot array lets the Kotlin callback hand out its result; both callbacks return
        // Unit.INSTANCE because they are Kotlin function types.
        PPCProductslistModel[] held = new PPCProductslistModel[1];
        new PPCPRGMicroServices(UserSessionHelper.getPimInterface().getUserDataInterface())
                .fetchRegisteredProductsList(products -> { held[0] = products; return kotlin.Unit.INSTANCE; }, error -> kotlin.Unit.INSTANCE);
        waitFor(() -> held[0] != null);
        // Each product is rendered as serial, purchase date and CTN, joined in the order the
        // service lists them.
        assertEquals("SN-Ann 2024-01-05 HX6362/02|SN-Ben 2025-07-20 HX6362/02", held[0].getData().stream()
                .map(p -> p.getAttributes().getSerialNumber() + " " + p.getAttributes().getPurchaseDate() + " " + p.getAttributes().getCtn())
                .collect(Collectors.joining("|")));
    }

    @Test
    public void aHandleWithoutAPurchaseDateIsNotSent() throws Exception {
        RecyclerView list = openRegistration();
        ((EditText) list.getChildAt(1).findViewById(ResourceIds.reg_ietms_eidtText)).setText("");
        click(list.getChildAt(3).findViewById(ResourceIds.register_button));

        assertEquals("Purchause date should not be empty!!!", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof ProductRegistrationFragment);
        // Either null or empty counts as nothing saved; freshProcess keeps a list from the other
        // test from turning up here.
        assertTrue(SharedPreferencesHelper.getInstance(host).getHandleList() == null
                || SharedPreferencesHelper.getInstance(host).getHandleList().isEmpty());
    }
}
