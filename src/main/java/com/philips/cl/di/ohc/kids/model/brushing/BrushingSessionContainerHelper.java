/*
 * Queues brushing-session storage and query requests on a TaskHandler and later runs them against
 * a BrushingSessionContainer, sending each result back to the caller. Every public request method
 * builds a Message whose arg1 is a request code and whose obj is an ArrayList holding this helper,
 * the caller's callback, a ContentResolver and then the request arguments, and passes it to
 * addMessages. onResponse, the ContainerHelperCallback entry point, takes such a list with its
 * code, reads the arguments back by position, calls the matching container method and passes the
 * result to the callback at index 1. The positions each request method writes must match the ones
 * its case reads.
 */
package com.philips.cl.di.ohc.kids.model.brushing;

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

public class BrushingSessionContainerHelper implements ContainerHelperCallback{

	private static final String TAG = "BrushingSessionContainerHelper";
	
	/**
	 * Does all storage work for this helper; created once in the constructor from the given
	 * context and shared by every request.
	 */
	private BrushingSessionContainer mBrushingSessionContainer;
	/**
	 * Receives every request message; each public request method calls addMessages on it, so it
	 * must be non-null.
	 */
	private TaskHandler mTaskHandler;
	
	public BrushingSessionContainerHelper(Context context,TaskHandler taskHandler){

		this.mTaskHandler = taskHandler;
		mBrushingSessionContainer = new BrushingSessionContainer(context);
	}
	
