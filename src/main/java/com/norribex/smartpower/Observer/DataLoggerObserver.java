/*
 * Collects charge records read from a device's data logger one result at a time. Once the expected
 * number has arrived, it stores them, recomputes the device's charge totals, records the sync end
 * time and then posts a DataRefreshEvent for the device. A failed result also ends the run by
 * posting the refresh event without saving.
 */
package com.norribex.smartpower.Observer;

import com.norribex.evblesdk.ble.bleBean.DataLoggerInfo;
import com.norribex.evblesdk.ble.bleBean.DataLoggerResult;
import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.ChargeDeviceRecordInfo;
import com.norribex.smartdb.table.ChargeDeviceTotalInfo;
import com.norribex.smartpower.event.DataRefreshEvent;
import com.norribex.smartpower.tools.ChargeRecordDataTool;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.velvonex.Tools.log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class DataLoggerObserver implements Observer<DataLoggerResult> {

    private String deviceId;
    /**
     * Number of records expected; the save runs only when the collected count equals it exactly.
     */
    private int    dataCount;

    private List<ChargeDeviceRecordInfo> list;
    /**
     * Saved as the device's sync time once the batch is stored.
     */
    private long endTime;

    public DataLoggerObserver(String deviceId, int dataCount, long endTime) {
        this.deviceId = deviceId;
        this.dataCount = dataCount;
        this.endTime=endTime;
        list = new ArrayList<>();
    }

    @Override
    public void onCompleted() {
        log.d("DataLoggerObserver" + "   动作完成");
        EventBus.getDefault().post(new DataRefreshEvent(deviceId));
    }

    @Override
    public void onError(Throwable e) {
        log.e(e.getMessage());
    }

    @Override
    public void onNext(DataLoggerResult dataLoggerResult) {
        log.d("deviceId:" + deviceId + "\r\n" + "dataCount:" + dataCount + "\r\n" + "dataLoggerResult:" + dataLoggerResult.toString());

        if (dataLoggerResult.isSuccess()) {

            DataLoggerInfo info = dataLoggerResult.getDataLoggerInfo();

            // A successful result without logger info adds nothing and does not advance the count.
            if (info == null) {
                return;
            }

            String userId = HealthNetConfig.getInstance().getUserID();
            ChargeDeviceRecordInfo chargeDeviceRecordInfo = new ChargeDeviceRecordInfo();
            chargeDeviceRecordInfo.setUserId(userId);
            chargeDeviceRecordInfo.setDeviceId(deviceId);
            chargeDeviceRecordInfo.setBeginTime(info.getStartTime());
            chargeDeviceRecordInfo.setDuration((long) info.getDurationInfo().getValue());
            chargeDeviceRecordInfo.setElectricity(info.getChargeInfo().getValue());
            list.add(chargeDeviceRecordInfo);

            // For example, with dataCount 3 the third collected record triggers the save and the
            // refresh event.
            if (list.size() == dataCount) {
                log.d("保存记录");
                saveChargeRecords();
                onCompleted();
            }


        }else {
            log.e("getDataLogger failure:");
            onCompleted();
        }
    }

    private void saveChargeRecords() {
        final String userId = HealthNetConfig.getInstance().getUserID();

        // Runs on whatever thread delivers onNext, as no executor is used here.
        CemDB.getInstance().insertChargeDeviceRecordInfo(list);

        // The batch is inserted before this re-read, so the statistics read the store after this
        // batch is written; the totals object is then written back.
        List<ChargeDeviceRecordInfo> allList = CemDB.getInstance().getChargeDeviceRecordInfoList(userId, deviceId);
        ChargeDeviceTotalInfo deviceTotalInfo = CemDB.getInstance().getChargeDeviceTotalInfo(userId, deviceId);
        ChargeRecordDataTool.INSTANCE.statisticsChargeTotal(allList, deviceTotalInfo);
        CemDB.getInstance().insertChargeDeviceTotalInfo(userId, deviceId, deviceTotalInfo);
        CemDB.getInstance().updateChargeSyncInfo(userId,deviceId,endTime);
    }

}
