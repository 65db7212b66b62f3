/*
 * Decodes a Wi-Fi state value from a notification's content with StringUtil.byteToShortBig.
 * parseResult always starts from -1 and overwrites it only when the notification is legal and its
 * content is non-empty.
 */
package com.norribex.evblesdk.ble.bleBean;

import com.norribex.evblesdk.ble.StringUtil;
import com.clj.fastble.exception.BleException;

public class WifiSateResult extends BaseResult{

    /**
     * Wi-Fi 状态
     * -1：默认值，表示无结果
     */
    private int state;

    public WifiSateResult(NotifyResult notifyResult) {
        super(notifyResult);
    }

    public WifiSateResult(BleException exception) {
        super(exception);
        // Runs parseResult itself so state is reset to -1 on the exception path; with a null
        // notification the parse stops right after that reset.
        parseResult();
    }

    public int getState() {
        return state;
    }

    @Override
    protected void parseResult() {
        state = -1;
        if (notifyResult == null) return;
        byte[] contentData = notifyResult.getContentData();
        // Any content longer than zero bytes is handed to the decoder, not only two-byte content.
        if (notifyResult.isLegal() && contentData.length > 0){
            state = StringUtil.byteToShortBig(contentData);
        }
    }

}
