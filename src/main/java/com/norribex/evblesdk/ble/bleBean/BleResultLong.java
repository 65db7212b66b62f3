/*
 * Decodes an eight-byte notification payload as a big-endian long, using -1 both for no value and
 * for failed requests.
 */
package com.norribex.evblesdk.ble.bleBean;

import com.norribex.evblesdk.ble.StringUtil;
import com.clj.fastble.exception.BleException;

public class BleResultLong extends BaseResult {

    private boolean isSuccess;
    private long result;

    public BleResultLong(NotifyResult notifyResult) {
        super(notifyResult);
    }

    public BleResultLong(BleException failedException) {
        super(failedException);
        result = -1;
    }

    @Override
    protected void parseResult() {
        // A null payload or any length other than 8 leaves -1 and isSuccess false.
        result = -1;
        byte[] data = notifyResult.getContentData();

        // bytesToLongBig reads 8 bytes
        if (data != null && data.length == 8) {
            // {0, 0, 0, 0, 0, 0, 0x01, 0x00} gives 256; eight 0xFF bytes give -1, so isSuccess
            // stays false even though data arrived.
            result = StringUtil.bytesToLongBig(data);
            isSuccess = result != -1 ? true : false;
        }


    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public long getResult() {
        return result;
    }

    public void setResult(long result) {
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
