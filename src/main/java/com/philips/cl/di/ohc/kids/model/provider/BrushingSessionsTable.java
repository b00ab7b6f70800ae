/*
 * Defines the brushing_sessions table and brings older copies up to date. onCreate builds the
 * table, whose profile_uuid must reference a profile uuid, and then adds a trigger that removes a
 * profile's sessions when the profile row is deleted. onUpgrade changes the schema only when
 * upgrading from version 1, adding the moment and sync columns that a fresh table already has.
 */
package com.philips.cl.di.ohc.kids.model.provider;

import android.database.sqlite.SQLiteDatabase;

import com.philips.cl.di.ohc.kids.utils.OHCLogger;

public class BrushingSessionsTable {

	// Logging
	private static final String TAG = "BrushingSessionsTable";

	/**
	 * New rows default to session id -1, empty moment text, moment version 0 and sync state 0.
	 */
	private static final String DATABASE_CREATE = "create table " + DBConstants.TABLE_BRUSHING_SESSION
			+ "(" + DBConstants.COLUMN_UUID + " text primary key, "
			+ DBConstants.COLUMN_SESSION_ID + " integer Default -1, "
			+ DBConstants.COLUMN_DATE_TIME_LOCAL + " text, "
			+ DBConstants.COLUMN_DATE_TIME + " text,"
			+ DBConstants.COLUMN_DURATION_BRUSHING + " integer,"
			+ DBConstants.COLUMN_DURATION_ROUTINE + " integer,"
			+ DBConstants.COLUMN_INTENSITY_NUMBER + " integer,"
			+ DBConstants.COLUMN_ROUTINE_NUMBER + " integer,"
			+ DBConstants.COLUMN_SESSION_STATE + " text, " 
			+ DBConstants.COLUMN_BRUSH_TYPE + " text DEFAULT '', "
			+ DBConstants.COLUMN_BRUSHED_DAY + " integer, "
			+ DBConstants.COLUMN_BRUSHED_NIGHT + " integer, "
			+ DBConstants.COLUMN_LESSON + " text, "
			+ DBConstants.COLUMN_PROFILE_UUID + " text not null, "
			+ DBConstants.COLUMN_MOMENT_ID + " text DEFAULT '',"
			+ DBConstants.COLUMN_MOMENT_VERSION + " integer DEFAULT 0,"
			+ DBConstants.COLUMN_MOMENT_CREATED_DATE + " text DEFAULT '',"
			+ DBConstants.COLUMN_MOMENT_LAST_MODIFIED_DATE + " text DEFAULT '',"
			+ DBConstants.COLUMN_SYNC_STATE + " boolean DEFAULT 0,"
			+ "FOREIGN KEY(profile_uuid) REFERENCES profile (" + DBConstants.COLUMN_UUID + ") ON DELETE CASCADE"
			+ ");";
	
	private static String getUpdateQueryForGUIDColumn() {
		return "ALTER TABLE "
				+ DBConstants.TABLE_BRUSHING_SESSION + " ADD COLUMN "
				+ DBConstants.COLUMN_MOMENT_ID + " TEXT default ''";
	}

	private static String getUpdateQueryForMomentVersionColumn() {
		// SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given, so
		// existing rows get version 0.
		return "ALTER TABLE " + DBConstants.TABLE_BRUSHING_SESSION + " ADD COLUMN " + DBConstants.COLUMN_MOMENT_VERSION + " INTEGER NOT NULL default 0";
	}

	private static String getUpdateQueryForCreationDateColumn() {
		return "ALTER TABLE " + DBConstants.TABLE_BRUSHING_SESSION + " ADD COLUMN " + DBConstants.COLUMN_MOMENT_CREATED_DATE + " TEXT default ''";
	}

	private static String getUpdateQueryForLastModificationDateColumn() {
		return "ALTER TABLE " + DBConstants.TABLE_BRUSHING_SESSION  + " ADD COLUMN " + DBConstants.COLUMN_MOMENT_LAST_MODIFIED_DATE  + " TEXT default ''";
	}

	private static String getUpdateQueryForDirtyColumn() {
		// Rows that existed before the upgrade get sync state 1, while rows in a freshly created
		// table default to 0.
		return "ALTER TABLE " + DBConstants.TABLE_BRUSHING_SESSION + " ADD COLUMN " + DBConstants.COLUMN_SYNC_STATE + " BOOLEAN NOT NULL default 1";
	}
	
	public static void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE);
		// Deletes a profile's sessions just before its profile row goes, which does not depend on
		// SQLite foreign-key enforcement being switched on for the connection.
		String profileObserver = "CREATE TRIGGER BRUSHING_SESSION_TRIGGER BEFORE DELETE ON "
				+ DBConstants.TABLE_PROFILE
				+ " FOR EACH ROW BEGIN DELETE FROM "
				+ DBConstants.TABLE_BRUSHING_SESSION
				+ " WHERE "
				+ DBConstants.COLUMN_PROFILE_UUID
				+ " = OLD." + DBConstants.COLUMN_UUID
				+ "; END;";
		// The profile table must already exist when this runs, since SQLite refuses to create a
		// trigger on a missing table.
		database.execSQL(profileObserver);
	}
	
	/**
	 * Only an old version of 1 alters the table; any other old version, such as 2 or 3, leaves it
	 * unchanged.
	 */
	public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		OHCLogger.i(TAG,
				"Upgrading database from version " + oldVersion + " to "
						+ newVersion + ", which will destroy all old data");

		//If version 1 needs to be upgraded to a newer version
		if(oldVersion == 1) {
			//The new version has to be greater than the old version.
			if(newVersion > oldVersion) {
				//Executing the queries which adds columns to the table.
				database.execSQL(getUpdateQueryForGUIDColumn());
				// Each statement adds one column; running them on a table that already has that
				// column fails with a duplicate column error.
				database.execSQL(getUpdateQueryForMomentVersionColumn());
				database.execSQL(getUpdateQueryForCreationDateColumn());
				database.execSQL(getUpdateQueryForLastModificationDateColumn());
				database.execSQL(getUpdateQueryForDirtyColumn());				
			}
		}
	}

}
