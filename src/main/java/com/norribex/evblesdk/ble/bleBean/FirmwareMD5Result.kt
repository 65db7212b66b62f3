/*
 * Wraps either a notify result or a BLE exception; parseResult is empty, so no reply fields get
 * parsed.
 */
package com.norribex.evblesdk.ble.bleBean

import com.clj.fastble.exception.BleException

class FirmwareMD5Result : BaseResult {
    constructor(notifyResult: NotifyResult) : super(notifyResult)
    constructor(bleException: BleException) : super(bleException)

    override fun parseResult() {
    }
}
