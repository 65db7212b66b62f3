/*
 * Shows and edits the settings of one charging device, identified by deviceId and mac. On init it
 * asks EVElectricTools for the device settings. When that request ends, it starts the charge-state
 * subscription and, for EV270 devices, fetches the swipe-card switch and card list. Every screen
 * refresh reads DeviceInfo and DeviceSetInfo from CemDB through loadDeviceInfoSet, not from those
 * responses. The last reported charge state, held in state, gates the click handlers that open the
 * timing, charge-mode, firmware and swipe-card screens or the output-current picker. Name, site
 * and removal requests go through DeviceActionManager and their outcomes return as EventBus
 * DownResult events, while the lifecycle callbacks stop and restart the charge-state subscription
 * and clear mCompositeSubscription.
 */
package com.norribex.smartpower.fragment

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.TextUtils
import com.norribex.cembasemodule.BaseVBFragment
import com.norribex.cembasemodule.tools.ActionResult
import com.norribex.evblesdk.ble.EVBleSDK
import com.norribex.smartdb.CemDB
import com.norribex.smartdb.table.DeviceInfo
import com.norribex.smartdb.table.DeviceSetInfo
import com.norribex.smartpower.Observer.ActionBaseObserver
import com.norribex.smartpower.R
import com.norribex.smartpower.bean.EvDeviceConnectStatus
import com.norribex.smartpower.databinding.FragmentElectricSetBinding
import com.norribex.smartpower.event.DeviceChargeStateEvent
import com.norribex.smartpower.event.DownResult
import com.norribex.smartpower.event.RequestAction
import com.norribex.smartpower.exception.ActionResultException
import com.norribex.smartpower.powerEnum.ChargeVoltageEnum
import com.norribex.smartpower.powerEnum.CommunicationEnum
import com.norribex.smartpower.tools.ChargeDeviceTools
import com.norribex.smartpower.tools.DeviceActionManager
import com.norribex.smartpower.tools.DeviceSyncTools
import com.norribex.smartpower.tools.EVElectricTools
import com.norribex.smartpower.tools.ThreePoolManager
import com.norribex.smartpower.tools.TimeUtil
import com.norribex.smartpower.tools.TimingCycleTool
import com.norribex.smartpower.view.InputDialog
import com.norribex.smartpower.view.ThreePickerDialog
import com.norribex.smartpower.view.TipsDialog
import com.example.cem.temyunhttp.config.HealthNetConfig
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.velvonex.Tools.log

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Implements View.OnClickListener itself so that one onClick switch serves every settings row
 * registered in initUI.
 */
