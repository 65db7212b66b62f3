/*
 * Parses a device settings reply of exactly 80 bytes into a DeviceSettingInfo by copying
 * fixed-offset slices and turning each into text, a number or a schedule. parseResult does the
 * slicing and sets isSuccess, and parseStopCharge decodes the five-byte schedule block. Any
 * exception during parsing is printed and sets isSuccess to false, which can leave the info object
 * partly filled.
 */
package com.norribex.evblesdk.ble.bleBean;

import com.norribex.evblesdk.ble.StringUtil;
import com.norribex.evblesdk.ble.bleEnum.WeekEnum;
import com.clj.fastble.exception.BleException;

import java.util.HashMap;

public class DeviceSettingResult extends BaseResult {
    private boolean isSuccess;
    private DeviceSettingInfo mDeviceSettingInfo;

    public DeviceSettingResult(NotifyResult notifyResult) {
        super(notifyResult);
    }

    public DeviceSettingResult(BleException e) {
        super(e);
    }

    @Override
    protected void parseResult() {
        // Any content length other than 80, or a reply that is not legal, sets isSuccess to false
        // and leaves the info unchanged.
        if (notifyResult.isLegal() && notifyResult.getContentData().length == 80) {
            try {
                // An info object left by an earlier parse is reused, and its fields are
                // overwritten.
                if (mDeviceSettingInfo == null) {
                    mDeviceSettingInfo = new DeviceSettingInfo();
                }
                byte[] contentData = notifyResult.getContentData();
                byte[] macBytes = new byte[6];//MAC
                System.arraycopy(contentData, 0, macBytes, 0, 6);
                String macHex = StringUtil.printByte2Hex(macBytes);
                String mac = macHex.replaceAll(",", ":");
                mDeviceSettingInfo.setMac(mac);

                byte[] snBytes = new byte[15];//sn
                System.arraycopy(contentData, 6, snBytes, 0, 15);
                mDeviceSettingInfo.setSn(new String(snBytes));

                byte[] keyBytes = new byte[32];//key
                System.arraycopy(contentData, 21, keyBytes, 0, 32);
                mDeviceSettingInfo.setKey(new String(keyBytes));

                byte[] pidBytes = new byte[4];//PID
                System.arraycopy(contentData, 53, pidBytes, 0, 4);
                mDeviceSettingInfo.setPid(new String(pidBytes));

                byte[] vidBytes = new byte[4];//VID
                System.arraycopy(contentData, 57, vidBytes, 0, 4);
                mDeviceSettingInfo.setVid(new String(vidBytes));

                // Bytes 61–65 hold the schedule: a weekday mask, three time bytes and an energy
                // byte.
                byte[] autoStopChargeBytes = new byte[5];//auto stop charge
                System.arraycopy(contentData, 61, autoStopChargeBytes, 0, 5);
                mDeviceSettingInfo.setStartControl(parseStopCharge(autoStopChargeBytes));

                byte[] chargeEndBytes = new byte[2];//充电完成的配置
                System.arraycopy(contentData, 66, chargeEndBytes, 0, 2);
                mDeviceSettingInfo.setChargeEndMode(StringUtil.byteToShortBig(chargeEndBytes));

                byte[] endTimeBytes = new byte[5];
                System.arraycopy(contentData, 68, endTimeBytes, 0, 5);
                mDeviceSettingInfo.setEndTime(StringUtil.byteToShortBig(endTimeBytes));

                byte[] endPowerBytes = new byte[2];
                System.arraycopy(contentData, 70, endPowerBytes, 0, 2);
                mDeviceSettingInfo.setEndPower(StringUtil.byteToShortBig(endPowerBytes));

                byte[] maxCurrentBytes = new byte[2];
                System.arraycopy(contentData, 72, maxCurrentBytes, 0, 2);
                mDeviceSettingInfo.setMaxCurrent(StringUtil.byteToShortBig(maxCurrentBytes));

                byte[] vBytes = new byte[6];//version
                System.arraycopy(contentData, 74, vBytes, 0, 6);
                mDeviceSettingInfo.setFirmwareVersion(new String(vBytes));
                isSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
                isSuccess = false;
            }
        } else {
            isSuccess = false;
        }
    }


    /**
     * value must have at least five bytes. value[0] holds one flag per WeekEnum constant,
     * value[1..3] build the DevTime, and value[4] gives the energy.
     */
    private DevAlarmInfo parseStopCharge(byte[] value) {
        DevTime startTime = new DevTime(value[1], value[2], value[3]);
        WeekEnum[] weekEnums = WeekEnum.values();
        HashMap<WeekEnum, Boolean> weekMap = new HashMap<>();
        // weekday flags start at the highest bit of value[0]
        for (int i = 0; i < weekEnums.length; i++) {
            // Constant i maps to bit 0x80 >> i, so a mask of 0xA0 selects the first and third
            // constants and clears all the others.
            boolean isSelected = ((0x80 >> i) & value[0]) > 0;
            weekMap.put(weekEnums[i], isSelected);
        }
        // Masking turns the signed byte into 0–255, so 0xC8 becomes 200.
        int energy = value[4] & 0x00FF;
        return new DevAlarmInfo(startTime, energy, weekMap);
    }

    public DeviceSettingInfo getDeviceSettingInfo() {
        return mDeviceSettingInfo;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
