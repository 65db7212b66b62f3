/*
 * Fills a PhaseDeviceSetFragment's deviceId from its arguments bundle when ARouter injects the
 * target.
 */
package com.norribex.smartpower.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PhaseDeviceSetFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhaseDeviceSetFragment substitute = (PhaseDeviceSetFragment)target;
    // The field's current value is the fallback, so a missing key leaves deviceId as it was.
    substitute.deviceId = substitute.getArguments().getString("deviceId", substitute.deviceId);
  }
}
