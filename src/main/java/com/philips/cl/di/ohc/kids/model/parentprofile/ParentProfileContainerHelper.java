/*
 * Queues parent profile requests as Messages on a TaskHandler. When onResponse is called with a
 * request's code, it runs the matching ParentProfileContainer operation and hands the result to
 * the caller's CallerDataCallback. Each request carries an ArrayList with the helper at index 0,
 * the callback at 1, the ContentResolver at 2 and any payload from index 3, and arg1 holds the
 * code: 11 read, 10 store, 12 remove. onResponse reads the callback and payload by these indexes,
 * so the list layout and the codes in the senders and in the switch must change together.
 */
package com.philips.cl.di.ohc.kids.model.parentprofile;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Message;

import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.ContainerHelperCallback;
import com.philips.cl.di.ohc.kids.task.TaskHandler;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;

import java.util.ArrayList;

public class ParentProfileContainerHelper implements ContainerHelperCallback {

    private static final String TAG = ParentProfileContainerHelper.class.getSimpleName();
    /**
     * Every request is queued on this handler; one container instance is made per helper and
     * serves all requests.
     */
    TaskHandler mTaskHandler;
    ParentProfileContainer mParentProfileContainer;

    public ParentProfileContainerHelper(TaskHandler taskHandler) {
        mTaskHandler = taskHandler;
        mParentProfileContainer = new ParentProfileContainer();
    }

    /**
     * A read carries no payload; its callback later gets the first stored ParentProfile, or null
     * when the table is empty.
     */
    public void getParentProfile(CallerDataCallback callback, ContentResolver cr) {
        Message message = new Message();
        message.arg1 = 11;
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(this);
        list.add(callback);
        list.add(cr);
        message.obj = list;
        mTaskHandler.addMessages(message);
    }

    /**
     * The profile goes at index 3, where the store case in onResponse casts it back to
     * ParentProfile.
     */
    public void storeParentProfile(ParentProfile profile, CallerDataCallback callback,
            ContentResolver cr) {
        Message message = new Message();
        message.arg1 = 10;
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(this);
        list.add(callback);
        list.add(cr);
        list.add(profile);
        message.obj = list;
        mTaskHandler.addMessages(message);
    }

    /**
     * Selection goes to index 3 and the array named projection to index 4; the remove case passes
     * that array to the container as the delete's selection arguments.
     */
    public void removeParentProfile(String selection, String[] projection,
                                    CallerDataCallback callback, ContentResolver cr) {
        Message message = new Message();
        message.arg1 = 12;
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(this);
        list.add(callback);
        list.add(cr);
        list.add(selection);
        list.add(projection);
        message.obj = list;
        mTaskHandler.addMessages(message);
    }

    @Override
    public void onResponse(Object object, int responseCode, ContentResolver cr) {
        OHCLogger.v("Request Received helper", "Request Received  "+responseCode+" "+object);
        // Unchecked cast: object must be a list built by one of the request methods above, or this
        // cast or the casts in the cases fail with ClassCastException.
        ArrayList<Object> list = (ArrayList<Object>) object;
        switch (responseCode) {
            case 11: {
                ParentProfile profile = mParentProfileContainer.getParentProfile(cr);
                CallerDataCallback callback = (CallerDataCallback) list.get(1);
                callback.onContainerResponse(responseCode, profile);
            }
                break;
            case 10: {
                ParentProfile profile = (ParentProfile) list.get(3);
                Uri uri = mParentProfileContainer.storeParentProfile(cr, profile);
                CallerDataCallback callback = (CallerDataCallback) list.get(1);
                callback.onContainerResponse(responseCode, uri);
            }
                break;
            case 12: {
                String selection = (String) list.get(3);
                String[] projection = (String[]) list.get(4);
                int noOfRecordsDeleted = mParentProfileContainer.removeParentProfile(cr, selection, projection);
                CallerDataCallback callback = (CallerDataCallback) list.get(1);
                callback.onContainerResponse(responseCode, noOfRecordsDeleted);
            }
                break;
            default:
                OHCLogger.v(TAG, "ParentProfileContainerHelper no matching case");
                break;
        }
    }
}
