/*
 * Defines the profile table, keyed by a text uuid, and migrates it through three ordered,
 * cumulative steps in onUpgrade. Version 1 gets the moment and sync columns, anything up to 2 gets
 * deleteStatus, and anything up to 3 gets three blob columns for brushing summaries and history. A
 * version 1 database therefore runs all three steps in order. The award tables place delete
 * triggers on profile, and SQLite needs this table to exist before those triggers can be created.
 */
package com.philips.cl.di.ohc.kids.model.provider;

import android.database.sqlite.SQLiteDatabase;

import com.philips.cl.di.ohc.kids.utils.OHCLogger;

public class ProfileTable {

    private static final String TAG = "ProfileTable";

    /**
     * The columns with a DEFAULT still get 0 or an empty string when an insert leaves them out.
     */
    private static final String DATABASE_CREATE = "create table profile("
            + "uuid text primary key, "
            + "name text, "
            + "smiggle text, "
            + "start_date_local text, "
            + "start_date text, "
            + "total_brushing_duration integer, "
            + "total_continous_days integer, "
            + "brushing_summary_all blob,"
            + "brushing_summary_sfk blob,"
            + "brushing_history blob,"
            + "user_image text, "
            + "level integer, "
            + "award_uuid text, "
            + "profile_handle_uuid text, "
            + "credit_req_count integer DEFAULT 0, "
            + "brush_head_minutes integer DEFAULT 0, "
            + "traits blob, "
            + "credit_desc integer DEFAULT 0,"
            + "momentId text DEFAULT '',"
            + "momentVersion integer DEFAULT 0,"
            + "momentCreatedDate text DEFAULT '',"
            + "momentLastModifiedDate text DEFAULT '',"
            + "syncState boolean DEFAULT 0, "
            + "deleteStatus boolean DEFAULT 0"
            + ");";

    /**
     * SQLite accepts NOT NULL on an added column only because a non-null default is given.
     * Existing rows take 0.
     */
    private static String getUpdateQueryForDeleteStatus() {
        return "ALTER TABLE profile"
                + " ADD COLUMN deleteStatus"
                + " BOOLEAN NOT NULL default 0";
    }

    private static String getUpdateQueryForCreationDateColumn() {
        return "ALTER TABLE profile"
                + " ADD COLUMN momentCreatedDate"
                + " TEXT default ''";
    }

    private static String getUpdateQueryForDirtyColumn() {
        return "ALTER TABLE profile"
                + " ADD COLUMN syncState"
                + " BOOLEAN NOT NULL default 0";
    }

    private static String getUpdateQueryForGUIDColumn() {
        return "ALTER TABLE profile"
                + " ADD COLUMN momentId TEXT default ''";
    }

    private static String getUpdateQueryForLastModificationDateColumn() {
        return "ALTER TABLE profile"
                + " ADD COLUMN momentLastModifiedDate"
                + " TEXT default ''";
    }

    private static String getUpdateQueryForMomentVersionColumn() {
        return "ALTER TABLE profile"
                + " ADD COLUMN momentVersion"
                + " INTEGER NOT NULL default 0";
    }

    /**
     * After this runs, existing rows read the column as the default '' until a value is written.
     */
    private static String getUpdateQueryForAllBrushingSessionsColumn() {
        return "ALTER TABLE profile ADD COLUMN "
                + "brushing_summary_all BLOB default ''";
    }

    private static String getUpdateQueryForS4kBrushingSessionsColumn() {
        return "ALTER TABLE profile ADD COLUMN "
                + "brushing_summary_sfk BLOB default ''";
    }

    private static String getUpdateQueryForProfileBrushingHistoryColumn() {
        return "ALTER TABLE profile ADD COLUMN "
                + "brushing_history BLOB default ''";
    }

    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        OHCLogger.i(TAG, "Upgrading database from version "
                                    + oldVersion + " to " + newVersion
                                    + ", which will destroy all old data");

        // Only version 1 takes this step. A version 2 database skips it and goes straight to
        // deleteStatus.
        if (oldVersion == 1 && newVersion > oldVersion) {
            database.execSQL(getUpdateQueryForGUIDColumn());
            database.execSQL(getUpdateQueryForMomentVersionColumn());
            database.execSQL(getUpdateQueryForCreationDateColumn());
            database.execSQL(getUpdateQueryForLastModificationDateColumn());
            database.execSQL(getUpdateQueryForDirtyColumn());
        }
        // Example: going from 2 to 4 runs this step and the next, adding four columns, while going
        // from 3 to 4 adds only the three blob columns.
        if(oldVersion<=2 && newVersion>oldVersion){
            database.execSQL(getUpdateQueryForDeleteStatus());
        }

        if(oldVersion<=3 && newVersion >oldVersion){
            database.execSQL(getUpdateQueryForAllBrushingSessionsColumn());
            database.execSQL(getUpdateQueryForS4kBrushingSessionsColumn());
            database.execSQL(getUpdateQueryForProfileBrushingHistoryColumn());
        }
    }
}
