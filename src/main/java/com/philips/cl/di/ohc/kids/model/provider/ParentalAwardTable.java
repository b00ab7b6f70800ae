/*
 * Creates the parental_awards table, keyed by a text uuid; onUpgrade writes a log line and leaves
 * the schema as it is.
 */
package com.philips.cl.di.ohc.kids.model.provider;

import android.database.sqlite.SQLiteDatabase;

import com.philips.cl.di.ohc.kids.utils.OHCLogger;

public class ParentalAwardTable {
    private static final String TAG = "ParentalAwardTable";

    private static final String DATABASE_CREATE = "create table parental_awards("
            + "uuid text primary key, name text, icon text, awardDescription text, milestone_offset integer " +
            ");";

    /**
     * The statement has no IF NOT EXISTS, so execSQL throws an SQLException if parental_awards
     * already exists.
     */
    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    public static void onUpgrade(SQLiteDatabase database, int oldVersion,
            int newVersion) {
        OHCLogger.i(TAG, "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
    }
}
