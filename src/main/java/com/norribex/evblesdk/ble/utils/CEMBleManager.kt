/*
 * Keeps one process-wide BLE link to a single "last" device over FastBle's BleManager, and stores
 * that device's MAC through BleInfoRepository on MMKV. initBleSDK must run before anything else,
 * because it sets up MMKV, the lateinit repository, the library timeouts and the adapter-state
 * receiver. connectDevice saves the MAC, then toConnectDevice runs the chain: connect,
 * characteristic setup, MTU request, then EVBleSDK's time and data-count calls. Every state change
 * goes through changeDeviceState to connectDeviceCallbacks. Failures and disconnects go to
 * retryConnect, which posts backoff reconnects on a main-thread Handler while isAutoConnect stays
 * true; the disconnect methods set it to false.
 */
package com.norribex.evblesdk.ble.utils

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.norribex.evblesdk.ble.EVBleSDK
import com.norribex.evblesdk.ble.bleBean.DeviceSNInfo
import com.norribex.evblesdk.ble.bleEnum.BleState
import com.norribex.evblesdk.ble.callback.BluetoothScanCallback
import com.norribex.evblesdk.ble.callback.ConnectDeviceCallback
import com.norribex.evblesdk.ble.repository.BleInfoRepository
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.tencent.mmkv.MMKV
import com.velvonex.Tools.log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.pow

/**
 * Because this is an object, every field below is global state shared by all callers, and only one
 * last device is tracked at a time.
 */
object CEMBleManager {

    /**
     * Passed to BleManager.enableLog in initBleSDK.
     */
    private const val isEnableLog = true


    //扫描设备的过期时间。毫秒
    const val scanTime = 8000L

    // 蓝牙连接超时时间
    private const val connectOverTime = 10000L

    // 是否自动连接
    var isAutoConnect = true

    //连接的设备名称
    lateinit var deviceNames: Array<String>

    /**
     * Set only in initBleSDK; any method that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBleInfoRepository: BleInfoRepository




    //重连次数
    private const val reConnectCount = 1

    // 重连间隔
    private const val reConnectTime = 5000L

    //最后一次连接的设备状态
    internal var lastDeviceState: BleState = BleState.DisConnected

    // 连接的设备回调
    val connectDeviceCallbacks: MutableList<ConnectDeviceCallback> = CopyOnWriteArrayList()

    //操作的超时时间
    private const val operateTimeout = 5000

    /**
     * Scan events are dropped while this is null; it is set through setBluetoothScanCallback.
     */
    internal var bleScanCallback: BluetoothScanCallback? = null

    /**
     * The same value serves as the split-write size in initBleSDK and as the MTU requested after
     * each connection.
     */
    private const val MTU = 500

    /**
     * Receives the characteristic map after every successful connection; when it is null that step
     * is skipped.
     */
    var gattCallback: BluetoothGattCharacteristicCallback? = null

    /**
     * The only runnables posted here are reconnects from retryConnect, so
     * removeCallbacksAndMessages(null) cancels every pending reconnect.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Calling onDestroy before initBleSDK throws, because this is still unassigned.
     */
    private lateinit var bluetoothMonitorReceiver: BluetoothMonitorReceiver





