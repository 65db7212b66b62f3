/*
 * Copies five launch-intent extras into a DeviceSetActivity's fields, using the key names the
 * fields are annotated with. The three strings keep their current values when the extras bundle is
 * null or the key is absent. deviceOnline is read with getSerializableExtra and cast, so it
 * becomes null when that extra is missing.
 */
package com.norribex.smartpower.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norribex.smartpower.bean.EvDeviceConnectStatus;

// DON'T EDIT THIS!!!
public class DeviceSetActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        DeviceSetActivity substitute = (DeviceSetActivity)target;
        substitute.deviceId = substitute.getIntent().getExtras() == null ? substitute.deviceId : substitute.getIntent().getExtras().getString("deviceId", substitute.deviceId);
        substitute.deviceType = substitute.getIntent().getExtras() == null ? substitute.deviceType : substitute.getIntent().getExtras().getString("deviceType", substitute.deviceType);
        substitute.mac = substitute.getIntent().getExtras() == null ? substitute.mac : substitute.getIntent().getExtras().getString("mac", substitute.mac);
        // getIntExtra needs no bundle check, because it returns the current field value as the
        // default when the extra is absent.
        substitute.CommunicationType = substitute.getIntent().getIntExtra("CommunicationType", substitute.CommunicationType);
        substitute.deviceOnline = (com.norribex.smartpower.bean.EvDeviceConnectStatus) substitute.getIntent().getSerializableExtra("deviceOnline");
    }
}
