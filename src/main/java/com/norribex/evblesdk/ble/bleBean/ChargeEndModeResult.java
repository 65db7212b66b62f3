/*
 * Reads a mode value from the first two payload bytes of a notification.
 */
package com.norribex.evblesdk.ble.bleBean;

import com.norribex.evblesdk.ble.StringUtil;
import com.clj.fastble.exception.BleException;

/**
 *
 * 充满后模式
 */
public class ChargeEndModeResult extends BaseResult {

    private int chargeEndMode;

    public ChargeEndModeResult(NotifyResult notifyResult) {
        super(notifyResult);
    }

    public ChargeEndModeResult(BleException failedException) {
        super(failedException);
    }

    @Override
    protected void parseResult() {
        if(notifyResult == null)
            return;
        byte[] data = notifyResult.getContentData();
        // Reads only when isLegal() is true; otherwise the mode stays 0. The big-endian short is
        // widened with its sign, so {0xFF, 0xFF} gives -1 rather than 65535.
        if(notifyResult.isLegal() && data.length>0 ){
            chargeEndMode = StringUtil.byteToShortBig(data);
        }
    }

    /**
     * 获取充满后模式
     */
    public int getChargeEndMode(){
        return chargeEndMode;
    }

}
