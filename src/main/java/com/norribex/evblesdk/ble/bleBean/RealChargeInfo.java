/*
 * Holds the six real-time charging readings that RealChargingInfo fills when a notification's data
 * type is 0, one DevValueInfo per returned value. RealChargingInfo.saveDevValueInfo maps value
 * indexes 0 to 5 onto these fields in the order of the class comment. A notification that carries
 * fewer values leaves the later fields null, and indexes above 5 are dropped.
 */
package com.norribex.evblesdk.ble.bleBean;

/**
 * 充电实时信息，按返回值序号：
 * 0x00	电流
 * 0x01	电压
 * 0x02	功率
 * 0x03	已充入
 * 0x04	充电时间
 * 0x05	电池温度
 */
public class RealChargeInfo {

    /**
     * Each field is whatever DevValueInfo built from one resultLen-byte slice of the payload; this
     * class does no decoding of its own.
     */
    private DevValueInfo electricInfo;// 电流
    private DevValueInfo voltageInfo;// 电压
    private DevValueInfo powerInfo;// 功率
    private DevValueInfo chargeInfo;// 已充入
    private DevValueInfo durationInfo;//充电时间
    private DevValueInfo tempInfo;//电池温度

    public DevValueInfo getElectricInfo() {
        return electricInfo;
    }

    public void setElectricInfo(DevValueInfo electricInfo) {
        this.electricInfo = electricInfo;
    }

    public DevValueInfo getVoltageInfo() {
        return voltageInfo;
    }

    public void setVoltageInfo(DevValueInfo voltageInfo) {
        this.voltageInfo = voltageInfo;
    }

    public DevValueInfo getPowerInfo() {
        return powerInfo;
    }

    public void setPowerInfo(DevValueInfo powerInfo) {
        this.powerInfo = powerInfo;
    }

    public DevValueInfo getChargeInfo() {
        return chargeInfo;
    }

    public void setChargeInfo(DevValueInfo chargeInfo) {
        this.chargeInfo = chargeInfo;
    }

    public DevValueInfo getDurationInfo() {
        return durationInfo;
    }

    public void setDurationInfo(DevValueInfo durationInfo) {
        this.durationInfo = durationInfo;
    }

    public DevValueInfo getTempInfo() {
        return tempInfo;
    }

    public void setTempInfo(DevValueInfo tempInfo) {
        this.tempInfo = tempInfo;
    }

    @Override
    public String toString() {
        return "RealChargeInfo{" +
                "electricInfo=" + electricInfo +
                ", voltageInfo=" + voltageInfo +
                ", powerInfo=" + powerInfo +
                ", chargeInfo=" + chargeInfo +
                ", durationInfo=" + durationInfo +
                ", tempInfo=" + tempInfo +
                '}';
    }
}
