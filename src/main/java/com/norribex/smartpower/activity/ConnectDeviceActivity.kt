/*
 * Shows one of three device setup screens in R.id.fragment_layout, chosen in onCreate from
 * pageType: a connect screen for mQrDeviceInfo, a network setup screen, or a scan screen for
 * deviceType. Each screen is looked up by ARouter path and swapped in with
 * commitAllowingStateLoss. pageType, mQrDeviceInfo and deviceType must be set before onCreate
 * calls showPage, because it reads them only there. When the activity is destroyed, a background
 * coroutine asks DeviceSyncTools for the user's current device and passes it to EVBleSDK to
 * connect.
 */
package com.norribex.smartpower.activity

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.norribex.cembasemodule.BaseActivity
import com.norribex.evblesdk.ble.EVBleSDK
import com.norribex.smartpower.R
import com.norribex.smartpower.bean.QrDeviceInfo
import com.norribex.smartpower.databinding.ActivityAddDeviceBinding
import com.norribex.smartpower.fragment.DeviceConnectFragment
import com.norribex.smartpower.fragment.DeviceScanFragment
import com.norribex.smartpower.powerEnum.DeviceEnum
import com.norribex.smartpower.tools.DeviceSyncTools
import com.example.cem.temyunhttp.config.HealthNetConfig
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ConnectDeviceActivity : BaseActivity<ActivityAddDeviceBinding>() {

    /**
     * Assigned in onCreate before showPage. The show methods fail if they run before that.
     */
    private lateinit var fragmentManager: FragmentManager

    /**
     * Public fields without accessors, so the injector class can assign them directly. Any value
     * other than 940 or 719, including the default 0, leads to the scan screen.
     */
    @JvmField
    var pageType: Int = 0//940线充界面  719wifi设置界面

    @JvmField
    var mQrDeviceInfo: QrDeviceInfo? = null

    @JvmField
    var deviceId: String? = null

    @JvmField
    var mac: String? = null

    @JvmField
    var deviceType: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLeftTitle(R.string.addDevice)
        fragmentManager = supportFragmentManager

        showPage()
    }

    private fun showPage() {
        // If pageType is 940 and mQrDeviceInfo is null, nothing is added and the container stays
        // empty.
        if (940 == pageType) {
            if (mQrDeviceInfo != null)
                showChargeConnectFragment(mQrDeviceInfo!!)//显示线充连接界面
        } else if (719 == pageType) {//展示wifi设置
            setLeftTitle(R.string.deviceWifiSet)
            showDistributionNetFragment(redistribution = true)
        } else {
            // Falls back to EV_270A when deviceType is null or "".
            var enum = DeviceEnum.EV_270A
            if (!TextUtils.isEmpty(deviceType))
                enum = DeviceEnum.valueOfType(deviceType!!)

            showDeviceScanFragment(enum)
        }
    }


    private fun showDeviceScanFragment(deviceEnum: DeviceEnum?) {
        // The cast assumes the route yields a DeviceScanFragment. A null or different result
        // throws here.
        val deviceScanFragment =
            ARouter.getInstance().build("/app/device_scan_fragment")
                .withString("deviceType", deviceEnum?.type)
                .navigation() as DeviceScanFragment
        // replace swaps out whichever setup fragment the container holds, so only one shows at a
        // time.
        fragmentManager.beginTransaction()
            .replace(R.id.fragment_layout, deviceScanFragment)
            .commitAllowingStateLoss()

    }

    private fun showChargeConnectFragment(qrDeviceInfo: QrDeviceInfo) {
        val bleManager =
            getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

        // Covers an invalid MAC string, which makes getRemoteDevice throw
        // IllegalArgumentException, and a failed cast. Either one ends the activity through the
        // catch block.
        try {
            val bluetoothDevice: BluetoothDevice =
                bleManager.adapter.getRemoteDevice(qrDeviceInfo.mac)
            val deviceConnectFragment =
                ARouter.getInstance().build("/app/device_connect_fragment")
                    .withString("deviceType", qrDeviceInfo.deviceType)
                    .withParcelable("device", bluetoothDevice)
                    .navigation() as DeviceConnectFragment

            fragmentManager.beginTransaction()
                .replace(R.id.fragment_layout, deviceConnectFragment)
                .commitAllowingStateLoss()

        } catch (e: Exception) {
            e.printStackTrace()
            this@ConnectDeviceActivity.finish()
        }
    }

    private fun showDistributionNetFragment(redistribution: Boolean) {
        val deviceDistributionFragment =
            ARouter.getInstance()
                .build("/app/device_add_explain_fragment")
                .withBoolean("distribution", redistribution)
                .navigation()

        // Checks the type before replacing. A route that yields nothing usable shows nothing, and
        // the activity stays open.
        if (deviceDistributionFragment != null && deviceDistributionFragment is Fragment) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_layout, deviceDistributionFragment)
                .commitAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy. The work it starts does not depend on this activity staying
        // alive.
        revertDevice()
    }

    private fun revertDevice() {
        // GlobalScope lets the sync outlive the activity. It gets applicationContext rather than
        // the destroyed activity.
        GlobalScope.launch {
            DeviceSyncTools.syncCurrentDevice(
                HealthNetConfig.getInstance().userID,
                applicationContext
            ) {
                val evBleSDK = EVBleSDK.getInstance()
                // Connects to whatever device syncCurrentDevice passes to this callback.
                evBleSDK.connectDevice(it)
            }
        }
    }

    override fun inflateRightMenu(): Int {
        // Returns 0 instead of a menu resource id. onMenuClick below ignores every click.
        return 0
    }

    override fun onMenuClick(menuItem: MenuItem) {
    }


}
