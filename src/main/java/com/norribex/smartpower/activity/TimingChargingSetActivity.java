/*
 * Lets the user choose how a charging device charges and sends each choice to the device. Modes 0
 * and 1 are picked with two radio buttons, and mode 2 is a timed start with a start time and a
 * weekly repeat. The current setting is read from the local database on an IO thread and shown.
 * Each switch, radio, time or repeat change updates chargingSwitch, startTime or the repeat text
 * and calls setTimingCharging, which submits through EVElectricTools and reloads the stored
 * setting once a reply arrives. The repeat choice exists only as the tvSelectRepeat label and is
 * converted to and from RepeatEnum lists. Charge-state events from EventBus disable the controls
 * and block the dialogs while the device is charging.
 */
package com.norribex.smartpower.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;

import androidx.lifecycle.Lifecycle;

import com.alibaba.android.arouter.utils.TextUtils;
import com.norribex.cembasemodule.BaseActivity;
import com.norribex.cembasemodule.tools.ActionResult;
import com.norribex.evblesdk.ble.bleBean.DevTime;
import com.norribex.evblesdk.ble.bleEnum.WeekEnum;
import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.DeviceInfo;
import com.norribex.smartdb.table.DeviceSetInfo;
import com.norribex.smartpower.Observer.ActionBaseObserver;
import com.norribex.smartpower.R;
import com.norribex.smartpower.Utils.StringUtil;
import com.norribex.smartpower.bean.EvDeviceConnectStatus;
import com.norribex.smartpower.databinding.ActivityTimingChargingSetBinding;
import com.norribex.smartpower.event.DeviceChargeStateEvent;
import com.norribex.smartpower.exception.ActionResultException;
import com.norribex.smartpower.powerEnum.CommunicationEnum;
import com.norribex.smartpower.powerEnum.RepeatEnum;
import com.norribex.smartpower.tools.ChargeDeviceTools;
import com.norribex.smartpower.tools.DateTimeUtils;
import com.norribex.smartpower.tools.EVElectricTools;
import com.norribex.smartpower.tools.ThreePoolManager;
import com.norribex.smartpower.tools.TimingCycleTool;
import com.norribex.smartpower.view.CheckBoxDialog;
import com.norribex.smartpower.view.PickerUtils;
import com.norribex.smartpower.view.ThreePickerDialog;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.suke.widget.SwitchButton;
import com.velvonex.Tools.log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 定时充电设置页面
 */
