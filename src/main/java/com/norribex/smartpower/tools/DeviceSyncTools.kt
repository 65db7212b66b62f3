/*
 * Reconciles the BLE SDK's remembered device with the charge devices bound to a user.
 * launchSyncCurrentDevice starts syncCurrentDevice on GlobalScope, which runs the sync on the IO
 * dispatcher. If the remembered MAC is bound to the user, it is kept. Otherwise every connection
 * is dropped, and the first bound charge device becomes the remembered one and is passed to the
 * callback. When no device is bound, the MAC is cleared.
 */
package com.norribex.smartpower.tools

import android.content.Context
import android.text.TextUtils
import com.norribex.evblesdk.ble.EVBleSDK
import com.norribex.smartdb.CemDB
import com.example.cem.temyunhttp.config.HealthNetConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DeviceSyncTools {


    fun launchSyncCurrentDevice(userId: String, context: Context,callback:(String)->Unit={}){
        // GlobalScope ties this work to no lifecycle, so it runs on after the caller is gone.
        GlobalScope.launch {
            syncCurrentDevice(userId,context, callback)
        }
    }
    /**
     * 根据用户信息 同步
     * 设备情况
     * 有设备登录，未断开，不处理
     */
    suspend fun syncCurrentDevice(userId: String, context: Context,callback:(String)->Unit={}) {
        withContext(Dispatchers.IO) {
            //获取上一次登录的设备
            val connectDeviceMac = EVBleSDK.getInstance().lastDeviceMac
            // An empty userId does nothing at all: no disconnect, and the remembered MAC stays.
            if (!TextUtils.isEmpty(userId)) {
                val deviceTypePIds = DeviceTypeTool.getChargeDevicePids()
                val chargeDeviceList = CemDB.getInstance().getChargeDeviceList(
                    HealthNetConfig.getInstance().userID,
                    deviceTypePIds
                )
                //当前设备已在当前用户的绑定名单中，不处理
                if (!TextUtils.isEmpty(connectDeviceMac) && CemDB.getInstance()
                        .getDeviceInfoByMac(userId, connectDeviceMac) != null
                ) {
                    println("设备存在")
                    return@withContext
                }
                println("设备不存在")

                // Disconnects before switching, so the old device stays disconnected even when no
                // replacement is found.
                EVBleSDK.getInstance().disConnectAll()
                val firstDeviceInfo = chargeDeviceList?.getOrNull(0)//取第一个绑定设备
                if (firstDeviceInfo != null) {
                    println("setLastConnectDeviceMac:${firstDeviceInfo.mac}")
                    EVBleSDK.getInstance().lastDeviceMac=firstDeviceInfo.mac
                    // Runs on the IO dispatcher thread, and only when a bound device exists.
                    callback.invoke(firstDeviceInfo.mac)
                }else
                {
                    EVBleSDK.getInstance().lastDeviceMac=""
                }
            }
        }
    }

}
