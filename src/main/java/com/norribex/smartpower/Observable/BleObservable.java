/*
 * Turns the callback-driven commands of the EVBleSDK singleton into RxJava 1 Observables, with one
 * static factory per device operation such as charge control, timers, display settings, firmware
 * upgrade and NFC card management. Each factory uses Observable.create, so nothing is sent until
 * subscription, and every new subscription sends the command again. Most OnSubscribe bodies first
 * call checkBleStatus, which signals error 108 and stops when the device is not connected. The SDK
 * callback then maps its result either to onNext plus onCompleted, or to onError through
 * getBleException or a directly wrapped ActionResultException. Several operations hand callbacks
 * to the SDK through set, add or remove calls, so a subscription's callback can sit in SDK state
 * that other subscriptions also touch.
 */
package com.norribex.smartpower.Observable;

import android.text.TextUtils;
import android.util.Pair;

import com.norribex.evblesdk.ble.EVBleSDK;
import com.norribex.evblesdk.ble.bleBean.BaseResult;
import com.norribex.evblesdk.ble.bleBean.BleResultInt;
import com.norribex.evblesdk.ble.bleBean.BleResultShort;
import com.norribex.evblesdk.ble.bleBean.BleResultString;
import com.norribex.evblesdk.ble.bleBean.DataLoggerResult;
import com.norribex.evblesdk.ble.bleBean.DevAlarmInfo;
import com.norribex.evblesdk.ble.bleBean.DevAlarmResult;
import com.norribex.evblesdk.ble.bleBean.DevTime;
import com.norribex.evblesdk.ble.bleBean.DeviceAllSettingResult;
import com.norribex.evblesdk.ble.bleBean.DeviceSettingResult;
import com.norribex.evblesdk.ble.bleBean.NFCCardResult;
import com.norribex.evblesdk.ble.bleBean.NFCCardSyncResult;
import com.norribex.evblesdk.ble.bleBean.NFCSwitchResult;
import com.norribex.evblesdk.ble.bleBean.PW1200Switch;
import com.norribex.evblesdk.ble.bleBean.PWSwitchResult;
import com.norribex.evblesdk.ble.bleBean.PowerDeviceSetting;
import com.norribex.evblesdk.ble.bleBean.RealChargeInfo;
import com.norribex.evblesdk.ble.bleBean.RealChargingInfo;
import com.norribex.evblesdk.ble.bleBean.RealPowerInfo;
import com.norribex.evblesdk.ble.bleBean.SendFirmwareResult;
import com.norribex.evblesdk.ble.bleEnum.BleState;
import com.norribex.evblesdk.ble.bleEnum.WeekEnum;
import com.norribex.evblesdk.ble.callback.BleResultCallback;
import com.norribex.evblesdk.ble.callback.DataLoggerCallback;
import com.norribex.evblesdk.ble.callback.DeviceSettingCallback;
import com.norribex.evblesdk.ble.callback.RealInfoCallback;
import com.norribex.evblesdk.ble.callback.RegularCallback;
import com.norribex.evblesdk.ble.callback.SendFirmwareCallback;
import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.DeviceInfo;
import com.norribex.smartpower.R;
import com.norribex.smartpower.Utils.StringUtil;
import com.norribex.smartpower.base.PowerApplication;
import com.norribex.smartpower.bean.DeviceDataBean;
import com.norribex.smartpower.bean.EvDeviceConnectStatus;
import com.norribex.smartpower.bean.UpdateBean;
import com.norribex.smartpower.exception.ActionResultException;
import com.norribex.smartpower.powerEnum.UpdateEnum;
import com.norribex.smartpower.tools.DeviceTypeTool;
import com.norribex.smartpower.tools.TimingCycleTool;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.velvonex.Tools.log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Holds no fields and has only static members; the only state involved lives in the EVBleSDK and
 * CemDB singletons.
 */
public class BleObservable {

    /**
     * Returns true only when a connection exists for the given or fallback MAC. Otherwise it
     * signals error 108 on the subscriber and returns false, and callers must return at once
     * because the stream is already terminated. A null or empty mac is replaced by the SDK's last
     * device MAC, so passing null, as getDataCount and getDataLogger do, tests whichever device
     * was used last. If both are empty, the short-circuit fails the check without calling
     * isConnected.
     */
    private static boolean checkBleStatus(Subscriber subscriber, String mac) {
        String lastMac = EVBleSDK.getInstance().getLastDeviceMac();
        if (TextUtils.isEmpty(mac)) {
            mac = lastMac;
        }
        if (TextUtils.isEmpty(mac) || !EVBleSDK.getInstance().isConnected(mac)) {
            subscriber.onError(new ActionResultException(108, PowerApplication.getmContext().getString(R.string.NotConnecting)));
            return false;
        }
        return true;
    }

