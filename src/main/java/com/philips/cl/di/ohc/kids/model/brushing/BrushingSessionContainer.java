/*
 * Stores, reads, replaces and deletes brushing session rows through a ContentResolver, and keeps
 * each profile's brushing totals in step with those rows. Incoming sessions, given as JSON, as a
 * list or one at a time, are filtered by profile start date and by duplicate checks, then written
 * through replaceOrStoreBrushingSession, which can first delete the row a session replaces. The
 * duration, request and brush head counters are instance state: each store resets them,
 * replacements lower them, and updateProfile applies them to the profile before it recalculates
 * the summary from all sessions and saves it. Moment sync uses a separate path keyed by uuid.
 */
package com.philips.cl.di.ohc.kids.model.brushing;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import app.brushing.BrushingReminders;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.philips.cl.di.ohc.kids.model.handle.HandleContainer;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.model.profile.ProfileContainer;
import com.philips.cl.di.ohc.kids.model.provider.DBConstants;
import com.philips.cl.di.ohc.kids.utils.BrushingSessionHelper;
import com.philips.cl.di.ohc.kids.utils.CalendarHelper;
import com.philips.cl.di.ohc.kids.utils.FilesHelper;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.StringUtilsKt;
import com.philips.ohc.kids.commonbrushing.OKBSBrushingMathData;
import com.philips.ohc.kids.commonbrushing.OKBSBrushingMathUsecases;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;
import org.json.JSONObject;

/**
 * This class acts as a interface between BrushingSession entity and SQLite database
 */
public class BrushingSessionContainer {

    /**
     * Log tag for OHCLogger output; some session-check logs use their own tag instead.
     */
    private static final String TAG = "BrushingSessionContainer";
    /**
     * Running duration change for the current store call: it gains non-rejected session durations
     * and loses the duration of any row deleted as a replacement, and is then passed to
     * updateProfile.
     */
    private int mTotalBrushingDuration;
    /**
     * Running change in requested credits for the current store call: it rises for each stored
     * requested session and falls when a requested row is deleted as a replacement.
     */
    private int mCreditReqCount;
    private ProfileContainer mProfileContainer;
    /**
     * Static, so every instance shares the context most recently passed to a constructor; it is
     * used for resources, assets and shared preferences.
     */
    private static Context mContext;
    private HandleContainer mHandleContainer;
    /**
     * Brushing minutes of stored S4kids sessions, added to the profile by updateProfile, which
     * then sets it back to zero.
     */
    private int mBrushHeadMinutes;
    // SFK BrushingSession session states
    public static final String STATE_RECORDED = "recorded";
    /**
     * Like STATE_RECORDED, marks a session that updates the handle's last read session and counts
     * toward the first S4kids session date.
     */
    public static final String STATE_RETRIEVED = "retrieved";
    /**
     * Credited and requested rows are the ones an S4kids session can replace when it falls in the
     * same morning or afternoon slot.
     */
    public static final String STATE_CREDITED = "credited";
    /**
     * Rejected sessions are stored but add nothing to the duration total or the KMM totals.
     */
    public static final String STATE_REJECTED = "rejected";
    /**
     * Requested sessions raise the credit request count and skip the presence and duplicate checks
     * of the single-session store.
     */
    public static final String STATE_REQUESTED = "requested";

    /**
     * Sets the shared static context and builds the profile and handle containers the other
     * methods use.
     */
    public BrushingSessionContainer(Context context) {
        mContext = context;
        mProfileContainer = new ProfileContainer();
        mHandleContainer = new HandleContainer(mContext);
    }

    /**
     * This method is to store brushing session data to DB
     *
     * @param contentResolver
     * @param jsonSession
     * @param profile         @return
     */
    public int storeBrushingSessionsToDB(final ContentResolver contentResolver,
                                         final String jsonSession, final Profile profile) {
        // The TypeToken keeps the generic element type so that Gson builds BrushingSession objects
        // instead of generic maps.
        Type brushingSessionList = new TypeToken<List<BrushingSession>>() {
        }.getType();
        List<BrushingSession> sessions = (List<BrushingSession>) new Gson().fromJson(jsonSession, brushingSessionList);
        // All filtering, counting and profile updating happens in the list overload.
        return storeBrushingSessionsToDB(contentResolver, sessions, profile);
    }

