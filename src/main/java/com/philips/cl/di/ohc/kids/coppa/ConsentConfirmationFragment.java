/*
 * Shows the thank-you screen that follows a parental backup consent, picks its text from two
 * stored consent flags, and sends the parent on to the support menu or to parent PIN setup.
 * onCreateView inflates the layout into rootView. onActivityCreated then looks up the views in it,
 * marks the parental consent call in shared preferences, wires the click handlers, fills the
 * labels and refreshes the badge. The activity stored by onAttach is used for those preference
 * reads, so the Fragment lifecycle order of attach before activity creation is relied on.
 */
package com.philips.cl.di.ohc.kids.coppa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.philips.cl.di.ohc.kids.R;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.hamburgerMenu.HamburgerMenu;
import com.philips.cl.di.ohc.kids.hamburgerMenu.SupportMenuDetailFragment;
import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;
import com.philips.cl.di.ohc.kids.utils.CustomTextView;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.platform.uid.view.widget.Button;
import com.philips.platform.uid.view.widget.Label;

public class ConsentConfirmationFragment extends Fragment implements View.OnClickListener {

    private Label headerLabel, descriptionLabel;
    private View rootView;
    private Activity activity;
    private Button primaryButton;
    private ImageButton backButton, closeButton;
    private CustomTextView titleView;

    /**
     * Builds the first-consent description: the parental access text, a newline, then the approval
     * text with the privacy notice string substituted into its format argument. privacyLinkSpan is
     * applied to this combined text afterwards.
     */
    private String buildThankYouText() {
        String thankYouText = ((CustomResource) getResources()).getResString("reg_Coppa_US_Parental_Access_Content_Txt") + "\n";
        String approvalText = String.format(((CustomResource) getResources()).getResString("reg_Coppa_Give_Approval_PrivacyNotes_txt"), ((CustomResource) getResources()).getResString("reg_PrivacyNoticeText"));
        return thankYouText + approvalText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no layout params come from the container. rootView is kept
        // because onActivityCreated finds every view through it.
        rootView = inflater.inflate(R.layout.coppa_parental_consent_thank_you, null);
        return rootView;
    }

    /**
     * Updates the onboarding badge on the current HamburgerMenu first, then tells local listeners
     * through a "badge_visibility" broadcast. The broadcast needs a context, so it is skipped once
     * the fragment is detached.
     */
    private void updateBadgeVisibility() {

        HamburgerMenu menu = HamburgerMenu.getCurrentInstance();
        menu.updateOnboardingNotificationBadgeVisibility();
        if (getContext() != null) {
            Intent intent = new Intent("badge_visibility");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        primaryButton = (Button) rootView.findViewById(R.id.button_Primary);
        headerLabel = (Label) rootView.findViewById(R.id.parental_consent_header);
        descriptionLabel = (Label) rootView.findViewById(R.id.parental_consent_desc);
        backButton = (ImageButton) rootView.findViewById(R.id.back_settings_btn);

        titleView = (CustomTextView) rootView.findViewById(R.id.detail_menu_title);
        titleView.setText(((CustomResource) getResources()).getResString("Coppa_Consent_Title"));
        // Records in preferences that the parental consent screen was reached, as ConsentFragment
        // also does.
        SharedPreferencesHelper.getInstance(getActivity()).setParentalConsentCall(true);

        primaryButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        closeButton = (ImageButton) rootView.findViewById(R.id.close_settings_btn);
        closeButton.setOnClickListener(this);

        // Uses the activity captured in onAttach rather than getActivity().
        boolean gdprConsent = SharedPreferencesHelper.getInstance(activity).getCOPPAConsentStatus();
        boolean confirmationConsent = SharedPreferencesHelper.getInstance(activity).getCOPPAConsentConfirmationConsentStatus();
        SharedPreferencesHelper.getInstance(activity).getHomeCountry();

        // With the first consent stored and no confirmation yet, the screen shows the thank-you
        // text with the privacy link. With both stored, it shows the consent-given text instead.
        // If the first consent is false, neither branch runs and the labels keep their layout
        // text.
        if (gdprConsent && !confirmationConsent) {
            headerLabel.setText(((CustomResource) getResources()).getResString("Coppa_Consent_Thank_You_Txt"));
            descriptionLabel.setText(buildThankYouText());
            RegCoppaUtility.applyLinkSpan(descriptionLabel, getActivity(), privacyLinkSpan);

            AnalyticsTracker.trackPage("1st backup consent confirmed");

        } else if (gdprConsent && confirmationConsent) {
            headerLabel.setText(((CustomResource) getResources()).getResString("reg_Coppa_US_Parental_Access_Consent_Given_Thank_You_Txt"));
            descriptionLabel.setText(((CustomResource) getResources()).getResString("reg_Coppa_US_Parental_Access_Consent_Given_Content_Txt"));
            AnalyticsTracker.trackPage("2nd backup consent confirmed");
        }

        // Runs whichever branch was taken, so the badge reflects the newly stored consent.
        updateBadgeVisibility();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onClick(View view) {
        int clickId = view.getId();
        HamburgerMenu menu = HamburgerMenu.getCurrentInstance();
        // Primary goes to the support menu when a parent PIN exists, otherwise to PIN setup. Data
        // is synchronized in both cases.
        if (clickId == R.id.button_Primary) {
            if (SharedPreferencesHelper.getInstance(getActivity()).getIsParentPinSet()) {
                menu.loadDetailFragment(new SupportMenuDetailFragment());
            } else {
                menu.showSetParentPinLayout("");
            }
            UiUtils.synchronizeData();
        } else if (clickId == R.id.back_settings_btn || clickId == R.id.close_settings_btn) {
            menu.loadDetailFragment(new SupportMenuDetailFragment());
        }
    }

    /**
     * Click target inside descriptionLabel, attached through RegCoppaUtility.applyLinkSpan only in
     * the first-consent branch.
     */
    private ClickableSpan privacyLinkSpan = new ClickableSpan() {

        @Override
        public void onClick(View textView) {

            // Without a selected region, only a toast is shown. Otherwise the privacy policy opens
            // and the previous page is recorded for the return trip.
            if (SharedPreferencesHelper.getInstance(getActivity()).getSelectedRegion() == null) {
                Toast.makeText(getActivity(), ((CustomResource) getResources()).getResString("select_region_toast"), Toast.LENGTH_SHORT).show();
            } else {
                HamburgerMenu.getCurrentInstance().showPrivacyPolicy();
                SharedPreferencesHelper.getInstance(getActivity()).setPreviousPage("RegistrationActivity");

            }

        }
    };
}
