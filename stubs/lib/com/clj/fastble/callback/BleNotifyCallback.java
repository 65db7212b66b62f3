/*
 * Stand-in for FastBle (com.clj.fastble), which no registry serves: only the members the BLE SDK
 * calls, doing the work on android.bluetooth. See BleManager.
 */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/**
 * Notifications of one characteristic, called on the main thread.
 */
public abstract class BleNotifyCallback {

    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
