/*
 * Queues handle database requests onto a shared TaskHandler and later runs them against a
 * HandleContainer. Each public request method builds a Message with a request code in arg1. Its
 * obj is a list laid out as this helper, the caller's callback, the ContentResolver, then the
 * call's own arguments in order. onResponse gets that list back with the same code and switches on
 * the code. It runs the matching HandleContainer method with arguments read from index 3 onward
 * and hands the result to the callback at index 1, so a request method and its switch case must
 * agree on both the code and the argument order.
 */
package com.philips.cl.di.ohc.kids.model.handle;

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

public class HandleContainerHelper implements ContainerHelperCallback {
	
	private static final String TAG = HandleContainerHelper.class.getSimpleName();
	
	/**
	 * Created in the constructor and used only inside onResponse; the request methods never touch
	 * it and only queue work.
	 */
	private HandleContainer mHandleContainer;
	private TaskHandler mTaskHandler;
	
	public HandleContainerHelper(Context context, TaskHandler taskHandler){
		mTaskHandler = taskHandler;
		mHandleContainer = new HandleContainer(context);
	}

	public void getAllHandles(CallerDataCallback callback, ContentResolver contentResolver){
		
		// Layout is 0 this helper, 1 callback, 2 resolver; this request carries no arguments, so
		// case 108 reads only index 1.
		Message requestMessage = new Message();
		requestMessage.arg1 = 108;
		ArrayList<Object> requestData = new ArrayList<Object>();
			requestData.add(this);
			requestData.add(callback);
			requestData.add(contentResolver);
		requestMessage.obj = requestData;
		mTaskHandler.addMessages(requestMessage);
	}
	
	
	
	/**
	 * Code 110 maps to isHandleConnectedWithApp in onResponse, which delivers a boolean to the
	 * callback.
	 */
	public void getConnectedHandleExist(CallerDataCallback callback, ContentResolver contentResolver){
		
		Message requestMessage = new Message();
		requestMessage.arg1 = 110;
		ArrayList<Object> requestData = new ArrayList<Object>();
			requestData.add(this);
			requestData.add(callback);
			requestData.add(contentResolver);
		requestMessage.obj = requestData;
		mTaskHandler.addMessages(requestMessage);
	}
	
	
	
	/**
	 * The profile sits at index 3, where case 38 reads it, and the callback receives a String.
	 */
	public void getHandleDetailsForUserProfileAsJson(CallerDataCallback callback, Profile profile, ContentResolver contentResolver){
		Message requestMessage = new Message();
		requestMessage.arg1 = 38;
		ArrayList<Object> requestData = new ArrayList<Object>();
			requestData.add(this);
			requestData.add(callback);
			requestData.add(contentResolver);
			requestData.add(profile);
		requestMessage.obj = requestData;
		mTaskHandler.addMessages(requestMessage);
	}
	
	/**
	 * handleId goes to index 3, where case 104 casts it back to String and passes it to
	 * getHandleForId.
	 */
	public void getHandleForId(CallerDataCallback callback, String handleId, ContentResolver contentResolver){
		
		Message requestMessage = new Message();
		requestMessage.arg1 = 104;
		ArrayList<Object> requestData = new ArrayList<Object>();
			requestData.add(this);
			requestData.add(callback);
			requestData.add(contentResolver);
			requestData.add(handleId);
		requestMessage.obj = requestData;
		mTaskHandler.addMessages(requestMessage);
	}
	
	/**
	 * Code 37 reads the profile from index 3 and delivers a Handle to the callback.
	 */
	public void getHandleForUserProfile(CallerDataCallback callback, Profile profile, ContentResolver contentResolver){
		Message requestMessage = new Message();
		requestMessage.arg1 = 37;
		ArrayList<Object> requestData = new ArrayList<Object>();
			requestData.add(this);
			requestData.add(callback);
			requestData.add(contentResolver);
			requestData.add(profile);
		requestMessage.obj = requestData;
		mTaskHandler.addMessages(requestMessage);
	}
	
	
	
	/**
	 * Code 117 takes no arguments and delivers a List of Handle objects to the callback.
	 */
	public void getUnsynchedHandleMoments(CallerDataCallback callback, ContentResolver contentResolver){
		
		Message requestMessage = new Message();
		requestMessage.arg1 = 117;
		ArrayList<Object> requestData = new ArrayList<Object>();
			requestData.add(this);
			requestData.add(callback);
			requestData.add(contentResolver);
		requestMessage.obj = requestData;
		mTaskHandler.addMessages(requestMessage);
		
	}
	
