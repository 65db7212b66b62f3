/*
 * Copies the launch Intent's Serializable extra "record" into RecordDetailActivity's
 * mDeviceRecordsInfo field when inject is called with that activity, and fetches ARouter's
 * SerializationService first.
 */
package com.norribex.smartpower.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norribex.smartpower.bean.RecordBasicBean;

public class RecordDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecordDetailActivity substitute = (RecordDetailActivity)target;
    // The key must match the @Autowired name on the field; without that extra the field becomes
    // null.
    substitute.mDeviceRecordsInfo = (RecordBasicBean)substitute.getIntent().getSerializableExtra("record");
  }
}
