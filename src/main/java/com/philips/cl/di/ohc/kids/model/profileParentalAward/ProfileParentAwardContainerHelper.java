/*
 * Runs profile parental award reads and writes off the caller's path by packing each request into
 * an Android Message and queueing it on a TaskHandler, then doing the work when onResponse is
 * called with that request. Every request list holds this helper at index 0, the
 * CallerDataCallback at index 1, the ContentResolver at index 2 and request data from index 3 on,
 * while Message.arg1 carries a numeric request code. onResponse switches on that code, calls the
 * matching method of the shared ProfileParentalAwardContainer, and passes the result to the
 * caller's onContainerResponse under the same code.
 */
package com.philips.cl.di.ohc.kids.model.profileParentalAward;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Message;

import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.ContainerHelperCallback;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.task.TaskHandler;
import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;

import java.util.ArrayList;
import java.util.List;

public class ProfileParentAwardContainerHelper implements ContainerHelperCallback{
	private static final String TAG = ProfileParentAwardContainerHelper.class.getSimpleName();
	/**
	 * Receives every request Message built in this class through addMessages.
	 */
	private TaskHandler mTaskHandler; 
	/**
	 * A single container is created in the constructor and reused for every request code, so all
	 * database access in this helper goes through it.
	 */
	private ProfileParentalAwardContainer mProfileParentAwardContainer = null;
	
	public ProfileParentAwardContainerHelper(TaskHandler mTaskHandler) {
		this.mTaskHandler = mTaskHandler;
		mProfileParentAwardContainer = new ProfileParentalAwardContainer();
	}
	
	@Override
	public void onResponse(Object response, int what, ContentResolver contentResolver) {
		OHCLogger.v("Request Received helper", "Request Received  " + what + " " + response);
		final List<Object> list = (ArrayList<Object>) response;
		switch (what) {
		// Code 56 reads the profile at index 3 and returns that profile's awards as one JSON
		// string.
		case 56:
			final Profile profile = (Profile) list.get(3);
			final String gsonString = mProfileParentAwardContainer.getProfileParentalAwardsAsJson(contentResolver, profile);
			((CallerDataCallback) list.get(1)).onContainerResponse(56, gsonString);
			break;

		case 55:
			final Profile queryProfile = (Profile) list.get(3);
			final List<ProfileParentalAward> container = mProfileParentAwardContainer.getProfileParentalAwardsForUserProfile(contentResolver, queryProfile);
			((CallerDataCallback) list.get(1)).onContainerResponse(55, container);
			break;

		// Code 53 is the only case that needs a Context, read from index 5 after the profile at 3
		// and the string at 4.
		case 53:
			final Profile sProfile = (Profile) list.get(3);
			final String sString = (String) list.get(4);
			final int ok = mProfileParentAwardContainer.storeProfileParentalAwardsToStoreForProfile(contentResolver, sProfile, sString, (Context)(list.get(5)));
			((CallerDataCallback) list.get(1)).onContainerResponse(53, ok);
			break;

		// Code 54 stores awards parsed from a JSON string. It is the only case that allows a null
		// caller, so the request can be queued without anyone receiving the stored count.
		case 54:
			final Profile sjProfile = (Profile) list.get(3);
			final String string = (String) list.get(4);
			final int stored = mProfileParentAwardContainer.storeProfileParentalAwardsToStoreForProfileFromJSON(contentResolver, sjProfile, string);
			if(list.get(1) != null) {
				((CallerDataCallback) list.get(1)).onContainerResponse(54, stored);
			}			
			// Runs after the store whether or not a caller was given.
			UiUtils.synchronizeData();
			break;
			
		// Code 57 reverses the usual order: the award to update is at index 3 and its profile at
		// index 4, matching the order that updateProfileParentalAward adds them.
		case 57:
			final ProfileParentalAward profileParentalAwardUpdate =  (ProfileParentalAward) list.get(3);
			final Profile profileParentAwardUpdate = (Profile) list.get(4);
			final int updated = mProfileParentAwardContainer.updateProfileParentalAward(contentResolver, profileParentalAwardUpdate, profileParentAwardUpdate);
			((CallerDataCallback) list.get(1)).onContainerResponse(57, updated);
			break;

		case 60:
			final Profile pForT = (Profile) list.get(3);
			final String type = (String) list.get(4);
			final List<ProfileParentalAward> recievedAwards = mProfileParentAwardContainer.getProfileParentalAwardsForUserProfileForType(contentResolver, pForT, type);
			((CallerDataCallback) list.get(1)).onContainerResponse(60, recievedAwards);
			break;
			
		// Code 123 carries no payload and reads the unsynced award moments without a profile.
		case 123:
			final List<ProfileParentalAward> unsyncedParentAwards = mProfileParentAwardContainer.getUnsyncedProfileParentalAwardMoments(contentResolver);
			((CallerDataCallback) list.get(1)).onContainerResponse(123, unsyncedParentAwards);
			break;

		case 124:
			final ProfileParentalAward sMomentAward = (ProfileParentalAward) list.get(3);
			final int ok1 = mProfileParentAwardContainer.storeProfileParentalAwardMoments(contentResolver, sMomentAward);
			((CallerDataCallback) list.get(1)).onContainerResponse(124, ok1);
			break;

		// Unknown codes are only logged, and the caller gets no response.
		default:
			OHCLogger.v(TAG, "ParentAwardContainerHelper no matching case");
			break;
		}
	}
	
	
	/**
	 * Queues code 55, whose response is the profile's award list. Like every request method here,
	 * it returns before any data is read, and the result arrives later through the caller's
	 * onContainerResponse.
	 */
	public void getProfileParentalAwardsForUserProfile(
			final ContentResolver contentResolver,
			CallerDataCallback caller, Profile profile) {
		final ArrayList<Object> listDataRequest = new ArrayList<Object>();
		final Message message = new Message();
		message.arg1 = 55;
		listDataRequest.add(this);
		listDataRequest.add(caller);
		listDataRequest.add(contentResolver);
		listDataRequest.add(profile);
		message.obj = listDataRequest;
		mTaskHandler.addMessages(message);
	}
	
