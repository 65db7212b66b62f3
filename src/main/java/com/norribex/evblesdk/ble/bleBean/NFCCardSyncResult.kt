/*
 * Parses an NFC card sync reply: bytes after the first are read as a comma-separated UTF-8 list of
 * card numbers, while a three-byte reply carries only a status code, where 0 means success. All
 * fields are reset before parsing.
 */
package com.norribex.evblesdk.ble.bleBean

import com.norribex.evblesdk.ble.StringUtil
import com.clj.fastble.exception.BleException

/**
 * 功能：nfc卡同步
 */
class NFCCardSyncResult : BaseResult {
    var isSuccess = false // 应答是否合法
    lateinit var cardNos: List<String> //卡号集合
    var result: Boolean = false //是否成功操作

    constructor(notifyResult: NotifyResult) : super(notifyResult)
    /**
     * Gives the lateinit cardNos a value so it can be read without a parsed reply.
     */
    constructor(failedException: BleException) : super(failedException) {
        this.cardNos = emptyList()
    }

    override fun parseResult() {
        isSuccess = false
        result = false
        cardNos = emptyList()

        val resultData = notifyResult.contentData
        if (resultData == null || resultData!!.size < 3)
            return
        isSuccess = true
        //有返回数据时，代表同步成功
        if (resultData.size > 3) {
            // Byte 0 is skipped; for example, following bytes spelling "A1,B2" give cardNos [A1,
            // B2] and result true.
            val byteArray = resultData.copyOfRange(1, resultData.size)
            // 将byte数组转换为String
            val cardNoStr = String(byteArray, Charsets.UTF_8)
            cardNos = cardNoStr.split(",")
            result = true
        } else {

            val value = StringUtil.byteToShortBig(byteArrayOf(resultData[1], resultData[2]))
            if (value == 0.toShort()) {
                result = true
            } else {
                result = false
            }

        }

    }

    override fun toString(): String {
        return "NFCCardSyncResult(cardNos=$cardNos, isSuccess=$isSuccess, result=$result)"
    }
}
