/*
 * Response data holding a charger's settings, filled by Gson from JSON keys that match the field
 * names and read only through the getters.
 */
package com.example.cem.temyunhttp.obj;

/**
 * Charger settings: timed start, charge end and maximum output current.
 */
public class ChargingDeviceSetData {
    private int startType;
    private String startTime;
    /**
     * getRepeats returns this same array rather than a copy, so a change a caller makes to it also
     * shows here.
     */
    private String[] repeats;
    private int mode;
    private int duration;
    private float electricity;
    private int maxOutputCurrent;

    public int getStartType() {
        return startType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String[] getRepeats() {
        return repeats;
    }

    public int getMode() {
        return mode;
    }

    public int getDuration() {
        return duration;
    }

    public float getElectricity() {
        return electricity;
    }

    public int getMaxOutputCurrent() {
        return maxOutputCurrent;
    }
}
