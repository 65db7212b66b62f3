/*
 * Pairs a device ID with its onLine value, as in the sample.
 */
package com.example.cem.temyunhttp.obj;

public class HttpDeviceOnline {

    /**
     * onLine : 1
     */

    private String deviceId;
    /**
     * This is a primitive int, so a missing onLine key reads as 0.
     */
    private int onLine;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getOnLine() {
        return onLine;
    }

    public void setOnLine(int onLine) {
        this.onLine = onLine;
    }
}
