/*
 * Runs a timed Bluetooth scan for charging devices and lets the user pick one from a popup, or
 * read one from a QR code, then opens the connect screen. startScan clears the collected list,
 * registers this fragment as the SDK scan callback, starts the SDK scanner and schedules stopScan
 * after a delay; onScanning collects each result into allDevices. stopScan passes those results to
 * scannerFinish, which filters out some model names, fills the parallel devices and deviceNames
 * lists and shows them in a popup menu whose tap positions index back into devices. The QR path
 * checks camera permission, launches the capture screen, parses its text into QrDeviceInfo and
 * builds a BluetoothDevice from the MAC. Both paths end in toConnect.
 */
package com.norribex.smartpower.fragment

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.view.Gravity
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.norribex.cembasemodule.tools.SystemUtil
import com.norribex.cembasemodule.view.HintPop
import com.norribex.cembasemodule.view.PermissionPopWindow
import com.norribex.evblesdk.ble.EVBleSDK
import com.norribex.evblesdk.ble.callback.BluetoothScanCallback
import com.norribex.smartpower.R
import com.norribex.smartpower.base.BaseVMFragment
import com.norribex.smartpower.bean.QrDeviceInfo
import com.norribex.smartpower.databinding.FragmentDeviceScanBinding
import com.norribex.smartpower.ext.dp2px
import com.norribex.smartpower.tools.DeviceTypeTool
import com.norribex.smartpower.tools.FragmentHelper
import com.norribex.smartpower.tools.QrTools
import com.norribex.smartpower.tools.ScreenUtils
import com.norribex.smartpower.view.CemPopupMenu
import com.norribex.smartpower.view.RecycleViewDivider
import com.norribex.smartpower.vm.AddDeviceViewModel
import com.google.android.material.transition.platform.MaterialSharedAxis
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback
import com.velvonex.Tools.log
import com.velvonex.qrcode.CaptureActivity

/**
 * 扫描设备
 */
