/*
 * Holds a notification payload as the uppercase hex string from StringUtil.byte2Hex, together with
 * a success flag.
 */
package com.norribex.evblesdk.ble.bleBean;

import com.norribex.evblesdk.ble.StringUtil;
import com.clj.fastble.exception.BleException;

public class BleResultHex extends BaseResult {

    private boolean isSuccess;
    private String hexStr;

    public BleResultHex(NotifyResult notifyResult) {
        super(notifyResult);
    }

    public BleResultHex(BleException failedException) {
        super(failedException);
    }

    @Override
    protected void parseResult() {
        byte[] data = notifyResult.getContentData();
        if (data != null) {
            // byte2Hex never returns null, so any non-null payload, even an empty one giving "",
            // sets isSuccess; a null payload leaves it false and hexStr null.
            hexStr = StringUtil.byte2Hex(data);
            isSuccess = hexStr != null ? true : false;
        }
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getHexStr() {
        return hexStr;
    }

    public void setHexStr(String hexStr) {
        this.hexStr = hexStr;
    }

    @Override
    public String toString() {
        return "BleResultHex{" +
                "isSuccess=" + isSuccess +
                ", hexStr='" + hexStr + '\'' +
                '}';
    }
}
