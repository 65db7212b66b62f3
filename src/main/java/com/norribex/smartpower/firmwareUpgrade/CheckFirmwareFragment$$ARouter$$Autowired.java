/*
 * Fills a CheckFirmwareFragment's firmwareVersion from its arguments bundle under the key
 * "firmwareVersion". If the key is absent, the current field value stays. The fragment must have
 * an arguments bundle, because getArguments() is used without a null check.
 */
package com.norribex.smartpower.firmwareUpgrade;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CheckFirmwareFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService =
        ARouter.getInstance().navigation(SerializationService.class);
    CheckFirmwareFragment substitute = (CheckFirmwareFragment)target;
    substitute.firmwareVersion = substitute.getArguments().getString("firmwareVersion", substitute.firmwareVersion);
  }
}
