/*
 * Turns device-setting changes, settings reads, a live status feed and firmware updates for a
 * power station into RxJava observables that emit an ActionResult or an UpdateBean. Most setters
 * build two pipelines. One writes over Bluetooth through BleObservable; the other writes over HTTP
 * and confirms the change by reading the settings back. The CommunicationEnum argument picks one
 * pipeline, or tries Bluetooth first and falls back to HTTP on error. Confirmed values are copied
 * into the current user's PW1200DeviceSetInfo row in CemDB. The live feed is a single shared
 * stream: startGetRealInfo records its target in fields, the SDK connection callback and
 * temperature-unit changes use those fields to push values into the feed or restart it, and
 * stopGetRealInfo clears them.
 */
package com.norribex.smartpower.tools;

import android.text.TextUtils;
import android.widget.Toast;

import com.norribex.appupgrade.download.DownloadListener;
import com.norribex.appupgrade.download.DownloadUtil;
import com.norribex.cembasemodule.tools.ActionResult;
import com.norribex.evblesdk.ble.EVBleSDK;
import com.norribex.evblesdk.ble.StringUtil;
import com.norribex.evblesdk.ble.bleBean.PW1200Switch;
import com.norribex.evblesdk.ble.bleBean.PowerDeviceSetting;
import com.norribex.evblesdk.ble.bleBean.RealPowerInfo;
import com.norribex.evblesdk.ble.bleEnum.BleState;
import com.norribex.evblesdk.ble.bleEnum.LightSwitch;
import com.norribex.evblesdk.ble.callback.ConnectDeviceCallback;
import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.PW1200DeviceSetInfo;
import com.norribex.smartpower.Observable.BleObservable;
import com.norribex.smartpower.Observer.ActionBaseObserver;
import com.norribex.smartpower.R;
import com.norribex.smartpower.base.PowerApplication;
import com.norribex.smartpower.bean.PW1200RealInfoDataBean;
import com.norribex.smartpower.bean.UpdateBean;
import com.norribex.smartpower.event.RequestAction;
import com.norribex.smartpower.exception.ActionResultException;
import com.norribex.smartpower.powerEnum.CommunicationEnum;
import com.norribex.smartpower.powerEnum.TempEnum;
import com.norribex.smartpower.powerEnum.UpdateEnum;
import com.example.cem.temyunhttp.CEMRequestLib;
import com.example.cem.temyunhttp.base.BaseResponse;
import com.example.cem.temyunhttp.base.CheckUpdateService;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.cem.temyunhttp.help.RetrofitUtils;
import com.example.cem.temyunhttp.help.TokenTools;
import com.example.cem.temyunhttp.obj.AcPowerMaxBody;
import com.example.cem.temyunhttp.obj.AlarmResult;
import com.example.cem.temyunhttp.obj.ButtonSoundBody;
import com.example.cem.temyunhttp.obj.CheckUpdateResult;
import com.example.cem.temyunhttp.obj.EnergyAmpereMaxBody;
import com.example.cem.temyunhttp.obj.FastSlowChargeBody;
import com.example.cem.temyunhttp.obj.LightSwitchBody;
import com.example.cem.temyunhttp.obj.OutPowerRealResult;
import com.example.cem.temyunhttp.obj.OutPowerSettingResult;
import com.example.cem.temyunhttp.obj.ScreenOffTimeBody;
import com.example.cem.temyunhttp.obj.StandByTimeBody;
import com.example.cem.temyunhttp.obj.TempUnitBody;
import com.velvonex.Tools.log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Singleton that is also registered as the SDK's connection-state listener, so deviceState is
 * called for every device's state changes from construction on.
 */
public class PW1200ActionTools implements ConnectDeviceCallback {
    /**
     * Created eagerly when the class loads, so the SDK registration and HTTP client setup in the
     * constructor run exactly once.
     */
    private static final PW1200ActionTools instance = new PW1200ActionTools();
    /**
     * Holds the running live-feed subscription. stopGetRealInfo empties it with clear, which
     * unsubscribes the member but leaves the composite usable for the next startGetRealInfo.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private CEMRequestLib cemRequestLib;
    /**
     * True between startGetRealInfo and stopGetRealInfo. getRealInfoAgainWhenBleConnected checks
     * it so that a reconnect only rebuilds a feed that is still wanted.
     */
    private boolean isObserverReal = false;
    /**
     * Built on the same cemRequestLib. Each setter hands it the value after a successful Bluetooth
     * write, and setAcPowerMax also does so after an accepted HTTP write.
     */
    private Pw1200HttpObservable pw1200HttpObservable;
    /**
     * Retrofit service for the update server, used only by getLatestVersion.
     */
    private CheckUpdateService checkUpdateService;

    /**
     * Arguments of the last startGetRealInfo call, kept so that the feed can be rebuilt for the
     * same target after a Bluetooth reconnect. All of them are null while no feed runs.
     */
    private CommunicationEnum lastCommunicationEnum;
    private String lastDeviceId;
    private String lastMac;

    /**
     * Observer of the current feed. A rebuild subscribes this same observer again.
     */
    private ActionBaseObserver<ActionResult<PW1200RealInfoDataBean>> lastActionBaseObserver;
    /**
     * Subscriber captured by the Observable.create in registerTempUnit. tempUnitChange pushes new
     * units through it, and it is null when no feed is subscribed.
     */
    private Subscriber<? super TempEnum> temUnitSubscriber;
    /**
     * Subscriber captured by the Bluetooth-state source in getRealInfo. deviceState pushes state
     * changes for lastMac through it.
     */
    private Subscriber<? super BleState> bleStatusSubscriber;

    /**
     * Registers this object for connection callbacks and builds the HTTP client. Its calls run on
     * a scheduler made from the shared HTTP thread pool, and pw1200HttpObservable reuses the same
     * client.
     */
    private PW1200ActionTools() {
        EVBleSDK.getInstance().addConnectDeviceCallback(this);//添加设备连接的状态回调
        cemRequestLib = new CEMRequestLib(PowerApplication.getmContext(),
                null,
                Schedulers.from(ThreePoolManager.getInstance().getHttpThreadExecutor()));
        checkUpdateService = RetrofitUtils.getUpdateRetrofit(PowerApplication.getmContext()).create(CheckUpdateService.class);
        pw1200HttpObservable = new Pw1200HttpObservable(cemRequestLib);
    }

    public static PW1200ActionTools getInstance() {
        return instance;
    }

    /**
     * 亮屏时间
     *
     * @param deviceId  设备ID
     * @param mac       mac地址
     * @param offScreen 亮屏时长
     * @param ce        通信方式
     * @return
     */
    public Observable<ActionResult<Boolean>> setOffScreen(String deviceId, String mac, Short offScreen, CommunicationEnum ce) {
        // Bluetooth pipeline. The write's Boolean becomes both the success flag and the data of
        // the ActionResult, and the message is a local success or failure string.
        Observable<ActionResult<Boolean>> bleObservable = BleObservable.setOffScreen(mac, offScreen)
                .map(new Func1<Boolean, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(Boolean result) {
                        ActionResult<Boolean> actionResult = new ActionResult<>(result, result, PowerApplication.getmContext().getString(result ? R.string.ISSuccess : R.string.ISFailed));
                        // Only a successful BLE write is stored and passed on to pw1200HttpObservable.
                        if (result) {
                            saveOffScreenTime(deviceId, offScreen);
                            pw1200HttpObservable.setOffScreen(deviceId, offScreen);
                        }
                        return actionResult;
                    }
                });

        // Request body for the HTTP pipeline. It carries the requested duration unchanged, and the
        // read-back check below compares against that same value.
        ScreenOffTimeBody screenOffTimeBody = new ScreenOffTimeBody();
        screenOffTimeBody.setDeviceId(deviceId);
        screenOffTimeBody.setScreenOffTime(offScreen);

