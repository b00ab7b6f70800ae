/*
 * Defines the SQLite schema for the handle table and brings older copies of it up to date.
 * OrlandoSQLiteHelper calls onCreate on a new database and onUpgrade when the stored version is
 * lower, passing the same database to both. Each handle row is tied to a profile through
 * profile_uuid.
 */
package com.philips.cl.di.ohc.kids.model.provider;

import android.database.sqlite.SQLiteDatabase;

import com.philips.cl.di.ohc.kids.utils.OHCLogger;

public class HandleTable {
    private static final String TAG = "HandleTable";

    // Database creation SQL statement
    private static final String DATABASE_CREATE = "create table handle(uuid text primary key, last_connect text, last_connect_local text, association_time text,association_time_local text,version text,profile_uuid text not null, last_session_id integer, model_number text, serial_number text, regsitered integer, registered_text text, momentId text DEFAULT '',momentVersion integer DEFAULT 0,momentCreatedDate text DEFAULT '',momentLastModifiedDate text DEFAULT '',syncState boolean DEFAULT 0,FOREIGN KEY(profile_uuid) REFERENCES profile (uuid) ON DELETE CASCADE);";

    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
        // The trigger removes a profile's handle rows just before that profile row is deleted,
        // alongside ON DELETE CASCADE. SQLite needs the profile table to exist when this trigger
        // is created, so the profile table must be set up first.
        database.execSQL("CREATE TRIGGER HANDLE_TRIGGER BEFORE DELETE ON profile FOR EACH ROW BEGIN DELETE FROM handle WHERE profile_uuid = OLD.uuid; END;");
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion,
                                 int newVersion) {
        OHCLogger.i(TAG, "Upgrading database from version " + oldVersion
                + " to " + newVersion + ", which will destroy all old data");
        // Only an upgrade from version 1 adds the moment columns; any other starting version
        // leaves the table unchanged.
        if (oldVersion == 1) {
            if (newVersion > oldVersion) {
                db.execSQL(getUpdateQueryForGUIDColumn());
                db.execSQL(getUpdateQueryForMomentVersionColumn());
                db.execSQL(getUpdateQueryForCreationDateColumn());
                db.execSQL(getUpdateQueryForLastModificationDateColumn());
                db.execSQL(getUpdateQueryForDirtyColumn());
            }
        }
    }

    private static String getUpdateQueryForGUIDColumn() {
        return "ALTER TABLE handle ADD COLUMN momentId TEXT default ''";
    }

    private static String getUpdateQueryForMomentVersionColumn() {
        // SQLite's ADD COLUMN accepts NOT NULL only when a non-null default is given, which the 0
        // supplies here and in the syncState query.
        return "ALTER TABLE handle ADD COLUMN momentVersion INTEGER NOT NULL default 0";
    }

    private static String getUpdateQueryForCreationDateColumn() {
        return "ALTER TABLE handle ADD COLUMN momentCreatedDate TEXT default ''";
    }

    private static String getUpdateQueryForLastModificationDateColumn() {
        return "ALTER TABLE handle ADD COLUMN momentLastModifiedDate TEXT default ''";
    }

    private static String getUpdateQueryForDirtyColumn() {
        return "ALTER TABLE handle ADD COLUMN syncState BOOLEAN NOT NULL default 0";
    }
}
