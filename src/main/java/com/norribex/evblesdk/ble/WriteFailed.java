package com.norribex.evblesdk.ble;

import com.clj.fastble.exception.BleException;

/**
 * A frame whose write failed, with the reason; handed from the write callback to the SDK's
 * handler thread.
 */
class WriteFailed {
    private final BleException exception;
    private final byte[] bytes;

    WriteFailed(BleException exception, byte[] bytes) {
        this.exception = exception;
        this.bytes = bytes;
    }

    byte[] getBytes() {
        return bytes;
    }

    BleException getException() {
        return exception;
    }
}