    /**
     * This method is to store brushing session data to DB
     *
     * @param contentResolver
     * @param sessions
     * @param profile         @return
     */
    public int storeBrushingSessionsToDB(ContentResolver contentResolver,
                                         List<BrushingSession> sessions, Profile profile) {
        // Number of rows inserted; the counters below are reset so that totals from an earlier
        // call do not leak into this batch.
        int result = 0;
        mTotalBrushingDuration = 0;
        mCreditReqCount = 0;
        mBrushHeadMinutes = 0;
        OKBSBrushingMathUsecases okbsBrushingMathUsecases = new OKBSBrushingMathUsecases();
        /** Reload the profile so the calculations work on its current data **/
        profile = refreshProfile(profile, contentResolver);
        // Read from the reloaded profile, so sessions dated before the profile's start date are
        // skipped.
        String profileStartDate = profile.getStartDate();
        for (int i = 0; i < sessions.size(); ++i) {
            BrushingSession brushingSession = sessions.get(i);
            // Each session is tied to this profile before the duplicate check, which queries by
            // profile uuid.
            brushingSession.setProfileUUID(profile.getProfileID());
            // Manual sessions are stored even if a session with the same local date exists
            if (CalendarHelper.isBrushSessionAfterProfCreatedDate(profileStartDate, brushingSession.getDateTime())
                    && ("Manual".equalsIgnoreCase(brushingSession.getBrushType())
                    || !isDuplicateSession(brushingSession, contentResolver))) {
                // A null state is stored but counts toward nothing; for example a 120 second
                // recorded session adds 120 to the total, while a rejected one of the same length
                // adds 0.
                if (brushingSession.getSessionState() != null
                        && !brushingSession.getSessionState().equals(STATE_REJECTED)) {
                    mTotalBrushingDuration += brushingSession.getDurationBrushing();
                    /** Calculations using KMM use cases with the profile trait data **/
                    OKBSBrushingMathData okbsBrushingMathData =
                            okbsBrushingMathUsecases.updateTotalDurationUsecase(new OKBSBrushingMathData(null,
                                    profile.getAllBrushingSessions(),
                                    profile.getBrushingSessionsAfterS4kHandle(),
                                    profile.getBrushingHistory(),
                                    StringUtilsKt.getTrait("s4kEnabledDate", profile.getTraits()),
                                    (byte) profile.getSfkEnabledDateBrushingSummary()), brushingSession);
                    /** Extracted values from kmm object and set the profile data **/
                    profile.setAllBrushingSessions(okbsBrushingMathData.getAllBrushingSessionTotal());
                    // Each session's KMM result is written back to the profile, so the next
                    // session in the batch builds on the updated totals.
                    profile.setBrushingSessionsAfterS4kHandle(okbsBrushingMathData.getSfkBrushingSessionTotal());
                    profile.setSfkEnabledDateBrushingSummary(okbsBrushingMathData.getSfkEnabledDateBrushingSummary());
                }
                if (brushingSession.getSessionState() != null
                        && brushingSession.getSessionState().equals(STATE_REQUESTED)) {
                    // Counted before the insert; if the insert deletes a requested row as a
                    // replacement, removeSessionFromCursor takes one back.
                    mCreditReqCount += 1;
                }
                if (brushingSession.getBrushType() != null
                        && brushingSession.getBrushType().equalsIgnoreCase("S4kids")) {
                    // Brush head minutes are counted only for S4kids sessions, compared without
                    // regard to case.
                    mBrushHeadMinutes += brushingSession.getDurationBrushing();
                }
                // Adds 1 per successful insert; a replacement deletes the old row first and lowers
                // the duration total by its duration.
                result += replaceOrStoreBrushingSession(brushingSession, contentResolver, profile.getUserName());
            }
        }

        if (result > 0) { //This condition to avoid profile update if session stored is zero.
            updateProfile(contentResolver, profile, mTotalBrushingDuration, mCreditReqCount);
        }

        // The count of inserted sessions, which is 0 when every session was filtered out.
        return result;
    }

    /*
     * Stores a single session. Sessions that are already present or duplicated are skipped,
     * except for requested sessions.
     */
    public int storeBrushingSessionsToDB(ContentResolver contentResolver, BrushingSession session, Profile profile) {
        // Same counters as the list overload, reset so that this call reports only its own
        // session.
        int result = 0;
        mTotalBrushingDuration = 0;
        mCreditReqCount = 0;
        mBrushHeadMinutes = 0;
        // Read before the profile is reloaded below, so the start date comes from the profile
        // object passed in.
        String profileStartDate = profile.getStartDate();
        session.setProfileUUID(profile.getProfileID());
        OKBSBrushingMathUsecases okbsBrushingMathUsecases = new OKBSBrushingMathUsecases();
        /** Reload the profile so the calculations work on its current data **/
        profile = refreshProfile(profile, contentResolver);
        // Sessions dated before the profile start date are ignored and the method returns 0
        // without touching the handle.
        if (CalendarHelper.isBrushSessionAfterProfCreatedDate(profileStartDate, session.getDateTime())) {
            // Requested sessions go straight through; other sessions go on only if no row of this
            // profile has the same session id.
            if (session.getSessionState().equals(STATE_REQUESTED)
                    || !isSessionAlreadyPresent(session, contentResolver, profile)) {
                // Second filter: a non-requested session is also dropped when any row shares its
                // local date time string, and result then stays 0.
                if (session.getSessionState().equals(STATE_REQUESTED)
                        || !isDuplicateSession(session, contentResolver)) {
                    if (session.getSessionState() != null && !session.getSessionState().equals(STATE_REJECTED)) {
                        // The per-session counting from here on matches the list overload for one
                        // element.
                        mTotalBrushingDuration += session.getDurationBrushing();
                        /** Calculations using KMM use cases with the profile trait data **/
                        OKBSBrushingMathData okbsBrushingMathData =
                                okbsBrushingMathUsecases.updateTotalDurationUsecase(new OKBSBrushingMathData(null,
                                        profile.getAllBrushingSessions(),
                                        profile.getBrushingSessionsAfterS4kHandle(),
                                        profile.getBrushingHistory(),
                                        StringUtilsKt.getTrait("s4kEnabledDate", profile.getTraits()),
                                        (byte) profile.getSfkEnabledDateBrushingSummary()), session);
                        /** Extracted values from kmm object and set the profile data **/
                        profile.setAllBrushingSessions(okbsBrushingMathData.getAllBrushingSessionTotal());
                        profile.setBrushingSessionsAfterS4kHandle(okbsBrushingMathData.getSfkBrushingSessionTotal());
                        profile.setSfkEnabledDateBrushingSummary(okbsBrushingMathData.getSfkEnabledDateBrushingSummary());
                    }
                    if (session.getSessionState() != null
                            && session.getSessionState().equals(STATE_REQUESTED)) {
                        mCreditReqCount += 1;
                    }
                    if (session.getBrushType() != null
                            && session.getBrushType().equalsIgnoreCase("S4kids")) {
                        mBrushHeadMinutes += session.getDurationBrushing();
                    }
                    // result becomes 1 only when the insert returns a uri.
                    result = replaceOrStoreBrushingSession(session, contentResolver, profile.getUserName());
                }
            } else {
                // The session id is already stored, but for recorded or retrieved sessions the
                // handle's last read session is still advanced, so that the same session is not
                // treated as unread again.
                if (session.getSessionState().equals(STATE_RECORDED)
                        || session.getSessionState().equals(STATE_RETRIEVED)) {
                    updateLastReadSession(contentResolver, profile, session.getSessionId());
                }
                // Nothing was inserted, so the profile is neither recalculated nor saved.
                return result;
            }

            // The profile is recalculated only after a successful insert, and only then is the
            // last read session moved forward.
            if (result > 0) {
                updateProfile(contentResolver, profile, mTotalBrushingDuration, mCreditReqCount);
                if (session.getSessionState().equals(STATE_RECORDED)
                        || session.getSessionState().equals(STATE_RETRIEVED)) {
                    updateLastReadSession(contentResolver, profile, session.getSessionId());
                }
            }
        }
        return result;
    }

