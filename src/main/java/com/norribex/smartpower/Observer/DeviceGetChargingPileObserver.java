/*
 * Delivers charging-pile data as a DownResult event: a success posts the parsed
 * DeviceGetChargingPileData from the database executor thread, while a failure posts the message
 * without data directly.
 */
package com.norribex.smartpower.Observer;

import com.norribex.smartpower.event.DownResult;
import com.norribex.smartpower.tools.ThreePoolManager;
import com.example.cem.temyunhttp.obj.DeviceGetChargingPileData;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取充电桩数据
 */
public class DeviceGetChargingPileObserver extends BaseObserver<DeviceGetChargingPileData> {
    /**
     * Stored by the constructor; the posted events carry the request data and payload but not this
     * id.
     */
    private String deviceId;

    public DeviceGetChargingPileObserver(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void onSuccess(DeviceGetChargingPileData data) {

        ThreePoolManager.getInstance().getDbThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new DownResult<DeviceGetChargingPileData>(getRequestData(), true, null, data));
            }
        });


    }

    @Override
    public void onFailed(String msg) {
        EventBus.getDefault().post(new DownResult<Object>(getRequestData(), false, msg, null));
    }
}
