/*
 * Small checks for charge devices: EV-270 model by substring, and charging state code.
 */
package com.norribex.smartpower.tools

object ChargeDeviceTools {

    fun isEv270Device(deviceType: String):Boolean{
        return deviceType.contains("EV-270")
    }

    fun isCharging(state:Int):Boolean{
        return state==0x02
    }
}