	/**
	 * Takes the caller first, unlike getProfileParentalAwardsForUserProfile, but still stores it
	 * at index 1. The type string goes to index 4 and is passed with the profile to the
	 * container's type query under code 60.
	 */
	public void getProfileParentalAwardsForUserProfileForType(CallerDataCallback caller, Profile profile, String type, final ContentResolver contentResolver) {
		final ArrayList<Object> listDataRequest = new ArrayList<Object>();
		final Message message = new Message();
		message.arg1 = 60;
		listDataRequest.add(this);
		listDataRequest.add(caller);
		listDataRequest.add(contentResolver);
		listDataRequest.add(profile);
		listDataRequest.add(type);
		message.obj = listDataRequest;
		mTaskHandler.addMessages(message);
	}
	
	/**
	 * Queues code 123 with only the three fixed entries.
	 */
	public void getUnsynchedProfileParentalAwardMoments(CallerDataCallback caller, final ContentResolver contentResolver) {
		final ArrayList<Object> listDataRequest = new ArrayList<Object>();
		final Message message = new Message();
		message.arg1 = 123;
		listDataRequest.add(this);
		listDataRequest.add(caller);
		listDataRequest.add(contentResolver);
		message.obj = listDataRequest;
		mTaskHandler.addMessages(message);
	}
	
	public void getProfileParentalAwardsAsJson(final ContentResolver contentResolver, final CallerDataCallback caller, final Profile profile) {
		final ArrayList<Object> listDataRequest = new ArrayList<Object>();
		final Message message = new Message();
		message.arg1 = 56;
		listDataRequest.add(this);
		listDataRequest.add(caller);
		listDataRequest.add(contentResolver);
		listDataRequest.add(profile);
		message.obj = listDataRequest;
		mTaskHandler.addMessages(message);
	}

	/**
	 * The Context is appended last so it lands at index 5, where case 53 reads it. Adding an entry
	 * before it would shift that index.
	 */
	public void storeProfileParentalAwardsToStoreForProfile(
			final ContentResolver contentResolver, CallerDataCallback caller, final Profile profile, String gsonString, Context context) {
		final ArrayList<Object> listDataRequest = new ArrayList<Object>();
		final Message message = new Message();
		message.arg1 = 53;
		listDataRequest.add(this);
		listDataRequest.add(caller);
		listDataRequest.add(contentResolver);
		listDataRequest.add(profile);
		listDataRequest.add(gsonString);
		listDataRequest.add(context);
		message.obj = listDataRequest;
		mTaskHandler.addMessages(message);
	}

	public void storeProfileParentalAwardsToStoreForProfileFromJSON(
			final ContentResolver contentResolver, final CallerDataCallback caller, final Profile profile, final String jsonString) {
		final ArrayList<Object> listDataRequest = new ArrayList<Object>();
		final Message message = new Message();
		message.arg1 = 54;
		listDataRequest.add(this);
		listDataRequest.add(caller);
		listDataRequest.add(contentResolver);
		listDataRequest.add(profile);
		listDataRequest.add(jsonString);
		message.obj = listDataRequest;
		mTaskHandler.addMessages(message);
	}

	/**
	 * Adding the award before the profile sets the index 3 and 4 reads in case 57.
	 */
	public void updateProfileParentalAward(
			final ContentResolver contentResolver, final CallerDataCallback caller, final ProfileParentalAward profileParentalAwardUpdate, final Profile profileParentAwardUpdate) {
		final ArrayList<Object> listDataRequest = new ArrayList<Object>();
		final Message message = new Message();
		message.arg1 = 57;
		listDataRequest.add(this);
		listDataRequest.add(caller);
		listDataRequest.add(contentResolver);
		listDataRequest.add(profileParentalAwardUpdate);
		listDataRequest.add(profileParentAwardUpdate);
		message.obj = listDataRequest;
		mTaskHandler.addMessages(message);
	}

	/**
	 * Takes the caller first but stores it at index 1 like the others. It queues code 124 for a
	 * single award, and the response is the container's int result.
	 */
	public void storeProfileParentalAwardMoments(
			final CallerDataCallback caller, final ContentResolver contentResolver, final ProfileParentalAward profileParentAward) {
		final ArrayList<Object> listDataRequest = new ArrayList<Object>();
		final Message message = new Message();
		message.arg1 = 124;
		listDataRequest.add(this);
		listDataRequest.add(caller);
		listDataRequest.add(contentResolver);
		listDataRequest.add(profileParentAward);
		message.obj = listDataRequest;
		mTaskHandler.addMessages(message);
	}
}
