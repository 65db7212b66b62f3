/*
 * Copies the "device" and "deviceType" arguments into a DeviceConnectFragment when ARouter injects
 * it.
 */
package com.norribex.smartpower.fragment

import android.bluetooth.BluetoothDevice
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DeviceConnectFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any) {
    serializationService =
        ARouter.getInstance().navigation(SerializationService::class.java)
    val target: DeviceConnectFragment = `object` as DeviceConnectFragment
    // The arguments are asserted non-null, so injecting a fragment without arguments throws; a
    // missing "deviceType" keeps the field's current value.
    target.device = target.getArguments()!!.getParcelable<BluetoothDevice>("device")
    target.deviceType = target.getArguments()!!.getString("deviceType", target.deviceType)
  }
}
