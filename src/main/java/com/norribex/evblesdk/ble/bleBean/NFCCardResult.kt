/*
 * Parses an NFC card reply into flags: byte 0 picks the operation (1 issue a card, 2 enroll a
 * card, 3 delete a card) and the next two bytes hold a status code read through
 * StringUtil.byteToShortBig. parseResult first resets every field, so a reused object never keeps
 * values from an earlier reply.
 */
package com.norribex.evblesdk.ble.bleBean

import com.norribex.evblesdk.ble.StringUtil
import com.clj.fastble.exception.BleException

/**
 * 功能：nfc卡操作结果
 */
class NFCCardResult : BaseResult {
    var isSuccess = false // 应答是否合法
    lateinit var cardNo: String //卡号
    var result: Boolean = false //是否成功操作
    var timeout: Boolean = false //是否超时
    var alreadyAdd: Boolean = false //nfc卡已录入

    constructor(notifyResult: NotifyResult) : super(notifyResult)
    /**
     * Gives the lateinit cardNo a value so it, and toString, can be read without throwing when no
     * reply has been parsed.
     */
    constructor(failedException: BleException) : super(failedException) {
        this.cardNo = ""
    }

    override fun parseResult() {
        isSuccess = false
        result = false
        timeout = false
        alreadyAdd = false
        cardNo = ""

        val resultData = notifyResult.contentData
        // Fewer than three bytes leaves isSuccess false; any reply of three or more bytes counts
        // as well-formed, even with an unknown type byte, which then leaves result false.
        if (resultData == null || resultData!!.size < 3)
            return
        isSuccess = true
        val type = resultData[0]
        //0x01, 用户下发NFC卡
        if (type.toInt() == 1) {
            val value = StringUtil.byteToShortBig(byteArrayOf(resultData[1], resultData[2]))
            // Status 0 means the card was issued and 1 means it was already added; any other code
            // is a plain failure with no extra flag.
            if (value == 0.toShort()) {
                result = true
            } else if (value == 1.toShort()) {
                result = false
                alreadyAdd = true
            } else {
                result = false
            }
        }
        //0x02, 用户录入NFC卡
        else if (type.toInt() == 2) {
            //录入成功时，会返回卡号和录入结果
            if (resultData.size > 3) {
                val byteArray = resultData.copyOfRange(1, resultData.size)
                // 将byte数组转换为String
                cardNo = String(byteArray, Charsets.UTF_8)
                result = true
            } else {
                //录入失败，返回 0x0000 或 0x0001 或 0x0002 表示录入失败
                val value = StringUtil.byteToShortBig(byteArrayOf(resultData[1], resultData[2]))
                if (value == 1.toShort()) {
                    result = false
                    alreadyAdd = true
                } else if (value == 2.toShort()) {
                    result = false
                    timeout = true
                } else {
                    result = false
                }
            }
        }
        //0x03, 用户删除NFC卡
        else if (type.toInt() == 3) {
            //0x0000 为操作成功
            val value = StringUtil.byteToShortBig(byteArrayOf(resultData[1], resultData[2]))
            // Deletion only succeeds on status 0.
            if (value == 0.toShort()) {
                result = true
            } else {
                result = false
            }
        }
    }

    override fun toString(): String {
        return "NFCCardResult(isSuccess=$isSuccess, cardNo='$cardNo', result=$result)"
    }
}
