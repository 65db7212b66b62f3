package com.norribex.smartpower.event;

/**
 * EventBus event: the charge records of a device were synced.
 */
public class DataRefreshEvent {
    private String deviceId;

    public DataRefreshEvent(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