    /**
     * Cleared at the start of every connection attempt in toConnectDevice.
     */
    val mDeviceSNInfo = DeviceSNInfo()

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others, and the handler logs
     * uncaught exceptions. The delayed MTU and EVBleSDK calls therefore run on the IO dispatcher,
     * not the main thread.
     */
    private val evBleScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        log.e("CoroutineExceptionHandler:${throwable}")
    })

    fun initBleSDK(context: Application) {
        val rootDir = context.filesDir.absolutePath + "/b_mmkv"
        // MMKV must be initialized before defaultMMKV() is read on the next line.
        MMKV.initialize(context, rootDir)
        val mmkv = MMKV.defaultMMKV()
        mBleInfoRepository = BleInfoRepository.getInstance(mmkv)
        BleManager.getInstance().init(context)
        // The library's own retry (1 retry after 5000 ms) is separate from the backoff in
        // retryConnect. Connect attempts time out after 10000 ms and operations after 5000 ms.
        BleManager.getInstance()
            .enableLog(isEnableLog)//是否打印ble的日志
            .setReConnectCount(reConnectCount, reConnectTime) //重连次数 连接间隔ms
            .setSplitWriteNum(MTU)//设置MTU
            .setConnectOverTime(connectOverTime).operateTimeout = operateTimeout
        //设置 连接和数据操作时间，时间内没有返回就是超时
        val builder = BleScanRuleConfig.Builder()
            .setDeviceName(true, null)
            .setAutoConnect(false)
            .setScanTimeOut(scanTime)
            .build()
        // This rule gives no device names; a later setDeviceName call replaces it.
        BleManager.getInstance().initScanRule(builder)

        bluetoothMonitorReceiver = BluetoothMonitorReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        context.registerReceiver(bluetoothMonitorReceiver,intentFilter)
    }

    /**
     * Unregisters the receiver registered in initBleSDK; the platform throws
     * IllegalArgumentException if it is not registered, such as on a second call.
     */
    fun onDestroy(context: Context) {
        context.unregisterReceiver(bluetoothMonitorReceiver)
    }
    //设置了蓝牙设备的名称和扫描超时时间，调用一次就可以了
    fun setDeviceName(deviceNames: Array<String>) {
        // Must follow initBleSDK. The new scan rule replaces the earlier one, keeping the 8000 ms
        // timeout that ends the scan and triggers onScanFinished.
        this.deviceNames = deviceNames
        val builder = BleScanRuleConfig.Builder()
            .setDeviceName(true, *deviceNames)   //只扫描某款蓝牙设备
            .setAutoConnect(false)
            .setScanTimeOut(scanTime)
            .build()
        BleManager.getInstance().initScanRule(builder)
    }
    //开始扫描
    fun startScanner(){
        BleManager.getInstance().scan(object :BleScanCallback(){
            override fun onScanFinished(scanResultList: List<BleDevice>) {
                // Unwraps the BleDevice wrappers so callers only see platform BluetoothDevice
                // objects.
                val list = ArrayList<BluetoothDevice>()
                for (bleDevice in scanResultList) {
                    val bluetoothDevice = bleDevice.device
                    list.add(bluetoothDevice)
                }
                bleScanCallback?.onScanFinished(list)
            }

            override fun onScanStarted(success: Boolean) {
                bleScanCallback?.onScanStarted(success)
            }

            override fun onScanning(bleDevice: BleDevice) {
                bleScanCallback?.onScanning(bleDevice.device)
            }

        })
    }

    //设置扫描回调
    fun setBluetoothScanCallback(bleScanCallback: BluetoothScanCallback?) {
        CEMBleManager.bleScanCallback = bleScanCallback
    }



    // 连接设备,如果要连接新的设备，先断开上次连接的设备，保存了本地的要连接的设备再连接
    fun connectDevice(mac: String, context: Context) {

        // On API 31+ a missing BLUETOOTH_CONNECT permission ends the call silently, with no state
        // callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //没有蓝牙权限
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED) {
                return
            }
        }
        if (TextUtils.isEmpty(mac)) {
            return
        }
        // Resets the backoff so the first retry after this connect waits 1000 ms, and cancels any
        // reconnect still pending.
        autoConnectCount = 0
        stopAutoRunnable()
        val lastDeviceMac = mBleInfoRepository.lastDeviceMac

        //如果上一次连接的设备还处于连接状态，先断开上一次连接的设备
        if (!TextUtils.isEmpty(lastDeviceMac) && BleManager.getInstance().isConnected(lastDeviceMac)) {
            disConnected(lastDeviceMac)
        }
        // Once the new MAC is saved, changeDeviceState ignores later state events that carry the
        // old MAC.
        mBleInfoRepository.lastDeviceMac = mac

        toConnectDevice(mac)
    }

    // 连接设备
    private fun toConnectDevice(mac:String){
        // Every attempt, including those started by retryConnect, turns auto-reconnect back on and
        // resets the MTU failure counter.
        isAutoConnect = true
        mDeviceSNInfo.clear()
        setMtuCount = 0

        log.d("连接蓝牙设备的mac地址:$mac")

        //如果没有连接，开始连接设备
        if (!TextUtils.isEmpty(mac) && !BleManager.getInstance().isConnected(mac)) {
            BleManager.getInstance().connect(mac, object : BleGattCallback() {
                // 开始连接设备
                override fun onStartConnect() {
                    log.d("开始连接蓝牙设备:$mac")
                    changeDeviceState(mac, BleState.Connecting)
                }

                // 连接设备失败
                override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                    val msg = "连接蓝牙设备失败:${bleDevice.mac},错误信息:${exception.description}"
                    log.e(msg)
                    // The ConnectFail state is reported before the retry is scheduled.
                    changeDeviceState(mac, BleState.ConnectFail)
                    // 自动重连
                    autoConnectLast()
                }

                //连接成功
                override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
                    log.d("蓝牙设备连接成功:${bleDevice.mac},status:$status")

                    // Cancels any reconnect scheduled while this attempt was in progress.
                    stopAutoRunnable()

                    changeDeviceState(mac, BleState.ConnectSuccess)

                    //连接成功了，重置自动连接次数
                    autoConnectCount = 0

                    // Characteristics are handed to gattCallback before the MTU is negotiated.
                    configBluetoothGattCharacteristic(bleDevice, gatt)

                    evBleScope.launch {
                        // Waits one second after connecting before the MTU request.
                        delay(1000)
                        //设置MTU
                        BleManager.getInstance().setMtu(bleDevice, MTU, object : BleMtuChangedCallback() {
                            // 设置mtu失败
                            override fun onSetMTUFailure(exception: BleException) {
                                // Counts failures: the 1st and 2nd failures each schedule another
                                // try 500 ms later, and the 3rd (count 3) stops, so there are
                                // three requests in all.
                                setMtuCount++
                                log.e(exception.description)

                                //最多尝试3次
                                if (setMtuCount < 3) {
                                    // Refers to this BleMtuChangedCallback, so a retry reuses the
                                    // same failure handling.
                                    val callback = this
                                    evBleScope.launch {
                                        delay(500)
                                        BleManager.getInstance().setMtu(bleDevice, MTU, callback)
                                    }
                                }
                            }

                            // 设置MTU成功
                            override fun onMtuChanged(mtu: Int) {
                                log.d("MTU改变成功，MTU为$mtu")
                                // getIsConnectDevice counts MTUSuccess as connected, just like
                                // ConnectSuccess.
                                changeDeviceState(mac, BleState.MTUSuccess)

                                evBleScope.launch {
                                    // Three seconds after MTU success, calls EVBleSDK's
                                    // setDeviceTime and getDataCount for the range from 0 to the
                                    // current time.
                                    delay(3000)
                                    EVBleSDK.getInstance().setDeviceTime(EVBleSDK.getInstance())
                                    EVBleSDK.getInstance().getDataCount(0, System.currentTimeMillis(), null)
                                }
                            }
                        })
                    }
                }

                override fun onDisConnected(
                    isActiveDisConnected: Boolean, device: BleDevice,
                    gatt: BluetoothGatt, status: Int
                ) {
                    log.e("$isActiveDisConnected")
                    val msg = "蓝牙设备断开连接:" +
                            "mac:${device.mac}," +
                            "isActiveDisConnected:$isActiveDisConnected," +
                            "status:$status"
                    log.e(msg)
                    // Uses device.mac, so changeDeviceState drops this event if a different MAC
                    // has since been saved.
                    changeDeviceState(device.mac, BleState.DisConnected)
                    // 自动重连
                    autoConnectLast()
                }
            })
        }
    }



    //连接成功后可以配置通知接收消息
    internal fun configBluetoothGattCharacteristic(bleDevice: BleDevice, bluetoothGatt: BluetoothGatt) {
        // Builds the characteristic map from the connected GATT.
        val bluetoothGattCharacteristic = BleCharacteristicTools.getBluetoothGattCharacteristic(bluetoothGatt)
        if (gattCallback != null) {
            gattCallback!!.gattCallback(bluetoothGattCharacteristic, bleDevice)
        }
    }

    // 连接失败或断开后，自动重连上次连接的设备
    internal fun autoConnectLast() {
        // Both a failed connect and any disconnect, active or not, reach this point. Whether a
        // reconnect happens is decided only by isAutoConnect and the adapter check inside
        // retryConnect.
        retryConnect()
    }


    // 清除自动重连的runnable
    internal fun stopAutoRunnable() {
        handler.removeCallbacksAndMessages(null)
    }

    private var autoConnectCount = 0
    // 重连，间隔按2的幂次递增，最长2分钟
    private fun retryConnect() {
        log.e("retryConnect")
        // Does nothing while auto-reconnect is off or the adapter is disabled.
        if (isAutoConnect && BleManager.getInstance().isBlueEnable()) {
            handler.removeCallbacksAndMessages(null)
            val delay = (2f.pow(autoConnectCount) * 1000).toLong()
            autoConnectCount++
            handler.postDelayed({
                // Reads the MAC when the runnable fires, so it uses whatever MAC was saved most
                // recently.
                val lastDeviceMac = mBleInfoRepository.lastDeviceMac
                toConnectDevice(lastDeviceMac)
            }, delay.coerceAtMost(1000 * 60 * 2))
        }
    }

    // 断开所有蓝牙设备并停止自动重连
    fun disConnectAll() {
        isAutoConnect = false
        // Cancels pending reconnects, so none of them restarts a link after the global disconnect.
        stopAutoRunnable()
        BleManager.getInstance().disconnectAllDevice()
    }

    // 断开上次连接的设备
    fun disConnect() {
        // Cleared here as well, because disConnected returns early on an empty MAC without
        // touching the flag.
        isAutoConnect = false
        disConnected(mBleInfoRepository.lastDeviceMac)
    }


    // 断开蓝牙设备
    fun disConnected(mac: String?) {
        if (TextUtils.isEmpty(mac)) {
            return
        }
        // Wraps the platform device in a BleDevice because BleManager.disconnect expects that
        // type.
        val remoteDevice = BleManager.getInstance().bluetoothAdapter.getRemoteDevice(mac)
        if (remoteDevice != null) {
            isAutoConnect = false
            val bleDevice= BleDevice(remoteDevice)
            BleManager.getInstance().disconnect(bleDevice)
        }
    }

    // 如果上次连接的设备已连接，断开后重新连接
    fun reConnect() {
        // Does nothing unless the last device is connected right now.
        val mac = mBleInfoRepository.lastDeviceMac
        if (!TextUtils.isEmpty(mac) && BleManager.getInstance().isConnected(mac)) {
            disConnect()
            // disConnect turned auto-reconnect off. Turning it back on and resetting the count
            // makes retryConnect schedule a reconnect after 1000 ms.
            isAutoConnect = true
            autoConnectCount = 0
            retryConnect()
        }
    }

    // 获取上次连接设备的mac地址
    var lastDeviceMac: String
        get() = mBleInfoRepository.lastDeviceMac
        set(mac) {
            // Changing this also changes which device the retries target and which state events
            // changeDeviceState accepts.
            mBleInfoRepository.lastDeviceMac = mac
        }

    // 获取连接设备的状态，
    fun getConnectState(mac: String): BleState {
        // Only the last device's state is tracked; any other MAC, or an empty one, reports
        // DisConnected.
        if (!TextUtils.isEmpty(mac)) {
            if (mac == mBleInfoRepository.lastDeviceMac) {
                return lastDeviceState
            }
        }
        return BleState.DisConnected
    }

    // 是否已连接蓝牙设备
    fun getIsConnectDevice(): Boolean {
        if (lastDeviceState == BleState.ConnectSuccess ||
            lastDeviceState == BleState.MTUSuccess
        ) {
            return true
        }
        return false
    }

    // 设备状态回调
    private fun changeDeviceState(mac: String, newState: BleState) {
        // Drops the event only when both MACs are non-empty and differ. With last MAC A, an event
        // for B is ignored, while an event with an empty MAC still updates the state. The
        // callbacks are iterated over a CopyOnWriteArrayList, so listeners can be added or removed
        // during dispatch.
        val lastDeviceMac = mBleInfoRepository.lastDeviceMac
        //如果上次连接的蓝牙设备和现在要改变的蓝牙状态的设备不是同一个，不修改状态
        if (!TextUtils.isEmpty(mac)) {
            if (!TextUtils.isEmpty(lastDeviceMac)) {
                if (lastDeviceMac != mac) {
                    return
                }
            }
        }
        lastDeviceState = newState
        for (callback in connectDeviceCallbacks) {
            callback.deviceState(mac, newState)
        }
    }

    /**
     * Written from toConnectDevice and from MTU callbacks, which may run on different threads.
     */
    @Volatile
    internal var setMtuCount = 0
     /**
      * A nested class, not an inner one, so it calls the enclosing object's members directly.
      */
     class BluetoothMonitorReceiver : BroadcastReceiver() {
        private val TAG = "BluetoothReceiver"
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // An intent without the extra falls back to 0, which matches none of the
                    // adapter state constants below, so it is ignored.
                    when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                        BluetoothAdapter.STATE_OFF -> {
                            log.d("蓝牙已经关闭")
                            //断开当前设备
                            changeDeviceState(lastDeviceMac, BleState.BleOFF)
                            //停止重连
                            stopAutoRunnable()
                            disConnectAll()
                        }
                        BluetoothAdapter.STATE_ON -> {
                            log.d("蓝牙已经打开")
                            changeDeviceState(lastDeviceMac, BleState.BleON)

                            // Resets the backoff and turns reconnecting back on, so the last
                            // device is retried after 1000 ms.
                            autoConnectCount = 0
                            isAutoConnect = true
                            autoConnectLast()
                        }
                        BluetoothAdapter.STATE_TURNING_ON -> {
                            log.d("蓝牙正在打开")
                        }
                        BluetoothAdapter.STATE_TURNING_OFF -> {
                            log.e("蓝牙正在关闭")
                        }
                    }
                }
                //断开连接
                BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                    log.e("蓝牙设备已断开")
                }
                //（连接成功）
                BluetoothDevice.ACTION_ACL_CONNECTED -> {
                    // The extra may be absent, so the address is read null-safely.
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    log.e("蓝牙设备已连接:" + device?.address)
                }
            }
        }
    }

    /**
     * Called by configBluetoothGattCharacteristic with the map returned by
     * BleCharacteristicTools.getBluetoothGattCharacteristic.
     */
    interface BluetoothGattCharacteristicCallback {
        fun gattCallback(hashMap: HashMap<String, BluetoothGattCharacteristic>, bleDevice: BleDevice?)
    }
}
