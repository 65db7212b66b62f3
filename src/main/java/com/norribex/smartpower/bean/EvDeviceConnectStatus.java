/*
 * Tracks one device's Bluetooth and HTTP connection states by device id, and reduces each to a
 * connected or not-connected answer.
 */
package com.norribex.smartpower.bean;

import com.norribex.evblesdk.ble.bleEnum.BleState;

import java.io.Serializable;

public class EvDeviceConnectStatus implements Serializable {

    private String deviceId;//设备标识
    private BleState bleStatus;
    private int httpStatus;


    public EvDeviceConnectStatus(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public BleState getBleStatus() {
        return bleStatus;
    }

    public void setBleStatus(BleState bleStatus) {
        this.bleStatus = bleStatus;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    /**
     * Only ConnectSuccess and MTUSuccess count as connected; any other state, or null before one
     * is set, gives false.
     */
    public boolean isBleConnected() {
        return bleStatus == BleState.ConnectSuccess || bleStatus == BleState.MTUSuccess;
    }

    public boolean isHttpConnected() {
        // Only the value 1 counts as connected; the default 0 gives false.
        return httpStatus == 1;
    }
}
