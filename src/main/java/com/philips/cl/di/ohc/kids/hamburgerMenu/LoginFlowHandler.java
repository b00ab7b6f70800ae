/*
 * Runs the login flow, then sets up consent or resumes a session. launchLogin starts a PIM login
 * with this object as listener. A successful login asks the application for a token exchange, and
 * the result comes back to exchangeTokenStatus. After a 200 response, a login with no prior
 * session goes through a home-country lookup to consent fetching or to the ConsentActions
 * callback. A relogin compares the stored creator id with the new user and shows a dialog when
 * they differ. attach must be called first, because the callbacks use activity and loginView
 * without null checks, and session is set before any step that reads the user id.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

import android.app.Activity;

import com.philips.cl.di.ohc.kids.CrashlyticsHelper;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.dsc.sync.SyncErrorState;
import com.philips.cl.di.ohc.kids.gdpr.GdprConsentHelper;
import com.philips.cl.di.ohc.kids.gdpr.SonicareConsentManger;
import com.philips.cl.di.ohc.kids.userdata.AccountDeleteChecker;
import com.philips.cl.di.ohc.kids.userdata.UserSessionHelper;
import com.philips.cl.di.ohc.kids.uiUtils.OHCDialog;
import com.philips.cl.di.ohc.kids.uiUtils.OHCDialogClickListener;
import com.philips.cl.di.ohc.kids.utils.CoppaConsentHelper;
import com.philips.cl.di.ohc.kids.utils.DateTimeUtils;
import com.philips.cl.di.ohc.kids.utils.ExchangeTokenListner;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.platform.appinfra.consentmanager.FetchConsentsCallback;
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface;
import com.philips.platform.pif.DataInterface.USR.listeners.LogoutSessionListener;
import com.philips.platform.pif.chi.ConsentError;
import com.philips.platform.pim.PIMLaunchFlow;
import com.philips.platform.pim.PIMLaunchInput;
import com.philips.platform.uappframework.launcher.FragmentLauncher;

import app.config.ConfigManager;
import app.config.ConfigVersions;
import app.sync.ConsentActions;
import app.sync2.MomentSyncStore;

import fd.UserInfo;

import java.util.List;

import com.philips.platform.pif.DataInterface.USR.listeners.UserLoginListener;

/**
 * This class hands the login flow. Once the login was success it hands to exchange token and to show the consent.
 */

public class LoginFlowHandler implements UserLoginListener, ExchangeTokenListner, ServiceDiscoveryInterface.OnGetHomeCountryListener {
    /**
     * Log tag for every message this class writes.
     */
    private static final String TAG = "d1";
    private Activity activity;
    private UserRegistrationView loginView;
    private UserInfo session;
    /**
     * Chooses the path after a good token exchange: false runs the consent flow, true runs
     * completeLogin.
     */
    private boolean hasPriorSession = false;
    /**
     * Passed to the relogin fragment when the user declines to continue after a different user
     * logs in.
     */
    private String reLoginId = "";
    /**
     * Chooses the path after the home country arrives: false fetches and applies consents, true
     * hands success to the callback.
     */
    private boolean registrationDone = false;

    /**
     * May stay null; every use is checked first.
     */
    private ConsentActions callback;

    public LoginFlowHandler() {
    }

    /**
     * Attach the login view and activity to handle.
     * @param activity Current activity.
     * @param loginView Login UI.
     */

    public void attach(final Activity activity, final UserRegistrationView loginView) {
        this.activity = activity;
        this.loginView = loginView;
    }

    /**
     * This method used for to set re login details
     */
    public void setSessionState(Boolean hasPriorSession, String reLoginId) {
        this.hasPriorSession = hasPriorSession;
        this.reLoginId = reLoginId;
    }

    /**
     * Starts the token exchange.
     */
    @Override
    public void onLoginSuccess() {
        // The token result arrives later in exchangeTokenStatus.
        exchangeToken();
    }

