package com.norribex.evblesdk.ble.bleBean;

import com.norribex.evblesdk.ble.StringUtil;

/**
 * One frame received from the device, as InstructionConfig.getNotifyResult parses it: the raw
 * bytes, whether head, version, length and tail were legal, and for a legal frame its command,
 * length field and content.
 */
public class NotifyResult {
    private byte[] resultData;
    private boolean legal;
    private int cmd;
    private int length;
    private byte[] contentData;

    public byte[] getResultData() {
        return resultData;
    }

    public void setResultData(byte[] resultData) {
        this.resultData = resultData;
    }

    public boolean isLegal() {
        return legal;
    }

    public void setLegal(boolean legal) {
        this.legal = legal;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public byte[] getContentData() {
        return contentData;
    }

    public void setContentData(byte[] contentData) {
        this.contentData = contentData;
    }

    @Override
    public String toString() {
        return "NotifyResult{" +
                "legal=" + legal +
                ", cmd=" + cmd +
                ", length=" + length +
                ", contentData=" + (contentData == null ? null : StringUtil.byte2Hex(contentData)) +
                '}';
    }
}
