/*
 * Five independent callbacks. Connect and disconnect carry the device address, but state, routine
 * length in seconds and firmware version come without it, so the listener cannot tell which handle
 * they came from.
 */
package handlestate;

/**
 * Connection and state changes of one handle, as S4KDeviceGattCallback reports them on the UI
 * looper (attached through S4kBleHelper.attachHandleStateListener; used by the EU data screen).
 * State values are those of S4KDeviceGattCallback.getHandleStateValue (2 = Brushing).
 */
public interface HandleStateListener {
    void onHandleConnected(String deviceAddress);

    void onHandleDisconnected(String deviceAddress);

    void onHandleStateChanged(int state);

    void onRoutineLengthChanged(int routineLengthSeconds);

    void onFirmwareVersionRead(String firmwareVersion);
}
