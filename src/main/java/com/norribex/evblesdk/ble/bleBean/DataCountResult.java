/*
 * Decodes a four-byte notification payload as a big-endian count.
 */
package com.norribex.evblesdk.ble.bleBean;

import com.norribex.evblesdk.ble.StringUtil;
import com.clj.fastble.exception.BleException;

public class DataCountResult extends BaseResult {

    private boolean isSuccess;
    private int count;

    public DataCountResult(NotifyResult notifyResult) {
        super(notifyResult);
    }

    public DataCountResult(BleException failedException) {
        super(failedException);
    }

    @Override
    protected void parseResult() {
        byte[] data = notifyResult.getContentData();

        // Any four-byte value counts as success, -1 included, unlike BleResultInt; {0, 0, 0, 0x0A}
        // gives 10. Other lengths leave isSuccess false and count 0.
        if (data != null && data.length == 4) {
            count = StringUtil.bytes2IntBig(data);
            isSuccess = true;
        }
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        return "DataCountResult{" +
                "isSuccess=" + isSuccess +
                ", count=" + count +
                '}';
    }
}
