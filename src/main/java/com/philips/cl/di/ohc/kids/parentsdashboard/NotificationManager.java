/*
 * Works as a small barrier: onSessionsLoaded, checkBrushHeads and the last checkMilestones call
 * each add to pendingCount. Whichever call brings it to 3 or more dispatches the gathered types.
 * Order matters: checkBrushHeads stores the profiles that onSessionsLoaded needs for
 * computeReminders. If sessions arrive first, no reminders are computed in that round. After a
 * normal dispatch the set is not cleared, so earlier types go out again on later dispatches.
 * sendCoppaReminder is the only path that sends at once and clears the set.
 */
package com.philips.cl.di.ohc.kids.parentsdashboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.model.brushing.BrushingSession;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.utils.CalendarHelper;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Gathers notification type codes from three steps: loaded sessions, the brush-head check, and the
 * milestone check of the last profile. Each step bumps pendingCount, and once it reaches 3 the set goes
 * to the AwardsListener. Types are in a HashSet, so each appears at most once per dispatch.
 */
public class NotificationManager {
    /**
     * Boxed Byte codes; HashSet equality on Byte keeps each code once.
     */
    public static Byte BRUSH_HEAD_REPLACEMENT = 0;
    public static Byte BRUSHING_REMINDER = 1;
    public static Byte COPPA_CONFIRMATION = 2;
    public static Byte MILESTONE_ACHIEVED = 3;
    public static Byte TWO_DAYS_AWAY_AWARD = 4;

    /**
     * Set when a profile reaches three short sessions; consumed at the end of that profile's loop
     * pass to stop the scan.
     */
    private boolean reminderPending = false;
    private boolean isMorning = false;

    /**
     * Steps completed since the last flush; only flushIfReady resets it.
     */
    private int pendingCount = 0;
    private List profiles;
    private HashSet notificationTypes;
    private AwardsListener notifier;
    private Context context;
    private ArrayList sessionMaps;

    public NotificationManager(Context context, AwardsListener notifier) {
        this.context = context;
        this.notifier = notifier;
        notificationTypes = new HashSet();
    }

    /**
     * Example: onSessionsLoaded with no milestone data stored adds 2, and checkBrushHeads then
     * makes 3 and flushes. A later last-index checkMilestones starts the count again at 1.
     */
    private void flushIfReady() {
        // Dispatches once the count has reached 3, and only a flush resets it.
        if (pendingCount >= 3) {
            dispatch();
            pendingCount = 0;
        }
    }

    /**
     * Shows the COPPA reminder when the confirmation-pending notification arrives.
     */
    public void onNotificationEvent(String notification) {
        // The null check comes first, so a null notification is ignored.
        if (notification != null && notification.equals("kDICOPPAConfirmationPending")) {
            sendCoppaReminder();
        }
    }

