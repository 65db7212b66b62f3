/*
 * Holds the outcome of an OCPP exchange as a state code and optional text. toString reports state
 * 0 as success.
 */
package com.norribex.evblesdk.ble.bleBean;

import com.norribex.evblesdk.ble.StringUtil;
import com.clj.fastble.exception.BleException;

public class OCPPResult extends BaseResult {
    private String content;
    private int state;

    public OCPPResult(NotifyResult notifyResult) {
        super(notifyResult);
    }

    public OCPPResult(BleException e) {
        super(e);
        // A failed BLE operation keeps its exception code as the state.
        state = e.getCode();
    }

    @Override
    protected void parseResult() {
        if (notifyResult == null) {
            return;
        }
        byte[] contentData = notifyResult.getContentData();
        // A two-byte reply is read as a status code. Any other non-null content, even an empty
        // one, becomes text with state 0, and legality is not checked.
        if (contentData != null && contentData.length == 2) {
            state = StringUtil.byteToShortBig(contentData);
        } else if (contentData != null) {
            state = 0;
            content = new String(contentData);
        }
    }

    public int getState() {
        return state;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "OCPPResult{" +
                "isSuccess=" + (state == 0) +
                ", content='" + content + '\'' +
                '}';
    }
}
