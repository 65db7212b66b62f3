/*
 * Copies the deviceId and time intent extras into the target activity's fields. Each field keeps
 * its current value when its extra is absent.
 */
package com.norribex.smartpower.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChargingPileRecordDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var  serializationService : SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
     val substitute = target as ChargingPileRecordDetailActivity
     // The elvis operator keeps deviceId when the extras bundle is null or the stored value is
     // null.
     substitute.deviceId = substitute.intent.extras?.getString("deviceId",substitute.deviceId)?:substitute.deviceId
     substitute.time = substitute.intent.getLongExtra("time",substitute.time)
  }
}
