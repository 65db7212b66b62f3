/*
 * Reads the firmware version text from a notification. A legal, non-empty reply sets isSuccess and
 * decodes all content bytes with the platform default charset. Otherwise version keeps its
 * empty-string start value, so getVersion does not return null.
 */
package com.norribex.evblesdk.ble.bleBean;

import com.clj.fastble.exception.BleException;

public class FirmwareVersionResult extends BaseResult {
    private String version="";
    private boolean isSuccess;

    public FirmwareVersionResult(NotifyResult notifyResult) {
        super(notifyResult);
    }

    public FirmwareVersionResult(BleException e) {
        super(e);
    }

    @Override
    protected void parseResult() {
        if (notifyResult == null) {
            return;
        }
        byte[] contentData = notifyResult.getContentData();
        if (notifyResult.isLegal() && contentData.length > 0) {
            isSuccess = true;
            version = new String(contentData);
        }
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getVersion() {
        return version;
    }
}
