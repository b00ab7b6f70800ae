/*
 * Reads and writes kids' profile rows through a ContentResolver at
 * DBConstants.PROFILE_CONTENT_URI. Each query method builds a selection (by uuid, name or profile
 * handle, mostly limited to deleteStatus 0), runs it, and passes the cursor to one of the private
 * mappers. A mapper copies each column into a new Profile, deserializes the blob columns through
 * SerializeHelper and closes the cursor itself. Write methods turn a Profile into ContentValues
 * for insert, update or delete, and storeProfileMoment merges locally kept fields of an existing
 * row into an incoming profile before writing it. Instances hold no state, so methods can be
 * called in any order.
 */
package com.philips.cl.di.ohc.kids.model.profile;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.philips.cl.di.ohc.kids.model.profileParentalAward.ProfileParentalAwardContainer;
import com.philips.cl.di.ohc.kids.model.provider.DBConstants;
import com.philips.cl.di.ohc.kids.utils.FilesHelper;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SerializeHelper;
import com.philips.ohc.kids.commonbrushing.OKBSBrushingHistoryCompressed;
import com.philips.ohc.kids.commonbrushing.OKBSBrushingSessionTotals;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * ProfileMoment Container for store and retrieve.
 */
public class ProfileContainer {
    /**
     * Log tag used by every log call in this class except the brushing history log, which uses its
     * own tag.
     */
    private static final String TAG = "ProfileContainer";

