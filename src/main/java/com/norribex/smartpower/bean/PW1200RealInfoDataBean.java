/*
 * Holds one snapshot of a device's live state for display: connection status, power and battery
 * readings, output switch flags and an alarm list. Each reading is kept as a DataUnitInfo that
 * pairs the raw value, its unit text and a display string built by ConversionUnit.value2Str.
 * Readings start at zero with a "--" display string until a setter replaces them. Two setter
 * families fill the same fields. One takes a DevValueInfo and keeps its unit and decimal count;
 * the other takes a plain number and fixes the unit with zero decimals. Battery temperature is
 * converted to Fahrenheit when it is set, so a later change of unit preference only shows after
 * the reading is set again.
 */
package com.norribex.smartpower.bean;

import com.norribex.evblesdk.ble.bleBean.DevValueInfo;
import com.norribex.evblesdk.ble.bleEnum.BleState;
import com.norribex.smartpower.powerEnum.TempEnum;
import com.norribex.smartpower.tools.ConversionUnit;

import java.util.List;

public class PW1200RealInfoDataBean {

    private boolean isOnline;
    private int connectType;
    private BleState bleState;
    /**
     * Default reading before any setter runs: value 0, unit seconds, and "--" as the display
     * string, so a view shows a placeholder rather than a number.
     */
    private DataUnitInfo remainTime =new DataUnitInfo(0,"s","--");;
    private DataUnitInfo remainElectricity =new DataUnitInfo(0,"%","--");;
    private DataUnitInfo inputPower =new DataUnitInfo(0,"W","--");;
    private DataUnitInfo outputPower =new DataUnitInfo(0,"W","--");;
    private DataUnitInfo usbOutPower=new DataUnitInfo(0,"W","--");;
    private DataUnitInfo dcOutPower=new DataUnitInfo(0,"W","--");;
    private DataUnitInfo acOutPower=new DataUnitInfo(0,"W","--");;
    private DataUnitInfo acInPower =new DataUnitInfo(0,"W","--");;
    private DataUnitInfo otherPower =new DataUnitInfo(0,"W","--");;
    private DataUnitInfo batteryTemperature =new DataUnitInfo(0,"℃","--");;
    private int chargingType;
    private int SwitchType;
    private boolean switchDC;
    private boolean switchUSB;
    private boolean switchAC;
    private boolean switchFan;
    /**
     * Null until setAlarmList is called, so readers must handle a missing list.
     */
    private List<Integer> alarmList;

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }

    public void setBleState(BleState bleState) {
        this.bleState = bleState;
    }

    /**
     * Always formats with zero decimal places, whatever decimal count the DevValueInfo carries,
     * while the unit text still comes from data.
     */
    public void setRemainTime(DevValueInfo data) {
        this.remainTime = new DataUnitInfo(data.getValue(),data.getUnitStr(),ConversionUnit.value2Str(0,data.getValue())) ;
    }

    /**
     * Keeps the unit text from the device data and formats with its decimal count; a null data
     * argument throws NullPointerException at the first getter call.
     */
    public void setRemainElectricity(DevValueInfo data) {
        this.remainElectricity = new DataUnitInfo(data.getValue(),data.getUnitStr(),ConversionUnit.value2Str(data.getDecimal(),data.getValue())) ;
    }

    public void setInputPower(DevValueInfo data) {
        this.inputPower = new DataUnitInfo(data.getValue(),data.getUnitStr(),ConversionUnit.value2Str(data.getDecimal(),data.getValue())) ;
    }

    public void setOutputPower(DevValueInfo data) {
        this.outputPower = new DataUnitInfo(data.getValue(),data.getUnitStr(),ConversionUnit.value2Str(data.getDecimal(),data.getValue())) ;
    }

    public void setUsbOutPower(DevValueInfo data) {
        this.usbOutPower = new DataUnitInfo(data.getValue(),data.getUnitStr(),ConversionUnit.value2Str(data.getDecimal(),data.getValue())) ;
    }

    public void setDcOutPower(DevValueInfo data) {
        this.dcOutPower = new DataUnitInfo(data.getValue(),data.getUnitStr(),ConversionUnit.value2Str(data.getDecimal(),data.getValue())) ;
    }

    public void setAcOutPower(DevValueInfo data) {
        this.acOutPower = new DataUnitInfo(data.getValue(),data.getUnitStr(),ConversionUnit.value2Str(data.getDecimal(),data.getValue())) ;
    }

    public void setAcInPower(DevValueInfo data) {
        this.acInPower = new DataUnitInfo(data.getValue(),data.getUnitStr(),ConversionUnit.value2Str(data.getDecimal(),data.getValue())) ;
    }

    public void setOtherPower(DevValueInfo data) {
        this.otherPower = new DataUnitInfo(data.getValue(),data.getUnitStr(),ConversionUnit.value2Str(data.getDecimal(),data.getValue())) ;
    }

    /**
     * Converts through ConversionUnit.C2F only when Fahrenheit is selected and the incoming unit
     * text is exactly "℃". Any other unit, or Celsius selected, stores the value with its own unit
     * and decimals. A null unit string throws here.
     */
    public void setBatteryTemperature(DevValueInfo data, TempEnum currentTemperatureType) {

        if (currentTemperatureType==TempEnum.Temp_F&&data.getUnitStr().equals("℃")){
            this.batteryTemperature = ConversionUnit.C2F(data.getValue());
        }
        else {
            this.batteryTemperature = new DataUnitInfo(data.getValue(),data.getUnitStr(),ConversionUnit.value2Str(data.getDecimal(),data.getValue())) ;
        }
    }

    /**
     * The plain-number overloads replace the same fields as the DevValueInfo ones, with a fixed
     * unit per field and zero decimals; whichever overload runs last decides the stored reading.
     */
    public void setRemainTime(int remainTime) {
        this.remainTime = new DataUnitInfo(remainTime,"s",ConversionUnit.value2Str(0,remainTime)) ;
    }

    public void setRemainElectricity(int remainElectricity) {
       this.remainElectricity = new DataUnitInfo(remainElectricity,"%",ConversionUnit.value2Str(0,remainElectricity)) ;
    }

    public void setInputPower(int inputPower) {
        this.inputPower = new DataUnitInfo(inputPower,"W",ConversionUnit.value2Str(0,inputPower)) ;
    }

    public void setOutputPower(int outputPower) {
        this.outputPower = new DataUnitInfo(outputPower,"W",ConversionUnit.value2Str(0,outputPower)) ;
    }

    public void setUsbOutPower(int usbOutPower) {
        this.usbOutPower = new DataUnitInfo(usbOutPower,"W",ConversionUnit.value2Str(0,usbOutPower)) ;
    }

    public void setDcOutPower(int dcOutPower) {
        this.dcOutPower = new DataUnitInfo(dcOutPower,"W",ConversionUnit.value2Str(0,dcOutPower)) ;
    }

    public void setAcOutPower(int acOutPower) {
        this.acOutPower = new DataUnitInfo(acOutPower,"W",ConversionUnit.value2Str(0,acOutPower)) ;
    }

    public void setAcInPower(int acInPower) {
        this.acInPower = new DataUnitInfo(acInPower,"W",ConversionUnit.value2Str(0,acInPower)) ;
    }

    public void setOtherPower(int otherPower) {
        this.otherPower = new DataUnitInfo(otherPower,"W",ConversionUnit.value2Str(0,otherPower)) ;
    }

    /**
     * Unlike the DevValueInfo version, there is no unit check here: Fahrenheit selection always
     * goes through C2F, and otherwise the value is stored in ℃ with one decimal place.
     */
    public void setBatteryTemperature(float batteryTemperature, TempEnum currentTemperatureType) {
        if (currentTemperatureType==TempEnum.Temp_F){
            this.batteryTemperature = ConversionUnit.C2F(batteryTemperature);
        }
        else {
            this.batteryTemperature = new DataUnitInfo(batteryTemperature,"℃",ConversionUnit.value2Str(1,batteryTemperature)) ;
        }
    }

    public boolean isOnline() {
        return isOnline;
    }

    public int getConnectType() {
        return connectType;
    }

    public BleState getBleState() {
        return bleState;
    }

    /**
     * Each setter replaces the DataUnitInfo instance instead of changing it, so a reference taken
     * from a getter earlier keeps pointing at the older reading.
     */
    public DataUnitInfo getRemainTime() {
        return remainTime;
    }

    public DataUnitInfo getRemainElectricity() {
        return remainElectricity;
    }

    public DataUnitInfo getInputPower() {
        return inputPower;
    }

    public DataUnitInfo getOutputPower() {
        return outputPower;
    }

    public DataUnitInfo getUsbOutPower() {
        return usbOutPower;
    }

    public DataUnitInfo getDcOutPower() {
        return dcOutPower;
    }

    public DataUnitInfo getAcOutPower() {
        return acOutPower;
    }

    public DataUnitInfo getAcInPower() {
        return acInPower;
    }

    public DataUnitInfo getOtherPower() {
        return otherPower;
    }

    public DataUnitInfo getBatteryTemperature() {
        return batteryTemperature;
    }

    public int getChargingType() {
        return chargingType;
    }

    public void setChargingType(int chargingType) {
        this.chargingType = chargingType;
    }

    public int getSwitchType() {
        return SwitchType;
    }

    public void setSwitchType(int switchType) {
        SwitchType = switchType;
    }

    public boolean isSwitchDC() {
        return switchDC;
    }

    public void setSwitchDC(boolean switchDC) {
        this.switchDC = switchDC;
    }

    public boolean isSwitchUSB() {
        return switchUSB;
    }

    public void setSwitchUSB(boolean switchUSB) {
        this.switchUSB = switchUSB;
    }

    public boolean isSwitchAC() {
        return switchAC;
    }

    public void setSwitchAC(boolean switchAC) {
        this.switchAC = switchAC;
    }

    public boolean isSwitchFan() {
        return switchFan;
    }

    public void setSwitchFan(boolean switchFan) {
        this.switchFan = switchFan;
    }

    public List<Integer> getAlarmList() {
        return alarmList;
    }

    /**
     * The list is stored as passed, with no copy, so the caller and this bean share one list and
     * later changes by either show through getAlarmList.
     */
    public void setAlarmList(List<Integer> alarmList) {
        this.alarmList = alarmList;
    }
}
