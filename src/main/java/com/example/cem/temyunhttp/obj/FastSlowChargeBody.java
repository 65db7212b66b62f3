/*
 * Serializable request body that sets a device's fastSlowCharge value, together with a bluetooth
 * int.
 */
package com.example.cem.temyunhttp.obj;

import java.io.Serializable;

public class FastSlowChargeBody implements Serializable {

    /**
     * deviceId :
     * fastSlowCharge : 0
     */

    private String deviceId;
    private int fastSlowCharge;
    /**
     * This is not in the sample above but is sent as well, with 0 when it has not been set.
     */
    private int bluetooth;

    public int getBluetooth() {
        return bluetooth;
    }

    public void setBluetooth(int bluetooth) {
        this.bluetooth = bluetooth;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getFastSlowCharge() {
        return fastSlowCharge;
    }

    public void setFastSlowCharge(int fastSlowCharge) {
        this.fastSlowCharge = fastSlowCharge;
    }
}
