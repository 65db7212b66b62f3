/*
 * Copies intent extras into AddDeviceActivity's @JvmField properties under ARouter's ISyringe
 * contract, and inject must receive an AddDeviceActivity or the cast throws. pageType, deviceId
 * and mac keep their current values when their extra is missing.
 */
package com.norribex.smartpower.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.norribex.smartpower.bean.QrDeviceInfo

public class `AddDeviceActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AddDeviceActivity
        substitute.pageType =
            substitute.intent.getIntExtra("pageType", substitute.pageType)

        // Unlike the other fields, this one becomes null when the extra is absent, and a stored
        // value of another type makes the cast throw.
        substitute.mQrDeviceInfo =
            substitute.intent.getSerializableExtra("qrDeviceInfo") as QrDeviceInfo?

        substitute.deviceId =
            if (null == substitute.intent.extras) substitute.deviceId else substitute.intent.extras!!
                .getString("deviceId", substitute.deviceId)

        substitute.mac =
            if (null == substitute.intent.extras) substitute.mac else substitute.intent.extras!!
                .getString("mac", substitute.mac)

    }
}
