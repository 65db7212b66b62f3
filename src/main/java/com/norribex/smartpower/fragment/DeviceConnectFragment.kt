/*
 * Drives the screen that connects to a chosen Bluetooth device, reads its serial identity and
 * registers it with the server. initUI subscribes to the view model's SN-info and add-device
 * flows, registers this fragment with EVBleSDK and starts the connection. deviceState then tracks
 * the link and, once MTU negotiation succeeds, asks the device for its settings. When SN info with
 * a non-empty sn, key, pid and vid reaches the view model, the screen shows success and posts the
 * add-device request one second later. The view model's result then picks the verified or failed
 * screen. The flags isConnecting, isVerifying, pairSucceed and verifySucceed record the stage, and
 * the back handler and the retry button read them.
 */
package com.norribex.smartpower.fragment

import android.animation.ValueAnimator
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.norribex.evblesdk.ble.EVBleSDK
import com.norribex.evblesdk.ble.bleBean.DeviceAllSettingResult
import com.norribex.evblesdk.ble.bleBean.DeviceSNInfo
import com.norribex.evblesdk.ble.bleBean.DeviceSettingResult
import com.norribex.evblesdk.ble.bleEnum.BleState
import com.norribex.evblesdk.ble.callback.BleResultCallback
import com.norribex.evblesdk.ble.callback.ConnectDeviceCallback
import com.norribex.evblesdk.ble.callback.DeviceSNInfoCallback
import com.norribex.evblesdk.ble.callback.DeviceSettingCallback
import com.norribex.smartpower.R
import com.norribex.smartpower.base.BaseVMFragment
import com.norribex.smartpower.databinding.FragmentDeviceConnectBinding
import com.norribex.smartpower.powerEnum.DeviceEnum
import com.norribex.smartpower.tools.FragmentHelper
import com.norribex.smartpower.tools.LocationTools
import com.norribex.smartpower.tools.SystemTools
import com.norribex.smartpower.view.TipsDialog
import com.norribex.smartpower.vm.AddDeviceViewModel
import com.example.cem.temyunhttp.obj.AddDeviceBody
import com.google.android.material.transition.platform.MaterialSharedAxis
import com.velvonex.Tools.log
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements the callback interfaces so EVBleSDK can report link state, SN info and settings
 * results straight to this fragment. The connect and settings callbacks are registered in initUI
 * and removed in onDestroyView. The power-setting callback is passed per request in deviceState.
 */
