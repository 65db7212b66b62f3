/*
 * Request body that ends charging. It carries a device ID, a mode, a duration, an electricity
 * value and a bluetooth int, all set through one constructor.
 */
package com.example.cem.temyunhttp.obj;

public class DeviceSetEndCharging {
    private String deviceId;
    /**
     * The mode, duration and electricity values are all stored as given. This class does not check
     * which of them applies for a given mode.
     */
    private int mode;
    private int duration;
    private float electricity;
    private int bluetooth;

    /**
     * The parameter order is deviceId, mode, duration, electricity and bluetooth, with no checks.
     * A call with the int and float values swapped still compiles if they convert.
     */
    public DeviceSetEndCharging(String deviceId, int mode, int duration, float electricity,int bluetooth) {
        this.deviceId = deviceId;
        this.mode = mode;
        this.duration = duration;
        this.electricity = electricity;
        this.bluetooth = bluetooth;
    }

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

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public float getElectricity() {
        return electricity;
    }

    public void setElectricity(float electricity) {
        this.electricity = electricity;
    }
}
