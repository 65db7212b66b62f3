/*
 * Maps the two temperature unit codes 3 and 4 to the Celsius and Fahrenheit symbols, with lookups
 * by symbol or by code.
 */
package com.norribex.smartpower.powerEnum;

public enum TempEnum
{
    Temp_C(3),

    Temp_F(4);

    private String unit;

    private int type;

    TempEnum(int type)
    {
        this.type = type;
        switch (type)
        {
            case 3:
                unit = "\u2103";
                break;
            case 4:
                unit = "\u00B0F";
                break;
        }
    }

    /**
     * Matches the exact symbol text; null or any other text falls back to Temp_C.
     */
    public static TempEnum valueOfType(String unit)
    {
        TempEnum[] tes = TempEnum.values();
        for(int i = 0; i < tes.length; i++)
            if(tes[i].getUnit().equals(unit))
                return tes[i];
        return Temp_C;
    }

    public String getUnit()
    {
        return unit;
    }

    public int getType()
    {
        return type;
    }

    /**
     * Same fallback: 4 gives Temp_F, while 5 gives Temp_C.
     */
    public static TempEnum valueOfType(int type)
    {
        TempEnum[] tes = TempEnum.values();
        for(int i = 0; i < tes.length; i++)
            if(tes[i].getType() == type)
                return tes[i];
        return Temp_C;
    }

    @Override
    public String toString()
    {
        return unit;
    }
}
