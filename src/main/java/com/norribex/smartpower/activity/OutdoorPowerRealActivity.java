/*
 * Shows live readings from a portable power station and lets the user switch its AC, DC and USB-A
 * outputs and its light mode. onCreate builds the toolbar, wires the clicks, registers on EventBus
 * and loads the device settings over HTTP. Whether that load succeeds or fails, polling of
 * real-time data then starts on the device's own channel. Each reading is stored in
 * realInfoDataBean and drawn on the main thread through mHandler. Switch commands send the whole
 * current switch state and undo the tapped toggle on failure. EventBus results for this device can
 * rename the title or close the screen, and onDestroy stops the polling and unregisters.
 */
package com.norribex.smartpower.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norribex.cembasemodule.BaseActivity;
import com.norribex.cembasemodule.tools.ActionResult;
import com.norribex.cembasemodule.tools.StatusBarUtil;
import com.norribex.evblesdk.ble.bleEnum.LightSwitch;
import com.norribex.smartdb.table.DeviceInfo;
import com.norribex.smartdb.table.PW1200DeviceSetInfo;
import com.norribex.smartpower.Observer.ActionBaseObserver;
import com.norribex.smartpower.R;
import com.norribex.smartpower.adapter.WarnAdapter;
import com.norribex.smartpower.bean.DataUnitInfo;
import com.norribex.smartpower.bean.PW1200RealInfoDataBean;
import com.norribex.smartpower.databinding.ActivityOutdoordPowerRealBinding;
import com.norribex.smartpower.event.DownResult;
import com.norribex.smartpower.exception.ActionResultException;
import com.norribex.smartpower.powerEnum.CommunicationEnum;
import com.norribex.smartpower.powerEnum.PowerWarnType;
import com.norribex.smartpower.tools.PW1200ActionTools;
import com.norribex.smartpower.tools.ScreenUtils;
import com.norribex.smartpower.tools.ThreePoolManager;
import com.norribex.smartpower.tools.ViewTools;
import com.norribex.smartpower.view.RecyclerDialog;
import com.velvonex.Tools.log;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.schedulers.Schedulers;

public class OutdoorPowerRealActivity extends BaseActivity<ActivityOutdoordPowerRealBinding> implements View.OnClickListener, Toolbar.OnMenuItemClickListener {

    /**
     * Set with mac, deviceName and CommunicationType from intent extras by
     * OutdoorPowerRealActivity$$ARouter$$Autowired.inject, which keeps these initial values when
     * an extra is absent.
     */
    public String deviceId;
    /**
     * Mapped once to communicationEnum in onCreate; the default 0 applies when the intent carries
     * no value.
     */
    public int CommunicationType = 0;

    public String mac = "";

    public String deviceName;
    /**
     * Latest successful reading, null until one arrives. It is written in the observer's onNext
     * and read by the UI code posted to the main thread.
     */
    private PW1200RealInfoDataBean realInfoDataBean;

    /**
     * Bound to the main looper, so Rx callbacks that arrive on io threads can post view updates
     * here.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * onActivityResult closes the screen when a result with this request code comes back as
     * RESULT_OK.
     */
    private final int RemoveCode = 123;

    private RecyclerDialog recyclerDialog;
    private WarnAdapter warnAdapter;
    /**
     * Milliseconds the loading dialog stays up after a switch command ends or fails.
     */
    private long dismissDelay = 2000;


    /**
     * Stays NONE until onCreate maps CommunicationType. Polling and switch commands use it, while
     * the settings fetch always uses HTTP.
     */
    private CommunicationEnum communicationEnum = CommunicationEnum.NONE;


    /**
     * The settings menu is inflated straight onto the sub toolbar in onCreate, and its clicks
     * reach onMenuItemClick rather than onMenuClick.
     */
    @Override
    protected int inflateRightMenu() {
        return 0;
    }

    @Override
    protected void onMenuClick(MenuItem item) {

    }