class DeviceScanFragment : BaseVMFragment<FragmentDeviceScanBinding, AddDeviceViewModel>(),
    CemPopupMenu.MenuCallback, BluetoothScanCallback, RequestCallback {
    /**
     * Kept parallel with deviceNames: index i of one matches index i of the other, which
     * onMenuItemClick relies on because menu positions come from deviceNames.
     */
    private val devices = mutableListOf<BluetoothDevice>()
    private val deviceNames = mutableListOf<String>()
    private var cemPopupMenu: CemPopupMenu? = null
    /**
     * Bound to the main looper so the delayed stopScan runs on the UI thread and may touch views;
     * onDestroyView removes its pending callbacks.
     */
    private var handler = Handler(Looper.getMainLooper())
    /**
     * Raw results gathered by onScanning during the current scan; cleared by each startScan and
     * filtered into devices once the scan stops.
     */
    private val allDevices = mutableListOf<BluetoothDevice>()

    /**
     * Its result callback only logs the result.
     */
    private var openBleLauncher: ActivityResultLauncher<Intent>? = null
    private var qrLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Shown before asking for camera permission; created on first use and reused.
     */
    private var permissionPopWindow: PermissionPopWindow? = null
    /**
     * Shown when a denied permission may no longer show a rationale, offering a jump to system
     * settings; created on first use and reused.
     */
    private var permissionPop: HintPop? = null

    private var deviceNamePattern = "^EV-(230)|(270)|(280)[A-Z]+[0-9]+[^G]?$"

    /**
     * A plain field so the generated ARouter injector can assign it from the "deviceType"
     * argument; toConnect passes it on to the connect screen.
     */
    @JvmField
    var deviceType: String? = null

    /**
     * Both launchers are registered here because AndroidX allows registration only before the
     * fragment reaches STARTED; a scan then starts as soon as the screen opens.
     */
    override fun initUI() {
        initView()
        openBleLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            log.e("onActivityResult:${it}")
        }

        qrLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            log.e("it.resultCode:${it.resultCode}")
            if (it.resultCode == Activity.RESULT_OK) {
                val data = it.data
                // A missing intent or extra becomes an empty string, which is still passed to
                // QrTools.getDeviceInfo.
                val qrText = data?.getStringExtra("qrData") ?: ""
                log.e("qrText:${qrText}")
                val qrDeviceInfo = QrTools.getDeviceInfo(qrText)
                // An unparsable code (null info) or a parsed device that isDeviceByType rejects
                // both end in the same error snackbar.
                if (qrDeviceInfo == null || !DeviceTypeTool.isChargeDeviceByType(qrDeviceInfo.deviceType)) {
                    showSnackBar(R.string.qrError)
                } else {
                    checkQrInfo(qrDeviceInfo)
                }
            }
        }
        startScan()
    }

    /**
     * Acts only when the MAC is non-empty and passes checkBluetoothAddress, which needs the
     * upper-case colon form such as "00:11:22:AA:BB:CC"; otherwise nothing happens. Any exception
     * is printed and swallowed.
     */
    private fun checkQrInfo(qrDeviceInfo: QrDeviceInfo) {
        try {
            if (!qrDeviceInfo.mac.isNullOrEmpty() && BluetoothAdapter.checkBluetoothAddress(qrDeviceInfo.mac)) {
                val bluetoothManager = requireContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                val bluetoothAdapter = bluetoothManager.adapter
                // getRemoteDevice builds the device object from the address alone, so the device
                // need not appear in the scan.
                val bluetoothDevice = bluetoothAdapter.getRemoteDevice(qrDeviceInfo.mac)
                if (bluetoothDevice != null) {
                    toConnect(bluetoothDevice)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initView() {
        viewBinding.tvScannerAgain.setOnClickListener {
            startScan()
        }
        // The QR button is hidden at start, though its click listener is still attached.
        viewBinding.btQrScan.visibility = View.GONE
        viewBinding.btQrScan.setOnClickListener {
            toQrScan()
        }
    }

    /**
     * With no host activity the check fails and the else branch's let is skipped, so nothing
     * happens.
     */
    private fun toQrScan() {
        if ((getLifecycleActivity() != null && ContextCompat.checkSelfPermission(
                getLifecycleActivity()!!,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED)
        ) {
            toCaptureActivity()
        } else {
            //没有权限
            getLifecycleActivity()?.let {
                showCameraPermissionPop(it)
            }
        }
    }

    private fun toCaptureActivity() {
        val intent = Intent(requireActivity(), CaptureActivity::class.java)
        qrLauncher?.launch(intent)
    }

    /**
     * Dismisses a popup that is already showing before showing it again, so only one is visible;
     * agreeing starts the PermissionX request whose outcome arrives in onResult.
     */
    private fun showCameraPermissionPop(activity: Activity) {
        if (permissionPopWindow == null) {
            permissionPopWindow = PermissionPopWindow(activity)
        }
        permissionPopWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            it.showPop(
                activity.window.decorView,
                R.mipmap.ic_permission_location,
                activity.getString(R.string.open_camera_permission),
                activity.getString(R.string.need_permission_camera_hint),
                activity.getString(R.string.goSet),
                activity.getString(R.string.not_open_for_now),
                object : PermissionPopWindow.OnClickCallback {
                    override fun onAgree() {
                        requestCameraPermission()
                    }

                    override fun onDisagree() {
                    }
                })
        }

    }

    private fun requestCameraPermission() {
        PermissionX.init(this).permissions(Manifest.permission.CAMERA).request(this)
    }


    /**
     * The scan length comes only from this timer, as onScanFinished does not end it; the rescan
     * button stays hidden during a scan, so one stop is normally pending.
     */
    private fun prepareStopScan() {
        //8秒后停止扫描
        handler.postDelayed({ stopScan() }, 8000)
    }


    /**
     * Rebuilds both lists from the given results. The filter uses contains, so "EV-230C16GX" is
     * dropped as it holds "EV-230C16G", while "EV-230C16" is kept. A null list leaves both lists
     * empty.
     */
    private fun scannerFinish(scannedDevices: MutableList<BluetoothDevice>?) {
        devices.clear()
        deviceNames.clear()
        scannedDevices?.let {
            val insertDevice = it.filter { device ->
                //过滤以下型号的设备
                device.name.contains("EV-230C16G").not()
                        && device.name.contains("EV-230C32G").not()
                        && device.name.contains("EV-230C32H").not()
                        && device.name.contains("EV-270C16G").not()
                        && device.name.contains("EV-270C32G").not()
                        && device.name.contains("EV-270C32H").not()
            }
            insertDevice.forEach { bluetoothDevice ->
                devices.add(bluetoothDevice)
                deviceNames.add(bluetoothDevice.name)
            }
        }
        // The lists are refilled even when the view is hidden, so menu positions stay in step with
        // devices; only the UI updates are skipped.
        if (!isDetached && isVisible) {
            if (deviceNames.isNotEmpty()) {
                showDeviceListPopWindow(deviceNames)
            }
            viewBinding.tvScannerStatus.text = getString(R.string.scanner_finish)
            viewBinding.tvScannerAgain.visibility = View.VISIBLE
            // Both branches clear and hide the scanning hint; only the empty-list hint differs,
            // visible when no device survived the filter.
            if (devices.size > 0) {
                viewBinding.tvScannerHint.text = ""
                viewBinding.tvScannerHint.visibility = View.GONE
                viewBinding.tvEmptyDeviceHint.visibility = View.INVISIBLE
            } else {
                viewBinding.tvScannerHint.text = ""
                viewBinding.tvScannerHint.visibility = View.GONE
                viewBinding.tvEmptyDeviceHint.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The callback is registered before the SDK scanner starts so that early results reach
     * onScanning; the stop timer is scheduled last.
     */
    private fun startScan() {
        allDevices.clear()
        viewBinding.scannerView.startScanner()
        viewBinding.tvScannerAgain.visibility = View.GONE
        viewBinding.tvScannerHint.visibility = View.VISIBLE
        viewBinding.tvEmptyDeviceHint.visibility = View.INVISIBLE
        viewBinding.tvScannerStatus.text = getString(R.string.scanning)
        viewBinding.tvScannerHint.text = getString(R.string.scanning_device)
        EVBleSDK.instance.setBluetoothScanCallback(this)
        EVBleSDK.instance.startScanner()
        prepareStopScan()
    }

    /**
     * Stops only the animation view and processes the collected results; the SDK scanner is not
     * called here.
     */
    private fun stopScan() {
        viewBinding.scannerView.stopScanner()
        scannerFinish(allDevices)
    }

    /**
     * The menu is built once on first call, with header, cancel footer, divider and at most 5
     * visible rows; later calls only replace its items before showing it centred.
     */
    private fun showDeviceListPopWindow(deviceNames: MutableList<String>) {
        if (isVisible.not()) return
        if (cemPopupMenu == null) {
            cemPopupMenu = CemPopupMenu(requireActivity())
            cemPopupMenu?.setBackgroundColor(R.color.white, 10f.dp2px())
            cemPopupMenu?.setItemColor(Color.WHITE, Color.WHITE)
            cemPopupMenu?.setOnMenuCallback(this)
            cemPopupMenu?.setMaxShowCount(5)
            cemPopupMenu?.addTopView(createTopView())
            cemPopupMenu?.addBottomView(createButtonView())
            val divider = RecycleViewDivider(
                getLifecycleActivity(),
                LinearLayoutManager.HORIZONTAL,
                2,
                resources.getColor(R.color.line_color)
            )
            divider.setPaddingLeft(
                ScreenUtils.dp2px(
                    requireActivity().applicationContext,
                    15f
                )
            )
            cemPopupMenu?.addItemDecoration(divider)
        }
        cemPopupMenu?.setMenu(deviceNames)
        cemPopupMenu?.showActivityCenter(requireActivity())
    }

    /**
     * Footer view with the cancel label; no click listener is set here.
     */
    private fun createButtonView(): View {
        val tvButton = TextView(context)
        tvButton.setText(R.string.cancel)
        tvButton.setTextColor(resources.getColor(R.color.text_blue_color))
        tvButton.textSize = 14f
        tvButton.layoutParams = FrameLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            ScreenUtils.dp2px(
                requireActivity().applicationContext,
                50f
            )
        )
        tvButton.gravity = Gravity.CENTER
        tvButton.setBackgroundResource(R.drawable.top_line)
        return tvButton
    }

    /**
     * Header view asking the user to pick a device.
     */
    private fun createTopView(): TextView {
        val tvTop = TextView(context)
        tvTop.setText(R.string.select_device)
        tvTop.setTextColor(resources.getColor(R.color.text_color_333333))
        tvTop.textSize = 16f
        tvTop.layoutParams = FrameLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            ScreenUtils.dp2px(
                requireActivity().applicationContext,
                50f
            )
        )
        tvTop.gravity = Gravity.CENTER
        tvTop.setBackgroundResource(R.drawable.bottom_line)
        return tvTop
    }

    /**
     * Dismisses the menu, drops a pending stopScan so it cannot run against a released view, stops
     * the animation and unregisters the scan callback so the SDK stops calling this fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cemPopupMenu?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        handler.removeCallbacksAndMessages(null)
        viewBinding.scannerView.stopScanner()
        EVBleSDK.instance.setBluetoothScanCallback(null)
    }

    /**
     * The size check ignores a position beyond the current list; existing SDK connections are
     * dropped before the chosen device is opened.
     */
    override fun onMenuItemClick(position: Int) {
        if (devices.size > position) {
            EVBleSDK.instance.disConnectAll()
            toConnect(devices[position])
        }
    }

    /**
     * Builds the connect fragment through ARouter with the device and deviceType; if the result is
     * not a DeviceConnectFragment, for example when navigation returns null, nothing happens. Both
     * shared-axis transitions target the scan and connect containers.
     */
    private fun toConnect(device: BluetoothDevice) {
        val connectFragment = ARouter.getInstance()
            .build("/app/device_connect_fragment")
            .withParcelable("device", device)
            .withString("deviceType", deviceType)
            .navigation()

        if (connectFragment is DeviceConnectFragment) {
            val materialSharedAxisForward = MaterialSharedAxis(MaterialSharedAxis.X, true)
            val materialSharedAxisBackward = MaterialSharedAxis(MaterialSharedAxis.X, false)
            materialSharedAxisForward.addTarget(R.id.ll_device_scan_container)
            materialSharedAxisForward.addTarget(R.id.cl_device_connect_container)
            materialSharedAxisBackward.addTarget(R.id.cl_device_connect_container)
            materialSharedAxisBackward.addTarget(R.id.ll_device_scan_container)
            FragmentHelper.replace(
                requireActivity().supportFragmentManager,
                R.id.fragment_layout,
                connectFragment,
                null,
                true,
                materialSharedAxisForward, materialSharedAxisBackward
            )
        }
    }

    override fun onScanStarted(success: Boolean) {
        log.e("onScanStarted:$success")
    }

    /**
     * Each report is appended with no duplicate check here, so the list holds whatever the SDK
     * reports.
     */
    override fun onScanning(result: BluetoothDevice?) {
        log.e("onScanning:${result?.address}")
        result?.let {
            allDevices.add(it)
        }
    }

    /**
     * The SDK's list is only logged; results come from allDevices when the timer fires.
     */
    override fun onScanFinished(scannedDevices: MutableList<BluetoothDevice>?) {
        log.e("onScanFinished")
    }

    /**
     * On denial, the first denied permission that may no longer show a rationale opens the
     * settings popup and ends the loop; if every denied one still allows a rationale, nothing is
     * shown.
     */
    override fun onResult(
        allGranted: Boolean,
        grantedList: MutableList<String>,
        deniedList: MutableList<String>
    ) {
        if (allGranted) {
            toCaptureActivity()
        } else {
            deniedList.forEach {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), it)) {
                    getLifecycleActivity()?.let {
                        showRequestPermissionPop(it)
                    }
                    return
                }
            }
        }
    }

    /**
     * The right button opens system settings through SystemUtil; the left one does nothing.
     */
    private fun showRequestPermissionPop(activity: Activity) {
        if (permissionPop == null) {
            permissionPop = HintPop(activity)
        }
        permissionPop?.showPop(activity.window.decorView,
            getString(R.string.open_camera_permission),
            activity.getString(R.string.need_permission_camera_hint),
            activity.getString(R.string.cancel),
            activity.getString(R.string.goSet),
            object : HintPop.ItemClickListener {
                override fun onRightClick() {
                    SystemUtil.toSetPermission(activity)
                }

                override fun onLeftClick() {
                }
            })
    }

    override fun onMenuShow(isShow: Boolean) {
    }
}
