/*
 * Pairs each measured parameter with the data-type code it carries in HTTP data and a lowercase
 * key named DbValue, and resolves an HTTP code back to a constant, using the unit to split the
 * shared VOLT_AMP code into voltage or current.
 */
package com.norribex.smartpower.powerEnum;

public enum ParameterEnum
{
    VOLT("VOLT_AMP", "voltage"),

    AMP("VOLT_AMP", "ampere"),
    /**
     * 闪烁
     */
    FLICKER("FLICKER", "flicker"),

    /**
     * 频率
     */
    FREQUENCY("FREQUENCY", "frequency"),

    VOLT_HARMONIC("VOLT_HARMONIC", "voltage_harmonic"),

    AMP_HARMONIC("AMP_HARMONIC", "ampere_harmonic"),

    VOLT_UNBALANCE("VOLT_UNBALANCE", "unbalance"),

    POWER("POWER", "power"),

    ENERGY("ENERGY", "energy");

    private String HttpValue;

    private String DbValue;

    ParameterEnum(String httpValue, String dbValue)
    {
        HttpValue = httpValue;
        DbValue = dbValue;
    }

    /**
     * VOLT is found first for "VOLT_AMP" and the unit then decides: ("VOLT_AMP", "arms") gives
     * AMP, any unlisted unit gives VOLT. unit must be non-null on that path, since a switch on a
     * null String throws; an unknown type returns null.
     */
    public static ParameterEnum valueOfHttpDataType(String httpDataType, String unit)
    {
        ParameterEnum[] pes = ParameterEnum.values();
        for(int i = 0; i < pes.length; i++)
            if(pes[i].getHttpValue().equals(httpDataType))
                if(pes[i] == VOLT || pes[i] == AMP)
                    switch (unit)
                    {
                        case "apeakplus":
                        case "adc":
                        case "acf":
                        case "arms":
                        case "apeakminus":
                            return AMP;
                        default:
                            return VOLT;
                    }
                else
                    return pes[i];
        return null;
    }

    public String getHttpValue()
    {
        return HttpValue;
    }

    public String getDbValue()
    {
        return DbValue;
    }
}
