/*
 * Queues award operations onto a TaskHandler and later runs them against AwardsContainer, sending
 * each result to the caller's callback. Each queuing method builds a Message whose arg1 is a
 * request code and whose obj is a list of this helper, the caller's callback, the resolver, then
 * an optional argument and context. onResponse takes that list and code, reads the argument by
 * position and calls the matching container method. It then passes the result to
 * onContainerResponse under the same code. The queuing methods return at once, and results arrive
 * only through the callback.
 */
package com.philips.cl.di.ohc.kids.model.award;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Message;

import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.ContainerHelperCallback;
import com.philips.cl.di.ohc.kids.task.TaskHandler;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;

import java.util.ArrayList;
import java.util.List;

public class AwardsContainerHelper implements ContainerHelperCallback {

	private static final String TAG = AwardsContainerHelper.class
			.getSimpleName();
	/**
	 * Every request message is posted here; it is supplied by whoever creates the helper.
	 */
	private TaskHandler mTaskHandler;
	/**
	 * Does the resolver work for onResponse; one instance is created per helper.
	 */
	private AwardsContainer mAwardsContainer;

	public AwardsContainerHelper(TaskHandler taskHandler) {
		mAwardsContainer = new AwardsContainer();
		mTaskHandler = taskHandler;
	}

	/**
	 * Code 30: slot 3 holds the list, and the callback receives the summed write count.
	 */
	private void storeAwardsListToDB(CallerDataCallback clientDataCallback,
			List<Awards> responseFromServer, ContentResolver contentResolver) {
		Message message = new Message();
		message.arg1 = 30;
		List arrayList = new ArrayList<Object>();
		arrayList.add(this);
		arrayList.add(clientDataCallback);
		arrayList.add(contentResolver);
		arrayList.add(responseFromServer);

		message.obj = arrayList;
		mTaskHandler.addMessages(message);

	}

	/**
	 * Code 31: the callback receives the list of all awards, or null when there are none.
	 */
	public void getAllAwards(CallerDataCallback clientDataCallback,
			ContentResolver contentResolver) {
		Message message = new Message();
		message.arg1 = 31;
		ArrayList arrayList = new ArrayList();
		arrayList.add(this);
		arrayList.add(clientDataCallback);
		arrayList.add(contentResolver);
		message.obj = arrayList;
		mTaskHandler.addMessages(message);

	}

	/**
	 * Code 33: the callback receives the awards as a JSON string.
	 */
	public void getAllAwardsAsJson(CallerDataCallback clientDataCallback,
			ContentResolver contentResolver) {
		Message message = new Message();
		message.arg1 = 33;
		ArrayList arrayList = new ArrayList();
		arrayList.add(this);
		arrayList.add(clientDataCallback);
		arrayList.add(contentResolver);
		message.obj = arrayList;
		mTaskHandler.addMessages(message);

	}

	/**
	 * Code 32: slot 3 holds the uuid, and the callback receives one award or null.
	 */
	public void getAwardWithID(CallerDataCallback clientDataCallback,
			String awardId, ContentResolver contentResolver) {
		Message message = new Message();
		message.arg1 = 32;
		ArrayList arrayList = new ArrayList();
		arrayList.add(this);
		arrayList.add(clientDataCallback);
		arrayList.add(contentResolver);
		arrayList.add(awardId);
		message.obj = arrayList;
		mTaskHandler.addMessages(message);
	}
	
	/**
	 * Code 127 goes through the same branch as 103 in onResponse, so a type with a comma is still
	 * split into two values.
	 */
	public void getAwardsForSingleType(CallerDataCallback clientDataCallback,
			String type, ContentResolver contentResolver) {
		Message message = new Message();
		message.arg1 = 127;
		List arrayList = new ArrayList();
		arrayList.add(this);
		arrayList.add(clientDataCallback);
		arrayList.add(contentResolver);
		arrayList.add(type);
		message.obj = arrayList;
		mTaskHandler.addMessages(message);
	}
	
	/**
	 * Code 103: slot 3 holds the type string passed to getAwardsForType.
	 */
	public void getAwardsForType(CallerDataCallback clientDataCallback,
			String type, ContentResolver contentResolver) {
		Message message = new Message();
		message.arg1 = 103;
		List arrayList = new ArrayList();
		arrayList.add(this);
		arrayList.add(clientDataCallback);
		arrayList.add(contentResolver);
		arrayList.add(type);
		message.obj = arrayList;
		mTaskHandler.addMessages(message);
	}

