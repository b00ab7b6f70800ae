/*
 * Static facade over the application's BLE helper for finding, attaching and detaching brush
 * handles and for querying Bluetooth state. initializeWrapper must run first: it fetches the
 * helper and installs a new update listener. Every other method goes through the static helper
 * field, which is null until then. Calling initializeWrapper again installs a fresh listener whose
 * cached analytics values start empty.
 */
package com.philips.sonicare4kids;

import android.app.Activity;

import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.ble.S4kBleHelper;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;

import java.util.List;

public class OHBTWrapper {
    private static final String TAG = OHBTWrapper.class.getSimpleName();
    /**
     * Public and mutable; every static method below reads it.
     */
    public static S4kBleHelper s4kBleHelper;

    public static void initializeWrapper(){
        s4kBleHelper = OHCApplication.getS4kBleHelper();
        s4kBleHelper.setS4kUpdateListener(new OHBTUpdateListener());
    }

    public  static void fetchS4kDevicesList(){
        OHCLogger.d(TAG, "fetchS4kDevicesList()");
        // The three list operations catch NullPointerException, so calling them before
        // initialization only logs a failure. The single-device, detach-all, profile and
        // Bluetooth-state methods have no such guard.
        try{
            s4kBleHelper.fetchS4kDeviceList();
        }catch (NullPointerException ex){
            OHCLogger.d(TAG, "Bluetooth - fetchS4kDevicesList failed");
        }
    }
    /**
     * The first connected handle, as the game's SonicareDeviceAttached message names it; null when
     * none is connected.
     */
    public static String fetchAttachedS4kDevice() {
        List<String> attached = s4kBleHelper.getConnectedDevices();
        // Only index 0 is used, so the handle reported depends on the order of the helper's list;
        // for example, id AB gives {"uuid" : "AB"}.
        return attached.isEmpty() ? null : String.format("{\"uuid\" : \"%s\"}", attached.get(0));
    }
    public static void assignProfileForHandle(String deviceId, String profile){
        s4kBleHelper.assignProfileForHandle(deviceId,profile);
    }

    public static void attachToS4KDevicesList(){
        OHCLogger.d(TAG, "attachToS4KDevicesList()");
        try{
            s4kBleHelper.attachToS4kDeviceList();
        }catch (NullPointerException ex){
            OHCLogger.d(TAG, "Bluetooth - attachToS4KDevicesList failed");
        }
    }

    public  static void detachAllS4kDevice(){
        OHCLogger.d(TAG, "detachAllS4kDevice()");
        s4kBleHelper.detachAllS4kDevice();
    }
    public static void detachFromS4kDevicesList(){
        OHCLogger.d(TAG, "detachFromS4kDevicesList()");
        try{
            s4kBleHelper.detachFromS4kDeviceList();
        }catch (NullPointerException ex){
            OHCLogger.d(TAG, "Bluetooth - detachFromS4kDevicesList failed");
        }
    }

    public static void attachToS4KDevice(String deviceId){
        OHCLogger.d(TAG, "attachToS4KDevice(), device id:"+deviceId);
        s4kBleHelper.attachToS4kDevice(deviceId);
    }
    public static void detachFromS4KDevice(String deviceId){
        OHCLogger.d(TAG, "detachFromS4KDevice(), device id:"+deviceId);
        s4kBleHelper.detachFromS4kDevice(deviceId);
    }

    public static boolean isBluetoothEnabled() {
        return s4kBleHelper.isBluetoothEnabled();
    }
    public static void requestForEnablingBluetooth(int requestCode, Activity activity) {
        s4kBleHelper.requestForBluetoothEnable(requestCode,activity);
    }
}
