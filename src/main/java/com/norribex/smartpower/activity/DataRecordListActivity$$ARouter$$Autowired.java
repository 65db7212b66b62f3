/*
 * Fills the dataType and deviceId fields of a DataRecordListActivity from its launch intent's
 * extras. If the intent has no extras bundle, or a key is absent, each field keeps its current
 * value, because that value is the getString default.
 */
package com.norribex.smartpower.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

// DON'T EDIT THIS!!!
public class DataRecordListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        DataRecordListActivity substitute = (DataRecordListActivity)target;
        substitute.dataType = substitute.getIntent().getExtras() == null ? substitute.dataType : substitute.getIntent().getExtras().getString("dataType", substitute.dataType);
        substitute.deviceId = substitute.getIntent().getExtras() == null ? substitute.deviceId : substitute.getIntent().getExtras().getString("deviceId", substitute.deviceId);
    }
}
