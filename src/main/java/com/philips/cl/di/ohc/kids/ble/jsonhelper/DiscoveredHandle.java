/*
 * Holds the address and advertised name of one scanned handle. Gson serializes the two fields
 * under the keys uuid and name.
 */
package com.philips.cl.di.ohc.kids.ble.jsonhelper;

/**
 * One handle seen by the scan, sent to the game inside S4kDeviceList (Gson). uuid is the device
 * address, the id the game passes back to attach.
 */
public class DiscoveredHandle {
    private String uuid;
    /**
     * This stays null when the name could not be read without BLUETOOTH_CONNECT; Gson leaves null
     * fields out of the JSON by default.
     */
    private String name;

    public DiscoveredHandle(String uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }
}
