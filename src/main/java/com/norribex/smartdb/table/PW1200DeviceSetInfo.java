/*
 * Stores a settings row per user and device in greenDAO with no @Id, holding eight int settings
 * and three boolean switches.
 */
package com.norribex.smartdb.table;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Index;

/**
 * The pair index is the only uniqueness rule. Writing settings again for a pair needs an update or
 * insert-or-replace, because a plain insert of the same pair fails.
 */
@Entity(indexes = {
        @Index(value = "userId, deviceId", unique = true)
})
public class PW1200DeviceSetInfo {

    private String userId;
    private String deviceId;
    // screenOffTime and standbyTime are ints with no unit or range enforced here; zero or negative
    // values are stored as given.
    private int screenOffTime;
    private int standbyTime;
    // buttonSound, fastSlowCharge and lightSwitch are ints rather than booleans, so they may hold
    // more than two states.
    private int buttonSound;
    // The ampere maxima are whole-number ints, unlike DeviceSetInfo's float maxOutputCurrent, so
    // fractional values cannot be stored.
    private int acAmpereMax;
    private int energyAmpereMax;
    private int fastSlowCharge;
    private int lightSwitch;
    // tempEnumType holds an int code, and this class maps it to no names.
    private int tempEnumType;
    // The three switches map to NOT NULL columns and are false on the no-arg constructor.
    private boolean dcSwitch;
    private boolean usbSwitch;
    private boolean acSwitch;

    // Arguments follow field order; the generated DAO calls this constructor with arguments in
    // this order when it reads rows.
    public PW1200DeviceSetInfo(String userId, String deviceId, int screenOffTime, int standbyTime, int buttonSound, int acAmpereMax, int energyAmpereMax, int fastSlowCharge, int lightSwitch, int tempEnumType, boolean dcSwitch, boolean usbSwitch, boolean acSwitch) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.screenOffTime = screenOffTime;
        this.standbyTime = standbyTime;
        this.buttonSound = buttonSound;
        this.acAmpereMax = acAmpereMax;
        this.energyAmpereMax = energyAmpereMax;
        this.fastSlowCharge = fastSlowCharge;
        this.lightSwitch = lightSwitch;
        this.tempEnumType = tempEnumType;
        this.dcSwitch = dcSwitch;
        this.usbSwitch = usbSwitch;
        this.acSwitch = acSwitch;
    }

    public PW1200DeviceSetInfo() {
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

    public int getScreenOffTime() {
        return this.screenOffTime;
    }

    public void setScreenOffTime(int screenOffTime) {
        this.screenOffTime = screenOffTime;
    }

    public int getStandbyTime() {
        return this.standbyTime;
    }

    public void setStandbyTime(int standbyTime) {
        this.standbyTime = standbyTime;
    }

    public int getButtonSound() {
        return this.buttonSound;
    }

    public void setButtonSound(int buttonSound) {
        this.buttonSound = buttonSound;
    }

    public int getAcAmpereMax() {
        return this.acAmpereMax;
    }

    public void setAcAmpereMax(int acAmpereMax) {
        this.acAmpereMax = acAmpereMax;
    }

    public int getEnergyAmpereMax() {
        return this.energyAmpereMax;
    }

    public void setEnergyAmpereMax(int energyAmpereMax) {
        this.energyAmpereMax = energyAmpereMax;
    }

    public int getFastSlowCharge() {
        return this.fastSlowCharge;
    }

    public void setFastSlowCharge(int fastSlowCharge) {
        this.fastSlowCharge = fastSlowCharge;
    }

    public int getLightSwitch() {
        return this.lightSwitch;
    }

    public void setLightSwitch(int lightSwitch) {
        this.lightSwitch = lightSwitch;
    }

    public int getTempEnumType() {
        return this.tempEnumType;
    }

    public void setTempEnumType(int tempEnumType) {
        this.tempEnumType = tempEnumType;
    }

    public boolean getDcSwitch() {
        return this.dcSwitch;
    }

    public void setDcSwitch(boolean dcSwitch) {
        this.dcSwitch = dcSwitch;
    }

    public boolean getUsbSwitch() {
        return this.usbSwitch;
    }

    public void setUsbSwitch(boolean usbSwitch) {
        this.usbSwitch = usbSwitch;
    }

    public boolean getAcSwitch() {
        return this.acSwitch;
    }

    public void setAcSwitch(boolean acSwitch) {
        this.acSwitch = acSwitch;
    }

}
