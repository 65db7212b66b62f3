/*
 * Shows and edits the settings of one portable power device, identified by deviceId and mac. On
 * create it asks PW1200ActionTools for the device settings; when that call ends, with or without
 * error, it reads PW1200DeviceSetInfo and DeviceInfo from CemDB and fills the screen. Pickers, the
 * sound switch and input dialogs lead to set* methods whose Rx calls run on the database executor.
 * Results arrive on an io thread and are moved to the UI thread, where the label and the cached
 * deviceSetInfo change only on a successful true result. Renaming and removal go through
 * DeviceActionManager instead and come back as DownResult events on EventBus, which actionResult
 * filters by deviceId.
 */
package com.norribex.smartpower.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norribex.cembasemodule.BaseActivity;
import com.norribex.cembasemodule.tools.ActionResult;
import com.norribex.evblesdk.ble.EVBleSDK;
import com.norribex.smartdb.CemDB;
import com.norribex.smartdb.table.DeviceInfo;
import com.norribex.smartdb.table.PW1200DeviceSetInfo;
import com.norribex.smartpower.Observer.ActionBaseObserver;
import com.norribex.smartpower.R;
import com.norribex.smartpower.TextWatcher.InputFilterMinMax;
import com.norribex.smartpower.base.PowerApplication;
import com.norribex.smartpower.bean.DataUnitInfo;
import com.norribex.smartpower.databinding.ActivityOutPowerSetBinding;
import com.norribex.smartpower.event.DownResult;
import com.norribex.smartpower.event.RequestAction;
import com.norribex.smartpower.exception.ActionResultException;
import com.norribex.smartpower.powerEnum.CommunicationEnum;
import com.norribex.smartpower.powerEnum.TempEnum;
import com.norribex.smartpower.tools.DeviceActionManager;
import com.norribex.smartpower.tools.DeviceSyncTools;
import com.norribex.smartpower.tools.PW1200ActionTools;
import com.norribex.smartpower.tools.ThreePoolManager;
import com.norribex.smartpower.tools.TimeUtil;
import com.norribex.smartpower.view.InputDialog;
import com.norribex.smartpower.view.ThreePickerDialog;
import com.norribex.smartpower.view.TipsDialog;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.schedulers.Schedulers;

/**
 * 户外台电设置
 */
public class OutPowerSetActivity extends BaseActivity<ActivityOutPowerSetBinding> implements View.OnClickListener, SwitchButton.OnCheckedChangeListener {
    /**
     * Filled from the "deviceId" intent extra before use. It keys the database reads, the settings
     * commands and removal, and filters incoming DownResult events.
     */
    public String deviceId;
    /**
     * Starts as an empty string until the "mac" extra is injected. It is passed with deviceId to
     * the PW1200ActionTools commands and checked for a live BLE connection before Wi-Fi setup.
     */
    public String mac="";

    /**
     * Loaded from CemDB in showSettingInfo and null until then. It stays null if no row exists.
     * setDeviceNickName checks it before sending a rename.
     */
    private DeviceInfo deviceInfo;
    /**
     * Local copy of the device settings. The set* methods update it after the device confirms, so
     * pickers reopen on the new value without a reload. It is null-checked before each read or
     * write in the setters and pickers.
     */
    private PW1200DeviceSetInfo deviceSetInfo;

    private InputDialog mInputDialog;
    /**
     * Shared by the four value rows. Its data, selected index and title are replaced each time
     * showThreePickerDialog opens it for a row.
     */
    private ThreePickerDialog<DataUnitInfo> threePickerValueDialog;
    private ThreePickerDialog<TempEnum> threePickerTempDialog;
    private TipsDialog mTipsDialog;

    /**
     * Option lists for the pickers, built once in initSelectList. In the time lists a value of -1
     * marks the customize entry, which opens a number input instead, and 0 marks never close.
     */
    private List<DataUnitInfo> acList;
    private List<DataUnitInfo> electricCurrentList;
    private List<DataUnitInfo> standbyTimeList;
    private List<DataUnitInfo> screenTimeList;
    private List<TempEnum> tempList;

