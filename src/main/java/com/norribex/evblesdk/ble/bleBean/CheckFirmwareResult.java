/*
 * Turns a notification into a yes or no check result.
 */
package com.norribex.evblesdk.ble.bleBean;

import com.norribex.evblesdk.ble.StringUtil;
import com.clj.fastble.exception.BleException;

public class CheckFirmwareResult extends BaseResult {

    private boolean isSuccess;

    public CheckFirmwareResult(NotifyResult notifyResult) {
        super(notifyResult);
    }

    public CheckFirmwareResult(BleException failedException) {
        super(failedException);
    }

    @Override
    protected void parseResult() {

        // True only when isLegal() holds and the first two bytes are 0x00, 0x01; a shorter payload
        // or any other value leaves false.
        if (notifyResult.isLegal() && notifyResult.getContentData().length >= 2) {
            isSuccess = (StringUtil.byteToShortBig(notifyResult.getContentData()) == 0x01);
        }
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
