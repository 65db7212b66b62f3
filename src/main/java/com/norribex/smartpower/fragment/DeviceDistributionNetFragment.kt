/*
 * Runs a Wi-Fi setup flow for a Bluetooth-connected device. The user confirms the phone's current
 * 2.4 GHz network and types its password. The credentials go to the device through configWifi, and
 * then the device's Wi-Fi state is polled until it reports 0 or the retry limit is reached. Two
 * panels in clContainer swap with a horizontal shared-axis transition: clWifiSet for input and
 * clDistribution for progress and result. isDistributing blocks back navigation and gates the
 * handling of Bluetooth drops. distributionSucceed stops further polling. SDK callbacks are added
 * in initUI and removed in onDestroyView.
 */
package com.norribex.smartpower.fragment

import android.Manifest
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import com.norribex.cembasemodule.BaseVBFragment
import com.norribex.evblesdk.ble.EVBleSDK
import com.norribex.evblesdk.ble.WifiConfig
import com.norribex.evblesdk.ble.bleBean.DeviceEventResult
import com.norribex.evblesdk.ble.bleEnum.BleState
import com.norribex.evblesdk.ble.callback.ConfigWifiCallback
import com.norribex.evblesdk.ble.callback.ConnectDeviceCallback
import com.norribex.evblesdk.ble.callback.DeviceEventCallback
import com.norribex.smartpower.R
import com.norribex.smartpower.databinding.FragmentDeviceDistributionNetBinding
import com.norribex.smartpower.ext.toast
import com.norribex.smartpower.ext.trimText
import com.norribex.smartpower.tools.InputUtil
import com.norribex.smartpower.tools.SystemTools
import com.norribex.smartpower.tools.WifiUtil
import com.norribex.smartpower.view.TipsDialog
import com.google.android.material.transition.MaterialSharedAxis
import com.velvonex.Tools.log
import kotlinx.coroutines.delay

