/*
 * Copies the route arguments into the fields of ElectricDeviceSetFragment when ARouter injects it.
 * Each missing key leaves the field's current value, except deviceOnline, which becomes null.
 */
package com.norribex.smartpower.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.norribex.smartpower.bean.EvDeviceConnectStatus

// ARouter looks this injector up by the name "<target class>$$ARouter$$Autowired"
class `ElectricDeviceSetFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val target = `object` as ElectricDeviceSetFragment
        // arguments!! requires that the fragment was given an arguments bundle.
        target.deviceId = target.arguments!!.getString(
            "deviceId", target.deviceId
        )
        target.mac = target.arguments!!.getString(
            "mac", target.mac
        )
        target.CommunicationType = target.arguments!!.getInt(
            "CommunicationType", target.CommunicationType
        )
        target.deviceOnline = target.arguments!!.getSerializable(
            "deviceOnline"
        ) as EvDeviceConnectStatus?


    }
}
