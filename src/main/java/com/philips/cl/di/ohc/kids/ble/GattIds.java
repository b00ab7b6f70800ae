/*
 * Standard GATT UUIDs used for handle discovery, battery and device information.
 */
package com.philips.cl.di.ohc.kids.ble;

import java.util.UUID;

/**
 * Standard Bluetooth SIG GATT numbers the handle shares with any BLE device (16-bit ids on the SIG
 * base UUID). S4kUuids extends this, so the handle's own ids and these are reached through one name.
 */
public interface GattIds {
    /** Client characteristic configuration descriptor (0x2902): enables notifications/indications. */
    UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Battery service and its Battery Level characteristic, which by the standard is a single byte
     * from 0 to 100 percent.
     */
    UUID BATTERY_SERVICE = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    UUID BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

    /**
     * The Device Information service and the three string characteristics read from it during
     * set-up: model, serial and firmware revision.
     */
    UUID DEVICE_INFO_SERVICE = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    UUID MODEL_NUMBER = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb");
    UUID SERIAL_NUMBER = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb");
    UUID FIRMWARE_REVISION = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
}
