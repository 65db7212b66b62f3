/*
 * Reports whether the device acknowledged a time command. state becomes true only for a legal
 * notification with non-empty content, and the content bytes themselves are never read.
 */
package com.norribex.evblesdk.ble.bleBean;

import com.clj.fastble.exception.BleException;

public class DeviceTimeResult extends BaseResult {
    private boolean state;

    public DeviceTimeResult(NotifyResult notifyResult) {
        super(notifyResult);
    }

    public DeviceTimeResult(BleException e) {
        super(e);
    }

    @Override
    protected void parseResult() {
        if (notifyResult == null) {
            return;
        }
        byte[] contentData = notifyResult.getContentData();
        if (notifyResult.isLegal() && contentData.length > 0) {
            state = true;
        }
    }

    public boolean isState() {
        return state;
    }
}
