/*
 * Receives Bluetooth callbacks about brush handles, logs each one, and forwards most of them as
 * named events with their JSON payload through InterApp's dispatcher. It also caches handle
 * details in instance fields: battery level, id, model, serial, firmware, routine length and
 * brushing mode. When the session count arrives, handleSessionAmount packs the cached values into
 * a successConnection analytics call, so a value is included only if its callback came earlier. A
 * detach clears the cache, so the next handle starts empty.
 */
package com.philips.sonicare4kids;

import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.ble.S4kUpdateListener;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.belvofen.androidplugins.InterApp;

import java.util.HashMap;
import java.util.Map;

public class OHBTUpdateListener implements S4kUpdateListener {
    private final String TAG = OHBTUpdateListener.class.getSimpleName();
    private String batteryLevel;
    private String handleId;
    private String brushingMode;
    private String serialNumber;
    private String routineLenght;
    private String productModel;
    private int handleSession;
    private String firmVersion;

    /**
     * Sets every cached analytics field back to its start value, null or 0, so nothing from a
     * detached handle ends up in the next connection's analytics call.
     */
    private void resetAnalyticsValues() {
        batteryLevel =null ;
        handleId = null;
        brushingMode = null;
        routineLenght = null ;
        serialNumber = null;
        productModel = null;
        handleSession = 0;
        firmVersion = null;
    }

    @Override
    public void onDevicesListUpdate(String deviceList) {
        OHCLogger.d(TAG,"Device List updated, json:"+deviceList);
        InterApp.getInstance().DispatchToSonicareListener("SonicareDevicesListUpdated",deviceList);
    }

    @Override
    public void onDeviceAttached(String s4kDevice) {
        OHCLogger.d(TAG,"Device is attached, json:"+s4kDevice);
        InterApp.getInstance().DispatchToSonicareListener("SonicareDeviceAttached",s4kDevice);
    }
    @Override
    public void onDeviceBeganAttaching(String s4kDevice) {
        OHCLogger.d(TAG,"Device Began attaching:" +s4kDevice);
        InterApp.getInstance().DispatchToSonicareListener("SonicareDeviceBeganAttaching",s4kDevice);
    }
    @Override
    public void onDeviceAttachmentFailed(String s4kDevice) {
        // A failed attachment is also recorded as a technical error in analytics before the event
        // is forwarded.
        AnalyticsTracker.trackAction("sendData","technicalError", "Failed to connect to the peripheral");
        OHCLogger.d(TAG,"Device attachment failed, json:"+ s4kDevice);
        InterApp.getInstance().DispatchToSonicareListener("SonicareDeviceAttachmentFailed",s4kDevice);
    }
    @Override
    public void onDeviceDetached(String s4kDevice) {
        OHCLogger.d(TAG,"Device is detached, json:"+ s4kDevice);
        InterApp.getInstance().DispatchToSonicareListener("SonicareDeviceDetached",s4kDevice);
        // The reset runs after the detach event is dispatched and clears the cached details before
        // the next handle connects.
        resetAnalyticsValues();
    }

    @Override
    public void onCentralManagerStateUpdated(String isEnabledJson) {
        OHCLogger.d(TAG,"Device Bluetooth state updated, json:"+ isEnabledJson);
        InterApp.getInstance().DispatchToSonicareListener("SonicareCentralManagerStateUpdated",isEnabledJson);
    }

    @Override
    public void onBatteryLevelRead(String batteryLevelJson, int batteryLevel) {
        OHCLogger.d(TAG,"Handle battery level read, json:"+batteryLevelJson);
        // Cached as text because the analytics map holds strings; for example, 85 becomes "85".
        // The JSON payload is forwarded unchanged.
        this.batteryLevel = Integer.toString(batteryLevel) ;
        InterApp.getInstance().DispatchToSonicareListener("SonicareBatteyLevelChanged",batteryLevelJson);
    }

    @Override
    public void onRoutineLengthChanged(String routineLengthJson, int routineLength) {
        OHCLogger.d(TAG,"Routine length changed, json:"+routineLengthJson);
        // Cached as text and later passed to the analytics call as its own argument, not as a map
        // entry.
        this.routineLenght = Integer.toString(routineLength);
        InterApp.getInstance().DispatchToSonicareListener("SonicareRoutineLengthChanged",routineLengthJson);
    }

    @Override
    public void onQuadPacerChanged(String quadPacerJson) {
        OHCLogger.d(TAG,"Quadpacer segment changed, json:"+quadPacerJson);
        InterApp.getInstance().DispatchToSonicareListener("SonicareQuadPacerChanged",quadPacerJson);
    }

    @Override
    public void onTimeElapsedChanged(String timeElapsedJson) {
        OHCLogger.d(TAG,"Brushing elapsed time changed, json:"+timeElapsedJson);
        InterApp.getInstance().DispatchToSonicareListener("SonicareTimeElapsedChanged",timeElapsedJson);
    }

    @Override
    public void onHandleStateChanged(String handleStateJson) {
        OHCLogger.d(TAG,"Handle state changed, json:"+handleStateJson);
        InterApp.getInstance().DispatchToSonicareListener("SonicareHandleStateChanged",handleStateJson);
    }

    @Override
    public void onBrushRoutineChanged(String brushRoutineJson) {
        // Routine changes are only logged; no event is dispatched for them.
        OHCLogger.d(TAG,"Brush routine changed, json:"+brushRoutineJson);
    }

    @Override
    public void onSessionIdChanged(String sessionIdJson) {
        OHCLogger.d(TAG,"Session Id changed, json:"+sessionIdJson);
        InterApp.getInstance().DispatchToSonicareListener("SonicareSessionIdChanged",sessionIdJson);
    }


    /**
     * This callback and the next three only cache a value and dispatch nothing; the values are
     * read when handleSessionAmount runs.
     */
    @Override public void handleIdRead(String value) {
        handleId = value;
    }

    @Override public void productModel(String value) {
        productModel = value;
    }

    @Override public void serialNumber(String value) {
        serialNumber = value;
    }

    @Override public void firmwareVersion(String value) {
        firmVersion = value;
    }

    /**
     * Builds a new map from the cached fields, with the serial number under the key machineid, and
     * passes routine length and brushing mode as separate arguments to
     * CheckAndtrackActionWithConsent. Any field whose callback has not run yet, or that a detach
     * has cleared, is sent as null. Calling this again sends a second call with whatever values
     * are cached at that time.
     */
    @Override public void handleSessionAmount(int value) {
        handleSession = value;
        Map<String, String> modifiableMap = new HashMap<>();
        modifiableMap.put("handleId", handleId);
        modifiableMap.put("machineid", serialNumber);
        modifiableMap.put("productModel", productModel);
        modifiableMap.put("firmwareVersion", firmVersion);
        modifiableMap.put("batteryLevel", batteryLevel);
        AnalyticsTracker.CheckAndtrackActionWithConsent("successConnection", modifiableMap, routineLenght, brushingMode);
    }

    /**
     * Cached here and read at the next handleSessionAmount call; a change is not reported on its
     * own.
     */
    @Override public void brushingMode(String value) {
        brushingMode = value;
    }
}
