package com.norribex.evblesdk.ble.callback;

import com.norribex.evblesdk.ble.WifiConfig;

/**
 * Result of sending Wi-Fi name and password to the device.
 */
public interface ConfigWifiCallback {
    void configResult(WifiConfig wifiConfig);
}
