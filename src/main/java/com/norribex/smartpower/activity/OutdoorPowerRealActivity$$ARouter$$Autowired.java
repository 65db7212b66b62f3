/*
 * Copies the launch intent's extras onto an OutdoorPowerRealActivity before it uses them.
 */
package com.norribex.smartpower.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OutdoorPowerRealActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up on each call but not read again in this method.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OutdoorPowerRealActivity substitute = (OutdoorPowerRealActivity)target;
    // The Bundle is null-checked before each string read; with no extras, or a missing key, the
    // activity's current value stays as the default.
    substitute.deviceId = substitute.getIntent().getExtras() == null ? substitute.deviceId : substitute.getIntent().getExtras().getString("deviceId", substitute.deviceId);
    // getIntExtra copes with absent extras itself, so no null check is needed; the fallback is the
    // field's own default, 0.
    substitute.CommunicationType = substitute.getIntent().getIntExtra("CommunicationType", substitute.CommunicationType);
    substitute.mac = substitute.getIntent().getExtras() == null ? substitute.mac : substitute.getIntent().getExtras().getString("mac", substitute.mac);
    substitute.deviceName = substitute.getIntent().getExtras() == null ? substitute.deviceName : substitute.getIntent().getExtras().getString("deviceName", substitute.deviceName);
  }
}
