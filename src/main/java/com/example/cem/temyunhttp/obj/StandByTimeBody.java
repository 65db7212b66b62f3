/*
 * Request body pairing a device id with a standbyTime value and a bluetooth int, built through its
 * setters and serializable like ScreenOffTimeBody.
 */
package com.example.cem.temyunhttp.obj;

import java.io.Serializable;

public class StandByTimeBody implements Serializable {

    private String deviceId;
    /**
     * Same name and int type as standbyTime in OutPowerSettingResult, so a current setting can be
     * copied in directly.
     */
    private int standbyTime;
    private int bluetooth;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }


    public int getStandbyTime() {
        return standbyTime;
    }

    public void setStandbyTime(int standbyTime) {
        this.standbyTime = standbyTime;
    }

    public int getBluetooth() {
        return bluetooth;
    }

    public void setBluetooth(int bluetooth) {
        this.bluetooth = bluetooth;
    }
}
