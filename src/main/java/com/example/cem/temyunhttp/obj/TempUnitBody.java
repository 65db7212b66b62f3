/*
 * Pairs a device id with a temperature unit string, and unlike the other body classes it does not
 * implement Serializable.
 */
package com.example.cem.temyunhttp.obj;

public class TempUnitBody {
    private String deviceId;
    private String temperatureUnit;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }


    public String getTemperatureUnit() {
        return temperatureUnit;
    }

    public void setTemperatureUnit(String temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }
}
