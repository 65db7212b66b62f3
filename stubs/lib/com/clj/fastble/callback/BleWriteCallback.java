/*
 * Stand-in for FastBle (com.clj.fastble), which no registry serves: only the members the BLE SDK
 * calls, doing the work on android.bluetooth. See BleManager.
 */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/**
 * Progress of a write, called on the main thread: once per packet written (current of total).
 */
public abstract class BleWriteCallback {

    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
