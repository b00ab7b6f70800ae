/*
 * Exposes the app's SQLite tables through an Android ContentProvider. A URI under the
 * com.philips.cl.di.ohc.kids.provider authority is matched to a code and then to a table name, and
 * each insert, bulk insert, query, update or delete runs against that table through the
 * OrlandoSQLiteHelper created in onCreate. Writes that succeed notify observers of the same URI.
 * All five data methods are synchronized on the provider instance, so calls through it run one at
 * a time.
 */
package com.philips.cl.di.ohc.kids.model.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.philips.cl.di.ohc.kids.utils.OHCLogger;

public class OrlandoContentProvider extends ContentProvider {
    private final static String TAG = "OrlandoContentProvider";

    /**
     * Match codes for the nine table paths; only their distinctness matters, since getTableName
     * and the insert switch turn them into table names.
     */
    private static final int PARENT = 100;
    private static final int AWARDS = 200;
    private static final int PROFILE = 300;
    private static final int BRUSHING_SESSIONS = 400;
    private static final int SMIGGLE = 500;
    public static final int HANDLE = 600;
    public static final int PARENTAL_AWARD = 700;
    public static final int PROFILE_AWARD = 800;
    public static final int PROFILE_PARENTAL_AWARD = 900;


    /**
     * With NO_MATCH, match returns -1 for any URI not registered below, and the switches send that
     * value to their default, which throws an IllegalArgumentException.
     */
    private static final UriMatcher sURIMatcher = new UriMatcher(
            UriMatcher.NO_MATCH);

    static {
        // Each path is matched exactly with no id segment, so a URI with an appended row id, such
        // as the one insert returns, does not match.
        sURIMatcher.addURI("com.philips.cl.di.ohc.kids.provider", "parent", PARENT);
        sURIMatcher.addURI("com.philips.cl.di.ohc.kids.provider", "awards", AWARDS);
        sURIMatcher.addURI("com.philips.cl.di.ohc.kids.provider", "profile", PROFILE);
        sURIMatcher.addURI("com.philips.cl.di.ohc.kids.provider", "brushing_sessions", BRUSHING_SESSIONS);
        sURIMatcher.addURI("com.philips.cl.di.ohc.kids.provider", "smiggle", SMIGGLE);
        sURIMatcher.addURI("com.philips.cl.di.ohc.kids.provider", "handle", HANDLE);
        sURIMatcher.addURI("com.philips.cl.di.ohc.kids.provider", "parental_awards", PARENTAL_AWARD);
        sURIMatcher.addURI("com.philips.cl.di.ohc.kids.provider", "profile_award", PROFILE_AWARD);
        sURIMatcher.addURI("com.philips.cl.di.ohc.kids.provider", "profile_parental_awards", PROFILE_PARENTAL_AWARD);
    }

    // database
    private OrlandoSQLiteHelper databaseHelper;

