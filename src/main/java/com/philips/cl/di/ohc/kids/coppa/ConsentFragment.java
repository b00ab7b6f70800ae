/*
 * Asks a parent for the COPPA backup consent, or for its reconfirmation once a day has passed, and
 * stores the answer through SonicareConsentManger. onViewCreated sets reconfirmRequired from the
 * stored consent and a 24-hour flag, and that value picks both the screen text and which consent
 * is stored. Accept and decline record consentClicked, disable the buttons and call storeConsent
 * with this fragment as the RegCoppaCallback. When the manager later calls onPrimaryAction, the
 * fragment reads consentClicked and reconfirmRequired on the UI thread to choose navigation and
 * analytics. onAgeSelected instead stops the progress indicator and re-enables the buttons.
 */
package com.philips.cl.di.ohc.kids.coppa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.philips.cl.di.ohc.kids.R;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.gdpr.Consent;
import com.philips.cl.di.ohc.kids.gdpr.SonicareConsentManger;
import com.philips.cl.di.ohc.kids.hamburgerMenu.HamburgerMenu;
import com.philips.cl.di.ohc.kids.hamburgerMenu.SupportMenuDetailFragment;
import com.philips.cl.di.ohc.kids.hamburgerMenu.WhatDoesThisMeanFragment;
import com.philips.cl.di.ohc.kids.uiUtils.OHCDialog;
import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;
import com.philips.cl.di.ohc.kids.utils.ClickHelper;
import com.philips.cl.di.ohc.kids.utils.CustomTextView;
import com.philips.cl.di.ohc.kids.utils.DateTimeUtils;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.platform.appinfra.consentmanager.PostConsentCallback;
import com.philips.platform.pif.chi.ConsentError;
import com.philips.platform.uid.view.widget.Button;
import com.philips.platform.uid.view.widget.Label;
import com.philips.platform.uid.view.widget.ProgressBarButton;

import java.util.Date;

public class ConsentFragment extends Fragment implements View.OnClickListener, RegCoppaCallback, ClickHelper {

    private ProgressBarButton acceptButton;
    private Button declineButton;
    private Label headerLabel, descriptionLabel, whatDoesThisMeanLabel;
    private View rootView;
    private Activity activity;
    ClickHelper clickHelper;
    private OHCDialog dialog;
    /**
     * consentClicked and reconfirmRequired are written at click and view setup and read later in
     * the callback, so they carry state across the asynchronous store.
     */
    private boolean consentGiven = false, reconfirmRequired = false, consentClicked=false;
    private ImageButton backButton , closeButton;
    private CustomTextView titleView;

    /**
     * Defaults to empty so equalsIgnoreCase in onClick never meets null. Only "Nudge" changes back
     * and close routing.
     */
    private String fromPageName = "";

    /**
     * Both outcomes just re-enable the two buttons so the parent can act again.
     */
    private PostConsentCallback postConsentCallback = new PostConsentCallback() {
        @Override
        public void onPostConsentFailed(ConsentError consentError) {
            setButtonsEnabled(true);
        }

        @Override
        public void onPostConsentSuccess() {
            setButtonsEnabled(true);
        }
    };

