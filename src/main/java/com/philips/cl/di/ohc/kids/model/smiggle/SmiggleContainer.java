/*
 * Stores and reads Smiggle records through a ContentResolver at DBConstants.SMIGGLE_CONTENT_URI,
 * keyed by the uuid column. Incoming JSON is parsed by Gson into the exposed fields, and traits
 * are added separately through Smiggle.convertTraitsToHashMap. Rows are rebuilt by reading each
 * column that Smiggle.getContentValues writes, with the blobs restored by SerializeHelper. Both
 * store methods first look up the row with the same uuid, both to choose update over insert and to
 * keep moment fields the incoming object lacks.
 */
package com.philips.cl.di.ohc.kids.model.smiggle;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.model.profile.ProfileContainer;
import com.philips.cl.di.ohc.kids.model.provider.DBConstants;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SerializeHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

public class SmiggleContainer {

	private static final String TAG = "SmiggleContainer";

	/**
	 * Gives null for null input or when Gson throws. The expose-filtered Gson skips traits, so
	 * when the text contains "traits" anywhere, it is parsed again with org.json and the "traits"
	 * object is converted to a map.
	 */
	private Smiggle getSmiggleFromJson(String smiggleJson) {
		Smiggle smiggle = null;
		try {
			smiggle = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
					.create().fromJson(smiggleJson, Smiggle.class);

			//Convert JSON object to hashmap for other items
			if (smiggleJson.contains("traits")) {
				try {
					JSONObject smiggleJSONObject = new JSONObject(smiggleJson);
					// yet another object level
					if (smiggleJSONObject.getString("traits") != null) {
						smiggle.setTraits(Smiggle.convertTraitsToHashMap(smiggleJSONObject
								.getJSONObject("traits")));
					}
				} catch (JSONException e) {
					// A "traits" value that is missing or is not a JSON object leaves an empty
					// map, not null.
					smiggle.setTraits(new HashMap<String, Object>());
				}
			}
		} catch (Exception e) {
			// unparsable input keeps whatever was parsed so far
		}
		return smiggle;
	}

	/**
	 * Maps the row the cursor already points at; the caller positions the cursor and closes it.
	 * The unchecked casts assume the blobs were written by Smiggle.serializeObject from the same
	 * types.
	 */
	private Smiggle cursorToSmiggle(Cursor smiggleCursor) {
		Smiggle smiggle = new Smiggle();
		smiggle.setAdoptionDateLocal(smiggleCursor.getString(smiggleCursor
				.getColumnIndex("adoption_date_local")));
		smiggle.setAdoptionDate(smiggleCursor.getString(smiggleCursor
				.getColumnIndex("adoption_date")));
		smiggle.setName(smiggleCursor.getString(smiggleCursor
				.getColumnIndex("name")));
		smiggle.setDyeApplied(smiggleCursor.getString(smiggleCursor
				.getColumnIndex("dye_Applied")));
		smiggle.setHabitatCurrent(smiggleCursor.getString(smiggleCursor
				.getColumnIndex("current_habitat")));
		smiggle.setUuid(smiggleCursor.getString(smiggleCursor
				.getColumnIndex("uuid")));

		smiggle.setTraits((HashMap<String, Object>) SerializeHelper.deserializeObject(smiggleCursor
				.getBlob(smiggleCursor.getColumnIndex("traits"))));
		// A NULL column reads as null, which getArrayListFromString turns into an empty list.
		smiggle.setWearablesApplied(Smiggle.getArrayListFromString(smiggleCursor
				.getString(smiggleCursor.getColumnIndex("wearables_applied")))
		);

		smiggle.setProfileAwardInventories((ArrayList<ProfileAwardInventory>) SerializeHelper
				.deserializeObject(smiggleCursor.getBlob(smiggleCursor.getColumnIndex("prof_award_invn"))));

		smiggle.setMomentId(smiggleCursor.getString(
				smiggleCursor.getColumnIndex("momentId")));
		smiggle.setMomentVersion(smiggleCursor.getInt(
				smiggleCursor.getColumnIndex("momentVersion")));
		smiggle.setMomentCreatedDate(smiggleCursor.getString(
				smiggleCursor.getColumnIndex("momentCreatedDate")));
		smiggle.setMomentLastModifiedDate(smiggleCursor.getString(
				smiggleCursor.getColumnIndex("momentLastModifiedDate")));
		// syncState is stored as 1 or 0, so any value above 0 reads as true.
		smiggle.setSyncSate(smiggleCursor.getInt(
				smiggleCursor.getColumnIndex("syncState")) > 0);
		return smiggle;
	}


