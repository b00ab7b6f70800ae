/*
 * Queues parental award database requests onto a shared TaskHandler and runs them later against a
 * ParentalAwardContainer. Each public method sends a Message with a request code in arg1 and a
 * list of this helper, the callback, the ContentResolver and the call's arguments. onResponse
 * switches on that code and calls the matching container method with arguments from index 3
 * onward. It then passes the result to the callback at index 1, so the code and argument order in
 * a request method and its case must agree.
 */
package com.philips.cl.di.ohc.kids.model.parentalAward;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Message;

import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.ContainerHelperCallback;
import com.philips.cl.di.ohc.kids.task.TaskHandler;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;

import java.util.ArrayList;
import java.util.List;

public class ParentAwardContainerHelper implements ContainerHelperCallback {
	
	private static final String TAG = ParentAwardContainerHelper.class.getSimpleName();
	
	/**
	 * Built with no arguments in the constructor and used only inside onResponse.
	 */
	private ParentalAwardContainer mParentAwardContainer;
	private TaskHandler mTaskHandler;
	
	public ParentAwardContainerHelper(TaskHandler taskHandler){
		mTaskHandler = taskHandler;
		mParentAwardContainer = new ParentalAwardContainer();
	}

	/**
	 * Code 44 delivers the award list, which the container returns as null rather than empty when
	 * the table has no rows.
	 */
	public void getAllParentalAwards(CallerDataCallback callback, ContentResolver contentResolver){
		
		Message requestMessage = new Message();
		requestMessage.arg1 = 44;
		ArrayList<Object> requestData = new ArrayList<Object>();
			requestData.add(this);
			requestData.add(callback);
			requestData.add(contentResolver);
		requestMessage.obj = requestData;
		mTaskHandler.addMessages(requestMessage);
	}
	
	/**
	 * Code 45 delivers the awards serialized by Gson as a JSON string.
	 */
	public void getAllParentalAwardsAsJSON(CallerDataCallback callback, ContentResolver contentResolver){
		
		Message requestMessage = new Message();
		requestMessage.arg1 = 45;
		ArrayList<Object> requestData = new ArrayList<Object>();
			requestData.add(this);
			requestData.add(callback);
			requestData.add(contentResolver);
		requestMessage.obj = requestData;
		mTaskHandler.addMessages(requestMessage);
	}
	


	/**
	 * An unknown code is only logged, so that request's callback is never called; a missing or
	 * wrongly typed list element throws when its case reads it.
	 */
	@Override
	public void onResponse(Object responseObject, int requestCode,
			ContentResolver contentResolver) {

		OHCLogger.v("Request Received helper", "Request Received  "
				+ requestCode + " " + responseObject);

		ArrayList<Object> responseData = (ArrayList<Object>) responseObject;

		switch (requestCode) {

		case 41:
			
			// The award at index 3 is inserted, and the callback receives 1 if the provider
			// returned a row Uri, otherwise 0.
			int returnValue_STORE_PARENTAL_AWARD_TO_DB = mParentAwardContainer.storeParentalAwardToDB(contentResolver, (ParentalAward)responseData.get(3));
			
			((CallerDataCallback) responseData.get(1)).onContainerResponse(requestCode, returnValue_STORE_PARENTAL_AWARD_TO_DB);
			
		break;
		
		case 42:
			
			// Reads the file name from index 3 and the Context from index 4; the result is 0 when
			// the asset cannot be read.
			int returnValue_STORE_PARENTAL_AWARDS_FROM_ASSETS_TO_DB = mParentAwardContainer.storeParentalAwardsFromAssetsToDB(contentResolver,(String)responseData.get(3), (Context)responseData.get(4));
			
			((CallerDataCallback) responseData.get(1)).onContainerResponse(requestCode, returnValue_STORE_PARENTAL_AWARDS_FROM_ASSETS_TO_DB);
			
		break;
		
		case 43:

			// Unchecked cast of index 3 back to the list added by storeParentalAwardsListToDB; the
			// callback gets the bulk insert count.
			int returnValue_STORE_PARENTAL_AWARDS_LIST_TO_DB = mParentAwardContainer.storeParentalAwardsListToDB(contentResolver, (List<ParentalAward>) responseData.get(3));

			((CallerDataCallback) responseData.get(1)).onContainerResponse(requestCode, returnValue_STORE_PARENTAL_AWARDS_LIST_TO_DB);
		break;
		
		
		case 44:

			List<ParentalAward> returnValue_GET_ALL_PARENTAL_AWARDS = mParentAwardContainer.getAllParentalAwards(contentResolver);

			((CallerDataCallback) responseData.get(1)).onContainerResponse(requestCode, returnValue_GET_ALL_PARENTAL_AWARDS);
			break;

			
		case 45:

			String returnValue_GET_ALL_PARENTAL_AWARDS_AS_JSON = mParentAwardContainer.getAllParentalAwardsAsJSON(contentResolver);

			((CallerDataCallback) responseData.get(1)).onContainerResponse(requestCode, returnValue_GET_ALL_PARENTAL_AWARDS_AS_JSON);
		break;
		

		default:
			OHCLogger.v(TAG, "ParentAwardContainerHelper no matching case");
			break;
			
		}

	}
	
	/**
	 * Code 41 with the award at index 3.
	 */
	public void storeParentalAwardToDB(CallerDataCallback callback, ParentalAward parentalAward, ContentResolver contentResolver){
		
		Message requestMessage = new Message();
		requestMessage.arg1 = 41;
		ArrayList<Object> requestData = new ArrayList<Object>();
			requestData.add(this);
			requestData.add(callback);
			requestData.add(contentResolver);
			
			requestData.add(parentalAward);
			
		requestMessage.obj = requestData;
		mTaskHandler.addMessages(requestMessage);
		
	}
	
	/**
	 * The Context rides in the list to index 4 so case 42 can hand it to the container for asset
	 * reading.
	 */
	public void storeParentalAwardsFromAssetsToDB(CallerDataCallback callback, String fileName, ContentResolver contentResolver, Context context){
		
		Message requestMessage = new Message();
		requestMessage.arg1 = 42;
		ArrayList<Object> requestData = new ArrayList<Object>();
			requestData.add(this);
			requestData.add(callback);
			requestData.add(contentResolver);
			
			requestData.add(fileName);
			requestData.add(context);
			
		requestMessage.obj = requestData;
		mTaskHandler.addMessages(requestMessage);
		
	}
	
	/**
	 * Code 43 with the whole list at index 3.
	 */
	public void storeParentalAwardsListToDB(CallerDataCallback callback, List<ParentalAward> awardList, ContentResolver contentResolver){
		
		Message requestMessage = new Message();
		requestMessage.arg1 = 43;
		ArrayList<Object> requestData = new ArrayList<Object>();
			requestData.add(this);
			requestData.add(callback);
			requestData.add(contentResolver);
			
			requestData.add(awardList);
			
		requestMessage.obj = requestData;
		mTaskHandler.addMessages(requestMessage);
		
	}

	
}
