/*
 * Saves the latest charging records the server returns for one device. The reply list is converted
 * into storage rows for the current user and that device, and the rows are written on the database
 * executor. After that, a success DownResult carrying the raw reply is posted on EventBus. A
 * failure only logs and posts a failed DownResult with the message and no data. The user ID comes
 * from HealthNetConfig when the callback runs, not from the request data.
 */
package com.norribex.smartpower.Observer;

import com.norribex.smartdb.CemDB;
import com.norribex.smartpower.event.DownResult;
import com.norribex.smartpower.tools.DataConverters;
import com.norribex.smartpower.tools.ThreePoolManager;
import com.example.cem.temyunhttp.CEMRequestLib;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.cem.temyunhttp.obj.DeviceLatest;
import com.velvonex.Tools.log;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/***
 * 设备最后一次记录Observer
 */
public class DeviceLatestObserver extends BaseObserver<DeviceLatest> {

    private CEMRequestLib cemRequestLib;

    public DeviceLatestObserver(CEMRequestLib cemRequestLib) {
        this.cemRequestLib = cemRequestLib;
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        log.e("最新一次记录信息同步结束");
    }

    @Override
    public void onSuccess(final DeviceLatest data) {
        final String deviceId = data.getDeviceId();
        // The IDs and converted list are final locals because the anonymous Runnable below can
        // only capture effectively final variables.
        final String userID = HealthNetConfig.getInstance().getUserID();
        // The conversion runs on the calling thread; only the insert and the event post move to
        // the database executor.
        final List deviceLatest = DataConverters.getDeviceLatest(userID, deviceId, data.getList());
        ThreePoolManager.getInstance().getDbThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                CemDB.getInstance().insertDeviceLatest(userID, deviceId, deviceLatest);
                // This is posted after the insert returns, so a subscriber that reads the database
                // on this event sees the new rows.
                EventBus.getDefault().post(new DownResult<DeviceLatest>(getRequestData(), true, null, data));
            }
        });
    }

    @Override
    public void onFailed(String msg) {
        log.e("最新一次记录信息同步失败" + msg);
        // The failure is posted directly on the calling thread with null data, unlike success,
        // which goes through the executor.
        EventBus.getDefault().post(new DownResult<DeviceLatest>(getRequestData(), false, msg,null));
    }
}
