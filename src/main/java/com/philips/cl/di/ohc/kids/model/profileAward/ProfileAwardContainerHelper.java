/*
 * Turns award requests for a profile into queued task messages, then runs the matching
 * ProfileAwardContainer operation and reports the outcome to the caller. Each request method puts
 * a numeric task id in Message.arg1 and a parameter list in Message.obj, then hands the message to
 * the shared TaskHandler. onResponse takes that list and the task id, casts the entries back by
 * position, calls the container and passes the outcome to the CallerDataCallback stored in the
 * list. Tasks 1, 2, 3, 4 and 9 also call UiUtils.synchronizeData. The request methods and the
 * switch in onResponse must agree on task ids and list positions.
 */
package com.philips.cl.di.ohc.kids.model.profileAward;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Message;

import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.ContainerHelperCallback;
import com.philips.cl.di.ohc.kids.model.award.Awards;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.task.TaskHandler;
import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * ProfileAwardContainerHelper calling back to container  and passing to UI callback determined by task 
 */
public class ProfileAwardContainerHelper implements ContainerHelperCallback{
	/**
	 * Queue that receives every message built here; it is set by the constructor and not
	 * reassigned in this class.
	 */
	private TaskHandler mTaskHandler;
	/**
	 * Does the actual store, update and query work; each helper creates and owns its own instance
	 * in the constructor.
	 */
	private ProfileAwardContainer mProfileAwardContainer;
	private static final String TAG=ProfileAwardContainerHelper.class.getSimpleName();
	public ProfileAwardContainerHelper(TaskHandler taskHandler) {
		this.mTaskHandler=taskHandler;
		mProfileAwardContainer=new ProfileAwardContainer();
		
	}
	/**
	 * Queues task 1 with this list, in order: helper, callback, resolver, profile, context.
	 * onResponse reads the profile at index 3 and the context at index 4, and passes the fixed
	 * file name "profile_awards.json" to the container.
	 */
	public void storeNewProfileAwardsToStoreForpProfileFromFile(
			CallerDataCallback callback,Profile profile,ContentResolver contentResolver,Context context) {
		Message message=new Message();
		message.arg1=1;
		ArrayList<Object> params=new ArrayList<Object>();
		params.add(this);
		params.add(callback);
		params.add(contentResolver);
		params.add(profile);
		params.add(context);
		message.obj=params;
		mTaskHandler.addMessages(message);
	}
	
	/**
	 * Queues task 2, putting the JSON text at index 4 and the context at index 5 after the helper,
	 * callback, resolver and profile prefix.
	 */
	public void storeNewProfileAwardToStoreFromJson(
			CallerDataCallback callback, Profile profile,
			String awardsJsonString,ContentResolver contentResolver,Context context) {
		Message message=new Message();
		message.arg1=2;
		ArrayList<Object> params=new ArrayList<Object>();
		params.add(this);
		params.add(callback);
		params.add(contentResolver);
		params.add(profile);
		params.add(awardsJsonString);
		params.add(context);
		message.obj=params;
		mTaskHandler.addMessages(message);
		
	}

	/**
	 * Queues task 3; onResponse casts the award list at index 4 back to List<ProfileAward> before
	 * storing it.
	 */
	public void storeProfileAwardsListToDB(CallerDataCallback callback,
			Profile profile, List<ProfileAward> profileAwardList,ContentResolver contentResolver) {
		Message message=new Message();
		message.arg1=3;
		ArrayList<Object> params=new ArrayList<Object>();
		params.add(this);
		params.add(callback);
		params.add(contentResolver);
		params.add(profile);
		params.add(profileAwardList);
		message.obj=params;
		mTaskHandler.addMessages(message);
		
	}

	/**
	 * Queues task 7, whose id does not follow the order of the methods; the callback later
	 * receives the ArrayList<ProfileAward> that the container returns.
	 */
	public void getProfileAwardForLevelType(Profile profile,CallerDataCallback callback,ContentResolver contentResolver) {
		Message message=new Message();
		message.arg1=7;
		ArrayList<Object> params=new ArrayList<Object>();
		params.add(this);
		params.add(callback);
		params.add(contentResolver);
		params.add(profile);
		message.obj=params;
		mTaskHandler.addMessages(message);
	
		
	}

	/**
	 * Queues task 4. Its response branch only updates and synchronizes, so the callback carried at
	 * index 1 is never invoked for this task.
	 */
	public void updateProfileTableForLevel(ContentResolver contentResolver,
			Profile profile,CallerDataCallback callback) {
		Message message=new Message();
		message.arg1=4;
		ArrayList<Object> params=new ArrayList<Object>();
		params.add(this);
		params.add(callback);
		params.add(contentResolver);
		params.add(profile);
		message.obj=params;
		mTaskHandler.addMessages(message);
	}

