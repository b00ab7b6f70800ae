/*
 * Holds a list of discovered handles and a profile handle string. The list starts as an empty
 * ArrayList, and the setter stores the given list itself, so later changes to that list show
 * through the getter. The profile handle is null until it is set.
 */
package com.philips.cl.di.ohc.kids.ble.jsonhelper;

import java.util.ArrayList;
import java.util.List;

public class S4kDeviceList {
    public List<DiscoveredHandle> getDiscoveredHandles() {
        return discoveredHandles;
    }

    private List<DiscoveredHandle> discoveredHandles = new ArrayList<>();
    private String profileHandle;

    public String getProfileHandle() {
        return profileHandle;
    }

    public void setDiscoveredHandles(List<DiscoveredHandle> discoveredHandles) {
        this.discoveredHandles = discoveredHandles;
    }

    public void setProfileHandle(String profileHandle) {
        this.profileHandle = profileHandle;
    }
}
