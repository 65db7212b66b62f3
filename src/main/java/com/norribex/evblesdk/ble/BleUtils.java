/*
 * Turns SDK requests into command frames for a charger over BLE, sends them one at a time, and
 * routes each reply, write failure or timeout back to the caller's callback. Each request builds a
 * frame with InstructionConfig, stores its callback (in bleCallbackMap keyed by command number, or
 * in a field of its own) and queues the frame. Only the head of the queue is in flight; the next
 * frame is sent when a reply with the pending command number arrives, the write fails, or that
 * command's timeout fires. Writes, notify frames, failures and timeouts are all handled as
 * messages on one HandlerThread, so parsing and callback delivery happen there in one order.
 * Firmware upload bypasses the queue: a FirmwareWriter sends the file and takes its replies
 * straight from the notify callback, under a rolling 5 second timeout. The write and notify
 * characteristics come from gattCallback, and no write reaches the device until it has supplied
 * them.
 */
package com.norribex.evblesdk.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.norribex.evblesdk.ble.bleBean.BleResultHex;
import com.norribex.evblesdk.ble.bleBean.BleResultInt;
import com.norribex.evblesdk.ble.bleBean.BleResultShort;
import com.norribex.evblesdk.ble.bleBean.BleResultString;
import com.norribex.evblesdk.ble.bleBean.DataLoggerResult;
import com.norribex.evblesdk.ble.bleBean.DevAlarmInfo;
import com.norribex.evblesdk.ble.bleBean.DevAlarmResult;
import com.norribex.evblesdk.ble.bleBean.DeviceAllSettingResult;
import com.norribex.evblesdk.ble.bleBean.DeviceEventResult;
import com.norribex.evblesdk.ble.bleBean.DeviceSettingResult;
import com.norribex.evblesdk.ble.bleBean.DeviceTimeResult;
import com.norribex.evblesdk.ble.bleBean.NFCCardResult;
import com.norribex.evblesdk.ble.bleBean.NFCCardSyncResult;
import com.norribex.evblesdk.ble.bleBean.NFCSwitchResult;
import com.norribex.evblesdk.ble.bleBean.NotifyResult;
import com.norribex.evblesdk.ble.bleBean.PW1200Switch;
import com.norribex.evblesdk.ble.bleBean.PWSwitchResult;
import com.norribex.evblesdk.ble.bleBean.PowerCalibrationResult;
import com.norribex.evblesdk.ble.bleBean.RealChargingInfo;
import com.norribex.evblesdk.ble.bleBean.SendFirmwareResult;
import com.norribex.evblesdk.ble.bleBean.WifiBean;
import com.norribex.evblesdk.ble.bleEnum.PowerCalibration;
import com.norribex.evblesdk.ble.callback.BleResultCallback;
import com.norribex.evblesdk.ble.callback.ConfigDeviceTimeCallback;
import com.norribex.evblesdk.ble.callback.ConfigKeyCallback;
import com.norribex.evblesdk.ble.callback.ConfigSNCallback;
import com.norribex.evblesdk.ble.callback.ConfigWifiCallback;
import com.norribex.evblesdk.ble.callback.DataLoggerCallback;
import com.norribex.evblesdk.ble.callback.DeviceEventCallback;
import com.norribex.evblesdk.ble.callback.DeviceSettingCallback;
import com.norribex.evblesdk.ble.callback.GattWriteCharacteristicFailCallback;
import com.norribex.evblesdk.ble.callback.GetWifiCallback;
import com.norribex.evblesdk.ble.callback.RealInfoCallback;
import com.norribex.evblesdk.ble.callback.RegularCallback;
import com.norribex.evblesdk.ble.callback.SendFirmwareCallback;
import com.norribex.evblesdk.ble.utils.CEMBleManager;
import com.norribex.evblesdk.ble.utils.FirmwareWriter;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.exception.OtherException;
import com.velvonex.Tools.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Singleton reached through getInstance(). It implements CEMBleManager's characteristic callback
 * so the connection layer can hand over the discovered characteristics. Results built in
 * notifyResult, writeFailed and notifyTimeOut are delivered from the bleNotify handler thread, not
 * from the thread that made the request.
 */
class BleUtils implements CEMBleManager.BluetoothGattCharacteristicCallback {
    /**
     * Told only when a write fails with an OtherException whose description is exactly "gatt
     * writeCharacteristic fail". The failed command's own callback is still told through
     * writeFailed as well.
     */
    private GattWriteCharacteristicFailCallback gattWriteCharacteristicFailCallback;
    //设置wifi回调
    private ConfigWifiCallback configWifiCallback;
    //wifi对象
    private WifiBean wifiBean;
    //查询wifi回调
    private GetWifiCallback getWifiCallback;
    //设备事件回调
    private List<DeviceEventCallback> deviceEventCallbacks = new ArrayList<>();
    //通用回调
    private HashMap<Integer, Object> bleCallbackMap = new HashMap<>();
    //实时状态值回调
    private RealInfoCallback realInfoCallback;

    //定时充电回调
    private RegularCallback regularCallback;
    //写入特征值
    private BluetoothGattCharacteristic writeCharacteristic;

    /**
     * These message codes are all above 255. Timeout messages use the command number (bytes[6] &
     * 0xFF, so 0–255) as their what, so the two sets can never collide in handleMessage.
     */
    private static final int WRITE_TO_BLE = 256;

    /**
     * Posted straight to mHandler by sendFirmwareFile, never through the write queue.
     */
    private static final int SendFirmware = 273;

    /**
     * Carries a WriteFailed that holds the exception and the frame that failed; it is posted from
     * FastBle's write-failure callback.
     */
    private static final int WRITE_FAILED = 272;

    /**
     * Carries a raw notify frame so that it is parsed on the handler thread, in order with writes
     * and timeouts.
     */
    private static final int NOTIFY_CHANGE = 288;

    //获取日志回调
    private DataLoggerCallback dataLoggerCallback;

    //设置SN回调
    private ConfigSNCallback mConfigSNCallback;

    //设置key
    private ConfigKeyCallback mConfigKeyCallback;

    //设置设备时间回调
    private ConfigDeviceTimeCallback mConfigDeviceTimeCallback;

    //设置设备设置信息回调
    private DeviceSettingCallback mDeviceSettingCallback;

    //发送固件回调
    private SendFirmwareCallback mSendFirmwareCallback;
    //处理固件发送
    private FirmwareWriter firmwareWriter;
    /**
     * Optional hook. When it is null, a GATT-level failure is reported only as an ordinary write
     * failure of the command.
     */
    public void setGattWriteCharacteristicFailCallback(GattWriteCharacteristicFailCallback gattWriteCharacteristicFailCallback) {
        this.gattWriteCharacteristicFailCallback = gattWriteCharacteristicFailCallback;
    }


    //加入写入队列，队列中只有这一条时立即发送
    private synchronized void sendWriteMessage(byte[] bytes) {
        // The Message is only obtained here, not sent. It stays at the head of the deque while it
        // is in flight, so a size of 1 after offer means nothing else is waiting or in flight.
        Message message = mHandler.obtainMessage(WRITE_TO_BLE, bytes);
        linkedBlockingDeque.offer(message);
        // Example: request A on an empty queue is sent at once. Request B, arriving before A's
        // reply, makes the size 2 and waits until takeMessage removes A and sends B.
        if (linkedBlockingDeque.size() == 1) {
            mHandler.sendMessage(message);
        }
    }

    //移除当前消息并发送队列中的下一条
    private synchronized void takeMessage() {
        // Cleared first so that a late reply to the dropped command no longer matches.
        // WRITE_TO_BLE sets it again when the next frame is actually written.
        pendingCommand = -1;
        // Removes the frame that was in flight (the head). On an empty deque, poll returns null
        // and nothing is sent.
        linkedBlockingDeque.poll();
        if (linkedBlockingDeque.size() > 0) {
            // peek, not poll: the next frame must stay at the head while in flight, so that later
            // sendWriteMessage calls see a size above 1 and queue behind it.
            Message message = linkedBlockingDeque.peek();
            mHandler.sendMessage(message);
        }
    }

    /**
     * Second step of both Wi-Fi flows. notifyResult calls it after an SSID reply, passing the
     * stored password to set it or null to query it. The frame joins the back of the queue, and
     * the SSID frame has already left it by then.
     */
    private void configPassword(String password) {
        byte[] writeBytes = InstructionConfig.getWriteBytes(password, InstructionConfig.CMD_PASSWORD);
        sendWriteMessage(writeBytes);
    }


    //设置wifi信息
    public void configWifi(WifiBean wifiBean, ConfigWifiCallback configWifiCallback) {
        // Starts a two-step exchange: the SSID frame goes first, and only a zero status reply to
        // it makes notifyResult queue the password from wifiBean. configWifiCallback is consumed
        // by the first final outcome: SSID refused, password accepted or refused, or a failure or
        // timeout of either frame.
        this.configWifiCallback = configWifiCallback;
        this.wifiBean = wifiBean;
        byte[] writeBytes = InstructionConfig.getWriteBytes(wifiBean.getSsid(), InstructionConfig.CMD_SSID);
        sendWriteMessage(writeBytes);
    }

    //查询wifi信息
    public void queryWifiConfig(GetWifiCallback getWifiCallback) {
        // Sends the SSID command with no value. A non-status reply builds a fresh WifiBean, after
        // which notifyResult queries the password and hands the filled bean to getWifiCallback. On
        // a failure or timeout this callback receives null instead.
        this.getWifiCallback = getWifiCallback;
        byte[] writeBytes = InstructionConfig.getWriteBytes(null, InstructionConfig.CMD_SSID);
        sendWriteMessage(writeBytes);
    }

    //查询网络状态
    public void getWifiState() {
        // The result goes to whatever callback setWifiStateCallback registered. This method
        // registers none, so with no registration the reply is dropped.
        byte[] writeBytes = InstructionConfig.getWriteBytes(null, InstructionConfig.CMD_WIFI_STATE);
        sendWriteMessage(writeBytes);
    }

