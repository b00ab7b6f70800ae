/*
 * Listens for the system Bluetooth state broadcast and turns only the final on and off states into
 * calls on two optional listeners. Both calls are posted to a Handler on the looper given at
 * construction, so listeners run on that thread rather than on the broadcast thread. Either
 * listener may be replaced or set to null at any time, and each is read once per event.
 */
package com.philips.cl.di.ohc.kids.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.philips.cl.di.ohc.kids.euData.EuDataFetchCallback;

/**
 * Reports Bluetooth on/off (ACTION_STATE_CHANGED, registered at runtime by S4kBleHelper) to the
 * game as onCentralManagerStateUpdated("{\"isEnabled\": true|false}") and to the EU data screen
 * (off = onFetchCompleted, on = onFetchStarted), both on the given looper.
 */
public class BluetoothStateReceiver extends BroadcastReceiver {
    private S4kUpdateListener updateListener;
    /**
     * This is null unless the EU data screen has set it; events then reach only the update
     * listener.
     */
    private EuDataFetchCallback stateListener;
    private final Handler handler;

    public BluetoothStateReceiver(S4kUpdateListener updateListener, Looper looper) {
        this.updateListener = updateListener;
        // The handler is fixed at construction, so every later event is delivered on this looper.
        this.handler = new Handler(looper);
    }

    public void setUpdateListener(S4kUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void setStateListener(EuDataFetchCallback stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored, so registering this receiver under a wider
        // filter causes no calls.
        if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        // A missing extra reads as BluetoothAdapter.ERROR, which the next check drops.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state != BluetoothAdapter.STATE_ON && state != BluetoothAdapter.STATE_OFF) {
            return; // turning on/off: wait for the final state
        }
        // enabled is computed before posting because the lambda needs a final value.
        final boolean enabled = state == BluetoothAdapter.STATE_ON;
        handler.post(() -> {
            S4kUpdateListener listener = updateListener;
            if (listener != null) {
                // String.format renders the boolean as true or false, so STATE_OFF produces
                // {"isEnabled": false}.
                listener.onCentralManagerStateUpdated(String.format("{\"isEnabled\": %s}", enabled));
            }
            EuDataFetchCallback callback = stateListener;
            if (callback != null) {
                if (enabled) {
                    callback.onFetchStarted();
                } else {
                    // In the same example, the EU screen gets onFetchCompleted for Bluetooth
                    // turning off.
                    callback.onFetchCompleted();
                }
            }
        });
    }
}
