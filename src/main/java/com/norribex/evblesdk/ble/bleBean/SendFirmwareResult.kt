/*
 * Reads the acknowledgement for a sent firmware packet, whose two-byte payload is the sequence
 * number of the previous packet.
 */
package com.norribex.evblesdk.ble.bleBean

import com.norribex.evblesdk.ble.StringUtil
import com.clj.fastble.exception.BleException

/**
 * 功能：升级发送固件包的应答
 */
class SendFirmwareResult : BaseResult {

    var isSuccess: Boolean = false
    var result: Int = 0 //上一包数据的序号

    constructor(notifyResult: NotifyResult) : super(notifyResult)

    constructor(bleException: BleException) : super(bleException)

    override fun parseResult() {
        // Needs a legal notify with exactly two payload bytes, otherwise no field changes; a
        // sequence number of 0 leaves isSuccess false.
        if (notifyResult.contentData != null && notifyResult.isLegal && notifyResult.contentData.size == 2) {
            this.result = StringUtil.byteToShortBig(notifyResult.contentData).toInt()
            isSuccess = result > 0
        }
    }
}
