package com.norribex.evblesdk.ble.callback;

/**
 * The phone refused to write to the device's characteristic.
 */
public interface GattWriteCharacteristicFailCallback {
    void gattWriteCharacteristicFail();
}
