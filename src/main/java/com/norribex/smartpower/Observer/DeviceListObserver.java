/*
 * Replaces the stored device list of the current user with the list the server returns. On
 * success, the server entries are converted into DeviceInfo rows, the user's existing devices are
 * deleted, and the new rows are inserted, all in one task on the database executor. That task then
 * posts a success DownResult carrying the original server list. A failure always logs, but it
 * posts a failed DownResult only when request data is attached. The stored table is a full
 * replacement, never a merge.
 */
package com.norribex.smartpower.Observer;

import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.DeviceInfo;
import com.norribex.smartpower.event.DownResult;
import com.norribex.smartpower.tools.DataConverters;
import com.norribex.smartpower.tools.ThreePoolManager;
import com.example.cem.temyunhttp.CEMRequestLib;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.cem.temyunhttp.obj.HttpDeviceInfo;
import com.velvonex.Tools.log;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/***
 *  设备列表Observer 将服务器设备列表转换成数据库列保存
 */
public class DeviceListObserver extends BaseObserver<List<HttpDeviceInfo>> {

    private CEMRequestLib cemRequestLib = null;
    private String selectDeviceId;

    public DeviceListObserver(String deviceId,CEMRequestLib cemRequestLib) {
        this.selectDeviceId = deviceId;
        this.cemRequestLib = cemRequestLib;
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        log.e("设备列表同步完成:");
    }

    @Override
    public void onSuccess(List<HttpDeviceInfo> httpDeviceInfoList) {
        // All work is deferred to the database executor, so this callback returns before anything
        // is stored.
        saveHttpData(httpDeviceInfoList);
    }

    @Override
    public void onFailed(String msg) {
        // No event can be built without request data, so in that case the failure is only logged.
        if(getRequestData()!=null) {
            EventBus.getDefault().post(new DownResult<List<HttpDeviceInfo>>(getRequestData(),false, msg,null));
        }
        log.e("设备列表同步失败:" + msg);
    }

    private void saveHttpData(final List<HttpDeviceInfo> httpDeviceInfoList){
        ThreePoolManager.getInstance().getDbThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Conversion keys the new rows by the user ID held in the request data.
                List<DeviceInfo> deviceDbData = DataConverters.getDeviceDbData(getRequestData().getUserId(),httpDeviceInfoList);
                // Deletion comes first, so a null or empty conversion result leaves the user with
                // no stored devices rather than stale ones.
                CemDB.getInstance().removeUserDevice(HealthNetConfig.getInstance().getUserID());
                // An insert is attempted only when at least one row was converted.
                if(deviceDbData!=null && deviceDbData.size()>0) {
                    //CemDb开始插入数据
                    CemDB.getInstance().insertDeviceInfo(deviceDbData);
                }
                // Success is posted whether or not any rows were inserted, and it carries the
                // unconverted server list.
                if(getRequestData()!=null) {
                    EventBus.getDefault().post(new DownResult<List<HttpDeviceInfo>>(getRequestData(), true, "",httpDeviceInfoList));
                }
            }
        });
    }
}
