/*
 * Runs the app's main screen: it chooses which fragment fills the single container, keeps account
 * state in step with the server, and drives language-pack and app-version checks. onCreate sets up
 * the full-screen window and receivers, runs the account checks, then calls showMainFragment. That
 * method picks a screen from intent extras or asks for the profile list, and the answer comes back
 * through onContainerResponse, which routes it into addFragment. When isBackGround is set, onStart
 * downloads the version file and the language manifest. Both results return through
 * onLocalizationCallbackReceived, which may open dialogs whose click listeners share mLDialog,
 * currentLanguage, languageList and isAutomatic. Most state that must outlive one launch is kept
 * through SharedPreferencesHelper.
 */
package com.philips.cl.di.ohc.kids;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import apptentive.com.android.feedback.Apptentive;
import apptentive.com.android.feedback.ApptentiveActivityInfo;

import authclient.UserInfoHelper;
import fd.AuthListener;
import fd.UserInfo;

import app.base.BaseFragment;

import com.google.gson.Gson;
import com.philips.cl.di.ohc.kids.Localization.BBDownLoaderConstants;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.Localization.Language;
import com.philips.cl.di.ohc.kids.Localization.LocalisationDialog;
import com.philips.cl.di.ohc.kids.Localization.LocalizationDownloadCallback;
import com.philips.cl.di.ohc.kids.Localization.LocalizationDownloadManager;
import com.philips.cl.di.ohc.kids.Localization.LocalizationFileHelper;
import com.philips.cl.di.ohc.kids.Localization.LocalizationNativeCallBack;
import com.philips.cl.di.ohc.kids.Localization.NetworkHelper;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.coppa.ConsentDialogFragment;
import com.philips.cl.di.ohc.kids.gdpr.GdprConsentHelper;
import com.philips.cl.di.ohc.kids.gdpr.SonicareConsentManger;
import com.philips.cl.di.ohc.kids.hamburgerMenu.AdapterRefreshListener;
import com.philips.cl.di.ohc.kids.hamburgerMenu.AllowBackPress;
import com.philips.cl.di.ohc.kids.hamburgerMenu.HamburgerMenu;
import com.philips.cl.di.ohc.kids.hamburgerMenu.LanguageSettingsFragment;
import com.philips.cl.di.ohc.kids.hamburgerMenu.SupportedRegionsFragment;
import com.philips.cl.di.ohc.kids.hamburgerMenu.notifications.NotificationsReceiver;
import com.philips.cl.di.ohc.kids.kidsdashboard.AchievementFragment;
import com.philips.cl.di.ohc.kids.kidsdashboard.KidsDashboardFragment;
import com.philips.cl.di.ohc.kids.kidsdashboard.MyAchievementFragment;
import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.parentsdashboard.ParentsDashboardFragment;
import com.philips.cl.di.ohc.kids.task.TaskHandler;
import com.philips.cl.di.ohc.kids.testingpanel.TestBrushingProfileActivity;
import com.philips.cl.di.ohc.kids.userdata.UserRegistrationUiListener;
import com.philips.cl.di.ohc.kids.userdata.UserSessionHelper;
import com.philips.cl.di.ohc.kids.uiUtils.OHCDialog;
import com.philips.cl.di.ohc.kids.uiUtils.ProgressController;
import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;
import com.philips.cl.di.ohc.kids.userprofile.AddProfileFragment;
import com.philips.cl.di.ohc.kids.utils.CalendarHelper;
import com.philips.cl.di.ohc.kids.utils.ClickHelper;
import com.philips.cl.di.ohc.kids.utils.ExchangeTokenListner;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;
import com.philips.cl.di.ohc.kids.utils.Util;
import com.philips.platform.appinfra.consentmanager.FetchConsentsCallback;
import com.philips.platform.appinfra.tagging.AppTaggingInterface;
import com.philips.platform.authsatk.AuthSatkException;
import com.philips.platform.authsatk.client.AuthClientServiceException;
import com.philips.platform.pif.DataInterface.USR.UserDataInterfaceException;
import com.philips.platform.pif.DataInterface.USR.listeners.LogoutSessionListener;
import com.philips.platform.pif.DataInterface.USR.listeners.RefetchUserDetailsListener;
import com.philips.platform.pif.DataInterface.USR.listeners.RefreshSessionListener;
import com.philips.platform.pif.chi.ConsentError;
import com.philips.platform.uappframework.listener.BackEventListener;
import com.philips.platform.uid.thememanager.AccentRange;
import com.philips.platform.uid.thememanager.ContentColor;
import com.philips.platform.uid.thememanager.NavigationColor;
import com.philips.platform.uid.thememanager.ThemeConfiguration;
import com.philips.platform.uid.thememanager.UIDHelper;
import com.philips.platform.uid.view.widget.ProgressBar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

