/*
 * Base GATT callback that remembers the GATT object and device address and keeps a connected flag.
 * It forwards connect and disconnect events to the listener that
 * BleDeviceConnection.requestConnect installs.
 */
package com.philips.cl.di.ohc.kids.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;

public abstract class BleGattCallback extends BluetoothGattCallback {
    private BleConnectionListener mDeviceConnectionListener;
    protected BluetoothGatt mGatt;
    protected boolean mConnected = false;
    protected String mDeviceAddress = null;

    public boolean isConnected() {
        return mConnected;
    }

    @Override
    public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {

        // The GATT object and address are saved only on success, but the state branch below runs
        // for any status. A failed attempt reporting STATE_DISCONNECTED therefore still calls
        // onDisconnected, while other states such as connecting change nothing.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            this.mGatt = gatt;
            mDeviceAddress = gatt.getDevice().getAddress();
        }
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            mConnected = true;
            if (mDeviceConnectionListener != null) {
                mDeviceConnectionListener.onConnected();
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            mConnected = false;
            if (mDeviceConnectionListener != null) {
                mDeviceConnectionListener.onDisconnected();
            }
        }

    }

    public void setDeviceConnectionListener(final BleConnectionListener bleConnectionListener) {
        mDeviceConnectionListener = bleConnectionListener;
    }

}
