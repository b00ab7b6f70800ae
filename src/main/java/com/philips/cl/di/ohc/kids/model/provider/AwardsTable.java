/*
 * Creates the awards table, keyed by a text uuid, with description, badge, criteria, name,
 * tracking id and type as text and consumable, inventory awarded and value as integers; onCreate
 * runs that statement and onUpgrade only logs.
 */
package com.philips.cl.di.ohc.kids.model.provider;

import android.database.sqlite.SQLiteDatabase;

import com.philips.cl.di.ohc.kids.utils.OHCLogger;

public class AwardsTable {

	// Logging
	private static final String TAG = "AwardsTable";

	private static final String DATABASE_CREATE = "create table " + DBConstants.TABLE_AWARDS + "("
			+ DBConstants.COLUMN_UUID + " text primary key, "
			+ DBConstants.COLUMN_AWARD_DESCRIPTION + " text, "
			+ DBConstants.COLUMN_BADGE + " text,"
			+ DBConstants.COLUMN_CONSUMABLE + " integer,"
			+ DBConstants.COLUMN_CRITERIA + " text, "
			+ DBConstants.COLUMN_INVENTORY_AWARDED + " integer, "
			+ DBConstants.COLUMN_NAME + " text, "
			+ DBConstants.COLUMN_TRACKING_ID + " text, "
			+ DBConstants.COLUMN_TYPE + " text, "
			+ DBConstants.COLUMN_VALUE + " integer);";
	
	public static void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE);
	}
	
	/**
	 * Only logs the version change; the table and its rows are left as they are.
	 */
	public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		OHCLogger.i(TAG,
				"Upgrading database from version " + oldVersion + " to "
						+ newVersion + ", which will destroy all old data");
	}

}
