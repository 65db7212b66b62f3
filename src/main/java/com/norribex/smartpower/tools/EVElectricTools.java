/*
 * Runs EV charger operations through one shared instance. It talks to the charger over Bluetooth
 * through BleObservable and EVBleSDK callbacks, and to the server through CEMRequestLib. Results
 * come back as ActionResult objects, except history sync, which posts a DownResult event. Several
 * methods build a Bluetooth observable and an HTTP observable and pick one by CommunicationEnum:
 * BLe uses Bluetooth alone, HTTP uses the server alone, and any other value tries Bluetooth and
 * switches to HTTP only when the Bluetooth stream errors. Successful reads and writes are mirrored
 * into CemDB rows. The SDK callbacks deviceState and onBleResult feed the subscriber fields and
 * lastChargeState that the stream started by startGetRealInfo reads; stopGetRealInfo clears that
 * state.
 */
package com.norribex.smartpower.tools;

import android.util.Pair;
import android.widget.Toast;

import com.alibaba.android.arouter.utils.TextUtils;
import com.norribex.cembasemodule.tools.ActionResult;
import com.norribex.evblesdk.ble.EVBleSDK;
import com.norribex.evblesdk.ble.bleBean.BleResultInt;
import com.norribex.evblesdk.ble.bleBean.BleResultShort;
import com.norribex.evblesdk.ble.bleBean.DataLoggerInfo;
import com.norribex.evblesdk.ble.bleBean.DataLoggerResult;
import com.norribex.evblesdk.ble.bleBean.DeviceSettingInfo;
import com.norribex.evblesdk.ble.bleBean.DeviceSettingResult;
import com.norribex.evblesdk.ble.bleBean.NFCCardResult;
import com.norribex.evblesdk.ble.bleBean.RealChargeInfo;
import com.norribex.evblesdk.ble.bleEnum.BleState;
import com.norribex.evblesdk.ble.callback.BleResultCallback;
import com.norribex.evblesdk.ble.callback.ConnectDeviceCallback;
import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.ChargeDeviceRecordInfo;
import com.norribex.smartdb.table.ChargeDeviceTotalInfo;
import com.norribex.smartdb.table.ChargeSyncInfo;
import com.norribex.smartdb.table.DeviceInfo;
import com.norribex.smartdb.table.DeviceSetInfo;
import com.norribex.smartpower.Observable.BleObservable;
import com.norribex.smartpower.Observer.ActionBaseObserver;
import com.norribex.smartpower.R;
import com.norribex.smartpower.Utils.LogHelp;
import com.norribex.smartpower.base.PowerApplication;
import com.norribex.smartpower.base.RealInfoDataBean;
import com.norribex.smartpower.bean.DeviceDataBean;
import com.norribex.smartpower.bean.EvDeviceConnectStatus;
import com.norribex.smartpower.event.DownResult;
import com.norribex.smartpower.event.RequestAction;
import com.norribex.smartpower.event.RequestData;
import com.norribex.smartpower.exception.ActionResultException;
import com.norribex.smartpower.powerEnum.CommunicationEnum;
import com.example.cem.temyunhttp.CEMRequestLib;
import com.example.cem.temyunhttp.base.BaseResponse;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.cem.temyunhttp.help.TokenTools;
import com.example.cem.temyunhttp.obj.ChargeRecordResult;
import com.example.cem.temyunhttp.obj.ChargingDeviceSetData;
import com.example.cem.temyunhttp.obj.ChargingState;
import com.example.cem.temyunhttp.obj.DeviceGetChargingPileData;
import com.example.cem.temyunhttp.obj.HttpDeviceOnline;
import com.velvonex.Tools.log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 整个功能（连接、获取设备数据，返回参数）基于 BleObservable 和 CEMRequestLib ，直接返回 ActionResult 相应结果
 */
public class EVElectricTools implements ConnectDeviceCallback, BleResultCallback<BleResultShort> {

    /**
     * Created eagerly when the class loads, so the constructor's SDK registration happens exactly
     * once and every caller shares the same flags and subscriber fields below.
     */
    private static final EVElectricTools instance = new EVElectricTools();
    /**
     * Set when the real-time combined stream subscribes to its connection-state source;
     * deviceState pushes states for lastMac into it, and stopGetRealInfo sets it back to null.
     */
    private Subscriber<? super BleState> bleStatusSubscriber;
    /**
     * The first receives every charge state for the continuous real-time stream; the second
     * receives one state and is then completed, for single queries. Both are assigned by
     * getChargeState(mac, isAway) on subscription, so only the newest subscriber of each kind is
     * held.
     */
    private Subscriber<? super Integer> chargeStateSubscriber, chargeStateOnes;

    /**
     * Blocks overlapping history syncs; it is cleared by the sync subscriber on completion or
     * error, and by deviceState when Bluetooth fails to connect, disconnects or is switched off.
     */
    private boolean syncing = false;
    /**
     * Holds the real-time stream's subscription so stopGetRealInfo can cancel it with clear(),
     * which leaves the composite usable for the next start.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Written as -1 whenever a getChargeState(mac, isAway) observable is built, as 2 when a
     * real-time reading carries charge info, and otherwise from onBleResult; the real-time
     * combiner and the Bluetooth branch of the public getChargeState read it.
     */
    private int lastChargeState = 0;     //最后一次记录的状态
    /**
     * These remembered parameters let getRealInfoAgainWhenBleConnected restart the same real-time
     * stream after an MTU success; startGetRealInfo sets them and stopGetRealInfo nulls them.
     */
    private CommunicationEnum lastCommunicationEnum;
    private String lastDeviceId, lastMac;
    private ActionBaseObserver<ActionResult<RealInfoDataBean>> lastActionBaseObserver;
    /**
     * HTTP client whose calls are scheduled on the shared HTTP thread pool executor from
     * ThreePoolManager.
     */
    private CEMRequestLib cemRequestLib = new CEMRequestLib(PowerApplication.getmContext(), null,
            Schedulers.from(ThreePoolManager.getInstance().getHttpThreadExecutor()));

    /**
     * Private, so only the singleton registers. It subscribes to connection-state changes
     * (deviceState) and to charge-state results (onBleResult) for every device the SDK reports on.
     */
    private EVElectricTools() {
        EVBleSDK.getInstance().addConnectDeviceCallback(this);
        EVBleSDK.getInstance().setChargeStateCallback(this);
    }

    public static EVElectricTools getInstance() {
        return instance;
    }

