/*
 * Carries a device's configuration and identity as a serializable data object, with each field
 * paired with a getter and a setter that stores values unchecked. Several fields share name and
 * type with the request bodies in this package (deviceId, screenOffTime, standbyTime,
 * temperatureUnit). A value read here can therefore be copied into a ScreenOffTimeBody,
 * StandByTimeBody or TempUnitBody without conversion.
 */
package com.example.cem.temyunhttp.obj;

import java.io.Serializable;

public class OutPowerSettingResult implements Serializable {

    /**
     * The String fields default to null when never set, whereas the int fields default to 0.
     */
    private String deviceId;
    private String deviceName;
    private String siteName;
    private String sn;
    /**
     * screenOffTime and standbyTime are bare ints whose unit this class does not define, so keep
     * them consistent with the matching fields in ScreenOffTimeBody and StandByTimeBody.
     */
    private int screenOffTime;
    private int standbyTime;
    private int buttonSound;
    private int energyAmpereMax;
    private int fastSlowCharge;
    /**
     * onLine and the four switch fields have the same names and int type as those in
     * OutPowerRealResult, so either object can supply them.
     */
    private int onLine;
    private int dcSwitch;
    private int usbSwitch;
    private int acSwitch;
    private int lightSwitch;
    /**
     * Held as a String rather than an int code, matching the temperatureUnit field in
     * TempUnitBody.
     */
    private String temperatureUnit;
    private int acMaximumPower;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getScreenOffTime() {
        return screenOffTime;
    }

    public void setScreenOffTime(int screenOffTime) {
        this.screenOffTime = screenOffTime;
    }

    public int getStandbyTime() {
        return standbyTime;
    }

    public void setStandbyTime(int standbyTime) {
        this.standbyTime = standbyTime;
    }

    public int getButtonSound() {
        return buttonSound;
    }

    public void setButtonSound(int buttonSound) {
        this.buttonSound = buttonSound;
    }

    public int getEnergyAmpereMax() {
        return energyAmpereMax;
    }

    public void setEnergyAmpereMax(int energyAmpereMax) {
        this.energyAmpereMax = energyAmpereMax;
    }

    public int getFastSlowCharge() {
        return fastSlowCharge;
    }

    public void setFastSlowCharge(int fastSlowCharge) {
        this.fastSlowCharge = fastSlowCharge;
    }

    public int getOnLine() {
        return onLine;
    }

    public void setOnLine(int onLine) {
        this.onLine = onLine;
    }

    public int getDcSwitch() {
        return dcSwitch;
    }

    public void setDcSwitch(int dcSwitch) {
        this.dcSwitch = dcSwitch;
    }

    public int getUsbSwitch() {
        return usbSwitch;
    }

    public void setUsbSwitch(int usbSwitch) {
        this.usbSwitch = usbSwitch;
    }

    public int getAcSwitch() {
        return acSwitch;
    }

    public void setAcSwitch(int acSwitch) {
        this.acSwitch = acSwitch;
    }

    public int getLightSwitch() {
        return lightSwitch;
    }

    public void setLightSwitch(int lightSwitch) {
        this.lightSwitch = lightSwitch;
    }

    public String getTemperatureUnit() {
        return temperatureUnit;
    }

    public void setTemperatureUnit(String temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    public int getAcMaximumPower() {
        return acMaximumPower;
    }

    public void setAcMaximumPower(int acMaximumPower) {
        this.acMaximumPower = acMaximumPower;
    }
}
