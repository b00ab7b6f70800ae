/*
 * Queues a GATT characteristic read and performs it later. queueRead packs the connection and the
 * characteristic into a two-element array and passes it to BleOperationQueue.enqueue, and
 * onScanStateChanged unpacks that same layout and issues the read. The read goes out only when the
 * connect permission is granted or when no context was given.
 */
package com.philips.cl.di.ohc.kids.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class ReadCharacteristicTask extends BleServiceClient {
    /**
     * A null context here means the permission check is skipped and the read is attempted anyway.
     */
    private Context context4;

    public ReadCharacteristicTask(Context context) {
        super(context);
        this.context4 = context;
    }

    private void readCharacteristicNow(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic) {
        try {
            // Any exception, including one thrown because the gatt is null, ends the call with no
            // read and no report. A denied permission also sends nothing.
            if (context4 == null || ContextCompat.checkSelfPermission(context4, android.Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                bluetoothGatt.readCharacteristic(characteristic);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onScanStateChanged(Object obj) {
        Object[] objects = (Object[]) obj;
        // A null payload, or one with fewer than two elements, is ignored. Elements past index 1
        // are never read.
        if (objects != null && objects.length > 1) {
            BluetoothGatt bluetoothGatt = (BluetoothGatt) objects[0];
            BluetoothGattCharacteristic mCharacteristic = (BluetoothGattCharacteristic) objects[1];

            if (mCharacteristic != null) {
                readCharacteristicNow(bluetoothGatt, mCharacteristic);
            }
        }
    }

    public void queueRead(BluetoothGatt mGatt, BluetoothGattCharacteristic command) {
        Object[] objects = new Object[2];
        objects[0] = mGatt;
        objects[1] = command;
        BleOperationQueue.enqueue(this, objects);
    }
}