	/**
	 * Queues task 8; the callback receives the profile's awards as a JSON String.
	 */
	public void getProfileAwardsAsJson(ContentResolver contentResolver,
			Profile profile,CallerDataCallback callback) {
		Message message=new Message();
		message.arg1=8;
		ArrayList<Object> params=new ArrayList<Object>();
		params.add(this);
		params.add(callback);
		params.add(contentResolver);
		params.add(profile);
		message.obj=params;
		mTaskHandler.addMessages(message);
	}
	
	/**
	 * Queues task 9 with the award to update at index 4; the callback gets the container's int
	 * result after synchronizeData has been called.
	 */
	public void updateProfileAwardForProfile(ContentResolver contentResolver, Profile profile,
			ProfileAward profileAward,CallerDataCallback callback) {
		Message message=new Message();
		message.arg1=9;
		ArrayList<Object> params=new ArrayList<Object>();
		params.add(this);
		params.add(callback);
		params.add(contentResolver);
		params.add(profile);
		params.add(profileAward);
		message.obj=params;
		mTaskHandler.addMessages(message);
		
	}
	
	/**
	 * Queues task 5, which returns every award row the container finds for the profile; task 6
	 * adds an award type filter.
	 */
	public void getProfileAwardsForUserProfile(
			ContentResolver contentResolver, Profile profile,
			CallerDataCallback callback) {
		Message message=new Message();
		message.arg1=5;
		ArrayList<Object> params=new ArrayList<Object>();
		params.add(this);
		params.add(callback);
		params.add(contentResolver);
		params.add(profile);
		message.obj=params;
		mTaskHandler.addMessages(message);
		
	}

	/**
	 * Queues task 6 with the award type string at index 4.
	 */
	public void getProfileAwardForUserprofile(ContentResolver contentResolver,
			Profile profile, String awardType, CallerDataCallback callback) {
		Message message=new Message();
		message.arg1=6;
		ArrayList<Object> params=new ArrayList<Object>();
		params.add(this);
		params.add(callback);
		params.add(contentResolver);
		params.add(profile);
		params.add(awardType);
		message.obj=params;
		mTaskHandler.addMessages(message);
	}



	/**
	 * Queues task 128; its response branch calls back with the container's int result and does not
	 * call synchronizeData.
	 */
	public void mockAwardsNotifiedAndCreditToSmiggle(Profile profile, CallerDataCallback callback,
			ContentResolver contentResolver) {
		Message message=new Message();
		message.arg1=128;
		ArrayList<Object> params=new ArrayList<Object>();
		params.add(this);
		params.add(callback);
		params.add(contentResolver);
		params.add(profile);
		message.obj=params;
		mTaskHandler.addMessages(message);
	}
	
	/**
	 * Queues task 136 with the context at index 4; as with task 128, the int result goes to the
	 * callback without a synchronize step.
	 */
	public void makeOldAwardsAsNotifiedAndCreditToSmiggle(Profile profile, CallerDataCallback callback,
				ContentResolver contentResolver,Context context) {
			Message message=new Message();
			message.arg1=136;
			ArrayList<Object> params=new ArrayList<Object>();
			params.add(this);
			params.add(callback);
			params.add(contentResolver);
			params.add(profile);
			params.add(context);
			message.obj=params;
			mTaskHandler.addMessages(message);
		}
	/**
	 * Queues a typed award list query with the award type at index 4. Ids 66 and 59 run the same
	 * container query in onResponse, so isAwardConsumable only chooses which id is echoed back:
	 * true gives onContainerResponse(66, list).
	 */
	public void getProfileAwardListForUserprofile(Profile profile,
			String awardType, CallerDataCallback callback, boolean isAwardConsumable, ContentResolver contentResolver) {
		Message message=new Message();
		// consumable and non-consumable requests use separate task ids
		if(isAwardConsumable){
			message.arg1=66;
		}
		else{
			message.arg1=59;
		}
		ArrayList<Object> params=new ArrayList<Object>();
		params.add(this);
		params.add(callback);
		params.add(contentResolver);
		params.add(profile);
		params.add(awardType);
		message.obj=params;
		mTaskHandler.addMessages(message);
		
	}