    /**
     * This method is used to handle exchange token related errors
     * @param errorCode error code of the failure
     * @param errorDescription error description of the failure
     */
    private void handleExchangeError(final int errorCode, final String errorDescription) {
        // Both login failures and exchange errors arrive here. Code 7608 shows a retry dialog and
        // code 7612 shows the description, and in both cases the registration UI stays open. Any
        // other code closes it and reports failure to the callback if one is set.
        switch (errorCode) {
            case 7608:
                loginView.showRetryDialog();
                break;

            case 7612:
                loginView.showErrorMessage(errorDescription);
                break;

            default:
                loginView.closeRegistration();
                if (null != callback) {
                    callback.onLoginFailure();
                }
        }
    }
    /**
     * Shows progress and requests the token exchange.
     */
    private void exchangeToken() {
        loginView.showProgress();
        // Passing this as listener routes the response to exchangeTokenStatus.
        OHCApplication.getInstance().exchangeToken(this);
    }
    /**
     * Logs the user out and shows the account deletion message.
     */
    private void logoutAfterDeletion() {
        try {
            // The email is preferred. If it is null or empty, the phone number and the phone
            // message key are used instead.
            String message = UserSessionHelper.getEmail();
            String messageKey = "Delete_Initiated_Account_Login_Description_Email";
            if(message == null || message.isEmpty()) {
                message = UserSessionHelper.getPhoneNumber();
                messageKey = "Delete_Initiated_Account_Login_Description_Phone";
            }
            // The values are copied into locals that are never reassigned, because the anonymous
            // listener below can only capture effectively final variables.
            String finalMessage = message;
            String finalMessageKey = messageKey;
            // On success it hides progress and shows the deletion message; on failure it only
            // hides progress. An exception thrown while starting the logout is caught below and
            // nothing is shown.
            UserSessionHelper.getPimInterface().getUserDataInterface().logoutSession(new LogoutSessionListener() {
                @Override
                public void logoutSessionSuccess() {
                    loginView.hideProgress();
                    loginView.showMessageDialog(finalMessage, finalMessageKey);
                }

                @Override
                public void logoutSessionFailed(com.philips.platform.pif.DataInterface.USR.enums.Error error) {
                    loginView.hideProgress();
                }
            });
        } catch (Exception e) {
        }
    }
    /**
     * This method is used to handle if the reLogin is not execute
     */
    private void startConsentFlow() {
        // An account with a pending delete request is logged out instead of asked for consent.
        // Otherwise the consent manager is prepared and the home country is requested, with the
        // answer going to onSuccess or onError.
        if (isAccountDeleteInitiated()) {
            logoutAfterDeletion();
        } else {
            SonicareConsentManger.getSonicareConsentManger(activity.getApplicationContext()).setConsentManagerInterface();
            CoppaConsentHelper.getInstance(activity.getApplicationContext()).getHomeCountry(this);
        }
    }

