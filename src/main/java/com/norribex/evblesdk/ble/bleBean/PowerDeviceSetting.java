/*
 * Holds one power device's identity strings (mac, sn, key, pid, vid, firmware version) and its
 * adjustable settings as plain mutable fields, with a getter and a setter for each. Nothing is
 * computed or checked here: setters store whatever they are given and getters return it unchanged,
 * so any range or unit rules live with the code that fills or reads an instance. Unset int fields
 * read 0, booleans false and object fields null, so a reader cannot tell an unset value from a
 * real zero.
 */
package com.norribex.evblesdk.ble.bleBean;

import com.norribex.evblesdk.ble.bleEnum.LightSwitch;

public class PowerDeviceSetting {

    private String mac;
    private String sn;
    private String key;
    private String pid;
    private String vid;
    /**
     * The int settings are raw numbers; this class enforces no unit or range, and 0 is both the
     * default and a value a setter can store.
     */
    private int screenOffTime;// 息屏时间
    private int standbyTime;// 待机时间
    private int buttonSound;// 按键音
    private int acAmpereMax;// 交流上限电流
    private int energyAmpereMax;// 能量上限电流
    private int fastSlowCharge;// 快充/慢充
    /**
     * Enum reference that stays null until setLightSwitch is called; toString then prints null for
     * it.
     */
    private LightSwitch lightSwitch; // 灯光开关

    /**
     * The three output toggles default to false, so a freshly built instance reads as all three
     * outputs off.
     */
    private boolean DC;// DC控制
    private boolean USB;// USB控制
    private boolean AC;// AC控制

    private String firmwareVersion;//固件版本号

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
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

    public int getAcAmpereMax() {
        return acAmpereMax;
    }

    public void setAcAmpereMax(int acAmpereMax) {
        this.acAmpereMax = acAmpereMax;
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

    public LightSwitch getLightSwitch() {
        return lightSwitch;
    }

    public void setLightSwitch(LightSwitch lightSwitch) {
        this.lightSwitch = lightSwitch;
    }

    public boolean isDC() {
        return DC;
    }

    public void setDC(boolean DC) {
        this.DC = DC;
    }

    public boolean isUSB() {
        return USB;
    }

    public void setUSB(boolean USB) {
        this.USB = USB;
    }

    public boolean isAC() {
        return AC;
    }

    public void setAC(boolean AC) {
        this.AC = AC;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, with string fields in single quotes; key is
        // printed as-is, so it appears wherever this string is logged.
        return "PowerDeviceSetting{" +
                "mac='" + mac + '\'' +
                ", sn='" + sn + '\'' +
                ", key='" + key + '\'' +
                ", pid='" + pid + '\'' +
                ", vid='" + vid + '\'' +
                ", screenOffTime=" + screenOffTime +
                ", standbyTime=" + standbyTime +
                ", buttonSound=" + buttonSound +
                ", acAmpereMax=" + acAmpereMax +
                ", energyAmpereMax=" + energyAmpereMax +
                ", fastSlowCharge=" + fastSlowCharge +
                ", lightSwitch=" + lightSwitch +
                ", DC=" + DC +
                ", USB=" + USB +
                ", AC=" + AC +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                '}';
    }
}
