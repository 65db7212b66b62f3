package com.norribex.evblesdk.ble.callback;

/**
 * Result of writing the serial number: true when the device accepted it.
 */
public interface ConfigSNCallback {
    void configSN(boolean success);
}
