/*
 * Decodes a device reading record into a float value, a display precision and a unit code, and
 * keeps both a formatted string of the value and the unit's label. The byte constructor does all
 * the decoding. The no-argument constructor leaves every field at its default, for filling through
 * the setters.
 */
package com.norribex.evblesdk.ble.bleBean;

import com.norribex.evblesdk.ble.InstructionConfig;
import com.norribex.evblesdk.ble.StringUtil;

public class DevValueInfo {
    private float value;//数值
    private String valueStr;//数值
    private int decimal;//小数位，可以在数值后面补0
    private String unitStr;
    private int unit;

    /**
     * data must hold at least seven bytes: bytes 0–3 carry the float's bit pattern, byte 4 the
     * decimal count and byte 6 the unit code, while byte 5 is not read.
     */
    public DevValueInfo(byte[] data) {
        byte[] floatBytes = new byte[4];
        System.arraycopy(data, 0, floatBytes, 0, 4);
        //浮点数
        value = Float.intBitsToFloat(StringUtil.bytes2IntBig(floatBytes));
        decimal = data[4];
        unit = data[6] & 0xff;
        unitStr = InstructionConfig.getUnitStr(unit);
        // The precision comes from decimal, so a value of 3.14159 with decimal 2 builds the
        // pattern "%.2f" and yields "3.14".
        valueStr = String.format("%." + decimal + "f", value);
    }

    public DevValueInfo() {
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public String getValueStr() {
        return valueStr;
    }

    public void setValueStr(String valueStr) {
        this.valueStr = valueStr;
    }

    public int getDecimal() {
        return decimal;
    }

    public void setDecimal(int decimal) {
        this.decimal = decimal;
    }

    public String getUnitStr() {
        return unitStr;
    }

    public void setUnitStr(String unitStr) {
        this.unitStr = unitStr;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        return "DevValueInfo{" +
                "value=" + value +
                ", valueStr='" + valueStr + '\'' +
                ", decimal=" + decimal +
                ", unitStr='" + unitStr + '\'' +
                ", unit=" + unit +
                '}';
    }

}
