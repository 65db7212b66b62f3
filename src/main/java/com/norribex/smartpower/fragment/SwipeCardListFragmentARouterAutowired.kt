/*
 * Copies the "deviceId" and "mac" strings from a SwipeCardListFragment's arguments into its
 * fields, and keeps each field's current value when its key is missing; the arguments bundle must
 * not be null.
 */
package com.norribex.smartpower.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SwipeCardListFragment$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService?=null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        (`object` as SwipeCardListFragment).deviceId= `object`.arguments!!.getString("deviceId", `object`.deviceId)

        (`object` as SwipeCardListFragment).mac= `object`.arguments!!.getString("mac", `object`.mac)

    }

}
