package com.philips.cl.di.ohc.kids.coppa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.sync.NudgeDialog;
import authclient.UserInfoHelper;

import com.philips.cl.di.ohc.kids.ListResourceIds;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.dsc.moments.restore.PrimaryDataRestoreStates;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.R;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.gdpr.Consent;
import com.philips.cl.di.ohc.kids.gdpr.SonicareConsentManger;
import com.philips.cl.di.ohc.kids.hamburgerMenu.SupportMenuDetailFragment;
import com.philips.cl.di.ohc.kids.uiUtils.OHCDialog;
import com.philips.cl.di.ohc.kids.uiUtils.parentalAlertDialog.ParentalAlertDialog;
import com.philips.cl.di.ohc.kids.userdata.CountrySelectionFragment;
import com.philips.cl.di.ohc.kids.userdata.UserSessionHelper;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.platform.appinfra.consentmanager.ConsentStore;
import com.philips.platform.appinfra.consentmanager.FetchConsentCallback;
import com.philips.platform.appinfra.tagging.AppTaggingInterface.PrivacyStatus;
import com.philips.sonicare4kids.activities.OBBActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import com.philips.platform.pif.chi.ConsentError;
import com.philips.platform.pif.chi.datamodel.ConsentDefinitionStatus;
import com.philips.platform.pif.chi.datamodel.ConsentStates;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.List;

import start.AppStart;

import static org.robolectric.Shadows.shadowOf;
import static start.Jobs.overlap;
import static start.Jobs.readsWhole;
import static start.Jobs.waitFor;

