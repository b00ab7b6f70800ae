/*
 * Turns profile database requests into queued messages and later runs them against a shared
 * ProfileContainer, sending each result to the caller's callback. Each request method builds a
 * Message whose arg1 is an operation code and whose obj is a list laid out by position: this
 * helper at index 0, the caller's CallerDataCallback at 1, the ContentResolver at 2, then the
 * profile, id or name at 3 and, for stores, a Context at 4. The message goes to the TaskHandler.
 * onResponse is the ContainerHelperCallback entry that takes such a list with its code, switches
 * on the code, calls the matching ProfileContainer method and passes the result to the callback at
 * index 1 under the same code. The store, remove and update cases 13, 15 and 16 also call
 * UiUtils.synchronizeData before replying.
 */
package com.philips.cl.di.ohc.kids.model.profile;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Message;

import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.ContainerHelperCallback;
import com.philips.cl.di.ohc.kids.task.TaskHandler;
import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ProfileContainerHelper implements ContainerHelperCallback {

	/**
	 * Every case in onResponse reads and writes through this one container, so all requests made
	 * through one helper share it.
	 */
	private ProfileContainer mProfileContainer = new ProfileContainer();
	/**
	 * Queue for every request Message; set once in the constructor and never replaced.
	 */
	private TaskHandler mTaskHandler;
	private static final String TAG = "ProfileContainerHelper";

	public ProfileContainerHelper(final TaskHandler taskHandler) {
		mTaskHandler = taskHandler;
	}

	public void getCreditCount(final Profile profile, final CallerDataCallback dataCallback, final ContentResolver resolver){
		Message msg = new Message();
		// 23 is the code onResponse matches to call getCreditCount. Each request method's code
		// must equal its case label, or the request falls to the logging default.
		msg.arg1 = 23;
		// The order of the adds is the contract with onResponse, which reads entries by index.
		// Example: case 23 casts index 3 to Profile, so adding the profile before the resolver
		// would break that cast.
		ArrayList<Object> dataList = new ArrayList<Object>();
		dataList.add(this);
		dataList.add(dataCallback);
		dataList.add(resolver);
		dataList.add(profile);
		msg.obj = dataList;
		mTaskHandler.addMessages(msg);
	}

	/**
	 * No argument follows the resolver, so the list has three entries and case 111 reads nothing
	 * past index 2.
	 */
	public void getDuplicateProfiles(final CallerDataCallback dataCallback, final ContentResolver resolver) {
		Message msg = new Message();
		msg.arg1 = 111;
		ArrayList<Object> dataList = new ArrayList<Object>();
		dataList.add(this);
		dataList.add(dataCallback);
		dataList.add(resolver);
		msg.obj = dataList;
		mTaskHandler.addMessages(msg);
	}

	public void getProfileDetailsForHandle(final CallerDataCallback dataCallback, final String profileHandle, final ContentResolver resolver){
		Message msg = new Message();
		msg.arg1 = 22;
		ArrayList<Object> dataList = new ArrayList<Object>();
		dataList.add(this);
		dataList.add(dataCallback);
		dataList.add(resolver);
		dataList.add(profileHandle);
		msg.obj = dataList;
		mTaskHandler.addMessages(msg);
	}

	public void getProfileDetailsForId(final CallerDataCallback dataCallback, final String uuid, final ContentResolver resolver) {
		Message msg = new Message();
		msg.arg1 = 20;
		ArrayList<Object> dataList = new ArrayList<Object>();
		dataList.add(this);
		dataList.add(dataCallback);
		dataList.add(resolver);
		dataList.add(uuid);
		msg.obj = dataList;
		mTaskHandler.addMessages(msg);
	}

	/**
	 * Takes the uuid first, unlike getProfileDetailsForId, but still places it at index 3 where
	 * case 18 reads it.
	 */
	public void getProfileDetailsForIdAsJson(final String uuid, final CallerDataCallback dataCallback, final ContentResolver resolver) {
		Message msg = new Message();
		msg.arg1 = 18;
		ArrayList<Object> dataList = new ArrayList<Object>();
		dataList.add(this);
		dataList.add(dataCallback);
		dataList.add(resolver);
		dataList.add(uuid);
		msg.obj = dataList;
		mTaskHandler.addMessages(msg);
	}

	/**
	 * Code 133 is read back in case 133, which loads the profile by uuid through a separate
	 * container call.
	 */
	public void getProfileDetailsForIdWithoutBrushingHistory(final CallerDataCallback dataCallback, final String uuid, final ContentResolver resolver) {
		Message msg = new Message();
		msg.arg1 = 133;
		ArrayList<Object> dataList = new ArrayList<Object>();
		dataList.add(this);
		dataList.add(dataCallback);
		dataList.add(resolver);
		dataList.add(uuid);
		msg.obj = dataList;
		mTaskHandler.addMessages(msg);
	}

	public void getProfileDetailsForName(final CallerDataCallback dataCallback, final String userName, final ContentResolver resolver) {
		Message msg = new Message();
		msg.arg1 = 21;
		ArrayList<Object> dataList = new ArrayList<Object>();
		dataList.add(this);
		dataList.add(dataCallback);
		dataList.add(resolver);
		dataList.add(userName);
		msg.obj = dataList;
		mTaskHandler.addMessages(msg);
	}

	/**
	 * Code 113. Case 113 answers with a List<Profile> rather than the ArrayList returned by the
	 * other list queries.
	 */
	public void getUnsynchedProfileMoments(final CallerDataCallback dataCallback, final ContentResolver resolver) {
		Message msg = new Message();
		msg.arg1 = 113;
		ArrayList<Object> dataList = new ArrayList<Object>();
		dataList.add(this);
		dataList.add(dataCallback);
		dataList.add(resolver);
		msg.obj = dataList;
		mTaskHandler.addMessages(msg);
	}

	public void getUserProfileList(final CallerDataCallback dataCallback, final ContentResolver resolver) {
		Message msg = new Message();
		msg.arg1 = 19;
		ArrayList<Object> dataList = new ArrayList<Object>();
		dataList.add(this);
		dataList.add(dataCallback);
		dataList.add(resolver);
		msg.obj = dataList;
		mTaskHandler.addMessages(msg);
	}

	/**
	 * Get the List of Profiles as Json array
	 */
	public void getUserProfileListAsJson(final CallerDataCallback dataCallback, final ContentResolver resolver){
		Message msg = new Message();
		// Case 17 answers with a String of JSON, not Profile objects.
		msg.arg1 = 17;
		ArrayList<Object> dataList = new ArrayList<Object>();
		dataList.add(this);
		dataList.add(dataCallback);
		dataList.add(resolver);
		msg.obj = dataList;
		mTaskHandler.addMessages(msg);
	}

	@Override
	public void onResponse(final Object object, final int opCode, final ContentResolver resolver) {
		OHCLogger.v("Request Received helper", "Request Received  "
				+ opCode + " " + object);
		// Unchecked cast. Any object that is not an ArrayList throws ClassCastException here,
		// before any case runs.
		ArrayList<Object> arrayList = (ArrayList<Object>) object;
		switch (opCode) {
		case 19:
			ArrayList<Profile> profileList = mProfileContainer
					.getUserProfileList(resolver);
			((CallerDataCallback) arrayList.get(1)).onContainerResponse(opCode,
					profileList);
			break;
		case 20:
			Profile profile = mProfileContainer.getProfileDetailsForId(resolver,
					(String) arrayList.get(3));
			((CallerDataCallback) arrayList.get(1)).onContainerResponse(opCode,
					profile);
			break;
		// Assigns the profile variable declared in case 20. Locals declared in one case stay in
		// scope for the whole switch block.
		case 133:
			profile = mProfileContainer.getProfileDetailsForIdWithoutBrushingHistory(resolver,
					(String) arrayList.get(3));
			((CallerDataCallback) arrayList.get(1)).onContainerResponse(opCode,
					profile);
			break;
		case 21:
			profile = mProfileContainer.getProfileDetailsForName(resolver,
					(String) arrayList.get(3));
			((CallerDataCallback) arrayList.get(1)).onContainerResponse(opCode,
					profile);
			break;
        case 22:
            profile = mProfileContainer.getProfileDetailsForHandle(resolver,
                    (String) arrayList.get(3));
            ((CallerDataCallback) arrayList.get(1)).onContainerResponse(opCode,
                    profile);
            break;
		// jsonObject declared here is reused by case 17 below.
		case 18:
			String jsonObject = mProfileContainer.getProfileDetailsForIdAsJson(resolver,
					(String) arrayList.get(3));
			((CallerDataCallback) arrayList.get(1)).onContainerResponse(opCode,
					jsonObject);
			break;
		case 17:
			jsonObject = mProfileContainer.getUserProfileListAsJson(resolver);
			((CallerDataCallback) arrayList.get(1)).onContainerResponse(opCode,
					jsonObject);
			break;
		// Only storeProfile adds a Context at index 4. The data sync runs after the store and
		// before the callback gets the returned Uri.
		case 13:
			final Uri profileUri = mProfileContainer.storeProfile(resolver,
					(Profile) arrayList.get(3),(Context) arrayList.get(4));
			UiUtils.synchronizeData();
			((CallerDataCallback) arrayList.get(1)).onContainerResponse(opCode,
					profileUri);
			break;
		// Also reads the Context at index 4, but does not call synchronizeData, unlike case 13.
		case 115:
			final int moment_update_status = mProfileContainer.storeProfileMoment(resolver,
					(Profile) arrayList.get(3),(Context) arrayList.get(4));
			((CallerDataCallback) arrayList.get(1)).onContainerResponse(opCode,
					moment_update_status);
			break;
		case 113:
			final List<Profile> unsyncedProfiles = mProfileContainer.getUnsynchedProfileMoments(resolver);
			((CallerDataCallback) arrayList.get(1)).onContainerResponse(opCode, unsyncedProfiles);
			break;
		// Unlike case 15, this removal does not call synchronizeData before replying.
		case 125:
			final int updateProfStatus = mProfileContainer.removeLocalProfile(resolver, (Profile) arrayList.get(3));
			((CallerDataCallback) arrayList.get(1)).onContainerResponse(opCode,
				updateProfStatus);
			break;
		case 15:
			final int updateProfilesStatus = mProfileContainer.removeProfile(resolver,
					(Profile) arrayList.get(3));
			UiUtils.synchronizeData();
			((CallerDataCallback) arrayList.get(1)).onContainerResponse(opCode,
					updateProfilesStatus);
			break;
		case 16:
			final int profileStatus = mProfileContainer.updateProfile(resolver,
					(Profile) arrayList.get(3));
			UiUtils.synchronizeData();
			((CallerDataCallback) arrayList.get(1)).onContainerResponse(opCode,
					profileStatus);
			break;
		case 111:
			ArrayList<Profile> duplicateProfileList = mProfileContainer
					.getDuplicateUserProfileList(resolver);
			((CallerDataCallback) arrayList.get(1)).onContainerResponse(opCode,
					duplicateProfileList);
			break;
		case 23:
			Profile profileForCredit = mProfileContainer
					.getCreditCount(resolver, (Profile) arrayList.get(3));
			((CallerDataCallback) arrayList.get(1)).onContainerResponse(opCode,
					profileForCredit);
			break;
		// An unknown code is only logged. The callback at index 1 is never called, so that caller
		// gets no reply.
		default:
			OHCLogger.v(TAG, "ProfileContainerHelper no matching case");
			break;
		}

	}

	public void removeLocalProfile(final Profile profile,
								   final CallerDataCallback dataCallback,
								   final ContentResolver resolver){
		Message msg = new Message();
		// Code 125 selects the local-only removal case, not case 15.
		msg.arg1 = 125;
		ArrayList<Object> dataList = new ArrayList<Object>();
		dataList.add(this);
		dataList.add(dataCallback);
		dataList.add(resolver);
		dataList.add(profile);
		msg.obj = dataList;
		mTaskHandler.addMessages(msg);
	}

	public void removeProfile(final Profile profile,
			final CallerDataCallback dataCallback,
			final ContentResolver resolver) {
		Message msg = new Message();
		// Code 15. Case 15 syncs data after the removal.
		msg.arg1 = 15;
		ArrayList<Object> dataList = new ArrayList<Object>();
		dataList.add(this);
		dataList.add(dataCallback);
		dataList.add(resolver);
		dataList.add(profile);
		msg.obj = dataList;
		mTaskHandler.addMessages(msg);
	}

	/**
	 * Builds a new Profile stamped with local and UTC start times, then hands it to storeProfile,
	 * so the result arrives under code 13.
	 */
	public void saveProfile(final String userName,
							final String userImage,
							final CallerDataCallback dataCallback,
							final String profileId,
							final ContentResolver resolver,
							final Context context) {
		Profile profile = new Profile();
		// The Z in the pattern is a quoted literal, not a zone, so both strings end in Z. This
		// first format uses the device's default time zone. Example: at 14:00 UTC on a device set
		// to UTC+2, the local string reads T16:00:00Z and the UTC one T14:00:00Z.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		String reportDate = df.format(new Date());
		profile.setStartDateLocal(reportDate);
		//Start date in UTC
		df.setTimeZone(TimeZone.getTimeZone("UTC"));
		// A second new Date() is taken, so if a second boundary passes between the two calls, the
		// two stamps can differ by more than the zone offset.
		reportDate = df.format(new Date());
		profile.setStartDate(reportDate);
		profile.setUserName(userName);
		profile.setUserImage(userImage);
		// The caller's profile id is stored as given, with no check for null or duplicates.
		profile.setProfileID(profileId);
		storeProfile(profile, dataCallback,resolver, context);
	}

	public void storeProfile(final Profile profile,
			final CallerDataCallback dataCallback,
			final ContentResolver resolver,
			final Context context) {
		Message msg = new Message();
		// Code 13. The Context at index 4 is needed by case 13's call to storeProfile.
		msg.arg1 = 13;
		ArrayList<Object> dataList = new ArrayList<Object>();
		dataList.add(this);
		dataList.add(dataCallback);
		dataList.add(resolver);
		dataList.add(profile);
		dataList.add(context);
		msg.obj = dataList;
		mTaskHandler.addMessages(msg);
	}

	public void storeProfileMoment(final Profile profile,
			final CallerDataCallback dataCallback,
			final ContentResolver resolver,
			final Context context) {
		Message msg = new Message();
		// Code 115 uses the same five-entry layout as storeProfile, including the Context at index
		// 4.
		msg.arg1 = 115;
		ArrayList<Object> dataList = new ArrayList<Object>();
		dataList.add(this);
		dataList.add(dataCallback);
		dataList.add(resolver);
		dataList.add(profile);
		dataList.add(context);
		msg.obj = dataList;
		mTaskHandler.addMessages(msg);
	}

	public void updateProfile(final Profile profile,
			final CallerDataCallback dataCallback,
			final ContentResolver resolver) {
		Message msg = new Message();
		// Code 16. Case 16 syncs data after the update and replies with the int status.
		msg.arg1 = 16;
		ArrayList<Object> dataList = new ArrayList<Object>();
		dataList.add(this);
		dataList.add(dataCallback);
		dataList.add(resolver);
		dataList.add(profile);
		msg.obj = dataList;
		mTaskHandler.addMessages(msg);
	}

}
