/*
 * Creates the parent table with one CREATE TABLE statement in the static onCreate; onUpgrade only
 * logs the version change and runs no SQL.
 */
package com.philips.cl.di.ohc.kids.model.provider;

import android.database.sqlite.SQLiteDatabase;

import com.philips.cl.di.ohc.kids.utils.OHCLogger;

public class ParentProfileTable {

    /**
     * parentID is declared integer primary key, so SQLite fills it from the rowid when an insert
     * leaves it out.
     */
    private static final String DATABASE_CREATE = "create table parent("
            + "parentID integer primary key, parentName text not null, parentEmail text not null, parentPIN integer not null" +
            ");";

    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    public static void onUpgrade(SQLiteDatabase database, int oldVersion,
            int newVersion) {
        OHCLogger.i(ParentProfileTable.class.getName(), "Upgrading database from version "
                + oldVersion + " to " + newVersion
                + ", which will destroy all old data");
    }
}
