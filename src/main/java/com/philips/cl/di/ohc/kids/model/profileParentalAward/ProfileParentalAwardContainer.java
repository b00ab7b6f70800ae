/*
 * Moves per-profile parental award rows between the provider's profile parental awards table,
 * ProfileParentalAward objects and JSON text. Every read goes through
 * cursorToProfileParentalAward, which turns the cursor's current row into an object. Seeding runs
 * from an asset file to a JSON string to a Gson list to storeParentalAwardsListToDB, which stamps
 * the parent profile id on each award and hands it to updateAwards. updateAwards inserts a missing
 * row or, when isSameParentalAward finds a difference, updates the stored one while keeping its
 * stored moment data and name. The list readers return null, not an empty list, when no row
 * matches, and rows are looked up by award uuid plus profile uuid.
 */
package com.philips.cl.di.ohc.kids.model.profileParentalAward;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.model.provider.DBConstants;
import com.philips.cl.di.ohc.kids.utils.FilesHelper;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ProfileParentalAwardContainer {
	
	/**
	 * Log tag for the OHCLogger calls, taken from the class's simple name.
	 */
	private static final String TAG = ProfileParentalAwardContainer.class.getSimpleName();

	/**
	 * Builds a profile parental award from the cursor's current row.
	 */
	private ProfileParentalAward cursorToProfileParentalAward(Cursor cursor) {
		// Expects the cursor already positioned on a row; the cursor is only read here, never
		// moved or closed.
		ProfileParentalAward profileParentalAward = new ProfileParentalAward();

		profileParentalAward.setUuid(cursor.getString(cursor
				.getColumnIndex(DBConstants.COLUMN_UUID)));
		profileParentalAward.setIcon(cursor.getString(cursor
				.getColumnIndex(DBConstants.COLUMN_ICON)));
		profileParentalAward.setAwardDescription(cursor.getString(cursor
				.getColumnIndex(DBConstants.COLUMN_AWARD_DESCRIPTION)));
		profileParentalAward.setDateTimeAwarded(cursor.getString(cursor
				.getColumnIndex(DBConstants.COLUMN_DATE_TIME_AWARDED)));
		profileParentalAward.setDateTimeAwardedLocal(cursor.getString(cursor
				.getColumnIndex(DBConstants.COLUMN_DATE_TIME_AWARDED_LOCAL)));
		// The stored milestone_offset column is the source of the award's milestone value.
		profileParentalAward.setMilestone(cursor.getInt(cursor
				.getColumnIndex(DBConstants.COLUMN_MILESTONE_OFFSET)));
		profileParentalAward.setName(cursor.getString(cursor
				.getColumnIndex(DBConstants.COLUMN_NAME)));
		// The name column must not be null, because contains is called on it. Every double quote
		// is turned into &quote;, so a stored name a"b comes back as a&quote;b.
		String name = profileParentalAward.getName();
		if (name.contains("\"")) {
			name = name.replace("\"", "&quote;");
			profileParentalAward.setName(name);
		}
		profileParentalAward.setState(cursor.getString(cursor
				.getColumnIndex(DBConstants.COLUMN_STATE)));
		// Integer column mapped to a boolean: any value above 0 gives true, so 0 gives false and 1
		// or 2 give true.
		profileParentalAward.setNotified(cursor.getInt(cursor
				.getColumnIndex(DBConstants.COLUMN_NOTIFIED)) > 0);
		profileParentalAward.setPercentComplete(cursor.getInt(cursor
				.getColumnIndex(DBConstants.COLUMN_PERCENT_COMPLETED)));
		profileParentalAward.setProfileUUID(cursor.getString(cursor
				.getColumnIndex(DBConstants.COLUMN_PROFILE_UUID)));
		
		// The moment id, version and dates are what updateAwards and
		// storeProfileParentalAwardMoments read back to keep stored moment data.
		profileParentalAward.setMomentId(cursor.getString(cursor.getColumnIndex(DBConstants.COLUMN_MOMENT_ID)));
		profileParentalAward.setMomentVersion(cursor.getInt(cursor.getColumnIndex(DBConstants.COLUMN_MOMENT_VERSION)));
		profileParentalAward.setMomentCreatedDate(cursor.getString(cursor.getColumnIndex(DBConstants.COLUMN_MOMENT_CREATED_DATE)));
		profileParentalAward.setMomentLastModifiedDate(cursor.getString(cursor.getColumnIndex(DBConstants.COLUMN_MOMENT_LAST_MODIFIED_DATE)));
		// Same rule as notified: a stored 0 means not synced, which is what
		// getUnsyncedProfileParentalAwardMoments selects.
		profileParentalAward.setSyncSate(cursor.getInt(cursor.getColumnIndex(DBConstants.COLUMN_SYNC_STATE)) > 0);
		return profileParentalAward;
	}
	
	/**
	 * Returns false at the first differing field among uuid, description, icon, both award dates,
	 * state, milestone, percent complete and notified, and false when the second award is null.
	 * Name, profile uuid, moment fields and sync state are not compared, so an incoming award that
	 * differs only in those is treated as unchanged by updateAwards. The first award's uuid and
	 * state must be non-null, because equals is called on them.
	 */
	private boolean isSameParentalAward(ProfileParentalAward pPA, ProfileParentalAward newProfileParentalAward) {
		if (newProfileParentalAward == null) {
			return false;
		}
		
		if (!pPA.getUuid().equals(newProfileParentalAward.getUuid())) {
			return false;
		}

		// Two nulls count as equal; otherwise the first value must be non-null and equal the
		// second. Example: null and null match, "a" and "a" match, null and "a" do not.
		if (!(pPA.getAwardDescription() == null &&  newProfileParentalAward.getAwardDescription() == null) && !(pPA.getAwardDescription() != null && pPA.getAwardDescription().equals(newProfileParentalAward.getAwardDescription()))) {
			return false;
		}
		
		// Icon and the two date fields follow the same null rule, with explicit null checks on
		// both sides.
		if (!(pPA.getIcon() == null && newProfileParentalAward.getIcon() == null) && !(pPA.getIcon() !=null &&  newProfileParentalAward.getIcon() !=null && pPA.getIcon().equals(newProfileParentalAward.getIcon()))) {
			return false;
		}
		
		if (!(pPA.getDateTimeAwarded() == null && newProfileParentalAward.getDateTimeAwarded() == null) && !(pPA.getDateTimeAwarded() != null && newProfileParentalAward.getDateTimeAwarded()!= null && pPA.getDateTimeAwarded().equals(newProfileParentalAward.getDateTimeAwarded()))) {
			return false;
		}
		
		if (!(pPA.getDateTimeAwardedLocal() == null && newProfileParentalAward.getDateTimeAwardedLocal() == null) && !(pPA.getDateTimeAwardedLocal() != null && newProfileParentalAward.getDateTimeAwardedLocal()!= null && pPA.getDateTimeAwardedLocal().equals(newProfileParentalAward.getDateTimeAwardedLocal()))) {
			return false;
		}
		
		if (!pPA.getState().equals(newProfileParentalAward.getState())) {
			return false;
		}
		
		// Primitive fields are compared with ==, so no null rule applies.
		if (!(pPA.getMilestone() == newProfileParentalAward.getMilestone())) {
			return false;
		}
		
		if (!(pPA.getPercentComplete() == newProfileParentalAward.getPercentComplete())) {
			return false;
		}
		
		if (!(pPA.isNotified() == newProfileParentalAward.isNotified())) {
			return false;
		}
		
		return true;
	}

	/**
	 * Stores the given awards for the profile and returns the number of
	 * inserted or updated rows.
	 */
	private int storeParentalAwardsListToDB(ContentResolver contentResolver,
			Profile parentProfile,
			List<ProfileParentalAward> profile_parental_awards) {
		// Counts rows inserted plus rows updated; unchanged awards add nothing. Example: one new,
		// one changed and one unchanged award give 1 + 1 + 0 = 2 when each database call succeeds.
		int insertCount = 0;
		// Every award is bound to the parent profile, so the uuid and profile uuid pair that
		// updateAwards looks up is the parent's. The list itself must be non-null.
		for (int index = 0; index < profile_parental_awards.size(); index++) {
			profile_parental_awards.get(index).setProfileUUID(parentProfile.getProfileID());
		}

		for (int index = 0; index < profile_parental_awards.size(); index++) {
			profile_parental_awards.get(index).setProfileUUID(parentProfile.getProfileID());

			// Each award reaches updateAwards with its sync flag false.
			if (profile_parental_awards.get(index).isSyncSate()) {
				profile_parental_awards.get(index).setSyncSate(false);
			}

			// The award's own uuid and the parent's profile id form the selection that
			// updateAwards queries and updates with.
			insertCount += updateAwards(profile_parental_awards.get(index),
					profile_parental_awards.get(index).getUuid(), 			
					contentResolver, parentProfile.getProfileID());
		}
		return insertCount;
	}

	/**
	 * Inserts the award, or updates the stored one if it differs.
	 * 
	 * @return the number of inserted or updated rows
	 */
	private int updateAwards(ProfileParentalAward _profileParentalAward, String uuid,
			ContentResolver contentResolver, String profileUUID) {
		
		// Matches on award uuid and profile uuid together, so an award with the same uuid under
		// another profile is not found.
		Cursor cursor = contentResolver.query(
				DBConstants.PROFILE_PARENTAL_AWARDS_CONTENT_URI, null,
				DBConstants.COLUMN_UUID + "=? AND " + DBConstants.COLUMN_PROFILE_UUID + "=?",
				new String[] {uuid, profileUUID} , null);
		
		if (cursor != null && cursor.getCount() > 0) {
			// Only the first matching row is read, and the cursor is closed before any write.
			cursor.moveToFirst();

			ProfileParentalAward pPA = cursorToProfileParentalAward(cursor);
			cursor.close();
			
			// If anything changed, update the DB.
			if(!isSameParentalAward(_profileParentalAward, pPA)) {
				// Keep the stored moment data and mark the award as not synced.
				if(pPA.getMomentVersion() > 0 && !TextUtils.isEmpty(pPA.getMomentCreatedDate())) {
					// Example: a stored row with moment version 2 and a non-empty created date
					// overwrites the incoming moment id, dates and version; with version 0 or an
					// empty created date the incoming moment fields are written as they are.
					_profileParentalAward.setMomentId(pPA.getMomentId());		
					_profileParentalAward.setMomentCreatedDate(pPA.getMomentCreatedDate());
					_profileParentalAward.setMomentLastModifiedDate(pPA.getMomentLastModifiedDate());
					_profileParentalAward.setMomentVersion(pPA.getMomentVersion());
					_profileParentalAward.setSyncSate(false);					
				}
				
				// The stored name wins over the incoming one. It was read through
				// cursorToProfileParentalAward, so any double quote is written back as &quote;.
				_profileParentalAward.setName(pPA.getName());
				// Returns the provider's count of updated rows. When the two awards match, no
				// write happens and control falls through to return 0.
				return contentResolver.update(DBConstants.PROFILE_PARENTAL_AWARDS_CONTENT_URI,
						_profileParentalAward.getContentValues(), DBConstants.COLUMN_UUID + "=? AND " + DBConstants.COLUMN_PROFILE_UUID + "=?",
						new String[] {uuid, profileUUID});
			}
		} else {
			// An empty cursor is still closed before the insert.
			if (cursor!=null) {
				cursor.close();
			}
			Uri parentalAwardResultUri = contentResolver.insert(
					DBConstants.PROFILE_PARENTAL_AWARDS_CONTENT_URI, _profileParentalAward.getContentValues());

			// A non-null Uri from insert counts as one stored row; a null one yields 0.
			if (parentalAwardResultUri != null ) {
				return 1;
			}
		}
		return 0;
	}
	
	/*
	 * Gets the Profile Parental Awards from the DB and returns them as
	 * Json...
	 */
	public String getProfileParentalAwardsAsJson(ContentResolver contentResolver, Profile userProfile) {
		// With no matching rows the list is null, and Gson serializes null as the text null rather
		// than an empty array.
		List<ProfileParentalAward> profile_parental_awards = getProfileParentalAwardsForUserProfile(contentResolver, userProfile);
		Gson gSon = new Gson();
		String jSonString = null;
		// TypeToken keeps the generic element type that erasure would otherwise drop, so Gson
		// writes each element as a ProfileParentalAward.
		Type profileListType = new TypeToken<List<ProfileParentalAward>>() {
		}.getType();
		jSonString = gSon.toJson(profile_parental_awards, profileListType);
		return jSonString;
	}

	/**
	 * Returns every award row stored for the profile's id, in the order the provider returns them,
	 * or null when there is none; callers must handle null rather than an empty list.
	 */
	public List<ProfileParentalAward> getProfileParentalAwardsForUserProfile(
			ContentResolver contentResolver, Profile parentProfile) {

		Cursor cursor = contentResolver
				.query(DBConstants.PROFILE_PARENTAL_AWARDS_CONTENT_URI, null,
						DBConstants.COLUMN_PROFILE_UUID + "=?",
						new String[] { parentProfile.getProfileID() }, null);

		// Positions on the first row before the loop; with zero rows the else branch closes the
		// cursor and returns null.
		cursor.moveToFirst();
		OHCLogger.d(TAG,
				"**** Got Count in getProfileParentalAwardsForUserProfile = "
						+ cursor.getCount());

		if (cursor.getCount() > 0) {
			List<ProfileParentalAward> pPAList = new ArrayList<ProfileParentalAward>(
					cursor.getCount());
			// Reads one award per row until the cursor moves past the last row, then closes it.
			while (!cursor.isAfterLast()) {
				pPAList.add(cursorToProfileParentalAward(cursor));
				cursor.moveToNext();
			}
			cursor.close();
			return pPAList;
		} else {
			cursor.close();
			return null;
		}
	}
	
	/**
	 * Same as getProfileParentalAwardsForUserProfile, but also requires the state column to equal
	 * the given Type string; returns null when nothing matches.
	 */
	public List<ProfileParentalAward> getProfileParentalAwardsForUserProfileForType(
			ContentResolver contentResolver, Profile parentProfile, String Type) {

		Cursor cursor = contentResolver
				.query(DBConstants.PROFILE_PARENTAL_AWARDS_CONTENT_URI, null,
						DBConstants.COLUMN_PROFILE_UUID + "=? AND " + DBConstants.COLUMN_STATE + "=?",
						new String[] { parentProfile.getProfileID(), Type }, null);

		cursor.moveToFirst();
		OHCLogger.d(TAG,
				"**** Got Count in getProfileParentalAwardsForUserProfile = "
						+ cursor.getCount());

		if (cursor.getCount() > 0) {
			List<ProfileParentalAward> pPAList = new ArrayList<ProfileParentalAward>(
					cursor.getCount());
			while (!cursor.isAfterLast()) {
				pPAList.add(cursorToProfileParentalAward(cursor));
				cursor.moveToNext();
			}
			cursor.close();
			return pPAList;
		} else {
			cursor.close();
			return null;
		}
	}
	
	/**
	 * Returns unsynced rows, those whose syncState is 0, from every profile since there is no
	 * profile filter, or null when there are none.
	 */
	public List<ProfileParentalAward> getUnsyncedProfileParentalAwardMoments(ContentResolver contentResolver) {
		Cursor cursor = contentResolver.query(DBConstants.PROFILE_PARENTAL_AWARDS_CONTENT_URI, 
				null,
				DBConstants.COLUMN_SYNC_STATE + "= 0",
				null,
				null);
		cursor.moveToFirst();
		OHCLogger.d(TAG,
				"**** Got Count in getUnsyncedProfileParentalAwardMoments = "
						+ cursor.getCount());

		if (cursor.getCount() > 0) {
			List<ProfileParentalAward> pPAList = new ArrayList<ProfileParentalAward>(
					cursor.getCount());
			while (!cursor.isAfterLast()) {
				pPAList.add(cursorToProfileParentalAward(cursor));
				cursor.moveToNext();
			}
			cursor.close();
			return pPAList;
		} else {
			cursor.close();
			return null;
		}
	}
	
	/**
	 * Upserts one award by its own uuid and profile uuid, so the profile uuid must already be set
	 * on it. Unlike updateAwards it writes without comparing fields and keeps only the stored
	 * created date, not the other stored moment fields.
	 */
	public int storeProfileParentalAwardMoments(ContentResolver contentResolver, ProfileParentalAward _profileParentalAward) {
		Cursor cursor = contentResolver.query(
				DBConstants.PROFILE_PARENTAL_AWARDS_CONTENT_URI, null,
				DBConstants.COLUMN_UUID + "=? " + " AND "
						+ DBConstants.COLUMN_PROFILE_UUID + "=?",
				new String[] { _profileParentalAward.getUuid(), _profileParentalAward.getProfileUUID()}, null);

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			ProfileParentalAward pPA = cursorToProfileParentalAward(cursor);
			cursor.close();
			// The object built from the row is never null, so the update depends only on the
			// stored uuid being non-empty; an empty one returns 0 with no write.
			if (pPA != null && !TextUtils.isEmpty(pPA.getUuid())) {
				// Example: stored version 1 with a created date keeps that date; stored version 0
				// lets the incoming created date through.
				if (pPA.getMomentVersion() > 0 && !TextUtils.isEmpty(pPA.getMomentCreatedDate())) {					
					_profileParentalAward.setMomentCreatedDate(pPA.getMomentCreatedDate());
				}
				return contentResolver.update(DBConstants.PROFILE_PARENTAL_AWARDS_CONTENT_URI,
						_profileParentalAward.getContentValues(), DBConstants.COLUMN_UUID + "=? " + " AND "
								+ DBConstants.COLUMN_PROFILE_UUID + "=?",
								new String[] {_profileParentalAward.getUuid(),_profileParentalAward.getProfileUUID() });
			}
		} else {
			if (cursor != null) {
				cursor.close();
			}
			// If there is no record in db, then insert
			Uri pPAResultUri = contentResolver.insert(DBConstants.PROFILE_PARENTAL_AWARDS_CONTENT_URI,
					_profileParentalAward.getContentValues());

			if (pPAResultUri != null) {
				return 1;
			}
		}
		// Reached when the stored uuid is empty or the insert returned null.
		return 0;
	}

	/**
	 * Reads the named asset file as UTF-8 and stores its JSON award list for the profile,
	 * returning the stored row count, or 0 if the file cannot be read.
	 */
	public int storeProfileParentalAwardsToStoreForProfile(
			ContentResolver contentResolver, Profile parentProfile,
			String fileName, Context context) {
		InputStream inputStream;
		StringBuffer jSonString = null;
		BufferedReader rd = null;
		try {
			inputStream = context.getAssets().open(fileName);
			rd = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
			jSonString = FilesHelper.readBufferedReader(rd);
		} catch (IOException e) {
			OHCLogger.e(TAG, "Error while reading profile_parental_awards.json in assets!!");
			jSonString = null;
		} finally {
			// Closing the reader also closes the asset stream under it; a failure while closing is
			// ignored.
			try {
				if (rd != null) {
					rd.close();
				}
			} catch (IOException e) {
			}
		}

		return ((jSonString != null) ? storeProfileParentalAwardsToStoreForProfileFromJSON(
				contentResolver, parentProfile, jSonString.toString()) : 0);
	}

	/**
	 * Parses a JSON array of awards and stores it for the profile through
	 * storeParentalAwardsListToDB, returning inserted plus updated rows.
	 */
	public int storeProfileParentalAwardsToStoreForProfileFromJSON(
			ContentResolver contentResolver, Profile parentProfile,
			String fromJsonObj) {
		Gson gSon = new Gson();

		List<ProfileParentalAward> profile_parental_awards = null;

		// Tell gSon explicitly the object type,
		// so that it deserializes the whole list.
		Type profileListType = new TypeToken<List<ProfileParentalAward>>() {
		}.getType();

		// Gson matches JSON member names to ProfileParentalAward field names; an empty string
		// yields null instead of a list.
		profile_parental_awards = gSon.fromJson(fromJsonObj, profileListType);
		return storeParentalAwardsListToDB(contentResolver, parentProfile,
				profile_parental_awards);
	}
	
	/**
	 * updates the given profile parental award for a particular profile in the
	 * database.
	 * 
	 * @return the number of updated rows
	 */
	public int updateProfileParentalAward(ContentResolver contentResolver,
			ProfileParentalAward pParentalAward, Profile profile) {
		// The selection names profile uuid first, matching the order of selectionArgs.
		String selection = DBConstants.COLUMN_PROFILE_UUID + "=? AND "
				+ DBConstants.COLUMN_UUID + "=?";
		String[] selectionArgs = new String[] { profile.getProfileID(),
				pParentalAward.getUuid() };

		// Rebinds the award to the given profile and clears its sync flag before its ContentValues
		// are built, so both changes go into the write.
		pParentalAward.setProfileUUID(profile.getProfileID());
		if (pParentalAward.isSyncSate()) {
			pParentalAward.setSyncSate(false);
		}
		// Only updates: if no row matches, the provider returns 0 and nothing is inserted.
		return contentResolver
				.update(DBConstants.PROFILE_PARENTAL_AWARDS_CONTENT_URI,
						pParentalAward.getContentValues(), selection,
						selectionArgs);
	}
}
