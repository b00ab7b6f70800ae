/*
 * Holds recent profile JSON strings keyed by request id in static, process-wide state.
 * setUnityProfileJson stores a value and adds its id to an insertion-ordered queue that drives
 * eviction. getUnityProfileJson returns null for unknown or evicted ids. clearProfileData empties
 * both structures together, and the two size getters report each one separately.
 */
package com.philips.sonicare4kids;

import com.philips.cl.di.ohc.kids.utils.OHCLogger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class NativeDataStore {
    public  static final String TAG = InterAppS4KInitializer.class.getSimpleName();
    private static final Map<String,String> unityProfileDataMap = new HashMap<String,String>();
    private static final Queue<String> unityProfileRequestQueue = new LinkedList<String>();

    public static String getUnityProfileJson(String requestId) {
        OHCLogger.d(TAG,"Request ID for Unity Profile::"+requestId);
        OHCLogger.d(TAG,"Unity Profile from Native Data Store:"+unityProfileDataMap.get(requestId));
        return unityProfileDataMap.get(requestId) ;
    }
    static void setUnityProfileJson(String requestId, String profileJson) {
        // Keep at most five profiles; the oldest request is evicted first
        if(unityProfileDataMap.size() >= 5 ){
            // For example, after ids a through e are stored, storing f polls a and drops it,
            // leaving b through f. Storing an existing id again adds a second queue entry, so the
            // queue can become longer than the map.
            String deleteRequestId = unityProfileRequestQueue.poll();
            unityProfileDataMap.remove(deleteRequestId);
        }
        unityProfileDataMap.put(requestId, profileJson);
        unityProfileRequestQueue.add(requestId);
    }

    static void clearProfileData() {
        unityProfileDataMap.clear();
        unityProfileRequestQueue.clear();
    }

    static int getSavedRequestDataSize() {
        return unityProfileDataMap.size();
    }

    static int getRequestQueueSize() {
        return unityProfileRequestQueue.size();
    }
}
