/*
 * Declares an empty marker interface with no methods.
 */
package com.philips.cl.di.ohc.kids.ble;

public interface BleEventTag {
}
