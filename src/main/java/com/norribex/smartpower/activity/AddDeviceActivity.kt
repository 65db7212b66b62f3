/*
 * Hosts the add-device flow, where one fragment at a time fills fragment_layout. The first
 * fragment is chosen from the injected pageType and mQrDeviceInfo, and it is swapped when the user
 * picks a device type or returns a scanned QR code. Picking a type, and some page types, hand off
 * to the connect_device_activity route with request code 200. On destroy it re-syncs the user's
 * current device and hands the result to EVBleSDK.connectDevice.
 */
package com.norribex.smartpower.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.launcher.ARouter
import com.norribex.cembasemodule.BaseActivity
import com.norribex.evblesdk.ble.EVBleSDK
import com.norribex.smartpower.R
import com.norribex.smartpower.bean.QrDeviceInfo
import com.norribex.smartpower.databinding.ActivityAddDeviceBinding
import com.norribex.smartpower.fragment.DeviceInfoFragment
import com.norribex.smartpower.fragment.DeviceTypeFragment
import com.norribex.smartpower.fragment.ExplainFragment
import com.norribex.smartpower.powerEnum.DeviceEnum
import com.norribex.smartpower.tools.DeviceSyncTools
import com.norribex.smartpower.tools.PermissionIntercaptorCallback
import com.norribex.smartpower.tools.QrTools
import com.norribex.smartpower.view.AdapterItemClick
import com.example.cem.temyunhttp.config.HealthNetConfig
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AddDeviceActivity : BaseActivity<ActivityAddDeviceBinding>(), AdapterItemClick<DeviceEnum> {

    private lateinit var fragmentManager: FragmentManager

    /**
     * Filled from the "pageType" extra by AddDeviceActivity$$ARouter$$Autowired and kept at 0 when
     * the extra is absent; showPage branches on it, and 0 falls through to the device list.
     */
    @JvmField
    var pageType: Int = 0

    @JvmField
    var mQrDeviceInfo: QrDeviceInfo? = null

    @JvmField
    var deviceId: String? = null

    @JvmField
    var mac: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLeftTitle(R.string.addDevice)
        fragmentManager = supportFragmentManager

        showPage()
    }

    /**
     * For example, 940 with QR info opens the connect activity and still puts the device list
     * underneath it, 719 opens it even when mQrDeviceInfo is null, and 891 shows the QR device's
     * details or, without QR info, the list.
     */
    private fun showPage() {
        if (891 == pageType) {
            if (null != mQrDeviceInfo) {
                showDeviceInfoFragment(mQrDeviceInfo!!)
            } else {
                showDeviceListFragment()
            }
        } else if (940 == pageType) {
            if (null != mQrDeviceInfo) {
                ARouter.getInstance().build("/app/connect_device_activity")
                    .withSerializable("qrDeviceInfo", mQrDeviceInfo)
                    .withInt("pageType", 940)
                    .navigation(this, 200, PermissionIntercaptorCallback())
            }
            showDeviceListFragment()
        } else if (719 == pageType) {  //要求去连接，这一步需要连接设备
            ARouter.getInstance().build("/app/connect_device_activity")
                .withSerializable("qrDeviceInfo", mQrDeviceInfo)
                .withInt("pageType", 719)
                .navigation(this, 200,PermissionIntercaptorCallback())
            showDeviceListFragment()
        } else {
            showDeviceListFragment()
        }
    }

    private fun showDeviceListFragment() {
        // The route must resolve to a DeviceTypeFragment or the cast fails; this activity
        // registers itself so that list taps reach itemClick.
        val fragment = ARouter.getInstance().build("/app/device_type_fragment").navigation() as DeviceTypeFragment
        fragment.setItemClickListener(this)
        val beginTransaction = fragmentManager.beginTransaction()
        // replace drops the fragment currently shown, and commitAllowingStateLoss lets the swap
        // run even after state has been saved.
        beginTransaction.replace(R.id.fragment_layout, fragment).commitAllowingStateLoss()
    }

    private fun showExplainFragment(deviceEnum: DeviceEnum) {
        val fragment = ARouter.getInstance().build("/app/explain_fragment")
            .withString("selectDeviceType",deviceEnum.type)
            .navigation() as ExplainFragment
        val beginTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        beginTransaction.replace(R.id.fragment_layout, fragment).commitAllowingStateLoss()
    }

    private fun showDeviceInfoFragment(qrDeviceInfo: QrDeviceInfo) {
        val fragment = ARouter.getInstance().build("/app/deviceInfo_fragment")
            .withSerializable("qrDeviceInfo", qrDeviceInfo)
            .navigation() as DeviceInfoFragment
        val beginTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        beginTransaction.replace(R.id.fragment_layout, fragment).commitAllowingStateLoss()
    }

    /**
     * Request code 423 carries a scanned QR string under "qrData". Only a parse that yields
     * deviceType DT_7760 opens the details page; a null result or any other type shows qrError.
     * Results other than RESULT_OK are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (423 == requestCode && resultCode == Activity.RESULT_OK) {
            val qrData = QrTools.getDeviceInfo(data?.getStringExtra("qrData"))
            if (null != qrData && DeviceEnum.DT_7760.type == qrData.deviceType) {
                showDeviceInfoFragment(qrData)
            } else {
                showSnackBar(R.string.qrError)
            }
        }
    }

    /**
     * Position 0 opens the explanation page for the tapped type and ignores a null item. Any other
     * position first sets the SDK device name and then opens the connect activity with pageType
     * 800 and the type string.
     */
    override fun itemClick(position: Int, item: DeviceEnum?) {
        if (0 == position) {
            if (null == item) return
            showExplainFragment(item!!)
        } else {
            when (item) {
                DeviceEnum.EV_270A,
                DeviceEnum.EV_270B,
                DeviceEnum.EV_270C,
                DeviceEnum.EV_230A,
                DeviceEnum.EV_230B,
                DeviceEnum.EV_230C,
                DeviceEnum.EV_230D,
                DeviceEnum.EV_230E -> {
                    // All eight EV_270x and EV_230x entries share the "EV-" name; entries other
                    // than these and PW1200 leave the SDK name as it was.
                    EVBleSDK.getInstance().setDeviceName("EV-")
                }
                DeviceEnum.PW1200 -> {
                    EVBleSDK.getInstance().setDeviceName(DeviceEnum.PW1200.type)
                }
                else -> {

                }
            }
            ARouter.getInstance().build("/app/connect_device_activity")
                .withInt("pageType",800)
                .withString("deviceType",item?.type)
                .navigation(this, 200,PermissionIntercaptorCallback())
        }
    }

    override  fun onDestroy() {
        super.onDestroy()
        revertDevice()
    }

    /**
     * Runs on GlobalScope so the sync and reconnect go on after this activity is gone; the
     * callback's argument is passed straight to EVBleSDK.connectDevice.
     */
    private fun revertDevice() {
        GlobalScope.launch {
            DeviceSyncTools.syncCurrentDevice(HealthNetConfig.getInstance().userID,applicationContext){
                EVBleSDK.getInstance().connectDevice(it)
            }
        }
    }

    override fun inflateRightMenu(): Int  = 0

    override fun onMenuClick(menuItem: MenuItem) {

    }
}
