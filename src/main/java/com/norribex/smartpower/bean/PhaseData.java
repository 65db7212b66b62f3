/*
 * Immutable value object: the constructor sets all five fields once and getters read them, so a
 * point's data cannot change after it is built.
 */
package com.norribex.smartpower.bean;

/**
 * The data behind one chart point: its time, value, phase, value type and unit.
 */
public class PhaseData {

    private final long time;
    private final float value;
    private final int phase;
    private final int valueType;
    private final String unit;

    /**
     * Every argument is stored as given; nothing is checked, and unit may be null.
     */
    public PhaseData(long time, float value, int phase, int valueType, String unit) {
        this.time = time;
        this.value = value;
        this.phase = phase;
        this.valueType = valueType;
        this.unit = unit;
    }

    public long getTime() {
        return time;
    }

    public float getValue() {
        return value;
    }

    public int getValueType() {
        return valueType;
    }

    public String getUnit() {
        return unit;
    }
}
