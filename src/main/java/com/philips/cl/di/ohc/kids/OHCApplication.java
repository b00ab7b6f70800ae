/*
 * Application subclass that holds process-wide state and starts the app's modules. onCreate only
 * records the instance, registers for process lifecycle events and clears a stored database-fetch
 * flag. The heavy setup runs in the public initialiseAppComponents, whose steps depend on their
 * order because later steps read fields set by earlier ones. Startup also resolves the
 * localization language from stored preferences. The class trades the logged-in user's access
 * token for a session token through AuthSatk, and it sets analytics and crash-reporting consent
 * from home-country results.
 */
package com.philips.cl.di.ohc.kids;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.philips.cl.di.ohc.kids.Localization.Language;
import com.philips.cl.di.ohc.kids.Localization.LocalizationFileHelper;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.ble.S4kBleHelper;
import com.philips.cl.di.ohc.kids.dsc.network.DataCoreManager;
import com.philips.cl.di.ohc.kids.kidsdashboard.MilestoneHelper;
import com.philips.cl.di.ohc.kids.task.TaskHandler;
import com.philips.cl.di.ohc.kids.userdata.AppInfraHolder;
import com.philips.cl.di.ohc.kids.userdata.UserSessionHelper;
import com.philips.cl.di.ohc.kids.uiUtils.SyncErrorDialogHelper;
import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;
import com.philips.cl.di.ohc.kids.utils.AESUtils;
import com.philips.cl.di.ohc.kids.utils.AppTentiveHelper;
import com.philips.cl.di.ohc.kids.utils.CoppaConsentHelper;
import com.philips.cl.di.ohc.kids.utils.ExchangeTokenListner;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;
import com.philips.platform.appinfra.AppInfraInterface;
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface;
import com.philips.platform.appinfra.tagging.AppTaggingInterface;
import com.philips.platform.authsatk.AuthSatkException;
import com.philips.platform.pif.DataInterface.USR.UserDataInterface;
import com.philips.platform.pif.DataInterface.USR.UserDataInterfaceException;
import com.philips.platform.pif.DataInterface.USR.enums.UserLoggedInState;

import fd.AuthListener;
import fd.AuthSatk;
import fd.UserInfo;

import hb.NetworkChangeEventListener;

import sa.CATkInitializer;
import authclient.UserInfoHelper;

import app.brushing.BrushingReminders;

import androidx.multidex.MultiDex;
import androidx.work.Configuration;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;

/**
 * Acts as the home-country listener through onSuccess and onError below, and as the process
 * lifecycle observer registered in onCreate.
 */
public class OHCApplication extends Application implements ServiceDiscoveryInterface.OnGetHomeCountryListener, LifecycleObserver, Configuration.Provider {

