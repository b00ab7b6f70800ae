/*
 * Reads and writes parental awards through a ContentResolver at PARENTAL_AWARDS_CONTENT_URI.
 * Loading from assets reads the file into text, which Gson turns into a list, and that list is
 * bulk-inserted as ContentValues. Reading maps each cursor row back into a ParentalAward, and the
 * JSON export serializes that list with Gson.
 */
package com.philips.cl.di.ohc.kids.model.parentalAward;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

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

public class ParentalAwardContainer {
	
	private static final String TAG = ParentalAwardContainer.class.getSimpleName();

	public ParentalAwardContainer() {
		
	}
	
	/**
	 * Reads only the cursor's current row and does not move it; the column names must match the
	 * keys in ParentalAward.getContentValues.
	 */
	private ParentalAward cursorToAward(Cursor cursor) {
		ParentalAward award = new ParentalAward();
		award.setAwardDescription(cursor.getString(cursor
				.getColumnIndex("awardDescription")));
		award.setIcon(cursor.getString(cursor
				.getColumnIndex("icon")));
		award.setMilestoneOffset((cursor.getInt(cursor.getColumnIndex("milestone_offset"))));
		award.setName(cursor.getString(cursor
				.getColumnIndex("name")));
		award.setUuid((cursor.getString(cursor.getColumnIndex("uuid"))));
		
		return award;
	}
		
	/**
	 * Returns null, not an empty list, when the query has no rows. moveToFirst places the cursor
	 * on row 0, and the loop stops once isAfterLast is true; the cursor is closed on both
	 * branches.
	 */
	public List<ParentalAward> getAllParentalAwards(ContentResolver contentResolver){
		List<ParentalAward> awardList = null;

		Cursor cursor = contentResolver.query(DBConstants.PARENTAL_AWARDS_CONTENT_URI, null, null, null, null);
		cursor.moveToFirst();
		if(cursor.getCount() > 0){
			awardList = new ArrayList<ParentalAward>(cursor.getCount());
			while (!cursor.isAfterLast()) {
				ParentalAward award = cursorToAward(cursor);
				awardList.add(award);
				cursor.moveToNext();
			}
			
			cursor.close();
		} else {
			cursor.close();
		}
		
		return awardList;
		
	}

	
	/**
	 * With no awards the list is null, and Gson writes that as the text null rather than an empty
	 * array.
	 */
	public String getAllParentalAwardsAsJSON(ContentResolver contentResolver){
		
		List<ParentalAward> awardList = getAllParentalAwards(contentResolver);
		
		// The anonymous TypeToken subclass keeps the List<ParentalAward> element type, which Gson
		// needs at runtime.
		Type awardListType = new TypeToken<List<ParentalAward>>() {}.getType();
		
		String awardsAsJson = new Gson().toJson(awardList, awardListType);
		
		 return awardsAsJson;
	}	
	
	
	
	public int storeParentalAwardToDB(ContentResolver contentResolver, ParentalAward parentalAward){

		// Returns 1 when insert yields a row Uri and 0 when it returns null.
		if (contentResolver.insert(DBConstants.PARENTAL_AWARDS_CONTENT_URI, parentalAward.getContentValues()) != null) {
			return 1;
		}
		return 0;
	}
	
	
	
	/**
	 * awardsBuffer stays null if opening or reading the asset throws, which makes the method
	 * return 0. Otherwise it returns the count from storeParentalAwardsToStoreFromJson. The
	 * finally block closes the reader and ignores close errors.
	 */
	public int storeParentalAwardsFromAssetsToDB(ContentResolver contentResolver, String fileName, Context context){
		
		StringBuffer awardsBuffer = null;
		BufferedReader awardsBufferedReader = null;
		try {
			awardsBufferedReader = new BufferedReader(
					new InputStreamReader(context.getAssets().open(fileName),
							"UTF-8"));
			awardsBuffer = FilesHelper.readBufferedReader(awardsBufferedReader);
		} catch (IOException e) {
			OHCLogger.e(TAG, "Error while reading Awards.json in assets!!");
		} finally {
			try {
				if (awardsBufferedReader != null) {
					awardsBufferedReader.close();
				}
			} catch (IOException ex) {}
		}
		
		if (awardsBuffer != null) {
			return storeParentalAwardsToStoreFromJson(contentResolver, awardsBuffer.toString());
		}
		
		return 0;
	}
	

	public int storeParentalAwardsListToDB(ContentResolver contentResolver, List<ParentalAward> awardList){
		
		int totalCount = 0;
		
		// A null list throws here; an empty list gives a zero-length array, and the result is
		// whatever count bulkInsert reports.
		int awardListSize = awardList.size();
		
		ContentValues[] valuesArray = new ContentValues[awardListSize];
		
		for(int i = 0; i < awardListSize; i++){
			valuesArray[i] = awardList.get(i).getContentValues();
		}

		totalCount = contentResolver.bulkInsert(
				DBConstants.PARENTAL_AWARDS_CONTENT_URI, valuesArray);
		
		return totalCount;
	}
	
	public int storeParentalAwardsToStoreFromJson(ContentResolver contentResolver, String jsonString){
		
		Type awardsListType = new TypeToken<List<ParentalAward>>() {}.getType();
		
		// The parsed list goes straight to storeParentalAwardsListToDB, so JSON that parses to
		// null fails there at size().
		List<ParentalAward> awardsList = new Gson().fromJson(jsonString,
				awardsListType);
		
		return storeParentalAwardsListToDB(contentResolver, awardsList);

		
	}
	
}
