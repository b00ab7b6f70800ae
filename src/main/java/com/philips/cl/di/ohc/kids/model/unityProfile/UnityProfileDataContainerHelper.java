/*
 * Queues the two Unity profile operations on the TaskHandler instead of running them in the
 * caller. Each request packs a ContainerHelperCallback, the caller's callback and the resolver, in
 * that order, into Message.obj, with arg1 marking the operation. When onResponse is invoked, it
 * builds a new UnityProfileDataContainer, runs the work and reports to the caller under the same
 * code.
 */
package com.philips.cl.di.ohc.kids.model.unityProfile;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Message;

import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.ContainerHelperCallback;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.task.TaskHandler;

import java.util.ArrayList;

public class UnityProfileDataContainerHelper {
    private TaskHandler mTaskHandler;

    public UnityProfileDataContainerHelper(TaskHandler taskHandler) {
        mTaskHandler = taskHandler;
    }

    public void getUnityProfileAsJson(Context context, CallerDataCallback callback, String uuid, ContentResolver contentResolver) {
        Message message = new Message();
        // 102 tags the JSON export, both in the message and in the code passed to
        // onContainerResponse.
        message.arg1 = 102;

        ArrayList<Object> objectList = new ArrayList<>();

        ContainerHelperCallback containerHelperCallback = new ContainerHelperCallback() {
            @Override
            public void onResponse(Object object, int status, ContentResolver contentResolver) {
                // The object and status arguments are ignored. The resolver used is onResponse's
                // own parameter, which shadows the one passed to this method.
                UnityProfileDataContainer unityProfileDataContainer = new UnityProfileDataContainer(context);
                String jsonString = unityProfileDataContainer.getUnityProfileAsJson(uuid, contentResolver, context);

                // jsonString is null when no profile matched uuid.
                callback.onContainerResponse(102, jsonString);
            }
        };

        objectList.add(containerHelperCallback);
        objectList.add(callback);
        objectList.add(contentResolver);

        message.obj = objectList;
        mTaskHandler.addMessages(message);
    }

    public void parseUnityProfile(Context context, CallerDataCallback callback, String unityJson, ContentResolver contentResolver, Profile activeProfile) {

        Message message = new Message();
        // 101 tags the parse-and-store request, both in the message and in the response code.
        message.arg1 = 101;

        ArrayList<Object> objectList = new ArrayList<>();

        ContainerHelperCallback containerHelperCallback = new ContainerHelperCallback() {
            @Override
            public void onResponse(Object object, int status, ContentResolver contentResolver) {
                UnityProfileDataContainer unityProfileDataContainer = new UnityProfileDataContainer(context);
                int result = unityProfileDataContainer.parseUnityProfile(unityJson, context,contentResolver, activeProfile);

                // result is 0 when nothing was written, per parseUnityProfile. Otherwise it is the
                // profile container's update result.
                callback.onContainerResponse(101, result);
            }
        };

        objectList.add(containerHelperCallback);
        objectList.add(callback);
        objectList.add(contentResolver);

        message.obj = objectList;
        mTaskHandler.addMessages(message);
    }
}
