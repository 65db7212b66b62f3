/*
 * Holds one set of real-time charge/discharge readings plus the device status decoded from the
 * tail of a data type 3 notification. RealChargingInfo fills the ten DevValueInfo readings through
 * the plain setters. It then passes raw tail bytes to setChargingType, setSwitchType, setSwitch
 * and setAlarmList. The last two unpack bit fields into the DC, USB, AC and fan flags and into a
 * list of alarm numbers. RealChargingInfo never sets dataLength, deviceFunction or otherType.
 */
package com.norribex.evblesdk.ble.bleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时充放电数据，按返回值序号：
 * 0x00	剩余时间
 * 0x01	剩余电量
 * 0x02	输入功率
 * 0x03	总输出功率
 * 0x04	USB输出功率
 * 0x05	DC输出功率
 * 0x06	AC输出功率
 * 0x07	电池温度
 * 0x08	交流输入功率
 * 0x09	其他输入功率
 */
public class RealPowerInfo {

    private DevValueInfo timeLeft;// 剩余时间
    private DevValueInfo remainingBattery;// 剩余电量
    private DevValueInfo inputPower;// 输入功率
    private DevValueInfo outputPower;// 总输出功率
    private DevValueInfo USB_OutputPower;// USB输出功率
    private DevValueInfo DC_OutputPower;//DC输出功率
    private DevValueInfo AC_OutputPower;//AC输出功率
    private DevValueInfo batteryTemperature;//电池温度
    private DevValueInfo AC_InputPower;//交流输入功率
    private DevValueInfo Other_InputPower;//其他输入功率

    /**
     * chargingType and SwitchType receive the tail byte as a signed value, so bytes of 0x80 and
     * above are stored as negative numbers.
     */
    private int chargingType;// 充电模式
    private int SwitchType;//供电方式
    /**
     * The four switch flags default to false and change only through setSwitch or their own
     * setters.
     */
    private boolean switchDC;// DC开关
    private boolean switchUSB;// USB开关
    private boolean switchAC;// AC开关
    private boolean switchFan;// 风扇开关
    /**
     * Null until an alarm setter runs; the byte overload replaces it with a new list each time
     * instead of adding to it.
     */
    private List<Integer> alarmList;// 告警列表
    private int dataLength;// 数据长度

    private byte deviceFunction;// 设备功能

    private byte otherType;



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

    public List<Integer> getAlarmList() {
        return alarmList;
    }

    /**
     * Stores the given list reference as-is, unlike the two-byte overload below, which builds the
     * list from bit flags.
     */
    public void setAlarmList(List<Integer> alarmList) {
        this.alarmList = alarmList;
    }

    public int getDataLength() {
        return dataLength;
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }


    public byte getDeviceFunction() {
        return deviceFunction;
    }

    public void setDeviceFunction(byte deviceFunction) {
        this.deviceFunction = deviceFunction;
    }

    public byte getOtherType() {
        return otherType;
    }

    public void setOtherType(byte otherType) {
        this.otherType = otherType;
    }

    public DevValueInfo getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(DevValueInfo timeLeft) {
        this.timeLeft = timeLeft;
    }

    public DevValueInfo getRemainingBattery() {
        return remainingBattery;
    }

    public void setRemainingBattery(DevValueInfo remainingBattery) {
        this.remainingBattery = remainingBattery;
    }

    public DevValueInfo getInputPower() {
        return inputPower;
    }

    public void setInputPower(DevValueInfo inputPower) {
        this.inputPower = inputPower;
    }

    public DevValueInfo getOutputPower() {
        return outputPower;
    }

    public void setOutputPower(DevValueInfo outputPower) {
        this.outputPower = outputPower;
    }

    public DevValueInfo getUSB_OutputPower() {
        return USB_OutputPower;
    }

    public void setUSB_OutputPower(DevValueInfo USB_OutputPower) {
        this.USB_OutputPower = USB_OutputPower;
    }

    public DevValueInfo getDC_OutputPower() {
        return DC_OutputPower;
    }

    public void setDC_OutputPower(DevValueInfo DC_OutputPower) {
        this.DC_OutputPower = DC_OutputPower;
    }

    public DevValueInfo getAC_OutputPower() {
        return AC_OutputPower;
    }

    public void setAC_OutputPower(DevValueInfo AC_OutputPower) {
        this.AC_OutputPower = AC_OutputPower;
    }

