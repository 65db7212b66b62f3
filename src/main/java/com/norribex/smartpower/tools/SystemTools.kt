/*
 * Reports whether Bluetooth is on and, if it is off, starts the system prompt that asks the user
 * to turn it on. On Android 12 and later, that prompt is launched only when both BLUETOOTH_CONNECT
 * and BLUETOOTH_SCAN are already granted. Otherwise, when the context is a FragmentActivity, the
 * two permissions are requested through PermissionX. If that request is denied, a popup offers to
 * open the app's permission settings. On older versions, no runtime permission is checked.
 */
package com.norribex.smartpower.tools

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.norribex.cembasemodule.tools.SystemUtil
import com.norribex.cembasemodule.view.PermissionPopWindow
import com.norribex.smartpower.R
import com.permissionx.guolindev.PermissionX
import android.bluetooth.BluetoothManager

object SystemTools {

    /**
     * 打开蓝牙
     * @return boolean:是否已经开启蓝牙
     */
    fun openBle(context: Context):Boolean{
        // The is-check covers both a null service and an unexpected type, and either case falls
        // through to return false.
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE)
        if (bluetoothManager is BluetoothManager) {
            val bluetoothAdapter = bluetoothManager.adapter
            // 高版本
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                val connectResult = ContextCompat.checkSelfPermission(context,Manifest.permission.BLUETOOTH_CONNECT)
                val scanResult = ContextCompat.checkSelfPermission(context,Manifest.permission.BLUETOOTH_SCAN)
                Log.d("openBle :", "connectResult:${connectResult} scanResult:${scanResult}")
                // The enable prompt is launched even if Bluetooth is already on. isEnabled is read
                // right away, because startActivity does not wait for the user's answer.
                if(connectResult == PackageManager.PERMISSION_GRANTED && scanResult == PackageManager.PERMISSION_GRANTED){
                    intentEnableBle(context)
                    return bluetoothAdapter.isEnabled
                }
                // Only a FragmentActivity can host the PermissionX request. Any other context gets
                // false with nothing requested. The grant arrives later in the callback, so this
                // branch returns false either way, and the caller must call openBle again after
                // permission is given.
                if (context is FragmentActivity){
                    // 请求权限
                    PermissionX.init(context)
                        .permissions(
                            Manifest.permission.BLUETOOTH_CONNECT
                            ,Manifest.permission.BLUETOOTH_SCAN)
                        .request { allGranted, _, _ ->
                            Log.d("openBle onResult:","allGranted:${allGranted}")
                            if(!allGranted){
                                showBlePermissionPop(context)
                            }
                        }
                }
                return false
            }else{
                if (bluetoothAdapter.isEnabled) return true;
                intentEnableBle(context)
                return bluetoothAdapter.isEnabled
            }
        }
        return false
    }

    /**
     * 打开蓝牙系统调用
     */
    @SuppressLint("MissingPermission")
    private fun intentEnableBle(context: Context){
        context.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
    }

    private fun showBlePermissionPop(activity: FragmentActivity?){
        if(activity == null || activity.isFinishing){
            return
        }
        activity?.let {
            PermissionPopWindow(it).showPop(
                activity.window.decorView,
                R.mipmap.ic_connect_success,
                it.getString(R.string.goSet),
                it.getString(R.string.need_open_ble_hint,it.getString(R.string.device)),
                it.getString(R.string.open_permission),
                it.getString(R.string.not_open_for_now),
                object : PermissionPopWindow.OnClickCallback{
                    override fun onAgree() {
                        // The user can tap after the activity has started finishing, so the check
                        // is repeated before opening settings.
                        if(activity.isFinishing){
                            return
                        }
                        SystemUtil.toSetPermission(activity)
                    }

                    override fun onDisagree() {
                    }
                }
            )
        }
    }
}
