/*
 * Fills DeviceScanFragment.deviceType from the "deviceType" argument, keeping the field's current
 * value when the key is absent; the fragment must have arguments, or the non-null assertion
 * throws.
 */
package com.norribex.smartpower.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DeviceScanFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as DeviceScanFragment
        substitute.deviceType = substitute.arguments!!.getString(
            "deviceType",
            substitute.deviceType
        )
    }
}
