/*
 * One charging record for display: when it happened, how much energy it added and how long it
 * lasted. The no-arg constructor leaves all three at 0 for the setters to fill.
 */
package com.norribex.smartpower.bean;

/**
 * 文件描述：充电记录展示数据
 */
public class ElectricDataBean {

    private long timestamp;//每次充电记录时间戳
    private float chargingCapacity;//每次充电电量
    private long chargingDuration;//每次充电时长


    /**
     * The arguments go in this order: timestamp, capacity, duration.
     */
    public ElectricDataBean(long timestamp, float chargingCapacity, long chargingDuration) {
        this.timestamp = timestamp;
        this.chargingCapacity = chargingCapacity;
        this.chargingDuration = chargingDuration;
    }

    public ElectricDataBean() {
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public float getChargingCapacity() {
        return chargingCapacity;
    }

    public void setChargingCapacity(float chargingCapacity) {
        this.chargingCapacity = chargingCapacity;
    }

    public long getChargingDuration() {
        return chargingDuration;
    }

    public void setChargingDuration(long chargingDuration) {
        this.chargingDuration = chargingDuration;
    }
}
