/*
 * Stores the app's settings, consent flags, profile and handle records and language pack state in
 * one private Android SharedPreferences file, through a lazily created singleton. The constructor
 * opens the file and one shared Editor. Every write stages a single value on that editor and
 * commits it synchronously at once. Reads go straight to the preferences with a fixed default, and
 * a few then parse, split or decrypt the result. Keys are constants, fixed prefixes or suffixes
 * joined to a caller's id, or the caller's string used as-is, so any methods that build the same
 * key read and write the same entry. List-like values are kept as comma-joined strings split back
 * into sets, and the language list and profile-handle map are kept as Gson JSON.
 */
package com.philips.cl.di.ohc.kids.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.philips.cdp.prodreg.constants.RegistrationState;
import com.philips.cl.di.ohc.kids.Localization.Language;
import com.philips.cl.di.ohc.kids.dsc.sync.SyncErrorState;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.StringResources;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Instances come only from getInstance, because the constructor is private.
 */
public class SharedPreferencesHelper {

    private static final String TAG = "SharedPreferencesHelper";
    /**
     * Opened once in initialize and public, so code outside this class can read the same file
     * directly.
     */
    public SharedPreferences mPreferences = null;
    /**
     * One editor serves every write in this class. Each setter stages a value and commits straight
     * away, so anything staged on this editor elsewhere and not yet committed is written out by
     * the next commit from any method.
     */
    public SharedPreferences.Editor mPreferencesEditor = null;
    /**
     * Context from the first getInstance call. It is used to open the preferences, to resolve
     * default brush times from string resources, and is passed to AESUtils for the parent PIN.
     */
    private Context mContext;
    /**
     * Singleton slot, filled on the first getInstance call and never cleared in this class.
     */
    private static SharedPreferencesHelper mSharedPreferencesHelper;

    /**
     * Each prefix constant here is joined directly to a caller's name or id with no extra
     * separator, e.g. PROFILE_NAME with "p1" gives the key PROFILE_NAME_p1.
     */
    private final String NOTIFICATION_MSG = "NOTIFICATION_MSG_";
    private final String PROFILE_NAME = "PROFILE_NAME_";
    private final String REALTIME_AWARD = "REALTIME_AWARD_";
    private final String REALTIME_AWARD_ACHIEVED = "REALTIME_AWARD_ACHIEVED_";
    private final String NOTIFICATION_PROFILE_KEY = "NOTIFICATION_PROFILE_KEY_";
    private final String BUTTON_CLICK = "click";
    private final String UPDATED_ANALYTICS_CONSENT_SHOWN = "UPDATED_ANALYTICS_CONSENT_SHOWN";

