/*
 * Parses the reply to the NFC on/off switch: only a payload of exactly two bytes is accepted, and
 * those two bytes become the status code in result.
 */
package com.norribex.evblesdk.ble.bleBean

import com.norribex.evblesdk.ble.StringUtil
import com.clj.fastble.exception.BleException

/**
 * 功能：nfc功能开关
 */
class NFCSwitchResult : BaseResult {
    var isSuccess = false // 应答是否合法
    var result: Short = 0 //是否成功操作、0x0000 成功 、 0x0001：初始化NFC硬件异常


    constructor(notifyResult: NotifyResult) : super(notifyResult)
    constructor(failedException: BleException) : super(failedException)

    override fun parseResult() {
        isSuccess = false

        val resultData = notifyResult.contentData
        // On a wrong length only isSuccess is cleared; result keeps whatever value it held before.
        if (resultData == null || resultData!!.size != 2)
            return
        isSuccess = true

        result = StringUtil.byteToShortBig(resultData)

    }
}
