/*
 * Holds one settings row per user and device for greenDAO: a weeks string, a time string, several
 * int switches and limits, a float current and two boolean flags. There is no @Id, so the unique
 * user and device index is the only key-like rule.
 */
package com.norribex.smartdb.table;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Index;

/**
 * Saving new settings for a pair that already exists must update or replace the row; a second
 * plain insert for the pair fails on this index.
 */
@Entity(indexes = {
        @Index(value = "userId, deviceId", unique = true)
})
public class DeviceSetInfo {

    private String userId;
    private String deviceId;
    // weeks and time are nullable strings, and nothing in this class checks their format.
    private String weeks;
    private String time;
    // chargingSwitch and chargeEndSwitch are ints, not booleans like rightNowOpen, so they can
    // hold values other than 0 and 1.
    private int chargingSwitch;
    private int chargeEndSwitch;
    // No range is enforced on the two end limits, so zero or negative values are stored as given.
    private int chargeEndByElectricityMax;
    private int chargeEndByTimeMax;
    // maxOutputCurrent is the only float column here; like the other primitives it is NOT NULL and
    // 0 by default.
    private float maxOutputCurrent;
    // Both booleans map to NOT NULL columns and start false on the no-arg constructor.
    private boolean rightNowOpen;
    private boolean swipeCardSwitch;

    public DeviceSetInfo(String userId, String deviceId, String weeks, String time, int chargingSwitch, int chargeEndSwitch, int chargeEndByElectricityMax, int chargeEndByTimeMax, float maxOutputCurrent, boolean rightNowOpen, boolean swipeCardSwitch) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.weeks = weeks;
        this.time = time;
        this.chargingSwitch = chargingSwitch;
        this.chargeEndSwitch = chargeEndSwitch;
        this.chargeEndByElectricityMax = chargeEndByElectricityMax;
        this.chargeEndByTimeMax = chargeEndByTimeMax;
        this.maxOutputCurrent = maxOutputCurrent;
        this.rightNowOpen = rightNowOpen;
        this.swipeCardSwitch = swipeCardSwitch;
    }

    public DeviceSetInfo() {
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getWeeks() {
        return this.weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getChargingSwitch() {
        return this.chargingSwitch;
    }

    public void setChargingSwitch(int chargingSwitch) {
        this.chargingSwitch = chargingSwitch;
    }

    public int getChargeEndSwitch() {
        return this.chargeEndSwitch;
    }

    public void setChargeEndSwitch(int chargeEndSwitch) {
        this.chargeEndSwitch = chargeEndSwitch;
    }

    public int getChargeEndByElectricityMax() {
        return this.chargeEndByElectricityMax;
    }

    public void setChargeEndByElectricityMax(int chargeEndByElectricityMax) {
        this.chargeEndByElectricityMax = chargeEndByElectricityMax;
    }

    public int getChargeEndByTimeMax() {
        return this.chargeEndByTimeMax;
    }

    public void setChargeEndByTimeMax(int chargeEndByTimeMax) {
        this.chargeEndByTimeMax = chargeEndByTimeMax;
    }

    public float getMaxOutputCurrent() {
        return this.maxOutputCurrent;
    }

    public void setMaxOutputCurrent(float maxOutputCurrent) {
        this.maxOutputCurrent = maxOutputCurrent;
    }

    public boolean getRightNowOpen() {
        return this.rightNowOpen;
    }

    public void setRightNowOpen(boolean rightNowOpen) {
        this.rightNowOpen = rightNowOpen;
    }

    public boolean getSwipeCardSwitch() {
        return this.swipeCardSwitch;
    }

    public void setSwipeCardSwitch(boolean swipeCardSwitch) {
        this.swipeCardSwitch = swipeCardSwitch;
    }

}
