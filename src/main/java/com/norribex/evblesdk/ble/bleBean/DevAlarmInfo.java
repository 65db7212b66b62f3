/*
 * Holds one alarm as DevAlarmResult decodes it: a time of day, a start type and a
 * weekday-to-enabled map.
 */
package com.norribex.evblesdk.ble.bleBean;

import com.norribex.evblesdk.ble.bleEnum.WeekEnum;

import java.util.Map;

public class DevAlarmInfo {
    /**
     * 闹钟时间
     */
    private DevTime time;
    /**
     * 启动方式
     */
    private int startType;

    /**
     * 重复频率
     */
    private Map<WeekEnum, Boolean> frequency;


    public DevAlarmInfo() {
    }

    /**
     * Keeps a reference to the given map itself; DevAlarmResult passes a HashMap with an entry for
     * every WeekEnum constant.
     */
    public DevAlarmInfo(DevTime time, int startType, Map<WeekEnum, Boolean> frequency) {
        this.time = time;
        this.frequency = frequency;
        this.startType = startType;
    }

    public DevTime getTime() {
        return time;
    }

    public void setTime(DevTime time) {
        this.time = time;
    }

    public Map<WeekEnum, Boolean> getFrequency() {
        return frequency;
    }

    public void setFrequency(Map<WeekEnum, Boolean> frequency) {
        this.frequency = frequency;
    }

    /**
     * DevAlarmResult sets this from payload byte 4 read unsigned, 0 to 255.
     */
    public int getStartType() {
        return startType;
    }

    public void setStartType(int startType) {
        this.startType = startType;
    }

    @Override
    public String toString() {
        return "DevAlarmInfo{" +
                "time=" + time +
                ", startType=" + startType +
                ", frequency=" + frequency +
                '}';
    }
}
