/*
 * Fills an UpdateFirmwareActivity's deviceId from the launching intent's extras under the key
 * "deviceId". If the intent has no extras bundle, or the bundle lacks that key, the field keeps
 * the value it already had.
 */
package com.norribex.smartpower.firmwareUpgrade;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UpdateFirmwareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService =
        ARouter.getInstance().navigation(SerializationService.class);
    UpdateFirmwareActivity substitute = (UpdateFirmwareActivity)target;
    substitute.deviceId = (substitute.getIntent().getExtras() == null ? substitute.deviceId : substitute.getIntent().getExtras().getString("deviceId", substitute.deviceId));
  }
}
