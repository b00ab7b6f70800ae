/*
 * Follows the same queue-then-run pattern as the characteristic read, but for a descriptor.
 * queueReadDescriptor enqueues a {gatt, descriptor} array, and onScanStateChanged reads it back by
 * position. No permission check or exception handling wraps the read.
 */
package com.philips.cl.di.ohc.kids.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;

public class ReadDescriptorTask extends BleServiceClient {

    public ReadDescriptorTask(Context context) {
        super(context);
    }

    private void readDescriptorNow(BluetoothGatt bluetoothGatt,
                                         BluetoothGattDescriptor descriptor) {
        bluetoothGatt.readDescriptor(descriptor);
    }

    @Override
    public void onScanStateChanged(Object o) {
        Object[] arrayObj = (Object[]) o;

        // Payloads that are null, have fewer than two elements or carry a null descriptor are
        // dropped. A null gatt still reaches readDescriptor and throws a NullPointerException.
        if (arrayObj != null && arrayObj.length > 1) {
            BluetoothGatt bluetoothGatt = (BluetoothGatt) arrayObj[0];
            BluetoothGattDescriptor characteristic = (BluetoothGattDescriptor) arrayObj[1];

            if (characteristic != null) {
                readDescriptorNow(bluetoothGatt, characteristic);
            }
        }
    }

    public void queueReadDescriptor(BluetoothGatt mGatt,
                                 BluetoothGattDescriptor command) {

        BleOperationQueue.enqueue(this, new Object[]{mGatt, command});
    }
}
