/*
 * Reports whether the server accepted a timed-charging schedule. The schedule that was sent is
 * held in fields. On success it is wrapped in a DeviceSetTimingCharging together with the server's
 * Boolean and posted as a success DownResult from the database executor. Unlike the other setting
 * observers here, a failure also carries the attempted schedule, built without the Boolean.
 * Subscribers can therefore still see what was requested.
 */
package com.norribex.smartpower.Observer;

import com.norribex.smartpower.event.DownResult;
import com.norribex.smartpower.tools.ThreePoolManager;
import com.example.cem.temyunhttp.obj.DeviceSetTimingCharging;

import org.greenrobot.eventbus.EventBus;

/***
 * 设置定时充电时间Observer
 */
public class DeviceSetTimingChargingObserver extends BaseObserver<Boolean> {
    private String deviceId;
    private String startTime;
    private String[] repeat;
    private int startType;
    private int bluetooth;

    public DeviceSetTimingChargingObserver(String deviceId, String startTime, String[] repeat, int startType, int bluetooth) {
        this.deviceId = deviceId;
        this.startTime = startTime;
        this.repeat = repeat;
        this.startType = startType;
        this.bluetooth = bluetooth;
    }

    @Override
    public void onSuccess(final Boolean aBoolean) {
        ThreePoolManager.getInstance().getDbThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // This is the only setting observer here that passes the server's Boolean into its
                // payload.
                DeviceSetTimingCharging deviceSetTimingCharging = new DeviceSetTimingCharging(deviceId,startTime,repeat,startType,bluetooth,aBoolean);
                EventBus.getDefault().post(new DownResult<DeviceSetTimingCharging>(getRequestData(),true,null,deviceSetTimingCharging));
            }
        });
    }

    @Override
    public void onFailed(String msg) {
        // The failure payload uses the five-argument constructor, so it carries no server Boolean.
        EventBus.getDefault().post(new DownResult<DeviceSetTimingCharging>(getRequestData(),false,msg,new DeviceSetTimingCharging(deviceId,startTime,repeat,startType,bluetooth)));
    }
}