    /**
     * 获取充电桩历史数据
     */
    public void getEVDeviceRecords(final String deviceId) {
        // Syncs charge history for one device from both Bluetooth and HTTP and announces the
        // outcome with a DownResult event. When a sync is already running, the method returns
        // without posting any DownResult for this call.
        if (syncing) {
            log.e("蓝牙数据正在同步...");
            LogHelp.getInstance().insertLog("蓝牙数据正在同步...");
            return;
        }

        /**
         * 获取历史数据需要设备信息
         */
        DeviceInfo deviceInfo = CemDB.getInstance().getDeviceInfo(HealthNetConfig.getInstance().getUserID(), deviceId);
        // The sync window runs from the stored last sync time to now. With no stored row it starts
        // at 0, so a first sync asks for all history.
        ChargeSyncInfo chargeSyncInfo = CemDB.getInstance().getChargeSyncInfo(HealthNetConfig.getInstance().getUserID(), deviceId);
        final long startTime = chargeSyncInfo == null ? 0 : chargeSyncInfo.getLastSyncTime();
        // Captured once, so both sources use the same upper bound and the stored last sync time
        // becomes exactly this value. For example, a previous sync ending at T1 gives the window
        // [T1, now].
        final long endTime = System.currentTimeMillis();
        // Set before any request is built; it is cleared only in the subscriber's onCompleted or
        // onError, or by deviceState.
        syncing = true;
        LogHelp.getInstance().insertLog("开始同步数据，startTime:" + startTime + "  endTime:" + endTime);
        // The HTTP branch converts the server's records for the response's device id, or emits
        // null when the response is unsuccessful or has no data; onNext skips the null.
        Observable<List<ChargeDeviceRecordInfo>> getChargeRecords = cemRequestLib.getChargeRecords(deviceId, startTime, endTime)
                .map(new Func1<BaseResponse<ChargeRecordResult>, List<ChargeDeviceRecordInfo>>() {
                    @Override
                    public List<ChargeDeviceRecordInfo> call(BaseResponse<ChargeRecordResult> chargeRecordResultBaseResponse) {
                        if (chargeRecordResultBaseResponse.isSuccess() && chargeRecordResultBaseResponse.getData() != null) {
                            ChargeRecordResult chargeRecordResult = chargeRecordResultBaseResponse.getData();
                            //充电桩编号
                            String deviceId = chargeRecordResult.getDeviceId();
                            //用户编号
                            String userID = HealthNetConfig.getInstance().getUserID();
                            List<ChargeRecordResult.ChargeRecord> list = chargeRecordResult.getList();
                            //时间段经历的充电记录集合或为null 或集合
                            List<ChargeDeviceRecordInfo> chargeDeviceRecordInfoList = DataConverters.convertChargeRecord(userID, deviceId, list);
                            LogHelp.getInstance().insertLog("http历史数据同步长度：" + list.size());
                            return chargeDeviceRecordInfoList;
                        } else {
                            LogHelp.getInstance().insertLog("http历史数据同步长度：0");
                            return null;
                        }
                    }
                });

        // The Bluetooth branch first asks the device how many log entries fall in the window, then
        // fetches that many entries and gathers them into one list.
        Observable<List<ChargeDeviceRecordInfo>> getChargeRecordsBle = BleObservable.getDataCount(deviceInfo, startTime, endTime)
                .flatMap(new Func1<BleResultInt, Observable<DataLoggerResult>>() {
                    @Override
                    public Observable<DataLoggerResult> call(BleResultInt bleResultInt) {
                        // Three cases: success with a count above 0 fetches the entries; success
                        // with no count completes empty, so collect still emits one empty list;
                        // failure becomes an ActionResultException error.
                        if (bleResultInt.isSuccess() && bleResultInt.getResult() > 0) {
                            LogHelp.getInstance().insertLog("蓝牙历史数据长度：" + bleResultInt.getResult());
                            return BleObservable.getDataLogger(bleResultInt.getResult(), startTime, endTime);
                        } else if (bleResultInt.isSuccess()) {
                            LogHelp.getInstance().insertLog("蓝牙历史数据长度：未获取到长度");
                            return Observable.empty();
                        } else {
                            ActionResultException exception = new ActionResultException(bleResultInt.getFailedException());
                            LogHelp.getInstance().insertLog("蓝牙历史数据长度发生错误：" + exception.getCode() + "=>" + exception.getMsg());
                            return Observable.error(exception);
                        }
                    }
                })
                .map(new Func1<DataLoggerResult, ChargeDeviceRecordInfo>() {
                    // Each logger entry becomes one record stamped with the current user id and
                    // the deviceId argument, with duration cast to long and energy taken from the
                    // charge info value.
                    @Override
                    public ChargeDeviceRecordInfo call(DataLoggerResult dataLoggerResult) {
                        DataLoggerInfo dataLoggerInfo = dataLoggerResult.getDataLoggerInfo();
                        String userID = HealthNetConfig.getInstance().getUserID();
                        ChargeDeviceRecordInfo chargeDeviceRecordInfo = new ChargeDeviceRecordInfo();
                        chargeDeviceRecordInfo.setUserId(userID);
                        chargeDeviceRecordInfo.setDeviceId(deviceId);
                        chargeDeviceRecordInfo.setBeginTime(dataLoggerInfo.getStartTime());
                        chargeDeviceRecordInfo.setDuration((long) dataLoggerInfo.getDurationInfo().getValue());
                        chargeDeviceRecordInfo.setElectricity(dataLoggerInfo.getChargeInfo().getValue());
                        return chargeDeviceRecordInfo;
                    }
                })
                .collect(new Func0<List<ChargeDeviceRecordInfo>>() {
                    @Override
                    public List<ChargeDeviceRecordInfo> call() {
                        return new ArrayList<ChargeDeviceRecordInfo>();
                    }
                }, new Action2<List<ChargeDeviceRecordInfo>, ChargeDeviceRecordInfo>() {
                    @Override
                    public void call(List<ChargeDeviceRecordInfo> chargeDeviceRecordInfos, ChargeDeviceRecordInfo chargeDeviceRecordInfo) {
                        //过滤掉时间不正确的数据
                        if (chargeDeviceRecordInfo.getBeginTime() > 0 && chargeDeviceRecordInfo.getBeginTime() < System.currentTimeMillis()) {
                            chargeDeviceRecordInfos.add(chargeDeviceRecordInfo);
                        }
                    }
                });

        // Tags the DownResult event so listeners can tell which request and device the result
        // belongs to.
        final RequestData requestData = new RequestData(RequestAction.DeviceGetChargeRecord);
        requestData.setUserId(HealthNetConfig.getInstance().getUserID());
        requestData.setDeviceId(deviceId);
        // mergeDelayError runs both sources to the end even if one fails. Lists from the
        // successful source are still saved in onNext, but a held error then ends the stream with
        // onError instead of onCompleted.
        Observable.mergeDelayError(getChargeRecordsBle, getChargeRecords)
                .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<ChargeDeviceRecordInfo>>() {
                    @Override
                    public void onCompleted() {
                        log.d("获取充电桩历史数据   动作完成");
                        LogHelp.getInstance().insertLog("获取充电桩历史数据   动作完成");
                        syncing = false;
                        EventBus.getDefault().post(new DownResult(requestData, true, null, null));
                        CemDB.getInstance().updateChargeSyncInfo(HealthNetConfig.getInstance().getUserID(), deviceId, endTime);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogHelp.getInstance().insertLog("获取充电桩历史数据发生错误:" + throwable.getMessage());
                        String msg = "获取充电桩历史数据发生错误";
                        if (throwable instanceof ActionResultException) {
                            ActionResultException actionResultException = (ActionResultException) throwable;
                            msg = actionResultException.getMsg();
                            // Only for Ble_Disconnected is the device name put in front of the
                            // message; with no stored device row the prefix is empty.
                            if (actionResultException.getCode() == ActionResultException.Ble_Disconnected) {
                                msg = (deviceInfo != null ? deviceInfo.getDeviceName() : "") + msg;
                            }
                        }
                        log.e(msg);
                        syncing = false;
                        EventBus.getDefault().post(new DownResult(requestData, false, msg, null));
                    }

                    @Override
                    public void onNext(List<ChargeDeviceRecordInfo> chargeDeviceRecordInfos) {
                        if (chargeDeviceRecordInfos == null) {
                            return;
                        }
                        log.d("获取充电桩历史数据" + chargeDeviceRecordInfos.size());
                        LogHelp.getInstance().insertLog("获取充电桩历史数据长度：" + chargeDeviceRecordInfos.size());
                        saveChargeRecords(deviceId, chargeDeviceRecordInfos, endTime);
                    }
                });
    }

    /**
     * Inserts the records, then recomputes the device's totals from all stored records and writes
     * those totals back for the current user.
     */
    private void saveChargeRecords(String deviceId, List<ChargeDeviceRecordInfo> chargeDeviceRecordInfos, long lastSyncTime) {
        String userID = HealthNetConfig.getInstance().getUserID();
        CemDB.getInstance().insertChargeDeviceRecordInfo(chargeDeviceRecordInfos);
        ChargeDeviceTotalInfo chargeDeviceTotalInfo = CemDB.getInstance().getChargeDeviceTotalInfoForRecords(userID, deviceId);
        CemDB.getInstance().insertChargeDeviceTotalInfo(userID, deviceId, chargeDeviceTotalInfo);
    }

    /**
     * SDK connection-state callback, called for any device, not only the one being watched in real
     * time.
     */
    @Override
    public void deviceState(String deviceMac, BleState state) {
        // Forwards the observed mac's states into the real-time stream while one is active.
        // stopGetRealInfo nulls this subscriber, which ends the forwarding.
        if (bleStatusSubscriber != null && deviceMac.equals(lastMac)) {
            bleStatusSubscriber.onNext(state);
        }
        // Releasing the sync flag on these states keeps a stalled Bluetooth sync from blocking
        // every later getEVDeviceRecords call.
        if (state == BleState.ConnectFail || state == BleState.DisConnected || state == BleState.BleOFF) {
            syncing = false;
        }

        //MTU设置成功时重新获取实时数据
        if (state == BleState.MTUSuccess) {
            // The restart only happens when a non-HTTP real-time stream is active for the same
            // mac.
            getRealInfoAgainWhenBleConnected(deviceMac);
        }
    }

    /**
     * SDK charge-state callback. On success it stores the state and pushes it to the continuous
     * subscriber and to the one-shot subscriber, which is then completed. On failure both active
     * subscribers receive an error.
     */
    @Override
    public void onBleResult(BleResultShort brs) {
        if (brs.getFailedException() == null) {
            // The short result is widened to int, so a device state of 2 is stored as 2.
            lastChargeState = Integer.valueOf(brs.getResult());
            if (chargeStateSubscriber != null && !chargeStateSubscriber.isUnsubscribed()) {
                chargeStateSubscriber.onNext(lastChargeState);
            }
            if (chargeStateOnes != null && !chargeStateOnes.isUnsubscribed()) {
                chargeStateOnes.onNext(lastChargeState);
                chargeStateOnes.onCompleted();
            }
        } else {
            if (chargeStateSubscriber != null && !chargeStateSubscriber.isUnsubscribed()) {
                // For the continuous subscriber this error reaches the retry in getRealInfo, which
                // resubscribes and thereby registers a fresh chargeStateSubscriber.
                chargeStateSubscriber.onError(new ActionResultException(brs.getFailedException()));
            }
            if (chargeStateOnes != null && !chargeStateOnes.isUnsubscribed()) {
                chargeStateOnes.onError(new ActionResultException(brs.getFailedException()));
            }
        }
    }


    /**
     * 获取在线状态
     */
    public Observable<ActionResult<List<EvDeviceConnectStatus>>> getDeviceOnline(final List<DeviceDataBean> deviceDataBeans) {
        // Combines Bluetooth connection status for each device with the server's online flags into
        // one list.
        Observable<List<EvDeviceConnectStatus>> bleObservable = BleObservable.getDeviceOnline(deviceDataBeans);
        //http
        List<String> deviceIds = new ArrayList<>();
        // Device ids are collected in input order for the single HTTP online query.
        for (int i = 0; i < deviceDataBeans.size(); i++) {
            deviceIds.add(deviceDataBeans.get(i).getDeviceId());
        }
        // Only an unsuccessful response triggers the token check; the response itself is passed
        // through unchanged.
        Observable<BaseResponse<List<HttpDeviceOnline>>> httpObservable = cemRequestLib.onrefreshwifiObservable(deviceIds).map(new Func1<BaseResponse<List<HttpDeviceOnline>>, BaseResponse<List<HttpDeviceOnline>>>() {
            @Override
            public BaseResponse<List<HttpDeviceOnline>> call(BaseResponse<List<HttpDeviceOnline>> listBaseResponse) {
                if (!listBaseResponse.isSuccess()) {
                    TokenTools.getInstance(HealthNetConfig.getInstance().getContxt()).checkToken(listBaseResponse);
                }
                return listBaseResponse;
            }
        }).onErrorResumeNext(Observable.create(new Observable.OnSubscribe<BaseResponse<List<HttpDeviceOnline>>>() {
            @Override
            public void call(Subscriber<? super BaseResponse<List<HttpDeviceOnline>>> subscriber) {
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }));

        // zip pairs the first emission of each source. The returned data is always the Bluetooth
        // list; success is false when the HTTP part is null, unsuccessful or has no data.
        return Observable.zip(bleObservable, httpObservable, new Func2<List<EvDeviceConnectStatus>, BaseResponse<List<HttpDeviceOnline>>, ActionResult<List<EvDeviceConnectStatus>>>() {
            @Override
            public ActionResult<List<EvDeviceConnectStatus>> call(List<EvDeviceConnectStatus> evDeviceConnectStatuses, BaseResponse<List<HttpDeviceOnline>> listBaseResponse) {
                ActionResult<List<EvDeviceConnectStatus>> actionResult = new ActionResult<>(true, null, "");
                if (listBaseResponse == null || !listBaseResponse.isSuccess() || listBaseResponse.getData() == null) {
                    //获取在线数据失败
                    actionResult.setSuccess(false);
                    actionResult.setMessage(PowerApplication.getmContext().getString(R.string.other_error));
                } else {
                    //获取数据成功，将在线赋值给http在线
                    List<HttpDeviceOnline> httpDeviceOnlineList = listBaseResponse.getData();
                    // Matches by device id across both lists. Devices missing from the server
                    // reply keep whatever HTTP status they already had, and if the reply repeats
                    // an id, its later entry wins.
                    for (int i = 0; i < httpDeviceOnlineList.size(); i++) {
                        HttpDeviceOnline httpDeviceOnline = httpDeviceOnlineList.get(i);
                        for (int j = 0; j < evDeviceConnectStatuses.size(); j++) {
                            EvDeviceConnectStatus evDeviceConnectStatus = evDeviceConnectStatuses.get(j);
                            if (evDeviceConnectStatus.getDeviceId().equals(httpDeviceOnline.getDeviceId())) {
                                evDeviceConnectStatus.setHttpStatus(httpDeviceOnline.getOnLine());
                            }
                        }
                    }
                }
                actionResult.setData(evDeviceConnectStatuses);
                return actionResult;
            }
        });
    }


    /**
     * 获取设备设置
     *
     * @param deviceId
     * @param mac
     * @param communicationEnum 需也要切换的 蓝牙、http、蓝牙优先、最快
     * @return
     */
    public Observable<ActionResult<DeviceSetInfo>> getDeviceSettings(final String deviceId, String mac, CommunicationEnum communicationEnum) {
        //蓝牙
        Observable<ActionResult<DeviceSetInfo>> btObservable = BleObservable.getDeviceSettingInfo(mac)
                .map(new Func1<DeviceSettingResult, ActionResult<DeviceSetInfo>>() {
                    @Override
                    public ActionResult<DeviceSetInfo> call(DeviceSettingResult deviceSettingResult) {
                        // The Bluetooth branch reads settings from the device, overwrites the
                        // matching fields of the stored DeviceSetInfo row, saves the row, and
                        // returns it as a success.
                        ActionResult<DeviceSetInfo> actionResult = new ActionResult<>(true, null, PowerApplication.getmContext().getString(R.string.successfulOperation));
                        // Fields not set below, such as the swipe card switch, keep their stored
                        // values.
                        DeviceSetInfo deviceSetInfo = CemDB.getInstance().getDeviceSetInfo(HealthNetConfig.getInstance().getUserID(), deviceId);
                        DeviceSettingInfo deviceSettingInfo = deviceSettingResult.getDeviceSettingInfo();
                        log.d("设备设置信息 " + deviceSettingInfo.toString());
                        deviceSetInfo.setChargingSwitch(deviceSettingInfo.getStartControl().getStartType());
                        deviceSetInfo.setWeeks(TimingCycleTool.INSTANCE.getTimingCycle(deviceSettingInfo.getStartControl().getFrequency()));
                        // Start time is rendered as two-digit hours and minutes; for example, hour
                        // 7 and minute 5 becomes "07:05".
                        deviceSetInfo.setTime(String.format("%02d:%02d", deviceSettingInfo.getStartControl().getTime().getHour(), deviceSettingInfo.getStartControl().getTime().getMinute()));
                        deviceSetInfo.setChargeEndSwitch(deviceSettingInfo.getChargeEndMode());
                        deviceSetInfo.setChargeEndByElectricityMax(deviceSettingInfo.getEndPower());
                        deviceSetInfo.setChargeEndByTimeMax(deviceSettingInfo.getEndTime());
                        // The max current goes through string concatenation and Float.parseFloat;
                        // for example, 16 becomes "16" and then 16.0.
                        deviceSetInfo.setMaxOutputCurrent(Float.parseFloat(deviceSettingInfo.getMaxCurrent() + ""));
                        CemDB.getInstance().insertDeviceSetInfo(HealthNetConfig.getInstance().getUserID(), deviceId, deviceSetInfo);
                        actionResult.setData(deviceSetInfo);
                        return actionResult;
                    }
                });
        //http
        Observable<ActionResult<DeviceSetInfo>> httpObservable = cemRequestLib.deviceGetChargingSet(deviceId).map(new Func1<BaseResponse<ChargingDeviceSetData>, ActionResult<DeviceSetInfo>>() {
            @Override
            public ActionResult<DeviceSetInfo> call(BaseResponse<ChargingDeviceSetData> chargingDeviceSetDataBaseResponse) {
                // Starts as a failure carrying the server message. It becomes a success only when
                // the response is successful and has data; a successful response without data
                // stays a failure and skips the token check.
                ActionResult<DeviceSetInfo> actionResult = new ActionResult<>(false, null, chargingDeviceSetDataBaseResponse.getMsg());
                if (chargingDeviceSetDataBaseResponse.isSuccess() && chargingDeviceSetDataBaseResponse.getData() != null) {
                    ChargingDeviceSetData chargingDeviceSetData = chargingDeviceSetDataBaseResponse.getData();
                    DeviceSetInfo deviceSetInfo = CemDB.getInstance().getDeviceSetInfo(HealthNetConfig.getInstance().getUserID(), deviceId);
                    deviceSetInfo.setChargingSwitch(chargingDeviceSetData.getStartType());
                    deviceSetInfo.setWeeks(TimingCycleTool.INSTANCE.getTimingCycle(chargingDeviceSetData.getRepeats()));
                    deviceSetInfo.setTime(chargingDeviceSetData.getStartTime());
                    // Unlike the Bluetooth branch, this one also sets rightNowOpen, which is true
                    // only when the start type is 0.
                    deviceSetInfo.setRightNowOpen(chargingDeviceSetData.getStartType() == 0);
                    deviceSetInfo.setChargeEndSwitch(chargingDeviceSetData.getMode());
                    // Narrowed to int by the cast before it is stored.
                    deviceSetInfo.setChargeEndByElectricityMax((int) chargingDeviceSetData.getElectricity());
                    deviceSetInfo.setChargeEndByTimeMax(chargingDeviceSetData.getDuration());
                    deviceSetInfo.setMaxOutputCurrent(chargingDeviceSetData.getMaxOutputCurrent());
                    CemDB.getInstance().insertDeviceSetInfo(HealthNetConfig.getInstance().getUserID(), deviceId, deviceSetInfo);
                    actionResult.setSuccess(true);
                    actionResult.setData(deviceSetInfo);
                } else if (!chargingDeviceSetDataBaseResponse.isSuccess()) {
                    TokenTools.getInstance(HealthNetConfig.getInstance().getContxt()).checkToken(chargingDeviceSetDataBaseResponse);
                }
                return actionResult;
            }
        });

        // In the default case only an error from Bluetooth switches to HTTP. A Bluetooth result
        // whose ActionResult reports failure is returned as is.
        switch (communicationEnum) {
            case BLe:
                return btObservable;
            case HTTP:
                return httpObservable;
            default:
                return btObservable.onErrorResumeNext(httpObservable);
        }
    }

    /**
     * 设置最大输出电流
     *
     * @param deviceId          设备id
     * @param mac               设备mac
     * @param maxChargeElectric 最大输出电流
     * @param communicationEnum 切换蓝牙、http、蓝牙优先、最快
     * @return
     */
    public Observable<ActionResult<Boolean>> setMaxChargeElectric(final String deviceId, String mac, final Short maxChargeElectric, CommunicationEnum communicationEnum) {
        //蓝牙最大输出电流
        Observable<ActionResult<Boolean>> btObservable = BleObservable.setMaxChargeElectric(mac, maxChargeElectric)
                .map(new Func1<Boolean, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(Boolean aBoolean) {
                        // Success flag and data both mirror the device's boolean. The message is
                        // the success string even when the device reports false.
                        ActionResult<Boolean> actionResult = new ActionResult<>(aBoolean, aBoolean, PowerApplication.getmContext().getString(R.string.successfulOperation));
                        if (aBoolean) {
                            // After a Bluetooth success, the cached row is updated only if it
                            // exists. The same value is then handed to
                            // DeviceActionManager.deviceSetOutputcurrent, as the timing and
                            // end-mode setters do with their values.
                            DeviceSetInfo deviceSetInfo = CemDB.getInstance().getDeviceSetInfo(HealthNetConfig.getInstance().getUserID(), deviceId);
                            if (deviceSetInfo != null) {
                                deviceSetInfo.setMaxOutputCurrent(maxChargeElectric);   //设置成功，保存
                                CemDB.getInstance().insertDeviceSetInfo(HealthNetConfig.getInstance().getUserID(), deviceId, deviceSetInfo);
                            }
                            // The Short goes through its string form into a Float; for example, 16
                            // becomes "16" and then 16.0.
                            DeviceActionManager.getInstance().deviceSetOutputcurrent(deviceId, Float.valueOf(maxChargeElectric.toString()), 1, RequestAction.DeviceSetOutputCurrent);
                        }
                        return actionResult;
                    }
                });
        //http最大输出电流
        Observable<ActionResult<Boolean>> httpObservable = cemRequestLib.chargingOutputElectric(deviceId, maxChargeElectric, 0)
                .flatMap(new Func1<BaseResponse<Boolean>, Observable<BaseResponse<ChargingDeviceSetData>>>() {
                    @Override
                    public Observable<BaseResponse<ChargingDeviceSetData>> call(BaseResponse<Boolean> booleanBaseResponse) {
                        return getHttpSetObservable(deviceId, booleanBaseResponse);
                    }
                })
                .map(new Func1<BaseResponse<ChargingDeviceSetData>, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(BaseResponse<ChargingDeviceSetData> booleanBaseResponse) {
                        ChargingDeviceSetData chargingDeviceSetData = booleanBaseResponse.getData();
                        boolean isSetSucces = booleanBaseResponse.isSuccess() && chargingDeviceSetData != null
                                && chargingDeviceSetData.getMaxOutputCurrent() == maxChargeElectric;
                        ActionResult<Boolean> actionResult = new ActionResult<>(isSetSucces, isSetSucces, booleanBaseResponse.getMsg());
                        if (isSetSucces) {
                            DeviceSetInfo deviceSetInfo = CemDB.getInstance().getDeviceSetInfo(HealthNetConfig.getInstance().getUserID(), deviceId);
                            if (deviceSetInfo != null) {
                                deviceSetInfo.setMaxOutputCurrent(maxChargeElectric);   //设置成功，保存
                                CemDB.getInstance().insertDeviceSetInfo(HealthNetConfig.getInstance().getUserID(), deviceId, deviceSetInfo);
                            }
                        }
                        if (!booleanBaseResponse.isSuccess()) {
                            TokenTools.getInstance(HealthNetConfig.getInstance().getContxt()).checkToken(booleanBaseResponse);
                        }
                        return actionResult;
                    }
                });

        switch (communicationEnum) {
            case BLe:
                return btObservable;
            case HTTP:
                return httpObservable;
            default:
                return btObservable.onErrorResumeNext(httpObservable);
        }
    }


    /**
     * http设置成功后，延时3秒重新获取设备设置；设置失败则返回空
     */
    private Observable<BaseResponse<ChargingDeviceSetData>> getHttpSetObservable(final String deviceId, BaseResponse<Boolean> booleanBaseResponse) {
        // Success needs both a successful response and a true payload. Then a 3-second timer is
        // followed by a fresh settings read. Otherwise the empty result means the caller's map
        // never runs.
        if (booleanBaseResponse.isSuccess() && booleanBaseResponse.getData()) {
            Observable obTime = Observable.timer(3, TimeUnit.SECONDS);
            Observable obIfSuccess = obTime.flatMap(new Func1<Long, Observable<BaseResponse<ChargingDeviceSetData>>>() {
                @Override
                public Observable<BaseResponse<ChargingDeviceSetData>> call(Long aLong) {
                    return cemRequestLib.deviceGetChargingSet(deviceId);
                }
            });
            return obIfSuccess;
        } else {
            return Observable.empty();
        }
    }

    /**
     * 设置定时充电
     *
     * @param communicationEnum 设置方式，蓝牙、http、蓝牙优先、最快
     * @param deviceId          设备id
     * @param mac               设备mac
     * @param startTime         设置时间
     * @param weeks             星期，用逗号隔开
     * @param switchOpenOrColse 开关
     * @return
     */
    public Observable<ActionResult<Boolean>> setTimingCharging(CommunicationEnum communicationEnum, final String deviceId, String mac, final String startTime, final String weeks, final int switchOpenOrColse) {
        // Converts the weeks text once for the HTTP call and for the later read-back check. An
        // empty result becomes an empty array, because splitting "" on commas would yield one
        // empty element.
        final String frequencyTemp = TimingCycleTool.INSTANCE.getWeekInsert(PowerApplication.getmContext(), weeks);
        final String[] frequency = (null != frequencyTemp && frequencyTemp.equals("")) ? new String[0] : frequencyTemp.split(",");
        //蓝牙
        Observable<ActionResult<Boolean>> btObservable = BleObservable.setTimingCharging(mac, startTime, weeks, switchOpenOrColse)
                .map(new Func1<Boolean, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(Boolean aBoolean) {
                        ActionResult<Boolean> actionResult = new ActionResult<>(aBoolean, aBoolean, PowerApplication.getmContext().getString(R.string.successfulOperation));
                        //设置成功，保存数据
                        if (aBoolean) {
                            // Saves the new timing to the cached row, then passes the same values
                            // to DeviceActionManager.deviceSetTimingCharging.
                            saveTimingChargingSet(deviceId, startTime, weeks, switchOpenOrColse);
                            //放入队列中
                            DeviceActionManager.getInstance().deviceSetTimingCharging(deviceId, startTime, frequency, switchOpenOrColse, 1, RequestAction.DeviceSetCharging);
                        }
                        return actionResult;
                    }
                });
        //http
        Observable<ActionResult<Boolean>> httpObservable = cemRequestLib.deviceSetTimingCharging(deviceId, startTime, frequency, switchOpenOrColse, 0).flatMap(new Func1<BaseResponse<Boolean>, Observable<BaseResponse<ChargingDeviceSetData>>>() {
            @Override
            public Observable<BaseResponse<ChargingDeviceSetData>> call(BaseResponse<Boolean> booleanBaseResponse) {
                return getHttpSetObservable(deviceId, booleanBaseResponse);
            }
        })
                .map(new Func1<BaseResponse<ChargingDeviceSetData>, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(BaseResponse<ChargingDeviceSetData> chargingDeviceSetDataBaseResponse) {
                        ChargingDeviceSetData chargingDeviceSetData = chargingDeviceSetDataBaseResponse.getData();
                        boolean isSuccess = chargingDeviceSetDataBaseResponse.isSuccess() && chargingDeviceSetData != null;
                        if (isSuccess) {
                            String weeks_temp = TimingCycleTool.INSTANCE.getTimingCycle(chargingDeviceSetData.getRepeats());
                            // Verified only if the read-back start time, start type and converted
                            // repeat days all equal what was sent; any mismatch reports failure
                            // and nothing is saved.
                            isSuccess = chargingDeviceSetData.getStartTime().equals(startTime) && chargingDeviceSetData.getStartType() == switchOpenOrColse && weeks_temp.equals(frequencyTemp);
                        }
                        ActionResult<Boolean> actionResult = new ActionResult<>(isSuccess, isSuccess, chargingDeviceSetDataBaseResponse.getMsg());
                        if (isSuccess) {
                            saveTimingChargingSet(deviceId, startTime, weeks, switchOpenOrColse);
                        }
                        if (!chargingDeviceSetDataBaseResponse.isSuccess()) {
                            TokenTools.getInstance(HealthNetConfig.getInstance().getContxt()).checkToken(chargingDeviceSetDataBaseResponse);
                        }

                        return actionResult;
                    }
                });

        switch (communicationEnum) {
            case BLe:
                return btObservable;
            case HTTP:
                return httpObservable;
            default:
                return btObservable.onErrorResumeNext(httpObservable);
        }
    }

    /**
     * Updates the cached row only when one exists. Weeks are left unchanged when the argument is
     * null or empty, and rightNowOpen becomes true only when the switch value is 0.
     */
    private void saveTimingChargingSet(String deviceId, String startTime, String weeks, int switchOpenOrColse) {
        DeviceSetInfo deviceSetInfo = CemDB.getInstance().getDeviceSetInfo(HealthNetConfig.getInstance().getUserID(), deviceId);
        if (deviceSetInfo != null) {
            //设置定时充电时，将定时启动也改为定时
            deviceSetInfo.setChargingSwitch(switchOpenOrColse);
            if (!TextUtils.isEmpty(weeks)) {
                deviceSetInfo.setWeeks(TimingCycleTool.INSTANCE.getWeekInsert(PowerApplication.getmContext(), weeks));
            }
            deviceSetInfo.setTime(startTime);
            deviceSetInfo.setRightNowOpen(switchOpenOrColse == 0);
            CemDB.getInstance().insertDeviceSetInfo(HealthNetConfig.getInstance().getUserID(), deviceId, deviceSetInfo);
        }
    }

    /**
     * 设置充电方式
     *
     * @param communicationEnum 设置方式，蓝牙、http、蓝牙优先、最快
     * @param deviceId          设备id
     * @param mac               设备mac
     * @param endType           结束充电模式
     * @param duration          结束充电时长
     * @param electricity       结束充电电量
     * @return
     */
    public Observable<ActionResult<Boolean>> setFullChargeMode(CommunicationEnum communicationEnum, final String deviceId, String mac, final int endType, final int duration, final int electricity) {
        //蓝牙
        Observable<ActionResult<Boolean>> btObservable = BleObservable.setFullChargeMode(mac, endType, duration, (float) electricity)
                .map(new Func1<Boolean, ActionResult<Boolean>>() {
                    // Bluetooth and HTTP both receive the energy limit as a float. A true from the
                    // device saves the mode locally and passes it to
                    // DeviceActionManager.deviceSetEndCharging.
                    @Override
                    public ActionResult<Boolean> call(Boolean aVoid) {
                        ActionResult<Boolean> actionResult = new ActionResult<Boolean>(aVoid, aVoid, PowerApplication.getmContext().getString(R.string.successfulOperation));
                        //设置成功，保存数据
                        if (aVoid) {
                            saveFullChargeMode(deviceId, endType, duration, electricity);
                            //放入队列中
                            DeviceActionManager.getInstance().deviceSetEndCharging(deviceId, endType, duration, electricity, 1, RequestAction.DeviceSetEndCharging);

                        }
                        return actionResult;
                    }
                });

        // The HTTP path sends the end mode, waits 3 seconds and reads the settings back; a
        // rejected command completes without any ActionResult.
        Observable<ActionResult<Boolean>> httpObservable = cemRequestLib.deviceSetEndCharging(deviceId, endType, duration, (float) electricity, 0)
                .flatMap(new Func1<BaseResponse<Boolean>, Observable<BaseResponse<ChargingDeviceSetData>>>() {
                    @Override
                    public Observable<BaseResponse<ChargingDeviceSetData>> call(BaseResponse<Boolean> booleanBaseResponse) {
                        return getHttpSetObservable(deviceId, booleanBaseResponse);
                    }
                })
                .map(new Func1<BaseResponse<ChargingDeviceSetData>, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(BaseResponse<ChargingDeviceSetData> chargingDeviceSetDataBaseResponse) {
                        ChargingDeviceSetData chargingDeviceSetData = chargingDeviceSetDataBaseResponse.getData();
                        // Success needs the read-back duration, energy limit and mode to all equal
                        // the requested ones; for example, a requested energy of 20 matched
                        // against a read-back of 20.0 counts as equal after numeric promotion.
                        boolean isSuccess = chargingDeviceSetDataBaseResponse.isSuccess() && chargingDeviceSetData != null && duration == chargingDeviceSetData.getDuration() && electricity == chargingDeviceSetData.getElectricity() && endType == chargingDeviceSetData.getMode();
                        ActionResult<Boolean> actionResult = new ActionResult<>(isSuccess, isSuccess, chargingDeviceSetDataBaseResponse.getMsg());
                        if (isSuccess) {
                            saveFullChargeMode(deviceId, endType, duration, electricity);
                        }
                        if (!chargingDeviceSetDataBaseResponse.isSuccess()) {
                            TokenTools.getInstance(HealthNetConfig.getInstance().getContxt()).checkToken(chargingDeviceSetDataBaseResponse);
                        }
                        return actionResult;
                    }
                });


        switch (communicationEnum) {
            case BLe:
                return btObservable;
            case HTTP:
                return httpObservable;
            default:
                return btObservable.onErrorResumeNext(httpObservable);
        }
    }


    /**
     * Writes end mode, time limit and energy limit into the cached row, and only when that row
     * exists.
     */
    private void saveFullChargeMode(String deviceId, int endType, int duration, int electricity) {
        DeviceSetInfo deviceSetInfo = CemDB.getInstance().getDeviceSetInfo(HealthNetConfig.getInstance().getUserID(), deviceId);
        if (deviceSetInfo != null) {
            deviceSetInfo.setChargeEndSwitch(endType);
            deviceSetInfo.setChargeEndByTimeMax(duration);
            deviceSetInfo.setChargeEndByElectricityMax(electricity);
            CemDB.getInstance().insertDeviceSetInfo(HealthNetConfig.getInstance().getUserID(), deviceId, deviceSetInfo);
        }
    }

    /**
     * Does nothing when no real-time stream is running, when the remembered mode is HTTP, or when
     * the stream has been stopped.
     */
    private void getRealInfoAgainWhenBleConnected(String mac) {
        if (lastCommunicationEnum == null || lastCommunicationEnum == CommunicationEnum.HTTP || !isObserverReal) {
            return;
        }
        if (mac.equals(lastMac)) {
            // After 2 seconds it calls startGetRealInfo with the last* fields as they stand when
            // the timer fires, not when it was scheduled; the same observer object is reused.
            Observable.timer(2, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Long aLong) {
                    startGetRealInfo(lastCommunicationEnum, lastDeviceId, lastMac, lastActionBaseObserver);
                }
            });
        }
    }

    /**
     * 是否正在获取实时数据
     */
    private boolean isObserverReal = false;

    /**
     * Order matters: stopping first cancels the old stream and callbacks, because stopGetRealInfo
     * nulls the same fields this method is about to set. The new parameters are remembered for MTU
     * restarts, and the stream then runs on the io scheduler.
     */
    public void startGetRealInfo(CommunicationEnum communicationEnum, String deviceId, String mac, ActionBaseObserver<ActionResult<RealInfoDataBean>> actionBaseObserver) {
        stopGetRealInfo();
        lastCommunicationEnum = communicationEnum;
        lastDeviceId = deviceId;
        lastMac = mac;
        lastActionBaseObserver = actionBaseObserver;
        isObserverReal = true;
        Subscription subscription = getRealInfo(communicationEnum, deviceId, mac).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(actionBaseObserver);
        // Kept in the composite so stopGetRealInfo can cancel it; each start adds exactly one
        // subscription.
        mCompositeSubscription.add(subscription);
    }

    public void stopGetRealInfo() {
        // Clearing isObserverReal and the last* fields stops any later MTU success from restarting
        // the stream.
        isObserverReal = false;
        lastCommunicationEnum = null;
        lastDeviceId = null;
        lastMac = null;
        lastActionBaseObserver = null;
        if (mCompositeSubscription.hasSubscriptions()) {
            // clear() unsubscribes the held subscriptions but keeps the composite usable, so a
            // later startGetRealInfo can add to it again.
            mCompositeSubscription.clear();
        }

        // With this null, deviceState stops forwarding states; the SDK's real-time callback is
        // also detached.
        bleStatusSubscriber = null;
        EVBleSDK.getInstance().setRealCallback(null);
    }

    /**
     * 获取充电桩状态--底层 callback
     */
    private Observable<Integer> getChargeState(final String mac, final boolean isAway) {
        // Reset when the observable is built, not when it is subscribed, so even a call whose
        // result is never used wipes the shared state to -1.
        lastChargeState = -1;
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // Each subscription replaces the stored subscriber of its kind and asks the SDK
                // for the state; the answer arrives later through onBleResult.
                if (isAway) {
                    chargeStateSubscriber = subscriber;
                } else {
                    chargeStateOnes = subscriber;
                }
                EVBleSDK.getInstance().getChargeState();
            }
        });
    }

    /**
     * 获取实时数据，返回RealInfoDataBean
     * 真正获取实时数据区域，用于切换数据，然后在 startGetRealInfo 中 subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
     */
    private Observable<ActionResult<RealInfoDataBean>> getRealInfo(CommunicationEnum communicationEnum, String deviceId, String mac) {
        // The Bluetooth real-time view combines three sources: live readings, charge state and
        // connection state. Each starts with an initial value because combineLatest emits nothing
        // until every source has emitted once.
        Observable<ActionResult<RealInfoDataBean>> btObservable = Observable.combineLatest(BleObservable.getEVRealInfo(mac).startWith(new RealChargeInfo())
                        .doOnNext(new Action1<RealChargeInfo>() {
                            @Override
                            public void call(RealChargeInfo realChargeInfo) {
                                //确保在 充电中
                                if (realChargeInfo.getChargeInfo() != null) {
                                    // Any reading that carries charge info means the device is
                                    // charging, so the state is forced to 2 and pushed to the
                                    // continuous subscriber.
                                    lastChargeState = 2;
                                    if (chargeStateSubscriber != null && !chargeStateSubscriber.isUnsubscribed()) {
                                        chargeStateSubscriber.onNext(lastChargeState);
                                    }
                                }
                            }
                        }).onErrorReturn(new Func1<Throwable, RealChargeInfo>() {
                    @Override
                    public RealChargeInfo call(Throwable throwable) {
                        // A reading error becomes one empty reading and that source then
                        // completes, while combineLatest keeps combining the last reading with
                        // later state changes.
                        return new RealChargeInfo();
                    }
                }),
                getChargeState(mac, true).startWith(-1).retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer integer, Throwable throwable) {
                        if (throwable instanceof ActionResultException) {
                            if (((ActionResultException) throwable).getCode() == ActionResultException.Ble_Disconnected) {
                                return false;
                            }
                        }
                        return integer < 10;
                    }
                }),
                Observable.create(new Observable.OnSubscribe<BleState>() {
                    @Override
                    public void call(Subscriber<? super BleState> subscriber) {
                        bleStatusSubscriber = subscriber;
                    }
                }).startWith(EVBleSDK.getInstance().getConnectState(mac)), new Func3<RealChargeInfo, Integer, BleState, ActionResult<RealInfoDataBean>>() {
                    @Override
                    public ActionResult<RealInfoDataBean> call(RealChargeInfo chargeInfo, Integer chargeState, BleState bleState) {
                        RealInfoDataBean realInfoDataBean = new RealInfoDataBean();
                        ActionResult<RealInfoDataBean> actionResult = new ActionResult<RealInfoDataBean>(true, realInfoDataBean, PowerApplication.getmContext().getString(R.string.successfulOperation));
                        realInfoDataBean.setChargeStatus(lastChargeState);
                        realInfoDataBean.setOnline(bleState == BleState.ConnectSuccess || bleState == BleState.MTUSuccess);
                        realInfoDataBean.setBleState(bleState);
                        realInfoDataBean.setConnectType(1);
                        if (chargeInfo != null && chargeInfo.getChargeInfo() != null) {
                            realInfoDataBean.setElectricity(chargeInfo.getChargeInfo());
                        }
                        if (chargeInfo != null && chargeInfo.getDurationInfo() != null) {
                            realInfoDataBean.setDuration(chargeInfo.getDurationInfo());
                        }
                        //以下数据仅在充电中时赋值
                        if (chargeInfo != null && chargeInfo.getTempInfo() != null && lastChargeState == 2) {
                            realInfoDataBean.setTemperature(chargeInfo.getTempInfo());
                        }
                        if (chargeInfo != null && chargeInfo.getVoltageInfo() != null && lastChargeState == 2) {
                            realInfoDataBean.setVoltage(chargeInfo.getVoltageInfo());
                        }
                        if (chargeInfo != null && chargeInfo.getElectricInfo() != null && lastChargeState == 2) {
                            realInfoDataBean.setAmpere(chargeInfo.getElectricInfo());
                        }
                        if (chargeInfo != null && chargeInfo.getPowerInfo() != null && lastChargeState == 2) {
                            realInfoDataBean.setPower(chargeInfo.getPowerInfo());
                        }
                        return actionResult;
                    }
                });
        // Built whatever the mode, but no request is sent unless it is subscribed, either directly
        // or as the fallback.
        Observable<ActionResult<RealInfoDataBean>> httpObservable = getHttpRealObservable(deviceId, 0);
        switch (communicationEnum) {
            case BLe:
                return btObservable;
            case HTTP:
                return httpObservable;
            default:
                return btObservable.onErrorResumeNext(httpObservable);
        }
    }

    /**
     * 获取电桩http实时数据
     *
     * @param timeDelay 延时时间
     * @return
     */
    private Observable<ActionResult<RealInfoDataBean>> getHttpRealObservable(final String deviceId, int timeDelay) {
        // Polls the server every 3 seconds after an initial delay of timeDelay seconds. flatMap
        // lets slow responses overlap and arrive in any order.
        return Observable.interval(timeDelay, 3, TimeUnit.SECONDS).flatMap(new Func1<Long, Observable<BaseResponse<DeviceGetChargingPileData>>>() {
            @Override
            public Observable<BaseResponse<DeviceGetChargingPileData>> call(Long aLong) {
                return cemRequestLib.deviceGetChargingPile(deviceId);
            }
        })
                .map(new Func1<BaseResponse<DeviceGetChargingPileData>, ActionResult<RealInfoDataBean>>() {
                    @Override
                    public ActionResult<RealInfoDataBean> call(BaseResponse<DeviceGetChargingPileData> deviceGetChargingPileDataBaseResponse) {
                        if (!deviceGetChargingPileDataBaseResponse.isSuccess()) {
                            TokenTools.getInstance(HealthNetConfig.getInstance().getContxt()).checkToken(deviceGetChargingPileDataBaseResponse);
                        }
                        // Success mirrors the server flag; data is attached only when the response
                        // carries data, even on a failed response.
                        ActionResult<RealInfoDataBean> actionResult = new ActionResult<>(deviceGetChargingPileDataBaseResponse.isSuccess(), null, deviceGetChargingPileDataBaseResponse.getMsg());
                        if (deviceGetChargingPileDataBaseResponse.getData() != null) {
                            RealInfoDataBean realInfoDataBean = new RealInfoDataBean();
                            actionResult.setData(realInfoDataBean);
                            DeviceGetChargingPileData deviceGetChargingPileData = deviceGetChargingPileDataBaseResponse.getData();
                            // Online only when the server's flag equals 1.
                            realInfoDataBean.setOnline(deviceGetChargingPileData.getOnLine() == 1);
                            realInfoDataBean.setChargeStatus(deviceGetChargingPileData.getState());
                            realInfoDataBean.setElectricity(deviceGetChargingPileData.getElectricity());
                            realInfoDataBean.setDuration(deviceGetChargingPileData.getDuration());
                            //充电中数据
                            if (deviceGetChargingPileData.getState() == 2) {
                                realInfoDataBean.setVoltage(deviceGetChargingPileData.getVoltage());
                                realInfoDataBean.setAmpere(deviceGetChargingPileData.getAmpere());
                                realInfoDataBean.setPower(deviceGetChargingPileData.getPower());
                                realInfoDataBean.setTemperature(deviceGetChargingPileData.getTemperature());
                            }
                            realInfoDataBean.setConnectType(2);
                        }
                        return actionResult;
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error is logged and shown as a short toast before the stream is
                        // replaced.
                        String msg = new ActionResultException(throwable).getMsg();
                        log.e(msg);
                        ToastUtil.showToast(msg, Toast.LENGTH_SHORT);
                    }
                }).onErrorResumeNext(new Func1<Throwable, Observable<? extends ActionResult<RealInfoDataBean>>>() {
                    @Override
                    public Observable<? extends ActionResult<RealInfoDataBean>> call(Throwable throwable) {
                        // The replacement poll waits 10 seconds before its first request; for
                        // example, an error at time t gives requests at t+10, t+13 and so on, so
                        // subscribers never see the error.
                        return getHttpRealObservable(deviceId, 10);          //只要发生错误就重复获取
                    }
                });
    }

    /**
     * 充电桩开关
     *
     * @param deviceId
     * @param mac
     * @param communicationEnum
     * @return
     */
    public Observable<ActionResult<Boolean>> switchControl(CommunicationEnum communicationEnum, String deviceId, String mac, boolean onnot) {
        Observable<ActionResult<Boolean>> bleObservable = BleObservable.switchControl(mac, onnot).
                map(new Func1<Short, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(Short s) {
                        // Only a device reply of 2 counts as failure. On failure the SDK is asked
                        // for the charge state again, and the answer reaches whichever subscribers
                        // onBleResult currently holds.
                        boolean onOff = s != 2;
                        if (!onOff) {
                            EVBleSDK.getInstance().getChargeState();
                        }
                        return new ActionResult<Boolean>(onOff, onOff, PowerApplication.getmContext().getString(onOff ? R.string.ISSuccess : R.string.ISFailed));
                    }
                });

        // HTTP sends 1 to switch on and 0 to switch off; success needs both a successful response
        // and a true payload.
        Observable<ActionResult<Boolean>> httpObservable = cemRequestLib.deviceChargingPilestart(deviceId, onnot ? 1 : 0, 0).
                map(new Func1<BaseResponse<Boolean>, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(BaseResponse<Boolean> booleanBaseResponse) {
                        boolean onOff = booleanBaseResponse.isSuccess() && booleanBaseResponse.getData();
                        ActionResult<Boolean> actionResult = new ActionResult<>(onOff, onOff, booleanBaseResponse.getMsg());
                        if (!booleanBaseResponse.isSuccess()) {
                            TokenTools.getInstance(HealthNetConfig.getInstance().getContxt()).checkToken(booleanBaseResponse);
                        }
                        return actionResult;
                    }
                });

        switch (communicationEnum) {
            case BLe:
                return bleObservable;
            case HTTP:
                return httpObservable;
            default:
                return bleObservable.onErrorResumeNext(httpObservable);
        }
    }

    /**
     * 获取设备充电状态，从不同维度来获取
     *
     * @param communicationEnum
     * @param deviceId
     * @param mac
     * @return
     */
    public Observable<ActionResult<Integer>> getChargeState(final CommunicationEnum communicationEnum, final String deviceId, String mac) {
        // Building this observable resets lastChargeState to -1 even when HTTP mode ends up
        // chosen. The Bluetooth result uses the one-shot subscriber, so it emits once and
        // completes.
        Observable<ActionResult<Integer>> bleObservable = getChargeState(mac, false)
                .map(new Func1<Integer, ActionResult<Integer>>() {
                    @Override
                    public ActionResult<Integer> call(Integer integer) {
                        // Reports the lastChargeState field, which onBleResult set just before it
                        // emitted the same value.
                        return new ActionResult<Integer>(true, lastChargeState, PowerApplication.getmContext().getString(R.string.successfulOperation));
                    }
                });
        List<String> deviceIds = new ArrayList<>();
        deviceIds.add(deviceId);

        Observable<ActionResult<Integer>> httpObservable = cemRequestLib.getChargingState(deviceIds)
                .map(new Func1<BaseResponse<List<ChargingState>>, ActionResult<Integer>>() {
                    @Override
                    public ActionResult<Integer> call(BaseResponse<List<ChargingState>> listBaseResponse) {
                        if (!listBaseResponse.isSuccess()) {
                            TokenTools.getInstance(HealthNetConfig.getInstance().getContxt()).checkToken(listBaseResponse);
                        }
                        // Defaults to -1 and takes the server's state only when the reply holds
                        // exactly one entry, matching the single id sent.
                        ActionResult<Integer> actionResult = new ActionResult<>(listBaseResponse.isSuccess(), -1, listBaseResponse.getMsg());
                        if (listBaseResponse.getData() != null && listBaseResponse.getData().size() == 1) {
                            ChargingState chargingState = listBaseResponse.getData().get(0);
                            actionResult.setData(chargingState.getState());
                        }
                        return actionResult;
                    }
                });

        switch (communicationEnum) {
            case BLe:
                return bleObservable;
            case HTTP:
                return httpObservable;
            default:
                return bleObservable.onErrorResumeNext(httpObservable);
        }
    }

    /**
     * 获取设备刷卡充电开关状态
     *
     * @param deviceId
     * @param mac
     * @return
     */
    public Observable<ActionResult<Boolean>> getSwipeCardSwitch(String deviceId, String mac) {
        // Bluetooth only. A read value counts as success, and the value is stored in the cached
        // row's swipe card switch.
        return BleObservable.getChargeSwipeCardSwitch(mac).map(new Func1<Boolean, ActionResult<Boolean>>() {
            @Override
            public ActionResult<Boolean> call(Boolean aBoolean) {
                ActionResult<Boolean> actionResult = new ActionResult<>(true, aBoolean, PowerApplication.getmContext().getString(R.string.successfulOperation));
                DeviceSetInfo deviceSetInfo = CemDB.getInstance().getDeviceSetInfo(HealthNetConfig.getInstance().getUserID(), deviceId);
                log.d("读取设备刷卡充电开关 " + aBoolean);
                deviceSetInfo.setSwipeCardSwitch(aBoolean);
                CemDB.getInstance().insertDeviceSetInfo(HealthNetConfig.getInstance().getUserID(), deviceId, deviceSetInfo);
                return actionResult;
            }
        });
    }

    /**
     * 设置设备刷卡开关状态
     *
     * @param deviceId
     * @param mac
     * @return
     */
    public Observable<ActionResult<Boolean>> setChargeSwipeCardSwitch(String deviceId, String mac, final boolean onOff) {
        return BleObservable.setChargeSwipeCardSwitch(mac, onOff).map(new Func1<Short, ActionResult<Boolean>>() {
            @Override
            public ActionResult<Boolean> call(Short sh) {
                // Success only when the device echo matches the request: 1 when switching on, 0
                // when switching off. For example, asking for on and getting 0 fails and leaves
                // the stored switch unchanged.
                boolean settingSuccess = ((onOff && sh == (short) 1) || (!onOff && sh == (short) 0));
                DeviceSetInfo deviceSetInfo = CemDB.getInstance().getDeviceSetInfo(HealthNetConfig.getInstance().getUserID(), deviceId);
                log.d("设备刷卡充电开关操作 " + settingSuccess);
                if (onOff && sh == (short) 1) {
                    deviceSetInfo.setSwipeCardSwitch(true);
                } else if (!onOff && sh == (short) 0) {
                    deviceSetInfo.setSwipeCardSwitch(false);
                }
                // The row is written back in both cases; on failure it is written with its
                // previous value.
                CemDB.getInstance().insertDeviceSetInfo(HealthNetConfig.getInstance().getUserID(), deviceId, deviceSetInfo);
                return new ActionResult<Boolean>(settingSuccess, settingSuccess, PowerApplication.getmContext().getString(settingSuccess ? R.string.ISSuccess : R.string.ISFailed));
            }
        });
    }

    /**
     * 获取充电桩刷卡充电卡号列表
     *
     * @param deviceId
     * @param mac      列表，ActionResult.getData()
     * @return
     */
    public Observable<ActionResult<List<String>>> getChargeSwipeCardList(final String deviceId, String mac) {
        // On success the stored card numbers for this user and device are replaced, so an empty
        // successful list clears them. On failure the stored list is left as it is; the returned
        // data is the device's list either way.
        return BleObservable.getChargeSwipeCardList(deviceId, mac).map(new Func1<Pair<Boolean, List<String>>, ActionResult<List<String>>>() {
            @Override
            public ActionResult<List<String>> call(Pair<Boolean, List<String>> booleanListPair) {
                boolean isSuccess = booleanListPair.first;
                if (isSuccess) {
                    CemDB.getInstance().deleteChargeCardNumberByUser(HealthNetConfig.getInstance().getUserID(), deviceId);
                    List<String> cardNumList = booleanListPair.second;
                    if (cardNumList != null && cardNumList.size() > 0) {
                        CemDB.getInstance().addChargeCardNumberList(HealthNetConfig.getInstance().getUserID(), deviceId, mac, cardNumList);
                    }
                }
                return new ActionResult<List<String>>(isSuccess, booleanListPair.second, PowerApplication.getmContext().getString(isSuccess ? R.string.ISSuccess : R.string.ISFailed));
            }
        });
    }

    /**
     * 移除充电桩刷卡充电卡号
     *
     * @param mac
     * @param cardNumber
     * @return
     */
    public Observable<ActionResult<Boolean>> removeCardNumber(String mac, String cardNumber) {
        // Bluetooth only; the stored card list is not changed here, so getChargeSwipeCardList must
        // run to refresh it.
        return BleObservable.removeCardNumber(mac, cardNumber).map(new Func1<Boolean, ActionResult<Boolean>>() {
            @Override
            public ActionResult<Boolean> call(Boolean aBoolean) {
                return new ActionResult<Boolean>(aBoolean, aBoolean, PowerApplication.getmContext().getString(aBoolean ? R.string.ISSuccess : R.string.ISFailed));
            }
        });
    }

    /**
     * 向充电桩添加充电卡（APP添加）
     *
     * @param mac
     * @param card_number
     * @return
     */
    public Observable<ActionResult<NFCCardResult>> appAddCardNumber(String mac, String card_number) {
        // Success is taken from the card result itself, and the full result is returned as data.
        return BleObservable.appAddCardNumber(mac, card_number).map(new Func1<NFCCardResult, ActionResult<NFCCardResult>>() {
            @Override
            public ActionResult<NFCCardResult> call(NFCCardResult nfcCardResult) {
                boolean success = nfcCardResult.isSuccess();
                return new ActionResult<NFCCardResult>(success, nfcCardResult, PowerApplication.getmContext().getString(success ? R.string.ISSuccess : R.string.ISFailed));
            }
        });
    }

    /**
     * 向充电桩添加充电卡（设备添加）
     *
     * @param mac
     * @return
     */
    public Observable<ActionResult<NFCCardResult>> deviceAddCardNumber(String mac) {
        // Same mapping as appAddCardNumber, for a card read by the device itself.
        return BleObservable.deviceAddCardNumber(mac).map(new Func1<NFCCardResult, ActionResult<NFCCardResult>>() {
            @Override
            public ActionResult<NFCCardResult> call(NFCCardResult nfcCardResult) {
                boolean success = nfcCardResult.isSuccess();
                return new ActionResult<NFCCardResult>(success, nfcCardResult, PowerApplication.getmContext().getString(success ? R.string.ISSuccess : R.string.ISFailed));
            }
        });
    }

    /**
     * 充电桩定时器，每6秒获取一次充电状态
     *
     * @param communicationEnum
     * @param deviceId
     * @return
     */
    public Observable<ActionResult<Integer>> getChargeStateTiming(final CommunicationEnum communicationEnum, final String deviceId, final String mac) {
        // Runs a new getChargeState query at once and then every 6 seconds; each query resets
        // lastChargeState to -1 and replaces the one-shot subscriber. An error from any tick that
        // reaches flatMap ends the whole polling stream.
        return Observable.interval(0, 6, TimeUnit.SECONDS).flatMap(new Func1<Long, Observable<ActionResult<Integer>>>() {
            @Override
            public Observable<ActionResult<Integer>> call(Long aLong) {
                return getChargeState(communicationEnum, deviceId, mac);
            }
        });
    }
}
