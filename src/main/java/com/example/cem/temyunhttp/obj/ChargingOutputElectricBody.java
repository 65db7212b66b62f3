/*
 * Request body holding a device ID, a maximum output current and a bluetooth int. It is not
 * Serializable, unlike several other bodies here.
 */
package com.example.cem.temyunhttp.obj;

public class ChargingOutputElectricBody  {
    private String deviceId;
    private int maxOutputCurrent;
    private int bluetooth;

    /**
     * This is the only constructor, so all three values must be supplied at creation; the setters
     * can change them afterwards.
     */
    public ChargingOutputElectricBody(String deviceId, int maxOutputCurrent, int bluetooth) {
        this.deviceId = deviceId;
        this.maxOutputCurrent = maxOutputCurrent;
        this.bluetooth = bluetooth;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getMaxOutputCurrent() {
        return maxOutputCurrent;
    }

    public void setMaxOutputCurrent(int maxOutputCurrent) {
        this.maxOutputCurrent = maxOutputCurrent;
    }

    public int getBluetooth() {
        return bluetooth;
    }

    public void setBluetooth(int bluetooth) {
        this.bluetooth = bluetooth;
    }
}
