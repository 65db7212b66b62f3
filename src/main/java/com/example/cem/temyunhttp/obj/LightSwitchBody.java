/*
 * Serializable request body holding a device ID, a bluetooth int and four switch values: light,
 * DC, USB and AC. Unset switches stay 0. When the body is serialized field by field, as Gson does,
 * a body that sets only lightSwitch still sends 0 for the other three.
 */
package com.example.cem.temyunhttp.obj;

import java.io.Serializable;

public class LightSwitchBody implements Serializable {

    /**
     * deviceId :
     * lightSwitch : 0
     */

    private String deviceId;
    private int lightSwitch;
    private int bluetooth;
    private int dcSwitch;
    private int usbSwitch;
    private int acSwitch;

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

    public int getDcSwitch() {
        return dcSwitch;
    }

    public void setDcSwitch(int dcSwitch) {
        this.dcSwitch = dcSwitch;
    }

    public int getUsbSwitch() {
        return usbSwitch;
    }

    public void setUsbSwitch(int usbSwitch) {
        this.usbSwitch = usbSwitch;
    }

    public int getAcSwitch() {
        return acSwitch;
    }

    public void setAcSwitch(int acSwitch) {
        this.acSwitch = acSwitch;
    }

    public int getLightSwitch() {
        return lightSwitch;
    }

    public void setLightSwitch(int lightSwitch) {
        this.lightSwitch = lightSwitch;
    }
}