    /**
     * Does nothing for a null or already showing dialog, so repeated privacyPolicy calls do not
     * stack dialogs. The dialog can be dismissed only from inside.
     */
    private void showDialog(OHCDialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        // The fragment serves as its own ClickHelper, which privacyPolicy passes to OHCDialog.
        clickHelper = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.coppa_parental_consent, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are optional; without the key, fromPageName stays empty.
        if (getArguments()!=null && getArguments().containsKey("fromPageName")) {
            fromPageName = getArguments().getString("fromPageName");
        }

        acceptButton = (ProgressBarButton) rootView.findViewById(R.id.consent_given);
        declineButton = (Button) rootView.findViewById(R.id.consent_notgiven);
        headerLabel = (Label) rootView.findViewById(R.id.parental_consent_header);
        descriptionLabel = (Label) rootView.findViewById(R.id.parental_consent_desc);
        whatDoesThisMeanLabel = (Label) rootView.findViewById(R.id.lblWhatDoesThisMean);

        backButton = (ImageButton)rootView.findViewById(R.id.back_settings_btn);
        titleView = (CustomTextView) rootView.findViewById(R.id.detail_menu_title);
        closeButton = (ImageButton)rootView.findViewById(R.id.close_settings_btn);
        closeButton.setOnClickListener(this);
        titleView.setText(((CustomResource) getResources()).getResString("Coppa_Consent_Title"));

        whatDoesThisMeanLabel.setOnClickListener(this);

        acceptButton.setOnClickListener(this);
        declineButton.setOnClickListener(this);
        backButton.setOnClickListener(this);


        SharedPreferencesHelper.getInstance(getActivity()).setParentalConsentCall(true);
        //check if consent is already given.
        consentGiven = SharedPreferencesHelper.getInstance(activity).getCOPPAConsentStatus();

        // The stored timestamp becomes a Date for the 24-hour check. The flag is only ever set to
        // true here, so once the period has passed it stays set.
        long consentGivenTimestamp = SharedPreferencesHelper.getInstance(activity).getConsentGivenTimestamp();
        if (DateTimeUtils.check24HoursPassed(new Date(consentGivenTimestamp))) {
            SharedPreferencesHelper.getInstance(activity).set24HoursPassed(true);
        }

        // For example, a stored consent of true with the flag set shows the reconfirm screen. A
        // stored consent of false shows the first-consent screen however much time has passed.
        if (consentGiven && SharedPreferencesHelper.getInstance(activity).get24HoursPassed())
        {
            reconfirmRequired = true;
            headerLabel.setVisibility(View.VISIBLE);
            whatDoesThisMeanLabel.setVisibility(View.GONE);
            headerLabel.setText(((CustomResource) getResources()).getResString("Coppa_Consent_Reconfirm_Title_Txt"));
            descriptionLabel.setText(((CustomResource)getResources()).getResString("reg_Coppa_US_Parental_Access_Reconfirm_Txt"));

            AnalyticsTracker.trackPage("Backup Reconfirm");
        } else {
            //show an additional label "what does this mean"
            reconfirmRequired = false;
            headerLabel.setVisibility(View.GONE);
            whatDoesThisMeanLabel.setVisibility(View.VISIBLE);
            descriptionLabel.setText(((CustomResource) getResources()).getResString("Coppa_Consent_Short_Desc"));
            //Create underline
            whatDoesThisMeanLabel.setPaintFlags(whatDoesThisMeanLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            AnalyticsTracker.trackPage("Backup Consent ");
        }

        acceptButton.setText(((CustomResource) getResources()).getResString("Accept_Button"));
        acceptButton.setText(((CustomResource) getResources()).getResString("Accept_Button"));
        declineButton.setText(((CustomResource) getResources()).getResString("NoThanks_Button"));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Stores first, then disables the buttons and shows progress. runOnUiThread runs at once
        // when already on the main thread.
        if (id == R.id.consent_given) {
            consentClicked = true;
            storeConsent(true, reconfirmRequired, postConsentCallback);


            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setButtonsEnabled(false);
                    acceptButton.showProgressIndicator();
                }
            });

        }else if (id == R.id.consent_notgiven) {
            setButtonsEnabled(false);
            consentClicked = false;
            storeConsent(false, reconfirmRequired, postConsentCallback);
        } else if (id == R.id.lblWhatDoesThisMean) {
            HamburgerMenu currentInstance = HamburgerMenu.getCurrentInstance();
            currentInstance.loadDetailFragment(new WhatDoesThisMeanFragment().newInstance("Coppa"),true);
        } else if (id == R.id.back_settings_btn|| id == R.id.close_settings_btn) {
            consentClicked = false;
            // Coming from "Nudge" with an active profile, the menus close and the parent dashboard
            // opens. A null or empty profile id, or any other source page, goes to the support
            // menu instead.
            if(fromPageName.equalsIgnoreCase("Nudge")){
                if(!TextUtils.isEmpty(SharedPreferencesHelper.getInstance(getContext()).getActiveProfileId())){
                    HamburgerMenu.getCurrentInstance().closeDetailMenu();
                    HamburgerMenu.getCurrentInstance().closeListMenu();
                    HamburgerMenu.getCurrentInstance().showParentDashboard();
                }else{
                    openSupportMenu();
                }
            }else{
                openSupportMenu();
            }
        }
    }

    /**
     * Maps the four outcomes to analytics actions. Accepting the reconfirmation also reports the
     * backup status as active.
     */
    private void trackConsentAnalytics(boolean consentClicked, boolean reconfirmRequired) {
        if (!reconfirmRequired) {
            if (consentClicked) {
                AnalyticsTracker.trackAction("sendData", "backupConsent", "Accepted First Consent");
            } else {
                AnalyticsTracker.trackAction("sendData", "backupConsent", "Declined First Consent");
            }
        } else {
            if (consentClicked) {
                AnalyticsTracker.trackAction("sendData", "backupConsent", "Accepted Both Consents");
                AnalyticsTracker.trackAction("sendData", "backupStatus", "active");
            } else {
                AnalyticsTracker.trackAction("sendData", "backupConsent", "Declined Second Consent");
            }
        }
    }

    /**
     * These RegCoppaCallback and ClickHelper methods are intentionally empty here.
     */
    @Override
    public void onClickContinue(boolean isUserAgreed) {

    }

    @Override
    public void onClickNothanks(boolean isUserAgreed) {

    }

    @Override
    public void onClickClose(boolean isUserAgreed) {

    }

    /**
     * Opens an OHCDialog for the given index only when show is true. Any exception during creation
     * or display is swallowed, so no dialog appears.
     */
    @Override
    public void privacyPolicy(boolean show, int index) {
        if (show) {
            try {
                dialog = new OHCDialog(getActivity(), 3, this, index);
                showDialog(dialog);
            } catch (Exception e) {
                //Do nothing
            }
        }
    }

    @Override
    public void onAgeSelected(int selectedAge) {
        // A failed store arrives on a worker thread; the buttons are enabled again for a retry.
        activity.runOnUiThread(() -> {
            // The indicator is hidden before the buttons are re-enabled through the shared
            // callback, which is passed a null error.
            acceptButton.hideProgressIndicator();
            postConsentCallback.onPostConsentFailed(null);
        });
    }

    @Override
    public void onAgree(boolean isInLimit) {

    }

    /**
     * Refreshes the menu badge, then sends a "badge_visibility" Intent through LocalBroadcastManager. The Intent is
     * skipped when the fragment has no context.
     */
    private void updateBadgeVisibility(){
        HamburgerMenu menu = HamburgerMenu.getCurrentInstance();
        menu.updateOnboardingNotificationBadgeVisibility();
        if (getContext() != null) {
            Intent intent = new Intent("badge_visibility");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }

    @Override
    public void onPrimaryAction() {
        // The store callback may arrive off the main thread, so the UI work is posted to it.
        activity.runOnUiThread(this::onPrimaryActionOnUiThread);
    }

    private void onPrimaryActionOnUiThread() {
        // Reads the flags after the store, so they reflect the parent's new answer.
        boolean backUpCheckbox = SharedPreferencesHelper.getInstance(activity).getCOPPAConsentStatus();
        boolean newLetterCheckbox = SharedPreferencesHelper.getInstance(activity).getCOPPAConsentConfirmationConsentStatus();
        // After an accept, a reconfirmation clears the different-user flag and triggers a sync.
        // The confirmation screen opens only if either stored flag is true; otherwise the screen
        // stays put. A decline refreshes the badge and leaves for the support menu.
        if (consentClicked) {
            if (reconfirmRequired) {
                SharedPreferencesHelper.getInstance(activity).setIsDifferentUserLoggedIn(false);
                UiUtils.synchronizeData();
            }
            if (backUpCheckbox || newLetterCheckbox) {
                HamburgerMenu currentInstance = HamburgerMenu.getCurrentInstance();
                currentInstance.loadDetailFragment(new ConsentConfirmationFragment());
            }
        } else {
            updateBadgeVisibility();
            openSupportMenu();
        }
        // Analytics run on both paths, using the values saved at click time.
        trackConsentAnalytics(consentClicked , reconfirmRequired);
    }

    /**
     * Goes to the support menu when a parent PIN exists, otherwise to PIN setup.
     */
    public void openSupportMenu() {
        if (SharedPreferencesHelper.getInstance(getActivity()).getIsParentPinSet()){
            HamburgerMenu.getCurrentInstance().loadDetailFragment(new SupportMenuDetailFragment());
        }else{
            HamburgerMenu.getCurrentInstance().showSetParentPinLayout("");
        }
    }

    public void setButtonsEnabled(boolean isEnabled) {
        // Skipped when the fragment is not visible, and the null checks cover a callback that
        // arrives before the views are bound.
        if (isVisible()) {
            if (acceptButton != null) {
                acceptButton.setEnabled(isEnabled);
            }
            if (declineButton != null) {
                declineButton.setEnabled(isEnabled);
            }
        }
    }

    /**
     * reconfirmRequired chooses between the COPPA consent and the COPPA confirmation consent.
     * Either way this fragment receives the result through RegCoppaCallback.
     */
    public void storeConsent(boolean consentGiven, boolean isReconfirmationRequired, PostConsentCallback postConsentCallback) {
        if (!isReconfirmationRequired) {
            SonicareConsentManger.getSonicareConsentManger(getActivity().getApplicationContext()).storeCOPPAConsent(Consent.COPPA.getConsentDefinition(), consentGiven,
                    this);
        } else {
            SonicareConsentManger.getSonicareConsentManger(getActivity().getApplicationContext()).storeCOPPAConfirmationConsent(Consent.COPPACONFIRMATION.getConsentDefinition(),
                    consentGiven, this);
        }
    }
}