public class TimingChargingSetActivity extends BaseActivity<ActivityTimingChargingSetBinding>
        implements SwitchButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Filled from the intent by the ARouter injector; it is the key for every database lookup and
     * for the submitted setting.
     */
    public String deviceId;//设备编号

    /**
     * Mirrors the timing switch: true exactly when the mode is 2.
     */
    private boolean isChecked = false;
    private CheckBoxDialog<RepeatEnum> repeatCheckDialog;
    /**
     * Every RepeatEnum value in declaration order, offered as the repeat dialog's choices.
     */
    private List<RepeatEnum> repeatList = Arrays.asList(RepeatEnum.values());

    /**
     * Volatile because onCompleted reads it on the database executor thread, while the main thread
     * writes it.
     */
    private volatile int chargingSwitch;//充电开关  0-radio1 1-radio2 2-定时

    /**
     * The last setting loaded from the database; stays null if none is stored.
     */
    private DeviceSetInfo deviceSetInfo;//设备设置信息

    /**
     * Either "H:mm" as stored in the database or zero-padded "HH:mm" from the picker; null until
     * one of them sets it.
     */
    private String startTime;//开始充电时间 时:分
    private ThreePickerDialog<String> timePickerDialog;
    /**
     * Main-looper handler for UI work posted from background callbacks. onDestroy sets it to null,
     * so every callback checks it before posting.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public String mac;
    public EvDeviceConnectStatus deviceOnline;

    /**
     * Stays -1 until the first DeviceChargeStateEvent arrives; passed to
     * ChargeDeviceTools.isCharging.
     */
    private int chargeState = -1;//充电状态，默认-1

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftTitle(R.string.regularCharging);
        viewBinding.tvSelectTime.setText("");
        viewBinding.switchButton.setOnCheckedChangeListener(this);
        viewBinding.radioGroup.setOnCheckedChangeListener(this);
        viewBinding.startView.setOnClickListener(this);
        viewBinding.repeatView.setOnClickListener(this);
        // Paired with the unregister in onDestroy; events update chargeState and the enabled state
        // of the controls.
        EventBus.getDefault().register(this);

        // Loading is asynchronous, so the time label stays empty until showTimingChargingInfo
        // runs.
        loadDeviceInfoSet();
    }

    /**
     * 获取 SQl lite 设备配置信息
     */
    private void loadDeviceInfoSet() {
        // The query runs on an IO thread, and its single result, possibly null, reaches
        // showTimingChargingInfo on the main thread.
        Observable.create((Observable.OnSubscribe<DeviceSetInfo>) subscriber -> {
                    subscriber.onNext(CemDB.getInstance().getDeviceSetInfo(
                            HealthNetConfig.getInstance().getUserID(), deviceId));
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeviceSetInfo>() {
                    @Override
                    public void call(DeviceSetInfo deviceSetInfo) {
                        showTimingChargingInfo(deviceSetInfo);
                    }
                });
    }

    /**
     * 显示定时充电信息
     *
     * @param deviceSetInfo
     */
    private void showTimingChargingInfo(DeviceSetInfo deviceSetInfo) {
        //异步回调 view绘制在死亡之后
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            // Skips a late result that arrives after the activity has been destroyed.
            return;
        }
        this.deviceSetInfo = deviceSetInfo;
        // A null result leaves every view as it was.
        if (deviceSetInfo != null) {
            this.chargingSwitch = deviceSetInfo.getChargingSwitch();
            // Converts the stored weeks value into the repeat label shown on screen.
            String timingCycle = TimingCycleTool.INSTANCE.getTimingCycle(getApplicationContext(), deviceSetInfo.getWeeks());
            //充电开关
            this.chargingSwitch = deviceSetInfo.getChargingSwitch();

            //显示开始时间
            startTime = deviceSetInfo.getTime();
            if (!TextUtils.isEmpty(startTime)) {
                String[] strings = startTime.split(":");
                if (strings.length > 1) {
                    // Zero-pads both parts for display, e.g. a stored "8:5" shows as "08:05".
                    viewBinding.tvSelectTime.setText(String.format("%02d", Integer.valueOf(strings[0].trim())) + ":" + String.format("%02d", Integer.valueOf(strings[1].trim())));
                }
            }

            // An empty label or the "only once" label shows as only once and also reveals
            // repeatHint.
            if (TextUtils.isEmpty(timingCycle) || timingCycle.equals(getString(R.string.onlyOnce))) {
                viewBinding.tvSelectRepeat.setText(getResources().getString(R.string.onlyOnce));
                viewBinding.repeatHint.setVisibility(View.VISIBLE);
            } else {
                viewBinding.tvSelectRepeat.setText(timingCycle);
                viewBinding.repeatHint.setVisibility(View.GONE);
            }

            //暂时取消设置监听器
            viewBinding.radioGroup.setOnCheckedChangeListener(null);
            viewBinding.switchButton.setOnCheckedChangeListener(null);

            // Both listeners were detached just before this, so these programmatic setChecked
            // calls do not fire onCheckedChanged and resubmit the setting just loaded.
            viewBinding.switchButton.setChecked(deviceSetInfo.getChargingSwitch() == 2);

            // Mode 2 leaves the radio selection as it was, so switching the timer off later falls
            // back to that radio.
            if (deviceSetInfo.getChargingSwitch() == 0) {
                viewBinding.radio1.setChecked(true);
            } else if (deviceSetInfo.getChargingSwitch() == 1) {
                viewBinding.radio2.setChecked(true);
            }
            this.isChecked = deviceSetInfo.getChargingSwitch() == 2;
            viewBinding.tvHint.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            viewBinding.groupView.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            viewBinding.timeView.setVisibility(isChecked ? View.VISIBLE : View.GONE);

            //恢复监听器
            mHandler.postDelayed(() -> viewBinding.switchButton.setOnCheckedChangeListener(this), 100);
            // Both listeners are re-attached on the main handler after 100 ms rather than at once,
            // so the programmatic changes above complete while no listener is attached.
            mHandler.postDelayed(() -> viewBinding.radioGroup.setOnCheckedChangeListener(this), 100);
        }
    }

    /**
     * Handles the timing switch. It updates the visible rows and the mode, then submits. When the
     * timer is turned on and no start time has been parsed yet, it opens the time picker instead
     * of submitting.
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        this.isChecked = isChecked;

        viewBinding.tvHint.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        viewBinding.groupView.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        viewBinding.timeView.setVisibility(isChecked ? View.VISIBLE : View.GONE);

        if (this.isChecked) {
            this.chargingSwitch = 2;
        } else {
            // Turning the timer off restores the radio mode: 0 if radio1 is checked, otherwise 1.
            this.chargingSwitch = viewBinding.radio1.isChecked() ? 0 : 1;
        }

        //直接打开定时 需要设定时间
        DevTime time = getStartTime(startTime);
        if (isChecked) {
            // Only the fallback value is all zeros, because any parsed time gets 30 seconds. A
            // stored "0:00" therefore counts as set and is submitted directly.
            if (time.getHour() == 0 && time.getMinute() == 0 && time.getSecond() == 0) {
                showTimeDialog();
            } else {
                setTimingCharging(getRepeatText());
            }
        } else {
            setTimingCharging(getRepeatText());
        }

        //开始时间
        if (!TextUtils.isEmpty(startTime)) {
            // Shows startTime as stored, without the zero padding used in showTimingChargingInfo.
            viewBinding.tvSelectTime.setText(startTime);
        } else {
            viewBinding.tvSelectTime.setText("");
        }
    }

    /**
     * 获取 时间
     *
     * @param time
     * @return
     */
    private DevTime getStartTime(String time) {
        // Parses "H:mm" into a DevTime. A missing value, a value without a colon, or unparsable
        // numbers all give 0:0:0.
        if (!TextUtils.isEmpty(time)) {
            final String[] strings = time.split(":");
            if (strings.length > 1) {
                try {
                    // Seconds are fixed at 30, which keeps a parsed midnight distinct from the
                    // all-zero "no time" value.
                    return new DevTime(Integer.parseInt(strings[0].trim()), Integer.parseInt(strings[1].trim()), 30);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return new DevTime(0, 0, 0);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id, such as -1 when the group is cleared, changes nothing.
        switch (checkedId) {
            case R.id.radio1:
                this.chargingSwitch = 0;
                setTimingCharging(getRepeatText());
                break;
            case R.id.radio2:
                this.chargingSwitch = 1;
                setTimingCharging(getRepeatText());
                break;
        }
    }

    /**
     * 显示 重复选择窗口
     */
    private void showRepeatDialog() {
        // The dialog is built once and reused, so its data list is set only on first use.
        if (repeatCheckDialog == null) {
            repeatCheckDialog = new CheckBoxDialog<>(this);
            repeatCheckDialog.setDataList(repeatList);
            repeatCheckDialog.setCancelable(true);
        }
        // Preselects the days described by the current label.
        List<RepeatEnum> defaultSelects = getSelectList(getRepeatText());
        repeatCheckDialog.show(getString(R.string.repeat), defaultSelects, new CheckBoxDialog.CheckOkCallback<RepeatEnum>() {
            @Override
            public void okClick(List<RepeatEnum> values) {
                // Sorts by enum ordinal, so the label follows enum order whatever order the days
                // were tapped in.
                values.sort(new Comparator<RepeatEnum>() {
                    @Override
                    public int compare(RepeatEnum o1, RepeatEnum o2) {
                        return o1.ordinal() - o2.ordinal();
                    }
                });
                // An empty selection becomes the "only once" label.
                String s = getRepeatText(values);
                // The label is not written to tvSelectRepeat here; it changes only when the
                // setting is reloaded after the reply.
                setTimingCharging(s);
            }
        });
    }

    /**
     * 获得被选中的 item
     *
     * @return
     */
    private List<RepeatEnum> getSelectList(String repeatText) {
        // Inverse of getRepeatText(List): turns a repeat label back into a list of RepeatEnum
        // values. An empty label, or one that matches nothing, gives an empty list.
        List<RepeatEnum> list = new ArrayList<>();
        if (repeatText == null || repeatText.equals("")) {
            return list;
        }
        // Labels for whole groups of days are expanded first: every day, weekend and working days.
        if (getString(R.string.everyDay).equals(repeatText)) {
            list.add(RepeatEnum.Monday);
            list.add(RepeatEnum.Tuesday);
            list.add(RepeatEnum.Wednesday);
            list.add(RepeatEnum.Thursday);
            list.add(RepeatEnum.Friday);
            list.add(RepeatEnum.Saturday);
            list.add(RepeatEnum.Sunday);
        } else if (getString(R.string.weekend).equals(repeatText)) {
            list.add(RepeatEnum.Saturday);
            list.add(RepeatEnum.Sunday);
        } else if (getString(R.string.workingDay).equals(repeatText)) {
            list.add(RepeatEnum.Monday);
            list.add(RepeatEnum.Tuesday);
            list.add(RepeatEnum.Wednesday);
            list.add(RepeatEnum.Thursday);
            list.add(RepeatEnum.Friday);
        } else {
            // Other labels are read as an optional R.string.every prefix followed by
            // comma-separated day names. For example, the every text plus the Monday and Friday
            // texts joined by "," gives [Monday, Friday]. Tokens must match exactly, so a space
            // after a comma or an unknown word is skipped.
            String startString = getString(R.string.every);
            if (repeatText.startsWith(startString)) {
                repeatText = repeatText.replace(startString, "");
            }
            String[] everyOnce = repeatText.split(",");
            for (int i = 0; i < everyOnce.length; i++) {
                if (everyOnce[i].equals(getResources().getString(R.string.Monday))) {
                    list.add(RepeatEnum.Monday);
                }
                if (everyOnce[i].equals(getResources().getString(R.string.Tuesday))) {
                    list.add(RepeatEnum.Tuesday);
                }
                if (everyOnce[i].equals(getResources().getString(R.string.Wednesday))) {
                    list.add(RepeatEnum.Wednesday);
                }
                if (everyOnce[i].equals(getResources().getString(R.string.Thursday))) {
                    list.add(RepeatEnum.Thursday);
                }
                if (everyOnce[i].equals(getResources().getString(R.string.Friday))) {
                    list.add(RepeatEnum.Friday);
                }
                if (everyOnce[i].equals(getResources().getString(R.string.Saturday))) {
                    list.add(RepeatEnum.Saturday);
                }
                if (everyOnce[i].equals(getResources().getString(R.string.Sunday))) {
                    list.add(RepeatEnum.Sunday);
                }
            }
        }
        return list;
    }

    /**
     * 显示 时间选择窗口
     */
    private void showTimeDialog() {
        // Hour items are "00" to "23", and minute items are "00" to "59"; an index into each list
        // equals its numeric value.
        List<String> list1 = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            list1.add(String.format("%02d", i));
        }
        List<String> list2 = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            list2.add(String.format("%02d", i));
        }
        // Built once and cannot be dismissed by tapping outside; later calls only move the
        // selection.
        if (timePickerDialog == null) {
            timePickerDialog = new ThreePickerDialog<>(this);
            timePickerDialog.setData(list1, list2);
            timePickerDialog.setCancelable(false);
            PickerUtils.initTimeOptionsView(this, timePickerDialog.getOptionsPickerView());
        }
        // Preselects the displayed time, or the current time when nothing is shown.
        timePickerDialog.setSelect1Index(getHours(viewBinding.tvSelectTime.getText().toString(), list1));
        timePickerDialog.setSelect2Index(getMinute(viewBinding.tvSelectTime.getText().toString(), list2));
        String repeatText = getRepeatText();
        LinkedHashMap<WeekEnum, Boolean> weekFrequency =
                TimingCycleTool.INSTANCE.stringToWeekMap(getApplicationContext(), repeatText);

        // OK commits the selected hour and minute.
        timePickerDialog.show(getString(R.string.startChargingTime), new ThreePickerDialog.OKCallback() {
            @Override
            public void okClick(int selectIndex1, int selectIndex2, int selectIndex3, Object item1, Object item2, Object item3) {
                switchTimingChargeByTime(selectIndex1, selectIndex2, list1, list2, weekFrequency);
            }

            @Override
            public void cancelClick() {
                //如果是直接点击定时开关，如果取消的话就给个默认时间
                DevTime time = getStartTime(startTime);
                // When no start time exists yet, as when the switch was turned on directly,
                // cancelling still commits the picker's current position so timed mode gets a
                // time.
                if (time.getHour() == 0 && time.getMinute() == 0 && time.getSecond() == 0) {
                    switchTimingChargeByTime(timePickerDialog.getSelect1Index(),
                            timePickerDialog.getSelect2Index(), list1, list2, weekFrequency);
                }
            }
        });
    }

    /**
     * 根据选中的时间 设置开始时间并提交定时充电
     *
     * @param selectIndex1
     * @param selectIndex2
     * @param list1
     * @param list2
     */
    private void switchTimingChargeByTime(int selectIndex1, int selectIndex2,
                                          List<String> list1, List<String> list2,
                                          LinkedHashMap<WeekEnum, Boolean> weekFrequency) {
        //修改选中日期为 文本
        startTime = String.format("%s:%s", list1.get(selectIndex1), list2.get(selectIndex2));
        // startTime becomes the two picker items joined with a colon, e.g. indexes 7 and 30 give
        // "07:30". It is then submitted with the current repeat label.
        setTimingCharging(getRepeatText());
    }

    /**
     * Returns the index of the item whose numeric value equals the hour part of text, e.g. "07:30"
     * gives index 7. Empty text uses the current time. It returns 0 when text splits into fewer
     * than two pieces or no item matches.
     */
    private int getHours(String text, List<String> items) {
        String startTime = "";
        if (text != null && !text.equals("")) {
            startTime = text;
        } else {
            startTime = DateTimeUtils.formatDateTime(new Date(), "HH:mm");
        }
        String[] startTimes = StringUtil.GetMyMessage(startTime, ":");
        if (startTimes.length < 2) return 0;
        for (int i = 0; i < items.size(); i++) {
            if (Integer.parseInt(startTimes[0]) == Integer.parseInt(items.get(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Same lookup as getHours, using the minute part, e.g. "07:30" gives index 30.
     */
    private int getMinute(String text, List<String> items) {
        String startTime = "";
        if (text != null && !text.equals("")) {
            startTime = text;
        } else {
            startTime = DateTimeUtils.formatDateTime(new Date(), "HH:mm");
        }
        String[] startTimes = StringUtil.GetMyMessage(startTime, ":");
        if (startTimes.length < 2) return 0;
        for (int i = 0; i < items.size(); i++) {
            if (Integer.parseInt(startTimes[1]) == Integer.parseInt(items.get(i))) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected int inflateRightMenu() {
        return 0;
    }

    @Override
    protected void onMenuClick(MenuItem item) {

    }

    @Override
    public void onClick(View v) {
        // While the device is charging, both rows only show a message and open no dialog.
        if (ChargeDeviceTools.INSTANCE.isCharging(chargeState)) {
            showSnackBar(R.string.tips_oncharging_please_wait);
            return;
        }
        int id = v.getId();
        if (id == R.id.repeatView) {
            showRepeatDialog();
        } else if (id == R.id.startView) {
            showTimeDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes pending posts, such as the listener re-attachment and delayed reloads. Setting
        // the handler to null makes later setTimingCharging callbacks skip their UI work.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    /**
     * 获取重复文本
     */
    private String getRepeatText(List<RepeatEnum> values) {
        // No days selected means the "only once" label.
        if (values == null || values.isEmpty()) {
            return getResources().getString(R.string.onlyOnce);
        }
        StringBuilder builder = new StringBuilder();

        // Joins the day names with bare commas, without the every prefix and without collapsing
        // into the weekend or working-day labels. For example, [Saturday, Sunday] gives the
        // Saturday text, ",", then the Sunday text.
        for (int i = 0; i < values.size(); i++) {
            RepeatEnum value = values.get(i);
            if (value == RepeatEnum.Monday) {
                builder.append(getResources().getString(R.string.Monday));
            } else if (value == RepeatEnum.Tuesday) {
                builder.append(getResources().getString(R.string.Tuesday));
            } else if (value == RepeatEnum.Wednesday) {
                builder.append(getResources().getString(R.string.Wednesday));
            } else if (value == RepeatEnum.Thursday) {
                builder.append(getResources().getString(R.string.Thursday));
            } else if (value == RepeatEnum.Friday) {
                builder.append(getResources().getString(R.string.Friday));
            } else if (value == RepeatEnum.Saturday) {
                builder.append(getResources().getString(R.string.Saturday));
            } else if (value == RepeatEnum.Sunday) {
                builder.append(getResources().getString(R.string.Sunday));
            }
            if (i != values.size() - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * 获取重复文本
     */
    private String getRepeatText() {
        // The displayed label is the only record of the repeat choice kept by this screen.
        String repeatText = viewBinding.tvSelectRepeat.getText().toString().trim();
        return repeatText;
    }

    /**
     * 设置定时充电
     *
     * @param repeatText 重复文本
     */
    private void setTimingCharging(String repeatText) {
        // Shown before every submission; it is closed on completion or on error.
        showLoadingDialog();

        // Submits deviceId, mac, startTime, the repeat label and the current mode. Results arrive
        // on the database executor thread, which is why UI work below is posted to mHandler.
        EVElectricTools.getInstance()
                .setTimingCharging(CommunicationEnum.NONE, deviceId, mac,
                        this.startTime, repeatText, chargingSwitch)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(ThreePoolManager.getInstance().getDbThreadExecutor()))
                .subscribe(new ActionBaseObserver<ActionResult<Boolean>>() {
                    @Override
                    public void onCompleted() {
                        log.d("修改定时充电动作完成");
                        Handler handler = mHandler;
                        if (handler != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    dismissDialog();
                                }
                            });
                        }
                        // After completion in mode 0, for devices that isEv270Device accepts, the
                        // stored swipe-card switch is turned off. This database work runs on the
                        // executor thread.
                        if (chargingSwitch == 0) {
                            DeviceInfo deviceInfo = CemDB.getInstance().
                                    getDeviceInfo(HealthNetConfig.getInstance().getUserID(), deviceId);
                            if (deviceInfo != null) {
                                if (ChargeDeviceTools.INSTANCE.isEv270Device(deviceInfo.getDeviceType())) {
                                    DeviceSetInfo deviceSetInfo = CemDB.getInstance().getDeviceSetInfo(
                                            HealthNetConfig.getInstance().getUserID(), deviceId);
                                    deviceSetInfo.setSwipeCardSwitch(false);
                                    CemDB.getInstance().insertDeviceSetInfo(
                                            HealthNetConfig.getInstance().getUserID(), deviceId, deviceSetInfo
                                    );
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(ActionResult<Boolean> booleanActionResult) {
                        // Waits 100 ms, then reloads the stored setting so the controls show what
                        // is saved, and shows the returned message.
                        Handler handler = mHandler;
                        if (handler == null) {
                            return;
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadDeviceInfoSet();
                                showSnackBar(booleanActionResult.getMessage());
                            }
                        }, 100);
                    }

                    @Override
                    public void onActionError(ActionResultException ex) {
                        // Shows the error and closes the loading dialog. After 100 ms it reloads
                        // the stored setting, so controls the user changed return to the saved
                        // values.
                        log.e("修改定时充电动作错误" + ex.getMsg());
                        showSnackBar(ex.getMessage());
                        dismissDialog();
                        Handler handler = mHandler;
                        if (handler == null) {
                            return;
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showSnackBar(ex.getMsg());
                                loadDeviceInfoSet();
                            }
                        }, 100);
                    }
                });
    }

    /**
     * Delivered on the main thread. The lifecycle check keeps a late event from touching views
     * after destruction, while chargeState is still updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChargeState(DeviceChargeStateEvent event) {
        this.chargeState = event.getState();
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            switchViewClick();
        }
    }

    /**
     * 开关界面点击事件
     */
    private void switchViewClick() {
        // While charging, the switch and radios are disabled and all labels turn grey. Otherwise,
        // the controls are enabled and the normal colours return. The start and repeat rows stay
        // clickable, but onClick rejects them while charging.
        if (ChargeDeviceTools.INSTANCE.isCharging(chargeState)) {
            viewBinding.switchButton.setEnabled(false);
            viewBinding.radio1.setEnabled(false);
            viewBinding.radio2.setEnabled(false);
            viewBinding.tvLeft.setTextColor(getResources().getColor(R.color.text_color_96A29D));
            viewBinding.tvStart.setTextColor(getResources().getColor(R.color.text_color_96A29D));
            viewBinding.tvSelectTime.setTextColor(getResources().getColor(R.color.text_color_96A29D));
            viewBinding.tvRepeat.setTextColor(getResources().getColor(R.color.text_color_96A29D));
            viewBinding.tvSelectRepeat.setTextColor(getResources().getColor(R.color.text_color_96A29D));
        } else {
            viewBinding.switchButton.setEnabled(true);
            viewBinding.radio1.setEnabled(true);
            viewBinding.radio2.setEnabled(true);
            viewBinding.tvLeft.setTextColor(getResources().getColor(R.color.text_color_333333));
            viewBinding.tvStart.setTextColor(getResources().getColor(R.color.text_color_333333));
            viewBinding.tvSelectTime.setTextColor(getResources().getColor(R.color.text_color_666666));
            viewBinding.tvRepeat.setTextColor(getResources().getColor(R.color.text_color_333333));
            viewBinding.tvSelectRepeat.setTextColor(getResources().getColor(R.color.text_color_666666));
        }
    }
}
