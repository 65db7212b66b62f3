/*
 * Decodes a four-byte notification payload as a big-endian int, with -1 meaning no value.
 */
package com.norribex.evblesdk.ble.bleBean;

import com.norribex.evblesdk.ble.StringUtil;
import com.clj.fastble.exception.BleException;

public class BleResultInt extends BaseResult {

    private boolean isSuccess;
    private int result;

    public BleResultInt(NotifyResult notifyResult) {
        super(notifyResult);
    }

    public BleResultInt(BleException failedException) {
        super(failedException);
        // Marks a failed request with the same -1 that parseResult keeps for a missing value.
        result = -1;
    }

    @Override
    protected void parseResult() {
        // A null payload or any length other than 4 keeps -1 and isSuccess false.
        result = -1;
        byte[] data = notifyResult.getContentData();

        if (data != null && data.length == 4) {
            // {0x00, 0x00, 0x01, 0x00} gives 256; four 0xFF bytes decode to -1, which counts as
            // failure.
            result = StringUtil.bytes2IntBig(data);
            isSuccess = result != -1 ? true : false;
        }


    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "BleResult{" +
                "notifyResult=" + notifyResult +
                ", failedException=" + failedException +
                ", isSuccess=" + isSuccess +
                ", result=" + result +
                '}';
    }
}
