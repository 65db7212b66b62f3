/*
 * Copies the "deviceId" and "mac" string extras from the launching Intent into an
 * OutPowerSetActivity's public fields. A field keeps its current value when the extras bundle is
 * null or lacks that key.
 */
package com.norribex.smartpower.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OutPowerSetActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OutPowerSetActivity substitute = (OutPowerSetActivity)target;
    substitute.deviceId = substitute.getIntent().getExtras() == null ? substitute.deviceId : substitute.getIntent().getExtras().getString("deviceId", substitute.deviceId);
    substitute.mac = substitute.getIntent().getExtras() == null ? substitute.mac : substitute.getIntent().getExtras().getString("mac", substitute.mac);
  }
}
