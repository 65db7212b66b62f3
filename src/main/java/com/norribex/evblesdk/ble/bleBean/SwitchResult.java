/*
 * Turns a switch-command reply into one int state. It holds the two-byte content decoded by
 * StringUtil.byteToShortBig, or -1 for content that is missing or not two bytes, or the
 * BleException code on the error path.
 */
package com.norribex.evblesdk.ble.bleBean;

import com.norribex.evblesdk.ble.StringUtil;
import com.clj.fastble.exception.BleException;

public class SwitchResult extends BaseResult{

    private int state;// 状态值，数据无效时为 -1，异常时为异常码

    public SwitchResult(BleException exception) {
        super(exception);
        // Assigned after super returns, so on this path state holds the exception code.
        state = exception.getCode();
    }

    public int getState() {
        return state;
    }

    @Override
    protected void parseResult() {
        byte[] contentData = notifyResult.getContentData();
        if (contentData == null || contentData.length != 2){
            state = -1;
        }else{
            state = StringUtil.byteToShortBig(contentData);
        }
    }

    public SwitchResult(NotifyResult notifyResult) {
        super(notifyResult);
    }

    @Override
    public String toString() {
        return "SwitchResult{" +
                "state=" + state +
                '}';
    }
}
