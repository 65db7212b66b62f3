/*
 * Lists the product ids treated as charge devices: the EV charger variants, plus PW1200 in the
 * wider set. isChargeDevice checks a pid against that wider list, while the type check goes to
 * DeviceEnum instead.
 */
package com.norribex.smartpower.tools

import com.norribex.smartpower.powerEnum.DeviceEnum

object DeviceTypeTool {


    /**
     * 获取EV充电设备
     */
    fun getEVChargeDevicePids():ArrayList<String>{
        // A new list is built on each call, so a caller may change it without affecting others.
        return arrayListOf<String>(
            DeviceEnum.EV_230A.pid,
            DeviceEnum.EV_230B.pid,
            DeviceEnum.EV_230C.pid,
            DeviceEnum.EV_230D.pid,
            DeviceEnum.EV_230E.pid,
            DeviceEnum.EV_270A.pid,
            DeviceEnum.EV_270B.pid,
            DeviceEnum.EV_270C.pid,
            DeviceEnum.EV_230U32W.pid,
            DeviceEnum.EV_230U40W.pid,
            DeviceEnum.EV_230U50H.pid,
            DeviceEnum.EV_230E16W.pid,
            DeviceEnum.EV_230E32W .pid,
            DeviceEnum.EV_230C16W.pid,
            DeviceEnum.EV_230C32W.pid,
            DeviceEnum.EV_270U32W.pid,
            DeviceEnum.EV_270U40W.pid,
            DeviceEnum.EV_270U50H.pid,
            DeviceEnum.EV_270E16W.pid,
            DeviceEnum.EV_270E32W.pid,
            DeviceEnum.EV_270C16W.pid,
            DeviceEnum.EV_270C32W.pid,
            DeviceEnum.EV_280U80H.pid,
        )
    }

    /**
     * 获取充电设备PID
     */
    fun getChargeDevicePids(): List<String> {
        //获取充电设备
        return getEVChargeDevicePids()+DeviceEnum.PW1200.pid
    }

    /**
     * Rebuilds both lists on every call, and matches only by exact string equality.
     */
    fun isChargeDevice(pid:String):Boolean{
        return getChargeDevicePids().contains(pid)
    }

    /**
     * Works from a device type string rather than a pid, so the lists above are not consulted.
     */
    fun isChargeDeviceByType(deviceType:String):Boolean{
         return DeviceEnum.isEVType(deviceType)
    }
}
