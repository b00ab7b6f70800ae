/*
 * Runs requests on one background thread. The constructor starts a HandlerThread, binds a
 * RequestHandler to its looper, then builds the container helpers and gives each of them this
 * instance. Callers post Messages through addMessages. The handler takes the callback out of each
 * message's list payload and calls its onResponse. All messages share one looper, so they are
 * handled one at a time, in the order they were sent, off the caller's thread. The getters hand
 * out the helpers built once in the constructor.
 */
package com.philips.cl.di.ohc.kids.task;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.philips.cl.di.ohc.kids.model.CommonDataContainerHelper;
import com.philips.cl.di.ohc.kids.model.ContainerHelperCallback;
import com.philips.cl.di.ohc.kids.model.award.AwardsContainerHelper;
import com.philips.cl.di.ohc.kids.model.brushing.BrushingSessionContainerHelper;
import com.philips.cl.di.ohc.kids.model.handle.HandleContainerHelper;
import com.philips.cl.di.ohc.kids.model.parentalAward.ParentAwardContainerHelper;
import com.philips.cl.di.ohc.kids.model.profile.ProfileContainerHelper;
import com.philips.cl.di.ohc.kids.model.profileAward.ProfileAwardContainerHelper;
import com.philips.cl.di.ohc.kids.model.profileParentalAward.ProfileParentAwardContainerHelper;
import com.philips.cl.di.ohc.kids.model.smiggle.SmiggleContainerHelper;
import com.philips.cl.di.ohc.kids.model.unityProfile.UnityProfileDataContainerHelper;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;

import java.util.ArrayList;

public class TaskHandler {
    private final static String TAG = TaskHandler.class.getSimpleName();

    private Context mContext;
    private Handler mQueueHandler;
    private ProfileContainerHelper mProfileContainerHelper;
    private ProfileAwardContainerHelper mProfileAwardContainerHelper;
    private AwardsContainerHelper mAwardsContainerHelper;
    private SmiggleContainerHelper mSmiggleContainerHelper;
    private ProfileParentAwardContainerHelper mProfileParentAwardContainerHelper;
    private ParentAwardContainerHelper mParentAwardContainerHelper;
    private UnityProfileDataContainerHelper mUnityProfileDataContainerHelper;
    private BrushingSessionContainerHelper mBrushingSessionContainerHelper;
    private CommonDataContainerHelper commonDataContainerHelper;

    private HandleContainerHelper mHandleContainerHelper;

    public TaskHandler(Context context) {
        mContext = context;
        // The thread must be started before getLooper is called. getLooper waits until the
        // thread's looper exists, so the handler is always bound to a live queue.
        HandlerThread handlerThread = new HandlerThread("DBHandlerThread");
        handlerThread.start();
        mQueueHandler = new RequestHandler(handlerThread.getLooper());
        // The helpers are created only after the queue handler exists, and each receives this
        // TaskHandler as its owner.
        initializeContainerHelpers();
    }

    private void initializeContainerHelpers() {
        this.mBrushingSessionContainerHelper = new BrushingSessionContainerHelper(mContext, this);
        this.mAwardsContainerHelper = new AwardsContainerHelper(this);
        this.mHandleContainerHelper = new HandleContainerHelper(mContext, this);
        this.mParentAwardContainerHelper = new ParentAwardContainerHelper(this);
        this.mProfileAwardContainerHelper = new ProfileAwardContainerHelper(this);
        this.mProfileContainerHelper = new ProfileContainerHelper(this);
        this.mSmiggleContainerHelper = new SmiggleContainerHelper(this);
        this.mProfileParentAwardContainerHelper = new ProfileParentAwardContainerHelper(this);
        this.mUnityProfileDataContainerHelper = new UnityProfileDataContainerHelper(this);
        this.commonDataContainerHelper = new CommonDataContainerHelper(mContext, this);
    }

    /**
     * msg.arg1 carries the request code, which is logged here and later passed to the callback as
     * the response code. msg.obj must be an ArrayList with a ContainerHelperCallback at index 0
     * and a ContentResolver at index 2; anything else fails with a cast or index error on the
     * worker thread. sendMessage only queues the message and returns at once.
     */
    public void addMessages(Message msg) {
        OHCLogger.d(TAG, "Request inserted  " + msg.arg1);
        mQueueHandler.sendMessage(msg);
    }

    /**
     * It is static, so the queued handler keeps no reference to the outer TaskHandler.
     */
    private static class RequestHandler extends Handler {
        RequestHandler(final Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            final int responseCode = msg.arg1;
            OHCLogger.d(TAG, "Request Received  " + responseCode);
            Object response = msg.obj;
            // The message payload holds the callback at index 0 and the content resolver at index 2.
            ArrayList<Object> arrayList = (ArrayList<Object>) response;
            ContainerHelperCallback containerHelperCallback = (ContainerHelperCallback) arrayList.get(0);
            // The whole list is handed on, so the callback can read any other entries itself;
            // onResponse runs on the background thread, not the caller's.
            containerHelperCallback.onResponse(response, responseCode, (ContentResolver) arrayList.get(2));
        }
    }

    /**
     * Each getter returns the same helper instance for the life of this TaskHandler.
     */
    public AwardsContainerHelper getAwardsContainerHelper() {
        return mAwardsContainerHelper;
    }

    public BrushingSessionContainerHelper getBrushingSessionContainerHelper() {
        return mBrushingSessionContainerHelper;
    }

    public CommonDataContainerHelper getCommonDataContainerHelper() {
        return commonDataContainerHelper;
    }

    public HandleContainerHelper getHandleContainerHelper() {
        return mHandleContainerHelper;
    }

    public ParentAwardContainerHelper getParentAwardContainerHelper() {
        return mParentAwardContainerHelper;
    }

    public ProfileAwardContainerHelper getProfileAwardContainerHelper() {
        return mProfileAwardContainerHelper;
    }

    public ProfileContainerHelper getProfileContainerHelper() {
        return mProfileContainerHelper;
    }

    public ProfileParentAwardContainerHelper getProfileParentAwardContainerHelper() {
        return mProfileParentAwardContainerHelper;
    }

    public SmiggleContainerHelper getSmiggleContainerHelper() {
        return mSmiggleContainerHelper;
    }

    public UnityProfileDataContainerHelper getUnityProfileDataContainerHelper() {
        return mUnityProfileDataContainerHelper;
    }
}
