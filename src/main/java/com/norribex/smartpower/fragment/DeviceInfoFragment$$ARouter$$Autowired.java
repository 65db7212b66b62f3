/*
 * Copies the serialized qrDeviceInfo entry from a DeviceInfoFragment's arguments bundle into its
 * field when ARouter injects the target.
 */
package com.norribex.smartpower.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norribex.smartpower.bean.QrDeviceInfo;

public class DeviceInfoFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeviceInfoFragment substitute = (DeviceInfoFragment)target;
    // A missing key leaves the field null, and an entry of another Serializable type fails this
    // cast.
    substitute.qrDeviceInfo = (QrDeviceInfo) substitute.getArguments().getSerializable("qrDeviceInfo");
  }
}