class DeviceConnectFragment :
    BaseVMFragment<FragmentDeviceConnectBinding, AddDeviceViewModel>(),
    View.OnClickListener,
    ConnectDeviceCallback, DeviceSNInfoCallback, DeviceSettingCallback,
    BleResultCallback<DeviceAllSettingResult> {
    // 由 DeviceConnectFragment$$ARouter$$Autowired 注入
    @JvmField
    var device: BluetoothDevice? = null

    /**
     * Picks the device icon through DeviceEnum.valueOfType, and through DeviceEnum.isEVType it
     * picks which settings request is sent after MTU success.
     */
    @JvmField
    var deviceType: String? = null

    /**
     * Stays null until the location flow in initView emits; while null, verifyAddDevice sends
     * empty lat, lng and address.
     */
    var location: Location? = null

    /**
     * Created lazily by startConnectAnimal and reused; onDestroyView cancels and clears it, so a
     * new view builds a fresh one.
     */
    private var connectAnimator: ValueAnimator? = null
    /**
     * True from startConnectUI until connect success or failure; while it is true, back presses
     * are swallowed.
     */
    private var isConnecting = false
    /**
     * Set once the link succeeds and cleared when the server answers; together with pairSucceed it
     * can block back navigation.
     */
    private var isVerifying = false
    /**
     * Decides what Retry does: false reconnects over Bluetooth, true only repeats the server
     * request.
     */
    private var pairSucceed = false
    /**
     * When true, a back press shows the network-setup dialog instead of leaving.
     */
    private var verifySucceed = false

    private var retryMaxCount = 3
    /**
     * Attempts are counted from 1, and each DisConnected or ConnectFail below the maximum raises
     * the count. Example: failures at counts 1 and 2 raise it to 3, and the third failure shows
     * the failed screen. Connecting events that arrive at count 3 no longer show the progress UI.
     */
    private var retryCount = 1

    /**
     * Carries only the 8-second SN check; it is cleared when valid SN info arrives and when the
     * view is destroyed.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Created on first use and shared by the no-network button and the back-press prompt.
     */
    private var mTipsDialog: TipsDialog? = null

    private lateinit var openBleLauncher: ActivityResultLauncher<Intent>
    /**
     * Latest state for the current device; checkDeviceSn treats anything except ConnectSuccess or
     * MTUSuccess as failure.
     */
    private var lastDeviceState = BleState.DisConnected

    /**
     * initView runs first so the flows are collected before any SDK event arrives. The
     * activity-result launcher is registered here, during setup, as the Activity Result API
     * requires registration before the fragment starts.
     */
    override fun initUI() {
        initView()
        openBleLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // The result is only logged; nothing here retries the connection.
            log.e("onActivityResult:$it")
        }
        // Initial look: progress circle shown, result icon and both action controls hidden.
        viewBinding.ivResult.visibility = View.INVISIBLE
        viewBinding.centerCircleView.visibility = View.VISIBLE
        viewBinding.btToDistribution.visibility = View.INVISIBLE
        viewBinding.tvNoDistribution.visibility = View.GONE

        viewBinding.btToDistribution.setOnClickListener(this)
        viewBinding.tvNoDistribution.setOnClickListener(this)

        // Registered before toConnect so the first state events reach deviceState.
        EVBleSDK.instance.addGetDeviceSettingCallback(this)
        EVBleSDK.instance.addConnectDeviceCallback(this)

        toConnect()
    }

    /**
     * Fails at once if SystemTools.openBle returns false. Otherwise it drops every existing link
     * before connecting to the chosen address. With a null device nothing is sent and the screen
     * keeps its initial look.
     */
    private fun toConnect() {
        log.e("toConnect")
        if (!SystemTools.openBle(requireActivity())) {
            connectFailedUI()
            return
        }
        device?.apply {
            EVBleSDK.instance.disConnectAll()
            EVBleSDK.instance.connectDevice(address)
        }
    }

    private fun initView() {
        // Only a value with all four fields non-empty counts as success. Pending callbacks are
        // removed first so the 8-second checkDeviceSn cannot later replace the success screen with
        // a failure.
        viewModel.deviceSNInfo.onEach {
            it?.apply {
                if (!TextUtils.isEmpty(it.sn) && !TextUtils.isEmpty(it.key)
                    && !TextUtils.isEmpty(it.pid) && !TextUtils.isEmpty(it.vid)
                ) {
                    // 连接成功
                    handler.removeCallbacksAndMessages(null)
                    connectSuccessUI()
                }
            }
        }.launchIn(lifecycleScope)

        // The pair is (success, message). On success the connect callback is removed, so later
        // disconnects no longer change this screen; on failure the message is shown by
        // verifyFailedUI.
        viewModel.addDeviceState.onEach {
            if (!it.first) {
                verifyFailedUI(it.second)
            } else {
                EVBleSDK.instance.removeConnectDeviceCallback(this)
                verifySuccessUI()
            }
        }.launchIn(lifecycleScope)

        // 使用协程获取当前的位置
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // Errors from the location flow are swallowed, leaving location at its last value
                // or null.
                viewModel.getCurLocation().catch { }.collect {
                    location = it
                }
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back is ignored while connecting, and while verifying after a successful
                    // pair. Example: isConnecting false, isVerifying true, pairSucceed true gives
                    // !true || !true = false, so nothing happens.
                    if (!isConnecting && (!isVerifying || !pairSucceed)) {
                        if (verifySucceed) {
                            // 已验证成功，提示是否配网
                            tipDistributionNetworkDialog()
                        } else {
                            // Disabled before re-dispatching, so the repeated press skips this
                            // handler and the default back handling runs.
                            this.isEnabled = false
                            requireActivity().onBackPressed()
                        }
                    }
                }
            })
        viewBinding.ivDevice.setImageResource(
            DeviceEnum.valueOfType(deviceType).connectIcon
        )
    }

    /**
     * UI changes are posted to the view's queue, so they run on the main thread whichever thread
     * deviceState is called from.
     */
    private fun startConnectUI() {
        isConnecting = true
        isVerifying = false
        viewBinding.tvConnectResult.post {
            viewBinding.tvConnectResult.setText(R.string.matching)
            viewBinding.btToDistribution.visibility = View.INVISIBLE
            viewBinding.tvNoDistribution.visibility = View.GONE
            viewBinding.ivResult.visibility = View.INVISIBLE
            viewBinding.centerCircleView.visibility = View.VISIBLE
            startConnectAnimal()
        }
    }

    private fun startConnectAnimal() {
        if (connectAnimator == null) {
            // Values run 0 to 2 each second, repeating forever. The listener gives point1 and
            // point2 one colour pair when the value is 0 and the swapped pair otherwise, so the
            // two dots alternate.
            connectAnimator = ValueAnimator.ofInt(0, 2).apply {
                duration = 1000
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                addUpdateListener {
                    if (it.animatedValue as Int == 0) {
                        viewBinding.point1.setFillColor(resources.getColor(R.color.connect_point1))
                        viewBinding.point2.setFillColor(resources.getColor(R.color.connect_point2))
                    } else {
                        viewBinding.point1.setFillColor(resources.getColor(R.color.connect_point2))
                        viewBinding.point2.setFillColor(resources.getColor(R.color.connect_point1))
                    }
                }
            }
        }
        // A running animation is cancelled before start, so a repeat call restarts it instead of
        // leaving it untouched.
        if (connectAnimator?.isRunning == true) {
            connectAnimator?.cancel()
        }
        connectAnimator?.start()
    }

    private fun stopConnectAnimal() {
        if (connectAnimator?.isRunning == true) {
            connectAnimator?.cancel()
        }
    }

    /**
     * Only stops the animation; the flags and texts are left as they are.
     */
    private fun cancelConnectUI() {
        stopConnectAnimal()
    }

    /**
     * Marks the device paired and the screen verifying, then starts the server request one second
     * later. That delay is posted on the text view, not on handler, so removeCallbacksAndMessages
     * on handler does not cancel it.
     */
    private fun connectSuccessUI() {
        pairSucceed = true
        isConnecting = false
        isVerifying = true
        viewBinding.tvConnectResult.post {
            viewBinding.tvConnectResult.setText(R.string.connect_success)
            viewBinding.btToDistribution.visibility = View.INVISIBLE
            viewBinding.btToDistribution.text = ""
            viewBinding.tvNoDistribution.visibility = View.INVISIBLE
            viewBinding.ivResult.setImageResource(R.mipmap.ic_connect_success)
            viewBinding.ivResult.visibility = View.VISIBLE
            viewBinding.centerCircleView.visibility = View.INVISIBLE
            stopConnectAnimal()
            viewBinding.tvConnectResult.postDelayed({
                // 向服务器验证并添加设备
                verifyAddDevice()
            }, 1000)
        }
    }

    /**
     * Clears all three stage flags, so Retry in onClick reconnects over Bluetooth instead of
     * repeating the server call.
     */
    private fun connectFailedUI() {
        pairSucceed = false
        isConnecting = false
        isVerifying = false
        viewBinding.tvConnectResult.post {
            viewBinding.tvConnectResult.setText(R.string.connect_failed)
            viewBinding.tvConnectTip.text = ""
            viewBinding.btToDistribution.visibility = View.VISIBLE
            viewBinding.btToDistribution.setText(R.string.retry)
            viewBinding.tvNoDistribution.visibility = View.INVISIBLE
            viewBinding.ivResult.setImageResource(R.mipmap.ic_connect_failed)
            viewBinding.ivResult.visibility = View.VISIBLE
            viewBinding.centerCircleView.visibility = View.INVISIBLE
            stopConnectAnimal()
        }
    }

    /**
     * Changes only isVerifying; pairSucceed keeps its value, so a later failure still lets Retry
     * repeat just the server request.
     */
    private fun startVerifyUI() {
        isVerifying = true
        viewBinding.tvConnectResult.post {
            viewBinding.tvConnectResult.text = getString(R.string.device_verify_server)
            viewBinding.tvConnectTip.text = ""
            viewBinding.btToDistribution.visibility = View.INVISIBLE
            viewBinding.ivResult.setImageResource(R.mipmap.ic_connect_success)
            viewBinding.ivResult.visibility = View.INVISIBLE
            viewBinding.centerCircleView.visibility = View.VISIBLE
            startConnectAnimal()
        }
    }

    /**
     * The button text set here is what onClick compares against to open network setup.
     */
    private fun verifySuccessUI() {
        verifySucceed = true
        isVerifying = false
        viewBinding.tvConnectResult.post {
            viewBinding.tvConnectResult.text = getString(R.string.device_verify_success)
            viewBinding.tvConnectTip.text = getString(R.string.device_add_tips)
            viewBinding.btToDistribution.visibility = View.VISIBLE
            viewBinding.btToDistribution.text = getString(R.string.go_distribution_network)
            viewBinding.tvNoDistribution.visibility = View.VISIBLE
            viewBinding.ivResult.setImageResource(R.mipmap.ic_connect_success)
            viewBinding.ivResult.visibility = View.VISIBLE
            viewBinding.centerCircleView.visibility = View.INVISIBLE
            stopConnectAnimal()
        }
    }

    /**
     * An empty message falls back to the serviceBusy text. The button becomes Retry, and because
     * pairSucceed stays true, pressing it repeats only verifyAddDevice.
     */
    private fun verifyFailedUI(unRegister: String) {
        verifySucceed = false
        isVerifying = false
        viewBinding.tvConnectResult.post {
            viewBinding.tvConnectResult.text = getString(R.string.device_verify_failed)
            if (!TextUtils.isEmpty(unRegister)) {
                viewBinding.tvConnectTip.text = unRegister
            } else {
                viewBinding.tvConnectTip.text = getString(R.string.serviceBusy)
            }
            viewBinding.tvNoDistribution.visibility = View.GONE
            viewBinding.btToDistribution.visibility = View.VISIBLE
            viewBinding.btToDistribution.text = getString(R.string.retry)
            viewBinding.ivResult.setImageResource(R.mipmap.ic_connect_failed)
            viewBinding.ivResult.visibility = View.VISIBLE
            viewBinding.centerCircleView.visibility = View.INVISIBLE
            stopConnectAnimal()
        }
    }

    /**
     * The button's current text is its state: each UI method sets it, and this method compares it
     * to string resources to choose navigation or retry.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_to_distribution -> {
                if (getString(R.string.go_distribution_network) == viewBinding.btToDistribution.text) {
                    goDistributionNetwork()
                } else if (getString(R.string.retry) == viewBinding.btToDistribution.text) {
                    // A Bluetooth retry resets the count to 1, giving a full set of attempts
                    // again.
                    if (!pairSucceed) {
                        // 失败的话重试
                        retryCount = 1
                        toConnect()
                    } else {
                        verifyAddDevice()
                    }
                }
            }
            // 不需要配网
            R.id.tv_no_distribution -> {
                if (mTipsDialog == null) {
                    mTipsDialog = TipsDialog(requireActivity())
                }
                // The callback is reassigned on each show: left finishes the activity, right opens
                // network setup.
                mTipsDialog?.setOnClickCallback(object : TipsDialog.OnClickCallback {
                    override fun onLeftClick() {
                        requireActivity().finish()
                    }

                    override fun onRightClick() {
                        goDistributionNetwork()
                    }
                })
                mTipsDialog?.showDialog(
                    getString(R.string.tips), getString(R.string.cancel_distribution_network_tip),
                    getString(R.string.cancel_distribution),
                    getString(R.string.go_distribution_network)
                )
            }
            else -> {
            }
        }
    }

    /**
     * Proceeds only if the ARouter route returns an AddExplainFragment. Both transitions slide
     * along X and target both screens' container IDs. The bundle passes distribution=false to the
     * next screen.
     */
    private fun goDistributionNetwork() {
        val deviceAddExplainFragment =
            ARouter.getInstance().build("/app/device_add_explain_fragment")
                .navigation()
        if (deviceAddExplainFragment is AddExplainFragment) {
            val enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
            val exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
            enterTransition.apply {
                addTarget(R.id.cl_device_connect_container)
                addTarget(R.id.cl_add_explain_container)
            }
            exitTransition.apply {
                addTarget(R.id.cl_add_explain_container)
                addTarget(R.id.cl_device_connect_container)
            }
            val bundle = Bundle()
            bundle.putBoolean("distribution", false)
            FragmentHelper.replace(
                requireActivity().supportFragmentManager,
                R.id.fragment_layout,
                deviceAddExplainFragment, bundle, true,
                enterTransition, exitTransition
            )
        }
    }

    /**
     * Builds the request from the stored SN info and the device. If the SN info is null, only mac,
     * location, time zone and address are set, and the other fields keep their defaults.
     */
    private fun verifyAddDevice() {
        startVerifyUI()
        val addBody = AddDeviceBody()
        val sn = viewModel.deviceSNInfo.value
        sn?.let {
            val deviceEnum = DeviceEnum.valueOfPid(it.pid ?: "")
            // MAC地址的第5、6段
            val macParts = device?.address?.split(":")
            val macTail = macParts?.get(4)?.plus(macParts[5]) ?: ""
            addBody.deviceName = device?.name ?: ""
            addBody.deviceType = deviceEnum.type
            addBody.key = it.key ?: ""
            addBody.sn = it.sn ?: ""
            addBody.pid = it.pid ?: ""
            addBody.vid = it.vid ?: ""
            addBody.bluetoothName = device?.name ?: ""
        }
        addBody.mac = device?.address ?: ""
        addBody.lat = location?.latitude?.toString() ?: ""
        addBody.lng = location?.longitude?.toString() ?: ""
        // Uses the short name of the default zone's standard time (daylight=false).
        addBody.timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
        addBody.address = ""
        // The address lookup runs only when a location has arrived; otherwise address stays empty.
        if (location != null) {
            addBody.address = LocationTools.getInstance().getAddress(location)
        }
        viewModel.addDevice(addBody)
    }

    /**
     * Runs 8 seconds after MTU success. Because && binds tighter than ||, it fails when the state
     * is neither ConnectSuccess nor MTUSuccess, or when the SN info is null or any of its four
     * fields is empty.
     */
    private fun checkDeviceSn() {
        log.e("checkDeviceSn")
        val deviceSNInfo = viewModel.deviceSNInfo.value
        if (lastDeviceState != BleState.ConnectSuccess && lastDeviceState != BleState.MTUSuccess
            || deviceSNInfo == null || TextUtils.isEmpty(deviceSNInfo.sn)
            || TextUtils.isEmpty(deviceSNInfo.key) || TextUtils.isEmpty(deviceSNInfo.pid)
            || TextUtils.isEmpty(deviceSNInfo.vid)
        ) {
            connectFailedUI()
        }
    }

    /**
     * Stops the animation, drops pending SN checks and unregisters both SDK callbacks, so no later
     * event touches the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopConnectAnimal()
        connectAnimator = null
        handler.removeCallbacksAndMessages(null)
        EVBleSDK.instance.removeConnectDeviceCallback(this)
        EVBleSDK.instance.removeGetDeviceSettingCallback(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun deviceState(mac: String?, bleState: BleState) {
        log.e("deviceState,mac:$mac,bleState:$bleState")
        // Events for any address other than the SDK's last device are ignored.
        if (mac != EVBleSDK.instance.lastDeviceMac) return
        lastDeviceState = bleState
        when (bleState) {
            BleState.Connecting -> {
                // Progress UI is shown only while attempts remain; at the maximum, the screen is
                // left as it is.
                if (retryCount < retryMaxCount) {
                    startConnectUI()
                }
            }
            // If valid SN info is already stored, success is shown directly. Otherwise the
            // settings request is sent after 500 ms: EV types call getDeviceSettingInfo, and other
            // types pass this fragment and are answered in onBleResult. The 8-second check catches
            // the case where no answer arrives.
            BleState.MTUSuccess -> {
                log.e("viewModel.deviceSNInfo.value:${viewModel.deviceSNInfo.value}")
                val deviceSNInfo = viewModel.deviceSNInfo.value
                if (deviceSNInfo != null && !TextUtils.isEmpty(deviceSNInfo.sn)
                    && !TextUtils.isEmpty(deviceSNInfo.key)
                    && !TextUtils.isEmpty(deviceSNInfo.pid) && !TextUtils.isEmpty(deviceSNInfo.vid)
                ) {
                    // 连接成功
                    connectSuccessUI()
                } else {
                    // 获取设备SN信息
                    lifecycleScope.launch {
                        delay(500)
                        if (DeviceEnum.isEVType(deviceType)) {
                            EVBleSDK.instance.getDeviceSettingInfo()
                        } else {
                            EVBleSDK.instance.getPowerDeviceSetting(this@DeviceConnectFragment)
                        }
                    }
                    // 8秒后检查是否已获取到SN信息
                    handler.postDelayed({ checkDeviceSn() }, 8000L)
                }
            }
            // Below the limit, a failure only raises the count; at the limit, it shows the failed
            // screen and drops every link.
            BleState.DisConnected, BleState.ConnectFail -> {
                if (retryCount >= retryMaxCount) {
                    connectFailedUI()
                    EVBleSDK.instance.disConnectAll()
                } else {
                    retryCount++
                }
            }
            // Bluetooth turned off fails at once, whatever the retry count.
            BleState.BleOFF -> {
                EVBleSDK.instance.disConnectAll()
                connectFailedUI()
            }
            else -> {}
        }
    }

    /**
     * Only forwards the info; the SN flow in initView decides whether it counts as success.
     */
    override fun deviceSNInfo(deviceSNInfo: DeviceSNInfo?) {
        log.e("deviceSNInfo:$deviceSNInfo")
        viewModel.updateDeviceSNInfo(deviceSNInfo)
    }

    /**
     * Only successful results are used; the four identity fields of the settings are turned into
     * SN info.
     */
    override fun getDeviceSetting(result: DeviceSettingResult?) {
        // ev
        if (result?.isSuccess == true) {
            val powerDeviceSetting = result.deviceSettingInfo
            val deviceSNInfo =
                DeviceSNInfo(
                    powerDeviceSetting.sn, powerDeviceSetting.key, powerDeviceSetting.pid,
                    powerDeviceSetting.vid
                )
            viewModel.updateDeviceSNInfo(deviceSNInfo)
        }
    }

    /**
     * Same conversion for non-EV devices, fed by the request made in deviceState.
     */
    override fun onBleResult(result: DeviceAllSettingResult?) {
        if (result?.isSuccess == true) {
            val powerDeviceSetting = result.powerDeviceSetting
            val deviceSNInfo =
                DeviceSNInfo(
                    powerDeviceSetting.sn, powerDeviceSetting.key, powerDeviceSetting.pid,
                    powerDeviceSetting.vid
                )
            viewModel.updateDeviceSNInfo(deviceSNInfo)
        }
    }

    /**
     * Shows the same prompt as the no-network button; it is reached from back presses after
     * verification.
     */
    private fun tipDistributionNetworkDialog() {
        if (mTipsDialog == null) {
            mTipsDialog = TipsDialog(requireActivity())
        }
        mTipsDialog?.setOnClickCallback(object : TipsDialog.OnClickCallback {
            override fun onLeftClick() {
                requireActivity().finish()
            }

            override fun onRightClick() {
                goDistributionNetwork()
            }
        })
        mTipsDialog?.showDialog(
            getString(R.string.tips), getString(R.string.cancel_distribution_network_tip),
            getString(R.string.cancel_distribution),
            getString(R.string.go_distribution_network)
        )
    }
}
