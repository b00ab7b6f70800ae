/*
 * Queues a characteristic write through BleOperationQueue and sends it later. writeCharacteristic
 * sends the value already stored in the characteristic object, so that value must be set before
 * queueWrite is called.
 */
package com.philips.cl.di.ohc.kids.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

public class WriteCharacteristicTask extends BleServiceClient {


    public WriteCharacteristicTask(Context context) {
        super(context);
    }

    private void writeCharacteristicNow(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic) {
        bluetoothGatt.writeCharacteristic(characteristic);
    }

    @Override
    public void onScanStateChanged(Object o) {
        Object[] arrayObj = (Object[]) o;
        // Unlike the read tasks, this has no null or length check, so a null payload or one with
        // fewer than two elements throws here.
        writeCharacteristicNow((BluetoothGatt) arrayObj[0], (BluetoothGattCharacteristic) arrayObj[1]);
    }

    public void queueWrite(BluetoothGatt mGatt, BluetoothGattCharacteristic command) {
        BleOperationQueue.enqueue(this, new Object[]{mGatt, command});
    }
}
