/*
 * A reading as a raw float, a unit string and a display string.
 */
package com.norribex.smartpower.bean;

/**
 * 文件描述：单位类型，字符串数据
 */
public class DataUnitInfo {
    private float value;
    private String unit;
    private String showValue;

    /**
     * This constructor leaves showValue null, so toString gives, for example, "nullkWh".
     */
    public DataUnitInfo(float value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    public DataUnitInfo(float value, String unit, String showValue) {
        this.value = value;
        this.unit = unit;
        this.showValue = showValue;
    }

    public float getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    public String getShowValue() {
        return showValue;
    }

    @Override
    public String toString() {
        // No separator is added: "12.35" and "kWh" give "12.35kWh".
        return showValue + unit;
    }
}