	/**
	 * Runs one queued request and answers the caller through
	 * CallerDataCallback.onContainerResponse with the same requestID, so callers can tell replies
	 * apart by code.
	 */
	@Override
	public void onResponse(Object resultObject , int requestID,ContentResolver contentResolver) {
		OHCLogger.v(TAG, "Request Received  "+requestID+" "+resultObject);
		// Unchecked cast: resultObject must be a list built by one of the request methods below,
		// or this throws ClassCastException; a short list throws IndexOutOfBoundsException at the
		// first missing get.
		ArrayList<Object> objectList = (ArrayList<Object>) resultObject;
		// Request list layout: [0] helper, [1] callback, [2] resolver, [3..] request arguments
		switch (requestID) {
		// Built by storeBrushingSessionsFromAssetsFile: file name at 3, profile at 4; the reply is
		// the session count the container returns.
		case 46:
			String fileName = (String) objectList.get(3);
			Profile profile= (Profile) objectList.get(4);
			int brushingSessionCount = mBrushingSessionContainer.storeBrushingSessionsFromAssetsFile(contentResolver, fileName,profile);
			((CallerDataCallback)objectList.get(1)).onContainerResponse(requestID, brushingSessionCount);
			break;
			
		// Built by the list overload of storeBrushingSessionsToDB, which adds the resolver at both
		// 2 and 5; this case reads it from 5.
		case 58:
			List<BrushingSession> brushingSessionList = (List<BrushingSession>) objectList.get(3);
			Profile profileType = (Profile) objectList.get(4);
      		int result = mBrushingSessionContainer.storeBrushingSessionsToDB((ContentResolver) objectList
                    .get(5), brushingSessionList,profileType);
			
			// Called after the write and before the callback, so the caller hears back only once
			// synchronizeData has returned; cases 58, 106 and 51 do this, the other write cases do
			// not.
			UiUtils.synchronizeData();
			
			((CallerDataCallback)objectList.get(1)).onContainerResponse(requestID, result);
			break;
        // Built by the single-session overload of storeBrushingSessionsToDB; same layout as case
        // 58, with the resolver again read from index 5.
        case 106:
            BrushingSession brushingSession = (BrushingSession) objectList.get(3);
            Profile profileType2 = (Profile) objectList.get(4);
            int result2 = mBrushingSessionContainer.storeBrushingSessionsToDB((ContentResolver) objectList
                    .get(5), brushingSession,profileType2);

            UiUtils.synchronizeData();

            ((CallerDataCallback)objectList.get(1)).onContainerResponse(requestID, result2);
            break;
        // Built by the String overload of storeBrushingSessionsToDB; the string goes to the
        // container as given, and the resolver comes from the method parameter rather than the
        // list.
        case 47:
            String brushingData = (String) objectList.get(3);
            Profile profileTyp3 = (Profile) objectList.get(4);
            int result3 = mBrushingSessionContainer.storeBrushingSessionsToDB(contentResolver, brushingData,profileTyp3);
            ((CallerDataCallback)objectList.get(1)).onContainerResponse(requestID, result3);
            break;
		// The reply is whatever object the container returns for the UUID, passed on without
		// checks.
		case 48:
			String brushingSessionUUID = (String) objectList.get(3);
			BrushingSession session = mBrushingSessionContainer.getBrushingSessionForUUID(contentResolver, brushingSessionUUID);
			((CallerDataCallback)objectList.get(1)).onContainerResponse(requestID, session);
			break;

		// Returns the profile's sessions as a List, where case 50 returns them as one JSON string.
		case 49:
			Profile profile6 = (Profile) objectList.get(3);
			List<BrushingSession> allBrushingSessions = mBrushingSessionContainer.getAllBrushingSessions(contentResolver, profile6);
			((CallerDataCallback)objectList.get(1)).onContainerResponse(requestID, allBrushingSessions);
			break;

		case 50:
			Profile profile7 = (Profile) objectList.get(3);
			String allBrushingSessionsAsJSON = mBrushingSessionContainer.getAllBrushingSessionsAsJSON(contentResolver, profile7);
			((CallerDataCallback)objectList.get(1)).onContainerResponse(requestID, allBrushingSessionsAsJSON);
			break;
			
		// Saves one changed session, then calls synchronizeData like the insert cases.
		case 51:
			BrushingSession brushingSession2 = (BrushingSession) objectList.get(3);
			int result4 = mBrushingSessionContainer.updateBrushingSession(contentResolver, brushingSession2);
			
			UiUtils.synchronizeData();
			
			((CallerDataCallback)objectList.get(1)).onContainerResponse(requestID, result4);
			break;
			
		// Built by updateAllBrushingSessionDuration; the reply is the updated-row count from the
		// container.
		case 135:
			Profile profile2 = (Profile) objectList.get(3);
			int updatedCount = mBrushingSessionContainer.updateAllSessionBrushingDuration(contentResolver, profile2);
			((CallerDataCallback)objectList.get(1)).onContainerResponse(requestID, updatedCount);
			break;
			
		// Built by updateBrushingBrushingMath, which adds the resolver again after the profile, so
		// it is read from index 4.
		case 132:
			Profile profile3 = (Profile) objectList.get(3);
            ContentResolver contentResolver2 = (ContentResolver) objectList.get(4);
			mBrushingSessionContainer.updateProfileWithRecalculatedBrushingSummary(contentResolver2, profile3);
			((CallerDataCallback)objectList.get(1)).onContainerResponse(requestID, 0);
			break;
			// Built by removeBrushingSessions; both date strings go to the container unchanged, so
			// their format is the container's to define.
			case 131:
				String start_date=(String) objectList.get(3);
				String end_date=(String) objectList.get(4);
				int deleted_count=mBrushingSessionContainer.removeBrushingSessions(contentResolver, start_date, end_date);
				((CallerDataCallback)objectList.get(1)).onContainerResponse(requestID, deleted_count);
				break;
            case 114:
                BrushingSession brushingSession1 = (BrushingSession) objectList.get(3);
                // Reads the resolver that storeBrushingMoment put at index 2; the container method
                // takes the session first and the resolver second.
                ContentResolver contentResolver1 = (ContentResolver) objectList.get(2);
                int result1 = mBrushingSessionContainer.replaceOrStoreBrushingSessionMoment(brushingSession1, contentResolver1);
                ((CallerDataCallback)objectList.get(1)).onContainerResponse(requestID, result1);
                break;
            case 112:
                // The offset was autoboxed when added to the list, so this cast unboxes it; the
                // request method takes an int, so it is never null.
                int offset = (Integer) objectList.get(3);
                List<BrushingSession> brushingSessions = mBrushingSessionContainer.getUnsynchedBrushingMomentsForSpecificMonths(contentResolver,offset);
                ((CallerDataCallback)objectList.get(1)).onContainerResponse(requestID, brushingSessions);
                break;
            // Built by correctHandleAssociationReset; the reply is the flag the container returns.
            case 130:
                Profile profile4 = (Profile) objectList.get(3);
                int responseFlag = mBrushingSessionContainer.correctHandleAssociationDate(contentResolver, profile4);
                ((CallerDataCallback)objectList.get(1)).onContainerResponse(requestID, responseFlag);
                break;
            case 118:
                // Built by updateBrushingSessions; the reply is the container's update count for
                // the whole list.
                List<BrushingSession> brushingSessions1 = (List<BrushingSession>) objectList.get(3);
                int updateCount = mBrushingSessionContainer.updateBrushingSessions(contentResolver, brushingSessions1);
                ((CallerDataCallback)objectList.get(1)).onContainerResponse(requestID, updateCount);
                break;
            case 52:
                Profile profile5 = (Profile) objectList.get(3);
                int count = mBrushingSessionContainer.completedMilestoneOfProfile(contentResolver, profile5);
                ((CallerDataCallback)objectList.get(1)).onContainerResponse(requestID, count);
                break;
			// An unknown code is only logged; the caller's callback is never called for it.
			default:
				OHCLogger.v(TAG, "BrushingSessionsHelper no matching case");
			}		
	}
	
