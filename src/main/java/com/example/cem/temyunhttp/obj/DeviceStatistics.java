package com.example.cem.temyunhttp.obj;

/**
 * One statistic value, with the parts of its key: for "max_volt_U-a_unit_V" the value type is
 * "max", the data type "volt", the parameter "U", the phase "a" and the unit "V".
 */
public class DeviceStatistics {
    private String valueType;
    private String dataType;
    private String parameterType;
    private String phaseType;
    private String unit;
    private float value;

    public DeviceStatistics(String valueType, String dataType, String parameterType, String phaseType, String unit, float value) {
        this.valueType = valueType;
        this.dataType = dataType;
        this.parameterType = parameterType;
        this.phaseType = phaseType;
        this.unit = unit;
        this.value = value;
    }

    public String getValueType() {
        return valueType;
    }

    public String getDataType() {
        return dataType;
    }

    public String getParameterType() {
        return parameterType;
    }

    public String getPhaseType() {
        return phaseType;
    }

    public String getUnit() {
        return unit;
    }

    public float getValue() {
        return value;
    }
}
