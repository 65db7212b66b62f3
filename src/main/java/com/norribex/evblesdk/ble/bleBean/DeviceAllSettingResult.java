/*
 * Parses the reply that carries a device's full settings: a two-byte device ID followed by
 * fixed-offset fields, which are filled into a PowerDeviceSetting only when the ID is 2.
 * parseResult checks the reply, reads the ID and records success, and parsePowerDeviceSetting does
 * the byte slicing. A reply of the right length with any other ID still counts as a success but
 * leaves powerDeviceSetting null.
 */
package com.norribex.evblesdk.ble.bleBean;

import com.norribex.evblesdk.ble.StringUtil;
import com.norribex.evblesdk.ble.bleEnum.LightSwitch;
import com.clj.fastble.exception.BleException;

public class DeviceAllSettingResult extends BaseResult {
    private boolean isSuccess;
    private int deviceID;
    private PowerDeviceSetting powerDeviceSetting;

    public DeviceAllSettingResult(NotifyResult notifyResult) {
        super(notifyResult);
    }

    public DeviceAllSettingResult(BleException e) {
        super(e);
    }

    @Override
    protected void parseResult() {
        // Only content of exactly 83 bytes is accepted: two bytes of ID plus the 81 bytes that
        // parsePowerDeviceSetting reads up to offset 82. Any other length, or a reply that is not
        // legal, sets isSuccess to false.
        if (notifyResult.isLegal() && notifyResult.getContentData().length == 83) {
            byte[] contentData = notifyResult.getContentData();
            byte[] typeBytes = new byte[2];//device id
            System.arraycopy(contentData, 0, typeBytes, 0, 2);
            deviceID = StringUtil.byteToShortBig(typeBytes);
            if(deviceID == 2){
                parsePowerDeviceSetting(contentData);
            }
            isSuccess = true;
        } else {
            isSuccess = false;
        }
    }

    /**
     * The offsets are fixed: MAC at 2–7, SN at 8–22, key at 23–54, PID at 55–58 and VID at 59–62.
     * Six two-byte numbers follow from 63 to 74, then the light byte at 75, the output byte at 76
     * and the firmware version at 77–82.
     */
    private void parsePowerDeviceSetting(byte[] contentData){
        powerDeviceSetting = new PowerDeviceSetting();
        byte[] macBytes = new byte[6];//MAC
        System.arraycopy(contentData, 2, macBytes, 0, 6);
        // Any commas in the hex text become colons, giving a colon-separated MAC string.
        powerDeviceSetting.setMac(StringUtil.printByte2Hex(macBytes).replaceAll(",", ":"));
        byte[] snBytes = new byte[15];//sn
        System.arraycopy(contentData, 8, snBytes, 0, 15);
        // The SN, key, PID, VID and version text are decoded with the platform default charset and
        // keep every byte, so padding bytes in a short value stay in the string.
        powerDeviceSetting.setSn(new String(snBytes));
        byte[] keyBytes = new byte[32];//key
        System.arraycopy(contentData, 23, keyBytes, 0, 32);
        powerDeviceSetting.setKey(new String(keyBytes));
        byte[] pidBytes = new byte[4];//PID
        System.arraycopy(contentData, 55, pidBytes, 0, 4);
        powerDeviceSetting.setPid(new String(pidBytes));
        byte[] vidBytes = new byte[4];//VID
        System.arraycopy(contentData, 59, vidBytes, 0, 4);
        powerDeviceSetting.setVid(new String(vidBytes));
        byte[] mScreenOfftime = new byte[2];//屏幕关闭时间
        System.arraycopy(contentData, 63, mScreenOfftime, 0, 2);
        powerDeviceSetting.setScreenOffTime(StringUtil.byteToShortBig(mScreenOfftime));
        byte[] mStandbytime = new byte[2];//待机时间
        System.arraycopy(contentData, 65, mStandbytime, 0, 2);
        powerDeviceSetting.setStandbyTime(StringUtil.byteToShortBig(mStandbytime));
        byte[] mButtonSound = new byte[2];//按键音
        System.arraycopy(contentData, 67, mButtonSound, 0, 2);
        powerDeviceSetting.setButtonSound(StringUtil.byteToShortBig(mButtonSound));
        byte[] mAcAmpereMax = new byte[2];//交流最大电流
        System.arraycopy(contentData, 69, mAcAmpereMax, 0, 2);
        powerDeviceSetting.setAcAmpereMax(StringUtil.byteToShortBig(mAcAmpereMax));
        byte[] mEnergyAmpMax = new byte[2];//能量最大电流
        System.arraycopy(contentData, 71, mEnergyAmpMax, 0, 2);
        powerDeviceSetting.setEnergyAmpereMax(StringUtil.byteToShortBig(mEnergyAmpMax));
        byte[] mFastSlow = new byte[2];//快慢充模式
        System.arraycopy(contentData, 73, mFastSlow, 0, 2);
        powerDeviceSetting.setFastSlowCharge(StringUtil.byteToShortBig(mFastSlow));
        byte[] lightSwitch = new byte[2];//灯/输出状态
        System.arraycopy(contentData, 75, lightSwitch, 0, 2);
        // Masking with 0xff turns the signed byte into 0–255 before the lookup.
        powerDeviceSetting.setLightSwitch(LightSwitch.getForType(lightSwitch[0] & 0xff));
        byte mOutputState = lightSwitch[1];
        //BIT7：DC开关状态0：off,1：on，BIT6：USB开关状态0：off,1：on
        powerDeviceSetting.setDC((mOutputState & 0x80) > 0);
        // Only bits 7 and 6 are read: an output byte of 0xC0 turns both DC and USB on, and 0x40
        // turns on only USB.
        powerDeviceSetting.setUSB((mOutputState & 0x40) > 0);
        byte[] verBytes = new byte[6];
        System.arraycopy(contentData, 77, verBytes, 0, 6);
        powerDeviceSetting.setFirmwareVersion(new String(verBytes));
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public int getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(int deviceID) {
        this.deviceID = deviceID;
    }

    public PowerDeviceSetting getPowerDeviceSetting() {
        return powerDeviceSetting;
    }

    public void setPowerDeviceSetting(PowerDeviceSetting powerDeviceSetting) {
        this.powerDeviceSetting = powerDeviceSetting;
    }

    @Override
    public String toString() {
        return "DeviceAllSettingResult{" +
                "isSuccess=" + isSuccess +
                ", deviceID=" + deviceID +
                ", powerDeviceSetting=" + powerDeviceSetting +
                '}';
    }
}
