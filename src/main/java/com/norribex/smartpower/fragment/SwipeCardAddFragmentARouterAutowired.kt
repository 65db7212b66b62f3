/*
 * Copies the "deviceId" and "mac" strings from a SwipeCardAddFragment's arguments into its fields,
 * keeping each field's current value when its key is absent.
 */
package com.norribex.smartpower.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this injector up by the name "<target class>$$ARouter$$Autowired"
class `SwipeCardAddFragment$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        var mSwipeCardAddFragment: SwipeCardAddFragment = `object` as SwipeCardAddFragment
        // arguments!! needs a non-null bundle, which newInstance always sets.
        mSwipeCardAddFragment.deviceId = mSwipeCardAddFragment.arguments!!.getString("deviceId", mSwipeCardAddFragment.deviceId)
        mSwipeCardAddFragment.mac = mSwipeCardAddFragment.arguments!!.getString("mac", mSwipeCardAddFragment.mac)
    }

}
