package com.philips.cl.di.ohc.kids.model.smiggle;

import android.content.ContentResolver;
import android.os.Message;

import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.ContainerHelperCallback;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.task.TaskHandler;
import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues smiggle DB requests on the TaskHandler and serves them in onResponse. Each request is a
 * Message whose arg1 equals one of the case labels in onResponse. Its obj is a list of this
 * helper, the caller callback, the resolver, then any argument.
 */
public class SmiggleContainerHelper implements ContainerHelperCallback {


	private static final String TAG = "SmiggleContainerHelper";
	private SmiggleContainer mSmiggleContainer;
	private TaskHandler mTaskHandler;



	/**
	 * Public constructor
	 *
	 * @param taskHandler handler that queues the requests
	 */
	public SmiggleContainerHelper(final TaskHandler taskHandler) {
		mTaskHandler = taskHandler;
		mSmiggleContainer = new SmiggleContainer();
	}

	/**
	 * Method to send request to return all smiggle objects <br>
	 * Triggers [onContainerResponse]
	 *
	 * @param callerCallback caller instance implementing [CallerDataCallback] interface
	 * @param contentResolver [ContentResolver] for DB transaction
	 */
	public void getAllSmiggles (final CallerDataCallback callerCallback,
	                            final ContentResolver contentResolver) {
		Message msg = new Message();
		// Must stay equal to case 26 in onResponse. The list order matters because onResponse
		// reads the callback from index 1.
		msg.arg1 = 26;
		ArrayList<Object> assignObjs = new ArrayList<Object>();
		assignObjs.add(this);
		assignObjs.add(callerCallback);
		assignObjs.add(contentResolver);
		msg.obj = assignObjs;
		mTaskHandler.addMessages(msg);
	}

	/**
	 * Method to send request to return smiggle object for the specified profile <br>
	 * Triggers [onContainerResponse]
	 *
	 * @param callerCallback caller instance implementing [CallerDataCallback] interface
	 * @param userProfile [Profile] possibly without full smiggle <i>json</i> info
	 * @param contentResolver [ContentResolver] for DB transaction
	 */
	public void getSmiggleForUserProfile (final CallerDataCallback callerCallback,
	                                      final Profile userProfile,
	                                      final ContentResolver contentResolver) {
		Message msg = new Message();
		// Must match case 25, which casts the profile at index 3 to Profile.
		msg.arg1 = 25;
		ArrayList<Object> assignObjs = new ArrayList<Object>();
		assignObjs.add(this);
		assignObjs.add(callerCallback);
		assignObjs.add(contentResolver);
		assignObjs.add(userProfile);
		msg.obj = assignObjs;
		mTaskHandler.addMessages(msg);
	}

	/**
	 * Method to send request to return smiggle <i>JSON</i> for the selected profile <br>
	 * Triggers [onContainerResponse]
	 *
	 * @param callerCallback caller instance implementing [CallerDataCallback] interface
	 * @param userProfile [Profile] possibly without full smiggle <i>json</i> info
	 * @param contentResolver [ContentResolver] for DB transaction
	 */
	public void getSmiggleForUserProfileAsJson (final CallerDataCallback callerCallback,
	                                            final Profile userProfile,
	                                            final ContentResolver contentResolver) {
		Message msg = new Message();
		// Must match case 27; index 3 again holds the profile.
		msg.arg1 = 27;
		ArrayList<Object> assignObjs = new ArrayList<Object>();
		assignObjs.add(this);
		assignObjs.add(callerCallback);
		assignObjs.add(contentResolver);
		assignObjs.add(userProfile);
		msg.obj = assignObjs;
		mTaskHandler.addMessages(msg);
	}

	/**
	 * Method to send request to return all smiggle moments that are not yet synchronised <br>
	 * Triggers [onContainerResponse]
	 *
	 * @param callerCallback 	caller instance implementing [CallerDataCallback] interface
	 * @param contentResolver [ContentResolver] for DB transaction
	 */
	public void getUnsynchedSmiggleMoments (final CallerDataCallback callerCallback,
	                                        final ContentResolver contentResolver) {
		Message msg = new Message();
		// Must match case 119, which needs no argument beyond the resolver.
		msg.arg1 = 119;
		ArrayList<Object> assignObjs = new ArrayList<Object>();
		assignObjs.add(this);
		assignObjs.add(callerCallback);
		assignObjs.add(contentResolver);
		msg.obj = assignObjs;
		mTaskHandler.addMessages(msg);
	}

