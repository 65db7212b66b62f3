/*
 * Holds the settings parsed from a device settings reply: identity strings, an automatic
 * charge-start schedule, charge-end parameters, a current limit and a firmware version.
 * DeviceSettingResult creates it with the no-argument constructor and fills it through the
 * setters, while the full constructor sets every field at once. toString prints every field, key
 * included.
 */
package com.norribex.evblesdk.ble.bleBean;

public class DeviceSettingInfo {
    /**
     * Colon-separated hex MAC text, as built by DeviceSettingResult.
     */
    private String mac;
    private String sn;
    /**
     * Text built from 32 raw bytes with any padding kept. sn, pid and vid are built the same way
     * from their own fixed-width slices.
     */
    private String key;
    private String pid;
    private String vid;
    /**
     * Weekday flags, a start time and an energy value, parsed from a five-byte block by
     * DeviceSettingResult.parseStopCharge.
     */
    private DevAlarmInfo startControl;
    /**
     * chargeEndMode, endPower and maxCurrent each come from a two-byte field passed through
     * StringUtil.byteToShortBig. No range is checked here.
     */
    private int chargeEndMode;
    private int endTime;
    private int endPower;
    private int maxCurrent;
    /**
     * Six bytes of version text, decoded with the platform default charset.
     */
    private String firmwareVersion;

    public DeviceSettingInfo(String mac, String sn, String key, String pid, String vid, DevAlarmInfo startControl, int chargeEndMode, int endTime, int endPower, int maxCurrent, String firmwareVersion) {
        this.mac = mac;
        this.sn = sn;
        this.key = key;
        this.pid = pid;
        this.vid = vid;
        this.startControl = startControl;
        this.chargeEndMode = chargeEndMode;
        this.endTime = endTime;
        this.endPower = endPower;
        this.maxCurrent = maxCurrent;
        this.firmwareVersion = firmwareVersion;
    }

    public DeviceSettingInfo() {
    }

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

    public DevAlarmInfo getStartControl() {
        return startControl;
    }

    public void setStartControl(DevAlarmInfo startControl) {
        this.startControl = startControl;
    }

    public int getChargeEndMode() {
        return chargeEndMode;
    }

    public void setChargeEndMode(int chargeEndMode) {
        this.chargeEndMode = chargeEndMode;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getEndPower() {
        return endPower;
    }

    public void setEndPower(int endPower) {
        this.endPower = endPower;
    }

    public int getMaxCurrent() {
        return maxCurrent;
    }

    public void setMaxCurrent(int maxCurrent) {
        this.maxCurrent = maxCurrent;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    @Override
    public String toString() {
        return "DeviceSettingInfo{" +
                "mac='" + mac + '\'' +
                ", sn='" + sn + '\'' +
                ", key='" + key + '\'' +
                ", pid='" + pid + '\'' +
                ", vid='" + vid + '\'' +
                ", startControl=" + startControl +
                ", chargeEndMode=" + chargeEndMode +
                ", endTime=" + endTime +
                ", endPower=" + endPower +
                ", maxCurrent=" + maxCurrent +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                '}';
    }

}