	/**
	 * Uses the same column mapping as cursorToSmiggle, so any column change must be made in both
	 * places. It closes the cursor itself, and an empty cursor gives an empty list.
	 */
	private ArrayList<Smiggle> cursorToAllSmiggles(Cursor smiggleCursor) {
		ArrayList<Smiggle> allSmiggles = new ArrayList<Smiggle>();
		smiggleCursor.moveToFirst();
		while (!smiggleCursor.isAfterLast()) {
			Smiggle smiggle = new Smiggle();
			smiggle.setAdoptionDateLocal(smiggleCursor.getString(smiggleCursor
					.getColumnIndex("adoption_date_local")));
			smiggle.setAdoptionDate(smiggleCursor.getString(smiggleCursor
					.getColumnIndex("adoption_date")));
			smiggle.setName(smiggleCursor.getString(smiggleCursor
					.getColumnIndex("name")));
			smiggle.setDyeApplied(smiggleCursor.getString(smiggleCursor
					.getColumnIndex("dye_Applied")));
			smiggle.setHabitatCurrent(smiggleCursor.getString(smiggleCursor
					.getColumnIndex("current_habitat")));
			smiggle.setUuid(smiggleCursor.getString(smiggleCursor
					.getColumnIndex("uuid")));

			smiggle.setTraits((HashMap<String, Object>) SerializeHelper.deserializeObject(smiggleCursor
					.getBlob(smiggleCursor.getColumnIndex("traits"))));
			smiggle.setWearablesApplied(Smiggle.getArrayListFromString(smiggleCursor
					.getString(smiggleCursor.getColumnIndex("wearables_applied")))
			);

			smiggle.setProfileAwardInventories((ArrayList<ProfileAwardInventory>) SerializeHelper
					.deserializeObject(smiggleCursor.getBlob(smiggleCursor.getColumnIndex("prof_award_invn"))));

			smiggle.setMomentId(smiggleCursor.getString(
					smiggleCursor.getColumnIndex("momentId")));
			smiggle.setMomentVersion(smiggleCursor.getInt(
					smiggleCursor.getColumnIndex("momentVersion")));
			smiggle.setMomentCreatedDate(smiggleCursor.getString(
					smiggleCursor.getColumnIndex("momentCreatedDate")));
			smiggle.setMomentLastModifiedDate(smiggleCursor.getString(
					smiggleCursor.getColumnIndex("momentLastModifiedDate")));
			smiggle.setSyncSate(smiggleCursor.getInt(
					smiggleCursor.getColumnIndex("syncState")) > 0);
			allSmiggles.add(smiggle);

			smiggleCursor.moveToNext();
		}
		smiggleCursor.close();
		// Rows come back in reverse query order: rows A, B, C are returned as C, B, A.
		Collections.reverse(allSmiggles);
		return allSmiggles;
	}

	/**
	 * A null resolver yields null rather than an empty list; otherwise every row is read, with no
	 * selection or sort order.
	 */
	public ArrayList<Smiggle> getAllSmiggles(ContentResolver resolver) {
		ArrayList<Smiggle> allSmiggles = null;
		if (resolver != null) {
			Cursor smigglesCursor = resolver.query(DBConstants.SMIGGLE_CONTENT_URI, null, null,
					null, null);
			allSmiggles = cursorToAllSmiggles(smigglesCursor);
		}
		return allSmiggles;
	}

	/**
	 * A null uuid returns null without a query, and so does a uuid with no matching row. If
	 * several rows share the uuid, only the first is mapped.
	 */
	public Smiggle getSmiggleForId(ContentResolver resolver, String uuid) {
		Smiggle smiggle = null;
		if (uuid != null) {
			Cursor smiggleCursor = resolver.query(DBConstants.SMIGGLE_CONTENT_URI, null,
					"uuid=?", new String[]{uuid}, null);
			smiggleCursor.moveToFirst();
			if (smiggleCursor.getCount() > 0) {
				smiggle = cursorToSmiggle(smiggleCursor);
			}
			smiggleCursor.close();
		}
		return smiggle;
	}

	public Smiggle getSmiggleForUserProfile(ContentResolver resolver, Profile userProfile) {
		Smiggle smiggleForSelectedProfile = null;
		// Profile.getSmiggle holds the uuid looked up in the smiggle table.
		if (userProfile != null && userProfile.getSmiggle() != null) {
			smiggleForSelectedProfile = getSmiggleForId(resolver, userProfile.getSmiggle());
		}
		return smiggleForSelectedProfile;
	}

