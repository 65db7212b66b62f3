package com.norribex.evblesdk.ble.callback;

import com.norribex.evblesdk.ble.bleBean.DeviceSettingResult;

/**
 * The charger's settings read from the device.
 */
public interface DeviceSettingCallback {
    void getDeviceSetting(DeviceSettingResult result);
}
