/*
 * Parses a real-time data notification into either charging readings (RealChargeInfo) or
 * charge/discharge readings (RealPowerInfo), chosen by the data type byte at index 5. parseResult
 * reads the header, then one of two private parsers checks the declared value count and value
 * length against the payload size. It cuts the values into fixed-size slices starting at index 7
 * and passes each slice's index to a save method that picks the target field. A size mismatch
 * stores a parse-error MyBleException in failedException and leaves the matching info object null.
 * A single parse builds at most one of the two info objects.
 */
package com.norribex.evblesdk.ble.bleBean;

import com.norribex.evblesdk.ble.MyBleException;
import com.clj.fastble.exception.BleException;

/**
 * 实时数据通知：
 * 0 档位，1 显示选项，2 返回值数量，3 返回值长度，5 数据类型，
 * 从 7 开始依次为各返回值。
 */
public class RealChargingInfo extends BaseResult {


    /**
     * Data type byte values that select the parser; any other value builds neither info object and
     * records no error.
     */
    private static final int DataType_0 = 0;
    private static final int DataType_03 = 3;

    private int gear;// 档位
    private int showOption;// 显示选项
    private RealChargeInfo realChargeInfo;
    private RealPowerInfo realPowerInfo;
    private int dataType;

    public RealChargingInfo(NotifyResult notifyResult) {
        super(notifyResult);
    }

    public RealChargingInfo(BleException e) {
        super(e);
    }

    /**
     * Passes null as the notification, so any parse of this instance takes the parse-error branch
     * at the top of parseResult.
     */
    public RealChargingInfo() {
        super((NotifyResult) null);
    }

    @Override
    protected void parseResult() {
        // More than 7 bytes are required because the values start at index 7. A missing payload,
        // or one of 7 bytes or fewer, is recorded as a parse error before any index is read.
        if (notifyResult == null || notifyResult.getContentData() == null || notifyResult.getContentData().length <= 7) {
            failedException = new MyBleException(MyBleException.ERROR_ParseError, getClass().getName() + " 数据解析错误");
            return;
        }
        byte[] content = notifyResult.getContentData();
        // Bytes are signed, so header values of 0x80 and above come out negative in gear and
        // showOption.
        gear = content[0];
        showOption = content[1];

        // 数据类型，0代表是充电实时信息，3代表是实时充放电数据
        dataType = content[5];
        if (dataType == DataType_0) {
            parseDataType00();
        } else if (dataType == DataType_03) {
            parseDataType03();
        }
    }

    private void parseDataType00() {
        byte[] contentData = notifyResult.getContentData();
        byte resultCount = contentData[2];
        byte resultLen = contentData[3];
        // The payload must be exactly the 7-byte header plus resultCount values of resultLen
        // bytes: 6 values of 4 bytes need 6*4+7 = 31 bytes. Count or length bytes of 0x80 and
        // above are negative as bytes and are rejected here.
        if (resultCount < 0 || resultLen < 0 || contentData.length != resultCount * resultLen + 7) {
            failedException = new MyBleException(MyBleException.ERROR_ParseError, getClass().getName() + " 数据解析错误");
            return;
        }
        // Created only after the size check passes, so on failure realChargeInfo keeps its
        // previous value, null for a new instance.
        realChargeInfo = new RealChargeInfo();
        for (int i = 0; i < resultCount; i++) {
            byte[] content = new byte[resultLen];
            // Value i starts at 7 + i*resultLen; with 4-byte values, value 2 is copied from bytes
            // 15 to 18.
            System.arraycopy(contentData, 7 + (i * resultLen), content, 0, resultLen);
            DevValueInfo devValueInfo = new DevValueInfo(content);
            saveDevValueInfo(i, devValueInfo);
        }
    }

