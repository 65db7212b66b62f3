/*
 * Response data pairing a device id with an int state, filled by Gson and read only through the
 * getters.
 */
package com.example.cem.temyunhttp.obj;

/**
 * Charging state of one charger.
 */
public class ChargingState {
    private String deviceId;
    private int state;

    public String getDeviceId() {
        return deviceId;
    }

    public int getState() {
        return state;
    }
}
