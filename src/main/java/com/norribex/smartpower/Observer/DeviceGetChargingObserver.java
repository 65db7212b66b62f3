/*
 * Delivers a charging-device settings reply as a DownResult event: success posts the
 * ChargingDeviceSetData from the database executor thread, and failure posts the message with no
 * data from the thread that calls onFailed.
 */
package com.norribex.smartpower.Observer;

import com.norribex.smartpower.event.DownResult;
import com.norribex.smartpower.tools.ThreePoolManager;
import com.example.cem.temyunhttp.obj.ChargingDeviceSetData;

import org.greenrobot.eventbus.EventBus;

public class DeviceGetChargingObserver extends BaseObserver<ChargingDeviceSetData> {

    private String deviceId;

    public DeviceGetChargingObserver(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void onSuccess(ChargingDeviceSetData data) {
        ThreePoolManager.getInstance().getDbThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Posting from the executor means subscribers that run on the posting thread run
                // off the caller's thread.
                EventBus.getDefault().post(new DownResult<ChargingDeviceSetData>(getRequestData(), true, null, data));
            }
        });
    }

    @Override
    public void onFailed(String msg) {
        EventBus.getDefault().post(new DownResult<Object>(getRequestData(), false, msg, null));
    }
}
