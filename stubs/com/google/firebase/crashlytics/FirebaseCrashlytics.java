// Stand-in for Firebase Crashlytics: one instance that records each call (custom keys, the
// collection switch, deleting unsent reports) in CALLS, which a test can read. No report is made
// or sent anywhere.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseCrashlytics {
    /** Every call, in order, as "method(arguments)". */
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<>());

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, String value) {
        CALLS.add("setCustomKey(" + key + ", " + value + ")");
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        CALLS.add("setCrashlyticsCollectionEnabled(" + enabled + ")");
    }

    public void deleteUnsentReports() {
        CALLS.add("deleteUnsentReports()");
    }
}
