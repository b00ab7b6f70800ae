/*
 * Holds the values cached for one connected handle and clears them all at once when the connection
 * ends.
 */
package com.philips.cl.di.ohc.kids.ble;

/**
 * Values last read from one connected handle (S4KDeviceGattCallback.getHandleInfoCached), cleared
 * on disconnect. Read by the hamburger menu to show the firmware-update row.
 */
public class BleHandleInfo {
    public int handleState;
    public int routineLength;
    public String firmwareVersion;
    /** The handle offers the firmware-update service. */
    public boolean fwUpgradeAvailable;

    /**
     * This restores the defaults, so a reader after a disconnect sees zeros, a null firmware and
     * no upgrade row.
     */
    public void reset() {
        handleState = 0;
        routineLength = 0;
        firmwareVersion = null;
        fwUpgradeAvailable = false;
    }
}