	/**
	 * Like every request method here, this returns at once; the session list reaches
	 * callerDataCallback later through onResponse as request 49.
	 */
	public void getAllBrushingSessions(CallerDataCallback callerDataCallback,Profile profile,ContentResolver contentResolver){
		Message message = new Message();
		message.arg1 = 49;
		ArrayList<Object> requestObjects = new ArrayList<Object>();
		requestObjects.add(this);
		requestObjects.add(callerDataCallback);
		requestObjects.add(contentResolver);
		requestObjects.add(profile);
		message.obj = requestObjects;
		mTaskHandler.addMessages(message);
	}
	
	/**
	 * Request 50: the same profile query as getAllBrushingSessions, but the reply is a single JSON
	 * string.
	 */
	public void getAllBrushingSessionsAsJSON(CallerDataCallback callerDataCallback,Profile profile,ContentResolver contentResolver){
		Message message = new Message();
		message.arg1 = 50;
		ArrayList<Object> requestObjects = new ArrayList<Object>();
		requestObjects.add(this);
		requestObjects.add(callerDataCallback);
		requestObjects.add(contentResolver);
		requestObjects.add(profile);
		message.obj = requestObjects;
		mTaskHandler.addMessages(message);
	}
	
	/**
	 * Request 48; the UUID sits at index 3 and the reply is one BrushingSession.
	 */
	public void getBrushingSessionForUUID(CallerDataCallback callerDataCallback,String brushingSessionUUID,ContentResolver contentResolver){
		Message message = new Message();
		message.arg1 = 48;
		ArrayList<Object> requestObjects = new ArrayList<Object>();
		requestObjects.add(this);
		requestObjects.add(callerDataCallback);
		requestObjects.add(contentResolver);
		requestObjects.add(brushingSessionUUID);
		message.obj = requestObjects;
		mTaskHandler.addMessages(message);
	}
	
