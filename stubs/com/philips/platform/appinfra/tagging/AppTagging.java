// Stand-in for the vendor's AppInfra tagging (analytics). Sends nothing: every call is recorded,
// with the privacy consent in force at that moment, in a list a test can read (getRecordedCalls).
// The privacy consent is kept as set (UNKNOWN until set) and is shared by all component instances.
package com.philips.platform.appinfra.tagging;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppTagging implements AppTaggingInterface {

    /** One recorded call: its name ("trackActionWithInfo", ...), its target, its data and consent. */
    public static final class Call {
        public final String method;
        public final String name;
        public final Map<String, String> info;
        public final PrivacyStatus privacyStatus;

        Call(String method, String name, Map<String, String> info, PrivacyStatus privacyStatus) {
            this.method = method;
            this.name = name;
            this.info = info == null ? Collections.<String, String>emptyMap() : new HashMap<>(info);
            this.privacyStatus = privacyStatus;
        }
    }

    private static final class Shared {
        volatile PrivacyStatus privacyStatus = PrivacyStatus.UNKNOWN;
        final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());
    }

    private final Shared shared;
    private final String component;

    public AppTagging() {
        this(new Shared(), "");
    }

    private AppTagging(Shared shared, String component) {
        this.shared = shared;
        this.component = component;
    }

    /** Every call made on this tagging service and its component instances, in order. */
    public List<Call> getRecordedCalls() {
        synchronized (shared.calls) {
            return new ArrayList<>(shared.calls);
        }
    }

    private void record(String method, String name, Map<String, String> info) {
        shared.calls.add(new Call(method, name, info, shared.privacyStatus));
    }

    @Override
    public AppTaggingInterface createInstanceForComponent(String componentId, String componentVersion) {
        return new AppTagging(shared, componentId);
    }

    @Override
    public void setPrivacyConsent(PrivacyStatus status) {
        shared.privacyStatus = status;
        record("setPrivacyConsent", String.valueOf(status), null);
    }

    @Override
    public PrivacyStatus getPrivacyConsent() {
        return shared.privacyStatus;
    }

    @Override
    public void collectLifecycleInfo(Activity activity) {
        record("collectLifecycleInfo", activity == null ? null : activity.getClass().getName(), null);
    }

    @Override
    public void pauseLifecycleInfo() {
        record("pauseLifecycleInfo", component, null);
    }

    @Override
    public void trackActionWithInfo(String action, Map<String, String> info) {
        record("trackActionWithInfo", action, info);
    }

    @Override
    public void trackPageWithInfo(String page, Map<String, String> info) {
        record("trackPageWithInfo", page, info);
    }

    @Override
    public void trackTimedActionStart(String action, Map<String, String> info) {
        record("trackTimedActionStart", action, info);
    }

    @Override
    public void trackTimedActionEnd(String action) {
        record("trackTimedActionEnd", action, null);
    }
}
