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

class BleUtils implements CEMBleManager.BluetoothGattCharacteristicCallback {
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

    private static final int WRITE_TO_BLE = 256;

    private static final int SendFirmware = 273;

    private static final int WRITE_FAILED = 272;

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
    public void setGattWriteCharacteristicFailCallback(GattWriteCharacteristicFailCallback gattWriteCharacteristicFailCallback) {
        this.gattWriteCharacteristicFailCallback = gattWriteCharacteristicFailCallback;
    }


    //加入写入队列，队列中只有这一条时立即发送
    private void sendWriteMessage(byte[] bytes) {
        Message message = mHandler.obtainMessage(WRITE_TO_BLE, bytes);
        linkedBlockingDeque.offer(message);
        if (linkedBlockingDeque.size() == 1) {
            mHandler.sendMessage(message);
        }
    }

    //移除当前消息并发送队列中的下一条
    private void takeMessage() {
        linkedBlockingDeque.poll();
        if (linkedBlockingDeque.size() > 0) {
            Message message = linkedBlockingDeque.peek();
            mHandler.sendMessage(message);
        }
    }

    private void configPassword(String password) {
        byte[] writeBytes = InstructionConfig.getWriteBytes(password, 0x37);
        sendWriteMessage(writeBytes);
    }


    //设置wifi信息
    public void configWifi(WifiBean wifiBean, ConfigWifiCallback configWifiCallback) {
        this.configWifiCallback = configWifiCallback;
        this.wifiBean = wifiBean;
        byte[] writeBytes = InstructionConfig.getWriteBytes(wifiBean.getSsid(), 0x36);
        sendWriteMessage(writeBytes);
    }

    //查询wifi信息
    public void queryWifiConfig(GetWifiCallback getWifiCallback) {
        this.getWifiCallback = getWifiCallback;
        byte[] writeBytes = InstructionConfig.getWriteBytes(null, 0x36);
        sendWriteMessage(writeBytes);
    }

    //查询网络状态
    public void getWifiState() {
        byte[] writeBytes = InstructionConfig.getWriteBytes(null, 0x41);
        sendWriteMessage(writeBytes);
    }

    public void setWifiStateCallback(BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        bleCallbackMap.put(0x41, bleResultShortBleResultCallback);
    }

    //充电状态查询
    public void getChargeState() {
        byte[] writeBytes = InstructionConfig.getWriteBytes(null, 0x42);
        sendWriteMessage(writeBytes);
    }

    public void setChargeStateCallback(BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        bleCallbackMap.put(0x42, bleResultShortBleResultCallback);
    }

    //设备事件查询
    public void getDeviceEvent() {
        byte[] writeBytes = InstructionConfig.getWriteBytes(null, 0x51);
        sendWriteMessage(writeBytes);
    }

    //设备事件回调
    public void addDeviceEventCallback(DeviceEventCallback deviceEventCallback) {
        deviceEventCallbacks.add(deviceEventCallback);
    }
    public void removeDeviceEventCallback(DeviceEventCallback deviceEventCallback){
        deviceEventCallbacks.remove(deviceEventCallback);
    }
    //设置IP 和端口
    public void configOCPPIp(String ip, BleResultCallback<BleResultString> configOCPPCallback) {
        bleCallbackMap.put(0x47, configOCPPCallback);
        byte[] writeBytes = InstructionConfig.getWriteBytes(ip, 0x47);
        sendWriteMessage(writeBytes);
    }

    //获取当前充电信息
    public void getRealInfo() {
        byte[] writeBytes = InstructionConfig.getWriteBytes(null, 0xD3);
        sendWriteMessage(writeBytes);
    }


    //回包
    public void sendRealInfo() {
        byte[] writeBytes = InstructionConfig.getWriteBytes(null, 0xC3);
        sendWriteMessage(writeBytes);
        mHandler.removeMessages(0xC3);
    }


    //充电信息回调
    public void setRealInfoCallback(RealInfoCallback realInfoCallback) {
        this.realInfoCallback = realInfoCallback;
    }


    public void switchControl(boolean startCharge, BleResultCallback<BleResultShort> callback) {
        bleCallbackMap.put(0x43, callback);
        short state;
        if (startCharge) {
            state = 0;
        } else {
            state = 1;
        }
        byte[] writeBytes = InstructionConfig.getWriteBytes(state, 0x43);
        sendWriteMessage(writeBytes);
    }

    //定时充电
    public void regularCharging(DevAlarmInfo devAlarmInfo, RegularCallback regularCallback) {
        this.regularCallback = regularCallback;
        byte[] writeBytes;
        if (devAlarmInfo == null) {
            writeBytes = InstructionConfig.getWriteBytes(null, 0x44);
        } else {
            writeBytes = InstructionConfig.getWriteBytes(devAlarmInfo);
        }
        sendWriteMessage(writeBytes);
    }