	/**
	 * obj must be a list built by the queuing method for the same code. Slot 1 is cast to the
	 * callback and slot 3 to the argument type that case expects, so a mismatched pair fails in
	 * the cast.
	 */
	@Override
	public void onResponse(Object obj, int request,
			ContentResolver contentResolver) {
		OHCLogger.v(TAG, "Request Received  " + request + " " + obj);

		// parameters: [helper, callback, resolver, argument, context]
		ArrayList parameters = (ArrayList) obj;
		// The contentResolver parameter is used for the work; slot 2 of the list is not read here.
		switch (request) {

		case 32: {
			String awardId = (String) parameters.get(3);
			Awards storeMessagesToStore = mAwardsContainer
					.getAwardWithID(contentResolver, awardId);
			((CallerDataCallback) parameters.get(1)).onContainerResponse(
					request, storeMessagesToStore);
			break;
		}
		// Both codes run the same query; getAwardsForType chooses between one type and two by
		// looking for a comma.
		case 103:
		case 127: {
			String awardType = (String) parameters.get(3);
			List<Awards> awards = mAwardsContainer.getAwardsForType(
						contentResolver, awardType);
			((CallerDataCallback) parameters.get(1)).onContainerResponse(
					request, awards);
			break;
		}
		case 31: {
			List<Awards> storeMessagesToStore = mAwardsContainer
					.getAllAwards(contentResolver);
			((CallerDataCallback) parameters.get(1)).onContainerResponse(
					request, storeMessagesToStore);
			break;
		}
		// The callback receives the number of awards written from the JSON text.
		case 29: {
			String dataToBeStored = (String) parameters.get(3);
			int storeAwardsToStoreFromJson = mAwardsContainer.storeAwardsToStoreFromJson(contentResolver, dataToBeStored);
			((CallerDataCallback) parameters.get(1)).onContainerResponse(
					request, storeAwardsToStoreFromJson);
			break;
		}
		case 28: {
			String file = (String) parameters.get(3);
			// Only code 28 reads slot 4, because the container needs a Context to open the asset.
			Context context = (Context) parameters.get(4);
			int storeAwardsFromFile = mAwardsContainer.storeAwardsFromFile(contentResolver, file, context);
			((CallerDataCallback) parameters.get(1)).onContainerResponse(
					request, storeAwardsFromFile);
			break;
		}
		case 33: {
			String allMilestonesAsJson = mAwardsContainer
					.getAllAwardsAsJson(contentResolver);
			((CallerDataCallback) parameters.get(1)).onContainerResponse(
					request, allMilestonesAsJson);
			break;
		}
		// The raw list's elements are cast to Awards inside the container, so each element must be
		// an Awards.
		case 30: {
			List awardsListFromServer = (List) parameters.get(3);
			int storeAwardsListToDB = mAwardsContainer.storeAwardsListToDB(
					contentResolver, awardsListFromServer);
			((CallerDataCallback) parameters.get(1)).onContainerResponse(
					request, storeAwardsListToDB);
			break;
		}
		// Unknown codes are only logged, and no callback is made.
		default:
			OHCLogger.v(TAG, "AwardsContainerHelper no matching case");
		}
	}

	/**
	 * Code 28: slot 3 holds the asset file name and slot 4 the Context used to open it.
	 */
	public void storeAwardsFromFile(CallerDataCallback clientDataCallback,
			String file, ContentResolver contentResolver, Context context) {

		Message message = new Message();
		message.arg1 = 28;
		ArrayList arrayList = new ArrayList();
		arrayList.add(this);
		arrayList.add(clientDataCallback);
		arrayList.add(contentResolver);
		arrayList.add(file);
		arrayList.add(context);
		message.obj = arrayList;
		mTaskHandler.addMessages(message);

	}

	/**
	 * Code 29: slot 3 holds the JSON text that onResponse parses and stores.
	 */
	public void storeAwardsToStoreFromJson(
			CallerDataCallback clientDataCallback, String dataToBeStored,
			ContentResolver contentResolver) {

		Message message = new Message();
		message.arg1 = 29;
		ArrayList arrayList = new ArrayList();
		arrayList.add(this);
		arrayList.add(clientDataCallback);
		arrayList.add(contentResolver);
		arrayList.add(dataToBeStored);
		message.obj = arrayList;
		mTaskHandler.addMessages(message);

	}

}