    /**
     * Index 0 of sessionMaps is yesterday's map, index 1 today's, and an optional index 2 an
     * earlier one. Each maps a profile ID to an array of sessions read at [0] and [1]. A session
     * counts as short when its brush type matches and its brushing time is below its routine time.
     * Each branch checks exactly three sessions and tests for 3 only at its last check, so a
     * reminder needs all three checked sessions to be short.
     */
    public void computeReminders(ArrayList sessionMaps, List profileIds) {

        if (sessionMaps.size() < 2) {
            return;
        }
        if (sessionMaps.get(0) == null) {
            return;
        }
        if (sessionMaps.get(1) == null) {
            return;
        }
        HashMap reminderProfileMap = new HashMap();

        // The current hour is read as a string and parsed; hours before 12 take the morning
        // branch.
        if (Integer.parseInt(CalendarHelper.getCurrentHour()) < 12) {
            isMorning = true;
        }

        HashMap yesterdaysMap = (HashMap) sessionMaps.get(0);
        HashMap todayMap = (HashMap) sessionMaps.get(1);

        for (int i = 0; i < profileIds.size(); i++) {
            int pos = 0;

            BrushingSession[] sessions = (BrushingSession[]) yesterdaysMap.get(((Profile) profileIds.get(i)).getProfileID());

            BrushingSession[] sessions2 = (BrushingSession[]) todayMap.get(((Profile) profileIds.get(i)).getProfileID());

            if (isMorning) {
                // Morning with yesterday's [0] present: checks yesterday [0], then today [0] and
                // [1] only when both exist.
                if (sessions != null && sessions[0] != null) {
                    if (sessions[0].getBrushType().equalsIgnoreCase("s4kids")) {
                        if (sessions[0].getDurationBrushing() < sessions[0].getDurationRoutine()) {
                            reminderProfileMap.put(((Profile) profileIds.get(i)).getProfileID(), pos);
                            pos++;
                        }
                    }
                    if (sessions2 != null && sessions2[0] != null && sessions2[1] != null) {
                        if (sessions2[0].getBrushType().equalsIgnoreCase("s4kids")) {
                            if (sessions2[0].getDurationBrushing() < sessions2[0].getDurationRoutine()) {
                                reminderProfileMap.put(((Profile) profileIds.get(i)).getProfileID(), pos);
                                pos++;
                            }
                        }
                        if (sessions2[1].getBrushType().equalsIgnoreCase("s4kids")) {
                            if (sessions2[1].getDurationBrushing() < sessions2[1].getDurationRoutine()) {
                                reminderProfileMap.put(((Profile) profileIds.get(i)).getProfileID(), pos);
                                pos++;
                                if (pos == 3) {
                                    notificationTypes.add(BRUSHING_REMINDER);
                                    reminderPending = true;
                                }
                            }
                        }
                    }
                } else if (sessionMaps.size() >= 3 && sessionMaps.get(2) != null) {
                    HashMap priorSession = (HashMap) sessionMaps.get(2);
                    BrushingSession[] sessions3 = (BrushingSession[]) priorSession.get(((Profile) profileIds.get(i)).getProfileID());
                    if (sessions2 != null && sessions2[0] != null) {
                        if (sessions2[0].getBrushType().equalsIgnoreCase("s4kids")) {
                            if (sessions2[0].getDurationBrushing() < sessions2[0].getDurationRoutine()) {
                                reminderProfileMap.put(((Profile) profileIds.get(i)).getProfileID(), pos);
                                pos++;
                            }
                        }
                    }
                    if (sessions2 != null && sessions2[1] != null) {
                        if (sessions2[1].getBrushType().equalsIgnoreCase("s4kids")) {
                            if (sessions2[1].getDurationBrushing() < sessions2[1].getDurationRoutine()) {
                                reminderProfileMap.put(((Profile) profileIds.get(i)).getProfileID(), pos);
                                pos++;
                            }
                        }
                    }
                    if (sessions3 != null && sessions3[1] != null) {
                        if (sessions3[1].getBrushType().equalsIgnoreCase("s4kids")) {
                            if (sessions3[1].getDurationBrushing() < sessions3[1].getDurationRoutine()) {
                                reminderProfileMap.put(((Profile) profileIds.get(i)).getProfileID(), pos);
                                pos++;
                                if (pos == 3) {
                                    notificationTypes.add(BRUSHING_REMINDER);
                                    reminderPending = true;
                                }
                            }
                        }
                    }
                }

            } else {
                // Afternoon with both of yesterday's sessions: checks yesterday [1], yesterday
                // [0], then today [1].
                if (sessions != null && sessions[1] != null && sessions[0] != null) {
                    if (sessions[1].getBrushType().equalsIgnoreCase("s4kids")) {
                        if (sessions[1].getDurationBrushing() < sessions[1].getDurationRoutine()) {
                            reminderProfileMap.put(((Profile) profileIds.get(i)).getProfileID(), pos);
                            pos++;
                        }
                    }

                    if (sessions[0].getBrushType().equalsIgnoreCase("s4kids")) {
                        if (sessions[0].getDurationBrushing() < sessions[0].getDurationRoutine()) {
                            reminderProfileMap.put(((Profile) profileIds.get(i)).getProfileID(), pos);
                            pos++;
                        }
                    }
                    if (sessions2 != null && sessions2[1] != null) {
                        if (sessions2[1].getBrushType().equalsIgnoreCase("s4kids")) {
                            if (sessions2[1].getDurationBrushing() < sessions2[1].getDurationRoutine()) {
                                reminderProfileMap.put(((Profile) profileIds.get(i)).getProfileID(), pos);
                                pos++;
                                if (pos == 3) {
                                    notificationTypes.add(BRUSHING_REMINDER);
                                    reminderPending = true;
                                }
                            }
                        }
                    }

                } else if (sessions != null && sessions[0] != null) {
                    if (sessions != null && sessions[0] != null) {
                        if (sessions[0].getBrushType().equalsIgnoreCase("s4kids")) {
                            if (sessions[0].getDurationBrushing() < sessions[0].getDurationRoutine()) {
                                reminderProfileMap.put(((Profile) profileIds.get(i)).getProfileID(), pos);
                                pos++;
                            }
                        }
                    }
                    if (sessions2 != null && sessions2[0] != null) {
                        if (sessions2[0].getBrushType().equalsIgnoreCase("s4kids")) {
                            if (sessions2[0].getDurationBrushing() < sessions2[0].getDurationRoutine()) {
                                reminderProfileMap.put(((Profile) profileIds.get(i)).getProfileID(), pos);
                                pos++;
                            }
                        }
                    }
                    if (sessions2 != null && sessions2[1] != null) {
                        if (sessions2[1].getBrushType().equalsIgnoreCase("s4kids")) {
                            if (sessions2[1].getDurationBrushing() < sessions2[1].getDurationRoutine()) {
                                reminderProfileMap.put(((Profile) profileIds.get(i)).getProfileID(), pos);
                                pos++;
                                if (pos == 3) {
                                    notificationTypes.add(BRUSHING_REMINDER);
                                    reminderPending = true;
                                }
                            }
                        }
                    }
                }

            }
            // Stops at the first profile that triggers; BRUSHING_REMINDER is one code, so more
            // matches would add nothing.
            if(reminderPending){
                reminderPending = false;
                break;
            }

        }


    }