    //充满就停
    public void setFullChargeMode(BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        setChargeEndMode((short) 1, bleResultShortBleResultCallback);
    }

    //充电充满停止模式
    private void setChargeEndMode(short state, BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        bleCallbackMap.put(0x61, bleResultShortBleResultCallback);
        byte[] bytes = InstructionConfig.getWriteBytes(state, 0x61);
        sendWriteMessage(bytes);
    }

    public void getChargeEndMode(BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        bleCallbackMap.put(0x61, bleResultShortBleResultCallback);
        byte[] bytes = InstructionConfig.getWriteBytes(null, 0x61);
        sendWriteMessage(bytes);

    }

    //按时间停止
    public void stopChargeDuration(Short min, BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        bleCallbackMap.put(0x45, bleResultShortBleResultCallback);
        byte[] bytes = null;
        if (min == null) {
            bytes = InstructionConfig.getWriteBytes(null, 0x45);
        } else {
            bytes = InstructionConfig.getWriteBytes(min, 0x45);
        }
        sendWriteMessage(bytes);
    }

    //按量停止
    public void stopChargeCapacity(Short wh, BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        bleCallbackMap.put(0x46, bleResultShortBleResultCallback);
        byte[] bytes = null;
        if (wh == null) {
            bytes = InstructionConfig.getWriteBytes(null, 0x46);
        } else {
            bytes = InstructionConfig.getWriteBytes(wh, 0x46);
        }
        sendWriteMessage(bytes);
    }

    //获取指定时间段的log数量
    public void getDataCount(long beginTime, long endTime, BleResultCallback<BleResultInt> bleResultIntBleResultCallback) {
        bleCallbackMap.put(0x48, bleResultIntBleResultCallback);
        byte[] bytes = InstructionConfig.getWriteBytes(beginTime, endTime, 0x48);
        sendWriteMessage(bytes);
    }

    //获取指定时间段的log

    public void getDataLogger(long beginTime, long endTime, DataLoggerCallback dataLoggerCallback) {
        this.dataLoggerCallback = dataLoggerCallback;
        if (dataLoggerCallback == null) {
            return;
        }
        byte[] bytes = InstructionConfig.getWriteBytes(beginTime, endTime, 0x49);
        sendWriteMessage(bytes);
    }


    //获取SN
    public void getReadSN(BleResultCallback<BleResultString> bleResultStringBleResultCallback) {
        bleCallbackMap.put(0x12, bleResultStringBleResultCallback);
        byte[] bytes = InstructionConfig.getWriteBytes(null, 0x12);
        sendWriteMessage(bytes);
    }

    //获取Key
    public void getReadKey(BleResultCallback<BleResultString> bleResultStringBleResultCallback) {
        bleCallbackMap.put(0x53, bleResultStringBleResultCallback);
        byte[] bytes = InstructionConfig.getWriteBytes(null, 0x53);
        sendWriteMessage(bytes);
    }

    //获取PID
    public void getReadPid(BleResultCallback<BleResultString> bleResultStringBleResultCallback) {
        bleCallbackMap.put(0x54, bleResultStringBleResultCallback);
        byte[] bytes = InstructionConfig.getWriteBytes(null, 0x54);
        sendWriteMessage(bytes);
    }

    //获取Vid
    public void getReadVid(BleResultCallback<BleResultString> bleResultStringBleResultCallback) {
        bleCallbackMap.put(0x55, bleResultStringBleResultCallback);
        byte[] bytes = InstructionConfig.getWriteBytes(null, 0x55);
        sendWriteMessage(bytes);
    }

    //设置SN
    public void setSN(String sn, ConfigSNCallback configSNCallback) {
        this.mConfigSNCallback = configSNCallback;
        byte[] bytes = InstructionConfig.getWriteBytes(sn, 0x12);
        sendWriteMessage(bytes);
    }

    //设置Key
    public void setKey(String key, ConfigKeyCallback configKeyCallback) {
        this.mConfigKeyCallback = configKeyCallback;
        byte[] bytes = InstructionConfig.getWriteBytes(key, 0x53);
        sendWriteMessage(bytes);
    }

    //获取限制最大充电电流
    public void getMaxElectric(BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        bleCallbackMap.put(0x56, bleResultShortBleResultCallback);
        byte[] bytes = InstructionConfig.getWriteBytes(null, 0x56);
        sendWriteMessage(bytes);
    }

    //设置限制最大充电电流
    public void setMaxElectric(short electric, BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        bleCallbackMap.put(0x56, bleResultShortBleResultCallback);
        byte[] bytes = InstructionConfig.getWriteBytes(electric, 0x56);
        sendWriteMessage(bytes);
    }

    //设置设备时间
    public void setDeviceTime(int timeStamp, int time_zone, ConfigDeviceTimeCallback deviceTimeCallback) {
        this.mConfigDeviceTimeCallback = deviceTimeCallback;
        byte[] bytes = InstructionConfig.getWriteBytes(timeStamp, time_zone);
        sendWriteMessage(bytes);
    }

