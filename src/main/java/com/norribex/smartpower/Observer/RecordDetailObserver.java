/*
 * Downloads the detail data of one charging record page by page, subscribing itself again for each
 * next page. Each non-empty page is saved under the record's ID, and the record's last-download
 * time moves to the page's time. The request for the next page is then issued from the database
 * executor once saving is done. An empty or missing page ends the loop. At that point the record
 * is marked downloaded only if it has an end time, and a success DownResult carrying the record is
 * posted. A failure posts a failed DownResult that still carries the record.
 */
package com.norribex.smartpower.Observer;

import com.norribex.smartdb.table.DeviceRecordsInfo;
import com.norribex.smartpower.event.DownResult;
import com.norribex.smartpower.tools.DataConverters;
import com.norribex.smartpower.tools.ThreePoolManager;
import com.example.cem.temyunhttp.CEMRequestLib;
import com.example.cem.temyunhttp.obj.DeviceDataResult;
import com.velvonex.Tools.log;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Func2;

/***
 * 具体某条记录Observer
 */
public class RecordDetailObserver extends BaseObserver<DeviceDataResult> {

    private CEMRequestLib cemRequestLib;
    private DeviceRecordsInfo recordInfo;
    /**
     * This upper bound is passed unchanged to every page request.
     */
    private Long lastEndTime;

    public RecordDetailObserver(CEMRequestLib cemRequestLib, DeviceRecordsInfo recordInfo, Long lastEndTime) {
        this.cemRequestLib = cemRequestLib;
        this.recordInfo = recordInfo;
        this.lastEndTime = lastEndTime;
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        log.e("记录详情当此任务完成");
    }

    @Override
    public void onSuccess(final DeviceDataResult deviceDataResult) {
        List<DeviceDataResult.DeviceTimeData> list = deviceDataResult.getList();
        // A null or empty page means there is no more data for this record.
        if (list == null || deviceDataResult.getList().size() == 0) {
            // An end time above zero marks a finished record; an open record is not marked
            // downloaded.
            if (recordInfo.getEndTime() > 0) {
                log.e(recordInfo.getBeginTime() + " 保存并且数据记录表isDownload设置为true");
                recordInfo.setIsDownload(true);
                //只有该条记录下载完该条记录数据之后才会保存
                ThreePoolManager.getInstance().getDbThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // This is persisted on the executor, so the success event below can be
                        // posted before this update has finished.
                        recordInfo.update();
                    }
                });
            }
            EventBus.getDefault().post(new DownResult<DeviceRecordsInfo>(getRequestData(), true, null, recordInfo));
        } else {
            //有数据返回则保存，保存后继续加页下载，并记录本页最后一条数据的时间
            recordInfo.setLastDownTime(deviceDataResult.getTime());
            // A reply time of 0 becomes null for the next request; for example 1500 is passed on
            // as 1500, while 0 is passed on as null.
            final Long finalLastDownTime = deviceDataResult.getTime() == 0 ? null : deviceDataResult.getTime();

            ThreePoolManager.getInstance().getDbThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    log.e("开始保存数据");
                    //首先保存数据，保存完数据后更新该条记录
                    DataConverters.saveDeviceHttpData(deviceDataResult, recordInfo.getId());
                    recordInfo.update();
                    // The saved page's list is cleared and detached so it is not held while the
                    // next page downloads.
                    deviceDataResult.getList().clear();
                    deviceDataResult.setList(null);
                    log.e(recordInfo.getBeginTime() + " 还有未下载完得数据，继续加页下载");
                    // The next page reuses this same observer, so the loop continues until an
                    // empty page arrives or an error ends it.
                    downDetail(recordInfo.getDeviceId(), recordInfo.getDataType(), recordInfo.getBeginTime(), lastEndTime, finalLastDownTime);
                }
            });
        }
    }

    @Override
    public void onFailed(String msg) {
        log.e("http 记录详情同步失败，下载下一项记录：" + msg);
        // The record is still attached on failure, so subscribers know which record failed.
        EventBus.getDefault().post(new DownResult<DeviceRecordsInfo>(getRequestData(), false, msg, recordInfo));
    }

    /**
     * Requests one page and subscribes this observer to it; every page of the loop goes through
     * here.
     */
    private void downDetail( String deviceId,String dataType, Long beginTime, Long endTime, Long lastDowntime) {
        log.e("开始下载记录详情:" + beginTime);
        cemRequestLib.getDataDetail(deviceId,dataType, beginTime, endTime, lastDowntime).
                retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer integer, Throwable throwable) {
                        log.e("重复次数:" + integer + " -- 错误详情:" + throwable.getMessage());
                        // In RxJava's count, 1 is the first failure: 1 < 2 resubscribes, 2 stops
                        // and the error is passed on, so a page gets at most two attempts.
                        return integer < 2 ? true : false;
                    }
                }).
                subscribe(this);
    }

}
