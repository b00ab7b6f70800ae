/*
 * Runs one BLE scan at a time on the system LE scanner and reports each advertising device to the
 * current listener. The scan ends after SCAN_PERIOD_MS or on a scan failure, and both paths go
 * through finishScan. finishScan stops the scanner, clears activeScanner so the next startBleScan
 * can run, and calls onScanFinished. startBleScan and finishScan are synchronized, so
 * activeScanner is read and written under one lock.
 */
package com.philips.cl.di.ohc.kids.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import com.philips.cl.di.ohc.kids.utils.OHCLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * One BLE scan at a time, filtered on the given service UUIDs. Each device seen is reported to the
 * listener; after SCAN_PERIOD_MS the scan stops and onScanFinished is called. The S4kBleHelper
 * timer starts a scan every 10 s, so a scan ends before the next one starts.
 */
public class BleScanner {
    private static final String TAG = "BleScanner";
    static final long SCAN_PERIOD_MS = 5000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BleScanListener listener;
    /**
     * This is non-null only between a successful startScan and finishScan, and it is the single
     * flag that blocks overlapping scans.
     */
    private BluetoothLeScanner activeScanner;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // The listener is read once into a local, so a concurrent setScanListener(null)
            // between the check and the call cannot cause a null dereference.
            BleScanListener l = listener;
            if (l != null && result.getDevice() != null) {
                l.onDeviceFound(new BleDeviceRecord(result.getDevice(), result.getRssi()));
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // Batched results are replayed one by one through onScanResult, so batch and single
            // delivery reach the listener the same way; the callback type passed is not read.
            for (ScanResult result : results) {
                onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            OHCLogger.e(TAG, "Scan failed: " + errorCode);
            // A failed scan still ends through finishScan, so the listener always gets
            // onScanFinished, and the pending stop timer is removed.
            finishScan();
        }
    };

    /**
     * One Runnable instance is kept so that removeCallbacks in finishScan can cancel exactly the
     * delayed stop posted by startBleScan.
     */
    private final Runnable stopRunnable = this::finishScan;

    public BleScanner(Context context) {
        this.context = context;
    }

    public void setScanListener(BleScanListener listener) {
        this.listener = listener;
    }

    public synchronized void startBleScan(UUID[] serviceUuids) {
        if (activeScanner != null) {
            // A second call while a scan runs is ignored and does not restart it.
            return; // a scan is running; its results are reported when it ends
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        BluetoothLeScanner scanner = adapter != null ? adapter.getBluetoothLeScanner() : null;
        // Bluetooth being off or absent leaves no scanner; the call then returns without scanning
        // and without calling onScanFinished.
        if (scanner == null) {
            OHCLogger.e(TAG, "No BLE scanner available");
            return;
        }
        List<ScanFilter> filters = new ArrayList<>();
        // Each UUID becomes its own filter, and the system treats a list of filters as OR. A null
        // array leaves the list empty, which scans without filtering.
        if (serviceUuids != null) {
            for (UUID uuid : serviceUuids) {
                filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(uuid)).build());
            }
        }
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        try {
            scanner.startScan(filters, settings, scanCallback);
        } catch (SecurityException e) {
            // BLUETOOTH_SCAN not granted
            OHCLogger.e(TAG, "Scan not permitted", e);
            return;
        }
        // activeScanner is set only after startScan succeeds, so a refused start leaves no scan
        // marked as running.
        activeScanner = scanner;
        // The stop is posted on the main looper, so the timed finishScan and its onScanFinished
        // run on the main thread.
        handler.postDelayed(stopRunnable, SCAN_PERIOD_MS);
    }

    private synchronized void finishScan() {
        // Cancelling the timer here matters when a failure finishes the scan early; otherwise a
        // later startBleScan's scan could be stopped by the old runnable.
        handler.removeCallbacks(stopRunnable);
        if (activeScanner != null) {
            try {
                activeScanner.stopScan(scanCallback);
            } catch (Exception e) {
                OHCLogger.e(TAG, "Unable to stop scan", e);
            }
        }
        // activeScanner is cleared even when stopScan throws, so a failed stop cannot block every
        // later scan.
        activeScanner = null;
        BleScanListener l = listener;
        if (l != null) {
            l.onScanFinished();
        }
    }
}
