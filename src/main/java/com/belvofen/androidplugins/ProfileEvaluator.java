package com.belvofen.androidplugins;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belvofen.androidplugins.interfaces.AllMilestonesCountDelegate;
import com.belvofen.androidplugins.interfaces.ProfileEvaluatorDelegate;
import com.belvofen.androidplugins.interfaces.S4kMilestonesCountDelegate;
import com.belvofen.androidplugins.profileEvaluation.BrushingMath;
import com.belvofen.androidplugins.profileEvaluation.BrushingSessionTotals;
import com.belvofen.androidplugins.profileEvaluation.Profile;
import com.unity3d.player.UnityPlayer;

/**
 * Full profile evaluation is delegated to Unity; milestone counts are computed natively from the
 * profile JSON and pushed to static receivers.
 */
public class ProfileEvaluator {

    public static final String UNITY_NATIVE_REQUEST_RECEIVER_NAME = "NativeCallReceiver";
    public static final String UNITY_PROFILE_EVALUATOR_METHOD_NAME = "EvaluateProfile";
    public static final String UNITY_PROFILE_S4K_MILESTONES_EVALUATOR_METHOD_NAME = "EvaluatePostS4KMilestones";
    public static final String UNITY_PROFILE_ALL_MILESTONES_EVALUATOR_METHOD_NAME = "EvaluateAllMilestones";
    /**
     * Static receivers; while one is null its results are dropped.
     */
    public static ProfileEvaluatorDelegate evaluatedProfileReceiver;
    public static S4kMilestonesCountDelegate evaluatedS4kMilestonesReceiver;
    public static AllMilestonesCountDelegate evaluatedAllMilestonesReceiver;


    /**
     * Sends a profile to Unity for evaluation.
     *
     * @param profile raw JSON of the profile data
     */
    public static void requestProfileEvaluation(String profile) {
        // An invalid profile is never sent, so no evaluation result comes back.
        if (StringUtil.isValid(profile)) {
            UnityPlayer.UnitySendMessage(UNITY_NATIVE_REQUEST_RECEIVER_NAME, UNITY_PROFILE_EVALUATOR_METHOD_NAME, profile);
        }
    }

    /**
     * Evaluates the post-S4K activation brushings of a given profile.
     *
     * The result is also passed to ProfileEvaluator.receivedS4KMilestonesEvaluation.
     *
     * @param profile raw JSON of the profile data
     * @return the number of full-day brushes, or -1 for an invalid profile
     */
    public static int requestS4KMilestonesEvaluation(String profile) {
        // -1 marks an invalid profile; receivers only ever see counts of 0 or more.
        int milestonesHit = -1;

        if (StringUtil.isValid(profile)) {

            Gson gson = new GsonBuilder().create();
            // Malformed JSON makes Gson throw here, and nothing in this method catches it.
            Profile profileObject = gson.fromJson(profile, Profile.class);
            // Counts only brushings after S4K activation, while requestAllMilestonesEvaluation
            // counts all of them.
            BrushingSessionTotals totals = BrushingMath.GetSessionTotals(profileObject.getPostS4KActivationBrushings());

            milestonesHit = totals.numFullDayBrushes;

            // Trigger the S4K specific milestone
            receivedS4KMilestonesEvaluation(milestonesHit);

        }

        return milestonesHit;
    }

    /**
     * Evaluates all brushings of a given profile.
     *
     * The result is also passed to ProfileEvaluator.receivedAllMilestonesEvaluation.
     *
     * @param profile raw JSON of the profile data
     * @return the number of full-day brushes, or -1 for an invalid profile
     */
    public static int requestAllMilestonesEvaluation(String profile) {
        int milestonesHit = -1;

        if (StringUtil.isValid(profile)) {

            Gson gson = new GsonBuilder().create();
            Profile profileObject = gson.fromJson(profile, Profile.class);
            BrushingSessionTotals totals = BrushingMath.GetSessionTotals(profileObject.brushings);

            milestonesHit = totals.numFullDayBrushes;

            // Trigger the All milestone
            receivedAllMilestonesEvaluation(milestonesHit);

        }

        return milestonesHit;
    }



    /**
     * Passes an evaluated profile to the registered receiver.
     *
     * @param evaluatedProfile the evaluated profile
     */
    public static void receivedProfileEvaluation(String evaluatedProfile) {
        if (StringUtil.isValid(evaluatedProfile)) {
            if (evaluatedProfileReceiver != null) {
                evaluatedProfileReceiver.handleProfileEvaluation(evaluatedProfile);
            }
        }
    }

    /**
     * Passes the number of S4K milestones hit to the registered receiver.
     *
     * @param s4kMilestonesHit the number of S4K milestones hit.
     */
    public static void receivedS4KMilestonesEvaluation(int s4kMilestonesHit) {
        // Filters out the -1 sentinel and any other negative count.
        if (s4kMilestonesHit >= 0) {
            if (evaluatedS4kMilestonesReceiver != null) {
                evaluatedS4kMilestonesReceiver.handles4kMilestonesCount(s4kMilestonesHit);
            }
        }
    }

    /**
     * Passes the number of all milestones hit to the registered receiver.
     *
     * @param allMilestonesHit the number of all milestones hit.
     */
    public static void receivedAllMilestonesEvaluation(int allMilestonesHit) {
        if (allMilestonesHit >= 0) {
            if (evaluatedAllMilestonesReceiver != null) {
                evaluatedAllMilestonesReceiver.handleAllMilestonesCount(allMilestonesHit);
            }
        }
    }
}
