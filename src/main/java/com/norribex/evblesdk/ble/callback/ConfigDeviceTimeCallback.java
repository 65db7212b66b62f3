package com.norribex.evblesdk.ble.callback;

import com.norribex.evblesdk.ble.bleBean.DeviceTimeResult;

/**
 * Result of setting the device clock.
 */
public interface ConfigDeviceTimeCallback {
    void onConfigDeviceResult(DeviceTimeResult result);
}
