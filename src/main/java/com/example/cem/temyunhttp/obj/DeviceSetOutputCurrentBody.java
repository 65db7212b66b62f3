/*
 * Request body holding a device ID and a maximum output current. Unlike
 * ChargingOutputElectricBody, it has no bluetooth field.
 */
package com.example.cem.temyunhttp.obj;

public class DeviceSetOutputCurrentBody {

    private String deviceId;
    /**
     * The current is a boxed Float, so it can be null, and 10.5f is stored exactly as passed.
     */
    private Float maxOutputCurrent;

    public Float getMaxOutputCurrent() {
        return maxOutputCurrent;
    }

    public void setMaxOutputCurrent(Float maxOutputCurrent) {
        this.maxOutputCurrent = maxOutputCurrent;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public DeviceSetOutputCurrentBody(String deviceId, Float maxOutputCurrent) {
        this.deviceId = deviceId;
        this.maxOutputCurrent = maxOutputCurrent;
    }
}