    /**
     * Order matters here: communicationEnum must be set before getDeviceSettingInfo, because its
     * callbacks start the polling that reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        // The default action bar is hidden; the sub toolbar from the binding takes its place and
        // is positioned by initToolbar.
        getSupportActionBar().hide();
        setLeftTitle(null);
        setLeftEnable(false);
        Toolbar toolbar = viewBinding.subToolbar.getRoot();
        initToolbar(toolbar);
        toolbar.setTitle(deviceName);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.mipmap.icon_back_white);
        toolbar.inflateMenu(R.menu.set_menu);
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewBinding.inputRadio.setOnClickListener(this);
        viewBinding.outputRadio.setOnClickListener(this);

        viewBinding.acRadio.setOnClickListener(this);
        viewBinding.dcRadio.setOnClickListener(this);
        viewBinding.usbARadio.setOnClickListener(this);
        viewBinding.lightOff.setOnClickListener(this);
        viewBinding.lightLow.setOnClickListener(this);
        viewBinding.lightHight.setOnClickListener(this);
        viewBinding.lightSos.setOnClickListener(this);
        viewBinding.lightFlash.setOnClickListener(this);
        viewBinding.warnView.setOnClickListener(this);
        // Runs onClick for the input radio, so the screen opens in input mode with the DC, USB and
        // light controls hidden.
        viewBinding.inputRadio.performClick();
        communicationEnum = CommunicationEnum.getEnum(CommunicationType);
        // Registering before any command is sent lets actionResult receive DownResult events for
        // this device.
        EventBus.getDefault().register(this);
        getDeviceSettingInfo();

    }

    // Places the toolbar below the status bar and the scroll content below the toolbar
    private void initToolbar(Toolbar toolbar) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
        // getIdentifier returns 0 when the resource is not found, which is why the check below is
        // > 0 and falls back to 24dp.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        int statusBarHeight;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        } else {
            statusBarHeight = ScreenUtils.dp2px(this, 24);
        }
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        // Uses the theme's actionBarSize when it resolves, otherwise 44dp.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
        {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        } else {
            actionBarHeight = ScreenUtils.dp2px(this, 44);
        }

        // layoutParams is reused for the scroll view. Its top margin is the sum of both heights;
        // for example, a 72px status bar and a 168px toolbar give 240px.
        layoutParams = (ConstraintLayout.LayoutParams) viewBinding.scrollView.getLayoutParams();
        layoutParams.setMargins(0, actionBarHeight + statusBarHeight, 0, 0);

    }

    /**
     * Stopping the poll here keeps the observer from posting updates to an activity that has been
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PW1200ActionTools.getInstance().stopGetRealInfo();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The settings come from HTTP no matter which channel the device uses, and onNext ignores the
     * result. Both the error and the completion paths close the loading dialog and start polling,
     * so live data loads even when the settings do not.
     */
    private void getDeviceSettingInfo() {
        showLoadingDialog();
        PW1200ActionTools.getInstance()
                .getPWDeviceSettings(deviceId, mac, CommunicationEnum.HTTP)
                .subscribeOn(Schedulers.from(ThreePoolManager.getInstance().getDbThreadExecutor()))
                .observeOn(Schedulers.io()).subscribe(new ActionBaseObserver<ActionResult<PW1200DeviceSetInfo>>() {
            @Override
            public void onNext(ActionResult<PW1200DeviceSetInfo> pw1200DeviceSetInfoActionResult) {

            }

            @Override
            public void onActionError(ActionResultException ex) {
                dismissDialog();
                showToast(ex.getMsg());
                startGetRealInfo();
            }

            @Override
            public void onCompleted() {
                dismissDialog();
                startGetRealInfo();
            }
        });
    }

    /**
     * Each successful item with non-null data replaces realInfoDataBean and triggers a redraw. An
     * unsuccessful item only shows its message, so the last good values stay on screen.
     */
    private void startGetRealInfo() {
        ActionBaseObserver<ActionResult<PW1200RealInfoDataBean>> baseObserver = new ActionBaseObserver<ActionResult<PW1200RealInfoDataBean>>() {
            @Override
            public void onCompleted() {
                log.d("实时充电信息动作完成");
            }

            @Override
            public void onNext(ActionResult<PW1200RealInfoDataBean> pw1200RealInfoDataBeanActionResult) {
                log.d(pw1200RealInfoDataBeanActionResult.toString());
                if (!pw1200RealInfoDataBeanActionResult.isSuccess() || pw1200RealInfoDataBeanActionResult.getData() == null) {
                    showToast(pw1200RealInfoDataBeanActionResult.getMessage());

                } else {
                    realInfoDataBean = pw1200RealInfoDataBeanActionResult.getData();
                    showRealInfo();

                }
            }

            @Override
            public void onActionError(ActionResultException ex) {
                log.e("实时充电信息出错" + ex.getMsg());
                showToast(ex.getMsg());

            }
        };
        PW1200ActionTools.getInstance().startGetRealInfo(communicationEnum, deviceId, mac, baseObserver);
    }