        // HTTP pipeline. It sends the value, getHttpSetObservable waits and fetches the settings,
        // and the map below counts the change as done only when the fetched value matches the
        // request.
        Observable<ActionResult<Boolean>> httpObservable = cemRequestLib.getAiAttendanceService()
                .setScreenOffTime(screenOffTimeBody)
                .flatMap(new Func1<BaseResponse<Boolean>, Observable<BaseResponse<OutPowerSettingResult>>>() {
                    @Override
                    public Observable<BaseResponse<OutPowerSettingResult>> call(BaseResponse<Boolean> booleanBaseResponse) {
                        return getHttpSetObservable(deviceId, booleanBaseResponse);
                    }
                })
                .map(new Func1<BaseResponse<OutPowerSettingResult>, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(BaseResponse<OutPowerSettingResult> outPowerSettingResultBaseResponse) {
                        OutPowerSettingResult data = outPowerSettingResultBaseResponse.getData();
                        // Success needs an accepted read-back whose screen-off time equals the
                        // request. For example, a request of 30 that reads back as 15 gives a
                        // false result, and nothing is cached.
                        boolean result = outPowerSettingResultBaseResponse.isSuccess() && data != null && data.getScreenOffTime() == offScreen;
                        ActionResult<Boolean> actionResult = new ActionResult<>(result, result, outPowerSettingResultBaseResponse.getMsg());
                        if (result) {
                            saveOffScreenTime(deviceId, offScreen);
                        }
                        // Any unsuccessful response, with or without data, is handed to
                        // TokenTools.checkToken before the result is returned.
                        if (!outPowerSettingResultBaseResponse.isSuccess()) {
                            TokenTools.getInstance(HealthNetConfig.getInstance().getContxt()).checkToken(outPowerSettingResultBaseResponse);
                        }
                        return actionResult;
                    }
                });
        Observable<ActionResult<Boolean>> actionResultObservable;
        // BLe uses only Bluetooth and HTTP uses only the server. Any other value tries Bluetooth
        // and switches to HTTP only when the Bluetooth pipeline signals an error. A Bluetooth
        // write that returns false is therefore reported as a failure and HTTP is not tried.
        switch (ce) {
            case BLe:
                actionResultObservable = bleObservable;
                break;
            case HTTP:
                actionResultObservable = httpObservable;
                break;
            default:
                actionResultObservable = bleObservable.onErrorResumeNext(httpObservable);
                break;
        }
        return actionResultObservable;
    }

    /**
     * Updates the row keyed by the current user ID and this device. When no row exists, nothing is
     * created here; in this class only getPWDeviceSettings creates rows.
     */
    private void saveOffScreenTime(String deviceId, short offScreen) {
        String userId = HealthNetConfig.getInstance().getUserID();
        PW1200DeviceSetInfo pw1200DeviceSetInfo = CemDB.getInstance().getPW1200DeviceSetInfo(userId, deviceId);
        if (pw1200DeviceSetInfo != null) {
            pw1200DeviceSetInfo.setScreenOffTime(offScreen);
            // The same insert call is used to store the updated row.
            CemDB.getInstance().insertPW1200DeviceSetInfo(pw1200DeviceSetInfo);
        }
    }

    /**
     * 设置待机时间
     *
     * @param deviceId  设备ID
     * @param mac       mac地址
     * @param standTime 待机时间
     * @param ce        通信方式
     * @return
     */
    public Observable<ActionResult<Boolean>> setStandby(String deviceId, String mac, Short standTime, CommunicationEnum ce) {
        // Same shape as setOffScreen. The Bluetooth result becomes an ActionResult, and the value
        // is cached and handed to pw1200HttpObservable only when the write succeeded.
        Observable<ActionResult<Boolean>> bleObservable = BleObservable.setStandby(mac, standTime).
                map(new Func1<Boolean, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(Boolean result) {
                        ActionResult<Boolean> actionResult = new ActionResult<>(result, result, PowerApplication.getmContext().getString(result ? R.string.ISSuccess : R.string.ISFailed));
                        if (result) {
                            saveStandby(deviceId, standTime);
                            pw1200HttpObservable.setStandby(deviceId,standTime);
                        }
                        return actionResult;
                    }
                });

        StandByTimeBody standByTimeBody = new StandByTimeBody();
        standByTimeBody.setDeviceId(deviceId);
        // The standby time is sent unchanged. setBluetooth is always 0 when this method builds the
        // body.
        standByTimeBody.setStandbyTime(standTime);
        standByTimeBody.setBluetooth(0);

        Observable<ActionResult<Boolean>> httpObservable = cemRequestLib.getAiAttendanceService()
                .setStandbyTime(standByTimeBody)
                .flatMap(new Func1<BaseResponse<Boolean>, Observable<BaseResponse<OutPowerSettingResult>>>() {
                    @Override
                    public Observable<BaseResponse<OutPowerSettingResult>> call(BaseResponse<Boolean> booleanBaseResponse) {
                        return getHttpSetObservable(deviceId, booleanBaseResponse);
                    }
                })
                .map(new Func1<BaseResponse<OutPowerSettingResult>, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(BaseResponse<OutPowerSettingResult> outPowerSettingResultBaseResponse) {
                        OutPowerSettingResult data = outPowerSettingResultBaseResponse.getData();
                        // The fetched standby time must equal standTime. A failed response or an
                        // empty body gives false before the values are compared.
                        boolean result = outPowerSettingResultBaseResponse.isSuccess() && data != null && data.getStandbyTime() == standTime;
                        ActionResult<Boolean> actionResult = new ActionResult<>(result, result, outPowerSettingResultBaseResponse.getMsg());
                        if (result) {
                            saveStandby(deviceId, standTime);
                        }
                        if (!outPowerSettingResultBaseResponse.isSuccess()) {
                            TokenTools.getInstance(HealthNetConfig.getInstance().getContxt()).checkToken(outPowerSettingResultBaseResponse);
                        }
                        return actionResult;
                    }
                });

        Observable<ActionResult<Boolean>> actionResultObservable;
        // Chooses the pipeline the same way as setOffScreen; on the fallback path a false
        // Bluetooth result does not reach HTTP.
        switch (ce) {
            case BLe:
                actionResultObservable = bleObservable;
                break;
            case HTTP:
                actionResultObservable = httpObservable;
                break;
            default:
                actionResultObservable = bleObservable.onErrorResumeNext(httpObservable);
                break;
        }
        return actionResultObservable;
    }

    /**
     * Caches the standby time on an existing row only, like saveOffScreenTime.
     */
    private void saveStandby(String deviceId, short standTime) {
        String userId = HealthNetConfig.getInstance().getUserID();
        PW1200DeviceSetInfo pw1200DeviceSetInfo = CemDB.getInstance().getPW1200DeviceSetInfo(userId, deviceId);
        if (pw1200DeviceSetInfo != null) {
            pw1200DeviceSetInfo.setStandbyTime(standTime);
            CemDB.getInstance().insertPW1200DeviceSetInfo(pw1200DeviceSetInfo);
        }
    }

    /**
     * 按键声音
     *
     * @param deviceId 设备ID
     * @param mac      mac地址
     * @param open     是否打开
     * @param ce       通信方式
     * @return
     */
    public Observable<ActionResult<Boolean>> setButtonSound(String deviceId, String mac, boolean open, CommunicationEnum ce) {
        // Bluetooth write of the key-sound flag. On success the flag is cached and forwarded to
        // pw1200HttpObservable.
        Observable<ActionResult<Boolean>> bleObservable = BleObservable.setButtonSound(mac, open).
                map(new Func1<Boolean, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(Boolean result) {
                        ActionResult<Boolean> actionResult = new ActionResult<>(result, result, PowerApplication.getmContext().getString(result ? R.string.ISSuccess : R.string.ISFailed));
                        if (result) {
                            saveButtonSound(deviceId, open);
                            pw1200HttpObservable.setButtonSound(deviceId, open);
                        }
                        return actionResult;
                    }
                });

        ButtonSoundBody buttonSoundBody = new ButtonSoundBody();
        buttonSoundBody.setDeviceId(deviceId);
        // The server body, the read-back check and the cache all hold the flag as 1 for on and 0
        // for off. For example, open false sends 0 and expects 0 back.
        buttonSoundBody.setButtonSound(open ? 1 : 0);

        Observable<ActionResult<Boolean>> httpObservable = cemRequestLib.getAiAttendanceService()
                .setButtonSound(buttonSoundBody)
                .flatMap(new Func1<BaseResponse<Boolean>, Observable<BaseResponse<OutPowerSettingResult>>>() {
                    @Override
                    public Observable<BaseResponse<OutPowerSettingResult>> call(BaseResponse<Boolean> booleanBaseResponse) {
                        return getHttpSetObservable(deviceId, booleanBaseResponse);
                    }
                })
                .map(new Func1<BaseResponse<OutPowerSettingResult>, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(BaseResponse<OutPowerSettingResult> outPowerSettingResultBaseResponse) {
                        OutPowerSettingResult data = outPowerSettingResultBaseResponse.getData();
                        // Compares the fetched flag with the same 1 or 0 encoding used in the
                        // request.
                        boolean result = outPowerSettingResultBaseResponse.isSuccess() && data != null && data.getButtonSound() == (open ? 1 : 0);
                        ActionResult<Boolean> actionResult = new ActionResult<>(result, result, outPowerSettingResultBaseResponse.getMsg());
                        if (result) {
                            saveButtonSound(deviceId, open);
                        }
                        if (!outPowerSettingResultBaseResponse.isSuccess()) {
                            TokenTools.getInstance(HealthNetConfig.getInstance().getContxt()).checkToken(outPowerSettingResultBaseResponse);
                        }
                        return actionResult;
                    }
                });
        Observable<ActionResult<Boolean>> actionResultObservable;
        switch (ce) {
            case BLe:
                actionResultObservable = bleObservable;
                break;
            case HTTP:
                actionResultObservable = httpObservable;
                break;
            default:
                actionResultObservable = bleObservable.onErrorResumeNext(httpObservable);
                break;
        }
        return actionResultObservable;
    }

    /**
     * Stores the flag as 1 or 0 on an existing row; a missing row stays missing.
     */
    private void saveButtonSound(String deviceId, boolean open) {
        String userId = HealthNetConfig.getInstance().getUserID();
        PW1200DeviceSetInfo pw1200DeviceSetInfo = CemDB.getInstance().getPW1200DeviceSetInfo(userId, deviceId);
        if (pw1200DeviceSetInfo != null) {
            pw1200DeviceSetInfo.setButtonSound(open ? 1 : 0);
            CemDB.getInstance().insertPW1200DeviceSetInfo(pw1200DeviceSetInfo);
        }
    }

    /**
     * 交流电最大输出功率
     *
     * @param deviceId   设备ID
     * @param mac        mac地址
     * @param powerLevel 最大输出功率
     * @param ce         通信方式
     * @return
     */
    public Observable<ActionResult<Boolean>> setAcPowerMax(String deviceId, String mac, Short powerLevel, CommunicationEnum ce) {
        // The Bluetooth write goes through setMaxChargeElectric. Both paths cache the value in the
        // row's AcAmpereMax field, while the server body and the read-back use AcMaximumPower.
        Observable<ActionResult<Boolean>> bleObservable = BleObservable.setMaxChargeElectric(mac, powerLevel).
                map(new Func1<Boolean, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(Boolean result) {
                        ActionResult<Boolean> actionResult = new ActionResult<>(result, result, PowerApplication.getmContext().getString(result ? R.string.ISSuccess : R.string.ISFailed));
                        if (result) {
                            saveAcPowerMax(deviceId, powerLevel);
                            pw1200HttpObservable.setAcAmpereMax(deviceId, powerLevel);
                        }
                        return actionResult;
                    }
                });

        // The body carries powerLevel unchanged, so the read-back check can compare it directly.
        AcPowerMaxBody acAmpereMaxBody = new AcPowerMaxBody();
        acAmpereMaxBody.setDeviceId(deviceId);
        acAmpereMaxBody.setAcMaximumPower(powerLevel);

        Observable<ActionResult<Boolean>> httpObservable = cemRequestLib.getAiAttendanceService()
                .setAcPowerMax(acAmpereMaxBody)
                .flatMap(new Func1<BaseResponse<Boolean>, Observable<BaseResponse<OutPowerSettingResult>>>() {
                    @Override
                    public Observable<BaseResponse<OutPowerSettingResult>> call(BaseResponse<Boolean> booleanBaseResponse) {
                        // This HTTP path also hands the value to pw1200HttpObservable as soon as
                        // the server accepts the write, before the read-back confirms it.
                        if (booleanBaseResponse.isSuccess()) {
                            pw1200HttpObservable.setAcAmpereMax(deviceId, powerLevel);
                        }
                        return getHttpSetObservable(deviceId, booleanBaseResponse);
                    }
                })
                .map(new Func1<BaseResponse<OutPowerSettingResult>, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(BaseResponse<OutPowerSettingResult> outPowerSettingResultBaseResponse) {
                        OutPowerSettingResult data = outPowerSettingResultBaseResponse.getData();
                        // Success needs the fetched AC maximum power to equal powerLevel.
                        boolean result = outPowerSettingResultBaseResponse.isSuccess() && data != null && data.getAcMaximumPower() == powerLevel;
                        ActionResult<Boolean> actionResult = new ActionResult<>(result, result, outPowerSettingResultBaseResponse.getMsg());
                        if (result) {
                            saveAcPowerMax(deviceId, powerLevel);
                        }
                        if (!outPowerSettingResultBaseResponse.isSuccess()) {
                            TokenTools.getInstance(HealthNetConfig.getInstance().getContxt()).checkToken(outPowerSettingResultBaseResponse);
                        }
                        return actionResult;
                    }
                });

        Observable<ActionResult<Boolean>> actionResultObservable;
        switch (ce) {
            case BLe:
                actionResultObservable = bleObservable;
                break;
            case HTTP:
                actionResultObservable = httpObservable;
                break;
            default:
                actionResultObservable = bleObservable.onErrorResumeNext(httpObservable);
                break;
        }
        return actionResultObservable;
    }

    /**
     * Caches the AC limit in the row's AcAmpereMax field, and only when a row exists.
     */
    private void saveAcPowerMax(String deviceId, short powerLevel) {
        String userId = HealthNetConfig.getInstance().getUserID();
        PW1200DeviceSetInfo pw1200DeviceSetInfo = CemDB.getInstance().getPW1200DeviceSetInfo(userId, deviceId);
        if (pw1200DeviceSetInfo != null) {
            pw1200DeviceSetInfo.setAcAmpereMax(powerLevel);
            CemDB.getInstance().insertPW1200DeviceSetInfo(pw1200DeviceSetInfo);
        }
    }

    /**
     * 最大放电功率
     *
     * @param deviceId 设备ID
     * @param mac      mac地址
     * @param powerMax 功率
     * @param ce       通信方式
     * @return
     */
    public Observable<ActionResult<Boolean>> setMaxElectricEnergy(String deviceId, String mac, short powerMax, CommunicationEnum ce) {
        // Bluetooth write of the discharge limit. A successful write is cached and passed to
        // pw1200HttpObservable as EnergyAmpereMax.
        Observable<ActionResult<Boolean>> bleObservable = BleObservable.setMaxElectricEnergy(mac, powerMax).
                map(new Func1<Boolean, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(Boolean result) {
                        ActionResult<Boolean> actionResult = new ActionResult<>(result, result, PowerApplication.getmContext().getString(result ? R.string.ISSuccess : R.string.ISFailed));
                        if (result) {
                            saveMaxElectricEnergy(deviceId, powerMax);
                            pw1200HttpObservable.setEnergyAmpereMax(deviceId, powerMax);
                        }
                        return actionResult;
                    }
                });

        EnergyAmpereMaxBody maxEnergyAmpereMaxBody = new EnergyAmpereMaxBody();
        maxEnergyAmpereMaxBody.setDeviceId(deviceId);
        // The same powerMax value goes to the server and is compared on read-back.
        maxEnergyAmpereMaxBody.setEnergyAmpereMax(powerMax);

        Observable<ActionResult<Boolean>> httpObservable = cemRequestLib.getAiAttendanceService()
                .setEnergyAmpereMax(maxEnergyAmpereMaxBody)
                .flatMap(new Func1<BaseResponse<Boolean>, Observable<BaseResponse<OutPowerSettingResult>>>() {
                    @Override
                    public Observable<BaseResponse<OutPowerSettingResult>> call(BaseResponse<Boolean> BooleanBaseResponse) {
                        return getHttpSetObservable(deviceId, BooleanBaseResponse);
                    }
                })
                .map(new Func1<BaseResponse<OutPowerSettingResult>, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(BaseResponse<OutPowerSettingResult> outPowerSettingResultBaseResponse) {
                        OutPowerSettingResult data = outPowerSettingResultBaseResponse.getData();
                        // The fetched EnergyAmpereMax must equal powerMax for the change to count
                        // as done.
                        boolean result = outPowerSettingResultBaseResponse.isSuccess() && data != null && data.getEnergyAmpereMax() == powerMax;
                        ActionResult<Boolean> actionResult = new ActionResult<>(result, result, outPowerSettingResultBaseResponse.getMsg());
                        if (result) {
                            saveMaxElectricEnergy(deviceId, powerMax);
                        }
                        if (!outPowerSettingResultBaseResponse.isSuccess()) {
                            TokenTools.getInstance(HealthNetConfig.getInstance().getContxt()).checkToken(outPowerSettingResultBaseResponse);
                        }
                        return actionResult;
                    }
                });
        Observable<ActionResult<Boolean>> actionResultObservable;
        switch (ce) {
            case BLe:
                actionResultObservable = bleObservable;
                break;
            case HTTP:
                actionResultObservable = httpObservable;
                break;
            default:
                actionResultObservable = bleObservable.onErrorResumeNext(httpObservable);
                break;
        }
        return actionResultObservable;
    }

    /**
     * Caches the limit in the row's EnergyAmpereMax field when a row exists.
     */
    private void saveMaxElectricEnergy(String deviceId, short powerMax) {
        String userId = HealthNetConfig.getInstance().getUserID();
        PW1200DeviceSetInfo pw1200DeviceSetInfo = CemDB.getInstance().getPW1200DeviceSetInfo(userId, deviceId);
        if (pw1200DeviceSetInfo != null) {
            pw1200DeviceSetInfo.setEnergyAmpereMax(powerMax);
            CemDB.getInstance().insertPW1200DeviceSetInfo(pw1200DeviceSetInfo);
        }
    }

    /**
     * 快慢充电
     *
     * @param deviceId 设备ID
     * @param mac      mac地址
     * @param isFast   是否需要快充电
     * @param ce       通信方式
     * @return
     */
    public Observable<ActionResult<Boolean>> setFastOrSlow(String deviceId, String mac, boolean isFast, CommunicationEnum ce) {
        // Bluetooth write of the charging mode. On success the mode is cached and passed to
        // pw1200HttpObservable.
        Observable<ActionResult<Boolean>> bleObservable = BleObservable.setFastOrSlow(mac, isFast).
                map(new Func1<Boolean, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(Boolean result) {
                        ActionResult<Boolean> actionResult = new ActionResult<>(result, result, PowerApplication.getmContext().getString(result ? R.string.ISSuccess : R.string.ISFailed));
                        if (result) {
                            saveIsFast(deviceId, isFast);
                            pw1200HttpObservable.setFastSlowCharge(deviceId, isFast);
                        }
                        return actionResult;
                    }
                });

        FastSlowChargeBody fastSlowChargeBody = new FastSlowChargeBody();
        fastSlowChargeBody.setDeviceId(deviceId);
        // Fast charging is encoded as 1 and slow charging as 2, in the body, the read-back check
        // and the cache alike. For example, isFast false sends 2 and expects 2 back.
        fastSlowChargeBody.setFastSlowCharge(isFast ? 1 : 2);

        Observable<ActionResult<Boolean>> httpObservable = cemRequestLib.getAiAttendanceService().
                setFastSlowCharge(fastSlowChargeBody)
                .flatMap(new Func1<BaseResponse<Boolean>, Observable<BaseResponse<OutPowerSettingResult>>>() {
                    @Override
                    public Observable<BaseResponse<OutPowerSettingResult>> call(BaseResponse<Boolean> BooleanBaseResponse) {
                        return getHttpSetObservable(deviceId, BooleanBaseResponse);
                    }
                })
                .map(new Func1<BaseResponse<OutPowerSettingResult>, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(BaseResponse<OutPowerSettingResult> outPowerSettingResultBaseResponse) {
                        OutPowerSettingResult settingResult = outPowerSettingResultBaseResponse.getData();
                        // Compares the fetched mode with the 1-or-2 encoding of the request.
                        boolean result = outPowerSettingResultBaseResponse.isSuccess() &&
                                settingResult != null &&
                                settingResult.getFastSlowCharge() == (isFast ? 1 : 2);
                        ActionResult<Boolean> actionResult = new ActionResult<>(result, result, outPowerSettingResultBaseResponse.getMsg());
                        if (result) {
                            saveIsFast(deviceId, isFast);
                        }
                        if (!outPowerSettingResultBaseResponse.isSuccess()) {
                            TokenTools.getInstance(HealthNetConfig.getInstance().getContxt()).checkToken(outPowerSettingResultBaseResponse);
                        }
                        return actionResult;
                    }
                });
        Observable<ActionResult<Boolean>> actionResultObservable;
        switch (ce) {
            case BLe:
                actionResultObservable = bleObservable;
                break;
            case HTTP:
                actionResultObservable = httpObservable;
                break;
            default:
                actionResultObservable = bleObservable.onErrorResumeNext(httpObservable);
                break;
        }
        return actionResultObservable;
    }

    /**
     * Stores the mode on an existing row using the same 1-or-2 encoding as the server.
     */
    private void saveIsFast(String deviceId, boolean isFast) {
        String userId = HealthNetConfig.getInstance().getUserID();
        PW1200DeviceSetInfo pw1200DeviceSetInfo = CemDB.getInstance().getPW1200DeviceSetInfo(userId, deviceId);
        if (pw1200DeviceSetInfo != null) {
            pw1200DeviceSetInfo.setFastSlowCharge(isFast ? 1 : 2);
            CemDB.getInstance().insertPW1200DeviceSetInfo(pw1200DeviceSetInfo);
        }
    }

    /**
     * 开关设置
     *
     * @param deviceId 设备ID
     * @param mac      mac地址
     * @param light    位置
     * @param openDC   是否打开DC
     * @param openUSB  是否打开USB
     * @param openAC   是否打开AC开
     * @param ce       通信方式
     * @return
     */
    public Observable<ActionResult<Boolean>> setPW1200Switch(String deviceId, String mac, LightSwitch light, boolean openDC, boolean openUSB, boolean openAC, CommunicationEnum ce) {
        // Every call sets all four values (light position and the DC, USB and AC outputs) in one
        // PW1200Switch. The caller must therefore pass the current state of the switches it does
        // not mean to change.
        PW1200Switch chargeSwitch = new PW1200Switch();
        chargeSwitch.setLight(light);
        chargeSwitch.setDC(openDC);
        chargeSwitch.setUSB(openUSB);
        chargeSwitch.setAC(openAC);
        Observable<ActionResult<Boolean>> bleObservable = BleObservable.setPWSwitch(mac, chargeSwitch).
                map(new Func1<Boolean, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(Boolean result) {
                        ActionResult<Boolean> actionResult = new ActionResult<>(result, result, PowerApplication.getmContext().getString(result ? R.string.ISSuccess : R.string.ISFailed));
                        if (result) {
                            savePW1200Switch(deviceId, light, openDC, openUSB, openAC);
                            pw1200HttpObservable.setLightSwitch(deviceId, light, openDC, openUSB, openAC);
                        }
                        return actionResult;
                    }
                });

        // Each output flag is sent as 1 or 0, and the light position is sent as its LightSwitch
        // type code.
        LightSwitchBody lightSwitchBody = new LightSwitchBody();
        lightSwitchBody.setDeviceId(deviceId);
        lightSwitchBody.setDcSwitch(openDC ? 1 : 0);
        lightSwitchBody.setUsbSwitch(openUSB ? 1 : 0);
        lightSwitchBody.setAcSwitch(openAC ? 1 : 0);
        lightSwitchBody.setLightSwitch(light.getType());

        Observable<ActionResult<Boolean>> httpObservable = cemRequestLib.getAiAttendanceService().
                setLightSwitch(lightSwitchBody)
                .flatMap(new Func1<BaseResponse<Boolean>, Observable<BaseResponse<OutPowerSettingResult>>>() {
                    @Override
                    public Observable<BaseResponse<OutPowerSettingResult>> call(BaseResponse<Boolean> BooleanBaseResponse) {
                        return getHttpSetObservable(deviceId, BooleanBaseResponse);
                    }
                })
                .map(new Func1<BaseResponse<OutPowerSettingResult>, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(BaseResponse<OutPowerSettingResult> outPowerSettingResultBaseResponse) {
                        OutPowerSettingResult data = outPowerSettingResultBaseResponse.getData();
                        // A failed response or a missing body makes the result false before any
                        // switch is compared.
                        boolean result = outPowerSettingResultBaseResponse.isSuccess() && data != null;
                        if (result) {
                            // Each comparison reads as (server value == 1) == requested flag. For
                            // example, a DC switch read back as 0 with openDC false gives false ==
                            // false, which counts as a match. All four must match.
                            result = result &&
                                    (data.getDcSwitch() == 1 == openDC &&
                                            data.getAcSwitch() == 1 == openAC &&
                                            data.getUsbSwitch() == 1 == openUSB &&
                                            data.getLightSwitch() == light.getType());
                        }
                        ActionResult<Boolean> actionResult = new ActionResult<>(result, result, outPowerSettingResultBaseResponse.getMsg());
                        if (result) {
                            savePW1200Switch(deviceId, light, openDC, openUSB, openAC);
                        }
                        if (!outPowerSettingResultBaseResponse.isSuccess()) {
                            TokenTools.getInstance(HealthNetConfig.getInstance().getContxt()).checkToken(outPowerSettingResultBaseResponse);
                        }
                        return actionResult;
                    }
                });
        Observable<ActionResult<Boolean>> actionResultObservable;
        switch (ce) {
            case BLe:
                actionResultObservable = bleObservable;
                break;
            case HTTP:
                actionResultObservable = httpObservable;
                break;
            default:
                actionResultObservable = bleObservable.onErrorResumeNext(httpObservable);
                break;
        }
        return actionResultObservable;
    }

    /**
     * Caches the light type code and the three output flags together when a row exists.
     */
    private void savePW1200Switch(String deviceId, LightSwitch light, boolean openDC, boolean openUSB, boolean openAC) {
        String userId = HealthNetConfig.getInstance().getUserID();
        PW1200DeviceSetInfo pw1200DeviceSetInfo = CemDB.getInstance().getPW1200DeviceSetInfo(userId, deviceId);
        if (pw1200DeviceSetInfo != null) {
            pw1200DeviceSetInfo.setLightSwitch(light.getType());
            pw1200DeviceSetInfo.setDcSwitch(openDC);
            pw1200DeviceSetInfo.setUsbSwitch(openUSB);
            pw1200DeviceSetInfo.setAcSwitch(openAC);
            CemDB.getInstance().insertPW1200DeviceSetInfo(pw1200DeviceSetInfo);
        }
    }

    /**
     * Shared second step of the HTTP setters. When the write response succeeded and its data is
     * true, it fetches the device's current settings once. Otherwise it fails with
     * ActionResultException code 1 and the server message, so the setter's HTTP pipeline ends in
     * an error rather than a false ActionResult.
     */
    private Observable<BaseResponse<OutPowerSettingResult>> getHttpSetObservable(String deviceId, BaseResponse<Boolean> BooleanBaseResponse) {
        // getData is unboxed here, so a successful write response must carry a non-null Boolean.
        boolean result = BooleanBaseResponse.isSuccess() && BooleanBaseResponse.getData();
        if (result) {
            // The settings fetch is not issued until 3 seconds after the write response arrives.
            return Observable.timer(3, TimeUnit.SECONDS)
                    .flatMap(new Func1<Long, Observable<BaseResponse<OutPowerSettingResult>>>() {
                        @Override
                        public Observable<BaseResponse<OutPowerSettingResult>> call(Long aLong) {
                            return cemRequestLib.getAiAttendanceService().getOutPowerSetting(deviceId);
                        }
                    });
        } else {
            return Observable.error(new ActionResultException(1, BooleanBaseResponse.getMsg()));
        }
    }

    /**
     * 获取用户设置信息
     *
     * @param deviceId 设备ID
     * @param mac      mac地址
     * @param ce       通信方式
     * @return
     */
    public Observable<ActionResult<PW1200DeviceSetInfo>> getPWDeviceSettings(String deviceId, String mac, CommunicationEnum ce) {
        // HTTP read. A successful response with a body overwrites every cached setting of the
        // device and creates the row when it is missing.
        Observable<ActionResult<PW1200DeviceSetInfo>> httpObservable = cemRequestLib.getAiAttendanceService()
                .getOutPowerSetting(deviceId)
                .map(new Func1<BaseResponse<OutPowerSettingResult>, ActionResult<PW1200DeviceSetInfo>>() {
                    @Override
                    public ActionResult<PW1200DeviceSetInfo> call(BaseResponse<OutPowerSettingResult> outPowerSettingResultBaseResponse) {
                        // Starts as a failure that carries the server message. It becomes a
                        // success only when the response succeeded and has a body.
                        ActionResult<PW1200DeviceSetInfo> result = new ActionResult<>(false, null, outPowerSettingResultBaseResponse.getMsg());
                        if (outPowerSettingResultBaseResponse.isSuccess() && outPowerSettingResultBaseResponse.getData() != null) {
                            OutPowerSettingResult data = outPowerSettingResultBaseResponse.getData();
                            String userId = HealthNetConfig.getInstance().getUserID();
                            PW1200DeviceSetInfo pw1200DeviceSetInfo = CemDB.getInstance().getPW1200DeviceSetInfo(userId, deviceId);
                            // No cached row yet, so a new one keyed by this device and the current
                            // user is created, and the insert below stores it.
                            if (pw1200DeviceSetInfo == null) {
                                pw1200DeviceSetInfo = new PW1200DeviceSetInfo();
                                pw1200DeviceSetInfo.setDeviceId(deviceId);
                                pw1200DeviceSetInfo.setUserId(userId);
                            }
                            pw1200DeviceSetInfo.setScreenOffTime(data.getScreenOffTime());
                            pw1200DeviceSetInfo.setStandbyTime(data.getStandbyTime());
                            pw1200DeviceSetInfo.setButtonSound(data.getButtonSound());
                            pw1200DeviceSetInfo.setAcAmpereMax(data.getAcMaximumPower());
                            pw1200DeviceSetInfo.setEnergyAmpereMax(data.getEnergyAmpereMax());
                            pw1200DeviceSetInfo.setFastSlowCharge(data.getFastSlowCharge());
                            // The switches arrive as integers and are stored as booleans that are
                            // true only for 1.
                            pw1200DeviceSetInfo.setDcSwitch(data.getDcSwitch() == 1);
                            pw1200DeviceSetInfo.setUsbSwitch(data.getUsbSwitch() == 1);
                            pw1200DeviceSetInfo.setAcSwitch(data.getAcSwitch() == 1);
                            pw1200DeviceSetInfo.setLightSwitch(data.getLightSwitch());
                            // The server's temperature unit is converted to a TempEnum and stored
                            // by its type. The unit is cached only on this HTTP path; the
                            // Bluetooth path below leaves it unchanged.
                            pw1200DeviceSetInfo.setTempEnumType(TempEnum.valueOfType(data.getTemperatureUnit()).getType());
                            CemDB.getInstance().insertPW1200DeviceSetInfo(pw1200DeviceSetInfo);
                            result.setSuccess(true);
                            result.setData(pw1200DeviceSetInfo);
                        }
                        if (!outPowerSettingResultBaseResponse.isSuccess()) {
                            TokenTools.getInstance(HealthNetConfig.getInstance().getContxt()).checkToken(outPowerSettingResultBaseResponse);
                        }
                        return result;
                    }
                });

        // Bluetooth read. Each emitted PowerDeviceSetting counts as a success, overwrites the same
        // fields of the cached row and creates the row when needed.
        Observable<ActionResult<PW1200DeviceSetInfo>> bleObservable = BleObservable.getPW1200Setting(mac)
                .map(new Func1<PowerDeviceSetting, ActionResult<PW1200DeviceSetInfo>>() {
                    @Override
                    public ActionResult<PW1200DeviceSetInfo> call(PowerDeviceSetting powerDeviceSetting) {
                        ActionResult<PW1200DeviceSetInfo> result = new ActionResult<>(true, null, PowerApplication.getmContext().getString(R.string.ISSuccess));
                        String userId = HealthNetConfig.getInstance().getUserID();
                        PW1200DeviceSetInfo pw1200DeviceSetInfo = CemDB.getInstance().getPW1200DeviceSetInfo(userId, deviceId);
                        if (pw1200DeviceSetInfo == null) {
                            pw1200DeviceSetInfo = new PW1200DeviceSetInfo();
                            pw1200DeviceSetInfo.setDeviceId(deviceId);
                            pw1200DeviceSetInfo.setUserId(userId);
                        }
                        log.d("设备设置信息 " + powerDeviceSetting.toString());
                        pw1200DeviceSetInfo.setScreenOffTime(powerDeviceSetting.getScreenOffTime());
                        pw1200DeviceSetInfo.setStandbyTime(powerDeviceSetting.getStandbyTime());
                        pw1200DeviceSetInfo.setButtonSound(powerDeviceSetting.getButtonSound());
                        pw1200DeviceSetInfo.setAcAmpereMax(powerDeviceSetting.getAcAmpereMax());
                        pw1200DeviceSetInfo.setEnergyAmpereMax(powerDeviceSetting.getEnergyAmpereMax());
                        pw1200DeviceSetInfo.setFastSlowCharge(powerDeviceSetting.getFastSlowCharge());
                        pw1200DeviceSetInfo.setDcSwitch(powerDeviceSetting.isDC());
                        pw1200DeviceSetInfo.setUsbSwitch(powerDeviceSetting.isUSB());
                        pw1200DeviceSetInfo.setAcSwitch(powerDeviceSetting.isAC());
                        // The device reports the light position as a LightSwitch, which is stored
                        // by its type code as on the HTTP path.
                        pw1200DeviceSetInfo.setLightSwitch(powerDeviceSetting.getLightSwitch().getType());
                        CemDB.getInstance().insertPW1200DeviceSetInfo(pw1200DeviceSetInfo);
                        result.setData(pw1200DeviceSetInfo);
                        return result;
                    }
                });

        Observable<ActionResult<PW1200DeviceSetInfo>> actionResultObservable;
        // Same choice as the setters. The fallback to HTTP happens only when the Bluetooth read
        // signals an error.
        switch (ce) {
            case BLe:
                actionResultObservable = bleObservable;
                break;
            case HTTP:
                actionResultObservable = httpObservable;
                break;
            default:
                actionResultObservable = bleObservable.onErrorResumeNext(httpObservable);
                break;
        }
        return actionResultObservable;
    }

    /**
     * 温度单位设置
     *
     * @param deviceId  设备ID
     * @param tempEnum  温度单位
     * @return
     */
    public Observable<ActionResult<Boolean>> setUserTempUnit(String deviceId, TempEnum tempEnum) {
        // The unit is changed only on the server; this method has no Bluetooth path. The body
        // carries the unit value of tempEnum.
        TempUnitBody tempUnitBody = new TempUnitBody();
        tempUnitBody.setDeviceId(deviceId);
        tempUnitBody.setTemperatureUnit(tempEnum.getUnit());
        return cemRequestLib.getAiAttendanceService().setUserTempUnit(tempUnitBody)
                .map(new Func1<BaseResponse<Boolean>, ActionResult<Boolean>>() {
                    @Override
                    public ActionResult<Boolean> call(BaseResponse<Boolean> objectBaseResponse) {
                        // Success needs isSuccess and a true data flag, and the data is unboxed.
                        // Only then does saveTempUnit cache the unit and push it into the live
                        // feed.
                        boolean result = objectBaseResponse.isSuccess() && objectBaseResponse.getData();
                        ActionResult<Boolean> actionResult = new ActionResult<>(result, result, objectBaseResponse.getMsg());
                        if (result) {
                            saveTempUnit(deviceId, tempEnum);
                        }
                        if (!objectBaseResponse.isSuccess()) {
                            TokenTools.getInstance(HealthNetConfig.getInstance().getContxt()).checkToken(objectBaseResponse);
                        }
                        return actionResult;
                    }
                });
    }

    /**
     * Stores the unit on the cached row when one exists. It always pushes the new unit into the
     * running real-info stream so battery temperatures are converted again.
     */
    private void saveTempUnit(String deviceId, TempEnum tempEnum) {
        String userId = HealthNetConfig.getInstance().getUserID();
        PW1200DeviceSetInfo pw1200DeviceSetInfo = CemDB.getInstance().getPW1200DeviceSetInfo(userId, deviceId);
        if (pw1200DeviceSetInfo != null) {
            pw1200DeviceSetInfo.setTempEnumType(tempEnum.getType());
            CemDB.getInstance().insertPW1200DeviceSetInfo(pw1200DeviceSetInfo);
        }
        tempUnitChange(tempEnum);
    }

    private void getRealInfoAgainWhenBleConnected(String mac) {
        //SDK回调：若当前不是纯HTTP通信且正在观察该设备的实时信息，则重新开始获取实时信息
        if (lastCommunicationEnum == null || lastCommunicationEnum == CommunicationEnum.HTTP || !isObserverReal || !mac.equals(lastMac)) {
            return;
        }
        // startGetRealInfo first calls stopGetRealInfo, which sets these fields to null. Their
        // values were already read as arguments here and are stored again, so the rebuilt feed
        // keeps the same target and observer.
        startGetRealInfo(lastCommunicationEnum, lastDeviceId, lastMac, lastActionBaseObserver);
    }

    /**
     * Only one feed runs at a time. The previous feed is torn down first, then the arguments are
     * recorded for rebuilds on reconnect, and a new subscription delivers results to
     * actionBaseObserver.
     */
    public void startGetRealInfo(CommunicationEnum ce, String deviceId, String mac, ActionBaseObserver<ActionResult<PW1200RealInfoDataBean>> actionBaseObserver) {
        stopGetRealInfo();
        lastCommunicationEnum = ce;
        lastDeviceId = deviceId;
        lastMac = mac;
        lastActionBaseObserver = actionBaseObserver;
        isObserverReal = true;

        // Because of subscribeOn, the sources are subscribed on an io thread. temUnitSubscriber
        // and bleStatusSubscriber are therefore set shortly after this method returns, and pushes
        // that arrive before then are dropped by their null checks.
        Subscription subscription = getRealInfo(registerTempUnit(deviceId), ce, deviceId, mac)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(actionBaseObserver);
        mCompositeSubscription.add(subscription);
    }

    /**
     * Resets all feed state. Clearing the two captured subscribers means later unit or state
     * changes go nowhere; the running feed is unsubscribed and the SDK's real-time callback is set
     * to null. Calling it when no feed runs only resets fields that are already empty.
     */
    public void stopGetRealInfo() {
        isObserverReal = false;
        lastCommunicationEnum = null;
        lastDeviceId = null;
        lastMac = null;
        lastActionBaseObserver = null;
        temUnitSubscriber = null;
        bleStatusSubscriber = null;
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.clear();
        }
        EVBleSDK.getInstance().setRealCallback(null);
    }

    /**
     * Unit source for the feed. It first emits the unit cached for this device, or Temp_C when no
     * row exists, and then whatever tempUnitChange pushes. The cached row is read once, when this
     * method runs, not on each subscription.
     */
    private Observable<TempEnum> registerTempUnit(String deviceId) {
        String userId = HealthNetConfig.getInstance().getUserID();
        PW1200DeviceSetInfo pw1200DeviceSetInfo = CemDB.getInstance().getPW1200DeviceSetInfo(userId, deviceId);
        return Observable.create(new Observable.OnSubscribe<TempEnum>() {
            @Override
            public void call(Subscriber<? super TempEnum> subscriber) {
                // Each subscription replaces the stored subscriber, so only the latest subscriber
                // receives pushed units. Nothing in this class completes this source.
                temUnitSubscriber = subscriber;
            }
        }).startWith(TempEnum.valueOfType(pw1200DeviceSetInfo == null ? TempEnum.Temp_C.getType() : pw1200DeviceSetInfo.getTempEnumType()));
    }

    /**
     * Does nothing when no feed is subscribed.
     */
    private void tempUnitChange(TempEnum tempEnum) {
        if (temUnitSubscriber != null) {
            temUnitSubscriber.onNext(tempEnum);
        }
    }

    /**
     * Builds the live feed for one device. The Bluetooth version recombines three sources whenever
     * any of them emits, while the HTTP version polls the server. ce chooses between them the same
     * way as in the setters.
     */
    private Observable<ActionResult<PW1200RealInfoDataBean>> getRealInfo(Observable<TempEnum> tempEnumObservable, CommunicationEnum ce, String deviceId, String mac) {
        // combineLatest emits only after each source has produced a value. The startWith values
        // make all three ready at subscription, so a first result appears before any real reading
        // arrives.
        Observable<ActionResult<PW1200RealInfoDataBean>> bleObservable = Observable.combineLatest(
                BleObservable.getPW1200RealInfo(mac)
                        .startWith(new RealPowerInfo())
                        .onErrorReturn(new Func1<Throwable, RealPowerInfo>() {
                            @Override
                            public RealPowerInfo call(Throwable throwable) {
                                return new RealPowerInfo();
                            }
                        }),
                Observable.create(new Observable.OnSubscribe<BleState>() {
                    @Override
                    public void call(Subscriber<? super BleState> subscriber) {
                        bleStatusSubscriber = subscriber;
                    }
                }).startWith(EVBleSDK.getInstance().getConnectState(mac)),
                tempEnumObservable,
                new Func3<RealPowerInfo, BleState, TempEnum, ActionResult<PW1200RealInfoDataBean>>() {
                    @Override
                    public ActionResult<PW1200RealInfoDataBean> call(RealPowerInfo realPowerInfo, BleState bleState, TempEnum tempEnum) {
                        PW1200RealInfoDataBean realInfoDataBean = new PW1200RealInfoDataBean();
                        ActionResult<PW1200RealInfoDataBean> actionResult =
                                new ActionResult<>(true, realInfoDataBean, PowerApplication.getmContext().getString(R.string.successfulOperation));
                        realInfoDataBean.setOnline(bleState == BleState.ConnectSuccess //设备是联接成功的
                                || bleState == BleState.MTUSuccess);//MTU交换成功的
                        realInfoDataBean.setBleState(bleState);
                        //通信方式：蓝牙为1
                        realInfoDataBean.setConnectType(1);

                        // Numeric readings are copied only when present. For an empty
                        // RealPowerInfo the bean therefore keeps its own initial values for these
                        // fields.
                        if (realPowerInfo.getTimeLeft() != null) {
                            realInfoDataBean.setRemainTime(realPowerInfo.getTimeLeft());
                        }
                        if (realPowerInfo.getRemainingBattery() != null) {
                            realInfoDataBean.setRemainElectricity(realPowerInfo.getRemainingBattery());
                        }
                        if (realPowerInfo.getInputPower() != null) {
                            realInfoDataBean.setInputPower(realPowerInfo.getInputPower());
                        }
                        if (realPowerInfo.getOutputPower() != null) {
                            realInfoDataBean.setOutputPower(realPowerInfo.getOutputPower());
                        }
                        if (realPowerInfo.getUSB_OutputPower() != null) {
                            realInfoDataBean.setUsbOutPower(realPowerInfo.getUSB_OutputPower());
                        }
                        if (realPowerInfo.getDC_OutputPower() != null) {
                            realInfoDataBean.setDcOutPower(realPowerInfo.getDC_OutputPower());
                        }
                        if (realPowerInfo.getAC_OutputPower() != null) {
                            realInfoDataBean.setAcOutPower(realPowerInfo.getAC_OutputPower());
                        }
                        if (realPowerInfo.getAC_InputPower() != null) {
                            realInfoDataBean.setAcInPower(realPowerInfo.getAC_InputPower());
                        }
                        //其他充电设备的输入功率
                        if (realPowerInfo.getOther_InputPower() != null) {
                            realInfoDataBean.setOtherPower(realPowerInfo.getOther_InputPower());
                        }
                        if (realPowerInfo.getBatteryTemperature() != null) {
                            // The temperature is set together with the current unit. Because
                            // tempEnum is one of the combined sources, a unit push alone re-runs
                            // this function with the last reading.
                            realInfoDataBean.setBatteryTemperature(realPowerInfo.getBatteryTemperature(), tempEnum);
                        }
                        // The charging type, switch fields and alarm list are copied straight from
                        // the record, without null checks.
                        realInfoDataBean.setChargingType(realPowerInfo.getChargingType());
                        realInfoDataBean.setSwitchType(realPowerInfo.getSwitchType());
                        realInfoDataBean.setSwitchDC(realPowerInfo.isSwitchDC());
                        realInfoDataBean.setSwitchAC(realPowerInfo.isSwitchAC());
                        realInfoDataBean.setSwitchUSB(realPowerInfo.isSwitchUSB());
                        realInfoDataBean.setAlarmList(realPowerInfo.getAlarmList());
                        return actionResult;
                    }
                });

        // The HTTP poll starts without delay; only its restart after an error uses a delay.
        Observable<ActionResult<PW1200RealInfoDataBean>> httpObservable = getHttpRealObservable(deviceId, 0, tempEnumObservable);

        Observable<ActionResult<PW1200RealInfoDataBean>> actionResultObservable;
        switch (ce) {
            case BLe:
                actionResultObservable = bleObservable;
                break;
            case HTTP:
                actionResultObservable = httpObservable;
                break;
            default:
                actionResultObservable = bleObservable.onErrorResumeNext(httpObservable);
                break;
        }
        return actionResultObservable;
    }

    /**
     * Polls the server every 3 seconds and combines each poll with the latest temperature unit.
     * The first tick comes after delay seconds: a delay of 0 gives polls at 0, 3 and 6 s. After an
     * error the stream is rebuilt with delay 10, so polling resumes 10 s later and then runs every
     * 3 s again. Each rebuild also subscribes to tempEnumObservable again.
     */
    private Observable<ActionResult<PW1200RealInfoDataBean>> getHttpRealObservable(String deviceId, int delay, Observable<TempEnum> tempEnumObservable) {
        Observable<List<BaseResponse>> listObservable = Observable.interval(delay, 3, TimeUnit.SECONDS)
                .flatMap(new Func1<Long, Observable<List<BaseResponse>>>() {
                    @Override
                    public Observable<List<BaseResponse>> call(Long aLong) {
                        Observable<BaseResponse<AlarmResult>> alarmObservable = cemRequestLib.getAiAttendanceService()
                                .getOutPowerAlarm(deviceId)
                                .onErrorReturn(new Func1<Throwable, BaseResponse<AlarmResult>>() {
                                    @Override
                                    public BaseResponse<AlarmResult> call(Throwable throwable) {
                                        return null;
                                    }
                                });//告警请求出错时返回null，不影响实时数据的获取

                        // zip pairs the two responses of one tick into a two-element list. Index 0
                        // is the real-time response and index 1 is the alarm response, which may
                        // be null. An error from the real-time request is not caught here; it
                        // travels on to the restart below.
                        return Observable.zip(
                                cemRequestLib.getAiAttendanceService()
                                        .getOutPowerReal(deviceId),
                                alarmObservable,
                                new Func2<BaseResponse<OutPowerRealResult>, BaseResponse<AlarmResult>, List<BaseResponse>>() {
                                    @Override
                                    public List<BaseResponse> call(BaseResponse<OutPowerRealResult> outPowerRealResultBaseResponse, BaseResponse<AlarmResult> alarmResultBaseResponse) {
                                        List<BaseResponse> results = new ArrayList<>();
                                        results.add(outPowerRealResultBaseResponse);
                                        results.add(alarmResultBaseResponse);
                                        return results;
                                    }
                                });
                    }
                });

        // combineLatest re-emits the last poll whenever a new unit arrives, and it waits for both
        // a poll and a unit before its first emission.
        Observable<ActionResult<PW1200RealInfoDataBean>> observable = Observable.combineLatest(listObservable, tempEnumObservable, new Func2<List<BaseResponse>, TempEnum, ActionResult<PW1200RealInfoDataBean>>() {
            @Override
            public ActionResult<PW1200RealInfoDataBean> call(List<BaseResponse> baseResponses, TempEnum tempEnum) {
                BaseResponse<OutPowerRealResult> outPowerRealResultBaseResponse = baseResponses.get(0);
                BaseResponse<AlarmResult> alarmResultBaseResponse = baseResponses.get(1);
                if (!outPowerRealResultBaseResponse.isSuccess()) {
                    TokenTools.getInstance(HealthNetConfig.getInstance().getContxt()).checkToken(outPowerRealResultBaseResponse);
                }
                // Success mirrors the real-time response. The data stays null unless the response
                // carries a body, so a successful result can still carry no data.
                ActionResult<PW1200RealInfoDataBean> actionResult = new ActionResult<>(outPowerRealResultBaseResponse.isSuccess(), null, outPowerRealResultBaseResponse.getMsg());
                PW1200RealInfoDataBean realInfoDataBean = new PW1200RealInfoDataBean();
                OutPowerRealResult data = outPowerRealResultBaseResponse.getData();
                if (outPowerRealResultBaseResponse.getData() != null) {
                    actionResult.setData(realInfoDataBean);

                    // The server reports online as the value 1.
                    realInfoDataBean.setOnline(data.getOnLine() == 1);
                    //通信方式：HTTP为2
                    realInfoDataBean.setConnectType(2);
                    //剩余放电时间
                    realInfoDataBean.setRemainTime(data.getRemainTime());
                    //剩余电量
                    realInfoDataBean.setRemainElectricity(data.getRemainElectricity());
                    //输入功率
                    realInfoDataBean.setInputPower(data.getInputPower());
                    //输出功率
                    realInfoDataBean.setOutputPower(data.getOutputPower());
                    //USB输出功率
                    realInfoDataBean.setUsbOutPower(data.getUsbOutPower());
                    //DC输出功率
                    realInfoDataBean.setDcOutPower(data.getDcOutPower());
                    //Ac输出功率
                    realInfoDataBean.setAcOutPower(data.getAcOutPower());
                    //ac输入功率
                    realInfoDataBean.setAcInPower(data.getAcInPower());
                    //光伏充电功率
                    realInfoDataBean.setOtherPower(data.getSolarInPower());
                    //电池温度
                    realInfoDataBean.setBatteryTemperature(data.getBatteryTemperature(), tempEnum);
                    //开关位置
                    realInfoDataBean.setSwitchType(data.getLightSwitch());
                    //DC开关设置
                    realInfoDataBean.setSwitchDC(data.getDcSwitch() == 1);
                    //Ac开关设置
                    realInfoDataBean.setSwitchAC(data.getAcSwitch() == 1);
                    //USB开关设置
                    realInfoDataBean.setSwitchUSB(data.getUsbSwitch() == 1);
                }

                // Alarms are added only when the alarm response exists, has data and carries a
                // state string of exactly 4 characters. If the real-time response had no body, the
                // bean with its alarms is built but not attached to the result.
                if (alarmResultBaseResponse != null && alarmResultBaseResponse.getData() != null) {
                    AlarmResult alarmResult = alarmResultBaseResponse.getData();
                    if (alarmResult != null) {
                        String alarmState = alarmResult.getAlarmState();
                        if (!TextUtils.isEmpty(alarmState) && alarmState.length() == 4) {
                            //警报状态为4个字符（两个字节），按位解析告警
                            realInfoDataBean.setAlarmList(getAlarmList(alarmState));
                        }
                    }
                }

                return actionResult;
            }
        }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ActionResultException actionResultException = new ActionResultException(throwable);
                String msg = actionResultException.getMsg();
                log.e(msg);
                ToastUtil.showToast(msg, Toast.LENGTH_SHORT);
            }
        })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends ActionResult<PW1200RealInfoDataBean>>>() {
                    @Override
                    public Observable<? extends ActionResult<PW1200RealInfoDataBean>> call(Throwable throwable) {
                        return getHttpRealObservable(deviceId, 10, tempEnumObservable);
                    }
                });
        return observable;
    }

    /**
     * 查询警报状态的每一位的告警状态
     *
     * @param alarmState
     * @return
     */
    private List<Integer> getAlarmList(String alarmState) {
        // 128, the mask for the most significant bit of a byte. Shifting it right by k selects the
        // bit k places below it.
        int bitIsOne = Integer.parseInt("10000000", 2);
        byte[] bytes = StringUtil.invertStringToBytes(alarmState);
        List<Integer> alarmList = new ArrayList<>();
        if (bytes == null || bytes.length != 2) {
            return alarmList;
        }

        for (int i = 1; i <= 8; i++) {
            // The byte is widened to int with sign extension before masking, but the mask keeps
            // one of the low 8 bits only. The test is therefore positive exactly when that bit is
            // set, including for negative bytes.
            boolean isContain = (bytes[0] & (bitIsOne >> (i - 1))) > 0;
            if (isContain) {
                alarmList.add(i);
            }
        }
        for (int i = 9; i < 16; i++) {
            boolean isContain = (bytes[1] & (bitIsOne >> (i - 9))) > 0;
            if (isContain) {
                alarmList.add(i);
            }
        }
        return alarmList;
    }

    /**
     * 获取当前设备的固件版本
     *
     * @param mac mac地址
     * @return
     */
    public Observable<ActionResult<String>> getDeviceFirmwareVersion(String mac) {
        // Reads the version over Bluetooth. Each emitted version counts as a success, and errors
        // pass through unchanged.
        return BleObservable.getFirmwareVersion(mac).map(new Func1<String, ActionResult<String>>() {
            @Override
            public ActionResult<String> call(String firmwareVersion) {
                return new ActionResult<>(true, firmwareVersion, PowerApplication.getmContext().getString(R.string.ISSuccess));
            }
        });
    }

    /**
     * 获取服务器的最新固件版本
     *
     * @param pcbaCode 当前设备固件的PCBA编码
     * @param version  当前设备固件的版本号
     * @return
     */
    public Observable<ActionResult<CheckUpdateResult>> getLatestVersion(String pcbaCode, String version) {
        // The device's default language goes into the request. Apart from version and pcbaCode,
        // the other arguments are fixed for every call.
        String language = Locale.getDefault().getLanguage();
        return checkUpdateService.checkUpdate(version, "firmware", language, "General", pcbaCode, "prod")
                .map(new Func1<BaseResponse<CheckUpdateResult>, ActionResult<CheckUpdateResult>>() {
                    @Override
                    public ActionResult<CheckUpdateResult> call(BaseResponse<CheckUpdateResult> checkUpdateResultBaseResponse) {
                        // Success needs a successful response with data. The data is forwarded
                        // either way, and the message is local text rather than the server
                        // message.
                        boolean result = checkUpdateResultBaseResponse.isSuccess() && checkUpdateResultBaseResponse.getData() != null;
                        return new ActionResult<>(result, checkUpdateResultBaseResponse.getData(), PowerApplication.getmContext().getString(result ? R.string.ISSuccess : R.string.ISFailed));
                    }
                });
    }

    /**
     * 设备固件升级
     *
     * @param mac      设备的Mac地址
     * @param url      Bin文件的下载URL
     * @param savePath 本地下载保存目录
     * @param md5      Bin文件的MD5
     * @return
     */
    public Observable<UpdateBean> firmwareUpgrade(String mac, String url, String savePath, String md5) {
        // Nothing starts until subscription, and each subscription runs the whole
        // download-and-update sequence again. Progress and step results arrive as UpdateBean
        // values.
        return Observable.create(new Observable.OnSubscribe<UpdateBean>() {
            @Override
            public void call(Subscriber<? super UpdateBean> subscriber) {
                updateFirmware(subscriber, mac, url, savePath, md5);
            }
        });

    }

    /**
     * Emits download progress as UpdateBean values and finishes with one whose progress is 1 and
     * whose file is set. The file's MD5 must equal checkMD5, otherwise the stream fails.
     */
    private Observable<UpdateBean> downloadFile(String url, String savePath, String checkMD5) {
        return Observable.create(new Observable.OnSubscribe<UpdateBean>() {
            @Override
            public void call(Subscriber<? super UpdateBean> subscriber) {
                File file = new File(savePath);
                boolean hasDownload = false;
                // An existing file with a matching MD5 is reused: one finished update is emitted
                // and no download starts. A file with a different MD5 is downloaded again to the
                // same path.
                if (file.exists()) {
                    String fileMD5 = CodeHelp.getFileMD5(file);
                    if (fileMD5.equals(checkMD5)) {
                        UpdateBean updateBean = new UpdateBean();
                        updateBean.setUpdateEnum(UpdateEnum.DownloadFile);
                        updateBean.setProgress(1F);
                        updateBean.setSaveFile(file);
                        subscriber.onNext(updateBean);
                        subscriber.onCompleted();
                        hasDownload = true;
                    }
                }
                if (!hasDownload) {
                    // A one-element array so that the anonymous listener can update the last
                    // reported percentage; local variables captured by inner classes must be
                    // effectively final.
                    final int[] lastProcess = {0};
                    DownloadUtil.INSTANCE.download(url, savePath, new DownloadListener() {
                        @Override
                        public void onProcess(int process, long total) {
                            // Progress is throttled. An update is sent at 100, or when it is more
                            // than 10 points above the last sent value. Example: with last at 0, 5
                            // is skipped, 11 is sent, 21 is skipped (only 10 above), and 22 is
                            // sent.
                            if (lastProcess[0] != process) {
                                UpdateBean updateBean = new UpdateBean();
                                updateBean.setUpdateEnum(UpdateEnum.DownloadFile);
                                // The percentage becomes a fraction from 0 to 1; for example, 45
                                // becomes 0.45.
                                updateBean.setProgress(process * 1F / 100);
                                if (process == 100 || (process - lastProcess[0]) > 10) {
                                    subscriber.onNext(updateBean);
                                    lastProcess[0] = process;
                                }
                            }
                        }

                        @Override
                        public void onSuccess(File saveFile) {
                            // The downloaded file is checked against checkMD5. A mismatch fails
                            // the stream with code 107 instead of emitting the finished update.
                            String fileMD5 = CodeHelp.getFileMD5(saveFile);
                            boolean result = fileMD5.equals(checkMD5);
                            UpdateBean updateBean = new UpdateBean();
                            updateBean.setUpdateEnum(UpdateEnum.DownloadFile);
                            updateBean.setProgress(1);
                            updateBean.setSaveFile(saveFile);
                            if (result) {
                                subscriber.onNext(updateBean);
                                subscriber.onCompleted();
                            } else {
                                String msg = "updateFirmwareLog: 下载文件失败 -->" + 107;
                                log.e(msg);
                                subscriber.onError(new ActionResultException(107, "MD5 verification is illegal"));
                            }
                        }

                        @Override
                        public void onFail(String errorInfo) {
                            // A download failure ends the stream with code 108 and the listener's
                            // error text.
                            String msg = "updateFirmwareLog: 下载文件失败 -->" + errorInfo;
                            log.e(msg);
                            subscriber.onError(new ActionResultException(108, errorInfo));
                        }
                    }, 3);
                }
            }
        });
    }

    /**
     * Runs the update as one chain. It gets the file, reads the firmware version over Bluetooth,
     * calls sendMD5 with true, waits 1 second, sends the file, calls sendMD5 with false, and then
     * starts the update. Results go straight to the outer subscriber rather than through this
     * chain's own observer. The inner subscription is added to the outer subscriber, so
     * unsubscribing from firmwareUpgrade cancels the chain.
     */
    private void updateFirmware(Subscriber<? super UpdateBean> subscriber, String mac, String url, String savePath, String md5) {
        subscriber.add(downloadFile(url, savePath, md5)
                .flatMap(new Func1<UpdateBean, Observable<String>>() {
                    @Override
                    public Observable<String> call(UpdateBean updateBean) {
                        log.d("updateFirmwareLog:下载完成" + updateBean);
                        // Every download update is forwarded, progress updates included. Only the
                        // finished update with a saved file goes on to the Bluetooth steps.
                        subscriber.onNext(updateBean);
                        if (updateBean.getProgress() == 1 && updateBean.getSaveFile() != null) {
                            return BleObservable.getFirmwareVersion(mac);
                        }
                        return null;
                    }
                })
                .flatMap(new Func1<String, Observable<UpdateBean>>() {
                    @Override
                    public Observable<UpdateBean> call(String firmwareVersion) {
                        // The version read over Bluetooth is only logged. The chain goes on to
                        // sendMD5 with true whatever the version is.
                        log.d("updateFirmwareLog:获取到的版本号-->" + firmwareVersion);
                        return BleObservable.sendMD5(md5, mac, true);
                    }
                })
                .delay(1, TimeUnit.SECONDS)
                .flatMap(new Func1<UpdateBean, Observable<UpdateBean>>() {
                    // After the 1-second delay, code 0 from the MD5 step starts the file transfer.
                    // Any other code is reported to the outer subscriber, and this branch stops
                    // with Observable.never, so no later step runs.
                    @Override
                    public Observable<UpdateBean> call(UpdateBean updateBean) {
                        log.d("updateFirmwareLog:获取MD5的结果-->" + updateBean);
                        if (updateBean.getCode() == 0) {
                            return BleObservable.sendFile(savePath, mac);
                        } else {
                            ActionResultException actionResultException = new ActionResultException(updateBean.getCode(), updateBean.getMsg());
                            log.e("updateFirmwareLog: 获取固件校验结果 -->" + actionResultException.getMessage());
                            subscriber.onError(actionResultException);
                            return Observable.never();
                        }
                    }
                })
                .flatMap(new Func1<UpdateBean, Observable<UpdateBean>>() {
                    @Override
                    public Observable<UpdateBean> call(UpdateBean updateBean) {
                        log.d("updateFirmwareLog:发送固件文件-->" + updateBean);
                        // File-transfer updates. A finished transfer with code 0 is forwarded and
                        // followed by sendMD5 with false. An error code ends the update.
                        // Intermediate progress is forwarded without going on to the next step.
                        if (updateBean.getCode() == 0 && updateBean.getProgress() == 1) {
                            subscriber.onNext(updateBean);
                            return BleObservable.sendMD5(md5, mac, false);
                        } else if (updateBean.getCode() != 0) {
                            ActionResultException actionResultException = new ActionResultException(updateBean.getCode(), updateBean.getMsg());
                            subscriber.onError(actionResultException);
                            log.e("updateFirmwareLog: 获取固件校验结果 -->" + actionResultException.getMessage());
                            return Observable.never();
                        } else {
                            subscriber.onNext(updateBean);
                        }
                        return null;
                    }
                })
                .flatMap(new Func1<UpdateBean, Observable<UpdateBean>>() {
                    @Override
                    public Observable<UpdateBean> call(UpdateBean updateBean) {
                        log.d("updateFirmwareLog:发送MD5的结果-->" + updateBean);
                        // Code 0 from the second MD5 step starts BleObservable.updateFirmware. Any
                        // other code is reported and ends the update.
                        if (updateBean.getCode() == 0) {
                            return BleObservable.updateFirmware(mac);
                        } else {
                            ActionResultException actionResultException = new ActionResultException(updateBean.getCode(), updateBean.getMsg());
                            subscriber.onError(actionResultException);
                            log.e("updateFirmwareLog: 获取固件校验结果 -->" + actionResultException.getMessage());
                            return Observable.never();
                        }
                    }
                })
                .map(new Func1<UpdateBean, UpdateBean>() {
                    @Override
                    public UpdateBean call(UpdateBean updateBean) {
                        log.d("updateFirmwareLog:获取固件校验结果-->" + updateBean);
                        // Final results. Code 0 is forwarded as a success, and any other code
                        // becomes an error on the outer subscriber. The value is returned only
                        // because map needs one; this chain's observer ignores it.
                        boolean result = updateBean.getCode() == 0;
                        if (result) {
                            subscriber.onNext(updateBean);
                        } else {
                            ActionResultException actionResultException = new ActionResultException(updateBean.getCode(), updateBean.getMsg());
                            log.e("updateFirmwareLog: 获取固件校验结果 -->" + actionResultException.getMessage());
                            subscriber.onError(actionResultException);
                        }
                        return updateBean;
                    }
                })
                .subscribe(new Observer<UpdateBean>() {
                    // The chain's own completion is not passed on. Callers learn the outcome from
                    // the last UpdateBean or from onError, and only errors are forwarded.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e("updateFirmwareLog: onError -->" + e.getMessage());
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(UpdateBean updateBean) {

                    }
                }));
    }

    @Override
    public void deviceState(String mac, BleState state) {
        // The state of the observed mac goes to the running real-info stream, which uses it to
        // compute the online flag.
        if (bleStatusSubscriber != null && mac.equals(lastMac)) {
            bleStatusSubscriber.onNext(state);
        }
        // MTUSuccess rebuilds the live feed. getRealInfoAgainWhenBleConnected ignores other macs,
        // HTTP-only feeds and stopped feeds.
        if (state == BleState.MTUSuccess) {
            getRealInfoAgainWhenBleConnected(mac);
        }
    }
}
