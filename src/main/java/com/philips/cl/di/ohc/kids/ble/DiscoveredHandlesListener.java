/*
 * Receives the handles found in a scan, keyed by device address.
 */
package com.philips.cl.di.ohc.kids.ble;

import java.util.HashMap;

/**
 * Told at the end of each scan. The map is device address -> jsonhelper.DiscoveredHandle.
 */
public interface DiscoveredHandlesListener {
    void onHandlesDiscovered(HashMap discoveredHandles);
}
