/*
 * Reports whether a scan started, each device as it is found, and all found devices when the scan
 * ends.
 */
package com.norribex.evblesdk.ble.callback;

import android.bluetooth.BluetoothDevice;

import java.util.List;

/**
 * Progress of a scan for devices.
 */
public interface BluetoothScanCallback {
    void onScanStarted(boolean success);

    void onScanning(BluetoothDevice device);

    void onScanFinished(List<BluetoothDevice> devices);
}
