package com.norribex.evblesdk.ble.callback;

/**
 * Result of one command; T is the reply's parser.
 */
public interface BleResultCallback<T> {
    void onBleResult(T result);
}
