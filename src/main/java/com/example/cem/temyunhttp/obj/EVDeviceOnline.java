/*
 * Tracks whether one device is connected by BLE and by HTTP, with a readable toString for output.
 */
package com.example.cem.temyunhttp.obj;

public class EVDeviceOnline {

    private String deviceId;
    /**
     * Both flags start as false from the constructor and change only through their setters.
     */
    private boolean bleConnected;
    private boolean httpConnected;

    public EVDeviceOnline(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isBleConnected() {
        return bleConnected;
    }

    public void setBleConnected(boolean bleConnected) {
        this.bleConnected = bleConnected;
    }

    public boolean isHttpConnected() {
        return httpConnected;
    }

    public void setHttpConnected(boolean httpConnected) {
        this.httpConnected = httpConnected;
    }

    /**
     * The output looks like EVDeviceOnline{deviceId='7', bleConnected=false, httpConnected=true}.
     * A null ID prints as deviceId='null'.
     */
    @Override
    public String toString() {
        return "EVDeviceOnline{" +
                "deviceId='" + deviceId + '\'' +
                ", bleConnected=" + bleConnected +
                ", httpConnected=" + httpConnected +
                '}';
    }
}
