/*
 * A process-wide facade for a BLE charging device. Connection, scanning and connection callbacks
 * go to CEMBleManager, and device commands such as Wi-Fi, charge limits, firmware, NFC cards and
 * calibration go to the shared BleUtils instance. initSDK must run first: it stores the context
 * that connectDevice and onDestroy need, and it installs BleUtils as the manager's GATT callback.
 * Many getters call the matching setter path with a null value, so BleUtils decides whether a call
 * reads or writes. The SDK is also its own DeviceSettingCallback and passes each setting result on
 * to every listener registered through addGetDeviceSettingCallback.
 */
package com.norribex.evblesdk.ble

import android.app.Application
import android.content.Context
import com.norribex.evblesdk.ble.bleBean.BleResultHex
import com.norribex.evblesdk.ble.bleBean.BleResultInt
import com.norribex.evblesdk.ble.bleBean.BleResultShort
import com.norribex.evblesdk.ble.bleBean.BleResultString
import com.norribex.evblesdk.ble.bleBean.DevAlarmInfo
import com.norribex.evblesdk.ble.bleBean.DeviceAllSettingResult
import com.norribex.evblesdk.ble.bleBean.DeviceSettingResult
import com.norribex.evblesdk.ble.bleBean.DeviceTimeResult
import com.norribex.evblesdk.ble.bleBean.NFCCardResult
import com.norribex.evblesdk.ble.bleBean.NFCCardSyncResult
import com.norribex.evblesdk.ble.bleBean.NFCSwitchResult
import com.norribex.evblesdk.ble.bleBean.PW1200Switch
import com.norribex.evblesdk.ble.bleBean.PWSwitchResult
import com.norribex.evblesdk.ble.bleBean.PowerCalibrationResult
import com.norribex.evblesdk.ble.bleBean.WifiBean
import com.norribex.evblesdk.ble.bleEnum.BleState
import com.norribex.evblesdk.ble.bleEnum.PowerCalibration
import com.norribex.evblesdk.ble.callback.BleResultCallback
import com.norribex.evblesdk.ble.callback.BluetoothScanCallback
import com.norribex.evblesdk.ble.callback.ConfigDeviceTimeCallback
import com.norribex.evblesdk.ble.callback.ConfigWifiCallback
import com.norribex.evblesdk.ble.callback.ConnectDeviceCallback
import com.norribex.evblesdk.ble.callback.DataLoggerCallback
import com.norribex.evblesdk.ble.callback.DeviceEventCallback
import com.norribex.evblesdk.ble.callback.DeviceSettingCallback
import com.norribex.evblesdk.ble.callback.GetWifiCallback
import com.norribex.evblesdk.ble.callback.RealInfoCallback
import com.norribex.evblesdk.ble.callback.RegularCallback
import com.norribex.evblesdk.ble.callback.SendFirmwareCallback
import com.norribex.evblesdk.ble.utils.CEMBleManager
import com.norribex.evblesdk.ble.utils.FileUtils
import com.clj.fastble.BleManager
import com.velvonex.Tools.log
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The constructor is private, so the only instance comes from getInstance or the instance
 * property.
 */
class EVBleSDK private constructor() : ConfigDeviceTimeCallback, DeviceSettingCallback {

    companion object {
        /**
         * Volatile lets a thread that reads INSTANCE without taking the lock see the fully built
         * object written inside the synchronized block.
         */
        @Volatile
        private var INSTANCE: EVBleSDK? = null

        /**
         * Uses double-checked locking. The first check skips the lock once the instance exists,
         * and the second check inside the lock stops two threads that both saw null from each
         * building an instance.
         */
        @JvmStatic
        fun getInstance(): EVBleSDK =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: EVBleSDK().also { INSTANCE = it }
            }

