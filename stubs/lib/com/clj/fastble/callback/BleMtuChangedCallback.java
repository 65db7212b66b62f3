/*
 * Stand-in for FastBle (com.clj.fastble), which no registry serves: only the members the BLE SDK
 * calls, doing the work on android.bluetooth. See BleManager.
 */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleMtuChangedCallback {

    public abstract void onSetMTUFailure(BleException exception);

    public abstract void onMtuChanged(int mtu);
}
