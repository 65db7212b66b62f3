/*
 * Stores a device's cumulative charging totals. On success, the count, duration and electricity
 * are copied from the reply into a new ChargeDeviceTotalInfo. That record is saved for the current
 * user and the reply's device on the database executor. A success DownResult with the raw reply is
 * then posted. The save is skipped when the reply carries an empty device ID, but success is still
 * posted. A failure logs and posts a failed DownResult with no data.
 */
package com.norribex.smartpower.Observer;

import com.alibaba.android.arouter.utils.TextUtils;
import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.ChargeDeviceTotalInfo;
import com.norribex.smartpower.event.DownResult;
import com.norribex.smartpower.tools.ThreePoolManager;
import com.example.cem.temyunhttp.CEMRequestLib;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.cem.temyunhttp.obj.DeviceTotal;
import com.velvonex.Tools.log;

import org.greenrobot.eventbus.EventBus;

public class DeviceTotalObserver extends BaseObserver<DeviceTotal> {

    private CEMRequestLib cemRequestLib;

    public DeviceTotalObserver(CEMRequestLib cemRequestLib) {
        this.cemRequestLib = cemRequestLib;
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        log.e("最新一次记录信息同步结束");
    }

    @Override
    public void onSuccess(final DeviceTotal data) {
        final String deviceId = data.getDeviceId();
        // The user ID comes from HealthNetConfig when the callback runs, not from the request
        // data.
        final String userID = HealthNetConfig.getInstance().getUserID();

        ThreePoolManager.getInstance().getDbThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // A reply with an empty device ID is not saved, because there is no key to store
                // it under.
                if(!TextUtils.isEmpty(deviceId)){
                    // Only these three figures are copied; any other reply field reaches
                    // subscribers only through the raw reply in the event.
                    ChargeDeviceTotalInfo chargeDeviceTotalInfo = new ChargeDeviceTotalInfo();
                    chargeDeviceTotalInfo.setTimes(data.getTimes());
                    chargeDeviceTotalInfo.setDuration(data.getDuration());
                    chargeDeviceTotalInfo.setElectricity(data.getElectricity());
                    CemDB.getInstance().insertChargeDeviceTotalInfo(userID, deviceId, chargeDeviceTotalInfo);
                }
                // This is posted after any save completes, so a subscriber that reads the stored
                // totals on this event sees the new values.
                EventBus.getDefault().post(new DownResult<DeviceTotal>(getRequestData(), true, null, data));
            }
        });
    }

    @Override
    public void onFailed(String msg) {
        log.e("最新一次记录信息同步失败" + msg);
        EventBus.getDefault().post(new DownResult<DeviceTotal>(getRequestData(), false, msg, null));
    }
}
