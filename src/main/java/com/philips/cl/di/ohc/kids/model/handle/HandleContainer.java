/*
 * Reads and writes handle rows through a ContentResolver at DBConstants.HANDLE_CONTENT_URI,
 * mapping rows to Handle with cursorToHandle and back with Handle.getContentValues. The store
 * methods keep each profile paired with one handle: they look up stored rows by profile_uuid and
 * by uuid, copy locally held fields from the stored row so incoming data does not overwrite them,
 * then update or insert, and repoint the profile through ProfileContainer. Local edits clear
 * syncSate so getUnsynchedHandleMoments picks the row up. mContext is only used to reach
 * SharedPreferencesHelper.
 */
package com.philips.cl.di.ohc.kids.model.handle;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.model.profile.ProfileContainer;
import com.philips.cl.di.ohc.kids.model.provider.DBConstants;
import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;
import com.philips.cl.di.ohc.kids.utils.CalendarHelper;
import com.philips.cl.di.ohc.kids.utils.FilesHelper;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class HandleContainer {

	private static final String TAG = "HandleContainer";
	/**
	 * Used only for SharedPreferencesHelper; the asset loader takes its own Context parameter
	 * instead.
	 */
	private Context mContext;

	public HandleContainer(Context context) {
		mContext = context;
	}


	/**
	 * Copies values from old Handle to updated handle before update so as to
	 * not loose local data.
	 * 
	 * @param oldHandle
	 *            - Handle in db to be updated.
	 * @param updatedHandle
	 *            - Final instance of updated contents.
	 */
	private void copyLocalValues(Handle oldHandle, Handle updatedHandle) {
		// The stored row's values win for the device, registration and moment fields and for
		// syncSate. uuid, profileUuid, lastConnect and the association times keep the incoming
		// values.
		updatedHandle.setLastSessionId(oldHandle.getLastSessionId());
		updatedHandle.setSerialNumber(oldHandle.getSerialNumber());
		updatedHandle.setModelNumber(oldHandle.getModelNumber());
		updatedHandle.setVersion(oldHandle.getVersion());
		updatedHandle.setRegisteredDate(oldHandle.getRegisteredDate());
		updatedHandle.setRegistered(oldHandle.isRegistered());
		// for moment communication
		updatedHandle.setMomentId(oldHandle.getMomentId());
		updatedHandle.setMomentVersion(oldHandle.getMomentVersion());
		updatedHandle.setMomentCreatedDate(oldHandle.getMomentCreatedDate());
		updatedHandle.setMomentLastModifiedDate(oldHandle.getMomentLastModifiedDate());

		updatedHandle.setSyncSate(oldHandle.isSyncSate());

	}

	private void copyLocalValuesForMoment(Handle oldHandle, Handle updatedHandle) {
		// Copies only the four device fields; moment fields, registration and syncSate stay as
		// they came in.
		updatedHandle.setLastSessionId(oldHandle.getLastSessionId());
		updatedHandle.setSerialNumber(oldHandle.getSerialNumber());
		updatedHandle.setModelNumber(oldHandle.getModelNumber());
		updatedHandle.setVersion(oldHandle.getVersion());
	}

	/**
	 * Returns the number of rows deleted, which is 0 when the profile had no handle.
	 */
	public int removeHandle(ContentResolver contentResolver, Profile profile) {
		String where = "profile_uuid=?";
		String[] selcetionArgs = { profile.getProfileID() };
		return contentResolver.delete(DBConstants.HANDLE_CONTENT_URI, where, selcetionArgs);
	}

	public int removeHandle(ContentResolver contentResolver, String handleUUID) {
		String where = "uuid=?";
		String[] selcetionArgs = { handleUUID };
		return contentResolver.delete(DBConstants.HANDLE_CONTENT_URI, where, selcetionArgs);
	}

	/**
	 * The cursor must already sit on a row. Each column name here mirrors a key in
	 * Handle.getContentValues.
	 */
	private Handle cursorToHandle(Cursor cursor) {

		Handle handle = new Handle();
		handle.setLastConnect(cursor.getString(cursor.getColumnIndex("last_connect")));
		handle.setLastConnectLocal(cursor.getString(cursor.getColumnIndex("last_connect_local")));
		handle.setAssociationDatetime(cursor.getString(cursor.getColumnIndex("association_time")));
		handle.setAssociationDatetimeLocal(cursor.getString(cursor.getColumnIndex("association_time_local")));
		handle.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
		handle.setProfileUuid(cursor.getString(cursor.getColumnIndex("profile_uuid")));
		handle.setLastSessionId(cursor.getInt(cursor.getColumnIndex("last_session_id")));
		handle.setModelNumber(cursor.getString(cursor.getColumnIndex("model_number")));
		handle.setSerialNumber(cursor.getString(cursor.getColumnIndex("serial_number")));
		handle.setVersion(cursor.getString(cursor.getColumnIndex("version")));
		handle.setRegistered(cursor.getInt(cursor.getColumnIndex("regsitered")));
		handle.setRegisteredDate(cursor.getString(cursor.getColumnIndex("registered_text")));
		// for moment communication
		handle.setMomentId(cursor.getString(cursor.getColumnIndex("momentId")));
		handle.setMomentVersion(cursor.getInt(cursor.getColumnIndex("momentVersion")));
		handle.setMomentCreatedDate(cursor.getString(cursor.getColumnIndex("momentCreatedDate")));
		handle.setMomentLastModifiedDate(cursor.getString(cursor.getColumnIndex("momentLastModifiedDate")));
		handle.setSyncSate((cursor.getInt(cursor.getColumnIndex("syncState")) > 0) ? true : false);

		return handle;
	}

	private Handle getHandleWithColumnValue(ContentResolver contentResolver, String column, String value) {
		// column is placed directly into the selection text, while value is bound as an argument.
		// When several rows match, only the first is returned; when none match, the result is
		// null.
		Cursor cursor = contentResolver.query(DBConstants.HANDLE_CONTENT_URI, null, column + "=?", new String[] { value }, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			Handle handle = cursorToHandle(cursor);
			cursor.close();
			return handle;
		}
		cursor.close();
		return null;
	}

	/**
	 * Points the profile at handleUUID, where null detaches it. It returns early when the
	 * profile's current handle is null or already equal, so a profile with no handle is left
	 * unchanged. After a real change, UiUtils.synchronizeData is called.
	 */
	private void updateProfileForHandle(ContentResolver contentResolver, String profileUUID, String handleUUID) {

		OHCLogger.d(TAG, "Inside updateProfileForHandle :: " + handleUUID);

		Profile profile = new ProfileContainer().getProfileDetailsForId(contentResolver, profileUUID);
		if (profile != null) {

			if ((profile.getHandle() == null) || (profile.getHandle().equals(handleUUID))) {

				return;
			}

			profile.setHandle(handleUUID);
			new ProfileContainer().updateProfile(contentResolver, profile);
			UiUtils.synchronizeData();
		}
	}

	/**
	 * Returns an empty list, not null, when the table has no rows.
	 */
	public ArrayList<Handle> getAllHandle(ContentResolver contentResolver) {

		ArrayList<Handle> handleList = new ArrayList<Handle>();
		Cursor cursor = contentResolver.query(DBConstants.HANDLE_CONTENT_URI, null, null, null, null);
		cursor.moveToFirst();

		OHCLogger.d(TAG, "**** Handles count = " + cursor.getCount());

		if (cursor.getCount() > 0) {
			do {
				Handle handle = cursorToHandle(cursor);
				handleList.add(handle);

			} while (cursor.moveToNext());
			cursor.close();
			return handleList;
		}
		cursor.close();
		return handleList;
	}

	public int getAllHandlesCount(ContentResolver contentResolver) {

		Cursor cursor = contentResolver.query(DBConstants.HANDLE_CONTENT_URI, null, null, null, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	public String getHandleDetailsForUserProfileAsJson(ContentResolver contentResolver, Profile profile) {

		Handle handle = getHandleForUserProfile(contentResolver, profile);
		if (handle != null) {
			return new Gson().toJson(handle, Handle.class);
		}
		return null;
	}

	public Handle getHandleForId(ContentResolver contentResolver, String handleId) {

		Cursor cursor = contentResolver.query(DBConstants.HANDLE_CONTENT_URI, null,
				"uuid=?", new String[] { handleId }, null);
		cursor.moveToFirst();
		if (cursor.getCount() > 0) {
			Handle handle = cursorToHandle(cursor);
			cursor.close();
			return handle;
		}
		cursor.close();
		return null;
	}

	/**
	 * Returns the first row whose profile_uuid equals the profile's id, or null.
	 */
	public Handle getHandleForUserProfile(ContentResolver contentResolver, Profile profile) {

		Cursor cursor = contentResolver.query(DBConstants.HANDLE_CONTENT_URI, null,
				"profile_uuid=?", new String[] { profile.getProfileID() }, null);
		cursor.moveToFirst();
		if (cursor.getCount() > 0) {
			Handle handle = cursorToHandle(cursor);
			cursor.close();
			return handle;
		}
		cursor.close();
		return null;
	}

	/**
	 * Returns null rather than an empty list when every row is synced.
	 */
	public List<Handle> getUnsynchedHandleMoments(ContentResolver contentResolver) {

		Cursor cursor = contentResolver.query(DBConstants.HANDLE_CONTENT_URI, null, "syncState= 0", null, null);
		cursor.moveToFirst();
		if (cursor.getCount() > 0) {
			List<Handle> list = new ArrayList<Handle>(cursor.getCount());
			do {
				Handle handle = cursorToHandle(cursor);
				list.add(handle);
			} while (cursor.moveToNext());
			cursor.close();
			return list;
		}
		cursor.close();
		return null;
	}

	/**
	 * True as soon as any stored handle carries a non-empty profile uuid; an empty table gives
	 * false.
	 */
	public boolean isHandleConnectedWithApp(ContentResolver contentResolver) {
		
		ArrayList<Handle> totalHandleList = getAllHandle(contentResolver);	
		if(totalHandleList == null ){
			return false;
		}
		
		for(Handle handle : totalHandleList){
			if(handle.getProfileUuid() != null && handle.getProfileUuid().length() > 0){
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Maintains One-to-One mapping between Handle and Profile.
	 * 
	 * @param contentResolver
	 * @param updatedHandle
	 *            - requested to be updated.
	 * @param profile
	 *            - which is owner of the handle.
	 * @return number of stored rows
	 */
	public int storeHandleForProfile(ContentResolver contentResolver, Handle updatedHandle, Profile profile) {
		// Returns 0 without writing when the handle uuid or profile id is null. Otherwise it tags
		// the handle with the profile id and fills the local-time copies of the association and
		// last-connect times.
		OHCLogger.d(TAG, "storeHandleForProfile(), handle:" + updatedHandle.getUuid() + " profile name:" + profile.getUserName()+ " profile uuid:" + profile.getHandle());
		if ((updatedHandle.getUuid() == null) || (profile.getProfileID() == null)) {
			return 0;
		}

		/* Assign profile Id to the handle */
		updatedHandle.setProfileUuid(profile.getProfileID());

		if (!TextUtils.isEmpty(updatedHandle.getAssociationDatetime())) {
			String currentDateTime = CalendarHelper.getLocalTime(updatedHandle.getAssociationDatetime());
			updatedHandle.setAssociationDatetimeLocal(currentDateTime);
		}

		if (!TextUtils.isEmpty(updatedHandle.getLastConnect())) {
			String currentDateTime = CalendarHelper.getLocalTime(updatedHandle.getLastConnect());
			updatedHandle.setLastConnectLocal(currentDateTime);
		}

		/* Check if profile has a handle assigned already */
		Handle existingHandle = getHandleWithColumnValue(contentResolver, "profile_uuid", profile.getProfileID());
		// Case 1: this profile already owns a handle. With the same uuid it is updated in place;
		// with a different uuid that old row is deleted and the method continues to the uuid
		// lookup below.
		if (existingHandle != null) {
			/* Break 1-1 if handle is different, update while copying local values otherwise. */
			if (existingHandle.getUuid().equals(updatedHandle.getUuid())) {

				// This also overwrites syncSate with the stored value, so the check below tests
				// the stored state, not the incoming one.
				copyLocalValues(existingHandle, updatedHandle);

				// Example: a stored row with syncSate true and momentVersion 3 is written with
				// syncSate false and momentVersion 4. A row that is already unsynced keeps its
				// version.
				if (updatedHandle.isSyncSate()) {
					updatedHandle.setSyncSate(false);
					updatedHandle.setMomentVersion(updatedHandle.getMomentVersion() + 1);
				}
				
				return contentResolver.update(DBConstants.HANDLE_CONTENT_URI, updatedHandle.getContentValues(), "uuid=?", new String[] { updatedHandle.getUuid() });
			} else {
				removeHandle(contentResolver, existingHandle.getUuid());
			}
		}

		/*
		 * Here one-to-one relation is broken if existing handle was different. Else, the assignment below will update handle with same UUID
		 * 
		 * Make sure the handle UUID is not assigned to any other profile
		 */
		existingHandle = getHandleWithColumnValue(contentResolver, "uuid", updatedHandle.getUuid());
		// Case 2: the uuid is stored under another profile, or under none. The row is taken over
		// by this profile, with local values preserved.
		if (existingHandle != null) {

			// detach the handle from the profile it was assigned to before
			if (!TextUtils.isEmpty(existingHandle.getProfileUuid())) {
				// The previous owner's profile link is cleared first, so two profiles do not point
				// at the same handle.
				updateProfileForHandle(contentResolver, existingHandle.getProfileUuid(), null);
			}

			/* Copy local handle values from existing handle for update */
			copyLocalValues(existingHandle, updatedHandle);

			// The sync flag is cleared here without bumping momentVersion, unlike in case 1.
			if (updatedHandle.isSyncSate()) {
				updatedHandle.setSyncSate(false);
			}

			int numUpdated = contentResolver.update(DBConstants.HANDLE_CONTENT_URI, updatedHandle.getContentValues(), "uuid=?",
					new String[] { updatedHandle.getUuid() });

			// Only on a successful update is the profile linked and the profile-to-serial
			// preference saved.
			if (numUpdated > 0) {
				updateProfileForHandle(contentResolver, profile.getProfileID(), updatedHandle.getUuid());
				SharedPreferencesHelper.getInstance(mContext).setHandleidForSerial(profile.getProfileID(), updatedHandle.getSerialNumber());
			}
			return numUpdated;
		} else {

			/*
			 * No existing handles, so do an insert for new handle.
			 */

			Uri uri = contentResolver.insert(DBConstants.HANDLE_CONTENT_URI, updatedHandle.getContentValues());
			// Case 3: the uuid is not stored at all, so a new row is inserted, and 1 is returned
			// when the provider gives back a uri.
			if (uri != null) {
				updateProfileForHandle(contentResolver, profile.getProfileID(), updatedHandle.getUuid());
				return 1;
			}
		}

		return 0;
	}
	
	/**
	 * Stores a handle for the profile named by its own profileUuid. It returns 0 when the uuid is
	 * null or that profile is not found, and unlike storeHandleForProfile it does not check which
	 * handle the profile already owns.
	 */
	public int storeHandleForProfileMoment(ContentResolver contentResolver, Handle updatedHandle) {

		OHCLogger.d(TAG, "Inside storeHandleForProfile(), handle:" + updatedHandle.getUuid() + " :: Profile ::  " + updatedHandle.getProfileUuid());
		if (updatedHandle.getUuid() == null) {
			return 0;
		}

		Profile profile = new ProfileContainer().getProfileDetailsForId(contentResolver, updatedHandle.getProfileUuid());
		if (profile == null) {
			OHCLogger.d(TAG, "storeHandleForProfile(), handle:" + updatedHandle.getUuid() + " ::  " + updatedHandle.getProfileUuid());

			return 0;
		}

		/* Look up a stored handle with the same UUID */
		Handle existingHandle = getHandleWithColumnValue(contentResolver, "uuid", updatedHandle.getUuid());
		// If any of session id, serial, model or version differs from the stored row, the stored
		// device fields replace the incoming ones and syncSate is cleared. A null incoming string
		// is not counted as a difference. Example: incoming lastSessionId 5 against stored 7 means
		// 7 and the stored serial, model and version are written.
		if (existingHandle != null) {

			/* Consider local values only if change in remote values */
			if ((updatedHandle.getLastSessionId() != existingHandle.getLastSessionId())
					|| (updatedHandle.getSerialNumber() != null && !updatedHandle.getSerialNumber().equals(existingHandle.getSerialNumber())) 
					|| (updatedHandle.getModelNumber() != null && !updatedHandle.getModelNumber().equals(existingHandle.getModelNumber())) || 
					 (updatedHandle.getVersion() != null && !updatedHandle.getVersion().equals(existingHandle.getVersion()))) {

				/* Copy local handle values from existing handle for update */
				copyLocalValuesForMoment(existingHandle, updatedHandle);

				if (updatedHandle.isSyncSate()) {
					updatedHandle.setSyncSate(false);
				}
			}

			/* Keep the locally stored created date. */
			if ((existingHandle.getMomentVersion() > 0) && (!TextUtils.isEmpty(existingHandle.getMomentCreatedDate()))) {
				// The stored created date survives only when the stored momentVersion is above 0
				// and the date is non-empty. With stored version 0, the incoming date is written.
				updatedHandle.setMomentCreatedDate(existingHandle.getMomentCreatedDate());
			}

			int numUpdated = contentResolver.update(DBConstants.HANDLE_CONTENT_URI, updatedHandle.getContentValues(), "uuid=?",
					new String[] { updatedHandle.getUuid() });

			// The profile link and the serial preference change only if a row was actually
			// updated.
			if (numUpdated > 0) {
				updateProfileForHandle(contentResolver, updatedHandle.getProfileUuid(), updatedHandle.getUuid());

				SharedPreferencesHelper.getInstance(mContext).setHandleidForSerial(updatedHandle.getProfileUuid(), updatedHandle.getSerialNumber());
			}

			return numUpdated;
		} else {
			/*
			 * No existing handles, so do an insert for new handle.
			 */
			Uri uri = contentResolver.insert(DBConstants.HANDLE_CONTENT_URI, updatedHandle.getContentValues());
			// Insert path, taken when no row has this uuid; 1 is returned when the provider gives
			// back a uri.
			if (uri != null) {
				updateProfileForHandle(contentResolver, updatedHandle.getProfileUuid(), updatedHandle.getUuid());
				return 1;
			}
		}
		return 0;
	}

	/**
	 * Assigns handle read as JSON from an asset file to a Profile.
	 * 
	 * @param contentResolver
	 * @param fileName
	 * @param profile
	 * @param mContext
	 */
	public int storeHandleFromAssestsForProfile(ContentResolver contentResolver, String fileName, Profile profile, Context mContext) {

		// Reads the whole asset as UTF-8. On an IOException sb stays null, so the method returns 0
		// without touching the database.
		BufferedReader br = null;
		StringBuffer sb = null;
		try {
			br = new BufferedReader(new InputStreamReader(mContext.getAssets().open(fileName), "UTF-8"));
			sb = FilesHelper.readBufferedReader(br);

		} catch (IOException e) {
			OHCLogger.e(TAG, "Error while reading profile_handle.json in assets!!");
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					// ignored
				}
			}
		}
		// The reader is closed in the finally block before the parsed text is stored.
		return sb != null ? storeHandleFromJSONForProfile(contentResolver, sb.toString(), profile) : 0;
	}

	public int storeHandleFromJSONForProfile(ContentResolver contentResolver, String jsonString, Profile profile) {

		// Parses with a default Gson, so fields without @Expose such as profileUuid or the moment
		// fields are also read from the JSON.
		Handle handle = new Gson().fromJson(jsonString, Handle.class);
		return storeHandleForProfile(contentResolver, handle, profile);
	}

	/**
	 * Loads the row by uuid, changes only lastSessionId and rewrites every column. It returns 0
	 * when no row exists.
	 */
	public int storeLastSessionRead(ContentResolver contentResolver, String uuid, int lastReadSessionID) {

		OHCLogger.d("Session1", "========= Storing Last Read Session ID:" + lastReadSessionID);
		Handle handle = getHandleForId(contentResolver, uuid);
		if (handle == null) {
			return 0;
		}

		handle.setLastSessionId(lastReadSessionID);

		Uri handleURI = DBConstants.HANDLE_CONTENT_URI;

		Cursor cursor = contentResolver.query(handleURI, null, "uuid=?", new String[] { uuid }, null);

		if ((cursor == null) || (cursor.getCount() <= 0)) {
			return 0;
		}

		// Marking the row unsynced makes getUnsynchedHandleMoments return it.
		if (handle.isSyncSate()) {
			handle.setSyncSate(false);
		}

		int nUUpdated = contentResolver.update(handleURI, handle.getContentValues(), "uuid=?", new String[] { uuid });

		cursor.close();
		return nUUpdated;
	}

	/**
	 * The serial and firmware preferences are written before the second row check, so they change
	 * even when that check then returns 0.
	 */
	public int updateHandleInfo(ContentResolver contentResolver, String uuid, String model, String serialNum, String version) {

		Handle handle = getHandleForId(contentResolver, uuid);
		if (handle == null) {
			return 0;
		}

		handle.setModelNumber(model);
		handle.setSerialNumber(serialNum);
		handle.setVersion(version);

		SharedPreferencesHelper.getInstance(mContext).setHandleidForSerial(handle.getProfileUuid(), handle.getSerialNumber());
		SharedPreferencesHelper.getInstance(mContext).setHandleFirmwarVersion(handle.getProfileUuid(), version);

		Uri handleURI = DBConstants.HANDLE_CONTENT_URI;

		Cursor cursor = contentResolver.query(handleURI, null, "uuid=?", new String[] { uuid }, null);

		if ((cursor == null) || (cursor.getCount() <= 0)) {
			return 0;
		}

		// As with the other local edits, the row is flagged unsynced before being rewritten in
		// full.
		if (handle.isSyncSate()) {
			handle.setSyncSate(false);
		}

		int nUUpdated = contentResolver.update(handleURI, handle.getContentValues(), "uuid=?", new String[] { uuid });
		cursor.close();
		return nUUpdated;
	}

	/**
	 * Sets the registration value and its date text, then rewrites the whole row unsynced. It
	 * returns the number of rows updated, or 0 when the uuid is not stored.
	 */
	public int updateHandleRegistered(ContentResolver contentResolver, String uuid, int registered, String registeredTime) {

		Handle handle = getHandleForId(contentResolver, uuid);
		if (handle == null) {
			return 0;
		}

		handle.setRegistered(registered);
		handle.setRegisteredDate(registeredTime);

		Uri handleURI = DBConstants.HANDLE_CONTENT_URI;

		Cursor cursor = contentResolver.query(handleURI, null, "uuid=?", new String[] { uuid }, null);

		if ((cursor == null) || (cursor.getCount() <= 0)) {
			return 0;
		}
		if (handle.isSyncSate()) {
			handle.setSyncSate(false);
		}

		int nUUpdated = contentResolver.update(handleURI, handle.getContentValues(), "uuid=?", new String[] { uuid });
		cursor.close();
		return nUUpdated;
	}

}