	/**
	 * Queues task 61 with award type, criteria and type at indices 4, 5 and 6; the container call
	 * takes only those three strings and returns ArrayList<Awards>.
	 */
	public void getMergedAwardListWithCriteria(Profile profile, String awardType,
				String criteria, String type, CallerDataCallback callback, ContentResolver contentResolver) {
			Message message=new Message();
			message.arg1=61;
			ArrayList<Object> params=new ArrayList<Object>();
			params.add(this);
			params.add(callback);
			params.add(contentResolver);
			params.add(profile);
			params.add(awardType);
			params.add(criteria);
			params.add(type);
			message.obj=params;
			mTaskHandler.addMessages(message);
		}

    /**
     * Queues task 122. No profile is added, so the award sits at index 3, the slot other tasks use
     * for the profile, and onResponse reads it from there.
     */
    public void storeProfileAwardMoments(CallerDataCallback callback,
                          ContentResolver contentResolver, ProfileAward profileAward) {
        Message message = new Message();
        message.arg1 = 122;
        ArrayList<Object> params = new ArrayList<>();
        params.add(this);
        params.add(callback);
        params.add(contentResolver);
        params.add(profileAward);
        message.obj = params;
        mTaskHandler.addMessages(message);
    }

    /**
     * Queues task 121 with only the helper, callback and resolver, so the list has three entries
     * and nothing is read beyond index 2.
     */
    public void getUnsyncedProfileAwardMoments(CallerDataCallback callback,
                                                ContentResolver contentResolver) {
        Message message = new Message();
        message.arg1 = 121;
        ArrayList<Object> params = new ArrayList<>();
        params.add(this);
        params.add(callback);
        params.add(contentResolver);
        message.obj = params;
        mTaskHandler.addMessages(message);
    }

