/*
 * Copies the launching Intent's extras into the fields of a ChargingPileMonitorActivity when
 * ARouter injects into it. The string and int fields keep their current values as defaults when
 * the key is missing.
 */
package com.norribex.smartpower.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norribex.smartpower.bean.EvDeviceConnectStatus;

public class ChargingPileMonitorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChargingPileMonitorActivity substitute = (ChargingPileMonitorActivity)target;
    // The bundle is null-checked first because getString is called on it. A missing key returns
    // the field's current value.
    substitute.deviceId = substitute.getIntent().getExtras() == null ? substitute.deviceId : substitute.getIntent().getExtras().getString("deviceId", substitute.deviceId);
    substitute.CommunicationType = substitute.getIntent().getIntExtra("CommunicationType", substitute.CommunicationType);
    substitute.mac = substitute.getIntent().getExtras() == null ? substitute.mac : substitute.getIntent().getExtras().getString("mac", substitute.mac);
    // There is no fallback here, so a missing extra sets deviceOnline to null and overwrites any
    // earlier value.
    substitute.deviceOnline = (EvDeviceConnectStatus) substitute.getIntent().getSerializableExtra("deviceOnline");
  }
}
