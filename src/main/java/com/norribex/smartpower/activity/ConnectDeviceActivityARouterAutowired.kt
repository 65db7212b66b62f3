/*
 * Copies launch arguments from a ConnectDeviceActivity's intent into its public fields. A field
 * keeps its current value when its extra is absent, except mQrDeviceInfo. This must run before
 * that activity's onCreate reaches showPage.
 */
package com.norribex.smartpower.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.norribex.smartpower.bean.QrDeviceInfo

class `ConnectDeviceActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws if target is any other type.
        val substitute = target as ConnectDeviceActivity
        // With no "pageType" extra, the field keeps its value, for example 0, which leads to the
        // scan screen.
        substitute.pageType = substitute.intent.getIntExtra("pageType", substitute.pageType)
        // Unlike the other fields, this becomes null when "qrDeviceInfo" is missing.
        substitute.mQrDeviceInfo =
            substitute.intent.getSerializableExtra("qrDeviceInfo") as QrDeviceInfo?
        substitute.deviceId =
            if (null == substitute.intent.extras) substitute.deviceId else substitute.intent.extras!!.getString(
                "deviceId",
                substitute.deviceId
            )
        // With no extras bundle, each string field is left as it is. Bundle.getString returns the
        // default, which is the current value, both when the key is absent and when it maps to
        // null.
        substitute.mac =
            if (null == substitute.intent.extras) substitute.mac else substitute.intent.extras!!.getString(
                "mac",
                substitute.mac
            )
        substitute.deviceType =
            if (null == substitute.intent.extras) substitute.deviceType else substitute.intent.extras!!.getString(
                "deviceType",
                substitute.deviceType
            )
        
    }
}
