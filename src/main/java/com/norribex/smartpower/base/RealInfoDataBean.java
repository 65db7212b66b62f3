/*
 * Holds the latest live charging readings for the home screen. Each reading is a DataUnitInfo: raw
 * value, unit and display string. Setters taking a float format the value directly. Setters taking
 * a DevValueInfo read the value and the unit the device reports, and when that unit is a sub-unit
 * they replace the reading with a ConversionUnit conversion. Every setter builds a new
 * DataUnitInfo rather than changing the old one, and until a reading is set its display string is
 * "--".
 */
package com.norribex.smartpower.base;

import com.norribex.evblesdk.ble.InstructionConfig;
import com.norribex.evblesdk.ble.bleBean.DevValueInfo;
import com.norribex.evblesdk.ble.bleEnum.BleState;
import com.norribex.smartpower.bean.DataUnitInfo;
import com.norribex.smartpower.tools.ConversionUnit;

/**
 * 文件描述：主页实时数据展示
 */
public class RealInfoDataBean {

    private boolean isOnline;//设备是否在线
    private int chargeStatus;//充电枪状态
    private DataUnitInfo electricity = new DataUnitInfo(0.0f, "kWh", "--");//充电电量值，单位（kWh）
    /**
     * Unlike the other readings, this default comes from setDuration(0.0f) in the constructor, so
     * it shows ConversionUnit's text for zero rather than "--".
     */
    private DataUnitInfo duration;// 充电时长(时间值+单位)
    private DataUnitInfo temperature;// 充电枪温度(温度值+单位)
    private DataUnitInfo voltage;// 充电枪电压(电压值+单位)
    private DataUnitInfo ampere;// 充电枪电流(电流值+单位)
    private DataUnitInfo power;// 充电枪功率(功率值+单位(W,kW))
    private int connectType;// 连接设备的状态
    /**
     * Null until setBleState is called.
     */
    private BleState bleState;// 连接设备的状态


    public RealInfoDataBean() {
        setDuration(0.0f);
        this.temperature = new DataUnitInfo(0.0f, "℃", "--");
        this.voltage = new DataUnitInfo(0.0f, "V", "--");
        this.ampere = new DataUnitInfo(0.0f, "A", "--");
        this.power = new DataUnitInfo(0.0f, "kW", "--");
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }


    public DataUnitInfo getElectricity() {
        return electricity;
    }


    public DataUnitInfo getDuration() {
        return duration;
    }


    public DataUnitInfo getTemperature() {
        return temperature;
    }


    public DataUnitInfo getVoltage() {
        return voltage;
    }


    public DataUnitInfo getAmpere() {
        return ampere;
    }


    public DataUnitInfo getPower() {
        return power;
    }

    public int getConnectType() {
        return connectType;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }

    public BleState getBleState() {
        return bleState;
    }

    public void setBleState(BleState bleState) {
        this.bleState = bleState;
    }

    public void setElectricity(float value) {
        // The display string takes 3, 2 or 1 decimals depending on size (see getChargeBattery).
        this.electricity = new DataUnitInfo(value, "kWh", getChargeBattery(value));
    }

    public void setDuration(float value) {
        // Unit "s"; formatting goes through value2Str with a first argument of 0, while
        // temperature, voltage and current pass 1.
        this.duration = new DataUnitInfo(value, "s", ConversionUnit.value2Str(0, value));
    }

    public void setTemperature(float value) {
        this.temperature = new DataUnitInfo(value, "℃", ConversionUnit.value2Str(1, value));
    }

    public void setVoltage(float value) {
        this.voltage = new DataUnitInfo(value, "V", ConversionUnit.value2Str(1, value));
    }

    public void setAmpere(float value) {
        this.ampere = new DataUnitInfo(value, "A", ConversionUnit.value2Str(1, value));
    }

    public void setPower(float value) {
        // The value is taken as watts, and W2KW supplies the value, unit and display string.
        this.power = ConversionUnit.W2KW(value);
    }

    public void setElectricity(DevValueInfo info) {
        // The reported unit is not checked here; the value is always shown as kWh.
        this.electricity = new DataUnitInfo(info.getValue(), "kWh", getChargeBattery(info.getValue()));
    }

    public void setDuration(DevValueInfo info) {
        // The display string comes from the device info as given, not from ConversionUnit.
        this.duration = new DataUnitInfo(info.getValue(), "s", info.getValueStr());
    }


    public void setTemperature(DevValueInfo info) {
        // The reading is built in ℃ first, so any unit other than °F is shown as reported.
        this.temperature = new DataUnitInfo(info.getValue(), "℃", ConversionUnit.value2Str(1, info.getValue()));
        // When the reported unit is °F, the value is replaced by the result of ConversionUnit.F2C.
        if (info.getUnit() == InstructionConfig.unit_Temp_F) {
            this.temperature = ConversionUnit.F2C(info.getValue());
        }
    }

    public void setVoltage(DevValueInfo info) {
        // Any unit other than mV is kept as V.
        this.voltage = new DataUnitInfo(info.getValue(), "V", ConversionUnit.value2Str(1, info.getValue()));
        // When the reported unit is mV, the value is replaced by the result of ConversionUnit.mV2V.
        if (info.getUnit() == InstructionConfig.unit_Voltage_mV) {
            this.voltage = ConversionUnit.mV2V(info.getValue());
        }
    }

    public void setAmpere(DevValueInfo info) {
        // Any unit other than mA is kept as A.
        this.ampere = new DataUnitInfo(info.getValue(), "A", ConversionUnit.value2Str(1, info.getValue()));
        // When the reported unit is mA, the value is replaced by the result of ConversionUnit.mA2A.
        if (info.getUnit() == InstructionConfig.unit_Electric_mA) {
            this.ampere = ConversionUnit.mA2A(info.getValue());
        }
    }

    public void setPower(DevValueInfo info) {
        // Only the unit W updates power; any other unit keeps the previous value.
        if (info.getUnit() == InstructionConfig.unit_Power_W) {
            this.power = ConversionUnit.W2KW(info.getValue());
        }
    }

    /**
     * Example: 9.87654 gives "9.877", 12.3456 gives "12.35", 123.456 gives "123.5"; negative
     * values take the first branch. String.format uses the default locale, so the decimal mark can
     * be a comma.
     */
    private String getChargeBattery(float surplusBattery) {
        String surplusPower;
        if (surplusBattery < 10f) {
            surplusPower = String.format("%.3f", surplusBattery);//X.XXX
        } else if (surplusBattery < 100f) {
            surplusPower = String.format("%.2f", surplusBattery);//XX.XX
        } else {
            surplusPower = String.format("%.1f", surplusBattery);//XXX.X
        }
        return surplusPower;
    }

    @Override
    public String toString() {
        // connectType and bleState are not included.
        return "RealInfoDataBean{" +
                "设备是否在线 =" + isOnline +
                ", 充电枪状态=" + chargeStatus +
                ", 充电电量=" + electricity +
                ", 充电时长=" + duration +
                ", 温度=" + temperature +
                ", 电压=" + voltage +
                ", 电流=" + ampere +
                ", 功率=" + power +
                '}';
    }
}
