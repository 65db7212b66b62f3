/*
 * Handles the server reply to an add-device request. On success it merges the submitted
 * AddDeviceBody with the ids and times the server returned into a DeviceInfo row, then, on the
 * database executor, stores it, marks it as the selected device and posts a successful DownResult
 * carrying it. A failure posts an unsuccessful DownResult with the message instead.
 */
package com.norribex.smartpower.Observer;

import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.DeviceInfo;
import com.norribex.smartpower.event.DownResult;
import com.norribex.smartpower.tools.ThreePoolManager;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.cem.temyunhttp.obj.AddDeviceBody;
import com.example.cem.temyunhttp.obj.AddDeviceResult;

import org.greenrobot.eventbus.EventBus;

public class AddDeviceObserver extends BaseObserver<AddDeviceResult> {

    private AddDeviceBody body;

    public AddDeviceObserver(AddDeviceBody body) {
        this.body = body;
    }

    @Override
    public void onSuccess(AddDeviceResult result) {
        DeviceInfo deviceInfo = new DeviceInfo();
        // Reads the user id from the request data, so setRequestData must have been called before
        // the response arrives.
        deviceInfo.setUserId(getRequestData().getUserId());
        deviceInfo.setDeviceId(result.getDeviceId());
        deviceInfo.setDeviceIotId(result.getDeviceIotId());
        deviceInfo.setSn(body.getSn());
        deviceInfo.setKey(body.getKey());
        deviceInfo.setDeviceName(body.getDeviceName());
        deviceInfo.setDeviceType(body.getDeviceType());
        deviceInfo.setVid(body.getVid());
        deviceInfo.setPid(body.getPid());
        deviceInfo.setMac(body.getMac());
        deviceInfo.setSiteName(body.getSiteName());
        deviceInfo.setTime(result.getTime());
        deviceInfo.setLatestTime(result.getLatestTime());
        deviceInfo.setTotal(result.getTotal());
        deviceInfo.setLng(body.getLng());
        deviceInfo.setLat(body.getLat());
        deviceInfo.setAddress(body.getAddress());
        // Stamped with the local clock at success time, not a server value.
        deviceInfo.setOrderTime(System.currentTimeMillis());

        ThreePoolManager.getInstance().getDbThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The insert comes before the selection and the event, so subscribers reacting to
                // the event run after the row was written.
                CemDB.getInstance().insertDeviceInfo(deviceInfo);
                HealthNetConfig.getInstance().setSelect_DeviceId(deviceInfo.getDeviceId());
                EventBus.getDefault().post(new DownResult<DeviceInfo>(getRequestData(), true, null, deviceInfo));
            }
        });

    }

    @Override
    public void onFailed(String msg) {
        EventBus.getDefault().post(new DownResult<Object>(getRequestData(), false, msg, null));
    }
}