class ElectricDeviceSetFragment :
    BaseVBFragment<FragmentElectricSetBinding>(),
    View.OnClickListener {

    /**
     * Filled from the fragment arguments by the ARouter injector and used as the key for every
     * CemDB lookup and device request here.
     */
    @JvmField
    var deviceId: String = ""

    /**
     * Checked with EVBleSDK.isConnected before most actions, and passed with deviceId to the
     * device requests.
     */
    @JvmField
    var mac: String = ""

    /**
     * Injected argument that is read into communicationEnum only in initUI, so changing it later
     * has no effect on the charge-state request.
     */
    @JvmField
    var CommunicationType: Int = 0

    /**
     * Passed on to the launched screens. When it is null, the click guards treat the device as
     * reachable even without Bluetooth.
     */
    @JvmField
    var deviceOnline: EvDeviceConnectStatus? = null


    /**
     * Overwritten on an io thread each time loadDeviceInfoSet reads the database.
     */
    private var deviceSetInfo: DeviceSetInfo? = null
    private var mTipsDialog: TipsDialog? = null
    private var mInputDialog: InputDialog? = null
    private var mVoltageDialog: ThreePickerDialog<ChargeVoltageEnum>? = null
    /**
     * Name and site sent with the last DeviceSet request. onEventDownResult shows and saves these
     * when the result arrives, so they must be set before the request is made.
     */
    private var inputDeviceName: String? = null
    private var inputSiteName: String? = null
    /**
     * Label chosen in the output-current picker, shown in tvSelectEc once the device accepts the
     * new value.
     */
    internal var inputOutputCurrent: String? = null
    /**
     * Evaluated at construction, before the arguments are injected, while CommunicationType is
     * still 0; initUI recomputes it.
     */
    var communicationEnum: CommunicationEnum =
        CommunicationEnum.getEnum(CommunicationType)
    /**
     * Options for the output-current picker. It starts as every enum value and initData narrows it
     * to the list for the device type.
     */
    private var chargeVoltageEnums: List<ChargeVoltageEnum> = listOf(*ChargeVoltageEnum.values())
    /**
     * Holds the settings, swipe-card, picker and database-read subscriptions so onDestroy can
     * cancel them together.
     */
    private val mCompositeSubscription: CompositeSubscription = CompositeSubscription()

    override fun initUI() {

        communicationEnum = CommunicationEnum.getEnum(CommunicationType)
        // 注册EventBus
        EventBus.getDefault().register(this)

        viewBinding.StartView.setOnClickListener(this)
        viewBinding.EndView.setOnClickListener(this)
        viewBinding.outView.setOnClickListener(this)
        viewBinding.FirmwareUpgrade.setOnClickListener(this)
        viewBinding.deleteDevice.setOnClickListener(this)
        viewBinding.aliasView.setOnClickListener(this)
        viewBinding.siteView.setOnClickListener(this)
        viewBinding.siteViewSet.setOnClickListener(this)
        viewBinding.llSwipeCardCharge.setOnClickListener(this)
        // initData depends on the injected deviceId and must fill chargeVoltageEnums before the
        // output-current picker can be opened.
        initData()
        //请求设备设置信息
        getDeviceSetInfo()
    }

    /**
     * Shows the loading dialog that the callbacks in realGetDeviceSetInfo dismiss on both
     * completion and error.
     */
    private fun getDeviceSetInfo() {
        showLoadingDialog()
        realGetDeviceSetInfo()
    }

    private fun realGetDeviceSetInfo() {
        // The request runs on the database executor and its callbacks arrive on an io thread. The
        // database read in onCompleted therefore stays off the main thread, and every view change
        // is posted through handler.
        val subscription =
            EVElectricTools.getInstance().getDeviceSettings(deviceId, mac, CommunicationEnum.NONE)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.from(ThreePoolManager.getInstance().getDbThreadExecutor()))
                .subscribe(object : ActionBaseObserver<ActionResult<DeviceSetInfo?>>() {
                    override fun onCompleted() {
                        log.e("获取设备设置信息动作完成")
                        // The charge-state subscription starts only after the settings fetch ends,
                        // whether it completed or failed.
                        getChargeStatus()
                        val deviceInfo: DeviceInfo? = CemDB.getInstance().getDeviceInfo(HealthNetConfig.getInstance().userID, deviceId)
                        deviceInfo?.let {
                            val deviceType = it.deviceType
                            // Only EV270 devices have the swipe-card row, so only they fetch the
                            // swipe-card switch. A missing DeviceInfo row skips the fetch.
                            if (ChargeDeviceTools.isEv270Device(deviceType)) {
                                getChargeSwipeCardSwitch()
                            }
                        }

                        // Refreshes the screen from the database rather than from the emitted
                        // result.
                        handler.post(Runnable {
                            loadDeviceInfoSet()
                            dismissDialog()
                        }
                        )
                    }

                    override fun onActionError(e: ActionResultException?) {
                        log.e("获取设备设置信息动作报错: " + e?.msg)
                        // A failed fetch still starts charge-state tracking, so the click guards
                        // can move past state -1.
                        getChargeStatus()
                        handler.post(Runnable {
                            dismissDialog()
                            showSnackBar(e?.msg)
                        })
                    }

                    // The emitted settings are only logged; the display comes from CemDB in
                    // loadDeviceInfoSet.
                    override fun onNext(t: ActionResult<DeviceSetInfo?>?) {
                        log.d("获取设备设置信息成功："+t)
                    }

                })
        mCompositeSubscription.add(subscription)

    }

    /**
     * Main-thread handler that moves UI work out of the io-thread callbacks of
     * realGetDeviceSetInfo.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Last charge state reported by the device, and -1 until the first successful report. The
     * click handlers block on 2, and firmware upgrade also blocks on 1.
     */
    private var state: Int = -1
    /**
     * Kept apart from mCompositeSubscription so onPause can stop it and onResume can restart it
     * without touching other requests.
     */
    private var chargeStateSubscribe: Subscription? = null

    private fun getChargeStatus() {
        // Cancels any running subscription first, so only one charge-state subscription feeds
        // state at a time.
        if (chargeStateSubscribe != null && !chargeStateSubscribe!!.isUnsubscribed) {
            chargeStateSubscribe!!.unsubscribe()
        }
        this.chargeStateSubscribe =
            EVElectricTools.getInstance().getChargeStateTiming(communicationEnum, deviceId, mac)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : ActionBaseObserver<ActionResult<Int?>>() {
                    override fun onCompleted() {
                        log.e("获取充电枪状态动作完成")
                    }

                    override fun onActionError(e: ActionResultException?) {
                        log.e("获取充电枪状态出错：" + e?.msg)
                    }

                    // Only successful results change state. Each one recolors the rows and is
                    // broadcast as a DeviceChargeStateEvent for other subscribers.
                    override fun onNext(t: ActionResult<Int?>?) {
                        if (t != null && t.isSuccess()) {
                            state = t.getData()!!
                            updateState()
                            EventBus.getDefault().post(DeviceChargeStateEvent(deviceId, state))
                        }
                    }
                })

    }

    private fun updateState() {
        // State 2 greys out the timing, end-mode, output-current and swipe-card rows. Any other
        // value, including -1 before the first report, restores the normal colors. This only
        // changes colors; onClick blocks the actions separately.
        if (state != 2) {
            viewBinding.title1.setTextColor(resources.getColor(R.color.text_color_333333))
            viewBinding.tvChargingSwitch.setTextColor(resources.getColor(R.color.text_color_666666))
            viewBinding.title2.setTextColor(resources.getColor(R.color.text_color_333333))
            viewBinding.tvEndSwitch.setTextColor(resources.getColor(R.color.text_color_666666))
            viewBinding.title3.setTextColor(resources.getColor(R.color.text_color_333333))
            viewBinding.tvSelectEc.setTextColor(resources.getColor(R.color.text_color_666666))

            viewBinding.tvSwipeCardTitle.setTextColor(resources.getColor(R.color.text_color_333333))
            viewBinding.tvCardNum.setTextColor(resources.getColor(R.color.text_color_666666))
            viewBinding.tvUpdate.setTextColor(resources.getColor(R.color.text_color_666666))
        } else {
            viewBinding.title1.setTextColor(resources.getColor(R.color.text_color_96A29D))
            viewBinding.tvChargingSwitch.setTextColor(resources.getColor(R.color.text_color_96A29D))
            viewBinding.title2.setTextColor(resources.getColor(R.color.text_color_96A29D))
            viewBinding.tvEndSwitch.setTextColor(resources.getColor(R.color.text_color_96A29D))
            viewBinding.title3.setTextColor(resources.getColor(R.color.text_color_96A29D))
            viewBinding.tvSelectEc.setTextColor(resources.getColor(R.color.text_color_96A29D))

            viewBinding.tvSwipeCardTitle.setTextColor(resources.getColor(R.color.text_color_96A29D))
            viewBinding.tvCardNum.setTextColor(resources.getColor(R.color.text_color_96A29D))
            viewBinding.tvUpdate.setTextColor(resources.getColor(R.color.text_color_96A29D))
        }
    }

    /**
     * Runs in initUI on the main thread and picks the picker options from the device type stored
     * in CemDB. It passes null when no DeviceInfo row exists.
     */
    private fun initData() {
        val deviceInfo =
            CemDB.getInstance().getDeviceInfo(HealthNetConfig.getInstance().getUserID(), deviceId)
        val deviceChargeVoltageList: List<ChargeVoltageEnum> =
            ChargeVoltageEnum.getDeviceChargeVoltageList(deviceInfo?.deviceType)
        this.chargeVoltageEnums = deviceChargeVoltageList
    }

    /**
     * Restarts the charge-state subscription that onPause stopped, and rereads the database so
     * changes saved by the screens launched from onClick show on return.
     */
    override fun onResume() {
        super.onResume()
        // If this starts a subscription before the settings fetch ends, the getChargeStatus call
        // from that fetch replaces it.
        if (chargeStateSubscribe == null || chargeStateSubscribe!!.isUnsubscribed) {
            getChargeStatus()
        }
        loadDeviceInfoSet()
    }

    /**
     * Stops charge-state updates while the fragment is not in front; the requests in
     * mCompositeSubscription keep running.
     */
    override fun onPause() {
        super.onPause()
        if (chargeStateSubscribe != null && !chargeStateSubscribe!!.isUnsubscribed) {
            chargeStateSubscribe!!.unsubscribe()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 反注册EventBus
        EventBus.getDefault().unregister(this)
        //取消订阅
        if (chargeStateSubscribe != null && !chargeStateSubscribe!!.isUnsubscribed) {
            chargeStateSubscribe!!.unsubscribe()
        }
        // clear() unsubscribes every request in mCompositeSubscription and leaves it reusable.
        mCompositeSubscription.clear()
    }

    /**
     * 从本地拿出devieinfo的值
     */
    internal fun loadDeviceInfoSet() {
        // Reads both tables on an io thread and delivers them together on the main thread. The
        // observable emits once and never calls onCompleted. Any exception in the reads reaches
        // the error handler, which passes null to showDeviceInfo and so closes the screen.
        mCompositeSubscription.add(Observable.create<Pair<DeviceInfo?, DeviceSetInfo?>> { s ->
            //读取DeviceSetInfo
            deviceSetInfo = CemDB.getInstance().getDeviceSetInfo(
                HealthNetConfig.getInstance().getUserID(),
                deviceId
            )
            val deviceInfo =
                CemDB.getInstance().getDeviceInfo(HealthNetConfig.getInstance().getUserID(), deviceId)
            // The pair may hold nulls when either row is missing; showDeviceInfo handles each part
            // separately.
            s.onNext(Pair(deviceInfo, deviceSetInfo))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ info ->
                showDeviceInfo(info)
            }) { showDeviceInfo(null) })


    }

    private fun showDeviceInfo(info: Pair<DeviceInfo?, DeviceSetInfo?>?) {
        // A null pair, which comes only from a read error, shows FailedConnect and finishes the
        // host activity when that snackbar is dismissed. A pair with null parts just shows empty
        // names and skips the settings.
        info?.let {
            val deviceInfo = it.first
            val deviceSetInfo = it.second


            viewBinding.aliasName.text = deviceInfo?.deviceName ?: ""
            viewBinding.siteName.text = deviceInfo?.siteName ?: ""
            showDeviceSetInfo(deviceInfo, deviceSetInfo)
        } ?: showSnackBar(
            R.string.FailedConnect,
            object : BaseTransientBottomBar.BaseCallback<Snackbar?>() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    // lifecycleActivity can be null once the fragment is detached, and then finish
                    // is skipped.
                    val lifecycleActivity = lifecycleActivity
                    lifecycleActivity?.finish()
                }

                override fun onShown(transientBottomBar: Snackbar?) {
                    super.onShown(transientBottomBar)
                }
            })
    }

    /**
     * Nothing is shown when no DeviceSetInfo row exists. The swipe-card row is updated only when
     * both rows exist.
     */
    private fun showDeviceSetInfo(deviceInfo: DeviceInfo?, deviceSetInfo: DeviceSetInfo?) {
        deviceSetInfo?.let {
            val chargeEndSwitch = it.chargeEndSwitch

            // chargingSwitch 2 shows the timing schedule, whose hint joins the weekday text from
            // weeks with the cleaned start time. 1 and any other value both show the not-open
            // label, with different hints.
            if (it.chargingSwitch == 2) {
                viewBinding.tvChargingSwitch.setText(resources.getString(R.string.open_elect))
                val startTime = getStartTime(it.time)
                val timingCycle =
                    TimingCycleTool.getTimingCycle(requireContext(), it.weeks)
                viewBinding.selectControl.setText(
                    getString(
                        R.string.timing_charge_hint,
                        timingCycle,
                        startTime
                    )
                )
            } else if (it.chargingSwitch == 1) {
                viewBinding.selectControl.setText(resources.getString(R.string.RightNowNotOpen))
                viewBinding.tvChargingSwitch.setText(resources.getString(R.string.not_open_elect))
            } else {
                viewBinding.selectControl.setText(resources.getString(R.string.RightNowOpen))
                viewBinding.tvChargingSwitch.setText(resources.getString(R.string.not_open_elect))
            }


            // chargeEndSwitch 1 shows the full-charge mode, 2 the time limit, and any other value
            // the electricity limit.
            when (chargeEndSwitch) {
                1 -> {
                    viewBinding.tvEndSwitch.setText(resources.getString(R.string.open_elect))
                    viewBinding.selectEnd.setText(resources.getString(R.string.charge_mode_full_remark))
                }

                2 -> {
                    viewBinding.tvEndSwitch.setText(resources.getString(R.string.not_open_elect))
                    // chargeEndByTimeMax is converted with TimeUtil.minuteToHours before it is
                    // formatted into the string resource.
                    viewBinding.selectEnd.text = String.format(
                        resources.getString(R.string.selectEnd_time),
                        TimeUtil.minuteToHours(it.chargeEndByTimeMax)
                    )
                }

                else -> {
                    viewBinding.tvEndSwitch.setText(resources.getString(R.string.not_open_elect))
                    viewBinding.selectEnd.text = String.format(
                        resources.getString(R.string.selectEnd_elect),
                        it.chargeEndByElectricityMax
                    )
                }
            }

            // Rounds to the nearest whole number before appending the unit string, so 15.6 shows
            // as 16. getselect later compares this exact text with the picker labels.
            viewBinding.tvSelectEc.setText(
                Math.round(it.maxOutputCurrent)
                    .toString() + resources.getString(R.string.maxOutputCurrent)
            )

            deviceInfo?.let {
                val deviceType = it.deviceType
                if (ChargeDeviceTools.isEv270Device(deviceType)) {
                    viewBinding.llSwipeCardCharge.setVisibility(View.VISIBLE)

                    // The card count is shown only when the swipe-card switch is on and CemDB
                    // holds at least one card. Otherwise the text is cleared so an earlier count
                    // does not remain.
                    if (deviceSetInfo.swipeCardSwitch) {
                        val cards = CemDB.getInstance().getChargeCardNumberList(HealthNetConfig.getInstance().userID, deviceId)
                        if (cards != null && cards.size > 0) {
                            viewBinding.tvCardNum.setText(getString(R.string.card_num, cards.size))
                        }else{
                            viewBinding.tvCardNum.setText("")
                        }
                    } else {
                        viewBinding.tvCardNum.setText("")
                    }
                } else {
                    viewBinding.llSwipeCardCharge.setVisibility(View.GONE)
                }
            }


        }
    }


    /**
     * 弹出输入框设备名称与归属站点
     *
     * @param v
     */
    private fun showInputDialog(v: View) {
        // The dialog is created once and reused. Each call replaces its callback, so the callback
        // always matches the row that opened it.
        if (mInputDialog == null) {
            mInputDialog = InputDialog(requireContext())
        }
        if (v === viewBinding.aliasView) {
            mInputDialog!!.showDialog(
                getString(R.string.deviceAlias),
                viewBinding.aliasName.text.toString(),
                20,
                getString(R.string.inputDeviceAlias),
                getString(R.string.cancel),
                getString(R.string.sure)
            )
            // Both fields are sent every time: the edited one from the dialog and the other from
            // its current label. The outcome arrives as a DownResult for RequestAction.DeviceSet.
            mInputDialog!!.setOnClickCallback { value ->
                inputDeviceName = value
                inputSiteName = viewBinding.siteName.text.toString()
                showLoadingDialog()
                DeviceActionManager.getInstance().deviceSet(
                    deviceId,
                    inputDeviceName, inputSiteName,
                    RequestAction.DeviceSet
                )
            }
        } else if (v === viewBinding.siteView) {
            mInputDialog!!.showDialog(
                getString(R.string.deviceSite),
                viewBinding.siteName.text.toString(),
                20,
                getString(R.string.inputDeviceSite),
                getString(R.string.cancel),
                getString(R.string.sure)
            )
            mInputDialog!!.setOnClickCallback { value ->
                inputDeviceName = viewBinding.aliasName.text.toString()
                inputSiteName = value
                showLoadingDialog()
                DeviceActionManager.getInstance().deviceSet(
                    deviceId, inputDeviceName, inputSiteName,
                    RequestAction.DeviceSet
                )
            }
        }
    }

    /**
     * 弹出充电电流设置框
     */
    private fun showMaxOutputElectricDialog() {
        if (mVoltageDialog == null) {
            mVoltageDialog = ThreePickerDialog<ChargeVoltageEnum>(requireActivity())
        }
        // The options are set again on every open of the reused dialog.
        mVoltageDialog!!.setData(chargeVoltageEnums)

        mVoltageDialog!!.setCancelable(true)
        // Preselects the option whose label equals the current text; with no match, index 0 is
        // selected.
        val mselect = viewBinding.tvSelectEc.getText().toString().trim { it <= ' ' }
        val select = getselect(mselect)
        mVoltageDialog!!.setSelect1Index(select)
        mVoltageDialog!!.show(
            getString(R.string.charge_max_output_electric),
            object : ThreePickerDialog.OKCallback<ChargeVoltageEnum> {
                override fun okClick(
                    select1Index: Int,
                    select2Index: Int,
                    select3Index: Int,
                    data1: ChargeVoltageEnum?,
                    data2: ChargeVoltageEnum?,
                    data3: ChargeVoltageEnum?
                ) {
                    inputOutputCurrent = data1?.showStr
                    var buffer: StringBuffer = StringBuffer(inputOutputCurrent)

                    // Drops the final character of the label, and the rest is parsed as a Short. A
                    // label such as "16A" would send 16.
                    buffer.delete(buffer.length - 1, buffer.length)

                    showLoadingDialog()
                    // This path sets the device directly through EVElectricTools, and its result
                    // is handled in this observer rather than through a DownResult event.
                    val subscription =
                        EVElectricTools.getInstance().setMaxChargeElectric(
                            deviceId, mac,
                            buffer.toString().toShort(), CommunicationEnum.NONE
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : ActionBaseObserver<ActionResult<Boolean?>?>() {
                                override fun onCompleted() {
                                    log.d("设置最大输出电流动作完成")
                                    dismissDialog()
                                }

                                override fun onActionError(e: ActionResultException?) {
                                    dismissDialog()
                                    log.e("设置最大输出电流错误：" + e?.msg)
                                    showSnackBar(e?.msg)
                                }

                                override fun onNext(t: ActionResult<Boolean?>?) {
                                    if (t != null && t.isSuccess()) {
                                        viewBinding.tvSelectEc.setText(inputOutputCurrent)
                                    }
                                    // The result message is shown whether or not the set
                                    // succeeded.
                                    showSnackBar(t?.message)
                                }
                            })
                    mCompositeSubscription.add(subscription)
                }

                override fun cancelClick() {
                }
            })
    }

    /**
     * Linear search over chargeVoltageEnums. It returns 0 both for empty text and for no match, so
     * the picker then opens at the first option.
     */
    private fun getselect(mselect: String?): Int {
        if (!mselect.isNullOrEmpty()) {
            val size: Int = chargeVoltageEnums.size
            for (i in 0 until size) {
                if (mselect == chargeVoltageEnums.get(i).showStr) {
                    return i
                }
            }
        } else {
            return 0
        }
        return 0
    }

    /**
     * Common guard for the device actions. Without a Bluetooth connection, an action is blocked
     * only if deviceOnline exists and reports HTTP as disconnected. State -1 only shows a wait
     * hint and does not stop the action, while state 2 stops it.
     */
    override fun onClick(v: View) {

        when (v.id) {
            R.id.StartView -> {
                log.d("跳转定时充电")
                if (!EVBleSDK.getInstance().isConnected(mac)) {
                    if (deviceOnline != null && deviceOnline!!.isHttpConnected == false) {
                        showSnackBar(R.string.FailedConnect)
                        return
                    }
                }
                if (state == -1) {
                    showSnackBar(R.string.check_state_please_wait)
                }
                if (state == 2) {
                    showSnackBar(R.string.tips_oncharging_please_wait)
                    return
                }
                // LogisticsCenter.completion resolves the route path to its destination class.
                // That lets an explicit Intent carrying the postcard's extras be started from the
                // host activity.
                val postcard: Postcard =
                    ARouter.getInstance().build("/app/timing_charging_set_activity")
                        .withString("deviceId", deviceId)
                        .withString("mac", mac)
                        .withSerializable("deviceOnline", deviceOnline)
                LogisticsCenter.completion(postcard)
                val intent: Intent = Intent(lifecycleActivity, postcard.destination)
                intent.putExtras(postcard.getExtras())
                requireActivity().startActivity(intent)
            }
            R.id.EndView -> {
                log.d("跳转充电模式")
                if (!EVBleSDK.getInstance().isConnected(mac)) {
                    if (deviceOnline != null && deviceOnline!!.isHttpConnected == false) {
                        showSnackBar(
                            resources.getString(R.string.FailedConnect)
                        )
                        return
                    }
                }
                if (state == -1) {
                    showSnackBar(R.string.check_state_please_wait)
                }
                if (state == 2) {
                    showSnackBar(R.string.tips_oncharging_please_wait)
                    return
                }
                // CommunicationType is always sent as 0 here, not as this fragment's own value.
                val postcard1 = ARouter.getInstance().build("/app/charging_mode_set_activity")
                    .withString("deviceId", deviceId)
                    .withString("mac", mac)
                    .withSerializable("deviceOnline", deviceOnline)
                    .withInt("CommunicationType", 0)
                LogisticsCenter.completion(postcard1)
                val intent1 = Intent(lifecycleActivity, postcard1.destination)
                intent1.putExtras(postcard1.getExtras())
                requireActivity().startActivity(intent1)
            }

            R.id.outView -> {
                log.d("弹出最大输出电流选择框")
                if (!EVBleSDK.getInstance().isConnected(mac)) {
                    if (deviceOnline != null && deviceOnline!!.isHttpConnected == false) {
                        showSnackBar(R.string.FailedConnect_ED)
                        return
                    }
                }
                if (state == -1) {
                    showSnackBar(R.string.check_state_please_wait)
                }
                if (state == 2) {
                    showSnackBar(R.string.tips_oncharging_please_wait)
                    return
                }
                showMaxOutputElectricDialog()
            }

            R.id.aliasView -> {
                log.d("弹出输入框设备别名")
                showInputDialog(v)
            }

            R.id.siteView -> {
                log.d("弹出输入框所属站点")
                showInputDialog(v)
            }

            R.id.deleteDevice -> {
                log.d("删除设备")
                showTipsDialog()
            }

            R.id.siteView_set -> {
                log.d("网络配置")
                // Network setup needs a Bluetooth connection, and deviceOnline is not consulted;
                // the swipe-card row below follows the same rule.
                if (!EVBleSDK.getInstance().isConnected(mac)) {
                    showSnackBar(R.string.FailedConnect_ED)
                    return
                }

                val postcard: Postcard =
                    ARouter.getInstance().build("/app/add_device_activity")
                        .withInt("pageType", 719)
                LogisticsCenter.completion(postcard)
                val intent: Intent = Intent(lifecycleActivity, postcard.destination)
                intent.putExtras(postcard.getExtras())
                requireActivity().startActivity(intent)
            }

            R.id.FirmwareUpgrade -> {
                log.d("固件升级")
                if (!EVBleSDK.getInstance().isConnected(mac)) {
                    if (deviceOnline != null && deviceOnline!!.isHttpConnected == false) {
                        showSnackBar(resources.getString(R.string.FailedConnect))
                        return
                    }
                }
                if (state == -1) {
                    showSnackBar(R.string.check_state_please_wait)
                }
                // Firmware upgrade is also refused in state 1, with the pullOut hint.
                if (state == 1) {
                    showSnackBar(R.string.pullOut)
                    return
                } else if (state == 2) {
                    showSnackBar(R.string.tips_oncharging_please_wait)
                    return
                }
                val postcard: Postcard =
                    ARouter.getInstance().build("/app/update_firmware_activity")
                        .withString("deviceId", deviceId)
                LogisticsCenter.completion(postcard)
                val intent1: Intent = Intent(lifecycleActivity, postcard.destination)
                intent1.putExtras(postcard.getExtras())
                requireActivity().startActivity(intent1)
            }

            R.id.ll_swipe_card_charge -> {
                if (!EVBleSDK.getInstance().isConnected(mac)) {
                    showSnackBar(resources.getString(R.string.FailedConnect_ED))
                    return
                }
                if (state == -1) {
                    showSnackBar(R.string.check_state_please_wait)
                }
                if (state == 2) {
                    showSnackBar(R.string.tips_oncharging_please_wait)
                    return
                }
                //刷卡充电
                val postcard: Postcard =
                    ARouter.getInstance().build("/app/swipe_card_charge_activity")
                        .withString("deviceId", deviceId)
                        .withString("mac", mac)
                        .withSerializable("deviceOnline", deviceOnline)
                LogisticsCenter.completion(postcard)
                val intent: Intent = Intent(lifecycleActivity, postcard.destination)
                intent.putExtras(postcard.getExtras())
                requireActivity().startActivity(intent)
            }
        }
    }

    /**
     * The dialog is created once, and its callback is set again on each open.
     */
    private fun showTipsDialog() {
        if (mTipsDialog == null) {
            mTipsDialog = TipsDialog(requireActivity())
        }
        mTipsDialog!!.showDialog(
            getString(R.string.deleteDevice),
            getString(R.string.deleteDeviceTips),
            getString(R.string.cancel),
            getString(R.string.delete)
        )
        mTipsDialog!!.setOnClickCallback(object : TipsDialog.OnClickCallback {
            override fun onLeftClick() {
            }

            // Disconnects Bluetooth first when it is connected, then asks DeviceActionManager to
            // remove the device. The outcome arrives as a RemoveDevice DownResult.
            override fun onRightClick() {
                if (EVBleSDK.getInstance().isConnected(mac)) {
                    EVBleSDK.getInstance().disConnected(mac)
                }
                showLoadingDialog()
                DeviceActionManager.getInstance()
                    .removeDevice(deviceId, RequestAction.RemoveDevice)
            }
        })
    }


    /**
     * Receives DownResults on the main thread while the fragment is registered. Only RemoveDevice,
     * DeviceSet and DeviceSetOutputCurrent are handled, and each dismisses the loading dialog
     * first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventDownResult(result: DownResult<*>) {
        when (result.requestData.requestAction) {
            RequestAction.RemoveDevice -> {
                dismissDialog()
                // On success, a GlobalScope coroutine that is not tied to this fragment resyncs
                // the user's devices and connects the device handed to its callback, while the
                // activity returns RESULT_OK and closes.
                if (result.isSuccess) {
                    //重新同步一遍当前设备
                    GlobalScope.launch {

                        DeviceSyncTools.syncCurrentDevice(
                            HealthNetConfig.getInstance().userID, requireContext().applicationContext
                        ) {
                            //连接设备
                            EVBleSDK.getInstance().connectDevice(it)
                        }
                    }
                    requireActivity().setResult(Activity.RESULT_OK)
                    requireActivity().finish()
                } else {
                    showSnackBar(result.message)
                }
            }

            RequestAction.DeviceSet -> {
                dismissDialog()


                // Only a successful set updates the labels and the local database, using the
                // values stored when the request was made.
                if (result.isSuccess) {
                    viewBinding.siteName.text = inputSiteName
                    viewBinding.aliasName.text = inputDeviceName
                    saveDeviceNameInfo(inputDeviceName, inputSiteName)
                } else {
                    showSnackBar(result.message)
                }
            }

            // On success this event path shows the label stored by the last picker choice.
            RequestAction.DeviceSetOutputCurrent -> {
                dismissDialog()

                if (result.isSuccess) {
                    viewBinding.tvSelectEc.text = inputOutputCurrent
                } else {
                    showSnackBar(result.message)
                }
            }

            else -> {}
        }
    }

    /**
     * 把设置的名字保存进本地db
     *
     * @param mInputDeviceName
     * @param mInputSiteName
     */

    private fun saveDeviceNameInfo(mInputDeviceName: String?, mInputSiteName: String?) {
        // Runs on the database executor and only updates an existing DeviceInfo row. It does
        // nothing when deviceId is empty or no row is found.
        ThreePoolManager.getInstance().getDbThreadExecutor().execute(Runnable {
            if (!TextUtils.isEmpty(deviceId)) {
                val deviceInfo = CemDB.getInstance()
                    .getDeviceInfo(HealthNetConfig.getInstance().getUserID(), deviceId)
                if (deviceInfo != null) {
                    deviceInfo.deviceName = mInputDeviceName
                    deviceInfo.siteName = mInputSiteName
                    CemDB.getInstance().insertDeviceInfo(deviceInfo)
                }
            }
        })
    }

    /**
     * Removes every space, so "08 : 30" becomes "08:30". An empty time gives "00:00".
     */
    private fun getStartTime(time: String): String {
        if (!TextUtils.isEmpty(time)) {
            return time.replace(" ", "")
        }
        return "00:00"
    }

    /**
     * 获取充电桩刷卡开关状态
     */
    private fun getChargeSwipeCardSwitch() {
        // Chains the swipe-card fetches: a successful switch result refreshes the display, and
        // completion then starts the card-list fetch.
        val subscription =
            EVElectricTools.getInstance().getSwipeCardSwitch(deviceId, mac)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : ActionBaseObserver<ActionResult<Boolean?>?>() {
                    override fun onCompleted() {
                        log.e("获取充电桩刷卡开关状态完成")
                        getChargeSwipeCardList()
                    }

                    override fun onActionError(e: ActionResultException?) {
                        log.e("获取充电桩刷卡开关状态出错：" + e?.msg);

                    }

                    override fun onNext(t: ActionResult<Boolean?>?) {
                        if (t != null && t.isSuccess()) {
                            loadDeviceInfoSet()
                        }
                    }
                })
        mCompositeSubscription.add(subscription)
    }

    /**
     * 获取刷卡列表
     */
    private fun getChargeSwipeCardList() {
        val subscription =
            EVElectricTools.getInstance().getChargeSwipeCardList(deviceId, mac)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : ActionBaseObserver<ActionResult<MutableList<String?>?>?>() {
                    override fun onCompleted() {
                        log.e("获取充电桩刷卡列表完成")
                    }

                    override fun onActionError(e: ActionResultException?) {
                        log.e("获取充电桩刷卡列表出错：" + e?.msg);
                    }

                    override fun onNext(t: ActionResult<MutableList<String?>?>?) {
                        if (t != null && t.isSuccess()) {
                            val strings: MutableList<String?>? = t.getData()
                            // The display is reloaded only when at least one card came back.
                            // showDeviceSetInfo reads the count itself from CemDB.
                            if (strings != null && strings.size > 0) {
                                // lifecycleScope ties the reload to the fragment's lifecycle, so
                                // it is cancelled once the fragment is destroyed.
                                lifecycleScope.launch {
                                    loadDeviceInfoSet()
                                }
                            }
                        }
                    }
                })
        mCompositeSubscription.add(subscription)
    }
}
