/*
 * Shows live charging data for one charging pile and lets the user start or stop charging and
 * change its settings, over BLE or HTTP as chosen by CommunicationType. onCreate starts a chain:
 * getDeviceSettingInfo, then getChargeStatus from either of its terminal callbacks, then
 * startGetRealInfo, whose readings reach showRealInfo. Results arrive on io or DB threads and
 * reach the views through mHandler on the main looper. The chargeState and deviceOnline fields are
 * written by these callbacks and read by the click checks that allow or refuse each button.
 */
package com.norribex.smartpower.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norribex.cembasemodule.BaseActivity;
import com.norribex.cembasemodule.tools.ActionResult;
import com.norribex.evblesdk.ble.EVBleSDK;
import com.norribex.evblesdk.ble.bleEnum.BleState;
import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.DeviceInfo;
import com.norribex.smartdb.table.DeviceSetInfo;
import com.norribex.smartpower.Observer.ActionBaseObserver;
import com.norribex.smartpower.R;
import com.norribex.smartpower.base.RealInfoDataBean;
import com.norribex.smartpower.bean.EvDeviceConnectStatus;
import com.norribex.smartpower.databinding.ActivityChargingPileMonitorBinding;
import com.norribex.smartpower.exception.ActionResultException;
import com.norribex.smartpower.powerEnum.ChargeVoltageEnum;
import com.norribex.smartpower.powerEnum.CommunicationEnum;
import com.norribex.smartpower.tools.EVElectricTools;
import com.norribex.smartpower.tools.SystemTools;
import com.norribex.smartpower.tools.ThreePoolManager;
import com.norribex.smartpower.tools.TimeUtil;
import com.norribex.smartpower.view.ThreePickerDialog;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.velvonex.Tools.log;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ChargingPileMonitorActivity extends BaseActivity<ActivityChargingPileMonitorBinding> implements View.OnClickListener {
    /**
     * The generated injector fills this field from the Intent extra of the same name, and the
     * initializer is the value kept when that extra is absent.
     */
    @Autowired
    public String deviceId = "";
    /**
     * This field is read only in onCreate, where it is mapped to communicationEnum.
     */
    @Autowired
    public int CommunicationType = 0;
    /**
     * This object holds the BLE and HTTP link flags. updateDeviceStatus writes to it and
     * checkDeviceIsOnline reads it, and both use it without a null check, so the screen needs this
     * extra.
     */
    @Autowired
    public EvDeviceConnectStatus deviceOnline;
    @Autowired
    public String mac = "";
    /**
     * This value picks the transport passed to every EVElectricTools call. It stays NONE until
     * onCreate maps CommunicationType.
     */
    private CommunicationEnum communicationEnum = CommunicationEnum.NONE;
    @Override
    protected int inflateRightMenu() {
        return 0;
    }

    @Override
    protected void onMenuClick(MenuItem item) {

    }

    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private ThreePickerDialog<ChargeVoltageEnum> mVoltageDialog;
    /**
     * This list starts as every ChargeVoltageEnum value, and initData narrows it for the device
     * type. The picker and getselect both index into the same list.
     */
    private List<ChargeVoltageEnum> chargeVoltageEnums = Arrays.asList(ChargeVoltageEnum.values());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This line must run before the calls below, since each of them reads communicationEnum.
        communicationEnum = CommunicationEnum.getEnum(CommunicationType);
        setLeftTitle(getString(R.string.charge_realtime_monitor));
        initView();
        // This paints the link state before any data arrives. Type 1 is BLE and uses the SDK's
        // current state for mac, while other types show offline because isOnline is false.
        updateDeviceStatus(false,(communicationEnum==CommunicationEnum.BLe?1:0),EVBleSDK.getInstance().getConnectState(mac));
        initData();
        // This starts the load chain that ends with the real-time stream.
        getDeviceSettingInfo();
    }

    private void initData(){
        DeviceInfo deviceInfo=CemDB.getInstance().getDeviceInfo(HealthNetConfig.getInstance().getUserID(),deviceId);
        // If no DeviceInfo row exists, null is passed as the device type.
        chargeVoltageEnums=ChargeVoltageEnum.getDeviceChargeVoltageList(deviceInfo!=null?deviceInfo.getDeviceType():null);
    }

    /**
     * Reads the gun's charge state once. Either terminal callback closes the loading dialog that
     * getDeviceSettingInfo opened, then starts the real-time stream, so the stream starts whether
     * or not the read worked.
     */
    private void getChargeStatus(){
        EVElectricTools.getInstance().getChargeState(communicationEnum,deviceId,mac)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ActionBaseObserver<ActionResult<Integer>>() {

                    @Override
                    public void onCompleted() {
                        log.d("获取充电枪状态动作完成");
                        dismissDialog();
                        startGetRealInfo();
                    }

                    @Override
                    public void onNext(ActionResult<Integer> integerActionResult) {
                        // A failed result leaves chargeState unchanged, which is -1 on first load.
                        // btn_next then refuses to act until a real-time reading supplies a state.
                        if(integerActionResult.isSuccess()){
                            chargeState=integerActionResult.getData();
                            updateChargeState(chargeState);
                        }
                    }

                    @Override
                    public void onActionError(ActionResultException e) {
                        log.e("获取充电枪状态出错："+e.getMsg());
                        dismissDialog();
                        startGetRealInfo();
                    }
                });
    }

    /**
     * EVElectricTools is given the observer and runs the subscription itself. onDestroy ends it
     * through stopGetRealInfo.
     */
    private void startGetRealInfo(){

        ActionBaseObserver<ActionResult<RealInfoDataBean>> realInfoDataBeanActionResultActionBaseObserver = new ActionBaseObserver<ActionResult<RealInfoDataBean>>() {
            @Override
            public void onNext(ActionResult<RealInfoDataBean> realInfoDataBeanActionResult) {
                log.d(realInfoDataBeanActionResult.toString());
                // Both checks are needed because showRealInfo dereferences the bean. Otherwise the
                // result's message is shown.
                if (realInfoDataBeanActionResult.isSuccess() && realInfoDataBeanActionResult.getData() != null) {
                    showRealInfo(realInfoDataBeanActionResult.getData());
                } else {
                    showToast(realInfoDataBeanActionResult.getMessage());
                }
            }

            @Override
            public void onActionError(ActionResultException e) {
                log.e("实时充电信息出错"+e.getMsg());
                showToast(e.getMsg());
            }

            @Override
            public void onCompleted() {
                log.d("实时充电信息动作完成");
            }
        };
        EVElectricTools.getInstance().startGetRealInfo(communicationEnum,deviceId,mac,realInfoDataBeanActionResultActionBaseObserver);
    }

    /**
     * isOpen true asks the pile to start charging and false asks it to stop. Everything is
     * observed on io, so each view change is posted through mHandler. On success the button moves
     * straight to state 2 (stop) or state 1 (start) without waiting for a reading.
     */
    private void switchControl(final boolean isOpen){
        log.d(isOpen?"开启充电":"停止充电");
        showLoadingDialog();
        EVElectricTools.getInstance().switchControl(communicationEnum,deviceId,mac,isOpen)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new ActionBaseObserver<ActionResult<Boolean>>() {
                    @Override
                    public void onActionError(ActionResultException e) {
                        log.e("充电控制报错"+e.getMsg());
                        final String tips=String.format("%s %s",getString(isOpen?R.string.charge_start_charge:R.string.charge_stop_charge),getString(R.string.charge_failure));
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showToast(tips);
                                dismissDialog();
                            }
                        });
                    }

                    @Override
                    public void onNext(ActionResult<Boolean> booleanActionResult) {
                        log.d(booleanActionResult.toString());
                        if (booleanActionResult.isSuccess()) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    updateChargeState(isOpen?2:1);
                                }
                            });
                        } else {
                            String message=String.format("%s%s",getString(isOpen?R.string.charge_start_charge:R.string.charge_stop_charge),getString(R.string.charge_failure));
                            // showToast posts to the main looper itself, so it can be called here
                            // on the io thread.
                            showToast(message);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        log.d("充电控制动作完成");
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The loading dialog closes after a 3000 ms delay, whereas the
                                // error path closes it at once.
                                dismissDialogDelay(3000);
                            }
                        });
                    }
                });
    }

    /**
     * A null argument means the cached DeviceSetInfo for this user and device is read from CemDB,
     * and a non-null argument is used directly. If both are null, the field and the display keep
     * their earlier contents. This method runs on the main thread from onResume and on worker
     * threads from the settings callbacks.
     */
    private void loadDbSetting(DeviceSetInfo deviceSetInfo){
        if(deviceSetInfo==null){
            deviceSetInfo=CemDB.getInstance().getDeviceSetInfo(HealthNetConfig.getInstance().getUserID(),deviceId);
        }
        if(deviceSetInfo!=null){
            this.deviceSetInfo=deviceSetInfo;
            showSettingInfo();
        }
    }

    /**
     * Settings are requested on io and handled on the DB executor, so the CemDB fallback in
     * loadDbSetting runs off the main thread. Any unusable remote result falls back to the local
     * copy. Both terminal callbacks go on to getChargeStatus, which closes the loading dialog
     * opened here.
     */
    private void getDeviceSettingInfo() {
        showLoadingDialog();
        EVElectricTools.getInstance().getDeviceSettings(deviceId,mac,communicationEnum)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(ThreePoolManager.getInstance().getDbThreadExecutor()))
                .subscribe(new ActionBaseObserver<ActionResult<DeviceSetInfo>>() {
                    @Override
                    public void onActionError(ActionResultException e) {
                        log.e("获取设备设置信息出错："+e.getMsg());
                        loadDbSetting(null);
                        showToast(e.getMsg());
                        getChargeStatus();
                    }

                    @Override
                    public void onCompleted() {
                        log.d("获取设备设置信息完成");
                        getChargeStatus();
                    }

                    @Override
                    public void onNext(ActionResult<DeviceSetInfo> deviceSetInfoActionResult) {
                        log.d("设备设置信息"+deviceSetInfoActionResult.toString());
                        if (deviceSetInfoActionResult.isSuccess()) {
                            loadDbSetting(deviceSetInfoActionResult.getData());
                        } else {
                            loadDbSetting(null);
                            showToast(deviceSetInfoActionResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Shows a snackbar on the main thread. Posting through mHandler lets callers on io or DB
     * threads use it.
     */
    private void showToast(final String message){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showSnackBar(message);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This reloads the settings from the local DB each time the screen returns to the front,
        // for example after the charging-mode screen launched from onClick closes.
        loadDbSetting(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This stops the real-time stream that startGetRealInfo handed to EVElectricTools.
        EVElectricTools.getInstance().stopGetRealInfo();
    }

    /**
     * Sets each data tile's icon and a default unit label. showRealInfo later replaces each unit
     * with the one its reading carries.
     */
    private void initView() {

        viewBinding.clElectricCurrent.ivDataType.setImageResource(R.mipmap.ic_electric_current);
        viewBinding.clElectricCurrent.tvDataType.setText(getString(R.string.charge_electric_current,"A"));
        viewBinding.clVoltage.ivDataType.setImageResource(R.mipmap.ic_voltage);
        viewBinding.clVoltage.tvDataType.setText(getString(R.string.charge_voltage,"V"));
        viewBinding.clPower.ivDataType.setImageResource(R.mipmap.ic_power);
        viewBinding.clPower.tvDataType.setText(getString(R.string.charge_power,"kw"));
        viewBinding.clBattery.ivDataType.setImageResource(R.mipmap.ic_battery);
        viewBinding.clBattery.tvDataType.setText(getString(R.string.charge_battery,"kwh"));
        viewBinding.clTime.ivDataType.setImageResource(R.mipmap.ic_time);
        viewBinding.clTime.tvDataType.setText(R.string.charge_time);
        viewBinding.clTemperature.ivDataType.setImageResource(R.mipmap.ic_temperature);
        viewBinding.clTemperature.tvDataType.setText(getString(R.string.charge_temperature,"℃"));

        viewBinding.clMaxOutputElectric.setOnClickListener(this);
        viewBinding.clChargingMode.setOnClickListener(this);
        viewBinding.btnNext.setOnClickListener(this);
        viewBinding.tvBleReconnect.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_ble_reconnect:
                // When Bluetooth is off, the system is asked to enable it, and a hint is shown if
                // that request fails.
                if(!EVBleSDK.getInstance().isBlueEnable()){
                    boolean hasOpen= SystemTools.INSTANCE.openBle(this);
                    if(!hasOpen){
                        showSnackBar(R.string.NotOpenBle);
                    }
                }else{
                    // This handler does not close the dialog. It stays open until a BLE status
                    // update moves away from Connecting.
                    showLoadingDialog();
                    EVBleSDK.getInstance().connectDevice(mac);
                }
                break;
            case R.id.btn_next:
                // Starting or stopping needs a live link and a known charge state, and switchClick
                // then picks which action to take.
                if(checkDeviceIsOnline()) {
                    if(checkChargeState()){
                        switchClick();
                    }
                }
                break;
            case R.id.cl_charging_mode:
                if(checkDeviceIsOnline()) {
                    // Settings are locked while chargeState is 2.
                    if(checkToSet()){
                        if(isCharging()){
                            return;
                        }
                        Postcard postcard = ARouter.getInstance().build("/app/charging_mode_set_activity")
                                .withString("deviceId", deviceId)
                                .withString("mac",mac)
                                .withSerializable("deviceOnline",deviceOnline)
                                .withInt("CommunicationType",communicationEnum.getType());
                        // completion resolves the route's destination class, and a plain Intent
                        // then carries the postcard's extras to it. CommunicationType is taken
                        // from communicationEnum, not from the raw field.
                        LogisticsCenter.completion(postcard);
                        Intent intent = new Intent(this, postcard.getDestination());
                        intent.putExtras(postcard.getExtras());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.cl_max_output_electric:
                if(checkDeviceIsOnline()) {
                    if(checkToSet()){
                        showMaxOutputElectricDialog();
                    }
                }
                break;
        }
    }

    /**
     * BLE mode needs a BLE link, HTTP mode needs an HTTP link, and NONE needs either one, each
     * with its own message. Any value not tested here passes.
     */
    private boolean checkDeviceIsOnline(){
        if(communicationEnum==CommunicationEnum.BLe&&!deviceOnline.isBleConnected()){
            showToast(getString(R.string.FailedConnect_ED));
            return false;
        }else if(communicationEnum==CommunicationEnum.HTTP&&!deviceOnline.isHttpConnected()){
            showToast(getString(R.string.FailedConnect_Wifi));
            return false;
        }else if(communicationEnum==CommunicationEnum.NONE&&!deviceOnline.isBleConnected()&&!deviceOnline.isHttpConnected()){
            showToast(getString(R.string.FailedConnect));
            return false;
        }
        return true;
    }

    private boolean checkChargeState(){
       // -1 means no state has been read yet.
       if(chargeState==-1) {
            showToast(getString(R.string.FailedConnect));
            return false;
        }
        return true;
    }

    private boolean checkToSet(){
        if(chargeState==2) {
            showToast(getString(R.string.tips_oncharging_please_wait));
            return false;
        }
        return true;
    }

    private boolean isCharging(){
        return false;
    }

    /**
     * States 0 and 3 only show a hint, so switchControl runs for 1, 2 and any other value. isOpen
     * is true only for 1. For example, state 1 gives isOpen true, which starts charging, and state
     * 2 gives false, which stops it.
     */
    private void switchClick(){
        if(chargeState==0){
            showSnackBar(R.string.tip_please_connect_car);
        }else if(chargeState==3){
            showSnackBar(R.string.charge_filled_charge);
        }else if(chargeState==-1){
            showSnackBar(R.string.tip_please_wait_status);
        }else{
            boolean isOpen=chargeState==0||chargeState==1;
            switchControl(isOpen);
        }
    }

    /**
     * This is the charge state shared by callbacks and clicks. -1 means unknown, 0 and 1 show
     * start, 2 shows stop and locks settings, and 3 shows full.
     */
    private int chargeState=-1;
    /**
     * The button is relabelled for the state, and the two setting rows are greyed only in state 2.
     * Any other value, such as -1, leaves the views untouched. Callers reach this method on the
     * main thread.
     */
    private void updateChargeState(int state){
        switch (state) {
            case 0: //未充电：显示开始充电
            case 1:
                viewBinding.btnNext.setText(getResources().getText(R.string.charge_start_charge));
                viewBinding.tvMaxOutputElectricTitle.setTextColor(getResources().getColor(R.color.text_color_333333));
                viewBinding.tvMaxOutputElectric.setTextColor(getResources().getColor(R.color.text_color_666666));
                viewBinding.tvChargingMode.setTextColor(getResources().getColor(R.color.text_color_333333));
                viewBinding.tvChargingModeStatus.setTextColor(getResources().getColor(R.color.text_color_666666));
                break;
            case 2: //充电中：显示停止充电
                viewBinding.btnNext.setText(getResources().getText(R.string.charge_stop_charge));
                viewBinding.tvMaxOutputElectricTitle.setTextColor(getResources().getColor(R.color.text_color_96A29D));
                viewBinding.tvMaxOutputElectric.setTextColor(getResources().getColor(R.color.text_color_96A29D));
                viewBinding.tvChargingMode.setTextColor(getResources().getColor(R.color.text_color_96A29D));
                viewBinding.tvChargingModeStatus.setTextColor(getResources().getColor(R.color.text_color_96A29D));
                break;
            case 3: //充满
                viewBinding.btnNext.setText(getResources().getText(R.string.charge_filled_charge));
                viewBinding.tvMaxOutputElectricTitle.setTextColor(getResources().getColor(R.color.text_color_333333));
                viewBinding.tvMaxOutputElectric.setTextColor(getResources().getColor(R.color.text_color_666666));
                viewBinding.tvChargingMode.setTextColor(getResources().getColor(R.color.text_color_333333));
                viewBinding.tvChargingModeStatus.setTextColor(getResources().getColor(R.color.text_color_666666));
                break;
        }
    }

    /**
     * A new picker is built on each call over chargeVoltageEnums. It preselects the row whose
     * display text matches the current label, and only the first wheel's choice is sent.
     */
    private void showMaxOutputElectricDialog(){
        mVoltageDialog=new ThreePickerDialog<>(this);
        mVoltageDialog.setData(chargeVoltageEnums);
        mVoltageDialog.setCancelable(true);
        mVoltageDialog.setSelect1Index(getselect(viewBinding.tvMaxOutputElectric.getText().toString().trim()));
        mVoltageDialog.show(getString(R.string.charge_max_output_electric), new ThreePickerDialog.OKCallback<ChargeVoltageEnum>() {
            @Override
            public void okClick(int index1, int index2, int index3, ChargeVoltageEnum time1, ChargeVoltageEnum time2, ChargeVoltageEnum time3) {
                // The chosen value is narrowed to short for setMaxChargeElectric.
                setChargingMaxOut((short)time1.getValue());
            }
            @Override
            public void cancelClick() {
            }
        });
    }

    /**
     * The new maximum current is sent with the subscription on the DB executor and results
     * observed on io. The loading dialog closes on either terminal callback.
     */
    private void setChargingMaxOut(final short chargingMaxOut){
        showLoadingDialog();
        EVElectricTools.getInstance().setMaxChargeElectric(deviceId,mac,chargingMaxOut,communicationEnum)
                .subscribeOn(Schedulers.from(ThreePoolManager.getInstance().getDbThreadExecutor()))
                .observeOn(Schedulers.io()).subscribe(new ActionBaseObserver<ActionResult<Boolean>>() {
            @Override
            public void onActionError(ActionResultException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                });
            }
            @Override
            public void onCompleted() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onNext(ActionResult<Boolean> booleanActionResult) {
                // The success flag is not read here. The label shows whatever the local DB holds
                // after the reload.
                loadDbSetting(null);
            }
        });
    }

    /**
     * A linear search returns the index whose getShowStr equals value, and null, empty or
     * unmatched text gives 0. A match needs getShowStr to produce the same text as showSettingInfo
     * writes, which is the current followed by "A".
     */
    private int getselect(String value){
        if(value==null||value.equals("")){
            return 0;
        }
        for(int i=0;i<chargeVoltageEnums.size();i++){
            if(value.equals(chargeVoltageEnums.get(i).getShowStr())){
                return i;
            }
        }
        return 0;
    }


    private DecimalFormat mDecimalFormat=new DecimalFormat("0.0");
    /**
     * All background callbacks reach the views through this handler.
     */
    private Handler mHandler=new Handler(Looper.getMainLooper());

    /**
     * The deviceSetInfo field is read when the runnable runs, not when it is posted.
     * ChargeEndSwitch 1 shows full-charge mode with status open, 2 shows the minute limit
     * converted by TimeUtil.minuteToHours, and any other value shows the electricity limit. The
     * status reads closed for every value but 1.
     */
    private void showSettingInfo(){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                final int type= deviceSetInfo.getChargeEndSwitch();
                if(type==1){
                    viewBinding.tvChargingModeRemark.setText(getString(R.string.charge_mode_full_remark));
                }else if(type==2){
                    viewBinding.tvChargingModeRemark.setText(String.format(getResources().getString(R.string.selectEnd_time),String.valueOf(TimeUtil.minuteToHours(deviceSetInfo.getChargeEndByTimeMax()))));
                }else{
                    viewBinding.tvChargingModeRemark.setText(String.format(getResources().getString(R.string.selectEnd_elect),String.valueOf(deviceSetInfo.getChargeEndByElectricityMax())));
                }
                viewBinding.tvChargingModeStatus.setText(type==1?getResources().getText(R.string.switch_open):getResources().getText(R.string.switch_close));
                viewBinding.tvMaxOutputElectric.setText(deviceSetInfo.getMaxOutputCurrent()+"A");
            }
        });
    }

    private void showRealInfo(final RealInfoDataBean realInfoDataBean){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                updateDeviceStatus(realInfoDataBean.isOnline(),realInfoDataBean.getConnectType(),realInfoDataBean.getBleState());
                // A reading with chargeStatus -1 keeps the last known state, so such a reading
                // does not reset the button.
                if(realInfoDataBean.getChargeStatus()!=-1){
                    chargeState=realInfoDataBean.getChargeStatus();
                }
                updateChargeState(chargeState);
                viewBinding.clElectricCurrent.tvData.setText(realInfoDataBean.getAmpere().getShowValue());
                viewBinding.clElectricCurrent.tvDataType.setText(getString(R.string.charge_electric_current,realInfoDataBean.getAmpere().getUnit()));
                viewBinding.clVoltage.tvData.setText(realInfoDataBean.getVoltage().getShowValue());
                viewBinding.clVoltage.tvDataType.setText(getString(R.string.charge_voltage,realInfoDataBean.getVoltage().getUnit()));
                viewBinding.clPower.tvData.setText(realInfoDataBean.getPower().getShowValue());
                viewBinding.clPower.tvDataType.setText(getString(R.string.charge_power,realInfoDataBean.getPower().getUnit()));
                viewBinding.clBattery.tvData.setText(realInfoDataBean.getElectricity().getShowValue());
                viewBinding.clBattery.tvDataType.setText(getString(R.string.charge_battery,realInfoDataBean.getElectricity().getUnit()));
                // Duration is formatted from its raw value cast to int, not from a display string.
                viewBinding.clTime.tvData.setText(TimeUtil.getHourAndMinuteAndSecond((int)realInfoDataBean.getDuration().getValue()));
                viewBinding.clTemperature.tvData.setText(realInfoDataBean.getTemperature().getShowValue());
                viewBinding.clTemperature.tvDataType.setText(getString(R.string.charge_temperature,realInfoDataBean.getTemperature().getUnit()));
            }
        });
    }

    /**
     * connectType 1 is BLE, and only ConnectSuccess or MTUSuccess count as connected. The
     * reconnect link appears for every other state except Connecting. Any other type describes an
     * HTTP link: isOnline becomes HTTP status 1 or 0, and the BLE icon and reconnect link are
     * hidden.
     */
    private void updateDeviceStatus(boolean isOnline,int connectType,BleState bleState){
        if(connectType==1){
            // A connection attempt, such as the one reconnect starts under its loading dialog,
            // has ended.
            if(lastBleState==BleState.Connecting&&bleState!=BleState.Connecting){
                dismissDialog();
            }
            // This must be saved after the comparison above, so the next call compares against
            // this state.
            lastBleState=bleState;
            deviceOnline.setBleStatus(bleState);
            if(bleState==BleState.ConnectSuccess||bleState==BleState.MTUSuccess){
                viewBinding.tvBleStatus.setText(R.string.ConnectSuccess);
                Drawable bleDrawable = getResources().getDrawable(R.mipmap.ic_ble_on);
                bleDrawable.setBounds(0, 0, bleDrawable.getMinimumWidth(), bleDrawable.getMinimumHeight());
                viewBinding.tvBleStatus.setCompoundDrawables(bleDrawable, null, null, null);
                viewBinding.tvBleReconnect.setVisibility(View.GONE);
            }else{
                Drawable bleDrawable = getResources().getDrawable(R.mipmap.ic_ble_off);
                bleDrawable.setBounds(0, 0, bleDrawable.getMinimumWidth(), bleDrawable.getMinimumHeight());
                viewBinding.tvBleStatus.setCompoundDrawables(bleDrawable, null, null, null);
                viewBinding.tvBleReconnect.setVisibility(bleState==BleState.Connecting?View.GONE:View.VISIBLE);
                // A BLE state other than these three leaves the previous status text in place.
                if(bleState==BleState.Connecting){
                    viewBinding.tvBleStatus.setText(R.string.Connecting);
                }else if(bleState==BleState.ConnectFail){
                    viewBinding.tvBleStatus.setText(R.string.ConnectFail);
                }else if(bleState==BleState.BleOFF){
                    viewBinding.tvBleStatus.setText(R.string.BLEDisConnect);
                }
            }
        }else{
            deviceOnline.setHttpStatus(isOnline?1:0);
            viewBinding.tvBleStatus.setText(getResources().getString(isOnline?R.string.device_online:R.string.device_offline));
            viewBinding.tvBleStatus.setCompoundDrawables(null, null, null, null);
            viewBinding.tvBleReconnect.setVisibility(View.GONE);
        }
    }

    /**
     * This holds the last settings loaded and stays null until loadDbSetting finds some.
     * showSettingInfo is posted only after it is set.
     */
    private DeviceSetInfo deviceSetInfo;
    // The link state this screen showed last.
    private BleState lastBleState;
}
