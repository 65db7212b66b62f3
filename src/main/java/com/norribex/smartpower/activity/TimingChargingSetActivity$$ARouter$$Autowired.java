/*
 * Copies launch arguments from the activity's intent into its public fields. deviceId and mac come
 * from the extras bundle and keep their current values when the bundle is absent or lacks the key;
 * deviceOnline is read as a serializable extra. A SerializationService is also looked up through
 * ARouter.
 */
package com.norribex.smartpower.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norribex.smartpower.bean.EvDeviceConnectStatus;

public class TimingChargingSetActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TimingChargingSetActivity substitute = (TimingChargingSetActivity)target;
    substitute.deviceId = substitute.getIntent().getExtras() == null ? substitute.deviceId : substitute.getIntent().getExtras().getString("deviceId", substitute.deviceId);
    substitute.mac = substitute.getIntent().getExtras() == null ? substitute.mac : substitute.getIntent().getExtras().getString("mac", substitute.mac);
    // Unlike the two strings, deviceOnline is always overwritten, so an intent without this extra
    // leaves it null.
    substitute.deviceOnline = (EvDeviceConnectStatus) substitute.getIntent().getSerializableExtra("deviceOnline");
  }
}