    @Override
    public boolean onCreate() {
        // Only the helper is built here; the database itself opens on the first
        // getReadableDatabase or getWritableDatabase call.
        synchronized (this) {
            databaseHelper = new OrlandoSQLiteHelper(getContext());
        }
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public synchronized int bulkInsert(Uri uri, ContentValues[] values) {
        int recordInserted = 0;
        try {
            SQLiteDatabase database = databaseHelper.getWritableDatabase();
            database.execSQL(" PRAGMA foreign_keys = ON ");

            // An unknown URI makes getTableName throw, and the catch below turns that into a
            // return of 0 with no notification.
            String tableName = getTableName(uri);
            if (tableName != null) {
                database.beginTransaction();
                for (int index = 0; index < values.length; index++) {
                    // insert returns the new row id, or -1 on failure. Failed rows are logged and
                    // skipped while the rest still go in, so three values with one rejected give a
                    // count of 2.
                    if (database
                            .insert(tableName, null, values[index]) <= 0) {
                        OHCLogger.e(TAG, "Data not inserted!!!");
                    } else {
                        recordInserted++;
                    }
                }
                // Marking the transaction successful before endTransaction commits all the rows
                // together; without that mark, endTransaction rolls them back.
                database.setTransactionSuccessful();
                database.endTransaction();
            }
        } catch (Exception ex) {
            // On an exception, the number of rows counted so far is returned and observers are not
            // told.
            return recordInserted;
        }
        try {
            // Observers are notified whenever no exception occurred, even when the count is 0.
            getContext().getContentResolver().notifyChange(uri, null);
        } catch (Exception ex) {
            // a failed change notification does not affect the inserted rows
        }
        return recordInserted;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        int uriType = sURIMatcher.match(uri);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // With foreign keys on, a handle row whose profile_uuid names no profile is refused, and
        // insert then returns -1.
        db.execSQL(" PRAGMA foreign_keys = ON ");

        long id = 0;
        Uri newUri = null;
        switch (uriType) {
            case PARENT:
                id = db.insert("parent", null, values);
                if (id > 0) {
                    // The returned URI is the table's DBConstants URI with the new row id
                    // appended.
                    newUri = ContentUris.withAppendedId(
                            DBConstants.PARENT_CONTENT_URI, id);
                }
                break;
            case AWARDS:
                id = db.insert("awards", null, values);
                if (id > 0) {
                    newUri = ContentUris.withAppendedId(
                            DBConstants.AWARDS_CONTENT_URI, id);
                }
                break;
            case PROFILE:
                id = db.insert("profile", null, values);
                if (id > 0) {
                    newUri = ContentUris.withAppendedId(
                            DBConstants.PROFILE_CONTENT_URI, id);
                }
                break;
            case BRUSHING_SESSIONS:
                id = db.insert("brushing_sessions", null, values);
                if (id > 0) {
                    newUri = ContentUris.withAppendedId(
                            DBConstants.BRUSHING_SESSION_CONTENT_URI, id);
                }
                break;

            case SMIGGLE:
                id = db.insert("smiggle", null, values);
                if (id > 0) {
                    newUri = ContentUris.withAppendedId(
                            DBConstants.SMIGGLE_CONTENT_URI, id);
                }
                break;
            case HANDLE:
                id = db.insert("handle", null, values);
                if (id > 0) {
                    newUri = ContentUris.withAppendedId(
                            DBConstants.HANDLE_CONTENT_URI, id);
                }
                break;
            case PARENTAL_AWARD:
                id = db.insert("parental_awards", null, values);
                if (id > 0) {
                    newUri = ContentUris.withAppendedId(
                            DBConstants.PARENTAL_AWARDS_CONTENT_URI, id);
                }
                break;
            case PROFILE_AWARD:
                id = db.insert("profile_award", null, values);
                if (id > 0) {
                    newUri = ContentUris.withAppendedId(
                            DBConstants.PROFILE_AWARDS_CONTENT_URI, id);
                }
                break;
            case PROFILE_PARENTAL_AWARD:
                id = db.insert("profile_parental_awards", null, values);
                if (id > 0) {
                    newUri = ContentUris.withAppendedId(
                            DBConstants.PROFILE_PARENTAL_AWARDS_CONTENT_URI, id);
                }
                break;

            default:
                // Unlike in bulkInsert, an unknown URI here is not caught and reaches the caller.
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // A failed insert is only logged and returns null, so callers have to check the URI they
        // get back.
        if (id <= 0) {
            OHCLogger.e(TAG, "Unable to add the new record");
        } else {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return newUri;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection,
                                     String[] selectionArgs, String sortOrder) {

        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        // getTableName runs before the switch, so an unknown URI throws here even on branches that
        // never use the table name.
        String tableName = getTableName(uri);
        int uriType = sURIMatcher.match(uri);

        switch (uriType) {

            case PROFILE_AWARD:
                Cursor cursor;

                // For profile_award the selection can be a marker instead of a WHERE clause.
                // RAW_QUERY, RAW_QUERY_CRITERIA or RAW_QUERY_MILESTONE, compared without regard to
                // case, each pick a fixed join with awards. In those cases projection and
                // sortOrder are ignored and rows are ordered by awards.value.
                if (selection != null
                        && selection.equalsIgnoreCase("RAW_QUERY")) {
                    String rawQuery = null;
                    // Three args bind as two award types and then the profile uuid, for example
                    // {"a","b","p1"}; two args bind as one type and then the profile uuid. Because
                    // the WHERE clause tests awards columns, profile_award rows with no matching
                    // award are left out of the LEFT JOIN result.
                    if (selectionArgs.length == 3) {
                        rawQuery = "SELECT profile_award.*, awards.* FROM   profile_award LEFT JOIN awards  ON profile_award.award = awards.uuid WHERE ( awards.type =? OR awards.type =? ) AND ( profile_award.profile_uuid =? AND awards.badge IS NOT \"\" ) ORDER BY awards.value;";
                    } else if (selectionArgs.length == 2) {
                        rawQuery = "SELECT profile_award.*, awards.* FROM   profile_award LEFT JOIN awards  ON profile_award.award = awards.uuid WHERE awards.type =? AND ( profile_award.profile_uuid =? AND awards.badge IS NOT \"\" ) ORDER BY awards.value;";
                    }
                    cursor = db.rawQuery(rawQuery, selectionArgs);
                    return cursor;
                } else if (selection != null
                        && selection.equalsIgnoreCase("RAW_QUERY_CRITERIA")) {
                    // Four args bind in this order: two award types, the profile uuid, then the
                    // criteria value.
                    String rawQuery = "SELECT profile_award.*, awards.* FROM   profile_award LEFT JOIN awards  ON profile_award.award = awards.uuid WHERE ( awards.type =? OR awards.type =? ) AND profile_award.profile_uuid =? AND awards.criteria =? ORDER BY awards.value;";
                    cursor = db.rawQuery(rawQuery, selectionArgs);
                    return cursor;
                } else if (selection != null
                        && selection.equalsIgnoreCase("RAW_QUERY_MILESTONE")) {
                    // Three args bind as type, criteria, then profile uuid, which is a different
                    // order from the other raw queries.
                    String rawQuery = "SELECT profile_award.*, awards.* FROM   profile_award LEFT JOIN awards  ON profile_award.award = awards.uuid WHERE awards.type =? AND awards.criteria =? AND profile_award.profile_uuid =? ORDER BY awards.value;";
                    cursor = db.rawQuery(rawQuery, selectionArgs);
                    return cursor;
                } else {
                    // Any other selection, including null, runs as a plain query on profile_award.
                    cursor = db.query(tableName, projection, selection, selectionArgs,
                            null, null, sortOrder);
                    return cursor;
                }
            case PROFILE:
                // SELECTION_GROUP is compared case-sensitively, unlike the profile_award markers.
                // It returns each profile whose smiggle value is shared with at least one other
                // profile: with smiggles X, X and Y, both X rows come back, each joined with the
                // grouped smiggle column.
                if (selection != null
                        && selection.equals("SELECTION_GROUP")) {
                    String rawQuery = "Select * from profile a join (select smiggle from profile group by smiggle having count(1)>1) b on a.smiggle=b.smiggle";
                    cursor = db.rawQuery(rawQuery, selectionArgs);
                } else {
                    cursor = db.query(tableName, projection, selection, selectionArgs,
                            null, null, sortOrder);
                }
                return cursor;
            default:
                // All other tables run the caller's arguments as an ordinary query.
                cursor = db.query(tableName, projection, selection, selectionArgs,
                        null, null, sortOrder);
                return cursor;
        }

    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection,
                                   String[] selectionArgs) {
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        database.execSQL(" PRAGMA foreign_keys = ON ");
        String tableName = getTableName(uri);
        int rowsUpdated = 0;
        if (tableName != null) {
            // update returns the number of rows changed, and a null selection updates every row.
            // Observers are told only when at least one row changed.
            rowsUpdated = database.update(tableName, values, selection, selectionArgs);
            if (rowsUpdated > 0) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
        }
        return rowsUpdated;
    }

    /**
     * Maps a match code to its table name. It never returns null and throws an
     * IllegalArgumentException for an unmatched URI, which query, update and delete pass on to
     * their callers.
     */
    private String getTableName(Uri uri) {
        int uriType = sURIMatcher.match(uri);
        String tableName;
        switch (uriType) {
            case PARENT:
                tableName = "parent";
                break;
            case AWARDS:
                tableName = "awards";
                break;

            case PROFILE:
                tableName = "profile";
                break;

            case BRUSHING_SESSIONS:
                tableName = "brushing_sessions";
                break;

            case SMIGGLE:
                tableName = "smiggle";
                break;

            case HANDLE:
                tableName = "handle";
                break;
            case PARENTAL_AWARD:
                tableName = "parental_awards";
                break;
            case PROFILE_AWARD:
                tableName = "profile_award";
                break;
            case PROFILE_PARENTAL_AWARD:
                tableName = "profile_parental_awards";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return tableName;
    }

    /**
     * Empties every table by calling delete with a null selection, sending one notification for
     * each URI that lost rows. Profile goes first, so its trigger and cascade clear the handle
     * rows before the handle delete runs.
     */
    void deleteAll() {
        delete(DBConstants.PROFILE_CONTENT_URI, null, null);
        delete(DBConstants.BRUSHING_SESSION_CONTENT_URI, null, null);
        delete(DBConstants.SMIGGLE_CONTENT_URI, null, null);
        delete(DBConstants.HANDLE_CONTENT_URI, null, null);
        delete(DBConstants.PARENTAL_AWARDS_CONTENT_URI, null, null);
        delete(DBConstants.PROFILE_AWARDS_CONTENT_URI, null, null);
        delete(DBConstants.PROFILE_PARENTAL_AWARDS_CONTENT_URI, null, null);
        delete(DBConstants.PARENT_CONTENT_URI, null, null);
        delete(DBConstants.AWARDS_CONTENT_URI, null, null);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection deletes every row. The count covers only rows removed from this table,
        // not rows removed by the handle trigger or by cascades.
        SQLiteDatabase database = databaseHelper.getReadableDatabase();
        String tableName = getTableName(uri);
        int rowsDeleted = 0;
        if (tableName != null) {
            rowsDeleted = database.delete(tableName, selection, selectionArgs);
        }
        if (rowsDeleted > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rowsDeleted;
    }

}