    /**
     * Posts to the main handler so it can be called from io-thread callbacks; the message appears
     * as a snack bar.
     */
    private void showToast(String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showSnackBar(msg);

            }
        });
    }


    /**
     * Input mode hides the DC and USB toggles and the light controls, shows the energy view, and
     * turns AC into a disabled, borderless display. Output mode reverses all of these.
     */
    private void isShowInputModel(boolean isInput) {
        viewBinding.dcRadio.setVisibility(isInput ? View.GONE : View.VISIBLE);
        viewBinding.usbARadio.setVisibility(isInput ? View.GONE : View.VISIBLE);
        viewBinding.energyView.setVisibility(isInput ? View.VISIBLE : View.GONE);
        viewBinding.lightView.setVisibility(isInput ? View.GONE : View.VISIBLE);
        viewBinding.acRadio.setEnabled(!isInput);
        viewBinding.acRadio.setDrawRight(!isInput);
        viewBinding.acRadio.strokeEnable(!isInput);


    }

    /**
     * switchPower reads the checked states at send time. Each rollback Runnable inverts the same
     * toggle that was tapped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.output_radio:
                isShowInputModel(false);
                break;
            case R.id.input_radio:
                isShowInputModel(true);
                break;
            case R.id.ac_radio:
                switchPower(new Runnable() {
                    @Override
                    public void run() {
                        viewBinding.acRadio.setChecked(!viewBinding.acRadio.isChecked());
                    }
                });
                break;
            case R.id.dc_radio:
                switchPower(new Runnable() {
                    @Override
                    public void run() {
                        viewBinding.dcRadio.setChecked(!viewBinding.dcRadio.isChecked());
                    }
                });
                break;
            case R.id.usb_a_radio:
                switchPower(new Runnable() {
                    @Override
                    public void run() {
                        viewBinding.usbARadio.setChecked(!viewBinding.usbARadio.isChecked());
                    }
                });
                break;
            case R.id.warnView:
                showWarnDialog();
                break;
            case R.id.light_off:
            case R.id.light_low:
            case R.id.light_hight:
            case R.id.light_sos:
            case R.id.light_flash:
                // Light buttons pass no rollback, so a failed light change stays visible until the
                // next reading resets it through showLightStatus.
                switchPower(null);
                break;


        }
    }

    /**
     * The first checked button in the order off, low, high, SOS, flash wins; if none is checked
     * the result is Close.
     */
    private LightSwitch getLightSwitch() {

        if (viewBinding.lightOff.isChecked()) {
            return LightSwitch.Close;
        } else if (viewBinding.lightLow.isChecked()) {
            return LightSwitch.Low;
        } else if (viewBinding.lightHight.isChecked()) {
            return LightSwitch.High;
        } else if (viewBinding.lightSos.isChecked()) {
            return LightSwitch.SOS;
        } else if (viewBinding.lightFlash.isChecked()) {
            return LightSwitch.Flash;
        } else {
            return LightSwitch.Close;
        }
    }


    // failedRunnable restores the toggled switch when the command is not applied
    private void switchPower(Runnable failedRunnable) {
        showLoadingDialog();
        PW1200ActionTools.getInstance()
                .setPW1200Switch(deviceId, mac, getLightSwitch()
                        , viewBinding.dcRadio.isChecked(), viewBinding.usbARadio.isChecked(),
                        viewBinding.acRadio.isChecked(), communicationEnum)
                .subscribeOn(Schedulers.from(ThreePoolManager.getInstance().getDbThreadExecutor()))
                .observeOn(Schedulers.io()).subscribe(new ActionBaseObserver<ActionResult<Boolean>>() {
            @Override
            public void onNext(ActionResult<Boolean> booleanActionResult) {
                // A call that succeeds but carries data false counts as a failure too. The
                // rollback goes to the UI thread because this runs on an io thread.
                if (!booleanActionResult.isSuccess() || !booleanActionResult.getData()) {
                    if (failedRunnable != null)
                        runOnUiThread(failedRunnable);

                }
                // The device's message is shown for both success and failure; the loading dialog
                // is closed later, in onCompleted or onActionError.
                showToast(booleanActionResult.getMessage());
            }

            @Override
            public void onActionError(ActionResultException ex) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Dismissing, the toast and the rollback all run inside this one posted
                        // Runnable, so the rollback is called directly rather than through
                        // runOnUiThread.
                        dismissDialogDelay(dismissDelay);
                        showToast(ex.getMsg());
                        if (failedRunnable != null)
                            failedRunnable.run();
                    }
                });

            }

            @Override
            public void onCompleted() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialogDelay(dismissDelay);
                    }
                });

            }
        });
    }


    private void showRealInfo() {

        if (realInfoDataBean != null) {
            // The Runnable reads the realInfoDataBean field when it runs, so a reading that
            // arrives before it executes is the one drawn.
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    DataUnitInfo remainElectricity = realInfoDataBean.getRemainElectricity();
                    viewBinding.tvBattery.setText(ViewTools.spannableString(remainElectricity.getShowValue(),
                            remainElectricity.getUnit(), 48, 18));

                    DataUnitInfo batteryTemperature = realInfoDataBean.getBatteryTemperature();
                    viewBinding.tvTemp.setText(batteryTemperature.getShowValue() + batteryTemperature.getUnit());
                    // The temperature value is divided by 100 for the progress bar; a value of
                    // 2500 gives a progress of 25.
                    viewBinding.progressTemp.setProgress(batteryTemperature.getValue() / 100);


                    DataUnitInfo inputPower = realInfoDataBean.getInputPower();

                    viewBinding.inputRadio.setValueAndUnit(inputPower.getShowValue(), inputPower.getUnit());

                    DataUnitInfo outputPower = realInfoDataBean.getOutputPower();
                    viewBinding.outputRadio.setValueAndUnit(outputPower.getShowValue(), outputPower.getUnit());
                    // Input power above output means charging, so the label becomes charging time;
                    // equal or lower counts as standby. Both branches format the same
                    // remaining-time value. For example, 300 in and 120 out shows the charging
                    // label.
                    if (inputPower.getValue() > outputPower.getValue()) {
                        viewBinding.tvRealTime.setText(R.string.ChargingTime);
                        viewBinding.tvStandby.setText(ViewTools.spannableRemainTimeHour(OutdoorPowerRealActivity.this, (int) realInfoDataBean.getRemainTime().getValue(),
                                18,
                                13));
                    } else {
                        viewBinding.tvRealTime.setText(R.string.standbyTime);
                        viewBinding.tvStandby.setText(ViewTools.spannableRemainTimeHour(OutdoorPowerRealActivity.this, (int) realInfoDataBean.getRemainTime().getValue(),
                                18,
                                13));

                    }

                    DataUnitInfo otherPower = realInfoDataBean.getOtherPower();
                    viewBinding.tvEnergy.setText(ViewTools.spannableString(otherPower.getShowValue() + " ", otherPower.getUnit(), 20, 13));


                    DataUnitInfo acOutPower = realInfoDataBean.getAcOutPower();
                    DataUnitInfo acInPower = realInfoDataBean.getAcInPower();
                    // AC shows the AC input reading in input mode and the AC output reading in
                    // output mode. If neither radio is checked, the previous text stays.
                    if (viewBinding.inputRadio.isChecked()) {
                        viewBinding.acRadio.setValueAndUnit(acInPower.getShowValue(), acInPower.getUnit());
                    } else if (viewBinding.outputRadio.isChecked()) {
                        viewBinding.acRadio.setValueAndUnit(acOutPower.getShowValue(), acOutPower.getUnit());
                    }

                    DataUnitInfo dcOutPower = realInfoDataBean.getDcOutPower();
                    viewBinding.dcRadio.setValueAndUnit(dcOutPower.getShowValue(), dcOutPower.getUnit());
                    DataUnitInfo usbOutPower = realInfoDataBean.getUsbOutPower();
                    viewBinding.usbARadio.setValueAndUnit(usbOutPower.getShowValue(), usbOutPower.getUnit());

                    // In input mode AC is only a disabled display and is always shown as on; in
                    // output mode it mirrors the device's AC switch.
                    if (viewBinding.inputRadio.isChecked()) {
                        viewBinding.acRadio.setChecked(true);
                    } else {
                        viewBinding.acRadio.setChecked(realInfoDataBean.isSwitchAC());
                    }
                    viewBinding.dcRadio.setChecked(realInfoDataBean.isSwitchDC());
                    viewBinding.usbARadio.setChecked(realInfoDataBean.isSwitchUSB());
                    viewBinding.ivElectricity.setImageResource(getIvElectricity(remainElectricity.getValue()));
                    // Both helpers run inside this posted Runnable, so their view and dialog
                    // changes happen on the main thread.
                    showLightStatus();
                    showWarnList();
                }
            });
        }
    }

    /**
     * Codes 0 to 4 select off, low, high, SOS and flash. Any other code leaves the current
     * selection unchanged.
     */
    private void showLightStatus() {
        switch (realInfoDataBean.getSwitchType()) {
            case 0:
                viewBinding.lightOff.setChecked(true);
                break;
            case 1:
                viewBinding.lightLow.setChecked(true);
                break;
            case 2:
                viewBinding.lightHight.setChecked(true);
                break;

            case 3:
                viewBinding.lightSos.setChecked(true);
                break;

            case 4:
                viewBinding.lightFlash.setChecked(true);
                break;
        }
    }


    /**
     * The dialog and adapter are created once and then reused. The dialog opens only when the
     * current alarm list maps to at least one warning.
     */
    private void showWarnDialog() {

        if (recyclerDialog == null) {
            recyclerDialog = new RecyclerDialog(this);
            recyclerDialog.setGravity(Gravity.CENTER);

        }
        if (warnAdapter == null)
            warnAdapter = new WarnAdapter();
        List<PowerWarnType> warnList = PowerWarnType.getWarnList(realInfoDataBean.getAlarmList());
        if (realInfoDataBean != null && warnList.size() > 0) {
            warnAdapter.setWarningList(warnList);
            recyclerDialog.showDialog(getString(R.string.warnTitle), warnAdapter);
        }

    }

    private void dismissWarnDialog() {
        if (recyclerDialog != null && recyclerDialog.isShow()) {
            recyclerDialog.dismiss();
        }
    }


    /**
     * Runs after each reading. With no warnings it hides the warn icon and closes an open dialog.
     * With warnings and the dialog already showing, the list is refreshed in place. warnAdapter is
     * never null at that point, because showWarnDialog sets it before the dialog is first shown.
     */
    private void showWarnList() {
        boolean isHasWarn = false;
        List<PowerWarnType> warnList = PowerWarnType.getWarnList(realInfoDataBean.getAlarmList());
        if (warnList != null && warnList.size() > 0) {
            isHasWarn = true;
        }
        viewBinding.warnView.setVisibility(isHasWarn == true ? View.VISIBLE : View.GONE);
        if (isHasWarn == false) {
            dismissWarnDialog();
        } else {
            if (recyclerDialog != null && recyclerDialog.isShow()) {
                warnAdapter.setWarningList(warnList);
                warnAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Opens the settings route with deviceId and mac, and returns true for every item, so every
     * click counts as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_setting) {
            log.d("跳转户外电源设置界面");
            ARouter.getInstance()
                    .build("/app/out_power_set_activity")
                    .withString("deviceId", deviceId)
                    .withString("mac", mac)
                    .navigation();

        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RemoveCode && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Delivered on the main thread. Results for other device ids are ignored. A successful
     * DeviceSet renames the toolbar title, and a successful RemoveDevice closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void actionResult(DownResult result) {
        if (!result.getRequestData().getDeviceId().equals(deviceId))
            return;
        switch (result.getRequestData().getRequestAction()) {
            case DeviceSet:

                if (result.isSuccess()) {
                    DeviceInfo data = (DeviceInfo) result.getResultData();
                    if (data != null) {
                        viewBinding.subToolbar.getRoot().setTitle(data.getDeviceName());
                    }
                }
                break;
            case RemoveDevice:
                if (result.isSuccess()) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Exactly 0 gets the empty icon; other values fall into upper-inclusive 10-wide steps, and
     * anything above 90 gets the full icon. For example, 35 gives icon_power40 and 10.5 gives
     * icon_power20, while a negative value gets icon_power10.
     */
    private int getIvElectricity(float electricity) {
        if (electricity == 0) return R.mipmap.icon_power0;
        else if (electricity <= 10) return R.mipmap.icon_power10;
        else if (electricity <= 20) return R.mipmap.icon_power20;
        else if (electricity <= 30) return R.mipmap.icon_power30;
        else if (electricity <= 40) return R.mipmap.icon_power40;
        else if (electricity <= 50) return R.mipmap.icon_power50;
        else if (electricity <= 60) return R.mipmap.icon_power60;
        else if (electricity <= 70) return R.mipmap.icon_power70;
        else if (electricity <= 80) return R.mipmap.icon_power80;
        else if (electricity <= 90) return R.mipmap.icon_power90;
        else return R.mipmap.icon_power100;
    }

}