	@Override
	public void onResponse (Object data, int requestedAction, ContentResolver contentResolver) {

		// data must be the list built by a request method. When the caller callback is null the
		// work still runs, but nothing is delivered. Unknown codes are only logged.
		OHCLogger.v(TAG, "Request Received  " + requestedAction + " " + data);

		int requestAction = requestedAction;

		// Any data other than such a list fails this cast.
		ArrayList<Object> arrObject = (ArrayList<Object>)data;
		switch (requestAction) {
			case 24: {
				String jsonObject = (String)arrObject.get(3);
				// result is the number of rows updated, 1 on insert, or 0 when nothing was stored.
				int result = mSmiggleContainer.storeSmiggleToDB(contentResolver, jsonObject);
				// Only the JSON store triggers UiUtils.synchronizeData, and only after the write
				// has returned.
				UiUtils.synchronizeData();
				if (arrObject.get(1) != null) {
					((CallerDataCallback)arrObject.get(1)).onContainerResponse(requestAction, result);
				}
				break;
			}

			case 26: {
				ArrayList<Smiggle> allSmiggles = mSmiggleContainer.getAllSmiggles(contentResolver);
				if (arrObject.get(1) != null) {
					((CallerDataCallback)arrObject.get(1)).onContainerResponse(requestAction,
							allSmiggles);
				}
				break;
			}

			case 25: {
				Profile userProfile = (Profile)arrObject.get(3);
				Smiggle smiggleObject = mSmiggleContainer
						.getSmiggleForUserProfile(contentResolver, userProfile);
				if (arrObject.get(1) != null) {
					((CallerDataCallback)arrObject.get(1)).onContainerResponse(requestAction,
							smiggleObject);
				}
				break;
			}

			case 27: {
				Profile userProfile = (Profile)arrObject.get(3);
				String smiggleJson =
						mSmiggleContainer.getSmiggleForUserProfileAsJson(contentResolver, userProfile);
				if (arrObject.get(1) != null) {
					((CallerDataCallback)arrObject.get(1)).onContainerResponse(requestAction,
							smiggleJson);
				}
				break;
			}

			case 137: {
				String smiggleMomentUid =  (String)arrObject.get(3);
				Smiggle smiggleObject = mSmiggleContainer.getSmiggleForId(contentResolver, smiggleMomentUid);
				if (arrObject.get(1) != null) {
					((CallerDataCallback)arrObject.get(1)).onContainerResponse(requestAction,
							smiggleObject);
				}
				break;
			}

			case 119:
				List<Smiggle> unsyncedSmiggleMoments =
						mSmiggleContainer.getUnsynchedSmiggleMoments(contentResolver);
				if (arrObject.get(1) != null) {
					((CallerDataCallback)arrObject.get(1)).onContainerResponse(requestAction,
							unsyncedSmiggleMoments);
				}
				break;
			case 120:
				// Follows the same count rule as the JSON store: rows updated, 1 on insert,
				// otherwise 0.
				int count = mSmiggleContainer.storeSmiggleMoment(contentResolver, (Smiggle)arrObject.get(3));
				if (arrObject.get(1) != null) {
					((CallerDataCallback)arrObject.get(1)).onContainerResponse(requestAction,
							count);
				}
				break;
			default:
				OHCLogger.v(TAG,"SmiggleContainerHelper no matching case");
				break;


		}
	}

	/**
	 * Method to send request to store smiggle moment <br>
	 * Triggers [onContainerResponse]
	 *
	 * @param callerCallback caller instance implementing [CallerDataCallback] interface
	 * @param smiggleMoment 	[Smiggle]
	 * @param contentResolver [ContentResolver] for DB transaction
	 */
	public void storeSmiggleMoment (final CallerDataCallback callerCallback,
	                                final Smiggle smiggleMoment,
	                                final ContentResolver contentResolver) {
		Message msg = new Message();
		// Must match case 120, which casts index 3 to Smiggle.
		msg.arg1 = 120;
		ArrayList<Object> assignObjs = new ArrayList<Object>();
		assignObjs.add(this);
		assignObjs.add(callerCallback);
		assignObjs.add(contentResolver);
		assignObjs.add(smiggleMoment);

		msg.obj = assignObjs;
		mTaskHandler.addMessages(msg);
	}

	/**
	 * Method to send request to store smiggle object <br>
	 * Triggers [onContainerResponse]
	 *
	 * @param callerCallback caller instance implementing [CallerDataCallback] interface
	 * @param smiggle	smiggle <i>JSON</i>
	 * @param contentResolver [ContentResolver] for DB transaction
	 */
	public void storeSmiggleToDB (final CallerDataCallback callerCallback,
	                              final String smiggle,
	                              final ContentResolver contentResolver) {
		Message msg = new Message();
		// Must match case 24, which casts index 3 to the JSON String.
		msg.arg1 = 24;
		ArrayList<Object> assignObjs = new ArrayList<Object>();
		assignObjs.add(this);
		assignObjs.add(callerCallback);
		assignObjs.add(contentResolver);
		assignObjs.add(smiggle);
		msg.obj = assignObjs;
		mTaskHandler.addMessages(msg);
	}


	/**
	 * Method to send request to get a smiggle object with matching UUID <br>
	 * Triggers [onContainerResponse]
	 *
	 * @param callerCallback caller instance implementing [CallerDataCallback] interface
	 * @param smiggleMomentUid [String] id of smiggle moment
	 * @param contentResolver [ContentResolver] for DB transaction
	 */
	public void getSmiggleForId (final CallerDataCallback callerCallback,
	                              final String smiggleMomentUid,
	                              final ContentResolver contentResolver) {
		Message msg = new Message();
		// Must match case 137. A null id gives a null result to the callback.
		msg.arg1 = 137;

		ArrayList<Object> assignObjs = new ArrayList<Object>();
		assignObjs.add(this);
		assignObjs.add(callerCallback);
		assignObjs.add(contentResolver);
		assignObjs.add(smiggleMomentUid);
		msg.obj = assignObjs;
		mTaskHandler.addMessages(msg);
	}
}
