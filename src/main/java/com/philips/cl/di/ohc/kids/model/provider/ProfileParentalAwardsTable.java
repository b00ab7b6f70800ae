/*
 * Defines profile_parental_awards, a per-profile table of award details with progress, state and
 * sync columns, together with the steps that migrate older copies of it. onCreate runs the CREATE
 * TABLE and a delete trigger on profile. onUpgrade adds the moment and sync columns for versions 1
 * and 2, and then, for any version up to 3, rewrites the stored award names. That rewrite is built
 * by getExistingParentalAwardsToKeysQuery, which reads string resources through
 * OHCApplication.getInstance(), so the application instance must exist while the upgrade runs.
 */
package com.philips.cl.di.ohc.kids.model.provider;

import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;

import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.ListResourceIds;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;

public class ProfileParentalAwardsTable {
    private static final String TAG = ParentalAwardTable.class.getSimpleName();

    /**
     * No column is a primary key or unique, so rows with the same uuid can exist side by side.
     * percentComplete starts at 0 when an insert omits it.
     */
    private static final String DATABASE_CREATE = "create table profile_parental_awards("
            + "uuid text, "
            + "name text, "
            + "icon text, "
            + "awardDescription text, "
            + "date_time_awarded text, "
            + "date_time_awarded_local text, "
            + "notified integer, "
            + "percentComplete integer Default 0, "
            + "state text, "
            + "milestone_offset integer, "
            + "profile_uuid text not null, "
            + "momentId text DEFAULT '',"
            + "momentVersion integer DEFAULT 0,"
            + "momentCreatedDate text DEFAULT '',"
            + "momentLastModifiedDate text DEFAULT '',"
            + "syncState boolean DEFAULT 0,"
            + "FOREIGN KEY(profile_uuid) REFERENCES profile (uuid) ON DELETE CASCADE"
            + ");";

    private static String getUpdateQueryForCreationDateColumn() {
        return "ALTER TABLE profile_parental_awards"
                + " ADD COLUMN momentCreatedDate"
                + " TEXT default ''";
    }

    private static String getUpdateQueryForDirtyColumn() {
        return "ALTER TABLE profile_parental_awards"
                + " ADD COLUMN syncState"
                + " BOOLEAN NOT NULL default 0";
    }

    private static String getUpdateQueryForGUIDColumn() {
        return "ALTER TABLE profile_parental_awards"
                + " ADD COLUMN momentId TEXT default ''";
    }

    private static String getUpdateQueryForLastModificationDateColumn() {
        return "ALTER TABLE profile_parental_awards"
                + " ADD COLUMN momentLastModifiedDate"
                + " TEXT default ''";
    }

    private static String getUpdateQueryForMomentVersionColumn() {
        return "ALTER TABLE profile_parental_awards"
                + " ADD COLUMN momentVersion"
                + " INTEGER NOT NULL default 0";
    }

    /**
     * Builds one UPDATE statement that turns each award's resolved string back into its resource
     * key name. It returns an empty string when the name list is empty.
     */
    public static String getExistingParentalAwardsToKeysQuery() {
        // Each entry of Award_Name_List is the name of a string resource. The same entry is also
        // the value written back into the table.
        String[] strings = OHCApplication.getInstance().getResources()
                .getStringArray(ListResourceIds.Award_Name_List);

        if (strings.length == 0){
            return "";
        }
        String[] awardKeyList = new String[strings.length];

        Resources resources = OHCApplication.getInstance().getResources();

        for (int i = 0; i < strings.length; i++){
            // getIdentifier looks the entry up as a "string" resource in the app's own package. If
            // nothing matches, it returns 0, and getString then throws
            // Resources.NotFoundException.
            awardKeyList[i] = resources.getString(resources.getIdentifier(strings[i], "string",
                    OHCApplication.getInstance().getPackageName()));
        }

        final StringBuilder query = new StringBuilder();
        query.append("UPDATE ");
        query.append("profile_parental_awards");
        query.append(" SET ");
        query.append("name");
        query.append(" = CASE");

        // Example: for keys award_a and award_b whose strings are A and B, the result is UPDATE
        // profile_parental_awards SET name = CASE WHEN name = 'A' THEN 'award_a' WHEN name = 'B'
        // THEN 'award_b' END WHERE name IN ('A', 'B');
        for (int i = 0; i < awardKeyList.length; i++) {
            query.append(" WHEN ");
            query.append("name");
            query.append(" = '");
            // Doubling each single quote keeps a text such as It's inside its SQL literal.
            query.append(awardKeyList[i].replace("'", "''"));
            query.append("' THEN '");
            query.append(strings[i]);
            query.append("'");
        }

        // A CASE with no ELSE yields NULL for names it does not match, so the IN filter keeps
        // every other row's name untouched.
        query.append(" END WHERE ");
        query.append("name");
        query.append(" IN (");

        for (int i = 0; i < awardKeyList.length; i++) {
            query.append("'");
            query.append(awardKeyList[i].replace("'", "''"));
            query.append("'");
            if (i < awardKeyList.length - 1) {
                query.append(", ");
            }
        }

        query.append(");");
        return query.toString();
    }

    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);// Table creation
        database.execSQL("CREATE TRIGGER PROFILE_PARENTAL_AWARDS_TRIGGER BEFORE DELETE ON profile"
                + " FOR EACH ROW BEGIN DELETE FROM profile_parental_awards"
                + " WHERE profile_uuid = OLD.uuid; END;");// trigger creation
    }

    public static void onUpgrade(SQLiteDatabase database, int oldVersion,
            int newVersion) {
        OHCLogger.i(TAG, "Upgrading database from version "
                + oldVersion + " to " + newVersion
                + ", which will destroy all old data");

        if ((oldVersion == 1 || oldVersion == 2) && newVersion > oldVersion) {
            database.execSQL(getUpdateQueryForGUIDColumn());
            database.execSQL(getUpdateQueryForMomentVersionColumn());
            database.execSQL(getUpdateQueryForCreationDateColumn());
            database.execSQL(getUpdateQueryForLastModificationDateColumn());
            database.execSQL(getUpdateQueryForDirtyColumn());
        }

        // This runs for versions 1, 2 and 3, after the column step, so a version 1 database gets
        // both changes in one upgrade.
        if(oldVersion<=3 && newVersion>oldVersion) {
            database.execSQL(getExistingParentalAwardsToKeysQuery());//Upgrading award Keys with Standardized award Keys
        }
    }
}
