/*
 * Serializable totals for one device: an electricity sum, a count of times and a duration.
 */
package com.example.cem.temyunhttp.obj;

import java.io.Serializable;

public class DeviceTotal implements Serializable {


    private float electricity;
    private int times;
    private float duration;
    private String deviceId;

    /**
     * The parameter order, deviceId first, differs from the order of the field declarations above.
     * For example, new DeviceTotal("1", 2.5f, 3, 40f) sets times to 3.
     */
    public DeviceTotal(String deviceId, float electricity, int times, float duration) {
        this.deviceId = deviceId;
        this.electricity = electricity;
        this.times = times;
        this.duration = duration;
    }

    /**
     * The no-argument form leaves deviceId null and all numbers at 0.
     */
    public DeviceTotal(){}
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public float getElectricity() {
        return electricity;
    }

    public void setElectricity(float electricity) {
        this.electricity = electricity;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }
}