class DeviceDistributionNetFragment : BaseVBFragment<FragmentDeviceDistributionNetBinding>(),
    View.OnClickListener, DeviceEventCallback, ConnectDeviceCallback {


    /**
     * Built once by startConnectAnimal and reused on later setup attempts.
     */
    private var connectAnimator: ValueAnimator? = null

    /**
     * True from startDistributionUI until the success or failure UI runs. While true, back presses
     * are swallowed and link-loss events for the last device show the failure page.
     */
    private var isDistributing = false

    private lateinit var openBleLauncher: ActivityResultLauncher<Intent>

    /**
     * Must match the code passed to requestPermissions in initUI, or onRequestPermissionsResult
     * ignores the answer.
     */
    private val REQUEST_CODE: Int = 906

    private val wifiUtil: WifiUtil by lazy {
        WifiUtil(requireContext())
    }
    private val permissions: Array<String> = arrayOf(
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    private var mTipsDialog: TipsDialog? = null

    /**
     * Filled by the generated ARouter injector, which assigns it directly as a Java field. It only
     * chooses which success text is shown.
     */
    @JvmField
    var distribution = false

    /**
     * Set to true on success and to false on start or failure. getWifiConnectResult sends no more
     * queries while it is true.
     */
    @Volatile
    private  var distributionSucceed: Boolean = false

    /**
     * Counts the getWifiState queries sent in the current check. Example: reset to 0, the first
     * query makes it 1, and each non-zero reply with a count below 6 schedules another query 5 s
     * later. The sixth non-zero reply therefore shows failure after about 25 s of waiting.
     */
    private var curCount = 0

    private val MAX_COUNT = 6

    // 检查wifi状态的间隔
    val intervalTime = 5000L

    /**
     * Wires the three clickable views, the back handler and the SDK callbacks, then requests
     * permissions. The result launcher is registered here, during setup, as the Activity Result
     * API requires.
     */
    override fun initUI() {
        viewBinding.btConfirm.setOnClickListener(this)
        viewBinding.tvChangeNetwork.setOnClickListener(this)
        viewBinding.btNext.setOnClickListener(this)
        // The callback is tied to this fragment's lifecycle, so it goes away with the fragment.
        requireActivity().onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isDistributing) {
                    return
                }
                // From the progress or result panel, back returns to the input panel instead of
                // leaving the screen.
                if (viewBinding.clWifiSet.visibility != View.VISIBLE) {
                    showInputPage()
                } else {
                    // Disabling this callback first lets the activity's onBackPressed fall through
                    // to the default behaviour instead of landing here again.
                    this.isEnabled = false
                    requireActivity().onBackPressed()
                }
            }
        })
        // The answer arrives in onRequestPermissionsResult, which refreshes the SSID once every
        // permission is granted.
        requestPermissions(permissions, REQUEST_CODE)
        openBleLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                log.e("onActivityResult:$it")
            }
        EVBleSDK.getInstance().addDeviceEventCallback(this)
        EVBleSDK.getInstance().addConnectDeviceCallback(this)
    }


    /**
     * Slides back to the input panel; used by the back handler and by the retry button.
     */
    private fun showInputPage() {
        val transition = createTransition(true)
        // The transition must begin before the visibility changes so that those changes are
        // animated.
        TransitionManager.beginDelayedTransition(viewBinding.clContainer, transition)
        viewBinding.clDistribution.visibility = View.INVISIBLE
        viewBinding.clWifiSet.visibility = View.VISIBLE
    }


    /**
     * Checks run in order, and each failure returns early: no SSID shows a dialog, a non-2.4 GHz
     * network shows a dialog, and an empty password shows a toast. Only when the device link is up
     * are the credentials sent; otherwise the user is prompted to turn on Bluetooth or told that
     * the device is not connected.
     */
    private fun toNext()
    {
        val ssid = viewBinding.tvSsid.text.toString()
        //判断是否连接Wifi
        if (TextUtils.isEmpty(ssid)) {
            // One dialog is kept and reused; its click callback is replaced on every show.
            if (mTipsDialog == null) {
                mTipsDialog = TipsDialog(requireActivity())
            }
            mTipsDialog?.setOnClickCallback(object : TipsDialog.OnClickCallback {
                override fun onLeftClick() {
                }
                override fun onRightClick() {
                    toSettingWifi()
                }
            })
            mTipsDialog?.showDialog(
                getString(R.string.tips),
                getString(R.string.tips_connect_wifi),
                getString(R.string.cancel),
                getString(R.string.to_connect)
            )
            return
        }
        //判断是否为2.4G网络
        if (!wifiUtil.is24GHzWifi()) {
            if (mTipsDialog == null) {
                mTipsDialog = TipsDialog(requireActivity())
            }
            mTipsDialog?.setOnClickCallback(object : TipsDialog.OnClickCallback {
                override fun onLeftClick() {
                }
                override fun onRightClick() {
                    toSettingWifi()
                }
            })
            mTipsDialog?.showDialog(
                getString(R.string.tips),
                getString(R.string.change_wifi_network),
                getString(R.string.cancel),
                getString(R.string.to_connect)
            )
            return
        }
        val password = viewBinding.etPassword.trimText()
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(
                requireContext(),
                getString(R.string.please_input_wifi_password),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        InputUtil.hideSoftKeyboard(requireActivity(), viewBinding.etPassword)

        //检查设备蓝牙是否连接
        val sdk = EVBleSDK.getInstance()
        if (sdk.isConnected(sdk.lastDeviceMac)) {
            // The panel switch is queued on the button's message queue, while configWifi below
            // starts at once without waiting for it.
            viewBinding.btNext.post {
                startDistributionUI()
                val transition = createTransition(true)
                TransitionManager.beginDelayedTransition(viewBinding.clContainer, transition)
                viewBinding.clDistribution.visibility = View.VISIBLE
                viewBinding.clWifiSet.visibility = View.INVISIBLE
            }
            sdk.configWifi(ssid, password, object : ConfigWifiCallback {
                override fun configResult(wifiConfig: WifiConfig?) {
                    // A null wifiConfig also has a null failedException here, so it goes on to
                    // polling rather than failure.
                    if (wifiConfig?.failedException != null) {
                        //配网失败
                        val msg: String = getString(R.string.device_distribution_failure)
                        this@DeviceDistributionNetFragment.toast(msg)
                        distributionFailedUI()
                    }
                    else
                    {
                        //检查入网结果
                        startCheckWifiState()
                    }
                }
            })
        } else {
            //判断蓝牙是否开启
            if (!EVBleSDK.getInstance().isBlueEnable) {
                // Stops here; the user must tap confirm again once Bluetooth is on.
                SystemTools.openBle(requireActivity())
                return
            }
            //设备未连接
            val msg: String = getString(R.string.device_not_connect)
            this.toast(msg)
        }
    }


    /**
     * Resets the counter, installs the state callback, then sends the first query. The callback
     * must be set before the query so the first reply is not missed.
     */
    private fun startCheckWifiState() {
        curCount = 0
        //注册wifi状态回调
        EVBleSDK.getInstance().setWifiStateCallback { brs ->
            log.e("wifiState" + brs.result.toInt())
            // A result of 0 counts as connected; any other value counts as not yet connected.
            if (brs.result.toInt() == 0) {
                if (distribution) {
                    distributionSuccessUI(true)
                } else {
                    distributionSuccessUI(false)
                }
            } else if (curCount < MAX_COUNT)   //失败之后继续检查
            {
                // The wait runs in the fragment's lifecycle scope, so it is cancelled when the
                // fragment is destroyed.
                lifecycleScope.launchWhenCreated {
                    delay(intervalTime)
                    getWifiConnectResult()
                }
            } else {
                // Reached when a non-zero reply arrives after MAX_COUNT queries.
                distributionFailedUI()
            }
        }
        getWifiConnectResult()
    }

    /**
     * Sends nothing after success or while the device is disconnected. In that case no reply comes
     * back, and polling simply stops; deviceState covers the disconnect case.
     */
    fun getWifiConnectResult() {
        if (!distributionSucceed && EVBleSDK.getInstance()
                .isConnected(EVBleSDK.getInstance().lastDeviceMac)
        ) {
            // The count is raised before sending, so it includes the query in flight.
            curCount++
            EVBleSDK.getInstance().getWifiState()
        }
    }


    /**
     * Refreshes the SSID on every resume, for example after returning from the system Wi-Fi
     * settings.
     */
    override fun onResume() {
        super.onResume()
        getCurrentWifi()
    }

    private fun getCurrentWifi() {
        val wifiUtil = WifiUtil(context)
        val ssid = wifiUtil.wifiConnectedSsid
        // A null or empty SSID clears the field, which toNext then treats as "not connected to
        // Wi-Fi".
        if (!TextUtils.isEmpty(ssid)) {
            viewBinding.tvSsid.text = ssid
        } else {
            viewBinding.tvSsid.text = ""
        }
    }


    /**
     * Both branches target the same two panels, so the direction flag only changes the slide
     * direction.
     */
    private fun createTransition(entering: Boolean): MaterialSharedAxis {
        val transition = MaterialSharedAxis(MaterialSharedAxis.X, entering)
        if (entering) {
            transition.addTarget(viewBinding.clWifiSet)
            transition.addTarget(viewBinding.clDistribution)
        } else {
            transition.addTarget(viewBinding.clDistribution)
            transition.addTarget(viewBinding.clWifiSet)
        }
        return transition
    }

    private fun startDistributionUI() {
        // Both flags are set at once, while the view changes are posted. This means the state is
        // correct before the UI catches up.
        isDistributing = true
        distributionSucceed = false
        viewBinding.tvConnectResult.post {
            viewBinding.tvConnectResult.text = getString(R.string.device_on_connecting)
            viewBinding.tvDistributionTip.text = getString(R.string.device_distribution_tip)
            viewBinding.btNext.visibility = View.INVISIBLE
            viewBinding.ivResult.visibility = View.INVISIBLE
            viewBinding.centerCircleView.visibility = View.VISIBLE
            startConnectAnimal()
        }
    }

    private fun distributionSuccessUI(isRedistribution: Boolean) {
        distributionSucceed = true
        isDistributing = false
        // View.post runs these updates on the UI thread, whatever thread the SDK callback came
        // from.
        viewBinding.tvConnectResult.post {
            viewBinding.tvConnectResult.text = if (isRedistribution) getString(R.string.device_redistribution_success) else getString(R.string.device_distribution_success)
            viewBinding.tvDistributionTip.text = ""
            viewBinding.btNext.visibility = View.VISIBLE
            // onClick reads this text to decide that a tap finishes the activity.
            viewBinding.btNext.text = getString(R.string.complete)
            viewBinding.ivResult.setImageResource(R.mipmap.ic_connect_success)
            viewBinding.ivResult.visibility = View.VISIBLE
            viewBinding.centerCircleView.visibility = View.INVISIBLE
            stopConnectAnimal()
        }
    }

    private fun distributionFailedUI() {
        distributionSucceed = false
        isDistributing = false
        viewBinding.tvConnectResult.post {
            viewBinding.tvConnectResult.text = getString(R.string.device_distribution_failed)
            viewBinding.tvDistributionTip.text = getString(R.string.device_check_network)
            viewBinding.btNext.visibility = View.VISIBLE
            // onClick reads this text to decide that a tap returns to the input page.
            viewBinding.btNext.text = getString(R.string.retry)
            viewBinding.ivResult.setImageResource(R.mipmap.ic_connect_failed)
            viewBinding.ivResult.visibility = View.VISIBLE
            viewBinding.centerCircleView.visibility = View.INVISIBLE
            stopConnectAnimal()
        }
    }




    /**
     * ofInt(0, 2) over 1000 ms with linear timing gives 0 for roughly the first 500 ms and
     * non-zero values after that. As a result, the two points swap colours about every half
     * second, and the cycle repeats without end.
     */
    private fun startConnectAnimal() {
        if (connectAnimator == null) {
            connectAnimator = ValueAnimator.ofInt(0, 2)
            connectAnimator!!.duration = 1000
            connectAnimator!!.repeatCount = ValueAnimator.INFINITE
            connectAnimator!!.interpolator = LinearInterpolator()
            connectAnimator!!.addUpdateListener { animation ->
                if (animation.animatedValue as Int == 0) {
                    viewBinding.point1.setFillColor(resources.getColor(R.color.connect_point1))
                    viewBinding.point2.setFillColor(resources.getColor(R.color.connect_point2))
                } else {
                    viewBinding.point1.setFillColor(resources.getColor(R.color.connect_point2))
                    viewBinding.point2.setFillColor(resources.getColor(R.color.connect_point1))
                }
            }
        }
        // A running animation is cancelled and restarted from the start.
        if (connectAnimator!!.isRunning) {
            connectAnimator!!.cancel()
        }
        connectAnimator!!.start()
    }

    private fun stopConnectAnimal() {
        // Does nothing when the animator was never built or is already stopped.
        if (connectAnimator?.isRunning == true) {
            connectAnimator!!.cancel()
        }
    }

    private fun cancelConnectUI() {
        stopConnectAnimal()
    }

    /**
     * An empty permission array, which happens when the request is interrupted, is ignored. The
     * SSID is refreshed only when no result is PERMISSION_DENIED.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE) {
            if (permissions.isEmpty()) {
                return
            }
            val granted = grantResults.all { it != PackageManager.PERMISSION_DENIED }
            if (!granted) {
                return
            } else {
                getCurrentWifi()
            }
        }
    }


    private fun toSettingWifi() {
        // On return, onResume reads the SSID again.
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    /**
     * Clearing the Wi-Fi state callback stops later replies from touching the destroyed views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopConnectAnimal()
        EVBleSDK.getInstance().removeDeviceEventCallback(this)
        EVBleSDK.getInstance().removeConnectDeviceCallback(this)
        // 取消注册wifi状态回调监听
        EVBleSDK.getInstance().setWifiStateCallback(null)
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_confirm -> {
                toNext()
            }
            R.id.tv_change_network -> {
                toSettingWifi()
            }
            R.id.bt_next -> {
                // This button has two roles, and its current text decides which action runs.
                if (v is Button) {
                    if (v.text == getString(R.string.retry)) {
                        showInputPage()
                    } else if (v.text == getString(R.string.complete)) {
                        requireActivity().finish()
                    }
                }
            }
        }
    }


    override fun onDeviceEvent(result: DeviceEventResult) {
        log.e("onDeviceEvent" + result.state)
        when (result.state) {
            1 -> {
            }
            0 -> {
            }
        }
    }


    /**
     * Registered in initUI, so it receives link changes for every device the SDK reports.
     */
    override fun deviceState(mac: String?, bleState: BleState?) {
        log.e("deviceState,mac:$mac,bleState:$bleState")
        // Events for other devices are ignored; losing the link, a failed connect or Bluetooth off
        // during a setup shows the failure page.
        if (mac == EVBleSDK.getInstance().lastDeviceMac && isDistributing) {
            when (bleState) {
                BleState.DisConnected, BleState.ConnectFail, BleState.BleOFF -> {
                    distributionFailedUI()
                }
                else -> {}
            }
        }
    }

}
