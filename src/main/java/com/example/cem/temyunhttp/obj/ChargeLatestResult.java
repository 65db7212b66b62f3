/*
 * Gson-mapped snapshot of a charger's latest readings. Each @SerializedName matches its field
 * name, so a Java field can be renamed without changing its JSON key. Every field is a boxed type,
 * so any key missing from the JSON leaves that field null, not 0. Unboxing the value of such a
 * getter, as in int v = getState(), then throws NullPointerException.
 */
package com.example.cem.temyunhttp.obj;

import com.google.gson.annotations.SerializedName;

public class ChargeLatestResult {
    /**
     * {u'electricity': u'0.00', u'startTime': u'1541508774285',
     * u'duration': u'0', u'temperature': u'16', u'voltage': u'249200', u'ampere': u'0', u'state': 1}
     */
    @SerializedName("deviceId")
    private String deviceId;
    /**
     * The state, bluetoothState and onLine values are Integers; the sample shows state as 1.
     */
    @SerializedName("state")
    private Integer state;
    @SerializedName("bluetoothState")
    private Integer bluetoothState;
    @SerializedName("onLine")
    private Integer onLine;
    /**
     * The sample sends electricity as the quoted string '0.00', while this field is a Float.
     */
    @SerializedName("electricity")
    private Float electricity;
    @SerializedName("duration")
    private Float duration;
    @SerializedName("temperature")
    private Float temperature;
    /**
     * This is an Integer, while ampere and power are Floats. The sample value 249200 fits within
     * int range.
     */
    @SerializedName("voltage")
    private Integer voltage;

    @SerializedName("ampere")
    private Float ampere;

    @SerializedName("power")
    private Float power;

    /**
     * This is an Integer here, but DeviceGetChargingPileData holds the same-named value as a
     * float. Converting between the two classes may round or lose data.
     */
    @SerializedName("maxOutputCurrent")
    private Integer maxOutputCurrent;

    /**
     * fullEnable is not in the sample above, so it stays null when a response does not include it.
     */
    @SerializedName("fullEnable")
    private Integer fullEnable;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getBluetoothState() {
        return bluetoothState;
    }

    public void setBluetoothState(Integer bluetoothState) {
        this.bluetoothState = bluetoothState;
    }

    public Integer getOnLine() {
        return onLine;
    }

    public void setOnLine(Integer onLine) {
        this.onLine = onLine;
    }

    public Float getElectricity() {
        return electricity;
    }

    public void setElectricity(Float electricity) {
        this.electricity = electricity;
    }

    public Float getDuration() {
        return duration;
    }

    public void setDuration(Float duration) {
        this.duration = duration;
    }

    public Float getTemperature() {
        return temperature;
    }

    public void setTemperature(Float temperature) {
        this.temperature = temperature;
    }

    public Integer getVoltage() {
        return voltage;
    }

    public void setVoltage(Integer voltage) {
        this.voltage = voltage;
    }

    public Float getAmpere() {
        return ampere;
    }

    public void setAmpere(Float ampere) {
        this.ampere = ampere;
    }

    public Float getPower() {
        return power;
    }

    public void setPower(Float power) {
        this.power = power;
    }

    public Integer getMaxOutputCurrent() {
        return maxOutputCurrent;
    }

    public void setMaxOutputCurrent(Integer maxOutputCurrent) {
        this.maxOutputCurrent = maxOutputCurrent;
    }

    public Integer getFullEnable() {
        return fullEnable;
    }

    public void setFullEnable(Integer fullEnable) {
        this.fullEnable = fullEnable;
    }
}
