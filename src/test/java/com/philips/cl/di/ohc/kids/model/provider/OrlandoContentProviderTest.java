/*
 * Inserts a profile row straight through the app's content provider with a ContentResolver and
 * queries it back by UUID. It checks the columns that were given and that credit_req_count, which
 * the insert leaves out, reads as 0.
 */
package com.philips.cl.di.ohc.kids.model.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrlandoContentProviderTest {

    @Test
    public void storesAProfileAndReadsItBack() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(DBConstants.COLUMN_UUID, "kid-1");
        values.put("name", "Mia");
        values.put("level", 2);
        resolver.insert(DBConstants.PROFILE_CONTENT_URI, values);

        // try-with-resources closes the cursor even when an assertion fails.
        try (Cursor cursor = resolver.query(DBConstants.PROFILE_CONTENT_URI, null,
                DBConstants.COLUMN_UUID + "=?", new String[]{"kid-1"}, null)) {
            // False here would mean no row matched the UUID selection.
            assertTrue(cursor.moveToFirst());
            assertEquals("Mia", cursor.getString(cursor.getColumnIndexOrThrow("name")));
            assertEquals(2, cursor.getInt(cursor.getColumnIndexOrThrow("level")));
            assertEquals(0, cursor.getInt(cursor.getColumnIndexOrThrow("credit_req_count")));
        }
    }
}