	/**
	 * Every case passes the contentResolver parameter to the container, not the one stored at
	 * index 2. An unknown code is only logged, so its callback is never called. A list shorter
	 * than a case expects throws IndexOutOfBoundsException, and an element of the wrong type
	 * throws ClassCastException.
	 */
	@Override
	public void onResponse(Object responseObject, int requestCode,
			ContentResolver contentResolver) {

		OHCLogger.v("Request Received helper", "Request Received  "
				+ requestCode + " " + responseObject);

		ArrayList<Object> responseData = (ArrayList<Object>) responseObject;

		switch (requestCode) {

		case 34:
			
			// Reads fileName, profile and context from indices 3 to 5, matching
			// storeHandleFromAssestsForProfile. synchronizeData runs after the write, so the
			// callback fires only after that call has returned.
			int returnValue_STORE_HANDLE_FROM_ASSETS_FOR_PROFILE = mHandleContainer
					.storeHandleFromAssestsForProfile(contentResolver, (String)responseData.get(3),
							(Profile) responseData.get(4),(Context) responseData.get(5));
			UiUtils.synchronizeData();

			((CallerDataCallback) responseData.get(1)).onContainerResponse(requestCode, returnValue_STORE_HANDLE_FROM_ASSETS_FOR_PROFILE);
			break;

		case 35:

			// The JSON string is at index 3 and the profile at 4, as added by
			// storeHandleFromJSONForProfile.
			int returnValue_STORE_HANDLE_FROM_JSON_FOR_PROFILE = mHandleContainer
					.storeHandleFromJSONForProfile(contentResolver, (String) responseData.get(3),
							(Profile) responseData.get(4));
			UiUtils.synchronizeData();

			((CallerDataCallback) responseData.get(1)).onContainerResponse(requestCode, returnValue_STORE_HANDLE_FROM_JSON_FOR_PROFILE);
			break;

		case 36:
			// Handle at index 3 and profile at 4, in the same order as the storeHandleForProfile
			// parameters.
			int returnValue_STORE_HANDLE_FOR_PROFILE = mHandleContainer
					.storeHandleForProfile(contentResolver, (Handle) responseData.get(3),
							(Profile) responseData.get(4));
			UiUtils.synchronizeData();

			((CallerDataCallback) responseData.get(1)).onContainerResponse(requestCode, returnValue_STORE_HANDLE_FOR_PROFILE);
			break;

		case 37:

			// Read-only cases such as this one skip synchronizeData and go straight to the
			// callback.
			Handle returnValue_GET_HANDLE_FOR_USER_PROFILE = (Handle) mHandleContainer
					.getHandleForUserProfile(contentResolver, (Profile) responseData.get(3));

			((CallerDataCallback) responseData.get(1)).onContainerResponse(requestCode, returnValue_GET_HANDLE_FOR_USER_PROFILE);
			break;
		
		case 104:

			Handle returnValue_GET_HANDLE_FOR_ID = (Handle) mHandleContainer
					.getHandleForId(contentResolver, (String) responseData.get(3));

			((CallerDataCallback) responseData.get(1)).onContainerResponse(requestCode, returnValue_GET_HANDLE_FOR_ID);
			break;
			
		case 38:

			String returnValue_GET_HANDLE_FOR_USER_PROFILE_AS_JSON = (String) mHandleContainer
					.getHandleDetailsForUserProfileAsJson(contentResolver, (Profile) responseData.get(3));

			((CallerDataCallback) responseData.get(1)).onContainerResponse(requestCode, returnValue_GET_HANDLE_FOR_USER_PROFILE_AS_JSON);
			break;
			

		case 110:

			boolean returnValue_REQUEST_CONTAINER_IS_HANDLE_CONNECTED_WITH_APP = mHandleContainer
					.isHandleConnectedWithApp(contentResolver);

			((CallerDataCallback) responseData.get(1)).onContainerResponse(requestCode, returnValue_REQUEST_CONTAINER_IS_HANDLE_CONNECTED_WITH_APP);
			break;
			
			
		case 108:

			ArrayList<Handle> returnValue_GET_ALL = (ArrayList<Handle>) mHandleContainer.getAllHandle(contentResolver);

			((CallerDataCallback) responseData.get(1)).onContainerResponse(requestCode, returnValue_GET_ALL);
			break;
			
		case 105:
			
			
				// sessionId was boxed to Integer when added, so the int cast unboxes it. For
				// example, storeLastSessionId(cb, "h1", 7, cr) puts "h1" at index 3 and 7 at index
				// 4.
				int returnValue_REQUEST_CONTAINER_STORE_LAST_SESSION_READ = (int) mHandleContainer.storeLastSessionRead(contentResolver, (String)responseData.get(3), (int)responseData.get(4));
				UiUtils.synchronizeData();

				((CallerDataCallback) responseData.get(1)).onContainerResponse(requestCode, returnValue_REQUEST_CONTAINER_STORE_LAST_SESSION_READ);
			break;
			
			
		case 40:
			
			
			// The profile at index 3 selects what to remove; this case calls the callback directly
			// after removal, with no synchronizeData step.
			int returnValue_REQUEST_CONTAINER_REMOVE_HANDLE = (int) mHandleContainer.removeHandle(contentResolver, (Profile)responseData.get(3));

				((CallerDataCallback) responseData.get(1)).onContainerResponse(requestCode, returnValue_REQUEST_CONTAINER_REMOVE_HANDLE);
		break;	
		
		
		case 109:
			
			
			// Arguments are read as id, boxed registered flag, then pin, matching the order the
			// request method adds them, even though its parameter list puts the resolver before
			// pin.
			int returnValue_REQUEST_CONTAINER_UPDATE_HANDLE_FOR_REGISTERED = mHandleContainer
			.updateHandleRegistered(contentResolver, (String) responseData.get(3),
					(int) responseData.get(4),(String) responseData.get(5));
			UiUtils.synchronizeData();

			((CallerDataCallback) responseData.get(1)).onContainerResponse(requestCode, returnValue_REQUEST_CONTAINER_UPDATE_HANDLE_FOR_REGISTERED);
			
			break;

			
			
		case 107:
			
			
			// The four strings at indices 3 to 6 are id, name, desc and iconUrl, in the order
			// storeHandleInfo adds them.
			int returnValue_REQUEST_CONTAINER_STORE_HANDLE_INFO = mHandleContainer
			.updateHandleInfo( contentResolver, (String) responseData.get(3),
					(String) responseData.get(4),(String) responseData.get(5) ,(String) responseData.get(6));
			UiUtils.synchronizeData();

			((CallerDataCallback) responseData.get(1)).onContainerResponse(requestCode, returnValue_REQUEST_CONTAINER_STORE_HANDLE_INFO);
			
			break;
			
		case 116:
			
			
			// The Handle at index 3 is stored, and the callback follows without a synchronizeData
			// step.
			int returnValue_REQUEST_CONTAINER_STORE_HANDLE_MOMENT = mHandleContainer
			.storeHandleForProfileMoment( contentResolver, (Handle) responseData.get(3));

			((CallerDataCallback) responseData.get(1)).onContainerResponse(requestCode, returnValue_REQUEST_CONTAINER_STORE_HANDLE_MOMENT);
			
			break;
			
		case 117:
			
		
			List<Handle> returnValue_REQUEST_CONTAINER_GET_UNSYNCED_HANDLE_MOMENTS = mHandleContainer.getUnsynchedHandleMoments(contentResolver);
	
			((CallerDataCallback) responseData.get(1)).onContainerResponse(requestCode, returnValue_REQUEST_CONTAINER_GET_UNSYNCED_HANDLE_MOMENTS);
		break;
			
		default:
			OHCLogger.v(TAG, "HandleContainerHelper no matching case");
			break;
			
		}

	}
	
	
	