    private void parseDataType03() {
        byte[] contentData = notifyResult.getContentData();
        byte resultCount = contentData[2];
        byte resultLen = contentData[3];
        // 返回值之后的附加数据起始位置，该位置的字节为附加数据长度
        int tailIndex = resultLen * resultCount + 7;
        // The tail length byte must exist and be at least 7, and the payload must end exactly
        // after the tail: a tail length of 7 at index 47 needs 7+47+1 = 55 bytes. The minimum of 7
        // keeps tailIndex+7, the last byte read below, inside the array.
        if (resultCount < 0 || resultLen < 0 || contentData.length <= tailIndex
                || contentData[tailIndex] < 7
                || contentData.length != contentData[tailIndex] + tailIndex + 1) {
            failedException = new MyBleException(MyBleException.ERROR_ParseError, getClass().getName() + " 数据解析错误");
            return;
        }
        this.realPowerInfo = new RealPowerInfo();
        for (int i = 0; i < resultCount; i++) {
            byte[] content = new byte[resultLen];
            System.arraycopy(contentData, 7 + (i * resultLen), content, 0, resultLen);
            DevValueInfo devValueInfo = new DevValueInfo(content);
            saveRealPowerInfo(i, devValueInfo);
        }
        // Reads tail offsets 3 to 7 after the length byte: charging type, supply type, the switch
        // bit field and the two alarm bytes. Offsets 1 and 2 are not read. In the 55-byte example
        // these are indexes 50 to 54.
        this.realPowerInfo.setChargingType(contentData[tailIndex + 3]);
        this.realPowerInfo.setSwitchType(contentData[tailIndex + 4]);
        this.realPowerInfo.setSwitch(contentData[tailIndex + 5]);
        this.realPowerInfo.setAlarmList(contentData[tailIndex + 6], contentData[tailIndex + 7]);
    }

    /**
     * Maps value indexes 0 to 9 onto RealPowerInfo in the order of its class comment; higher
     * indexes are ignored, and indexes that never arrive leave their fields null.
     */
    private void saveRealPowerInfo(int index, DevValueInfo devValueInfo) {

        if (index == 0) {
            realPowerInfo.setTimeLeft(devValueInfo);
        } else if (index == 1) {
            realPowerInfo.setRemainingBattery(devValueInfo);
        } else if (index == 2) {
            realPowerInfo.setInputPower(devValueInfo);
        } else if (index == 3) {
            realPowerInfo.setOutputPower(devValueInfo);
        } else if (index == 4) {
            realPowerInfo.setUSB_OutputPower(devValueInfo);
        } else if (index == 5) {
            realPowerInfo.setDC_OutputPower(devValueInfo);
        } else if (index == 6) {
            realPowerInfo.setAC_OutputPower(devValueInfo);
        } else if (index == 7) {
            realPowerInfo.setBatteryTemperature(devValueInfo);
        } else if (index == 8) {
            realPowerInfo.setAC_InputPower(devValueInfo);
        } else if (index == 9) {
            realPowerInfo.setOther_InputPower(devValueInfo);
        }
    }

    /**
     * Same index-to-field mapping for the charging readings, covering indexes 0 to 5 only.
     */
    private void saveDevValueInfo(int index, DevValueInfo devValueInfo) {
        if (index == 0) {// 充电实时电流
            realChargeInfo.setElectricInfo(devValueInfo);
        } else if (index == 1) {// 充电实时电压
            realChargeInfo.setVoltageInfo(devValueInfo);
        } else if (index == 2) {// 充电实时功率
            realChargeInfo.setPowerInfo(devValueInfo);
        } else if (index == 3) {// 充电实时充入
            realChargeInfo.setChargeInfo(devValueInfo);
        } else if (index == 4) {// 充电时间
            realChargeInfo.setDurationInfo(devValueInfo);
        } else if (index == 5) {// 电池温度
            realChargeInfo.setTempInfo(devValueInfo);
        }
    }

    public int getGear() {
        return gear;
    }

    public void setGear(int gear) {
        this.gear = gear;
    }

    public int getShowOption() {
        return showOption;
    }

    public void setShowOption(int showOption) {
        this.showOption = showOption;
    }


    public RealPowerInfo getRealPowerInfo() {
        return realPowerInfo;
    }

    public void setRealPowerInfo(RealPowerInfo realPowerInfo) {
        this.realPowerInfo = realPowerInfo;
    }


    public RealChargeInfo getRealChargeInfo() {
        return realChargeInfo;
    }

    public void setRealChargeInfo(RealChargeInfo realChargeInfo) {
        this.realChargeInfo = realChargeInfo;
    }

    @Override
    public String toString() {
        // Also prints dataType, which has no getter, so this string is the only place the parsed
        // type shows.
        return "RealChargingInfo{" +
                "notifyResult=" + notifyResult +
                ", failedException=" + failedException +
                ", gear=" + gear +
                ", showOption=" + showOption +
                ", realChargeInfo=" + realChargeInfo +
                ", realPowerInfo=" + realPowerInfo +
                ", dataType=" + dataType +
                '}';
    }
}
