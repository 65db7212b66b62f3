/*
 * Plain holder for one logged record that DataLoggerResult fills: a number, up to three
 * DevValueInfo rows and a start time.
 */
package com.norribex.evblesdk.ble.bleBean;

public class DataLoggerInfo {
    /**
     * 数据编号
     */
    private int number;
    /**
     * 电量信息
     */
    private DevValueInfo chargeInfo;
    /**
     * 时间信息
     */
    private DevValueInfo durationInfo;
    /**
     * 极值信息
     */
    private DevValueInfo maxElectricInfo;
    /**
     * 开始时间
     */
    private long startTime;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Set from payload row 0 by DataLoggerResult; stays null when the payload has no rows.
     */
    public DevValueInfo getChargeInfo() {
        return chargeInfo;
    }

    public void setChargeInfo(DevValueInfo chargeInfo) {
        this.chargeInfo = chargeInfo;
    }

    /**
     * Set from payload row 1.
     */
    public DevValueInfo getDurationInfo() {
        return durationInfo;
    }

    public void setDurationInfo(DevValueInfo durationInfo) {
        this.durationInfo = durationInfo;
    }

    /**
     * Set from payload row 2; any later rows are parsed but not kept.
     */
    public DevValueInfo getMaxElectricInfo() {
        return maxElectricInfo;
    }

    public void setMaxElectricInfo(DevValueInfo maxElectricInfo) {
        this.maxElectricInfo = maxElectricInfo;
    }

    /**
     * DataLoggerResult sets this to the payload's four-byte big-endian value times 1000.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        return "DataLoggerInfo{" +
                "number=" + number +
                ", chargeInfo=" + chargeInfo +
                ", durationInfo=" + durationInfo +
                ", maxElectricInfo=" + maxElectricInfo +
                ", startTime=" + startTime +
                '}';
    }
}