        /**
         * JvmName makes this property appear to Java callers as instance(), next to the static
         * getInstance().
         */
        val instance: EVBleSDK
            @JvmName("instance") get() = getInstance()
    }

    /**
     * Stays null until initSDK runs. While it is null, connectDevice and onDestroy do nothing and
     * report nothing.
     */
    private var context: Context? = null

    /**
     * Fetched once when the singleton is built, and used by every command method below.
     */
    private val bleUtils = BleUtils.getInstance()

    // SDK内部协程作用域，异常只打印不向外抛出
    private val evBleScope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
            log.e("CoroutineExceptionHandler:${exception.printStackTrace()}")
        }
    )

    /**
     * 初始化SDK
     * @param context 使用Application级别初始化，防止内存泄漏
     */
    fun initSDK(context: Application) {
        this.context = context
        // Set before initBleSDK, so BleUtils is already the GATT callback when the manager is
        // initialised.
        CEMBleManager.gattCallback = bleUtils
        CEMBleManager.initBleSDK(context)
    }

    /**
     * 设置扫描设备名，可以传递多个
     */
    fun setDeviceName(vararg deviceNames: String) {
        // The spread copies the vararg names into a new Array<String> for the manager.
        CEMBleManager.setDeviceName(arrayOf(*deviceNames))
    }

    /**
     *  清理ble管理器
     */
    fun onDestroy() {
        // If initSDK never ran, nothing is released here.
        context?.let { CEMBleManager.onDestroy(it) }
    }

    /**
     *   开始扫描
     */
    fun startScanner() {
        CEMBleManager.startScanner()
    }

    /**
     *   停止蓝牙扫描
     */
    fun stopScan() {
        // Cancels the scan directly on FastBle's BleManager, while startScanner goes through
        // CEMBleManager.
        BleManager.getInstance().cancelScan()
    }

    /**
     * 连接设备
     * @param mac 为需要要连接的设备的mac地址
     * @see addConnectDeviceCallback   多个页面需要获取设备连接情况可以添加回调
     */
    fun connectDevice(
        mac: String,
    ) {
        // Without a context the request is dropped silently. Otherwise the outcome arrives through
        // the callbacks registered with addConnectDeviceCallback.
        context?.let {
            CEMBleManager.connectDevice(
                mac,
                it
            )
        }
    }




    /*
     *   移除蓝牙连接回调
     *   @param connectDeviceCallback = 需要移除的回调
     */
    fun removeConnectDeviceCallback(connectDeviceCallback: ConnectDeviceCallback) {
        // The list lives in CEMBleManager and is shared by every screen that registers a callback.
        CEMBleManager.connectDeviceCallbacks.remove(connectDeviceCallback)
    }

    /*
     *   添加蓝牙连接回调
     *   @param connectDeviceCallback  = 蓝牙连接回调
     */
    fun addConnectDeviceCallback(connectDeviceCallback: ConnectDeviceCallback) {
        CEMBleManager.connectDeviceCallbacks.add(connectDeviceCallback)
    }

    /**
     * 设置扫描回调
     */
    fun setBluetoothScanCallback(bleScanCallback: BluetoothScanCallback?) {
        CEMBleManager.setBluetoothScanCallback(bleScanCallback)
    }



    /**
     * 配置wifi
     */
    fun configWifi(ssid: String?, password: String?, callback: ConfigWifiCallback?) {
        // ssid and password may be null and are passed to WifiBean unchanged.
        val wifiBean = WifiBean()
        wifiBean.setSsid(ssid);
        wifiBean.setPassword(password)
        bleUtils.configWifi(wifiBean, callback)
    }

    /**
     * 获取wifi配置
     */
    fun getWifiInfo(callback: GetWifiCallback?) {
        bleUtils.queryWifiConfig(callback)
    }

    /**
     *  查询wifi连接状态
     * @see .setWifiStateCallback
     */
    fun getWifiState() {
        // Returns nothing itself. The answer goes to the callback given to setWifiStateCallback,
        // so that callback should be set before this call.
        bleUtils.getWifiState()
    }

    /**
     * 设置wifi连接状态回调
     */
    fun setWifiStateCallback(wifiStateCallback: BleResultCallback<BleResultShort>?) {
        bleUtils.setWifiStateCallback(wifiStateCallback)
    }

    /**
     * 查询设备充电状态
     */
    fun getChargeState() {
        // The result goes to the callback set through setChargeStateCallback.
        bleUtils.getChargeState()
    }

    //设置充电状态回调
    fun setChargeStateCallback(callback: BleResultCallback<BleResultShort>?) {
        bleUtils.setChargeStateCallback(callback)
    }

    //获取设备事件
    fun getDeviceEvent() {
        // Events go to the callbacks added through addDeviceEventCallback.
        bleUtils.getDeviceEvent()
    }

    fun addDeviceEventCallback(callback: DeviceEventCallback?) {
        bleUtils.addDeviceEventCallback(callback)
    }

    fun removeDeviceEventCallback(callback: DeviceEventCallback?) {
        bleUtils.removeDeviceEventCallback(callback)
    }



    //配置ocppIP地址
    fun configOCPPIp(ip_add: String?, callback: BleResultCallback<BleResultString>?) {
        bleUtils.configOCPPIp(ip_add, callback)
    }

    //获取ocppIP地址
    fun getOCPPIp(callback: BleResultCallback<BleResultString>?) {
        // Sends a null address through the configure path, so BleUtils handles null as a read of
        // the current OCPP address.
        configOCPPIp(null, callback)
    }


    //获取实时数据
    fun getRealInfo() {
        // Data is delivered to the callback given to setRealCallback.
        bleUtils.getRealInfo()
    }

    fun sendRealCMD() {
        bleUtils.sendRealInfo();
    }

    //实时数据回调
    fun setRealCallback(callback: RealInfoCallback?) {
        bleUtils.setRealInfoCallback(callback)
    }


    //开关
    fun switchControl(enable: Boolean, callback: BleResultCallback<BleResultShort>?) {
        bleUtils.switchControl(enable, callback)
    }


    //定时充电
    fun regularCharging(info: DevAlarmInfo?, callback: RegularCallback?) {
        bleUtils.regularCharging(info, callback)
    }

    //查询定时充电
    fun getRegularCharging(callback: RegularCallback?) {
        // A null alarm info turns the same regularCharging call into a query.
        bleUtils.regularCharging(null, callback)
    }


    //设置充电时间停充
    fun stopChargeDuration(duration: Short, callback: BleResultCallback<BleResultShort>?) {
        bleUtils.stopChargeDuration(duration, callback)
    }

    //查询充电时间停充
    fun getChargeDuration(callback: BleResultCallback<BleResultShort>?) {
        // A null duration turns the same call into a query of the stored value.
        bleUtils.stopChargeDuration(null, callback)
    }

    //设置充电量停充
    fun stopChargeCapacity(capacity: Short, callback: BleResultCallback<BleResultShort>?) {
        bleUtils.stopChargeCapacity(capacity, callback)
    }

    //查询充电量停充
    fun getChargeCapacity(callback: BleResultCallback<BleResultShort>?) {
        // A null capacity turns the same call into a query of the stored value.
        bleUtils.stopChargeCapacity(null, callback)
    }

    //设置充满了再停充
    fun setFullChargeMode(callback: BleResultCallback<BleResultShort>?) {
        bleUtils.setFullChargeMode(callback)
    }

    //获取停充模式
    fun getChargeEndMode(callback: BleResultCallback<BleResultShort>?) {
        bleUtils.getChargeEndMode(callback)
    }


    /***
     * 获取充电历史数据数量
     */
    fun getDataCount(
        startTime: Long, endTime: Long,
        callback: BleResultCallback<BleResultInt>?
    ) {
        bleUtils.getDataCount(startTime, endTime, callback)
    }

    /***
     * 获取设备历史记录
     */
    fun getDataLogger(
        startTime: Long, endTime: Long,dataLoggerCallback: DataLoggerCallback?
    ) {
       bleUtils.getDataLogger(startTime, endTime,dataLoggerCallback)
    }

    fun getSn(callback: (String) -> Unit) {
        // The lambda unwraps the result field of the object BleUtils returns, so the caller gets
        // only the string.
        bleUtils.getReadSN { callback(it.result) }
    }

    fun getKey(callback: (String) -> Unit) {
        bleUtils.getReadKey { callback(it.result) }
    }

    //获取pid
    fun getPid(callback: (String) -> Unit) {
        bleUtils.getReadPid { callback(it.result) }
    }


    //获取vid
    fun getVid(callback: (String) -> Unit) {
        bleUtils.getReadVid { callback(it.result) }
    }

    //设置SN
    fun setSN(sn: String?, callback: (Boolean) -> Unit) {
        // The Boolean from BleUtils is passed straight to the caller.
        bleUtils.setSN(sn) { callback(it) }
    }

    //设置KEY
    fun setKey(key: String?, callback: (Boolean) -> Unit) {
        bleUtils.setKey(key) { callback(it) }
    }


    fun getMaxChargeElectric(setMaxElectricCallback: BleResultCallback<BleResultShort>?) {
        bleUtils.getMaxElectric(setMaxElectricCallback)
    }

    fun setMaxChargeElectric(
        electric: Short,
        setMaxElectricCallback: BleResultCallback<BleResultShort>?
    ) {
        bleUtils.setMaxElectric(electric, setMaxElectricCallback)
    }

    /**
     * 设置时间
     */
    fun setDeviceTime(callback: ConfigDeviceTimeCallback) {
            val currentTimeMillis = System.currentTimeMillis()
            // getOffset is evaluated at the current instant, so daylight saving in effect now is
            // included.
            val tz: TimeZone = TimeZone.getDefault() //获取默认时区
            val timeZone =
                (tz.getOffset(currentTimeMillis) / (60 * 60 * 1000)) //当前时区的小时偏移

            // Seconds since the epoch, narrowed from Long to Int.
            val time = (currentTimeMillis / 1000).toInt() //秒数
            bleUtils.setDeviceTime(
                timeZone,
                time,
                callback)
    }

    /**
     * 获取蓝牙设备设置信息
     */
    fun getDeviceSettingInfo() {
        // Passes this SDK as the callback, so the result comes back through getDeviceSetting and
        // fans out to every registered listener.
        bleUtils.getDeviceSettingInfo(this)
    }

    /**
     * A copy-on-write list is used so that listeners added or removed during a fan-out do not
     * disturb it, because forEach walks a snapshot.
     */
    private val getDeviceSettingCallbacks =
        CopyOnWriteArrayList<DeviceSettingCallback>()

    /***
     * 添加更改设备配置回调，同时有多个地方需要这个回调，所以需要调用添加
     * 使用完后一定要调用 removeGetDeviceSettingCallback 来删除该回调，否则会造成内存泄漏
     * @param callback
     */
    fun addGetDeviceSettingCallback(callback: DeviceSettingCallback) {
        // Every listener added here keeps receiving results until removeGetDeviceSettingCallback
        // is called with the same object.
        getDeviceSettingCallbacks.add(callback)
    }

    fun removeGetDeviceSettingCallback(callback: DeviceSettingCallback) {
        getDeviceSettingCallbacks.remove(callback)
    }

    /**
     * 设备配置回调
     */
    override fun onConfigDeviceResult(result: DeviceTimeResult?) {
        // Only logs the result. setDeviceTime sends its result to the caller's own callback
        // instead.
        log.e("onConfigDeviceResult:${result?.isState()}")
    }

    /**
     * 更改设备配置回调
     */
    override fun getDeviceSetting(result: DeviceSettingResult?) {
        // Each listener is called in registration order, on whatever thread BleUtils delivers the
        // result.
        getDeviceSettingCallbacks.forEach {
            it.getDeviceSetting(result)
        }
    }

    /***
     * 获取固件版本号
     */
    fun getFirmwareVersion(callback: BleResultCallback<BleResultString>) {
        bleUtils.getFirmwareVersion(callback)
    }

    /**
     * 升级，发送固件文件
     * @param  filePath--固件文件路径，内部进行读取
     * @param  callback--发送回调
     */
    fun sendFirmwareFile(filePath: String, callback: SendFirmwareCallback) {
        // The whole firmware file is read into memory before any of it is sent.
        val byteArray = FileUtils.file2ByteArray(filePath)
        bleUtils.sendFirmwareFile(byteArray, callback)
    }

    /**
     * 停止发送固件程序到设备
     */
    fun stopSendFirmwareFile() {
        bleUtils.stopSendFirmwareFile()
    }

    /**
     *检测固件状态
     */
    fun checkFirmware(callback: BleResultCallback<BleResultShort>) {
        bleUtils.checkFirmware(callback)
    }

    fun setFirmwareUpgradeProgressCallback(callback: BleResultCallback<BleResultShort>?) {
        bleUtils.setFirmwareUpgradeProgressCallback(callback)
    }

    //设置息屏
    fun setOffScreen(s: Short, bleResultCallback: BleResultCallback<BleResultShort>) {
        bleUtils.setOffScreen(s,bleResultCallback)
    }
    //设置待机
    fun setStandby(s: Short, bleResultCallback: BleResultCallback<BleResultShort>?) {
        bleUtils.setStandby(s,bleResultCallback)
    }
    //提示音
    fun enableButtonSound(enable: Boolean, bleResultCallback: BleResultCallback<BleResultShort>?) {
        // true becomes 1 and false becomes 0 for the device.
        bleUtils.setButtonSound(if (enable) 1 else 0,bleResultCallback)
    }
    //设置单次最大充电量
    fun setMaxElectricEnergy(s: Short, bleResultCallback: BleResultCallback<BleResultShort>?) {
        bleUtils.setMaxElectricEnergy(s,bleResultCallback)
    }
    //设置强制快充/慢充。1:快充，2：慢充
    fun setFastOrSlow(isFast: Boolean, bleResultCallback: BleResultCallback<BleResultShort>?) {
        bleUtils.setFastOrSlow(if (isFast) 1 else 2, bleResultCallback)
    }
    //增加MD5包接口
    fun sendMd5(md5: String, bleResultCallback: BleResultCallback<BleResultShort>?) {
        bleUtils.sendMd5(md5, bleResultCallback)
    }
    //获取错误码
    fun getErrorCode(callback: BleResultCallback<BleResultHex>) {
        bleUtils.getErrorCode(callback)
    }


    /**
     * 获取设备设置属性信息
     */
    fun getPowerDeviceSetting(bleResultCallback: BleResultCallback<DeviceAllSettingResult>?) {
        bleUtils.getPowerDeviceSetting(bleResultCallback)
    }


    /**
     * 检查蓝牙是否开启
     */
    val isBlueEnable: Boolean
        get() = BleManager.getInstance().isBlueEnable


    /**
     * 检查设备是否是连接状态
     */
    fun isConnected(mac: String): Boolean {
        // Asks FastBle's BleManager directly, while getConnectState asks CEMBleManager.
        return  BleManager.getInstance().isConnected(mac)
    }

    /**
     * 断开所有连接
     */
    fun disConnectAll() {
        CEMBleManager.disConnectAll()
    }

    /**
     * 断开连接
     */
    fun disConnect() {
        CEMBleManager.disConnect()
    }

    /**
     *    断开某个连接
     *   @param mac --需要断开的蓝牙的mac地址
     */
    fun disConnected(mac: String?) {
        CEMBleManager.disConnected(mac)
    }

    /**
     * >此方法为连接上次连接的设备
     */
    fun reConnect() {
        CEMBleManager.reConnect()
    }

    /**
     * 获取上次连接的设备Mac地址
     */
    var lastDeviceMac: String
        get() = CEMBleManager.lastDeviceMac

    /**
     * 手动set设备的Mac地址
     */
        set(mac) {
            // The SDK keeps no copy of its own. Reads and writes go straight to
            // CEMBleManager.lastDeviceMac.
            CEMBleManager.lastDeviceMac = mac
        }


    /**
     * 查询返回当前连接设备的连接状态
     */
    fun getConnectState(mac: String) : BleState {
        return CEMBleManager.getConnectState(mac)
    }


    /**
     * 查询当前是否存在连接设备
     */
    fun getIsConnectDevice() : Boolean {
        return  CEMBleManager.getIsConnectDevice()
    }


    //设置功率口模式
    fun setPWSwitch(pwSwitch: PW1200Switch, bleResultCallback: BleResultCallback<PWSwitchResult>?) {
        bleUtils.setPWSwitch(pwSwitch,bleResultCallback)
    }
    //查询功率口模式
    fun getPWSwitch(bleResultCallback: BleResultCallback<PWSwitchResult>?) {
        // A null switch turns the set call into a query of the current mode.
        bleUtils.setPWSwitch(null,bleResultCallback)
    }

    /**
     * 写入功率校准值
     */
    fun setPowerCalibration(powerCalibration: PowerCalibration, value:Short,bleResultCallback: BleResultCallback<PowerCalibrationResult>?) {
        bleUtils.setPowerCalibration(powerCalibration,value,bleResultCallback)
    }


    fun getPowerCalibration(bleResultCallback: BleResultCallback<PowerCalibrationResult>?) {
        // A null calibration type with value 0 turns the write call into a query.
        bleUtils.setPowerCalibration(null,0,bleResultCallback)
    }

    /**
     * 设置NFC刷卡开关，true表示打开刷卡，false表示关闭
     */
    fun setNFCSwitch(open : Boolean, callback: BleResultCallback<NFCSwitchResult>?) {
        bleUtils.setNFCSwitch(open,callback)
    }

    fun getNFCSwitch(callback: BleResultCallback<NFCSwitchResult>?) {
        bleUtils.getNFCSwitch(callback)
    }

    /**
     * 通过app添加NFC卡
     */
    fun addNFCCardByApp(cardNo: String,callback: BleResultCallback<NFCCardResult>?) {
        bleUtils.addNFCCardByApp(cardNo,callback)
    }
    /**
     * 通过设备添加NFC卡
     */
    fun addNFCCardByDevice(callback: BleResultCallback<NFCCardResult>?) {
        bleUtils.addNFCCardByDevice(callback)
    }

    /**
     * 移除指定NFC卡
     */
    fun removeNFCCard(cardNo: String,callback: BleResultCallback<NFCCardResult>?) {
        bleUtils.removeNFCCard(cardNo,callback)
    }

    /**
     * 同步所有NFC卡
     */
    fun syncNFCCard(callback: BleResultCallback<NFCCardSyncResult>?) {
        bleUtils.syncNFCCard(callback)
    }
}
