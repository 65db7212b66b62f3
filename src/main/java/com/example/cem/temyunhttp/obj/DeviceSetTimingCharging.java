/*
 * Request body for timed charging: a device ID, a start time string, repeat entries, a start type,
 * a bluetooth int and a boolean.
 */
package com.example.cem.temyunhttp.obj;

public class DeviceSetTimingCharging {
    private String deviceId;
    private String startTime;
    /**
     * The array is kept by reference. Changes a caller makes to it later, or to the array from
     * getRepeats, show up in this body.
     */
    private String[] repeats;
    private int startType;
    private int bluetooth;
    /**
     * This stays false unless the six-argument constructor or setResultData sets it.
     */
    private boolean resultData;

    /**
     * The five-argument form leaves resultData at false. Apart from that it matches the
     * constructor below.
     */
    public DeviceSetTimingCharging( String deviceId, String startTime, String[] repeats, int startType,int bluetooth) {
        this.deviceId = deviceId;
        this.startTime = startTime;
        this.repeats = repeats;
        this.startType = startType;
        this.bluetooth = bluetooth;
    }

    /**
     * This form also sets resultData. Its first five parameters are in the same order as the
     * constructor above.
     */
    public DeviceSetTimingCharging(String deviceId, String startTime, String[] repeats,
                                   int startType, int bluetooth, boolean resultData) {
        this.deviceId = deviceId;
        this.startTime = startTime;
        this.repeats = repeats;
        this.startType = startType;
        this.bluetooth = bluetooth;
        this.resultData = resultData;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String[] getRepeats() {
        return repeats;
    }

    public void setRepeats(String[] repeats) {
        this.repeats = repeats;
    }

    public int getStartType() {
        return startType;
    }

    public void setStartType(int startType) {
        this.startType = startType;
    }

    public int getBluetooth() {
        return bluetooth;
    }

    public void setBluetooth(int bluetooth) {
        this.bluetooth = bluetooth;
    }

    public boolean isResultData() {
        return resultData;
    }

    public void setResultData(boolean resultData) {
        this.resultData = resultData;
    }
}