	/**
	 * result must be the list built by the request method that used this taskid, because entries
	 * are cast by fixed index. Index 1 is the callback in every branch, and the contentResolver
	 * argument is used rather than the one stored at index 2.
	 */
	@Override
	public void onResponse(Object result, int taskid,ContentResolver contentResolver) {
		OHCLogger.v("Request Received helper", "Request Received  "+taskid+" "+result);
		// Unchecked cast: a result of another type throws ClassCastException here, and a list
		// shorter than the branch expects throws IndexOutOfBoundsException at the get calls.
		ArrayList<Object> params=(ArrayList<Object>) result;
		switch (taskid) {
		case 1:
			int s=mProfileAwardContainer.storeNewProfileAwardsToStoreForpProfileFromFile(contentResolver,
						(Profile) params.get(3), "profile_awards.json",(Context)params.get(4));
			// Each writing branch (1, 2, 3, 9) calls synchronizeData before it invokes the
			// callback.
			UiUtils.synchronizeData();
			((CallerDataCallback) params.get(1)).onContainerResponse(taskid, s);
			break;
		
		case 2:
			Profile profile1=(Profile) params.get(3);
			int j=mProfileAwardContainer.storeNewProfileAwardToStoreFromJson(contentResolver,profile1,(String) params.get(4),(Context)params.get(5));
			UiUtils.synchronizeData();
			((CallerDataCallback) params.get(1)).onContainerResponse(taskid, j);
			break;
		case 3:
			Profile profile=(Profile) params.get(3);
			int p=mProfileAwardContainer.storeProfileAwardsListToDB(contentResolver,profile,(List<ProfileAward>)params.get(4));
			UiUtils.synchronizeData();
			((CallerDataCallback) params.get(1)).onContainerResponse(taskid,p );
			break;
		case 7:
			Profile profile2=(Profile) params.get(3);
			ArrayList<ProfileAward> profileAwards=mProfileAwardContainer.getProfileAwardForLevelType(contentResolver,profile2);
			((CallerDataCallback) params.get(1)).onContainerResponse(taskid, profileAwards);
			break;
		case 4:
			Profile profile3=(Profile) params.get(3);
			mProfileAwardContainer.updateProfileTableForLevel(contentResolver,profile3);
			UiUtils.synchronizeData();
			break;
		case 8:
			Profile profile4=(Profile) params.get(3);
			String jsonAwards=mProfileAwardContainer.getProfileAwardsAsJson(contentResolver,profile4);
			((CallerDataCallback) params.get(1)).onContainerResponse(taskid, jsonAwards);
		break;
		case 9:
			Profile profile5=(Profile) params.get(3);
			ProfileAward profileAward5=(ProfileAward) params.get(4);
			int k=mProfileAwardContainer.updateProfileAwardForProfile(contentResolver,profile5, profileAward5);
			UiUtils.synchronizeData();
			((CallerDataCallback) params.get(1)).onContainerResponse(taskid, k);
			break;
		case 5:
			Profile profile6 =(Profile) params.get(3);
			ArrayList<ProfileAward> awardsForUserProfile=mProfileAwardContainer.getProfileAwardsForUserProfile(contentResolver,profile6);
			((CallerDataCallback) params.get(1)).onContainerResponse(taskid,awardsForUserProfile);
			break;
		case 6:
			Profile profile7 =(Profile) params.get(3);
			String awardType=(String) params.get(4);
			ArrayList<ProfileAward>  profileAwardList = mProfileAwardContainer.getProfileAwardForUserprofile(contentResolver,profile7, awardType);
			((CallerDataCallback) params.get(1)).onContainerResponse(taskid,profileAwardList);
			break;
		case 128:
			Profile profile8 =(Profile) params.get(3);
			int q=mProfileAwardContainer.mockProfileAwardNotifiedAndCreditToSmiggle(contentResolver,profile8);
			((CallerDataCallback) params.get(1)).onContainerResponse(taskid,q);
			break;
		case 136:
			int r=mProfileAwardContainer.mockSelectedProfileAwardNotifiedAndCreditToSmiggle(contentResolver,(Profile)params.get(3),(Context)params.get(4));
			((CallerDataCallback) params.get(1)).onContainerResponse(taskid,r);
			break;
		
		// Tasks 66, 59 and 126 run this same query with the profile at index 3 and the award type
		// at index 4; only the id passed back differs.
		case 66:
			Profile profile9 = (Profile) params.get(3);
			String awardTypePremium=(String) params.get(4);
			ArrayList<ProfileAwardsMerge> mProfileAwardsMergeList=mProfileAwardContainer.getProfileAwardListForUserprofile(contentResolver,profile9, awardTypePremium);		
			((CallerDataCallback) params.get(1)).onContainerResponse(taskid, mProfileAwardsMergeList);
			break;
			
		case 61:
			Profile profile10 = (Profile) params.get(3);
			String awardType1=(String) params.get(4);
			String criteria=(String) params.get(5);
			String type=(String) params.get(6);
			
			ArrayList<Awards> mergedAwards=mProfileAwardContainer.getMergedAwardListWithCriteria(contentResolver,awardType1, criteria,type);
			((CallerDataCallback) params.get(1)).onContainerResponse(taskid, mergedAwards);
			break;
		
		case 59:
			Profile profile11 = (Profile) params.get(3);
			String awardType2=(String) params.get(4);
			ArrayList<ProfileAwardsMerge> mProfileAwardsMergeList2=mProfileAwardContainer.getProfileAwardListForUserprofile(contentResolver,profile11, awardType2);		
			((CallerDataCallback) params.get(1)).onContainerResponse(taskid, mProfileAwardsMergeList2);
			break;
			
		// Task 126 is queued by getProfileAwardListForNewType below.
		case 126:
			Profile profile12 = (Profile) params.get(3);
			String awardType3=(String) params.get(4);
			ArrayList<ProfileAwardsMerge> mProfileAwardsMergeList3=mProfileAwardContainer.getProfileAwardListForUserprofile(contentResolver,profile12, awardType3);		
			((CallerDataCallback) params.get(1)).onContainerResponse(taskid, mProfileAwardsMergeList3);
			
			break;
        case 122:
            // Index 3 holds a ProfileAward here, not a Profile; see storeProfileAwardMoments.
            ProfileAward profileAward = (ProfileAward) params.get(3);
            int w = mProfileAwardContainer.storeProfileAwardMoments(contentResolver, profileAward);
            ((CallerDataCallback) params.get(1)).onContainerResponse(taskid, w);
            break;
        case 121:
            ArrayList<ProfileAward> profileAwardArrayList =
                                    mProfileAwardContainer.getUnsyncedProfileAwardMoments(contentResolver);
            ((CallerDataCallback) params.get(1)).onContainerResponse(taskid, profileAwardArrayList);
            break;
		// Unknown ids are only logged; no callback is invoked, so the caller receives no response.
		default:
			OHCLogger.v(TAG, "ProfileAwardContainerHelper no matching case");
			break;
		}
		
	}

	/**
	 * Queues task 126 with the award type at index 4; its result is the same ProfileAwardsMerge
	 * list that tasks 66 and 59 produce.
	 */
	public void getProfileAwardListForNewType(Profile profile,
			String awardType,CallerDataCallback callback,ContentResolver contentResolver) {
		
			Message message=new Message();
			message.arg1=126;
			ArrayList<Object> params=new ArrayList<Object>();
			params.add(this);
			params.add(callback);
			params.add(contentResolver);
			params.add(profile);
			params.add(awardType);
			message.obj=params;
			mTaskHandler.addMessages(message);
			
		
	}
}
