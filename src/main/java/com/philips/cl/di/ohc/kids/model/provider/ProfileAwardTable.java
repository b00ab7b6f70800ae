/*
 * Defines the profile_award table, whose rows point at a profile through profile_uuid, and the SQL
 * that brings older copies of it up to the current columns. onCreate makes the table and a trigger
 * that removes a profile's awards before the profile row is deleted. When the stored version is 1
 * or 2, onUpgrade adds the five moment and sync columns with ALTER TABLE. Each private helper
 * returns one ALTER statement and keeps no state.
 */
package com.philips.cl.di.ohc.kids.model.provider;

import android.database.sqlite.SQLiteDatabase;

import com.philips.cl.di.ohc.kids.utils.OHCLogger;

public class ProfileAwardTable {
    private static final String TAG = "ProfileAwardTable";

    /**
     * The last five data columns are the same ones the upgrade adds, in the same order, so new and
     * upgraded tables end up with the same column names.
     */
    private static final String DATABASE_CREATE = "create table profile_award ("
            + "award text, "
            + "date_time_awarded text, "
            + "date_time_awarded_local text, "
            + "notified integer, "
            + "uuid text, "
            + "profile_uuid text not null, "
            + "momentId text DEFAULT '',"
            + "momentVersion integer DEFAULT 0,"
            + "momentCreatedDate text DEFAULT '',"
            + "momentLastModifiedDate text DEFAULT '',"
            + "syncState boolean DEFAULT 0,"
            + "FOREIGN KEY(profile_uuid) REFERENCES profile (uuid) ON DELETE CASCADE"
            + ");";

    private static String getUpdateQueryForCreationDateColumn() {
        return "ALTER TABLE profile_award"
                + " ADD COLUMN momentCreatedDate"
                + " TEXT default ''";
    }

    private static String getUpdateQueryForDirtyColumn() {
        return "ALTER TABLE profile_award"
                + " ADD COLUMN syncState"
                + " BOOLEAN NOT NULL default 0";
    }

    private static String getUpdateQueryForGUIDColumn() {
        return "ALTER TABLE profile_award"
                + " ADD COLUMN momentId TEXT default ''";
    }

    private static String getUpdateQueryForLastModificationDateColumn() {
        return "ALTER TABLE profile_award"
                + " ADD COLUMN momentLastModifiedDate"
                + " TEXT default ''";
    }

    private static String getUpdateQueryForMomentVersionColumn() {
        return "ALTER TABLE profile_award"
                + " ADD COLUMN momentVersion"
                + " INTEGER NOT NULL default 0";
    }

    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);// Table creation
        // The trigger deletes the award rows even when SQLite foreign key enforcement is off, and
        // in that case the ON DELETE CASCADE clause has no effect.
        database.execSQL("CREATE TRIGGER PROFILE_AWARD_SESSION_TRIGGER BEFORE DELETE ON profile"
                + " FOR EACH ROW BEGIN DELETE FROM profile_award"
                + " WHERE profile_uuid = OLD.uuid; END;");// trigger creation
    }

    public static void onUpgrade(SQLiteDatabase database, int oldVersion,
            int newVersion) {
        OHCLogger.i(TAG, "Upgrading database from version "
                + oldVersion + " to " + newVersion
                + ", which will destroy all old data");

        // Example: a database at version 2 opened at version 4 passes this test and gets all five
        // columns, while one at version 3 skips it. ADD COLUMN fails on a name that already
        // exists, so this block can run only once on a given table.
        if ((oldVersion == 1 || oldVersion == 2) && newVersion > oldVersion) {
            database.execSQL(getUpdateQueryForGUIDColumn());
            database.execSQL(getUpdateQueryForMomentVersionColumn());
            database.execSQL(getUpdateQueryForCreationDateColumn());
            database.execSQL(getUpdateQueryForLastModificationDateColumn());
            database.execSQL(getUpdateQueryForDirtyColumn());
        }
    }
}
