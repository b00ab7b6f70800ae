/*
 * Reads, inserts and deletes parent profile rows through a ContentResolver at
 * DBConstants.PARENT_CONTENT_URI. Rows are written from ParentProfile.getContentValues and read
 * back by the same column names, so the keys there and here must stay the same.
 */
package com.philips.cl.di.ohc.kids.model.parentprofile;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.philips.cl.di.ohc.kids.model.provider.DBConstants;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;

public class ParentProfileContainer {

    /**
     * Reads the cursor's current row by column name, then closes the cursor, so the caller must
     * first move to a row and must not use the cursor afterwards.
     */
    private ParentProfile cursorToParentProfile(Cursor cursor) {
        ParentProfile profile = new ParentProfile();

        profile.setParentID(cursor.getInt(cursor.getColumnIndex("parentID")));
        profile.setParentName(cursor.getString(cursor.getColumnIndex("parentName")));
        profile.setParentEmail(cursor.getString(cursor.getColumnIndex("parentEmail")));
        profile.setParentPIN(cursor.getInt(cursor.getColumnIndex("parentPIN")));

        cursor.close();

        return profile;
    }

    private Uri storeParentProfileToDB(ContentResolver cr, ContentValues cv) {
        return cr.insert(DBConstants.PARENT_CONTENT_URI, cv);
    }

    public ParentProfile getParentProfile(ContentResolver cr) {
        // Null projection, selection and sort order ask for all columns of all rows in provider
        // order.
        Cursor cursor = cr.query(DBConstants.PARENT_CONTENT_URI, null, null, null, null);
        // Only the first row is returned, whatever count is logged below. On an empty table there
        // is no current row, and null is returned.
        boolean hasRow = cursor.moveToFirst();
        OHCLogger.d("PARENT PROFILE", "****Count in parent profile = "+cursor.getCount());
        if (!hasRow) {
            cursor.close();
            return null;
        }
        return cursorToParentProfile(cursor);
    }

    /**
     * With a null resolver nothing is deleted and 0 is returned; otherwise the result is the row
     * count reported by delete.
     */
    public int removeParentProfile(ContentResolver cr, String selection, String[] selectionArgs) {
        int result = 0;
        if(null != cr) {
            result = cr.delete(DBConstants.PARENT_CONTENT_URI, selection, selectionArgs);
        }
        return result;
    }

    /**
     * The result is the Uri that the resolver's insert returns for the new row.
     */
    public Uri storeParentProfile(ContentResolver cr, ParentProfile profile) {
        ContentValues cv = profile.getContentValues();
        return storeParentProfileToDB(cr, cv);
    }
}
