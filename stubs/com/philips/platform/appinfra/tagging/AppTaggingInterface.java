// Stand-in for the vendor's AppInfra tagging (analytics): see AppTagging, which records the calls.
package com.philips.platform.appinfra.tagging;

import android.app.Activity;

import java.util.Map;

public interface AppTaggingInterface {
    enum PrivacyStatus {
        OPTIN,
        OPTOUT,
        UNKNOWN
    }

    /** A tagging instance for one component; it shares the privacy consent and the record. */
    AppTaggingInterface createInstanceForComponent(String componentId, String componentVersion);

    void setPrivacyConsent(PrivacyStatus status);

    PrivacyStatus getPrivacyConsent();

    void collectLifecycleInfo(Activity activity);

    void pauseLifecycleInfo();

    void trackActionWithInfo(String action, Map<String, String> info);

    void trackPageWithInfo(String page, Map<String, String> info);

    void trackTimedActionStart(String action, Map<String, String> info);

    void trackTimedActionEnd(String action);
}
