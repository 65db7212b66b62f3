package com.norribex.evblesdk.ble.callback

import com.norribex.evblesdk.ble.bleBean.NFCSwitchResult

/**
 *
 * Description : 读取设备当前是否开启NFC功能
 */
interface ReadNFCControlCallback {

    /**
     *
     * 获取是否开启nfc功能的结果
     */
    fun onReadNFCResult(result: NFCSwitchResult)
}