    /**
     * Builds a session from the cursor's current row by column name; the caller must position the
     * cursor first. A null date_time_local is filled from date_time, and integer flags above 0
     * become true.
     */
    private BrushingSession cursorToBrushingSession(Cursor cursor) {
        BrushingSession brushingSession = new BrushingSession();
        brushingSession.setProfileUUID(cursor.getString(cursor.getColumnIndex("profile_uuid")));
        brushingSession.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
        brushingSession.setSessionId(cursor.getInt(cursor.getColumnIndex("session_id")));
        brushingSession.setDateTime(cursor.getString(cursor.getColumnIndex("date_time")));
        brushingSession.setDateTimeLocal(cursor.getString(cursor.getColumnIndex("date_time_local")));
        if (null == brushingSession.getDateTimeLocal()) {
            brushingSession.setDateTimeLocal(brushingSession.getDateTime());
        }
        brushingSession.setDurationBrushing(cursor.getInt(cursor.getColumnIndex("duration_brushing")));
        brushingSession.setDurationRoutine(cursor.getInt(cursor.getColumnIndex("duration_routine")));
        brushingSession.setIntensityNumber(cursor.getInt(cursor.getColumnIndex("intensity_number")));
        brushingSession.setBrushedMor(cursor.getInt(cursor.getColumnIndex("brushed_day")) > 0);
        brushingSession.setBrushedNight(cursor.getInt(cursor.getColumnIndex("brushed_night")) > 0);
        brushingSession.setIntensityNumber(cursor.getInt(cursor.getColumnIndex("intensity_number")));
        brushingSession.setRoutineNumber(cursor.getInt(cursor.getColumnIndex("routine_number")));
        brushingSession.setSessionState(cursor.getString(cursor.getColumnIndex("session_state")));
        brushingSession.setBrushType(cursor.getString(cursor.getColumnIndex("brushType")));
        brushingSession.setLesson(cursor.getInt(cursor.getColumnIndex("lesson")));
        // Columns specifically added to support brushing moments
        brushingSession.setMomentId(cursor.getString(cursor.getColumnIndex("momentId")));
        brushingSession.setMomentVersion(cursor.getInt(cursor.getColumnIndex("momentVersion")));
        brushingSession.setMomentCreatedDate(cursor.getString(cursor.getColumnIndex("momentCreatedDate")));
        brushingSession.setMomentLastModifiedDate(cursor.getString(cursor.getColumnIndex("momentLastModifiedDate")));
        brushingSession.setSyncSate(cursor.getInt(cursor.getColumnIndex("syncState")) > 0);
        return brushingSession;
    }

