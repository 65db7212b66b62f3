/*
 * Serializable request body holding a device ID, an energy ampere maximum and a bluetooth int.
 */
package com.example.cem.temyunhttp.obj;

import java.io.Serializable;

public class EnergyAmpereMaxBody implements Serializable {

    private String deviceId;
    /**
     * This is an int with no range check, so any value set is sent as it is.
     */
    private int energyAmpereMax;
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

    public int getEnergyAmpereMax() {
        return energyAmpereMax;
    }

    public void setEnergyAmpereMax(int energyAmpereMax) {
        this.energyAmpereMax = energyAmpereMax;
    }
}
