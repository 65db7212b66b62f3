/*
 * Lets the user choose how charging on one charger ends: a full charge, a time limit or an energy
 * limit. Stored settings are read from the local database on an IO thread and drawn by
 * showChargeModeInfo. Each user change (switch, tab or picker) calls setChargeMode, which sends
 * chargeMode with a duration and an energy limit through EVElectricTools, then reloads the stored
 * settings to redraw. Charge-state events from EventBus set chargeState, which greys out controls
 * and blocks taps while charging. deviceId, mac and CommunicationType must hold their values
 * before onCreate, which reads them.
 */
package com.norribex.smartpower.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Lifecycle
import com.norribex.cembasemodule.BaseActivity
import com.norribex.cembasemodule.tools.ActionResult
import com.norribex.smartdb.CemDB
import com.norribex.smartdb.table.DeviceSetInfo
import com.norribex.smartpower.Observer.ActionBaseObserver
import com.norribex.smartpower.R
import com.norribex.smartpower.bean.EvDeviceConnectStatus
import com.norribex.smartpower.databinding.ActivityChargingModeSetBinding
import com.norribex.smartpower.event.DeviceChargeStateEvent
import com.norribex.smartpower.event.RequestAction
import com.norribex.smartpower.exception.ActionResultException
import com.norribex.smartpower.powerEnum.CommunicationEnum
import com.norribex.smartpower.tools.ChargeDeviceTools
import com.norribex.smartpower.tools.DeviceActionManager
import com.norribex.smartpower.tools.EVElectricTools
import com.norribex.smartpower.tools.ThreePoolManager
import com.norribex.smartpower.tools.TimeUtil
import com.norribex.smartpower.view.ThreePickerDialog
import com.example.cem.temyunhttp.config.HealthNetConfig
import com.suke.widget.SwitchButton
import com.velvonex.Tools.log
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ChargingModeSetActivity : BaseActivity<ActivityChargingModeSetBinding>(),
    SwitchButton.OnCheckedChangeListener, View.OnClickListener {

    //设备id
    @JvmField
    var deviceId = ""

    //设备mac
    @JvmField
    var mac = ""

    @JvmField
    var deviceOnline: EvDeviceConnectStatus? = null

    //通讯方式
    @JvmField
    var CommunicationType = 0

    /**
     * Derived once in onCreate from CommunicationType and passed to every setChargeMode request.
     */
    var communicationEnum: CommunicationEnum = CommunicationEnum.NONE

    /**
     * Picker dialogs are created on first use and reused, so each later show only resets the
     * selected row.
     */
    private var durationPickerDialog: ThreePickerDialog<String>? = null
    private var capacityPickerDialog: ThreePickerDialog<String>? = null
    /**
     * Main-looper handler that brings work back from background threads to the UI and delays
     * listener re-attachment and reloads; onDestroy clears all its pending callbacks.
     */
    private val mHandler = Handler(Looper.getMainLooper())


    /**
     * Ten entries, "10" to "100" in steps of 10, each followed by the capacity unit string.
     */
    private val capacityList: MutableList<String> = mutableListOf()
    /**
     * Hours "1" to "12" as plain numbers, used by the duration picker.
     */
    private val hourList: MutableList<String> = mutableListOf()


    /**
     * Last settings row read from the database; while it is null, the default limits below are
     * sent instead.
     */
    private var deviceSetInfo: DeviceSetInfo?=null

    //默认充电最大上限时间
    private val defaultMaxTime: Int = 60

    //默认充电最大上限电量
    private val defaultMaxElectricity: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLeftTitle(resources.getString(R.string.charge_mode_full))
        viewBinding.switchButton.setOnCheckedChangeListener(this)
        viewBinding.chargeDurationView.setOnClickListener(this)
        viewBinding.chargeCapacityView.setOnClickListener(this)
        viewBinding.timeLayout.setOnClickListener(this)
        viewBinding.electricityLayout.setOnClickListener(this)
        viewBinding.view1.setOnClickListener(this)


        // Read only here, so a later change to CommunicationType does not reach communicationEnum.
        communicationEnum = CommunicationEnum.getEnum(CommunicationType)
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this)
        // The time tab is shown until stored settings arrive.
        SelectTime(true)

        initData()
        loadDeviceInfoSet()
    }

    private fun initData() {
        for (i in 1..10) {
            capacityList.add("${(i * 10).toString()}${resources.getString(R.string.unit_capacity_Max)}")
        }
        for (i in 1..12) {
            hourList.add("$i")
        }
    }

    /**
     * 1 is full charge, 2 ends by time, 3 ends by energy, as set by the switch and the two tab
     * layouts.
     */
    private var chargeMode:Int = 1

    /**
     * Runs the database query on an IO thread, caches the row in deviceSetInfo and redraws on the
     * main thread; a null row leaves the screen unchanged.
     */
    private fun loadDeviceInfoSet() {
        Observable.create(Observable.OnSubscribe<DeviceSetInfo> {
            deviceSetInfo =
                CemDB.getInstance().getDeviceSetInfo(HealthNetConfig.getInstance().userID, deviceId)
            it.onNext(deviceSetInfo)
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { deviceSetInfo ->
                deviceSetInfo?.let { showChargeModeInfo(it) }
            }
    }

    /**
     * Shows the loading dialog and asks DeviceActionManager for the device's charging settings
     * under RequestAction.DeviceGetChargingSet.
     */
    private fun getRemoteChargingSetInfo() {
        showLoadingDialog(false)
        DeviceActionManager.getInstance()
            .deviceGetChargingSet(deviceId, RequestAction.DeviceGetChargingSet)
    }

    private fun showChargeModeInfo(deviceSetInfo: DeviceSetInfo) {
        val chargeMode = deviceSetInfo.chargeEndSwitch
        this.chargeMode = chargeMode
        // The listener is removed so the programmatic setChecked below does not fire
        // onCheckedChanged and send a new command back to the device.
        viewBinding.switchButton.setOnCheckedChangeListener(null)
        log.e("viewBinding.switchButton.isChecked :"+(chargeMode == 1))
        viewBinding.switchButton.setChecked(chargeMode == 1)
        // Mode 1 hides the tabs and limit rows; any other value shows them, with 2 selecting the
        // time row and every other value the energy row.
        if (chargeMode == 1) {
            //充满
            viewBinding.tabLayout.visibility = View.INVISIBLE
            viewBinding.timeViews.visibility = View.INVISIBLE
        } else {
            //按时间和电量
            viewBinding.tabLayout.visibility = View.VISIBLE
            viewBinding.timeViews.visibility = View.VISIBLE

            if (chargeMode == 2) {
                //充电时间
                viewBinding.timeView.visibility = View.VISIBLE
                viewBinding.electricityView.visibility = View.INVISIBLE
                viewBinding.chargeDurationView.visibility = View.VISIBLE
                viewBinding.chargeCapacityView.visibility = View.INVISIBLE
            } else {
                //充电电量
                viewBinding.timeView.visibility = View.INVISIBLE
                viewBinding.electricityView.visibility = View.VISIBLE
                viewBinding.chargeDurationView.visibility = View.INVISIBLE
                viewBinding.chargeCapacityView.visibility = View.VISIBLE
            }

            // Limit labels are redrawn only when not in full-charge mode.
            viewBinding.tvSelectCapacity.text =
                "${deviceSetInfo.chargeEndByElectricityMax}" + resources.getString(R.string.unit_capacity_Max)
            // chargeEndByTimeMax is kept in minutes (the duration picker multiplies hours by 60)
            // and converted here for display.
            viewBinding.tvSelectTime.text =
                "${TimeUtil.minuteToHours(deviceSetInfo.chargeEndByTimeMax)}" + resources.getString(R.string.hours_time)
        }
        // Re-attached after 100 ms so the check change from setChecked above is not handled as a
        // user action.
        mHandler.postDelayed(Runnable {
            viewBinding.switchButton.setOnCheckedChangeListener(this)
        }, 100)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun inflateRightMenu(): Int {
        return 0
    }

    override fun onMenuClick(menuItem: MenuItem) {
    }


    override fun onCheckedChanged(view: SwitchButton, isChecked: Boolean) {
        log.e("onCheckedChanged isChecked:" + isChecked)
        // On selects full charge (1); off always falls back to time mode (2), even if energy mode
        // was in use.
        chargeMode = if (isChecked) 1 else 2
        SelecMaxElect(isChecked)
        // Resends the stored limits, or defaults of 60 and 1 when none are stored, with the new
        // mode.
        setChargeMode(getChargeEndTime(deviceSetInfo),getChargeEndElectricity(deviceSetInfo))

    }


    /**
     * Sends the mode and both limits in one request, whichever mode is chosen. The result is
     * observed on the database executor, so every UI step is posted to the main handler.
     */
    private fun setChargeMode(duration: Int, electricity: Int) {
        showLoadingDialog()
        EVElectricTools.getInstance().setFullChargeMode(
            communicationEnum, deviceId, mac, chargeMode, duration, electricity
        ).subscribeOn(Schedulers.io()).observeOn(
            Schedulers.from(ThreePoolManager.getInstance().dbThreadExecutor)
        ).subscribe(object : ActionBaseObserver<ActionResult<Boolean>?>() {
            override fun onCompleted() {
                mHandler.post {
                    dismissDialog()
                }
            }

            // Reloads stored settings 100 ms later so the screen shows what was saved; the loading
            // dialog is left for onCompleted to dismiss.
            override fun onNext(t: ActionResult<Boolean>?) {
                mHandler.post {
                    mHandler.postDelayed({
                        loadDeviceInfoSet()
                    }, 100)
                    showSnackBar(t?.message)
                }
            }

            // On failure the screen is also reloaded, so controls already changed on screen (the
            // switch, the tabs) return to the stored state.
            override fun onActionError(e: ActionResultException?) {
                mHandler.post {
                    dismissDialog()
                    mHandler.postDelayed({
                        loadDeviceInfoSet()
                    }, 100)
                    showSnackBar(e?.msg)
                }
            }
        })
    }

    private fun showDurationDialog() {
        if (durationPickerDialog == null) {
            durationPickerDialog = ThreePickerDialog<String>(this).apply {
                setData(hourList)
            }
            durationPickerDialog?.setCancelable(true)
        }
        durationPickerDialog?.let {
            // The current label, such as "3" plus the hours unit, preselects the matching row;
            // gethours returns 0 (the "1" row) when nothing matches.
            val hourString = viewBinding.tvSelectTime.text.toString().trim { it <= ' ' }
            it.setSelect1Index(gethours(hourString, hourList))
        }
        durationPickerDialog?.show(getString(R.string.ChargeDuration),
            object : ThreePickerDialog.OKCallback<String> {
                override fun okClick(
                    select1Index: Int,
                    select2Index: Int,
                    select3Index: Int,
                    data1: String?,
                    data2: String?,
                    data3: String?
                ) {
                    // Hours become minutes: picking "3" sends 180.
                    var max_time=data1.toString().toInt()
                    max_time*=60
                    setChargeMode(max_time,getChargeEndElectricity(deviceSetInfo))
                }

                override fun cancelClick() {
                }
            })


    }

    private fun showCapacityDialog() {
        if (capacityPickerDialog == null) {
            capacityPickerDialog = ThreePickerDialog<String>(this).apply {
                setData(capacityList!!)
            }
            capacityPickerDialog?.setCancelable(true)
        }
        capacityPickerDialog?.let {
            // The whole label text is matched exactly against capacityList to preselect the row.
            val capacityString = viewBinding.tvSelectCapacity.text.toString().trim { it <= ' ' }
            it.setSelect1Index(getElect(capacityString, capacityList))
        }
        capacityPickerDialog?.show(getString(R.string.ChargeCapacity),
            object : ThreePickerDialog.OKCallback<String> {
                override fun okClick(
                    select1Index: Int,
                    select2Index: Int,
                    select3Index: Int,
                    data1: String?,
                    data2: String?,
                    data3: String?
                ) {
                    // 去掉末尾3个字符的单位，取数值

                    var StringBuffer_data = StringBuffer(data1)
                    // Stays "10" when the entry is shorter than 4 characters; otherwise the
                    // 3-character unit is cut off, so "50" plus a 3-character unit yields 50.
                    var max_Electricity="10"
                    if (StringBuffer_data.length>=4 )
                    {
                        max_Electricity=StringBuffer_data.delete(StringBuffer_data.length - 3, StringBuffer_data.length).toString()
                    }

                    setChargeMode(getChargeEndTime(deviceSetInfo),max_Electricity.toInt())
                }

                override fun cancelClick() {
                }
            })
    }


    /**
     * Drops the last two characters and compares the rest as an integer with each list entry: "5"
     * plus a 2-character unit gives 5 and returns index 4. Null, empty, shorter than 3 characters,
     * non-numeric or unmatched input returns 0.
     */
    private fun gethours(time: String?, hourList: MutableList<String>): Int {
        try {
            if (time != null) {
                if (time != "") {
                    if (time.length >= 3) {
                        // 去掉末尾2个字符的单位，取小时数
                        var StringBuffer_time = StringBuffer(time)
                        StringBuffer_time.delete(StringBuffer_time.length - 2, StringBuffer_time.length)

                        for (i in hourList.indices) {
                            if (StringBuffer_time.toString()
                                    .toInt() == hourList[i].toInt()) return i
                        }
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }


    /**
     * Returns the index of the entry equal to the whole label, or 0 for null, empty, shorter than
     * 4 characters or unmatched input; callers pass capacityList here.
     */
    private fun getElect(Electricity: String?, hourList: MutableList<String>): Int {
        try {
            if (Electricity != null) {
                if (Electricity != "") {
                    if (Electricity.length >= 4) {


                        for (i in hourList.indices) {
                            if (hourList[i] == Electricity) return i
                        }
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }


    override fun onClick(v: View) {
        // Every tap, including pickers and tab changes, is refused while chargeState counts as
        // charging.
        if (ChargeDeviceTools.isCharging(chargeState)) {
            showSnackBar(R.string.tips_oncharging_please_wait)
            return
        }
        when (v.id) {
            R.id.chargeDurationView -> {
                showDurationDialog()
            }
            R.id.chargeCapacityView -> {
                showCapacityDialog()
            }
            // Tab taps switch the visible rows first, then send the new mode with the current
            // stored limits.
            R.id.time_layout -> {
                SelectTime(true)
                chargeMode=2
                setChargeMode(getChargeEndTime(deviceSetInfo),getChargeEndElectricity(deviceSetInfo))
            }
            R.id.electricity_layout -> {
                SelectTime(false)
                chargeMode=3
                setChargeMode(getChargeEndTime(deviceSetInfo),getChargeEndElectricity(deviceSetInfo))
            }

        }
    }

    /**
     * Shows either the time row with the duration picker or the energy row with the capacity
     * picker; the other pair is made INVISIBLE, so its layout space is kept.
     */
    private fun SelectTime(byTime: Boolean) {
        if (byTime) {
            viewBinding.timeView.visibility = View.VISIBLE
            viewBinding.electricityView.visibility = View.INVISIBLE

            viewBinding.chargeDurationView.visibility = View.VISIBLE
            viewBinding.chargeCapacityView.visibility = View.INVISIBLE

        } else {
            viewBinding.timeView.visibility = View.INVISIBLE
            viewBinding.electricityView.visibility = View.VISIBLE

            viewBinding.chargeDurationView.visibility = View.INVISIBLE
            viewBinding.chargeCapacityView.visibility = View.VISIBLE

        }
    }

    /**
     * Full charge hides the tab bar and limit rows; otherwise both are shown.
     */
    private fun SelecMaxElect(fullCharge: Boolean) {
        if (fullCharge)//开启充满
        {
            viewBinding.tabLayout.visibility = View.INVISIBLE
            viewBinding.timeViews.visibility = View.INVISIBLE
        } else {
            viewBinding.tabLayout.visibility = View.VISIBLE
            viewBinding.timeViews.visibility = View.VISIBLE
        }
    }

    //充电最大时间
    private fun getChargeEndTime(deviceSetInfo: DeviceSetInfo?): Int {
        // A missing row or a stored 0 gives the default of 60 minutes.
        return if (deviceSetInfo != null && deviceSetInfo.chargeEndByTimeMax != 0) {
            deviceSetInfo.chargeEndByTimeMax
        } else defaultMaxTime
    }

    private fun getChargeEndElectricity(deviceSetInfo: DeviceSetInfo?): Int {
        // A missing row or a stored 0 gives the default of 1.
        return if (deviceSetInfo != null && deviceSetInfo.chargeEndByElectricityMax != 0) {
            deviceSetInfo.chargeEndByElectricityMax
        } else defaultMaxElectricity
    }

    /**
     * -1 until the first DeviceChargeStateEvent; ChargeDeviceTools.isCharging decides which values
     * count as charging.
     */
    private var chargeState: Int = -1

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventChargeState(event: DeviceChargeStateEvent) {
        chargeState = event.state
        // The event is acted on only once the activity is at least CREATED.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            switchViewClick()
        }
    }

    /**
     * While charging, disables the switch and greys three labels; otherwise re-enables it and
     * restores the normal colour. Tabs and pickers stay clickable here; onClick blocks them
     * instead.
     */
    private fun switchViewClick() {
        if (ChargeDeviceTools.isCharging(chargeState)) {
            viewBinding.switchButton.isEnabled = false
            viewBinding.tvLeft.setTextColor(
                resources.getColor(R.color.text_color_96A29D)
            )
            viewBinding.tvChargeCapacity.setTextColor(
                resources.getColor(R.color.text_color_96A29D)
            )
            viewBinding.tvChargeDuration.setTextColor(
                resources.getColor(R.color.text_color_96A29D)
            )
        } else {
            viewBinding.switchButton.isEnabled = true
            viewBinding.tvLeft.setTextColor(
                resources.getColor(R.color.text_color_333333)
            )
            viewBinding.tvChargeCapacity.setTextColor(
                resources.getColor(R.color.text_color_333333)
            )
            viewBinding.tvChargeDuration.setTextColor(
                resources.getColor(R.color.text_color_333333)
            )
        }
    }
}