    /**
     * Used by completeLogin when the new user differs from the stored creator. Positive keeps the
     * new user: it wipes the consent data and opens COPPA consent. Negative logs out, and only if
     * the dialog is still showing it opens the relogin fragment for reLoginId. Either path sets
     * the flag that an action was taken on the dialog.
     */
    OHCDialogClickListener dialogListener = new OHCDialogClickListener() {
        @Override
        public void onPositiveClick(OHCDialog dialog) {
            dialog.dismiss();
            clearConsentData();
            SharedPreferencesHelper.getInstance(activity).setIsActionTakenOnDifferentUserLoginDialog(true);
        }

        @Override
        public void onNegativeClick(OHCDialog dialog) {
            loginView.showProgress();
            UserSessionHelper.getPimInterface().getUserDataInterface().logoutSession(new LogoutSessionListener() {
                @Override
                public void logoutSessionSuccess() {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        loginView.hideProgress();
                        HamburgerMenu.getCurrentInstance().showReLoginFragment(reLoginId);
                        SharedPreferencesHelper.getInstance(activity).setIsActionTakenOnDifferentUserLoginDialog(true);
                    }
                }

                @Override
                public void logoutSessionFailed(com.philips.platform.pif.DataInterface.USR.enums.Error error) {
                    loginView.hideProgress();
                }
            });
        }
    };

    /**
     * This method used to clear the consent details
     */
    private void clearConsentData() {
        // Resets the legal, COPPA, data and analytics consent flags and the parent pin, stops
        // Apptentive and Crashlytics collection, clears sync times and then starts the moment
        // reset. showCoppaConsent runs right after the reset request and does not wait for
        // onMomentInfoReset.
        loginView.showProgress();
        SharedPreferencesHelper.getInstance(activity).setLegalConsentStatus(false);

        SharedPreferencesHelper.getInstance(activity).setCOPPAConsentStatus(false);
        SharedPreferencesHelper.getInstance(activity).setCOPPAConsentConfirmationClicked(false);
        SharedPreferencesHelper.getInstance(activity).setCOPPAConsentConfirmationConsentStatus(false);
        SharedPreferencesHelper.getInstance(activity).setIsDataConsentGiven(false);
        // After the wipe the sync error state reads as a successful restore.
        SharedPreferencesHelper.getInstance(activity).setSyncErrorStateEnum(SyncErrorState.RESTORE_SUCCESSFUL);
        SharedPreferencesHelper.getInstance(activity).setAnalyticsConsentShown(false);
        SharedPreferencesHelper.getInstance(activity).setAnalyticsConsentState(0);

        OHCApplication.getInstance().appTentiveHelper.updateAppTentiveConsentState(false);
        CrashlyticsHelper.getInstance().setCollectionEnabled(false);

        SharedPreferencesHelper.getInstance(activity).setIsParentPinSet(false);
        SharedPreferencesHelper.getInstance(activity).setParentPin("");
        //Reset sync times
        MomentSyncStore.INSTANCE.clearSyncTimes();
        resetMomentInfo();
        //Lets show consent now
        showCoppaConsent();
    }

    /**
     * This method creates the launch input for the login flow
     */
    public PIMLaunchInput createLoginInput() {
        PIMLaunchInput pimLaunchInput = new PIMLaunchInput();
        // A LOGIN flow with this object as listener, so onLoginSuccess and onLoginFailed are
        // delivered here.
        pimLaunchInput.setPIMLaunchFlow(PIMLaunchFlow.LOGIN);
        pimLaunchInput.setUserLoginListener(this);
        return pimLaunchInput;
    }

    /**
     * This method launch the Login
     * @param fragmentLauncher launcher of the login fragment
     * @param pimLaunchInput launch input of the login flow
     */
    public void launchLogin(final PIMLaunchInput pimLaunchInput, final FragmentLauncher fragmentLauncher) {
        // Does nothing when a user is already logged in.
        if (!UserSessionHelper.isUserLoggedIn()) {
            UserSessionHelper.getPimInterface().launch(fragmentLauncher, pimLaunchInput);
        }
    }

    @Override
    public void onError(ServiceDiscoveryInterface.OnErrorListener.ERRORVALUES errorvalues, String message) {
        // Only logs, so the consent flow does not continue past a failed home-country lookup.
        OHCLogger.i(TAG, " User Registration Fragment service discovery Error" + message);
    }

    @Override
    public void onSuccess(final String s, final ServiceDiscoveryInterface.OnGetHomeCountryListener.SOURCE source) {
        // The source of the country is not used.
        onHomeCountryReceived(s);
    }

    /**
     * This method will show coppa consent screen
     */
    private void showCoppaConsent() {
        loginView.hideProgress();
        SharedPreferencesHelper.getInstance(activity).setIsDifferentUserLoggedIn(true);
        // Records the new user as creator so later relogins compare against this user; session
        // must already be set.
        SharedPreferencesHelper.getInstance(activity).setCreatorandSubjectId(session.getUserId());
        HamburgerMenu.getCurrentInstance().showCOPPAConsent();
    }

    @Override
    public void exchangeTokenStatus(final int responseCode, final UserInfo userInfo, final String responseMessage) {
        // Every response goes to onExchangeTokenSuccess, which checks the code; the message is not
        // used.
        onExchangeTokenSuccess(responseCode,userInfo);

    }

    @Override
    public void onLoginFailed(com.philips.platform.pif.DataInterface.USR.enums.Error error) {
        // Uses the PIM error code, so the same codes as token-exchange errors pick the dialog
        // shown.
        handleExchangeError(error.getErrCode(), error.getErrDesc());
    }

    private void onExchangeTokenSuccess(final int responseCode, UserInfo userInfo) {
        // Only 200 counts as success. Any other code closes the registration UI without informing
        // the callback.
        if (responseCode == 200) {
            OHCApplication.getInstance().intializeDscModule();
            SharedPreferencesHelper.getInstance(activity).setIsLoggedInOnNewUDIPlatform(true);
            SharedPreferencesHelper.getInstance(activity).setIsLoggedInOnV510(true);

            // Stored before either branch, because both later read session.getUserId().
            session = userInfo;

            if (!hasPriorSession) {
                startConsentFlow();
            } else {
                completeLogin();
            }

        } else {
            loginView.closeRegistration();
        }
    }

    /**
     * This method used to complete the login
     */
    private void completeLogin() {
        if (isAccountDeleteInitiated()) {
            logoutAfterDeletion();
        } else {
            final String creatorId = SharedPreferencesHelper.getInstance(activity).getCreatorandSubjectId();
            // A different stored creator id shows the choice dialog and stops here, leaving
            // progress visible until the user picks an option.
            if (!creatorId.equals(session.getUserId())) {
                loginView.showErrorDialog(dialogListener);
                return;
            }

            loginView.hideProgress();
            HamburgerMenu.getCurrentInstance().closeListMenu();

            // The main screen is refreshed only when the host activity is OrlandoMainActivity.
            if (activity instanceof OrlandoMainActivity) {
                ((OrlandoMainActivity) activity).setScreenRefreshRequired(true);
                ((OrlandoMainActivity) activity).loadMainFragment();
            }
        }
    }

    /**
     * This method used to get Delete Initiated Info
     */
    private boolean isAccountDeleteInitiated() {
        return AccountDeleteChecker.getInstance(activity).isDeleteRequested();
    }

    /**
     * This method will handle for what action need to be performed for each consent flow
     */

    private void onHomeCountryReceived(final String s) {
        // Saves the country, registers the moment consent and records the user as creator before
        // branching.
        SharedPreferencesHelper.getInstance(activity.getApplicationContext()).setHomeCountry(s);
        SonicareConsentManger.getSonicareConsentManger(activity.getApplicationContext()).registerMomentConsent();
        SharedPreferencesHelper.getInstance(activity).setCreatorandSubjectId(session.getUserId());
        // Without a finished registration, consents are fetched and applied and the registration
        // layout is shown on both success and failure; consent status is tracked only on success.
        // With a finished registration and a callback set, the registration screen and menu close
        // and success is reported. With no callback set, nothing more happens.
        if (!registrationDone) {
            GdprConsentHelper.INSTANCE.fetchAndApplyConsents(activity.getApplicationContext(), new FetchConsentsCallback() {
                @Override
                public void onGetConsentsSuccess(final List list) {
                    loginView.hideProgress();
                    trackConsentStatus();
                    HamburgerMenu.getCurrentInstance().showUserRegistrationLayout("");
                }

                @Override
                public void onGetConsentsFailed(final ConsentError consentError) {
                    loginView.hideProgress();
                    HamburgerMenu.getCurrentInstance().showUserRegistrationLayout("");
                }
            });

        }
        if (registrationDone) {
            if (null != callback) {
                loginView.hideProgress();
                HamburgerMenu.getCurrentInstance().removeRegistrationFragment();
                HamburgerMenu.getCurrentInstance().closeListMenu();
                callback.onLoginSuccess();
            }
        }
        // The config is loaded on every path, and its result is dropped.
        ConfigManager.getInstance(activity.getApplicationContext()).getConfig(LoginFlowHandler::ignoreResult);
    }

    /**
     * This method is used to for tracking Consent
     */
    private void trackConsentStatus() {
        // Accepted data consent reports both consents accepted and the backup as active. Otherwise
        // the first of these that holds is reported: second consent declined, first consent
        // declined, or first consent accepted; then the backup is reported as inactive. For
        // example, an accepted COPPA consent with no confirmation yet reports "Accepted First
        // Consent" and "inactive".
        if (SharedPreferencesHelper.getInstance(activity).isDataConsentGiven()) {
            AnalyticsTracker.trackAction("sendData", "backupConsent", "Accepted Both Consents");
            AnalyticsTracker.trackAction("sendData", "backupStatus", "active");
        } else {
            if (SharedPreferencesHelper.getInstance(activity).isCOPPAConsentConfirmationRejected()) {
                AnalyticsTracker.trackAction("sendData", "backupConsent", "Declined Second Consent");
            } else if (SharedPreferencesHelper.getInstance(activity).isCOPPAConsentRejected()) {
                AnalyticsTracker.trackAction("sendData", "backupConsent", "Declined First Consent");
            } else if (SharedPreferencesHelper.getInstance(activity).getCOPPAConsentStatus()) {
                AnalyticsTracker.trackAction("sendData", "backupConsent", "Accepted First Consent");
            }
            AnalyticsTracker.trackAction("sendData", "backupStatus", "inactive");
        }
    }

    public void setCallback(ConsentActions callback) {
        this.callback = callback;
    }

    public void setRegistrationDone(boolean doneReg) {
        this.registrationDone = doneReg;
    }

    /**
     * The config result is not used here.
     * @param configVersions loaded config versions
     */
    private static void ignoreResult(ConfigVersions configVersions) {
    }

    /**
     * This method used to reset the moment info
     */
    private void resetMomentInfo() {
        // Paired with the end-time log in onMomentInfoReset to time the reset.
        OHCLogger.e(TAG, "Reset Moment Info Start Time :: " + DateTimeUtils.getCurrentDateTime());

        // The reset runs against the activity's content resolver and reports back through
        // onMomentInfoReset.
        OHCApplication.getInstance().getTaskHandler().getCommonDataContainerHelper().resetMomentInformation((onResetResultReceiver, responseObject) ->
                onMomentInfoReset(onResetResultReceiver, responseObject), activity.getContentResolver());
    }

    /**
     * Logs the result of the moment info reset.
     * @param errorCode result code of the reset
     * @param responseObject number of deleted records, or null
     */
    private static void onMomentInfoReset(final int errorCode, final Object responseObject) {

        OHCLogger.e(TAG, "Reset Moment Info End Time :: " + DateTimeUtils.getCurrentDateTime());
        // The error code is only received, not checked. A null response logs that nothing was
        // deleted. Otherwise the response must be an Integer holding the count of deleted records.
        if (responseObject == null) {
            OHCLogger.e(TAG, "No Moment Info is Deleted as response is null");
            return;
        }
        int responseCode = (int) responseObject;
        OHCLogger.e(TAG, "Moment Info is Deleted Successfully for records count :: " + responseCode);

    }
}
