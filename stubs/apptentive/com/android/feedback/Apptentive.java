// Stand-in for the Apptentive SDK's Apptentive entry point: records each call (with the activity a
// registered activity-info callback names) in CALLS, which a test can read.
// Nothing is shown and nothing is sent anywhere.
package apptentive.com.android.feedback;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Apptentive {
    /** Every call, in order, as "method(arguments)". */
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<>());

    private Apptentive() {
    }

    public static void registerApptentiveActivityInfoCallback(ApptentiveActivityInfo callback) {
        CALLS.add("registerApptentiveActivityInfoCallback(" + callback.getApptentiveActivityInfo() + ")");
    }

    public static void unregisterApptentiveActivityInfoCallback() {
        CALLS.add("unregisterApptentiveActivityInfoCallback()");
    }

    public static void register(Application application) {
        CALLS.add("register(" + application.getClass().getName() + ")");
    }

    public static void engage(String event) {
        CALLS.add("engage(" + event + ")");
    }

    public static void addCustomPersonData(String key, String value) {
        CALLS.add("addCustomPersonData(" + key + ", " + value + ")");
    }
}
