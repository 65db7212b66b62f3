/*
 * Reads firmware upgrade progress from a notification. Only legal content of exactly two bytes
 * sets isSuccess and converts those bytes to progress with StringUtil.byteToShortBig. Otherwise
 * both fields keep their defaults, false and 0.
 */
package com.norribex.evblesdk.ble.bleBean;

import com.norribex.evblesdk.ble.StringUtil;
import com.clj.fastble.exception.BleException;

public class FirmwareUpgradeResult extends BaseResult {
    private boolean isSuccess;
    private int progress;

    public FirmwareUpgradeResult(NotifyResult notifyResult) {
        super(notifyResult);
    }

    public FirmwareUpgradeResult(BleException e) {
        super(e);
    }

    @Override
    protected void parseResult() {
        if (notifyResult.isLegal() && notifyResult.getContentData().length == 2) {
            isSuccess = true;
            progress = StringUtil.byteToShortBig(notifyResult.getContentData());
        }
    }

    public int getProgress() {
        return progress;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
