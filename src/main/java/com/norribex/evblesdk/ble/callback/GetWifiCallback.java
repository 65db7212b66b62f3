package com.norribex.evblesdk.ble.callback;

import com.norribex.evblesdk.ble.bleBean.WifiBean;

/**
 * Wi-Fi settings read from the device; null when the read failed.
 */
public interface GetWifiCallback {
    void wifiCallback(WifiBean wifiBean);
}
