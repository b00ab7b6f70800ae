/*
 * Receives connect and disconnect notices; BleGattCallback calls it and BleDeviceConnection
 * implements it.
 */
package com.philips.cl.di.ohc.kids.ble;

public interface BleConnectionListener {

    void onConnected();

    void onDisconnected();
}
