/*
 * Reports whether the server accepted new end-of-charge conditions for a device. The constructor
 * keeps the values that were sent. On success they are wrapped in a DeviceSetEndCharging and
 * posted as a success DownResult from the database executor. On failure a failed DownResult with
 * no data is posted. Nothing is stored, and the Boolean the server returns is not read.
 */
package com.norribex.smartpower.Observer;

import com.norribex.smartpower.event.DownResult;
import com.norribex.smartpower.tools.ThreePoolManager;
import com.example.cem.temyunhttp.obj.DeviceSetEndCharging;

import org.greenrobot.eventbus.EventBus;

/***
 * 设置结束充电条件Observer
 */
public class DeviceSetEndChargingObserver extends BaseObserver<Boolean> {
    private String deviceId;
    private int fullEnable;
    private int duration;
    /**
     * This is a boxed Float, so it may be null and is passed on unchanged.
     */
    private Float electricity;
    private int bluetooth;

    public DeviceSetEndChargingObserver(String deviceId, int fullEnable, int duration, Float electricity, int bluetooth) {
        this.deviceId = deviceId;
        this.fullEnable = fullEnable;
        this.duration = duration;
        this.electricity = electricity;
        this.bluetooth = bluetooth;
    }

    @Override
    public void onSuccess(final Boolean aBoolean) {
        ThreePoolManager.getInstance().getDbThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The posted object echoes the requested settings back, not values read from the
                // reply.
                DeviceSetEndCharging deviceSetEndCharging = new DeviceSetEndCharging(deviceId,fullEnable,duration,electricity,bluetooth);
                EventBus.getDefault().post(new DownResult<DeviceSetEndCharging>(getRequestData(),true,null,deviceSetEndCharging));
            }
        });
    }

    @Override
    public void onFailed(String msg) {
        // A failed result carries only the message, so subscribers cannot recover the attempted
        // settings from it.
        EventBus.getDefault().post(new DownResult<DeviceSetEndCharging>(getRequestData(),false,msg,null));
    }
}