    public void setWifiStateCallback(BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        // removeCallback never drops this key, so every CMD_WIFI_STATE frame, failure and timeout
        // reaches the callback until another one replaces it.
        bleCallbackMap.put(InstructionConfig.CMD_WIFI_STATE, bleResultShortBleResultCallback);
    }

    //充电状态查询
    public void getChargeState() {
        // Like getWifiState, relies on setChargeStateCallback for delivery.
        byte[] writeBytes = InstructionConfig.getWriteBytes(null, InstructionConfig.CMD_CHARGE_STATE);
        sendWriteMessage(writeBytes);
    }

    public void setChargeStateCallback(BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        // Kept across deliveries by removeCallback, so charge-state frames the device sends
        // unasked reach it too.
        bleCallbackMap.put(InstructionConfig.CMD_CHARGE_STATE, bleResultShortBleResultCallback);
    }

    //设备事件查询
    public void getDeviceEvent() {
        // Every listener in deviceEventCallbacks receives the reply, and also a failure or timeout
        // result for this query.
        byte[] writeBytes = InstructionConfig.getWriteBytes(null, InstructionConfig.CMD_DEVICE_EVENT);
        sendWriteMessage(writeBytes);
    }

    //设备事件回调
    public void addDeviceEventCallback(DeviceEventCallback deviceEventCallback) {
        // Listeners are never removed automatically. The same instance added twice is called twice
        // per event, and removeDeviceEventCallback drops one occurrence at a time.
        deviceEventCallbacks.add(deviceEventCallback);
    }
    public void removeDeviceEventCallback(DeviceEventCallback deviceEventCallback){
        deviceEventCallbacks.remove(deviceEventCallback);
    }
    //设置IP 和端口
    public void configOCPPIp(String ip, BleResultCallback<BleResultString> configOCPPCallback) {
        // The reply is delivered as a BleResultString built from the frame, and the callback is
        // removed after that single delivery.
        bleCallbackMap.put(InstructionConfig.CMD_OCPP_IP, configOCPPCallback);
        byte[] writeBytes = InstructionConfig.getWriteBytes(ip, InstructionConfig.CMD_OCPP_IP);
        sendWriteMessage(writeBytes);
    }

    //获取当前充电信息
    public void getRealInfo() {
        // Uses a literal command number rather than an InstructionConfig constant. Its timeout,
        // like that of any queued frame, is keyed by the command byte of the built frame.
        byte[] writeBytes = InstructionConfig.getWriteBytes(null, 0xD3);
        sendWriteMessage(writeBytes);
    }


    //回包
    public void sendRealInfo() {
        // CMD_REAL_DATA is the one command for which WRITE_TO_BLE arms no timeout. This frame
        // therefore leaves the queue only on a CMD_REAL_DATA frame from the device or on a write
        // failure.
        byte[] writeBytes = InstructionConfig.getWriteBytes(null, InstructionConfig.CMD_REAL_DATA);
        sendWriteMessage(writeBytes);
        // Drops any handler message whose what equals CMD_REAL_DATA; the write path itself never
        // schedules one for this command.
        mHandler.removeMessages(InstructionConfig.CMD_REAL_DATA);
    }


    //充电信息回调
    public void setRealInfoCallback(RealInfoCallback realInfoCallback) {
        // Stays registered after each delivery, so every CMD_REAL_DATA frame the device sends, and
        // every failed write of one, reaches it. notifyTimeOut has no case for this command.
        this.realInfoCallback = realInfoCallback;
    }


    /**
     * The callback is registered under CMD_SWITCH_CONTROL. A second call before the reply replaces
     * it, so only the latest caller hears the result.
     */
    public void switchControl(boolean startCharge, BleResultCallback<BleResultShort> callback) {
        bleCallbackMap.put(InstructionConfig.CMD_SWITCH_CONTROL, callback);
        short state;
        // Start is encoded as 0 and stop as 1. setNFCSwitch uses the opposite mapping for its
        // boolean.
        if (startCharge) {
            state = 0;
        } else {
            state = 1;
        }
        byte[] writeBytes = InstructionConfig.getWriteBytes(state, InstructionConfig.CMD_SWITCH_CONTROL);
        sendWriteMessage(writeBytes);
    }

    //定时充电
    public void regularCharging(DevAlarmInfo devAlarmInfo, RegularCallback regularCallback) {
        // Replaces any earlier regularCallback. It is cleared after the first reply, failure or
        // timeout for CMD_TIMING_CONTROL.
        this.regularCallback = regularCallback;
        byte[] writeBytes;
        // A null info sends the bare command without a value. Otherwise the whole frame is built
        // from the alarm settings by a separate overload.
        if (devAlarmInfo == null) {
            writeBytes = InstructionConfig.getWriteBytes(null, InstructionConfig.CMD_TIMING_CONTROL);
        } else {
            writeBytes = InstructionConfig.getWriteBytes(devAlarmInfo);
        }
        sendWriteMessage(writeBytes);
    }

    //充满就停
    public void setFullChargeMode(BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        // Mode value 1 is the only one this class passes to setChargeEndMode.
        setChargeEndMode((short) 1, bleResultShortBleResultCallback);
    }

    //充电充满停止模式
    private void setChargeEndMode(short state, BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        // setChargeEndMode and getChargeEndMode share the CMD_CHARGE_END_MODE key. An outstanding
        // get and set cannot both keep their callbacks; the later registration wins.
        bleCallbackMap.put(InstructionConfig.CMD_CHARGE_END_MODE, bleResultShortBleResultCallback);
        byte[] bytes = InstructionConfig.getWriteBytes(state, InstructionConfig.CMD_CHARGE_END_MODE);
        sendWriteMessage(bytes);
    }

    /**
     * Sends the command with no value, the same form every no-argument request in this class uses.
     */
    public void getChargeEndMode(BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        bleCallbackMap.put(InstructionConfig.CMD_CHARGE_END_MODE, bleResultShortBleResultCallback);
        byte[] bytes = InstructionConfig.getWriteBytes(null, InstructionConfig.CMD_CHARGE_END_MODE);
        sendWriteMessage(bytes);

    }

    //按时间停止
    public void stopChargeDuration(Short min, BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        // A null duration sends the command without a value; a non-null Short is written as the
        // value. Either way the reply comes back as a BleResultShort.
        bleCallbackMap.put(InstructionConfig.CMD_DURATION_STOP, bleResultShortBleResultCallback);
        byte[] bytes = null;
        // A Short is boxed here, so the null branch is what lets callers omit the value.
        if (min == null) {
            bytes = InstructionConfig.getWriteBytes(null, InstructionConfig.CMD_DURATION_STOP);
        } else {
            bytes = InstructionConfig.getWriteBytes(min, InstructionConfig.CMD_DURATION_STOP);
        }
        sendWriteMessage(bytes);
    }

    //按量停止
    public void stopChargeCapacity(Short wh, BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        // Same shape as stopChargeDuration, keyed by CMD_AMOUNT_STOP: null sends the command
        // alone, a value is written into the frame.
        bleCallbackMap.put(InstructionConfig.CMD_AMOUNT_STOP, bleResultShortBleResultCallback);
        byte[] bytes = null;
        if (wh == null) {
            bytes = InstructionConfig.getWriteBytes(null, InstructionConfig.CMD_AMOUNT_STOP);
        } else {
            bytes = InstructionConfig.getWriteBytes(wh, InstructionConfig.CMD_AMOUNT_STOP);
        }
        sendWriteMessage(bytes);
    }

    //获取指定时间段的log数量
    public void getDataCount(long beginTime, long endTime, BleResultCallback<BleResultInt> bleResultIntBleResultCallback) {
        // Both timestamps go into one frame. The count reply is delivered as a BleResultInt, and
        // the callback is removed after one result.
        bleCallbackMap.put(InstructionConfig.CMD_GET_AMOUNT_DATA, bleResultIntBleResultCallback);
        byte[] bytes = InstructionConfig.getWriteBytes(beginTime, endTime, InstructionConfig.CMD_GET_AMOUNT_DATA);
        sendWriteMessage(bytes);
    }

    //获取指定时间段的log

    public void getDataLogger(long beginTime, long endTime, DataLoggerCallback dataLoggerCallback) {
        // The field is assigned before the null check, so passing null clears the previous logger
        // callback and sends nothing.
        this.dataLoggerCallback = dataLoggerCallback;
        if (dataLoggerCallback == null) {
            return;
        }
        // Replies never clear dataLoggerCallback, so every CMD_GET_LOGGER frame, failure or
        // timeout reaches it until it is replaced.
        byte[] bytes = InstructionConfig.getWriteBytes(beginTime, endTime, InstructionConfig.CMD_GET_LOGGER);
        sendWriteMessage(bytes);
    }


    //获取SN
    public void getReadSN(BleResultCallback<BleResultString> bleResultStringBleResultCallback) {
        // Reading and writing the SN share CMD_GET_SN. notifyResult treats a 2-byte payload as the
        // write status and any other length as the read value.
        bleCallbackMap.put(InstructionConfig.CMD_GET_SN, bleResultStringBleResultCallback);
        byte[] bytes = InstructionConfig.getWriteBytes(null, InstructionConfig.CMD_GET_SN);
        sendWriteMessage(bytes);
    }

    //获取Key
    public void getReadKey(BleResultCallback<BleResultString> bleResultStringBleResultCallback) {
        // Reading and writing the key share CMD_GET_KEY and are told apart by payload length, as
        // for the SN.
        bleCallbackMap.put(InstructionConfig.CMD_GET_KEY, bleResultStringBleResultCallback);
        byte[] bytes = InstructionConfig.getWriteBytes(null, InstructionConfig.CMD_GET_KEY);
        sendWriteMessage(bytes);
    }

    //获取PID
    public void getReadPid(BleResultCallback<BleResultString> bleResultStringBleResultCallback) {
        // The PID reply is delivered as a BleResultString and the callback is then removed.
        bleCallbackMap.put(InstructionConfig.CMD_GET_PID, bleResultStringBleResultCallback);
        byte[] bytes = InstructionConfig.getWriteBytes(null, InstructionConfig.CMD_GET_PID);
        sendWriteMessage(bytes);
    }

