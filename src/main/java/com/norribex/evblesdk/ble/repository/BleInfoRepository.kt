/*
 * Keeps BLE connection data in MMKV through the MMKVExt delegates, so each assignment is written
 * at once and each read returns the stored value, or empty or 0 when unset. lastDeviceMac is
 * stored under the key lastMac.
 */
package com.norribex.evblesdk.ble.repository

import com.norribex.evblesdk.ble.ext.int_
import com.norribex.evblesdk.ble.ext.string
import com.norribex.evblesdk.ble.utils.SingletonHolderSingleArg
import com.tencent.mmkv.MMKV

/**
 *
 * Description : 蓝牙通信数据本地持久化管理
 */
class BleInfoRepository(prefs: MMKV) {

    var mode: String by prefs.string("mode", "")
    var sn: String by prefs.string("sn", "")
    var key: String by prefs.string("key", "")
    var pid: String by prefs.string("pid", "")
    var vid: String by prefs.string("vid", "")

    //上一次连接的蓝牙设备名称
    var lastName: String by prefs.string("lastName", "")

    //上一次连接的mac地址
    var lastDeviceMac: String by prefs.string("lastMac", "")

    //工作模式，默认为0
    var workMode: Int by prefs.int_("workMode", 0)

    /**
     * The companion passes the constructor reference to SingletonHolderSingleArg, with MMKV as its
     * one argument type.
     */
    companion object: SingletonHolderSingleArg<BleInfoRepository, MMKV>(::BleInfoRepository)
}
