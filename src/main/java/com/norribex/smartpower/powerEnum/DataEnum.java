/*
 * Identifies measurement categories by a string type and pairs each one with a mipmap icon and a
 * localized title. The constructor fills both when the enum class loads, so the application
 * context must be available by then. valueOfType resolves stored type strings and falls back to
 * VOLT_AMP.
 */
package com.norribex.smartpower.powerEnum;

import com.norribex.smartpower.R;
import com.norribex.smartpower.base.PowerApplication;

public enum DataEnum {
    VOLT_AMP("VOLT_AMP"),
    FLICKER("FLICKER"),
    FREQUENCY("FREQUENCY"),
    VOLT_HARMONIC("VOLT_HARMONIC"),
    AMP_HARMONIC("AMP_HARMONIC"),
    VOLT_UNBALANCE("VOLT_UNBALANCE"),
    POWER("POWER"),
    ENERGY("ENERGY");

    private String dataType;

    /**
     * Icon resource id. It is set in the constructor and set again to the same value whenever
     * getTitle runs.
     */
    private int res;

    /**
     * Title cached at class load. getTitle returns it only in its default branch.
     */
    private String title;

    public String getDataType() {
        return dataType;
    }

    public int getRes() {
        return res;
    }

    // Re-reads the title from the current resources so it follows the active locale.
    public String getTitle() {
        // Each branch also reassigns res to the icon the constructor chose. All eight constants
        // match a case, so the cached title is never the one returned for them.
        switch (dataType) {
            case "FREQUENCY":
                res = R.mipmap.ic_electric_frequency;
                return PowerApplication.getmContext().getString(R.string.frequency);
            case "VOLT_AMP":
                res = R.mipmap.ic_electric_voltage;
                return PowerApplication.getmContext().getString(R.string.voltage_electric);
            case "FLICKER":
                res = R.mipmap.ic_electric_flicker;
                return PowerApplication.getmContext().getString(R.string.electric_flicker);
            case "POWER":
                res = R.mipmap.ic_electric_power;
                return PowerApplication.getmContext().getString(R.string.power);
            case "VOLT_HARMONIC":
                res = R.mipmap.ic_electric_voltage_harmonic;
                return PowerApplication.getmContext().getString(R.string.voltage_harmonic);
            case "VOLT_UNBALANCE":
                res = R.mipmap.ic_electric_voltage_unbalanced;
                return PowerApplication.getmContext().getString(R.string.voltage_unbalanced);
            case "AMP_HARMONIC":
                res = R.mipmap.ic_electric_current_harmonic;
                return PowerApplication.getmContext().getString(R.string.current_electric_harmonic);
            case "ENERGY":
                res = R.mipmap.ic_electrical_energy;
                return PowerApplication.getmContext().getString(R.string.electric_energy);
            default:
                return title;
        }
    }


    /**
     * The constructor runs while the enum class initializes, which is why
     * PowerApplication.getmContext() must already be non-null. Every declared constant sets both
     * res and title.
     */
    DataEnum(String dataType) {
        this.dataType = dataType;
        switch (dataType) {
            case "VOLT_AMP":
                res = R.mipmap.ic_electric_voltage;
                title = PowerApplication.getmContext().getString(R.string.voltage_electric);
                break;
            case "FLICKER":
                res = R.mipmap.ic_electric_flicker;
                title = PowerApplication.getmContext().getString(R.string.electric_flicker);
                break;
            case "ENERGY":
                res = R.mipmap.ic_electrical_energy;
                title = PowerApplication.getmContext().getString(R.string.electric_energy);
                break;
            case "FREQUENCY":
                res = R.mipmap.ic_electric_frequency;
                title = PowerApplication.getmContext().getString(R.string.frequency);
                break;
            case "VOLT_HARMONIC":
                res = R.mipmap.ic_electric_voltage_harmonic;
                title = PowerApplication.getmContext().getString(R.string.voltage_harmonic);
                break;
            case "AMP_HARMONIC":
                res = R.mipmap.ic_electric_current_harmonic;
                title = PowerApplication.getmContext().getString(R.string.current_electric_harmonic);
                break;
            case "VOLT_UNBALANCE":
                title = PowerApplication.getmContext().getString(R.string.voltage_unbalanced);
                res = R.mipmap.ic_electric_voltage_unbalanced;
                break;
            case "POWER":
                res = R.mipmap.ic_electric_power;
                title = PowerApplication.getmContext().getString(R.string.power);
                break;
        }
    }

    /**
     * The match is exact and case-sensitive, with equals called on the constant side. "POWER"
     * returns POWER, while "power", an unknown string or null returns VOLT_AMP.
     */
    public static DataEnum valueOfType(String type){
        for (DataEnum dataEnum:values()) {
            if ( dataEnum.getDataType().equals(type)){
                return dataEnum;
            }
        }
        return VOLT_AMP;
    }

}
