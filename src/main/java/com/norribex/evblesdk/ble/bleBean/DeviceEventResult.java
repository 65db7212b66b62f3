/*
 * Turns an event notification into a numeric state, read from the whole content by
 * StringUtil.byteToShortBig. state stays 0 when there is no notification, the reply is not legal
 * or the content is empty.
 */
package com.norribex.evblesdk.ble.bleBean;

import com.norribex.evblesdk.ble.StringUtil;
import com.clj.fastble.exception.BleException;

public class DeviceEventResult extends BaseResult {
    private int state;

    public DeviceEventResult(NotifyResult notifyResult) {
        super(notifyResult);
    }

    public DeviceEventResult(BleException e) {
        super(e);
    }

    @Override
    protected void parseResult() {
        if (notifyResult == null) {
            return;
        }
        byte[] contentData = notifyResult.getContentData();
        if (notifyResult.isLegal() && contentData.length > 0) {
            state = StringUtil.byteToShortBig(contentData);
        }
    }

    public int getState() {
        return state;
    }
}
