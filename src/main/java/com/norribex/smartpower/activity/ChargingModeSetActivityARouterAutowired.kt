/*
 * Copies launch extras into a ChargingModeSetActivity: deviceId, mac and CommunicationType keep
 * their current values when absent, and deviceOnline is read as a Serializable that may be null.
 */
package com.norribex.smartpower.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.norribex.smartpower.bean.EvDeviceConnectStatus

class `ChargingModeSetActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than ChargingModeSetActivity throws ClassCastException here.
        target as ChargingModeSetActivity
        target.deviceId = target.intent.extras?.getString("deviceId", target.deviceId)?:target.deviceId
        target.mac = target.intent.extras?.getString("mac", target.mac)?:target.mac
        target.deviceOnline = target.intent.getSerializableExtra("deviceOnline") as EvDeviceConnectStatus?
        target.CommunicationType = target.intent.getIntExtra("CommunicationType", target.CommunicationType)
    }
}
