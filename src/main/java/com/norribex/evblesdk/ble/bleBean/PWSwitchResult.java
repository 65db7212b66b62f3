/*
 * Decodes a two-byte switch status reply, where byte 0 picks the LightSwitch mode and byte 1
 * carries the output flags. Any other length, or a reply that is not legal, leaves lightSwitch
 * null and every output false.
 */
package com.norribex.evblesdk.ble.bleBean;

import com.norribex.evblesdk.ble.bleEnum.LightSwitch;
import com.clj.fastble.exception.BleException;

public class PWSwitchResult extends BaseResult {
    private LightSwitch lightSwitch;
    private boolean DC;
    private boolean USB;
    private boolean AC;

    public PWSwitchResult(NotifyResult notifyResult) {
        super(notifyResult);
    }

    public PWSwitchResult(BleException e) {
        super(e);
    }

    @Override
    protected void parseResult() {
        if (notifyResult == null) {
            return;
        }
        byte[] contentData = notifyResult.getContentData();
        if (notifyResult.isLegal() && contentData.length == 2) {
            // The 0xff mask passes the mode as 0–255 rather than as a negative number.
            lightSwitch = LightSwitch.getForType(contentData[0] & 0xff);
            byte mOutputState = contentData[1];
            //BIT7：DC开关状态，BIT6：USB开关状态，BIT5：AC输出状态
            DC = (mOutputState & 0x80) > 0;
            USB = (mOutputState & 0x40) > 0;
            AC = (mOutputState & 0x20) > 0;
        }
    }

    public LightSwitch getLightSwitch() {
        return lightSwitch;
    }

    public boolean isDC() {
        return DC;
    }

    public boolean isUSB() {
        return USB;
    }

    public boolean isAC() {
        return AC;
    }

    @Override
    public String toString() {
        return "PWSwitchResult{" +
                "lightSwitch=" + lightSwitch +
                ", DC=" + DC +
                ", USB=" + USB +
                ", AC=" + AC +
                '}';
    }
}
