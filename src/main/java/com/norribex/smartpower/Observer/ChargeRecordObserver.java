/*
 * Converts a downloaded charge-record list for the current user into database rows, inserts them
 * on the database executor and then posts a successful DownResult; a failure posts an unsuccessful
 * one.
 */
package com.norribex.smartpower.Observer;

import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.ChargeDeviceRecordInfo;
import com.norribex.smartpower.event.DownResult;
import com.norribex.smartpower.tools.DataConverters;
import com.norribex.smartpower.tools.ThreePoolManager;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.cem.temyunhttp.obj.ChargeRecordResult;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取充电记录后，保存到数据库
 */
public class ChargeRecordObserver extends BaseObserver<ChargeRecordResult> {
    @Override
    public void onSuccess(ChargeRecordResult chargeRecordResult) {

        final String deviceId = chargeRecordResult.getDeviceId();

        // The user id comes from the global HealthNetConfig rather than the request data, and the
        // device id comes from the response.
        final List<ChargeDeviceRecordInfo> chargeRecords = DataConverters.convertChargeRecord(HealthNetConfig.getInstance().getUserID(), deviceId, chargeRecordResult.getList());

        ThreePoolManager.getInstance().getDbThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                CemDB.getInstance().insertChargeDeviceRecordInfo(chargeRecords);
                EventBus.getDefault().post(new DownResult<Object>(getRequestData(),true,null,null));
            }
        });
    }

    @Override
    public void onFailed(String msg) {
        // Unlike the other observers, this failure event carries no message, even though one is
        // passed in.
        EventBus.getDefault().post(new DownResult<Object>(getRequestData(),false,null,null));
    }

}