    //获取设备设置信息
    public void getDeviceSettingInfo(DeviceSettingCallback deviceSettingCallback) {
        this.mDeviceSettingCallback = deviceSettingCallback;
        byte[] bytes = InstructionConfig.getWriteBytes(null, 0x63);
        sendWriteMessage(bytes);
    }

    //获取固件版本号
    public void getFirmwareVersion(BleResultCallback<BleResultString> bleResultStringBleResultCallback) {
        bleCallbackMap.put(0x13, bleResultStringBleResultCallback);
        byte[] bytes = InstructionConfig.getWriteBytes(null, 0x13);
        sendWriteMessage(bytes);
    }


    private byte[] readFile;

    //发送固件文件
    public void sendFirmwareFile(byte[] file, SendFirmwareCallback sendFirmwareCallback) {
        this.mSendFirmwareCallback = sendFirmwareCallback;
        this.readFile = file;
        byte[] bytes = InstructionConfig.getWriteByte(file, 0x58);
        Message m = mHandler.obtainMessage(SendFirmware, bytes);
        mHandler.sendMessage(m);
    }
    //取消发送固件文件
    public void stopSendFirmwareFile() {
        if(firmwareWriter!=null){
            firmwareWriter.stop();
            firmwareWriter=null;
        }
        this.mSendFirmwareCallback=null;
        mHandler.removeMessages(0x58);
    }
    //校验固件
    public void checkFirmware(BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        bleCallbackMap.put(0x59, bleResultShortBleResultCallback);
        byte[] bytes = InstructionConfig.getWriteBytes(null, 0x59);
        sendWriteMessage(bytes);
    }

    //固件升级进度回调
    public void setFirmwareUpgradeProgressCallback(BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        bleCallbackMap.put(0x60, bleResultShortBleResultCallback);
    }

    private final long delayTime = 5000;

    //获取超时时间
    private long getTimeOutTime(int cmd, byte[] data) {
        if (cmd == 0x6B) {
            if (data[7] == 0x02) {
                return delayTime + 8000;
            }
        } else if (cmd == 0x59) {
            return 10000;
        }
        return delayTime;
    }

    //设置熄屏设置
    public void setOffScreen(Short isOffScreen, BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        bleCallbackMap.put(0x64, bleResultShortBleResultCallback);
        byte[] bytes = null;
        if (isOffScreen == null) {
            bytes = InstructionConfig.getWriteBytes(null, 0x64);
        } else {
            bytes = InstructionConfig.getWriteBytes(isOffScreen, 0x64);
        }
        sendWriteMessage(bytes);
    }

    //设置待机设置
    public void setStandby(Short standby, BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        bleCallbackMap.put(0x65, bleResultShortBleResultCallback);
        byte[] bytes = null;
        if (standby == null) {
            bytes = InstructionConfig.getWriteBytes(null, 0x65);
        } else {
            bytes = InstructionConfig.getWriteBytes(standby, 0x65);
        }
        sendWriteMessage(bytes);
    }

    //设置按键触屏声音设置
    public void setButtonSound(Short sound, BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        bleCallbackMap.put(0x66, bleResultShortBleResultCallback);
        byte[] bytes = null;
        if (sound == null) {
            bytes = InstructionConfig.getWriteBytes(null, 0x66);
        } else {
            bytes = InstructionConfig.getWriteBytes(sound, 0x66);
        }
        sendWriteMessage(bytes);
    }

    //设置电量限制设置
    public void setMaxElectricEnergy(Short electricEnergy, BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        bleCallbackMap.put(0x67, bleResultShortBleResultCallback);
        byte[] bytes = null;
        if (electricEnergy == null) {
            bytes = InstructionConfig.getWriteBytes(null, 0x67);
        } else {
            bytes = InstructionConfig.getWriteBytes(electricEnergy, 0x67);
        }
        sendWriteMessage(bytes);
    }

    //设置充电速度设置
    public void setFastOrSlow(Short ChargeSpeed, BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        bleCallbackMap.put(0x68, bleResultShortBleResultCallback);
        byte[] bytes = null;
        if (ChargeSpeed == null) {
            bytes = InstructionConfig.getWriteBytes(null, 0x68);
        } else {
            bytes = InstructionConfig.getWriteBytes(ChargeSpeed, 0x68);
        }
        sendWriteMessage(bytes);
    }

    public void sendMd5(String md5, BleResultCallback<BleResultShort> bleResultShortBleResultCallback) {
        bleCallbackMap.put(0x57, bleResultShortBleResultCallback);
        byte[] writeBytes = InstructionConfig.getWriteBytes(md5, 0x57);
        sendWriteMessage(writeBytes);
    }

