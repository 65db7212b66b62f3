/*
 * Serializable request body that sets a device's button sound value, together with a bluetooth
 * int.
 */
package com.example.cem.temyunhttp.obj;

import java.io.Serializable;

public class ButtonSoundBody implements Serializable {
    /**
     * deviceId :
     * buttonSound : 0
     */

    private String deviceId;
    private int buttonSound;
    /**
     * The bluetooth field is not in the sample above, but it still defaults to 0 and is sent with
     * the other two fields.
     */
    private int bluetooth;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getButtonSound() {
        return buttonSound;
    }

    public void setButtonSound(int buttonSound) {
        this.buttonSound = buttonSound;
    }

    public int getBluetooth() {
        return bluetooth;
    }

    public void setBluetooth(int bluetooth) {
        this.bluetooth = bluetooth;
    }
}
