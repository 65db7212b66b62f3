/*
 * Syncs the record list for one device and data type. On success the records are sorted newest
 * first by begin time, and a latest-record entry is built from the newest one. On the database
 * executor, the records are then converted and stored, the request data is filled with the reply's
 * device and data type, and a success DownResult is posted. The latest entry is written only for
 * requests made without a begin time. On failure, a failed DownResult is posted whose DeviceRecord
 * carries the device ID and data type given to the constructor.
 */
package com.norribex.smartpower.Observer;

import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.DeviceLatestInfo;
import com.norribex.smartdb.table.DeviceRecordsInfo;
import com.norribex.smartpower.event.DownResult;
import com.norribex.smartpower.event.RequestData;
import com.norribex.smartpower.tools.DataConverters;
import com.norribex.smartpower.tools.ThreePoolManager;
import com.example.cem.temyunhttp.CEMRequestLib;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.cem.temyunhttp.obj.DeviceRecord;
import com.velvonex.Tools.log;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/***
 * 记录列表Observer
 */
public class RecordObserver extends BaseObserver<DeviceRecord>  {
    private CEMRequestLib cemRequestLib;
    private String dataType;
    private String deviceId;
    /**
     * Null means no begin time was given; only then is the latest record stored.
     */
    private Long beginTime;
    public RecordObserver(CEMRequestLib cemRequestLib,String dataType,String deviceId,Long beginTime) {
        this.cemRequestLib = cemRequestLib;
        this.dataType = dataType;
        this.deviceId = deviceId;
        this.beginTime = beginTime;
    }
    /**
     * This constructor leaves dataType, deviceId and beginTime null, so failure events carry null
     * IDs and the latest record is always eligible for saving.
     */
    public RecordObserver(CEMRequestLib cemRequestLib) {
        this.cemRequestLib = cemRequestLib;
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        log.e("记录列表同步完成:");
    }

    @Override
    public void onSuccess(final DeviceRecord data) {
        final String userID = HealthNetConfig.getInstance().getUserID();
        List<DeviceRecord.Records> records = data.getRecords();
        // The sort is descending so that index 0 is the newest; begin times 100, 300, 200 become
        // 300, 200, 100. Comparing instead of subtracting avoids long-to-int overflow.
        Collections.sort(records, new Comparator<DeviceRecord.Records>() {//按开始时间倒序
            @Override
            public int compare(DeviceRecord.Records lhs, DeviceRecord.Records rhs) {
                if (rhs.getBeginTime() > lhs.getBeginTime()) {
                    return 1;
                } else if (rhs.getBeginTime() < lhs.getBeginTime()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        // An empty list gives null, which skips the latest-record insert below.
        final DeviceLatestInfo deviceLatest = records.isEmpty() ? null : DataConverters.getDeviceLatest(userID,data.getDeviceId(), data.getDataType(), records.get(0));
        ThreePoolManager.getInstance().getDbThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<DeviceRecordsInfo> deviceRecord = DataConverters.getDeviceRecord(userID, data);
                // The records are stored under the reply's device and data type rather than the
                // constructor's.
                CemDB.getInstance().insertDeviceRecord(userID, data.getDeviceId(), data.getDataType(), deviceRecord);
                RequestData requestData = getRequestData();
                // Subscribers receive the request data updated with the device and data type the
                // server actually returned.
                requestData.setDataType(data.getDataType());
                requestData.setDeviceId(data.getDeviceId());
                if(beginTime==null && deviceLatest!=null) {
                    //只有无开始时间的请求才保存最新记录
                    CemDB.getInstance().insertDeviceLatest(deviceLatest);
                }
                // This is posted after all inserts, so subscribers can read the stored records at
                // once.
                EventBus.getDefault().post(new DownResult<DeviceRecord>(requestData, true, null, data));
            }
        });
    }

    @Override
    public void onFailed(String msg) {
        log.e("记录列表同步失败:" + msg);
        // A DeviceRecord is built so that the failure event still names the device and data type.
        DeviceRecord deviceRecord = new DeviceRecord();
        deviceRecord.setDeviceId(deviceId);
        deviceRecord.setDataType(dataType);
        EventBus.getDefault().post(new DownResult<DeviceRecord>(getRequestData(), false, msg,deviceRecord));
    }
}
