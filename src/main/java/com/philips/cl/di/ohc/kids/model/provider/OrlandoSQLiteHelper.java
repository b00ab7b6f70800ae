/*
 * Opens the database file named orlando at schema version 4 and hands creation and upgrades to a
 * static method for each table, all working on the same SQLiteDatabase.
 */
package com.philips.cl.di.ohc.kids.model.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OrlandoSQLiteHelper extends SQLiteOpenHelper {
	
	private final String TAG = "OrlandoSQLiteHelper";

	public OrlandoSQLiteHelper(Context context) {
		super(context, "orlando", null, 4);
	}
	
	@Override
	public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        // onConfigure runs on every open, before onCreate or onUpgrade, so foreign-key cascades
        // apply to every connection from this helper.
        db.setForeignKeyConstraintsEnabled(true);
    }

	@Override
	public void onCreate(SQLiteDatabase database) {
		ParentProfileTable.onCreate(database);
		AwardsTable.onCreate(database);
		// ProfileTable is created before HandleTable, whose trigger is defined on the profile
		// table.
		ProfileTable.onCreate(database);
		BrushingSessionsTable.onCreate(database);
		SmiggleTable.onCreate(database);
		HandleTable.onCreate(database);
		ParentalAwardTable.onCreate(database);
		ProfileAwardTable.onCreate(database);
		ProfileParentalAwardsTable.onCreate(database);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Each table receives the same two version numbers and decides for itself what to change.
		ParentProfileTable.onUpgrade(db, oldVersion, newVersion);
		AwardsTable.onUpgrade(db, oldVersion, newVersion);
		ProfileTable.onUpgrade(db, oldVersion, newVersion);
		BrushingSessionsTable.onUpgrade(db, oldVersion, newVersion);
		SmiggleTable.onUpgrade(db, oldVersion, newVersion);
		HandleTable.onUpgrade(db, oldVersion, newVersion);
		ParentalAwardTable.onUpgrade(db, oldVersion, newVersion);
		ProfileAwardTable.onUpgrade(db, oldVersion, newVersion);
		ProfileParentalAwardsTable.onUpgrade(db, oldVersion, newVersion);
	}
}
