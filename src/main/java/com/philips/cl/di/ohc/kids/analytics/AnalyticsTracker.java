/*
 * Sends analytics page views, actions and timed actions through one shared AppInfra tagging
 * instance, with Adobe Mobile Core configured underneath it. initContext must run first: it stores
 * the application context, configures Mobile Core, initializes AppInfra and creates the tagging
 * instance. Until then, or while isEnable(false) is in force, every tracking call returns without
 * sending. Events carry a timestamp and the tracking identifier that startCollectLifecycleData
 * fetches asynchronously. Some actions are sent only when both parental consent flags are set and
 * the user is logged in, and one page-tracking path keeps the last page name in shared
 * preferences.
 */
package com.philips.cl.di.ohc.kids.analytics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.adobe.marketing.mobile.Analytics;
import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.Lifecycle;
import com.adobe.marketing.mobile.LoggingMode;
import com.adobe.marketing.mobile.MobileCore;
import com.philips.cl.di.ohc.kids.ble.S4KDeviceGattCallback;
import com.philips.cl.di.ohc.kids.userdata.AppInfraHolder;
import com.philips.cl.di.ohc.kids.userdata.UserSessionHelper;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.platform.appinfra.tagging.AppTaggingInterface;
import com.philips.platform.pif.DataInterface.USR.enums.UserLoggedInState;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AnalyticsTracker {
    private static final String TAG = "Orlando:Analytics";
    

    /**
     * Created once in initContext; the tracking methods check it for null and skip sending until
     * it exists.
     */
    private static AppTaggingInterface appTaggingInterface;
    private static Context mContext;
    /**
     * Each public tracking method reads this first; setting it false before initContext makes that
     * call return early, so nothing is configured at all.
     */
    private static boolean trackMetrics = true;
    /**
     * Stays null until the asynchronous callback in startCollectLifecycleData fires, so events
     * sent earlier carry a null appsId, which HashMap accepts.
     */
    private static String identifier;

    /**
     * Builds a fresh map of device and locale context for a page view; the caller supplies the
     * previous page name, and language, currency and timestamp come from the helpers below.
     */
    private static Map<String, String> addPageContextData(String previousPage) {
        Map<String, String> info = new HashMap<String, String>();
        info.put("app.os", "Android " + Build.VERSION.RELEASE);
        info.put("locale.country", Locale.getDefault().getCountry());
        info.put("locale.language", Locale.getDefault().getLanguage());
        info.put("language", getCurrentAppLanguage());
        info.put("locale.currency", getCurrency());
        info.put("previousPagename", previousPage);
        info.put("timestamp", getTimestamp());
        info.put("appsId", identifier);
        info.put("appSource","PlayStore");
        return info;

    }

    /**
     * The pin name becomes a key holding the tracked info, for example "technicalError" mapped to
     * a getErrorString result; it is put last, so a pin named "timestamp" or "appsId" would
     * replace that value.
     */
    private static Map<String, String> addActionContextData(String pinName, String infoToBeTracked) {
        Map<String, String> info = new HashMap<String, String>();
        info.put("timestamp", getTimestamp());
        info.put("appsId", identifier);
        info.put(pinName, infoToBeTracked);
        return info;
    }

    /**
     * The checked lookup failure is rethrown as an unchecked RuntimeException; mContext must
     * already be set by initContext.
     */
    private static int getAppVersion() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    private static StackTraceElement getCaller() {
        StackTraceElement[] elements = new Throwable().getStackTrace();
        boolean inTracker = false;
        for (int i = 0; i < elements.length; i++) {
            StackTraceElement element = elements[i];
            if (AnalyticsTracker.class.getName().equals(element.getClassName())) {
                inTracker = true;
            } else if (inTracker) {
                // Returns the first frame above the AnalyticsTracker frames, so the reported
                // class and method are those of the caller regardless of wrapper depth.
                return element;
            }
        }
        // Reached only when no non-tracker frame follows a tracker frame; getErrorString then
        // leaves out the Class.method prefix.
        return null;
    }

    private static String getCurrency() {
        String currencyCode;
        try {
            currencyCode = Currency.getInstance(Locale.getDefault()).getCurrencyCode();
            // Currency.getInstance returns null for a country that has no currency, and that case
            // is reported as the literal text locale.currency.
            if (currencyCode == null) {
                currencyCode = "locale.currency";
            }
        } catch (IllegalArgumentException e) {
            // Currency.getInstance throws IllegalArgumentException for a locale whose country it
            // does not support, so the US dollar code is used instead.
            currencyCode = Currency.getInstance(new Locale("en", "US")).getCurrencyCode();
        }
        return currencyCode;
    }

    private static String getCurrentAppLanguage() {
        String languageKey;
        languageKey = SharedPreferencesHelper.getInstance(mContext).getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");

        // The stored value DEFAULT, in any letter case, is reported as en_US; any other stored key
        // is sent unchanged.
        if (languageKey.equalsIgnoreCase("DEFAULT")) {
            languageKey = "en_US";
        }
        return languageKey;
    }

    public static String getErrorString(String source, String... values) {
        StringBuilder errorString = new StringBuilder();

        StackTraceElement caller = getCaller();
        if (caller != null) {
            errorString.append(caller.getClassName()).append(".").append(caller.getMethodName());
        }
        // Colons are stripped from every part so colons only separate fields: a call from
        // com.example.Foo.bar with source " BLE: " and value "timeout" gives
        // "com.example.Foo.bar:BLE:timeout". A null source or value throws NullPointerException.
        errorString.append(":").append(source.trim().replace(":", ""));
        for (String set : values) {
            errorString.append(":").append(set.trim().replace(":", ""));
        }

        OHCLogger.d(TAG,"ErrorString: " + errorString.toString());

        return errorString.toString();
    }

    @SuppressLint("SimpleDateFormat")
    private static String getTimestamp() {
        long currentTime = System.currentTimeMillis();
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe and
        // tracking can run from several threads; the text uses the device's default time zone.
        DateFormat timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return timestamp.format(new Date(currentTime));
    }

    private static AppTaggingInterface initAppTaggingInterface() {
        return AppInfraHolder.getAppInfra().getTagging().createInstanceForComponent("", "");
    }

    public static void initContext(Application context, boolean isDebug) {
        if (!trackMetrics) {
            return;
        }
        mContext = context;
        // Mobile Core needs the application and its configuration from the bundled assets file
        // before the extensions are registered below.
        MobileCore.setApplication(context);
        MobileCore.configureWithFileInAssets("ADBMobileConfig.json");
        if (isDebug) {
            MobileCore.setLogLevel(LoggingMode.VERBOSE);
        }
        // The registration callback only logs; tracking calls do not wait for it.
        MobileCore.registerExtensions(Arrays.asList(new Class[]{Analytics.EXTENSION, Identity.EXTENSION, Lifecycle.EXTENSION}), eventList  -> {
            OHCLogger.i("Analytics", "registerExtensions success");
        });
        // AppInfra must be initialized before initAppTaggingInterface, which reads it through
        // AppInfraHolder.getAppInfra().
        AppInfraHolder.initAppInfra(mContext);
        // Locking on the class makes the null check and the creation one step, so repeated or
        // concurrent initContext calls create at most one tagging instance.
        synchronized (AnalyticsTracker.class) {
            if (appTaggingInterface == null) {
                appTaggingInterface = initAppTaggingInterface();
            }
        }
    }

    /**
     * Only the flag changes; an existing tagging instance is kept, so sending resumes as soon as
     * the flag is true again.
     */
    public static void isEnable(boolean trackAnalytics) {
        trackMetrics = trackAnalytics;
    }

    public static boolean isUserSignIn() {
        return UserSessionHelper.getPimInterface().getUserDataInterface().getUserLoggedInState() == UserLoggedInState.USER_LOGGED_IN;
    }

    public static boolean parentConsentReceived() {
        boolean coppaConsentStatus = false;
        try {
            // Consent counts only when both the consent flag and its confirmation flag are true;
            // any exception, including the NullPointerException from a null mContext before
            // initContext, is logged and yields false.
            coppaConsentStatus = SharedPreferencesHelper.getInstance(mContext.getApplicationContext()).getCOPPAConsentStatus();
            boolean coppaConsentCOnfirmationConsentStatus = SharedPreferencesHelper.getInstance(mContext.getApplicationContext()).getCOPPAConsentConfirmationConsentStatus();
            return coppaConsentStatus && coppaConsentCOnfirmationConsentStatus;
        } catch (Exception e) {
            OHCLogger.e("AnalyticsTraker","Inside parentConsentReceived ",e);
        }
        return false;
    }

    public static void sendTechnicalError(String TAG, String... errors) {
        // Goes through the plain trackAction, so technical errors skip the consent and sign-in
        // checks; the Class.method in the string is the code that called sendTechnicalError.
        trackAction("sendData", "technicalError", getErrorString(TAG, errors));
    }

    public static void startCollectLifecycleData(final Activity activity) {
        if (!trackMetrics) {
            return;
        }
        if (appTaggingInterface == null) {
            return;
        }
        // Lifecycle collection runs on a new thread, so this method returns before
        // collectLifecycleInfo finishes.
        new Thread(() -> appTaggingInterface.collectLifecycleInfo(activity)).start();
        OHCLogger.i(TAG,"Start collecting Life cycle Data");

        // The identifier arrives later in this callback and replaces the shared field for every
        // event sent afterwards.
        Analytics.getTrackingIdentifier(trackingIdentifier -> {
            identifier = trackingIdentifier;
            OHCLogger.i(TAG, "Tracking Identifier: " + identifier);
        });
    }

    public static void stopCollectLifecycleData() {
        if (!trackMetrics) {
            return;
        }
        if (appTaggingInterface == null) {
            return;
        }

        // As with start, the pause runs on a new thread and this method does not wait for it.
        new Thread(() -> appTaggingInterface.pauseLifecycleInfo()).start();
        OHCLogger.i(TAG, "Stop collecting Life cycle Data");
    }

    public static void trackAction(String actionName, String pinName, String infoToBeTracked) {
        if (trackMetrics && appTaggingInterface != null) {
            appTaggingInterface.trackActionWithInfo(actionName, addActionContextData(pinName, infoToBeTracked));
        }
    }

    /**
     * The action is sent whenever tracking is on; consent and sign-in only decide whether
     * brushingMode is added. The caller's map is changed in place, and its timestamp and appsId
     * keys are overwritten.
     */
    public static void CheckAndtrackActionWithConsent(String actionName, Map<String, String> paramMap, String isBrushingGame, String brushingGame) {
        if (trackMetrics && appTaggingInterface != null) {
            if (parentConsentReceived() && isUserSignIn()) {
                paramMap.put("brushingMode", brushingGame);
            }
            paramMap.put("timestamp", getTimestamp());
            paramMap.put("appsId", identifier);
            appTaggingInterface.trackActionWithInfo(actionName, paramMap);
        }
    }

    /**
     * Writes timestamp and appsId into the caller's map in place, replacing any values under those
     * keys, and sends without consent checks.
     */
    public static void trackAction(String actionName, Map<String, String> actionParamMap) {
        if (trackMetrics && appTaggingInterface != null) {
            actionParamMap.put("timestamp", getTimestamp());
            actionParamMap.put("appsId", identifier);
            appTaggingInterface.trackActionWithInfo(actionName, actionParamMap);
        }
    }

    /**
     * Start and end each check consent and sign-in on their own call; if the checks pass at start
     * but fail at end, no end is sent.
     */
    public static void trackActionStartEvent(String actionName, Map<String, String> actionParamMap) {
        if (trackMetrics && appTaggingInterface != null && parentConsentReceived() && isUserSignIn()) {
            actionParamMap.put("timestamp", getTimestamp());
            actionParamMap.put("appsId", identifier);
            appTaggingInterface.trackTimedActionStart(actionName, actionParamMap);
        }
    }

    public static void trackActionEndEvent(String actionName) {
        if (trackMetrics && appTaggingInterface != null && parentConsentReceived() && isUserSignIn()) {
            appTaggingInterface.trackTimedActionEnd(actionName);
        }
    }

    public static void trackActionWithConsent(String actionName, Map<String, String> actionParamMap) {
        if (trackMetrics && appTaggingInterface != null && parentConsentReceived() && isUserSignIn()) {
            // routineLength is added only to a brushingEnd action, in any letter case, and only
            // when the shared value is above zero, written as decimal text.
            if (actionName.equalsIgnoreCase("brushingEnd")&& S4KDeviceGattCallback.routineLength>0) {
                actionParamMap.put("routineLength", S4KDeviceGattCallback.routineLength + "");
            }
            actionParamMap.put("timestamp", getTimestamp());
            actionParamMap.put("appsId", identifier);
            appTaggingInterface.trackActionWithInfo(actionName, actionParamMap);
        }
    }

    /**
     * Sends the page with the stored previous name, then stores this one: trackPage("home")
     * followed by trackPage("settings") reports previousPagename "home" on the second view. When
     * tracking is off or not initialized, the stored name stays unchanged.
     */
    public static void trackPage(String pageName) {
        if (trackMetrics) {
            if (appTaggingInterface != null) {
                appTaggingInterface.trackPageWithInfo(pageName, addPageContextData(SharedPreferencesHelper.getInstance(mContext).getPreviousPageNameForTagging()));
                SharedPreferencesHelper.getInstance(mContext).setPreviousPageNameForTagging(pageName);
            }
        }
    }


    /**
     * Uses the previous page given by the caller and neither reads nor updates the stored name, so
     * a later one-argument trackPage still sees the older stored name.
     */
    public static void trackPage(String pageName,String previousPage,Map<String, String> trackPageMap) {
        if (trackMetrics) {
            if (appTaggingInterface != null) {
                appTaggingInterface.trackPageWithInfo(pageName, addPageContextData(previousPage, trackPageMap));
            }
        }
    }



    /**
     * Context entries are added after the caller's entries, so on a shared key such as timestamp
     * the context value wins; the caller's map is changed and returned.
     */
    private static Map<String, String> addPageContextData(String previousPage,Map<String, String> trackPageMap) {

        trackPageMap.putAll(addPageContextData(previousPage));
        return trackPageMap;
    }

}
