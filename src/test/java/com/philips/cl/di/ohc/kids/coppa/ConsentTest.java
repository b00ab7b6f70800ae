package com.philips.cl.di.ohc.kids.coppa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.philips.cl.di.ohc.kids.ListResourceIds;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.uiUtils.OHCDialog;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.platform.appinfra.tagging.AppTaggingInterface.PrivacyStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import start.AppStart;

import static org.robolectric.Shadows.shadowOf;

/** The consent and login jobs, from the app's start to the welcome screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConsentTest {

    private OrlandoMainActivity main;
    private SharedPreferencesHelper prefs;

    @Before
    public void startTheApp() throws Exception {
        // A fresh install: the preferences helper is a static singleton that outlives the
        // previous test's application.
        prefs = SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.setAnalyticsConsentShown(false);
        prefs.setAnalyticsConsentState(0);
        List<Activity> reached = AppStart.start("ShowProfiles");
        main = (OrlandoMainActivity) reached.get(reached.size() - 1);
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

    /** The parental question the prompt's Continue opened, and its right answer. */
    private OHCDialog gate() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OHCDialog && dialog.isShowing());
        return (OHCDialog) dialog;
    }

    private String rightAnswer(OHCDialog gate) {
        String question = ((TextView) gate.findViewById(ResourceIds.textViewQes)).getText().toString();
        int index = Arrays.asList(main.getResources().getStringArray(ListResourceIds.parent_zone_questions))
                .indexOf(question);
        return main.getResources().getStringArray(ListResourceIds.parent_zone_answers)[index];
    }

    @Test
    public void noThanksOnTheAnalyticsPromptOptsOutOfTagging() {
        tapOnPrompt(ResourceIds.buttonSecondary);
        assertEquals(PrivacyStatus.OPTOUT, privacy());
        assertNotEquals(1, prefs.getAnalyticsConsentState());
        assertTrue(prefs.getAnalyticsConsentShown());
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
}
