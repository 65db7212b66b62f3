/*
 * Decodes a five-byte alarm payload into a DevAlarmInfo; a two-byte payload means failure.
 */
package com.norribex.evblesdk.ble.bleBean;

import com.norribex.evblesdk.ble.bleEnum.WeekEnum;
import com.clj.fastble.exception.BleException;

import java.util.HashMap;

public class DevAlarmResult extends BaseResult {

    private boolean isSuccess;
    private DevAlarmInfo devAlarmInfo;

    public DevAlarmResult(NotifyResult notifyResult) {
        super(notifyResult);
    }

    public DevAlarmResult(BleException failedException) {
        super(failedException);
        isSuccess = false;
    }

    public DevAlarmInfo getDevAlarmInfo() {
        return devAlarmInfo;
    }

    @Override
    public String toString() {
        return "DevAlarmResult{" +
                "isSuccess=" + isSuccess() +
                ", devAlarmInfo=" + devAlarmInfo +
                '}';
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    @Override
    protected void parseResult() {

        byte[] result = notifyResult.getContentData();
        if (result != null && result.length == 5) {
            // Four leading 0xFF bytes count as success with no DevAlarmInfo.
            if(result[0] == (byte)0xFF && result[1] == (byte)0xFF && result[2] == (byte)0xFF && result[3] == (byte)0xFF){
                isSuccess = true;
                devAlarmInfo = null;
            }else {
                isSuccess = true;
                //保存成功的情况
                byte hour = result[1];
                byte minute = result[2];
                byte second = result[3];
                // DevTime gets bytes 1 to 3 as signed bytes, so any value above 127 arrives
                // negative.
                DevTime time = new DevTime(hour, minute, second);
                WeekEnum[] weeks = WeekEnum.values();
                HashMap<WeekEnum, Boolean> frequency = new HashMap<>();
                for (int i = 0; i < weeks.length; i++) {
                    // Byte 0 is a bit mask read from its top bit down, one bit per WeekEnum
                    // constant in declaration order: 0xC0 marks the first two true.
                    frequency.put(weeks[i], (result[0] & (0x80 >> i)) > 0 ? true : false);
                }
                int startType = result[4] & 0xFF;

                devAlarmInfo = new DevAlarmInfo(time, startType, frequency);
            }
        } else if((result != null && result.length == 2)){
            // A null payload and every other length also leave isSuccess false and devAlarmInfo
            // null.
            isSuccess = false;
        }


    }
}
