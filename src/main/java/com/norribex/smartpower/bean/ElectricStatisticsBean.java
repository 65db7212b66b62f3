/*
 * Statistics for one month: the energy charged, the charging time, the number of charges and a
 * timestamp that identifies the month. Charging time is a float here, while ElectricDataBean keeps
 * its duration as a long.
 */
package com.norribex.smartpower.bean;

/**
 * 文件描述：电量统计数据
 */
public class ElectricStatisticsBean {

    private float chargingCapacity;//充电量
    private float chargingTime;//充电时长
    private int chargingCount;//充电次数
    private long monthTime;//月份时间戳

    /**
     * The first two parameters are both float, so swapping capacity and time still compiles; the
     * order is capacity, time, count, month.
     */
    public ElectricStatisticsBean(float chargingCapacity, float chargingTime, int chargingCount, long monthTime) {
        this.chargingCapacity = chargingCapacity;
        this.chargingTime = chargingTime;
        this.chargingCount = chargingCount;
        this.monthTime = monthTime;
    }

    /**
     * Leaves every field at 0 for the setters to fill.
     */
    public ElectricStatisticsBean() {
    }

    public float getChargingCapacity() {
        return chargingCapacity;
    }

    public void setChargingCapacity(float chargingCapacity) {
        this.chargingCapacity = chargingCapacity;
    }

    public float getChargingTime() {
        return chargingTime;
    }

    public void setChargingTime(float chargingTime) {
        this.chargingTime = chargingTime;
    }

    public int getChargingCount() {
        return chargingCount;
    }

    public void setChargingCount(int chargingCount) {
        this.chargingCount = chargingCount;
    }

    public long getMonthTime() {
        return monthTime;
    }

    public void setMonthTime(long monthTime) {
        this.monthTime = monthTime;
    }

    @Override
    public String toString() {
        // Prints all four fields with their field names.
        return "ElectricStatisticsBean{" +
                "chargingCapacity=" + chargingCapacity +
                ", chargingTime=" + chargingTime +
                ", chargingCount=" + chargingCount +
                ", monthTime=" + monthTime +
                '}';
    }
}
