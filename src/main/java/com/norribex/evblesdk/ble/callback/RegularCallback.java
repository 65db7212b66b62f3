package com.norribex.evblesdk.ble.callback;

import com.norribex.evblesdk.ble.bleBean.DevAlarmResult;

/**
 * Timed-charging setting written to or read from the device.
 */
public interface RegularCallback {
    void onRegularCallback(DevAlarmResult result);
}
