/*
 * Decodes the reply to a stop-charge request from exactly two content bytes into resultValue and a
 * success flag. Any other content size, or no content, leaves resultValue 0 and isSuccess false,
 * which reads the same as a device reply of zero.
 */
package com.norribex.evblesdk.ble.bleBean;

import com.norribex.evblesdk.ble.StringUtil;
import com.clj.fastble.exception.BleException;

public class StopChargeResult extends BaseResult{

    private boolean isSuccess;
    private short resultValue;

    public StopChargeResult(NotifyResult notifyResult) {
        super(notifyResult);
    }

    public StopChargeResult(BleException exception) {
        super(exception);
    }

    @Override
    protected void parseResult() {
        byte[] contentData = notifyResult.getContentData();
        if(contentData == null || contentData.length !=2) return;

        resultValue = StringUtil.byteToShortBig(contentData);
        // Any nonzero value counts as success, negative values included.
        isSuccess = resultValue != 0;// 不为0就是成功的
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public short getResultValue() {
        return resultValue;
    }

    @Override
    public String toString() {
        return "StopChargeResult{" +
                "failedException=" + failedException +
                ", isSuccess=" + isSuccess +
                ", resultValue=" + resultValue +
                '}';
    }
}