    //获取Vid
    public void getReadVid(BleResultCallback<BleResultString> bleResultStringBleResultCallback) {
        // Same delivery as getReadPid, keyed by CMD_GET_VID.
        bleCallbackMap.put(InstructionConfig.CMD_GET_VID, bleResultStringBleResultCallback);
        byte[] bytes = InstructionConfig.getWriteBytes(null, InstructionConfig.CMD_GET_VID);
        sendWriteMessage(bytes);
    }

    //设置SN
    public void setSN(String sn, ConfigSNCallback configSNCallback) {
        // Uses the read command number with a value. The result arrives through mConfigSNCallback
        // as a boolean that is true only when the 2-byte status is 0. If a read callback for
        // CMD_GET_SN is still registered, a failure or timeout goes to it instead of this one.
        this.mConfigSNCallback = configSNCallback;
        byte[] bytes = InstructionConfig.getWriteBytes(sn, InstructionConfig.CMD_GET_SN);
        sendWriteMessage(bytes);
    }

    //设置Key
    public void setKey(String key, ConfigKeyCallback configKeyCallback) {
        // Same pattern as setSN, on CMD_GET_KEY with mConfigKeyCallback.
        this.mConfigKeyCallback = configKeyCallback;
        byte[] bytes = InstructionConfig.getWriteBytes(key, InstructionConfig.CMD_GET_KEY);
        sendWriteMessage(bytes);
    }

    //获取限制最大充电电流
    public void getMaxElectric(BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        // The getter and setter share the CMD_MAX_ELECTRIC key, so a later call replaces an
        // outstanding callback.
        bleCallbackMap.put(InstructionConfig.CMD_MAX_ELECTRIC, bleResultShortBleResultCallback);
        byte[] bytes = InstructionConfig.getWriteBytes(null, InstructionConfig.CMD_MAX_ELECTRIC);
        sendWriteMessage(bytes);
    }

    //设置限制最大充电电流
    public void setMaxElectric(short electric, BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        // The value is written as a short. The reply comes back as a BleResultShort, and the map
        // entry is removed after it.
        bleCallbackMap.put(InstructionConfig.CMD_MAX_ELECTRIC, bleResultShortBleResultCallback);
        byte[] bytes = InstructionConfig.getWriteBytes(electric, InstructionConfig.CMD_MAX_ELECTRIC);
        sendWriteMessage(bytes);
    }

    //设置设备时间
    public void setDeviceTime(int timeStamp, int time_zone, ConfigDeviceTimeCallback deviceTimeCallback) {
        // The frame is built by the two-int overload of getWriteBytes. Its reply is handled under
        // CMD_SET_TIME, where mConfigDeviceTimeCallback is consumed once.
        this.mConfigDeviceTimeCallback = deviceTimeCallback;
        byte[] bytes = InstructionConfig.getWriteBytes(timeStamp, time_zone);
        sendWriteMessage(bytes);
    }

    //获取设备设置信息
    public void getDeviceSettingInfo(DeviceSettingCallback deviceSettingCallback) {
        // Replies, failures and timeouts never clear mDeviceSettingCallback, so it receives every
        // CMD_GET_DEVICE_SETTING frame until it is replaced.
        this.mDeviceSettingCallback = deviceSettingCallback;
        byte[] bytes = InstructionConfig.getWriteBytes(null, InstructionConfig.CMD_GET_DEVICE_SETTING);
        sendWriteMessage(bytes);
    }

    //获取固件版本号
    public void getFirmwareVersion(BleResultCallback<BleResultString> bleResultStringBleResultCallback) {
        // The version string reply is delivered through the map and the callback removed.
        bleCallbackMap.put(InstructionConfig.CMD_GET_FIRMWARE_VERSION, bleResultStringBleResultCallback);
        byte[] bytes = InstructionConfig.getWriteBytes(null, InstructionConfig.CMD_GET_FIRMWARE_VERSION);
        sendWriteMessage(bytes);
    }


    /**
     * Holds the file between sendFirmwareFile and the handler's SendFirmware case, which hands it
     * to a new FirmwareWriter.
     */
    private byte[] readFile;

    //发送固件文件
    public void sendFirmwareFile(byte[] file, SendFirmwareCallback sendFirmwareCallback) {
        // Bypasses the write queue: the request goes straight to the handler, so it does not wait
        // behind queued commands. The callback is stored before the handler checks for an upload
        // in progress, so a rejection is reported to this new callback.
        this.mSendFirmwareCallback = sendFirmwareCallback;
        this.readFile = file;
        byte[] bytes = InstructionConfig.getWriteByte(file, InstructionConfig.CMD_SEND_FIRMWARE);
        Message m = mHandler.obtainMessage(SendFirmware, bytes);
        mHandler.sendMessage(m);
    }
    //取消发送固件文件
    public void stopSendFirmwareFile() {
        // Stops and drops the writer, drops the callback and cancels the upload timeout, so no
        // timeout result reaches the caller after a cancel.
        if(firmwareWriter!=null){
            firmwareWriter.stop();
            firmwareWriter=null;
        }
        this.mSendFirmwareCallback=null;
        mHandler.removeMessages(InstructionConfig.CMD_SEND_FIRMWARE);
    }
    //校验固件
    public void checkFirmware(BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        // Its timeout is 10 seconds instead of the default 5; see getTimeOutTime.
        bleCallbackMap.put(InstructionConfig.CMD_CHECK_FIRMWARE, bleResultShortBleResultCallback);
        byte[] bytes = InstructionConfig.getWriteBytes(null, InstructionConfig.CMD_CHECK_FIRMWARE);
        sendWriteMessage(bytes);
    }

    //固件升级进度回调
    public void setFirmwareUpgradeProgressCallback(BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        // removeCallback keeps this key, so progress frames keep arriving at the same callback
        // across the whole upgrade.
        bleCallbackMap.put(InstructionConfig.CMD_FIRMWARE_UPGRADE, bleResultShortBleResultCallback);
    }

    /**
     * Default reply timeout in milliseconds for a queued command.
     */
    private final long delayTime = 5000;

    //获取超时时间
    private long getTimeOutTime(int cmd, byte[] data) {
        // data[7] is the byte right after the command byte at index 6. A device-side NFC card add
        // waits 5000 + 8000 = 13000 ms, a firmware check 10000 ms, and every other command waits
        // 5000 ms. That includes app-side card add, delete and sync, which fall through to the
        // default.
        if (cmd == InstructionConfig.CMD_NFC_CARD_SETTING) {
            if (data[7] == InstructionConfig.NFC_CARD_DEVICE_ADD) {
                return delayTime + 8000;
            }
        } else if (cmd == InstructionConfig.CMD_CHECK_FIRMWARE) {
            return 10000;
        }
        return delayTime;
    }

    //设置熄屏设置
    public void setOffScreen(Short offScreenTime, BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        // A null value sends the command without a value; otherwise the Short is written. Each of
        // the setters from here to setFastOrSlow follows this same pattern.
        bleCallbackMap.put(InstructionConfig.CMD_Set_OFF_SCREEN, bleResultShortBleResultCallback);
        byte[] bytes = null;
        if (offScreenTime == null) {
            bytes = InstructionConfig.getWriteBytes(null, InstructionConfig.CMD_Set_OFF_SCREEN);
        } else {
            bytes = InstructionConfig.getWriteBytes(offScreenTime, InstructionConfig.CMD_Set_OFF_SCREEN);
        }
        sendWriteMessage(bytes);
    }

    //设置待机设置
    public void setStandby(Short standby, BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        // Keyed by CMD_SET_STANDBY; the callback is removed after one reply, failure or timeout.
        bleCallbackMap.put(InstructionConfig.CMD_SET_STANDBY, bleResultShortBleResultCallback);
        byte[] bytes = null;
        if (standby == null) {
            bytes = InstructionConfig.getWriteBytes(null, InstructionConfig.CMD_SET_STANDBY);
        } else {
            bytes = InstructionConfig.getWriteBytes(standby, InstructionConfig.CMD_SET_STANDBY);
        }
        sendWriteMessage(bytes);
    }

    //设置按键触屏声音设置
    public void setButtonSound(Short sound, BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        // Keyed by CMD_SET_BUTTON_SOUND; the reply arrives as a BleResultShort.
        bleCallbackMap.put(InstructionConfig.CMD_SET_BUTTON_SOUND, bleResultShortBleResultCallback);
        byte[] bytes = null;
        if (sound == null) {
            bytes = InstructionConfig.getWriteBytes(null, InstructionConfig.CMD_SET_BUTTON_SOUND);
        } else {
            bytes = InstructionConfig.getWriteBytes(sound, InstructionConfig.CMD_SET_BUTTON_SOUND);
        }
        sendWriteMessage(bytes);
    }

    //设置电量限制设置
    public void setMaxElectricEnergy(Short electricEnergy, BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        // Keyed by CMD_MAX_ELECTRIC_ENERGY; null sends the command alone.
        bleCallbackMap.put(InstructionConfig.CMD_MAX_ELECTRIC_ENERGY, bleResultShortBleResultCallback);
        byte[] bytes = null;
        if (electricEnergy == null) {
            bytes = InstructionConfig.getWriteBytes(null, InstructionConfig.CMD_MAX_ELECTRIC_ENERGY);
        } else {
            bytes = InstructionConfig.getWriteBytes(electricEnergy, InstructionConfig.CMD_MAX_ELECTRIC_ENERGY);
        }
        sendWriteMessage(bytes);
    }

    //设置充电速度设置
    public void setFastOrSlow(Short ChargeSpeed, BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        // Keyed by CMD_SET_FAST_OR_SLOW; a later call before the reply replaces this callback.
        bleCallbackMap.put(InstructionConfig.CMD_SET_FAST_OR_SLOW, bleResultShortBleResultCallback);
        byte[] bytes = null;
        if (ChargeSpeed == null) {
            bytes = InstructionConfig.getWriteBytes(null, InstructionConfig.CMD_SET_FAST_OR_SLOW);
        } else {
            bytes = InstructionConfig.getWriteBytes(ChargeSpeed, InstructionConfig.CMD_SET_FAST_OR_SLOW);
        }
        sendWriteMessage(bytes);
    }

