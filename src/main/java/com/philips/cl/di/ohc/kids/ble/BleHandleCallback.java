/*
 * Callbacks for read, write and notify results, each tagged with a service id.
 */
package com.philips.cl.di.ohc.kids.ble;

public interface BleHandleCallback {

    void onHandleRead(String serviceId, String data);

    void onHandleWritten(String serviceId, String responseData);

    void onHandleNotified(String serviceId, String data);
}
