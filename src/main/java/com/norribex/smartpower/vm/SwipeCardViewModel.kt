/*
 * Exposes swipe-card screen state as shared flows for the UI to collect. NFC tag ids and NFC
 * on/off requests are one-shot events, while the switch, card list and charge state replay their
 * latest value to new collectors. Each update method emits from a viewModelScope coroutine, and
 * loadLocalData feeds stored card numbers into the list flow.
 */
package com.norribex.smartpower.vm

import androidx.lifecycle.viewModelScope
import com.norribex.smartdb.CemDB
import com.norribex.smartpower.base.BaseViewModel
import com.example.cem.temyunhttp.config.HealthNetConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class SwipeCardViewModel : BaseViewModel() {

    /**
     * With no replay, a tag emitted while nothing is collecting is dropped, not queued.
     */
    private val _nfcTagId = MutableSharedFlow<String>()

    val nfcTagId: Flow<String>
        get() = _nfcTagId

    private val _nfcSwitch = MutableSharedFlow<Boolean>()
    val nfcSwitch: Flow<Boolean>
        get() = _nfcSwitch


    /**
     * replay = 1 gives a collector that subscribes later the most recent switch value.
     */
    private val _swipeCardSwitch = MutableSharedFlow<Boolean>(replay = 1)
    val swipeCardSwitch: Flow<Boolean>
        get() = _swipeCardSwitch

    fun updateNfcTagId(nfcTag: String) {
        viewModelScope.launch {
            _nfcTagId.emit(nfcTag)
        }
    }

    fun enableNFC() {
        viewModelScope.launch {
            _nfcSwitch.emit(true)
        }
    }

    fun disableNFC() {
        viewModelScope.launch {
            _nfcSwitch.emit(false)
        }
    }

    fun updateSwipeCardSwitch(swipeCardSwitch: Boolean) {
        viewModelScope.launch {
            _swipeCardSwitch.emit(swipeCardSwitch)
        }

    }

    private val _swipeCardList = MutableSharedFlow<List<String>>(replay = 1)

    val swipeCardList: Flow<List<String>>
        get() = _swipeCardList

    //更新刷卡列表
    fun updateSwipeCardList(swipeCardList: List<String>) {
        viewModelScope.launch {
            _swipeCardList.emit(swipeCardList)
        }
    }

    //加载本地数据
    fun loadLocalData(deviceId: String) {
        // The query runs synchronously on the caller's thread and is keyed by the current user ID
        // and deviceId.
        val chargeCardNumberList =
            CemDB.getInstance().getChargeCardNumberList(HealthNetConfig.getInstance().userID, deviceId)
        // A null result emits nothing, while an empty result emits an empty list.
        chargeCardNumberList?.map { it.cardNumber }?.let {
            updateSwipeCardList(it)
        }
    }

    private val _chargeState = MutableSharedFlow<Int>(replay = 1)
    val chargeState: Flow<Int>
        get() = _chargeState

    //更新设备状态
    fun updateDeviceChargeState(state: Int) {
        viewModelScope.launch {
            _chargeState.emit(state)
        }
    }

}
