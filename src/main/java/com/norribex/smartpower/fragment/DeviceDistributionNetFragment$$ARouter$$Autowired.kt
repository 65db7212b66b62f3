/*
 * Copies the "distribution" boolean from the fragment's arguments bundle into its field, keeping
 * the field's current value when the key is absent.
 */
package com.norribex.smartpower.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DeviceDistributionNetFragment$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as DeviceDistributionNetFragment
        // The arguments bundle must be set before injection, because the !! throws when it is
        // null.
        substitute.distribution = substitute.arguments!!.getBoolean("distribution", substitute.distribution)
    }
}
