/*
 * Reads and writes award rows through a ContentResolver at the awards content URI, mapping each
 * cursor row to an Awards object. Writes arrive as an asset file, a JSON string or a list. The
 * file and JSON paths parse with Gson into a list, which is then upserted one award at a time,
 * keyed by uuid. Reads return a list, a single award or a JSON string; a query with no rows yields
 * null rather than an empty list. The class keeps no state besides its log tag.
 */
package com.philips.cl.di.ohc.kids.model.award;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.philips.cl.di.ohc.kids.model.provider.DBConstants;
import com.philips.cl.di.ohc.kids.utils.FilesHelper;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AwardsContainer {
	private static final String TAG = AwardsContainer.class
			.getSimpleName();
	
	
	/**
	 * Reads only the row the cursor is on; callers position it first. unlocked is not read, so it
	 * stays false.
	 */
	private Awards cursorToAward(Cursor cursor) {
		Awards award = new Awards();
		award.setUuid(cursor.getString(cursor
				.getColumnIndex("uuid")));
		award.setAwardDescription(cursor.getString(cursor
				.getColumnIndex("awardDescription")));
		award.setBadge(cursor.getString(cursor
				.getColumnIndex("badge")));
		// Any stored value above 0 counts as consumable, so the 1 or 0 written by getContentValues
		// round-trips.
		boolean consumable = cursor.getInt(cursor
				.getColumnIndex("consumable"))>0;		
		award.setConsumable(consumable);
		award.setCriteria(cursor.getString(cursor
				.getColumnIndex("criteria")));
		award.setInventoryAwarded(cursor.getInt(cursor
				.getColumnIndex("inventoryAwarded")));
		award.setName(cursor.getString(cursor
				.getColumnIndex("name")));
		award.setTrackingId(cursor.getString(cursor
				.getColumnIndex("trackingId")));
		award.setType(cursor.getString(cursor
				.getColumnIndex("type")));
		award.setValue(cursor.getInt(cursor
				.getColumnIndex("value")));
		
		return award;
	}

	/**
	 * Returns null for a null cursor and also for a cursor with no rows, since the list is only
	 * created when the count is above 0. With one row that is the excluded award, the result is a
	 * non-null empty list.
	 */
	private List<Awards> getAwardsListFromCursor(Cursor awardCursor) {
		if(awardCursor == null) {
			OHCLogger.e(TAG, "getAwardsListFromCursor: awardCursor is null");
			return null;
		}
		awardCursor.moveToFirst();
		List<Awards> awardsList = null;
		if (awardCursor.getCount() > 0) {
			awardsList = new ArrayList<Awards>(awardCursor.getCount());

			// one fixed award is left out of the result
			do {
				Awards award = cursorToAward(awardCursor);
				// equals is called on the row's uuid, so every row read here needs a non-null
				// uuid.
				if(!award.getUuid().equals("q8f41e3e-07b4-4cc5-b5b6-0ee66ac231c8")) {
					awardsList.add(award);
				}
			} while (awardCursor.moveToNext());

		}
		awardCursor.close();
		return awardsList;
	}

	/**
	 * Upsert by uuid: a query checks for an existing row, then either update or insert runs.
	 * Returns the update's row count, 1 for an insert that returned a URI, or 0 if insert returned
	 * null.
	 */
	private int updateAwards(ContentValues awardValues, String uuid,
			ContentResolver contentResolver) {
		int update = 0;

		Cursor cursor = contentResolver.query(
				DBConstants.AWARDS_CONTENT_URI, null, "uuid=?",
				new String[] { uuid }, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.close();
			update = contentResolver.update(
					DBConstants.AWARDS_CONTENT_URI, awardValues,
					"uuid=?", new String[] { uuid });
		} else {
			if(cursor != null)
				cursor.close();
			Uri insert = contentResolver.insert(
					DBConstants.AWARDS_CONTENT_URI, awardValues);
			if (insert != null) {
				update = 1;
			}
		}
		return update;
	}

	/**
	 * Unlike getAwardsListFromCursor, no uuid is filtered out here. An empty table returns null.
	 */
	public List<Awards> getAllAwards(ContentResolver contentResolver) {
		Cursor awardCursor = contentResolver.query(
				DBConstants.AWARDS_CONTENT_URI, null, null, null, null);
		awardCursor.moveToFirst();
		List<Awards> awardsList = null;
		if (awardCursor.getCount() > 0) {
			awardsList = new ArrayList<Awards>(awardCursor.getCount());
			do {
				awardsList.add(cursorToAward(awardCursor));
			} while (awardCursor.moveToNext());
		} else {
			awardCursor.close();
			return null;
		}
		awardCursor.close();
		return awardsList;
	}

	public String getAllAwardsAsJson(ContentResolver contentResolver) {
		List<Awards> allAwards = getAllAwards(contentResolver);

		Type type = new TypeToken<List<Awards>>() {
		}.getType();

		Gson gson = new Gson();
		// When getAllAwards returns null, Gson writes the text null instead of an empty array.
		return gson.toJson(allAwards, type);
	}

	/**
	 * Takes only the first row matched by uuid, or returns null when none match.
	 */
	public Awards getAwardWithID(ContentResolver contentResolver, String awardId) {
		Cursor awardCursor = contentResolver.query(
				DBConstants.AWARDS_CONTENT_URI, null, "uuid=?",
				new String[] { awardId }, null);
		awardCursor.moveToFirst();
		if (awardCursor.getCount() > 0) {
			Awards award = cursorToAward(awardCursor);
			awardCursor.close();
			return award;
		} else {
			return null;
		}
	}
	
	public List<Awards> getAwardsForType(ContentResolver contentResolver,
			String type) {
		// A comma splits type into the two values bound to the two placeholders, so "a,b" queries
		// type=a OR type=b. Input is expected to carry exactly one comma so the split yields two
		// arguments.
		if(type!=null && type.contains(",")) {
			String[] split = type.split(",");
			return getAwardsListFromCursor(contentResolver.query(
					DBConstants.AWARDS_CONTENT_URI, null, "type=? OR type=?",
					split, null));
		} else {
			return getAwardsListFromCursor(contentResolver.query(
				DBConstants.AWARDS_CONTENT_URI, null, "type=?",
				new String[]{type}, null));
		}
	}

	/**
	 * Reads the named asset as UTF-8 text, closes the reader, then stores the text via
	 * storeAwardsToStoreFromJson. An IOException is logged and the method returns 0 instead of
	 * throwing.
	 */
	public int storeAwardsFromFile(ContentResolver contentResolver, String file,
			Context context) {
		
		BufferedReader bufferedReader = null;
		StringBuffer buffer = null;
		try {
			bufferedReader = new BufferedReader(new InputStreamReader(context
					.getAssets().open(file), "UTF-8"));
			buffer = FilesHelper.readBufferedReader(bufferedReader);
			
		} catch (IOException e) {
			OHCLogger.e(TAG,
					"Error while reading Awards.json in assets!!");
		} finally {
			if(bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {}
			}
		}

		if (buffer != null) {
			return storeAwardsToStoreFromJson(contentResolver, buffer.toString());
		}
		return 0;
	}

	/**
	 * Sums the per-award results. For example, two existing awards each updating one row plus one
	 * new award inserted gives 1 + 1 + 1 = 3.
	 */
	public int storeAwardsListToDB(ContentResolver contentResolver,
			List<Awards> responseFromServer) {
		int updated = 0;
		for (int i = 0; i < responseFromServer.size(); i++) {
			updated += updateAwards(responseFromServer.get(i).getContentValues(),
					responseFromServer.get(i).getUuid(), contentResolver);
		}
		return updated;
	}
	public int storeAwardsToStoreFromJson(ContentResolver contentResolver,
			String dataToBeStored) {
		Type type = new TypeToken<List<Awards>>() {
		}.getType();

		Gson gson = new Gson();
		// Expects a JSON array of objects whose keys match the Awards field names; keys that match
		// no field are not filled in.
		List<Awards> responseFromServer = gson.fromJson(dataToBeStored,
				type);
		return storeAwardsListToDB(contentResolver,
				responseFromServer);

	}
}