    /**
     * The reverse of cursorToBrushingSession: flags become 1 or 0, and no row id is set, so an
     * insert always makes a new row.
     */
    private ContentValues getContentValues(BrushingSession session) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("uuid", session.getUuid());
        contentValues.put("session_id", session.getSessionId());
        contentValues.put("date_time", session.getDateTime());
        contentValues.put("date_time_local", session.getDateTimeLocal());
        contentValues.put("duration_brushing", session.getDurationBrushing());
        contentValues.put("duration_routine", session.getDurationRoutine());
        contentValues.put("routine_number", session.getRoutineNumber());
        contentValues.put("intensity_number", session.getIntensityNumber());
        contentValues.put("session_state", session.getSessionState());
        contentValues.put("brushType", session.getBrushType());
        contentValues.put("lesson", session.getLesson());
        contentValues.put("profile_uuid", session.getProfileUUID());
        contentValues.put("brushed_day", session.isBrushedMor() ? 1 : 0);
        contentValues.put("brushed_night", session.isBrushedNight() ? 1 : 0);
        // Columns specifically added to support brushing moments
        contentValues.put("momentVersion", session.getMomentVersion());
        contentValues.put("momentId", session.getMomentId());
        contentValues.put("momentCreatedDate", session.getMomentCreatedDate());
        contentValues.put("momentLastModifiedDate", session.getMomentLastModifiedDate());
        contentValues.put("syncState", session.isSyncSate() ? 1 : 0);
        return contentValues;
    }

    /**
     * Rows of this profile with the session's session id; it returns null rather than an empty
     * list when none match.
     */
    private List<BrushingSession> getExistingSession(BrushingSession session,
                                                     ContentResolver contentResolver, Profile profile) {
        List<BrushingSession> brushingSessions = null;
        Cursor cursor = contentResolver.query(DBConstants.BRUSHING_SESSION_CONTENT_URI, null,
                "profile_uuid=? AND session_id=?", new String[]{profile.getProfileID(), Integer.toString(session.getSessionId())}
                , null);
        OHCLogger.d(TAG, "**** Got Count in getAllBrushingSessions = " + cursor.getCount());
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            brushingSessions = new ArrayList<>(cursor.getCount());
            do {
                brushingSessions.add(cursorToBrushingSession(cursor));
            } while (cursor.moveToNext());
            cursor.close();
        }
        cursor.close();
        return brushingSessions;
    }

    /**
     * The first row with the session's profile uuid and uuid, or null; the session must already
     * carry its profile uuid.
     */
    private BrushingSession getExistingSessionMoment(BrushingSession session,
                                                     ContentResolver contentResolver) {
        BrushingSession brushingSession = null;
        Cursor cursor = contentResolver.query(DBConstants.BRUSHING_SESSION_CONTENT_URI, null,
                "profile_uuid=? AND uuid=?", new String[]{session.getProfileUUID(), session.getUuid()}, null);
        OHCLogger.d(TAG, "**** getExistingSessionMoment = " + cursor.getCount());
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            brushingSession = cursorToBrushingSession(cursor);
        }
        cursor.close();

        return brushingSession;
    }

    /**
     * Get Date first Sfk Sessions date time local
     *
     * @param resolver
     * @param profile
     * @return String
     */
    private static String getFirstSfkSessionsDate(final ContentResolver resolver, final Profile profile) {
        // Null is returned when the profile has no recorded or retrieved S4kids session.
        String firstSfkSessionDate = null;

        String[] projection = new String[]{"date_time_local"};

        // LIKE with plain values and no wildcards behaves as an equality match, apart from case
        // folding in SQLite.
        String query = "(session_state LIKE ? OR session_state LIKE ? ) AND profile_uuid LIKE ? AND brushType = ? ";
        String[] queryValues = new String[]{STATE_RECORDED, STATE_RETRIEVED, profile.getProfileID(), "S4kids"};

        // Sorted ascending on the date_time_local string, so the first row holds the earliest
        // session, provided all rows share one date format.
        Cursor cursor = resolver.query(DBConstants.BRUSHING_SESSION_CONTENT_URI,
                projection,
                query,
                queryValues,
                "date_time_local");

        int dateIndex = cursor.getColumnIndex("date_time_local");
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            firstSfkSessionDate = cursor.getString(dateIndex);
        }
        cursor.close();

        return firstSfkSessionDate;
    }

    /**
     * True when any row of this profile has date_time_local equal to the session's
     * getDateTimeLocal() string. It is an exact string match, so other formats never match.
     */
    private boolean isDuplicateSession(BrushingSession session, ContentResolver contentResolver) {
        // Rows in any state match, including rejected ones.
        boolean state = false;
        Cursor cursor = contentResolver.query(DBConstants.BRUSHING_SESSION_CONTENT_URI, null, "profile_uuid=? AND date_time_local=?",
                new String[]{session.getProfileUUID(), session.getDateTimeLocal()}, null);

        if (cursor.getCount() > 0) {
            state = true;
        }
        cursor.close();
        return state;
    }

    /**
     * True when the profile already has a row with this session id; the query filters on session
     * id already, so the loop only confirms the first row.
     */
    private boolean isSessionAlreadyPresent(BrushingSession newSession,
                                            ContentResolver contentResolver, Profile profile) {
        boolean result = false;
        OHCLogger.d("Session1", "New Session Id:" + newSession.getSessionId());

        List<BrushingSession> oldSessions = getExistingSession(newSession, contentResolver, profile);
        OHCLogger.d("Session1", "Old Sessions List:" + oldSessions);
        if (null != oldSessions && oldSessions.size() > 0) {
            for (BrushingSession oldSession : oldSessions) {
                OHCLogger.d("Session1", "Brushing Session, id:" + oldSession.getSessionId() + " duration:" + oldSession.getDurationBrushing() + "");
                if (oldSession.getSessionId() == newSession.getSessionId()) {
                    return true;
                }
            }
        }
        return result;
    }

    /* Reloads the profile from the database before processing the received session data. */
    private Profile refreshProfile(Profile profile,
                                   ContentResolver contentResolver) {
        // Returns a freshly loaded profile object, so any change the caller made to the old object
        // and did not save is not carried into the recalculation.
        return mProfileContainer.getProfileDetailsForId(contentResolver, profile.getProfileID());
    }

    /**
     * Deletes at most one older row that the new session replaces and returns its brushing
     * duration, or 0. First it looks for an exact match on profile, session id and local date time
     * when the id is neither 0 nor -1; failing that, S4kids sessions look for a credited or
     * requested row on the same day at a fixed slot time.
     */
    private int removeIfReplaceble(BrushingSession session,
                                   ContentResolver contentResolver) {
        Cursor cursor = null;
        if (session.getSessionId() != 0 && session.getSessionId() != -1) {
            cursor = contentResolver
                    .query(DBConstants.BRUSHING_SESSION_CONTENT_URI,
                            null,
                            "profile_uuid=? AND session_id=? AND date_time_local=? ",
                            new String[]{session.getProfileUUID(), Integer.toString(session.getSessionId()), session.getDateTimeLocal()},
                            null);
        }

        if (null != cursor && cursor.getCount() > 0) {
            cursor.moveToFirst();
            return removeSessionFromCursor(cursorToBrushingSession(cursor), contentResolver);
        }
        if (session.getBrushType() != null
                && session.getBrushType().equalsIgnoreCase("S4kids")) {
            // The slot is taken from the date part before "T" plus a resource time string, chosen
            // by whether the local time is after noon; for example a late evening session on some
            // day is matched against that day's afternoon slot row.
            String localDateFromMorSession = session.getDateTimeLocal();

            if (CalendarHelper
                    .isAfterNoon(localDateFromMorSession)) {
                String[] localDateSession = localDateFromMorSession
                        .split("T");
                localDateFromMorSession = localDateSession[0]
                        + "T"
                        + mContext
                        .getResources()
                        .getString(
                                com.philips.cl.di.ohc.kids.StringResources.two_pm);
            } else {
                String[] localDateSession = localDateFromMorSession
                        .split("T");
                localDateFromMorSession = localDateSession[0]
                        + "T"
                        + mContext
                        .getResources()
                        .getString(
                                com.philips.cl.di.ohc.kids.StringResources.nine_am);
            }

            // Only credited or requested rows of this profile at exactly the slot string are
            // replaced.
            cursor = contentResolver
                    .query(DBConstants.BRUSHING_SESSION_CONTENT_URI,
                            null,
                            "profile_uuid=? AND date_time_local=? AND ( session_state=? OR session_state=?)",
                            new String[]{session.getProfileUUID(),
                                    localDateFromMorSession,
                                    STATE_CREDITED,
                                    STATE_REQUESTED},
                            null);
            if (null != cursor && cursor.getCount() > 0) {
                cursor.moveToFirst();
                return removeSessionFromCursor(
                        cursorToBrushingSession(cursor), contentResolver);

            }
        }
        // Nothing was replaced, so the caller's duration total stays as it is.
        return 0;
    }

    /**
     * Deletes every row with the old session's uuid, and undoes its credit request in the running
     * count if it was requested; the stored session state must not be null.
     */
    private int removeSessionFromCursor(BrushingSession oldSession,
                                        ContentResolver contentResolver) {
        contentResolver.delete(DBConstants.BRUSHING_SESSION_CONTENT_URI, "uuid=?", new String[]{oldSession.getUuid()});
        if (oldSession.getSessionState().equals(STATE_REQUESTED)) {
            mCreditReqCount -= 1;
        }
        // The caller subtracts this from the running duration total, so replacing a 100 second row
        // with a 130 second session gives a net change of +30.
        return oldSession.getDurationBrushing();
    }

    /**
     * Replaces any matching older row, inserts the new one and, on success, resets the missed
     * brushing reminders for the profile; it returns 1 for an insert and 0 otherwise.
     */
    private int replaceOrStoreBrushingSession(BrushingSession session,
                                              ContentResolver contentResolver, String profileName) {
        // remove old session
        mTotalBrushingDuration -= removeIfReplaceble(session, contentResolver);
        Uri uri = contentResolver.insert(DBConstants.BRUSHING_SESSION_CONTENT_URI, getContentValues(session));

        if (uri != null) {
            /*Schedule/Reschedule Reminder*/
            int hour = SharedPreferencesHelper.getInstance(mContext).getIntWithProfile(profileName);
            // A new session counts as brushing now, so the last notification time is moved to the
            // current time.
            SharedPreferencesHelper.getInstance(mContext).setLastNotificationTimeMillis(profileName, System.currentTimeMillis());
            boolean isMissedBrushingReminderEnabled = SharedPreferencesHelper.getInstance(mContext).getMissedBrushingNotificationSetting();

            // Alarms are always cancelled; a late missed brushing alarm is scheduled again only
            // when both the routine reminder and the missed brushing setting are on.
            if (SharedPreferencesHelper.getInstance(mContext).getBrushingRoutineReminder()) {
                if (isMissedBrushingReminderEnabled) {
                    BrushingReminders.cancelMissedBrushingAlarms(hour);
                    BrushingReminders.scheduleLateMissedBrushing(profileName, hour);
                } else {
                    BrushingReminders.cancelMissedBrushingAlarms(hour);
                }
            } else {
                BrushingReminders.cancelMissedBrushingAlarms(hour);
            }
        }
        return uri != null ? 1 : 0;
    }

    /**
     * Skipped when the profile has no handle or an empty one, so profiles without a linked handle
     * keep no last read session.
     */
    private void updateLastReadSession(final ContentResolver resolver, final Profile profile, final int temp_session) {
        if (null != profile.getHandle() && profile.getHandle().length() != 0) {
            mHandleContainer.storeLastSessionRead(resolver,
                    profile.getHandle(), temp_session);
        }
    }

    /**
     * Counts the calendar days, taken from the date part of date_time, on which the profile has
     * two or more non-rejected sessions. Each date_time must contain "T", since the day is cut off
     * at it.
     */
    public int completedMilestoneOfProfile(ContentResolver resolver, Profile profile) {
        int result = 0;
        String[] projection = new String[]{"date_time"};

        String query = "(session_state LIKE ? OR session_state LIKE ? OR session_state LIKE ? OR session_state LIKE ? ) AND profile_uuid LIKE ?";
        String[] queryValues = new String[]{STATE_RECORDED, STATE_RETRIEVED, STATE_REQUESTED,
                STATE_CREDITED, profile.getProfileID()};

        Cursor cursor = resolver.query(DBConstants.BRUSHING_SESSION_CONTENT_URI,
                projection, query, queryValues, "date_time DESC");
        int dateIndex = cursor.getColumnIndex("date_time");
        String dateStr = "";
        int milestoneCount = 0;
        /**
         * Looping through available sessions.Sessions are arranged by dates
         * if two successive session comes on same date add it to milestone.
         * Next session will be the milestone if it comes on next date.
         */
        if (cursor.moveToFirst()) {
        // Rows come newest first, so equal days sit next to each other; for days A, A, B, C, C, C
        // the runs are 2, 1 and 3, giving 2.
        do {
            String date = cursor.getString(dateIndex);
            date = date.substring(0, date.indexOf("T"));
            if (dateStr.equals(date)) {
                milestoneCount += 1;
            } else {
                // A run closes when the day changes, and it counts only if it held more than one
                // session.
                if (milestoneCount > 1) {
                    result += 1;
                }
                milestoneCount = 1;
            }
            dateStr = date;
        } while (cursor.moveToNext());
        }

        // The last run never meets a day change inside the loop, so it is checked here; with no
        // rows milestoneCount stays 0 and nothing is added.
        if (milestoneCount > 1) {
            result += 1;
        }
        cursor.close();
        return result;
    }

    /**
     * Check the profile trait s4kEnabledDate and correct it
     *
     * @param resolver
     * @param profile
     */
    int correctHandleAssociationDate(final ContentResolver resolver, final Profile profile) {
        // Returns 0 when no S4kids session exists or the trait already predates it, the
        // updateProfile result after a correction, and -1 when traits are empty or an error occurs
        // before any update.
        int result = -1;
        try {
            final String sessionLocalDate = getFirstSfkSessionsDate(resolver, profile);
            OHCLogger.d(TAG, "First SFK Brushing session date: " + sessionLocalDate);
            // Second: if first SFK session is defined - check if this post dates the trait
            if (null == sessionLocalDate) {
                return 0;
            }

            final String traits = profile.getTraits();
            boolean traitCorrectionNeeded = true;
            if (null != traits && !traits.isEmpty()) {
                final JSONObject traitObj = new JSONObject(traits);
                // s4kEnabledDate
                if (traitObj.has("s4kEnabledDate")) {
                    final String s4kEnabledDate = traitObj.getString("s4kEnabledDate");
                    OHCLogger.d(TAG, "s4kEnabledDate date: " + s4kEnabledDate);
                    // The compare is on strings, so it orders dates correctly only when both use
                    // the same format; a trait equal to or later than the first session needs
                    // correction.
                    traitCorrectionNeeded = (s4kEnabledDate.compareTo(sessionLocalDate) >= 0);
                    result = (traitCorrectionNeeded ? -1 : 0);
                }

                // If s4kEnabledDate is missing or not before the first SFK session then correct this
                if (traitCorrectionNeeded) {
                    // If needed, correct the trait
                    final String correctedTraitDate = CalendarHelper.addTime(sessionLocalDate, 0, -1, 0);
                    traitObj.put("s4kEnabledDate", correctedTraitDate);
                    traitObj.put("s4kBrusher", true);
                    profile.setTraits(traitObj.toString());
                    result = mProfileContainer.updateProfile(resolver, profile);
                }
            }
        } catch (Exception e) {
            // Any JSON or update failure is logged, and the result set so far is returned.
            OHCLogger.e(TAG, "Error while updating profile traits for S4K enabled date");
        }
        return result;
    }

    public List<BrushingSession> getAllBrushingSessions(ContentResolver resolver,
                                                        Profile profile) {
        // Returns null when the profile has no sessions, so callers must check for null as well as
        // empty.
        List<BrushingSession> brushingSessions;
        Cursor cursor = resolver.query(
                DBConstants.BRUSHING_SESSION_CONTENT_URI, null,
                "profile_uuid=?",
                new String[]{profile.getProfileID()}, null);
        cursor.moveToFirst();
        OHCLogger.d(TAG,
                "**** Got Count in getAllBrushingSessions = "
                        + cursor.getCount());
        if (cursor.getCount() > 0) {
            brushingSessions = new ArrayList<>(
                    cursor.getCount());
            do {
                brushingSessions.add(cursorToBrushingSession(cursor));
            } while (cursor.moveToNext());
            cursor.close();
            return brushingSessions;
        }
        cursor.close();
        return null;
    }

    /**
     * This method is to retrieve all brushing sessions in JSON format
     *
     * @param resolver
     * @param profile  @return
     */
    public String getAllBrushingSessionsAsJSON(ContentResolver resolver, Profile profile) {
        // serializeNulls keeps null fields in the output instead of leaving them out.
        Gson gson = new GsonBuilder().serializeNulls().create();
        String json = null;

        List<BrushingSession> brushingSessions = getAllBrushingSessions(resolver, profile);
        Type type = new TypeToken<List<BrushingSession>>() {
        }.getType();
        // BrushingSession has no @Expose fields, so all its fields are written, as in the unity
        // profile's brushings; nulls are kept. A profile with no sessions gives the string "null".
        json = gson.toJson(brushingSessions, type);

        return json;
    }

    /**
     * Looks a session up by uuid across all profiles; it returns null when no row matches.
     */
    public BrushingSession getBrushingSessionForUUID(ContentResolver resolver, String sessionUUId) {
        BrushingSession brushingSession = null;
        Cursor cursor = resolver.query(DBConstants.BRUSHING_SESSION_CONTENT_URI, null, "uuid=?", new String[]{sessionUUId}, null);
        OHCLogger.d(TAG, "**** Got Count in getBrushingSessionForUUID = " + cursor.getCount());
        if (cursor.moveToFirst()) {
            brushingSession = cursorToBrushingSession(cursor);
        }
        cursor.close();
        return brushingSession;
    }

    /**
     * Formats only the date part, using the default time zone of SimpleDateFormat.
     */
    public String getDateString(Calendar calendar) {
        String lastLastSessionReadString;
        final SimpleDateFormat sdt = new SimpleDateFormat("yyyy-MM-dd");

        Date lastSessionReadDate = calendar.getTime();
        lastLastSessionReadString = sdt.format(lastSessionReadDate);
        return lastLastSessionReadString;

    }

    /**
     * Returns unsynced sessions of every profile whose date_time is at or after now plus month
     * months, so a negative value such as -6 looks back six months. The cutoff goes through
     * CalendarHelper.getUtcToLocal and is compared as a formatted string. The list is empty when
     * nothing matches.
     */
    public List<BrushingSession> getUnsynchedBrushingMomentsForSpecificMonths(ContentResolver resolver, int month) {

        List<BrushingSession> brushingSessions = null;
        Calendar sixMonthBefore = Calendar.getInstance();
        sixMonthBefore.add(Calendar.MONTH, month);

        final SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // The value of month only moves the cutoff; rows with syncState 1 are never returned.
        String selection = "syncState= 0 AND date_time >= ?";

        final Date utcDate = sixMonthBefore.getTime();

        Date localDateTime = CalendarHelper.getUtcToLocal(utcDate);

        Cursor cursor = resolver.query(DBConstants.BRUSHING_SESSION_CONTENT_URI,
                null, selection,
                new String[]{sdFormat.format(localDateTime)},
                null);

        if (cursor != null) {
            brushingSessions = new ArrayList<BrushingSession>(
                    cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    // Getting brushing session from cursor during every
                    // iteration
                    BrushingSession brushingSession = cursorToBrushingSession(cursor);
                    brushingSessions.add(brushingSession);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return brushingSessions;
    }

    /**
     * Deletes sessions of every profile whose date_time_local string falls between the two bounds,
     * ends included; the bounds must use the same string format as the column.
     */
    public int removeBrushingSessions(final ContentResolver resolver,
                                       final String startDate, final String endDate) {
        int result = resolver
                .delete(DBConstants.BRUSHING_SESSION_CONTENT_URI,
                        "date_time_local between ? and ?",
                        new String[]{startDate, endDate});
        if (result > 0) {
            result += 1;
        }
        return result;
    }

    /**
     * Saves a session received as a moment: it inserts when no row of this profile has its uuid,
     * otherwise it updates that row. It returns 1 or 0 for an insert and the number of updated
     * rows for an update.
     */
    public int replaceOrStoreBrushingSessionMoment(BrushingSession session, ContentResolver contentResolver) {
        BrushingSession brushingSession = getExistingSessionMoment(session, contentResolver);
        int count = 0;
        if (brushingSession == null || !brushingSession.getUuid().equals(session.getUuid())) {
            Uri uri = contentResolver.insert(DBConstants.BRUSHING_SESSION_CONTENT_URI, getContentValues(session));
            count = (uri != null ? 1 : 0);
        } else {
            // Update brushing session if found
            if (brushingSession.getMomentVersion() > 0 && !TextUtils.isEmpty(brushingSession.getMomentCreatedDate())) {
                //Changed created date only if already present.
                session.setMomentCreatedDate(brushingSession.getMomentCreatedDate());
            }
            // An equal version means the moment content is unchanged, so local decisions such as
            // the session state and the sync flag stay as stored.
            if (session.getMomentVersion() == brushingSession.getMomentVersion()) {
                // If version is the same, preserve session state and sync state
                // of older brushing session
                session.setSessionState(brushingSession.getSessionState());
                session.setSyncSate(brushingSession.isSyncSate());
            }
            // All columns are rewritten from the incoming session, apart from the values copied
            // from the stored row above.
            count = contentResolver.update(DBConstants.BRUSHING_SESSION_CONTENT_URI
                    , getContentValues(session), "uuid=?",
                    new String[]{session.getUuid()});
        }

        return count;
    }

    /**
     * Loads a JSON array of sessions from an asset and stores it through the JSON overload; a read
     * failure is logged and gives 0.
     */
    public int storeBrushingSessionsFromAssetsFile(ContentResolver resolver, final String fileName, Profile profile) {
        BufferedReader bReader = null;
        StringBuffer sBuffer = null;
        int result = 0;
        try {
            bReader = new BufferedReader(new InputStreamReader(mContext.getAssets().open(fileName), "UTF-8"));
            sBuffer = FilesHelper.readBufferedReader(bReader);
        } catch (IOException e) {
            OHCLogger.e(TAG, "Error while reading BrushingSessions.json in assets!!");
        } finally {
            if (bReader != null) {
                try {
                    bReader.close();
                } catch (IOException e) {
                    // Ignored
                }
            }
        }
        if (sBuffer != null) {
            result = storeBrushingSessionsToDB(resolver, sBuffer.toString(), profile);
        }
        return result;
    }

    /**
     * Recalculates the all-session and S4kids totals from every stored session. It returns 1 when
     * there are no sessions, the profile update result on success, and 0 if the calculation fails.
     */
    public int updateAllSessionBrushingDuration(ContentResolver resolver, Profile profile) {
        /** Reload the profile so the calculations work on its current data **/
        profile = refreshProfile(profile, resolver);
        List<BrushingSession> brushingSessions = getAllBrushingSessions(resolver, profile);

        /** Adding calculation using KMM update if brushing session data is present **/
        if (brushingSessions != null && !brushingSessions.isEmpty()) {
            try {
                // Unlike updateProfile, this path sets neither the history nor the S4kids enabled
                // date summary.
                OKBSBrushingMathUsecases okbsBrushingMathUsecases = new OKBSBrushingMathUsecases();

                /** Recalculate the totals from all sessions **/
                OKBSBrushingMathData okbsBrushingMathData = okbsBrushingMathUsecases.updateAllSessionDurationUsecase(
                        new OKBSBrushingMathData(BrushingSessionHelper.getBrushingSessionsListAsKmm(brushingSessions),
                                profile.getAllBrushingSessions(),
                                profile.getBrushingSessionsAfterS4kHandle(),
                                profile.getBrushingHistory(),
                                StringUtilsKt.getTrait("s4kEnabledDate", profile.getTraits()),
                                (byte) profile.getSfkEnabledDateBrushingSummary()));
                /** Set the profile data from kmm data object **/
                profile.setAllBrushingSessions(okbsBrushingMathData.getAllBrushingSessionTotal());
                profile.setBrushingSessionsAfterS4kHandle(okbsBrushingMathData.getSfkBrushingSessionTotal());
                return mProfileContainer.updateProfile(resolver, profile);
            } catch (Exception e) {
                OHCLogger.d(TAG, "Exception occurred while updating all session brushing duration");
            }
        } else {
            return 1;
        }

        return 0;
    }

    /**
     * Saves a changed session by uuid and adjusts the profile to match its new state. The sync
     * flag is cleared first, so the change is picked up again by the unsynced query.
     */
    public int updateBrushingSession(ContentResolver resolver,
                                     BrushingSession brushingSession) {

        if (brushingSession.isSyncSate()) {
            brushingSession.setSyncSate(false);
        }
        int result = resolver.update(DBConstants.BRUSHING_SESSION_CONTENT_URI, getContentValues(brushingSession), "uuid=?", new String[]{brushingSession
                .getUuid()});
        Profile profile = mProfileContainer.getProfileDetailsForId(resolver, brushingSession.getProfileUUID());
        if (result > 0) {
            // Rejected and requested changes move the totals only when the brushing lasted at
            // least the routine length; for example with a 120 second routine, a 130 second
            // session that is rejected takes 130 seconds and one request off the profile.
            if ((brushingSession.getSessionState().equals(STATE_REJECTED)) && (brushingSession.getDurationBrushing() >= brushingSession.getDurationRoutine())) {
                updateProfile(resolver, profile, -(brushingSession.getDurationBrushing()), -1);
            } else if ((brushingSession.getSessionState().equals(STATE_REQUESTED)) && (brushingSession.getDurationBrushing() >= brushingSession.getDurationRoutine())) {
                updateProfile(resolver, profile, (brushingSession.getDurationBrushing()), 1);
            } else if (brushingSession.getSessionState().equals(STATE_CREDITED)) {
                /** Calculations using KMM use cases with the profile trait data **/
                OKBSBrushingMathData okbsBrushingMathData = new OKBSBrushingMathData(null,
                        profile.getAllBrushingSessions(),
                        profile.getBrushingSessionsAfterS4kHandle(),
                        profile.getBrushingHistory(),
                        StringUtilsKt.getTrait("s4kEnabledDate", profile.getTraits()),
                        (byte) profile.getSfkEnabledDateBrushingSummary());

                okbsBrushingMathData = new OKBSBrushingMathUsecases()
                        .updateTotalDurationUsecase(okbsBrushingMathData, brushingSession);

                /** Extracted values from kmm object and set the profile data **/
                profile.setAllBrushingSessions(okbsBrushingMathData.getAllBrushingSessionTotal());
                profile.setBrushingSessionsAfterS4kHandle(okbsBrushingMathData.getSfkBrushingSessionTotal());
                profile.setSfkEnabledDateBrushingSummary(okbsBrushingMathData.getSfkEnabledDateBrushingSummary());
                updateProfile(resolver, profile, 0, -1);
            } else {
                // Any other state makes no change to the totals but still recalculates and saves
                // the profile.
                updateProfile(resolver, profile, 0, 0);
            }
        }
        return result;
    }

    /**
     * Saves each session by uuid after clearing its sync flag, so every one is treated as unsynced
     * afterwards; no profile totals are changed.
     */
    public int updateBrushingSessions(ContentResolver resolver,
                                      List<BrushingSession> brushingSessions) {
        int result = 0;

        for (BrushingSession session : brushingSessions) {
            if (session.isSyncSate()) {
                session.setSyncSate(false);
            }

            result = resolver.update(DBConstants.BRUSHING_SESSION_CONTENT_URI,
                    getContentValues(session), "uuid=?", new String[]{session.getUuid()});
            if (result > 0) {
                result += 1;
            }

        }

        return result;

    }

    /**
     * Recalculates the brushing summary of the profile from all its sessions and stores the profile.
     */
    void updateProfile(ContentResolver contentResolver, Profile profile, int duration, int reqCount) {
        // Adds the given duration and request changes to the profile's stored totals, then
        // rebuilds the history and the KMM totals from all of the profile's sessions sorted by
        // local date time, and saves the profile.
        OKBSBrushingMathUsecases okbsBrushingMathUsecases = new OKBSBrushingMathUsecases();
        List<BrushingSession> sessions = getAllBrushingSessions(contentResolver, profile);
        okbsBrushingMathUsecases.sortBrushingsOnLocalDateTimeUsecase(sessions);
        profile.setTotalBrushingDuration(profile.getTotalBrushingDuration() + duration);
        profile.setCreditsRequested(profile.getCreditsRequested() + reqCount);
        // Pending S4kids minutes from the last store are applied here; any call to this method
        // applies them, including a recalculation with zero changes.
        profile.setBrushHeadMinutes(profile.getBrushHeadMinutes() + mBrushHeadMinutes);
        // Added once, so a later update of a session (a parent's decision) adds no brush head time.
        mBrushHeadMinutes = 0;

        /** Calculations using KMM use cases with the profile trait data **/
        OKBSBrushingMathData okbsBrushingMathData = new OKBSBrushingMathData(BrushingSessionHelper.getBrushingSessionsListAsKmm(sessions),
                profile.getAllBrushingSessions(),
                profile.getBrushingSessionsAfterS4kHandle(),
                profile.getBrushingHistory(),
                StringUtilsKt.getTrait("s4kEnabledDate", profile.getTraits()),
                (byte) profile.getSfkEnabledDateBrushingSummary());
        // The history is built from the full sorted list, so it reflects sessions just inserted or
        // deleted, not only the changes passed in.
        okbsBrushingMathUsecases.updateBrushingHistoryUsecase(okbsBrushingMathData, sessions);
        /** Extracted values from kmm object and set the profile data **/
        profile.setBrushingHistory(okbsBrushingMathData.getBrushingHistory());
        okbsBrushingMathUsecases.updateBrushingMathDataUsecase(okbsBrushingMathData);
        profile.setBrushingSessionsAfterS4kHandle(okbsBrushingMathData.getSfkBrushingSessionTotal());
        profile.setAllBrushingSessions(okbsBrushingMathData.getAllBrushingSessionTotal());
        profile.setSfkEnabledDateBrushingSummary(okbsBrushingMathData.getSfkEnabledDateBrushingSummary());

        LocalDateTime localCurrentDateTime = DateTime.now().toLocalDateTime();
        // The time of this calculation is kept per profile in shared preferences, formatted from
        // the device's local time.
        SharedPreferencesHelper.getInstance(mContext).setLastBrushingSessionCalculatedTime(profile.getProfileID(), localCurrentDateTime.toString("yyyy-MM-dd'T'HH:mm:ss'Z'"));
        mProfileContainer.updateProfile(contentResolver, profile);
    }

    /**
     * Reloads the profile and recalculates its summary without changing the duration or request
     * totals.
     */
    void updateProfileWithRecalculatedBrushingSummary(ContentResolver contentResolver,
                                                      Profile profile) {
        int duration = 0;
        int credits = 0;
        profile = refreshProfile(profile, contentResolver);
        updateProfile(contentResolver, profile, duration, credits);
    }

}