    public DevValueInfo getBatteryTemperature() {
        return batteryTemperature;
    }

    public void setBatteryTemperature(DevValueInfo batteryTemperature) {
        this.batteryTemperature = batteryTemperature;
    }

    public DevValueInfo getAC_InputPower() {
        return AC_InputPower;
    }

    public void setAC_InputPower(DevValueInfo AC_InputPower) {
        this.AC_InputPower = AC_InputPower;
    }

    public DevValueInfo getOther_InputPower() {
        return Other_InputPower;
    }

    public void setOther_InputPower(DevValueInfo other_InputPower) {
        Other_InputPower = other_InputPower;
    }

    public boolean isSwitchFan() {
        return switchFan;
    }

    public void setSwitchFan(boolean switchFan) {
        this.switchFan = switchFan;
    }

    @Override
    public String toString() {
        return "RealPowerInfo{" +
                "timeLeft=" + timeLeft +
                ", remainingBattery=" + remainingBattery +
                ", inputPower=" + inputPower +
                ", outputPower=" + outputPower +
                ", USB_OutputPower=" + USB_OutputPower +
                ", DC_OutputPower=" + DC_OutputPower +
                ", AC_OutputPower=" + AC_OutputPower +
                ", batteryTemperature=" + batteryTemperature +
                ", AC_InputPower=" + AC_InputPower +
                ", Other_InputPower=" + Other_InputPower +
                ", chargingType=" + chargingType +
                ", SwitchType=" + SwitchType +
                ", switchDC=" + switchDC +
                ", switchUSB=" + switchUSB +
                ", switchAC=" + switchAC +
                ", switchFan=" + switchFan +
                ", alarmList=" + alarmList +
                ", dataLength=" + dataLength +
                ", deviceFunction=" + deviceFunction +
                ", otherType=" + otherType +
                '}';
    }

    /**
     * Reads the top four bits of the switch byte, highest first: bit 7 sets DC, bit 6 USB, bit 5
     * AC and bit 4 the fan; the low four bits are ignored. For 0xA0 (1010 0000), DC and AC come
     * out on, and USB and the fan off.
     */
    public void setSwitch(byte aByte) {
        int number = 128;
        String binaryZ = Integer.toBinaryString(number);// 原码二进制
        // The round trip through a binary string yields 128 (0x80), the mask for bit 7.
        int highBitMask = Integer.parseInt(binaryZ, 2);// 转十进制
        for (int i = 0; i <= 3; i++) {
            // Shifting the mask right by i walks down from bit 7. The mask stays positive, so the
            // > 0 test on the AND works even when a byte with bit 7 set is sign-extended to a
            // negative int.
            int mask = highBitMask >> i;
            boolean isOpen = (mask & aByte) > 0;
            if (i == 0) {//DC
                setSwitchDC(isOpen);
            } else if (i == 1) {//USB
                setSwitchUSB(isOpen);
            } else if (i == 2) {//AC
                setSwitchAC(isOpen);
            } else if (i == 3) {//fan
                setSwitchFan(isOpen);
            }
        }
    }

    /**
     * Turns the two alarm bytes into alarm numbers, testing each byte from its high bit down. In
     * the first byte, bit 7 is alarm 1 and bit 0 is alarm 8. In the second byte, bit 7 is alarm 9
     * down to bit 1 as alarm 15, because that loop stops before 16. Numbers are added in ascending
     * order, so bytes 0x81 and 0x40 give [1, 8, 10].
     */
    public void setAlarmList(byte aByte, byte aByte2) {
        int number = 128;
        String binaryZ = Integer.toBinaryString(number);// 原码二进制
        int highBitMask = Integer.parseInt(binaryZ, 2);// 转十进制
        // 高字节
        List<Integer> alarmList = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            // The shift binds tighter than the AND, so this is (0x80 >> (i-1)) & aByte, and a set
            // bit gives a positive value.
            int mask = highBitMask >> (i - 1) & aByte;
            boolean isWarn = (mask) > 0;
            if (isWarn) {
                alarmList.add(i);
            }
        }
        // 低字节
        for (int i = 9; i < 16; i++) {
            int mask = highBitMask >> (i - 9) & aByte2;
            boolean isWarn = (mask) > 0;
            if (isWarn) {
                alarmList.add(i);
            }
        }

        // Replaces any previous list; it is empty, not null, when no bit is set.
        this.alarmList = alarmList;
    }
}