	/**
	 * Request 58; the resolver is added a second time at index 5 because case 58 reads it from
	 * there.
	 */
	public void storeBrushingSessionsToDB(CallerDataCallback callerDataCallback, List<BrushingSession> brushingSessionList,Profile profile,ContentResolver contentResolver){
		Message message = new Message();
		message.arg1 = 58;
		ArrayList<Object> requestObjects = new ArrayList<Object>();
		requestObjects.add(this);
		requestObjects.add(callerDataCallback);
		requestObjects.add(contentResolver);
		requestObjects.add(brushingSessionList);
		requestObjects.add(profile);
		requestObjects.add(contentResolver);
		message.obj = requestObjects;
		mTaskHandler.addMessages(message);
	}
	
	/**
	 * Request 46; the reply is the number of sessions stored from the file.
	 */
	public void storeBrushingSessionsFromAssetsFile(CallerDataCallback callerDataCallback, String fileName,Profile profile,ContentResolver contentResolver){
		Message message = new Message();
		message.arg1 = 46;
		ArrayList<Object> requestObjects = new ArrayList<Object>();
		requestObjects.add(this);
		requestObjects.add(callerDataCallback);
		requestObjects.add(contentResolver);
		requestObjects.add(fileName);
		requestObjects.add(profile);
		message.obj = requestObjects;
		mTaskHandler.addMessages(message);
	}
	
	/**
	 * Request 106; like the list overload, the resolver is added again at index 5 for the matching
	 * case.
	 */
	public void storeBrushingSessionsToDB(CallerDataCallback callerDataCallback, BrushingSession brushingSession,Profile profile,ContentResolver contentResolver){
		Message message = new Message();
		message.arg1 = 106;
		ArrayList<Object> requestObjects = new ArrayList<Object>();
		requestObjects.add(this);
		requestObjects.add(callerDataCallback);
		requestObjects.add(contentResolver);
		requestObjects.add(brushingSession);
		requestObjects.add(profile);
		requestObjects.add(contentResolver);
		message.obj = requestObjects;
		mTaskHandler.addMessages(message);
	}

    /**
     * Request 47; the JSON string is stored for the profile, and case 47 uses the resolver from
     * onResponse's own parameter.
     */
    public void storeBrushingSessionsToDB(CallerDataCallback callerDataCallback, String jsonString,Profile profile,ContentResolver contentResolver){
        Message message = new Message();
        message.arg1 = 47;
        ArrayList<Object> requestObjects = new ArrayList<Object>();
        requestObjects.add(this);
        requestObjects.add(callerDataCallback);
        requestObjects.add(contentResolver);
        requestObjects.add(jsonString);
        requestObjects.add(profile);
        message.obj = requestObjects;
        mTaskHandler.addMessages(message);
    }

	/**
	 * Request 51; after the update, onResponse calls synchronizeData before replying.
	 */
	public void updateBrushingSession(CallerDataCallback callerDataCallback, BrushingSession brushingSession,ContentResolver contentResolver){
		Message message = new Message();
		message.arg1 = 51;
		ArrayList<Object> requestObjects = new ArrayList<Object>();
		requestObjects.add(this);
		requestObjects.add(callerDataCallback);
		requestObjects.add(contentResolver);
		requestObjects.add(brushingSession);
		message.obj = requestObjects;
		mTaskHandler.addMessages(message);
	}
	
