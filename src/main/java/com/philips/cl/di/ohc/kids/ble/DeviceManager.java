/*
 * Keeps one S4KDeviceGattCallback per handle address and routes the game's listener calls to it,
 * creating the callback on first use. Scan results accumulate in discoveredHandles, and a copy is
 * handed to the DiscoveredHandlesListener when each scan ends. Each new callback is wired to store
 * the handle's model, serial and firmware, and to save read sessions for the profile recorded with
 * setProfileId. setProfileId must therefore run before sessions arrive, or those sessions are
 * dropped. Connections are opened by attachUpdateListener and closed by removeUpdateListener or
 * disconnect.
 */
package com.philips.cl.di.ohc.kids.ble;

import android.content.ContentResolver;
import android.os.Handler;
import android.os.Looper;

import com.philips.cl.di.ohc.kids.ble.jsonhelper.DiscoveredHandle;
import com.philips.cl.di.ohc.kids.model.brushing.BrushingSession;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import bytestreaming.ByteStreamingListener;
import handlestate.HandleStateListener;

/**
 * The Sonicare for Kids handle manager behind S4kBleHelper: scans for handles and keeps one
 * S4KDeviceGattCallback per device address, to which the listener calls are routed. The callbacks
 * report on the main looper.
 */
public class DeviceManager extends BleDeviceManager {
    private static final String TAG = "DeviceManager";

    /** Handles seen since S4kBleHelper last sent the list (it clears the map after sending). */
    public final HashMap<String, DiscoveredHandle> discoveredHandles = new HashMap<>();

    /**
     * The key is the device address the game received in DiscoveredHandle.uuid. A callback stays
     * in this map after disconnect and is reused on the next attach.
     */
    private final Map<String, S4KDeviceGattCallback> callbacks = new ConcurrentHashMap<>();
    /**
     * Maps a device address to its profile id. A device with no entry has its sessions logged and
     * discarded.
     */
    private final Map<String, String> profileIds = new ConcurrentHashMap<>();
    private DiscoveredHandlesListener discoveredHandlesListener;

    private final BleScanListener scanListener = new BleScanListener() {
        @Override
        public void onDeviceFound(BleDeviceRecord record) {
            // Discovered entries are keyed by address, so repeated advertisements from one handle
            // keep one entry carrying the latest name.
            String address = record.device.getAddress();
            String name = null;
            try {
                name = record.device.getName();
            } catch (SecurityException e) {
                // the name needs BLUETOOTH_CONNECT; the address alone identifies the handle
            }
            synchronized (discoveredHandles) {
                // The map is guarded by its own monitor because scan results and the copy in
                // onScanFinished can run on different threads.
                discoveredHandles.put(address, new DiscoveredHandle(address, name));
            }
        }

        @Override
        public void onScanFinished() {
            DiscoveredHandlesListener listener = discoveredHandlesListener;
            if (listener != null) {
                HashMap<String, DiscoveredHandle> found;
                synchronized (discoveredHandles) {
                    // The listener receives a copy, so results added by a later scan, or the
                    // sender clearing discoveredHandles, do not change a map it is still reading.
                    found = new HashMap<>(discoveredHandles);
                }
                listener.onHandlesDiscovered(found);
            }
        }
    };

    @Override
    protected UUID[] getServiceUuids() {
        // Scans are filtered to devices advertising the handle service only.
        return new UUID[]{S4kUuids.HANDLE_SERVICE};
    }

    public void startScan(DiscoveredHandlesListener listener) {
        // Each call replaces the previous listener, so only the most recent caller is told when
        // scans finish.
        discoveredHandlesListener = listener;
        scanner.setScanListener(scanListener);
        startScanning();
    }

    /** The callback for a device, created (unconnected) on first use. */
    private S4KDeviceGattCallback callbackFor(String deviceId) {
        S4KDeviceGattCallback callback = callbacks.get(deviceId);
        if (callback == null) {
            // The new callback is not connected here; the connection is opened by
            // attachUpdateListener.
            callback = new S4KDeviceGattCallback(context, null, Looper.getMainLooper());
            callback.setDeviceInfoListener(handleInfoStore(deviceId));
            // The default session listener is set here; setSessionListener can replace it per
            // device.
            callback.setS4kSessionListener(sessionStore);
            callbacks.put(deviceId, callback);
        }
        return callback;
    }

    /**
     * Model, serial and firmware arrive in that order in the set-up chain; with the firmware they
     * are stored on the handle's row (stored through the game's UpdateHandle).
     */
    private BleHandleCallback handleInfoStore(final String deviceId) {
        return new BleHandleCallback() {
            private String model;
            private String serial;

            @Override
            public void onHandleNotified(String address, String value) {
                // The three values are held in this closure, one per device, until the firmware
                // arrives. If the firmware came first, model and serial would be stored as null.
                model = value;
            }

            @Override
            public void onHandleRead(String address, String value) {
                serial = value;
            }

            @Override
            public void onHandleWritten(String address, String firmware) {
                // The store result is ignored, so a failed write is not reported or retried.
                taskHandler.getHandleContainerHelper().storeHandleInfo((code, rows) -> { },
                        deviceId, model, serial, firmware, context.getContentResolver());
            }
        };
    }

