/*
 * Gives the game layer one entry point for S4k handles: per-device calls go straight to a
 * DeviceManager, and scans come back as JSON through the S4kUpdateListener. startScan runs
 * scanS4kDeviceList on a Timer. Once makeAppReadyForScan has been called, each scan asks the
 * DeviceManager to scan. On each discovery, while unityListening is set and a listener exists, it
 * looks up the active profile, builds an S4kDeviceList and posts its Gson JSON to a Handler on
 * mGamingLooper, which calls onDevicesListUpdate. attachToS4kDeviceList and
 * detachFromS4kDeviceList set unityListening and register or unregister the Bluetooth state
 * receiver.
 */
package com.philips.cl.di.ohc.kids.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.philips.cl.di.ohc.kids.ble.jsonhelper.DiscoveredHandle;
import com.philips.cl.di.ohc.kids.ble.jsonhelper.S4kDeviceList;
import com.philips.cl.di.ohc.kids.euData.EuDataFetchCallback;
import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.task.TaskHandler;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;

import handlestate.HandleStateListener;
import bytestreaming.ByteStreamingListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class S4kBleHelper {
    /**
     * Timer and task for periodic scans; both are non-null only between startScan and stopScan.
     */
    private Timer mBleScanTimer;
    private TimerTask mBleScanTask;
    private boolean mEnabledDeviceListUpdate;
    private S4kUpdateListener mS4kUpdateListener;
    private Context mAppContext;
    private BluetoothStateReceiver mBluetoothStateListener;
    private TaskHandler mTaskHandler;
    /**
     * Looper of the thread that ran the constructor; scan results are posted there, and it is
     * handed to the state receiver.
     */
    private Looper mGamingLooper;
    private DeviceManager s4kDeviceManager;
    /**
     * Points at the most recently constructed helper.
     */
    private static S4kBleHelper s4kBleHelper;
    private boolean mAppReadyForScan = false;
    private boolean unityListening;
    private String mLastAttachedDeviceId;


    /**
     * Milliseconds between periodic scans, 10 s.
     */
    private long SCAN_INTERVAL = 10000;

    public S4kBleHelper(Context context, TaskHandler taskHandler) {
        s4kBleHelper = this;
        mAppContext = context;
        // new Handler() binds to the current thread's looper and throws if that thread has none,
        // so the helper must be built on a looper thread such as the main thread.
        mGamingLooper = new Handler().getLooper();
        mTaskHandler = taskHandler;
        // The listener is still null here; setS4kUpdateListener hands the receiver the later one.
        mBluetoothStateListener = new BluetoothStateReceiver(mS4kUpdateListener, mGamingLooper);
        s4kDeviceManager = new DeviceManager();
        s4kDeviceManager.init(context, taskHandler);
    }

    private void registerBluetoothStateReceiver() {
        try {
            if (mBluetoothStateListener != null) {
                // From API 33, registerReceiver takes an export flag, and this passes
                // RECEIVER_EXPORTED; any failure is only logged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    mAppContext.registerReceiver(mBluetoothStateListener, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), Context.RECEIVER_EXPORTED);
                } else {
                    mAppContext.registerReceiver(mBluetoothStateListener, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
                }
            }
        } catch (Exception e) {
            OHCLogger.d("S4kBleHelper", "Error in registering the receiver:" + e.toString());
        }
    }

    private void unregisterBluetoothStateReceiver() {
        try {
            if (mBluetoothStateListener != null) {
                // Unregistering a receiver that isn't registered throws IllegalArgumentException,
                // which the catch logs, so detach calls can be repeated without crashing.
                mAppContext.unregisterReceiver(mBluetoothStateListener);
            }
        } catch (Exception e) {
            OHCLogger.d("S4kBleHelper", "Error in unregistering the receiver:" + e.toString());
        }
    }


    public void assignProfileForHandle(String deviceId, String profileId) {
        s4kDeviceManager.setProfileId(deviceId, profileId);
    }

    public void attachByteStreamingListener(String deviceId, ByteStreamingListener byteStreamingListener) {
        s4kDeviceManager.setByteStreamingListener(deviceId, byteStreamingListener);
    }

    public void attachHandleStateListener(String deviceId, HandleStateListener handleStateListener) {
        s4kDeviceManager.attachHandleStateListener(deviceId, handleStateListener);
    }

    public void attachToS4kDevice(String deviceId) {
        // Passes the current update listener, so setS4kUpdateListener must run first or the device
        // gets null.
        s4kDeviceManager.attachUpdateListener(deviceId, mS4kUpdateListener);
    }

    public void attachToS4kDeviceList() {
        // Scan results are forwarded only while this flag is set; it is checked when each
        // discovery arrives, not when the scan starts.
        unityListening = true;
        registerBluetoothStateReceiver();
    }

    public void detachAllS4kDevice() {
        // Releases every connection's GATT, stops listening for Bluetooth state changes and
        // cancels the periodic scan timer; unityListening keeps its value.
        s4kDeviceManager.disconnectAll();
        unregisterBluetoothStateReceiver();
        stopScan();
    }

    public void detachFromS4kDevice(String deviceId) {
        // Remembers this device for onDeviceDisconnect's comparison before removing the listener.
        mLastAttachedDeviceId = deviceId;
        s4kDeviceManager.removeUpdateListener(deviceId, mS4kUpdateListener);
    }

    public void detachFromS4kDeviceList() {
        unityListening = false;
        unregisterBluetoothStateReceiver();
    }

    public void disconnectDevice(String deviceId) {
        s4kDeviceManager.disconnect(deviceId);
    }

    /**
     * The game's fetch: a scan now, whose handles reach the update listener as the periodic scans' do.
     */
    public void fetchS4kDeviceList() {
        scanS4kDeviceList();
    }

    public Handler getBleToUiHandler(String deviceId) {
        return s4kDeviceManager.getUiHandler(deviceId);
    }

    public List<String> getConnectedDevices() {
        return s4kDeviceManager.getConnectedDevices();
    }

    public BleHandleInfo getHandleInfoCache(String deviceId) {
        return s4kDeviceManager.getHandleInfo(deviceId);
    }

    public boolean isBluetoothEnabled() {
        return s4kDeviceManager.isBluetoothEnabled();
    }

    public boolean isDeviceConnected(String deviceId) {
        return s4kDeviceManager.isDeviceConnected(deviceId);
    }

    public void makeAppReadyForScan() {
        mAppReadyForScan = true;
    }

    public void onDeviceDisconnect(String deviceId) {
        if (deviceId.equals(mLastAttachedDeviceId)) {
        }
    }

    public void readEuDataOfflineSessions(String deviceId) {
        s4kDeviceManager.readOfflineSessions(deviceId);
    }

    public void requestForBluetoothEnable(int requestCode, Activity activity) {
        s4kDeviceManager.requestBluetoothEnable(requestCode, activity);
    }

    public void scanS4kDeviceList() {
        // Every scan, periodic or fetched, is a no-op until makeAppReadyForScan has been called.
        if (!mAppReadyForScan) {
            return;
        }
        // A new Handler is made for each scan and runs on mGamingLooper, so onDevicesListUpdate is
        // called on the constructing thread even when the Timer's thread triggered the scan. Only
        // messages with what 0 are handled.
        final Handler handler = new Handler(mGamingLooper) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    if (mS4kUpdateListener != null) {
                        mS4kUpdateListener.onDevicesListUpdate((String) msg.obj);
                    }
                }
            }
        };

        // Starting Scan
        s4kDeviceManager.startScan(new DiscoveredHandlesListener() {
            @Override
            public void onHandlesDiscovered(HashMap advDataBeanHashMap) {
                if (unityListening) {
                    if (mS4kUpdateListener != null) {
                        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(mAppContext);
                        final String activeProfileId = sharedPreferencesHelper.getActiveProfileId();
                        // The profile is fetched through a callback; comparing its id with
                        // activeProfileId below catches an active profile that changed in between.
                        mTaskHandler.getProfileContainerHelper().getProfileDetailsForIdWithoutBrushingHistory(new CallerDataCallback() {
                            @Override
                            public void onContainerResponse(int responseCode,
                                                            Object responseData) {
                                Profile profile = (Profile) responseData;
                                // Example: an active id P1 and a returned profile with id P1 give
                                // that profile's handle; a null profile or one with another id
                                // leaves profileHandle empty and logs.
                                String profileHandle = "";
                                if (profile != null && activeProfileId.equals(profile.getProfileID())) {
                                    profileHandle = profile.getHandle();
                                } else {
                                    OHCLogger.d("S4kBleHelper", "Active profile is updated after scan");
                                }
                                //Convert the listHashmap to list
                                S4kDeviceList s4kDeviceList = new S4kDeviceList();
                                s4kDeviceList.setProfileHandle(profileHandle);
                                // A null map sends nothing at all, not even an empty list.
                                if (advDataBeanHashMap != null) {
                                    Iterator iterator = advDataBeanHashMap.entrySet().iterator();
                                    while (iterator.hasNext()) {
                                        Map.Entry detail = (Map.Entry) iterator.next();
                                        DiscoveredHandle discoveredHandle = (DiscoveredHandle) detail.getValue();
                                        s4kDeviceList.getDiscoveredHandles().add(discoveredHandle);
                                    }
                                    OHCLogger.d("**BLEScan", "Json List size: " + s4kDeviceList.getDiscoveredHandles().size());
                                    // serializeNulls writes null fields as JSON null instead of
                                    // omitting them, so the receiver sees every field.
                                    Gson gson = new GsonBuilder().serializeNulls().create();
                                    // The list is turned into an immutable String before the
                                    // manager's discoveredHandles is cleared, so the clear can't
                                    // change what this message carries.
                                    String json = gson.toJson(s4kDeviceList);
                                    if (s4kDeviceManager.discoveredHandles != null) {
                                        s4kDeviceManager.discoveredHandles.clear();
                                    }
                                    Message message = handler.obtainMessage();
                                    message.what = 0;
                                    message.obj = json;
                                    handler.sendMessage(message);
                                }
                            }
                        }, activeProfileId, mAppContext.getContentResolver());
                    }
                }
            }
        });
    }

    public void setBluetoothCurrentStateListener(EuDataFetchCallback euDataFetchCallback) {
        if (mBluetoothStateListener != null) {
            mBluetoothStateListener.setStateListener(euDataFetchCallback);
        }
    }

    public void setEnabledDeviceScan(boolean status) {
        mEnabledDeviceListUpdate = status;
    }

    public void setS4kUpdateListener(S4kUpdateListener listener) {
        mS4kUpdateListener = listener;
        mBluetoothStateListener.setUpdateListener(listener);
    }

    public void setSessionListener(String deviceId, SessionListener sessionCallback) {
        s4kDeviceManager.setSessionListener(deviceId, sessionCallback);
    }

    public void startScan() {
        // Any earlier timer is cancelled first, so only one periodic scan runs; a cancelled Timer
        // can't take new tasks, so each start creates a new Timer.
        if (mBleScanTask != null) {
            stopScan();
        }
        mEnabledDeviceListUpdate = true;
        mBleScanTimer = new Timer();
        mBleScanTask = new TimerTask() {
            @Override
            public void run() {
                OHCLogger.d("S4kBleHelper", "Fetching updated device list");
                scanS4kDeviceList();
            }
        };
        // Timer.schedule with a period is fixed-delay: the first scan runs 500 ms after the call,
        // then about every 10 000 ms, e.g. at 0.5 s, 10.5 s and 20.5 s, all on the Timer's own
        // thread.
        mBleScanTimer.schedule(mBleScanTask, 500, SCAN_INTERVAL);
    }

    public void stopScan() {
        mEnabledDeviceListUpdate = false;
        if (mBleScanTask != null) {
            mBleScanTask.cancel();
        }
        if (mBleScanTimer != null) {
            // Cancelling both and nulling the fields lets stopScan be called again, or when no
            // timer is running.
            mBleScanTimer.cancel();
        }
        mBleScanTask = null;
        mBleScanTimer = null;
    }
}
