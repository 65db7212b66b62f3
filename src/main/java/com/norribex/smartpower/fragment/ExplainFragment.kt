/*
 * Lets the user start a QR code scan from one button, first making sure the camera permission is
 * held. A click goes to toQrScan, which opens the scanner at once when the permission is already
 * granted and otherwise shows an explanatory popup. Agreeing there starts a PermissionX request
 * whose outcome comes back to onResult on this fragment. A grant opens the scanner, while a denial
 * that can no longer be asked for again leads to a second popup offering the settings.
 */
package com.norribex.smartpower.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.norribex.cembasemodule.BaseVBFragment
import com.norribex.cembasemodule.tools.SystemUtil
import com.norribex.cembasemodule.view.HintPop
import com.norribex.cembasemodule.view.PermissionPopWindow
import com.norribex.smartpower.R
import com.norribex.smartpower.databinding.FragmentExplainBinding
import com.norribex.smartpower.powerEnum.DeviceEnum
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback
import com.velvonex.qrcode.CaptureActivity

/**
 * Desc  ${扫码说明}$
 * <p>
 */
class ExplainFragment : BaseVBFragment<FragmentExplainBinding>(), View.OnClickListener, RequestCallback {

    /**
     * Set by the caller before initUI runs, since it is read there to resolve deviceEnum.
     */
    @JvmField
    var selectDevice: String? = null

    private var deviceEnum: DeviceEnum? = null

    private val CameraCode = 101

    private var permissionPop: HintPop? = null // 权限弹框提示
    private var permissionPopWindow: PermissionPopWindow? = null

    override fun initUI() {
        // 点击事件
        viewBinding.btnScanner.setOnClickListener(this)
        deviceEnum = DeviceEnum.valueOfType(selectDevice)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_scanner -> {
                toQrScan()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun toQrScan() {
        // When the fragment has no activity, neither branch does anything, because the else branch
        // shows the popup only through a null-safe call.
        if (getLifecycleActivity() != null && ContextCompat.checkSelfPermission(getLifecycleActivity()!!, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED) {
            //扫描二维码
            toCaptureActivity()
        } else {
            //申请相机权限
            getLifecycleActivity()?.let { showCameraPermissionPop(it) }
        }
    }

    /**
     * Launched from the host activity, so the scan result with request code 423 arrives in that
     * activity's onActivityResult rather than in this fragment.
     */
    private fun toCaptureActivity() {
        //去到扫描二维码的显示界面
        requireActivity().startActivityForResult(
            Intent(getLifecycleActivity(), CaptureActivity::class.java), 423
        )
    }

    /**
     * 扫码权限申请
     */
    private fun showCameraPermissionPop(activity: Activity){
        // The popup is built once, with the activity passed on the first call, and reused for
        // later clicks.
        if (null == permissionPopWindow){
            permissionPopWindow = PermissionPopWindow(activity)
        }
        // Dismissing an open popup first keeps repeated clicks from stacking it.
        if (permissionPopWindow!!.isShowing){
            permissionPopWindow!!.dismiss()
        }
        permissionPopWindow!!.showPop(activity.window.decorView,
            R.mipmap.ic_permission_location,
            activity.getString(R.string.open_camera_permission),
            activity.getString(R.string.need_permission_camera_hint),
            activity.getString(R.string.goSet),
            activity.getString(R.string.not_open_for_now),
            object : PermissionPopWindow.OnClickCallback{
                override fun onAgree() {
                    requestCameraPermission()
                }

                override fun onDisagree() {
                }
            })
    }

    /**
     * Passing this as the callback routes the outcome to onResult below.
     */
    private fun requestCameraPermission() {
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA)
            .request(this)
    }

    override fun onResult(allGranted: Boolean, grantedList: MutableList<String>, deniedList: MutableList<String>) {
        if (allGranted) {
            //扫描二维码
            toCaptureActivity()
        } else {
            deniedList.forEach {
                // After a denial, false from shouldShowRequestPermissionRationale means the system
                // will no longer show the request dialog, so only the settings screen can grant
                // it. The return leaves onResult itself because forEach is inline, so at most one
                // popup appears.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this.requireActivity(), it)) {
                    getLifecycleActivity()?.let { _activity -> showRequestPermissionPop(_activity) }
                    return
                }
            }
        }
    }

    private fun showRequestPermissionPop(activity: Activity) {
        if (null == permissionPop) {
            permissionPop = HintPop(activity)
        }

        permissionPop?.let {
            it.showPop(activity.window.decorView, getString(R.string.open_camera_permission),
                activity.getString(R.string.need_permission_camera_hint), activity.getString(R.string.cancel),
                activity.getString(R.string.goSet), object : HintPop.ItemClickListener {
                    override fun onLeftClick() {
                    }

                    override fun onRightClick() {
                        // Only the right button has an action here; it hands the activity to
                        // SystemUtil.toSetPermission.
                        SystemUtil.toSetPermission(activity)
                    }
                })
        }
    }
}
