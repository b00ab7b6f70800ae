/*
 * Receives each device a scan finds, then an end-of-scan signal.
 */
package com.philips.cl.di.ohc.kids.ble;

public interface BleScanListener {

    void onDeviceFound(BleDeviceRecord bleDeviceRecord);

    void onScanFinished();
}