    private BleResultCallback<PWSwitchResult> setPWSwitchCallback;
    public void setPWSwitch(PW1200Switch swith, BleResultCallback<PWSwitchResult> bleResultStringBleResultCallback) {
        this.setPWSwitchCallback = bleResultStringBleResultCallback;
        byte[] bytes = null;
        if (swith != null) {
            bytes = InstructionConfig.getWriteBytes(swith);
        } else {
            bytes = InstructionConfig.getWriteBytes(null, 0x69);
        }
        sendWriteMessage(bytes);
    }

    private BleResultCallback<PowerCalibrationResult> powerCalibrationResultBleResultCallback;
    public void setPowerCalibration(PowerCalibration powerCalibration,short time, BleResultCallback<PowerCalibrationResult> bleResultStringBleResultCallback) {
        this.powerCalibrationResultBleResultCallback = bleResultStringBleResultCallback;
        byte[] bytes=null;
        if(powerCalibration!=null){
            bytes = InstructionConfig.getWriteBytes(powerCalibration,time);
        }else{
            bytes = InstructionConfig.getWriteBytes(null,0x70);
        }
        sendWriteMessage(bytes);
    }

    private BleResultCallback<DeviceAllSettingResult> powerDeviceSettingCallback;
    public void getPowerDeviceSetting(BleResultCallback<DeviceAllSettingResult> bleResultStringBleResultCallback) {
        powerDeviceSettingCallback = bleResultStringBleResultCallback;
        byte[] bytes= InstructionConfig.getWriteBytes(null,0x71);
        sendWriteMessage(bytes);
    }

    private BleResultCallback<BleResultHex> errorCodeCallback;

    public void getErrorCode(BleResultCallback<BleResultHex> bleResultHexBleResultCallback) {
        errorCodeCallback=bleResultHexBleResultCallback;
        byte[] writeBytes = InstructionConfig.getWriteBytes(null, 0xD5);
        sendWriteMessage(writeBytes);
    }

    private BleResultCallback<NFCSwitchResult> setNFCSwitchCallback;
    public void setNFCSwitch(boolean startCharge,BleResultCallback<NFCSwitchResult> callback){
        setNFCSwitchCallback=callback;
        short state;
        if (startCharge) {
            state = 1;
        } else {
            state = 0;
        }
        byte[] writeBytes = InstructionConfig.getWriteBytes(state, 0x6A);
        sendWriteMessage(writeBytes);
    }

    private BleResultCallback<NFCSwitchResult> getNFCSwitchCallback;
    public void getNFCSwitch(BleResultCallback<NFCSwitchResult> callback){
        getNFCSwitchCallback=callback;
        byte[] writeBytes = InstructionConfig.getWriteBytes(null, 0x6A);
        sendWriteMessage(writeBytes);
    }


    private BleResultCallback<NFCCardResult> addNFCCardByAppCallback;
    public void addNFCCardByApp(String OCPPIdTag, BleResultCallback<NFCCardResult> callback){
        addNFCCardByAppCallback=callback;
        byte[] writeBytes = InstructionConfig.getWriteByte((byte) 0x01, OCPPIdTag, 0x6B);
        sendWriteMessage(writeBytes);
    }
    private BleResultCallback<NFCCardResult> addNFCCardByDeviceCallback;
    public void addNFCCardByDevice(BleResultCallback<NFCCardResult> callback){
        addNFCCardByDeviceCallback=callback;
        byte[] bytes=new byte[]{InstructionConfig.NFC_CARD_DEVICE_ADD};
        byte[] writeBytes = InstructionConfig.getWriteByte(bytes, 0x6B);
        sendWriteMessage(writeBytes);
    }
    private BleResultCallback<NFCCardResult> removeNFCCardCallback;
    public void removeNFCCard(String OCPPIdTag, BleResultCallback<NFCCardResult> callback){
        removeNFCCardCallback=callback;
        byte[] writeBytes = InstructionConfig.getWriteByte((byte) 0x03, OCPPIdTag, 0x6B);
        sendWriteMessage(writeBytes);
    }

    private BleResultCallback<NFCCardSyncResult> syncNFCCardCallback;
    public void syncNFCCard(BleResultCallback<NFCCardSyncResult> callback){
        syncNFCCardCallback=callback;
        byte[] bytes=new byte[]{InstructionConfig.NFC_CARD_SYNC};
        byte[] writeBytes = InstructionConfig.getWriteByte(bytes, 0x6B);
        sendWriteMessage(writeBytes);
    }



