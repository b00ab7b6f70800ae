/*
 * Builds and shows one consent dialog chosen by the type given to the constructor. Type 2 gives a
 * privacy-policy dialog with agree and reject buttons and a message holding two links. Type 1
 * gives an age-confirmation dialog whose text carries the age limit for the selected region. Every
 * button reports to the one click listener passed in, which must tell the buttons apart by the
 * clicked view, and link taps go through CoppaCallback. dismissPrivacyDialog works only after the
 * type 2 dialog has been shown, because privacyDialog is null before that.
 */
package com.philips.cl.di.ohc.kids.coppa;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.philips.cl.di.ohc.kids.StringResources;
import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;
import com.philips.cl.di.ohc.kids.utils.MappingUtils;
import com.philips.cl.di.ohc.kids.utils.S4KAlertDialogFragment;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.platform.uid.view.widget.AlertDialogFragment;

import java.util.ArrayList;

public class CoppaDialogController {
    /**
     * Set only in the constructor and read only by showDialogForType.
     */
    private int dialogType;
    private AlertDialogFragment confirmDialog;
    private S4KAlertDialogFragment privacyDialog;
    private String policyTemplate;
    private Context context;
    private FragmentManager fragmentManager;
    private CoppaCallback callback;
    /**
     * Package-private, and shared by every button of both dialogs.
     */
    View.OnClickListener clickListener;
    public CoppaDialogController(Context context, int type, FragmentManager fm, View.OnClickListener listener, CoppaCallback callback, String policyTemplate) {
        this.context = context;
        this.dialogType = type;
        this.clickListener = listener;
        this.fragmentManager = fm;
        this.callback = callback;
        this.policyTemplate = policyTemplate;
    }
    // type 2 shows the privacy policy dialog, any other type the age confirmation dialog
    private void showDialog(int type) {
        if(type == 2) {
            // The dialog is stored so that dismissPrivacyDialog can close it later. A second call
            // replaces the reference.
            privacyDialog = (S4KAlertDialogFragment) new S4KAlertDialogFragment.SonicareBuilder(context)
                    .setDialogType(0)
                    .setNegativeButton(getRejectLabel(), clickListener)
                    .setPositiveButton(getAgreeLabel(), clickListener)
                    .setDimLayer(0)
                    .setTitle(StringResources.PRIVACY_ACK_TITLE)
                    .setCancelable(false)
                    .create();
            privacyDialog.show(fragmentManager, "TENCENT_PRIVACY_POLICY_DIALOG");
            privacyDialog.setSpannableMessage(buildPolicyText());
        } else {
            // The mapped value must parse as a decimal int. A null or non-numeric result makes
            // parseInt throw NumberFormatException, and no dialog is shown. For example, a mapped
            // "13" passes the int 13 as the format argument of the under-age text.
            String age = MappingUtils.urlMapping("countryAgeLimitMapper.json", context, SharedPreferencesHelper.getInstance(context).getSelectedRegion());
            String normalText = context.getString(StringResources.reg_Coppa_Age_Verification_UnderAge_Alert_Txt);
            normalText = String.format(normalText, Integer.parseInt(age));
            context.getString(StringResources.age_mismatch_desc);

            confirmDialog = new AlertDialogFragment.Builder(context)
                    .setDialogType(0)
                    .setPositiveButton(type == 1 ? StringResources.parental_confirm_button : StringResources.age_mismatch_button, clickListener)
                    .setDimLayer(0)
                    .setTitle(type == 1 ? StringResources.reg_Coppa_Age_Verification_Screen_Title_txt : StringResources.age_mismatch_title)
                    .setMessage(normalText)
                    .setCancelable(false)
                    .create();
            confirmDialog.show(fragmentManager, "PARENTAL_CONSENT_CONFIRM");

        }
    }

    public void dismissPrivacyDialog() {
        this.privacyDialog.dismiss();
    }

    /**
     * Protected so that a subclass can swap the agree and reject labels of the privacy dialog.
     */
    protected int getAgreeLabel() {
        return StringResources.btn_agree;
    }

    protected int getRejectLabel() {
        return StringResources.btn_reject;
    }

    /**
     * Fills the template's two placeholders with the terms text first and the privacy text second.
     * It falls back to the built-in resource when policyTemplate is null or empty. The two lists
     * pair each link text with its span by index, privacy policy first and terms second, so any
     * addition or reordering must keep them aligned. For example, a template of "See %s and %s"
     * with "Terms" and "Privacy" gives "See Terms and Privacy", with "Privacy" wired to ppSpan and
     * "Terms" to tcSpan.
     */
    protected Spannable buildPolicyText() {
        String termsAndCondition = context.getResources().getString(StringResources.ABT_TERMS_COND);
        String privacyPolicy = context.getResources().getString(StringResources.BRUS_PRIVACY_POLICY);
        String text ;

        if (policyTemplate == null || policyTemplate.isEmpty()) {
            text = String.format(context.getResources().getString(StringResources.TENCENT_PRIVACY_POLICY), termsAndCondition, privacyPolicy);

        } else {
            text = String.format(policyTemplate, termsAndCondition, privacyPolicy);
        }
        ArrayList<String> linkTexts = new ArrayList<>();
        ArrayList<ClickableSpan> clickableSpans = new ArrayList<>();
        linkTexts.add(privacyPolicy);
        clickableSpans.add(ppSpan);
        linkTexts.add(termsAndCondition);
        clickableSpans.add(tcSpan);
        return UiUtils.setHyperLinkOn(text, linkTexts, clickableSpans);
    }

    /**
     * The span reads callback at click time, so it uses the callback set in the constructor even
     * though this field initializer runs before the constructor body.
     */
    ClickableSpan tcSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            callback.TCClicked();

        }
    };

    ClickableSpan ppSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            callback.PPClicked();
        }

    };

    /**
     * Types other than 1 and 2 match no case and show nothing.
     */
    public void showDialogForType() {
        switch (dialogType) {
            case 2:
                showDialog(2);
                break;
            case 1:
                showDialog(1);
                break;
        }

    }

    public interface CoppaCallback {
        void TCClicked();
        void PPClicked();
    }
}
