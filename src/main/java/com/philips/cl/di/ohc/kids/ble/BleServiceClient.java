/*
 * Binds BleService from the application context and keeps the bound service in bleService. Work
 * submitted before the bind completes is collected in pendingQueue, then replayed to the service
 * in submission order when the connection arrives. The service later calls onScanStateChanged on
 * its own thread for each posted item. Subclasses submit work through BleOperationQueue.enqueue,
 * which chooses between posting and queueing by whether bleService is set.
 */
package com.philips.cl.di.ohc.kids.ble;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.philips.cl.di.ohc.kids.utils.OHCLogger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of everything whose work runs on the BleService thread. The constructor binds BleService;
 * until it is bound, work is held in pendingQueue (while connecting) and replayed in order by
 * onBleServiceConnected. The service thread hands each item back through onScanStateChanged.
 */
public abstract class BleServiceClient {
    private static final String TAG = "BleServiceClient";

    protected BleService bleService;
    /**
     * CopyOnWriteArrayList lets items be added from other threads while onBleServiceConnected
     * iterates over a snapshot, without a ConcurrentModificationException.
     */
    protected final List<Object> pendingQueue = new CopyOnWriteArrayList<>();
    /** True while the bind is under way, so work arriving meanwhile is queued, not dropped. */
    protected boolean connecting;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // A binder from another implementation is rejected, and bleService then stays null.
            if (!(binder instanceof BleService.BleBinder)) {
                OHCLogger.e(TAG, "Unexpected binder for BleService: " + binder);
                return;
            }
            bleService = ((BleService.BleBinder) binder).getService();
            connecting = false;
            // The held items are replayed before the queue is cleared, so each one is posted once.
            onBleServiceConnected();
            pendingQueue.clear();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // With bleService null again, new work is held in pendingQueue until
            // onServiceConnected runs again.
            bleService = null;
        }
    };

    protected BleServiceClient(Context context) {
        try {
            // bindService's return value becomes connecting. If binding throws, connecting stays
            // false and bleService is never set.
            connecting = context.getApplicationContext().bindService(
                    new Intent(context, BleService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            OHCLogger.e(TAG, "Unable to bind BleService", e);
        }
    }

    /** Runs on the BleService thread with an item given to postToHandler. */
    public abstract void onScanStateChanged(Object item);

    protected void enqueue(Object item) {
        pendingQueue.add(item);
    }

    /** Replays the items queued before the service was bound. */
    protected void onBleServiceConnected() {
        // Items are posted in insertion order, and the service thread runs them in that order.
        for (final Object item : pendingQueue) {
            bleService.postToHandler(this, item);
        }
    }
}
