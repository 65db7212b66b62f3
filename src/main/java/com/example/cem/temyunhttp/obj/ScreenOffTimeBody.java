/*
 * Request body carrying a device id, a new screenOffTime and a bluetooth int, filled entirely
 * through setters and serializable.
 */
package com.example.cem.temyunhttp.obj;

import java.io.Serializable;

public class ScreenOffTimeBody implements Serializable {

    private String deviceId;
    private int screenOffTime;
    /**
     * A plain int with no bound, which stays 0 if its setter is never called.
     */
    private int bluetooth;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }


    public int getScreenOffTime() {
        return screenOffTime;
    }

    public void setScreenOffTime(int screenOffTime) {
        this.screenOffTime = screenOffTime;
    }

    public int getBluetooth() {
        return bluetooth;
    }

    public void setBluetooth(int bluetooth) {
        this.bluetooth = bluetooth;
    }
}
