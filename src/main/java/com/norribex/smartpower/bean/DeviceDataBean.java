/*
 * A mutable holder for one device's list data: id, name, SN, site, how many records it has, the
 * latest record time, its device type, its connection state, its MAC and its communication type.
 * The no-arg constructor leaves every reference null and recordCount at 0; nothing is checked or
 * derived, and each setter just stores its argument.
 */
package com.norribex.smartpower.bean;

import com.norribex.smartpower.powerEnum.CommunicationEnum;
import com.norribex.smartpower.powerEnum.DeviceEnum;

import java.util.Date;

/**
 * 文件描述：设备信息数据
 */
public class DeviceDataBean {

    private String deviceId;
    private String deviceName;//设备名称
    private String deviceSN;//设备SN
    private String deviceSite;//设备的使用场地
    private int recordCount;//数据记录多少条
    /**
     * The Date object is stored and returned as the same reference, so a change made through
     * either side shows on the other.
     */
    private Date latestTime;//最新一条数据
    private DeviceEnum deviceEnum;
    /**
     * Holds an EvDeviceConnectStatus object rather than a flag; its isBleConnected and
     * isHttpConnected give the Bluetooth and HTTP link states.
     */
    private EvDeviceConnectStatus evDeviceOnline;
    private String mac;
    private CommunicationEnum communicationEnum;

    public DeviceDataBean() {
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }



    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getDeviceSite() {
        return deviceSite;
    }

    public void setDeviceSite(String deviceSite) {
        this.deviceSite = deviceSite;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public Date getLatestTime() {
        return latestTime;
    }

    public void setLatestTime(Date latestTime) {
        this.latestTime = latestTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public DeviceEnum getDeviceEnum() {
        return deviceEnum;
    }

    public void setDeviceEnum(DeviceEnum deviceEnum) {
        this.deviceEnum = deviceEnum;
    }

    public EvDeviceConnectStatus getEvDeviceOnline() {
        return evDeviceOnline;
    }

    public void setEvDeviceOnline(EvDeviceConnectStatus evDeviceOnline) {
        this.evDeviceOnline = evDeviceOnline;
    }

    public CommunicationEnum getCommunicationEnum() {
        return communicationEnum;
    }

    public void setCommunicationEnum(CommunicationEnum communicationEnum) {
        this.communicationEnum = communicationEnum;
    }
}