    /** WorkManager initialises on first use with this configuration (no startup provider runs it). */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }


    /**
     * Set in onCreate, so getInstance returns null before the Application has been created.
     */
    private static OHCApplication instance;

    private File languagePackPath;
    private HashMap<String, String> mLocalizationMap;

    private AuthSatk authSatk;
    private DataCoreManager dataCoreManager;
    private TaskHandler mTaskHandler;
    private MilestoneHelper mMilestoneHelper;

    /**
     * Static so that getS4kBleHelper works without the instance; it stays null until configureBle
     * runs.
     */
    private static S4kBleHelper s4kBleHelper;

    public boolean OBB = true;
    private String TAG = OHCApplication.class.getSimpleName();
    AppInfraInterface mAppInfraInterface;
	public AppTentiveHelper appTentiveHelper;
    final String AI = "appinfra";
    public static boolean showConsent;
    UserDataInterface userDataInterface;
    /**
     * Starts as true and is then toggled by the process ON_STOP and ON_START events.
     */
    public boolean isAppInForeground = true;

    public NetworkChangeEventListener networkChangeEventListener;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // ProcessLifecycleOwner reports on the whole process, so ON_START and ON_STOP fire when
        // the app as a whole enters or leaves the foreground, not once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Clears the database-fetch flag kept in preferences, so a value left by an earlier
        // process does not carry into this one.
        SharedPreferencesHelper.getInstance(getApplicationContext()).setDBFetchInProgress(false);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackgrounded() {
        OHCLogger.d("MyApp", "App in background");
        isAppInForeground = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForegrounded() {
        OHCLogger.d(TAG, "App in foreground");
        Date date = new Date();
        // Stores the foreground time in milliseconds since the epoch each time the process returns
        // to the foreground.
        SharedPreferencesHelper.getInstance(OHCApplication.this).setAppStartTime(date.getTime());
        isAppInForeground = true;
    }

    public void initRegistration() {
        UserSessionHelper.initialize(getApplicationContext());
    }

    public static OHCApplication getInstance() {
        return instance;
    }

    public DataCoreManager getDataCoreManager() {
        return dataCoreManager;
    }

    public TaskHandler getTaskHandler() {
        return mTaskHandler;
    }

    /**
     * Returns the map that initializeMap creates empty; it is null until initialiseAppComponents
     * has run.
     */
    public HashMap<String, String> getLocalizationHahMap() {
        return mLocalizationMap;
    }

    public MilestoneHelper getMilestoneHelper() {
        return mMilestoneHelper;
    }

    /**
     * The TaskHandler built here is later passed to S4kBleHelper in configureBle.
     */
    private void initializeTaskHandler() {
        mTaskHandler = new TaskHandler(getApplicationContext());
        mMilestoneHelper = new MilestoneHelper();
    }

    private void configureLogging() {
        OHCLogger.setLoggingEnabled(false);
    }

    /**
     * AppInfra must come first, because getmAppInfraInterface is read by enableFirebaseCrashlytics
     * and by the home-country callback. initRegistration comes before the steps that call
     * UserSessionHelper. initializeAppTentive must come before setAppTentiveConsentAndRegister,
     * which dereferences appTentiveHelper.
     */
    public void initialiseAppComponents() {
        AppInfraHolder.initAppInfra(getApplicationContext());
        mAppInfraInterface = AppInfraHolder.getAppInfra();
        initRegistration();
        configureLogging();
        AnalyticsTracker.initContext(this, false);
        initializeAppTentive();
        initializeTaskHandler();
        initializeMap();
        initializeRegistrationModule();
        initializeCATk(getApplicationContext());
        BrushingReminders.setContext(getApplicationContext());
        UiUtils.initialize(getApplicationContext());
        SoundEffects.getInstance().init(this);
        registerNetworkChangeReceiver();
        // Passes this object as the listener, so the result arrives in onSuccess or onError below.
        CoppaConsentHelper.getInstance(getApplicationContext()).getHomeCountry(this);
        checkIfDifferentUserLoggedIn();
        // Builds the DataCoreManager now if a user is already logged in; exchangeToken builds it
        // again after a successful exchange.
        intializeDscModule();
        SyncErrorDialogHelper.INSTANCE.setAppContext(this);
		enableFirebaseCrashlytics();
		setAppTentiveConsentAndRegister();
    }

    private void initializeCATk(Context context) {
        CATkInitializer.getInstance(context).start();
    }

    public void initializeAppTentive() {
        appTentiveHelper = new AppTentiveHelper();
    }

    /**
     * Runs only for home countries other than CN, and only when the opted_in value is present and
     * non-null: true sends remarketingOptin and false sends remarketingOptout. The value is cast
     * to boolean, so it must be a Boolean.
     */
    private void sendEmailMarketingAnalytics(HashMap<String, Object> userDetails, String homeCountry) {
        if (!homeCountry.equals("CN")) {
            if (userDetails.containsKey("consent_email_marketing.opted_in")) {
                if (userDetails.get("consent_email_marketing.opted_in") != null) {
                    AnalyticsTracker.trackAction("sendData", "action",
                            (boolean) userDetails.get("consent_email_marketing.opted_in") ? "remarketingOptin" : "remarketingOptout");
                }
            }
        }
    }

    /**
     * Reports 200 with user info and session token on success, and 404 with nulls on error. If
     * reading user details throws, 404 with nulls is reported too.
     */
    public void exchangeToken(ExchangeTokenListner exchangeTokenListner) {
        // The home country stored in preferences selects both the fields requested from the user
        // profile and the identifier sent with the token.
        final String homeCountry = SharedPreferencesHelper.getInstance(getApplicationContext()).getHomeCountry();
        authSatk = UserInfoHelper.getInstance(getApplicationContext()).getAuthSatk();
        ArrayList<String> getUserDetailsList = getRequiredUserDetails(homeCountry);

        try {
            HashMap<String, Object> userDetails = UserSessionHelper.getPimInterface().getUserDataInterface().getUserDetails(getUserDetailsList);
            sendEmailMarketingAnalytics(userDetails, homeCountry);
            String accessToken = (String) userDetails.get("access_token");
            // For CN the identifier is the phone number, elsewhere the email. For example, home
            // country DE requests access_token, email, consent_email_marketing.opted_in and uuid,
            // then sends the email.
            String email = getEmailORMobile(homeCountry, userDetails);
            authSatk.exchangeToken(email, accessToken, new AuthListener() {
                @Override
                public void onSuccess() {
                    UserInfo userInfo = authSatk.getUserInfo();
                    String sessionToken = authSatk.getAccessToken();
                    // Runs before the listener hears 200, so a caller reacting to success already
                    // sees a new DataCoreManager when the user is logged in.
                    intializeDscModule();
                    exchangeTokenListner.exchangeTokenStatus(200, userInfo, sessionToken);
                }

                @Override
                public void onError(AuthSatkException error) {
                    // Any AuthSatk error is reported as 404 with no user info or token, the same
                    // as a failed user-details read.
                    exchangeTokenListner.exchangeTokenStatus(404, null, null);
                }
            });
        } catch (UserDataInterfaceException userDataInterfaceException) {
            exchangeTokenListner.exchangeTokenStatus(404, null, null);
        }
    }


    private void registerNetworkChangeReceiver() {
        networkChangeEventListener = new NetworkChangeEventListener();
        networkChangeEventListener.register(getApplicationContext());
    }

    public void intializeDscModule() {
        // Does nothing unless the user is logged in. Each call replaces dataCoreManager with a new
        // instance and starts a data sync, so repeated calls each trigger a sync.
        if (UserSessionHelper.getPimInterface().getUserDataInterface().getUserLoggedInState() == UserLoggedInState.USER_LOGGED_IN) {
            if (authSatk == null) { // Create the manager if it has not been created yet
                this.authSatk = UserInfoHelper.getInstance(getApplicationContext()).getAuthSatk();
            }
            dataCoreManager = new DataCoreManager(getApplicationContext());
            UiUtils.synchronizeData();
        }
    }

    /**
     * CN requests the phone number and no marketing consent field; other countries request the
     * email and the marketing opt-in. uuid is requested in both cases and is used by
     * checkIfDifferentUserLoggedIn.
     */
    private ArrayList<String> getRequiredUserDetails(String homeCountry) {
        if (homeCountry.equals("CN")) {
            return new ArrayList<>(Arrays.asList("access_token", "phone_number", "uuid"));
        } else {
            return new ArrayList<>(Arrays.asList("access_token", "email", "consent_email_marketing.opted_in", "uuid"));
        }
    }

    private String getEmailORMobile(String homeCountry, HashMap<String, Object> userDetails) {
        if (homeCountry.equals("CN")) {
            return (String) userDetails.get("phone_number");
        } else {
            return (String) userDetails.get("email");
        }
    }

	private void enableFirebaseCrashlytics() {
		// Here the home country comes from service discovery, not from preferences; a lookup error
		// only logs a message.
		getmAppInfraInterface().getServiceDiscovery().getHomeCountry(new ServiceDiscoveryInterface.OnGetHomeCountryListener() {
			@Override
			public void onError(ServiceDiscoveryInterface.OnErrorListener.ERRORVALUES errorValues, String homeCountry) {
				OHCLogger.d(TAG, "Failed to get home country for enabling Firebase Crashlytics");
			}

			@Override
			public void onSuccess(String homeCountry, ServiceDiscoveryInterface.OnGetHomeCountryListener.SOURCE source) {
				boolean hasPrivacyNoticeAccepted, hasUsageAnalyticsAccepted;
				hasPrivacyNoticeAccepted = UiUtils.checkPrivacyNotice(getApplicationContext(), homeCountry);
				// An analytics consent state of exactly 1 counts as accepted, the same encoding
				// that onSuccess below uses for tagging.
				hasUsageAnalyticsAccepted = SharedPreferencesHelper.getInstance(getApplicationContext()).getAnalyticsConsentState() == 1;
				// CN is treated as if the privacy notice had been accepted.
				if (hasPrivacyNoticeAccepted || homeCountry.equalsIgnoreCase("CN")) {
					hasPrivacyNoticeAccepted = true;
				}
				CrashlyticsHelper.getInstance().setCollectionEnabled(!hasPrivacyNoticeAccepted && hasUsageAnalyticsAccepted);
			}
		});
	}

	// Sets the Apptentive consent from the analytics consent, then initializes Apptentive
	private void setAppTentiveConsentAndRegister() {
		// Apptentive gets consent only when the stored analytics state is exactly 1; any other
		// value passes false before Apptentive is initialized.
		boolean privacyConsent = SharedPreferencesHelper.getInstance(getApplicationContext()).getAnalyticsConsentState() == 1;
		appTentiveHelper.updateAppTentiveConsentState(privacyConsent);
		appTentiveHelper.initializeAppTentive(this);
	}

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed on the base context at attach time, before onCreate runs.
        MultiDex.install(base);
    }

    private void initializeMap() {
        mLocalizationMap = new HashMap<>();
    }

    public void configureBle() {
        // Each call creates a new helper and starts scanning, replacing the previous static
        // reference; mTaskHandler is null unless initialiseAppComponents has run.
        s4kBleHelper = new S4kBleHelper(getApplicationContext(), mTaskHandler);
        s4kBleHelper.startScan();
    }

    public static S4kBleHelper getS4kBleHelper() {
        return s4kBleHelper;
    }

    private void initializeRegistrationModule() {

        // If a parent PIN is set but the first-time flag is not, the stored PIN is saved again in
        // encoded form through AESUtils and the flag is set. If encoding or saving throws, the
        // flag stays false and the step is tried again on the next start.
        if (SharedPreferencesHelper.getInstance(getApplicationContext()).getIsParentPinSet() &&
                !SharedPreferencesHelper.getInstance(getApplicationContext()).getFirstTimePinSet()) {
            try {
                SharedPreferencesHelper.getInstance(getApplicationContext()).mPreferencesEditor
                        .putString("ParentPin", AESUtils.encodeString
                                (SharedPreferencesHelper.getInstance(getApplicationContext()).mPreferences.getString("ParentPin", null), getApplicationContext()));
                // commit writes synchronously, so the encoded PIN is stored before the flag is
                // set.
                SharedPreferencesHelper.getInstance(getApplicationContext()).mPreferencesEditor.commit();
                SharedPreferencesHelper.getInstance(getApplicationContext()).
                        setFirstTimePinSet(true);
            } catch (Exception e) {
                // do nothing
            }
        }
        // One-time reset of the language preferences
        if (null == SharedPreferencesHelper.getInstance(this).getifUnity5XFirstTime()) {

            // Au marks automatic language selection; resetting to it and clearing the cached
            // language list sends startup down the automatic path below.
            SharedPreferencesHelper.getInstance(getApplicationContext()).
                    setCurrentLanguage(
                            "LOCALIZATION_LANGUAGE", "Au");
            SharedPreferencesHelper.getInstance(getApplicationContext()).
                    setLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST", "DEFAULT");
            SharedPreferencesHelper.getInstance(getApplicationContext()).storeLanguageListObject(null);

            // Storing the 5.X marker makes this reset skip on later starts.
            SharedPreferencesHelper.getInstance(this).setifUnity5XFirstTime("5.X");
        }
        String language = null;
        String countryCode = null;
        String currentLanguageInSharedPrefere = SharedPreferencesHelper.getInstance(this).
                getCurrentLangauage("LOCALIZATION_LANGUAGE");
        // In automatic mode the system locale is matched against the stored language list;
        // otherwise the user's manual choice is applied directly.
        if (currentLanguageInSharedPrefere.equalsIgnoreCase("Au")) {
            SharedPreferencesHelper.getInstance(getApplicationContext()).
                    setIsAutomatic("IS_AUTOMATIC", true);
            ArrayList<Language> arrayList = (ArrayList<Language>)
                    SharedPreferencesHelper.getInstance(this).getLanguageListObject();
            String systemLanguage = Locale.getDefault().toString();
            // Remove the "_#" script suffix from the locale string
            if (systemLanguage.contains("_#")) {
                // For example, zh_CN_#Hans splits into zh_CN and Hans, so zh_CN is kept; an empty
                // first part leaves the original string.
                String[] strArraySysLang = systemLanguage.split("_#");
                if (strArraySysLang.length > 0 && !TextUtils.isEmpty(strArraySysLang[0])) {
                    systemLanguage = strArraySysLang[0];
                }
            }
            String strJson = null;
            // A null list skips the whole match, so this branch loads no localization map.
            if (arrayList != null) {
                for (int i = 0; i < arrayList.size(); i++) {
                    Language objLanguages = arrayList.get(i);
                    // This test does not depend on the list entry. With system locale en_US, the
                    // first pass resets to automatic default, clears the list and exits, so
                    // strJson stays null and nothing is loaded.
                    if (systemLanguage.equalsIgnoreCase("en_US")) {
                        SharedPreferencesHelper.getInstance(getApplicationContext()).
                                setCurrentLanguage("LOCALIZATION_LANGUAGE", "Au");
                        SharedPreferencesHelper.getInstance(getApplicationContext()).
                                setLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST", "DEFAULT");
                        SharedPreferencesHelper.getInstance(getApplicationContext()).setRecentAutoLanguageApplied("AUTO_LANGUAGE_APPLIED", "DEFAULT");
                        SharedPreferencesHelper.getInstance(getApplicationContext()).storeLanguageListObject(null);
                        break;
                    }
                    // A matching downloaded language becomes the last-selected one, and its JSON,
                    // stored under JSON plus the code (such as JSONfr_FR), is loaded. A matching
                    // language that is not downloaded keeps the previous selection while recording
                    // the matched code as auto-applied.
                    if (objLanguages.getLanguageCode().equalsIgnoreCase(systemLanguage)) {
                        if (objLanguages.getStatus().equalsIgnoreCase("DOWNLOADED")) {
                            SharedPreferencesHelper.getInstance(this).
                                    setLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST",
                                            objLanguages.getLanguageCode());
                            SharedPreferencesHelper.getInstance(getApplicationContext()).setRecentAutoLanguageApplied("AUTO_LANGUAGE_APPLIED", objLanguages.getLanguageCode());
                            strJson = SharedPreferencesHelper.getInstance(this)
                                    .getLanguageStrings("JSON" +
                                            SharedPreferencesHelper.getInstance(this).
                                                    getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST"));
                        } else if (!objLanguages.getStatus().equalsIgnoreCase("DOWNLOADED")) {
                            String lastSelectedLanguage = SharedPreferencesHelper.getInstance(getApplicationContext()).getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");
                            SharedPreferencesHelper.getInstance(this). //set the last language applied, as geography is not downloaded for the automatic the default geography shall be the last one applied
                                    setLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST",
                                            lastSelectedLanguage);
                            SharedPreferencesHelper.getInstance(getApplicationContext()).setRecentAutoLanguageApplied("AUTO_LANGUAGE_APPLIED", objLanguages.getLanguageCode());
                            strJson = SharedPreferencesHelper.getInstance(this)
                                    .getLanguageStrings("JSON" +
                                            SharedPreferencesHelper.getInstance(this).
                                                    getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST"));
                        }
                        break;
                    } else {
                        // Each non-matching entry records its own code as auto-applied and reloads
                        // the previous selection's JSON. For example, system de_DE with list
                        // fr_FR, es_ES ends with es_ES recorded and the earlier selection's
                        // strings loaded.
                        String lastSelectedLanguage = SharedPreferencesHelper.getInstance(getApplicationContext()).getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");
                        SharedPreferencesHelper.getInstance(this).
                                setLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST",
                                        lastSelectedLanguage);
                        SharedPreferencesHelper.getInstance(getApplicationContext()).setRecentAutoLanguageApplied("AUTO_LANGUAGE_APPLIED", objLanguages.getLanguageCode());
                        strJson = SharedPreferencesHelper.getInstance(this)
                                .getLanguageStrings("JSON" +
                                        SharedPreferencesHelper.getInstance(this).
                                                getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST"));
                    }
                }
                // A JSONException is ignored, leaving the map as it was.
                if (strJson != null) {
                    try {
                        LocalizationFileHelper.jsonToMap(strJson, getApplicationContext());
                    } catch (JSONException e) {
                    }
                }

            }

        } else {
            // Manual mode: DEFAULT or an explicit code is copied to the last-selected key and its
            // JSON is loaded; a parse failure is ignored.
            SharedPreferencesHelper.getInstance(getApplicationContext())
                    .setIsAutomatic("IS_AUTOMATIC", false);
            if (currentLanguageInSharedPrefere.equalsIgnoreCase("DEFAULT")) {
                SharedPreferencesHelper.getInstance(this).
                        setLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST",
                                "DEFAULT");
            } else {
                SharedPreferencesHelper.getInstance(this).
                        setLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST",
                                currentLanguageInSharedPrefere);
            }
            String strJson = SharedPreferencesHelper.getInstance(this)
                    .getLanguageStrings("JSON" +
                            SharedPreferencesHelper.getInstance(this)
                                    .getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST"));
            try {
                LocalizationFileHelper.jsonToMap(strJson, getApplicationContext());
            } catch (JSONException e) {
            }
        }

        String languageToBeApplied = SharedPreferencesHelper.getInstance(this)
                .getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");
        // DEFAULT stands for en_US. The split expects language_country form, so fr_FR gives
        // language fr and country FR, which are only logged here.
        if (languageToBeApplied.equalsIgnoreCase("DEFAULT")) {
            languageToBeApplied = "en_US";
        }
        String language_strings[] = languageToBeApplied.split("_");
        language = language_strings[0];
        countryCode = language_strings[1];
        OHCLogger.d(TAG, "********************* Language : " + language
                + " countryCode : " + countryCode);
    }

    @Override
    public void onSuccess(String homeCountry, ServiceDiscoveryInterface.OnGetHomeCountryListener.SOURCE source) {

        // Posts to the main looper so the tagging consent is set on the UI thread whichever thread
        // delivers the result.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                OHCLogger.d("UI thread", "I am the UI thread");
                int analyticsConsentState = SharedPreferencesHelper.getInstance(OHCApplication.this).getAnalyticsConsentState();
                // State 1 maps to OPTIN, 0 to OPTOUT, and any other stored value to UNKNOWN.
                if (analyticsConsentState == 1) {
                    getmAppInfraInterface().getTagging().setPrivacyConsent(AppTaggingInterface.PrivacyStatus.OPTIN);
                } else if (analyticsConsentState == 0) {
                    getmAppInfraInterface().getTagging().setPrivacyConsent(AppTaggingInterface.PrivacyStatus.OPTOUT);
                } else {
                    getmAppInfraInterface().getTagging().setPrivacyConsent(AppTaggingInterface.PrivacyStatus.UNKNOWN);
                }
            }
        });
    }

    /**
     * Errors from the home-country lookup are ignored, leaving the tagging consent as it was.
     */
    @Override
    public void onError(ServiceDiscoveryInterface.OnErrorListener.ERRORVALUES error, String message) {
    }

    public UserDataInterface getUserDataInterface() {
        return this.userDataInterface;
    }

    public AppInfraInterface getmAppInfraInterface() {
        return this.mAppInfraInterface;
    }

    private void checkIfDifferentUserLoggedIn() {
        try {
            String homeCountry = SharedPreferencesHelper.getInstance(getApplicationContext()).getHomeCountry();
            ArrayList<String> userDetailsList = getRequiredUserDetails(homeCountry);
            HashMap<String, Object> userDetailsMap = UserSessionHelper.
                    getPimInterface().getUserDataInterface().
                    getUserDetails(userDetailsList);

            // Logs out when the profile's uuid differs from the stored creator and subject id,
            // unless the different-user dialog flag says action was already taken. Any exception
            // along the way is swallowed, so startup continues without a logout.
            if (!SharedPreferencesHelper.getInstance(getApplicationContext()).isActionTakenOnDifferentUserLoginDialog() &&
                    userDetailsMap.containsKey("uuid") &&
                    !userDetailsMap.get("uuid").toString().equals(
                            SharedPreferencesHelper.getInstance(getApplicationContext()).getCreatorandSubjectId())) {
                UserSessionHelper.logout();
            }
        } catch (Exception userDataInterfaceException) {
            // do nothing
        }
    }
}
