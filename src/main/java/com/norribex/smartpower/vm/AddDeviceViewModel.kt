/*
 * Backs the add-device screen with three flows. updateDeviceSNInfo copies incoming serial info
 * into a StateFlow, but skips updates whose sn, key, pid and vid all match the current value.
 * addDevice sends the request through DeviceActionManager. It turns the success callback into true
 * with an empty string, and the two-argument failure callback into false with its message, on a
 * shared flow. getCurLocation wraps LocationTools callbacks in a cold flow that registers a
 * listener for each collection and removes it when the flow closes.
 */
package com.norribex.smartpower.vm

import android.location.Location
import androidx.lifecycle.viewModelScope
import com.norribex.evblesdk.ble.bleBean.DeviceSNInfo
import com.norribex.smartpower.Observer.AddDeviceObserver
import com.norribex.smartpower.base.BaseViewModel
import com.norribex.smartpower.event.RequestAction
import com.norribex.smartpower.tools.DeviceActionManager
import com.norribex.smartpower.tools.LocationTools
import com.example.cem.temyunhttp.obj.AddDeviceBody
import com.example.cem.temyunhttp.obj.AddDeviceResult
import com.velvonex.Tools.log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.trySendBlocking
import java.util.concurrent.CancellationException

class AddDeviceViewModel : BaseViewModel() {

    /**
     * No replay, so a result reaches only collectors active when it is emitted; a screen that
     * subscribes later misses it.
     */
    private val _addDeviceState = MutableSharedFlow<Pair<Boolean, String>>()
    val addDeviceState: Flow<Pair<Boolean, String>> = _addDeviceState

    /**
     * Holds null until the first update that passes the sameness check.
     */
    private val _deviceSNInfo = MutableStateFlow<DeviceSNInfo?>(null)
    val deviceSNInfo: StateFlow<DeviceSNInfo?> = _deviceSNInfo

    fun updateDeviceSNInfo(deviceSNInfo: DeviceSNInfo?) {
        val curDeviceSNInfo = _deviceSNInfo.value
        // A null argument makes each right-hand side null, so it counts as the same only when all
        // four current fields are null.
        if (curDeviceSNInfo != null
            && curDeviceSNInfo.sn == deviceSNInfo?.sn
            && curDeviceSNInfo.key == deviceSNInfo?.key
            && curDeviceSNInfo.pid == deviceSNInfo?.pid
            && curDeviceSNInfo.vid == deviceSNInfo?.vid
        ) {
            log.e("deviceSNInfo:$deviceSNInfo is same")
            return
        }

        // A new instance is built rather than storing the argument, so a null argument becomes an
        // instance with all four fields null.
        val resultDeviceSNInfo = DeviceSNInfo(
            deviceSNInfo?.sn,
            deviceSNInfo?.key,
            deviceSNInfo?.pid,
            deviceSNInfo?.vid
        )

        launchUI {
            _deviceSNInfo.emit(resultDeviceSNInfo)
        }
    }

    fun addDevice(body: AddDeviceBody) {
        DeviceActionManager.getInstance().addChargeDevice(body, RequestAction.AddDevice, object : AddDeviceObserver(body){
            override fun onSuccess(data: AddDeviceResult?) {
                super.onSuccess(data)
                viewModelScope.launch {
                    // Success carries an empty message, so collectors read only the Boolean.
                    _addDeviceState.emit(true to "")
                }
            }

            override fun onFailed(errorCode: String, msg: String) {
                super.onFailed(errorCode, msg)
                viewModelScope.launch {
                    if (errorCode == "E_0004_0017") {
                        _addDeviceState.emit(false to msg)
                    } else if (errorCode == "E_0004_0012") {
                        _addDeviceState.emit(false to msg)
                    } else if (errorCode == "E_0004_0014") {
                        _addDeviceState.emit(false to msg)
                    } else {
                        _addDeviceState.emit(false to msg)
                    }

                }


            }

            override fun onFailed(msg: String?) {
                super.onFailed(msg)

            }

        })

    }

    // Emits a single location fix, then closes the flow
    fun getCurLocation(): Flow<Location> = callbackFlow {
        val locTools = LocationTools.getInstance()
        val locationListener = object : LocationTools.LocationCallback {
            override fun onLocationChanged(location: Location?) {
                log.e("onLocationChanged: longitude:${location?.longitude} latitude:${location?.latitude}")
                // A null fix sends nothing, and close() runs either way, so a collector receives
                // at most one Location per collection.
                location?.let { trySendBlocking(it).onFailure {
                    cancel(CancellationException("locationFailed"))
                } }
                close()

            }

            override fun locationFailed() {
                log.e("locationFailed")
                // Ends the flow with a CancellationException instead of a value, so collectors get
                // no Location.
                cancel(CancellationException("locationFailed"))
            }

        }


        // The listener is registered before the request is made, so an early callback still has a
        // receiver.
        locTools.setLocationCallback(locationListener)
        locTools.requestLocation()

        awaitClose {
            log.e("awaitClose")
            // Runs on close or cancellation, detaching the listener so later LocationTools
            // callbacks no longer reach this flow.
            locTools.removeCallback(locationListener)
        }
    }


}
