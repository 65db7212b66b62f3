package com.norribex.evblesdk.ble.bleBean;

import com.clj.fastble.exception.BleException;

/**
 * A text reply (SN, key, PID, VID, firmware version, OCPP address): the whole content as a string.
 * Success needs a legal frame with non-empty content.
 */
public class BleResultString extends BaseResult {
    private boolean isSuccess;
    private String result;

    public BleResultString(NotifyResult notifyResult) {
        super(notifyResult);
    }

    public BleResultString(BleException failedException) {
        super(failedException);
    }

    @Override
    protected void parseResult() {
        byte[] contentData = notifyResult.getContentData();
        if (notifyResult.isLegal() && contentData != null && contentData.length > 0) {
            isSuccess = true;
            result = new String(contentData);
        }
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "BleResultString{" +
                "failedException=" + failedException +
                ", isSuccess=" + isSuccess +
                ", result='" + result + '\'' +
                '}';
    }
}
