package com.norribex.evblesdk.ble.callback;

/**
 * Result of writing the device key: true when the device accepted it.
 */
public interface ConfigKeyCallback {
    void configKey(boolean success);
}