    //写入数据到设备
    public void writeToDevice(String Mac, BluetoothGattCharacteristic characteristic, final byte[] bytes) {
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

        BleDevice bleDevice = new BleDevice(remoteDevice);
        log.e("" + StringUtil.byte2Hex(bytes));
        BleManager.getInstance().write(bleDevice, characteristic.getService().getUuid().toString(), characteristic.getUuid().toString(), bytes, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int i, int i1, byte[] writeBytes) {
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
                mHandler.sendMessage(mHandler.obtainMessage(WRITE_FAILED, new WriteFailed(e, bytes)));
            }
        });
    }

    //状态类回调常驻，不移除
    private void removeCallback(int command) {
        if (command != 0x41 && command != 0x42 && command != 0x60) {
            bleCallbackMap.remove(command);
        }
    }

    private static final int TAKE_MESSAGE = 289;

    private Handler takeHandler;

    private void writeFailed(byte[] bytes, BleException exception) {
        log.e("" + exception.getDescription());

        NotifyResult result = InstructionConfig.getNotifyResult(bytes);
        int resultCmd = result.getCmd();
        mHandler.removeMessages(resultCmd);
        switch (resultCmd) {
            case 0x12:
            case 0x13:
            case 0x47:
            case 0x53:
            case 0x54:
            case 0x55: {
                Object callback = bleCallbackMap.get(resultCmd);
                if (callback != null) {
                    ((BleResultCallback) (callback)).onBleResult(new BleResultString(exception));
                    removeCallback(resultCmd);
                }
            }
            return;
            case 0x41:
            case 0x42:
            case 0x43:
            case 0x45:
            case 0x46:
            case 0x56:
            case 0x57:
            case 0x59:
            case 0x60:
            case 0x61:
            case 0x64:
            case 0x65:
            case 0x66:
            case 0x67:
            case 0x68: {
                Object o = bleCallbackMap.get(resultCmd);
                if (o != null) {
                    ((BleResultCallback) o).onBleResult(new BleResultShort(exception));
                    removeCallback(resultCmd);
                }
            }
            return;
            case 0x51:
                //设备事件
            {
                List<DeviceEventCallback> deviceEventCallbacks = this.deviceEventCallbacks;
                if (deviceEventCallbacks != null)
                    for (DeviceEventCallback callback : deviceEventCallbacks) {
                        callback.onDeviceEvent(new DeviceEventResult(exception));
                    }
            }
            return;
            case 0x36:
            case 0x37: {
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
            case 0x48:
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
            case 0x49:
                //数据log回调
            {
                if (dataLoggerCallback != null) {
                    dataLoggerCallback.onDataLogger(new DataLoggerResult(exception));
                }
            }
            return;
            case 0xC3:
                //实时充电信息
            {
                if (realInfoCallback != null)
                    realInfoCallback.onRealInfo(new RealChargingInfo(exception));
            }
            return;
            case 0x44:
                //定时充电
            {
                if (regularCallback != null) {
                    regularCallback.onRegularCallback(new DevAlarmResult(exception));
                    regularCallback = null;
                }
            }
            return;
            case 0x52:
                //设置设备时间
            {
                if (mConfigDeviceTimeCallback != null) {
                    mConfigDeviceTimeCallback.onConfigDeviceResult(new DeviceTimeResult(exception));
                    mConfigDeviceTimeCallback = null;
                }
            }
            return;
            case 0x63:
                //获取设备设置信息
            {
                if (mDeviceSettingCallback != null) {
                    mDeviceSettingCallback.getDeviceSetting(new DeviceSettingResult(exception));
                }
            }
            return;
            case 0x58:
                //发送固件文件
            {
                if (mSendFirmwareCallback != null) {
                    mSendFirmwareCallback.onSendFirmwareResult(new SendFirmwareResult(exception));
                    mSendFirmwareCallback = null;
                }
            }
            return;
            case 0x69:
                //PW开关
            {
                BleResultCallback<PWSwitchResult> callback = setPWSwitchCallback;
                if (callback != null) {
                    callback.onBleResult(new PWSwitchResult(exception));
                    setPWSwitchCallback = null;
                }
            }
            return;
            case 0x6A:
                //NFC 开关 查询和设置
            {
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
            case 0x6B:
                //NFC 卡操作
            {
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
            case 0xD5:
                //错误代码
            {
                BleResultCallback<BleResultHex> callback = errorCodeCallback;
                if (callback != null) {
                    callback.onBleResult(new BleResultHex(exception));
                    errorCodeCallback = null;
                }
            }
            return;
            case 0x70:
                //充电寿命校准
            {
                BleResultCallback<PowerCalibrationResult> callback = powerCalibrationResultBleResultCallback;
                if (callback != null) {
                    callback.onBleResult(new PowerCalibrationResult(exception));
                    powerCalibrationResultBleResultCallback = null;
                }
            }
            return;
            case 0x71:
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

    private void notifyTimeOut(int cmd) {
        MyBleException instructionTimeoutException = new MyBleException(MyBleException.ERROR_CODE_NOTIFY_TIMEOUT, "");
        switch (cmd) {
            case 0x12:
            case 0x13:
            case 0x47:
            case 0x53:
            case 0x54:
            case 0x55: {
                Object callback = bleCallbackMap.get(cmd);
                if (callback != null) {
                    ((BleResultCallback) callback).onBleResult(new BleResultString(instructionTimeoutException));
                    removeCallback(cmd);
                }
            }
            return;
            case 0x41:
            case 0x42:
            case 0x43:
            case 0x45:
            case 0x46:
            case 0x56:
            case 0x57:
            case 0x59:
            case 0x60:
            case 0x61:
            case 0x64:
            case 0x65:
            case 0x66:
            case 0x67:
            case 0x68: {
                Object o = bleCallbackMap.get(cmd);
                if (o != null) {
                    ((BleResultCallback) o).onBleResult(new BleResultShort(instructionTimeoutException));
                    removeCallback(cmd);
                }
            }
            return;
            case 0x51:
                //设备事件
            {
                List<DeviceEventCallback> deviceEventCallbacks = this.deviceEventCallbacks;
                if (deviceEventCallbacks != null)
                    for (DeviceEventCallback callback : deviceEventCallbacks) {
                        callback.onDeviceEvent(new DeviceEventResult(instructionTimeoutException));
                    }
            }
            return;
            case 0x36:
            case 0x37: {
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
            case 0x48:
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
            case 0x49:
                //数据log回调
            {
                if (dataLoggerCallback != null) {
                    dataLoggerCallback.onDataLogger(new DataLoggerResult(instructionTimeoutException));
                }
            }
            return;
            case 0x44:
                //定时充电
            {
                if (regularCallback != null) {
                    regularCallback.onRegularCallback(new DevAlarmResult(instructionTimeoutException));
                    regularCallback = null;
                }
            }
            return;
            case 0x52:
                //设置设备时间
            {
                if (mConfigDeviceTimeCallback != null) {
                    mConfigDeviceTimeCallback.onConfigDeviceResult(new DeviceTimeResult(instructionTimeoutException));
                    mConfigDeviceTimeCallback = null;
                }
            }
            return;
            case 0x63:
                //获取设备设置信息
            {
                if (mDeviceSettingCallback != null) {
                    mDeviceSettingCallback.getDeviceSetting(new DeviceSettingResult(instructionTimeoutException));
                }
            }
            return;
            case 0x58:
                //发送固件文件
            {
                if (mSendFirmwareCallback != null) {
                    mSendFirmwareCallback.onSendFirmwareResult(new SendFirmwareResult(instructionTimeoutException));
                    firmwareWriter = null;
                    mSendFirmwareCallback = null;
                }
            }
            return;
            case 0x69:
                //PW开关
            {
                BleResultCallback<PWSwitchResult> callback = setPWSwitchCallback;
                if (callback != null) {
                    callback.onBleResult(new PWSwitchResult(instructionTimeoutException));
                    setPWSwitchCallback = null;
                }
            }
            return;
            case 0x6A:
                //NFC 开关 查询和设置
            {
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
            case 0x6B:
                //NFC 卡操作超时
            {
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
            case 0xD5:
                //错误代码
            {
                BleResultCallback<BleResultHex> callback = errorCodeCallback;
                if (callback != null) {
                    callback.onBleResult(new BleResultHex(instructionTimeoutException));
                    errorCodeCallback = null;
                }
            }
            return;
            case 0x70:
                //充电寿命校准
            {
                BleResultCallback<PowerCalibrationResult> callback = powerCalibrationResultBleResultCallback;
                if (callback != null) {
                    callback.onBleResult(new PowerCalibrationResult(instructionTimeoutException));
                    powerCalibrationResultBleResultCallback = null;
                }
            }
            return;
            case 0x71:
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

    private void notifyResult(byte[] bytes) {
        log.e("" + StringUtil.byte2Hex(bytes));
        NotifyResult result = InstructionConfig.getNotifyResult(bytes);
        if (result.isLegal()) {
            log.d("收到回包，取出下一条Message");
            takeMessage();
            mHandler.removeMessages(result.getCmd());
            switch (result.getCmd()) {
                case 0x12:
                    //读取或设置SN
                {
                    byte[] contentData = result.getContentData();
                    if (contentData != null && contentData.length == 2) {
                        ConfigSNCallback configSNCallback = this.mConfigSNCallback;
                        if (configSNCallback != null) {
                            configSNCallback.configSN(StringUtil.byteToShortBig(contentData) == 0);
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
                case 0x36:
                    //wifi SSID
                {
                    byte[] contentData = result.getContentData();
                    if (wifiBean != null && contentData != null && contentData.length == 2 && StringUtil.byteToShortBig(contentData) == 0) {
                        //SSID设置成功，继续设置密码
                        configPassword(wifiBean.getPassword());
                    } else if (contentData != null && contentData.length > 0) {
                        //查询到SSID，继续查询密码
                        wifiBean = new WifiBean();
                        if (contentData.length != 2 || contentData[0] != (byte) 0xFF || contentData[1] != (byte) 0xFF) {
                            wifiBean.setSsid(new String(contentData));
                        }
                        configPassword(null);
                    }
                }
                return;
                case 0x37:
                    //设置wifi密码
                {
                    byte[] contentData = result.getContentData();
                    if (contentData != null && contentData.length == 2 && StringUtil.byteToShortBig(contentData) == 0) {
                        if (configWifiCallback != null) {
                            configWifiCallback.configResult(new WifiConfig(result));
                            configWifiCallback = null;
                        }
                    } else if (contentData != null && contentData.length > 0) {
                        if (getWifiCallback != null) {
                            byte[] data = result.getContentData();
                            if (data.length != 2 || data[0] != (byte) 0xFF || data[1] != (byte) 0xFF) {
                                wifiBean.setPassword(new String(data));
                            }
                            getWifiCallback.wifiCallback(wifiBean);
                        }

                    }
                }
                return;
                case 0x13:
                    //读取固件版本号
                case 0x47:
                    //设置IP 和端口
                case 0x54:
                    //读取PID
                case 0x55:
                    //获取VID
                {
                    Object o = bleCallbackMap.get(result.getCmd());
                    if (o != null) {
                        if (o instanceof BleResultCallback) {
                            ((BleResultCallback) o).onBleResult(new BleResultString(result));
                            removeCallback(result.getCmd());
                        }
                    }
                }
                return;
                case 0x41:
                case 0x42:
                case 0x43:
                case 0x45:
                case 0x46:
                case 0x56:
                    //设置最大电流
                case 0x57:
                    //发送固件MD5
                case 0x59:
                    //校验固件
                case 0x60:
                    //固件升级进度查询
                case 0x61:
                    //充电充满停止模式查询和设置
                case 0x64:
                case 0x65:
                case 0x66:
                case 0x67:
                case 0x68:
                {
                    Object o = bleCallbackMap.get(result.getCmd());
                    if (o != null) {
                        BleResultCallback<BleResultShort> bleResultShortBleResultCallback = (BleResultCallback<BleResultShort>) o;
                        bleResultShortBleResultCallback.onBleResult(new BleResultShort(result));
                        removeCallback(result.getCmd());
                    }

                }
                return;
                case 0x48:
                    //获取数据log数量
                {
                    Object o = bleCallbackMap.get(result.getCmd());
                    if (o != null) {
                        BleResultCallback<BleResultInt> bleResultShortBleResultCallback = (BleResultCallback<BleResultInt>) o;
                        bleResultShortBleResultCallback.onBleResult(new BleResultInt(result));
                        removeCallback(result.getCmd());
                    }
                }
                return;
                case 0x49:
                    //数据log回调
                {
                    if (dataLoggerCallback != null) {
                        dataLoggerCallback.onDataLogger(new DataLoggerResult(result));
                    }
                }
                return;
                case 0x51:
                    //设备事件
                {
                    List<DeviceEventCallback> deviceEventCallbacks = this.deviceEventCallbacks;
                    if (deviceEventCallbacks != null)
                        for (DeviceEventCallback callback : deviceEventCallbacks) {
                            callback.onDeviceEvent(new DeviceEventResult(result));
                        }
                }
                return;
                case 0x52:
                    //设置设备时间
                {
                    if (mConfigDeviceTimeCallback != null) {
                        mConfigDeviceTimeCallback.onConfigDeviceResult(new DeviceTimeResult(result));
                        mConfigDeviceTimeCallback = null;
                    }
                }
                return;
                case 0x63:
                    //获取设备设置信息
                {
                    if (mDeviceSettingCallback != null) {
                        mDeviceSettingCallback.getDeviceSetting(new DeviceSettingResult(result));
                    }
                }
                return;
                case 0xC3:
                    //实时充电信息
                {
                    if (realInfoCallback != null)
                        realInfoCallback.onRealInfo(new RealChargingInfo(result));
                }
                return;
                case 0x44:
                    //定时充电
                {
                    if (regularCallback != null) {
                        regularCallback.onRegularCallback(new DevAlarmResult(result));
                        regularCallback = null;
                    }
                }
                return;
                case 0x53:
                    //读取或设置KEY
                {
                    byte[] contentData = result.getContentData();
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
                case 0xD5:
                    //报警代码
                {
                    BleResultCallback<BleResultHex> callback = errorCodeCallback;
                    if (callback != null) {
                        callback.onBleResult(new BleResultHex(result));
                        errorCodeCallback = null;
                    }
                }
                return;
                case 0x69:
                    //PW开关
                {
                    BleResultCallback<PWSwitchResult> callback = setPWSwitchCallback;
                    if (callback != null) {
                        callback.onBleResult(new PWSwitchResult(result));
                        setPWSwitchCallback = null;
                    }
                }
                return;
                case 0x70:
                    //充电寿命校准
                {
                    BleResultCallback<PowerCalibrationResult> callback = powerCalibrationResultBleResultCallback;
                    if (callback != null) {
                        callback.onBleResult(new PowerCalibrationResult(result));
                        powerCalibrationResultBleResultCallback = null;
                    }
                }
                return;
                case 0x71:
                    //获取设备设置相关项
                {
                    BleResultCallback<DeviceAllSettingResult> callback = powerDeviceSettingCallback;
                    if (callback != null) {
                        callback.onBleResult(new DeviceAllSettingResult(result));
                        powerDeviceSettingCallback = null;
                    }
                }
                return;
                case 0x6A:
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
                case 0x6B:
                    //NFC 卡操作
                {
                    byte[] contentData = result.getContentData();
                    if (contentData != null && contentData.length >= 3) {
                        byte op = contentData[0];
                        if ((byte) 0x01 == op) {
                            BleResultCallback<NFCCardResult> addNFCCardByAppCallback = this.addNFCCardByAppCallback;
                            if (addNFCCardByAppCallback != null) {
                                addNFCCardByAppCallback.onBleResult(new NFCCardResult(result));
                                this.addNFCCardByAppCallback = null;
                            }
                        } else if ((byte) 0x02 == op) {
                            BleResultCallback<NFCCardResult> addNFCCardByDeviceCallback = this.addNFCCardByDeviceCallback;
                            if (addNFCCardByDeviceCallback != null) {
                                addNFCCardByDeviceCallback.onBleResult(new NFCCardResult(result));
                                this.addNFCCardByDeviceCallback = null;
                            }
                        } else if ((byte) 0x03 == op) {
                            BleResultCallback<NFCCardResult> removeNFCCardCallback = this.removeNFCCardCallback;
                            if (removeNFCCardCallback != null) {
                                removeNFCCardCallback.onBleResult(new NFCCardResult(result));
                                this.removeNFCCardCallback = null;
                            }
                        } else if ((byte) 0x04 == op) {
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
        writeCharacteristic = map.get("WriteGattCharacteristic");
        BluetoothGattCharacteristic notifyCharacteristic = map.get("NotifyGattCharacteristic");
        log.d("write " + writeCharacteristic.getUuid().toString());
        log.d("notify " + notifyCharacteristic.getUuid().toString());
        if (notifyCharacteristic != null) {
            BleManager.getInstance().notify(device, notifyCharacteristic.getService().getUuid().toString(),
                    notifyCharacteristic.getUuid().toString(), bleNotifyCallback);
        }
    }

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
            log.e(" 接收到蓝牙回包" + StringUtil.byte2Hex(data));
            NotifyResult result = InstructionConfig.getNotifyResult(data);
            //固件发送中的回包直接交给固件发送处理
            if (firmwareWriter != null && firmwareWriter.isSending() && (result.getCmd() & 0xFF) == 0x58) {
                firmwareWriter.notifyResult(result);
                mHandler.removeMessages(0x58);
                if (!firmwareWriter.isSendOver()) {
                    mHandler.sendEmptyMessageDelayed(0x58, 5000);
                }
                return;
            }
            mHandler.sendMessage(mHandler.obtainMessage(NOTIFY_CHANGE, data));
        }
    };


    private BleUtils() {
        mainHandlerThread.start();
        mHandler = new Handler(mainHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case WRITE_TO_BLE:
                        byte[] bytes = (byte[]) msg.obj;
                        int command = bytes[6] & 0xFF;
                        //以指令号作为超时消息
                        if (command != 0xC3) {
                            mHandler.removeMessages(command);
                            mHandler.sendEmptyMessageDelayed(command, getTimeOutTime(command, bytes));
                        }
                        writeToDevice(EVBleSDK.getInstance().getLastDeviceMac(), writeCharacteristic, bytes);
                        break;
                    case WRITE_FAILED: {
                        WriteFailed writeFailed = (WriteFailed) msg.obj;
                        writeFailed(writeFailed.getBytes(), writeFailed.getException());
                        log.d("发送失败，取出下一条Message");
                        takeMessage();

                    }
                    break;
                    case NOTIFY_CHANGE:
                        byte[] bytes1 = (byte[]) msg.obj;
                        notifyResult(bytes1);
                        break;
                    case SendFirmware:
                        if (firmwareWriter != null && firmwareWriter.isSending()) {
                            if (mSendFirmwareCallback != null) {
                                mSendFirmwareCallback.onSendFirmwareResult(new SendFirmwareResult(new MyBleException(MyBleException.ERROR_IsSendFirmware, "正在发送固件")));
                            }
                        } else {
                            firmwareWriter = new FirmwareWriter(readFile, mSendFirmwareCallback, writeCharacteristic);
                            firmwareWriter.start();
                            mHandler.removeMessages(0x58);
                            mHandler.sendEmptyMessageDelayed(0x58, 5000);
                        }
                        break;
                    default:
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
    private Handler mHandler;


    //数据队列
    private LinkedBlockingDeque<Message> linkedBlockingDeque = new LinkedBlockingDeque<>();


    private static final BleUtils instance = new BleUtils();
    private long minInterval = 300;
}