	/**
	 * Request 135; the profile comes first here, unlike most request methods, but the list layout
	 * is the same.
	 */
	public void updateAllBrushingSessionDuration(Profile profile,CallerDataCallback callerDataCallback,ContentResolver contentResolver){
		Message message = new Message();
		message.arg1 = 135;
		ArrayList<Object> requestObjects = new ArrayList<Object>();
		requestObjects.add(this);
		requestObjects.add(callerDataCallback);
		requestObjects.add(contentResolver);
		requestObjects.add(profile);
		message.obj = requestObjects;
		mTaskHandler.addMessages(message);
	}
	
	
	/**
	 * Request 132; the resolver is added again at index 4, where case 132 reads it, and the reply
	 * is always 0.
	 */
	public void updateBrushingBrushingMath(CallerDataCallback callerDataCallback,Profile profile ,ContentResolver contentResolver){
		Message message = new Message();
		message.arg1 = 132;
		ArrayList<Object> requestObjects = new ArrayList<Object>();
		requestObjects.add(this);
		requestObjects.add(callerDataCallback);
		requestObjects.add(contentResolver);
		requestObjects.add(profile);
        requestObjects.add(contentResolver);
		message.obj = requestObjects;
		mTaskHandler.addMessages(message);
	}
	/**
	 * Request 131; the reply is the number of sessions deleted between the two dates.
	 */
	public void removeBrushingSessions(CallerDataCallback callerDataCallback,String start_date,String end_date,ContentResolver contentResolver){
		Message message = new Message();
		message.arg1 = 131;
		ArrayList<Object> requestObjects = new ArrayList<Object>();
		requestObjects.add(this);
		requestObjects.add(callerDataCallback);
		requestObjects.add(contentResolver);
		requestObjects.add(start_date);
		requestObjects.add(end_date);
		message.obj = requestObjects;
		mTaskHandler.addMessages(message);
	}
    /**
     * Request 114; the reply is the container's int result for replacing or storing the session.
     */
    public void storeBrushingMoment(CallerDataCallback callerDataCallback,BrushingSession brushingSession,ContentResolver contentResolver){
        Message message = new Message();
        message.arg1 = 114;
        ArrayList<Object> requestObjects = new ArrayList<Object>();
        requestObjects.add(this);
        requestObjects.add(callerDataCallback);
        requestObjects.add(contentResolver);
        requestObjects.add(brushingSession);
        message.obj = requestObjects;
        mTaskHandler.addMessages(message);
    }

    /**
     * Request 112; the offset is boxed at index 3 and selects which months of unsynced sessions
     * the container returns.
     */
    public void getUnsynchedBrushingMoments(CallerDataCallback callerDataCallback,ContentResolver contentResolver,int offset){
        Message message = new Message();
        message.arg1 = 112;
        ArrayList<Object> requestObjects = new ArrayList<Object>();
        requestObjects.add(this);
        requestObjects.add(callerDataCallback);
        requestObjects.add(contentResolver);
        requestObjects.add(offset);
        message.obj = requestObjects;
        mTaskHandler.addMessages(message);
    }

    /**
     * Request 130; the reply is the container's int flag for the profile.
     */
    public void correctHandleAssociationReset(Profile profile ,CallerDataCallback callerDataCallback,ContentResolver contentResolver){
        Message message = new Message();
        message.arg1 = 130;
        ArrayList<Object> requestObjects = new ArrayList<Object>();
        requestObjects.add(this);
        requestObjects.add(callerDataCallback);
        requestObjects.add(contentResolver);
        requestObjects.add(profile);
        message.obj = requestObjects;
        mTaskHandler.addMessages(message);
    }

    /**
     * Request 118; the whole list is updated in one request and the reply is a count.
     */
    public void updateBrushingSessions(CallerDataCallback callerDataCallback,List<BrushingSession>brushingSessions,ContentResolver contentResolver){
        Message message = new Message();
        message.arg1 = 118;
        ArrayList<Object> requestObjects = new ArrayList<Object>();
        requestObjects.add(this);
        requestObjects.add(callerDataCallback);
        requestObjects.add(contentResolver);
        requestObjects.add(brushingSessions);
        message.obj = requestObjects;
        mTaskHandler.addMessages(message);
    }

    /**
     * Request 52; the reply is the count the container computes for the profile.
     */
    public void completedMilestoneOfProfile(CallerDataCallback callerDataCallback,Profile profile, ContentResolver contentResolver){
        Message message = new Message();
        message.arg1 = 52;
        ArrayList<Object> requestObjects = new ArrayList<Object>();
        requestObjects.add(this);
        requestObjects.add(callerDataCallback);
        requestObjects.add(contentResolver);
        requestObjects.add(profile);
        message.obj = requestObjects;
        mTaskHandler.addMessages(message);
    }

}
