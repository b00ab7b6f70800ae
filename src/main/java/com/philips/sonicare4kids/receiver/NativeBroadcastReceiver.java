/*
 * Chooses an action from the intent's action string: opening the gaming screen, evaluating a
 * profile's milestones, or sending a Unity command. Two actions open GamingActivity through
 * getLoadGamingIntent, and one of them also sets the Sparkly adventure flag. The evaluate action
 * fetches the profile as JSON through the application's task handler and passes it to
 * ProfileEvaluator. The parental-awards action sends a command through InterApp. Intents with a
 * null or unknown action do nothing.
 */
package com.philips.sonicare4kids.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BadParcelableException;

import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.sonicare4kids.activities.GamingActivity;
import com.belvofen.androidplugins.InterApp;
import com.belvofen.androidplugins.InterAppApi;
import com.belvofen.androidplugins.ProfileEvaluator;

import java.io.Serializable;

public class NativeBroadcastReceiver extends BroadcastReceiver {

    private final static String TAG = "NativeBroadcastReceiver";

    static String getTag() {
        return TAG;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Activities are started from the application context, which is why getLoadGamingIntent
        // sets FLAG_ACTIVITY_NEW_TASK.
        if ((intent.getAction() != null) && intent.getAction().equals("com.philips.sonicare4kids.SHOW_GAMING_SCREEN")) {
            Intent gamingActivityIntent = getLoadGamingIntent(context, intent);
            context.getApplicationContext().startActivity(gamingActivityIntent);
        } else if ((intent.getAction() != null) && intent.getAction().equals("com.philips.sonicare4kids.SHOW_GAMING_SPARKLY_ADVENTURE")) {
            Intent gamingActivityIntent = getLoadGamingIntent(context, intent);
            // Same intent as the plain gaming screen, plus loadSparklyAdventure=true.
            gamingActivityIntent.putExtra("loadSparklyAdventure", true);
            context.getApplicationContext().startActivity(gamingActivityIntent);
        } else if ((intent.getAction() != null) && intent.getAction().equals("com.philips.sonicare4kids.EVALUATE_PROFILE")) {
            String profileId = intent.getStringExtra("evalProfile");
            // Captured by the callback below. It defaults to false, so both evaluations run unless
            // the sender asks otherwise.
            boolean allMilestonesOnly = intent.getBooleanExtra("allMilestoneOnly", false);
            OHCApplication kidsApp = (OHCApplication) context.getApplicationContext();
            kidsApp.getMilestoneHelper().setProfileID(profileId);
            CallerDataCallback callback = new CallerDataCallback() {
                @Override
                public void onContainerResponse(int status, Object caller) {

                    String unityProfile = (String) caller;
                    OHCLogger.d(getTag(), "Unity Profile:: " + unityProfile);

                    // A null result becomes an empty string, so the evaluators never receive null.
                    if (unityProfile == null) {
                        unityProfile = "";
                    }

                    // The all-milestones evaluation runs first. Each evaluator reports its count
                    // to its own ProfileEvaluator receiver.
                    ProfileEvaluator.requestAllMilestonesEvaluation(unityProfile);

                    // Skip the post-S4K milestones when only all milestones were requested.
                    if (!allMilestonesOnly) {
                        ProfileEvaluator.requestS4KMilestonesEvaluation(unityProfile);
                    }
                }
            };

            kidsApp.getTaskHandler().getUnityProfileDataContainerHelper()
                    .getUnityProfileAsJson(context, callback, profileId, context.getApplicationContext().getContentResolver());
        } else if ((intent.getAction() != null) && intent.getAction().equals("com.philips.sonicare4kids.UPDATE_PARENTAL_AWARDS_ACTIVE_PROFILE")) {
            InterApp.getInstance().SendUnityCommand(InterAppApi.ApplicationCommand.UpdateProfileParentAwards);
        }
    }

    private static Intent getLoadGamingIntent(Context context, Intent startingIntent) {
        OHCLogger.d(TAG, "**** Load Gaming screen ****");
        Intent gamingActivityIntent = new Intent(context.getApplicationContext(), GamingActivity.class);
        Serializable serializedActiveProfile;
        // A malformed extra is logged and replaced by null, so the gaming screen still opens,
        // without an active profile.
        try {
            serializedActiveProfile = startingIntent.getSerializableExtra("activeProfile");
        } catch (BadParcelableException badParcelableException) {
            OHCLogger.e(TAG, "Failed to read Serializable extra: " + badParcelableException.getMessage());
            serializedActiveProfile = null;
        }
        gamingActivityIntent.putExtra("activeProfile", serializedActiveProfile);
        // Needed because the activity is started from a non-activity context.
        gamingActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return gamingActivityIntent;
    }
}
