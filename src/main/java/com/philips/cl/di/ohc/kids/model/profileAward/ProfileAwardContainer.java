/*
 * Reads, filters and writes per-profile award rows through a ContentResolver, turning cursor rows
 * into ProfileAward, ProfileAwardsMerge or Awards objects. Incoming award lists arrive as a JSON
 * array parsed by Gson, can be filtered against a set of one-time award UUIDs loaded from the
 * awards/awards.json asset, and are then upserted row by row, keyed by uuid and profile_uuid. Any
 * insert or change refreshes the profile's award uuid and level from the last level-type row. Two
 * package-private routines mark un-notified awards as notified and credit counts to the smiggle's
 * award inventory. The one-time set and the award-type map are cached on the instance after their
 * first asset read, and the updateCount field is shared by both crediting routines.
 */
package com.philips.cl.di.ohc.kids.model.profileAward;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.philips.cl.di.ohc.kids.model.award.Awards;
import com.philips.cl.di.ohc.kids.model.award.AwardsContainer;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.model.profile.ProfileContainer;
import com.philips.cl.di.ohc.kids.model.provider.DBConstants;
import com.philips.cl.di.ohc.kids.model.smiggle.ProfileAwardInventory;
import com.philips.cl.di.ohc.kids.model.smiggle.Smiggle;
import com.philips.cl.di.ohc.kids.model.smiggle.SmiggleContainer;
import com.philips.cl.di.ohc.kids.utils.FilesHelper;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileAwardContainer {

    private final String TAG = ProfileAwardContainer.class.getSimpleName();
    /**
     * Award UUIDs from the asset whose type is in the one-time type set; null until
     * getFilteredList first needs it, and reloaded on any later call that finds it empty.
     */
    private Set<String> mOnetimeAwardSet;
    /**
     * Award uuid to type, read from the same asset; loadAwardsIdToTypeMap only fills it while it
     * is null, so once created, even empty after a failed read, it is kept as is.
     */
    private Map<String, String> mAwardsIdToTypeMap;
    /**
     * How many of the newest un-notified awards of each type
     * mockSelectedProfileAwardNotifiedAndCreditToSmiggle leaves un-notified.
     */
    private final int MAX_AWARD_NOTIFY_PER_CATOGORY = 2;
    /**
     * Un-notified award count at or below which mockSelectedProfileAwardNotifiedAndCreditToSmiggle
     * does nothing, so at least seven are needed before any are marked.
     */
    private final int MIN_AWARD_NOTIFY = 6;
    /**
     * Running total of rows updated by the crediting loops; it is a field because a lambda cannot
     * assign to a local variable, and mockProfileAwardNotifiedAndCreditToSmiggle resets it to zero
     * while markAwardsAsNotified only adds to it.
     */
    int updateCount = 0;

    /**
     * Parses the response as a JSON array of ProfileAward and upserts every element without
     * filtering; the result is the count of rows inserted or changed, as summed by
     * storeProfileAwardsListToDB.
     */
    public int storeNewProfileAwardToStoreFromJson(
            ContentResolver cr, Profile profile, String response) {
        int isUpdated = 0;
        Type listType = new TypeToken<List<ProfileAward>>() {
        }.getType();
        Gson googleJson = new Gson();
        List<ProfileAward> profileAwardMomentList = googleJson.fromJson(response, listType);
        isUpdated = storeProfileAwardsListToDB(cr, profile, profileAwardMomentList);
        return isUpdated;
    }

    /**
     * Same as the three-argument overload, but the parsed list first goes through getFilteredList,
     * which needs the Context to read the awards asset.
     */
    public int storeNewProfileAwardToStoreFromJson(ContentResolver cr, Profile profile, String response, Context context) {
        int isUpdated = 0;
        Type listType = new TypeToken<List<ProfileAward>>() {
        }.getType();
        Gson googleJson = new Gson();
        List<ProfileAward> profileAwardMomentList = googleJson.fromJson(response, listType);
        // One-time awards the profile already holds are dropped here unless their stored row
        // changes from not notified to notified.
        profileAwardMomentList = getFilteredList(cr, profile, profileAwardMomentList, context);
        isUpdated = storeProfileAwardsListToDB(cr, profile, profileAwardMomentList);
        return isUpdated;
    }

    /**
     * Builds one ProfileAward per row, starting from moveToFirst so earlier positioning by the
     * caller does not matter; the cursor is closed before returning, so callers must not read it
     * afterwards.
     */
    private ArrayList<ProfileAward> cursorToProfileAward(final Cursor cursor) {
        final ArrayList<ProfileAward> profileMomentList = new ArrayList<>();

        for (cursor.moveToFirst(); ! cursor.isAfterLast(); cursor.moveToNext()) {
            ProfileAward profileAward = new ProfileAward();
            profileAward.setAward(cursor.getString(cursor
                    .getColumnIndex("award")));
            String dateTimeAwarded = cursor.getString(cursor
                    .getColumnIndex("date_time_awarded"));
            profileAward.setDateTimeAwarded(dateTimeAwarded);
            String dateTimeAwardedLocal = cursor.getString(cursor
                    .getColumnIndex("date_time_awarded_local"));
            // Rows without a local award time fall back to the UTC award time, so the local value
            // is null only when both columns are null.
            profileAward.setDateTimeAwardedLocal(dateTimeAwardedLocal == null ? dateTimeAwarded : dateTimeAwardedLocal);
            // Only a stored value of exactly 1 reads as notified, while syncState just below
            // counts any positive value as synced.
            profileAward.setNotified(intToBool(cursor.getInt(cursor
                    .getColumnIndex("notified"))));
            profileAward.setUuid(cursor.getString(cursor
                    .getColumnIndex("uuid")));
            profileAward.setProfileUUID(cursor
                    .getString(cursor.getColumnIndex("profile_uuid")));
            profileAward.setMomentId(cursor
                    .getString(cursor.getColumnIndex("momentId")));
            profileAward.setMomentVersion(cursor
                    .getInt(cursor.getColumnIndex("momentVersion")));
            profileAward.setMomentCreatedDate(cursor
                    .getString((cursor.getColumnIndex("momentCreatedDate"))));
            profileAward.setMomentLastModifiedDate(cursor
                    .getString(cursor.getColumnIndex("momentLastModifiedDate")));
            profileAward.setSyncSate(cursor.getInt(cursor
                    .getColumnIndex("syncState"))>0);
            profileMomentList.add(profileAward);

        }
        cursor.close();
        return profileMomentList;
    }

    /**
     * Like cursorToProfileAward, but without the local-time fallback and with the award level read
     * from a value column, which only the level query result supplies.
     */
    private ArrayList<ProfileAward> cursotToLevelTypeProfileAward(final Cursor cursor) {
        final ArrayList<ProfileAward> profileMomentList = new ArrayList<>();

        for (cursor.moveToFirst(); ! cursor.isAfterLast(); cursor.moveToNext()) {
            ProfileAward profileAward = new ProfileAward();
            profileAward.setAward(cursor.getString(cursor
                    .getColumnIndex("award")));
            profileAward.setDateTimeAwarded(cursor.getString(cursor
                    .getColumnIndex("date_time_awarded")));
            profileAward.setDateTimeAwardedLocal(cursor.getString(cursor
                    .getColumnIndex("date_time_awarded_local")));
            profileAward.setNotified(intToBool(cursor.getInt(cursor
                    .getColumnIndex("notified"))));
            profileAward.setUuid(cursor.getString(cursor
                    .getColumnIndex("uuid")));
            profileAward.setProfileUUID(cursor.getString(cursor
                    .getColumnIndex("profile_uuid")));
            // The value column holds the level number later copied into the profile by
            // updateProfileTableForLevel.
            profileAward.setAwardLevelValue(cursor.getInt(cursor
                    .getColumnIndex("value")));

            profileAward.setMomentId(cursor
                    .getString(cursor.getColumnIndex("momentId")));
            profileAward.setMomentVersion(cursor
                    .getInt(cursor.getColumnIndex("momentVersion")));
            profileAward.setMomentCreatedDate(cursor
                    .getString((cursor.getColumnIndex("momentCreatedDate"))));
            profileAward.setMomentLastModifiedDate(cursor
                    .getString(cursor.getColumnIndex("momentLastModifiedDate")));
            profileAward.setSyncSate(cursor.getInt(cursor
                    .getColumnIndex("syncState"))>0);

            profileMomentList.add(profileAward);

        }
        cursor.close();
        return profileMomentList;
    }

    /**
     * Combines profile award columns with award definition columns (name, description, criteria,
     * badge, type, value and more) for each row; the local award time and the moment columns are
     * not read.
     */
    private ArrayList<ProfileAwardsMerge> cursotToProfileListAward(final Cursor cursor) {
        final ArrayList<ProfileAwardsMerge> profileMomentList = new ArrayList<>();


        for (cursor.moveToFirst(); ! cursor.isAfterLast(); cursor.moveToNext()) {
            ProfileAwardsMerge profileAware = new ProfileAwardsMerge();

            profileAware.setAward(cursor.getString(cursor
                    .getColumnIndex("award")));
            profileAware.setDateTimeAwarded(cursor.getString(cursor
                    .getColumnIndex("date_time_awarded")));
            profileAware.setNotified(intToBool(cursor.getInt(cursor
                    .getColumnIndex("notified"))));
            profileAware.setUuid(cursor.getString(cursor
                    .getColumnIndex("uuid")));
            profileAware.setName(cursor.getString(cursor
                    .getColumnIndex("name")));

            profileAware.setProfileUUID(cursor.getString(cursor
                    .getColumnIndex("profile_uuid")));
            profileAware.setAwardDescription(cursor.getString(cursor
                    .getColumnIndex("awardDescription")));
            profileAware.setCriteria(cursor.getString(cursor
                    .getColumnIndex("criteria")));
            profileAware.setBadge(cursor.getString(cursor
                    .getColumnIndex("badge")));
            // Any positive stored value counts as consumable, unlike notified, which needs exactly
            // 1.
            profileAware.setConsumable(cursor.getInt(cursor
                    .getColumnIndex("consumable")) > 0);

            profileAware.setInventoryAwarded(cursor.getInt(cursor
                    .getColumnIndex("inventoryAwarded")));
            profileAware.setTrackingId(cursor.getString(cursor
                    .getColumnIndex("trackingId")));
            profileAware.setType(cursor.getString(cursor
                    .getColumnIndex("type")));
            profileAware.setValue(cursor.getInt(cursor
                    .getColumnIndex("value")));


            profileMomentList.add(profileAware);

        }
        cursor.close();
        return profileMomentList;
    }


    /**
     * Maps rows of the awards table into Awards objects for the milestone criteria query, then
     * closes the cursor.
     */
    private ArrayList<Awards> cursotToProfileListAwardMilestone(final Cursor cursor) {
        final ArrayList<Awards> awardsMilestone = new ArrayList<>();

        for (cursor.moveToFirst(); ! cursor.isAfterLast(); cursor.moveToNext()) {
            Awards awards = new Awards();


            awards.setUuid(cursor.getString(cursor
                    .getColumnIndex("uuid")));
            awards.setAwardDescription(cursor.getString(cursor
                    .getColumnIndex("awardDescription")));
            awards.setBadge(cursor.getString(cursor
                    .getColumnIndex("badge")));
            awards.setConsumable(cursor.getInt(cursor
                    .getColumnIndex("consumable")) > 0);
            awards.setCriteria(cursor.getString(cursor
                    .getColumnIndex("criteria")));

            awards.setInventoryAwarded(cursor.getInt(cursor
                    .getColumnIndex("inventoryAwarded")));
            awards.setName(cursor.getString(cursor
                    .getColumnIndex("name")));
            awards.setTrackingId(cursor.getString(cursor
                    .getColumnIndex("trackingId")));
            awards.setType(cursor.getString(cursor
                    .getColumnIndex("type")));
            awards.setValue(cursor.getInt(cursor
                    .getColumnIndex("value")));
            awardsMilestone.add(awards);

        }
        cursor.close();
        return awardsMilestone;
    }

    /**
     * Keeps every incoming award that is not a one-time award the profile already has. Example:
     * the profile holds award A, one-time, in row u1 with notified false. Incoming u1/A with
     * notified true is kept; incoming u1/A with notified false is dropped; a new row u2 carrying A
     * is dropped because u2 has no stored row; any non-one-time award is kept.
     */
    private List<ProfileAward> getFilteredList(ContentResolver cr, Profile profile, List<ProfileAward> inComingProfileAwards, Context context) {
        List<ProfileAward> filteredProfileAwards = new ArrayList<>();
        try {
            List<ProfileAward> existingProfileAwards = getProfileAwardsForUserProfile(cr, profile);
            OHCLogger.d("ProfileContainer", "ExistingAwards:" + existingProfileAwards.toString());
            // Load Onetime Award List from the awards JSON asset
            if (mOnetimeAwardSet == null || mOnetimeAwardSet.isEmpty()) {
                loadGlobalOnetimeAwardSet(context);
            }

            OHCLogger.d("ProfileContainer", "Global Onetime Award List:" + mOnetimeAwardSet.toString());

            // Holds award ids, not row uuids, of one-time awards already stored for this profile.
            Set<String> mapOfOneTimeAwards = new HashSet<>();
            Map<String, ProfileAward> mapOfOldProfileAwards = new HashMap<>();
            for (ProfileAward profileAward : existingProfileAwards) {
                if (mOnetimeAwardSet.contains(profileAward.getAward())) {
                    mapOfOneTimeAwards.add(profileAward.getAward());
                }
                // Keyed by row uuid so an incoming award can be matched to the stored row it would
                // update.
                mapOfOldProfileAwards.put(profileAward.getUuid(), profileAward);
            }

            OHCLogger.d("ProfileContainer", "Onetime Award Given:" + mapOfOneTimeAwards.toString());
            OHCLogger.d("ProfileContainer", "Award Given ID to Value Map:" + mapOfOldProfileAwards.toString());

            for (ProfileAward profileAward : inComingProfileAwards) {
                if (! mapOfOneTimeAwards.contains(profileAward.getAward())) {
                    filteredProfileAwards.add(profileAward);
                } else {
                    // If award is already given check for value
                    ProfileAward awardGiven = mapOfOldProfileAwards.get(profileAward.getUuid());
                    // Store only if notified true
                    if ((awardGiven != null && ! awardGiven.isNotified() && profileAward.isNotified())) {
                        // Notified changed from false to true, so store the incoming award
                        filteredProfileAwards.add(profileAward);
                    }
                }
            }
            OHCLogger.d("ProfileContainer", "Filtered Award List:" + filteredProfileAwards.toString());
        } catch (Exception e) {
            // On any failure the unfiltered input is returned, so storing still goes ahead with
            // every incoming award.
            return inComingProfileAwards;
        }
        return filteredProfileAwards;
    }

    /**
     * Collapses inventory entries by award id, keeping the highest count. Example: [A:2, A:5, B:1]
     * gives {A:5, B:1}, where the A entry is the first list element itself with its count raised
     * in place. A null or empty list gives an empty map.
     */
    private HashMap<String, ProfileAwardInventory> getSmiggleAwardInventoryMap(List<ProfileAwardInventory> profileAwardInventories) {
        HashMap<String, ProfileAwardInventory> awardInventoryMap = new HashMap<>();
        if (profileAwardInventories != null && !profileAwardInventories.isEmpty()) {
            for (ProfileAwardInventory inventory : profileAwardInventories) {
                ProfileAwardInventory smiggleInventory = awardInventoryMap.get(inventory.getAward());
                if (smiggleInventory != null) {
                    // consider highest
                    smiggleInventory.setCount(Math.max(smiggleInventory.getCount().intValue(), inventory.getCount().intValue()));
                } else {
                    awardInventoryMap.put(inventory.getAward(), inventory);
                }
            }
        }
        return awardInventoryMap;
    }

    /**
     * Returns null when the provider gives no cursor, which the caller treats as nothing to mark;
     * otherwise every row with notified stored as 0 for this profile.
     */
    private ArrayList<ProfileAward> getUnNotifiedProfileAwards(final ContentResolver cr, final Profile profile) {
        Cursor cursor = cr.query(DBConstants.PROFILE_AWARDS_CONTENT_URI, null, "profile_uuid=? AND notified= 0", new String[]{profile.getProfileID()}, null);
        if (cursor == null) {
            return null;
        }
        cursor.moveToFirst();
        return cursorToProfileAward(cursor);
    }

    /**
     * Maps only 1 to true, so a stored 2 reads as false.
     */
    private boolean intToBool(final int value) {
        return value == 1;
    }

    /**
     * True only when a stored row exists and uuid, award, both award times and the notified flag
     * match; each time matches when both are null or both equal, because && binds tighter than ||
     * in each time clause. Moment fields and sync state are not compared, so a change only to them
     * is not written.
     */
    private boolean isSameParentalAward(final ProfileAward inComing, final ProfileAward stored) {
        return (stored != null
                && inComing.getUuid().equals(stored.getUuid())
                && inComing.getAward().equals(stored.getAward())
                && ((inComing.getDateTimeAwarded() == null && stored.getDateTimeAwarded() == null)
                || (inComing.getDateTimeAwarded() != null && stored.getDateTimeAwarded() != null)
                && inComing.getDateTimeAwarded().equals(stored.getDateTimeAwarded()))
                && ((inComing.getDateTimeAwardedLocal() == null && stored.getDateTimeAwardedLocal() == null)
                || (inComing.getDateTimeAwardedLocal() != null && stored.getDateTimeAwardedLocal() != null)
                && inComing.getDateTimeAwardedLocal().equals(stored.getDateTimeAwardedLocal()))
                && (inComing.isNotified() == stored.isNotified()));
    }

    /**
     * Fills the uuid-to-type map from the asset once; a JSON error keeps the entries read before
     * it.
     */
    private void loadAwardsIdToTypeMap(Context context) {
        if (mAwardsIdToTypeMap == null) {
            mAwardsIdToTypeMap = new HashMap<>();
            String awardJson = readContentFromAsset("awards/awards.json", context);
            // An unreadable asset leaves an empty map, which this method will not refill on later
            // calls.
            if (awardJson == null) {
                return;
            }
            try {
                JSONArray jArray = new JSONArray(awardJson);
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jObj = jArray.getJSONObject(i);
                    mAwardsIdToTypeMap.put(jObj.getString("uuid"), jObj.getString("type"));
                }
            } catch (Exception e) {
                OHCLogger.e(TAG, "JSON Exception parsing local award json:: " + e.getMessage());
            }
        }
    }

    /**
     * Rebuilds the one-time set from scratch on each call: every asset entry whose type is one of
     * the eight listed types contributes its uuid.
     */
    private void loadGlobalOnetimeAwardSet(Context context) {
        // Onetime Award Initialization
        mOnetimeAwardSet = new HashSet<>();
        Set<String> awardType = new HashSet<>();
        awardType.add("achievement");
        awardType.add("wearable");
        awardType.add("level");
        awardType.add("habitat");
        awardType.add("smiggle-achievement");
        awardType.add("trick");
        awardType.add("adventure-achievement");
        awardType.add("durable-earned");

        String awardJson = readContentFromAsset("awards/awards.json", context);
        if (awardJson == null) {
            // With no asset text the set stays empty, so every award passes the filter and the
            // asset is read again on the next filter call.
            return;
        }
        try {
            JSONArray jArray = new JSONArray(awardJson);
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObj = jArray.getJSONObject(i);
                // getString throws when an entry lacks type or uuid, which ends the loop; entries
                // added before it stay in the set.
                if (awardType.contains(jObj.getString("type"))) {
                    mOnetimeAwardSet.add(jObj.getString("uuid"));
                }
            }

        } catch (Exception e) {
            OHCLogger.e(TAG, "JSON Exception parsing local award json:: " + e.getMessage());
        }

    }

    /**
     * Marks each given award notified, copies its UTC award time into the local time, clears its
     * sync flag so it is sent again, and for the four billable types adds one to the matching
     * inventory entry or creates one with count 1 and a random uuid. Each row is updated by uuid,
     * then the whole inventory map replaces the smiggle's list and the smiggle row is updated. The
     * result is the shared updateCount field.
     */
    private int markAwardsAsNotified(List<ProfileAward> filteredNotifiedProfileAwards, Map<String, ProfileAwardInventory> smiggleAwardInventoryMap, Smiggle smiggle, ContentResolver cr) {
        // Mark the given profile awards as notified and credit billable ones to the smiggle inventory
        Set<String> billableAwardType = new HashSet<>();
        billableAwardType.add("dye");
        billableAwardType.add("food");
        billableAwardType.add("habitat");
        billableAwardType.add("wearable");

        filteredNotifiedProfileAwards.forEach(award -> {
            award.setNotified(true);
            award.setDateTimeAwardedLocal(award.getDateTimeAwarded());
            // Mark as unsynced so the change gets synced again
            if (award.isSyncSate()) {
                award.setSyncSate(false);
            }
            // If billable type
            if (mAwardsIdToTypeMap != null && billableAwardType.contains(mAwardsIdToTypeMap.get(award.getAward()))) {
                if (smiggleAwardInventoryMap.containsKey(award.getAward())) {
                    // Get current and increase the count
                    smiggleAwardInventoryMap.get(award.getAward()).setCount(smiggleAwardInventoryMap.get(award.getAward()).getCount().intValue() + 1);
                } else {
                    ProfileAwardInventory profileAwardInventory = new ProfileAwardInventory();
                    profileAwardInventory.setAward(award.getAward());
                    // Give Inventory value as 1
                    profileAwardInventory.setCount(1);
                    profileAwardInventory.setUuid(UUID.randomUUID().toString());
                    smiggleAwardInventoryMap.put(award.getAward(), profileAwardInventory);
                }
            }
            // Update Profile Award notified state
            updateCount = updateCount + cr.update(DBConstants.PROFILE_AWARDS_CONTENT_URI, award.getContentValues(), "uuid=? ",
                    new String[]{award.getUuid()});
        });
        OHCLogger.d(TAG, "Update profile Awards :: " + updateCount);
        // Store the updated inventory on the smiggle
        smiggle.setProfileAwardInventories(new ArrayList<>(smiggleAwardInventoryMap.values()));

        // Update Smiggle inventory
        cr.update(DBConstants.SMIGGLE_CONTENT_URI, smiggle.getContentValues(), "uuid=? ",
                new String[]{smiggle.getUuid()});
        return updateCount;
    }

    /**
     * Returns the asset text with lines joined without separators, or null on any read error; the
     * reader is closed in every case and a close failure is ignored.
     */
    private String readContentFromAsset(String jsonFile, Context context) {
        String json = null;
        BufferedReader bufferedReader = null;

        try {
            // Read the asset line by line
            bufferedReader = new BufferedReader(new InputStreamReader(context.getAssets().open(jsonFile), "UTF-8"));
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
            json = builder.toString();
        } catch (Exception e) {
            OHCLogger.e(TAG, "Error loading UnityAwards.json: " + e.getMessage());
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {}
            }
        }
        return json;
    }

    /**
     * Reads award definitions whose type matches either of the first two arguments by SQL LIKE, so
     * % and _ in them act as wildcards, and whose criteria equals the third exactly.
     */
    public ArrayList<Awards> getMergedAwardListWithCriteria(ContentResolver cr, final String uuid, final String milestoneUUID, final String criteria) {
        String milesStoneQuery = "( type LIKE ? OR type LIKE ? ) AND ( criteria=? )";
        Cursor cursor = cr.query(DBConstants.AWARDS_CONTENT_URI, null, milesStoneQuery, new String[]{uuid, milestoneUUID, criteria}, null);
        return cursotToProfileListAwardMilestone(cursor);
    }

    /**
     * The selection is the fixed token RAW_QUERY_MILESTONE with arguments level, milestone and the
     * profile id, so which rows come back and in what order is decided by the provider; the rows
     * must carry a value column for the level.
     */
    public ArrayList<ProfileAward> getProfileAwardForLevelType(ContentResolver cr, Profile profile) {
        OHCLogger.v(TAG, "ProfileID " + profile.getProfileID());
        Cursor cursor = cr.query(DBConstants.PROFILE_AWARDS_CONTENT_URI, null, "RAW_QUERY_MILESTONE",
                new String[]{"level", "milestone", profile.getProfileID()}, null);
        return cursotToLevelTypeProfileAward(cursor);
    }

    /**
     * Passes the fixed RAW_QUERY selection with the given uuid and the profile id, leaving the
     * matching to the provider.
     */
    public ArrayList<ProfileAward> getProfileAwardForUserprofile(
            final ContentResolver cr, final Profile profile, final String uuid) {
        Cursor cursor = cr.query(DBConstants.PROFILE_AWARDS_CONTENT_URI, null, "RAW_QUERY",
                new String[]{uuid, profile.getProfileID()}, null);
        return cursorToProfileAward(cursor);
    }

    /**
     * A comma in uuid selects the three-argument form: "a,b" sends a, b and the profile id, and
     * any parts after the second are dropped; otherwise, including for null, uuid is sent as one
     * argument.
     */
    public ArrayList<ProfileAwardsMerge> getProfileAwardListForUserprofile(
            final ContentResolver cr, final Profile profile, final String uuid) {
        Cursor cursor = null;

        if (uuid != null && uuid.contains(",")) {
            String[] uuidString = uuid.split(",");
            cursor = cr.query(DBConstants.PROFILE_AWARDS_CONTENT_URI, null, "RAW_QUERY",
                    new String[]{uuidString[0], uuidString[1], profile.getProfileID()}, null);
        } else {
            cursor = cr.query(DBConstants.PROFILE_AWARDS_CONTENT_URI, null, "RAW_QUERY",
                    new String[]{uuid, profile.getProfileID()}, null);
        }
        return cursotToProfileListAward(cursor);
    }

    /**
     * Serializes every stored award of the profile with the same list type that
     * storeNewProfileAwardToStoreFromJson parses, so its output can be fed back in.
     */
    public String getProfileAwardsAsJson(ContentResolver cr, Profile profile) {
        ArrayList<ProfileAward> profileAwardList = getProfileAwardsForUserProfile(cr, profile);
        Gson googleJson = new Gson();
        Type jsonType = new TypeToken<List<ProfileAward>>() {
        }.getType();
        return googleJson.toJson(profileAwardList, jsonType);
    }

    /**
     * All award rows for the profile, in provider order, with local times filled by the fallback
     * in cursorToProfileAward.
     */
    public ArrayList<ProfileAward> getProfileAwardsForUserProfile(final ContentResolver cr, final Profile profile) {
        Cursor cursor = cr.query(DBConstants.PROFILE_AWARDS_CONTENT_URI, null, "profile_uuid=?",
                new String[]{profile.getProfileID()}, null);
        return cursorToProfileAward(cursor);
    }

    /**
     * Rows with syncState 0 across all profiles, not just one; the count is logged before
     * conversion.
     */
    public ArrayList<ProfileAward> getUnsyncedProfileAwardMoments(final ContentResolver cr) {
        Cursor cursor = cr.query(DBConstants.PROFILE_AWARDS_CONTENT_URI, null, "syncState= 0", null, null);
        cursor.moveToFirst();
        OHCLogger.d(TAG, "**** Got Count in getUnsyncedProfileAwardMoments = " + cursor.getCount());
        return cursorToProfileAward(cursor);
    }

    /**
     * Marks every un-notified award of the profile as notified and credits an inventory entry for
     * each award id absent from the uuid set built from AwardsContainer.getAllAwards. Unlike
     * markAwardsAsNotified, the sync flag is left as is. When no award is un-notified, updateCount
     * is not reset and its current value is returned.
     */
    int mockProfileAwardNotifiedAndCreditToSmiggle(final ContentResolver cr, final Profile profile) {
        // Mark all un-notified profile awards as notified and credit them to the smiggle inventory
        Cursor cursor = cr.query(DBConstants.PROFILE_AWARDS_CONTENT_URI, null, "profile_uuid=? AND notified= 0", new String[]{profile.getProfileID()}, null);
        cursor.moveToFirst();
        ArrayList<ProfileAward> notifiedProfileAwards = cursorToProfileAward(cursor);
        if (! notifiedProfileAwards.isEmpty()) {
            OHCLogger.d(TAG, "Profile Award List size:: " + notifiedProfileAwards.size());
            OHCLogger.d(TAG, "Profile Award List:: " + new Gson().toJson(notifiedProfileAwards));

            // Award ids found in this set are marked notified but not credited.
            Set<String> onetimeAwardUUIDs = new AwardsContainer().getAllAwards(cr).stream().map(Awards::getUuid).collect(Collectors.toSet());
            // Get Smiggle for inventory creation
            Smiggle smiggle = new SmiggleContainer().getSmiggleForId(cr, profile.getSmiggle());
            List<ProfileAwardInventory> profileAwardInventories = smiggle.getProfileAwardInventories();
            Map<String, ProfileAwardInventory> smiggleAwardInventoryMap = getSmiggleAwardInventoryMap(profileAwardInventories);
            OHCLogger.d(TAG, "Smiggle Award List size:: " + profileAwardInventories.size());
            OHCLogger.d(TAG, "Smiggle Award List:: " + new Gson().toJson(profileAwardInventories));
            // Reset here so the returned count covers only this run.
            updateCount = 0;
            notifiedProfileAwards.forEach(profileAward -> {
                profileAward.setNotified(true);
                profileAward.setDateTimeAwardedLocal(profileAward.getDateTimeAwarded());
                if (! onetimeAwardUUIDs.contains(profileAward.getAward())) {
                    if (smiggleAwardInventoryMap.containsKey(profileAward.getAward())) {
                        // Get current and increase the count
                        smiggleAwardInventoryMap.get(profileAward.getAward()).setCount(smiggleAwardInventoryMap.get(profileAward.getAward()).getCount().intValue() + 1);
                    } else {
                        ProfileAwardInventory profileAwardInventory = new ProfileAwardInventory();
                        profileAwardInventory.setAward(profileAward.getAward());
                        // Give Inventory value as 1
                        profileAwardInventory.setCount(1);
                        profileAwardInventory.setUuid(UUID.randomUUID().toString());
                        smiggleAwardInventoryMap.put(profileAward.getAward(), profileAwardInventory);
                    }
                }
                // Update Profile Award notified state
                updateCount = updateCount + cr.update(DBConstants.PROFILE_AWARDS_CONTENT_URI, profileAward.getContentValues(), "uuid=? ",
                        new String[]{profileAward.getUuid()});
            });
            OHCLogger.d(TAG, "Update profile Awards :: " + updateCount);
            // Store the updated inventory on the smiggle
            smiggle.setProfileAwardInventories(new ArrayList<>(smiggleAwardInventoryMap.values()));

            // Update Smiggle inventory
            cr.update(DBConstants.SMIGGLE_CONTENT_URI, smiggle.getContentValues(), "uuid=? ",
                    new String[]{smiggle.getUuid()});
        }
        return updateCount;
    }

    /**
     * Marks un-notified awards as notified while keeping the two newest of each type un-notified.
     * Example: nine un-notified awards, four food, three dye and two with no known type: the two
     * newest food and two newest dye stay, and the other five, including both untyped ones, are
     * marked and credited where billable. Returns the updated row count, or 0 when nothing is
     * marked.
     */
    int mockSelectedProfileAwardNotifiedAndCreditToSmiggle(final ContentResolver cr, final Profile profile, Context context) {
        // Mark un-notified profile awards as notified, keeping the latest few of each type un-notified
        ArrayList<ProfileAward> notifiedProfileAwards = getUnNotifiedProfileAwards(cr, profile);
        int markedCount = 0;

        if (notifiedProfileAwards == null) {
            return 0;
        }

        try {
            if (! notifiedProfileAwards.isEmpty()) {
                // If Awards greater than 6
                if (notifiedProfileAwards.size() <= MIN_AWARD_NOTIFY) {
                    return 0;
                }

                // Get Smiggle for inventory creation
                Smiggle smiggle = new SmiggleContainer().getSmiggleForId(cr, profile.getSmiggle());
                List<ProfileAwardInventory> profileAwardInventories = smiggle.getProfileAwardInventories();
                HashMap<String, ProfileAwardInventory> smiggleAwardInventoryMap = getSmiggleAwardInventoryMap(profileAwardInventories);
                OHCLogger.d(TAG, "Smiggle Award List size:: " + profileAwardInventories.size());

                // Get Award Type map
                if (mAwardsIdToTypeMap == null || mAwardsIdToTypeMap.isEmpty()) {
                    loadAwardsIdToTypeMap(context);
                }

                // get TOP N award from each Award type
                Map<String, List<ProfileAward>> mapOfProfileAwardsToType = new HashMap<>();
                // Group Award and types
                for (ProfileAward awv : notifiedProfileAwards) {
                    // Awards with no type in the map join no group, so they are never excluded and
                    // are marked if marking happens.
                    String awardType = mAwardsIdToTypeMap.get(awv.getAward());
                    if (awardType != null) {
                        mapOfProfileAwardsToType.computeIfAbsent(awardType, k -> new ArrayList<>()).add(awv);
                    }
                }

                // When no award has a known type, nothing is marked and 0 is returned.
                if (! mapOfProfileAwardsToType.isEmpty()) {
                    // Filter top X awards from each type
                    List<ProfileAward> excludedProfileAwards = new ArrayList<>();
                    for (Map.Entry<String, List<ProfileAward>> entry : mapOfProfileAwardsToType.entrySet()) {

                        List<ProfileAward> filteredAwards = entry.getValue();

                        if (filteredAwards != null && ! filteredAwards.isEmpty()) {
                            // Sort by date, newest first
                            filteredAwards.sort((o1, o2) -> {
                                if (o1.getDateTimeAwarded() == null && o2.getDateTimeAwarded() == null) {
                                    return 0;
                                } else if (o1.getDateTimeAwarded() == null) {
                                    return 1;
                                } else if (o2.getDateTimeAwarded() == null) {
                                    return -1;
                                } else {
                                    return o2.getDateTimeAwarded().compareTo(o1.getDateTimeAwarded());
                                }
                            });
                            // Takes up to two leading entries; a group of one contributes just
                            // that award.
                            excludedProfileAwards.addAll(filteredAwards.subList(0, Math.min(MAX_AWARD_NOTIFY_PER_CATOGORY, filteredAwards.size())));
                        }
                    }

                    if (! excludedProfileAwards.isEmpty()) {
                        OHCLogger.d(TAG, "Excluding Profile Award List size:: " + excludedProfileAwards.size());
                        // Exclude filtered awards from parental awards to store it as notified
                        notifiedProfileAwards.removeAll(excludedProfileAwards);
                        markedCount = markAwardsAsNotified(notifiedProfileAwards, smiggleAwardInventoryMap, smiggle, cr);
                    } else {
                        OHCLogger.d(TAG, "No Profile Awards to notify and credit to Smiggle!!");
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including reading the smiggle inventory, is logged and returns the
            // count reached so far, which is 0 unless marking finished.
            OHCLogger.e(TAG, "Exception is marking Awards as notified:" + e.getMessage());
        }
        return markedCount;
    }

    /**
     * Reads a JSON award list from the named asset and stores it unfiltered; a read failure is
     * logged and returns 0.
     */
    public int storeNewProfileAwardsToStoreForpProfileFromFile(
            final ContentResolver cr, final Profile profile, final String fileName, Context context) {

        StringBuffer response = null;

        BufferedReader reader = null;
        try {

            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            response = FilesHelper.readBufferedReader(reader);

        } catch (IOException e) {
            OHCLogger.e(TAG, "Error while reading Awards.json in assets!!");
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) { }
            }
        }


        if (response != null) {
            return storeNewProfileAwardToStoreFromJson(cr, profile, response.toString());
        }
        return 0;
    }

    /**
     * Upserts a single award: if a row with the same uuid and profile exists it is updated by uuid
     * alone and the update count returned; otherwise the award is inserted and 1 is returned on
     * success. An update error returns 0.
     */
    public int storeProfileAwardMoments(final ContentResolver cr,
                                        final ProfileAward profileAwardMoment) {

        Cursor cursor = cr.query(DBConstants.PROFILE_AWARDS_CONTENT_URI, null, "uuid=? AND profile_uuid=?", new String[]{
                profileAwardMoment.getUuid(), profileAwardMoment.getProfileUUID()}, null);

        if (cursor != null && cursor.getCount() > 0) {
            List<ProfileAward> ProfileAwardMomentList = cursorToProfileAward(cursor);
            ProfileAward pam = ProfileAwardMomentList.get(0);
            cursor.close();

            if (pam != null) {
                if (!TextUtils.isEmpty(pam.getUuid())) {

                    // A stored row that already has a moment version above 0 and a creation date
                    // keeps that creation date over the incoming one.
                    if (((pam.getMomentVersion() > 0) && (!TextUtils
                            .isEmpty(pam.getMomentCreatedDate())))) {
                        profileAwardMoment
                                .setMomentCreatedDate(pam
                                        .getMomentCreatedDate());
                    }

                    try {
                        int update = cr.update(DBConstants.PROFILE_AWARDS_CONTENT_URI,
                                profileAwardMoment.getContentValues(), "uuid=? ", new String[]{profileAwardMoment.getUuid()});
                        return update;
                    } catch (Exception e) {
                        OHCLogger.e(TAG, e.getMessage(), e);
                    }
                }
            }
        } else {
            if (cursor != null)
                cursor.close();
            Uri uri = cr.insert(DBConstants.PROFILE_AWARDS_CONTENT_URI, profileAwardMoment.getContentValues());
            if (uri != null)
                return 1;
        }
        return 0;
    }

    /**
     * Upserts each award under this profile's id: unknown rows are inserted, changed rows are
     * updated by uuid and profile, and identical rows are skipped. A failure on one award is
     * logged and the loop goes on. The result counts inserts plus updated rows, and any positive
     * count refreshes the profile level.
     */
    public int storeProfileAwardsListToDB(ContentResolver cr, Profile profile, List<ProfileAward> profileAwardMomentList) {
        int updateCount = 0;
        for (int i = 0; i < profileAwardMomentList.size(); i++) {
            ProfileAward profileAwardMoment = profileAwardMomentList.get(i);
            // The profile id overrides whatever profile the incoming award carried, so lookups and
            // writes are scoped to this profile.
            profileAwardMoment.setProfileUUID(profile.getProfileID());

            Cursor cursor = null;
            try {
                cursor = cr.query(DBConstants.PROFILE_AWARDS_CONTENT_URI, null, "uuid=? AND profile_uuid=?", new String[]{profileAwardMoment.getUuid(), profileAwardMoment.getProfileUUID()}, null);
                if (cursor != null && cursor.getCount() > 0) {
                    List<ProfileAward> ProfileAwardMomentList = cursorToProfileAward(cursor);
                    ProfileAward pam = ProfileAwardMomentList.get(0);
                    cursor.close();
                    // An unchanged award is only logged and not counted, so resending the same
                    // list leaves the count at 0 and skips the level refresh.
                    if (! isSameParentalAward(profileAwardMoment, pam)) {
                        // Update the stored award only if it differs from the incoming one
                        if (((pam.getMomentVersion() > 0) && (! TextUtils.isEmpty(pam.getMomentCreatedDate())))) {
                            // The stored moment identity and dates replace the incoming ones once
                            // the row has a moment version above 0 and a creation date.
                            profileAwardMoment.setMomentId(pam.getMomentId());
                            profileAwardMoment.setMomentCreatedDate(pam.getMomentCreatedDate());
                            profileAwardMoment.setMomentLastModifiedDate(pam.getMomentLastModifiedDate());
                            profileAwardMoment.setMomentVersion(pam.getMomentVersion());
                            // Keep the stored moment data and mark as unsynced
                            profileAwardMoment.setSyncSate(false);
                        }

                        try {
                            updateCount += cr.update(DBConstants.PROFILE_AWARDS_CONTENT_URI, profileAwardMoment.getContentValues(), "uuid=? AND profile_uuid=?", new String[]{profileAwardMoment.getUuid(), profileAwardMoment.getProfileUUID()});
                        } catch (Exception e) {
                            OHCLogger.e(TAG, e.getMessage(), e);
                        }
                    } else {
                        OHCLogger.e(TAG, "Stored Profile Awards UUID = " + profileAwardMoment.getUuid() + " for existing award uuid = " + pam.getUuid());
                    }

                } else {
                    if (cr.insert(DBConstants.PROFILE_AWARDS_CONTENT_URI, profileAwardMoment.getContentValues()) != null) {
                        updateCount++;
                    }
                }
            } catch (Exception e) {
                OHCLogger.e(TAG, "++failed Profile Awards UUID = " + profileAwardMoment.getUuid());
                OHCLogger.e(TAG, e.getMessage(), e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        // The level is refreshed only after at least one insert or update succeeded.
        if (updateCount > 0) {
            updateProfileTableForLevel(cr, profile);
        }
        return updateCount;
    }

    /**
     * Updates the award row that matches both the profile and the award uuid; the passed award's
     * sync flag is cleared first, so the caller's object is changed too.
     */
    public int updateProfileAwardForProfile(final ContentResolver cr,
                                            final Profile profile,
                                            final ProfileAward pam) {
        String[] selectionArgs = {profile.getProfileID(), pam.getUuid()};
        // Mark as unsynced before updating
        if (pam.isSyncSate()) {
            pam.setSyncSate(false);
        }
        int updateCount = cr.update(DBConstants.PROFILE_AWARDS_CONTENT_URI,
                pam.getContentValuesForUpdate(), "profile_uuid=? AND uuid=?", selectionArgs);
        return updateCount;
    }

    /**
     * Copies the award uuid and level value from the last row of the level query into the stored
     * profile. An empty result throws on index -1, which is caught and logged, leaving the profile
     * unchanged.
     */
    public void updateProfileTableForLevel(ContentResolver cr, Profile profile) {
        try {
            ArrayList<ProfileAward> listOfLevels = getProfileAwardForLevelType(cr, profile);
            // The last row is taken as the current level, e.g. with three rows index 2 is used, so
            // the provider's row order decides which level wins.
            ProfileAward pam = listOfLevels.get(listOfLevels.size() - 1);
            ProfileContainer pc = new ProfileContainer();
            // The profile is reloaded by id, so the level write starts from stored values rather
            // than the passed object.
            Profile currentProfile = pc.getProfileDetailsForId(cr, profile.getProfileID());
            currentProfile.setAwardUuid(pam.getAward());
            currentProfile.setlevel(pam.getAwardLevelValue());
            pc.updateProfile(cr, currentProfile);
        } catch (Exception e) {
            e.printStackTrace();
            OHCLogger.e(TAG, "Error while updating the level in profile!!");
        }
    }
}