    /**
     * Until another session listener is set (the EU data export), each session read from the
     * handle is stored for the profile the handle is assigned to; storing it also records it as
     * the handle's last read session.
     */
    private final SessionListener sessionStore = new SessionListener() {
        @Override
        public void onSessionRetrieved(final BrushingSession session, String deviceId) {
            // Sessions read before setProfileId has run for this device are not stored.
            String profileId = profileIds.get(deviceId);
            if (profileId == null) {
                OHCLogger.d(TAG, "No profile assigned to " + deviceId + ", session not stored");
                return;
            }
            final ContentResolver resolver = context.getContentResolver();
            // The profile is looked up asynchronously, and the session is stored in the callback
            // only when a profile row is found.
            taskHandler.getProfileContainerHelper().getProfileDetailsForId((code, profile) -> {
                if (profile != null) {
                    taskHandler.getBrushingSessionContainerHelper().storeBrushingSessionsToDB(
                            (storeCode, stored) -> { }, session, (Profile) profile, resolver);
                }
            }, profileId, resolver);
        }

        @Override
        public void onError(String deviceId) {
            // Only a log line is written here; no session is stored and nothing is retried.
            OHCLogger.d(TAG, "Stored sessions read from " + deviceId);
        }
    };

    /** Attaches the listener and connects unless the handle is already connected. */
    public void attachUpdateListener(String deviceId, S4kUpdateListener listener) {
        S4KDeviceGattCallback callback = callbackFor(deviceId);
        callback.setS4kUpdateListener(listener);
        // A callback that is already connected only has its listener replaced, without a second
        // connect.
        if (!callback.isConnected()) {
            connect(deviceId, callback);
        }
    }

    /** Detaches the listener (it is told onDeviceDetached) and ends the connection. */
    public void removeUpdateListener(String deviceId, S4kUpdateListener listener) {
        S4KDeviceGattCallback callback = callbacks.get(deviceId);
        if (callback != null) {
            callback.removeS4kUpdateListener(listener);
        }
        // The connection is closed even when no callback exists for this address.
        disconnect(deviceId);
    }

    /**
     * The gatt is closed right after disconnect, so no disconnect callback arrives; the callback is
     * marked disconnected here so a later attach connects again.
     */
    @Override
    public void disconnect(String deviceId) {
        super.disconnect(deviceId);
        S4KDeviceGattCallback callback = callbacks.get(deviceId);
        if (callback != null) {
            // Without this flag reset, isConnected would stay true and attachUpdateListener would
            // skip connect.
            callback.mConnected = false;
        }
    }

    public void attachHandleStateListener(String deviceId, HandleStateListener listener) {
        // A null listener clears an existing callback but never creates one; a non-null listener
        // creates the callback if needed.
        if (listener != null || callbacks.containsKey(deviceId)) {
            callbackFor(deviceId).setHandleStateListener(listener);
        }
    }

    public void setByteStreamingListener(String deviceId, ByteStreamingListener listener) {
        if (listener != null || callbacks.containsKey(deviceId)) {
            callbackFor(deviceId).setS4kByteStreamingListener(listener);
        }
    }

    public void setSessionListener(String deviceId, SessionListener listener) {
        if (listener != null || callbacks.containsKey(deviceId)) {
            callbackFor(deviceId).setS4kSessionListener(listener);
        }
    }

    public void readOfflineSessions(String deviceId) {
        S4KDeviceGattCallback callback = callbacks.get(deviceId);
        // Offline sessions are read only over an open connection; otherwise the call returns after
        // logging.
        if (callback == null || !callback.isConnected()) {
            OHCLogger.d(TAG, "readOfflineSessions: handle not connected " + deviceId);
            return;
        }
        callback.readOfflineSessions();
    }

    public void setProfileId(String deviceId, String profileId) {
        // The mapping is kept until replaced, and it applies to sessions retrieved after this
        // call.
        profileIds.put(deviceId, profileId);
    }

    public Handler getUiHandler(String deviceId) {
        S4KDeviceGattCallback callback = callbacks.get(deviceId);
        // Devices never attached have no callback and give null.
        return callback != null ? callback.getBleToUiHandler() : null;
    }

    public BleHandleInfo getHandleInfo(String deviceId) {
        S4KDeviceGattCallback callback = callbacks.get(deviceId);
        return callback != null ? callback.getHandleInfoCached() : null;
    }

    /** Addresses of the attached handles the system reports as connected. */
    public List<String> getConnectedDevices() {
        List<String> connected = new ArrayList<>();
        // Only devices with a callback are checked, so a handle connected by another app but never
        // attached here is not listed.
        for (String deviceId : callbacks.keySet()) {
            if (isDeviceConnected(deviceId)) {
                connected.add(deviceId);
            }
        }
        return connected;
    }
}
