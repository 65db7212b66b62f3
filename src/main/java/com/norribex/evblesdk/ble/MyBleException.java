/*
 * Adds three error codes of this SDK (notify timeout, parse error, firmware already sending) to
 * the fastble BleException.
 */
package com.norribex.evblesdk.ble;

import com.clj.fastble.exception.BleException;

public class MyBleException extends BleException {

    public static final int ERROR_CODE_NOTIFY_TIMEOUT = 103;

    public static final int ERROR_ParseError = 104;

    public static final int ERROR_IsSendFirmware = 105;

    public MyBleException(int code, String description) {
        super(code, description);
    }
}
