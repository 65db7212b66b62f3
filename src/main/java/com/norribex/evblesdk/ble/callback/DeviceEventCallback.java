package com.norribex.evblesdk.ble.callback;

import com.norribex.evblesdk.ble.bleBean.DeviceEventResult;

/**
 * An event the device reports (alarm, charging start or end).
 */
public interface DeviceEventCallback {
    void onDeviceEvent(DeviceEventResult result);
}
