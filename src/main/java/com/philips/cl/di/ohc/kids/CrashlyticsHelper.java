/*
 * Wraps Firebase Crashlytics in a lazily created singleton that acts only when the app has at
 * least one saved session. Enabling collection first initializes a session, so later setCrashKey
 * calls pass that check. Disabling while a session exists stops collection and deletes unsent
 * reports.
 */
package com.philips.cl.di.ohc.kids;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import session.AppSessionUtils;

public class CrashlyticsHelper {

    private static FirebaseCrashlytics crashlytics;

    private static CrashlyticsHelper instance;

    /**
     * Created on first use and synchronized so concurrent callers share one Crashlytics instance.
     */
    private static synchronized FirebaseCrashlytics getCrashlytics() {
        if (crashlytics == null)
            crashlytics = FirebaseCrashlytics.getInstance();
        return crashlytics;
    }

    public static synchronized CrashlyticsHelper getInstance() {
        if (instance == null)
            instance = new CrashlyticsHelper();
        return instance;
    }

    public void setCrashKey(String key, String value) {
        if (OHCApplication.getInstance() != null && !AppSessionUtils.getSessionList(OHCApplication.getInstance()).isEmpty())
            getCrashlytics().setCustomKey(key, value);
    }

    public void setCollectionEnabled(boolean value) {
        if (value) {
            AppSessionUtils.initSession(OHCApplication.getInstance());
            getCrashlytics().setCrashlyticsCollectionEnabled(true);
        }
        if (!value && OHCApplication.getInstance() != null && !AppSessionUtils.getSessionList(OHCApplication.getInstance()).isEmpty()) {
            getCrashlytics().setCrashlyticsCollectionEnabled(false);
            getCrashlytics().deleteUnsentReports();
        }

    }
}
