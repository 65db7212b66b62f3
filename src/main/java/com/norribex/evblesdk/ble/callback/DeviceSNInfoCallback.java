package com.norribex.evblesdk.ble.callback;

import com.norribex.evblesdk.ble.bleBean.DeviceSNInfo;

/**
 * Serial number, key, PID and VID of the connected device.
 */
public interface DeviceSNInfoCallback {
    void deviceSNInfo(DeviceSNInfo deviceSNInfo);
}
