/*
 * Converts a float reading between paired units: mA and A, mV and V, Celsius and Fahrenheit, W and
 * kW. Each result is wrapped in a DataUnitInfo holding the converted number, the target unit
 * symbol and a fixed-decimal display string. The symbols come from the constants at the bottom.
 * Each converter picks its own decimal count for value2Str, so the same number can display
 * differently depending on the direction.
 */
package com.norribex.smartpower.tools;

import com.norribex.smartpower.bean.DataUnitInfo;

/**
 * 转换单位
 */

public class ConversionUnit {




    /**
     *  mA-> A
     * @param value
     * @return
     */
    public static DataUnitInfo  mA2A(float value){
        // For example, 1500 mA gives 1.5, shown with one decimal as "1.5" A.
        float result = value/1000f ;
        return new DataUnitInfo(result,unit_A,value2Str(1,result));
    }
    /**
     *  A-> mA
     * @param value
     * @return
     */
    public static DataUnitInfo  A2mA(float value){
        // Scaling up uses two decimals: 0.25 A gives 250.0, shown as "250.00" mA.
        float result = value * 1000f;
        return  new DataUnitInfo(result,unit_mA,value2Str(2,result));
    }
    /**
     *  mV-> V
     * @param value
     * @return
     */
    public static DataUnitInfo  mV2V(float value){
        float result = value/1000f ;
        return new DataUnitInfo(result,unit_V,value2Str(1,result));
    }
    /**
     *  V-> mV
     * @param value
     * @return
     */
    public static DataUnitInfo  V2mV(float value){
        float result = value * 1000f ;
        return new DataUnitInfo(result,unit_mV,value2Str(2,result));
    }



    /**
     *  摄氏度转换华氏度
     * @param value
     * @return
     */
    public static DataUnitInfo  C2F(float value){
        // For example, 25 ℃ gives 25 * 1.8 + 32 = 77.0, shown as "77.0" °F.
        float result = value*1.8f + 32;
        return new DataUnitInfo(result,unit_F,value2Str(1,result));
    }

    /**
     *  华氏度转换摄氏度
     * @param value
     * @return
     */
    public static DataUnitInfo  F2C(float value){
        // Inverse of C2F: 77 °F gives (77 - 32) / 1.8 = 25.0, shown as "25.0" ℃. Small float
        // errors are hidden by the one-decimal string.
        float result =(value -32)/1.8f;
        return new DataUnitInfo(result,unit_C,value2Str(1,result));
    }


    /**
     *  描述:Watt(W)     KW
     * @param value
     * @return
     */
    public static DataUnitInfo  W2KW(float value){
        // For example, 1234 W gives 1.234, shown with two decimals as "1.23" kW.
        float result = value/1000f;
        return new DataUnitInfo(result,unit_kW ,value2Str(2,result));
    }
    /**
     *  描述: KW-> Watt(W)
     * @param value
     * @return
     */
    public static DataUnitInfo  KW2W(float value){
        float result = value*1000f ;
        // For example, 1.5 kW gives 1500.0, shown with one decimal as "1500.0" W.
        return new DataUnitInfo(result,unit_W,value2Str(1,result));
    }





    /**
     *  保留小数位
     * @param bit     小数位数
     * @return
     */
    public static String value2Str(int bit,float value){
        // Builds a pattern such as "%.2f" from bit, so bit must not be negative or format throws.
        // String.format uses the default locale, so some locales print a comma as the decimal
        // separator.
        return String.format("%." + bit + "f", Float.valueOf(value));
    }


    public static final String unit_C = "℃";
    public static final String unit_F = "°F";
    public static final String unit_W = "W";
    public static final String unit_kW ="kW";
    public static final String unit_kWh = "kWh";
    public static final String unit_V = "V";
    public static final String unit_A = "A";
    public static final String unit_mV = "mV";
    public static final String unit_mA = "mA";
    public static final String unit_s = "s";

}
