// Stand-in for the Apptentive SDK's ApptentiveActivityInfo: an activity that implements it hands
// Apptentive the activity to show feedback UI on.
package apptentive.com.android.feedback;

import android.app.Activity;

public interface ApptentiveActivityInfo {
    Activity getApptentiveActivityInfo();
}
