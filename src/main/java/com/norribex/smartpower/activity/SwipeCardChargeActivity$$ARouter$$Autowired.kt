/*
 * Copies the "deviceId" and "mac" extras from a SwipeCardChargeActivity's launch intent into its
 * matching fields, and keeps each field's current value when that extra is absent.
 */
package com.norribex.smartpower.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `SwipeCardChargeActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any other target type.
        val substitute = target as SwipeCardChargeActivity
        // When the extras bundle is null, the elvis operator keeps the existing value.
        substitute.deviceId = substitute.intent.extras?.getString("deviceId", substitute.deviceId)?:substitute.deviceId
        substitute.mac = substitute.intent.extras?.getString("mac", substitute.mac)?:substitute.mac
    }
}