    /**
     * Second guard, used by getDataCount. A null DeviceInfo, or one whose pid DeviceTypeTool does
     * not treat as a charge device, yields error 109; this test comes before the connection test,
     * so a wrong device type is reported first. A valid device that is not connected under its own
     * MAC yields 108. As with checkBleStatus, a false return means onError has already been
     * delivered.
     */
    private static boolean checkDeviceInfo(DeviceInfo deviceInfo, Subscriber subscriber) {

        if (deviceInfo == null || !DeviceTypeTool.INSTANCE.isChargeDevice(deviceInfo.getPid())) {
            subscriber.onError(new ActionResultException(109, PowerApplication.getmContext().getString(R.string.illegal_device)));
            return false;
        }
        if (!EVBleSDK.getInstance().isConnected(deviceInfo.getMac())) {
            subscriber.onError(new ActionResultException(108, PowerApplication.getmContext().getString(R.string.NotConnecting)));
            return false;
        }

        return true;
    }

    public static Observable<BleResultInt> getDataCount(final DeviceInfo deviceInfo, long lastSyncTime, long lastTime) {
        return Observable.create(new Observable.OnSubscribe<BleResultInt>() {
            @Override
            public void call(final Subscriber<? super BleResultInt> subscriber) {
                // Both guards must pass. The first tests the last-used device MAC and the second
                // tests the MAC stored in deviceInfo, so the call fails unless the device in
                // deviceInfo is itself connected.
                if (!checkBleStatus(subscriber, null))
                    return;
                if (!checkDeviceInfo(deviceInfo, subscriber))
                    return;
                log.e("mac:" + deviceInfo.getMac() + ",开始同步数据 /r/ndeviceId:" + deviceInfo.getDeviceId() + ",syncStartTime:" + lastSyncTime);
                // The SDK result is forwarded as-is and the stream completes on the first
                // callback. No success test is made here, so subscribers must read any failure
                // state from the BleResultInt themselves.
                EVBleSDK.getInstance().getDataCount(lastSyncTime, lastTime, new BleResultCallback<BleResultInt>() {
                    @Override
                    public void onBleResult(BleResultInt bleResultInt) {
                        subscriber.onNext(bleResultInt);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Streams the data-logger records the SDK reports for the window given by millis and lastTime,
     * with one onNext per successful callback. The stream completes when the number of successful
     * callbacks equals count; with count 3, for example, the third success triggers onCompleted.
     * Any failed callback ends the stream through getBleException. Because the test is equality
     * after incrementing, a count of 0 or less is never reached, and such a stream ends only by
     * error or unsubscription.
     */
    public static Observable<DataLoggerResult> getDataLogger(final int count, long millis, long lastTime) {
        return Observable.create(new Observable.OnSubscribe<DataLoggerResult>() {
            @Override
            public void call(final Subscriber<? super DataLoggerResult> subscriber) {
                // A one-element array lets the anonymous callback change the counter, since
                // captured locals must be effectively final. Each subscription counts from 0.
                final int[] index = {0};
                // Only the generic connection check is made; no DeviceInfo is validated for this
                // call.
                if (!checkBleStatus(subscriber, null))
                    return;
                EVBleSDK.getInstance().getDataLogger(millis, lastTime, new DataLoggerCallback() {
                    @Override
                    public void onDataLogger(DataLoggerResult result) {
                        // A failure ends the stream even after earlier records were emitted; those
                        // earlier records have already reached the subscriber through onNext.
                        if (!result.isSuccess()) {
                            subscriber.onError(getBleException(result));
                        } else {
                            index[0]++;
                            subscriber.onNext(result);
                            if (index[0] == count) {
                                subscriber.onCompleted();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取获取到这些设备的蓝牙连接状态列表
     *
     * @param list
     * @return
     */
    public static Observable<List<EvDeviceConnectStatus>> getDeviceOnline(List<DeviceDataBean> list) {
        // Observable.just captures the list now, but map runs per subscription, so connection
        // states are read when the stream is subscribed, not when this method is called. The
        // output list has the same size and order as the input, with one status per DeviceDataBean
        // keyed by its device id.
        return Observable.just(list).map(new Func1<List<DeviceDataBean>, List<EvDeviceConnectStatus>>() {
            @Override
            public List<EvDeviceConnectStatus> call(List<DeviceDataBean> deviceDataBeens) {
                List<EvDeviceConnectStatus> lists = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    DeviceDataBean deviceDataBean = list.get(i);
                    EvDeviceConnectStatus status = new EvDeviceConnectStatus(deviceDataBean.getDeviceId());
                    // Only two states are produced: ConnectSuccess when the SDK reports the bean's
                    // MAC as connected, and DisConnected otherwise.
                    status.setBleStatus(EVBleSDK.getInstance().isConnected(deviceDataBean.getMac()) ? BleState.ConnectSuccess : BleState.DisConnected);
                    lists.add(status);
                }
                return lists;
            }
        });
    }

    /**
     * 转换抛出到APP的失败异常
     *
     * @param bleResult
     * @return
     */
    private static ActionResultException getBleException(BaseResult bleResult) {
        // Prefers the SDK's own failure exception, wrapped in ActionResultException. When the
        // result carries none, it falls back to code 99 with the localized other_error text.
        // Callers use this for both the failed-flag case and the exception case, so a failed
        // result without an exception still becomes an error.
        return bleResult.getFailedException() != null ? new ActionResultException(bleResult.getFailedException()) :
                new ActionResultException(99, PowerApplication.getmContext().getString(R.string.other_error));
    }


    /**
     * 获取设备设置
     *
     * @param mac
     * @return
     */
    public static Observable<DeviceSettingResult> getDeviceSettingInfo(final String mac) {
        return Observable.create(new Observable.OnSubscribe<DeviceSettingResult>() {
            @Override
            public void call(final Subscriber<? super DeviceSettingResult> subscriber) {
                // Here mac is used only for the connection check; getDeviceSettingInfo() takes no
                // MAC and answers through the registered callback.
                if (!checkBleStatus(subscriber, mac))
                    return;
                // The listener is added before getDeviceSettingInfo() is called, so a reply to
                // that request finds it registered.
                DeviceSettingCallback getDeviceSettingCallback = new DeviceSettingCallback() {
                    @Override
                    public void getDeviceSetting(DeviceSettingResult result) {
                        // Removes itself first, so this listener reacts to a single settings reply
                        // rather than to every later one.
                        EVBleSDK.getInstance().removeGetDeviceSettingCallback(this);
                        if (!result.isSuccess()) {
                            subscriber.onError(getBleException(result));
                        } else {
                            // The MAC is taken from the reply, not from the argument, and is
                            // looked up in the local database under the current user id. A device
                            // unknown to that user ends the stream with code 110 even though the
                            // device answered.
                            String mac = result.getDeviceSettingInfo().getMac();
                            final DeviceInfo deviceInfo = CemDB.getInstance()
                                    .getDeviceInfoByMac(HealthNetConfig.getInstance().getUserID(), mac);
                            if (deviceInfo == null) {
                                subscriber.onError(new ActionResultException(110, PowerApplication.getmContext().getString(R.string.other_error)));
                            } else {
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            }
                        }
                    }
                };
                EVBleSDK.getInstance().addGetDeviceSettingCallback(getDeviceSettingCallback);
                EVBleSDK.getInstance().getDeviceSettingInfo();
            }
        });
    }

    /**
     * 电池最大充电值
     *
     * @param mac
     * @param electric
     * @return
     */
    public static Observable<Boolean> setMaxChargeElectric(final String mac, final Short electric) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                if (!checkBleStatus(subscriber, mac))
                    return;
                EVBleSDK.getInstance().setMaxChargeElectric(electric, new BleResultCallback<BleResultShort>() {
                    @Override
                    public void onBleResult(BleResultShort bleResultShort) {
                        if (bleResultShort.getFailedException() == null) {
                            // Success is judged only by the absence of a failure exception. The
                            // emitted Boolean is whether the returned short is positive; for
                            // example, 0 gives false while the stream still completes normally.
                            subscriber.onNext(bleResultShort.getResult() > 0);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(getBleException(bleResultShort));
                        }
                    }
                });
            }
        });
    }

    /**
     * 设置充电定时
     *
     * @param mac
     * @param startTimes
     * @param data
     * @param actionType
     * @return
     */
    public static Observable<Boolean> setTimingCharging(final String mac, final String startTimes, final String data, final int actionType) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                if (!checkBleStatus(subscriber, mac))
                    return;
                // The pieces that StringUtil.GetMyMessage returns for ':' are used at index 0 and
                // 1. Each is trimmed and parsed as an int to form the first two DevTime fields,
                // and the third field is fixed at 0. For example, the pieces "8" and " 05" give
                // DevTime(8, 5, 0). A missing second piece or non-digit text makes this line throw
                // from call.
                DevTime devTime = new DevTime(Integer.parseInt(StringUtil.GetMyMessage(startTimes, ":")[0].trim()),
                        Integer.parseInt(StringUtil.GetMyMessage(startTimes, ":")[1].trim()), 0);
                //获取开关日期
                LinkedHashMap<WeekEnum, Boolean> linkedHashMap = TimingCycleTool.INSTANCE.stringToWeekMap(PowerApplication.getmContext(), data);
                // TimingCycleTool turns data into an ordered weekday-to-flag map, which together
                // with the time and actionType forms the alarm the SDK sends.
                DevAlarmInfo info = new DevAlarmInfo(devTime, actionType, linkedHashMap);
                EVBleSDK.getInstance().regularCharging(info, new RegularCallback() {
                    @Override
                    public void onRegularCallback(DevAlarmResult result) {

                        if (result.getFailedException() == null) {
                            // Emits the device's success flag whenever no exception is present, so
                            // a rejected timer arrives as false through onNext rather than as an
                            // error.
                            subscriber.onNext(result.isSuccess());
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(getBleException(result));
                        }
                    }
                });
            }
        });
    }

    /**
     * 开始充电
     *
     * @param mac
     * @param startType 1:充满,2:时间,3:电量
     * @param duration  充电时间
     * @param electric  充电电量
     * @return
     */
    public static Observable<Boolean> setFullChargeMode(final String mac, final int startType, final int duration, final float electric) {
        // Chooses one of three SDK commands by startType. Each branch builds its own Observable
        // with the same connection check and the same result mapping, where a positive returned
        // short means true. For any other startType no Observable is created and null is returned,
        // so callers pass only 1, 2 or 3.
        if (startType == 1) {
            //开始充电
            return Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(final Subscriber<? super Boolean> subscriber) {
                    if (!checkBleStatus(subscriber, mac))
                        return;
                    // Fill mode sends no limit, so duration and electric are not used on this
                    // branch.
                    EVBleSDK.getInstance().setFullChargeMode(new BleResultCallback<BleResultShort>() {
                        @Override
                        public void onBleResult(BleResultShort bleResultShort) {
                            if (bleResultShort.getFailedException() == null) {
                                subscriber.onNext(bleResultShort.getResult() > 0);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(getBleException(bleResultShort));
                            }
                        }
                    });
                }
            });
        } else if (startType == 2) {
            //开始充电
            return Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(final Subscriber<? super Boolean> subscriber) {
                    if (!checkBleStatus(subscriber, mac))
                        return;
                    // duration is narrowed to short, which keeps only the low 16 bits. A value of
                    // 90 stays 90, but 40000 becomes -25536, so values above 32767 reach the
                    // device altered.
                    EVBleSDK.getInstance().stopChargeDuration((short) duration, new BleResultCallback<BleResultShort>() {
                        @Override
                        public void onBleResult(BleResultShort bleResultShort) {
                            if (bleResultShort.getFailedException() == null) {
                                subscriber.onNext(bleResultShort.getResult() > 0);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(getBleException(bleResultShort));
                            }
                        }
                    });
                }
            });
        } else if (startType == 3) {
            //开始充电
            return Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(final Subscriber<? super Boolean> subscriber) {
                    if (!checkBleStatus(subscriber, mac))
                        return;
                    // The float electric is cast to short, which drops the fraction: 12.7f is sent
                    // as 12. The conversion goes through int, so 40000.0f also ends up as -25536.
                    EVBleSDK.getInstance().stopChargeCapacity((short) electric, new BleResultCallback<BleResultShort>() {
                        @Override
                        public void onBleResult(BleResultShort bleResultShort) {
                            if (bleResultShort.getFailedException() == null) {
                                subscriber.onNext(bleResultShort.getResult() > 0);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(getBleException(bleResultShort));
                            }
                        }
                    });
                }
            });
        }
        return null;
    }

    /**
     * 充电实时数据
     *
     * @param mac
     * @return
     */
    public static Observable<RealChargeInfo> getEVRealInfo(final String mac) {
        // Long-lived stream with no connection check and no completion. Every real-time report
        // without a failure exception is pushed to onNext, and failed reports are dropped without
        // an error signal. Each report is a RealChargingInfo, and this stream takes its
        // getRealChargeInfo part.
        return Observable.create(new Observable.OnSubscribe<RealChargeInfo>() {
            @Override
            public void call(final Subscriber<? super RealChargeInfo> subscriber) {
                // getPW1200RealInfo installs its callback through this same setRealCallback, so
                // both real-time streams register through one SDK setter.
                EVBleSDK.getInstance().setRealCallback(new RealInfoCallback() {
                    @Override
                    public void onRealInfo(RealChargingInfo result) {
                        if (result.getFailedException() == null) {
                            subscriber.onNext(result.getRealChargeInfo());
                        }
                    }
                });
            }
        });
    }

    /**
     * PW1200 实时数据
     *
     * @param mac
     * @return
     */
    public static Observable<RealPowerInfo> getPW1200RealInfo(final String mac) {
        // Same mechanism as getEVRealInfo, but it emits the RealPowerInfo part of each
        // RealChargingInfo report. It has no connection check and never completes.
        return Observable.create(new Observable.OnSubscribe<RealPowerInfo>() {
            @Override
            public void call(final Subscriber<? super RealPowerInfo> subscriber) {

                EVBleSDK.getInstance().setRealCallback(new RealInfoCallback() {
                    @Override
                    public void onRealInfo(RealChargingInfo result) {
                        if (result.getFailedException() == null) {
                            subscriber.onNext(result.getRealPowerInfo());
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取充电状态
     *
     * @param mac
     * @return
     */
    public static Observable<Integer> getChargeState(String mac) {
        // Continuous charge-state stream. Each successful report emits its short widened to int. A
        // report with an exception ends the stream, with that exception wrapped directly rather
        // than through getBleException.
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                // The callback is set before the connection check and the getChargeState request,
                // so the reply to that request reaches it. It stays installed after onNext because
                // this stream does not complete on success.
                EVBleSDK.getInstance().setChargeStateCallback(new BleResultCallback<BleResultShort>() {
                    @Override
                    public void onBleResult(BleResultShort bleResultShort) {
                        if (bleResultShort.getFailedException() == null) {
                            subscriber.onNext((int) bleResultShort.getResult());
                        } else {
                            subscriber.onError(new ActionResultException(bleResultShort.getFailedException()));
                        }
                    }
                });
                if (!checkBleStatus(subscriber, mac))
                    return;
                EVBleSDK.getInstance().getChargeState();
            }
        });
    }

    /**
     * One-shot variant of getChargeState. After the first successful state it clears the SDK's
     * charge-state callback and completes; a failure still ends the stream with onError, without
     * clearing the callback.
     */
    public static Observable<Integer> getChargeStateOnes(String mac) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                EVBleSDK.getInstance().setChargeStateCallback(new BleResultCallback<BleResultShort>() {
                    @Override
                    public void onBleResult(BleResultShort bleResultShort) {
                        if (bleResultShort.getFailedException() == null) {
                            subscriber.onNext((int) bleResultShort.getResult());
                            // Cleared before onCompleted, so later charge-state reports are no
                            // longer routed to this finished subscriber.
                            EVBleSDK.getInstance().setChargeStateCallback(null);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new ActionResultException(bleResultShort.getFailedException()));
                        }
                    }
                });
                if (!checkBleStatus(subscriber, mac))
                    return;
                EVBleSDK.getInstance().getChargeState();
            }
        });
    }

    /**
     * 开关控制
     *
     * @param mac
     * @param open
     * @return
     */
    public static Observable<Short> switchControl(final String mac, final boolean open) {
        // Unlike the Boolean setters, emits the raw short returned by the device and leaves its
        // meaning to the caller. Failures are wrapped directly from the SDK exception.
        return Observable.create(new Observable.OnSubscribe<Short>() {
            @Override
            public void call(final Subscriber<? super Short> subscriber) {
                if (!checkBleStatus(subscriber, mac))
                    return;
                EVBleSDK.getInstance().switchControl(open, new BleResultCallback<BleResultShort>() {
                    @Override
                    public void onBleResult(BleResultShort bleResultShort) {

                        if (bleResultShort.getFailedException() != null) {
                            subscriber.onError(new ActionResultException(bleResultShort.getFailedException()));
                        } else {
                            subscriber.onNext(bleResultShort.getResult());
                            subscriber.onCompleted();
                        }
                    }
                });
            }
        });
    }

    /**
     * 息屏时间
     *
     * @param mac
     * @param second
     * @return
     */
    public static Observable<Boolean> setOffScreen(final String mac, final short second) {
        // setOffScreen, setStandby, setButtonSound, setMaxElectricEnergy and setFastOrSlow share
        // one shape. Each makes a connection check and the SDK call; when no exception is present
        // it emits the result's isSuccess flag as the Boolean, and otherwise it reports an error
        // through getBleException.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                if (!checkBleStatus(subscriber, mac))
                    return;
                EVBleSDK.getInstance().setOffScreen(second, new BleResultCallback<BleResultShort>() {
                    @Override
                    public void onBleResult(BleResultShort bleResultShort) {
                        if (bleResultShort.getFailedException() == null) {
                            // A false isSuccess still completes normally; only a failure exception
                            // produces onError.
                            subscriber.onNext(bleResultShort.isSuccess());
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(getBleException(bleResultShort));
                        }
                    }
                });
            }
        });
    }

    /**
     * 待机时间
     *
     * @param mac
     * @param t
     * @return
     */
    public static Observable<Boolean> setStandby(final String mac, final short t) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                if (!checkBleStatus(subscriber, mac))
                    return;
                // t is passed to the SDK unchanged as a short, with no range check here.
                EVBleSDK.getInstance().setStandby(t, new BleResultCallback<BleResultShort>() {
                    @Override
                    public void onBleResult(BleResultShort bleResultShort) {
                        if (bleResultShort.getFailedException() == null) {
                            subscriber.onNext(bleResultShort.isSuccess());
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(getBleException(bleResultShort));
                        }
                    }
                });
            }
        });
    }

    /**
     * 按钮音
     *
     * @param mac
     * @param enabled
     * @return
     */
    public static Observable<Boolean> setButtonSound(final String mac, final boolean enabled) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                if (!checkBleStatus(subscriber, mac))
                    return;
                EVBleSDK.getInstance().enableButtonSound(enabled, new BleResultCallback<BleResultShort>() {
                    @Override
                    public void onBleResult(BleResultShort bleResultShort) {
                        if (bleResultShort.getFailedException() == null) {
                            subscriber.onNext(bleResultShort.isSuccess());
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(getBleException(bleResultShort));
                        }
                    }
                });
            }
        });
    }

    /**
     * 设置电池最大电能
     *
     * @param mac
     * @param maxElectricEnergy
     * @return
     */
    public static Observable<Boolean> setMaxElectricEnergy(final String mac, final Short maxElectricEnergy) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                if (!checkBleStatus(subscriber, mac))
                    return;
                // maxElectricEnergy is the boxed Short given by the caller and is handed straight
                // to the SDK.
                EVBleSDK.getInstance().setMaxElectricEnergy(maxElectricEnergy, new BleResultCallback<BleResultShort>() {
                    @Override
                    public void onBleResult(BleResultShort bleResultShort) {
                        if (bleResultShort.getFailedException() == null) {
                            subscriber.onNext(bleResultShort.isSuccess());
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(getBleException(bleResultShort));
                        }
                    }
                });
            }
        });
    }

    /**
     * 快充或慢充
     *
     * @param mac
     * @param fastCharge
     * @return
     */
    public static Observable<Boolean> setFastOrSlow(final String mac, final boolean fastCharge) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                if (!checkBleStatus(subscriber, mac))
                    return;
                // fastCharge selects between the two modes through a single Boolean; the device's
                // answer is reduced to its isSuccess flag.
                EVBleSDK.getInstance().setFastOrSlow(fastCharge, new BleResultCallback<BleResultShort>() {
                    @Override
                    public void onBleResult(BleResultShort bleResultShort) {
                        if (bleResultShort.getFailedException() == null) {
                            subscriber.onNext(bleResultShort.isSuccess());
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(getBleException(bleResultShort));
                        }
                    }
                });
            }
        });
    }

    /**
     * 开关机
     *
     * @param mac
     * @return
     */
    public static Observable<Boolean> setPWSwitch(final String mac, final PW1200Switch powerSwitch) {

        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                if (!checkBleStatus(subscriber, mac))
                    return;
                EVBleSDK.getInstance().setPWSwitch(powerSwitch, new BleResultCallback<PWSwitchResult>() {
                    @Override
                    public void onBleResult(PWSwitchResult switchResult) {
                        if (switchResult.getFailedException() == null) {
                            // The Boolean reports only whether the result carries a light-switch
                            // value, not the value itself; any non-null getLightSwitch counts as
                            // true.
                            subscriber.onNext(switchResult.getLightSwitch() != null);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(getBleException(switchResult));
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取PW1200的设置
     *
     * @param mac
     * @return
     */
    public static Observable<PowerDeviceSetting> getPW1200Setting(final String mac) {
        return Observable.create(new Observable.OnSubscribe<PowerDeviceSetting>() {
            @Override
            public void call(final Subscriber<? super PowerDeviceSetting> subscriber) {
                if (!checkBleStatus(subscriber, mac))
                    return;
                EVBleSDK.getInstance().getPowerDeviceSetting(new BleResultCallback<DeviceAllSettingResult>() {
                    @Override
                    public void onBleResult(DeviceAllSettingResult deviceAllSettingResult) {

                        // Requires both the absence of an exception and the success flag. A result
                        // with neither an exception nor success still goes to getBleException,
                        // which then yields the code 99 fallback.
                        if (deviceAllSettingResult.getFailedException() == null && deviceAllSettingResult.isSuccess()) {
                            subscriber.onNext(deviceAllSettingResult.getPowerDeviceSetting());
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(getBleException(deviceAllSettingResult));
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取固件版本
     *
     * @param mac
     * @return
     */
    public static Observable<String> getFirmwareVersion(final String mac) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                if (!checkBleStatus(subscriber, mac))
                    return;
                EVBleSDK.getInstance().getFirmwareVersion(new BleResultCallback<BleResultString>() {
                    @Override
                    public void onBleResult(BleResultString bleResultString) {
                        // Same two-part test as getPW1200Setting. The version string is emitted
                        // exactly as the SDK returns it.
                        if (bleResultString.getFailedException() == null && bleResultString.isSuccess()) {
                            subscriber.onNext(bleResultString.getResult());
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(getBleException(bleResultString));
                        }
                    }
                });
            }
        });
    }

    /**
     * 发送MD5
     *
     * @param md5
     * @param mac
     * @param start
     * @return
     */
    public static Observable<UpdateBean> sendMD5(final String md5, final String mac, final boolean start) {
        return Observable.create(new Observable.OnSubscribe<UpdateBean>() {
            @Override
            public void call(final Subscriber<? super UpdateBean> subscriber) {
                // Only md5 is sent to the device. The start flag only chooses between StartMD5 and
                // EndMD5 and selects the error code.
                if (!checkBleStatus(subscriber, mac))
                    return;
                EVBleSDK.getInstance().sendMd5(md5, new BleResultCallback<BleResultShort>() {
                    @Override
                    public void onBleResult(BleResultShort bleResultShort) {
                        if (bleResultShort.getFailedException() == null) {
                            UpdateBean bean = new UpdateBean();
                            bean.setUpdateEnum(start ? UpdateEnum.StartMD5 : UpdateEnum.EndMD5);
                            // Any returned value other than 1 marks the bean as failed, with code
                            // 109 for the start MD5 and 110 for the end MD5. The bean is still
                            // delivered by onNext and the stream completes, so this failure
                            // travels inside the bean rather than through onError.
                            if (bleResultShort.getResult() != 1) {
                                bean.setCode(start ? 109 : 110);
                                bean.setMsg("MD5 reception failed");
                            }
                            subscriber.onNext(bean);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(getBleException(bleResultShort));
                        }
                    }
                });
            }
        });
    }

    /**
     * 发送升级文件
     *
     * @param filePath 升级文件路径
     * @param mac
     * @return
     */
    public static Observable<UpdateBean> sendFile(final String filePath, final String mac) {
        // Emits a SendFile bean for each progress report and ends only on failure. An SDK
        // exception becomes onError, and a result with no exception and no success becomes a
        // code-111 bean followed by onCompleted. A successful result matches neither branch, and
        // onSendSuccess and onNotify have empty bodies, so this code emits nothing further for
        // success.
        return Observable.create(new Observable.OnSubscribe<UpdateBean>() {
            @Override
            public void call(final Subscriber<? super UpdateBean> subscriber) {
                if (!checkBleStatus(subscriber, mac))
                    return;
                EVBleSDK.getInstance().sendFirmwareFile(filePath, new SendFirmwareCallback() {
                    @Override
                    public void onSendFirmwareResult(SendFirmwareResult sendFirmwareResult) {
                        if (sendFirmwareResult.getFailedException() != null) {
                            subscriber.onError(getBleException(sendFirmwareResult));
                        } else if (!sendFirmwareResult.isSuccess()) {
                            UpdateBean bean = new UpdateBean();
                            bean.setMsg("Reception failed");
                            bean.setCode(111);
                            bean.setUpdateEnum(UpdateEnum.SendFile);
                            subscriber.onNext(bean);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onSendSuccess(byte[] md5) {
                    }

                    @Override
                    public void onProgress(int current, int total) {
                        UpdateBean bean = new UpdateBean();
                        bean.setUpdateEnum(UpdateEnum.SendFile);
                        // Progress is a float fraction; for example, current 50 of total 200 gives
                        // 0.25. The 1.0F factor forces float division, which for total 0 yields
                        // Infinity or NaN rather than throwing.
                        bean.setProgress(current * 1.0F / total);
                        subscriber.onNext(bean);
                    }

                    @Override
                    public void onNotify(byte[] index) {

                    }
                });
            }
        });
    }

    /**
     * 升级固件
     *
     * @param mac
     * @return
     */
    public static Observable<UpdateBean> updateFirmware(final String mac) {
        // Two-stage stream. The reply to checkFirmware emits a CheckFile bean, and a later
        // upgrade-progress reply emits an Update bean and completes. A check result of 1 counts as
        // passed. Any other value emits a bean with code 112, clears the progress callback and
        // completes at once, so no Update bean follows.
        return Observable.create(new Observable.OnSubscribe<UpdateBean>() {
            @Override
            public void call(final Subscriber<? super UpdateBean> subscriber) {
                if (!checkBleStatus(subscriber, mac))
                    return;
                EVBleSDK.getInstance().checkFirmware(new BleResultCallback<BleResultShort>() {
                    @Override
                    public void onBleResult(BleResultShort bleResultShort) {

                        if (bleResultShort.getFailedException() == null) {
                            UpdateBean bean = new UpdateBean();
                            bean.setUpdateEnum(UpdateEnum.CheckFile);
                            boolean isSuccess = bleResultShort.getResult() == 1;
                            if (!isSuccess) {
                                bean.setMsg("Firmware verification failed");
                                bean.setCode(112);
                            }
                            subscriber.onNext(bean);
                            // When the check passes, the stream stays open and waits for the
                            // progress callback set below to deliver the final outcome.
                            if (!isSuccess) {
                                EVBleSDK.getInstance().setFirmwareUpgradeProgressCallback(null);
                                subscriber.onCompleted();
                            }
                        } else {
                            EVBleSDK.getInstance().setFirmwareUpgradeProgressCallback(null);
                            subscriber.onError(getBleException(bleResultShort));

                        }
                    }
                });
                // Installed right after the check request is issued, inside the same call. Every
                // path that ends the stream, in either callback, resets it to null, so a finished
                // upgrade leaves no callback in the SDK.
                EVBleSDK.getInstance().setFirmwareUpgradeProgressCallback(new BleResultCallback<BleResultShort>() {
                    @Override
                    public void onBleResult(BleResultShort bleResultShort) {
                        if (bleResultShort.getFailedException() == null) {
                            UpdateBean bean = new UpdateBean();
                            bean.setUpdateEnum(UpdateEnum.Update);
                            // The first progress report ends the stream. A result of 100 counts as
                            // success, while any other value, for example 57, yields code 113 and
                            // still completes instead of waiting for further reports.
                            boolean isSuccess = bleResultShort.getResult() == 100;
                            if (!isSuccess) {
                                bean.setMsg("Firmware upgrade failed");
                                bean.setCode(113);
                            }
                            // Cleared before onNext, so subscriber code that starts another
                            // upgrade from onNext installs a fresh callback that this line does
                            // not then remove.
                            EVBleSDK.getInstance().setFirmwareUpgradeProgressCallback(null);
                            subscriber.onNext(bean);
                            subscriber.onCompleted();
                        } else {
                            EVBleSDK.getInstance().setFirmwareUpgradeProgressCallback(null);
                            subscriber.onError(getBleException(bleResultShort));
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取充电用的刷卡开关
     *
     * @param mac
     * @return 是否打开
     */
    public static Observable<Boolean> getChargeSwipeCardSwitch(final String mac) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                if (!checkBleStatus(subscriber, mac)) {
                    return;
                }
                EVBleSDK.getInstance().getNFCSwitch(new BleResultCallback<NFCSwitchResult>() {
                    @Override
                    public void onBleResult(NFCSwitchResult nfcSwitchResult) {
                        // Emits true only when the switch result is 1; every other value,
                        // including 0, gives false. A failed result goes to onError with its
                        // exception wrapped directly rather than through getBleException.
                        if (nfcSwitchResult.isSuccess()) {
                            short result = nfcSwitchResult.getResult();
                            subscriber.onNext(result == 1);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new ActionResultException(nfcSwitchResult.getFailedException()));
                        }
                    }
                });
            }
        });
    }

    /**
     * 设置充电刷卡开关
     *
     * @param mac
     * @param enable
     * @return
     */
    public static Observable<Short> setChargeSwipeCardSwitch(final String mac, final boolean enable) {
        return Observable.create(new Observable.OnSubscribe<Short>() {
            @Override
            public void call(final Subscriber<? super Short> subscriber) {
                if (!checkBleStatus(subscriber, mac)) {
                    return;
                }
                EVBleSDK.getInstance().setNFCSwitch(enable, new BleResultCallback<NFCSwitchResult>() {
                    @Override
                    public void onBleResult(NFCSwitchResult nfcSwitchResult) {
                        if (nfcSwitchResult.isSuccess()) {
                            short result = nfcSwitchResult.getResult();
                            // Emits the raw short from the device's reply after setting the
                            // switch, rather than a Boolean as getChargeSwipeCardSwitch does.
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new ActionResultException(nfcSwitchResult.getFailedException()));
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取刷卡卡号
     *
     * @param cmd
     * @param mac
     * @return
     */
    public static Observable<Pair<Boolean, List<String>>> getChargeSwipeCardList(String cmd, final String mac) {
        return Observable.create(new Observable.OnSubscribe<Pair<Boolean, List<String>>>() {
            @Override
            public void call(final Subscriber<? super Pair<Boolean, List<String>>> subscriber) {
                if (!checkBleStatus(subscriber, mac)) {
                    return;
                }
                EVBleSDK.getInstance().syncNFCCard(new BleResultCallback<NFCCardSyncResult>() {
                    @Override
                    public void onBleResult(NFCCardSyncResult nfcCardSyncResult) {
                        if (nfcCardSyncResult.isSuccess()) {
                            boolean result = nfcCardSyncResult.getResult();
                            List<String> cardNos = nfcCardSyncResult.getCardNos();
                            // Pair.first carries the sync flag and Pair.second carries the
                            // card-number list exactly as the SDK returned it.
                            subscriber.onNext(Pair.create(result, cardNos));
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new ActionResultException(nfcCardSyncResult.getFailedException()));
                        }
                    }
                });
            }
        });
    }

    /**
     * 删除卡号
     *
     * @param mac
     * @param cardNo
     * @return
     */
    public static Observable<Boolean> removeCardNumber(final String mac, final String cardNo) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                if (!checkBleStatus(subscriber, mac)) {
                    return;
                }
                EVBleSDK.getInstance().removeNFCCard(cardNo, new BleResultCallback<NFCCardResult>() {
                    @Override
                    public void onBleResult(NFCCardResult nfcCardResult) {
                        if (nfcCardResult.isSuccess()) {
                            // Success of the exchange and the Boolean result are separate: once
                            // isSuccess holds, the result is passed on unchanged, so it can still
                            // be false.
                            Boolean result = nfcCardResult.getResult();
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new ActionResultException(nfcCardResult.getFailedException()));
                        }
                    }
                });
            }
        });
    }

    /**
     * APP 添加卡号
     *
     * @param mac
     * @param cardNo
     * @return
     */
    public static Observable<NFCCardResult> appAddCardNumber(final String mac, final String cardNo) {
        return Observable.create(new Observable.OnSubscribe<NFCCardResult>() {
            @Override
            public void call(final Subscriber<? super NFCCardResult> subscriber) {
                if (!checkBleStatus(subscriber, mac)) {
                    return;
                }
                EVBleSDK.getInstance().addNFCCardByApp(cardNo, new BleResultCallback<NFCCardResult>() {
                    @Override
                    public void onBleResult(NFCCardResult nfcCardResult) {
                        if (nfcCardResult.isSuccess()) {
                            // The whole NFCCardResult is emitted, unlike removeCardNumber, which
                            // extracts only its Boolean.
                            subscriber.onNext(nfcCardResult);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new ActionResultException(nfcCardResult.getFailedException()));
                        }
                    }
                });
            }
        });
    }

    /**
     * 设备刷卡 添加卡号
     *
     * @param mac
     * @return
     */
    public static Observable<NFCCardResult> deviceAddCardNumber(final String mac) {
        return Observable.create(new Observable.OnSubscribe<NFCCardResult>() {
            @Override
            public void call(final Subscriber<? super NFCCardResult> subscriber) {
                if (!checkBleStatus(subscriber, mac)) {
                    return;
                }
                // No card number is passed, since addNFCCardByDevice takes only the callback; its
                // result is emitted whole, as in appAddCardNumber.
                EVBleSDK.getInstance().addNFCCardByDevice(new BleResultCallback<NFCCardResult>() {
                    @Override
                    public void onBleResult(NFCCardResult nfcCardResult) {
                        if (nfcCardResult.isSuccess()) {
                            subscriber.onNext(nfcCardResult);
                            subscriber.onCompleted();

                        } else {
                            subscriber.onError(new ActionResultException(nfcCardResult.getFailedException()));
                        }
                    }
                });
            }
        });
    }

}
