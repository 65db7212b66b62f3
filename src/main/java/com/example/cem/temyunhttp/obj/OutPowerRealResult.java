/*
 * Holds one snapshot of a power unit's live readings as a plain serializable data object. Its
 * sixteen private fields are read and written only through their own getter and setter pairs. The
 * setters store the argument as given, with no range or null checks, so any validation has to
 * happen where values are produced or consumed.
 */
package com.example.cem.temyunhttp.obj;

import java.io.Serializable;

/**
 * 电源实时信息
 */
public class OutPowerRealResult implements Serializable {

    /**
     * This is the only reference-typed field, so it stays null until setDeviceId is called, while
     * the remaining fields start at 0 or 0.0f.
     */
    private String deviceId;
    /**
     * Kept as a raw int, and this class attaches no meaning to particular values, so a never-set 0
     * and a reported 0 look the same.
     */
    private int onLine;
    private int remainTime;
    private int remainElectricity;
    private int inputPower;
    private int outputPower;
    private int usbOutPower;
    private int dcOutPower;
    private int acOutPower;
    private int acInPower;
    /**
     * The only floating-point reading, so fractional values can be kept here, while the other
     * readings hold whole numbers only.
     */
    private float batteryTemperature;
    private int solarInPower;
    /**
     * The four switch states, like onLine, are plain ints with no enumeration or bounds, so
     * callers must agree on the codes outside this class.
     */
    private int lightSwitch;
    private int dcSwitch;
    private int acSwitch;
    private int usbSwitch;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getOnLine() {
        return onLine;
    }

    public void setOnLine(int onLine) {
        this.onLine = onLine;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public int getRemainElectricity() {
        return remainElectricity;
    }

    public void setRemainElectricity(int remainElectricity) {
        this.remainElectricity = remainElectricity;
    }

    public int getInputPower() {
        return inputPower;
    }

    public void setInputPower(int inputPower) {
        this.inputPower = inputPower;
    }

    public int getOutputPower() {
        return outputPower;
    }

    public void setOutputPower(int outputPower) {
        this.outputPower = outputPower;
    }

    public int getUsbOutPower() {
        return usbOutPower;
    }

    public void setUsbOutPower(int usbOutPower) {
        this.usbOutPower = usbOutPower;
    }

    public int getDcOutPower() {
        return dcOutPower;
    }

    public void setDcOutPower(int dcOutPower) {
        this.dcOutPower = dcOutPower;
    }

    public int getAcOutPower() {
        return acOutPower;
    }

    public void setAcOutPower(int acOutPower) {
        this.acOutPower = acOutPower;
    }

    public int getAcInPower() {
        return acInPower;
    }

    public void setAcInPower(int acInPower) {
        this.acInPower = acInPower;
    }

    public float getBatteryTemperature() {
        return batteryTemperature;
    }

    public void setBatteryTemperature(float batteryTemperature) {
        this.batteryTemperature = batteryTemperature;
    }

    public int getSolarInPower() {
        return solarInPower;
    }

    public void setSolarInPower(int solarInPower) {
        this.solarInPower = solarInPower;
    }

    public int getLightSwitch() {
        return lightSwitch;
    }

    public void setLightSwitch(int lightSwitch) {
        this.lightSwitch = lightSwitch;
    }

    public int getDcSwitch() {
        return dcSwitch;
    }

    public void setDcSwitch(int dcSwitch) {
        this.dcSwitch = dcSwitch;
    }

    public int getAcSwitch() {
        return acSwitch;
    }

    public void setAcSwitch(int acSwitch) {
        this.acSwitch = acSwitch;
    }

    public int getUsbSwitch() {
        return usbSwitch;
    }

    public void setUsbSwitch(int usbSwitch) {
        this.usbSwitch = usbSwitch;
    }
}