    /**
     * The MD5 string goes into the frame as given. The device's status comes back as a
     * BleResultShort under CMD_SEND_MD5.
     */
    public void sendMd5(String md5, BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        bleCallbackMap.put(InstructionConfig.CMD_SEND_MD5, bleResultShortBleResultCallback);
        byte[] writeBytes = InstructionConfig.getWriteBytes(md5, InstructionConfig.CMD_SEND_MD5);
        sendWriteMessage(writeBytes);
    }

    /**
     * Each of these fields holds one request type. A second call before the reply replaces the
     * first callback, and the field is cleared on the first reply, failure or timeout.
     */
    private BleResultCallback<PWSwitchResult> setPWSwitchCallback;
    public void setPWSwitch(PW1200Switch swith, BleResultCallback<PWSwitchResult> callback) {
        this.setPWSwitchCallback = callback;
        byte[] bytes = null;
        // A null switch sends the bare CMD_SWITCH_SETTINGS command; otherwise the frame is built
        // from the switch object.
        if (swith != null) {
            bytes = InstructionConfig.getWriteBytes(swith);
        } else {
            bytes = InstructionConfig.getWriteBytes(null, InstructionConfig.CMD_SWITCH_SETTINGS);
        }
        sendWriteMessage(bytes);
    }

    private BleResultCallback<PowerCalibrationResult> powerCalibrationResultBleResultCallback;
    public void setPowerCalibration(PowerCalibration powerCalibration,short value, BleResultCallback<PowerCalibrationResult> callback) {
        this.powerCalibrationResultBleResultCallback = callback;
        byte[] bytes=null;
        // value is used only when powerCalibration is non-null. A null calibration sends the bare
        // CMD_POWER_CALIBRATION command.
        if(powerCalibration!=null){
            bytes = InstructionConfig.getWriteBytes(powerCalibration,value);
        }else{
            bytes = InstructionConfig.getWriteBytes(null,InstructionConfig.CMD_POWER_CALIBRATION);
        }
        sendWriteMessage(bytes);
    }

    private BleResultCallback<DeviceAllSettingResult> powerDeviceSettingCallback;
    /**
     * The result arrives as a DeviceAllSettingResult, and the field is cleared after one delivery.
     */
    public void getPowerDeviceSetting(BleResultCallback<DeviceAllSettingResult> callback) {
        powerDeviceSettingCallback = callback;
        byte[] bytes= InstructionConfig.getWriteBytes(null,InstructionConfig.CMD_POWER_GET_DEVICE_SETTING);
        sendWriteMessage(bytes);
    }

    private BleResultCallback<BleResultHex> errorCodeCallback;

    /**
     * The result arrives as a BleResultHex and is cleared after one delivery.
     */
    public void getErrorCode(BleResultCallback<BleResultHex> bleResultHexBleResultCallback) {
        errorCodeCallback=bleResultHexBleResultCallback;
        byte[] writeBytes = InstructionConfig.getWriteBytes(null, InstructionConfig.CMD_ERROR);
        sendWriteMessage(writeBytes);
    }

    private BleResultCallback<NFCSwitchResult> setNFCSwitchCallback;
    /**
     * The flag maps true to 1 and false to 0.
     */
    public void setNFCSwitch(boolean startCharge,BleResultCallback<NFCSwitchResult> callback){
        setNFCSwitchCallback=callback;
        short state;
        if (startCharge) {
            state = 1;
        } else {
            state = 0;
        }
        byte[] writeBytes = InstructionConfig.getWriteBytes(state, InstructionConfig.CMD_CHARGE_NFC_CONTROL);
        sendWriteMessage(writeBytes);
    }

    private BleResultCallback<NFCSwitchResult> getNFCSwitchCallback;
    /**
     * Get and set share CMD_CHARGE_NFC_CONTROL. notifyResult does not tell them apart, so a reply,
     * failure or timeout for that command goes to both pending callbacks.
     */
    public void getNFCSwitch(BleResultCallback<NFCSwitchResult> callback){
        getNFCSwitchCallback=callback;
        byte[] writeBytes = InstructionConfig.getWriteBytes(null, InstructionConfig.CMD_CHARGE_NFC_CONTROL);
        sendWriteMessage(writeBytes);
    }


    private BleResultCallback<NFCCardResult> addNFCCardByAppCallback;
    /**
     * The operation code NFC_CARD_APP_ADD and the tag are packed into one frame by getWriteByte.
     * The reply is routed back by its first payload byte.
     */
    public void addNFCCardByApp(String OCPPIdTag, BleResultCallback<NFCCardResult> callback){
        addNFCCardByAppCallback=callback;
        byte[] writeBytes = InstructionConfig.getWriteByte(InstructionConfig.NFC_CARD_APP_ADD, OCPPIdTag, InstructionConfig.CMD_NFC_CARD_SETTING);
        sendWriteMessage(writeBytes);
    }
    private BleResultCallback<NFCCardResult> addNFCCardByDeviceCallback;
    /**
     * The payload is only the operation code. getTimeOutTime gives the longer 13000 ms timeout
     * when NFC_CARD_DEVICE_ADD is found at data[7].
     */
    public void addNFCCardByDevice(BleResultCallback<NFCCardResult> callback){
        addNFCCardByDeviceCallback=callback;
        byte[] bytes=new byte[]{InstructionConfig.NFC_CARD_DEVICE_ADD};
        byte[] writeBytes = InstructionConfig.getWriteByte(bytes, InstructionConfig.CMD_NFC_CARD_SETTING);
        sendWriteMessage(writeBytes);
    }
    private BleResultCallback<NFCCardResult> removeNFCCardCallback;
    /**
     * Uses the delete operation code with the tag; the reply is matched to this callback by its
     * first payload byte.
     */
    public void removeNFCCard(String OCPPIdTag, BleResultCallback<NFCCardResult> callback){
        removeNFCCardCallback=callback;
        byte[] writeBytes = InstructionConfig.getWriteByte(InstructionConfig.NFC_CARD_DELETE, OCPPIdTag, InstructionConfig.CMD_NFC_CARD_SETTING);
        sendWriteMessage(writeBytes);
    }

    private BleResultCallback<NFCCardSyncResult> syncNFCCardCallback;
    /**
     * The sync operation code is the whole payload. The reply is delivered as an
     * NFCCardSyncResult.
     */
    public void syncNFCCard(BleResultCallback<NFCCardSyncResult> callback){
        syncNFCCardCallback=callback;
        byte[] bytes=new byte[]{InstructionConfig.NFC_CARD_SYNC};
        byte[] writeBytes = InstructionConfig.getWriteByte(bytes, InstructionConfig.CMD_NFC_CARD_SETTING);
        sendWriteMessage(writeBytes);
    }



