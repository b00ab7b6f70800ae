/*
 * Pairs a discovered BluetoothDevice with the signal strength (RSSI) it was seen at.
 */
package com.philips.cl.di.ohc.kids.ble;

import android.bluetooth.BluetoothDevice;

public class BleDeviceRecord {
    public BluetoothDevice device;
    private int rssi;

    public BleDeviceRecord(BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
    }
}
