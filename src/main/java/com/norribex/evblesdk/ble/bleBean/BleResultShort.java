/*
 * Decodes a two-byte notification payload as a big-endian short, with -1 for no value and for
 * failed requests.
 */
package com.norribex.evblesdk.ble.bleBean;

import com.norribex.evblesdk.ble.StringUtil;
import com.clj.fastble.exception.BleException;

public class BleResultShort extends BaseResult {

    private boolean isSuccess;
    private short result;

    public BleResultShort(NotifyResult notifyResult) {
        super(notifyResult);
    }

    public BleResultShort(BleException failedException) {
        super(failedException);
        result = -1;
    }

    @Override
    protected void parseResult() {
        // A null payload or any length other than 2 keeps -1 and isSuccess false.
        result = -1;
        byte[] data = notifyResult.getContentData();

        if (data != null && data.length == 2) {
            // {0x00, 0x05} gives 5; {0xFF, 0xFF} gives -1 and isSuccess stays false, so that
            // payload looks the same as a missing one.
            result = StringUtil.byteToShortBig(data);
            isSuccess = result != -1 ? true : false;
        }


    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public short getResult() {
        return result;
    }

    public void setResult(short result) {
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
