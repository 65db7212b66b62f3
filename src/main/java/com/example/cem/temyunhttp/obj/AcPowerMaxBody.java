/*
 * Serializable request body that holds a device ID, a maximum AC power value and a bluetooth int.
 * It has plain accessors with no range checks.
 */
package com.example.cem.temyunhttp.obj;

import java.io.Serializable;

public class AcPowerMaxBody implements Serializable {
    private String deviceId;
    private int acMaximumPower;
    /**
     * The bluetooth value is an int, not a boolean, as in the other request bodies in this
     * package, and it defaults to 0.
     */
    private int bluetooth;

    public int getBluetooth() {
        return bluetooth;
    }

    public void setBluetooth(int bluetooth) {
        this.bluetooth = bluetooth;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getAcMaximumPower() {
        return acMaximumPower;
    }

    public void setAcMaximumPower(int acMaximumPower) {
        this.acMaximumPower = acMaximumPower;
    }
}