    /**
     * Kept so that actionResult can show and store the name once the DeviceSet event reports
     * success, since the event itself does not carry the name.
     */
    private String inputDeviceName;//临时保存用户输入的设备名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftTitle(R.string.set);
        // The request is asynchronous, so the rows fill later, when showSettingInfo runs. The
        // listeners attached below are live before then.
        getDeviceSettingInfo();

        viewBinding.setDeviceName.setOnClickListener(this);
        viewBinding.acChargingView.setOnClickListener(this);
        viewBinding.vehicleChargingView.setOnClickListener(this);
        viewBinding.setStandbyTimeView.setOnClickListener(this);
        viewBinding.setScreenTimeView.setOnClickListener(this);
        viewBinding.firmwareView.setOnClickListener(this);
        viewBinding.setTempUnit.setOnClickListener(this);
        viewBinding.switchSound.setOnCheckedChangeListener(this);
        viewBinding.removeDevice.setOnClickListener(this);
        viewBinding.configWifi.setOnClickListener(this);

        // Must run before any picker opens, because showThreePickerDialog and getSelectIndex read
        // these lists.
        initSelectList();
        // Registering here lets actionResult receive DownResult events. onDestroy unregisters, so
        // no events are delivered to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onMenuClick(MenuItem menuItem) {

    }

    /**
     * Returning 0 inflates no right menu, so onMenuClick has nothing to handle.
     */
    @Override
    protected int inflateRightMenu() {
        return 0;
    }

    private void initSelectList(){
        acList = new ArrayList<>();
        // Nine AC options from 200 to 1000 in steps of 100. For example, i=2 gives value 200 with
        // unit "w" and label "200".
        for (int i=2;i<=10;i++){
            acList.add(new DataUnitInfo(100*i,"w",""+100*i));
        }

        electricCurrentList = new ArrayList<>();
        electricCurrentList.add(new DataUnitInfo(4,"A","4"));
        electricCurrentList.add(new DataUnitInfo(6,"A","6"));
        electricCurrentList.add(new DataUnitInfo(8,"A","8"));

        standbyTimeList = new ArrayList<>();
        // Values are in minutes and the label is in the shown unit, so value 60 reads as 1 hour.
        // setStandbyTime sends the value, not the label.
        standbyTimeList.add(new DataUnitInfo(10,getString(R.string.minute),"10"));
        standbyTimeList.add(new DataUnitInfo(30,getString(R.string.minute),"30"));
        standbyTimeList.add(new DataUnitInfo(60,getString(R.string.hour),"1"));
        standbyTimeList.add(new DataUnitInfo(120,getString(R.string.hour),"2"));
        standbyTimeList.add(new DataUnitInfo(360,getString(R.string.hour),"6"));
        // 0 stands for never close and -1 for customize. okClick opens the number input when -1 is
        // picked.
        standbyTimeList.add(new DataUnitInfo(0,"",getString(R.string.neverClose)));
        standbyTimeList.add(new DataUnitInfo(-1,"",getString(R.string.customize)));

        screenTimeList = new ArrayList<>();
        // Screen-off values are in seconds. For example, 300 is labelled 5 with the minute unit,
        // and 3600 is labelled 1 with the hour unit.
        screenTimeList.add(new DataUnitInfo(10,getString(R.string.second),"10"));
        screenTimeList.add(new DataUnitInfo(30,getString(R.string.second),"30"));
        screenTimeList.add(new DataUnitInfo(60,getString(R.string.minute),"1"));
        screenTimeList.add(new DataUnitInfo(300,getString(R.string.minute),"5"));
        screenTimeList.add(new DataUnitInfo(600,getString(R.string.minute),"10"));
        screenTimeList.add(new DataUnitInfo(3600,getString(R.string.hour),"1"));
        screenTimeList.add(new DataUnitInfo(0,"",getString(R.string.neverClose)));
        screenTimeList.add(new DataUnitInfo(-1,"",getString(R.string.customize)));

        tempList = new ArrayList<>();
        tempList.add(TempEnum.Temp_C);
        tempList.add(TempEnum.Temp_F);
    }

    /**
     * 获取设备设置信息
     */
    private void getDeviceSettingInfo(){
        showLoadingDialog();
        // The fetch runs on the database executor and the observer on an io thread, so
        // showSettingInfo has to move to the UI thread itself. Both the error path and completion
        // call showSettingInfo, so the loading dialog is dismissed either way.
        PW1200ActionTools.getInstance().getPWDeviceSettings(deviceId,mac, CommunicationEnum.NONE)
                .subscribeOn(Schedulers.from(ThreePoolManager.getInstance().getDbThreadExecutor()))
                .observeOn(Schedulers.io())
                .subscribe(new ActionBaseObserver<ActionResult<PW1200DeviceSetInfo>>() {
                    @Override
                    public void onActionError(ActionResultException e) {
                        showSettingInfo();
                        showToast(e.getMsg());
                    }

                    @Override
                    public void onCompleted() {
                        showSettingInfo();
                    }

                    // The emitted result is ignored. The screen is filled from CemDB in
                    // onCompleted or onActionError instead.
                    @Override
                    public void onNext(ActionResult<PW1200DeviceSetInfo> booleanActionResult) {
                    }
                });
    }

    private void showSettingInfo(){
        // Both records are read on the calling background thread, and views are touched only
        // inside runOnUiThread.
        String userId = HealthNetConfig.getInstance().getUserID();
        deviceSetInfo = CemDB.getInstance().getPW1200DeviceSetInfo(userId,deviceId);
        deviceInfo = CemDB.getInstance().getDeviceInfo(userId,deviceId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The loading dialog closes even when either record is missing; in that case the
                // rows keep their previous text.
                dismissDialog();
                if (deviceInfo != null && deviceSetInfo!=null){
                    viewBinding.tvName.setText(deviceInfo.getDeviceName());
                    viewBinding.tvAcValue.setText(deviceSetInfo.getAcAmpereMax()+"w");
                    viewBinding.tvVehicleValue.setText(deviceSetInfo.getEnergyAmpereMax()+"A");
                    // The listener is detached while the stored state is applied, so setChecked
                    // does not fire onCheckedChanged and send a sound command back to the device.
                    // It is reattached after 100 ms.
                    viewBinding.switchSound.setOnCheckedChangeListener(null);
                    viewBinding.switchSound.setChecked(deviceSetInfo.getButtonSound()==1);
                    viewBinding.switchSound.postDelayed(()->{
                        viewBinding.switchSound.setOnCheckedChangeListener(OutPowerSetActivity.this);
                    },100);
                    // Standby time is stored in minutes and screen-off time in seconds, the same
                    // units as the picker values. TimeUtil turns each into a label.
                    viewBinding.tvStandbyTime.setText(TimeUtil.formatStandbyTime(PowerApplication.getmContext(),deviceSetInfo.getStandbyTime()));
                    viewBinding.tvScreenTime.setText(TimeUtil.formatScreenOffTime(PowerApplication.getmContext(),deviceSetInfo.getScreenOffTime()));
                    viewBinding.tvTempUnit.setText(TempEnum.valueOfType(deviceSetInfo.getTempEnumType()).getUnit());
                }
            }
        });
    }

    /**
     * Wraps showSnackBar in runOnUiThread so the io-thread observers can call it.
     */
    private void showToast(String msg){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSnackBar(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.setDeviceName: //设置设备名称
                showInputDialog(v);
                break;
            case R.id.acChargingView: //交流电设置
            case R.id.vehicleChargingView://电动车充电
            case R.id.setStandbyTimeView://待机时间
            case R.id.setScreenTimeView://屏幕熄灭时间
                showThreePickerDialog(v);
                break;
            case R.id.configWifi:
                // Wi-Fi setup needs an active BLE connection to this mac. Without one, only a
                // message is shown and nothing is started.
                if (!EVBleSDK.getInstance().isConnected(mac)){
                    showToast(getString(R.string.FailedConnect_ED));
                    return;
                }
                // The route is resolved by hand with LogisticsCenter.completion. A plain Intent
                // carrying the postcard's extras (pageType 719) is then started from this
                // activity.
                Postcard postcard = ARouter.getInstance().build("/app/add_device_activity").withInt("pageType", 719);
                LogisticsCenter.completion(postcard);
                Intent intent2=new Intent(this, postcard.getDestination());
                intent2.putExtras(postcard.getExtras());
                startActivity(intent2);
                break;
            case R.id.removeDevice://删除设备
                removeDevice();
                break;
            case R.id.setTempUnit://切换温度单位
                showTempUnitDialog();
                break;
            case R.id.firmwareView://固件升级
                // Same hand-built routing, passing this device's id to the firmware screen, which
                // is started with request code 200.
                Postcard postcard1 = ARouter.getInstance().build("/app/update_firmware_activity").withString("deviceId",deviceId);
                LogisticsCenter.completion(postcard1);
                Intent intent1=new Intent(this, postcard1.getDestination());
                intent1.putExtras(postcard1.getExtras());
                startActivityForResult(intent1,200);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 删除设备
     */
    private void removeDevice(){
        // The tips dialog is created once and reused. The callback is set again on each call and
        // replaces the previous one.
        if (mTipsDialog == null){
            mTipsDialog = new TipsDialog(this);
        }
        mTipsDialog.showDialog(getString(R.string.deleteDevice),getString(R.string.deleteDeviceTips),getString(R.string.cancel),getString(R.string.delete));
        mTipsDialog.setOnClickCallback(new TipsDialog.OnClickCallback() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                // Removal is reported asynchronously as a RemoveDevice DownResult. actionResult
                // dismisses this loading dialog when that event arrives.
                showLoadingDialog();
                DeviceActionManager.getInstance().removeDevice(deviceId,RequestAction.RemoveDevice);
            }
        });
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // A user toggle sends the new state at once. Changes made in code avoid this by detaching
        // the listener before calling setChecked.
        setButtonSound(viewBinding.switchSound.isChecked());
    }

    /**
     * 显示输入框
     * @param view
     */
    private void showInputDialog(View view){
        // One InputDialog serves three modes. Each branch sets its own title, length limit,
        // callback and input type before the user types.
        if (mInputDialog == null){
            mInputDialog = new InputDialog(this);
        }
        if (view == viewBinding.setDeviceName) {
            // Prefilled with the current name and limited to 20 characters. Confirming passes the
            // text to setDeviceNickName.
            mInputDialog.showDialog(getString(R.string.deviceAlias), viewBinding.tvName.getText().toString(), 20,
                    getString(R.string.inputDeviceAlias), getString(R.string.cancel), getString(R.string.sure));
            mInputDialog.setOnClickCallback(new InputDialog.OnClickCallback() {
                @Override
                public void onClick(String content) {
                    setDeviceNickName(content);
                }
            });
            mInputDialog.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (view == viewBinding.setStandbyTimeView){
            // Custom standby input with a length of 5 and InputFilterMinMax bounds of 0 and 3600.
            mInputDialog.showDialog(getString(R.string.deviceStandbyTime), null, 5,
                    getString(R.string.standbyTimeTips), getString(R.string.cancel), getString(R.string.sure));
            mInputDialog.setOnClickCallback(new InputDialog.OnClickCallback() {
                @Override
                public void onClick(String content) {
                    int stime = checkTimeInput(content);
                    // Accepts 10 and above. For example, 5 shows an error and 45 sets 45 minutes.
                    // The -1 that checkTimeInput returns for bad input also falls below 10 and is
                    // rejected here.
                    if (stime >= 10) {
                        setStandbyTime(stime);
                    } else {
                        showToast(getString(R.string.inputTimeError));
                    }
                }
            });
            mInputDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
            mInputDialog.setFilters(new InputFilterMinMax("0","3600"));
        } else if (view == viewBinding.setScreenTimeView){
            mInputDialog.showDialog(getString(R.string.screenTime), null, 5,
                    getString(R.string.screenTimeTips), getString(R.string.cancel), getString(R.string.sure));
            mInputDialog.setOnClickCallback(new InputDialog.OnClickCallback() {
                @Override
                public void onClick(String content) {
                    int ptime = checkTimeInput(content);
                    // Strictly greater than 10. For example, 11 is sent as 11 seconds, while 10
                    // and the -1 error value show an error.
                    if (ptime > 10) {
                        setScreenOfTime(ptime);
                    } else {
                        showToast(getString(R.string.inputTimeError));
                    }
                }
            });
            mInputDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
            mInputDialog.setFilters(new InputFilterMinMax("0","3600"));
        }
    }

    /**
     * 检查时间输入内容是否为空，是否为数字
     * @param content
     * @return
     */
    private int checkTimeInput(String content){
        // Returns -1 as an error value after showing a message, for empty or unparsable text.
        // Callers reject anything below their minimum. Text such as "12a", or a number beyond int
        // range, throws and lands in the catch.
        if (TextUtils.isEmpty(content)){
            showToast(getString(R.string.inputEmpty));
            return -1;
        }
        try {
            int time = Integer.valueOf(content);
            return time;
        } catch (Exception e){
            showToast(getString(R.string.inputTimeError));
            return -1;
        }
    }

    /**
     * 显示三级选择弹框
     * @param v
     */
    private void showThreePickerDialog(View v){
        // Dismissed first so reopening from a different row starts fresh. Data, selection and
        // title are all set before show.
        if (threePickerValueDialog == null){
            threePickerValueDialog = new ThreePickerDialog<>(this);
        }
        threePickerValueDialog.dismiss();
        threePickerValueDialog.setCancelable(true);
        String title = null;
        switch (v.getId()){
            case R.id.acChargingView:
                title = getString(R.string.acChargingCurrent);
                threePickerValueDialog.setData(acList);
                if (deviceSetInfo!=null) {
                    // getSelectIndex maps the stored value to its list position, so the picker
                    // opens on the current setting.
                    threePickerValueDialog.setSelect1Index(getSelectIndex(deviceSetInfo.getAcAmpereMax(),v.getId()));
                }
                break;
            case R.id.vehicleChargingView:
                title = getString(R.string.vehicleChargingCurrent);
                threePickerValueDialog.setData(electricCurrentList);
                if (deviceSetInfo!=null) {
                    threePickerValueDialog.setSelect1Index(getSelectIndex(deviceSetInfo.getEnergyAmpereMax(),v.getId()));
                }
                break;
            case R.id.setStandbyTimeView:
                title = getString(R.string.deviceStandbyTime);
                threePickerValueDialog.setData(standbyTimeList);
                if (deviceSetInfo!=null) {
                    threePickerValueDialog.setSelect1Index(getSelectIndex(deviceSetInfo.getStandbyTime(),v.getId()));
                }
                break;
            case R.id.setScreenTimeView:
                title = getString(R.string.screenTime);
                threePickerValueDialog.setData(screenTimeList);
                if (deviceSetInfo!=null){
                    threePickerValueDialog.setSelect1Index(getSelectIndex(deviceSetInfo.getScreenOffTime(),v.getId()));
                }
                break;
        }
        threePickerValueDialog.show(title, new ThreePickerDialog.OKCallback<DataUnitInfo>() {
            @Override
            public void cancelClick() {

            }

            @Override
            public void okClick(int index1, int index2, int index3, DataUnitInfo selectData1, DataUnitInfo selectData2, DataUnitInfo selectData3) {
                // -1 marks the customize row. Instead of sending a value, it opens the matching
                // number input for the same view.
                if (selectData1.getValue() == -1){
                    showInputDialog(v);
                } else {
                    switch (v.getId()){
                        case R.id.acChargingView:
                            // The selected option is passed whole so the setter can use both its
                            // value for the command and its text for the label.
                            setAcPowerMax(selectData1);
                            break;
                        case R.id.vehicleChargingView:
                            setMaxElectricEnergy(selectData1);
                            break;
                        case R.id.setStandbyTimeView:
                            setStandbyTime((int) selectData1.getValue());
                            break;
                        case R.id.setScreenTimeView:
                            setScreenOfTime((int)selectData1.getValue());
                            break;
                    }
                }
            }
        });
    }

    /**
     * 温度单位选择弹框
     */
    private void showTempUnitDialog(){
        if (threePickerTempDialog == null){
            threePickerTempDialog = new ThreePickerDialog<>(this);
        }
        threePickerTempDialog.dismiss();
        threePickerTempDialog.setCancelable(true);
        threePickerTempDialog.setData(tempList);
        threePickerTempDialog.setSelect1Index(getTempUnitSelectIndex());
        String title = getString(R.string.temperatureUnit);
        threePickerTempDialog.show(title, new ThreePickerDialog.OKCallback<TempEnum>() {
            @Override
            public void okClick(int index1, int index2, int index3, TempEnum selectData1, TempEnum selectData2, TempEnum selectData3) {
                // Sends only when the chosen unit differs from the stored one, or when there are
                // no loaded settings to compare against.
                if (deviceSetInfo == null || selectData1.getType() != deviceSetInfo.getTempEnumType()){
                    setTempUnit(selectData1);
                }
            }

            @Override
            public void cancelClick() {

            }
        });
    }

    /**
     * 获取温度选择框当前显示的单位
     * @return
     */
    private int getTempUnitSelectIndex(){
        // Uses index 0 until deviceSetInfo is loaded. A type not found in tempList falls back to index 0.
        if (deviceSetInfo == null) return 0;
        // Maps the stored type back to its enum so the matching position in tempList can be found.
        TempEnum te = TempEnum.valueOfType(deviceSetInfo.getTempEnumType());
        for (int i=0 ; i<tempList.size(); i++){
            if (te == tempList.get(i)){
                return i;
            }
        }
        return 0;
    }

    /**
     * Compares values as exact floats against the options. A stored value not in the list, such as
     * a custom 45-minute standby, returns 0, so the picker opens on the first entry. An unknown
     * viewId also returns 0.
     */
    private int getSelectIndex(float value, int viewId){
        switch (viewId){
            case R.id.acChargingView:
                for (int i=0 ;i<acList.size();i++){
                    if (acList.get(i).getValue() == value){
                        return i;
                    }
                }
                break;
            case R.id.vehicleChargingView:
                for (int i=0 ;i<electricCurrentList.size();i++){
                    if (electricCurrentList.get(i).getValue() == value){
                        return i;
                    }
                }
                break;
            case R.id.setStandbyTimeView:
                for (int i=0 ;i<standbyTimeList.size();i++){
                    if (standbyTimeList.get(i).getValue() == value){
                        return i;
                    }
                }
                break;
            case R.id.setScreenTimeView:
                for (int i=0 ;i<screenTimeList.size();i++){
                    if (screenTimeList.get(i).getValue() == value){
                        return i;
                    }
                }
                break;
        }
        return 0;
    }

    private void setDeviceNickName(String content){
        // The name is stored before sending so actionResult can apply it on success. Empty text
        // shows a hint and sends nothing. A missing deviceInfo skips the request without a
        // message.
        inputDeviceName = content;
        if (!TextUtils.isEmpty(content)) {
            if (deviceInfo == null) return;
            showLoadingDialog();
            //修改设备信息
            DeviceActionManager.getInstance().deviceSet(deviceInfo.getDeviceId()
                    , inputDeviceName, deviceInfo.getSiteName(), RequestAction.DeviceSet);
        } else {
            Toast.makeText(this, R.string.inputDeviceAlias,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 设置最大交流输出功率
     */
    private void setAcPowerMax(DataUnitInfo dataUnitInfo) {
        showLoadingDialog();
        // The value is narrowed to short for the command. The listed options, up to 1000, fit.
        PW1200ActionTools.getInstance().setAcPowerMax(deviceId, mac, (short) dataUnitInfo.getValue(), CommunicationEnum.NONE)
                .subscribeOn(Schedulers.from(ThreePoolManager.getInstance().getDbThreadExecutor()))
                .observeOn(Schedulers.io()).subscribe(new ActionBaseObserver<ActionResult<Boolean>>() {
            @Override
            public void onActionError(ActionResultException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        showToast(e.getMsg());
                    }
                });
            }

            @Override
            public void onCompleted() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onNext(ActionResult<Boolean> booleanActionResult) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a successful result that carries true updates the label and the
                        // cached settings. Otherwise the message is shown and the old label stays.
                        // The loading dialog is closed by onCompleted or onActionError, not here.
                        if (booleanActionResult.isSuccess() && booleanActionResult.getData()){
                            if (deviceSetInfo != null) deviceSetInfo.setAcAmpereMax((int)dataUnitInfo.getValue());
                            viewBinding.tvAcValue.setText(dataUnitInfo.toString());
                        } else {
                            showToast(booleanActionResult.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * 设置最大电流
     */
    private void setMaxElectricEnergy(DataUnitInfo dataUnitInfo) {
        showLoadingDialog();
        // Same flow as setAcPowerMax, for the vehicle charging current in amperes (4, 6 or 8).
        PW1200ActionTools.getInstance().setMaxElectricEnergy(deviceId, mac, (short) dataUnitInfo.getValue(), CommunicationEnum.NONE)
                .subscribeOn(Schedulers.from(ThreePoolManager.getInstance().getDbThreadExecutor()))
                .observeOn(Schedulers.io()).subscribe(new ActionBaseObserver<ActionResult<Boolean>>() {
            @Override
            public void onActionError(ActionResultException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        showToast(e.getMsg());
                    }
                });
            }

            @Override
            public void onCompleted() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onNext(ActionResult<Boolean> booleanActionResult) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (booleanActionResult.isSuccess() && booleanActionResult.getData()){
                            if (deviceSetInfo != null) deviceSetInfo.setEnergyAmpereMax((int)dataUnitInfo.getValue());
                            viewBinding.tvVehicleValue.setText(dataUnitInfo.toString());
                        } else {
                            showToast(booleanActionResult.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * 设置按键声音
     *
     * @param enable 是否开启声音 true-开启， false:关闭
     */
    private void setButtonSound(final boolean enable) {
        showLoadingDialog();
        // Sends the state the switch already shows. The cached setting changes only after the
        // device confirms.
        PW1200ActionTools.getInstance().setButtonSound(deviceId, mac, enable, CommunicationEnum.NONE)
                .subscribeOn(Schedulers.from(ThreePoolManager.getInstance().getDbThreadExecutor()))
                .observeOn(Schedulers.io()).subscribe(new ActionBaseObserver<ActionResult<Boolean>>() {
            @Override
            public void onActionError(ActionResultException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        showToast(e.getMsg());
                    }
                });
            }

            @Override
            public void onCompleted() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onNext(ActionResult<Boolean> booleanActionResult) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (booleanActionResult.isSuccess() && booleanActionResult.getData()){
                            // Stored as 1 for on and 0 for off. This matches how showSettingInfo
                            // reads getButtonSound()==1.
                            if (deviceSetInfo != null) deviceSetInfo.setButtonSound(enable?1:0);
                        } else {
                            // On failure the switch is flipped back using the same detach, set and
                            // delayed reattach as showSettingInfo. This stops onCheckedChanged
                            // from sending a second command.
                            viewBinding.switchSound.setOnCheckedChangeListener(null);
                            viewBinding.switchSound.setChecked(!viewBinding.switchSound.isChecked());
                            viewBinding.switchSound.postDelayed(()->{
                                viewBinding.switchSound.setOnCheckedChangeListener(OutPowerSetActivity.this);
                            },100);
                            showToast(booleanActionResult.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * 设置待机时间
     *
     * @param minute 待机时间（分钟）
     */
    private void setStandbyTime(final int minute) {
        showLoadingDialog();
        // minute is narrowed to short. Picker values up to 360 and typed values up to 3600 fit.
        PW1200ActionTools.getInstance().setStandby(deviceId, mac, (short) minute, CommunicationEnum.NONE)
                .subscribeOn(Schedulers.from(ThreePoolManager.getInstance().getDbThreadExecutor()))
                .observeOn(Schedulers.io()).subscribe(new ActionBaseObserver<ActionResult<Boolean>>() {
            @Override
            public void onActionError(ActionResultException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        showToast(e.getMsg());
                    }
                });
            }

            @Override
            public void onCompleted() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onNext(ActionResult<Boolean> booleanActionResult) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (booleanActionResult.isSuccess() && booleanActionResult.getData()){
                            // The label is rebuilt from the sent minute value, not from the picker
                            // text, so a custom value shows the same way as a preset.
                            viewBinding.tvStandbyTime.setText(TimeUtil.formatStandbyTime(PowerApplication.getmContext(),minute));
                            if (deviceSetInfo != null) deviceSetInfo.setStandbyTime(minute);
                        } else {
                            showToast(booleanActionResult.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * 设置息屏时间
     *
     * @param second 息屏时间(秒) 0 永不息屏 ， >10  息屏时间
     */
    private void setScreenOfTime(final int second) {
        showLoadingDialog();
        // second is narrowed to short. 0 is the picker's never-close entry, and a positive value
        // is a delay in seconds.
        PW1200ActionTools.getInstance().setOffScreen(deviceId, mac, (short) second, CommunicationEnum.NONE)
                .subscribeOn(Schedulers.from(ThreePoolManager.getInstance().getDbThreadExecutor()))
                .observeOn(Schedulers.io()).subscribe(new ActionBaseObserver<ActionResult<Boolean>>() {
            @Override
            public void onActionError(ActionResultException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        showToast(e.getMsg());
                    }
                });
            }

            @Override
            public void onCompleted() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onNext(ActionResult<Boolean> booleanActionResult) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (booleanActionResult.isSuccess() && booleanActionResult.getData()){
                            // Rebuilt from the sent seconds, so a custom 45 is formatted the same
                            // way as a preset.
                            viewBinding.tvScreenTime.setText(TimeUtil.formatScreenOffTime(PowerApplication.getmContext(),second));
                            if (deviceSetInfo != null) deviceSetInfo.setScreenOffTime(second);
                        } else {
                            showToast(booleanActionResult.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * 切换温度单位
     */
    private void setTempUnit(TempEnum tempEnum){
        showLoadingDialog();
        // Unlike the other setters, this call takes no mac or communication mode, only deviceId
        // and the chosen unit.
        PW1200ActionTools.getInstance().setUserTempUnit(deviceId,tempEnum)
                .subscribeOn(Schedulers.from(ThreePoolManager.getInstance().getDbThreadExecutor()))
                .observeOn(Schedulers.io()).subscribe(new ActionBaseObserver<ActionResult<Boolean>>() {
            @Override
            public void onActionError(ActionResultException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        showToast(e.getMsg());
                    }
                });
            }

            @Override
            public void onCompleted() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onNext(ActionResult<Boolean> booleanActionResult) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (booleanActionResult.isSuccess() && booleanActionResult.getData()){
                            // The label shows the unit text and the cache keeps the numeric type.
                            // showTempUnitDialog compares against that type to decide whether to
                            // send.
                            viewBinding.tvTempUnit.setText(tempEnum.getUnit());
                            if (deviceSetInfo != null) deviceSetInfo.setTempEnumType(tempEnum.getType());
                        } else {
                            showToast(booleanActionResult.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * 接收请求结果
     * @param result
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void actionResult(DownResult result) {
        // Results for other device ids are ignored, so actions on another device do not close or
        // change this screen.
        if (!result.getRequestData().getDeviceId().equals(deviceId)){
            return;
        }
        switch (result.getRequestData().getRequestAction()){
            case RemoveDevice:
                dismissDialog();
                // After a successful removal, DeviceSyncTools resyncs the user's current device.
                // Its callback connects BLE to the id it receives, and the screen then closes.
                if (result.isSuccess()){
                    DeviceSyncTools.INSTANCE.launchSyncCurrentDevice(HealthNetConfig.getInstance().getUserID(), PowerApplication.getmContext(), new Function1<String, Unit>() {
                        @Override
                        public Unit invoke(String deviceId) {
                            EVBleSDK.getInstance().connectDevice(deviceId);
                            return null;
                        }
                    });
                    finish();
                }else {
                    showSnackBar(result.getMessage());
                }
                break;
            case DeviceSet:
                dismissDialog();
                if (result.isSuccess()){
                    // Applies the name kept in inputDeviceName to both the label and the cached
                    // DeviceInfo. A failed rename changes nothing and shows no message.
                    viewBinding.tvName.setText(inputDeviceName);
                    deviceInfo.setDeviceName(inputDeviceName);
                }
                break;
        }
    }
}
