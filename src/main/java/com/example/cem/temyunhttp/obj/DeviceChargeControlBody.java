package com.example.cem.temyunhttp.obj;

/**
 * Starts (on 1) or stops (on 0) charging on a channel.
 */
public class DeviceChargeControlBody {
    private String deviceId;
    private int channel;
    private int on;

    public DeviceChargeControlBody(String deviceId, int channel, int on) {
        this.deviceId = deviceId;
        this.channel = channel;
        this.on = on;
    }
}
