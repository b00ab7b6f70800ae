/*
 * Manages one GATT connection to a device address, routing connect and disconnect requests through
 * BleService so the GATT work runs on its BLE thread. requestConnect and requestDisconnect pack a
 * request into an Object array and post it with postToHandler, or hold it in the inherited pending
 * queue while the service is still being bound. onScanStateChanged later unpacks the request on
 * that thread. The BleGattCallback passed to requestConnect gets this object as its listener, so
 * onConnected and onDisconnected keep the connected flag current, and a disconnect closes the GATT
 * object.
 */
package com.philips.cl.di.ohc.kids.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.philips.cl.di.ohc.kids.utils.OHCLogger;

import java.lang.reflect.Method;

/**
 * Connection to a single BLE device; connect and disconnect requests run on the BLE service thread.
 */
public class BleDeviceConnection extends BleServiceClient implements BleConnectionListener {
	/**
	 * Latest GATT object returned by connectGatt; closeGatt and requireGatt act on it.
	 */
	private BluetoothGatt gatt;

    private String deviceAddress;
    private Context context2;
    /**
     * Set only by the onConnected and onDisconnected callbacks, never by the request methods.
     */
    private boolean connected;

    private static final String TAG = "a";

    public BleDeviceConnection(final Context applicationContext, final String deviceAddress) {
        super(applicationContext);
        if(applicationContext == null || deviceAddress == null) {
            throw new IllegalArgumentException("App Context or bleDevice none of these should not be null.");
        }

        this.context2 = applicationContext;
        this.deviceAddress = deviceAddress;
    }

    /**
     * Make a connection attempt to BLE device
     *
     */
    private void connectInternal(final BleGattCallback mGattCallback, final boolean autoConnect) {
        final BluetoothManager mBluetoothManager = (BluetoothManager) context2.getSystemService(Context.BLUETOOTH_SERVICE);
        if (mBluetoothManager == null) {
            OHCLogger.e(TAG, "Unable to initialize BluetoothManager.");
            return;
        }

        final BluetoothAdapter mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            OHCLogger.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return;
        }
        OHCLogger.d(TAG, "mBluetoothAdapter is not null, mBluetoothDeviceAddress is: " + deviceAddress);

        // Any earlier GATT object is closed first, so a repeat connect doesn't leave it open
        // alongside the new one.
        if(gatt != null) {
            requireGatt();
        }
        BluetoothDevice bluetoothDevice = mBluetoothAdapter.getRemoteDevice(deviceAddress);
        // With autoConnect false, as BleDeviceManager.connect passes, the stack tries a direct
        // connection; true lets it connect whenever the device shows up. Results arrive on
        // mGattCallback.
        gatt = bluetoothDevice.connectGatt(context2, autoConnect, mGattCallback);
        OHCLogger.d(TAG, "mBluetoothGatt is:" + gatt);
    }

    private void requireGatt() {
        if (gatt == null) {
            OHCLogger.e(TAG, "BluetoothAdapter not initialized");
            return;
        }
        closeGatt();
    }

    /**
     * Calls a public no-argument method named refresh on the runtime class of gatt through
     * reflection and logs whether it returned true; a missing method or any failure in the call is
     * caught and only logged.
     */
    private void refreshDeviceCache(BluetoothGatt gatt) {
        try {
            final Method localMethod = gatt.getClass().getMethod("refresh", new Class[0]);
            if (localMethod != null) {
                final boolean bool = ((Boolean) localMethod.invoke(gatt, new Object[0])).booleanValue();
                OHCLogger.d(TAG, "Bluetooth device Cache " + ((bool) ? "cleared" : "not cleared"));
                return;
            }
        } catch (final Exception localException) {
            OHCLogger.e(TAG, "An exception occured while refreshing device");
        }
    }

    @Override
    public void onConnected() {
        connected = true;
    }

    @Override
    public void onDisconnected() {
        connected = false;
        // A disconnect reported by the GATT callback also releases the GATT object here, on
        // whatever thread delivers that callback rather than the BLE thread.
        closeGatt();
    }

    @Override
    public void onScanStateChanged(final Object event) {
        // The payload is either {true, callback, autoConnect} from requestConnect or {false} from
        // requestDisconnect; the first element picks the branch.
        Object[] data = (Object[]) event;
        if(data != null && data.length >0) {
            if((Boolean)data[0]) {
                connectInternal((BleGattCallback)data[1], (Boolean)data[2]);
            } else {
                requireGatt();
            }
        }
    }

    @Override
    protected void onBleServiceConnected() {
        // Replays requests that were queued before the service was bound, in queue order, onto the
        // BLE thread.
        for (final Object item : pendingQueue) {
            bleService.postToHandler(this, item);
        }
    }

    /**
     * Request BLE connection
     *
     * @param callback - Callback to fetch service response
     * @param auto - Whether the connection is made automatically once the device is available
     */
    public void requestConnect(final BleGattCallback callback, final boolean auto){
        if(callback != null) {
            callback.setDeviceConnectionListener(this);
        } else {
            throw new NullPointerException("The BleGattCallback can not be null.");
        }
        // Example: requestConnect(cb, false) posts {true, cb, false}, which onScanStateChanged
        // turns into connectInternal(cb, false).
        Object[] data = new Object[]{true, callback, auto};
        if (bleService != null) {
            bleService.postToHandler(this, data);
        } else {
            // With no service yet, the request is kept only while a bind is in progress; otherwise
            // it is not kept.
            if (connecting) {
                enqueue(data);
            }
        }
    }

    /**
     * Disconnect BLE connection
     */
    public void requestDisconnect() {
        Object[] data = new Object[]{false};
        if (bleService != null) {
            bleService.postToHandler(this, data);
        } else {
            if (connecting) {
                enqueue(data);
            }
        }
    }

    /**
     * Release gatt object
     */
    public void releaseGatt() {
        closeGatt();
    }

    /**
     * Get bluetooth address
     * 
     * @return device address
     */
    public String getDeviceAddress() {
		return deviceAddress;
	}

    /**
     * Get connection state
     */
    public boolean isConnected() {
        return connected;
    }

    /**
     * Close connection
     */
    public void closeGatt() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            refreshDeviceCache(gatt);
        }
    }
}
