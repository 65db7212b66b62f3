/*
 * Stand-in for FastBle (com.clj.fastble), which no registry serves: only the members the BLE SDK
 * calls, doing the work on android.bluetooth. See BleManager.
 */
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

/**
 * Progress of a scan, called on the main thread: each matching device once, then the list.
 */
public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