    /**
     * Counting is left to checkBrushHeads; this only adds the type and gives flushIfReady a chance
     * to run.
     */
    public void addBrushHeadReplacement(Profile profile) {
        pendingCount = pendingCount;
        notificationTypes.add(BRUSH_HEAD_REPLACEMENT);
        flushIfReady();
    }

    public void onSessionsLoaded(ArrayList sessions) {
        // Counts the sessions step. The second increment below marks the milestone step done when
        // no milestone data is stored.
        pendingCount++;
        sessionMaps = sessions;
        if (TextUtils.isEmpty(SharedPreferencesHelper.getInstance(context).getMileStoneForProfile())) {
            pendingCount++;
        }
        // profiles is set only by checkBrushHeads, so reminders need that call to have happened
        // first.
        if (sessionMaps != null && profiles != null && sessionMaps.size() > 0 && profiles.size() > 0) {
            computeReminders(sessionMaps, profiles);
        }
        flushIfReady();
    }

    /**
     * Reads the stored JSON map of profile ID to day numbers and checks only the profile at index
     * i. A day equal to inactiveDays raises MILESTONE_ACHIEVED, and a day two above it raises
     * TWO_DAYS_AWAY_AWARD, each only when its stored flag is set. Each branch clears its own flag
     * and sets the other's, so the two messages alternate. Example: days [5] with inactiveDays 3
     * gives two-days-away; a later call with inactiveDays 5 gives the milestone.
     */
    public void checkMilestones(int inactiveDays, ArrayList profileList, BroadcastReceiver notificationReceiver, int i) {
        try {
            ArrayList<Profile> mProfiles;
            HashMap<String, ArrayList<Integer>> daysList;
            mProfiles = new ArrayList<Profile>();
            Gson gson = new Gson();
            Type type = new TypeToken<HashMap<String, ArrayList<Integer>>>() {
            }.getType();
            daysList = gson.fromJson(SharedPreferencesHelper.getInstance(context).getMileStoneForProfile(), type);
            if (daysList != null && profileList != null && profileList.size() > i && daysList.containsKey(((Profile) profileList.get(i)).getProfileID())) {
                mProfiles.add((Profile) profileList.get(i));
            }
            for (Profile p : mProfiles) {
                ArrayList<Integer> dayList = daysList.get(p.getProfileID());
                for (int j = 0; j < dayList.size(); j++) {
                    if (dayList.get(j) - inactiveDays == 0) {
                        boolean isRealTimeAward = SharedPreferencesHelper.getInstance(context).getIsShowingMilestoneAchieved(p.getProfileID());
                        if (isRealTimeAward) {
                            SharedPreferencesHelper.getInstance(context).setIsShowingTwoDaysAwayRealtimeAward(true, p.getProfileID());
                            SharedPreferencesHelper.getInstance(context).setIsShowingMilestoneAchieved(false, p.getProfileID());
                            notificationTypes.add(MILESTONE_ACHIEVED);
                            AnalyticsTracker.trackAction("sendData", "inAppNotification", "TimeForAwardMessage");
                        }

                    } else if (dayList.get(j) - inactiveDays == 2) {
                        boolean isShowingTwoDaysAwayRealtimeAward = SharedPreferencesHelper.getInstance(context).getIsShowingTwoDaysAwayRealtimeAward(p.getProfileID());
                        if (isShowingTwoDaysAwayRealtimeAward) {
                            notificationTypes.add(TWO_DAYS_AWAY_AWARD);
                            SharedPreferencesHelper.getInstance(context).setIsShowingTwoDaysAwayRealtimeAward(false, p.getProfileID());
                            SharedPreferencesHelper.getInstance(context).setIsShowingMilestoneAchieved(true, p.getProfileID());
                            AnalyticsTracker.trackAction("sendData", "inAppNotification", "TimeForAwardMessage");
                        }

                    }
                }
            }
            // Only the last index unregisters the receiver and counts the step, so callers call
            // once per index from 0 to size-1.
            if (i == profileList.size() - 1) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(notificationReceiver);
                pendingCount++;
            }
            flushIfReady();
        } catch (Exception ex) {
            OHCLogger.e("NotificationManager", "Exception is :: ", ex);
        }
    }

    public void dispatch() {
        // The list order follows HashSet iteration, not the order the types were added.
        ArrayList total = new ArrayList(notificationTypes);
        notifier.onAwardsLoaded(total);

    }

    public void sendCoppaReminder() {
        // Skipped once the confirmation was clicked. Otherwise everything gathered so far goes out
        // at once with the COPPA code, bypassing pendingCount, and the set is then emptied.
        if (!SharedPreferencesHelper.getInstance(context).getCOPPAConsentConfirmationClicked()) {
            AnalyticsTracker.trackAction("sendData", "inAppNotification", "EmailSentToConfirmOrConsent");
            notificationTypes.add(COPPA_CONFIRMATION);
            ArrayList total = new ArrayList(notificationTypes);
            notifier.onAwardsLoaded(total);
            notificationTypes.clear();
        }
    }

    /**
     * Counts the brush-head step and stores profiles for computeReminders. A head used 360
     * minutes or more triggers a replacement, which adds its use to the stored duration at the
     * last replacement.
     */
    public void checkBrushHeads(List profileList) {
        pendingCount++;
        profiles = profileList;
        for (Profile p : (List<Profile>) profileList) {
            if (p.getBrushHeadMinutes() >= 360 * 60) { // held in seconds: 360 minutes
                int durationReplaced =SharedPreferencesHelper.getInstance(context).getDurationAtLastReplacedBrushing(p.getProfileID());
                // The stored total grows by the head's current value each time a replacement is
                // raised.
                SharedPreferencesHelper.getInstance(context).setDurationAtLastReplacedBrushing(p.getProfileID(), p.getBrushHeadMinutes() + durationReplaced);

                // Every qualifying profile adds the same code, so the set still holds it once.
                addBrushHeadReplacement(p);
            }

        }
        // Flushes when this step brings the count to 3 or more.
        flushIfReady();
    }
}
