package com.norribex.evblesdk.ble.callback;

import com.norribex.evblesdk.ble.bleEnum.BleState;

/**
 * Link state changes of the last connected device.
 */
public interface ConnectDeviceCallback {
    void deviceState(String mac, BleState bleState);
}
