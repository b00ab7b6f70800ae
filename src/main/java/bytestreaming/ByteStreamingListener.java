package bytestreaming;

import com.philips.cl.di.ohc.kids.ble.S4KDeviceGattCallback;

import java.util.UUID;

/**
 * Firmware-update byte streaming of one handle (S4kBleHelper.attachByteStreamingListener).
 * Called on the UI looper by S4KDeviceGattCallback.
 */
public interface ByteStreamingListener {
    /** The FW update service appeared (both ack notifications enabled) or went away. */
    void onServiceAvailabilityChanged(S4KDeviceGattCallback device, boolean available);

    /** Result of S4KDeviceGattCallback.readStreamingData. */
    void onDataRead(UUID characteristic, byte[] data);

    /** An RX/TX ack notification. */
    void onDataNotified(UUID characteristic, byte[] data);
}