	public String getSmiggleForUserProfileAsJson(ContentResolver resolver, Profile userProfile) {
		String smiggleJson = null;
		Smiggle smiggleObject = getSmiggleForUserProfile(resolver, userProfile);
		if (smiggleObject != null) {
			// This plain Gson has no expose filter, so traits, the moment fields and syncSate also
			// appear in the JSON.
			smiggleJson = new Gson().toJson(smiggleObject, Smiggle.class);
		}
		return smiggleJson;
	}

	public List<Smiggle> getUnsynchedSmiggleMoments(final ContentResolver resolver) {
		List<Smiggle> allUnsyncedMoments = null;

		List<String> smiggleUids =
				new ProfileContainer().getUserProfileList(resolver).stream()
						.map(Profile::getSmiggle).filter(s -> s != null).collect(Collectors.toList());
		// Adds one placeholder per uuid: for two uuids the clause is "syncState = 0 AND uuid IN
		// (?,?)", bound to the uuids in order.
		String selectionClause = "syncState = 0 AND uuid IN ("
				+ TextUtils.join(",", Collections.nCopies(smiggleUids.size(), "?")) + ")";
		Cursor c = resolver.query(DBConstants.SMIGGLE_CONTENT_URI, null,
				selectionClause, smiggleUids.toArray(new String[0]), null);
		c.moveToFirst();
		OHCLogger.d(TAG, "**** Got Count in getUnsynchedSmiggleMoments = " + c.getCount());
		allUnsyncedMoments = cursorToAllSmiggles(c);
		return allUnsyncedMoments;
	}

	/**
	 * Returns the number of updated rows, 1 for a successful insert, or 0. On update, every moment
	 * field comes from the incoming Smiggle, except that the stored created date is kept when the
	 * stored version is above 0 and that date is not empty. A null uuid finds no row and goes to
	 * insert.
	 */
	public int storeSmiggleMoment(final ContentResolver resolver, Smiggle smiggle) {
		int count = 0;
		Smiggle currentSmiggleInDB = getSmiggleForId(resolver, smiggle.getUuid());
		if (currentSmiggleInDB != null) {
			// Avoid overwriting MOMENT ID fields
			if (currentSmiggleInDB.getMomentVersion() > 0 &&
					!TextUtils.isEmpty(currentSmiggleInDB.getMomentCreatedDate())) {
				smiggle.setMomentCreatedDate(currentSmiggleInDB.getMomentCreatedDate());
			}
			count = resolver.update(DBConstants.SMIGGLE_CONTENT_URI, smiggle.getContentValues(),
					"uuid=?", new String[]{smiggle.getUuid()});
		}
		else {
			Uri noteUri = resolver.insert(DBConstants.SMIGGLE_CONTENT_URI, smiggle.getContentValues());
			if (noteUri != null) {
				count = 1;
			}
		}
		return count;
	}

	/**
	 * Unparsable JSON or a missing uuid stores nothing and returns 0. Parsed JSON never carries
	 * moment fields or syncSate, so when the stored row has a moment id, those fields are copied
	 * from it. In every case the row is written with syncState 0.
	 */
	public int storeSmiggleToDB (final ContentResolver resolver, final String smiggleJson) {
		int count = 0;
		Smiggle profileSmiggle = getSmiggleFromJson(smiggleJson);
		if (profileSmiggle != null && profileSmiggle.getUuid() != null) {
			Smiggle dbSmiggleProfile = getSmiggleForId(resolver, profileSmiggle.getUuid());
			if (dbSmiggleProfile != null && dbSmiggleProfile.getUuid() != null &&
					profileSmiggle.getUuid().equals(dbSmiggleProfile.getUuid())) {
				// Avoid overwriting MOMENT ID fields
				if (!TextUtils.isEmpty(dbSmiggleProfile.getMomentId())) {
					profileSmiggle.setMomentId(dbSmiggleProfile.getMomentId());
					profileSmiggle.setMomentVersion(dbSmiggleProfile.getMomentVersion());
					profileSmiggle.setMomentCreatedDate(dbSmiggleProfile.getMomentCreatedDate());
					profileSmiggle.setMomentLastModifiedDate(dbSmiggleProfile.getMomentLastModifiedDate());
					profileSmiggle.setSyncSate(false);
				}
				count = resolver.update(DBConstants.SMIGGLE_CONTENT_URI,
						profileSmiggle.getContentValues(),
						"uuid=?",
						new String[]{profileSmiggle.getUuid()});
			}
			else {
				Uri noteUri = resolver
						.insert(DBConstants.SMIGGLE_CONTENT_URI, profileSmiggle.getContentValues());
				// insert returns null when the provider stores nothing, which leaves the count at
				// 0.
				if (noteUri != null) {
					count = 1;
				}
			}
		}
		return count;
	}

}