    //写入数据到设备
    public void writeToDevice(String Mac, BluetoothGattCharacteristic characteristic, final byte[] bytes) {
        // Returns silently on an empty MAC, a null characteristic, a characteristic without a
        // service, or a null device. No WRITE_FAILED is posted in those cases, so the queued
        // command leaves the queue only when its timeout fires. For CMD_REAL_DATA, which has no
        // timeout, only a later CMD_REAL_DATA frame frees it.
        if (TextUtils.isEmpty(Mac))
            return;
        if (characteristic == null) {
            return;
        }
        if (characteristic.getService() == null) {
            return;
        }
        BluetoothDevice remoteDevice = BleManager.getInstance().getBluetoothAdapter().getRemoteDevice(Mac);
        if (remoteDevice == null) {
            return;
        }

        // FastBle's write takes a BleDevice plus the service and characteristic UUIDs as strings,
        // so the device is wrapped and the UUIDs are read from the characteristic.
        BleDevice bleDevice = new BleDevice(remoteDevice);
        log.e("" + StringUtil.byte2Hex(bytes));
        BleManager.getInstance().write(bleDevice, characteristic.getService().getUuid().toString(), characteristic.getUuid().toString(), bytes, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int i, int i1, byte[] writeBytes) {
                // Success only logs. The queue advances on the device's reply, not on the write
                // completing.
                log.e(i + "  ----  " + i1 + "   " + StringUtil.byte2Hex(writeBytes));
            }

            @Override
            public void onWriteFailure(BleException e) {
                //发送写失败回调
                if (e instanceof OtherException && "gatt writeCharacteristic fail".equals(e.getDescription())) {
                    if (gattWriteCharacteristicFailCallback != null) {
                        gattWriteCharacteristicFailCallback.gattWriteCharacteristicFail();
                    }
                }
                // Posted to the handler so failure handling and the queue advance run on the
                // handler thread. The frame is passed along so writeFailed can recover which
                // command failed.
                mHandler.sendMessage(mHandler.obtainMessage(WRITE_FAILED, new WriteFailed(e, bytes)));
            }
        });
    }

    //状态类回调常驻，不移除
    private void removeCallback(int command) {
        // The callbacks for Wi-Fi state, charge state and firmware upgrade progress stay in the
        // map after a delivery. Every other key is removed, so a one-shot callback fires at most
        // once per registration.
        if (command != InstructionConfig.CMD_WIFI_STATE && command != InstructionConfig.CMD_CHARGE_STATE && command != InstructionConfig.CMD_FIRMWARE_UPGRADE) {
            bleCallbackMap.remove(command);
        }
    }

    private static final int TAKE_MESSAGE = 289;

    private Handler takeHandler;

    /**
     * Runs on the handler thread from WRITE_FAILED, just before takeMessage moves the queue on.
     */
    private void writeFailed(byte[] bytes, BleException exception) {
        log.e("" + exception.getDescription());

        // The outgoing frame is parsed with the reply parser only to get its command number. That
        // command's timeout is then cancelled so notifyTimeOut does not report the same command a
        // second time.
        NotifyResult result = InstructionConfig.getNotifyResult(bytes);
        int resultCmd = result.getCmd();
        mHandler.removeMessages(resultCmd);
        switch (resultCmd) {
            case InstructionConfig.CMD_GET_SN:
            case InstructionConfig.CMD_GET_FIRMWARE_VERSION:
            case InstructionConfig.CMD_OCPP_IP:
            case InstructionConfig.CMD_GET_KEY:
            case InstructionConfig.CMD_GET_PID:
            case InstructionConfig.CMD_GET_VID: {
                // If a read callback is registered it gets the failure. Only otherwise is the
                // failure treated as a failed SN or key write.
                Object callback = bleCallbackMap.get(resultCmd);
                if (callback != null) {
                    ((BleResultCallback) (callback)).onBleResult(new BleResultString(exception));
                    removeCallback(resultCmd);
                } else {
                    configSNOrKeyFailed(resultCmd);
                }
            }
            return;
            case InstructionConfig.CMD_WIFI_STATE:
            case InstructionConfig.CMD_CHARGE_STATE:
            case InstructionConfig.CMD_SWITCH_CONTROL:
            case InstructionConfig.CMD_DURATION_STOP:
            case InstructionConfig.CMD_AMOUNT_STOP:
            case InstructionConfig.CMD_MAX_ELECTRIC:
            case InstructionConfig.CMD_SEND_MD5:
            case InstructionConfig.CMD_CHECK_FIRMWARE:
            case InstructionConfig.CMD_FIRMWARE_UPGRADE:
            case InstructionConfig.CMD_CHARGE_END_MODE:
            case InstructionConfig.CMD_Set_OFF_SCREEN:
            case InstructionConfig.CMD_SET_STANDBY:
            case InstructionConfig.CMD_SET_BUTTON_SOUND:
            case InstructionConfig.CMD_MAX_ELECTRIC_ENERGY:
            case InstructionConfig.CMD_SET_FAST_OR_SLOW: {
                // The failure reaches the caller as a BleResultShort carrying the exception.
                // removeCallback then keeps the status callbacks and drops the rest.
                Object o = bleCallbackMap.get(resultCmd);
                if (o != null) {
                    ((BleResultCallback) o).onBleResult(new BleResultShort(exception));
                    removeCallback(resultCmd);
                }
            }
            return;
            case InstructionConfig.CMD_DEVICE_EVENT:
                //设备事件
            {
                // Every event listener hears the failure, even those that did not ask for this
                // query.
                List<DeviceEventCallback> deviceEventCallbacks = this.deviceEventCallbacks;
                if (deviceEventCallbacks != null)
                    for (DeviceEventCallback callback : deviceEventCallbacks) {
                        callback.onDeviceEvent(new DeviceEventResult(exception));
                    }
            }
            return;
            case InstructionConfig.CMD_SSID:
            // An SSID or password failure ends both Wi-Fi flows: the config callback gets an error
            // and the query callback gets null.
            case InstructionConfig.CMD_PASSWORD: {
                if (configWifiCallback != null) {
                    configWifiCallback.configResult(new WifiConfig(exception));
                    configWifiCallback = null;
                }
                if (getWifiCallback != null) {
                    getWifiCallback.wifiCallback(null);
                    getWifiCallback = null;
                }
            }
            return;
            case InstructionConfig.CMD_GET_AMOUNT_DATA:
                //获取数据log数量
            {
                Object o = bleCallbackMap.get(resultCmd);
                if (o != null) {
                    BleResultCallback<BleResultInt> bleResultShortBleResultCallback = (BleResultCallback<BleResultInt>) o;
                    bleResultShortBleResultCallback.onBleResult(new BleResultInt(exception));
                    removeCallback(resultCmd);
                }
            }
            return;
            case InstructionConfig.CMD_GET_LOGGER:
                //数据log回调
            {
                // The logger callback is not cleared here, so a later log request can still reach
                // it.
                if (dataLoggerCallback != null) {
                    dataLoggerCallback.onDataLogger(new DataLoggerResult(exception));
                }
            }
            return;
            case InstructionConfig.CMD_REAL_DATA:
                //实时充电信息
            {
                if (realInfoCallback != null)
                    realInfoCallback.onRealInfo(new RealChargingInfo(exception));
            }
            return;
            case InstructionConfig.CMD_TIMING_CONTROL:
                //定时充电
            {
                if (regularCallback != null) {
                    regularCallback.onRegularCallback(new DevAlarmResult(exception));
                    regularCallback = null;
                }
            }
            return;
            case InstructionConfig.CMD_SET_TIME:
                //设置设备时间
            {
                if (mConfigDeviceTimeCallback != null) {
                    mConfigDeviceTimeCallback.onConfigDeviceResult(new DeviceTimeResult(exception));
                    mConfigDeviceTimeCallback = null;
                }
            }
            return;
            case InstructionConfig.CMD_GET_DEVICE_SETTING:
                //获取设备设置信息
            {
                if (mDeviceSettingCallback != null) {
                    mDeviceSettingCallback.getDeviceSetting(new DeviceSettingResult(exception));
                }
            }
            return;
            case InstructionConfig.CMD_SEND_FIRMWARE:
                //发送固件文件
            {
                // Unlike the timeout path, firmwareWriter is left as it is here.
                if (mSendFirmwareCallback != null) {
                    mSendFirmwareCallback.onSendFirmwareResult(new SendFirmwareResult(exception));
                    mSendFirmwareCallback = null;
                }
            }
            return;
            case InstructionConfig.CMD_SWITCH_SETTINGS:
                //PW开关
            {
                BleResultCallback<PWSwitchResult> callback = setPWSwitchCallback;
                if (callback != null) {
                    callback.onBleResult(new PWSwitchResult(exception));
                    setPWSwitchCallback = null;
                }
            }
            return;
            case InstructionConfig.CMD_CHARGE_NFC_CONTROL:
                //NFC 开关 查询和设置
            {
                // Both NFC switch callbacks are failed, because the direction of the failed frame
                // is not checked.
                BleResultCallback<NFCSwitchResult> getNFCSwitchCallback = this.getNFCSwitchCallback;
                if (getNFCSwitchCallback != null) {
                    getNFCSwitchCallback.onBleResult(new NFCSwitchResult(exception));
                    this.getNFCSwitchCallback = null;
                }
                BleResultCallback<NFCSwitchResult> setNFCSwitchCallback = this.setNFCSwitchCallback;
                if (setNFCSwitchCallback != null) {
                    setNFCSwitchCallback.onBleResult(new NFCSwitchResult(exception));
                    this.setNFCSwitchCallback = null;
                }
            }
            return;
            case InstructionConfig.CMD_NFC_CARD_SETTING:
                //NFC 卡操作
            {
                // All four card callbacks are failed, because the operation byte of the failed
                // frame is not read here.
                BleResultCallback<NFCCardResult> addNFCCardByAppCallback = this.addNFCCardByAppCallback;
                if (addNFCCardByAppCallback != null) {
                    addNFCCardByAppCallback.onBleResult(new NFCCardResult(exception));
                    this.addNFCCardByAppCallback = null;
                }
                BleResultCallback<NFCCardResult> addNFCCardByDeviceCallback = this.addNFCCardByDeviceCallback;
                if (addNFCCardByDeviceCallback != null) {
                    addNFCCardByDeviceCallback.onBleResult(new NFCCardResult(exception));
                    this.addNFCCardByDeviceCallback = null;
                }

                BleResultCallback<NFCCardResult> removeNFCCardCallback = this.removeNFCCardCallback;
                if (removeNFCCardCallback != null) {
                    removeNFCCardCallback.onBleResult(new NFCCardResult(exception));
                    this.removeNFCCardCallback = null;
                }

                BleResultCallback<NFCCardSyncResult> syncNFCCardCallback = this.syncNFCCardCallback;
                if (syncNFCCardCallback != null) {
                    syncNFCCardCallback.onBleResult(new NFCCardSyncResult(exception));
                    this.syncNFCCardCallback = null;
                }
            }
            return;
            case InstructionConfig.CMD_ERROR:
                //错误代码
            {
                BleResultCallback<BleResultHex> callback = errorCodeCallback;
                if (callback != null) {
                    callback.onBleResult(new BleResultHex(exception));
                    errorCodeCallback = null;
                }
            }
            return;
            case InstructionConfig.CMD_POWER_CALIBRATION:
                //充电寿命校准
            {
                BleResultCallback<PowerCalibrationResult> callback = powerCalibrationResultBleResultCallback;
                if (callback != null) {
                    callback.onBleResult(new PowerCalibrationResult(exception));
                    powerCalibrationResultBleResultCallback = null;
                }
            }
            return;
            case InstructionConfig.CMD_POWER_GET_DEVICE_SETTING:
                //获取设备设置相关项
            {
                BleResultCallback<DeviceAllSettingResult> callback = powerDeviceSettingCallback;
                if (callback != null) {
                    callback.onBleResult(new DeviceAllSettingResult(exception));
                    powerDeviceSettingCallback = null;
                }
            }
            return;
            default:
                return;
        }
    }

    // A set of SN or key shares the read's command but has its own callback.
    private void configSNOrKeyFailed(int cmd) {
        // Reports false to the SN or key write callback. The callback field is not cleared, so it
        // stays set for later results.
        if (cmd == InstructionConfig.CMD_GET_SN && mConfigSNCallback != null) {
            mConfigSNCallback.configSN(false);
        } else if (cmd == InstructionConfig.CMD_GET_KEY && mConfigKeyCallback != null) {
            mConfigKeyCallback.configKey(false);
        }
    }

    private void notifyTimeOut(int cmd) {
        // Called from the handler's default case when a command's timeout message fires; msg.what
        // is the command number. One MyBleException with ERROR_CODE_NOTIFY_TIMEOUT is shared by
        // every result built in this call.
        MyBleException instructionTimeoutException = new MyBleException(MyBleException.ERROR_CODE_NOTIFY_TIMEOUT, "");
        switch (cmd) {
            case InstructionConfig.CMD_GET_SN:
            case InstructionConfig.CMD_GET_FIRMWARE_VERSION:
            case InstructionConfig.CMD_OCPP_IP:
            case InstructionConfig.CMD_GET_KEY:
            case InstructionConfig.CMD_GET_PID:
            case InstructionConfig.CMD_GET_VID: {
                // As in writeFailed, a registered read callback takes precedence over the SN or
                // key write callback.
                Object callback = bleCallbackMap.get(cmd);
                if (callback != null) {
                    ((BleResultCallback) callback).onBleResult(new BleResultString(instructionTimeoutException));
                    removeCallback(cmd);
                } else {
                    configSNOrKeyFailed(cmd);
                }
            }
            return;
            case InstructionConfig.CMD_WIFI_STATE:
            case InstructionConfig.CMD_CHARGE_STATE:
            case InstructionConfig.CMD_SWITCH_CONTROL:
            case InstructionConfig.CMD_DURATION_STOP:
            case InstructionConfig.CMD_AMOUNT_STOP:
            case InstructionConfig.CMD_MAX_ELECTRIC:
            case InstructionConfig.CMD_SEND_MD5:
            case InstructionConfig.CMD_CHECK_FIRMWARE:
            case InstructionConfig.CMD_FIRMWARE_UPGRADE:
            case InstructionConfig.CMD_CHARGE_END_MODE:
            case InstructionConfig.CMD_Set_OFF_SCREEN:
            case InstructionConfig.CMD_SET_STANDBY:
            case InstructionConfig.CMD_SET_BUTTON_SOUND:
            case InstructionConfig.CMD_MAX_ELECTRIC_ENERGY:
            case InstructionConfig.CMD_SET_FAST_OR_SLOW: {
                Object o = bleCallbackMap.get(cmd);
                if (o != null) {
                    ((BleResultCallback) o).onBleResult(new BleResultShort(instructionTimeoutException));
                    removeCallback(cmd);
                }
            }
            return;
            case InstructionConfig.CMD_DEVICE_EVENT:
                //设备事件
            {
                List<DeviceEventCallback> deviceEventCallbacks = this.deviceEventCallbacks;
                // Every listener hears the timeout of an event query.
                if (deviceEventCallbacks != null)
                    for (DeviceEventCallback callback : deviceEventCallbacks) {
                        callback.onDeviceEvent(new DeviceEventResult(instructionTimeoutException));
                    }
            }
            return;
            case InstructionConfig.CMD_SSID:
            case InstructionConfig.CMD_PASSWORD: {
                // Both Wi-Fi flows end on a timeout of either step: the config callback gets the
                // exception and the query callback gets null.
                if (configWifiCallback != null) {
                    configWifiCallback.configResult(new WifiConfig(instructionTimeoutException));
                    configWifiCallback = null;
                }
                if (getWifiCallback != null) {
                    getWifiCallback.wifiCallback(null);
                    getWifiCallback = null;
                }
            }
            return;
            case InstructionConfig.CMD_GET_AMOUNT_DATA:
                //获取数据log数量
            {
                Object o = bleCallbackMap.get(cmd);
                if (o != null) {
                    BleResultCallback<BleResultInt> bleResultShortBleResultCallback = (BleResultCallback<BleResultInt>) o;
                    bleResultShortBleResultCallback.onBleResult(new BleResultInt(instructionTimeoutException));
                    removeCallback(cmd);
                }
            }
            return;
            case InstructionConfig.CMD_GET_LOGGER:
                //数据log回调
            {
                // The logger callback stays registered after a timeout.
                if (dataLoggerCallback != null) {
                    dataLoggerCallback.onDataLogger(new DataLoggerResult(instructionTimeoutException));
                }
            }
            return;
            case InstructionConfig.CMD_TIMING_CONTROL:
                //定时充电
            {
                if (regularCallback != null) {
                    regularCallback.onRegularCallback(new DevAlarmResult(instructionTimeoutException));
                    regularCallback = null;
                }
            }
            return;
            case InstructionConfig.CMD_SET_TIME:
                //设置设备时间
            {
                if (mConfigDeviceTimeCallback != null) {
                    mConfigDeviceTimeCallback.onConfigDeviceResult(new DeviceTimeResult(instructionTimeoutException));
                    mConfigDeviceTimeCallback = null;
                }
            }
            return;
            case InstructionConfig.CMD_GET_DEVICE_SETTING:
                //获取设备设置信息
            {
                if (mDeviceSettingCallback != null) {
                    mDeviceSettingCallback.getDeviceSetting(new DeviceSettingResult(instructionTimeoutException));
                }
            }
            return;
            case InstructionConfig.CMD_SEND_FIRMWARE:
                //发送固件文件
            {
                if (mSendFirmwareCallback != null) {
                    mSendFirmwareCallback.onSendFirmwareResult(new SendFirmwareResult(instructionTimeoutException));
                    // Clearing firmwareWriter lets a later sendFirmwareFile start a new writer,
                    // since the SendFirmware case rejects a request only while a writer reports
                    // isSending.
                    firmwareWriter = null;
                    mSendFirmwareCallback = null;
                }
            }
            return;
            case InstructionConfig.CMD_SWITCH_SETTINGS:
                //PW开关
            {
                BleResultCallback<PWSwitchResult> callback = setPWSwitchCallback;
                if (callback != null) {
                    callback.onBleResult(new PWSwitchResult(instructionTimeoutException));
                    setPWSwitchCallback = null;
                }
            }
            return;
            case InstructionConfig.CMD_CHARGE_NFC_CONTROL:
                //NFC 开关 查询和设置
            {
                // Both NFC switch callbacks time out together, since the timeout carries only the
                // command number.
                BleResultCallback<NFCSwitchResult> getNFCSwitchCallback = this.getNFCSwitchCallback;
                if (getNFCSwitchCallback != null) {
                    getNFCSwitchCallback.onBleResult(new NFCSwitchResult(instructionTimeoutException));
                    this.getNFCSwitchCallback = null;
                }
                BleResultCallback<NFCSwitchResult> setNFCSwitchCallback = this.setNFCSwitchCallback;
                if (setNFCSwitchCallback != null) {
                    setNFCSwitchCallback.onBleResult(new NFCSwitchResult(instructionTimeoutException));
                    this.setNFCSwitchCallback = null;
                }
            }
            return;
            case InstructionConfig.CMD_NFC_CARD_SETTING:
                //NFC 卡操作超时
            {
                // All four card callbacks time out together, since the timeout carries only the
                // command number.
                BleResultCallback<NFCCardResult> addNFCCardByAppCallback = this.addNFCCardByAppCallback;
                if (addNFCCardByAppCallback != null) {
                    addNFCCardByAppCallback.onBleResult(new NFCCardResult(instructionTimeoutException));
                    this.addNFCCardByAppCallback = null;
                }
                BleResultCallback<NFCCardResult> addNFCCardByDeviceCallback = this.addNFCCardByDeviceCallback;
                if (addNFCCardByDeviceCallback != null) {
                    addNFCCardByDeviceCallback.onBleResult(new NFCCardResult(instructionTimeoutException));
                    this.addNFCCardByDeviceCallback = null;
                }

                BleResultCallback<NFCCardResult> removeNFCCardCallback = this.removeNFCCardCallback;
                if (removeNFCCardCallback != null) {
                    removeNFCCardCallback.onBleResult(new NFCCardResult(instructionTimeoutException));
                    this.removeNFCCardCallback = null;
                }

                BleResultCallback<NFCCardSyncResult> syncNFCCardCallback = this.syncNFCCardCallback;
                if (syncNFCCardCallback != null) {
                    syncNFCCardCallback.onBleResult(new NFCCardSyncResult(instructionTimeoutException));
                    this.syncNFCCardCallback = null;
                }
            }
            return;
            case InstructionConfig.CMD_ERROR:
                //错误代码
            {
                BleResultCallback<BleResultHex> callback = errorCodeCallback;
                if (callback != null) {
                    callback.onBleResult(new BleResultHex(instructionTimeoutException));
                    errorCodeCallback = null;
                }
            }
            return;
            case InstructionConfig.CMD_POWER_CALIBRATION:
                //充电寿命校准
            {
                BleResultCallback<PowerCalibrationResult> callback = powerCalibrationResultBleResultCallback;
                if (callback != null) {
                    callback.onBleResult(new PowerCalibrationResult(instructionTimeoutException));
                    powerCalibrationResultBleResultCallback = null;
                }
            }
            return;
            case InstructionConfig.CMD_POWER_GET_DEVICE_SETTING:
                //获取设备设置相关项
            {
                BleResultCallback<DeviceAllSettingResult> callback = powerDeviceSettingCallback;
                if (callback != null) {
                    callback.onBleResult(new DeviceAllSettingResult(instructionTimeoutException));
                    powerDeviceSettingCallback = null;
                }
            }
            return;
            default:
                return;
        }
    }

    /**
     * Runs on the handler thread for each NOTIFY_CHANGE. Frames that fail isLegal are only logged:
     * they neither advance the queue nor cancel a timeout.
     */
    private void notifyResult(byte[] bytes) {
        log.e("" + StringUtil.byte2Hex(bytes));
        NotifyResult result = InstructionConfig.getNotifyResult(bytes);
        if (result.isLegal()) {
            // Only the reply to the command last sent lets the next one go; frames the device
            // sends of its own accord (real-time data, state notices) do not.
            if (result.getCmd() == pendingCommand) {
                log.d("收到回包，取出下一条Message");
                takeMessage();
            }
            // Cancels the timeout for this command number even for a frame the device sent
            // unasked, since timeouts are keyed only by command number.
            mHandler.removeMessages(result.getCmd());
            switch (result.getCmd()) {
                case InstructionConfig.CMD_GET_SN:
                    //读取或设置SN
                {
                    byte[] contentData = result.getContentData();
                    // A 2-byte payload is the status of setSN, where 0 means success. Any other
                    // length is an SN read value for the map callback. The SN write callback is
                    // not cleared after use.
                    if (contentData != null && contentData.length == 2) {
                        ConfigSNCallback configSNCallback = this.mConfigSNCallback;
                        if (configSNCallback != null) {
                            configSNCallback.configSN(StringUtil.byteToShortBig(contentData) == 0);
                        }
                    } else {
                        // A CMD_GET_SN reply of any length other than 2, including a null payload,
                        // takes this branch.
                        Object o = bleCallbackMap.get(result.getCmd());
                        if (o != null) {
                            if (o instanceof BleResultCallback) {
                                ((BleResultCallback) o).onBleResult(new BleResultString(result));
                                removeCallback(result.getCmd());
                            }
                        }
                    }
                }
                return;
                case InstructionConfig.CMD_SSID:
                    //wifi SSID
                {
                    byte[] contentData = result.getContentData();
                    // Example: configWifi's SSID frame answered by payload 00 00, which is 0 in
                    // either byte order, queues the stored password next. Any other 2-byte value,
                    // with a config callback pending, ends the flow as "SSID refused" carrying
                    // that value as the code.
                    if (wifiBean != null && contentData != null && contentData.length == 2 && StringUtil.byteToShortBig(contentData) == 0) {
                        //SSID设置成功，继续设置密码
                        configPassword(wifiBean.getPassword());
                    } else if (configWifiCallback != null && contentData != null && contentData.length == 2) {
                        //SSID设置失败
                        configWifiCallback.configResult(new WifiConfig(new MyBleException(StringUtil.byteToShortBig(contentData), "SSID refused")));
                        configWifiCallback = null;
                    } else if (contentData != null && contentData.length > 0) {
                        //查询到SSID，继续查询密码
                        wifiBean = new WifiBean();
                        // A payload of exactly FF FF leaves the SSID unset. Any other payload
                        // becomes the SSID string, decoded with the platform default charset.
                        if (contentData.length != 2 || contentData[0] != (byte) 0xFF || contentData[1] != (byte) 0xFF) {
                            wifiBean.setSsid(new String(contentData));
                        }
                        // Queries the password next; its reply completes the bean for
                        // getWifiCallback.
                        configPassword(null);
                    }
                }
                return;
                case InstructionConfig.CMD_PASSWORD:
                    //设置wifi密码
                {
                    byte[] contentData = result.getContentData();
                    // A zero status completes configWifi with the reply. A nonzero 2-byte status
                    // with a config callback pending ends it as "password refused". Other
                    // non-empty payloads are a queried password.
                    if (contentData != null && contentData.length == 2 && StringUtil.byteToShortBig(contentData) == 0) {
                        if (configWifiCallback != null) {
                            configWifiCallback.configResult(new WifiConfig(result));
                            configWifiCallback = null;
                        }
                    } else if (configWifiCallback != null && contentData != null && contentData.length == 2) {
                        //密码设置失败
                        configWifiCallback.configResult(new WifiConfig(new MyBleException(StringUtil.byteToShortBig(contentData), "password refused")));
                        configWifiCallback = null;
                    } else if (contentData != null && contentData.length > 0) {
                        if (getWifiCallback != null) {
                            byte[] data = result.getContentData();
                            // FF FF again means no value and leaves the password unset. wifiBean
                            // here is the one built by the SSID query branch or left by
                            // configWifi.
                            if (data.length != 2 || data[0] != (byte) 0xFF || data[1] != (byte) 0xFF) {
                                wifiBean.setPassword(new String(data));
                            }
                            getWifiCallback.wifiCallback(wifiBean);
                        }

                    }
                }
                return;
                case InstructionConfig.CMD_GET_FIRMWARE_VERSION:
                    //读取固件版本号
                case InstructionConfig.CMD_OCPP_IP:
                    //设置IP 和端口
                case InstructionConfig.CMD_GET_PID:
                    //读取PID
                case InstructionConfig.CMD_GET_VID:
                    //获取VID
                {
                    // These four reads and the OCPP address set share one path: the string result
                    // goes to the map callback, which is then removed.
                    Object o = bleCallbackMap.get(result.getCmd());
                    if (o != null) {
                        if (o instanceof BleResultCallback) {
                            ((BleResultCallback) o).onBleResult(new BleResultString(result));
                            removeCallback(result.getCmd());
                        }
                    }
                }
                return;
                case InstructionConfig.CMD_WIFI_STATE:
                case InstructionConfig.CMD_CHARGE_STATE:
                case InstructionConfig.CMD_SWITCH_CONTROL:
                case InstructionConfig.CMD_DURATION_STOP:
                case InstructionConfig.CMD_AMOUNT_STOP:
                case InstructionConfig.CMD_MAX_ELECTRIC:
                    //设置最大电流
                case InstructionConfig.CMD_SEND_MD5:
                    //发送固件MD5
                case InstructionConfig.CMD_CHECK_FIRMWARE:
                    //校验固件
                case InstructionConfig.CMD_FIRMWARE_UPGRADE:
                    //固件升级进度查询
                case InstructionConfig.CMD_CHARGE_END_MODE:
                    //充电充满停止模式查询和设置
                case InstructionConfig.CMD_Set_OFF_SCREEN:
                case InstructionConfig.CMD_SET_STANDBY:
                case InstructionConfig.CMD_SET_BUTTON_SOUND:
                case InstructionConfig.CMD_MAX_ELECTRIC_ENERGY:
                case InstructionConfig.CMD_SET_FAST_OR_SLOW:
                {
                    // Results are delivered as BleResultShort. removeCallback keeps the Wi-Fi
                    // state, charge state and upgrade progress callbacks for later frames and
                    // drops the rest.
                    Object o = bleCallbackMap.get(result.getCmd());
                    if (o != null) {
                        BleResultCallback<BleResultShort> bleResultShortBleResultCallback = (BleResultCallback<BleResultShort>) o;
                        bleResultShortBleResultCallback.onBleResult(new BleResultShort(result));
                        removeCallback(result.getCmd());
                    }

                }
                return;
                case InstructionConfig.CMD_GET_AMOUNT_DATA:
                    //获取数据log数量
                {
                    Object o = bleCallbackMap.get(result.getCmd());
                    if (o != null) {
                        BleResultCallback<BleResultInt> bleResultShortBleResultCallback = (BleResultCallback<BleResultInt>) o;
                        // The count is delivered as a BleResultInt and the callback removed.
                        bleResultShortBleResultCallback.onBleResult(new BleResultInt(result));
                        removeCallback(result.getCmd());
                    }
                }
                return;
                case InstructionConfig.CMD_GET_LOGGER:
                    //数据log回调
                {
                    // Not cleared, so every CMD_GET_LOGGER frame reaches the same callback.
                    if (dataLoggerCallback != null) {
                        dataLoggerCallback.onDataLogger(new DataLoggerResult(result));
                    }
                }
                return;
                case InstructionConfig.CMD_DEVICE_EVENT:
                    //设备事件
                {
                    // Event frames go to every registered listener, whether or not getDeviceEvent
                    // asked for them.
                    List<DeviceEventCallback> deviceEventCallbacks = this.deviceEventCallbacks;
                    if (deviceEventCallbacks != null)
                        for (DeviceEventCallback callback : deviceEventCallbacks) {
                            callback.onDeviceEvent(new DeviceEventResult(result));
                        }
                }
                return;
                case InstructionConfig.CMD_SET_TIME:
                    //设置设备时间
                {
                    if (mConfigDeviceTimeCallback != null) {
                        // The time callback is consumed by the first CMD_SET_TIME frame.
                        mConfigDeviceTimeCallback.onConfigDeviceResult(new DeviceTimeResult(result));
                        mConfigDeviceTimeCallback = null;
                    }
                }
                return;
                case InstructionConfig.CMD_GET_DEVICE_SETTING:
                    //获取设备设置信息
                {
                    if (mDeviceSettingCallback != null) {
                        mDeviceSettingCallback.getDeviceSetting(new DeviceSettingResult(result));
                    }
                }
                return;
                case InstructionConfig.CMD_REAL_DATA:
                    //实时充电信息
                {
                    if (realInfoCallback != null)
                        realInfoCallback.onRealInfo(new RealChargingInfo(result));
                }
                return;
                case InstructionConfig.CMD_TIMING_CONTROL:
                    //定时充电
                {
                    if (regularCallback != null) {
                        regularCallback.onRegularCallback(new DevAlarmResult(result));
                        regularCallback = null;
                    }
                }
                return;
                case InstructionConfig.CMD_GET_KEY:
                    //读取或设置KEY
                {
                    byte[] contentData = result.getContentData();
                    // The same length rule as CMD_GET_SN applies: 2 bytes is setKey's status,
                    // anything else is a key read.
                    if (contentData != null && contentData.length == 2) {
                        ConfigKeyCallback configKeyCallback = this.mConfigKeyCallback;
                        if (configKeyCallback != null) {
                            configKeyCallback.configKey(StringUtil.byteToShortBig(contentData) == 0);
                        }
                    } else {
                        Object o = bleCallbackMap.get(result.getCmd());
                        if (o != null) {
                            if (o instanceof BleResultCallback) {
                                ((BleResultCallback) o).onBleResult(new BleResultString(result));
                                removeCallback(result.getCmd());
                            }
                        }
                    }

                }
                return;
                case InstructionConfig.CMD_ERROR:
                    //报警代码
                {
                    BleResultCallback<BleResultHex> callback = errorCodeCallback;
                    if (callback != null) {
                        // The error code result is delivered once and the field cleared.
                        callback.onBleResult(new BleResultHex(result));
                        errorCodeCallback = null;
                    }
                }
                return;
                case InstructionConfig.CMD_SWITCH_SETTINGS:
                    //PW开关
                {
                    BleResultCallback<PWSwitchResult> callback = setPWSwitchCallback;
                    if (callback != null) {
                        callback.onBleResult(new PWSwitchResult(result));
                        setPWSwitchCallback = null;
                    }
                }
                return;
                case InstructionConfig.CMD_POWER_CALIBRATION:
                    //充电寿命校准
                {
                    BleResultCallback<PowerCalibrationResult> callback = powerCalibrationResultBleResultCallback;
                    if (callback != null) {
                        callback.onBleResult(new PowerCalibrationResult(result));
                        powerCalibrationResultBleResultCallback = null;
                    }
                }
                return;
                case InstructionConfig.CMD_POWER_GET_DEVICE_SETTING:
                    //获取设备设置相关项
                {
                    BleResultCallback<DeviceAllSettingResult> callback = powerDeviceSettingCallback;
                    if (callback != null) {
                        callback.onBleResult(new DeviceAllSettingResult(result));
                        powerDeviceSettingCallback = null;
                    }
                }
                return;
                case InstructionConfig.CMD_CHARGE_NFC_CONTROL:
                    //NFC 开关 查询和设置
                {
                    BleResultCallback<NFCSwitchResult> getNFCSwitchCallback = this.getNFCSwitchCallback;
                    if (getNFCSwitchCallback != null) {
                        getNFCSwitchCallback.onBleResult(new NFCSwitchResult(result));
                        this.getNFCSwitchCallback = null;
                    }
                    BleResultCallback<NFCSwitchResult> setNFCSwitchCallback = this.setNFCSwitchCallback;
                    if (setNFCSwitchCallback != null) {
                        setNFCSwitchCallback.onBleResult(new NFCSwitchResult(result));
                        this.setNFCSwitchCallback = null;
                    }
                }
                return;
                case InstructionConfig.CMD_NFC_CARD_SETTING:
                    //NFC 卡操作
                {
                    byte[] contentData = result.getContentData();
                    // With fewer than 3 payload bytes nothing is delivered and every card callback
                    // stays set. The timeout for this command was already cancelled above, so they
                    // wait for a later card reply.
                    if (contentData != null && contentData.length >= 3) {
                        // The first payload byte is compared with the operation codes to pick the
                        // one callback to complete.
                        byte op = contentData[0];
                        if (InstructionConfig.NFC_CARD_APP_ADD == op) {
                            BleResultCallback<NFCCardResult> addNFCCardByAppCallback = this.addNFCCardByAppCallback;
                            if (addNFCCardByAppCallback != null) {
                                addNFCCardByAppCallback.onBleResult(new NFCCardResult(result));
                                this.addNFCCardByAppCallback = null;
                            }
                        } else if (InstructionConfig.NFC_CARD_DEVICE_ADD == op) {
                            BleResultCallback<NFCCardResult> addNFCCardByDeviceCallback = this.addNFCCardByDeviceCallback;
                            if (addNFCCardByDeviceCallback != null) {
                                addNFCCardByDeviceCallback.onBleResult(new NFCCardResult(result));
                                this.addNFCCardByDeviceCallback = null;
                            }
                        } else if (InstructionConfig.NFC_CARD_DELETE == op) {
                            BleResultCallback<NFCCardResult> removeNFCCardCallback = this.removeNFCCardCallback;
                            if (removeNFCCardCallback != null) {
                                removeNFCCardCallback.onBleResult(new NFCCardResult(result));
                                this.removeNFCCardCallback = null;
                            }
                        } else if (InstructionConfig.NFC_CARD_SYNC == op) {
                            BleResultCallback<NFCCardSyncResult> syncNFCCardCallback = this.syncNFCCardCallback;
                            if (syncNFCCardCallback != null) {
                                syncNFCCardCallback.onBleResult(new NFCCardSyncResult(result));
                                this.syncNFCCardCallback = null;
                            }
                        }
                    }
                }
                return;
                default:
                    return;
            }
        } else {
            log.e("不合法的回包 " + StringUtil.byte2Hex(bytes));
        }
    }

    @Override
    public void gattCallback(HashMap<String, BluetoothGattCharacteristic> map, BleDevice device) {
        // The keys are the ones CEMBleManager fills. A missing write characteristic leaves
        // writeCharacteristic null, so writeToDevice returns without writing until a later
        // gattCallback supplies one.
        writeCharacteristic = map.get("WriteGattCharacteristic");
        BluetoothGattCharacteristic notifyCharacteristic = map.get("NotifyGattCharacteristic");
        log.d("write " + (writeCharacteristic != null ? writeCharacteristic.getUuid().toString() : null));
        log.d("notify " + (notifyCharacteristic != null ? notifyCharacteristic.getUuid().toString() : null));
        // Notifications are enabled on the characteristic's own service. Without this no replies
        // arrive, and every queued command that has a timeout ends by timing out.
        if (notifyCharacteristic != null) {
            BleManager.getInstance().notify(device, notifyCharacteristic.getService().getUuid().toString(),
                    notifyCharacteristic.getUuid().toString(), bleNotifyCallback);
        }
    }

    /**
     * instance is created when the class initializes, and its constructor starts the bleNotify
     * thread.
     */
    public static BleUtils getInstance() {
        return instance;
    }


    //通知特征值回调
    private BleNotifyCallback bleNotifyCallback = new BleNotifyCallback() {
        @Override
        public void onNotifySuccess() {

        }

        @Override
        public void onNotifyFailure(BleException exception) {
            log.e("" + exception.getDescription());
        }

        @Override
        public void onCharacteristicChanged(byte[] data) {
            // Runs on the thread FastBle calls it from. The frame is parsed here only to spot
            // firmware replies; everything else is parsed again on the handler thread.
            log.e(" 接收到蓝牙回包" + StringUtil.byte2Hex(data));
            NotifyResult result = InstructionConfig.getNotifyResult(data);
            //固件发送中的回包直接交给固件发送处理
            if (firmwareWriter != null && firmwareWriter.isSending() && (result.getCmd() & 0xFF) == InstructionConfig.CMD_SEND_FIRMWARE) {
                // Firmware replies never reach notifyResult, so they neither advance the command
                // queue nor touch the request callbacks.
                firmwareWriter.notifyResult(result);
                // Each firmware reply re-arms the 5 second upload timeout. Once isSendOver is true
                // no new timeout is set, and the previous one stays cancelled.
                mHandler.removeMessages(InstructionConfig.CMD_SEND_FIRMWARE);
                if (!firmwareWriter.isSendOver()) {
                    mHandler.sendEmptyMessageDelayed(InstructionConfig.CMD_SEND_FIRMWARE, 5000);
                }
                return;
            }
            // Other frames, including firmware replies when no writer is sending, reach
            // notifyResult through the handler.
            mHandler.sendMessage(mHandler.obtainMessage(NOTIFY_CHANGE, data));
        }
    };


    /**
     * Runs during static initialization of instance. Field initializers such as the thread, the
     * deque and pendingCommand have already run, so the thread can be started here.
     */
    private BleUtils() {
        mainHandlerThread.start();
        // Every message, including the command-number timeouts, is handled on the bleNotify
        // thread's looper.
        mHandler = new Handler(mainHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case WRITE_TO_BLE:
                        byte[] bytes = (byte[]) msg.obj;
                        // Byte 6 of each frame is taken as its command number. It becomes
                        // pendingCommand and the what of its timeout message. Example: a firmware
                        // check frame arms a 10000 ms message whose what is CMD_CHECK_FIRMWARE.
                        int command = bytes[6] & 0xFF;
                        pendingCommand = command;
                        //以指令号作为超时消息
                        if (command != InstructionConfig.CMD_REAL_DATA) {
                            // Any earlier timeout for the same command number is cancelled, so
                            // only the newest frame's deadline counts.
                            mHandler.removeMessages(command);
                            mHandler.sendEmptyMessageDelayed(command, getTimeOutTime(command, bytes));
                        }
                        // The MAC is read from EVBleSDK at send time, and the characteristic is
                        // whatever gattCallback last stored.
                        writeToDevice(EVBleSDK.getInstance().getLastDeviceMac(), writeCharacteristic, bytes);
                        break;
                    case WRITE_FAILED: {
                        WriteFailed writeFailed = (WriteFailed) msg.obj;
                        writeFailed(writeFailed.getBytes(), writeFailed.getException());
                        log.d("发送失败，取出下一条Message");
                        // The failed frame is dropped and the next queued one sent, after
                        // writeFailed has reported to the caller.
                        takeMessage();

                    }
                    break;
                    case NOTIFY_CHANGE:
                        byte[] bytes1 = (byte[]) msg.obj;
                        notifyResult(bytes1);
                        break;
                    case SendFirmware:
                        // Only one upload runs at a time: while a writer reports isSending, the
                        // request is rejected with ERROR_IsSendFirmware.
                        if (firmwareWriter != null && firmwareWriter.isSending()) {
                            if (mSendFirmwareCallback != null) {
                                mSendFirmwareCallback.onSendFirmwareResult(new SendFirmwareResult(new MyBleException(MyBleException.ERROR_IsSendFirmware, "正在发送固件")));
                            }
                        } else {
                            // The writer gets the file, the current callback and the current write
                            // characteristic. A 5 second CMD_SEND_FIRMWARE timeout is armed, and
                            // each firmware reply pushes it back.
                            firmwareWriter = new FirmwareWriter(readFile, mSendFirmwareCallback, writeCharacteristic);
                            firmwareWriter.start();
                            mHandler.removeMessages(InstructionConfig.CMD_SEND_FIRMWARE);
                            mHandler.sendEmptyMessageDelayed(InstructionConfig.CMD_SEND_FIRMWARE, 5000);
                        }
                        break;
                    default:
                        // Any other what is a command number whose reply timed out: the caller is
                        // told, then the queue moves on.
                        int value=msg.what;
                        notifyTimeOut(value);
                        log.d(value + "超时，取出下一条Message");
                        takeMessage();
                        break;

                }
            }

        };
    }

    //蓝牙通知处理线程
    private HandlerThread mainHandlerThread = new HandlerThread("bleNotify");
    /**
     * Created in the constructor. Request methods only post to it, directly or through the deque.
     */
    private Handler mHandler;


    //数据队列
    private LinkedBlockingDeque<Message> linkedBlockingDeque = new LinkedBlockingDeque<>();

    // Command of the frame last sent, awaiting its reply; -1 when none.
    private int pendingCommand = -1;


    /**
     * Declared last. The other static fields are compile-time constants, so they already hold
     * their values when the constructor runs.
     */
    private static final BleUtils instance = new BleUtils();
    private long minInterval = 300;
}
