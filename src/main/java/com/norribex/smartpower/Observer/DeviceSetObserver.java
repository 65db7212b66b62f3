/*
 * Applies a confirmed device rename to local storage. Once the server accepts the change, the
 * stored DeviceInfo for the request's user and device is loaded on the database executor. Its site
 * and device names are set to the constructor values and the row is written back. A success
 * DownResult carrying that row is then posted. A failure posts a failed DownResult with no data.
 */
package com.norribex.smartpower.Observer;

import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.DeviceInfo;
import com.norribex.smartpower.event.DownResult;
import com.norribex.smartpower.tools.ThreePoolManager;

import org.greenrobot.eventbus.EventBus;

/***
 * 设备设置Observer
 */
public class DeviceSetObserver extends BaseObserver<Boolean> {

    private String inputSiteName;
    private String inputDeviceName;

    public DeviceSetObserver(String deviceName, String siteName) {
        this.inputDeviceName = deviceName;
        this.inputSiteName = siteName;
    }

    @Override
    public void onSuccess(final Boolean aBoolean) {
        ThreePoolManager.getInstance().getDbThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Both keys come from the request data, so it must be attached before this
                // callback runs.
                DeviceInfo deviceInfo = CemDB.getInstance().getDeviceInfo(getRequestData().getUserId(), getRequestData().getDeviceId());
                // With no local row nothing is written, yet success is still posted with null
                // data, so subscribers must handle a null payload.
                if(deviceInfo != null){
                    deviceInfo.setSiteName(inputSiteName);
                    deviceInfo.setDeviceName(inputDeviceName);
                    // The edited row is written back through the same insert call used for new
                    // rows.
                    CemDB.getInstance().insertDeviceInfo(deviceInfo);
                }
                EventBus.getDefault().post(new DownResult<DeviceInfo>(getRequestData(),true,null,deviceInfo));
            }
        });
    }

    @Override
    public void onFailed(String msg) {
        EventBus.getDefault().post(new DownResult<DeviceInfo>(getRequestData(),false,msg,null));
    }
}
