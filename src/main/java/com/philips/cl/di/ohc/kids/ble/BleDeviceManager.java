/*
 * Base class for managing BLE devices of one kind: a subclass supplies the service UUIDs to scan
 * for, and this class keeps one BleDeviceConnection per device address in a concurrent map. init
 * must run first, since it sets the context and creates the map and the scanner that the other
 * methods use. Connection requests go through BleDeviceConnection and so through BleService's BLE
 * thread. State, permission and adapter checks query the system Bluetooth manager directly.
 */
package com.philips.cl.di.ohc.kids.ble;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.task.TaskHandler;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BleDeviceManager {
    private final String tag = BleDeviceManager.class.getSimpleName();
    /**
     * Keyed by device address and holding BleDeviceConnection values; the map is a raw type, so
     * each read casts.
     */
    protected ConcurrentHashMap connections;
    protected BleScanner scanner;
    protected TaskHandler taskHandler;

    protected Context context;

    protected BleDeviceManager() {
    }

    protected abstract UUID[] getServiceUuids();

    public void init(Context context, TaskHandler taskHandler) {
        this.context = context;
        this.taskHandler = taskHandler;

        connections = new ConcurrentHashMap(5);
        scanner = new BleScanner(this.context);

        // Check whether the app has permission to access bluetooth services
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED) {
            // The service is started only when scan permission is granted and the app is in the
            // foreground; otherwise init returns without starting it.
            if (!OHCApplication.getInstance().isAppInForeground) {
                return;
            }
            context.startForegroundService(new Intent(context, BleService.class));
        }
    }

    public void connect(final String deviceId, final BleGattCallback mGattCallback) {

        // A known device reuses its connection object after its current GATT is closed, so each
        // call ends in a fresh connectGatt with autoConnect false.
        BleDeviceConnection connectionManager = (BleDeviceConnection) connections.get(deviceId);
        if (connectionManager == null) {

            connectionManager = new BleDeviceConnection(context,
                    deviceId);
            connections.put(deviceId, connectionManager);
        } else {
            connectionManager.closeGatt();
        }
        connectionManager.requestConnect(mGattCallback, false);
    }

    public void disconnectAll() {
        // Closes every connection's GATT directly on the calling thread, bypassing the BLE thread,
        // and leaves the entries in the map for connect to reuse.
        Iterator it = connections.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            BleDeviceConnection deviceConnection = (BleDeviceConnection) pair.getValue();
            if (deviceConnection != null) {
                deviceConnection.releaseGatt();
            }
        }
    }

    public void disconnect(final String deviceId) {
        BleDeviceConnection connectionManager = (BleDeviceConnection) connections.get(deviceId);
        if (connectionManager == null) {
            OHCLogger.d(tag, "Disconnect not accepted, no connectionManager exists with device_id.");
            return;
        }
        // Unlike disconnectAll, this posts a request, so the GATT is closed later on the BLE
        // thread.
        connectionManager.requestDisconnect();
    }

    public int getConnectionState(final String deviceId) {
        final BluetoothManager mBluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);

        final BluetoothAdapter mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            OHCLogger.e(tag, "Unable to obtain a BluetoothAdapter.");
            // 0 equals BluetoothProfile.STATE_DISCONNECTED, so a missing adapter or permission
            // reads as disconnected to isDeviceConnected.
            return 0;
        }

        // getRemoteDevice throws IllegalArgumentException for a malformed address, so deviceId
        // must be a valid address such as 00:11:22:33:44:55.
        final BluetoothDevice bluetoothDevice = mBluetoothAdapter.getRemoteDevice(deviceId);

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return 0;
        }

        return mBluetoothManager.getConnectionState(bluetoothDevice, BluetoothProfile.GATT);
    }

    public boolean isBluetoothEnabled() {
        final BluetoothManager mBluetoothManager =
                (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = mBluetoothManager.getAdapter();
        // A device without a Bluetooth adapter reports false.
        if (bluetoothAdapter != null) {
            return bluetoothAdapter.isEnabled();
        }
        return false;
    }

    public boolean hasScanPermissions() {
        boolean scanPermissionEnabled = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
         // The scan permission is what scanning needs; the connect permission alone is not enough.
         return scanPermissionEnabled;
    }

    /**
     * Method to check whether the device is connected.
     *
     * @param deviceId Device id.
     * @return True if the device is connected.
     */
    public boolean isDeviceConnected(final String deviceId) {
        return BluetoothProfile.STATE_CONNECTED == getConnectionState(deviceId);
    }

    /**
     * Request for enabling the bluetooth.
     *
     * @param requestCode Request code for the activity.
     * @param activity    Activity instance.
     */
    public void requestBluetoothEnable(final int requestCode, final Activity activity) {
        OHCLogger.d(tag, "Request for Enabling Bluetooth");
        try {
            // Without the connect permission nothing happens and no error is shown; any exception
            // from the request becomes a toast plus a log entry.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                requestEnable(requestCode, activity);
            }
        } catch (Exception exception) {
            Toast.makeText(activity, "Bluetooth not supported!!!", Toast.LENGTH_SHORT).show();
            OHCLogger.e(tag, "Error enabling bluetooth", exception);
        }
    }

    private void requestEnable(int requestCode, Activity activity) {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The system shows its own enable prompt; this returns without waiting for the user's
        // answer.
        activity.startActivity(enableBtIntent);
    }

    public void startScanning() {
        // Scanning needs both an enabled adapter and the scan permission; if either is missing the
        // call returns without scanning and without telling the caller.
        if (!isBluetoothEnabled()) {
            return;
        }
        if (!hasScanPermissions()) {
            return;
        }
        scanner.startBleScan(getServiceUuids());
    }
}
