/*
 * Fills AddExplainFragment.distribution from the fragment's arguments when ARouter injects it.
 */
package com.norribex.smartpower.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter loads this injector by its class name
class `AddExplainFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AddExplainFragment
        // arguments!! throws when the fragment has no arguments; a missing key keeps the current
        // value, false by default.
        substitute.distribution = substitute.arguments!!.getBoolean("distribution", substitute.distribution)
    }
}