/** The consent and login jobs, from the app's start to the welcome screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConsentTest {

    private OrlandoMainActivity main;
    private SharedPreferencesHelper prefs;

    @Before
    public void startTheApp() throws Exception {
        // A fresh install: the preferences helper and the stand-in consent store are static
        // singletons that would keep the previous test's application's preferences.
        forget(SharedPreferencesHelper.class, "mSharedPreferencesHelper");
        forget(ConsentStore.class, "instance");
        forget(LocalBroadcastManager.class, "mInstance"); // else it keeps the previous test's screens as receivers
        ConsentStore.init(RuntimeEnvironment.getApplication()); // AppInfra is built once per JVM
        List<Activity> reached = AppStart.start("ShowProfiles");
        main = (OrlandoMainActivity) reached.get(reached.size() - 1);
        prefs = SharedPreferencesHelper.getInstance(main);
    }

    private static void forget(Class<?> type, String staticField) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(staticField);
        field.setAccessible(true);
        field.set(null, null);
    }

    private PrivacyStatus privacy() {
        return OHCApplication.getInstance().getmAppInfraInterface().getTagging().getPrivacyConsent();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button of the analytics-consent prompt that OrlandoMainActivity showed. */
    private void tapOnPrompt(int buttonId) {
        DialogFragment prompt = (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("showAnalyticsConsent");
        prompt.requireDialog().findViewById(buttonId).performClick();
        idle();
    }

    /** The parental question (OHCDialog 2) showing now. */
    private OHCDialog gate() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OHCDialog && dialog.isShowing());
        return (OHCDialog) dialog;
    }

    /** Its answer, from the app's own question and answer lists. */
    private String rightAnswer(OHCDialog gate) {
        String question = ((TextView) gate.findViewById(ResourceIds.textViewQes)).getText().toString();
        int index = Arrays.asList(main.getResources().getStringArray(ListResourceIds.parent_zone_questions))
                .indexOf(question);
        return main.getResources().getStringArray(ListResourceIds.parent_zone_answers)[index];
    }

    @Test
    public void noThanksOnTheAnalyticsPromptOptsOutOfTagging() {
        Dialog prompt = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("showAnalyticsConsent")).requireDialog();
        assertEquals("No, thanks", ((TextView) prompt.findViewById(ResourceIds.buttonSecondary)).getText().toString());
        idle();
        assertTrue(readsWhole(prompt.findViewById(ResourceIds.buttonSecondary)) && readsWhole(prompt.findViewById(ResourceIds.buttonPrimary)));
        tapOnPrompt(ResourceIds.buttonSecondary);
        assertEquals(PrivacyStatus.OPTOUT, privacy());
        assertNotEquals(1, prefs.getAnalyticsConsentState());
        assertTrue(prefs.getAnalyticsConsentShown());
    }

    /** The prompt is not shown again, so the next start must keep the refusal. */
    @Test
    public void noThanksOnTheAnalyticsPromptStaysOptedOutAtTheNextStart() {
        tapOnPrompt(ResourceIds.buttonSecondary);
        Robolectric.buildActivity(OBBActivity.class).setup();
        idle();
        assertEquals(PrivacyStatus.OPTOUT, privacy());
    }

    /** The prompt's Continue asks the parental question; only its right answer opts in. */
    @Test
    public void continueOnThePromptOptsInOnlyPastTheParentalGate() {
        tapOnPrompt(ResourceIds.buttonPrimary);
        OHCDialog gate = gate();
        EditText answer = gate.findViewById(ResourceIds.editTextQes);
        answer.setText(rightAnswer(gate) + "1");
        answer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertTrue(gate.findViewById(ResourceIds.warning_message_view).isShown());
        gate.findViewById(ResourceIds.buttonPrimary).performClick();
        idle();
        assertTrue(gate.isShowing());
        assertNotEquals(PrivacyStatus.OPTIN, privacy());

        answer.setText(" " + rightAnswer(gate) + " ");
        gate.findViewById(ResourceIds.buttonPrimary).performClick();
        idle();
        assertFalse(gate.isShowing());
        assertEquals(PrivacyStatus.OPTIN, privacy());
        assertEquals(1, prefs.getAnalyticsConsentState());
    }

    /** Turns the phone: Android recreates the screen, found again through the analytics prompt it shows while unanswered. */
    private void turnThePhone() {
        Activity before = main;
        main.recreate();
        idle();
        main = (OrlandoMainActivity) ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing)
                .map(Dialog::getOwnerActivity).filter(owner -> owner instanceof OrlandoMainActivity && owner != before)
                .findFirst().orElseThrow();
    }

    /** Turning the phone while the analytics prompt shows: the new screen shows it once, and No thanks still answers it. */
    @Test
    public void turningThePhoneKeepsOneWorkingAnalyticsPrompt() {
        turnThePhone();
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConsentDialogFragment && ((DialogFragment) f).requireDialog().isShowing()).count());
        tapOnPrompt(ResourceIds.buttonSecondary);
        assertEquals(PrivacyStatus.OPTOUT, privacy());
        assertTrue(prefs.getAnalyticsConsentShown());
    }

    private <T extends Fragment> T awaitResumed(Class<T> type) throws InterruptedException {
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.isResumed()));
        return shown(type);
    }

    private <T extends Fragment> T shown(Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /** "Already have a profile" and the parental question lead to the country screen. */
    private View passGate() throws InterruptedException {
        waitFor(() -> main.findViewById(ResourceIds.already_have_a_profile) != null);
        main.findViewById(ResourceIds.already_have_a_profile).performClick();
        idle();
        OHCDialog gate = gate();
        ((EditText) gate.findViewById(ResourceIds.editTextQes)).setText(rightAnswer(gate));
        gate.findViewById(ResourceIds.buttonPrimary).performClick();
        idle();
        return shown(CountrySelectionFragment.class).requireView();
    }

    /** Past the gate, the country with the terms ticked. */
    private void passGateAndCountry() throws InterruptedException {
        View country = passGate();
        country.findViewById(ResourceIds.checkBoxTermsCondition).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        country.findViewById(ResourceIds.button_Primary).performClick();
        idle();
    }

    @Test
    public void untickingTheTermsOnTheCountryScreenShowsTheirError() throws Exception {
        prefs.setHomeCountry("BR"); // Brazil's screen also asks for the privacy notice
        View country = passGate();
        country.findViewById(ResourceIds.checkBoxTermsCondition).performClick();
        country.findViewById(ResourceIds.checkBoxTermsCondition).performClick();

        TextView error = country.findViewById(ResourceIds.txtErrorTerms);
        assertTrue(error.isShown());
        assertEquals("Please accept the terms and conditions to continue.", error.getText().toString());
        assertNotNull(((ImageView) country.findViewById(ResourceIds.imgErrorTerms)).getDrawable());
        country.findViewById(ResourceIds.checkBoxPrivacyNotice).performClick();
        country.findViewById(ResourceIds.checkBoxPrivacyNotice).performClick();
        waitFor(() -> readsWhole(country.findViewById(ResourceIds.txtErrorPrivacy))); // once the menu has slid in
    }

    @Test
    public void loginExchangesTheTokenAndStoresTheUserIdAndLogoutSignsOut() throws Exception {
        passGateAndCountry();
        waitFor(() -> !prefs.getCreatorandSubjectId().isEmpty());

        assertTrue(UserSessionHelper.isUserLoggedIn());
        Object uuid = UserSessionHelper.getPimInterface().getUserDataInterface()
                .getUserDetails(new ArrayList<>(Collections.singletonList("uuid"))).get("uuid");
        assertEquals(uuid, prefs.getCreatorandSubjectId());
        assertEquals(uuid, UserInfoHelper.getInstance(main).getAuthSatk().getUserInfo().getUserId());

        UserSessionHelper.logout();
        assertFalse(UserSessionHelper.isUserLoggedIn());
    }

    /** Signed out, reading the user details fails: the token exchange still answers, with 404 and nothing else. */
    @Test
    public void signedOutTheTokenExchangeAnswers404() {
        prefs.setHomeCountry("US"); // chosen on the country screen, before the sign-in
        assertFalse(UserSessionHelper.isUserLoggedIn());
        List<List<Object>> heard = new ArrayList<>();
        OHCApplication.getInstance().exchangeToken((status, userInfo, token) -> heard.add(Arrays.asList(status, userInfo, token)));
        assertEquals(List.of(Arrays.asList(404, null, null)), heard);
    }

    @Test
    public void afterLoginTheCoppaBackupConsentIsStoredAndReadBack() throws Exception {
        passGateAndCountry();
        awaitResumed(ParentalConsentFragment.class).requireView().findViewById(ResourceIds.agree_btn).performClick();
        View consent = awaitResumed(ConsentFragment.class).requireView();
        waitFor(() -> readsWhole(consent.findViewById(R.id.lblWhatDoesThisMean))); // "What does this mean?", once the menu has slid in
        consent.findViewById(R.id.consent_given).performClick();
        waitFor(prefs::getCOPPAConsentStatus);

        BlockingQueue<Object> fetched = new LinkedBlockingQueue<>();
        SonicareConsentManger.getSonicareConsentManger(main).fetchConsentState(Consent.COPPA, new FetchConsentCallback() {
            @Override
            public void onGetConsentSuccess(ConsentDefinitionStatus status) {
                fetched.add(status.getConsentState());
            }

            @Override
            public void onGetConsentFailed(ConsentError error) {
                fetched.add(error);
            }
        });
        waitFor(() -> !fetched.isEmpty()); // answered on the main thread
        assertEquals(ConsentStates.active, fetched.poll());
        assertEquals(ConsentStates.active, ConsentStore.getInstance().load("coppa").getConsentState());
    }

    /** "Already have a profile" with a wrong answer to the parental question goes no further. */
    @Test
    public void aWrongParentalAnswerStopsTheExistingUserFlow() throws Exception {
        waitFor(() -> main.findViewById(ResourceIds.already_have_a_profile) != null);
        main.findViewById(ResourceIds.already_have_a_profile).performClick();
        idle();
        OHCDialog gate = gate();
        ((EditText) gate.findViewById(ResourceIds.editTextQes)).setText(rightAnswer(gate) + "7");
        gate.findViewById(ResourceIds.buttonPrimary).performClick();
        gate.findViewById(ResourceIds.buttonClose).performClick();
        idle();
        assertFalse(gate.isShowing());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof CountrySelectionFragment));
        assertFalse(UserSessionHelper.isUserLoggedIn());
    }

    /**
     * After the first consent, once 24 hours have passed, the menu's parental consent row asks for
     * the re-confirmation, which stores the confirmation, moment and data consents.
     */
    @Test
    public void after24HoursTheCoppaConsentIsReconfirmed() throws Exception {
        passGateAndCountry();
        awaitResumed(ParentalConsentFragment.class).requireView().findViewById(ResourceIds.agree_btn).performClick();
        awaitResumed(ConsentFragment.class).requireView().findViewById(R.id.consent_given).performClick();
        waitFor(prefs::getCOPPAConsentStatus);
        prefs.setParentPin("1234");
        prefs.setIsParentPinSet(true);

        awaitResumed(ConsentConfirmationFragment.class).requireView().findViewById(R.id.button_Primary).performClick();
        SupportMenuDetailFragment support = awaitResumed(SupportMenuDetailFragment.class);
        // 25 hours later (stored once the consent fetch after the first consent has stored its own time).
        prefs.storeConsentGivenTimestamp(new Date(System.currentTimeMillis() - 25 * 3600_000L));
        support.requireView().findViewById(ResourceIds.parental_consent).performClick();
        ConsentFragment reconfirm = awaitResumed(ConsentFragment.class);
        assertTrue(reconfirm.requireView().findViewById(R.id.parental_consent_header).isShown()); // the re-confirmation text
        reconfirm.requireView().findViewById(R.id.consent_given).performClick();
        waitFor(prefs::isDataConsentGiven);
        assertTrue(prefs.getCOPPAConsentConfirmationConsentStatus());
        for (String type : List.of("coppa", "coppaconfirmation", "moment", "dataconsent")) {
            assertEquals(type, ConsentStates.active, ConsentStore.getInstance().load(type).getConsentState());
        }
    }

    /**
     * A second run: the backend already holds the consents, so "Already have a profile" restores
     * them after the login without asking again.
     */
    @Test
    public void alreadyHaveAProfileRestoresStoredConsentsWithoutAsking() throws Exception {
        for (Consent consent : List.of(Consent.COPPA, Consent.MOMENT, Consent.DATACONSENT)) {
            ConsentStore.getInstance().save(consent.getConsentDefinition().getTypes().get(0), true, consent.getConsentDefinition().getVersion());
        }
        passGateAndCountry();
        waitFor(prefs::isDataConsentGiven);
        assertTrue(prefs.getCOPPAConsentStatus() && prefs.getCOPPAConsentConfirmationConsentStatus());
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof ParentalConsentFragment || f instanceof ConsentFragment));
        // The restore the consents start ends here, not in the next test's app.
        waitFor(() -> OHCApplication.getInstance().getDataCoreManager().getRestoreManager().getRestoreState()
                == PrimaryDataRestoreStates.BRUSHING_DATA_RESTORED);
    }

    /** Turning the phone while "No profile found" shows, after a restore that found none: no crash, and the new screen drops the alert. */
    @Test
    public void turningThePhoneClosesTheNoProfileAlert() throws Exception {
        for (Consent consent : List.of(Consent.COPPA, Consent.MOMENT, Consent.DATACONSENT)) {
            ConsentStore.getInstance().save(consent.getConsentDefinition().getTypes().get(0), true, consent.getConsentDefinition().getVersion());
        }
        passGateAndCountry();
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ParentalAlertDialog));
        turnThePhone();
        assertTrue(main.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof ParentalAlertDialog));
    }

    /** A signed-out parent without a PIN gets the login nudge from a parental menu row: Later only closes it, Sign in leads to the parental consent. */
    @Test
    public void theMenuNudgesASignedOutParentToSignIn() throws Exception {
        View support = main.findViewById(ResourceIds.support_settings_menu);
        support.performClick();
        Dialog nudge = ShadowDialog.getLatestDialog();
        assertTrue(nudge instanceof NudgeDialog && nudge.isShowing());
        idle();
        assertTrue(readsWhole(nudge.findViewById(ResourceIds.txtTitle)));
        for (int button : new int[] {ResourceIds.btnLater, ResourceIds.btnSignIn}) { // below the paragraphs' scroll
            assertFalse(overlap(nudge.findViewById(button), nudge.findViewById(ResourceIds.scrollDescription)));
        }
        nudge.findViewById(ResourceIds.btnLater).performClick();
        idle();
        assertFalse(nudge.isShowing());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof ParentalConsentFragment));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the row takes taps again
        support.performClick();
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.btnSignIn).performClick();
        awaitResumed(ParentalConsentFragment.class);
    }

    /** Sign in from the menu's nudge: once signed in, the consents fetched, the consent screen follows. */
    @Test
    public void signingInFromTheNudgeGoesOnToTheConsentScreen() throws Exception {
        main.findViewById(ResourceIds.support_settings_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.btnSignIn).performClick();
        awaitResumed(ParentalConsentFragment.class).requireView().findViewById(ResourceIds.agree_btn).performClick();
        View country = awaitResumed(CountrySelectionFragment.class).requireView();
        country.findViewById(ResourceIds.checkBoxTermsCondition).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        country.findViewById(ResourceIds.button_Primary).performClick();
        awaitResumed(ConsentFragment.class);
    }

    /** The China privacy notice accepted at the first start is not asked again; declined (once the app's data are cleared) it closes the app and comes back. */
    @Test
    public void theChinaNoticeIsRememberedOnceAcceptedAndDecliningItClosesTheApp() {
        assertTrue(prefs.isTencentPrivacyForMainlandChinaAccepted());
        OBBActivity next = Robolectric.buildActivity(OBBActivity.class).setup().get();
        assertNull(next.getSupportFragmentManager().findFragmentByTag("TENCENT_PRIVACY_POLICY_DIALOG"));
        assertTrue(next.isFinishing()); // handed over to the game

        main.getSharedPreferences("OrlandoPreferences", Context.MODE_PRIVATE).edit().clear().commit();
        OBBActivity first = Robolectric.buildActivity(OBBActivity.class).setup().get();
        ((DialogFragment) first.getSupportFragmentManager().findFragmentByTag("TENCENT_PRIVACY_POLICY_DIALOG"))
                .requireDialog().findViewById(R.id.uid_dialog_negative_button).performClick();
        assertTrue(first.isFinishing());
        assertFalse(prefs.isTencentPrivacyForMainlandChinaAccepted());
        OBBActivity again = Robolectric.buildActivity(OBBActivity.class).setup().get();
        assertNotNull(again.getSupportFragmentManager().findFragmentByTag("TENCENT_PRIVACY_POLICY_DIALOG"));
    }
}
