/*
 * Central singleton that sends the app's device-related HTTP requests through one shared
 * CEMRequestLib and hands each reply to an observer built for that request. Every public method
 * follows the same path: build a RequestData stamped with the caller's RequestAction and the user
 * ID read at call time (plus device id or data type where relevant), attach it to the observer,
 * get an Rx Observable from cemRequestLib, optionally wrap it in a retry policy, start it on the
 * io scheduler and subscribe the observer. Results leave this class only through those observers,
 * or through a DownResult posted on EventBus when a record download is skipped. Methods that
 * return a Subscription let the caller cancel; the void ones discard it.
 */
package com.norribex.smartpower.tools;

import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.DeviceRecordsInfo;
import com.norribex.smartpower.Observer.AddDeviceObserver;
import com.norribex.smartpower.Observer.ChargeRecordObserver;
import com.norribex.smartpower.Observer.ChartgingoutChartgingObserver;
import com.norribex.smartpower.Observer.DeviceChargingStartObserver;
import com.norribex.smartpower.Observer.DeviceGetChargingObserver;
import com.norribex.smartpower.Observer.DeviceGetChargingPileObserver;
import com.norribex.smartpower.Observer.DeviceLatestObserver;
import com.norribex.smartpower.Observer.DeviceListObserver;
import com.norribex.smartpower.Observer.DeviceSetEndChargingObserver;
import com.norribex.smartpower.Observer.DeviceSetObserver;
import com.norribex.smartpower.Observer.DeviceSetOutCurrentObserver;
import com.norribex.smartpower.Observer.DeviceSetTimingChargingObserver;
import com.norribex.smartpower.Observer.DeviceTotalObserver;
import com.norribex.smartpower.Observer.OnReshWifiObserver;
import com.norribex.smartpower.Observer.RecordDetailObserver;
import com.norribex.smartpower.Observer.RecordObserver;
import com.norribex.smartpower.Observer.RecordStatisticsObserver;
import com.norribex.smartpower.Observer.RemoveDeviceObserver;
import com.norribex.smartpower.base.PowerApplication;
import com.norribex.smartpower.bean.ChargeControlBean;
import com.norribex.smartpower.event.DownResult;
import com.norribex.smartpower.event.RequestAction;
import com.norribex.smartpower.event.RequestData;
import com.example.cem.temyunhttp.CEMRequestLib;
import com.example.cem.temyunhttp.base.BaseResponse;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.cem.temyunhttp.obj.AddDeviceBody;
import com.example.cem.temyunhttp.obj.AddDeviceResult;
import com.example.cem.temyunhttp.obj.ChargingDeviceSetData;
import com.example.cem.temyunhttp.obj.DeviceDataResult;
import com.example.cem.temyunhttp.obj.DeviceGetChargingPileData;
import com.example.cem.temyunhttp.obj.DeviceLatest;
import com.example.cem.temyunhttp.obj.DeviceRecord;
import com.example.cem.temyunhttp.obj.DeviceStatisticsResult;
import com.example.cem.temyunhttp.obj.DeviceTotal;
import com.example.cem.temyunhttp.obj.HttpDeviceInfo;
import com.example.cem.temyunhttp.obj.HttpDeviceOnline;
import com.velvonex.Tools.log;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DeviceActionManager {

    private final int detailPageSize = 2000 ;//记录详情分页单元大小

    private CompositeSubscription mCompositeSubscription;
    private CEMRequestLib cemRequestLib;
    private int runCount;

    /**
     * Created eagerly when the class loads, so PowerApplication's context must already be
     * available the first time this class is touched; getInstance simply returns this object.
     */
    public static final DeviceActionManager instance = new DeviceActionManager();
    private DeviceActionManager(){
        mCompositeSubscription = new CompositeSubscription();

        // One request library is built here and shared by every call below; several observers also
        // receive it. It gets the application context and a scheduler that wraps
        // ThreePoolManager's HTTP thread executor.
        cemRequestLib = new CEMRequestLib(PowerApplication.getmContext(), null, Schedulers.from(ThreePoolManager.getInstance().getHttpThreadExecutor()));
    }
    public static DeviceActionManager getInstance() {
        return instance;
    }

    /**
     * 设备最新记录下载
     *
     * @param deviceId     设备id
     * @param action        下载succes result
     *
     */
    public Subscription deviceLatestDown(String deviceId, RequestAction action) {

        Observable<BaseResponse<DeviceLatest>> deviceLatestObservable;
        DeviceLatestObserver observerLatest = new DeviceLatestObserver(cemRequestLib);
        // RequestData carries the caller's action to the observer; the user ID is read now, so a
        // later change of user does not affect a request already in flight.
        final RequestData requestData = new RequestData(action);
        requestData.setUserId(HealthNetConfig.getInstance().getUserID());
        requestData.setDeviceId(deviceId);

        observerLatest.setRequestData(requestData);
        // just(deviceId) emits a single item, so concatMapDelayError produces exactly one inner
        // request. The log line and the request creation run when the chain is subscribed on the
        // io thread, not when this method is called.
        deviceLatestObservable = Observable.just(deviceId)
                .concatMapDelayError(new Func1<String, Observable<BaseResponse<DeviceLatest>>>() {
                    @Override
                    public Observable<BaseResponse<DeviceLatest>> call(String s) {
                        log.e("准备下载" + s + "最新记录");
                        return cemRequestLib.getDeviceLatestObservable(s);
                    }
                });

        // subscribeOn starts the chain on an io thread and observeOn delivers the observer's
        // callbacks on an io thread too, so they arrive off the main thread.
        Subscription subscription =
                deviceLatestObservable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                        .subscribe(observerLatest);


        // No retry is applied, so a single failure goes straight to the observer's onError. The
        // returned subscription lets the caller cancel the request.
        return subscription;
    }

    /**
     * 设备累计记录下载（充电桩）
     *
     * @param deviceId     设备id
     * @param action        onResponse
     *
     */
    public Subscription deviceTotalDown(String deviceId, RequestAction action) {

        Observable<BaseResponse<DeviceTotal>> deviceTotalObservable;
        DeviceTotalObserver observerTotal = new DeviceTotalObserver(cemRequestLib);
        final RequestData requestData = new RequestData(action);
        requestData.setUserId(HealthNetConfig.getInstance().getUserID());
        requestData.setDeviceId(deviceId);

        observerTotal.setRequestData(requestData);
        // Same single-item shape as deviceLatestDown, but it fetches the cumulative totals of a
        // charging pile through getDeviceTotalObservable.
        deviceTotalObservable = Observable.just(deviceId)
                .concatMapDelayError(new Func1<String, Observable<BaseResponse<DeviceTotal>>>() {
                    @Override
                    public Observable<BaseResponse<DeviceTotal>> call(String s) {
                        log.e("准备下载充电桩" + s + "最新记录");
                        return cemRequestLib.getDeviceTotalObservable(s);
                    }
                });

        Subscription subscription =
                deviceTotalObservable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                        .subscribe(observerTotal);


        return subscription;
    }




    /**
     * 设备列表下载
     *
     * @param action     下载返回事件类型（onResponse）
     *
     */
    public Subscription deviceListDown(RequestAction action) {
        // The list request takes null here, and the observer below also receives null as its first
        // argument; the device list is requested for the user whose ID goes into RequestData.
        Observable<BaseResponse<List<HttpDeviceInfo>>> myDeviceObservable = cemRequestLib.getDeviceListObservable(null);
        log.e("开始下载设备列表");

        DeviceListObserver observerMyDevice = new DeviceListObserver(null, cemRequestLib);
        final RequestData requestData = new RequestData(action);
        requestData.setRequestAction(action);
        requestData.setUserId(HealthNetConfig.getInstance().getUserID());
        observerMyDevice.setRequestData(requestData);

        // No retry; one failure reaches the observer's onError directly. Callbacks are delivered
        // on an io thread.
        Subscription subscription =
                myDeviceObservable
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(observerMyDevice);

        return subscription;
    }

    /**
     * 获取指定类型记录列表
     *
     * @param deviceId     设备id
     * @param dataType     数据类型
     * @param action     下载返回事件类型
     *
     */
    public Subscription getDataTypeRecordList(String deviceId, String dataType, RequestAction action, Long beginTime) {
                // The observer gets the same dataType, deviceId and beginTime that the request
                // uses, so it handles the reply for this one type. beginTime may be null and is
                // passed through unchanged to both.
                RecordObserver observerLatest = new RecordObserver(cemRequestLib, dataType, deviceId, beginTime);
        final RequestData requestData = new RequestData(action);
        requestData.setUserId(HealthNetConfig.getInstance().getUserID());
        requestData.setDeviceId(deviceId);
        requestData.setDataType(dataType);

        observerLatest.setRequestData(requestData);
        // The lambda's dataType parameter shadows the method parameter but receives the same
        // value, because just emits that value once.
        Observable<BaseResponse<DeviceRecord>> deviceRecordObservable = Observable.just(dataType)
                .concatMapDelayError(new Func1<String, Observable<BaseResponse<DeviceRecord>>>() {
                    @Override
                    public Observable<BaseResponse<DeviceRecord>> call(String dataType) {
                        log.e("准备设备对应类型的记录列表 ： " + dataType);
                        return cemRequestLib.getTypeRecordsObservable(deviceId, dataType,beginTime);
                    }
                });

        // Unlike deviceLatestDown there is no observeOn, so the observer's callbacks run on
        // whichever thread the request observable emits on.
        Subscription subscription =
                deviceRecordObservable.subscribeOn(Schedulers.io())
                        .subscribe(observerLatest);
        return subscription;
    }


    /**
     * 获取设备所有类型的记录列表
     *
     */
    public Subscription getDataTypeRecordList(String selectDeviceId, List<DeviceLatest.LatestDetail> dataList, RequestAction eventType) {
        // The observer is built with only the library, unlike the single-type overload. The device
        // id reaches it through RequestData, and no data type is set, because replies for several
        // types arrive here.
        RecordObserver observerRecord = new RecordObserver(cemRequestLib);
        final RequestData requestData = new RequestData(eventType);
        requestData.setUserId(HealthNetConfig.getInstance().getUserID());
        requestData.setDeviceId(selectDeviceId);
        observerRecord.setRequestData(requestData);


        // from(dataList) emits one LatestDetail per entry. concatMapDelayError requests the types
        // one at a time, in list order, and starts each only after the previous one has finished.
        // It holds back errors until all have run, so one failed type does not cancel the rest.
        // For example, with three types where the second fails, the first and third replies reach
        // the observer, followed by a single onError at the end. An empty list completes without
        // any request. Every type is fetched with a null begin time.
        Observable<BaseResponse<DeviceRecord>> deviceRecordObservable = Observable.from(dataList)
                .concatMapDelayError(new Func1<DeviceLatest.LatestDetail, Observable<BaseResponse<DeviceRecord>>>() {
                    @Override
                    public Observable<BaseResponse<DeviceRecord>> call(DeviceLatest.LatestDetail latestDetail) {
                        log.e("准备设备对应类型的记录列表 ： " + latestDetail.getDataType());
                        return cemRequestLib.getTypeRecordsObservable(selectDeviceId, latestDetail.getDataType(),null);
                    }
                });

        // As with the single-type overload, there is no observeOn and no retry.
        Subscription subscription =
                deviceRecordObservable.subscribeOn(Schedulers.io())
                        .subscribe(observerRecord);
        return subscription;



    }

    /**
     * 获取记录详情（数据列表）
     *
     */
    public Subscription getRecordDetail(final DeviceRecordsInfo deviceRecordsInfo, RequestAction action) {
        Observable<BaseResponse<DeviceDataResult>> recordDetailObservable;

        RecordDetailObserver observerRecordDetail;
        // RequestData is filled before the download check so that the skipped-download event below
        // carries the same device id and data type as a real download would.
        final RequestData requestData = new RequestData(action);
        requestData.setUserId(HealthNetConfig.getInstance().getUserID());
        requestData.setDeviceId(deviceRecordsInfo.getDeviceId());
        requestData.setDataType(deviceRecordsInfo.getDataType());

        // For a record already flagged as downloaded, nothing is requested. A DownResult holding
        // false and a null payload is posted on the default EventBus, and the method returns null,
        // so callers get no Subscription in that case.
        if (deviceRecordsInfo == null || deviceRecordsInfo.getIsDownload()) {
            //状态非法或已下载
            EventBus.getDefault().post(new DownResult<>(requestData, false, null, deviceRecordsInfo));

            return null;
        }
        Long endTime= null;
        // A stored end time of 0 is treated as "no end bound" and sent as null; any other value,
        // e.g. 5000, is passed as is. getEndTime must not return null, or longValue() throws.
        if(deviceRecordsInfo.getEndTime().longValue()==0)
            endTime=null;
        else
            endTime=deviceRecordsInfo.getEndTime();

        final Long finalLastDownTime;
        // The last download time gets the same mapping, 0 to null. It is final because the
        // database runnable below captures it.
        if(deviceRecordsInfo.getLastDownTime().longValue()==0)
            finalLastDownTime=null;
        else
            finalLastDownTime=deviceRecordsInfo.getLastDownTime();
        log.e("开始下载记录详情:"+deviceRecordsInfo.getBeginTime());
        //删除已存的
        ThreePoolManager.getInstance().getDbThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Passes the record's id and finalLastDownTime, which is null when the stored
                // value was 0.
                CemDB.getInstance().deleteRecordDetail(deviceRecordsInfo.getId(), finalLastDownTime);
            }
        });

        // The request spans from the record's begin time to endTime (open-ended when null) and
        // also carries finalLastDownTime.
        recordDetailObservable = cemRequestLib.getDataDetail(deviceRecordsInfo.getDeviceId(), deviceRecordsInfo.getDataType(), deviceRecordsInfo.getBeginTime(),
                endTime,
                finalLastDownTime);

        // The observer receives the same possibly-null endTime that the request used, along with
        // the record itself.
        observerRecordDetail = new RecordDetailObserver(cemRequestLib, deviceRecordsInfo, endTime);
        observerRecordDetail.setRequestData(requestData);

        Subscription subscription =
                recordDetailObservable.retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer integer, Throwable throwable) {
                        log.e("重复次数:" + integer + " -- 错误详情:" + throwable.getMessage());
                        return false;
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .subscribe(observerRecordDetail);


        return subscription;
    }

    /**
     * 获取记录统计数据
     *
     */
    public Subscription getRecordStatistics(final DeviceRecordsInfo deviceRecordsInfo, RequestAction action) {
        Observable<BaseResponse<DeviceStatisticsResult>> statistics;
        RecordStatisticsObserver observerStatistics;
        final RequestData requestData = new RequestData(action);
        requestData.setUserId(HealthNetConfig.getInstance().getUserID());
        requestData.setDeviceId(deviceRecordsInfo.getDeviceId());
        requestData.setDataType(deviceRecordsInfo.getDataType());

        // Same skip as getRecordDetail: for a record already flagged as downloaded, a DownResult
        // with false and a null payload is posted and null is returned.
        if (deviceRecordsInfo == null || deviceRecordsInfo.getIsDownload()) {
            //状态非法或已下载
            EventBus.getDefault().post(new DownResult<>(requestData, false, null, deviceRecordsInfo));

            return null;
        }


        Long endTime = null;
        // A stored end time of 0 becomes null, meaning no end bound; for example, 5000 stays 5000.
        if (deviceRecordsInfo.getEndTime().longValue() == 0)
            endTime = null;
        else
            endTime = deviceRecordsInfo.getEndTime();


        // Unlike getRecordDetail, this request takes no last download time and clears nothing from
        // the database first.
        statistics = cemRequestLib.getDataStatisticsObservable(deviceRecordsInfo.getDeviceId(), deviceRecordsInfo.getDataType(), deviceRecordsInfo.getBeginTime(),
                endTime);

        observerStatistics = new RecordStatisticsObserver(cemRequestLib, deviceRecordsInfo);
        observerStatistics.setRequestData(requestData);

        Subscription subscription =
                statistics.retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer integer, Throwable throwable) {
                        if (integer < 2)
                            return true;
                        else
                            return false;
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .subscribe(observerStatistics);


        return subscription;
    }
    /**
     * 移除设备
     *
     */
    public  void removeDevice(String deviceId,RequestAction action)
    {
        Observable<BaseResponse<Boolean>> observableRemoveDevice;
        final RequestData requestData = new RequestData(action);
        requestData.setUserId(HealthNetConfig.getInstance().getUserID());
        requestData.setDeviceId(deviceId);
        // The subscription is not kept, so a removal cannot be cancelled once started.
        // RemoveDeviceObserver takes no arguments and learns the device id only from RequestData.
        observableRemoveDevice=cemRequestLib.removeDeviceObservable(deviceId);
        RemoveDeviceObserver removeDeviceObserver=new RemoveDeviceObserver();

        removeDeviceObserver.setRequestData(requestData);
        // At most two attempts: the first failure (count 1) resubscribes, and the second (count 2)
        // is passed to the observer.
        observableRemoveDevice.retry(new Func2<Integer, Throwable, Boolean>() {
                                         @Override
                                         public Boolean call(Integer integer, Throwable throwable) {
                                             if (integer < 2)
                                                 return true;
                                             else
                                                 return false;
                                         }
                                     })
                                .subscribeOn(Schedulers.io())
                                .subscribe(removeDeviceObserver);

    }

    /**
     * 刷新设备wifi状态
     *
     */
    public  void onrefreshwifi(List<String> deviceId, RequestAction action)
    {
        Observable<BaseResponse<List<HttpDeviceOnline>>> observableRemoveDevice;
        final RequestData requestData = new RequestData(action);
        // One request covers the whole list of device ids, so RequestData holds no single device
        // id. The local variable is named observableRemoveDevice, but it holds the online-status
        // request.
        requestData.setUserId(HealthNetConfig.getInstance().getUserID());
        observableRemoveDevice=cemRequestLib.onrefreshwifiObservable(deviceId);
        OnReshWifiObserver onReshWifiObserver=new OnReshWifiObserver();

        onReshWifiObserver.setRequestData(requestData);
        // The same once-only retry: two attempts at most before onError.
        observableRemoveDevice.retry(new Func2<Integer, Throwable, Boolean>() {
                                         @Override
                                         public Boolean call(Integer integer, Throwable throwable) {
                                             if (integer < 2)
                                                 return true;
                                             else
                                                 return false;
                                         }
                                     })
                                .subscribeOn(Schedulers.io())
                                .subscribe(onReshWifiObserver);

    }
    /**设备设置
     */

    public  void deviceSet(String deviceId,String key,String value,RequestAction action)
    {
        Observable<BaseResponse<Boolean>> observableQueryDeviceSet;
        final RequestData requestData = new RequestData(action);
        requestData.setUserId(HealthNetConfig.getInstance().getUserID());
        requestData.setDeviceId(deviceId);
        // The observer receives the same key and value that are sent in the request.
        observableQueryDeviceSet=cemRequestLib.deviceSetObservable(deviceId,key,value);
        DeviceSetObserver deviceSetObserver=new DeviceSetObserver(key,value);

        deviceSetObserver.setRequestData(requestData);
        // Retries once after the first failure, which re-sends the same key and value.
        observableQueryDeviceSet.retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer integer, Throwable throwable) {
                if (integer < 2)
                    return true;
                else
                    return false;
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(deviceSetObserver);

    }
    public void  deviceSetOutputcurrent(String deviceId, Float maxOutputCurrent,int bluetooth, RequestAction action)
    {
        Observable<BaseResponse<Boolean>> observableQuery;
        final RequestData requestData = new RequestData(action);
        requestData.setUserId(HealthNetConfig.getInstance().getUserID());
        requestData.setDeviceId(deviceId);
        // This uses the same chargingOutputElectric call as Chartgingoutputcurrent. The two differ
        // only in the observer that handles the reply, and this one receives maxOutputCurrent.
        observableQuery=cemRequestLib.chargingOutputElectric(deviceId,maxOutputCurrent,bluetooth);

        // Only maxOutputCurrent is passed to this observer; bluetooth reaches the request alone.
        DeviceSetOutCurrentObserver deviceSetOutCurrentObserver=new DeviceSetOutCurrentObserver( maxOutputCurrent);

        deviceSetOutCurrentObserver.setRequestData(requestData);
        // Two attempts at most; the second failure reaches the observer.
        observableQuery.retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer integer, Throwable throwable) {
                if (integer < 2)
                    return true;
                else
                    return false;
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(deviceSetOutCurrentObserver);

    }
    public void  deviceSetEndCharging(String deviceId,int mode,int duration,float electricity ,int bluetooth, RequestAction action)
    {
        Observable<BaseResponse<Boolean>> observableQuery;
        final RequestData requestData = new RequestData(action);
        requestData.setUserId(HealthNetConfig.getInstance().getUserID());
        requestData.setDeviceId(deviceId);
        // All five settings (mode, duration, electricity, bluetooth and the device id) go both to
        // the request and to the observer.
        observableQuery=cemRequestLib.deviceSetEndCharging(deviceId,mode,duration,electricity,bluetooth);

        DeviceSetEndChargingObserver deviceSetEndChargingObserver=new DeviceSetEndChargingObserver( deviceId,mode,duration,electricity,bluetooth);

        deviceSetEndChargingObserver.setRequestData(requestData);
        // The same once-only retry as the other setting commands.
        observableQuery.retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer integer, Throwable throwable) {
                if (integer < 2)
                    return true;
                else
                    return false;
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(deviceSetEndChargingObserver);
    }
    public void  Chartgingoutputcurrent(String deviceId,float outputcurrent,int bluetooth, RequestAction action)
    {
        Observable<BaseResponse<Boolean>> observableQuery;
        final RequestData requestData = new RequestData(action);
        requestData.setUserId(HealthNetConfig.getInstance().getUserID());
        requestData.setDeviceId(deviceId);
        // The current value and bluetooth reach only the request; ChartgingoutChartgingObserver is
        // built with no arguments and sees only RequestData.
        observableQuery=cemRequestLib.chargingOutputElectric(deviceId,outputcurrent,bluetooth);

        ChartgingoutChartgingObserver deviceSetOutCurrentObserver=new ChartgingoutChartgingObserver();

        deviceSetOutCurrentObserver.setRequestData(requestData);
        // Retries once after the first failure, then reports the error.
        observableQuery.retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer integer, Throwable throwable) {
                if (integer < 2)
                    return true;
                else
                    return false;
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(deviceSetOutCurrentObserver);
    }

    public void  deviceSetTimingCharging(String deviceId,  String startTime, String[] repeats, int startType, int bluetooth, RequestAction action)
    {
        Observable<BaseResponse<Boolean>> observableQuery;
        final RequestData requestData = new RequestData(action);
        requestData.setUserId(HealthNetConfig.getInstance().getUserID());
        requestData.setDeviceId(deviceId);
        // startTime, repeats, startType and bluetooth go to both request and observer, matching
        // the other setting commands.
        observableQuery=cemRequestLib.deviceSetTimingCharging(deviceId,startTime,repeats,startType,bluetooth);

        DeviceSetTimingChargingObserver deviceSetTimingChargingObserver=new DeviceSetTimingChargingObserver( deviceId,startTime,repeats,startType,bluetooth);

        deviceSetTimingChargingObserver.setRequestData(requestData);
        // Two attempts at most; the second failure goes to the observer.
        observableQuery.retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer integer, Throwable throwable) {
                if (integer < 2)
                    return true;
                else
                    return false;
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(deviceSetTimingChargingObserver);

    }
    public void  deviceGetChargingSet(String deviceId, RequestAction action)
    {
        Observable<BaseResponse<ChargingDeviceSetData>> observableQuery;
        final RequestData requestData = new RequestData(action);
        requestData.setUserId(HealthNetConfig.getInstance().getUserID());
        requestData.setDeviceId(deviceId);
        // A read request whose reply is ChargingDeviceSetData; the observer is given the device
        // id.
        observableQuery=cemRequestLib.deviceGetChargingSet(deviceId);

        DeviceGetChargingObserver deviceGetChargingObserver=new DeviceGetChargingObserver( deviceId);

        deviceGetChargingObserver.setRequestData(requestData);
        // The same once-only retry.
        observableQuery.retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer integer, Throwable throwable) {
                if (integer < 2)
                    return true;
                else
                    return false;
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(deviceGetChargingObserver);
    }
    public void  deviceGetChargingPile(String deviceId, RequestAction action)
    {
        Observable<BaseResponse<DeviceGetChargingPileData>> observableQuery;
        final RequestData requestData = new RequestData(action);
        requestData.setUserId(HealthNetConfig.getInstance().getUserID());
        requestData.setDeviceId(deviceId);
        // A read request for charging pile data, shaped like deviceGetChargingSet but with its own
        // observer type.
        observableQuery=cemRequestLib.deviceGetChargingPile(deviceId);

        DeviceGetChargingPileObserver deviceGetChargingObserver=new DeviceGetChargingPileObserver( deviceId);

        deviceGetChargingObserver.setRequestData(requestData);
        // Two attempts at most.
        observableQuery.retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer integer, Throwable throwable) {
                if (integer < 2)
                    return true;
                else
                    return false;
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(deviceGetChargingObserver);
    }
    public void  deviceChargingStart(String deviceId,int mode, int power,  RequestAction action)
    {
        Observable<BaseResponse<Boolean>> observableQuery;
        final RequestData requestData = new RequestData(action);
        requestData.setUserId(HealthNetConfig.getInstance().getUserID());
        requestData.setDeviceId(deviceId);
        observableQuery=cemRequestLib.deviceChargingPilestart(deviceId,mode,power);

        // mode and power are sent in the request and also handed to the observer, wrapped in a
        // ChargeControlBean together with a false third argument.
        DeviceChargingStartObserver deviceChargingStartObserver=new DeviceChargingStartObserver(new ChargeControlBean(mode,power,false));

        deviceChargingStartObserver.setRequestData(requestData);
        // The same once-only retry.
        observableQuery.retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer integer, Throwable throwable) {
                if (integer < 2)
                    return true;
                else
                    return false;
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(deviceChargingStartObserver);

    }

    public void addDevice(AddDeviceBody addDeviceBody, RequestAction eventAction) {
        Observable<BaseResponse<AddDeviceResult>> observableQuery;
        final RequestData requestData = new RequestData(eventAction);
        // RequestData carries no device id here; the device details travel in addDeviceBody, which
        // goes to both the request and the observer.
        requestData.setUserId(HealthNetConfig.getInstance().getUserID());

        observableQuery=cemRequestLib.addDeviceObservable(addDeviceBody);//添加设备

        AddDeviceObserver deviceAddObserver=new AddDeviceObserver(addDeviceBody);

        deviceAddObserver.setRequestData(requestData);
        // A retry re-sends the same body once after the first failure.
        observableQuery.retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer integer, Throwable throwable) {
                if (integer < 2)
                    return true;
                else
                    return false;
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(deviceAddObserver);

    }

    /**
     * Unlike addDevice, the caller supplies the observer. Its RequestData is set here, replacing
     * any set before, so the observer must not be null.
     */
    public void addChargeDevice(AddDeviceBody addDeviceBody, RequestAction eventAction, AddDeviceObserver addDeviceObserver) {
        Observable<BaseResponse<AddDeviceResult>> observableQuery;
        final RequestData requestData = new RequestData(eventAction);
        requestData.setUserId(HealthNetConfig.getInstance().getUserID());

        observableQuery=cemRequestLib.addDeviceObservable(addDeviceBody);//添加设备

        addDeviceObserver.setRequestData(requestData);
        // The same once-only retry as addDevice.
        observableQuery.retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer integer, Throwable throwable) {
                if (integer < 2)
                    return true;
                else
                    return false;
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(addDeviceObserver);

    }

    public Subscription getChargeRecords(String id, RequestAction action) {

        // ChargeRecordObserver takes no arguments; the id reaches it only through RequestData.
        ChargeRecordObserver observer = new ChargeRecordObserver();
        final RequestData requestData = new RequestData(action);
        requestData.setUserId(HealthNetConfig.getInstance().getUserID());
        requestData.setDeviceId(id);

        observer.setRequestData(requestData);

        // No retry and no observeOn: one failure goes straight to onError, and the callbacks run
        // on whichever thread the request emits on. The returned subscription lets the caller
        // cancel.
        Subscription subscription = cemRequestLib.getChargeRecords(id).subscribeOn(Schedulers.io())

                .subscribe(observer);
        return subscription;
    }
}
