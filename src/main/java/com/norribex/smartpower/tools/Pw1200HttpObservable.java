/*
 * Sends device settings to a server through the services of an injected CEMRequestLib. Each public
 * method copies its arguments into one request body and hands it to the matching service call. It
 * then starts the request and returns before the server answers. The two static callbacks are
 * shared by every setter except setLightSwitch, which passes an inline Observer with the same
 * effect. Callers learn nothing about success or failure, and a started request cannot be
 * cancelled because its Subscription is discarded.
 */
package com.norribex.smartpower.tools;

import com.norribex.evblesdk.ble.bleEnum.LightSwitch;
import com.example.cem.temyunhttp.CEMRequestLib;
import com.example.cem.temyunhttp.base.BaseResponse;
import com.example.cem.temyunhttp.obj.AcPowerMaxBody;
import com.example.cem.temyunhttp.obj.ButtonSoundBody;
import com.example.cem.temyunhttp.obj.EnergyAmpereMaxBody;
import com.example.cem.temyunhttp.obj.FastSlowChargeBody;
import com.example.cem.temyunhttp.obj.LightSwitchBody;
import com.example.cem.temyunhttp.obj.ScreenOffTimeBody;
import com.example.cem.temyunhttp.obj.StandByTimeBody;
import com.velvonex.Tools.log;

import rx.Observer;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Every setter builds a request body, always sets bluetooth to 1, and subscribes on the io
 * scheduler. The response is ignored; errors are only logged.
 */
public class Pw1200HttpObservable {

    /**
     * Set once by the constructor and read by every setter through getAiAttendanceService, so it
     * must be non-null before the first setter call.
     */
    private CEMRequestLib cemRequestLib;

    /**
     * Does nothing on success and holds no state, so one instance serves every subscription at
     * once.
     */
    private static final Action1<Object> IGNORE_RESULT = new Action1<Object>() {
        @Override
        public void call(Object o) {
        }
    };

    /**
     * Shared error handler. Without an error action, RxJava would raise
     * OnErrorNotImplementedException for a failed request.
     */
    private static final Action1<Throwable> LOG_ERROR = new Action1<Throwable>() {
        @Override
        public void call(Throwable e) {
            // Only the message is logged, so the exception type and stack trace are dropped.
            log.e(e.getMessage());
        }
    };

    public Pw1200HttpObservable(CEMRequestLib cemRequestLib) {
        this.cemRequestLib = cemRequestLib;
    }

    /**
     * 发给服务器待机时间
     * @param deviceId 设备id
     * @param standbyTimeIndex 待机时间
     */
    public void setStandby(String deviceId, Short standbyTimeIndex) {
        StandByTimeBody body = new StandByTimeBody();
        body.setDeviceId(deviceId);
        body.setStandbyTime(standbyTimeIndex);
        body.setBluetooth(1);
        // Subscribing and observing both run on io threads, so this call returns at once and no
        // callback runs on the caller's thread.
        cemRequestLib.getAiAttendanceService().setStandbyTime(body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(IGNORE_RESULT, LOG_ERROR);
    }

    /**
     * 设置息屏时间
     * @param deviceId 设备id
     * @param screenOffTimeIndex 息屏时间
     */
    public void setOffScreen(String deviceId, Short screenOffTimeIndex) {
        ScreenOffTimeBody body = new ScreenOffTimeBody();
        body.setDeviceId(deviceId);
        body.setScreenOffTime(screenOffTimeIndex);
        body.setBluetooth(1);
        cemRequestLib.getAiAttendanceService().setScreenOffTime(body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(IGNORE_RESULT, LOG_ERROR);
    }

    /**
     * 设置按钮声音
     * @param deviceId 设备id
     * @param b 是否有按钮声音
     */
    public void setButtonSound(String deviceId, boolean b) {
        ButtonSoundBody body = new ButtonSoundBody();
        body.setDeviceId(deviceId);
        // Sent as a number: true becomes 1, false becomes 0.
        body.setButtonSound(b ? 1 : 0);
        body.setBluetooth(1);
        cemRequestLib.getAiAttendanceService().setButtonSound(body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(IGNORE_RESULT, LOG_ERROR);
    }

    /**
     * 设置ac最大功率
     * @param deviceId 设备id
     * @param value 最大值
     */
    public void setAcAmpereMax(String deviceId, Short value) {
        AcPowerMaxBody body = new AcPowerMaxBody();
        body.setDeviceId(deviceId);
        // The value is stored as AC maximum power and sent through setAcPowerMax.
        body.setAcMaximumPower(value);
        body.setBluetooth(1);
        cemRequestLib.getAiAttendanceService().setAcPowerMax(body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(IGNORE_RESULT, LOG_ERROR);
    }

    /**
     * 最大电流
     * @param deviceId 设备id
     * @param value 最大电流
     */
    public void setEnergyAmpereMax(String deviceId, Short value) {
        EnergyAmpereMaxBody body = new EnergyAmpereMaxBody();
        body.setDeviceId(deviceId);
        body.setEnergyAmpereMax(value);
        body.setBluetooth(1);
        cemRequestLib.getAiAttendanceService().setEnergyAmpereMax(body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(IGNORE_RESULT, LOG_ERROR);
    }

    /**
     * 快/慢充充电
     * @param deviceId 设备
     * @param isFast 是否快充
     */
    public void setFastSlowCharge(String deviceId, boolean isFast) {
        FastSlowChargeBody body = new FastSlowChargeBody();
        body.setDeviceId(deviceId);
        // Slow charge is encoded as 2, not 0: isFast true sends 1, false sends 2.
        body.setFastSlowCharge(isFast ? 1 : 2);
        body.setBluetooth(1);
        cemRequestLib.getAiAttendanceService().setFastSlowCharge(body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(IGNORE_RESULT, LOG_ERROR);
    }

    /**
     * 灯光设置
     * @param deviceId 设备id
     * @param lightSwitch 照明灯模式
     * @param dc DC开关
     * @param usb USB开关
     * @param ac AC开关
     */
    public void setLightSwitch(String deviceId, LightSwitch lightSwitch, boolean dc, boolean usb, boolean ac) {
        LightSwitchBody body = new LightSwitchBody();
        body.setDeviceId(deviceId);
        // The DC, USB and AC switches are each encoded as 1 for on and 0 for off, independently of
        // the light mode.
        body.setDcSwitch(dc ? 1 : 0);
        body.setUsbSwitch(usb ? 1 : 0);
        body.setAcSwitch(ac ? 1 : 0);
        // The light mode is sent as its getType value. A null lightSwitch throws here, before any
        // request is made.
        body.setLightSwitch(lightSwitch.getType());
        body.setBluetooth(1);
        // Same io-thread request as the other setters, but with an inline Observer whose onError
        // matches LOG_ERROR and whose other callbacks do nothing.
        cemRequestLib.getAiAttendanceService().setLightSwitch(body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<BaseResponse<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e.getMessage());
                    }

                    // The Boolean in the response is never read, so a server-side rejection goes
                    // unnoticed.
                    @Override
                    public void onNext(BaseResponse<Boolean> booleanBaseResponse) {

                    }
                });
    }
}