    /**
     * Splits a comma-joined value written by the append methods into a HashSet, so duplicates
     * collapse and insertion order is lost: "s1,s2,s1" gives {s1, s2}. Parts are not trimmed, so
     * "a, b" keeps the leading space in " b". Returns null rather than an empty set when the key
     * was never written, so every caller of the list getters must check for null.
     */
    private static Set<String> convertStringToArray(final String str) {
        if (str != null) {
            final List<String> aList = Arrays.asList(str.split(","));
            return new HashSet<String>(aList);
        }
        return null;
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards. The context
     * passed on any later call is ignored, so the first caller's context stays in use for the life
     * of the instance.
     */
    public static SharedPreferencesHelper getInstance(Context mContext1) {

        if (null == mSharedPreferencesHelper) {
            mSharedPreferencesHelper = new SharedPreferencesHelper(mContext1);
        }
        return mSharedPreferencesHelper;
    }

    /**
     * Private string read with a caller-chosen default. The append methods pass null so that a
     * list never written can be told apart from a stored value.
     */
    private String getStringFromPreferences(final String key, final String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    /**
     * Must run before any other method touches mPreferences or mPreferencesEditor, because both
     * start as null. The constructor guarantees this order.
     */
    private void initialize() {
        mPreferences = mContext.getSharedPreferences("OrlandoPreferences", Context.MODE_PRIVATE);
        mPreferencesEditor = mPreferences.edit();
    }

    /**
     * Stores the context before calling initialize, because initialize reads mContext to open the
     * file.
     */
    private SharedPreferencesHelper(Context context) {
        mContext = context;
        initialize();
	}

    /**
     * Takes the value first and the key second. It commits synchronously and returns true whatever
     * commit reports, so callers of the list-append methods cannot detect a failed write from the
     * result.
     */
    private boolean putBrushingInPref(final String str, final String key) {
        mPreferencesEditor.putString(key, str);
        mPreferencesEditor.commit();
        return true;
    }

    /**
     * Same write and same always-true result as putBrushingInPref, used here for the profile list.
     * Value comes before key here too.
     */
    private boolean putStringInPreferences(final String str, final String key) {
        mPreferencesEditor.putString(key, str);
        mPreferencesEditor.commit();
        return true;
    }

    /**
     * Appends one entry to the comma-joined UCLA_BRUSHING value. With "b1,b2" stored, adding "b3"
     * stores "b1,b2,b3"; with nothing stored, the entry alone is written. Entries are not checked
     * for commas or repeats, so an entry containing a comma reads back as two items, and a
     * repeated entry shows once in getBrushingList.
     */
    public boolean addBrushingList(final String entry) {
        String oldEntry = getStringFromPreferences("UCLA_BRUSHING", null);

        String newEntry = null;
        // Null means the key was never written, so there is no leading comma on the first entry.
        if (oldEntry != null) {
            newEntry = oldEntry + "," + entry;
        } else {
            newEntry = entry;
        }

        final boolean ok = putBrushingInPref(newEntry, "UCLA_BRUSHING");

        return ok;
    }

    /**
     * Uses the same append scheme as addBrushingList on its own key. Once both are split into
     * sets, positions in the two lists no longer line up with each other.
     */
    public boolean addBrushingStartDatetTimeList(final String entry) {
        String oldEntry = getStringFromPreferences("UCLA_BRUSHING_START_DATE_TIME", null);

        String newEntry = null;
        if (oldEntry != null) {
            newEntry = oldEntry + "," + entry;
        } else {
            newEntry = entry;
        }

        final boolean ok = putBrushingInPref(newEntry,
                "UCLA_BRUSHING_START_DATE_TIME");

        return ok;
    }

    /**
     * Appends to HANDLE_ENTRY_REG through the public putStringHandleInPreferences. getHandleList
     * reads the value back as a set.
     */
    public boolean addHandleEntry(final String entry) {

        String oldEntry = getStringFromPreferences(
                "HANDLE_ENTRY_REG", null);

        String newEntry = null;
        if (oldEntry != null) {
            newEntry = oldEntry + "," + entry;
        } else {
            newEntry = entry;
        }

        final boolean ok = putStringHandleInPreferences(newEntry,
                "HANDLE_ENTRY_REG");

        return ok;
    }

    /**
     * Appends to PROFILE_ENTRY, which getProfileList reads back. No method in this class removes a
     * single entry; only a full rewrite of the key can do that.
     */
    public boolean addProfileEntry(final String entry) {
        String oldEntry = getStringFromPreferences("PROFILE_ENTRY", null);
        String newEntry = null;
        if (oldEntry != null) {
            newEntry = oldEntry + "," + entry;
        } else {
            newEntry = entry;
        }

        final boolean ok = putStringInPreferences(newEntry, "PROFILE_ENTRY");
        return ok;
    }

    /**
     * False until set24HoursPassed stores true, since no other method here writes this key.
     */
    public boolean get24HoursPassed() {
        boolean status = mPreferences.getBoolean("COPPA_24_HOURS_STATUS", false);

        OHCLogger.d(TAG, "**** get24Hourscoppastate:: " + status);
        return status;
    }

    /**
     * Returns an empty string, not null, when no active profile was stored, so callers should test
     * for empty rather than null.
     */
    public String getActiveProfileId() {
        String profileId = mPreferences.getString("ActiveProfileID", "");

        OHCLogger.d(TAG, "**** getActiveProfileId:: " + profileId);
        return profileId;
    }

    public String getActiveProfileImagePath() {
        String imagePath = mPreferences.getString("ActiveProfileImagePath", "");

        OHCLogger.d(TAG, "**** getActiveProfileImagePath:: " + imagePath);
        return imagePath;
    }

    /**
     * Defaults to 1 rather than 0 when no index has been stored.
     */
    public int getActiveProfileIndex() {
        int index = mPreferences.getInt("ActiveProfileIndex", 1);

        OHCLogger.d(TAG, "**** getActiveProfileIndex:: " + index);
        return index;
    }

    public String getActiveProfileName() {
        String profileName = mPreferences.getString("ActiveProfileName", "");

        OHCLogger.d(TAG, "**** getActiveProfileName:: " + profileName);
        return profileName;
    }

    public boolean getAnalyticsConsentShown() {
        return mPreferences.getBoolean(UPDATED_ANALYTICS_CONSENT_SHOWN, false);
    }

    /**
     * Returns -1 when the state was never stored, which separates "unset" from any other value the
     * setter writes.
     */
    public int getAnalyticsConsentState() {
        int state = mPreferences.getInt("analyticsConsentState", -1);
        OHCLogger.d(TAG, "**** getAnalyticsConsentSwitchStatus:: " + state);
        return state;
    }

    /**
     * Returns 0 when no start time has been stored.
     */
    public long getAppStartTime() {
        long time = mPreferences.getLong("APP_START_TIME", 0);
        OHCLogger.d(TAG, "**** appStartTime:: " + time);
        return time;
    }

    /**
     * Writes rather than reads: it stores isAutomatic under the raw locale key and commits. The
     * language pack version, language strings, current, last-selected and auto-applied language
     * methods all use that same raw key, so for a given locale they overwrite one entry.
     */
    public void getAutomaticDownlaoded(String locale, String isAutomatic) {

        OHCLogger.d(TAG, "**** setLanguagePackVersion:: " + isAutomatic);
        mPreferencesEditor.putString(locale, isAutomatic);
        mPreferencesEditor.commit();
    }

    public boolean getBrushingHeadNotification() {
        boolean isSet = mPreferences.getBoolean("BrushingHeadNotification", false);

        OHCLogger.d(TAG, "**** getBrushingHeadNotification:: " + isSet);
        return isSet;
    }

    /**
     * Reads back the list built by addBrushingList as a set, or null if nothing was ever added.
     */
    public Set<String> getBrushingList(Activity activity) {

        String str = getStringFromPreferences("UCLA_BRUSHING", null);
        return convertStringToArray(str);
    }

    public boolean getBrushingReminderSwitch() {
        boolean isBrushingReminder = mPreferences.getBoolean("BrushingReminder", false);
        OHCLogger.d(TAG, "**** getMissedBrushingNotificationSetting:: " + isBrushingReminder);
        return isBrushingReminder;
    }

    public boolean getBrushingRoutineReminder() {
        boolean isSet = mPreferences.getBoolean("brushing_routine_reminder", false);

        OHCLogger.d(TAG, "**** getBrushingRoutineReminder:: " + isSet);
        return isSet;
    }

    /**
     * Reads back the start-time list from addBrushingStartDatetTimeList, or null when empty.
     */
    public Set<String> getBrushingStartDatetTimeList(Activity activity) {

        String str = getStringFromPreferences("UCLA_BRUSHING_START_DATE_TIME", null);
        return convertStringToArray(str);
    }

    /**
     * Each of the three COPPA getters here reads its own key and defaults to false, so an unset
     * key looks the same as a stored false. isCOPPAConsentSet resolves this for COPPA_CONSENT
     * only.
     */
    public boolean getCOPPAConsentConfirmationClicked() {
        boolean coppaConsentStatus = mPreferences.getBoolean("COPPA_CONFIRMATION_CLICKED",
                false);

        OHCLogger.d(TAG, "**** getCOPPAConsentStatus:: " + coppaConsentStatus);
        return coppaConsentStatus;
    }

    public boolean getCOPPAConsentConfirmationConsentStatus() {
        boolean coppaConsentStatus = mPreferences.getBoolean("COPPA_CONFIRMATION_CONSENT",
                false);

        OHCLogger.d(TAG, "**** getCOPPAConsentStatus:: " + coppaConsentStatus);
        return coppaConsentStatus;
    }

    public boolean getCOPPAConsentStatus() {
        boolean coppaConsentStatus = mPreferences.getBoolean("COPPA_CONSENT",
                false);

        OHCLogger.d(TAG, "**** getCOPPAConsentStatus:: " + coppaConsentStatus);
        return coppaConsentStatus;
    }

    public boolean getClick() {
        return mPreferences.getBoolean(BUTTON_CLICK, false);
    }

    /**
     * Holds the millisecond value from Date.getTime() stored by storeConsentGivenTimestamp, or 0
     * when none was stored.
     */
    public long getConsentGivenTimestamp() {
        long time = mPreferences.getLong("CONSENT_GIVEN_TIME", 0);

        OHCLogger.d(TAG, "**** getCOPPAConsentStatus:: " + time);
        return time;
    }

    public boolean getCoppaConfirmationV1Status() {
        return mPreferences.getBoolean("coppa_confirmation_v1_status", false);
    }

    public boolean getCoppaMigrationStatus() {
        boolean status = mPreferences.getBoolean("COPPA_MIGRATION_STATUS", false);
        OHCLogger.d(TAG, "**** getCoppamigrationstatus:: " + status);
        return status;
    }

    public boolean getCoppaV1Status() {
        return mPreferences.getBoolean("coppa_v1_status", false);
    }

    public String getCreatorandSubjectId() {
        return mPreferences.getString("CREATOR_SUBJECT_ID", "");
    }

    /**
     * Reads an int stored under the raw locale key and returns it as text, e.g. a stored 3 gives
     * "3", and an absent key gives "0". If that key instead holds a string from one of the
     * language setters, SharedPreferences throws ClassCastException.
     */
    public String getCreditRequestPerProfile(String locale) {
        String request = Integer.toString(mPreferences.getInt(locale, 0));
        return request;
    }

    /**
     * Reads the shared raw-locale string entry, using the default "Au" when absent. The value
     * returned is whatever the last string setter wrote for that locale key.
     */
    public String getCurrentLangauage(String locale) {
        String count = mPreferences.getString(locale, "Au");

        OHCLogger.d(TAG, "**** getLanguagePackVersion:: " + count);
        return count;
    }
    public int getCurrentRegistrationCall() {
        int status = mPreferences.getInt("register_call",
                0);

        return status;
    }

    /**
     * The flag persists across restarts, so a true left by a run that ended before it was cleared
     * is still read as true later.
     */
    public boolean getDBFetchInProgress() {
        return mPreferences.getBoolean("DB_FETCH_STATUS", false);
    }

    public boolean getDailyBrushingNotification() {
        boolean isSet = mPreferences.getBoolean("DailyBrushingNotification", false);

        OHCLogger.d(TAG, "**** getDailyBrushingNotification:: " + isSet);
        return isSet;
    }

    public String getDateForNotification() {
        String value = mPreferences.getString("datevalue", "");
        return value;
    }

    /**
     * Reads the list built by storeDuplicateOfflineBrushingList as a set, or null when nothing has
     * been stored.
     */
    public Set<String> getDuplicateOfflineBrushingList() {

        String str = getStringFromPreferences("UCLA_OFFLINE_DUPLICATE_BRUSHING", null);

        return convertStringToArray(str);
    }

    /**
     * Builds a per-profile key such as DURATION_LAST_REPLACED_p1 for id p1, and returns 0 when it
     * is absent.
     */
    public int getDurationAtLastReplacedBrushing(String profileID) {
        int value = mPreferences.getInt("DURATION_LAST_REPLACED_" + profileID,
                0);
        return value;
    }

    /**
     * setSyncErrorStateEnum stores the enum's ordinal, and an unset key falls back to the ordinal
     * of RESTORE_SUCCESSFUL. Because only the position is kept, reordering or inserting
     * SyncErrorState constants changes which state an existing stored number maps to.
     */
    public SyncErrorState getErrorStateEnum() {
        int ordinal = mPreferences.getInt("sync_error_state",
                                                    SyncErrorState.RESTORE_SUCCESSFUL.ordinal());
        return SyncErrorState.Companion.fromOrdinal(ordinal);
    }

    public String getEuDataFileCreatedForProfile() {
        return mPreferences.getString("eu_data_file_created_for_profile", "");
    }

    public boolean getFirstTimePinSet() {
        return mPreferences.getBoolean("FIRST_TIME_PIN", false);
    }

    /**
     * Returns -1 when the serial has no entry. The key is handle_connection_date_corrected_
     * followed by the serial.
     */
    public int getHandleAssociationResetChecked(String serial) {
        int value = mPreferences.getInt("handle_connection_date_corrected_" + serial,
                -1);
        return value;
    }

    /**
     * The key is the uuid with HANDLE_FIRMWARE_VERSION appended and no separator, e.g. uuid ab
     * gives abHANDLE_FIRMWARE_VERSION. Returns null when no version is known.
     */
    public String getHandleFirmwarVersion(String uuid) {
        String version = mPreferences.getString(uuid + "HANDLE_FIRMWARE_VERSION", null);

        OHCLogger.d(TAG, "**** handle serial :: " + version);
        return version;
    }

    /**
     * Reads the HANDLE_ENTRY_REG list from addHandleEntry as a set, or null if nothing was added.
     */
    public Set<String> getHandleList() {

        String str = getStringHandleFromPreferences("HANDLE_ENTRY_REG", null);
        return convertStringToArray(str);
    }

    /**
     * Uses the serial itself as the key. storeHandleStatus writes a RegistrationState name to that
     * same key, so for one serial the last of the two writes wins, and this can return a state
     * name instead of a date.
     */
    public String getHandleRegDate(String serial, String defaultVaule) {
        return mPreferences.getString(serial, defaultVaule);
    }

    /**
     * Returns null when the serial has no entry. The key is shared with storeHandleRegDate, as
     * getHandleRegDate describes.
     */
    public String getHandleStatus(String serial) {
        return mPreferences.getString(serial, null);
    }

    /**
     * The key is the uuid with SERIAL_UCLA appended, as written by setHandleidForSerial.
     */
    public String getHandleidForSerial(String uuid) {
        return mPreferences.getString(uuid + "SERIAL_UCLA", null);
    }

    /**
     * Returns null, not an empty string, when no country was stored.
     */
    public String getHomeCountry() {
        final String str = mPreferences.getString("homeCountry", null);

        OHCLogger.d(TAG, "**** getHomeContry:: " + str);
        return str;
    }

    public String getIV() {
        String value = mPreferences.getString("IV_KEY", null);
        return value;
    }

    /**
     * The key is NOTIFICATION_PROFILE_KEY_ plus the argument. setIntWithProfile builds the same
     * key from its profileName argument, so both calls must pass the same string.
     */
    public int getIntWithProfile(String profileID) {
        int value = mPreferences.getInt(NOTIFICATION_PROFILE_KEY + profileID,
                0);
        return value;
    }

    /**
     * Reads a boolean under the raw locale key written by setIsAutomatic. The string setters for
     * languages also write raw locale keys, and SharedPreferences throws ClassCastException when a
     * key holding a string is read as a boolean. The boolean and string uses must therefore be
     * given different locale strings.
     */
    public boolean getIsAutomatic(String locale) {
        boolean isAutomatic = mPreferences.getBoolean(locale, false);

        OHCLogger.d(TAG, "**** getLanguagePackVersion:: " + isAutomatic);
        return isAutomatic;
    }

    public boolean getIsParentPinSet() {
        return mPreferences.getBoolean("ParentPinSet", false);
    }

    public boolean getIsS4kPaired() {

        return mPreferences.getBoolean("S4kPaired", false);
    }

    /**
     * Returns true until setIsShowingMilestoneAchieved stores false under REALTIME_AWARD_ACHIEVED_
     * plus the name.
     */
    public boolean getIsShowingMilestoneAchieved(String profileName) {
        boolean booleanValue = mPreferences
                .getBoolean(REALTIME_AWARD_ACHIEVED + profileName, true);

        OHCLogger.d(TAG, "**** getIsShowingMilestoneAchieved:: " + booleanValue);
        return booleanValue;
    }

    /**
     * Returns true until false is stored. REALTIME_AWARD_ is a prefix of REALTIME_AWARD_ACHIEVED_,
     * so an entry name beginning with ACHIEVED_ lands on the same key as the milestone flag for
     * the rest of that name.
     */
    public boolean getIsShowingTwoDaysAwayRealtimeAward(String entryName) {
        boolean booleanValue = mPreferences.getBoolean(REALTIME_AWARD + entryName, true);

        OHCLogger.d(TAG, "**** getIsShowingTwoDaysAwayRealtimeAward:: " + booleanValue);
        return booleanValue;
    }

    /**
     * Parses the JSON written by storeLanguageListObject back into a list. An anonymous TypeToken
     * subclass keeps the Language element type across erasure. Gson returns null for a null
     * string, so an unset key yields null, and malformed JSON makes Gson throw.
     */
    public List<Language> getLanguageListObject() {
        final Gson gson = new Gson();

        final String json = mPreferences.getString("JSON_OBJECT_LANGUAGE_LSIT",
                null);

        final Type type = new TypeToken<List<Language>>() {
        }.getType();

        final List<Language> languageList = gson.fromJson(json, type);
        return languageList;
    }

    /**
     * Returns the raw string saved by saveLanguageMap, not parsed here, or null.
     */
    public String getLanguageMap() {
        return mPreferences.getString("MAP", null);
    }

    /**
     * Reads the shared raw-locale string entry and returns null when it is absent;
     * getAutomaticDownlaoded lists the other methods that write this key.
     */
    public String getLanguagePackVersion(String locale) {

        final String version = mPreferences.getString(locale, null);

        OHCLogger.d(TAG, "**** getLanguagePackVersion:: " + version);
        return version;
    }

    /**
     * Reads the same raw-locale key as the other language methods, with an empty-string default.
     */
    public String getLanguageStrings(String locale) {
        String data = mPreferences.getString(locale, "");

        OHCLogger.d(TAG, "**** getLanguagePackVersion:: " + data);
        return data;
    }

    /**
     * setLastBrushedTime stores the time as text under the bare profile name, and the default "0"
     * parses to 0L. Non-numeric text under that key makes Long.parseLong throw
     * NumberFormatException, which reaches the caller uncaught.
     */
    public Long getLastBrushedTime(String profileName) {
        String time = mPreferences.getString(profileName, "0");

        OHCLogger.d(TAG, "**** getLastBrushedTime:: " + time);
        return Long.parseLong(time);
    }

    /**
     * The key is sessions_total_calculated_time_ plus the id, and the result is an empty string
     * when absent.
     */
    public String getLastBrushingSessionCalculatedTime(String profileId) {
        String calculatedTime = mPreferences.getString(
                "sessions_total_calculated_time_" + profileId, "");
        return calculatedTime;
    }

    /**
     * The key is PROFILE_NAME_ plus the entry name, and the result is 0 when no time was stored.
     */
    public long getLastNotificationTimeMillis(String entryName) {
        return mPreferences.getLong(PROFILE_NAME + entryName, 0);
    }

    /**
     * The default is the string "0", not null.
     */
    public String getLastParentEntryPin() {
        final String pin = (mPreferences.getString("ParentEntryPin", "0"));

        OHCLogger.d(TAG, "**** geLastParentEntryPin:: " + pin);
        return pin;
    }

    /**
     * Returns the "sessionId_appversion" text from storeLastReadSession, or null when it was never
     * stored.
     */
    public String getLastReadSession() {
        String session = mPreferences.getString("LAST_READ_SESSION_UPDATE", null);

        OHCLogger.d(TAG, "**** LAST_READ_SESSION_UPDATE:: " + session);
        return session;
    }

    /**
     * Reads the raw locale key, with the literal DEFAULT when absent.
     */
    public String getLastSelectedLanguage(String locale) {
        String language = mPreferences.getString(locale, "DEFAULT");

        OHCLogger.d(TAG, "**** getLanguagePackVersion:: " + language);
        return language;
    }

    public int getLastStoredAppVersionCode() {
        return mPreferences.getInt("LAST_STORED_VERSION_CODE", 0);
    }

    public int getLastStoredAppVersionCodeForUnsynched() {
        return mPreferences.getInt("LAST_STORED_VERSION_CODE_FOR_UNSYNCHED", 0);
    }

    /**
     * Returns -1 when no session id has been stored.
     */
    public int getLastStoredSessionId() {
        final int sessionId = (mPreferences.getInt("LAST_STORED_SESSION_ID", -1));

        OHCLogger.d(TAG, "**** getLastStoredSessionId:: " + sessionId);
        return sessionId;
    }

    /**
     * Defaults to 34 when VERSION_CODE_SI was never written.
     */
    public int getLastVersionCode() {
        return mPreferences.getInt("VERSION_CODE_SI",
                34);
    }
    /**
     * Returns the negation of COPPA_AGE_CONSENT. An unset key reads as false, so this returns
     * true, and setLegalConsentStatus(true) makes it return false. Callers must allow for this
     * inversion between the setter and the getter.
     */
    public boolean getLegalConsentStatus() {
        boolean coppaAgeConsentStatus = mPreferences.getBoolean("COPPA_AGE_CONSENT", false);

        OHCLogger.d(TAG, "**** getCOPPAAgeConsentStatus:: " + coppaAgeConsentStatus);
        return !coppaAgeConsentStatus;
    }

    public boolean getLowModeForNotification() {
        return mPreferences.getBoolean("lowmodevalue", false);
    }

    /**
     * Reads the single key "json", which is shared by every profile.
     */
    public String getMileStoneForProfile() {
        return mPreferences.getString("json", "");
    }

    public boolean getMissedBrushingNotificationSetting() {
        boolean isBrushingReminder = mPreferences.getBoolean(
                "MissedBrushingNotification",
                false);
        OHCLogger.d(TAG, "**** getMissedBrushingNotificationSetting:: " + isBrushingReminder);
        return isBrushingReminder;
    }

    /**
     * When unset, falls back to the weekday morning resource string, which is the same default
     * getWeekdayMorningBrushTime uses.
     */
    public String getMissedBrushingReminderTime() {
        final String time = mPreferences.getString(
                "MissedBrushingReminderTime",
                mContext.getString(StringResources.weekday_morning_brush_time));

        OHCLogger.d(TAG, "**** getMissedBrushingReminderTime:: " + time);
        return time;
    }

    /**
     * Defaults to true, so music counts as on until false is stored.
     */
    public boolean getMusicSetting() {
        boolean music = mPreferences.getBoolean("Music", true);

        OHCLogger.d(TAG, "**** getMusicSetting:: " + music);
        return music;
    }

    /**
     * Chooses which decode path getParentPin uses, and is false when never set.
     */
    public boolean getNewEncryption() {

       return mPreferences.getBoolean("NEW_ENCRYPTION", false);

    }

    /**
     * Defaults to en_US when no original locale was stored.
     */
    public String getOriginalDeviceLocale() {
        String locale = mPreferences.getString("ORIGINAL_DEVICE_LOCALE", "en_US");

        OHCLogger.d(TAG, "**** getLanguagePackVersion:: " + locale);
        return locale;
    }

    /**
     * Decodes the stored ParentPin with AESUtils. It uses decoderfun then decryptString when
     * NEW_ENCRYPTION is true, and the older decrypt otherwise, so that flag must match how the
     * stored value was produced. Any exception is caught and turned into null, so a null result
     * does not say whether the PIN was missing or could not be decoded.
     */
    public String getParentPin() {
        String pin = null;

        try {
            // Reads the flag through the static singleton, which is this same object, because
            // instances are only created inside getInstance.
            if(mSharedPreferencesHelper.getNewEncryption()) {
                pin = AESUtils.decryptString(AESUtils.decoderfun(mPreferences.getString("ParentPin", null)),mContext);
            }
            else {
                pin = AESUtils.decrypt(mPreferences.getString("ParentPin", null));
            }

        } catch (Exception e) {
            return null;
        }
        return pin;
    }
    public boolean getParentalConsentCall() {
        return mPreferences.getBoolean("parental_consent", false);
    }
    public String getPreviousPage() {
        return mPreferences.getString("Previous_Fragment", "");
    }

    public String getPreviousPageNameForTagging() {
        return mPreferences.getString("previous_page_name_tagging", "");
    }

    public Boolean getPrivacyPolicy() {
        return mPreferences.getBoolean("privacy_policy", false);
    }

    /**
     * Defaults to NA, the same placeholder getTermsAndConditionsVersion uses.
     */
    public String getPrivacyVersion() {
        return mPreferences.getString("privacy_version", "NA");
    }

    /**
     * The key is the profile name with HANDLE appended, e.g. p1HANDLE.
     */
    public String getProfileHandle(String profileName) {
        return mPreferences.getString(profileName + "HANDLE", null);
    }

    public String getProfileHandleMap() {
        String handleMap = mPreferences.getString("PROFILE_HANDLE_MAP", null);
        return handleMap;
    }

    /**
     * Parses the PROFILE_HANDLE_MAP JSON from saveProfileHandleMap into a new HashMap on each
     * call. Returns null when unset, and Gson throws on malformed JSON. Changes to the returned
     * map are not written back; save the JSON again to keep them.
     */
    public HashMap<String, String> getProfileHandle_MapObject() {
        String handleMap = mPreferences.getString("PROFILE_HANDLE_MAP", null);
        final Gson gson = new Gson();
        final Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        final HashMap<String, String> handle_app_map = gson.fromJson(handleMap, type);
        return handle_app_map;
    }

    /**
     * Reads whatever string sits under the bare id key. setProfileIdAndName and
     * storeProfileandSparkly both write that key, so the later write wins.
     */
    public String getProfileIdAndName(String activeProfileId) {
        String id = mPreferences.getString(activeProfileId, null);

        OHCLogger.d(TAG, "**** getActiveProfileId:: " + id);
        return id;
    }

    /**
     * Reads PROFILE_ENTRY as a set, or null before the first addProfileEntry.
     */
    public Set<String> getProfileList(Activity activity) {

        String str = getStringFromPreferences("PROFILE_ENTRY", null);
        return convertStringToArray(str);
    }

	/**
	 * The key is the profile id with UCLA appended, as written by setHandleForProfile, and the
	 * result is null when none is stored. A null profile throws NullPointerException.
	 */
	public String getProfileNameForUuid(Profile profile) {
		 String str = mPreferences.getString(profile.getProfileID() + "UCLA", null);
		 OHCLogger.d(TAG, "**** handle for profile " + profile.getProfileID() + " " + str);
         return str;
	}

    /**
     * Uses the same bare-id key as getProfileIdAndName, so both return the same stored string.
     */
    public String getProfileandSparkly(String id) {
        String value = mPreferences.getString(id, null);

        OHCLogger.d(TAG, "**** $$$$ get profile and sparkly:: " + id + "&" + value);

        return value;
    }

    /**
     * Reads the raw locale key, with the literal DEFAULT when absent.
     */
    public String getRecentAutoLanguageApplied(String locale) {
        String automatic = mPreferences.getString(locale, "DEFAULT");

        OHCLogger.d(TAG, "**** getLanguagePackVersion:: " + automatic);
        return automatic;
    }

    public String getRegionMismatchShownFor() {
        return mPreferences.getString("region_mismatch_shown_for", "");
    }

    public String getSecKey() {
        String value = mPreferences.getString("SEC_KEY", null);
        return value;
    }

    /**
     * Falls back to BR when Util.isAzulApp() is true and to US otherwise. Any stored region takes
     * precedence over either default.
     */
    public String getSelectedRegion() {

        String region = null;
        if (Util.isAzulApp()) {
            region = mPreferences.getString("selected_region", "BR");
        } else {
            region = mPreferences.getString("selected_region", "US");
        }
        OHCLogger.d(TAG, "**** getSelectedRegion: " + region);
        return region;
    }

    /**
     * Both branches read with a null default, so the result is null whenever no region was stored,
     * in either kind of app. This separates a region never chosen from the defaults
     * getSelectedRegion supplies.
     */
    public String getSelectedRegionWithoutDefault() {

        String region = null;
        if (Util.isAzulApp()) {
            region = mPreferences.getString("selected_region", null);
        } else {
            region = mPreferences.getString("selected_region", null);
        }
        OHCLogger.d(TAG, "**** getSelectedRegionWithoutDefault: " + region);
        return region;
    }

    public boolean getSharedDataConsentStatus() {
        boolean sharedDostaconsentstatus = mPreferences.getBoolean(
                "SHARED_DATA_CONSENT_MOMENT", false);

        OHCLogger.d(TAG, "**** getSharedDataConsentStatus:: " + sharedDostaconsentstatus);
        return sharedDostaconsentstatus;
    }

    public boolean getShowPrivacyUpdateDialog() {
        return mPreferences.getBoolean("show_privacy_update_dialog", false);
    }

    public boolean getShowTermsUpdateDialog() {
        boolean showTermsUpdate = mPreferences.getBoolean(
                "show_terms_update_dialog", false);

        OHCLogger.d(TAG, "**** getShowTermsUpdateDialog:: " + showTermsUpdate);
        return showTermsUpdate;
    }

    public int getShowingFragment() {
        int fragValue = mPreferences.getInt("Show_Fragment", 0);

        OHCLogger.d(TAG, "**** getShowingFragment:: " + fragValue);
        return fragValue;
    }

    /**
     * The keys Sound and SOUND_EFFECT_SETTING are separate, and both default to true.
     */
    public boolean getSoundSetting() {
        final boolean music = mPreferences.getBoolean("Sound", true);

        OHCLogger.d(TAG, "**** getSoundSetting:: " + music);
        return music;
    }

    public boolean getSoundSettingEnabled() {
        boolean enabled = mPreferences.getBoolean("SOUND_EFFECT_SETTING", true);
        OHCLogger.d(TAG, "**** getMissedBrushingNotificationSetting:: " + enabled);
        return enabled;
    }

    /**
     * Defaults to the literal 8:30 PM, not to a string resource as the weekday and weekend brush
     * times do.
     */
    public String getSparklyBedTime() {
        final String time = mPreferences.getString("Sparkly_Bedtime", "8:30 PM");

        OHCLogger.d(TAG, "**** GetSparklyBedTimeSetting:: " + time);
        return time;
    }

    public boolean getStoreValue() {
        return mPreferences.getBoolean("StoreValue", false);
    }

    /**
     * Public counterpart of getStringFromPreferences, used by getHandleList.
     */
    public String getStringHandleFromPreferences(final String key, final String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    /**
     * Returns NA when no terms version was stored.
     */
    public String getTermsAndConditionsVersion() {
        String version = mPreferences.getString("terms_version", "NA");

        OHCLogger.d(TAG, "**** getTermsAndConditionsVersion:: " + version);
        return version;
    }

    public Boolean getTermsConditions() {
        return mPreferences.getBoolean("terms_conditions", false);
    }

    public int getTradeUpEntryPath() {
        int fragValue = mPreferences.getInt("Tradeup_Entry",
                0);

        OHCLogger.d(TAG, "**** getTradeUpEntryPath:: " + fragValue);
        return fragValue;
    }

    /**
     * Returns an empty string when no uuid was stored.
     */
    public String getUUID() {
        return mPreferences.getString("uuid", "");
    }

    public String getUnSupportedLanguageShownFor() {
        String lang = mPreferences.getString(
                "unsupported_language_shown_for", "");
        return lang;
    }

    /**
     * Each of the four brush-time getters falls back to its matching string resource when unset,
     * so the default comes from the app's resources, not from a stored value.
     */
    public String getWeekdayEveningBrushTime() {
        final String time = mPreferences.getString("WeekdayEveningBrushTime",
                mContext.getString(StringResources.weekday_evening_brush_time));

        OHCLogger.d(TAG, "**** getWeekdayEveningBrushTime:: " + time);
        return time;
    }

    public String getWeekdayMorningBrushTime() {
        final String time = mPreferences.getString("WeekdayMorningBrushTime",
                mContext.getString(StringResources.weekday_morning_brush_time));

        OHCLogger.d(TAG, "**** getWeekdayMorningBrushTime:: " + time);
        return time;
    }

    public String getWeekendEveningBrushTime() {
        final String time = mPreferences.getString("WeekendEveningBrushTime",
                mContext.getString(StringResources.weekend_evening_brush_time));

        OHCLogger.d(TAG, "**** getWeekendEveningBrushTime:: " + time);
        return time;
    }

    public String getWeekendMorningBrushTime() {
        final String time = mPreferences.getString("WeekendMorningBrushTime",
                mContext.getString(StringResources.weekend_morning_brush_time));

        OHCLogger.d(TAG, "**** getWeekendMorningBrushTime:: " + time);
        return time;
    }

    /**
     * Returns null until setifUnity5XFirstTime has stored a value.
     */
    public String getifUnity5XFirstTime() {
        return mPreferences.getString("UNITY_UPGRADES", null);
    }

    public boolean isActionTakenOnDifferentUserLoginDialog() {
        boolean isLoggedIn = mPreferences.getBoolean("is_action_taken_on_different_user_login_dialog", false);

        return isLoggedIn;
    }

    public boolean isCOPPAConsentConfirmationRejected() {
        boolean coppaConsentStatus = mPreferences.getBoolean("coppa_confirmation_consent_rejected",
                false);

        OHCLogger.d(TAG, "**** isCOPPAConsentConfirmationRejected:: " + coppaConsentStatus);
        return coppaConsentStatus;
    }

    public boolean isCOPPAConsentRejected() {
        boolean coppaConsentStatus = mPreferences.getBoolean("coppa_consent_rejected",
                false);

        OHCLogger.d(TAG, "**** isCOPPAConsentRejected:: " + coppaConsentStatus);
        return coppaConsentStatus;
    }

    /**
     * Uses contains, so it turns true once setCOPPAConsentStatus has run with either value.
     * getCOPPAConsentStatus cannot show this because it defaults to false.
     */
    public boolean isCOPPAConsentSet() {
        return mPreferences.contains("COPPA_CONSENT");
    }

    public boolean isDataConsentGiven() {
        boolean isLoginMechanismNew = mPreferences.getBoolean("is_data_consent_given", false);

        return isLoginMechanismNew;
    }

    public boolean isDifferentUserLoggedIn() {
        boolean isLoginMechanismNew = mPreferences.getBoolean("is_different_user_logged_in", false);

        return isLoginMechanismNew;
    }

    public boolean isFwUpgradeEnabled() {
        OHCLogger.d(TAG, "**** isFwUpgradeEnabled:: ");
        return mPreferences.getBoolean("FW_UPGRADE_ENABLED", false);
    }

    /**
     * The key is the locale with PROGRESS appended, so it never collides with the raw-locale
     * entries. The boxed result is never null, because getBoolean returns a primitive.
     */
    public Boolean isLanguagePackDownloadInProgress(String locale) {

        final Boolean isComplete = mPreferences.getBoolean(locale + "PROGRESS", false);

        OHCLogger.d(TAG, "**** getLanguagePackVersion:: " + isComplete);
        return isComplete;
    }

    public boolean isLoggedInOnNewUDIPlatform() {
        boolean isLoginMechanismNew = mPreferences.getBoolean("is_logged_in_on_new_udi_platform", false);

        return isLoginMechanismNew;
    }

    public boolean isLoggedInOnV510() {
        boolean isLoginMechanismNew = mPreferences.getBoolean("is_logged_in_on_v510", false);

        return isLoginMechanismNew;
    }

    /**
     * The key is sessions_total_duration_updated_ plus the argument. The setter names its argument
     * profileId, so both calls must pass the same string.
     */
    public boolean isSessionDurationUpdatedForProfile(String profileName) {
        boolean sessionsUpdated = mPreferences.getBoolean("sessions_total_duration_updated_" + profileName, false);
        return sessionsUpdated;
    }

    public boolean isTCPPAccepted() {
        return mPreferences.getBoolean("TC_PP_STATUS", false);
    }

    public boolean isTencentPrivacyForMainlandChinaAccepted() {
        return mPreferences.getBoolean("TENCENT_PP_STATUS_MAINLAND_CHINA", false);
    }

    public boolean isUCLAUser() {
        boolean isUCLA = mPreferences.getBoolean("UCLA_USER", false);

        OHCLogger.d(TAG, "**** isUCLAUser:: " + isUCLA);
        return isUCLA;
    }

    /**
     * Public write helper that commits synchronously and returns true whatever commit reports.
     */
    public boolean putStringHandleInPreferences(final String str, final String key) {
        mPreferencesEditor.putString(key, str);
        mPreferencesEditor.commit();
        return true;
    }

    /**
     * Stores the map string as given, without checking its contents.
     */
    public void saveLanguageMap(String data) {
        mPreferencesEditor.putString("MAP", data);
        mPreferencesEditor.commit();
    }

    /**
     * Stores the JSON text that getProfileHandle_MapObject later parses.
     */
    public void saveProfileHandleMap(String profileHandleMapString) {
        mPreferencesEditor.putString("PROFILE_HANDLE_MAP", profileHandleMapString);
        mPreferencesEditor.commit();
    }

    public void set24HoursPassed(boolean check) {
        OHCLogger.d(TAG, "**** set24Hourscoppastate:: " + check);
        mPreferencesEditor.putBoolean("COPPA_24_HOURS_STATUS", check);
        mPreferencesEditor.commit();
    }

    public void setActiveProfileId(String id) {
        OHCLogger.d(TAG, "**** setActiveProfileId:: " + id);
        mPreferencesEditor.putString("ActiveProfileID", id);
        mPreferencesEditor.commit();
    }

    public void setActiveProfileImagePath(String imagePath) {
        OHCLogger.d(TAG, "**** setActiveProfileImagePath:: " + imagePath);
        mPreferencesEditor.putString("ActiveProfileImagePath", imagePath);
        mPreferencesEditor.commit();
    }

    public void setActiveProfileIndex(int index) {
        OHCLogger.d(TAG, "**** setActiveProfileIndex:: " + index);
        mPreferencesEditor.putInt("ActiveProfileIndex", index);
        mPreferencesEditor.commit();
    }

    public void setActiveProfileName(String name) {
        OHCLogger.d(TAG, "**** setActiveProfileName:: " + name);
        mPreferencesEditor.putString("ActiveProfileName", name);
        mPreferencesEditor.commit();
    }

    public void setAnalyticsConsentShown(boolean shown) {
        mPreferencesEditor.putBoolean(UPDATED_ANALYTICS_CONSENT_SHOWN, shown);
        mPreferencesEditor.commit();
    }

    public void setAnalyticsConsentState(int state) {
        OHCLogger.d(TAG, "**** setAnalyticsConsentSwitchStatus:: " + state);
        mPreferencesEditor.putInt("analyticsConsentState", state);
        mPreferencesEditor.commit();
    }

    public void setAppStartTime(long time) {
        OHCLogger.d(TAG, "**** appStartTime:: " + time);
        mPreferencesEditor.putLong("APP_START_TIME", time);
        mPreferencesEditor.commit();
    }

    /**
     * Reads rather than writes: it returns the string under the raw locale key, or null. The
     * matching write is getAutomaticDownlaoded.
     */
    public String setAutomaticDownlaoded(String locale) {

        final String isAutomatic = mPreferences.getString(locale, null);

        OHCLogger.d(TAG, "**** getLanguagePackVersion:: " + isAutomatic);
        return isAutomatic;
    }

    public void setBrushingHeadNotification(boolean enable) {

        OHCLogger.d(TAG, "**** setBrushingHeadNotification:: " + enable);
        mPreferencesEditor.putBoolean("BrushingHeadNotification", enable);
        mPreferencesEditor.commit();
    }

    public void setBrushingReminderSwitch(boolean set) {
        OHCLogger.d(TAG, "**** setBrushingReminderSwitch:: " + set);
        mPreferencesEditor.putBoolean("BrushingReminder", set);
        mPreferencesEditor.commit();
    }

    public void setBrushingRoutineReminder(boolean set) {

        OHCLogger.d(TAG, "**** setBrushingRoutineReminder:: " + set);
        mPreferencesEditor.putBoolean("brushing_routine_reminder", set);
        mPreferencesEditor.commit();
    }

    public void setCOPPAConsentConfirmationClicked(boolean check) {
        OHCLogger.d(TAG, "**** setCOPPAConsentStatus:: " + check);
        mPreferencesEditor.putBoolean("COPPA_CONFIRMATION_CLICKED", check);
        mPreferencesEditor.commit();
    }

    public void setCOPPAConsentConfirmationConsentStatus(boolean check) {
        OHCLogger.d(TAG, "**** setCOPPAConsentStatus:: " + check);
        mPreferencesEditor.putBoolean("COPPA_CONFIRMATION_CONSENT", check);
        mPreferencesEditor.commit();
    }

    public void setCOPPAConsentConfirmationRejected(boolean check) {
        OHCLogger.d(TAG, "**** setCOPPAConsentConfirmationRejected:: " + check);
        mPreferencesEditor.putBoolean("coppa_confirmation_consent_rejected", check);
        mPreferencesEditor.commit();
    }

    public void setCOPPAConsentRejected(boolean check) {
        OHCLogger.d(TAG, "**** setCOPPAConsentRejected:: " + check);
        mPreferencesEditor.putBoolean("coppa_consent_rejected", check);
        mPreferencesEditor.commit();
    }

    /**
     * Storing either value makes isCOPPAConsentSet return true from then on, because no method in
     * this class removes the key.
     */
    public void setCOPPAConsentStatus(boolean check) {
        OHCLogger.d(TAG, "**** setCOPPAConsentStatus:: " + check);
        mPreferencesEditor.putBoolean("COPPA_CONSENT", check);
        mPreferencesEditor.commit();
    }

    public void setClick(boolean check) {
        mPreferencesEditor.putBoolean(BUTTON_CLICK, check);
        mPreferencesEditor.commit();
    }

    public void setCoppaConfirmationV1Status(boolean status) {
        mPreferencesEditor.putBoolean("coppa_confirmation_v1_status", status);
        mPreferencesEditor.commit();
    }

    public void setCoppaMigrationStatus(boolean status) {
        OHCLogger.d(TAG, "**** setCoppamigrationstatus:: " + status);
        mPreferencesEditor.putBoolean("COPPA_MIGRATION_STATUS", status);
        mPreferencesEditor.commit();
    }

    public void setCoppaV1Status(boolean status) {
        mPreferencesEditor.putBoolean("coppa_v1_status", status);
        mPreferencesEditor.commit();
    }

    public void setCreatorandSubjectId(String id) {
        OHCLogger.d(TAG, " creator and subject idcreator id  " + id);
        mPreferencesEditor.putString("CREATOR_SUBJECT_ID", id);
        mPreferencesEditor.commit();
    }

    /**
     * Stores an int under the raw locale key. A later string write from a language setter on the
     * same locale replaces it, and reading it back with the other type throws ClassCastException.
     */
    public void setCreditRequestPerProfile(String locale, int value) {

        mPreferencesEditor.putInt(locale, value);
        mPreferencesEditor.commit();
    }

    /**
     * Overwrites the shared raw-locale string entry read by getCurrentLangauage.
     */
    public void setCurrentLanguage(String locale, String automatic) {

        OHCLogger.d(TAG, "**** setLanguagePackVersion:: " + automatic);
        mPreferencesEditor.putString(locale, automatic);
        mPreferencesEditor.commit();
    }
    public void setCurrentRegistrationCall(int call) {
        mPreferencesEditor.putInt("register_call", call);
        mPreferencesEditor.commit();
    }

    public void setDBFetchInProgress(boolean set) {
        mPreferencesEditor.putBoolean("DB_FETCH_STATUS", set);
        mPreferencesEditor.commit();
    }

    public void setDailyBrushingNotification(boolean enable) {

        OHCLogger.d(TAG, "**** setDailyBrushingNotification:: " + enable);
        mPreferencesEditor.putBoolean("DailyBrushingNotification", enable);
        mPreferencesEditor.commit();
    }

    public void setDateForNotification(String date) {
        mPreferencesEditor.putString("datevalue", date);
        mPreferencesEditor.commit();
    }

    public void setDurationAtLastReplacedBrushing(String profileId, int duration) {
        mPreferencesEditor.putInt("DURATION_LAST_REPLACED_" + profileId, duration);
        mPreferencesEditor.commit();
    }

    /**
     * Holds a single profile id, so storing another id replaces the previous one.
     */
    public void setEuDataFileCreatedForProfile(String profileID) {
        mPreferencesEditor.putString("eu_data_file_created_for_profile", profileID);
        mPreferencesEditor.commit();
    }

    /**
     * Exceptions from the write are caught and dropped, and the method returns normally either
     * way.
     */
    public void setFirstTimePinSet(boolean status) {
        try {
            mPreferencesEditor.putBoolean("FIRST_TIME_PIN", status);
            mPreferencesEditor.commit();
        } catch (Exception e) {
        }
    }

    public void setHandleAssociationResetChecked(String serial, int value) {
        mPreferencesEditor.putInt("handle_connection_date_corrected_" + serial, value);
        mPreferencesEditor.commit();

    }

    public void setHandleFirmwarVersion(String uuid, String firmwareVersion) {
        OHCLogger.d(TAG, "**** handle uuid :: " + uuid + " handle firmwareVersion " + firmwareVersion);
        mPreferencesEditor.putString(uuid + "HANDLE_FIRMWARE_VERSION", firmwareVersion);
        mPreferencesEditor.commit();
    }

    /**
     * The key is the profile id with UCLA appended, as read by getProfileNameForUuid. A null
     * profile throws before the write.
     */
    public void setHandleForProfile(Profile profile, String handleName) {
        OHCLogger.d(TAG, "**** handle for profile " + profile.getProfileID() + " " + handleName);
        mPreferencesEditor.putString(profile.getProfileID() + "UCLA", handleName);
        mPreferencesEditor.commit();
    }

    /**
     * The key is the uuid with SERIAL_UCLA appended, as read by getHandleidForSerial.
     */
    public void setHandleidForSerial(String uuid, String handleId) {
        OHCLogger.d(TAG, "**** handle uuid :: " + uuid + " handle serial " + handleId);
        mPreferencesEditor.putString(uuid + "SERIAL_UCLA", handleId);
        mPreferencesEditor.commit();
    }

    public void setHomeCountry(String code) {
        OHCLogger.d(TAG, "**** setHomeCountry:: " + code);
        mPreferencesEditor.putString("homeCountry", code);
        mPreferencesEditor.commit();
    }

    /**
     * As with the other caught writes, an exception leaves the earlier IV_KEY value in place and
     * is not reported.
     */
    public void setIV(String iv) {
        try {
            mPreferencesEditor.putString("IV_KEY", iv);
            mPreferencesEditor.commit();
        } catch (Exception e) {
        }
    }

    public void setIfUCLAUser(boolean isUCLA) {
        OHCLogger.d(TAG, "**** isUCLAUser:: " + isUCLA);
        mPreferencesEditor.putBoolean("UCLA_USER", isUCLA);
        mPreferencesEditor.commit();
    }

    /**
     * Builds NOTIFICATION_PROFILE_KEY_ plus profileName, which is the same key getIntWithProfile
     * builds from its id argument.
     */
    public void setIntWithProfile(String profileName, int notificationID) {
        mPreferencesEditor.putInt(NOTIFICATION_PROFILE_KEY + profileName, notificationID);
        mPreferencesEditor.commit();
    }

    public void setIsActionTakenOnDifferentUserLoginDialog(boolean status) {
        mPreferencesEditor.putBoolean("is_action_taken_on_different_user_login_dialog", status);
        mPreferencesEditor.commit();
    }

    /**
     * Stores a boolean under the raw locale key; see getIsAutomatic for the type clash with the
     * string setters on that key.
     */
    public void setIsAutomatic(String locale, boolean isAutomatic) {
        OHCLogger.d(TAG, "**** setLanguagePackVersion:: " + isAutomatic);
        mPreferencesEditor.putBoolean(locale, isAutomatic);
        mPreferencesEditor.commit();
    }

    public void setIsDataConsentGiven(boolean status) {
        mPreferencesEditor.putBoolean("is_data_consent_given", status);
        mPreferencesEditor.commit();
    }

    public void setIsDifferentUserLoggedIn(boolean newUDI) {
        mPreferencesEditor.putBoolean("is_different_user_logged_in", newUDI);
        mPreferencesEditor.commit();
    }

    /**
     * Takes a boxed Boolean, so a null argument throws NullPointerException on unboxing in
     * putBoolean, after the log line and before anything is staged.
     */
    public void setIsFwUpgradeEnabled(Boolean status) {
        OHCLogger.d(TAG, "**** setIsFwUpgradeEnabled:: " + status);
        mPreferencesEditor.putBoolean("FW_UPGRADE_ENABLED", status);
        mPreferencesEditor.commit();
    }

    public void setIsLoggedInOnNewUDIPlatform(boolean newUDI) {
        mPreferencesEditor.putBoolean("is_logged_in_on_new_udi_platform", newUDI);
        mPreferencesEditor.commit();
    }

    public void setIsLoggedInOnV510(boolean newUDI) {
        mPreferencesEditor.putBoolean("is_logged_in_on_v510", newUDI);
        mPreferencesEditor.commit();
    }

    public void setIsParentPinSet(boolean status) {
        mPreferencesEditor.putBoolean("ParentPinSet", status);
        mPreferencesEditor.commit();
    }

    public void setIsS4kPaired(boolean isPaired) {
        mPreferencesEditor.putBoolean("S4kPaired", isPaired);
        mPreferencesEditor.commit();
    }

    /**
     * A null status throws on unboxing before the write. The key is REALTIME_AWARD_ACHIEVED_ plus
     * the profile name.
     */
    public void setIsShowingMilestoneAchieved(Boolean status, String profileName) {
        OHCLogger.d(TAG, "**** setIsShowingMilestoneAchieved:: " + status);
        mPreferencesEditor.putBoolean(REALTIME_AWARD_ACHIEVED + profileName, status);
        mPreferencesEditor.commit();
    }

    /**
     * A null status throws on unboxing. The key is REALTIME_AWARD_ plus the entry name and
     * overlaps with the milestone keys, as getIsShowingTwoDaysAwayRealtimeAward describes.
     */
    public void setIsShowingTwoDaysAwayRealtimeAward(Boolean status, String entryName) {
        OHCLogger.d(TAG, "**** setIsShowingTwoDaysAwayRealtimeAward:: " + status);
        mPreferencesEditor.putBoolean(REALTIME_AWARD + entryName, status);
        mPreferencesEditor.commit();
    }

    /**
     * The key is the locale with PROGRESS appended, as read by isLanguagePackDownloadInProgress. A
     * null argument throws on unboxing.
     */
    public void setLanguagePackDownloadInProgress(String locale, Boolean isComplete) {

        OHCLogger.d(TAG, "**** setLanguagePackVersion:: " + isComplete);
        mPreferencesEditor.putBoolean(locale + "PROGRESS", isComplete);
        mPreferencesEditor.commit();
    }

    /**
     * Overwrites the raw locale entry, which the language strings, current, last-selected and
     * auto-applied language methods share.
     */
    public void setLanguagePackVersion(String locale, String version) {
        OHCLogger.d(TAG, "**** setLanguagePackVersion:: " + version);
        mPreferencesEditor.putString(locale, version);
        mPreferencesEditor.commit();
    }

    /**
     * Writes to the same raw locale key as setLanguagePackVersion, so for one locale the two
     * values replace each other.
     */
    public void setLanguageStrings(String locale, String token) {
        OHCLogger.d(TAG, "**** setLanguagePackVersion:: " + token);
        mPreferencesEditor.putString(locale, token);
        mPreferencesEditor.commit();
    }

    /**
     * Stores the time as text, e.g. 12345 becomes "12345". A null Long becomes the text "null",
     * which getLastBrushedTime cannot parse.
     */
    public void setLastBrushedTime(Long currentTime, String profileName) {
        OHCLogger.d(TAG, "**** setLastBrushedTime: " + currentTime);
        mPreferencesEditor.putString(profileName, "" + currentTime);
        mPreferencesEditor.commit();
    }

    public void setLastBrushingSessionCalculatedTime(String profileId,
            String calculatedTime) {
        mPreferencesEditor.putString("sessions_total_calculated_time_" + profileId,
                calculatedTime);
        mPreferencesEditor.commit();
    }

    public void setLastNotificationTimeMillis(String entryName, long millis) {
        mPreferencesEditor.putLong(PROFILE_NAME + entryName, millis);
        mPreferencesEditor.commit();

    }

    public void setLastParentEntryPin(String lastParentPin) {
        OHCLogger.d(TAG, "**** setLastParentEntryPin:: " + lastParentPin);
        mPreferencesEditor.putString("ParentEntryPin", lastParentPin);
        mPreferencesEditor.commit();
    }

    /**
     * Shares the raw locale key with the other language string setters.
     */
    public void setLastSelectedLanguage(String locale, String automatic) {

        OHCLogger.d(TAG, "**** setLanguagePackVersion:: " + automatic);
        mPreferencesEditor.putString(locale, automatic);
        mPreferencesEditor.commit();
    }

    public void setLastStoredAppVersionCode(int versionCode) {
        mPreferencesEditor.putInt("LAST_STORED_VERSION_CODE", versionCode);
        mPreferencesEditor.commit();
    }

    public void setLastStoredAppVersionCodeForUnsynched(int versionCode) {
        mPreferencesEditor.putInt("LAST_STORED_VERSION_CODE_FOR_UNSYNCHED", versionCode);
        mPreferencesEditor.commit();
    }

    public void setLastStoredSessionId(int sessionId) {
        OHCLogger.d(TAG, "$$$Last stored session id " + sessionId);
        mPreferencesEditor.putInt("LAST_STORED_SESSION_ID", sessionId);
        mPreferencesEditor.commit();
    }

    public void setLastVersionCode(int versionCode) {
        mPreferencesEditor.putInt("VERSION_CODE_SI", versionCode);
        mPreferencesEditor.commit();
    }

    /**
     * Stores the argument as given; getLegalConsentStatus returns its inverse.
     */
    public void setLegalConsentStatus(boolean enable) {
        OHCLogger.d(TAG, "**** setCOPPAAgeConsentStatus:: " + enable);
        mPreferencesEditor.putBoolean("COPPA_AGE_CONSENT", enable);
        mPreferencesEditor.commit();
    }

    public void setLowModeForNotification(boolean set) {
        mPreferencesEditor.putBoolean("lowmodevalue", set);
        mPreferencesEditor.commit();
    }

    /**
     * Writes the single global key "json", replacing any earlier value whichever profile it
     * belonged to.
     */
    public void setMileStoneForProfile(String json) {
        mPreferencesEditor.putString("json", json);
        mPreferencesEditor.commit();
    }

    public void setMissedBrushingNotificationSetting(boolean enable) {
        OHCLogger.d(TAG, "**** setMissedBrushingNotificationSetting:: " + enable);
        mPreferencesEditor.putBoolean("MissedBrushingNotification", enable);
        mPreferencesEditor.commit();
    }

    public void setMissedBrushingReminderTime(String time) {
        OHCLogger.d(TAG, "**** setMissedBrushingReminderTime:: " + time);
        mPreferencesEditor.putString("MissedBrushingReminderTime", time);
        mPreferencesEditor.commit();
    }

    public void setMusicSetting(boolean set) {
        OHCLogger.d(TAG, "**** setMusicSetting:: " + set);
        mPreferencesEditor.putBoolean("Music", set);
        mPreferencesEditor.commit();
    }

    /**
     * Sets the flag that decides which decode path getParentPin takes for the stored PIN.
     */
    public void setNewEncryption(boolean status) {
        try {
            mPreferencesEditor.putBoolean("NEW_ENCRYPTION", status);
            mPreferencesEditor.commit();
        } catch (Exception e) {
        }
    }

    public void setOriginalDeviceLocale(String language) {

        OHCLogger.d(TAG, "**** setLanguagePackVersion:: " + language);
        mPreferencesEditor.putString("ORIGINAL_DEVICE_LOCALE", language);
        mPreferencesEditor.commit();
    }

    /**
     * Always encodes with AESUtils.encodeString and does not set NEW_ENCRYPTION itself. Because
     * getParentPin picks its decode path from that flag, the flag has to be set to match. If
     * encoding throws, nothing is staged and the earlier PIN remains.
     */
    public void setParentPin(String parentPin) {
        try {
                mPreferencesEditor.putString("ParentPin", AESUtils.encodeString(parentPin,mContext));
                mPreferencesEditor.commit();

        } catch (Exception e) {
        }
    }

    public void setParentalConsentCall(boolean status) {
        mPreferencesEditor.putBoolean("parental_consent", status);
        mPreferencesEditor.commit();
    }

    public void setPreviousPage(String pageName) {
        mPreferencesEditor.putString("Previous_Fragment", pageName);
        mPreferencesEditor.commit();
    }

    public void setPreviousPageNameForTagging(String pageName) {
        mPreferencesEditor.putString("previous_page_name_tagging", pageName);
        mPreferencesEditor.commit();
    }

    public void setPrivacyPolicy(Boolean enable) {

        mPreferencesEditor.putBoolean("privacy_policy", enable);
        mPreferencesEditor.commit();
    }

    public void setPrivacyVersion(String version) {
        mPreferencesEditor.putString("privacy_version", version);
        mPreferencesEditor.commit();
    }

    public void setProfileHandle(String profileName, String handleValue) {
        mPreferencesEditor.putString(profileName + "HANDLE", handleValue);
        mPreferencesEditor.commit();
    }

    /**
     * Writes the name under the bare id key, the same key storeProfileandSparkly writes and
     * getProfileandSparkly reads.
     */
    public void setProfileIdAndName(String activeProfileId, String name) {
        OHCLogger.d(TAG, "**** setActiveProfileId:: " + activeProfileId);
        mPreferencesEditor.putString(activeProfileId, name);
        mPreferencesEditor.commit();
    }

    /**
     * Shares the raw locale key with the other language string setters.
     */
    public void setRecentAutoLanguageApplied(String locale, String automatic) {
        OHCLogger.d(TAG, "**** setLanguagePackVersion:: " + automatic);
        mPreferencesEditor.putString(locale, automatic);
        mPreferencesEditor.commit();
    }

    public void setRegionMismatchShownFor(String requiredRegion) {
        mPreferencesEditor.putString("region_mismatch_shown_for", requiredRegion);
        mPreferencesEditor.commit();
    }

    public void setSecKey(String value) {
        try {
            mPreferencesEditor.putString("SEC_KEY", value);
            mPreferencesEditor.commit();

        } catch (Exception e) {
        }

    }

    /**
     * Once stored, this value takes precedence over the BR and US defaults in getSelectedRegion.
     */
    public void setSelectedRegion(String region) {
        OHCLogger.d(TAG, "**** setSelectedRegion: " + region);
        mPreferencesEditor.putString("selected_region", region);
        mPreferencesEditor.commit();
    }

    public void setSessionDurationUpdatedForProfile(String profileId, boolean updated) {
        mPreferencesEditor.putBoolean("sessions_total_duration_updated_" + profileId, updated);
        mPreferencesEditor.commit();
    }

    public void setSharedDataConsentStatus(boolean text) {
        OHCLogger.d(TAG, "**** setSharedDataConsentStatus:: " + text);
        mPreferencesEditor.putBoolean("SHARED_DATA_CONSENT_MOMENT", text);
        mPreferencesEditor.commit();
    }

    public void setShowPrivacyUpdateDialog(final boolean showPrivacyUpdate) {
        mPreferencesEditor.putBoolean("show_privacy_update_dialog", showPrivacyUpdate);
        mPreferencesEditor.commit();
    }

    public void setShowTermsUpdateDialog(final boolean showTermsUpdate) {
        OHCLogger.d(TAG, "**** setShowTermsUpdateDialog:: " + showTermsUpdate);
        mPreferencesEditor.putBoolean("show_terms_update_dialog", showTermsUpdate);
        mPreferencesEditor.commit();
    }

    public void setShowingFragment(int frag) {
        OHCLogger.d(TAG, "**** setShowingFragment:: " + frag);
        mPreferencesEditor.putInt("Show_Fragment", frag);
        mPreferencesEditor.commit();
    }

    public void setSoundSetting(boolean set) {
        OHCLogger.d(TAG, "**** setSoundSetting:: " + set);
        mPreferencesEditor.putBoolean("Sound", set);
        mPreferencesEditor.commit();
    }

    public void setSoundSettingEnabled(boolean enable) {
        OHCLogger.d(TAG, "**** setMissedBrushingNotificationSetting:: " + enable);
        mPreferencesEditor.putBoolean("SOUND_EFFECT_SETTING", enable);
        mPreferencesEditor.commit();
    }

    public void setSparklyBedTime(String time) {
        OHCLogger.d(TAG, "**** setSparklyBedTimeSetting:: " + time);
        mPreferencesEditor.putString("Sparkly_Bedtime", time);
        mPreferencesEditor.commit();
    }

    public void setStorevalue(boolean status) {
        mPreferencesEditor.putBoolean("StoreValue", status);
        mPreferencesEditor.commit();
    }

    /**
     * Persists only the ordinal. A null errorState throws NullPointerException before any write.
     */
    public void setSyncErrorStateEnum(SyncErrorState errorState) {
        mPreferencesEditor.putInt("sync_error_state", errorState.ordinal());
        mPreferencesEditor.commit();
    }

    public void setTCPPStatus(boolean accepted) {
        mPreferencesEditor.putBoolean("TC_PP_STATUS", accepted);
        mPreferencesEditor.commit();
    }

    public void setTencentPrivacyForMainlandChinaStatus(boolean accepted) {
        mPreferencesEditor.putBoolean("TENCENT_PP_STATUS_MAINLAND_CHINA", accepted);
        mPreferencesEditor.commit();
    }

    public void setTermsAndConditionsVersion(String version) {
        OHCLogger.d(TAG, "**** setTermsAndConditionsVersion:: " + version);
        mPreferencesEditor.putString("terms_version", version);
        mPreferencesEditor.commit();
    }

    public void setTermsConditions(boolean enable) {
        mPreferencesEditor.putBoolean("terms_conditions", enable);
        mPreferencesEditor.commit();
    }

    public void setTradeUpEntryPath(int comeFromPath) {
        OHCLogger.d(TAG, "**** setTradeUpEntryPath:: " + comeFromPath);
        mPreferencesEditor.putInt("Tradeup_Entry", comeFromPath);
        mPreferencesEditor.commit();
    }

    public void setUUID(String uuid) {
        mPreferencesEditor.putString("uuid", uuid);
        mPreferencesEditor.commit();
    }

    public void setUnSupportedLanguageShownFor(String lang) {
        mPreferencesEditor.putString("unsupported_language_shown_for", lang);
        mPreferencesEditor.commit();
    }

    public void setWeekdayEveningBrushTime(String time) {
        OHCLogger.d(TAG, "**** setWeekdayEveningBrushTime:: " + time);
        mPreferencesEditor.putString("WeekdayEveningBrushTime", time);
        mPreferencesEditor.commit();
    }

    public void setWeekdayMorningBrushTime(String time) {
        OHCLogger.d(TAG, "**** setWeekdayMorningBrushTime:: " + time);
        mPreferencesEditor.putString("WeekdayMorningBrushTime", time);
        mPreferencesEditor.commit();
    }

    public void setWeekendEveningBrushTime(String time) {
        OHCLogger.d(TAG, "**** setWeekendEveningBrushTime:: " + time);
        mPreferencesEditor.putString("WeekendEveningBrushTime", time);
        mPreferencesEditor.commit();
    }

    public void setWeekendMorningBrushTime(String time) {
        OHCLogger.d(TAG, "**** setWeekendMorningBrushTime:: " + time);
        mPreferencesEditor.putString("WeekendMorningBrushTime", time);
        mPreferencesEditor.commit();
    }

    public void setifUnity5XFirstTime(String yesOk) {
        mPreferencesEditor.putString("UNITY_UPGRADES", yesOk);
        mPreferencesEditor.commit();
    }

    /**
     * Stores milliseconds since the epoch from Date.getTime(). A null date throws
     * NullPointerException before the write.
     */
    public void storeConsentGivenTimestamp(Date date) {
        OHCLogger.d(TAG, "**** setCOPPAConsentStatus:: " + date);
        mPreferencesEditor.putLong("CONSENT_GIVEN_TIME", date.getTime());
        mPreferencesEditor.commit();
    }

    /**
     * Appends with the same comma scheme as addBrushingList, to UCLA_OFFLINE_DUPLICATE_BRUSHING,
     * and returns true whatever commit reports.
     */
    public boolean storeDuplicateOfflineBrushingList(final String entry) {
        String oldEntry = getStringFromPreferences("UCLA_OFFLINE_DUPLICATE_BRUSHING", null);

        String newEntry = null;
        if (oldEntry != null) {
            newEntry = oldEntry + "," + entry;
        } else {
            newEntry = entry;
        }

        final boolean ok = putBrushingInPref(newEntry, "UCLA_OFFLINE_DUPLICATE_BRUSHING");
        return ok;
    }

    /**
     * Returns true whatever commit reports. The bare serial key is shared with storeHandleStatus.
     */
    public boolean storeHandleRegDate(String serial, String date) {
        mPreferencesEditor.putString(serial, date);
        mPreferencesEditor.commit();

        return true;
    }

    /**
     * Stores the state's toString() text under the bare serial, so getHandleStatus returns that
     * text, not the enum. A null state throws NullPointerException.
     */
    public void storeHandleStatus(String serial, RegistrationState state) {
        mPreferencesEditor.putString(serial, state.toString());
        mPreferencesEditor.commit();
    }

    /**
     * Serializes the list with Gson. A null list is written as the text "null", which
     * getLanguageListObject parses back to null.
     */
    public void storeLanguageListObject(List<Language> languageList) {
        final Gson gson = new Gson();

        final String json = gson.toJson(languageList);
        mPreferencesEditor.putString("JSON_OBJECT_LANGUAGE_LSIT", json);
        mPreferencesEditor.commit();
    }

    /**
     * Joins the two parts with an underscore, e.g. sessionId 12 and appversion 5.1 store "12_5.1".
     * The value is staged before the log line and committed after it.
     */
    public void storeLastReadSession(int sessionId, String appversion) {

        mPreferencesEditor.putString("LAST_READ_SESSION_UPDATE", Integer.toString(sessionId) + "_"
                + appversion);
        OHCLogger.d(TAG, "**** LAST_READ_SESSION_UPDATE:: " + Integer.toString(sessionId) + "_"
                + appversion);
        mPreferencesEditor.commit();
    }

    /**
     * Writes under the bare id key shared with setProfileIdAndName, so whichever of the two runs
     * last determines what both getters return.
     */
    public void storeProfileandSparkly(String id, String profileName) {
        OHCLogger.d(TAG, "**** $$$$ store profile and sparkly:: " + id + "&" + profileName);
        mPreferencesEditor.putString(id, profileName);
        mPreferencesEditor.commit();
    }
}
