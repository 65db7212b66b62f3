package com.norribex.evblesdk.ble.callback

import com.norribex.evblesdk.ble.bleBean.NFCSwitchResult

/**
 *
 * Description : 设置设备是否开启nfc功能
 */
interface ConfigNFCControlCallback {
    /**
     *
     * 获取是否开启nfc功能的结果
     */
    fun onConfigNFCResult(result: NFCSwitchResult)
}
