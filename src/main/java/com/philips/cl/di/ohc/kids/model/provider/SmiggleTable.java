/*
 * Defines the smiggle table, keyed by a text uuid and holding adoption dates, appearance fields
 * and two blob columns, along with the upgrade that adds moment and sync columns. onCreate runs
 * one CREATE TABLE. When the stored version is 1 or 2 and the new one is higher, onUpgrade logs
 * the versions and then runs the five ALTER statements in a fixed order. Each helper only returns
 * SQL text.
 */
package com.philips.cl.di.ohc.kids.model.provider;

import android.database.sqlite.SQLiteDatabase;

import com.philips.cl.di.ohc.kids.utils.OHCLogger;

public class SmiggleTable {
    private static final String TAG = "SmiggleTable";

    /**
     * A table made with this statement already has the five moment and sync columns. Running the
     * upgrade's ALTER statements against it would fail with a duplicate column error.
     */
    private static final String DATABASE_CREATE = "create table smiggle ("
            + "uuid text primary key, "
            + "adoption_date text, "
            + "adoption_date_local text, "
            + "dye_Applied text, "
            + "current_habitat text, "
            + "name text, "
            + "wearables_applied text, "
            + "traits blob,"
            + "prof_award_invn blob, "
            + "momentId text DEFAULT '',"
            + "momentVersion integer DEFAULT 0,"
            + "momentCreatedDate text DEFAULT '',"
            + "momentLastModifiedDate text DEFAULT '',"
            + "syncState boolean DEFAULT 0"
            + ");";


    private static String getUpdateQueryForCreationDateColumn() {
        return "ALTER TABLE smiggle"
                + " ADD COLUMN momentCreatedDate"
                + " TEXT default ''";
    }

    /**
     * The added column is NOT NULL with a default of 0, so rows that already exist are filled with
     * 0 and SQLite accepts the constraint.
     */
    private static String getUpdateQueryForDirtyColumn() {
        return "ALTER TABLE smiggle"
                + " ADD COLUMN syncState"
                + " BOOLEAN NOT NULL default 0";
    }

    private static String getUpdateQueryForGUIDColumn() {
        return "ALTER TABLE smiggle"
                + " ADD COLUMN momentId TEXT default ''";
    }

    private static String getUpdateQueryForLastModificationDateColumn() {
        return "ALTER TABLE smiggle"
                + " ADD COLUMN momentLastModifiedDate"
                + " TEXT default ''";
    }

    private static String getUpdateQueryForMomentVersionColumn() {
        return "ALTER TABLE smiggle"
                + " ADD COLUMN momentVersion"
                + " INTEGER NOT NULL default 0";
    }

    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        OHCLogger.i(TAG, "Upgrading database from version "
                                    + oldVersion + " to " + newVersion
                                    + ", which will destroy all old data");


        // A version 3 database skips this block. ALTER TABLE ADD COLUMN fails on a name that
        // already exists, so the block can succeed only once on a given table.
        if ((oldVersion == 1 || oldVersion == 2) && newVersion > oldVersion) {
            database.execSQL(getUpdateQueryForGUIDColumn());
            database.execSQL(getUpdateQueryForMomentVersionColumn());
            database.execSQL(getUpdateQueryForCreationDateColumn());
            database.execSQL(getUpdateQueryForLastModificationDateColumn());
            database.execSQL(getUpdateQueryForDirtyColumn());
        }
    }
}