    /**
     * Create ProfileMoment List from cursor.
     * 
     * @param cursor
     *            {@link Cursor}
     * @return the profiles read from the cursor, in reverse order.
     */
    private ArrayList<Profile> cursorToProfile(final Cursor cursor) {
        // Maps every row of the cursor to a Profile, including the brushing blobs and
        // deleteStatus, and takes ownership of the cursor. It closes the cursor before returning,
        // so callers must not touch it afterwards.
        Profile profileMoment;
        final ArrayList<Profile> profileList = new ArrayList<Profile>();
        OHCLogger.v(TAG, "cursorToProfile*** " + cursor.getCount());
        // On an empty cursor isAfterLast is already true after moveToFirst, so the loop never runs
        // and an empty list is returned rather than null.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            profileMoment = new Profile();
            profileMoment.setProfileID(cursor.getString(cursor.getColumnIndex("uuid")));
            profileMoment.setUserName(cursor.getString(cursor.getColumnIndex("name")));
            profileMoment.setSmiggle(cursor.getString(cursor.getColumnIndex("smiggle")));
            profileMoment.setUserImage(cursor.getString(cursor.getColumnIndex("user_image")));
            profileMoment.setTotalContinousDays((cursor.getInt(cursor.getColumnIndex("total_continous_days"))));
            profileMoment
                    .setTotalBrushingDuration((cursor.getInt(cursor.getColumnIndex("total_brushing_duration"))));
            profileMoment.setStartDate(cursor.getString(cursor.getColumnIndex("start_date")));
            profileMoment.setStartDateLocal(cursor.getString(cursor.getColumnIndex("start_date_local")));
            profileMoment.setAwardUuid(cursor.getString(cursor.getColumnIndex("award_uuid")));
            profileMoment.setlevel(cursor.getInt(cursor.getColumnIndex("level")));
            profileMoment.setCreditDescShown(cursor.getInt(cursor.getColumnIndex("credit_desc")));
            profileMoment.setCreditsRequested(cursor.getInt(cursor.getColumnIndex("credit_req_count")));
            profileMoment.setBrushHeadMinutes(cursor.getInt(cursor.getColumnIndex("brush_head_minutes")));
            profileMoment.setHandle(cursor.getString(cursor.getColumnIndex("profile_handle_uuid")));
            // The traits column is a blob, not text, and is turned back into a String by
            // SerializeHelper.
            profileMoment.setTraits( SerializeHelper.deserializeString(cursor.getBlob(cursor.getColumnIndex("traits"))) );
            profileMoment.setMomentId(cursor.getString(cursor.getColumnIndex("momentId")));
            profileMoment.setMomentVersion(cursor.getInt(cursor.getColumnIndex("momentVersion")));
            profileMoment.setMomentCreatedDate(cursor.getString(cursor.getColumnIndex("momentCreatedDate")));
            profileMoment.setMomentLastModifiedDate(cursor.getString(cursor.getColumnIndex("momentLastModifiedDate")));
            // The integer column becomes a boolean: any value above 0 means synced, while 0 or a
            // negative value means not synced.
            profileMoment.setSyncState(cursor.getInt(cursor.getColumnIndex("syncState")) > 0);
            profileMoment.setDeleteStatus(cursor.getInt(cursor.getColumnIndex("deleteStatus")));
            // The summary blobs are deserialized into Object and cast, so a blob that holds
            // another type fails here with a ClassCastException.
            profileMoment.setAllBrushingSessions((OKBSBrushingSessionTotals) SerializeHelper.deserializeObjectProfileData(cursor
                    .getBlob(cursor.getColumnIndex("brushing_summary_all"))));
            profileMoment
                    .setBrushingSessionsAfterS4kHandle((OKBSBrushingSessionTotals) SerializeHelper.deserializeObjectProfileData(cursor
                            .getBlob(cursor.getColumnIndex("brushing_summary_sfk"))));
            // The brushing history is read by the shared helper so that the list mapper and the
            // single-row mappers fill it the same way.
            setProfileBrushingHistory(cursor, profileMoment);
            profileList.add(profileMoment);
            cursor.moveToNext();
        }
        cursor.close();
        // Rows are collected in cursor order and then reversed, so for rows A, B, C the caller
        // receives [C, B, A].
        Collections.reverse(profileList);
        return profileList;
    }

    /**
     * Deserializes the brushing_history blob of the current row and stores three views of it on
     * the profile: the SFK-enabled summary, the date-to-data map and the compressed object itself.
     * The cursor must already be on a valid row.
     */
    private static void setProfileBrushingHistory(final Cursor cursor, final Profile profileMoment) {
        OKBSBrushingHistoryCompressed profileBrushingHistory = (OKBSBrushingHistoryCompressed) SerializeHelper
                .deserializeObjectProfileData(cursor.getBlob(cursor.getColumnIndex("brushing_history")));
        OHCLogger.d("SerializeHelper", "deserializeObject:: profileBrushingHistory is:" + profileBrushingHistory);
        // A missing or unreadable blob gives null. An empty history object replaces it, so the
        // getters below are called on an object instead of throwing NullPointerException.
        if (null == profileBrushingHistory) {
            profileBrushingHistory = new OKBSBrushingHistoryCompressed();
        }

        final Map profileHistory = profileBrushingHistory
                .getDateToBrushingDataMap();

        profileMoment.setSfkEnabledDateBrushingSummary(profileBrushingHistory.getSfkEnabledDateBrushingSummary());
        profileMoment.setBrushingHistory(profileHistory);
        profileMoment.setBrushingHistoryCompressed(profileBrushingHistory);

    }

    /**
     * Create a single ProfileMoment from cursor, without the delete status.
     * 
     * @param cursor
     *            {@link Cursor}
     * @return the profile read from the first row.
     */
    private Profile singleCursorToDuplicateProfile(final Cursor cursor) {
        // Same mapping as singleCursorToProfile but without the deleteStatus column, so the
        // returned profile keeps the default delete status of a new Profile. Only the first row is
        // read, and the cursor is closed before returning.
        Profile profileMoment = null;
        profileMoment = new Profile();
        // The caller must make sure the cursor has at least one row. On an empty cursor the column
        // getters below throw CursorIndexOutOfBoundsException.
        cursor.moveToFirst();

        profileMoment.setProfileID(cursor.getString(cursor.getColumnIndex("uuid")));
        profileMoment.setUserName(cursor.getString(cursor.getColumnIndex("name")));
        profileMoment.setSmiggle(cursor.getString(cursor.getColumnIndex("smiggle")));
        profileMoment.setUserImage(cursor.getString(cursor.getColumnIndex("user_image")));
        profileMoment.setTotalContinousDays((cursor.getInt(cursor.getColumnIndex("total_continous_days"))));
        profileMoment.setTotalBrushingDuration((cursor.getInt(cursor.getColumnIndex("total_brushing_duration"))));
        profileMoment.setStartDate(cursor.getString(cursor.getColumnIndex("start_date")));
        profileMoment.setStartDateLocal(cursor.getString(cursor.getColumnIndex("start_date_local")));
        profileMoment.setAwardUuid(cursor.getString(cursor.getColumnIndex("award_uuid")));
        profileMoment.setlevel(cursor.getInt(cursor.getColumnIndex("level")));
        profileMoment.setCreditDescShown(cursor.getInt(cursor.getColumnIndex("credit_desc")));
        profileMoment.setCreditsRequested(cursor.getInt(cursor.getColumnIndex("credit_req_count")));
        profileMoment.setBrushHeadMinutes(cursor.getInt(cursor.getColumnIndex("brush_head_minutes")));
        profileMoment.setHandle(cursor.getString(cursor.getColumnIndex("profile_handle_uuid")));
        profileMoment.setTraits(SerializeHelper.deserializeString(cursor.getBlob(cursor.getColumnIndex("traits"))));
        profileMoment.setMomentId(cursor.getString(cursor.getColumnIndex("momentId")));
        profileMoment.setMomentVersion(cursor.getInt(cursor.getColumnIndex("momentVersion")));
        profileMoment.setMomentCreatedDate(cursor.getString(cursor.getColumnIndex("momentCreatedDate")));
        profileMoment.setMomentLastModifiedDate(cursor.getString(cursor.getColumnIndex("momentLastModifiedDate")));
        profileMoment.setSyncState(cursor.getInt(cursor.getColumnIndex("syncState")) > 0);

        profileMoment.setAllBrushingSessions((OKBSBrushingSessionTotals) SerializeHelper.deserializeObjectProfileData(cursor
                .getBlob(cursor.getColumnIndex("brushing_summary_all"))));
        profileMoment.setBrushingSessionsAfterS4kHandle((OKBSBrushingSessionTotals) SerializeHelper.deserializeObjectProfileData(cursor
                .getBlob(cursor.getColumnIndex("brushing_summary_sfk"))));
        setProfileBrushingHistory(cursor, profileMoment);
        cursor.close();
        return profileMoment;
    }

    /**
     * Create a single ProfileMoment from cursor.
     * 
     * @param cursor
     *            {@link Cursor}
     * @return the profile read from the first row.
     */
    private Profile singleCursorToProfile(final Cursor cursor) {
        // Full single-row mapper used by most lookups. It reads only the first row, fills every
        // column, the brushing blobs and the history, and then closes the cursor it was given.
        Profile profileMoment = null;
        profileMoment = new Profile();
        // Any rows after the first are ignored. A selection that matches several rows, such as a
        // shared name, yields whichever row the provider returns first.
        cursor.moveToFirst();

        profileMoment.setProfileID(cursor.getString(cursor.getColumnIndex("uuid")));
        profileMoment.setUserName(cursor.getString(cursor.getColumnIndex("name")));
        profileMoment.setSmiggle(cursor.getString(cursor.getColumnIndex("smiggle")));
        profileMoment.setUserImage(cursor.getString(cursor.getColumnIndex("user_image")));
        profileMoment.setTotalContinousDays((cursor.getInt(cursor.getColumnIndex("total_continous_days"))));
        profileMoment.setTotalBrushingDuration((cursor.getInt(cursor.getColumnIndex("total_brushing_duration"))));
        profileMoment.setStartDate(cursor.getString(cursor.getColumnIndex("start_date")));
        profileMoment.setStartDateLocal(cursor.getString(cursor.getColumnIndex("start_date_local")));
        profileMoment.setAwardUuid(cursor.getString(cursor.getColumnIndex("award_uuid")));
        profileMoment.setlevel(cursor.getInt(cursor.getColumnIndex("level")));
        profileMoment.setCreditDescShown(cursor.getInt(cursor.getColumnIndex("credit_desc")));
        profileMoment.setCreditsRequested(cursor.getInt(cursor.getColumnIndex("credit_req_count")));
        profileMoment.setBrushHeadMinutes(cursor.getInt(cursor.getColumnIndex("brush_head_minutes")));
        profileMoment.setHandle(cursor.getString(cursor.getColumnIndex("profile_handle_uuid")));
        profileMoment.setTraits(SerializeHelper.deserializeString(cursor.getBlob(cursor.getColumnIndex("traits"))));
        profileMoment.setMomentId(cursor.getString(cursor.getColumnIndex("momentId")));
        profileMoment.setMomentVersion(cursor.getInt(cursor.getColumnIndex("momentVersion")));
        profileMoment.setMomentCreatedDate(cursor.getString(cursor.getColumnIndex("momentCreatedDate")));
        profileMoment.setMomentLastModifiedDate(cursor.getString(cursor.getColumnIndex("momentLastModifiedDate")));
        profileMoment.setSyncState(cursor.getInt(cursor.getColumnIndex("syncState")) > 0);
        profileMoment.setDeleteStatus(cursor.getInt(cursor.getColumnIndex("deleteStatus")));
        profileMoment.setAllBrushingSessions((OKBSBrushingSessionTotals) SerializeHelper.deserializeObjectProfileData(cursor
                .getBlob(cursor.getColumnIndex("brushing_summary_all"))));
        profileMoment.setBrushingSessionsAfterS4kHandle((OKBSBrushingSessionTotals) SerializeHelper.deserializeObjectProfileData(cursor
                .getBlob(cursor.getColumnIndex("brushing_summary_sfk"))));
        setProfileBrushingHistory(cursor, profileMoment);
        cursor.close();
        return profileMoment;
    }

    /**
     * Create a single ProfileMoment from cursor, without brushing data.
     * 
     * @param cursor
     *            {@link Cursor}
     * @return the profile read from the first row.
     */
    private Profile singleCursorToProfileWithoutBrushingHistory(final Cursor cursor) {
        // Lighter single-row mapper that skips the three brushing blobs and the history. The
        // summary and history fields of the profile therefore stay at their Profile defaults,
        // which avoids deserializing large blobs.
        Profile profileMoment = null;
        profileMoment = new Profile();
        cursor.moveToFirst();

        profileMoment.setProfileID(cursor.getString(cursor.getColumnIndex("uuid")));
        profileMoment.setUserName(cursor.getString(cursor.getColumnIndex("name")));
        profileMoment.setSmiggle(cursor.getString(cursor.getColumnIndex("smiggle")));
        profileMoment.setUserImage(cursor.getString(cursor.getColumnIndex("user_image")));
        profileMoment.setTotalContinousDays((cursor.getInt(cursor.getColumnIndex("total_continous_days"))));
        profileMoment.setTotalBrushingDuration((cursor.getInt(cursor.getColumnIndex("total_brushing_duration"))));
        profileMoment.setStartDate(cursor.getString(cursor.getColumnIndex("start_date")));
        profileMoment.setStartDateLocal(cursor.getString(cursor.getColumnIndex("start_date_local")));
        profileMoment.setAwardUuid(cursor.getString(cursor.getColumnIndex("award_uuid")));
        profileMoment.setlevel(cursor.getInt(cursor.getColumnIndex("level")));
        profileMoment.setCreditDescShown(cursor.getInt(cursor.getColumnIndex("credit_desc")));
        profileMoment.setCreditsRequested(cursor.getInt(cursor.getColumnIndex("credit_req_count")));
        profileMoment.setBrushHeadMinutes(cursor.getInt(cursor.getColumnIndex("brush_head_minutes")));
        profileMoment.setHandle(cursor.getString(cursor.getColumnIndex("profile_handle_uuid")));
        profileMoment.setTraits(SerializeHelper.deserializeString(cursor.getBlob(cursor.getColumnIndex("traits"))));
        profileMoment.setMomentId(cursor.getString(cursor.getColumnIndex("momentId")));
        profileMoment.setMomentVersion(cursor.getInt(cursor.getColumnIndex("momentVersion")));
        profileMoment.setMomentCreatedDate(cursor.getString(cursor.getColumnIndex("momentCreatedDate")));
        profileMoment.setMomentLastModifiedDate(cursor.getString(cursor.getColumnIndex("momentLastModifiedDate")));
        profileMoment.setSyncState(cursor.getInt(cursor.getColumnIndex("syncState")) > 0);
        profileMoment.setDeleteStatus(cursor.getInt(cursor.getColumnIndex("deleteStatus")));

        // The cursor is closed here because the caller hands it over and does not close it after a
        // successful read.
        cursor.close();
        return profileMoment;
    }

    /**
     * Get the stored profile to read its credits count.
     * 
     * @param context
     *            {@link ContentResolver}
     * @param profile
     *            {@link Profile}
     * @return object Profile
     */
    public Profile getCreditCount(final ContentResolver context, final Profile profile) {
        // Looks up the stored, non-deleted profile with the same uuid as the given one and returns
        // the whole stored row, so the caller can read its credit fields. The result is null when
        // the resolver is null or no row matches. The profile argument must be non-null.
        Profile selectedUser = null;

        if (null != context) {
            final String select = "uuid=? AND deleteStatus=?";
            // Selection arguments are bound as strings, so the deleted flag is passed as "0". This
            // keeps only rows whose deleteStatus is 0.
            final String[] selectArgs = { profile.getProfileID(), "0" };
            final Cursor cursor = context.query(DBConstants.PROFILE_CONTENT_URI, null, select, selectArgs, null);
            // A non-empty cursor is closed by the mapper. The empty case closes it here so that it
            // is not leaked, and a null cursor simply leaves the result null.
            if (cursor != null && cursor.getCount() > 0) {
                selectedUser = singleCursorToProfile(cursor);
            } else if (cursor != null && cursor.getCount() <= 0) {
                cursor.close();
            }
        }
        return selectedUser;
    }

    /**
     * Get the result for existing ProfileMoment Details.
     * 
     * @param context
     *            {@link ContentResolver}
     * @return The ProfileMoment Details.
     */
    public ArrayList<Profile> getDuplicateUserProfileList(final ContentResolver context) {

        ArrayList<Profile> profileMomentList = null;
        if (null != context) {
            // The literal selection string is handed to the content provider as it stands, with no
            // selection arguments.
            final String select = "SELECTION_GROUP";
            final Cursor cursor = context.query(DBConstants.PROFILE_CONTENT_URI, null, select, null, null);
            // The mapper closes the cursor and returns the rows in reverse order.
            profileMomentList = cursorToProfile(cursor);
        }
        return profileMomentList;
    }

    /**
     * Get ProfileMoment details for profile handle UUId.
     * 
     * @param context
     *            {@link ContentResolver}
     * @param profileHandle
     *            The {@link String} profile handle UUId.
     * @return object Profile
     */
    public Profile getProfileDetailsForHandle(final ContentResolver context, final String profileHandle) {

        Profile selectedUser = null;

        if (null != context) {
            // Matches on the profile handle uuid column instead of the profile uuid. Soft-deleted
            // rows are excluded.
            final String select = "profile_handle_uuid=? AND deleteStatus=?";
            final String[] selectArgs = { profileHandle, "0" };
            final Cursor cursor = context.query(DBConstants.PROFILE_CONTENT_URI, null, select, selectArgs, null);
            if (cursor != null && cursor.getCount() > 0) {
                selectedUser = singleCursorToProfile(cursor);
            } else if (cursor != null && cursor.getCount() <= 0) {
                cursor.close();
            }
        }
        return selectedUser;
    }

    /**
     * Get ProfileMoment details for ProfileMoment id.
     * 
     * @param context
     *            {@link ContentResolver}
     * @param profileId
     *            The {@link String} profile UUId.
     * @return object Profile
     */
    public Profile getProfileDetailsForId(final ContentResolver context, final String profileId) {

        Profile selectedUser = null;

        // Looks up by profile uuid, excluding rows whose deleteStatus is not 0. The result is null
        // when nothing matches or the resolver is null.
        if (null != context) {
            final String select = "uuid=? AND deleteStatus=?";
            final String[] selectArgs = { profileId, "0" };
            final Cursor cursor = context.query(DBConstants.PROFILE_CONTENT_URI, null, select, selectArgs, null);
            if (cursor != null && cursor.getCount() > 0) {
                selectedUser = singleCursorToProfile(cursor);
            } else if (cursor != null && cursor.getCount() <= 0) {
                cursor.close();
            }
        }
        return selectedUser;
    }

    /**
     * Serializes the non-deleted profile with the given id to JSON with Gson. When no profile is
     * found, Gson writes the text "null" instead of returning a Java null.
     */
    public String getProfileDetailsForIdAsJson(final ContentResolver context, final String profileId) {
        final Profile selectedUser = getProfileDetailsForId(context, profileId);

        // An anonymous TypeToken subclass captures the Profile type so that Gson serializes by
        // that declared type.
        Type type = new TypeToken<Profile>() {
        }.getType();
        // The profile is serialized once for the log line and again for the return value. Both
        // calls serialize the same object, so they give the same text.
        OHCLogger.v(TAG, "UserProfile::: " + new Gson().toJson(selectedUser, type));
        return new Gson().toJson(selectedUser, type);
    }

    /**
     * Get ProfileMoment details for ProfileMoment id, including deleted profiles.
     * 
     * @param context
     *            {@link ContentResolver}
     * @param profileId
     *            The {@link String} profile UUId.
     * @return object Profile
     */
    public Profile getProfileDetailsForIdWithDeletedData(final ContentResolver context, final String profileId) {
        Profile selectedUser = null;
        if (null != context) {
            // The selection has no deleteStatus filter, so a soft-deleted row is returned as well.
            // storeProfileMoment relies on this to update an existing row instead of inserting a
            // duplicate uuid.
            final String select = "uuid=?";
            final String[] selectArgs = { profileId };
            final Cursor cursor = context.query(DBConstants.PROFILE_CONTENT_URI, null, select, selectArgs, null);
            if (cursor != null && cursor.getCount() > 0) {
                selectedUser = singleCursorToProfile(cursor);
            } else if (cursor != null && cursor.getCount() <= 0) {
                cursor.close();
            }
        }
        return selectedUser;
    }

    /**
     * Get ProfileMoment details for ProfileMoment id, without brushing data.
     * 
     * @param context
     *            {@link ContentResolver}
     * @param profileId
     *            The {@link String} profile UUId.
     * @return object Profile
     */
    public Profile getProfileDetailsForIdWithoutBrushingHistory(final ContentResolver context, final String profileId) {
        Profile selectedUser = null;
        if (null != context) {
            // Same filter as getProfileDetailsForId but mapped without the brushing blobs, for
            // callers that only need the plain profile fields.
            final String select = "uuid=? AND deleteStatus=?";
            final String[] selectArgs = { profileId, "0" };
            final Cursor cursor = context.query(DBConstants.PROFILE_CONTENT_URI, null, select, selectArgs, null);
            if (cursor != null && cursor.getCount() > 0) {
                selectedUser = singleCursorToProfileWithoutBrushingHistory(cursor);
            } else if (cursor != null && cursor.getCount() <= 0) {
                cursor.close();
            }
        }
        return selectedUser;
    }

    /**
     * Get ProfileMoment details for profile name.
     * 
     * @param context
     *            {@link ContentResolver}
     * @param profileName
     *            The {@link String} profile name.
     * @return object Profile
     */
    public Profile getProfileDetailsForName(final ContentResolver context, final String profileName) {

        Profile selectedUser = null;

        if (null != context) {
            // Profiles are matched by exact name among non-deleted rows. If names repeat, only the
            // first returned row is mapped.
            final String select = "name=? AND deleteStatus=?";
            final String[] selectArgs = { profileName, "0" };
            final Cursor cursor = context.query(DBConstants.PROFILE_CONTENT_URI, null, select, selectArgs, null);
            // The behaviour matches the other lookups: the mapper closes a non-empty cursor, this
            // branch closes an empty one, and a null cursor gives a null result.
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    selectedUser = singleCursorToProfile(cursor);
                } else {
                    cursor.close();
                }
            }
        }
        return selectedUser;
    }

    /**
     * Get the profiles that are not synced yet.
     * 
     * @param context
     *            {@link ContentResolver}
     * @return List object Profile
     */
    public List<Profile> getUnsynchedProfileMoments(ContentResolver context) {
        // Selects every row whose syncState is 0, with no deleteStatus filter, so deleted profiles
        // that have not been synced are included.
        final String sel = "syncState= 0";
        Cursor cursor = context.query(DBConstants.PROFILE_CONTENT_URI, null, sel, null, null);
        // The mapper moves to the first row again itself, so this positioning does not change
        // which rows are read.
        cursor.moveToFirst();
        OHCLogger.d(TAG, "**** Got Count in getBrushingSessionForUUID = " + cursor.getCount());
        return cursorToProfile(cursor);
    }

    /**
     * Get all ProfileMoment details.
     * 
     * @param context
     *            {@link ContentResolver}
     * @return object Profile
     */
    public ArrayList<Profile> getUserProfileList(final ContentResolver context) {

        ArrayList<Profile> profileMomentList = null;
        if (null != context) {
            // Only rows whose deleteStatus is 0 are listed. The list comes back in reverse cursor
            // order, and null is returned when the resolver is null.
            final String select = "deleteStatus=?";
            final String[] selectArgs = { "0" };
            final Cursor cursor = context.query(DBConstants.PROFILE_CONTENT_URI, null, select, selectArgs, null);
            profileMomentList = cursorToProfile(cursor);
        }
        return profileMomentList;
    }

    /**
     * Serializes the non-deleted profile list to a JSON array. A null resolver gives a null list,
     * which Gson writes as the text "null".
     */
    public String getUserProfileListAsJson(final ContentResolver context) {
        final ArrayList<Profile> profileMomentList = getUserProfileList(context);

        // The generic list type must be captured through a TypeToken, because
        // ArrayList<Profile>.class cannot express the element type.
        Type type = new TypeToken<ArrayList<Profile>>() {
        }.getType();
        OHCLogger.v(TAG, "UserProfile::: " + new Gson().toJson(profileMomentList, type));
        return new Gson().toJson(profileMomentList, type);
    }

    /**
     * Removing the Profile on Local Database.
     * 
     * @param context
     *            {@link ContentResolver} object.
     * @param userProfile
     *            {@link Profile} object.
     * @return Number of profile removed.
     */
    public int removeLocalProfile(final ContentResolver context, final Profile userProfile) {
        // Deletes the row outright by uuid, unlike removeProfile, which keeps the row and writes
        // the profile's values over it. The return value is the number of deleted rows, 0 when the
        // resolver is null or nothing matched.
        int deletedRows = 0;
        final String where = "uuid=?";
        final String[] selectionArgs = { userProfile.getProfileID() };
        // The image file is removed before the row and even when the resolver is null. A failed
        // file delete is only logged and does not stop the row deletion.
        if (null != userProfile.getUserImage() && !FilesHelper.deleteFile(userProfile.getUserImage())) {
            OHCLogger.e(TAG, "Error deleting the profile image @ " + userProfile.getUserImage());
        }

        if (null != context) {
            deletedRows = context.delete(DBConstants.PROFILE_CONTENT_URI, where, selectionArgs);
        }
        return deletedRows;
    }

    /**
     * Set Deleted Status for the Profile in Local Database.
     * 
     * @param context
     *            {@link ContentResolver} object.
     * @param userProfile
     *            {@link Profile} object.
     * @return Number of profile Removed.
     */
    public int removeProfile(final ContentResolver context, final Profile userProfile) {
        // Keeps the row and updates it by uuid with the profile's current ContentValues, returning
        // the number of updated rows. The userProfile argument must be non-null because its id is
        // read first.
        int delRowCount = 0;

        final String where = "uuid=?";
        final String[] selectionArgs = { userProfile.getProfileID() };
        // The image file is deleted from storage, but the profile still carries the same image
        // path, so that path is written back into the row by the update below.
        if (null != userProfile.getUserImage() && !FilesHelper.deleteFile(userProfile.getUserImage())) {
            OHCLogger.e(TAG, "Error deleting the profile image @ " + userProfile.getUserImage());
        }
        if (null != context) {
            // This changes the caller's Profile object: the sync flag is cleared before its values
            // are written, marking the change as not yet synced.
            if (userProfile.isSyncState()) {
                userProfile.setSyncState(false); // Make sync status as false if
                                                 // in local
            }
            delRowCount = context.update(DBConstants.PROFILE_CONTENT_URI, userProfile.getContentValues(), where, selectionArgs);
        }
        return delRowCount;
    }

    /**
     * Storing a new ProfileMoment and its parental awards.
     * 
     * @param context
     *            {@link ContentResolver}
     * @param userProfile
     *            {@link Profile}
     * @param ohcContext
     *            {@link Context}
     * @return object Uri
     */
    public Uri storeProfile(final ContentResolver context, final Profile userProfile, final Context ohcContext) {
        // Inserts the profile without checking the resolver for null, so a null resolver throws
        // NullPointerException here.
        final Uri result = context.insert(DBConstants.PROFILE_CONTENT_URI, userProfile.getContentValues());
        // The provider returns a null Uri when the insert did not happen. In that case the
        // parental awards are not stored, so awards are never written for a profile that has no
        // row.
        if (result != null) {
            final ProfileParentalAwardContainer parentAwardContainer = new ProfileParentalAwardContainer();
            // The awards container is given the profile and the name of the JSON file to read the
            // awards from, together with the Android context.
            parentAwardContainer.storeProfileParentalAwardsToStoreForProfile(context, userProfile,
                    "profile_parental_awards.json", ohcContext);
        }
        return result;
    }

    /**
     * update the DB with the ProfileMoment Details.
     * 
     * @param context
     *            {@link ContentResolver}
     * @param userProfileMoment
     *            object PROFILEMOMENT
     * @param ohcContext
     *            {@link Context}
     * @return The Number of Rows updated
     */
    public int storeProfileMoment(final ContentResolver context, final Profile userProfileMoment, final Context ohcContext) {

        // Stores an incoming profile by updating the existing row with the same uuid, including a
        // soft-deleted row, or by inserting a new one. The result is the number of rows written:
        // the update count, or 1 or 0 for an insert.
        int result = 0;

        // Get the stored profile, including deleted ones, to keep its local values.
        final Profile storedLocalProfileMoment = getProfileDetailsForIdWithDeletedData(context, userProfileMoment.getProfileID());

        // The handle, user image and credit description flag always come from the local row,
        // because the incoming profile's values for them are replaced. The equality check is true
        // whenever a stored row was found, since the lookup selected it by that uuid.
        if (null != storedLocalProfileMoment && storedLocalProfileMoment.getProfileID().equals(userProfileMoment.getProfileID())) {
            userProfileMoment.setHandle(storedLocalProfileMoment.getHandle());
            userProfileMoment.setUserImage(storedLocalProfileMoment.getUserImage());
            userProfileMoment.setCreditDescShown(storedLocalProfileMoment.getCreditDescShown());
            // The local created date is kept only when the stored moment has a version above 0 and
            // a non-empty date. For example, a stored version of 0 lets the incoming created date
            // through.
            if (storedLocalProfileMoment.getMomentVersion() > 0
                    && !TextUtils.isEmpty(storedLocalProfileMoment.getMomentCreatedDate())) {
                userProfileMoment.setMomentCreatedDate(storedLocalProfileMoment.getMomentCreatedDate());
            }
            // Same moment version: keep the local credit requests and sync state.
            if (userProfileMoment.getMomentVersion() == storedLocalProfileMoment.getMomentVersion()) {
                userProfileMoment.setCreditsRequested(storedLocalProfileMoment.getCreditsRequested());
                userProfileMoment.setSyncState(storedLocalProfileMoment.isSyncState());
            }
            final String where = "uuid=?";
            final String[] selectionArgs = { userProfileMoment.getProfileID() };
            result = context.update(DBConstants.PROFILE_CONTENT_URI, userProfileMoment.getContentValues(), where, selectionArgs);
        } else { // else store the new ProfileMoment in Local DB.
            // The insert result Uri is turned into a count, so callers see 1 for a stored row and
            // 0 when the provider returned null.
            final Uri uri = context.insert(DBConstants.PROFILE_CONTENT_URI, userProfileMoment.getContentValues());
            result = uri != null ? 1 : 0;
        }
        return result;
    }

    /**
     * Writes the profile's values over the row with the same uuid and returns the number of
     * updated rows. Neither the resolver nor the profile is checked for null.
     */
    public int updateProfile(final ContentResolver context, final Profile profile) {
        // Reads the handle through the mHandleUuid field directly instead of through getHandle().
        OHCLogger.d(TAG, "Inside updateProfile :: " + profile.getProfileID() + " :: " + profile.mHandleUuid);
        int result = 0;
        // This changes the caller's object: the sync flag is cleared so that the update records
        // the change as not yet synced.
        if (profile.isSyncState()) {
            profile.setSyncState(false); // Make sync status as false if in local
        }
        // Modifying profile in content-provider.
        final String where = "uuid=?";
        final String[] selectionArgs = { profile.getProfileID() };
        result = context.update(DBConstants.PROFILE_CONTENT_URI, profile.getContentValues(), where, selectionArgs);
        return result;
    }

}
