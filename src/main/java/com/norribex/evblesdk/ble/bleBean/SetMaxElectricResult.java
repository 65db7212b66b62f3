/*
 * Reads the maximum current value from a notification's content with StringUtil.byteToShortBig.
 * maxElectric stays 0 when there is no notification, when the notification is not legal, or when
 * its content is empty, so 0 also stands for no value.
 */
package com.norribex.evblesdk.ble.bleBean;

import com.norribex.evblesdk.ble.StringUtil;
import com.clj.fastble.exception.BleException;

public class SetMaxElectricResult extends BaseResult{

    /**
     * 最大上限电流
     */
    private int maxElectric;

    public SetMaxElectricResult(NotifyResult notifyResult) {
        super(notifyResult);
    }

    public SetMaxElectricResult(BleException exception) {
        super(exception);
    }

    /**
     * 解析数据
     */
    @Override
    protected void parseResult() {
        if (notifyResult == null){
            return;
        }
        byte[] contentData = notifyResult.getContentData();
        // isLegal is checked before the length, and any non-empty content is passed on whole, with
        // no two-byte check.
        if (notifyResult.isLegal() && contentData.length > 0){
            maxElectric = StringUtil.byteToShortBig(contentData);
        }
    }

    public int getMaxElectric() {
        return maxElectric;
    }
}
