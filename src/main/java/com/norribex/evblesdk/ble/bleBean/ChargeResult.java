/*
 * Reads a charging state from the first two payload bytes of a notification.
 */
package com.norribex.evblesdk.ble.bleBean;

import com.norribex.evblesdk.ble.StringUtil;
import com.clj.fastble.exception.BleException;

public class ChargeResult extends BaseResult {

    //充电状态
    private int state;

    public ChargeResult(NotifyResult notifyResult) {
        super(notifyResult);
    }

    public ChargeResult(BleException failedException) {
        super(failedException);
    }

    @Override
    protected void parseResult() {
        if(notifyResult == null)
            return;
        byte[] data = notifyResult.getContentData();
        // Read only when isLegal() is true, else state stays 0; {0x00, 0x02} gives 2, and the
        // short's sign carries into the int.
        if(notifyResult.isLegal() && data.length>0 ){
            state = StringUtil.byteToShortBig(data);
        }
    }

    /**
     * 获取充电状态
     */
    public int getState(){
        return state;
    }

}