	/**
	 * Code 40 routes to removeHandle in onResponse, with the profile at index 3.
	 */
	public void removeHandle(CallerDataCallback callback, Profile userProfile,ContentResolver contentResolver){
		
		Message requestMessage = new Message();
		requestMessage.arg1 = 40;
		ArrayList<Object> requestData = new ArrayList<Object>();
			requestData.add(this);
			requestData.add(callback);
			requestData.add(contentResolver);
			requestData.add(userProfile);
		requestMessage.obj = requestData;
		mTaskHandler.addMessages(requestMessage);
	}
	
	/**
	 * The handle is added before the profile because case 36 reads them from indices 3 and 4 in
	 * that order.
	 */
	public void storeHandleForProfile(CallerDataCallback callback, Handle handle,Profile userProfile, ContentResolver contentResolver){
		Message requestMessage = new Message();
		requestMessage.arg1 = 36;
		ArrayList<Object> requestData = new ArrayList<Object>();
			requestData.add(this);
			requestData.add(callback);
			requestData.add(contentResolver);
			requestData.add(handle);
			requestData.add(userProfile);
		requestMessage.obj = requestData;
		mTaskHandler.addMessages(requestMessage);
	}
	
	/**
	 * The Context travels in the list to index 5, where case 34 passes it to the container with
	 * the file name and profile.
	 */
	public void storeHandleFromAssestsForProfile(CallerDataCallback callback,String fileName,Profile userProfile, ContentResolver contentResolver, Context context){

		Message requestMessage = new Message();
		requestMessage.arg1 = 34;
		ArrayList<Object> requestData = new ArrayList<Object>();
			requestData.add(this);
			requestData.add(callback);
			requestData.add(contentResolver);
			requestData.add(fileName);
			requestData.add(userProfile);
			requestData.add(context);
		requestMessage.obj = requestData;
		mTaskHandler.addMessages(requestMessage);
	}
	
	
	public void storeHandleFromJSONForProfile(CallerDataCallback callback,String jsonString,Profile userProfile, ContentResolver contentResolver){
		
		Message requestMessage = new Message();
		requestMessage.arg1 = 35;
		ArrayList<Object> requestData = new ArrayList<Object>();
			requestData.add(this);
			requestData.add(callback);
			requestData.add(contentResolver);
			requestData.add(jsonString);
			requestData.add(userProfile);
		requestMessage.obj = requestData;
		mTaskHandler.addMessages(requestMessage);
	}
	