import app.profiles.ProfileContainerFragment;
import app.profiles.PrintablesFragment;

    /**
     * Implements the callback interfaces of the data, localization, consent-dialog, token,
     * progress and registration helpers, so each of them reports back to this activity. Callbacks
     * that touch views or fragments wrap their work in runOnUiThread, so they run on the main
     * thread whichever thread delivers them.
     */
    @SuppressWarnings("deprecation")
    public class OrlandoMainActivity extends FragmentActivity implements
            CallerDataCallback, LocalizationDownloadCallback,
            LocalizationNativeCallBack, AdapterRefreshListener, ClickHelper,
            ExchangeTokenListner, ProgressController, UserRegistrationUiListener,
            ApptentiveActivityInfo {
        private String TAG = OrlandoMainActivity.class.getSimpleName();
        private TextView appNameTV, fwTV, gameTV;
        private RelativeLayout addSessionFL;
        private NotificationsReceiver notificationsReceiver;
        /**
         * Set to true when turnGPSOn starts and back to false when the location dialog is
         * dismissed, or at once when location is already on.
         */
        private boolean isGPSdialogShowing = false;
        /**
         * True only after the last profile-list answer (response type 19) held at least one
         * profile. The debug test-panel click opens the testing screen only while this is set.
         */
        private boolean goToTestingPanel = false;
        /**
         * Static, so it outlives a recreated activity within the same process. It starts true, so
         * the first onStart runs the locale and download checks. onStart clears it, and
         * onUserLeaveHint sets it again unless the language settings dialog is open.
         */
        public static boolean isBackGround = true;
        public static boolean loadMainFragment = false;
        private List<Profile> mProfiles;
        private TaskHandler mTaskHandler;
        /**
         * Consumed by the type-19 branch of onContainerResponse, which adds a profile screen only
         * when this is true and then resets it. Profile-list requests made without setting it
         * first, such as the one in loadKidsDashboard, therefore only refresh mProfiles and
         * goToTestingPanel.
         */
        private boolean showProfiles = false;
        /**
         * Holds the profile most recently delivered by a type 20 or 133 response, or the one
         * passed in through loadKidsDashboard, so fragments can read it back with getSharedData.
         */
        private Object sharedData;
        public static ArrayList<Long> mDownloadingCodeList = new ArrayList<Long>();
        /**
         * The manifest entry picked in onLocalizationCallbackReceived. The DownloadAvailable,
         * lanuagePackApplied and refreshAdapter listeners dereference it, so they rely on that
         * callback having run before their dialog was shown.
         */
        private Language currentLanguage = null;
        private BaseReceiver receiver;
        private LocalizationDownloadManager mDownloadManager;
        /**
         * True when the stored language mode is automatic ("Au"). lanuagePackApplied uses it to
         * decide whether to save the applied code as the automatic choice or as the current
         * language.
         */
        private boolean isAutomatic = false;
        /**
         * Manifest address handed to every LocalizationDownloadManager this activity creates, for
         * both the manifest and the app-version file downloads.
         */
        private String url = "https://localization.example/LocalizationManifest.xml";
        private OHCDialog privacyPolicyDialog, parentalQuestionDialog;
        private CustomResource customResource;
        /**
         * One slot shared by every localization dialog (download offer, unsupported language,
         * download complete, relaunch notice). Each code path dismisses and clears the previous
         * dialog before assigning a new one, so at most one of these is tracked at a time.
         */
        private LocalisationDialog mLDialog;
        private LocalisationDialog mGPSDialog;
        private LocalisationDialog mLDialogRegionMismatch;
        private String deviceLocaleLanguage, homecountry;
        private OHCDialog AppUpdateDialog;
        private boolean isUCLA = false;
        int counter = 0;
        private TextView restoreProgressTv;
        private LinearLayout mRestoreBlockingLayout;
        private ProgressBar progressBarMain;
        private OHCDialog deleteInitiatedDialog, parentalConsentDialog;
        private SyncCompleteReceiver syncCompleteReceiver;
        private LocalBroadcastManager localBroadcastManager;
        Bundle bundle;
        /**
         * The most recent language list from the manifest. DownloadAvailable marks entries in it
         * as downloading and persists it.
         */
        ArrayList<Language> languageList;
        private File languagePackPath;
        /**
         * When true, addFragment replaces the container even if a fragment with the same tag is
         * already on top, then clears the flag. clearAppDataOnLogout sets it so the profile screen
         * is rebuilt after logout.
         */
        private boolean isScreenRefreshRequired = false;

        private ServiceConnection mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };

        @Override
        protected void attachBaseContext(Context newBase) {
            // Wraps the base context so that views inflated by this activity pass through
            // ViewPump's inflation interceptors.
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The window feature and the full-screen flags are set before super.onCreate and
            // setContentView, because Android only accepts requestWindowFeature before any content
            // is added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            super.onCreate(savedInstanceState);
            bundle = savedInstanceState;
            setContentView(R.layout.activity_main);
            progressBarMain = findViewById(R.id.progressBarMain);
            mRestoreBlockingLayout = (LinearLayout) findViewById(R.id.blockingRestoreLayout);
            restoreProgressTv = (TextView) findViewById(R.id.tv_restore);
            // getResources is overridden below to return a CustomResource, so this cast holds;
            // getResString looks the text up by its resource name.
            restoreProgressTv.setText(((CustomResource) getResources())
                    .getResString("restoring_your_data"));
            SharedPreferencesHelper
                    .getInstance(getApplicationContext()).getActiveProfileId();
            // Configures the theme helper (ultra-light content, bright navigation, blue accent)
            // before any fragment is added to the container.
            UIDHelper.init(new ThemeConfiguration(this, ContentColor.ULTRA_LIGHT,
                    NavigationColor.BRIGHT, AccentRange.BLUE));

            // Notification broadcasts are received through a runtime-registered receiver.
            // RECEIVER_NOT_EXPORTED keeps it from receiving broadcasts sent by other apps, and
            // onDestroy unregisters it.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.BRUSHING_NOTIFICATION");
            intentFilter.addAction("android.intent.action.MISSED_BRUSHING_NOTIFICATION");

            /* Register the broadcast receiver for brushing notifications */
            notificationsReceiver = new NotificationsReceiver();
            registerReceiver(notificationsReceiver, intentFilter, RECEIVER_NOT_EXPORTED);

            // Created once here so checkForAppUpdate can show the same instance, and skip showing
            // it when it is already on screen.
            AppUpdateDialog = new OHCDialog(this, 10);

            this.homecountry = SharedPreferencesHelper.getInstance(
                    getApplicationContext()).getHomeCountry();

            // The consent dialog reappears on every onCreate until one of onClickClose,
            // onClickNothanks or onClickContinue stores the shown flag. Those store it only when
            // the network is available. Any exception while showing is swallowed, so startup goes
            // on without the dialog.
            if (!SharedPreferencesHelper.getInstance(getApplicationContext())
                    .getAnalyticsConsentShown()) {
                try {
                    ConsentDialogFragment consentDialogFragment;
                    consentDialogFragment = new ConsentDialogFragment(
                            OrlandoMainActivity.this);
                    consentDialogFragment.show(getSupportFragmentManager(),
                            "showAnalyticsConsent");
                } catch (Exception e) {
                }
            }
            checkForDifferentLogin();
            // Replaces the static list on each creation, so codes kept by a previous instance of
            // the activity are dropped.
            mDownloadingCodeList = new ArrayList<Long>();
            initializeTestPanel();
            // Must be assigned before storeParentalAwards and showMainFragment, since both call
            // into mTaskHandler.
            mTaskHandler = ((OHCApplication) getApplication()).getTaskHandler();
            storeParentalAwards();
            showMainFragment();
            // Installed after the first screen is requested; from then on, popping the last
            // back-stack entry finishes the activity.
            getSupportFragmentManager().addOnBackStackChangedListener(getListener());

            if (UserSessionHelper.isUserLoggedIn()) {
                // Starts the account check chain: refetch user details, then log out, refresh the
                // session or refresh the token, depending on the result.
                checkForDeleteAccountInitiated();
            } else {
                OHCLogger.e("Refresh Token", "User not logged in");
            }

            trackNotificationPermission();

            // localBroadcastManager has to be set before registerSyncCompleteReceiver, which
            // registers through it, and before onDestroy unregisters through it.
            localBroadcastManager = LocalBroadcastManager.getInstance(this);
            registerSyncCompleteReceiver();
            checkConsentStateForNudge();
        }

        /**
         * Logs the user out when the stored subject id differs from the one of the current login.
         */
        private void checkForDifferentLogin() {
            // The stored id is written by exchangeTokenStatus after a successful exchange. A
            // logout happens only when both the stored and the current id are non-empty and
            // differ. Any exception is only logged, and the user stays logged in.
            if (UserSessionHelper.isUserLoggedIn()) {
                try {
                    String storedSubjectId = SharedPreferencesHelper.getInstance(this).getCreatorandSubjectId();
                    if (!TextUtils.isEmpty(storedSubjectId)) {
                        String currentSubjectId = UserInfoHelper.getInstance(this).getAuthSatk()
                                .getUserInfo().getUserId();
                        if (!TextUtils.isEmpty(currentSubjectId) && !storedSubjectId.equals(currentSubjectId)) {
                            UserSessionHelper.logout();
                        }
                    }
                } catch (Exception e) {
                    OHCLogger.e(TAG, "Exception :: " + e.toString());
                }
            }
        }

        /**
         * Copies the parental awards from the assets into the database once.
         */
        private void storeParentalAwards() {
            // The stored flag makes the asset copy run only once per install. It is set right
            // after the copy call, so a failure inside the copy helper does not lead to a retry.
            if (!SharedPreferencesHelper.getInstance(this).getStoreValue()) {
                mTaskHandler.getParentAwardContainerHelper().storeParentalAwardsFromAssetsToDB(this,
                        "parentalAwards.json", getContentResolver(), getApplicationContext());
                SharedPreferencesHelper.getInstance(this).setStorevalue(true);
            }
        }

        /**
         * Refetches the user's details from the server and reads the single
         * "account_delete_requested_at" field. Any non-null value logs the session out and clears
         * local data; null leads to an access-token refresh instead. On refetch failure, code 1001
         * logs out, codes 7602 and 7604 refresh the session (whose success calls this method
         * again), and any other code is only reported to analytics.
         */
        public void checkForDeleteAccountInitiated() {
            UserSessionHelper.getPimInterface().getUserDataInterface().refetchUserDetails(new RefetchUserDetailsListener() {
                @Override
                public void onRefetchSuccess() {
                    try {
                        ArrayList<String> keys = new ArrayList<>();
                        keys.add("account_delete_requested_at");
                        String deleteRequestedAt = (String) UserSessionHelper.getPimInterface().getUserDataInterface()
                                .getUserDetails(keys).get("account_delete_requested_at");
                        OHCLogger.d(TAG, "Delete Requested At :: " + deleteRequestedAt);

                        // Only presence is tested, so any non-null value, even an empty string,
                        // counts as a pending delete.
                        if (deleteRequestedAt != null){
                            logoutUserOnAccountDelete();
                        } else {
                            refreshHsdpAccessToken();
                        }
                    } catch (UserDataInterfaceException e) {
                        OHCLogger.e(TAG, "@@@ Exception Delete Requested At :: " + e.getMessage());
                    }
                }

                @Override
                public void onRefetchFailure(com.philips.platform.pif.DataInterface.USR.enums.Error error) {
                    OHCLogger.e(TAG, "@@@ Exception onRefetchFailure :: " + error.getErrDesc() + " : " + error.getErrCode());
                    if (error.getErrCode() == 1001){
                        UserSessionHelper.logout();
                    } else if (error.getErrCode() == 7602 || error.getErrCode() == 7604){
                        refreshSession();
                    } else {
                        AnalyticsTracker.sendTechnicalError(""+error.getErrCode(), error.getErrDesc());
                    }
                }
            });
        }

        private void trackNotificationPermission() {
            // The notification permission exists as a runtime permission only from API 33. On
            // older systems the report is always "Allowed".
            if (Build.VERSION.SDK_INT >= 33) {
                int notificationPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS);
                if (notificationPermission != PackageManager.PERMISSION_GRANTED) {
                    AnalyticsTracker.trackAction("sendData", "NotificationPermission", "Denied");
                } else {
                    AnalyticsTracker.trackAction("sendData", "NotificationPermission", "Allowed");
                }
            } else {
                AnalyticsTracker.trackAction("sendData", "NotificationPermission", "Allowed");
            }
        }

        /**
         * Asks for a token refresh. On error, the code is reported only when the cause is an
         * AuthClientServiceException, and code "1151" alone triggers a token exchange. That
         * exchange uses a listener that logs out unless it gets status 200. A successful refresh
         * is only logged.
         */
        private void refreshHsdpAccessToken() {
            UserInfoHelper.getInstance(OrlandoMainActivity.this).getAuthSatk().refreshToken(new AuthListener() {
                @Override
                public void onError(AuthSatkException authSatkException) {
                    OHCLogger.e(OrlandoMainActivity.this.TAG, "HSDP Access Token : ErrorInfo " + authSatkException.getMessage());
                    if (authSatkException.getCause() instanceof AuthClientServiceException) {
                        AuthClientServiceException authClientServiceException = (AuthClientServiceException) authSatkException.getCause();
                        String errorCode = authClientServiceException.getErrorCode();
                        AnalyticsTracker.sendTechnicalError(errorCode, authSatkException.getMessage());
                        if (errorCode.equalsIgnoreCase("1151")) {
                            ((OHCApplication) OrlandoMainActivity.this.getApplication()).exchangeToken(getExchangeTokenListenerForHsdpRefresh());
                        }
                    }
                }

                @Override
                public void onSuccess() {
                    OHCLogger.d(OrlandoMainActivity.this.TAG, "HSDP Access Token: Token Refreshed successfully");
                }
            });
        }

        private void refreshSession() {
            UserSessionHelper.getPimInterface().getUserDataInterface().refreshSession(new RefreshSessionListener() {
                @Override
                public void refreshSessionSuccess() {
                    OHCLogger.d(TAG, "refreshSession : refreshSessionSuccess: Token Refreshed successfully");

                    // The session is valid again, so the delete-request check runs once more from
                    // the start.
                    checkForDeleteAccountInitiated();
                }

                @Override
                public void refreshSessionFailed(com.philips.platform.pif.DataInterface.USR.enums.Error error) {
                    OHCLogger.e(TAG, "refreshSession : refreshSessionFailed : " + error.getErrDesc() + " - " + error.getErrCode());
                    AnalyticsTracker.sendTechnicalError(""+error.getErrCode(), error.getErrDesc());
                    // Both a failed refresh and a forced logout end the user session locally.
                    UserSessionHelper.logout();
                }

                @Override
                public void forcedLogout() {
                    OHCLogger.e(TAG, "refreshSession : forcedLogout ");

                    UserSessionHelper.logout();
                }
            });
        }

        /**
         * Local data is cleared only after the server confirms the logout. On failure the error is
         * reported and the app state is left as it was.
         */
        private void logoutUserOnAccountDelete() {
            UserSessionHelper.getPimInterface().getUserDataInterface().logoutSession(new LogoutSessionListener() {
                @Override
                public void logoutSessionSuccess() {
                    clearAppDataOnLogout();
                }

                @Override
                public void logoutSessionFailed(com.philips.platform.pif.DataInterface.USR.enums.Error error) {
                    AnalyticsTracker.sendTechnicalError(""+error.getErrCode(), error.getErrDesc());
                }
            });
        }

        private void clearAppDataOnLogout() {
            // Resets the consent flags and parent PIN kept on the device, so the next user has to
            // go through those steps again.
            SharedPreferencesHelper.getInstance(OrlandoMainActivity.this).setCOPPAConsentStatus(false);
            SharedPreferencesHelper.getInstance(OrlandoMainActivity.this).setCOPPAConsentConfirmationConsentStatus(false);
            SharedPreferencesHelper.getInstance(OrlandoMainActivity.this).setIsDataConsentGiven(false);
            SharedPreferencesHelper.getInstance(OrlandoMainActivity.this).setParentPin("");
            SharedPreferencesHelper.getInstance(OrlandoMainActivity.this).setIsParentPinSet(false);
            // Forces addFragment to rebuild the profile screen even if it is already on top;
            // loadMainFragment then requests the profile list that drives that rebuild.
            setScreenRefreshRequired(true);
            loadMainFragment();
        }

        /**
         * For each profile, a stored result of 0 or 1 means the correction has already run, and
         * the profile is skipped. Any other stored value hands the profile to the brushing-session
         * helper. Its answer is saved only when it is 0 or 1, so any other answer leaves the
         * profile to be tried again on the next type-19 response.
         */
        private void correctHandleAssociationReset(List<Profile> profiles) {
            if (profiles != null && !profiles.isEmpty()) {
                for (int i = 0; i < profiles.size(); i++) {
                    final Profile profile = profiles.get(i);
                    int corrected = SharedPreferencesHelper.getInstance(getApplicationContext()).getHandleAssociationResetChecked(profile.getProfileID());
                    if (corrected == 0 || corrected == 1) {
                        continue;
                    } else {
                        this.mTaskHandler.getBrushingSessionContainerHelper().correctHandleAssociationReset(profiles.get(i), new CallerDataCallback() {
                            @Override
                            public void onContainerResponse(int i3, Object obj) {
                                // The helper reports its result as an Integer in obj; the int
                                // argument is not used here.
                                int intValue = ((Integer) obj).intValue();
                                if (intValue == 0 || intValue == 1) {
                                    SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(OrlandoMainActivity.this.getApplicationContext());
                                    sharedPreferencesHelper.setHandleAssociationResetChecked(profile.getProfileID(), intValue);
                                }
                            }
                        }, getContentResolver());
                    }
                }
            }
        }

        public static boolean isLocationEnabled(Context context) {
            // The secure location_mode setting is 0 when location is off, and a missing setting
            // also falls back to 0, so both read as disabled.
            return getLocationMode(context) != 0;
        }

        @SuppressWarnings("deprecation")
        private static int getLocationMode(Context context) {
            return Settings.Secure.getInt(context.getContentResolver(), "location_mode", 0);
        }

        /**
         * Method to initialize testing panel
         */
        private void initializeTestPanel() {
            this.addSessionFL = (RelativeLayout) findViewById(R.id.addBrushingFrame);
            // Lets the window below show through the transparent parts of the test-panel frame.
            addSessionFL.requestTransparentRegion(addSessionFL);
            this.appNameTV = (TextView) findViewById(R.id.tvApp);
            this.fwTV = (TextView) findViewById(R.id.tvFw);
            this.gameTV = (TextView) findViewById(R.id.tvGame);
            appNameTV
                    .setText(((CustomResource) getResources()).getResString("app")
                            + Util.getAppVersionName(getApplicationContext()));
            fwTV.setText(((CustomResource) getResources())
                    .getResString("fw_version") + "NA");
            gameTV.setText(((CustomResource) getResources())
                    .getResString("game_version")
                    + "V1.6.17060901");
            // The test-panel frame and its click handler exist only in debug or staging builds; in
            // all other builds the frame is removed from layout.
            if (Util.isDebugOrStagingApp()) {
                this.addSessionFL.setVisibility(View.VISIBLE);
                addSessionFL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The testing screen opens only after a non-empty profile list has
                        // arrived; before that, the click shows an error toast.
                        if (goToTestingPanel) {
                            Intent intent = new Intent(OrlandoMainActivity.this,
                                    TestBrushingProfileActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(OrlandoMainActivity.this,
                                    getResources().getString(
                                            R.string.add_brushing_session_error),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                this.addSessionFL.setVisibility(View.GONE);
            }
        }

        /**
         * Finishes the activity once the back stack is empty.
         */
        private FragmentManager.OnBackStackChangedListener getListener() {
            return new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    FragmentManager localFragmentManager = getSupportFragmentManager();
                    if (localFragmentManager != null) {
                        // A count of zero means the last screen was popped. Finishing here stops
                        // the activity from staying open with an empty container.
                        int i = localFragmentManager.getBackStackEntryCount();
                        if (i == 0) {
                            finish();
                        }
                    }
                }
            };
        }

        private void registerSyncCompleteReceiver() {
            IntentFilter syncCompleteIntent = new IntentFilter();
            syncCompleteIntent.addAction("sync_complete");
            syncCompleteReceiver = new SyncCompleteReceiver();
            // Registered with LocalBroadcastManager, so only "sync_complete" intents sent through
            // the local manager in this process reach it.
            localBroadcastManager.registerReceiver(syncCompleteReceiver, syncCompleteIntent);
        }

        @Override
        protected void onUserLeaveHint() {
            super.onUserLeaveHint();
            // While the language settings dialog is showing, leaving the app keeps isBackGround
            // false, so the next onStart skips the locale and download checks.
            if (null != LanguageSettingsFragment.settingsDialog
                    && LanguageSettingsFragment.settingsDialog.isShowing()) {
                isBackGround = false;
            } else {
                isBackGround = true;
            }
        }

        @SuppressWarnings({ "unused", "deprecation" })
        @Override
        protected void onStart() {
            super.onStart();
            if (isBackGround) {
                SharedPreferencesHelper prefHelper = SharedPreferencesHelper.getInstance(this);
                // Records the system locale on each qualifying start; deviceLocaleLanguage is read
                // back from preferences rather than taken directly from Locale.
                prefHelper.setOriginalDeviceLocale(Locale.getDefault().toString());
                deviceLocaleLanguage = SharedPreferencesHelper.getInstance(this).getOriginalDeviceLocale();
                checkGpsEnabled();
                // Each of these two calls builds its own LocalizationDownloadManager in
                // mDownloadManager. After fetchLanguageList the field holds the manifest manager,
                // and that is the one DownloadAvailable later uses for pack downloads.
                downloadVeriosnFile();
                fetchLanguageList();
                updateLocale();
                checkRegionLanguageMismatch();
                // Cleared so that ordinary returns to this activity do not repeat the checks until
                // onUserLeaveHint sets the flag again.
                isBackGround = false;
            }
        }

        private void fetchLanguageList() {
            // The manifest is fetched asynchronously, and the parsed list arrives in
            // onLocalizationCallbackReceived.
            mDownloadManager = new LocalizationDownloadManager(this, url, "", this);
            mDownloadManager.downloadXmlManifestFile();
        }

        private void downloadVeriosnFile() {
            // The version file result also arrives in onLocalizationCallbackReceived, as an
            // AppVersion object.
            mDownloadManager = new LocalizationDownloadManager(this, url, "", this);
            mDownloadManager.downloadAppUpdateVersionFile();
        }

        /**
         * Applies the stored language and tells the app which language pack to load.
         */
        private void updateLocale() {
            // The code comes from the automatic choice when automatic mode is on (with "Au"
            // meaning "use the last automatically applied code"), and from the last manual choice
            // otherwise. For example, a manual "de_DE" gives the pack path
            // filesDir/Localization/de_DE/de_DE. The change-language broadcast is sent only when
            // that file exists.
            String languageCode;
            if (SharedPreferencesHelper.getInstance(this).getIsAutomatic("IS_AUTOMATIC")) {
                languageCode = SharedPreferencesHelper.getInstance(this).getCurrentLangauage("LOCALIZATION_LANGUAGE");
                if (languageCode.equalsIgnoreCase("Au")) {
                    languageCode = SharedPreferencesHelper.getInstance(this)
                            .getRecentAutoLanguageApplied("AUTO_LANGUAGE_APPLIED");
                }
            } else {
                languageCode = SharedPreferencesHelper.getInstance(this)
                        .getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");
            }
            CalendarHelper.language = languageCode;
            // "DEFAULT" stands for the built-in language. The calendar uses en_US for it, and the
            // broadcast below carries only the language code, with no pack path.
            if (languageCode.equalsIgnoreCase("DEFAULT")) {
                CalendarHelper.language = "en_US";
            }
            // Read before the branch so the version goes out with the pack path in the broadcast
            // that follows.
            String packVersion = SharedPreferencesHelper.getInstance(this).getLanguagePackVersion(languageCode);
            languagePackPath = new File(getApplicationContext().getFilesDir().getAbsolutePath()
                    + File.separator + "Localization" + File.separator + languageCode
                    + File.separator + languageCode);
            if (languageCode.equalsIgnoreCase("DEFAULT")) {
                Intent changeLanguageIntent = new Intent("com.philips.sonicare4kids.ACTION_CHANGE_LANGUAGE");
                changeLanguageIntent.putExtra("localeLanCode", CalendarHelper.language);
                LocalBroadcastManager.getInstance(this).sendBroadcast(changeLanguageIntent);
                return;
            }
            if (languagePackPath.exists()) {
                Intent changeLanguageIntent = new Intent("com.philips.sonicare4kids.ACTION_CHANGE_LANGUAGE");
                changeLanguageIntent.putExtra("localeUrl", languagePackPath.getAbsolutePath());
                changeLanguageIntent.putExtra("localeUrlVersion", packVersion);
                changeLanguageIntent.putExtra("localeLanCode", languageCode);
                LocalBroadcastManager.getInstance(this).sendBroadcast(changeLanguageIntent);
            }
        }

        @Override
        protected void onStop() {
            super.onStop();
            // Reports the app as backgrounded and clears the stored previous page name, so the
            // next page-view tag does not report a stale predecessor.
            AnalyticsTracker.trackAction("sendData", "appStatus", "Background");
            SharedPreferencesHelper.getInstance(this).setPreviousPageNameForTagging("");
        }

        @Override
        public Resources getResources() {
            // Built once from the base assets, display metrics and configuration of the first
            // call, then returned on every later call. All getResString lookups in this activity
            // therefore go through the same CustomResource instance.
            if (customResource == null) {
                customResource = new CustomResource(super.getAssets(),
                        super.getResources().getDisplayMetrics(), super
                        .getResources().getConfiguration(), this);
            }
            return customResource;
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            // Undoes the two registrations made in onCreate: the system receiver and the local
            // sync receiver.
            if (notificationsReceiver != null) {
                unregisterReceiver(notificationsReceiver);
            }

            if (syncCompleteReceiver != null) {
                localBroadcastManager.unregisterReceiver(syncCompleteReceiver);
            }
        }

        @Override
        protected void onPause() {
            // Paired with startCollectLifecycleData in onResume, and the Apptentive unregister
            // below with the register in setMainFragment, so both are active only while the
            // activity is resumed.
            AnalyticsTracker.stopCollectLifecycleData();
            if (Util.isDebugOrStagingApp()) {
                // Copies the app's database out to external storage on every pause, in debug or
                // staging builds only.
                exportDatabse("orlando");
            }
            Apptentive.unregisterApptentiveActivityInfoCallback();
            super.onPause();
        }

        private void exportDatabse(String databaseName) {
            // Runs only when either the write or the read storage permission is granted.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                try {
                    String sourcePath = Environment.getExternalStorageDirectory().toString();
                    String destinationPathData = Environment.getDataDirectory()
                            .toString();
                    FileChannel source;
                    FileChannel destination;
                    File sourceFile;
                    File destinationFile;

                    // The database path is built under the system data directory. Doubled
                    // separators collapse when java.io.File normalizes the path.
                    String currentDBPath = "//data//" + getPackageName()
                            + "//databases//" + databaseName;
                    File sd = new File(sourcePath);
                    File data = new File(destinationPathData, currentDBPath);
                    sourceFile = sd;
                    destinationFile = data;

                    // The copy happens only if the external storage root is writable and the
                    // database file exists. Despite their names, the destination channel writes
                    // the file at the external root and the source channel reads the database;
                    // transferFrom copies the whole database size from position 0.
                    if (sourceFile.canWrite()) {
                        File currentDB = new File(sourceFile, databaseName);
                        if (destinationFile.exists()) {
                            destination = new FileOutputStream(currentDB).getChannel();
                            source = new FileInputStream(destinationFile)
                                    .getChannel();
                            destination.transferFrom(source, 0, source.size());
                            source.close();
                            destination.close();
                        }
                    }
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    OHCLogger.e(TAG, "Error while writing DB to SD card!!!");
                }
            }
        }

        @Override
        protected void onResume() {
            super.onResume();
            UiUtils.unMuteAudio(getApplicationContext());
            AnalyticsTracker.startCollectLifecycleData(this);
            // Re-runs screen selection on every resume. setMainFragment also registers this
            // activity for Apptentive until onPause unregisters it.
            setMainFragment();
        }

        @Override
        public void onBackPressed() {
            // Back handlers are tried in order, and the first that consumes the event stops the
            // chain. The language settings detail closes its menu. A registration screen that
            // handled back stops here only when the user is still logged out. A COPPA-flow
            // fragment that allows back gets the default behaviour. Then the hamburger menu and
            // the current BaseFragment get a chance, and handleMenuBack is the last resort.
            Fragment myFragment = getSupportFragmentManager().findFragmentById(R.id.second_menu_container);
            if (myFragment != null && myFragment instanceof LanguageSettingsFragment) {
                HamburgerMenu.getCurrentInstance().closeDetailMenu();
                return;
            } else {
                Fragment frag = getSupportFragmentManager().findFragmentById(R.id.registration_lib_layout);
                if (frag != null && frag instanceof BackEventListener
                        && ((BackEventListener) frag).handleBackEvent()) {
                    // When the registration screen handled back and the user is logged in,
                    // handling goes on down the chain instead of stopping.
                    if (!(UserSessionHelper.isUserLoggedIn())) {
                        return;
                    }
                }
            }

            AllowBackPress backPress = (AllowBackPress) getSupportFragmentManager().findFragmentByTag("COPPAFLOW");
            if (backPress != null && backPress.allowBackPress()) {
                super.onBackPressed();
                return;
            }

            HamburgerMenu f = HamburgerMenu.getCurrentInstance();
            if (f != null) {
                if (f.handleBackKey())
                    return;
            }
            Fragment frag = getSupportFragmentManager().findFragmentById(R.id.main_activity_container);
            if (frag != null && frag instanceof BaseFragment) {
                if (((BaseFragment) frag).handleBackPressed()) {
                    return;
                }
            }
            handleMenuBack();
        }

        /**
         * From the profile container screen, back ends the app through finishApp. With more than
         * one back-stack entry, back pops to the previous screen. With only one entry left, it
         * finishes the activity.
         */
        public void handleMenuBack() {
            Fragment frag = getSupportFragmentManager().findFragmentById(R.id.main_activity_container);
            if (frag instanceof ProfileContainerFragment) {
                finishApp();
            } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                frag = getSupportFragmentManager().findFragmentById(R.id.main_activity_container);
                // reload the active profile when leaving the parents dashboard screen
                if (frag instanceof ParentsDashboardFragment) {
                    String activeProfileId = SharedPreferencesHelper.getInstance(this).getActiveProfileId();
                    mTaskHandler.getProfileContainerHelper().getProfileDetailsForId(OrlandoMainActivity.this, activeProfileId, getContentResolver());
                }
                getSupportFragmentManager().popBackStack();
            } else {
                finish();
            }
        }

        /**
         * Shows a fragment in the main container and adds it to the back stack under its tag. If a
         * fragment with that tag exists and no refresh is pending, the new fragment replaces the
         * container only when the top back-stack entry has a different name; if that tag is
         * already on top, nothing happens. Otherwise the container is replaced unconditionally and
         * the refresh flag is cleared. For example, after logout sets the flag, adding
         * "profile_container_fragment" while it is on top still rebuilds it.
         */
        public void addFragment(Fragment fragment, String tag) {

            // A finishing activity must not start transactions, so the request is dropped.
            if (isFinishing()) {
                return;
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment oldFrag = fragmentManager.findFragmentByTag(tag);
            if (oldFrag != null && !isScreenRefreshRequired) {
                // Entry names match the tags because every transaction here calls addToBackStack
                // with its tag.
                String currentFragmentHame = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
                if (!tag.equalsIgnoreCase(currentFragmentHame)) {
                    fragmentManager.executePendingTransactions();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.main_activity_container,
                            fragment, tag);
                    fragmentTransaction.addToBackStack(tag);
                    // commitAllowingStateLoss lets the commit go through even after state has been
                    // saved, and executePendingTransactions makes the change visible at once to
                    // the findFragmentById checks that follow.
                    fragmentTransaction.commitAllowingStateLoss();
                    fragmentManager.executePendingTransactions();
                }

            } else {
                FragmentTransaction fragmentTransaction = fragmentManager
                        .beginTransaction();
                if (oldFrag != null) {
                    fragmentTransaction.remove(fragment);
                    fragmentManager.executePendingTransactions();
                    isScreenRefreshRequired = false;
                }
                fragmentTransaction.replace(R.id.main_activity_container, fragment, tag);
                fragmentTransaction.addToBackStack(tag);
                fragmentTransaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
        }

        private void setMainFragment() {

            // Screen selection is re-run unless AddProfileFragment is showing, so a profile being
            // created is not replaced on resume. The intent extras stay on the activity, so a
            // launch with a dashboard extra re-selects that dashboard on each such resume.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_activity_container);
            if (fragment != null) {
                if (!(fragment instanceof AddProfileFragment)) {
                    showMainFragment();
                }
            } else {
                showMainFragment();
            }
            Apptentive.registerApptentiveActivityInfoCallback(this);
        }

        @Override
        public void onContainerResponse(int responseCode, Object response) {
            // Copied into finals so the Runnable can read them on the UI thread.
            final int type = responseCode;
            final Object data = response;
            runOnUiThread(new Runnable() {
                @SuppressWarnings({"unchecked"})
                @Override
                public void run() {
                    // Type 19 carries the profile list. A non-empty list plays the intro sound
                    // and, when a screen was requested and the activity is alive, runs the
                    // handle-reset correction and shows the profile container. An empty list shows
                    // PrintablesFragment under the "user_profile_fragment" tag. Either way the
                    // request flag is cleared.
                    if (type == 19) {
                        mProfiles = (List<Profile>) data;
                        if (mProfiles.size() > 0) {
                            goToTestingPanel = true;
                            SoundEffects.getInstance().playSound(SoundEffects.global_sfx_callout_intro);
                            if (showProfiles && !isDestroyed()) {
                                correctHandleAssociationReset(mProfiles);
                                addFragment(new ProfileContainerFragment(),
                                        "profile_container_fragment");
                            }
                        } else {
                            goToTestingPanel = false;
                            if (showProfiles && !isDestroyed())
                                addFragment(new PrintablesFragment(), "user_profile_fragment");
                        }
                        showProfiles = false;
                    } else if (type == 20) {
                        if (data == null) {
                            return;
                        }
                        Profile currentProfile = (Profile) data;
                        setSharedData(currentProfile);
                        if (shouldGotoKidsFrag()) {
                            getSupportFragmentManager().popBackStack();
                        }
                    } else if (type == 133) {
                        if (data == null) {
                            return;
                        }
                        Profile currentProfile = (Profile) data;
                        setSharedData(currentProfile);
                        if (shouldGotoKidsFrag()) {
                            getSupportFragmentManager().popBackStack();
                        }
                    }
                }
            });
        }

        /**
         * Whether one of the achievement screens is showing.
         */
        public boolean shouldGotoKidsFrag() {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_activity_container);
            if (fragment instanceof AchievementFragment || fragment instanceof MyAchievementFragment) {
                return true;
            }
            return false;
        }

        /**
         * Set list of profiles associated to active user.
         *
         * @param value
         */
        public void setProfiles(List<Profile> value) {
            mProfiles = value;
        }

        /**
         * Get list of profiles associated to active user.
         *
         * @return list of profiles associated to active user.
         */
        public List<Profile> getProfiles() {
            return mProfiles;
        }

        public TaskHandler getTaskHandler() {
            return mTaskHandler;
        }

        /**
         * Holds a Profile in practice: onContainerResponse and loadKidsDashboard store the active
         * profile here for fragments to read.
         */
        public void setSharedData(Object value) {
            sharedData = value;
        }

        public Object getSharedData() {
            return sharedData;
        }

        /**
         * Loading KIDS dashboard fragment directly when Notification arrives
         */
        public void loadKidsDashboard() {
            // Refreshes the profile list without setting showProfiles, so the answer updates only
            // mProfiles and goToTestingPanel and leaves the screen alone.
            mTaskHandler.getProfileContainerHelper().getUserProfileList(this, getContentResolver());
            // A profile passed in the launch intent is shown at once. Without one, the active
            // profile id from preferences is used to fetch its details, and this activity receives
            // them as the callback.
            Serializable obj = getIntent().getSerializableExtra("activeProfile");
            if (obj != null) {
                Profile profile = (Profile) obj;
                setSharedData(profile);
                if (!isDestroyed())
                    addFragment(new KidsDashboardFragment(), "kids_dashboard_fragment");
            } else {
                String activeProfileId = SharedPreferencesHelper.getInstance(getApplicationContext()).getActiveProfileId();
                mTaskHandler.getProfileContainerHelper().getProfileDetailsForIdWithoutBrushingHistory(OrlandoMainActivity.this, activeProfileId, getContentResolver());
            }
        }

        public void checkConsentStateForNudge() {
            // Consents are fetched only for a logged-in user who is not flagged as a different
            // login. The first fetch refreshes the badge on success and on failure alike. The
            // COPPA fetch's callback ignores both outcomes. In every other case the badge refresh
            // is sent at once.
            if (UserSessionHelper.isUserLoggedIn() && !SharedPreferencesHelper.getInstance(OrlandoMainActivity.this).isDifferentUserLoggedIn()) {
                FetchConsentsCallback fetchConsentsCallback = new FetchConsentsCallback() {
                    @Override
                    public void onGetConsentsSuccess(List list) {
                        OHCLogger.d(TAG, "onGetConsentsSuccess : " + new Gson().toJson(list));
                        updateBadgeVisibility();
                    }

                    @Override
                    public void onGetConsentsFailed(ConsentError error) {
                        OHCLogger.e(TAG, "onGetConsentsFailed : " + new Gson().toJson(error));
                        updateBadgeVisibility();
                    }
                };
                GdprConsentHelper.fetchAndApplyConsents(OrlandoMainActivity.this, fetchConsentsCallback);

                fetchConsentsCallback = new FetchConsentsCallback() {
                    @Override
                    public void onGetConsentsSuccess(List list) {
                    }

                    @Override
                    public void onGetConsentsFailed(ConsentError error) {
                    }
                };
                GdprConsentHelper.fetchCoppaV1Consents(OrlandoMainActivity.this, fetchConsentsCallback);
            } else {
                updateBadgeVisibility();
            }
        }

        private void updateBadgeVisibility() {
            // Sent with the context's sendBroadcast, not through LocalBroadcastManager, so
            // receivers registered only with the local manager do not get it.
            Intent visibilityIntent = new Intent("badge_visibility");
            sendBroadcast(visibilityIntent);
        }

        /**
         * Requests the profile list so the profile screen can be shown.
         */
        public void loadMainFragment() {
            // Set before the request so that the asynchronous type-19 answer in
            // onContainerResponse adds a profile screen.
            showProfiles = true;
            mTaskHandler.getProfileContainerHelper()
                    .getUserProfileList(this, getContentResolver());
            SharedPreferencesHelper.getInstance(this).setPreviousPage(
                    "user_profile_fragment");

        }

        /**
         * Offers a download when a newer language pack is available.
         *
         * @param language
         */
        private void checkForUpdate(Language language) {
            SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(OrlandoMainActivity.this);
            // No stored version means the pack was never downloaded, and no offer is made.
            // Otherwise both versions are parsed as integers: for example, remote "5" against
            // stored "3" shows the download dialog, while equal or lower remote versions show
            // nothing.
            String localLanguageVersion = sharedPreferencesHelper.getLanguagePackVersion(language.getLanguageCode());

            if (localLanguageVersion != null && Integer.parseInt(language.getRemoteVersion()) > Integer.parseInt(localLanguageVersion)) {
                AnalyticsTracker.trackAction("sendData", "inAppNotification", "LanguagePackDownloadAvailableMessage");
                if (mLDialog != null && mLDialog.isShowing()) {
                    mLDialog.dismiss();
                    mLDialog = null;
                }
                // Construction and show are skipped while finishing, since a dialog cannot be
                // attached to a window that is going away.
                if (!isFinishing()) {
                    mLDialog = new LocalisationDialog(this,
                            ((CustomResource) getResources()).getString(R.string.language_update_available),
                            ((CustomResource) getResources()).getString(R.string.app_continue_downnloaded_lang),
                            ((CustomResource) getResources()).getString(R.string.OK_Title),
                            ((CustomResource) getResources()).getString(R.string.cancel),
                            DownloadAvailable);
                    mLDialog.show();
                }
            }
        }

        /**
         * Resets the GPS dialog flag when the GPS setting dialog is dismissed
         */
        DialogInterface.OnDismissListener dismissListner = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Pairs with turnGPSOn, which sets the flag before showing the location dialog.
                isGPSdialogShowing = false;
            }
        };

        /**
         * DialogOnDismiss for GPS settings Dialog
         */
        private DialogInterface.OnDismissListener GPSDismissListner = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        };

        /**
         * Click listener for GPS
         */
        LocalisationDialog.LocalisationDialogClickListener gpsSettings = new LocalisationDialog.LocalisationDialogClickListener() {

            @Override
            public void onClick(View view, LocalisationDialog dialog,
                                int dialogId) {
                // The location dialog is closed for either button; only "yes" goes on to open the
                // system location settings screen.
                if (mGPSDialog != null && mGPSDialog.isShowing()) {
                    mGPSDialog.dismiss();
                    mGPSDialog = null;
                }
                if (view.getId() == R.id.yes_btn) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                } else if (view.getId() == R.id.no_btn && mGPSDialog != null && mGPSDialog.isShowing()) {
                    mGPSDialog.dismiss();
                    mGPSDialog = null;
                }
            }
        };
        /**
         * Click listener for Setting
         */
        LocalisationDialog.LocalisationDialogClickListener settings = new LocalisationDialog.LocalisationDialogClickListener() {

            @Override
            public void onClick(View view, LocalisationDialog dialog,
                                int dialogId) {
                if (mLDialog != null && mLDialog.isShowing()) {
                    mLDialog.dismiss();
                    mLDialog = null;
                }
                // "No" turns automatic language mode off and records the current device locale, so
                // onLocalizationCallbackReceived does not warn again about this same unsupported
                // locale.
                if (view.getId() == R.id.no_btn) {
                    SharedPreferencesHelper.getInstance(getApplicationContext())
                            .setIsAutomatic("IS_AUTOMATIC", false);
                    SharedPreferencesHelper.getInstance(getApplicationContext())
                            .setUnSupportedLanguageShownFor(deviceLocaleLanguage);
                } else if (view.getId() == R.id.yes_btn) {
                    AnalyticsTracker.trackAction("sendData",
                            "specialEvents", "SettingsButtonPressed");
                    // "Yes" opens the language list inside the hamburger menu, which has to exist
                    // already for this call to succeed.
                    HamburgerMenu.getCurrentInstance().loadLanguageListFragmentFragment(new LanguageSettingsFragment());
                }
            }
        };

        /**
         * ClickListener for the apply language pack dialog Params:View view
         */
        LocalisationDialog.LocalisationDialogClickListener lanuagePackApplied = new LocalisationDialog.LocalisationDialogClickListener() {

            @Override
            public void onClick(View view, LocalisationDialog dialog,
                                int dialogId) {
                if (mLDialog != null && mLDialog.isShowing()) {
                    mLDialog.dismiss();
                    mLDialog = null;
                }
                if (view.getId() == R.id.yes_btn) {
                    String value;
                    // In automatic mode the current language stays "Au", and the applied code is
                    // kept as the automatic choice. Otherwise the code itself becomes the current
                    // language. Either way the strings are read from preferences under "JSON" plus
                    // the code, such as "JSONfr_FR", and loaded through jsonToMap.
                    if (isAutomatic) {
                        SharedPreferencesHelper.getInstance(OrlandoMainActivity.this)
                                .setCurrentLanguage("LOCALIZATION_LANGUAGE", "Au");
                        SharedPreferencesHelper.getInstance(getApplicationContext())
                                .setRecentAutoLanguageApplied("AUTO_LANGUAGE_APPLIED",
                                        currentLanguage.getLanguageCode());
                        value = SharedPreferencesHelper.getInstance(OrlandoMainActivity.this)
                                .getLanguageStrings(
                                        "JSON"
                                                + SharedPreferencesHelper.getInstance(
                                                getApplicationContext()).getRecentAutoLanguageApplied("AUTO_LANGUAGE_APPLIED"));
                    } else {
                        SharedPreferencesHelper.getInstance(
                                OrlandoMainActivity.this).setCurrentLanguage(
                                "LOCALIZATION_LANGUAGE", currentLanguage.getLanguageCode());
                        value = SharedPreferencesHelper.getInstance(
                                OrlandoMainActivity.this).getLanguageStrings(
                                "JSON" + currentLanguage.getLanguageCode());
                    }

                    // A parse error is swallowed, and the relaunch notice is still shown.
                    try {
                        LocalizationFileHelper.jsonToMap(value, OrlandoMainActivity.this);
                    } catch (JSONException e) {
                    }

                    AnalyticsTracker.trackAction("sendData", "inAppNotification", "LanguageAppliedOnRelaunchMessage");
                    mLDialog = new LocalisationDialog(OrlandoMainActivity.this,
                            ((CustomResource) getResources()).getString(R.string.sonicare_for_kids),
                            ((CustomResource) getResources()).getString(R.string.selected_lang_applied_on_relaunch),
                            ((CustomResource) getResources()).getString(R.string.OK_Title),
                            null, appRelaunch);
                    mLDialog.show();
                } else if (view.getId() == R.id.no_btn && mLDialog != null && mLDialog.isShowing()) {
                    mLDialog.dismiss();
                    mLDialog = null;
                }
            }
        };

        /**
         * Click Listener for app relaunch
         */
        LocalisationDialog.LocalisationDialogClickListener appRelaunch = new LocalisationDialog.LocalisationDialogClickListener() {
            @Override
            public void onClick(View view, LocalisationDialog dialog,
                                int dialogId) {
                if (mLDialog != null && mLDialog.isShowing()) {
                    mLDialog.dismiss();
                    mLDialog = null;
                }
            }
        };

        /**
         * ClickListener for download language pack dialog Params:View view
         */
        LocalisationDialog.LocalisationDialogClickListener DownloadAvailable = new LocalisationDialog.LocalisationDialogClickListener() {

            @Override
            public void onClick(View view, LocalisationDialog dialog,
                                int dialogId) {
                if (mLDialog != null && mLDialog.isShowing()) {
                    mLDialog.dismiss();
                    mLDialog = null;
                }
                if (view.getId() == R.id.yes_btn) {
                    // The download name joins the code and the remote version, such as "fr_FR-7".
                    // The list position defaults to 0 when no entry matches the code. The entry is
                    // marked as downloading, the in-progress flag and the updated list are saved,
                    // and only then does the download start.
                    String languageCode = currentLanguage.getLanguageCode()
                            + "-" + currentLanguage.getRemoteVersion();
                    int position = 0;
                    ArrayList<Language> languageList = OrlandoMainActivity.this.languageList;
                    for (int j = 0; j < languageList.size(); j++) {
                        if (languageList.get(j).getLanguageCode()
                                .equalsIgnoreCase(
                                        currentLanguage.getLanguageCode())) {
                            position = j;
                            break;
                        }
                    }
                    languageList.get(position).setStatus(
                            BBDownLoaderConstants.DOWNLOADING);
                    SharedPreferencesHelper.getInstance(
                            OrlandoMainActivity.this)
                            .setLanguagePackDownloadInProgress(
                                    currentLanguage.getLanguageCode(), true);
                    SharedPreferencesHelper.getInstance(
                            OrlandoMainActivity.this).storeLanguageListObject(
                            languageList);
                    // Uses whichever manager onStart created last, passing this activity as the
                    // progress and completion callback.
                    mDownloadManager.downLoadFileFromServer(
                            currentLanguage.getUrl(), languageCode,
                            OrlandoMainActivity.this);
                } else if (view.getId() == R.id.no_btn && mLDialog != null && mLDialog.isShowing()) {
                    mLDialog.dismiss();
                    mLDialog = null;
                }
            }
        };
        /**
         * ClickListener for region mismatch dialog Params:View view
         */
        LocalisationDialog.LocalisationDialogClickListener regionMismatch = new LocalisationDialog.LocalisationDialogClickListener() {

            @Override
            public void onClick(View view, LocalisationDialog dialog,
                                int dialogId) {
                if (mLDialogRegionMismatch != null
                        && mLDialogRegionMismatch.isShowing()) {
                    mLDialogRegionMismatch.dismiss();
                    mLDialogRegionMismatch = null;
                }
                // "Yes" opens the supported regions list and tells the menu the choice came from
                // the region prompt. "No" records the language and region pair, so the same prompt
                // is not shown again for that pair.
                if (view.getId() == R.id.yes_btn) {
                    AnalyticsTracker.trackAction("sendData",
                            "specialEvents", "ChooseRegionPressed");
                    HamburgerMenu.getCurrentInstance().loadLanguageListFragmentFragment(new SupportedRegionsFragment());
                    HamburgerMenu.getCurrentInstance().fromChooseRegion();
                } else if (view.getId() == R.id.no_btn) {
                    if (mLDialogRegionMismatch != null
                            && mLDialogRegionMismatch.isShowing()) {
                        mLDialogRegionMismatch.dismiss();
                        mLDialogRegionMismatch = null;
                    }
                    setRegionMismatchShown();
                }
            }
        };

        public void popBackStack() {
            // The pop is asynchronous; when it empties the back stack, the back-stack listener
            // finishes the activity.
            getSupportFragmentManager().popBackStack();
        }

        @Override
        public void localizationUpdatedCallBack(int completedPercentage) {

        }

        @Override
        public void onLocalizationDownloadFailed() {

        }

        @Override
        public void refreshAdapter(String code) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows the apply dialog for a finished download. The stored list entry
                    // matching currentLanguage is then marked as downloaded, its in-progress flag
                    // is cleared, and the list is saved. If the settings screen's static adapter
                    // exists, it is refreshed from the saved list.
                    if (mLDialog != null && mLDialog.isShowing()) {
                        mLDialog.dismiss();
                        mLDialog = null;
                    }

                    AnalyticsTracker.trackAction("sendData",
                            "inAppNotification", "DownloadCompleteMessage");
                    mLDialog = new LocalisationDialog(OrlandoMainActivity.this,
                            ((CustomResource) getResources()).getString(R.string.sonicare_for_kids),
                            ((CustomResource) getResources()).getString(R.string.language_download_completed),
                            ((CustomResource) getResources()).getString(R.string.apply),
                            ((CustomResource) getResources()).getString(R.string.cancel),
                            lanuagePackApplied, 0);
                    mLDialog.show();
                    ArrayList<Language> languageList = (ArrayList<Language>) SharedPreferencesHelper.getInstance(
                            OrlandoMainActivity.this)
                            .getLanguageListObject();
                    for (int count = 0; count < languageList.size(); count++) {
                        if (languageList.get(count).getLanguageCode()
                                .equalsIgnoreCase(
                                        currentLanguage.getLanguageCode())) {
                            SharedPreferencesHelper.getInstance(
                                    OrlandoMainActivity.this)
                                    .setLanguagePackDownloadInProgress(
                                            languageList.get(count)
                                                    .getLanguageCode(), false);
                            languageList.get(count).setStatus(
                                    BBDownLoaderConstants.DOWNLOADED);
                            break;
                        }
                    }
                    SharedPreferencesHelper.getInstance(
                            getApplicationContext()).storeLanguageListObject(
                            languageList);
                    if (LanguageSettingsFragment.languageAdapter != null) {
                        LanguageSettingsFragment.languageAdapter
                                .setLanguageList(SharedPreferencesHelper.getInstance(
                                        OrlandoMainActivity.this)
                                        .getLanguageListObject());
                    }
                }
            });
        }

        private void showMainFragment() {
            // The launch intent picks the first screen: the kids dashboard extra wins, then the
            // parents dashboard extra, and with neither the profile list is requested. The parents
            // dashboard transaction goes through runOnUiThread, which runs immediately when the
            // caller is already on the main thread.
            if (getIntent().getBooleanExtra("showKidsDashboard", false)) {
                loadKidsDashboard();
            } else if (getIntent().getBooleanExtra("showParentsDashboard", false)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed()) {
                            OHCLogger.d(TAG, "ParentDashboard called from :: OrlandoMainActivity");
                            addFragment(new ParentsDashboardFragment(), "parent_dashboard_fragment");
                        }

                    }
                });
            } else {
                showProfiles = true;
                loadMainFragment();
            }
        }

        @Override
        public void onClickClose(boolean status) {
            // Closing the consent dialog sets privacy status UNKNOWN and marks the dialog as shown
            // without storing a consent state. Without network nothing is stored and only a toast
            // appears, so the dialog returns on the next onCreate.
            if (status) {
                if (NetworkHelper.isNetworkAvailable(getApplicationContext())) {
                    ((OHCApplication) getApplication()).getmAppInfraInterface().getTagging()
                            .setPrivacyConsent(AppTaggingInterface.PrivacyStatus.UNKNOWN);
                    SharedPreferencesHelper.getInstance(getApplicationContext()).setClick(true);
                    SharedPreferencesHelper.getInstance(getApplicationContext()).setAnalyticsConsentShown(true);
                    OHCLogger.i(TAG, "onClickClose PrivacyStatus.UNKNOWN");
                } else
                    Toast.makeText(getApplicationContext(), "Failed to connect to server, Please try again after sometime", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onClickNothanks(boolean status) {
            if (status) {
                if (NetworkHelper.isNetworkAvailable(getApplicationContext())) {
                    // Declining stores consent state 0 and OPTOUT. The opt-out event is tracked
                    // before the status changes.
                    AnalyticsTracker.trackAction("sendData", "action", "analyticsOptout");
                    ((OHCApplication) getApplication()).getmAppInfraInterface().getTagging()
                            .setPrivacyConsent(AppTaggingInterface.PrivacyStatus.OPTOUT);
                    SharedPreferencesHelper.getInstance(getApplicationContext()).setClick(true);
                    SharedPreferencesHelper.getInstance(getApplicationContext()).setAnalyticsConsentState(0);
                    SharedPreferencesHelper.getInstance(getApplicationContext()).setAnalyticsConsentShown(true);
                    OHCLogger.i(TAG, "onClickNothanks PrivacyStatus.OPTOUT");
                } else
                    Toast.makeText(getApplicationContext(), "Failed to connect to server, Please try again after sometime", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onClickContinue(boolean status) {
            if (status) {
                if (NetworkHelper.isNetworkAvailable(getApplicationContext())) {
                    // Accepting stores consent state 1 and OPTIN and passes the consent on to
                    // Apptentive. Without network nothing is stored.
                    AnalyticsTracker.trackAction("sendData", "action", "analyticsOptin");
                    ((OHCApplication) getApplication()).getmAppInfraInterface().getTagging()
                            .setPrivacyConsent(AppTaggingInterface.PrivacyStatus.OPTIN);
                    SharedPreferencesHelper.getInstance(getApplicationContext()).setClick(true);
                    SharedPreferencesHelper.getInstance(getApplicationContext()).setAnalyticsConsentState(1);
                    OHCApplication.getInstance().appTentiveHelper.updateAppTentiveConsentState(true);
                    SharedPreferencesHelper.getInstance(getApplicationContext()).setAnalyticsConsentShown(true);
                    OHCLogger.i(TAG, "onClickContinue PrivacyStatus.OPTIN");
                } else
                    Toast.makeText(getApplicationContext(), "Failed to connect to server, Please try again after sometime", Toast.LENGTH_LONG).show();
            }
        }

        public void turnGPSOn() {
            // The flag is raised first, then cleared either by dismissListner when the dialog
            // closes or directly here when location is already enabled.
            this.isGPSdialogShowing = true;
            if (!isLocationEnabled(getApplicationContext())) {
                mGPSDialog = new LocalisationDialog(this, null,
                        ((CustomResource) getResources()).getResString("gps_msg_m"),
                        ((CustomResource) getResources()).getResString("Yes_Title"),
                        ((CustomResource) getResources()).getResString("No_Title"), gpsSettings);
                mGPSDialog.setOnDismissListener(dismissListner);
                if (!isFinishing()) {
                    mGPSDialog.show();
                }
            } else {
                isGPSdialogShowing = false;
            }
        }

        private ExchangeTokenListner getExchangeTokenListenerForHsdpRefresh(){
            // Used only on the token-refresh error path: any status other than 200 logs the user
            // out, and 200 needs no further action here.
            ExchangeTokenListner exchangeTokenListner=(status, userInfo, accessToken) -> {
                OHCLogger.d(TAG, "Exchange Token Status:" + status);

                if (status != 200){
                    UserSessionHelper.logout();
                }
            };
            return exchangeTokenListner;
        }

        private void checkGpsEnabled() {


        }

        /**
         * Returns true for a null profile or an unparsable date. Otherwise it compares the
         * profile's start date with the app's last update time. The trailing 'Z' in the pattern is
         * a literal, so the text is parsed in the formatter's default time zone, the device's.
         */
        public boolean isProfileCreatedAfterUpdate(Profile profile) {
            boolean b = true;
            if (profile == null)
                return b;
            String registeredDate = profile.getStartDateLocal();
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            Date date = null;
            try {
                date = inputFormat.parse(registeredDate);
                if (date != null) {
                    long time = getPackageManager().getPackageInfo(getPackageName(), 0).lastUpdateTime;
                    b = date.getTime() > time;
                }
            } catch (Exception ex) {
                // no-op
            }
            return b;
        }

        public boolean isInstallFromUpdate() {
            try {
                // Android keeps the first install time equal to the last update time until the
                // first update, so any difference means the app has been updated since install. A
                // lookup failure yields false.
                long installed = getPackageManager().getPackageInfo(getPackageName(), 0).firstInstallTime;
                long updated = getPackageManager().getPackageInfo(getPackageName(), 0).lastUpdateTime;
                if (installed != updated) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                // no-op
            }
            return false;
        }

        public void finishApp() {
            // The local broadcast lets the gaming activity close before this activity finishes.
            Intent intent = new Intent("com.philips.sonicare4kids.ACTION_FINISH_GAMING_ACTIVITY");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            finish();
        }

        private void setRegionMismatchShown() {
            // Stores the country part of the last selected language, joined to the region by "&".
            // For example, "fr_BE" with region "FR" is stored as "BE&FR", the same key format
            // checkRegionLanguageMismatch compares against.
            String currentLanguage = SharedPreferencesHelper.getInstance(this).getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");
            String currentSelectedRegion = (SharedPreferencesHelper.getInstance(this)).getSelectedRegion();
            String currentLang;
            String[] item = new String[2];
            if (currentLanguage.contains("_")) {
                item = currentLanguage.split("_");
            } else {
                item[1] = currentLanguage;
            }
            currentLang = item[1];
            SharedPreferencesHelper.getInstance(getApplicationContext()).setRegionMismatchShownFor(currentLang + "&" + currentSelectedRegion);
        }

        public void checkRegionLanguageMismatch() {
            String currentLanguage = SharedPreferencesHelper.getInstance(this).getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");
            String currentSelectedRegion = (SharedPreferencesHelper.getInstance(this)).getSelectedRegion();

            // These language and region pairs are accepted as matching, even though the country
            // part of the language differs from the region.
            if (currentLanguage.equalsIgnoreCase("fr_FR") && currentSelectedRegion.equalsIgnoreCase("LU")) {
                return;
            }

            if (currentLanguage.equalsIgnoreCase("zh_TW") && currentSelectedRegion.equalsIgnoreCase("HK")) {
                return;
            }

            if (currentLanguage.equalsIgnoreCase("de_DE") && currentSelectedRegion.equalsIgnoreCase("AT")) {
                return;
            }

            // Any other region with "DEFAULT" always counts as a mismatch, since "DEFAULT" never
            // equals a region code.
            if (currentLanguage.equalsIgnoreCase("DEFAULT") && currentSelectedRegion.equalsIgnoreCase("US")) {
                return;
            }

            int flag = 0;
            String currentLang;
            String country = currentLanguage;
            String[] item = new String[2];
            // The country part is the text after the underscore. For example, "de_CH" with region
            // "CH" matches case-insensitively and shows nothing, while "de_DE" with region "CH"
            // shows the prompt unless "DE&CH" was stored before. That stored-pair check is
            // case-sensitive.
            if (country.contains("_")) {
                item = country.split("_");
            } else {
                item[1] = country;
            }
            currentLang = item[1];

            String regionMismatchShownFor = SharedPreferencesHelper.getInstance(this).getRegionMismatchShownFor();

            if ((currentLang + "&" + currentSelectedRegion).equals(regionMismatchShownFor)) {
                return;
            }

            if (item[1].equalsIgnoreCase(currentSelectedRegion)) {
                flag = 1;
            }
            if (flag != 1) {
                // Any earlier region prompt is dismissed first, so only one is tracked in
                // mLDialogRegionMismatch.
                if (mLDialogRegionMismatch != null && mLDialogRegionMismatch.isShowing()) {
                    mLDialogRegionMismatch.dismiss();
                    mLDialogRegionMismatch = null;
                }
                mLDialogRegionMismatch = new LocalisationDialog(this,
                        null,
                        ((CustomResource) getResources()).getResString("choose_region_msg"),
                        ((CustomResource) getResources()).getResString("choose_region"),
                        ((CustomResource) getResources()).getResString("cancel"),
                        regionMismatch);
                mLDialogRegionMismatch.show();
            }
        }

        private void checkForParentalConsent(OHCDialog parentalConsentDialog) {
            // The dialog is shown non-cancellable only when it is not already on screen, so the
            // user has to answer through its own buttons.
            if (parentalConsentDialog != null && !parentalConsentDialog.isShowing()) {
                parentalConsentDialog.setCanceledOnTouchOutside(false);
                parentalConsentDialog.setCancelable(false);
                parentalConsentDialog.show();
            }
        }

        private void checkForAppUpdate() {
            // The update prompt cannot be dismissed by touch or back. It is tracked each time it
            // is about to show, and not shown while the activity is finishing.
            if (AppUpdateDialog != null && !AppUpdateDialog.isShowing()) {
                AnalyticsTracker.trackAction("sendData", "inAppNotification", "You are using an old version of Sonicare For Kids");
                AppUpdateDialog.setCanceledOnTouchOutside(false);
                AppUpdateDialog.setCancelable(false);
                if (!isFinishing())
                    AppUpdateDialog.show();
            }
        }

        @Override
        public void onAgree(boolean status) {
            if (status) {
                try {
                    // Agreeing opens a type-2 dialog with this activity as its listener; any
                    // failure while building or showing it is swallowed.
                    parentalQuestionDialog = new OHCDialog(this, 2, this, 0);
                    checkForParentalConsent(parentalQuestionDialog);
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void privacyPolicy(boolean status, int dialog_id) {
            if (status) {
                try {
                    // The caller's dialog id is passed on to the type-3 privacy policy dialog.
                    privacyPolicyDialog = new OHCDialog(this, 3, this, dialog_id);
                    checkForParentalConsent(privacyPolicyDialog);
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void exchangeTokenStatus(int status, UserInfo accessInfo, String sr) {
            // Only status 200 stores the user id. That id is what checkForDifferentLogin compares
            // against the current login on the next creation, and the consent manager interface is
            // set up after it is stored.
            if (status == 200) {
                SharedPreferencesHelper.getInstance(OrlandoMainActivity.this).setCreatorandSubjectId(accessInfo.getUserId());
                SonicareConsentManger.getSonicareConsentManger(getApplicationContext()).setConsentManagerInterface();
            }
        }

        @Override
        public void showProgressbar() {
            // Posted to the UI thread, and the null check covers calls made before onCreate has
            // found the bar.
            runOnUiThread(() -> {
                if (progressBarMain != null) {
                    progressBarMain.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void hideProgressbar() {
            runOnUiThread(() -> {
                if (progressBarMain != null) {
                    progressBarMain.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(
                    getApplicationContext().AUDIO_SERVICE);
            // Volume up and down always adjust the music stream with the system volume UI,
            // whichever stream would otherwise be active, and consume the key. Mute and every
            // other key fall through to the default handling.
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                    return true;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    return true;
                case KeyEvent.KEYCODE_VOLUME_MUTE:
                    break;
            }
            return super.onKeyDown(keyCode, event);

        }

        @Override
        public void onLocalizationCallbackReceived(final Object obj) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An AppVersion payload compares the confirmed version, parsed as an integer,
                    // with the installed versionCode. For example, a confirmed "42" against
                    // versionCode 40 shows the update prompt. The silent version is read but not
                    // compared.
                    if (obj instanceof AppVersion) {
                        String currentAppVersion = ((AppVersion) obj).getCurrentAppVersion();
                        String newAppVersionConfirmed = ((AppVersion) obj).getNewAppVersionConfirmed();
                        String newAppVersionSilent = ((AppVersion) obj).getNewAppVersionSilent();
                        PackageInfo pInfo = null;
                        try {
                            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        } catch (PackageManager.NameNotFoundException e) {
                        }
                        int versionNumber = pInfo.versionCode;
                        if (null != newAppVersionConfirmed) {
                            if (Integer.parseInt(newAppVersionConfirmed) > versionNumber) {
                                checkForAppUpdate();
                            }
                        }
                    } else {
                        // Any other payload is taken to be the manifest's language list and is
                        // stored for the download and apply listeners.
                        languageList = (ArrayList<Language>) obj;
                        String currntLanguage = SharedPreferencesHelper
                                .getInstance(OrlandoMainActivity.this)
                                .getCurrentLangauage("LOCALIZATION_LANGUAGE");
                        String unSupportedLanguageShownFor = SharedPreferencesHelper.getInstance(
                                OrlandoMainActivity.this.getApplicationContext()).getUnSupportedLanguageShownFor();
                        OHCLogger.d(TAG, "onLocalizationCallbackReceived() : deviceLocaleLanguage : " + deviceLocaleLanguage);

                        // In automatic mode the device locale is looked up in the list. A known,
                        // never-downloaded locale gets a download offer; a downloaded one gets an
                        // update check. An unknown locale gets the unsupported-language dialog,
                        // unless that dialog was already shown for this exact locale.
                        if (currntLanguage.equalsIgnoreCase("Au")) {
                            boolean isKnownLocale = false;

                            // Locale.toString appends script variants after "_#", as in
                            // "zh_TW_#Hant". Only the part before it is kept, and the field is
                            // overwritten, so the trimmed value stays until the next onStart.
                            if (deviceLocaleLanguage.contains("_#")) {
                                String[] splitted = deviceLocaleLanguage.split("_#");
                                if (splitted != null && splitted.length > 0) {
                                    if (!TextUtils.isEmpty(splitted[0]))
                                        deviceLocaleLanguage = splitted[0];
                                }
                            }

                            // en_US maps to the built-in "DEFAULT" entry of the list.
                            if (deviceLocaleLanguage.equalsIgnoreCase("en_US")) {
                                deviceLocaleLanguage = "DEFAULT";
                            }

                            isAutomatic = true;
                            Language language = null;
                            for (int i = 0; i < languageList.size(); i++) {
                                language = languageList.get(i);
                                if (language.getLanguageCode().equalsIgnoreCase(deviceLocaleLanguage)) {
                                    currentLanguage = language;
                                    isKnownLocale = true;
                                    break;
                                }
                            }

                            if (isKnownLocale) {
                                // A supported locale clears any stored unsupported-locale marker,
                                // so a later switch back to an unsupported locale warns again.
                                if (!TextUtils.isEmpty(unSupportedLanguageShownFor)) {
                                    SharedPreferencesHelper.getInstance(OrlandoMainActivity.this.getApplicationContext())
                                            .setUnSupportedLanguageShownFor("");
                                }
                                if (language.getStatus().equalsIgnoreCase(
                                        BBDownLoaderConstants.NOT_DOWNLOADED)) {
                                    if (mLDialog != null && mLDialog.isShowing()) {
                                        mLDialog.dismiss();
                                        mLDialog = null;
                                    }
                                    AnalyticsTracker.trackAction("sendData",
                                            "inAppNotification",
                                            "LanguagePackWillDownloadMessage");
                                    mLDialog = new LocalisationDialog(OrlandoMainActivity.this,
                                            ((CustomResource) getResources()).getString(R.string.language_pack_will_download),
                                            ((CustomResource) getResources()).getString(R.string.app_continue_downnloaded_lang),
                                            ((CustomResource) getResources()).getString(R.string.OK_Title),
                                            ((CustomResource) getResources()).getString(R.string.cancel),
                                            DownloadAvailable);
                                    if (!isFinishing()) {
                                        mLDialog.show();
                                    }
                                } else {
                                    checkForUpdate(language);
                                }
                            } else {
                                if (mLDialog != null && mLDialog.isShowing()) {
                                    mLDialog.dismiss();
                                    mLDialog = null;
                                }

                                if (!TextUtils.isEmpty(unSupportedLanguageShownFor)) {
                                    if (unSupportedLanguageShownFor.equalsIgnoreCase(deviceLocaleLanguage)) {
                                        return;
                                    }
                                }

                                AnalyticsTracker.trackAction(
                                        "sendData",
                                        "inAppNotification",
                                        "DeviceLanguageNotSupportedMessage");
                                mLDialog = new LocalisationDialog(OrlandoMainActivity.this,
                                        ((CustomResource) getResources()).getString(R.string.device_lang_unsupported),
                                        ((CustomResource) getResources()).getString(R.string.app_language_continue),
                                        ((CustomResource) getResources()).getString(R.string.Settings_Title),
                                        ((CustomResource) getResources()).getString(R.string.OK_Title),
                                        settings);
                                if (!isFinishing()) {
                                    mLDialog.show();
                                }
                            }

                        } else {
                            // In manual mode the unsupported marker is cleared, and only the last
                            // manually selected language is checked for a newer pack.
                            if (!TextUtils.isEmpty(unSupportedLanguageShownFor)) {
                                SharedPreferencesHelper.getInstance(OrlandoMainActivity.this.getApplicationContext())
                                        .setUnSupportedLanguageShownFor("");
                            }
                            for (int i = 0; i < languageList.size(); i++) {
                                isAutomatic = false;
                                Language lang = languageList.get(i);
                                String langName = SharedPreferencesHelper.getInstance(OrlandoMainActivity.this).getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");

                                if (lang.getLanguageCode().equalsIgnoreCase(
                                        langName)) {
                                    currentLanguage = lang;
                                    checkForUpdate(lang);
                                    break;
                                }
                            }
                        }

                    }
                }
            });
        }

        /**
         * Runs when the local "sync_complete" broadcast arrives. Screen selection is re-run only
         * while no active profile id is stored.
         */
        private class SyncCompleteReceiver extends BroadcastReceiver {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (TextUtils.isEmpty(SharedPreferencesHelper.getInstance(context).getActiveProfileId())) {
                    setMainFragment();
                }
            }

        }

        /**
         * Abstract receiver with no members of its own; the receiver field is declared with this
         * type.
         */
        public abstract class BaseReceiver extends BroadcastReceiver {
        }

        /**
         * Shows or hides the full-screen restore overlay whose text onCreate set to the restoring
         * message; nothing happens before the layout is found.
         */
        public void showRestoreBlockingProgress(boolean showRestorePopup) {
            if (null != mRestoreBlockingLayout) {
                mRestoreBlockingLayout.setVisibility(showRestorePopup ? View.VISIBLE
                        : View.GONE);
            }
        }

        @Override
        public Activity getApptentiveActivityInfo() {
            return this;
        }

        public void setScreenRefreshRequired(boolean value) {
            isScreenRefreshRequired = value;
        }

        @Override
        public void onUserRegistrationUiClosed() {
            // When the registration screen closes with a logged-in user, the delete-request check
            // chain runs again.
            if(UserSessionHelper.isUserLoggedIn()){
                checkForDeleteAccountInitiated();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult( requestCode, permissions, grantResults);
            // Only request code 1 is handled. The current fine and coarse location permissions are
            // re-checked instead of reading grantResults, and if either is missing a toast
            // explains the impact on the Bluetooth features.
            switch (requestCode) {
                case 1:
                    // If request is cancelled, the result arrays are empty.
                    if ( grantResults.length > 0) {
                        if ( ContextCompat.checkSelfPermission( OrlandoMainActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION ) != PackageManager.PERMISSION_GRANTED ||
                                ContextCompat.checkSelfPermission( OrlandoMainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION ) != PackageManager.PERMISSION_GRANTED) {
                            String msg = ((CustomResource) getResources()).getResString("bluetooth_functionality");
                            Toast.makeText( OrlandoMainActivity.this, msg, Toast.LENGTH_LONG).show();
                        }
                    }
            }
        }
    }
