/*
 * Handles the reply to a device statistics request. On success it converts the result into rows
 * tagged with the current user ID and the record's device ID and ID, stores them on the database
 * executor, and then posts a successful DownResult on EventBus. On failure it posts a failed
 * DownResult carrying the message. The record passed to the constructor supplies the IDs for the
 * stored rows.
 */
package com.norribex.smartpower.Observer;

import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.DeviceRecordsInfo;
import com.norribex.smartpower.event.DownResult;
import com.norribex.smartpower.tools.DataConverters;
import com.norribex.smartpower.tools.ThreePoolManager;
import com.example.cem.temyunhttp.CEMRequestLib;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.cem.temyunhttp.obj.DeviceStatisticsResult;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecordStatisticsObserver extends BaseObserver<DeviceStatisticsResult> {
    private DeviceRecordsInfo recordsInfo;
    private CEMRequestLib cemRequestLib;

    public RecordStatisticsObserver(CEMRequestLib cemRequestLib, DeviceRecordsInfo recordsInfo) {
        this.recordsInfo = recordsInfo;
        this.cemRequestLib = cemRequestLib;
    }

    @Override
    public void onSuccess(DeviceStatisticsResult o) {
        // Conversion runs on the callback's own thread; only the insert moves to the database
        // executor.
        final List list =
                DataConverters.convertStatisticData(HealthNetConfig.getInstance().getUserID(), recordsInfo.getDeviceId(), recordsInfo.getId(), o);
        ThreePoolManager.getInstance().getDbThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                CemDB.getInstance().insertDeviceStatisticsList(list);
                // Posted after the insert inside the same task, so subscribers can already read
                // the new rows from the database.
                EventBus.getDefault().post(new DownResult<DeviceStatisticsResult>(getRequestData(), true, null, o));
            }
        });

    }

    @Override
    public void onFailed(String message) {
        // Nothing is written to the database on failure, and the result slot is null.
        EventBus.getDefault().post(new DownResult<DeviceStatisticsResult>(getRequestData(), false, message, null));
    }
}