	/**
	 * id, name, desc and iconUrl must stay in this order, since case 107 reads them by position
	 * from indices 3 to 6.
	 */
	public void storeHandleInfo(CallerDataCallback callback, String id, String name,String desc, String iconUrl, ContentResolver contentResolver){
		
		Message requestMessage = new Message();
		requestMessage.arg1 = 107;
		ArrayList<Object> requestData = new ArrayList<Object>();
			requestData.add(this);
			requestData.add(callback);
			requestData.add(contentResolver);
			
			requestData.add(id);
			requestData.add(name);
			requestData.add(desc);
			requestData.add(iconUrl);
			
		requestMessage.obj = requestData;
		mTaskHandler.addMessages(requestMessage);
	}
	
	
	public void storeHandleMoment(CallerDataCallback callback,Handle handle, ContentResolver contentResolver){
		// Dereferences handle for the log, so a null handle throws before anything is queued.
		OHCLogger.d(TAG, "Inside storeHandleMoment :: "+handle.getUuid());
		Message requestMessage = new Message();
		requestMessage.arg1 = 116;
		ArrayList<Object> requestData = new ArrayList<Object>();
			requestData.add(this);
			requestData.add(callback);
			requestData.add(contentResolver);
			
			requestData.add(handle);
			
		requestMessage.obj = requestData;
		mTaskHandler.addMessages(requestMessage);
	}
	
	/**
	 * The int sessionId is autoboxed when added, and case 105 unboxes it from index 4.
	 */
	public void storeLastSessionId(CallerDataCallback callback, String handleId, int sessionId, ContentResolver contentResolver){
		
		Message requestMessage = new Message();
		requestMessage.arg1 = 105;
		ArrayList<Object> requestData = new ArrayList<Object>();
			requestData.add(this);
			requestData.add(callback);
			requestData.add(contentResolver);
			
			requestData.add(handleId);
			requestData.add(sessionId);
			
		requestMessage.obj = requestData;
		mTaskHandler.addMessages(requestMessage);
	}
	
	
	/**
	 * registered is boxed into the list and pin is added last, giving indices 3, 4 and 5 for case
	 * 109.
	 */
	public void updateHandleForRegistered(CallerDataCallback callback, String id, int registered, ContentResolver contentResolver, String pin){
		
		Message requestMessage = new Message();
		requestMessage.arg1 = 109;
		ArrayList<Object> requestData = new ArrayList<Object>();
			requestData.add(this);
			requestData.add(callback);
			requestData.add(contentResolver);
			
			requestData.add(id);
			requestData.add(registered);
			requestData.add(pin);
			
		requestMessage.obj = requestData;
		mTaskHandler.addMessages(requestMessage);
	}
}
