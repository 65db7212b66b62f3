/*
 * Stand-in for FastBle (com.clj.fastble), which no registry serves: only the members the BLE SDK
 * calls, doing the work on android.bluetooth. See BleManager.
 */
package com.clj.fastble.exception;

/**
 * A failure that is neither a timeout nor a GATT status: no such device, connection or
 * characteristic, or the phone refused the operation.
 */
public class OtherException extends BleException {

    public OtherException(String description) {
        super(102, description);
    }
}
