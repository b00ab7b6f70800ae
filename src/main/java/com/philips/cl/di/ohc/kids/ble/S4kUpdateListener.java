/*
 * Callbacks the game layer implements to receive handle data, device attach and detach progress,
 * and scan lists.
 */
package com.philips.cl.di.ohc.kids.ble;

public interface S4kUpdateListener {

    void brushingMode(String brushingSessionMode);

    void firmwareVersion(String fmwVersion);

    void handleIdRead(String handleId);

    void handleSessionAmount(int i);

    void onBatteryLevelRead(String deviceId, int batteryPercentage);

    void onBrushRoutineChanged(String deviceId);

    void onCentralManagerStateUpdated(String status);

    void onDeviceAttached(String deviceId);

    void onDeviceAttachmentFailed(String deviceId);

    void onDeviceBeganAttaching(String deviceId);

    void onDeviceDetached(String deviceId);

    /**
     * S4kBleHelper calls this with the scan list serialized by Gson, on the looper of the thread
     * that built the helper.
     */
    void onDevicesListUpdate(String nearbyDevices);

    void onHandleStateChanged(String handleState);

    void onQuadPacerChanged(String deviceId);

    void onRoutineLengthChanged(String deviceId, int currentRoutineLengthInSec);

    void onSessionIdChanged(String s);

    void onTimeElapsedChanged(String timeElapsedInSeconds);

    void productModel(String prodMdlName);

    void serialNumber(String serialNum);
}
