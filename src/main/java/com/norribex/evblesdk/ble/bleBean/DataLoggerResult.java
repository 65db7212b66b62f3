/*
 * Parses a data-logger notification into a DataLoggerInfo and turns any exception during parsing
 * into a failure carrying a MyBleException.
 */
package com.norribex.evblesdk.ble.bleBean;

import com.norribex.evblesdk.ble.MyBleException;
import com.norribex.evblesdk.ble.StringUtil;
import com.clj.fastble.exception.BleException;

public class DataLoggerResult extends BaseResult {

    private boolean isSuccess;
    private DataLoggerInfo dataLoggerInfo;

    public DataLoggerResult(NotifyResult notifyResult) {
        super(notifyResult);
    }

    public DataLoggerResult(BleException failedException) {
        super(failedException);
    }

    @Override
    protected void parseResult() {
        byte[] data = notifyResult.getContentData();

        try {
            // Set before the checks, so a null payload or one of four bytes or fewer still counts
            // as success, with a null dataLoggerInfo.
            isSuccess = true;
            if (data == null || data.length <= 4) {
                return;
            }
            dataLoggerInfo = new DataLoggerInfo();
            byte[] dataNumber = new byte[4];
            System.arraycopy(data, 0, dataNumber, 0, 4);
            // Bytes 0 to 3 are the big-endian record number; bytes 4 to 6 and 9 to 11 are not
            // read.
            dataLoggerInfo.setNumber(StringUtil.bytes2IntBig(dataNumber));
            //保存数据
            //数据条数
            byte dataCount = data[7];
            //一行数据的长度
            byte dataSize = data[8];
            // Rows start at offset 12, dataSize bytes each: 3 rows of 4 bytes sit at 12, 16 and
            // 20, and the time follows at 24, so the payload needs 28 bytes.
            for (int i = 0; i < dataCount; i++) {
                byte[] singleData = new byte[dataSize];
                System.arraycopy(data, 12 + i * dataSize, singleData, 0, dataSize);
                DevValueInfo devValueInfo = new DevValueInfo(singleData);
                saveDevValueInfo(i, devValueInfo);
            }
            //时间信息
            byte[] dataTime = new byte[4];
            System.arraycopy(data, 12 + dataCount * dataSize, dataTime, 0, 4);
            // The int is widened to long before multiplying, so 3600 gives 3600000 without int
            // overflow.
            dataLoggerInfo.setStartTime(StringUtil.bytes2IntBig(dataTime) * 1000L);
        } catch (Exception e) {
            //异常处理
            isSuccess = false;
            // Any exception, such as a copy past the payload's end, lands here; dataLoggerInfo may
            // already be partly filled.
            failedException = new MyBleException(MyBleException.ERROR_ParseError, this.getClass().getName() + " 数据解析错误");
        }
    }

    private void saveDevValueInfo(int index, DevValueInfo devValueInfo) {
        if (index == 0) {
            dataLoggerInfo.setChargeInfo(devValueInfo);
        } else if (index == 1) {
            dataLoggerInfo.setDurationInfo(devValueInfo);
        } else if (index == 2) {
            dataLoggerInfo.setMaxElectricInfo(devValueInfo);
        }
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public DataLoggerInfo getDataLoggerInfo() {
        return dataLoggerInfo;
    }

    @Override
    public String toString() {
        return "DataLoggerResult{" +
                "isSuccess=" + isSuccess +
                ", dataLoggerInfo=" + dataLoggerInfo +
                '}';
    }
}
